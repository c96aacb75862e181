/*
 * Wraps one MapEngineController and exposes the map's controllers and settings through it. The
 * constructor builds two controller managers over the same engine, and most getters simply
 * delegate to one of them. The engine reference is the shared state: destroy() clears it, and
 * after that the null-guarded methods do nothing, while the controller getters keep returning what
 * the managers hold. Projection and UiSettings are created lazily on first request and cached.
 * initOptions applies a TencentMapOptions to camera, style, ground colour, compass and skybox in
 * that order, and the static methods configure process-wide logging and capture independently of
 * any instance.
 */
package com.tencent.mapsdk2.api;

import com.tencent.mapsdk2.api.controllers.AnimationController;
import com.tencent.mapsdk2.api.controllers.CameraController;
import com.tencent.mapsdk2.api.controllers.GestureController;
import com.tencent.mapsdk2.api.controllers.MapRenderController;
import com.tencent.mapsdk2.api.controllers.MapStatusController;
import com.tencent.mapsdk2.api.controllers.OneMapController;
import com.tencent.mapsdk2.api.controllers.OverlayController;
import com.tencent.mapsdk2.api.controllers.SkinController;
import com.tencent.mapsdk2.api.controllers.SkyBoxController;
import com.tencent.mapsdk2.api.controllers.StyleController;
import com.tencent.mapsdk2.api.controllers.StylizationController;
import com.tencent.mapsdk2.api.controllers.interfaces.IControllerManager;
import com.tencent.mapsdk2.api.controllers.interfaces.ILayerControllerManager;
import com.tencent.mapsdk2.api.controllers.layers.ArrowController;
import com.tencent.mapsdk2.api.controllers.layers.BuildingController;
import com.tencent.mapsdk2.api.controllers.layers.CustomTileController;
import com.tencent.mapsdk2.api.controllers.layers.DataFeatureController;
import com.tencent.mapsdk2.api.controllers.layers.DynamicPoiController;
import com.tencent.mapsdk2.api.controllers.layers.IndoorController;
import com.tencent.mapsdk2.api.controllers.layers.RoadClosureController;
import com.tencent.mapsdk2.api.controllers.layers.RouteNameController;
import com.tencent.mapsdk2.api.controllers.layers.ScanController;
import com.tencent.mapsdk2.api.controllers.layers.TerrainController;
import com.tencent.mapsdk2.api.controllers.layers.TileController;
import com.tencent.mapsdk2.api.listeners.callbacks.ILogCallback;
import com.tencent.mapsdk2.api.listeners.callbacks.IReadFileCallback;
import com.tencent.mapsdk2.api.listeners.callbacks.ITaskCallback;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.api.utils.ScaleTranslator;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.internal.util.log.MarsLogger;
import com.tencent.mapsdk2.jni.TXCoreJni;
import com.tencent.pangu.plog.LoggerConfig;
import com.tencent.txmapsdk.SdkInfoHelper;
import com.tencent.txmapsdk.LayerControllerManagerImpl;
import com.tencent.txmapsdk.EglFactory;
import com.tencent.txmapsdk.HashUtils;
import com.tencent.txmapsdk.MapEngineController;
import com.tencent.txmapsdk.ControllerManager;

public class TencentMap {

    /**
     * Set only by the constructor and cleared by destroy(); every guarded method tests it for null
     * before touching the engine.
     */
    private MapEngineController mMapEngine;

    /**
     * Built once in the constructor and never reset, so controller getters still return its
     * controllers after destroy().
     */
    private IControllerManager mControllerMgr;

    /**
     * Layer-level controllers (arrow, building, tile, indoor and so on) come from here rather than
     * from mControllerMgr.
     */
    private ILayerControllerManager mLayerCtlMgr;

    private static final String TAG = "[TencentMap]";

    public TencentMap(MapEngineController mapEngine) {
        mMapEngine = mapEngine;

        mControllerMgr = new ControllerManager(mMapEngine);
        mLayerCtlMgr = new LayerControllerManagerImpl(mMapEngine);
    }

    /**
     * Only the reference is dropped here; the engine itself is not released by this method. Later
     * calls to getEngineHandle will throw NullPointerException, while guarded methods quietly do
     * nothing.
     */
    public synchronized void destroy() {
        mMapEngine = null;
    }

