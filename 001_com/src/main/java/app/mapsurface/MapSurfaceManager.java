/*
 * Manages map surfaces that render into caller-supplied Android Surfaces, indexing each one both
 * by a generated id and by its surface type. createSurface and updateSurface wait until
 * NaviInitializer reports full init, then run on the main looper to build or rebuild the
 * MapSurface and its controller, register it, and hook one-shot callbacks that report the first
 * drawn frame and re-apply overlays. Most per-surface calls look the surface up by id; an id of 0
 * or below is instead routed to the navigation MapController bound through bindNaviController.
 * Style-mode listeners live in a static map keyed by surface id and are notified on skin updates
 * and on setStyleMode.
 */
package app.mapsurface;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;

import app.mapview.MapController;
import app.mapview.TxMapView;
import app.location2.LocationController;
import app.navi.adapter.NaviInitializer;
import app.navi.guide.NaviSceneManager;

import com.tencent.mapsdk2.api.MapSurface;
import com.tencent.mapsdk2.api.TencentMapOptions;
import com.tencent.mapsdk2.api.listeners.callbacks.IRenderCallback;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.enums.MapTaskType;
import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.SettingManager.MapDisplaySettings;
import com.tencent.navibiz.setting.SettingManager.NaviSettings;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.listener.ISkinUpdateCallback;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.taes.util.ThreadPool;

import maplistener.MapRenderListener;
import maplistener.StyleModeListener;
import maplistener.TaskFinishListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.microedition.khronos.opengles.GL10;

/**
 * Once bindNaviController registers this object as a skin callback, day/night skin changes reach
 * onSkinUpdateSuccess, which fans them out to the style-mode listeners.
 */
public class MapSurfaceManager implements ISkinUpdateCallback {
    private static final String TAG = "MapSurfaceManager";

    /**
     * Static, so registrations are shared by every instance. Key 0 is notified on every skin
     * update; other keys are notified on skin updates only when their surface's config
     * synchronizes style mode.
     */
    public static Map<Long, StyleModeListener> styleModeListeners = new ConcurrentHashMap<>();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    public static volatile MapSurfaceManager instance;
    public final Context context;
    /**
     * Holds the same TxMapSurface objects as surfacesByType. createSurfaceInternal adds to both
     * maps and removeSurface removes from both, so each type maps to at most one surface.
     */
    public final Map<Long, TxMapSurface> surfacesById;
    /**
     * A second createSurface for a type already present here becomes an updateSurface on the
     * existing surface.
     */
    public final Map<Integer, TxMapSurface> surfacesByType;
    public final MapSurfaceEventController routeOverlayManager;
    public final MapSurfaceConfigController optionsFactory;
    public final Handler mainHandler;

    /**
     * Starts at 0 and is read through incrementAndGet, so the first id is 1; ids of 0 or below
     * never name a surface and are free to mean the bound navigation controller.
     */
    public final AtomicLong surfaceIdSeq; // surface id（>= 1）

    // AR相关
    public HandlerThread renderThread;
    /**
     * Created lazily by getRenderHandler together with renderThread; null until the first
     * setMapStyleByType call that gets past its state check.
     */
    public Handler renderHandler;

    /**
     * Fired only on the navigation-controller branch of setScaleLevel, zoomMapIn and zoomMapOut.
     */
    public SimpleCallback scaleCallback;
    /**
     * Null until bindNaviController. While null, id 0 or below falls through to the map lookup,
     * which finds nothing.
     */
    public MapController naviController;

    public MapSurfaceManager(Context context) {
        this.surfacesById = new ConcurrentHashMap<>();
        this.surfacesByType = new ConcurrentHashMap<>();
        this.context = context;
        this.routeOverlayManager = new MapSurfaceEventController();
        this.optionsFactory = new MapSurfaceConfigController();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.surfaceIdSeq = new AtomicLong();
    }

