/*
 * Owns one native map engine and the helper controllers around it, building the engine in the
 * constructor and most helpers lazily through synchronized getters. The constructor picks the
 * native engine type from the engine mode and creates the engine under the config lock. It then
 * sets the default viewport and the server URLs; initMapUrls starts the remote config check only
 * the first time it runs in the process. Each frame, runFrame advances engine time and drains the
 * GL task queue that addGLRunnable feeds. Two read-write lock pairs order teardown: onDestroy
 * takes each write side in turn, while addGLRunnable and getRenderInfo hold the overview read
 * side.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.tencent.mapsdk2.api.TencentMapOptions;
import com.tencent.mapsdk2.api.controllers.layers.ICustomTilePointCallback;
import com.tencent.mapsdk2.api.controllers.layers.ICustomTileRichImageGenerator;
import com.tencent.mapsdk2.api.listeners.callbacks.ICustomMarkerCallback;
import com.tencent.mapsdk2.api.listeners.provider.IDeviceInfoProvider;
import com.tencent.mapsdk2.api.listeners.callbacks.IFrameDebugMessage;
import com.tencent.mapsdk2.api.listeners.callbacks.ILogCallback;
import com.tencent.mapsdk2.api.listeners.callbacks.IReadFileCallback;
import com.tencent.mapsdk2.api.listeners.callbacks.IRenderCallback;
import com.tencent.mapsdk2.api.listeners.callbacks.ISkinLoadCallback;
import com.tencent.mapsdk2.api.listeners.status.IMapCycleListener;
import com.tencent.mapsdk2.api.models.data.AnimationGroup;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.internal.util.TXStorageManager;
import com.tencent.mapsdk2.internal.util.log.MarsLogger;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.internal.view.vulkan_surface_view.VulkanSurfaceView;
import com.tencent.mapsdk2.jni.TXCoreJni;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MapEngineController {
    public Context context;
    /**
     * Mode 4 selects the Vulkan native type and mode 5 the other type at creation; any other value
     * uses the vector type. setViewport also checks for mode 3.
     */
    public int engineMode;
    public EngineCallbackDispatcher engineBridge;
    /**
     * Config lock shared with the callback dispatcher and the tile manager; it is held around
     * engine creation and around resetMapPath.
     */
    public ConfigResLock engineGuard;
    public MapEngineBridge mapSettings;
    /**
     * Starts at 1, is replaced by the display metrics density, and then by the options density
     * when that is positive.
     */
    public float density = 1;
    public ProjectionHelper uiManager;
    public NativeMapEngine engine;
    public RouteLineController routeManager;
    public IndoorBuildingBridge gestureManager;
    public NativeLocator layerManager;
    public MapTapHelper statisticsManager;
    public MapEventNotifier animationManager;
    public MarkerBridge markerManager;
    /**
     * Wall-clock time of the last frame update in ms. While it is not positive (it starts at -1),
     * updateFrameTime sends a delta of 0.
     */
    public long lastFrameTime = -1;
    public WeakReference<MapEngineManager.CallbackWatchDog> listenerRef;
    /**
     * Set by onPause and cleared by resumeEngine; isEngineBusy reports true while it is set.
     */
    public boolean paused = false;
    /**
     * onDestroy holds this write side during releaseComponents. The pair is also handed out
     * through getReadLock and getWriteLock, separately from the overview pair below.
     */
    public ReadWriteLock rwLock = new ReentrantReadWriteLock();
    public Lock readLock = rwLock.readLock();
    public Lock writeLock = rwLock.writeLock();
    /**
     * Guards glRunnableQueue and engine teardown. onDestroy holds the write side while it clears
     * and nulls the queue and destroys the engine. addGLRunnable and getRenderInfo hold the read
     * side, so they either finish first or see a null queue.
     */
    public ReadWriteLock rwLockOverview = new ReentrantReadWriteLock();
    public Lock readLockOverview = rwLockOverview.readLock();
    public Lock writeLockOverview = rwLockOverview.writeLock();

    public CameraHelper touchController;
    public RoadClosureManager tileManager;
    public TileOverlayBridge trafficManager;
    public MapStatusController2 compassManager;
    public FeatureLayerManager featureController;
    public MapGestureHandler poiManager;
    public EngineListenerProxy displayController;
    /**
     * Weak, so a collected renderer makes the renderer-related calls do nothing.
     */
    public WeakReference<MapGLRenderer> rendererRef;
    public IMapCycleListener mapCycleListener;
    /**
     * Only enableOverview sets this, and nothing here clears it. When set, viewport changes also
     * reach the overview controller, and getOverviewController stops returning null.
     */
    public boolean overviewEnabled = false;
    /**
     * Keyed by overlay id; adding an overlay with an id already present replaces the earlier one.
     */
    public HashMap<Integer, BaseOverlay> overlays = new HashMap<>();
    /**
     * Defaults to 1 unless options supply a mode; it is passed to createEngine.
     */
    public int tileLoadMode = 1;
    public ViewportHolder overviewController;
    /**
     * Last size seen by onSurfaceChanged. It stays (0,0) until then, which makes setViewport skip
     * both the Y flip and the engine update.
     */
    public Point surfaceSize = new Point(0, 0);
    /**
     * Top-left based rect from the last setViewport, unflipped. It is null until then, and
     * onSurfaceChanged reapplies it.
     */
    public Rect viewRect;
    public RenderTaskQueue glRunnableQueue;
    public MapTask resetTask;
    public FrameTimer frameStats;
    /**
     * One array reused by every runFrame call, so each frame overwrites the previous values.
     */
    public long[] frameTimes = new long[2];
    public ICustomTileRichImageGenerator richImageGenerator = null;
    public ICustomTilePointCallback tilePointCallback = null;
    public ICustomMarkerCallback markerCallback = null;
    public IReadFileCallback readFileCallback = null;
    public ISkinLoadCallback skinLoadCallback = null;

    public IFrameDebugMessage frameDebugMessage = null;

    /**
     * Native engine type codes that the constructor chooses between from engineMode.
     */
    public static int VECTOR_ENGINE = 0;
    public static int VULKAN_ENGINE = 2;
    public static int OTHER_ENGINE = 4;

    /**
     * Values above 0 turn on vector images when an engine is created. Because it is static,
     * setVectorFlag affects controllers constructed afterwards.
     */
    public static int VECTOR_IMAGE_FLAG = 1;

    public static void setVectorFlag(int vectorFlag) {
        MapEngineController.VECTOR_IMAGE_FLAG = vectorFlag;
    }


    public interface MapTask {
        void execute();
    }

    /**
     * Tears down in two locked phases. First the helpers are released under the write lock. Then,
     * under the overview write lock, the GL queue is cleared and dropped, the cycle listener gets
     * onMapDestroy, and the native engine is destroyed.
     */
    public void onDestroy() {
        writeLock.lock();
        releaseComponents();
        writeLock.unlock();
        writeLockOverview.lock();
        if (glRunnableQueue != null) {
            glRunnableQueue.clearAll();
            glRunnableQueue = null;
        }
        if (mapCycleListener != null) {
            String name = "";
            long id = 0;
            // When the watchdog is still reachable, it is resumed and times the onMapDestroy call,
            // keyed by the listener's string form and the current thread id. Without it, the
            // callback runs unmonitored.
            MapEngineManager.CallbackWatchDog watchDog = listenerRef.get();
            if (watchDog != null) {
                id = Thread.currentThread().getId();
                name = mapCycleListener.toString();

                watchDog.Resume();
                watchDog.startCallbackMonitor(name, "onMapDestroy", id);
            }
            mapCycleListener.onMapDestroy();
            if (watchDog != null) {
                watchDog.stopCallbackMonitor(name, "onMapDestroy", id);
            }
        }
        // Runs after onMapDestroy returns and still under the overview write lock, so no GL task
        // can be queued against a destroyed engine.
        engine.destroy();

        writeLockOverview.unlock();
    }

    /**
     * Not lazy: it returns the helper built in the constructor. That is null when the constructor
     * returned early for a null context.
     */
    public synchronized MapTapHelper getStatisticsManager() {
        if (statisticsManager != null) {
            return statisticsManager;
        }

        return null;
    }

    public void setCenterLatLng(double latitude, double longitude) {
        engine.setFadingTime(latitude, longitude);
    }

    public int getEngineMode() {
        return engineMode;
    }

    public void setCenterOffset(float offsetX, float offsetY) {
        engine.setPoiEnlargeMarginInDP(offsetX, offsetY);
    }

    /**
     * Created on first call; the synchronized getter makes concurrent first callers share one
     * instance. The other lazy getters below follow the same pattern.
     */
    public synchronized MarkerBridge getMarkerManager() {
        if (markerManager == null) {
            markerManager = new MarkerBridge(this);
        }

        return markerManager;
    }

    /**
     * Records the new size, then reapplies the last viewport so its Y flip uses the new height.
     * With no viewport set, the whole surface becomes the engine viewport, unless overview mode is
     * on.
     */
    public void onSurfaceChanged(int width, int height) {
        TXLogUtil.logWarn("[TXMapEngine] onSurfaceChanged: " + width + "," + height);
        surfaceSize.set(width, height);
        Rect localRect = viewRect;
        if (localRect != null) {
            setViewport(
                    localRect.left,
                    localRect.top,
                    localRect.right - localRect.left,
                    localRect.bottom - localRect.top
            );
        } else {
            if (!overviewEnabled) {
                setEngineViewport(0, 0, width, height);
            }
        }
    }


    /**
     * Converts a top-left origin rect to the engine's bottom-left origin. Example: surface
     * 1080x1920 with y=100 and height=800 gives invertedY = 1920-100-800 = 1020. The engine is
     * updated only once a nonzero surface size is known. In mode 3 the unflipped rect is also
     * sent, after the flipped one.
     */
    public void setViewport(int x, int y, int width, int height) {
        int invertedY = y;

        if (surfaceSize.x != 0 && surfaceSize.y != 0) {
            invertedY = surfaceSize.y - y - height;
            setEngineViewport(x, invertedY, width, height);
        }
        if (engineMode == 3) {
            setEngineViewport(x, y, width, height);
        }
        // Kept unflipped so that onSurfaceChanged can redo the flip against a new surface height.
        viewRect = new Rect(x, y, x + width, y + height);
        if (overviewEnabled) {
            // The overview controller gets the original top-left coordinates, not the flipped
            // ones.
            getOverviewController().setBounds(x, y, width, height);
        }
    }

    public void setEngineParam(int key, String param) {
        engine.logRenderTimeDetail(key, param);
    }

    public void setTilePointCallback(ICustomTilePointCallback tilePointCallback) {
        this.tilePointCallback = tilePointCallback;
    }

    public void setRichImageGenerator(ICustomTileRichImageGenerator richImageGenerator) {
        this.richImageGenerator = richImageGenerator;
    }

    public void setMarkerCallback(ICustomMarkerCallback callback) {
        this.markerCallback = callback;
    }

    /**
     * Stores the callback and also registers it with the engine at once.
     */
    public void setFrameDebugMessage(IFrameDebugMessage message) {
        frameDebugMessage = message;
        engine.setFrameDebugInfoCallback(message);

    }

    public void setReadFileCallback(IReadFileCallback readFileCallback) {
        this.readFileCallback = readFileCallback;
    }

    /**
     * The callback goes to the renderer behind the weak reference and is dropped if that renderer
     * has been collected.
     */
    public void addRenderCallback(final IRenderCallback callback) {
        MapGLRenderer localRenderer = rendererRef.get();

        if (localRenderer != null) {
            localRenderer.addRenderCallback(callback);
        }
    }

    public void setSkinLoadCallback(final ISkinLoadCallback callback) {
        this.skinLoadCallback = callback;
    }

    public void setMapCycleListener(final IMapCycleListener listener) {
        this.mapCycleListener = listener;
    }

    /**
     * Null is ignored; an existing overlay with the same id is replaced.
     */
    public void addOverlay(BaseOverlay overlay) {
        if (overlay != null) {
            overlays.put(overlay.getId(), overlay);
            TXLogUtil.logError("add overlay id:" + overlay.getId());
        }
    }

    /**
     * Sets the renderer's single event listener, replacing any previous one rather than adding to
     * a list.
     */
    public void addRenderObject(EventListener2 renderObj) {
        MapGLRenderer localRenderer = rendererRef.get();
        if (localRenderer != null) {
            localRenderer.setEventListener(renderObj);
        }
    }

    /**
     * Only a weak reference is kept, so the renderer's lifetime belongs to its creator. The frame
     * timer registered here is removed again in releaseComponents.
     */
    public void setRenderer(MapGLRenderer renderer) {
        rendererRef = new WeakReference<MapGLRenderer>(renderer);
        renderer = rendererRef.get();
        if (renderer != null) {
            renderer.addFrameListener(frameStats);
        }
    }

    public void addGLRunnable(FrameTask task) {
        // The read lock keeps this from racing with onDestroy. After destroy the queue is null, so
        // the task is dropped without running.
        readLockOverview.lock();
        if (glRunnableQueue != null) {
            MarsLogger.getInstance().logDebug("[Runnable]:addGLRunnable:" + task.getType() + ",priority:" + task.getPriority());
            glRunnableQueue.enqueue(task);
        }
        readLockOverview.unlock();
    }

    public void setCustomUrlWithType(String baseUrl, int type, boolean supportUpdate) {
        // Empty URLs are rejected. A type outside 0..11 is only logged and is still applied below.
        if (FileNameUtils.isNullOrEmpty(baseUrl)) {
            MarsLogger.getInstance().logInfo("setCustomUrlWthType url is empty, type:" + type);
            return;
        }
        if (type < 0 || type > 11) {
            MarsLogger.getInstance().logInfo("setCustomUrlWthType type is valid, type: " + type);
        }

        MarsLogger.getInstance().logDebug("setCustomUrlWthType type:" + type + ",url:" + baseUrl);

        // The URL is stored in MapHolder and pushed to the engine, and the settings cache is
        // cleared, for every type.
        MapHolder.setHostUrl(type, baseUrl);
        engine.setServerUrlDirectly(type, baseUrl);
        mapSettings.clearCache();

        // For type 5 the stored URL becomes baseUrl plus "/fileupdate?". buildRemoteConfigUrl
        // reads that value back. The offline data manager switches to it, and the remote config
        // check runs only when supportUpdate is true.
        if (type == 5) {
            baseUrl = baseUrl + "/fileupdate?";
            MapHolder.setHostUrl(type, baseUrl);
            OfflineDataManager.getInstance().switchKey(baseUrl);
            if (supportUpdate) {
                MarsLogger.getInstance().logInfo("[TXConfig] startRemoteConfigUpdate");
                checkRemoteConfig();
            }

        }

    }

    /**
     * Stores the raw paths, then passes the paths the storage manager resolves (cfg, data, sat,
     * dem, offline) to the settings bridge. This happens under the same config lock that engine
     * creation uses.
     */
    public synchronized void resetMapPath(String confPath, String dataPath, String styleDataPath, String poiPath, String bundleDataPath) {
        TXLogUtil.logWarn("Reset map path: " + confPath + "  " + dataPath + "  " + styleDataPath + "  " + poiPath + " " + bundleDataPath);

        TXStorageManager.getInstance().setMapPath(confPath, dataPath, styleDataPath, poiPath, bundleDataPath);
        engineGuard.lockConfig();
        getMapSettings().resetPath(TXStorageManager.getInstance().getCfgPath(), TXStorageManager.getInstance().getDataPath(),
                TXStorageManager.getInstance().getSatPath(), TXStorageManager.getInstance().getDemPath(),
                TXStorageManager.getInstance().getOfflineDataPath());

        engineGuard.unlockConfig();
    }

    public void setOverviewStyle(boolean enabled, int balloonPos, int placeHolderPos, float placeHolderSize, float alpha) {
        TXLogUtil.logErrorWithTag("Overview", "setOverviewStyle isOverview:" + overviewEnabled + ",enabled:" + enabled + "corner:" + balloonPos + ",width:" + placeHolderSize + "opacity:" + alpha);

        // Does nothing unless overview mode was enabled.
        if (!overviewEnabled) {
            return;
        }

        // When enabled is false, the balloon position and placeholder size are zeroed. The
        // overview and its frame are still switched on with the given alpha and placeholder
        // position.
        if (!enabled) {
            placeHolderSize = 0;
            balloonPos = 0;
        }
        getMapSettings().setOverview(true, balloonPos, alpha);

        getMapSettings().setOverviewFrame(true, placeHolderPos, placeHolderSize);
    }

    public boolean startAnimation(AnimationGroup anim) {
        // When the native handle is 0, it returns false without registering the listener.
        // Otherwise the listener is registered to obtain an id, which goes to the engine with the
        // group's bytes.
        if (getEngineNativeHandle() != 0) {
            int id = getAnimationManager().addAnimationListener(anim.getAnimParam().getAnimListener());
            return getEngine().setMapObjectAnimation(anim.getOwnerType(), anim.toBytes(), id);
        }
        return false;
    }

    /**
     * Advances the frame and runs the queued GL tasks; returns the two costs in ms
     * (frame update, task run).
     */
    public long[] runFrame(MapEngineManager.CallbackWatchDog watchDog) {
        long startTime = System.currentTimeMillis();
        updateFrameTime();
        long updateEndTime = System.currentTimeMillis();
        // Read once into a local, so the check and the use see the same queue even if onDestroy
        // nulls the field in between.
        RenderTaskQueue queue = glRunnableQueue;
        if (queue != null) {
            queue.runFrame(watchDog);
        }
        long runEndTime = System.currentTimeMillis();
        frameTimes[0] = updateEndTime - startTime;
        frameTimes[1] = runEndTime - updateEndTime;
        // The shared frameTimes array is returned, so a caller must copy the values before the
        // next frame overwrites them.
        return frameTimes;
    }

    public void enableOverview() {
        overviewEnabled = true;
    }

    public synchronized FeatureLayerManager getFeatureController() {
        if (featureController == null) {
            featureController = new FeatureLayerManager(this);
        }

        return featureController;
    }

    public MapEngineController(Context context, TencentMapOptions options, int engineType, final long startTime, MapEngineManager.CallbackWatchDog listenerDog) {
        // A null context returns at once, leaving the engine and all helpers null.
        if (context == null) {
            return;
        }

        this.context = context;
        this.engineMode = engineType;

        DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();

        if (localDisplayMetrics != null) {
            density = localDisplayMetrics.density;
        }
        this.engineGuard = new ConfigResLock();

        // An options density overrides the display density only when positive, so 0 keeps the
        // display value.
        if (options != null && options.getDensity() > 0.0F) {
            density = options.getDensity();
        }

        if (options != null) {
            tileLoadMode = options.getMapTileLoadMode();
        }

        // The task queue and callback dispatcher exist before the engine, which is built with the
        // dispatcher.
        glRunnableQueue = new RenderTaskQueue();
        engineBridge = new EngineCallbackDispatcher(this, engineGuard, context, density, listenerDog);

        ReforwardRequestManager.getInstance().init(context);

        engine = new NativeMapEngine(this, engineBridge);

        TXStorageManager storageManager = TXStorageManager.getInstance();

        float viewScale = density;

        TXLogUtil.logDebug("TXMapView-Cost Before createEngine: " + (System.currentTimeMillis() - startTime));

        engineGuard.lockConfig();

        // Mode 4 picks Vulkan and multiplies the view scale by surfaceScale, so density 3 with a
        // surfaceScale of 0.5 would give 1.5. Mode 5 picks the other type, and all other modes
        // keep the vector type.
        int nativeType = VECTOR_ENGINE;
        if (engineMode == 4) {
            nativeType = VULKAN_ENGINE;
            viewScale = density * VulkanSurfaceView.surfaceScale;
        } else if (engineMode == 5) {
            nativeType = OTHER_ENGINE;
        }

        boolean useVectorImage = MapEngineController.VECTOR_IMAGE_FLAG > 0;
        // The elapsed ms since startTime is passed as an int. With null options, the view name is
        // empty and both world-map flags are false.
        engine.createEngine(
                nativeType,
                storageManager.getCfgPath(),
                storageManager.getDataPath(),
                storageManager.getSatPath(),
                storageManager.getDemPath(),
                storageManager.getOfflineDataPath(),
                viewScale,
                256,
                useVectorImage,
                tileLoadMode,
                (int) (System.currentTimeMillis() - startTime),
                options != null ? options.getMapViewName() : "",
                options != null && options.isSupportWorldMap(true),
                options != null && options.isSupportWorldMap(false)
        );
        engineGuard.unlockConfig();

        TXLogUtil.logDebug("TXMapView-Cost After createEngine: " + (System.currentTimeMillis() - startTime));

        if (localDisplayMetrics != null) {
            // The default viewport covers the full display in pixels until onSurfaceChanged or
            // setViewport replaces it.
            getMapSettings().setDefaultViewport(
                    0,
                    0,
                    localDisplayMetrics.widthPixels,
                    localDisplayMetrics.heightPixels
            );
            TXLogUtil.logWarn("[TencentMapSDK]system density:" + localDisplayMetrics.density + ",dpi:" + localDisplayMetrics.densityDpi + ",widthPX:" + localDisplayMetrics.widthPixels + ",heightPX:" + localDisplayMetrics.heightPixels + ",xdpi:" + localDisplayMetrics.xdpi + ",ydpi:" + localDisplayMetrics.ydpi);
        }

        OfflineDataManager.getInstance().fetchVersions(context, engine);

        // Must follow engine creation, because it sends hosts and tags to the engine.
        initMapUrls();

        // These helpers are built eagerly here; the rest are created lazily by their getters.
        touchController = new CameraHelper(this);
        displayController = new EngineListenerProxy(this);
        poiManager = new MapGestureHandler(this, listenerDog);
        statisticsManager = new MapTapHelper(listenerDog);
        frameStats = new FrameTimer();
        listenerRef = new WeakReference<>(listenerDog);

        MarsLogger.getInstance().setLogCallback(null);
    }

    public long getLastRenderTime() {
        return engine.getMapHandle();
    }

    /**
     * Draws a frame first, then clears paused, and returns the draw result.
     */
    public boolean resumeEngine() {
        boolean drawFrameRet = engine.drawFrame();
        paused = false;
        return drawFrameRet;
    }

    /**
     * The animation manager is created here first if needed, because the settings bridge is built
     * with it.
     */
    public synchronized MapEngineBridge getMapSettings() {
        if (mapSettings == null) {
            mapSettings = new MapEngineBridge(this, getAnimationManager());
        }

        return mapSettings;
    }

    /**
     * Does nothing without a context. It passes 0 as the first argument, where checkRemoteConfig
     * passes 2000.
     */
    public void reExecuteRemoteConfig() {
        if (context == null) {
            return;
        }
        TXCoreJni.nativeReExecuteRemoteConfigCheck(0, buildRemoteConfigUrl());
    }

    public synchronized MapStatusController2 getCompassManager() {
        if (compassManager != null) {
            return compassManager;
        }

        compassManager = new MapStatusController2(this);
        return compassManager;
    }

    public void onPause() {
        paused = true;
        // The next updateFrameTime measures from this moment, so its delta covers the whole paused
        // span.
        lastFrameTime = System.currentTimeMillis();
        engine.pauseMap();
        MapGLRenderer localRenderer = rendererRef.get();
        if (localRenderer != null) {
            localRenderer.pauseRendering();
        }

        // Runs after rendering is paused.
        engine.fetchMapVersions();
    }

    public void onResume() {
        MapGLRenderer localRenderer = rendererRef.get();
        // The renderer resumes before the engine, the reverse of onPause.
        if (localRenderer != null) {
            localRenderer.resumeRendering();
        }

        engine.resumeMap();
    }

    public synchronized CameraHelper getInputManager() {
      return this.touchController;
    }

    /**
     * Returns null for an id that was never added or has been removed.
     */
    public BaseOverlay getOverlay(int overlayId) {

        TXLogUtil.logError("get overlay id:" + overlayId);
        return overlays.get(overlayId);
    }

    public synchronized EngineListenerProxy getDisplayController() {
        return displayController;
    }

    /**
     * Coordinates go to the input manager exactly as given; setViewport has already flipped them.
     * In overview mode the overview controller is marked dirty.
     */
    public void setEngineViewport(int x, int y, int width, int height) {
        getInputManager().setViewport(x, y, width, height, true);
        if (overviewEnabled) {
            getOverviewController().setDirty(true);
        }
    }

    public Lock getReadLock() {
        return this.readLock;
    }

    public Lock getWriteLock() {
        return this.writeLock;
    }

    public void removeRenderCallback(IRenderCallback callback) {
        MapGLRenderer localRenderer = rendererRef.get();
        if (localRenderer != null) {
            localRenderer.removeRenderCallback(callback);
        }
    }

    /**
     * Returns null, with a warning, unless overview mode is enabled. Callers here only use it
     * after checking overviewEnabled.
     */
    public synchronized ViewportHolder getOverviewController() {

        if (!overviewEnabled) {
            TXLogUtil.logWarn("This is only for overview");
            return null;
        }
        if (overviewController != null) {
            return overviewController;
        }
        overviewController = new ViewportHolder(this);
        return overviewController;
    }

    /**
     * Removes by id, so it drops whatever overlay currently holds that id.
     */
    public void removeOverlay(BaseOverlay overlay) {
        if (overlay != null) {
            overlays.remove(overlay.getId());
            TXLogUtil.logError("remove overlay id:" + overlay.getId());
        }
    }

    public synchronized ProjectionHelper getUiManager() {
        if (uiManager != null) {
            return uiManager;
        }

        uiManager = new ProjectionHelper(this);
        return uiManager;
    }

    /**
     * 设置地图各类请求地址
     */
    public final void initMapUrls() {
        String baseMap = MapHolder.getUrl(0);
        TXLogUtil.logErrorWithTag("urlsetting-basemap", baseMap);

        engine.setServerHost(baseMap);
        // Outside the test environment, slot 0 is tagged "mvd_map"; in the test environment its
        // tag is empty.
        if (!MapHolder.isTestEnv()) {
            engine.setServerUrlTag(0, "mvd_map");
            TXLogUtil.logWarnWithTag("not-set-tag-for-auto-test", baseMap);
        } else {
            engine.setServerUrlTag(0, "");
        }
        // Slots 1 to 4 get fixed tags, and slot 1 also gets its URL directly from MapHolder.
        engine.setServerUrlTag(1, "mobile_traffic");
        engine.setServerUrlTag(2, "mobile_street");
        engine.setServerUrlTag(3, "indoormapx");
        engine.setServerUrlTag(4, "landmark");
        engine.setServerUrlDirectly(1, MapHolder.getUrl(1));

        // The class lock plus the volatile static flag make this branch run once per process, for
        // the first controller that reaches it. The flag is set once and not cleared here.
        synchronized (MapEngineController.class) {
            TXLogUtil.logInfo("SingletonFlag:" + singletonFlag);

            if (singletonFlag == null) {
                singletonFlag = new String("SingletonFlag");

                checkRemoteConfig();
            }
        }
    }

    /**
     * Non-null once initMapUrls has run in this process.
     */
    public volatile static String singletonFlag = null;
    public static final ILogCallback mapInitTimeLogger;

    static {
        // Forwards each log line under the "[MAPINITTIME]" tag.
        mapInitTimeLogger = new ILogCallback() {
            @Override
            public void onPrintLog(String log) {
                TXLogUtil.logInfoWithTag("[MAPINITTIME]", log);
            }
        };
    }

    public IReadFileCallback getReadFileCallback() {
        return readFileCallback;
    }

    /**
     * Reports the measured rate from the settings bridge, whereas getFrameRateLimit reports the
     * configured one.
     */
    public int getEngineFps() {
        return getMapSettings().getRealFps();
    }

    public void checkRemoteConfig() {
        // Does nothing without a context. It passes 2000 as the first argument, where
        // reExecuteRemoteConfig passes 0.
        if (context == null) {
            return;
        }

        TXCoreJni.nativeExceuteRemoteConfigCheck(2000, buildRemoteConfigUrl());
    }

    /**
     * Appends the device's QIMEI36 as the suid parameter to the slot 5 URL, joining with "&" when
     * a "?" is present. Example: "X/fileupdate?" from setCustomUrlWithType type 5 gives
     * "X/fileupdate?&suid=ID", while "X" gives "X?suid=ID".
     */
    public final String buildRemoteConfigUrl() {
        String core = MapHolder.getUrl(5);
        IDeviceInfoProvider deviceInfoProvider = ProviderRegistry.getInstance().getDeviceInfoProvider();
        String qImei36 = deviceInfoProvider.getQImei36();
        String filterFileUrl = null;
        if (core.contains("?")) {
            filterFileUrl = core + "&" + "suid" + "=" + qImei36;
        } else {
            filterFileUrl = core + "?" + "suid" + "=" + qImei36;
        }
        return filterFileUrl;
    }

    public synchronized IndoorBuildingBridge getGestureManager() {
        if (gestureManager != null) {
            return gestureManager;
        }

        gestureManager = new IndoorBuildingBridge(this);
        return gestureManager;
    }

    /**
     * Null before setRenderer is called, or after the renderer has been collected.
     */
    public MapGLRenderer getRenderer() {
        if (rendererRef == null) {
            TXLogUtil.logInfo("mRendererRef is null");
            return null;
        }
        return rendererRef.get();
    }

    public void updateFrameTime() {
        // Example: a last frame at 1000 and now at 1016 sends a delta of 16. The first call, with
        // lastFrameTime at -1, sends 0.
        long nowTime = System.currentTimeMillis();
        long frameDelta = 0;
        if (lastFrameTime > 0) {
            frameDelta = nowTime - lastFrameTime;
        }
        engine.updateFrame(frameDelta);
        lastFrameTime = nowTime;
    }

    public ICustomTileRichImageGenerator getRichImageGenerator() {
        return richImageGenerator;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Shares the engine config lock with the tile manager.
     */
    public synchronized RoadClosureManager getTileManager() {
        if (tileManager != null) {
            return tileManager;
        }

        tileManager = new RoadClosureManager(this, engineGuard);
        return tileManager;
    }

    public ICustomMarkerCallback getMarkerCallback() {
        return markerCallback;
    }

    /**
     * Reads the slowest task type and the total run cost under the overview read lock. After
     * destroy it returns "" and 0. Each branch unlocks before building its result.
     */
    public Pair<String, Long> getRenderInfo() {
        readLockOverview.lock();
        if (glRunnableQueue != null) {
            String name = glRunnableQueue.getSlowestType();
            Long runCost = glRunnableQueue.getTotalRunCost();
            readLockOverview.unlock();
            return new Pair<String, Long>(name, runCost);
        } else {
            readLockOverview.unlock();
            return new Pair<String, Long>("", 0L);
        }


    }

    public ICustomTilePointCallback getTilePointCallback() {
        return tilePointCallback;
    }

    public float getEngineScale() {
        return getMapSettings().getScreenDensity();
    }

    public float getDensity() {
        return density;
    }

    public ISkinLoadCallback getSkinLoadCallback() {
        return skinLoadCallback;
    }

    public long getEngineNativeHandle() {
        return engine.getNativeHandle();
    }

    public Point getSurfaceSize() {
        return surfaceSize;
    }

    public int getFrameRateLimit() {
        return getMapSettings().getFps();
    }

    public synchronized TileOverlayBridge getTrafficManager() {
        if (trafficManager != null) {
            return trafficManager;
        }

        trafficManager = new TileOverlayBridge(this);
        return trafficManager;
    }

    /**
     * Values outside 1..60 are ignored silently. The renderer gets the rate together with the
     * overview flag.
     */
    public void setFrameRate(int fps) {
        if (fps < 1 || fps > 60) {
            return;
        }

        getMapSettings().setFps(fps);

        if (rendererRef != null) {
            MapGLRenderer glRenderer = rendererRef.get();
            if (glRenderer != null) {
                glRenderer.dispatchFrameRate(fps, overviewEnabled);
            }

        }
    }

    public RenderTaskQueue getGlRunnableQueue() {
        return glRunnableQueue;
    }

    public Rect getViewRect() {

        // Example: with a surface height of 1920, a rect with top 1020 and bottom 1820 becomes top
        // 100 and bottom 900, undoing setViewport's flip.
        Rect viewBounds = getInputManager().getViewRect();

        // flip the bounds vertically into surface coordinates
        if (surfaceSize.x != 0 && surfaceSize.y != 0) {
            int top = viewBounds.top;
            viewBounds.top = surfaceSize.y - viewBounds.bottom;
            viewBounds.bottom = surfaceSize.y - top;
        }
        // In overview mode the overview bounds are returned instead, and the flipped rect is
        // discarded.
        if (overviewEnabled) {
            return getOverviewController().getBounds();
        }
        return viewBounds;
    }

    public NativeMapEngine getEngine() {
        return engine;
    }

    /**
     * True while the engine reports a display is needed, or while paused.
     */
    public boolean isEngineBusy() {

        return engine.isDisplayNeeded() || paused;
    }

    public synchronized RouteLineController getRouteManager() {
        if (routeManager != null) {
            return routeManager;
        }

        routeManager = new RouteLineController(this);
        return routeManager;
    }

    /**
     * False when there is no renderer or its GL thread id is not yet positive.
     */
    public boolean isRenderThread() {
        MapGLRenderer renderer = getRenderer();
        if (renderer == null) {
            return false;
        }
        long renderThreadId = renderer.getGlThreadId();
        if (renderThreadId > 0) {
            long currentId = Thread.currentThread().getId();
            if (currentId == renderThreadId) {
                return true;
            }
        }
        return false;
    }

    public synchronized NativeLocator getLayerManager() {
        if (layerManager != null) {
            return layerManager;
        }

        layerManager = new NativeLocator(this, getAnimationManager());
        return layerManager;
    }

    /**
     * Returns true with no renderer or a collected one; otherwise it returns the renderer's
     * isPaused result.
     */
    public boolean isRendererAlive() {
        if (rendererRef == null) {
            return true;
        }
        MapGLRenderer glRenderer = rendererRef.get();
        if (glRenderer == null) {
            return true;
        }
        return glRenderer.isPaused();
    }

    public float[] getMatrix() {
        return engine.getMapClearColor();
    }

    /**
     * resetTask must have been assigned first, because a null task throws NullPointerException
     * here.
     */
    public void runResetTask() {
        resetTask.execute();
    }

    public synchronized MapEventNotifier getAnimationManager() {
        if (animationManager != null) {
            return animationManager;
        }

        animationManager = new MapEventNotifier(this);
        return animationManager;
    }

    public synchronized MapGestureHandler getPoiManager() {
        return poiManager;
    }

    /**
     * Releases only helpers that were actually created, since lazy ones may be null. The fields
     * keep their references, so later getter calls return the released helpers.
     */
    public synchronized void releaseComponents() {
        MapGLRenderer localRenderer = rendererRef.get();
        if (localRenderer != null) {
            localRenderer.removeFrameListener(frameStats);
            localRenderer.setRenderCallback(null);
        }
        if (animationManager != null) {
            animationManager.destory();
        }
        if (mapSettings != null) {
            mapSettings.release();
        }
        if (uiManager != null) {
            uiManager.release();
        }
        if (markerManager != null) {
            markerManager.release();
        }
        if (routeManager != null) {
            routeManager.release();
        }
        if (layerManager != null) {
            layerManager.clearNativePtr();
        }
        if (gestureManager != null) {
            gestureManager.release();
        }
        if (engineBridge != null) {
            engineBridge.release();
        }
        if (poiManager != null) {
            poiManager.releaseReferences();
        }
        if (statisticsManager != null) {
            statisticsManager.clearListeners();
        }
        if (displayController != null) {
            displayController.dispose();
        }
        if (touchController != null) {
            touchController.release();
        }
        if (tileManager != null) {
            tileManager.destroy();
        }

        // Finally the engine is taken off the offline data manager's listeners.
        if(engine != null) {
            OfflineDataManager.getInstance().removeListener(engine);
        }
    }
}