    /**
     * No null check here, so callers must test mMapEngine first, as getMapHandle does.
     */
    private long getEngineHandle() {
        return mMapEngine.getEngineNativeHandle();
    }

    public void initEngineCfgBySDK(String mapConfig) {
        if (mMapEngine != null) {
            mMapEngine.getEngine().initEngineConfig(mapConfig);
        }
    }

    public boolean setFileCacheDays(int styleKeepDays, int trafficKeepDays) {
        return true;
    }

    public void getFileCacheDays(Integer styleKeepDays, Integer trafficKeepDays) {
    }

    public void setCustomServerUrl(String url, int serverType) {
        if (mMapEngine != null) {
            MarsLogger.getInstance().logDebug("setCustomServerUrl: " + url + ", type:" + serverType);
            mMapEngine.setCustomUrlWithType(url, serverType, true);
        }
    }

    /**
     * The callback is registered with the animation manager before startTask runs, so it is
     * already in place when the task begins; the result of startTask is returned as is. Returns
     * false without registering anything when the engine is gone or the callback is null.
     */
    public boolean startMapTask(int taskType, ITaskCallback task) {
        if (mMapEngine != null && task != null) {
            boolean isOk;
            TXLogUtil.logInfoWithTag("MapTask", "type:" + taskType + ",cbk:" + task);
            mMapEngine.getAnimationManager().addMapTaskCallback(taskType, task);
            isOk = mMapEngine.getMapSettings().startTask(taskType);

            return isOk;
        }

        return false;
    }

    public void setReBuildMeshOnlyTree(boolean enable) {
        if (mMapEngine != null) {
            TXLogUtil.logErrorWithTag("setReBuildMeshOnlyTree", "setReBuildMeshOnlyTree: %d" + enable);
            // The boolean is sent to engine parameter 21 as 1 or 0.
            mMapEngine.getMapSettings().setPipe(21, enable ? 1 : 0);
        }
    }

    public void setFrameTriangleDrawLimit(int Limit) {
        // Like its neighbours this does nothing once the engine is destroyed. The limit is passed
        // through to engine parameter 12 without validation.
        if (mMapEngine != null) {
            mMapEngine.getMapSettings().setPipe(12, Limit);
        }
    }

    public AnimationController getAnimationController() {
        return mControllerMgr.getAnimationController();
    }

    public ArrowController getArrowController() {
        return mLayerCtlMgr.getArrowController();
    }

    public BuildingController getBuildingController() {
        return mLayerCtlMgr.getBuildingController();
    }

    public CameraController getCameraController() {
        return mControllerMgr.getCameraController();
    }

    public MapEngineController getMapEngine() {
        return mMapEngine;
    }

    public GestureController getGestureController() {
        return mControllerMgr.getGestureController();
    }

    public CustomTileController getCustomTileController() {
        return mLayerCtlMgr.getCustomTileController();
    }

    public DynamicPoiController getDynamicPoiController() {
        return mLayerCtlMgr.getDynamicPoiController();
    }

    public IndoorController getIndoorController() {
        return mLayerCtlMgr.getIndoorController();
    }

    public MapRenderController getMapRenderController() {
        return mControllerMgr.getMapRenderController();
    }

    public MapStatusController getMapStatusController() {
        return mControllerMgr.getMapStatusController();
    }

    public OneMapController getOneMapController() {
        return mControllerMgr.getOneMapController();
    }

    public OverlayController getOverlayController() {
        return mControllerMgr.getOverlayController();
    }

    /**
     * Created on the first getProjection call and bound to whatever engine reference was current
     * then; it is not rebuilt after destroy().
     */
    private Projection mProjection;

    public Projection getProjection() {
        if (mProjection == null) {
            mProjection = new Projection(mMapEngine);
        }
        return mProjection;
    }

    public TerrainController getTerrainController() {
        return mLayerCtlMgr.getTerrainController();
    }

    public TileController getTileController() {
        return mLayerCtlMgr.getTileController();
    }

    public RoadClosureController getRoadClosureController() {
        return mLayerCtlMgr.getRoadClosureController();
    }

    public RouteNameController getRouteNameController() {
        return mLayerCtlMgr.getRouteNameController();
    }

    public SkyBoxController getSkyBoxController() {
        return mControllerMgr.getSkyBoxController();
    }

