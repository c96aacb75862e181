/*
 * Builds and owns one map host. The constructor resolves server hosts, storage, app key and
 * instance setup from the options, picks a view implementation by view type, creates the engine
 * manager and its engines, then wires the renderer, render-state controller and touch handling
 * onto them. Later lifecycle calls (pause, resume, stop, destroy, low memory, visibility) are
 * forwarded to the view, its GL helper and the engines. Host settings live in static fields, so
 * every instance shares them and the most recently initialised holder's options win.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mapsdk2.jni.TXMapJni;
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.mapsdk2.api.TencentMapOptions;
import com.tencent.mapsdk2.api.models.enums.HostUrlType;
import com.tencent.mapsdk2.api.utils.ShellConfig;
import com.tencent.mapsdk2.internal.util.TXStorageManager;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.internal.view.textureview.TXTextureView;
import com.tencent.mapsdk2.internal.view.vulkan_surface_view.VulkanSurfaceView;

import java.util.ArrayList;

public class MapHolder {
    public MapViewHost mapView;
    /**
     * Because this is true, setHostUrl skips its bound check, and an index outside 0 to 10 fails
     * on the hostUrls store with ArrayIndexOutOfBoundsException.
     */
    private static final boolean $assertionsOff = true;
    public DualTouchDispatcher projectionHelper;
    public RenderStateController rendererHelper;
    public MapGestureDetector touchHandler;
    public MapEngineManager mapEngine;
    /**
     * Stays true from construction until initHost finishes, and becomes true again after destroy.
     * destroy tears down only when it is false, and onTouchEvent ignores events while it is true.
     */
    public boolean destroyed;
    /**
     * View kind chosen at construction. getMapTypeName names each code from 0 to 5; it drives
     * createMapView, initRenderer, the touch scale and overview creation.
     */
    public int viewType;
    public TencentMapOptions mapOptions;
    public Context context;
    public long initTime;
    public static boolean mobileHost;
    public static boolean testEnv;
    public static int hostEnv;
    /**
     * Local copy of the URLs passed to setHostUrl, one slot per index 0 to 10. getUrl reads the
     * URL manager, not this array.
     */
    public static String[] hostUrls = new String[11];

    public MapHolder(Context context, int viewType, TencentMapOptions mapOptions) {
        this.destroyed = true;
        this.mapOptions = null;
        this.context = null;
        this.initTime = 0L;
        // A Vulkan view (type 4) gets no overview. The flag is cleared on the caller's own options
        // object, which must therefore be non-null for this type.
        if (viewType == 4) {
            mapOptions.setOverviewEnabled(false);
        }
        this.context = context;
        this.mapOptions = mapOptions;
        this.initTime = System.currentTimeMillis();

        TXLogUtil.logWarn("[MAPINITTIME] SDK Initialize time:" + initTime);

        // Hosts, storage path, app key and instance acquisition are set up before the view and
        // engine exist. This call also clears destroyed. viewType is assigned after it but before
        // createMapView, which switches on it.
        this.initHost(context, mapOptions);

        TXLogUtil.logWarn("TXMapView-Cost Before createMapView: " + (System.currentTimeMillis() - initTime));
        this.viewType = viewType;
        this.mapView = this.createMapView(context);

        TXLogUtil.logWarn("TXMapView-Cost After createMapView: " + (System.currentTimeMillis() - initTime));
        this.initEngine(context, mapOptions);
        if (this.mapView.getRenderer() != null) {
            // With no options, the clear colour falls back to a fixed literal.
            this.mapView.getRenderer().setClearColor(mapOptions != null ? mapOptions.getCreateSurfaceBackgroundColor() : Color.parseColor("#fff0f3f7"));
        }
        ServiceLocator.getInstance(this.mapView.getContext()).resume();
        // Reset task of the primary engine: only a GLSurfaceView host (type 0) is asked to render
        // again, and other types do nothing.
        this.mapEngine.getEngine().resetTask = new MapEngineController.MapTask() {
            @Override
            public void execute() {
                if (getViewType(MapHolder.this) == 0) {
                    ((MapSurfaceView) getMapView(MapHolder.this)).requestRender();
                }
            }
        };
    }

    public static int getViewType(MapHolder mapHolder) {
        return mapHolder.viewType;
    }

    public static String getUrl(int which) {
        return HostUrlManager.getInstance().getHostUrl(which);
    }

    public static void setHostUrl(int which, String url) {
        if (!$assertionsOff && which >= 11) {
            throw new AssertionError();
        } else {
            hostUrls[which] = url;
            HostUrlManager.getInstance().setHostUrl(which, url);
        }
    }

    public static MapViewHost getMapView(MapHolder mapHolder) {
        return mapHolder.mapView;
    }

    public static MapEngineManager getMapEngine(MapHolder mapHolder) {
        return mapHolder.mapEngine;
    }

    public static boolean isTestEnv() {
        return testEnv;
    }

    public static boolean isMobileHost() {
        return mobileHost;
    }

    public void destroy() {
        // Teardown runs once. It pauses the service locator, detaches the state controller from
        // the renderer, releases the view, and releases the instance manager that initHost
        // acquired.
        if (!this.destroyed) {
            this.destroyed = true;
            ServiceLocator.getInstance(this.mapView.getContext()).pause();
            this.rendererHelper = null;
            MapGLRenderer r = this.mapView.getRenderer();
            if (r != null) {
                r.setStateController(null);
            }

            this.mapView.release();
            TXInstanceManager.getInstance().release();
            TXLogUtil.logWarn("[TXMapView] onDestroy() - TXMapHolderDelegate");
        }
    }

    public void onPause() {
        ServiceLocator.getInstance(this.mapView.getContext()).pause();
        if (this.mapView.getGLHelper() != null) {
            this.mapView.getGLHelper().onPause();
        }

        this.mapView.onPause();
        // rendererHelper is null for view type 5, because initRenderer creates none there. In that
        // case the engine pause is queued on the view's event queue instead of running on the
        // caller's thread.
        if (this.rendererHelper != null) {
            this.rendererHelper.onUserPause();
        } else {
            this.mapView.queueEvent(new Runnable() {
                public void run() {
                    MapHolder.getMapEngine(MapHolder.this).pause();
                }
            });
        }

    }

    public void onResume() {
        ServiceLocator.getInstance(this.mapView.getContext()).resume();
        this.mapView.onResume();
        if (this.mapView.getGLHelper() != null) {
            this.mapView.getGLHelper().onResume();
        }

        // Same split as in onPause: with no state controller, the engine resume is queued on the
        // view.
        if (this.rendererHelper != null) {
            this.rendererHelper.onUserResume();
        } else {
            this.mapView.queueEvent(new Runnable() {
                public void run() {
                    MapHolder.getMapEngine(MapHolder.this).resume();
                }
            });
        }

    }

    public void onStart() {
    }

    public void flush() {
        this.mapView.onStart();
    }

    public void requestRender2() {
        this.mapView.requestRender();
    }

    public final void initRenderer() {
        // The virtual view (type 5) gets no render-state controller, which changes how onPause and
        // onResume reach the engine.
        if (this.viewType != 5) {
            this.rendererHelper = new RenderStateController(this.mapView, this.mapEngine);
            MapGLRenderer render = this.mapView.getRenderer();
            if (render != null) {
                render.setStateController(this.rendererHelper);
            }

        }
    }

    public final MapViewHost createMapView(Context context) {
        if (this.viewType == 0) {
            return new MapSurfaceView(context);
        } else if (this.viewType == 4) {
            return new VulkanSurfaceView(context);
        } else if (this.viewType == 2) {
            // Returns null for the Surface type. The Surface constructor builds a MapViewWrapper
            // itself and never calls this method.
            return null;
        } else {
            // Types 1 and 3 and any unknown code fall through to a TextureView, while type 5 gets
            // an empty host.
            return this.viewType == 5 ? new EmptyMapView() : new TXTextureView(context);
        }
    }


    public final void applyHostEnv(Context context, TencentMapOptions mapOptions) {
        if (mapOptions != null) {
            this.configureHosts(context, mobileHost, hostEnv);
        }
    }

    /**
     * Starts from the manager's default URLs for this mobile flag and environment, then lets each
     * shell-config test switch replace one URL slot. Switches 0 and 1 replace slots 5 and 0 with
     * endpoints chosen by environment. Switches 2, 3 and 4 replace slots 1, 6 and 7 in every
     * environment. For example, a mobile host with switch 1 on gets slot 0 set to the mobile H5
     * endpoint.
     */
    public final void configureHosts(Context context, boolean isMobile, int hostEnv) {
        HostUrlManager.getInstance().initHost(isMobile, hostEnv);
        // Test hosts override the defaults when enabled in the shell config
        if (hostEnv == HostUrlType.OpenSDK_Online) {
            if (ShellConfig.isTestHost(0, context)) {
                HostUrlManager.getInstance().setHostUrl(5, "https://" + ServerEndpoints.testVectorEndpoint);
            }

            if (ShellConfig.isTestHost(1, context)) {
                HostUrlManager.getInstance().setHostUrl(0, "https://vector-test.example");
            }
        } else if (isMobile) {
            if (ShellConfig.isTestHost(0, context)) {
                HostUrlManager.getInstance().setHostUrl(5, "https://" + ServerEndpoints.h5TestBasemapEndpoint.getReforwardUrl());
            }

            if (ShellConfig.isTestHost(1, context)) {
                HostUrlManager.getInstance().setHostUrl(0, "https://" + ServerEndpoints.mobileH5Endpoint.getReforwardUrl());
            }
        } else {
            if (ShellConfig.isTestHost(0, context)) {
                HostUrlManager.getInstance().setHostUrl(5, "https://" + ServerEndpoints.carTestEndpoint.getReforwardUrl());
            }

            if (ShellConfig.isTestHost(1, context)) {
                HostUrlManager.getInstance().setHostUrl(0, "https://" + ServerEndpoints.carCjTestEndpoint.getReforwardUrl());
            }
        }

        if (ShellConfig.isTestHost(2, context)) {
            HostUrlManager.getInstance().setHostUrl(1, "https://" + ServerEndpoints.rttH5Endpoint.getReforwardUrl());
        }

        if (ShellConfig.isTestHost(3, context)) {
            HostUrlManager.getInstance().setHostUrl(6, "https://" + ServerEndpoints.closeRoadEndpoint.getReforwardUrl());
        }

        if (ShellConfig.isTestHost(4, context)) {
            HostUrlManager.getInstance().setHostUrl(7, "https://" + ServerEndpoints.scenicTmiEndpoint.getReforwardUrl());
        }

    }


    public void setMaskImageView(ImageView imageView) {
        // Only view type 3 takes a mask image; every other type ignores the call.
        if (this.viewType == 3) {
            this.mapView.setMaskImageView(imageView);
        }

    }

    public final void initAppKey(TencentMapOptions mapOptions) {
        if (mapOptions != null) {
            AppKeyConfig.setAppKey(mapOptions.getAppKey());
        }
    }

    /**
     * The order of steps matters. The engine manager becomes the render listener, the watchdog and
     * the engine receive the renderer, then initRenderer attaches the state controller. Only after
     * that are the touch dispatcher and gesture detector built on the engine's gesture handler.
     */
    public final void setupMap(final MapEngineController engineController) {
        this.mapView.setRenderListener(this.mapEngine);
        if (this.mapView.getGLHelper() != null) {
            this.mapView.getGLHelper().setRenderListener(this.mapEngine);
        }

        MapGLRenderer render = this.mapView.getRenderer();
        if (this.mapEngine != null) {
            this.mapEngine.bindRenderWatchDog(render);
        }
        engineController.setRenderer(render);
        MapEngineBridge settings = engineController.getMapSettings();
        settings.setIndentScaleOfPaddedRegion(0.05F, 0.05F);
        this.initRenderer();
        this.projectionHelper = new DualTouchDispatcher(engineController.getPoiManager(), null);
        // Touch input is scaled by the Vulkan surface scale for type 4, and by 1.0 for every other
        // type.
        this.touchHandler = new MapGestureDetector(this.projectionHelper, engineController.getDensity(), this.viewType == 4 ? VulkanSurfaceView.surfaceScale : 1.0F);
    }

    public void onWindowFocusChanged(boolean result) {
        this.mapView.onWindowFocusChanged(result);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (this.destroyed) {
            return false;
        } else {
            return this.touchHandler.onTouch(this.mapView.getView(), event);
        }
    }

    public final MapEngineController createEngine(Context context, TencentMapOptions options) {
        // Replaces the engine manager on each call and returns its primary engine. mapEngine has
        // to be set here before setupMap reads it.
        this.mapEngine = new MapEngineManager();
        return this.mapEngine.createEngine(context, options, this.viewType, this.initTime);
    }

    public String sendMessageToUnity(int msgType) {
        return this.mapView.onSendMessageToUnity(msgType);
    }

    public ArrayList<MapEngineController> getExtendMapViews() {
        return this.mapEngine != null ? this.mapEngine.getEngines() : null;
    }

    public final void applyQuality(TencentMapOptions options) {
        if (options != null) {
            // Quality 0 clears the static vector flag. Any other value leaves the flag as it was,
            // so once cleared it stays cleared for later engines.
            boolean isLowQulity = options.getQuality() == 0;
            if (isLowQulity) {
                MapEngineController.setVectorFlag(0);
            }

        }
    }

    public void setVisibility(int visibility) {
        // Acts only on a real change. Becoming visible also marks the engine visible and requests
        // a frame, while hiding changes only the view.
        if (this.mapView.getVisibility() != visibility) {
            this.mapView.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                this.mapEngine.setMapVisible(true);
                this.mapView.requestRender();
            }

        }
    }

    public final void initEngine(Context context, TencentMapOptions options) {
        // Quality is applied before createEngine, so the flag is set before any engine of this
        // holder is built.
        applyQuality(options);
        MapEngineController engineController = this.createEngine(context, options);
        if (options != null) {
            int screenCount = options.geExtendScreenCount();
            // Each extended screen adds one more engine with this holder's options, view type and
            // start time. setupMap is then wired to the primary engine only.
            if (screenCount > 0) {

                for (int i = 0; i < screenCount; i++) {
                    MapEngineController mapEngineController = new MapEngineController(context, options, this.viewType, this.initTime, null);
                    this.mapEngine.addEngine(mapEngineController);
                }

            }
        }
        this.setupMap(engineController);
    }

    public final void initHost(Context context, TencentMapOptions mapOptions) {
        testEnv = !mobileHost && ShellConfig.isTestHost(1, context);
        hostEnv = 0;
        if (mapOptions != null) {
            hostEnv = mapOptions.getHostEnv();
            // A host counts as mobile for Mobile_Test or Mobile_Online. testEnv is set only for
            // non-mobile hosts with shell-config switch 1 on.
            mobileHost = mapOptions.getHostEnv() == HostUrlType.Mobile_Test || mapOptions.getHostEnv() == HostUrlType.Mobile_Online;
            testEnv = !mobileHost && ShellConfig.isTestHost(1, context);
            this.configureHosts(context, mobileHost, hostEnv);
            // applyHostEnv calls configureHosts again with the static values just set, so the same
            // overrides are applied a second time.
            this.applyHostEnv(context, mapOptions);
        } else {
            // Without options, the environment is 0 and the mobile flag keeps whatever an earlier
            // holder left in the static field.
            this.configureHosts(context, mobileHost, 0);
        }

        TXLogUtil.logInfoWithTag("HostType", "host type" + hostEnv + ",mobile:" + mobileHost);
        this.destroyed = false;
        // A null or empty config path leaves the storage manager's current path unchanged.
        if (mapOptions != null && mapOptions.getConfigPath() != null && !mapOptions.getConfigPath().isEmpty()) {
            TXStorageManager.getInstance().setCfgPath(mapOptions.getConfigPath());
        }

        TXStorageManager.getInstance().checkToInitPath(context);
        this.initAppKey(mapOptions);
        TXInstanceManager.getInstance().acquire(context, mapOptions);
    }

    public String getMapTypeName(int type) {
        switch (type) {
            case 0:
                return "GLSurfaceView";
            case 1:
                return "TextureView";
            case 2:
                return "Surface";
            case 3:
                return "Unity";
            case 4:
                return "VulkanSurfaceView";
            case 5:
                return "VirtualView";
            default:
                return "Unknown";
        }
    }

    /**
     * Only a Surface host has a GL thread of its own to stop.
     */
    public void onStop() {
        if (this.mapView.getSurface() != null) {
            this.mapView.getSurface().onStop();
        }
    }

    /**
     * Asks every engine of this host to drop what it can.
     */
    public void onLowMemory() {
        for (MapEngineController engine : this.mapEngine.getEngines()) {
            TXMapJni.nativeMapMemoryWarning(engine.getEngineNativeHandle());
        }
    }

    public MapEngineController getMap() {
        return this.mapEngine.getEngine();
    }

    public GLSurface getSurface() {
        return this.mapView.getSurface();
    }

    public View getView() {
        return this.mapView.getView();
    }

    /**
     * Wraps a caller-supplied Surface of the given size, so the view type is fixed at 2 and
     * createMapView is not used. mapOptions must be non-null whenever the wrapper has a renderer,
     * because its clear colour is read directly.
     */
    public MapHolder(Context context, Surface surface, int width, int height, TencentMapOptions mapOptions) {
        this.destroyed = true;
        this.context = context;
        this.initTime = 0L;
        this.mapOptions = mapOptions;
        this.initTime = System.currentTimeMillis();
        this.initHost(context, mapOptions);
        // Set after initHost and before initEngine, which passes the type to every engine it
        // creates.
        this.viewType = 2;
        this.mapView = new MapViewWrapper(context, surface, width, height);
        this.initEngine(context, mapOptions);
        if (this.mapView.getRenderer() != null) {
            this.mapView.getRenderer().setClearColor(mapOptions.getCreateSurfaceBackgroundColor());
        }

        ServiceLocator.getInstance(this.mapView.getContext()).resume();
    }

    public MapEngineController getOverviewMap() {
        if (this.mapEngine != null) {
            // Lazily create the overview engine on first request
            if (this.mapEngine.getOverviewEngine() == null && this.context != null && this.mapOptions != null && this.mapOptions.getOverviewEnabled() && this.viewType != 4) {
                long startTime = System.currentTimeMillis();
                MapEngineController engine = new MapEngineController(this.context, this.mapOptions, this.viewType, startTime, null);
                MapEngineBridge settings = engine.getMapSettings();
                // Overview settings are applied before the engine is registered with the manager:
                // minimum scale level 10, CameraMaxZalneVan 50, a zero-size viewport, a hidden
                // locator and map id 1.
                settings.setMinScaleLevel(10);
                settings.setFloatProperty(MapEnum.MapFloatProperty.CameraMaxZalneVan, 50.0F);
                settings.setViewport(0, 0, 0, 0, true);
                engine.enableOverview();
                NativeLocator layerManager = engine.getLayerManager();
                layerManager.setLocatorVisible(false);
                settings.setMapId(1);
                this.mapEngine.setOverviewEngine(engine);
                // The overview engine shares the main view's renderer. Its gesture handler becomes
                // the touch dispatcher's second listener, so projectionHelper must already exist
                // from setupMap.
                engine.setRenderer(this.mapView.getRenderer());
                MapGestureHandler poiManager = engine.getPoiManager();

                projectionHelper.setSecondListener(poiManager);
                TXLogUtil.logInfo("[MAPINITTIME] NewEngine_overview_0:" + (System.currentTimeMillis() - startTime) + "ms");
            }

            return this.mapEngine.getOverviewEngine();
        } else {
            return null;
        }
    }

}