    /**
     * Keeps the application context rather than the caller's context, so an Activity passed in is
     * not retained; once the instance exists, later context arguments are ignored.
     */
    public static MapSurfaceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MapSurfaceManager.class) {
                if (instance == null) {
                    instance = new MapSurfaceManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * styleMode 1 gives day and 2 gives night; any other value, including the 1000+ style indexes,
     * and any config that synchronizes style mode, defer to the current skin. Example: synchronize
     * off, styleMode 2 gives false.
     */
    public final boolean isDayStyle(MapSurfaceConfig config) {
        if (config.isSynchronizeStyleMode()) {
            return ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        } else {
            if (config.styleMode == 1) {
                return true;
            } else if (config.styleMode == 2) {
                return false;
            } else {
                return ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
            }
        }
    }

    /**
     * Also subscribes to skin updates; unbindNaviController is the matching call that
     * unsubscribes.
     */
    public void bindNaviController(MapController controller) {
        naviController = controller;

        ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().addSkinUpdateCallback(this);
    }

    public void unbindNaviController() {
        naviController = null;

        ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().removeSkinUpdateCallback(this);
    }

    @Override
    public void onSkinUpdateSuccess(boolean isDay) {
        int styleMode = isDay ? 0 : 1;
        TLog.d(TAG, "onSkinUpdateSuccess styleMode=" + styleMode + ", mStyleListenerMap =", styleModeListeners);
        if (styleModeListeners.containsKey(0L)) {
            TLog.d(TAG, "onSkinUpdateSuccess will dispatch id 0 onStyleModeChanged styleMode=" + styleMode);
            styleModeListeners.get(0L).onStyleModeChanged(styleMode);
        }
        for (TxMapSurface txMapSurface : surfacesById.values()) {
            MapSurfaceConfig mapConfig = txMapSurface.getMapConfig();
            if (mapConfig != null && mapConfig.isSynchronizeStyleMode()) {
                StyleModeListener listener = styleModeListeners.get(txMapSurface.getSurfaceId());
                if (listener != null) {
                    listener.onStyleModeChanged(styleMode);
                }
            }
        }
    }

    /**
     * Passes styleMode through unchanged, so a listener can receive 0, another small value, or a
     * 1000+ style index from setStyleMode.
     */
    public void notifyStyleModeChanged(long surfaceId, int styleMode) {
        if (styleModeListeners.containsKey(surfaceId)) {
            styleModeListeners.get(surfaceId).onStyleModeChanged(styleMode);
        }
    }

    public boolean isAvailable() {
        return true;
    }

    /**
     * The result depends only on ARSurfaceEngine.isMapShown; surfaceType is not consulted.
     */
    public boolean isNaviActive(int surfaceType) {
        return ARSurfaceEngine.getInstance().isMapShown();
    }

    /**
     * put replaces any listener already stored for this id, so each id holds one listener.
     */
    public void addStyleModeListener(long surfaceId, StyleModeListener listener) {
        TLog.e(TAG, "addStyleModeChangedListener surfaceId=" + surfaceId);
        styleModeListeners.put(surfaceId, listener);
    }

    /**
     * Removes whatever is stored under surfaceId; the listener argument is not compared.
     */
    public void removeStyleModeListener(long surfaceId, StyleModeListener listener) {
        TLog.e(TAG, "removeStyleModeChangedListener surfaceId=" + surfaceId);
        styleModeListeners.remove(surfaceId);
    }

    /**
     * Both true gives 2, only disTrack gives 0, only rotate gives 1, neither gives -1. Example:
     * (true, false) returns 0.
     */
    public final int resolveStyleMode(boolean disTrack, boolean rotate) {
        if (disTrack && rotate) {
            return 2;
        } else if (disTrack) {
            return 0;
        } else if (rotate) {
            return 1;
        }
        return -1;
    }

    /**
     * True while setSurfaceEnabled(id, true) has enabled the camera; an unknown id gives false. In
     * this state dispatchTouchEvent and, with auto scale on, the scale and zoom calls refuse
     * input.
     */
    public boolean isSurfaceBusy(long surfaceId) {
        TxMapSurface surface = surfacesById.get(surfaceId);
        if (surface == null) {
            return false;
        }
        return surface.isCameraEnabled();
    }

    /**
     * Feeds the controller's two follow flags into resolveStyleMode. An unknown id, or id 0 or
     * below with no bound controller, gives -1.
     */
    public int getSurfaceDisplayMode(long surfaceId) {
        if (surfaceId <= 0 && naviController != null) {
            return resolveStyleMode(naviController.isLocatorFollowing(), naviController.isFollowingCar());
        }
        TxMapSurface surface = surfacesById.get(surfaceId);
        if (surface == null) {
            return -1;
        }
        return resolveStyleMode(surface.getMapController().isLocatorFollowing(), surface.getMapController().isFollowingCar());
    }

    /**
     * Returns the controller's getMapState value; -1 for an unknown id, or for id 0 or below with
     * no bound controller.
     */
    public int getSurfaceZoomLevel(long surfaceId) {
        if (surfaceId <= 0 && naviController != null) {
            return naviController.getMapState();
        }
        TxMapSurface surface = surfacesById.get(surfaceId);
        if (surface == null) {
            return -1;
        }
        return surface.getMapController().getMapState();
    }

    /**
     * Returns the controller's getMapStyle value; unlike the two getters above, an unknown id
     * gives 0.
     */
    public int getSurfaceAngle(long surfaceId) {
        if (surfaceId <= 0 && naviController != null) {
            return naviController.getMapStyle();
        }
        TxMapSurface surface = surfacesById.get(surfaceId);
        if (surface == null) {
            return 0;
        }
        return surface.getMapController().getMapStyle();
    }

    /**
     * Returns true once creation is scheduled, not once the surface exists; false only for type 2
     * when dashboard maps are unsupported. If init is ready and the caller is on the main thread,
     * runOnMainLooper runs the creation inline before this returns.
     */
    public synchronized boolean createSurface(Surface surface, int surfaceWidth, int surfaceHeight, int surfaceType, int fps, MapRenderListener listener) {
        if (surfaceType == 2 && !NaviSettings.isDashboardMapSupported()) {
            TLog.e(TAG, "dashboard map is not support now!)");
            return false;
        }
        Runnable createSurfaceRunnable = () -> createSurfaceInternal(surfaceWidth, surfaceHeight, surfaceType, fps, surface, listener);
        if (!NaviInitializer.isAllInitReady()) {
            TLog.d(TAG, "createSurface config not ready");
            NaviInitializer.addNaviInitListener(new NaviInitializer.NaviInitListener() {
                @Override
                public void onPanguInitSuccessListener() {

                }

                @Override
                public void onMapInitSuccessListener() {

                }

                @Override
                public void onAllInitSuccessListener() {
                    // Removing the listener before scheduling makes it one-shot, so a repeated
                    // all-init notification does not create the surface twice.
                    NaviInitializer.removeNaviInitListener(this);
                    MapSurfaceManager.this.runOnMainLooper(createSurfaceRunnable);
                }

                @Override
                public void onConfigInitSuccessListener() {

                }
            });
        } else {
            runOnMainLooper(createSurfaceRunnable);
        }
        return true;
    }

    /**
     * Runs on the main looper. Builds the config, then options, MapSurface and controller,
     * registers with the overlay manager, initializes, drives the surface lifecycle, stores it in
     * both maps, and finally hooks the load callbacks.
     */
    private void createSurfaceInternal(int surfaceWidth, int surfaceHeight, int surfaceType, int fps, Surface surface, MapRenderListener listener) {
        TLog.e(TAG, "createSurface width=" + surfaceWidth + ", height=" + surfaceHeight + ", type=" + surfaceType + ", fps=" + fps);
        // 如果已经存在了，则进行size更新
        TxMapSurface txMapSurface = surfacesByType.get(surfaceType);
        TLog.d(TAG, "createSurface txMapSurface is null?" + (txMapSurface == null));
        // An existing surface of this type is resized or re-bound through updateSurface under its
        // existing id; the fps argument is not used on this path.
        if (txMapSurface != null) {
            TLog.d(TAG, "The type already bind surface :" + txMapSurface.toString());
            updateSurface(txMapSurface.getSurfaceId(), surface, surfaceWidth, surfaceHeight, listener);
            return;
        }

        long surfaceId = surfaceIdSeq.incrementAndGet();
        txMapSurface = new TxMapSurface(surfaceId, surfaceType, surface);
        // 初始化
        optionsFactory.createMapSurfaceConfig(txMapSurface, surfaceWidth, surfaceHeight, fps);
        // createMapSurfaceConfig on the line above must run first, because the density, style and
        // background below are all read from the config it attaches.
        TencentMapOptions options = optionsFactory.createMapOptions();
        // 创建MapSurface
        float mapDensity = txMapSurface.getMapConfig().getMapDensity();
        // Density is applied only when positive, so 0 or below leaves the options' density as
        // createMapOptions set it.
        if (mapDensity > 0) {
            options.setDensity(mapDensity);
        }
        // Starts at the current location with the bound controller's zoom, or NaviInitializer's
        // default when no controller is bound.
        options.setCameraPosition(getCameraPosition());
        options.setMapStyle(resolveMapStyle(txMapSurface));
        // Picks the day or night background colour from the same rule isDayStyle applies to this
        // surface's config.
        options.setCreateSurfaceBackgroundColor(isDayStyle(txMapSurface.getMapConfig()) ? context.getResources().getColor(R.color.color_map_front_bg_day) : context.getResources().getColor(R.color.color_map_front_bg_night));
        MapSurface mapSurface = new MapSurface(context, surface, surfaceWidth, surfaceHeight, options);
        txMapSurface.setMapSurface(mapSurface);
        // 创建MapController
        txMapSurface.createMapController(context, KEY_MAP_CONTROLLER_NAME + surfaceType, surfaceType);
        // 绑定
        routeOverlayManager.addMapSurface(txMapSurface);
        // initMapSurface reads getMapController, so createMapController above must already have
        // run; addMapSurface registration also comes first.
        initMapSurface(txMapSurface, txMapSurface.getMapConfig());
        // Drives the MapSurface through create, attach and size as a view would; the holder is
        // null because there is no SurfaceHolder. The camera is reset between attach and sizing.
        mapSurface.surfaceCreated(null);
        mapSurface.onAttachedToWindow();
        txMapSurface.getMapController().resetCamera();
        mapSurface.surfaceChanged(null, 0, surfaceWidth, surfaceHeight);
        // The surface enters both maps only after initMapSurface, so hasSurface and id lookups
        // made during initialization do not find it yet.
        surfacesById.put(surfaceId, txMapSurface);
        surfacesByType.put(surfaceType, txMapSurface);

        // Registered after the maps are filled, so the first-frame callback's lookup by surfaceId
        // finds this surface.
        addMapLoadCallback(surfaceId, mapSurface, listener);
        waitForMapLoad(mapSurface, listener);
        TLog.d(TAG, "create surface :" + txMapSurface.toString());
    }

    /**
     * Adds a render callback that removes itself at the first onDrawFrameEnd, reports
     * onOverlayChanged(surfaceId, true), then re-applies overlays. The surface is looked up again
     * by id, so one removed in the meantime is skipped.
     */
    public final void addMapLoadCallback(long surfaceId, MapSurface mapSurface, MapRenderListener listener) {
        mapSurface.getMap().getMapRenderController().addRenderCallback(new IRenderCallback() {
            @Override
            public void onSurfaceCreated() {

            }

            @Override
            public void onSurfaceChanged(int width, int height) {

            }

            @Override
            public void onDrawFrameBegin(GL10 gl10) {

            }

            @Override
            public void onDrawFrameEnd(GL10 gl10) {
                // Removing itself inside the callback makes each registration fire once;
                // recreateSurface therefore registers a fresh one every time.
                mapSurface.getMap().getMapRenderController().removeRenderCallback(this);
                if (listener != null) {
                    listener.onOverlayChanged(surfaceId, true);
                }
                TLog.e(TAG, "initMapSurface onMapLoadFinish");
                TxMapSurface tx = surfacesById.get(surfaceId);
                if (tx != null) {
                    TxMapView txMapView = tx.getMapController();
                    applyOverlays(txMapView, tx.getMapConfig());
                    TLog.e(TAG, "handleMapSurfaceCreateCallback onDrawFrameEnd");
                }
            }
        });
    }

    /**
     * listener is never null here because waitForMapLoad only starts the task when it has one; var
     * is not used.
     */
    public static void handleMapDrawnCallback(MapRenderListener listener, int errorCode, long time, Object var) {
        listener.onMapDrawnResult(errorCode, time);
        TLog.e(TAG, "handleMapDrawnCallback load finish");
    }

    /**
     * Without a listener no load-finish task is started at all.
     */
    public final void waitForMapLoad(MapSurface mapSurface, MapRenderListener listener) {
        // 注册图层加载完成回调
        if (listener != null) {
            mapSurface.getMap().startMapTask(MapTaskType.TASK_CHECK_MAP_LOAD_FINISH, (errorCode, time, var) ->
                    handleMapDrawnCallback(listener, errorCode, time, var));
        }
    }

    /**
     * Returns false for an unknown id and true once the rebuild is scheduled. changeMapConfigSize
     * runs on the caller's thread at once; recreateSurface waits for init and the main looper
     * exactly as createSurface does.
     */
    public boolean updateSurface(long surfaceId, Surface surface, int surfaceWidth, int surfaceHeight, MapRenderListener listener) {
        TxMapSurface txMapSurface = surfacesById.get(surfaceId);
        if (txMapSurface != null) {
            Log.e(TAG, "updateScreen after:" + surface + " ,isValid=" + surface.isValid());
            optionsFactory.changeMapConfigSize(txMapSurface, surfaceWidth, surfaceHeight);
            Runnable updateSurfaceRunnable = () -> recreateSurface(txMapSurface, surfaceWidth, surfaceHeight, surface, surfaceId, listener);
            if (!NaviInitializer.isAllInitReady()) {
                TLog.d(TAG, "updateSurface config not ready");
                NaviInitializer.addNaviInitListener(new NaviInitializer.NaviInitListener() {

                    @Override
                    public void onAllInitSuccessListener() {
                        // One-shot for the same reason as in createSurface.
                        NaviInitializer.removeNaviInitListener(this);
                        MapSurfaceManager.this.runOnMainLooper(updateSurfaceRunnable);
                    }

                    @Override
                    public void onConfigInitSuccessListener() {
                        // no-op
                    }

                    @Override
                    public void onMapInitSuccessListener() {
                        // no-op
                    }

                    @Override
                    public void onPanguInitSuccessListener() {
                        // no-op
                    }
                });
            } else {
                runOnMainLooper(updateSurfaceRunnable);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * If the requested size equals the config's stored size, the new Surface is swapped into the
     * existing MapSurface and the map state is kept. Otherwise the old MapSurface and controller
     * are torn down in removeSurface's order and rebuilt as in createSurfaceInternal, without
     * registering with the overlay manager again, since the same TxMapSurface object is already
     * registered.
     */
    private void recreateSurface(TxMapSurface txMapSurface, int surfaceWidth,
                                 int surfaceHeight, Surface surface, long surfaceId,
                                 MapRenderListener listener) {
        /**
         * 相同大小，就重新设置surface
         * 不同大小，就走重新创建逻辑
         */
        if (surfaceWidth == txMapSurface.getMapConfig().getScreenWidth()
                && surfaceHeight == txMapSurface.getMapConfig().getScreenHeight()) {
            txMapSurface.getMapSurface().setSurface(surface);
            txMapSurface.getMapSurface().surfaceChanged(null, 0, surfaceWidth, surfaceHeight);
            txMapSurface.getMapController().resetCamera();
        } else {
            // The config takes the new size before initMapSurface runs, so its small-surface rule
            // (600 or below) sees the new dimensions.
            txMapSurface.getMapConfig().setScreenWidth(surfaceWidth);
            txMapSurface.getMapConfig().setScreenHeight(surfaceHeight);
            // Traffic is cleared and the old MapSurface destroyed and detached before its
            // controller, mirroring removeSurface.
            txMapSurface.getMapController().clearTraffic();
            txMapSurface.getMapSurface().surfaceDestroyed(null);
            txMapSurface.getMapSurface().onDestroy();
            txMapSurface.getMapSurface().onDetachedFromWindow();
            txMapSurface.removeCameraListener();
            txMapSurface.getMapController().onDestroy();
            TencentMapOptions options = optionsFactory.createMapOptions();
            float mapDensity = txMapSurface.getMapConfig().getMapDensity();
            if (mapDensity > 0) {
                options.setDensity(mapDensity);
            }
            options.setCameraPosition(getCameraPosition());
            // The background uses the skin's day flag directly, while the map style still goes
            // through resolveMapStyle and this surface's config.
            boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
            options.setMapStyle(resolveMapStyle(txMapSurface));
            options.setCreateSurfaceBackgroundColor(isDay ? context.getResources().getColor(R.color.color_map_front_bg_day) : context.getResources().getColor(R.color.color_map_front_bg_night));
            MapSurface newMapSurface = new MapSurface(context, surface, surfaceWidth, surfaceHeight, options);
            txMapSurface.setMapSurface(newMapSurface);
            // 创建MapController
            txMapSurface.createMapController(context, KEY_MAP_CONTROLLER_NAME + txMapSurface.getMapType(), txMapSurface.getMapType());
            newMapSurface.surfaceCreated(null);
            newMapSurface.onAttachedToWindow();
            txMapSurface.getMapController().resetCamera();
            newMapSurface.surfaceChanged(null, 0, surfaceWidth, surfaceHeight);
            initMapSurface(txMapSurface, txMapSurface.getMapConfig());
        }
        // Both paths re-register, because the earlier one-shot callback may already have fired;
        // after a rebuild getMapSurface returns the new MapSurface set above.
        addMapLoadCallback(surfaceId, txMapSurface.getMapSurface(), listener);
        waitForMapLoad(txMapSurface.getMapSurface(), listener);
    }

    /**
     * Returns true once teardown is scheduled. If the config says remove only pauses, traffic is
     * cleared and the surface stays in both maps, so a later createSurface for the same type goes
     * down the update path.
     */
    public boolean removeSurface(long surfaceId) {

        TxMapSurface surface = surfacesById.get(surfaceId);
        if (surface == null) {
            return false;
        }
        TLog.e(TAG, "removedSurface surface :" + surface.toString());
        runOnMainLooper(new Runnable() {
            public void run() {
                surface.getMapController().clearTraffic();
                if (surface.getMapConfig().isRemoveSurfaceOnlyPause()) {
                    return;
                }
                // The entries leave the maps only after teardown, so lookups by id still succeed
                // while it runs.
                surface.release();
                surface.getMapSurface().surfaceDestroyed(null);
                surface.getMapSurface().onDestroy();
                surface.getMapSurface().onDetachedFromWindow();
                surface.removeCameraListener();
                surface.getMapController().onDestroy();
                surfacesById.remove(surfaceId);
                surfacesByType.remove(surface.getMapType());
                routeOverlayManager.removeMapSurface(surface);
            }
        });
        return true;
    }

    /**
     * On the main thread the runnable runs synchronously before this returns; from any other
     * thread it is queued and runs later.
     */
    public final void runOnMainLooper(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 是否已有该类型的surface
     *
     * @param surfaceType
     * @return
     */
    public boolean hasSurfaceOfType(int surfaceType) {
        TLog.d(TAG, "type is " + surfacesByType.get(surfaceType));
        return surfacesByType.get(surfaceType) != null;
    }

    /**
     * 是否存在该id的surface
     *
     * @param surfaceId
     * @return
     */
    public boolean hasSurface(long surfaceId) {
        return surfacesById.get(surfaceId) != null;
    }

    /**
     * Both branches end in clearTraffic on the main thread; off the main thread the call is posted
     * through pauseSurface. Returns true when the work is done or queued.
     */
    public boolean pauseSurfaceById(long surfaceId) {
        TxMapSurface surface = surfacesById.get(surfaceId);
        if (surface == null) {
            return false;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            surface.getMapController().clearTraffic();
        } else {
            mainHandler.post(() -> pauseSurface(surface));
        }
        return true;
    }

    /**
     * Same pattern as pauseSurfaceById, using resetCamera through resumeSurface.
     */
    public boolean resumeSurfaceById(long surfaceId) {
        TxMapSurface surface = surfacesById.get(surfaceId);
        if (surface == null) {
            return false;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            surface.getMapController().resetCamera();
        } else {
            mainHandler.post(() -> resumeSurface(surface));
        }
        return true;
    }

    /**
     * While the camera is enabled, touches are not forwarded and false is returned; otherwise the
     * MapSurface's own touch result is returned.
     */
    public boolean dispatchTouchEvent(long surfaceId, MotionEvent motionEvent) {
        TxMapSurface surface = surfacesById.get(surfaceId);
        if (surface == null) {
            return false;
        }
        if (surface.isCameraEnabled()) {
            return false;
        }
        return surface.getMapSurface().onTouchEvent(motionEvent);
    }

    /**
     * The controller path always returns true and fires scaleCallback. The surface path returns
     * false when auto scale and the camera are both enabled; otherwise it passes mapResType to
     * animateRotation.
     */
    public boolean setScaleLevel(long surfaceId, int mapResType) {
        TLog.d(TAG, "setScaleLevel surfaceId=" + surfaceId + " level: " + mapResType);
        if (surfaceId <= 0 && naviController != null) {
            naviController.animateRotation(mapResType, null);
            if (scaleCallback != null) {
                scaleCallback.onDone();
            }
            return true;
        }
        TxMapSurface surface = surfacesById.get(surfaceId);
        if (surface == null) {
            return false;
        }
        TLog.d(TAG, "setScaleLevel isAutoScaleEnabled=" + surface.getMapConfig().isAutoScaleEnabled());
        if (surface.getMapConfig().isAutoScaleEnabled() && surface.isCameraEnabled()) {
            return false;
        } else {
            surface.getMapController().animateRotation(mapResType, null);
        }
        return true;
    }

    /**
     * The result is the controller's isMapReady. scaleCallback fires only on the controller path
     * and only when that result is true.
     */
    public boolean zoomMapIn(long surfaceId) {
        TLog.d(TAG, "zoomMapIn surfaceId=" + surfaceId);
        if (surfaceId <= 0 && naviController != null) {
            boolean isMapReady = naviController.isMapReady();
            if (isMapReady && scaleCallback != null) {
                scaleCallback.onDone();
            }
            return isMapReady;
        }
        TxMapSurface surface = surfacesById.get(surfaceId);
        if (surface == null) {
            return false;
        }
        TLog.d(TAG, "zoomMapIn isAutoScaleEnabled=" + surface.getMapConfig().isAutoScaleEnabled());
        if (surface.getMapConfig().isAutoScaleEnabled() && surface.isCameraEnabled()) {
            return false;
        }
        return surface.getMapController().isMapReady();
    }

    /**
     * Same structure as zoomMapIn, with isCompassVisible as the result and as the condition for
     * firing scaleCallback.
     */
    public boolean zoomMapOut(long surfaceId) {
        TLog.e(TAG, "zoomMapOut surfaceId=" + surfaceId);
        if (surfaceId <= 0 && naviController != null) {
            boolean isCompassVisible = naviController.isCompassVisible();
            if (isCompassVisible && scaleCallback != null) {
                scaleCallback.onDone();
            }
            return isCompassVisible;
        }
        TxMapSurface surface = surfacesById.get(surfaceId);
        if (surface == null) {
            return false;
        }
        TLog.d(TAG, "zoomMapOut isAutoScaleEnabled=" + surface.getMapConfig().isAutoScaleEnabled());
        if (surface.getMapConfig().isAutoScaleEnabled() && surface.isCameraEnabled()) {
            return false;
        }
        return surface.getMapController().isCompassVisible();
    }

    public void setScaleListener(SimpleCallback callback) {
        scaleCallback = callback;
    }

    /**
     * 设置surface底下跳转取路口放大图
     *
     * @param surfaceId
     * @param enable
     * @return
     */
    public boolean setJunctionMapEnabled(long surfaceId, boolean enable) {
        TLog.d(TAG, "setJunctionMapEnable, surfaceId=" + surfaceId + ", enable = " + enable);
        TxMapSurface surface = surfacesById.get(surfaceId);
        if (surface == null) {
            TLog.e(TAG, "setJunctionMapEnable,txMapSurface == null");
            return false;
        }
        // The result is whatever refreshScaleBar returns for this surface.
        return surface.refreshScaleBar(enable);
    }

    /**
     * 设置surface底下跳转取路口放大图参数
     *
     * @param surfaceId
     * @param rect
     * @param transDistance
     * @return
     */
    public boolean setJunctionMapParam(long surfaceId, Rect rect, int transDistance) {
        TLog.d(TAG, "setJunctionMapParam, surfaceId=" + surfaceId);
        TxMapSurface surface = surfacesById.get(surfaceId);
        if (surface == null) {
            TLog.e(TAG, "setJunctionMapParam,txMapSurface == null");
            return false;
        }
        // The rectangle and distance go to updateScaleBarBounds, whose result is returned.
        return surface.updateScaleBarBounds(rect, transDistance);
    }

    /**
     * 设置该类型surface的AR地图显示，状态未变化时不处理
     *
     * @param surfaceType 底图类型
     * @param enable      是否显示
     */
    public boolean setMapStyleByType(int surfaceType, boolean enable) {
        TxMapSurface txMapSurface = surfacesByType.get(surfaceType);
        if (txMapSurface == null) {
            return false;
        }
        // Returns false without posting when the requested state equals
        // ARSurfaceEngine.isMapShown, e.g. enable true while already shown.
        if (enable && ARSurfaceEngine.getInstance().isMapShown() || !enable && !ARSurfaceEngine.getInstance().isMapShown()) {
            return false;
        }

        // The change runs on the lazily started render thread, so true means queued, not applied.
        getRenderHandler().post(() -> applyStyleMode(txMapSurface, enable));
        return true;
    }

    /**
     * 设置surface的底图样式
     *
     * @param surfaceId 底图id
     * @param styleMode 小于1000时0为白天、其他为夜间；否则为底图样式值加1000
     */
    public boolean setStyleMode(long surfaceId, int styleMode) {
        TxMapSurface txMapSurface = surfacesById.get(surfaceId);
        if (txMapSurface == null) {
            return false;
        }
        // Example: 0 sets day mode, 1 sets night, and 1005 selects style index 5. Listeners then
        // receive the raw value, here 1005.
        if (styleMode < 1000) {
            txMapSurface.getCameraHelper().setDayMode(styleMode == 0);
        } else {
            txMapSurface.getCameraHelper().setMapStyleByIndex(styleMode - 1000);
        }
        notifyStyleModeChanged(surfaceId, styleMode);
        return true;
    }

    /**
     * surface底下的地图刷新
     *
     * @param surfaceId
     * @return
     */
    public boolean forceRender2(long surfaceId) {
        TLog.d(TAG, "forceRender,surfaceId=" + surfaceId);
        // Only an id of exactly 0 goes to the navigation controller here; negative ids fall to the
        // map lookup and return false.
        if (surfaceId == 0L && naviController != null) {
            naviController.getMapRenderController().forceRender();
            return true;
        } else {
            TxMapSurface surface = surfacesById.get(surfaceId);
            if (surface == null) {
                TLog.d(TAG, "forceRender,txMapSurface == null");
                return false;
            }
            surface.getMapController().getMapRenderController().forceRender();
            return true;
        }
    }

    /**
     * 设置surface的自车中心点偏移
     *
     * @param surfaceId surfaceId
     * @param x         x偏移量
     * @param y         y偏移量
     */
    public void setScreenCenterOffset2(long surfaceId, float x, float y) {
        TxMapSurface surface = surfacesById.get(surfaceId);
        if (surface == null) {
            return;
        }
        // An unknown id is silently ignored; the offset goes to the camera controller with a null
        // callback.
        surface.getMapSurface().getMap().getCameraController().setScreenCenterOffset(new PointF(x, y), null);
    }

    /**
     * 开启/关闭surface的自车跟随，开启时同步路线数据
     *
     * @param surfaceId
     * @param enable
     * @return
     */
    public boolean setSurfaceEnabled(long surfaceId, boolean enable) {
        TxMapSurface txMapSurface = surfacesById.get(surfaceId);
        if (txMapSurface == null) {
            return false;
        }
        // Disabling only switches the map mode off; route and head-mode syncing happen only on
        // enable.
        applyMapMode(txMapSurface, enable);
        if (enable) {
            syncRouteResource(txMapSurface);
        }
        return true;
    }

    /**
     * Enables the surface camera and sets location follow to enable. The second follow flag is
     * true only when a navigation controller is bound and following the car; the third is always
     * false.
     */
    public final void applyMapMode(TxMapSurface surface, boolean enable) {
        surface.setCameraEnabled(enable);
        TxMapView txMapView = surface.getMapController();
        txMapView.setLocationFollow2(enable,
                naviController != null && naviController.isFollowingCar(),
                false);
    }

    /**
     * Navigating or commute scenes fetch route data asynchronously; cruise restores map state and
     * applies the cruise head mode; any other scene applies the normal head mode. Route results
     * update the single routeOverlayManager shared by all surfaces.
     */
    public final void syncRouteResource(TxMapSurface txMapSurface) {
        if (NaviSceneManager.getInstance().isNavigating() || NaviSceneManager.getInstance().isCommuteScene()) {
            if (NaviSceneManager.getInstance().getNavigationScene() != null) {
                // 异步获取路线信息
                NaviSceneManager.getInstance().getNavigationScene().asyncGetResource(new AsyncGetResourceCallback() {
                    @Override
                    public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                        TLog.e(TAG, "initMapSurface 同步导航状态 onRouteSync" + returnMessage.errorCode);
                        // Only errorCode 0 with a non-null visitor updates overlays; any other
                        // result is only logged.
                        if (returnMessage.errorCode == 0 &&
                                resourceVisitor != null) {
                            // 刷新推荐点
                            routeOverlayManager.onNaviStarted(resourceVisitor);
                            // 刷新禁行路段
                            if (NaviSceneManager.getInstance().getNaviInfoSnapshot2() != null) {
                                routeOverlayManager.setRoutePaths(NaviSceneManager.getInstance().getNaviInfoSnapshot2().getDeleteRouteIDs());
                            }
                        }
                    }
                });
            }
        } else if (NaviSceneManager.getInstance().isCruiseScene()) {
            routeOverlayManager.restoreMapState();
            int headMode;
            // When 2D/3D is synchronized, the global cruise viewport setting wins; otherwise the
            // surface config's own default is used.
            if (txMapSurface.getMapConfig().isSynchronize2D3D()) {
                headMode = MapDisplaySettings.getMapViewportModeInCruise();
            } else {
                headMode = txMapSurface.getMapConfig().getDefaultCruiseHeadMode();
            }
            txMapSurface.getPresenter().onSurfaceModeChanged(txMapSurface, headMode, true);
        } else {
            int headMode;
            // Same choice for non-cruise scenes, with the non-cruise setting and default.
            if (txMapSurface.getMapConfig().isSynchronize2D3D()) {
                headMode = MapDisplaySettings.getMapViewportMode();
            } else {
                headMode = txMapSurface.getMapConfig().getDefaultHeadMode();
            }
            txMapSurface.getPresenter().onSurfaceModeChanged(txMapSurface, headMode, true);
        }
    }

    /**
     * A null view is ignored. Each config flag is pushed to its own setter, and the traffic event
     * icon is shown or hidden explicitly. The method runs at the end of initMapSurface, again 500
     * ms later, and again on the first drawn frame, each time re-applying the same flags.
     */
    public final void applyOverlays(TxMapView txMapView, MapSurfaceConfig mapConfig) {
        if (txMapView == null) {
            return;
        }
        TLog.d(TAG, "showOverlay " + mapConfig.toString());
        txMapView.setCameraVisible(mapConfig.isEnableCameraBubble());
        txMapView.setLayerBatchEnabled(mapConfig.isEnableWarningBubble());
        txMapView.setLabelsEnabled(mapConfig.isEnableDestinationBubble());
        txMapView.setScaleBarEnabled(mapConfig.isEnableDestinationName());
        txMapView.showLightBubble(mapConfig.isEnableTrafficLightIcon());
        if (mapConfig.isEnableTrafficEventIcon()) {
            txMapView.showTrafficEventIcon();
        } else {
            txMapView.hideTrafficEventIcon();
        }
        txMapView.setRoadLayerVisible(mapConfig.isEnableTrafficBubble(), false);
        txMapView.setMapVisible(mapConfig.isEnableCompanionBubble());
        txMapView.setRouteLayerVisible(mapConfig.isEnableRouteLineOverlay());
        txMapView.setCompassVisible3(mapConfig.isEnableLocatorCompass());
    }

    /**
     * An unknown id is silently ignored, so the listener is never called.
     */
    public void startMapTask2(long surfaceId, int type, TaskFinishListener listener) {
        TxMapSurface surface = surfacesById.get(surfaceId);
        if (surface == null) {
            return;
        }
        surface.getMapSurface().getMap().startMapTask(type, (errorCode, time, var) ->
                notifyTaskFinish(listener, type, errorCode, time, var));
    }

    /**
     * Only type and time reach the listener; errorCode and var are dropped.
     */
    public static void notifyTaskFinish(TaskFinishListener listener, int type, int errorCode, long time, Object var) {
        if (listener != null) {
            listener.onTaskFinish(type, time);
        }
    }

    public final void initMapSurface(TxMapSurface txMapSurface, MapSurfaceConfig config) {
        TxMapView txMapView = txMapSurface.getMapController();
        // Example: overlay scale 0 on a 1280x480 surface gets 0.8 because the height is 600 or
        // below; on 1920x1080 the scale stays 0.
        if (config.getOverlayScale() == 0 && (config.getScreenWidth() <= 600 || config.getScreenHeight() <= 600)) {
            // 小尺寸的surface，自车缩放比例默认0.8
            config.setOverlayScale(0.8f);
        }
        txMapView.setLocatorScale(config.getOverlayScale());
        TLog.e(TAG, "initMapSurface config : " + config);
        // Limits zoom to scale levels 3 through 19.
        txMapView.getCameraController().setMaxScaleLevel(19);
        txMapView.getCameraController().setMinScaleLevel(3);
        txMapView.useHdSdExternalConfig(true, 2);
        // 字体大小等配置
        if (config.mainMapStatusConfig != null) {
            TLog.d(TAG, "initMapSurface CurrentFontType is " + config.mainMapStatusConfig.fontType);
            txMapView.getMapRenderController().setFontSize(config.mainMapStatusConfig.fontType);
            TLog.d(TAG, "initMapSurface fps is " + config.getFps());
        }
        txMapView.setCameraMode(config.getFps());
        // 初始化marker位置
        GeoCoordinate pguc2GeoCoordinate = LocationController.getInstance().getCurrentLocation2();
        TLog.d(TAG, "lastLocation=" + pguc2GeoCoordinate);
        txMapView.updateLocator(pguc2GeoCoordinate, 0, 0, false);
        // The locator is shown only if the map is already loaded at this moment.
        txMapView.setLocatorVisible(txMapView.isMapLoaded());
        // 延迟加载图层
        ThreadPool.runHighTaskDelay(new Runnable() {
            @Override
            public void run() {
                applyOverlays(txMapView, txMapSurface.getMapConfig());
            }
        }, 500);
        // 初始化箭头动画效果
        txMapView.applyRouteArrowStyle();
        // 地图缩放比例
        float adaptScale = config.getMapAdaptScale();
        // Applied only when positive; 0 or below leaves the render context scale unchanged.
        if (adaptScale > 0) {
            txMapView.getCameraController().setRenderContextScale(adaptScale);
            TLog.d(TAG, "initMapSurface setRenderContextScale=" + adaptScale);
        }
        // 初始化地图导航样式，是否需要同步地图样式，如果需要同步，以底图样式为准；否则使用单独设置的样式
        if (config.isSynchronizeStyleMode()) {
            txMapSurface.getCameraHelper().setDayMode(ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay());
        } else {
            txMapSurface.getCameraHelper().setMapStyleByIndex(resolveMapStyle(txMapSurface));
        }
        // 初始化TMC路况开关
        if (config.isSynchronizeTraffic() && naviController != null) {
            txMapView.setRealTimeTraffic(naviController.isInitialized());
        } else {
            txMapView.setRealTimeTraffic(true);
        }
        // 初始化gps样式
        routeOverlayManager.updateGpsStyle(txMapSurface);
        // 设置地图可旋转
        routeOverlayManager.setMapRotatable(config.isAutoScaleEnabled());
        // 同步导航状态
        TLog.e(TAG, "initMapSurface 同步导航状态" + NaviSceneManager.getInstance().isNavigating());
        // 同步数据
        syncRouteResource(txMapSurface);
        // syncRouteResource may still be waiting on its async fetch when recommendations are
        // refreshed here.
        routeOverlayManager.refreshRecommendations(txMapSurface);
        // Applies overlays once synchronously; the delayed task above and the first-frame callback
        // apply them again later.
        applyOverlays(txMapView, config);
    }


    /**
     * Posted by pauseSurfaceById when called off the main thread.
     */
    public static void pauseSurface(TxMapSurface surface) {
        surface.getMapController().clearTraffic();
    }

    /**
     * Posted by resumeSurfaceById when called off the main thread.
     */
    public static void resumeSurface(TxMapSurface surface) {
        surface.getMapController().resetCamera();
    }

    /**
     * Runs on the render thread via setMapStyleByType.
     */
    public static void applyStyleMode(TxMapSurface surface, boolean enable) {
        ARSurfaceEngine.getInstance().setARMapVisible(surface, enable);
    }

    /**
     * Creates and starts the max-priority thread on first use and caches its Handler; later calls
     * reuse it.
     */
    public final Handler getRenderHandler() {
        Handler handler = renderHandler;
        if (handler != null) {
            return handler;
        }
        renderThread = new HandlerThread("arRenderTrd");
        renderThread.setPriority(Thread.MAX_PRIORITY);
        renderThread.start();
        return renderHandler = new Handler(renderThread.getLooper());
    }

    /**
     * A styleMode of 1000 or more maps to styleMode - 1000, e.g. 1003 gives 3; otherwise
     * isDayStyle picks 5 for day or 13 for night.
     */
    public final int resolveMapStyle(TxMapSurface surface) {
        if (surface.getMapConfig().styleMode >= 1000) {
            return surface.getMapConfig().styleMode - 1000;
        } else if (isDayStyle(surface.getMapConfig())) {
            return 5;
        } else {
            return 13;
        }
    }

    /**
     * Halves the scale per level below 20: level 20 gives 1.0, 17 gives 0.125, and 22 gives 4.0.
     */
    public final double zoomLevelToScale(int zoomLevel) {
        return 1.0 / Math.pow(2, 20 - zoomLevel);
    }

    /**
     * With a bound controller, the camera centres on the current location at the scale derived
     * from getMapState, with two trailing zero arguments; without one, NaviInitializer supplies
     * the position.
     */
    public final CameraPosition getCameraPosition() {
        if (naviController == null) {
            return NaviInitializer.createCameraPosition();
        } else {
            return new CameraPosition(LocationController.getInstance().getCurrentLocation2(),
                    zoomLevelToScale(naviController.getMapState()), 0, 0);
        }
    }

    /**
     * Combined with the surface type, e.g. type 2 gives "MapSurfaceMap_2", so the controller name
     * is the same each time that type is created or rebuilt.
     */
    private static final String KEY_MAP_CONTROLLER_NAME = "MapSurfaceMap_";
}