    public StyleController getStyleController() {
        return mControllerMgr.getStyleController();
    }

    public DataFeatureController getFeatureTypeController() {
        return mLayerCtlMgr.getFeatureTypeController();
    }

    public ScanController getScanController() {
        return mLayerCtlMgr.getScanController();
    }

    public SkinController getSkinController() {
        return mControllerMgr.getSkinController();
    }

    public StylizationController getStylizationController() {
        return mControllerMgr.getStylizationController();
    }

    /**
     * Lazily created like mProjection and kept for the life of this object, so every caller shares
     * one UiSettings.
     */
    private UiSettings mUiSetting;

    public UiSettings getUiSettings() {
        if (null == mUiSetting) {
            mUiSetting = new UiSettings(mMapEngine);
        }
        return mUiSetting;
    }

    public ScaleTranslator getScaleTranslator() {
        return mControllerMgr.getScaleTranslator();
    }

    public Locator getLocator() {
        // After destroy() this returns null rather than throwing, so callers must handle a null
        // Locator.
        if (mMapEngine == null) {
            return null;
        }
        return mMapEngine.getLayerManager().getLocator();
    }

    /**
     * Returns 0 after destroy(). Otherwise the value is the native engine handle.
     */
    public long getMapHandle() {
        if (null == mMapEngine) return 0L;
        return getEngineHandle();
    }

    /**
     * Null options are ignored. When a camera is present, its four values are applied one by one,
     * each with a null second argument. Style indexes 0 to 19 pass through and anything else
     * becomes 0: the options default of -1 gives style 0, 7 gives 7, and 25 gives 0.
     */
    public void initOptions(TencentMapOptions options) {
        if (null == options) {
            return;
        }
        CameraPosition camera = options.getCameraPosition();
        if (null != camera) {
            getCameraController().setCenter(camera.getCenter(), null);
            getCameraController().setScale(camera.getScale(), null);
            getCameraController().setRotateAngle(camera.getRotateAngle(), null);
            getCameraController().setZalneVan(camera.getZalneVan(), null);
        }

        if (options.getMapStyle() >= 0 && options.getMapStyle() <= 19) {
            getStyleController().setMapStyle(options.getMapStyle(), false, 0);
        } else {
            getStyleController().setMapStyle(0, false, 0);
        }

        int groundColor = options.getGroundColorForDefault();
        // A ground colour of 0 is treated as "not set", and it is the options default, so the
        // render controller is only called for a non-zero colour.
        if (groundColor != 0) {
            getMapRenderController().setGroundColorForDefault(options.getGroundColorForDefault());
        }

        boolean hasCompass = options.getCompassEnabled();
        // The compass flag is always applied, so a default options object explicitly turns the
        // compass off.
        getUiSettings().setCompassEnabled(hasCompass);

        getSkyBoxController().switchSkyBox(options.getSkyboxType());
    }

    /**
     * These values match TencentMapOptions.QUALITY_LOW and QUALITY_NORMAL.
     */
    public static final int QUALITY_LOW = 0;
    public static final int QUALITY_NORMAL = 1;

    /**
     * This and the following static methods act on the native layer or global loggers and need no
     * TencentMap instance.
     */
    public static void enablePerformanceLog(boolean enabled) {
        TXCoreJni.nativeEnablePerformanceLog(enabled);
    }

    public static void enableScreenCapture(boolean enable) {
        EglFactory.enableScreenCapture(enable);
    }

    public static String getEncryptedQImei() {
        return HashUtils.encodeXorHex(SdkInfoHelper.getQImei());
    }

    public static LoggerConfig getLoggerConfig() {
        return TXCoreJni.nativeGetLoggerConfig();
    }

    public static void initLogger(String logPath, int maxNum, int maxSize) {
        TXCoreJni.nativeInitLogger(logPath, maxNum, maxSize);
    }

    public static void setLogHandler(ILogCallback logHandler) {
        MarsLogger.getInstance().setLogCallback(logHandler);
    }

    /**
     * Ignored once the engine has been destroyed.
     */
    public void setReadFileCallback(IReadFileCallback fileCallback) {
        if (mMapEngine != null) {
            mMapEngine.setReadFileCallback(fileCallback);
        }
    }
}
