package app.mapview;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.tencent.mapsdk2.api.MapSurface;
import com.tencent.mapsdk2.api.MapView;
import com.tencent.mapsdk2.api.TencentMap;
import com.tencent.mapsdk2.api.controllers.OutdoorParkingRenderOptions;
import com.tencent.mapsdk2.api.controllers.OutdoorParkingTarget;
import com.tencent.mapsdk2.api.controllers.layers.IndoorController;
import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener;
import com.tencent.mapsdk2.api.listeners.overlay.ILocatorModel3DParseResultListener;
import com.tencent.mapsdk2.api.models.data.LaneTransparentParam;
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.mapsdk2.api.models.enums.PoiOcclusionInfo;
import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.bean.config.HdAutoScaleConfigInfo;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.navibiz.partner.kit.KitDataManager;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.MiniAppHelper;
import com.tencent.pangu.mapbase.CloudConfig;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.listener.IDrawBubbleCallback;
import com.tencent.pangu.fendaren.api.resource.AnimationResource;
import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileLayerOption;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.tsdm.map.IOperatorCreateResultCallback;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.util.AppUtils2;
import app.debug.NaviState;
import app.debug2.MapPropertyConfigManager;
import app.config.files.HdParamConfig;
import app.device3.ScreenAdapter2;
import app.fenriza.CameraListenerHolder;
import app.carmap.CarMapLayerManager;
import navi.layerconfig.IndoorGuideLineConfig;
import layer.config.RecommendLineLayerConfig;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class TxMapView implements MapView2, MapMarkerHost {

    private static final String TAG = "TxMapView";
    public final Context context;
    public MapView mapView;
    public TencentMap tencentMap;

    public int locatorUpdateTime = 1000;
    public int locatorUpdateDistance;
    public int locatorType = -1;

    public int displayMode;

    public float cameraScale;

    public int surfaceType = 0;

    public PointF lastAnchorPoint;

    public float locatorScale;
    public boolean is2D;
    /**
     * Atomic so the compass state can be read and set from more than one thread.
     */
    public AtomicBoolean compassVisible = new AtomicBoolean(true);

    public boolean activityMapVisible = false;

    public final boolean hdEnabled;
    public boolean enableFlag;
    public boolean flowLightEnabled;
    public boolean guideLineEnabled;

    public MapSurface mapSurface;
    public MapPresenter bizController;

    public SceneMap sceneMap;
    public NaviState adHelper;
    public IMapViewOperator mapViewOperator;

    /**
     * Bubbles are built with locatorScale as it is at callback time, so a later setLocatorScale
     * affects bubbles drawn after it.
     */
    public final IDrawBubbleCallback bubbleCallback = new IDrawBubbleCallback() {
        @Override
        public MapResourceContentDescriptor drawBubble(BubbleDrawDescriptor descriptor) {
            return BubbleDrawer.createBubbleDescriptor(descriptor, locatorScale);
        }

        @Override
        public ArrayList<AnimationResource> onAnimationResource(ArrayList<BubbleDrawDescriptor> animationResourcesDescriptor) {
            // A null or empty descriptor list is logged and yields null instead of an empty list.
            if (animationResourcesDescriptor != null && !animationResourcesDescriptor.isEmpty()) {
                return BubbleDrawer.buildAnimationResources(animationResourcesDescriptor, locatorScale);
            } else {
                TLog.e(TAG, "onAnimationResource bubbleDrawDescriptors is null or empty");
                return null;
            }
        }
    };
    /**
     * Atomic because it is read from the model parse callback.
     */
    public AtomicBoolean initFlag = new AtomicBoolean(false);

    public TxMapView(@NonNull Context context, @NonNull MapView mapView) {
        this(context, mapView, "MainMap");
    }

    public CarMapLayerManager layerConfigManager;

    /**
     * Every 3D model parse result reapplies the map status with the current value of initFlag and
     * true as the second flag. The result code is only logged.
     */
    public final ILocatorModel3DParseResultListener modelParseListener = new ILocatorModel3DParseResultListener() {
        @Override
        public void onMapModel3DParseResult(String s, int i, int i1) {
            TLog.d(TAG, "resName " + s + ", ret " + i1);
            applyMapStatus(TxMapView.this, getInitFlag(TxMapView.this).get(), true);
        }
    };

    public MapTileLayerOption dataTileLayerOption;
    public MapTileLayerOption tileLayerOption;

    public static HdAutoScaleConfigInfo getMagicScaleJson() {
        // Orientation picks the landscape or vertical source. It is read again in the fallback, so
        // the fallback follows the orientation at the moment of failure.
        String fenriZaJsonStr = ScreenAdapter2.isLandscape() ? getHdHorizonAutoScaleJson() : getHdVerticalAutoScaleJson();
        HdAutoScaleConfigInfo configInfo;
        try {
            // If parsing throws, the built-in HD auto scale config for the current orientation is
            // used.
            configInfo = GsonUtils.fromJson(fenriZaJsonStr,
                HdAutoScaleConfigInfo.class);
        } catch (Exception e) {
            configInfo =
                ScreenAdapter2.isLandscape() ? HdAutoScaleConfigInfo.getLandScapeHdAutoScaleConfig() :
                    HdAutoScaleConfigInfo.getVerticalHdAutoScaleConfig();
        }
        return configInfo;
    }

    public static String getMagicScaleJson2() {
        // The satellite JSON is used only when the satellite debug switch is on and the navi mode
        // feature equals 2. Otherwise the normal magic scale JSON for the orientation is returned.
        if (AppUtils2.isSatelliteDebugOn() && SettingManager.NaviSettings.getNaviModeFeature() == 2) {
            return ScreenAdapter2.isLandscape() ? getSatelliteHorizonJson() : getSatelliteVerticalJson();
        }
        return ScreenAdapter2.isLandscape() ? getMagicScaleHorizonJson2() : getMagicScaleVerticalJson2();
    }

    public static String getHdHorizonAutoScaleJson() {
        // Lookup order is cloud config, then the magic camera cache, then the asset file, using
        // the same file name for cache and asset. An empty or null string counts as missing at
        // each step. The asset result is returned as is, even when empty.
        String fenriZaJsonStr = CloudConfig.getInstance().getAutoScaleConfig().getHdHorizonAutoScale();
        if (TextUtils.isEmpty(fenriZaJsonStr)) {
            fenriZaJsonStr = KitDataManager.getInstance().getFenriZaCache("key_magic_camera_landscape_all_ad.json");
            if (TextUtils.isEmpty(fenriZaJsonStr)) {
                fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets("key_magic_camera_landscape_all_ad.json");
            }
        }
        return fenriZaJsonStr;
    }

    public static String getMagicScaleHorizonJson2() {
        String fenriZaJsonStr;
        // The lane obstacle variant takes priority over the property mode. Property mode 3 selects
        // the full set, and any other mode selects the low set.
        if (isShowLaneObstacles()) {
            fenriZaJsonStr = CloudConfig.getInstance().getMagicScaleConfig().getMagicScaleSrHorizonScaleJson();
            if (TextUtils.isEmpty(fenriZaJsonStr)) {
                TLog.e(TAG, "getMagicScaleHorizonJson is null");
                fenriZaJsonStr = KitDataManager.getInstance().getFenriZaCache("key_magic_camera_landscape_all_obs.json");
                if (TextUtils.isEmpty(fenriZaJsonStr)) {
                    fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets(
                        "key_magic_camera_landscape_all_obs.json");
                }
            }
        } else if (getMapPropertyMode() == 3) {
            fenriZaJsonStr = CloudConfig.getInstance().getMagicScaleConfig().getMagicScaleHorizonJson();
            if (TextUtils.isEmpty(fenriZaJsonStr)) {
                TLog.e(TAG, "getMagicScaleHorizonJson is null");
                fenriZaJsonStr = KitDataManager.getInstance().getFenriZaCache("key_magic_camera_landscape_all.json");
                if (TextUtils.isEmpty(fenriZaJsonStr)) {
                    fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets("key_magic_camera_landscape_all.json");
                }
            }
        } else {
            fenriZaJsonStr = CloudConfig.getInstance().getMagicScaleConfig().getMagicScaleHorizonLowJson();
            if (TextUtils.isEmpty(fenriZaJsonStr)) {
                TLog.e(TAG, "getMagicScaleHorizonLowJson is null");
                fenriZaJsonStr =
                    KitDataManager.getInstance().getFenriZaCache("key_magic_camera_landscape_all_low.json");
                if (TextUtils.isEmpty(fenriZaJsonStr)) {
                    fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets(
                        "key_magic_camera_landscape_all_low.json");
                }
            }
        }
        return fenriZaJsonStr;
    }

    public static String getSatelliteHorizonJson() {
        // Satellite JSON has no cloud source. Only the cache, then the assets, are tried.
        String fenriZaJsonStr = KitDataManager.getInstance().getFenriZaCache("key_magic_camera_landscape_satellite_all.json");
        if (TextUtils.isEmpty(fenriZaJsonStr)) {
            fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets(
                "key_magic_camera_landscape_satellite_all.json");
        }
        return fenriZaJsonStr;
    }

    public static String getHdVerticalAutoScaleJson() {
        String fenriZaJsonStr = CloudConfig.getInstance().getAutoScaleConfig().getHdVerticalAutoScale();
        if (TextUtils.isEmpty(fenriZaJsonStr)) {
            fenriZaJsonStr = KitDataManager.getInstance().getFenriZaCache("key_magic_camera_vertical_all_ad.json");
            if (TextUtils.isEmpty(fenriZaJsonStr)) {
                fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets("key_magic_camera_vertical_all_ad.json");
            }
        }
        return fenriZaJsonStr;
    }

    public static String getMagicScaleVerticalJson2() {
        String fenriZaJsonStr;
        // Same priority as the landscape lookup: the obstacle variant first, then mode 3 for the
        // full set, otherwise the low set.
        if (isShowLaneObstacles()) {
            fenriZaJsonStr = CloudConfig.getInstance().getMagicScaleConfig().getMagicScaleSrVerticalScaleJson();
            if (TextUtils.isEmpty(fenriZaJsonStr)) {
                TLog.e(TAG, "getMagicScaleHorizonJson is null");
                fenriZaJsonStr = KitDataManager.getInstance().getFenriZaCache("key_magic_camera_vertical_all_obs.json");
                if (TextUtils.isEmpty(fenriZaJsonStr)) {
                    fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets("key_magic_camera_vertical_all_obs.json");
                }
            }
        } else if (getMapPropertyMode() == 3) {
            fenriZaJsonStr = CloudConfig.getInstance().getMagicScaleConfig().getMagicScaleVerticalJson();
            if (TextUtils.isEmpty(fenriZaJsonStr)) {
                TLog.e(TAG, "getMagicScaleVerticalJson is null");
                fenriZaJsonStr = KitDataManager.getInstance().getFenriZaCache("key_magic_camera_vertical_all.json");
                if (TextUtils.isEmpty(fenriZaJsonStr)) {
                    fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets("key_magic_camera_vertical_all.json");
                }
            }
        } else {
            fenriZaJsonStr = CloudConfig.getInstance().getMagicScaleConfig().getMagicScaleVerticalLowJson();
            if (TextUtils.isEmpty(fenriZaJsonStr)) {
                TLog.e(TAG, "getMagicScaleVerticalLowJson is null");
                fenriZaJsonStr =
                    KitDataManager.getInstance().getFenriZaCache("key_magic_camera_vertical_all_low.json");
                if (TextUtils.isEmpty(fenriZaJsonStr)) {
                    fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets(
                        "key_magic_camera_vertical_all_low.json");
                }
            }
        }
        return fenriZaJsonStr;
    }

    public static String getSatelliteVerticalJson() {
        String fenriZaJsonStr = KitDataManager.getInstance().getFenriZaCache("key_magic_camera_vertical_satellite_all.json");
        if (TextUtils.isEmpty(fenriZaJsonStr)) {
            fenriZaJsonStr = KitDataManager.getInstance().loadFenriZaFromAssets(
                "key_magic_camera_vertical_satellite_all.json");
        }
        return fenriZaJsonStr;
    }

    public static boolean isShowLaneObstacles() {
        // The stored preference is read only when the feature config allows obstacles. Otherwise
        // this returns false whatever the preference holds, and the preference defaults to false
        // when unset.
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isPeopleDriveShowObstacles()) {
            return (Boolean) LocalDataStoreUtils.getSP(
                AppUtils2.getAppContext(), "key_show_lanelevel_obstacles", Boolean.class, Boolean.FALSE);
        }
        return false;
    }

    /**
     * Every step runs inside one catch of Throwable. A failure at any step is logged, and the
     * steps after it are skipped, so the map keeps whatever setup had already been applied.
     */
    private void initMapViewAsync(Runnable runnable, MapStatusConfigInfo mapStatusConfigInfo) {
        try {
            // onResume runs before the caller's runnable, and initAll(false) runs after it.
            onResume();
            runnable.run();
            initAll(false);
            setShowDebugInfoOnMap(SettingManager.DebugConfigSettings.isShowDebugInfoOnMap());
            isToolViewHit(SettingManager.DebugConfigSettings.getBaseMapCacheForward(),
                SettingManager.DebugConfigSettings.getBaseMapCacheBack());

            if (sceneMap != null && sceneMap.getNewEnergyController() != null) {
                sceneMap.getNewEnergyController().initChargingStationInDriving();
            }

            AppPerformanceConfig appPerformanceConfig = (AppPerformanceConfig) EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class);
            // Whether indoor buildings are visible comes from the feature performance section of
            // the app performance config.
            sceneMap.getIndoorLayerController().init(appPerformanceConfig.getFeaturePerformance().isEnableIndoorBuildingVisible());
            updateLocatorAnimation(true, true);
            // The map scale is set from the status config's locatorMaxSkew value.
            setMapScale(mapStatusConfigInfo.locatorMaxSkew);
            if (getMapStatusController() != null) {
                getMapStatusController().setAutoAdjustSkewEnabled(true);
            }

            getUiSettings().setGestureMode(2, 2);
            applyRouteArrowStyle();
            setNightMode(true, false);
            setRoadLayerVisible(true, false);
            setRouteNameVisible(false);
            // Day mode follows whether the current scene is HD, and it is applied after night mode
            // and the road layer have been set.
            boolean isHdScene = sceneMap.getMapSDHDController().isHdScene();
            TLog.e(TAG, "initMapView mTxMapView.getStyleController().isHdScene():" +
                isHdScene);
            setDayMode(isHdScene);
            switchMapAntialias(SettingManager.MapDisplaySettings.getBasemapAntialiasType(),
                SettingManager.MapDisplaySettings.getBasemapAntialiasQuality());
            setLaneVisible(SettingManager.LayerSettings.isModeLayer());
            // Map padding is changed only while the dynamic frame debug switch is on. It takes max
            // frame, difference frame and rate frame, in that order.
            if (SettingManager.DebugConfigSettings.isDynamicFrame()) {
                setMapPadding(SettingManager.DebugConfigSettings.getDynamicMaxFrame(),
                    SettingManager.DebugConfigSettings.getDynamicDifferenceFrame(),
                    SettingManager.DebugConfigSettings.getDynamicRateFrame());
            }

            updateLayerConfigUnderHd();

            // The camera listener is registered only after the layer and display settings above
            // have been applied.
            CameraListenerHolder.getInstance().setListener(this);
            setLevelLock(3, SettingManager.DebugConfigSettings.isFendaRenScaleDebugInfo());
            initResource();

            // The magic scale JSON chosen for the current orientation and mode is what gets passed
            // here.
            setCityName(getMagicScaleJson2());
            applyJunctionColorStyles();
        } catch (Throwable throwable) {
            TLog.e(TAG, "asyncInitMapView runHighPriorityTask exception: ", throwable);
        }
    }

    public static void logCreatedResult(IOperatorCreateResultCallback.ResultInfo resultInfo) {
        TLog.e(TAG, "onCreatedResult info=" + resultInfo);
    }

    public static int getMapPropertyMode() {
        // Property mode is read fresh from the app performance config on every call.
        AppPerformanceConfig appPerformanceConfig = (AppPerformanceConfig) EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class);
        return appPerformanceConfig.getMapPropertyMode();
    }

    public static void logCreatedResultInfo(IOperatorCreateResultCallback.ResultInfo info) {
        TLog.e(TAG, "onCreatedResult info=" + info);
    }

    public static float getLocatorScale(TxMapView navi2MapView) {
        return navi2MapView.locatorScale;
    }

    public static AtomicBoolean getInitFlag(TxMapView navi2MapView) {
        return navi2MapView.initFlag;
    }

    /**
     * Forwards both flags to updateMapStatus in the same order.
     */
    public static void applyMapStatus(TxMapView navi2MapView, boolean b, boolean b1) {
        navi2MapView.updateMapStatus(b, b1);
    }

    /**
     * Forwards the flag to initAll.
     */
    public static void applySceneFlag(TxMapView navi2MapView, boolean b) {
        navi2MapView.initAll(b);
    }

    public static MapPresenter getStyleController2(TxMapView navi2MapView) {
        return navi2MapView.bizController;
    }

    public static boolean isInitialized(TxMapView navi2MapView) {
        return navi2MapView.initialized;
    }

    public static void callUpdateScreenBottomDistance(TxMapView navi2MapView) {
        navi2MapView.updateScreenBottomDistance();
    }

    public boolean initialized = false;

    /**
     * The accident layer is only switched on here, and only while the HD RTT setting is enabled.
     * With the setting off, nothing is changed.
     */
    public final void updateAccidentAreaLayer() {
        boolean enableAccidentScene = SettingManager.NaviSettings.isHdRttEnable();
        TLog.d(TAG, "[updateGuideArea] enableAccidentScene: " + enableAccidentScene);
        if (enableAccidentScene) {
            MapLayerConfig.LayerBaseConfig routeAccidentConfig = (MapLayerConfig.RouteAccidentConfig) layerConfigManager.getLayerConfigByType(128);
            // If no config exists for that layer type, the layer step is skipped, but the HD
            // parameter values are still logged.
            if (routeAccidentConfig != null) {
                routeAccidentConfig.enabled = true;
                routeAccidentConfig.visible = true;
                layerConfigManager.applyLayerConfig(routeAccidentConfig);
            }
            HdParamConfig hdConfig = HdParamConfig.getInstance();
            TLog.d(TAG,
                "[updateGuideArea] distanceShow: " + hdConfig.distanceShow
                    + "; distanceHide: " + hdConfig.viewOffsetY
                    + "; modelShowMinOneLaneWidth: " + hdConfig.lineStrokeMin
                    + "; modelShowMinDis: " + hdConfig.lineStrokeWidth);
        }
    }

    @Override
    public void setTrafficEnabled2(boolean enabled) {
        TLog.d(TAG, "setBillBoardAndClickEnable:" + enabled);
        getBuildingController().setBuildingUnitVisible(3, enabled);
        getBuildingController().setBuildingUnitVisible(5, enabled);
        getUiSettings().setTap3DEnable(enabled);
    }

    @Override
    public float getRotation() {
        // The stored size is used only when the cruise SD locator size option is enabled.
        // Otherwise, or when nothing is stored, the value is 22.
        if (adHelper != null && adHelper.isCruiseSdLocatorSizeEnabled()) {
            return (Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_cruise_sd", Float.class, 22f);
        }
        return 22f;
    }

    public final void updatePoiFeatures() {
        // Both POI features follow the mini app open state, so they are always enabled or disabled
        // together.
        mapViewOperator.getCarMapViewManager().k().setFeatureEnable(MapEnum.MapFeature.PoiCorner,
            MiniAppHelper.getInstance().isOpenMiniApp());
        mapViewOperator.getCarMapViewManager().k().setFeatureEnable(MapEnum.MapFeature.AppPoiRich,
            MiniAppHelper.getInstance().isOpenMiniApp());
    }

    public void setLocatorScale(float scaleSize) {
        locatorScale = scaleSize;
    }

    public IndoorController getIndoorController() {
        return mapViewOperator
            .getCarMapViewManager()
            .j();
    }

    public final void updateIndoorGuideLine() {
        // A fresh default indoor guide line config is applied on every call. Nothing from an
        // earlier call is kept.
        IndoorGuideLineConfig indoorGuideLineLayerConfig = new IndoorGuideLineConfig();
        TLog.d(TAG, "IndoorGuideLineLayerConfig:" + indoorGuideLineLayerConfig.layersString());
        layerConfigManager.applyMapLayerJson(indoorGuideLineLayerConfig.layersString());
    }


    @Override
    public void setLabelVisible(boolean enabled) {
        TLog.d(TAG, "OutdoorLight:" + enabled);
        mapViewOperator.getCarMapViewManager().k()
            .setFeatureEnable(MapEnum.MapFeature.Lighting, enabled);
    }

    @Override
    public void clearOverlays() {
        TLog.d(TAG, "hideRoadClosure");
        if (getMapStatusController() != null) {
            getMapStatusController().setRoadClosureEnabled(false);
        }
    }

    public final void updateHdObstacleLayer() {
        // Nothing is applied when no config exists for this layer type. Otherwise the layer shows
        // from level 19 to 23 with a mix ratio of 0.5.
        MapLayerConfig.HDObstacleLayerConfig obstacleLayerConfig = (MapLayerConfig.HDObstacleLayerConfig) layerConfigManager.getLayerConfigByType(119);
        if (obstacleLayerConfig != null) {
            obstacleLayerConfig.mixRatio = 0.5F;
            obstacleLayerConfig.minDisplayLevel = 19;
            obstacleLayerConfig.maxDisplayLevel = 23;
            layerConfigManager.applyLayerConfig(obstacleLayerConfig);
        }
    }

    public final void applyOutdoorParkingRenderOptions() {
        // Both options are fixed to true, so the log always prints true for each.
        TLog.d(TAG, "setOutdoorParkingRenderOptions enabled=" + true + ", parkingSpotsVivid=" + true);
        OutdoorParkingRenderOptions renderOptions = new OutdoorParkingRenderOptions().enabled(true).parkingSpotsVivid(true);
        getOutdoorParkingController2().setOutdoorParkingRenderOptions(renderOptions);
    }

    public LaneTransparentParam createLaneTransparentParam() {
        LaneTransparentParam transparentParam = new LaneTransparentParam();
        // Each alpha comes from a stored preference. When unset, the defaults are 0.05 for road, 0
        // for elements and 0.05 for fence.
        transparentParam.setHighTransparentRoadAlpha((Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
            "key_value_lane_gradual_road_alpha", Float.class, 0.05f));
        transparentParam.setHighTransparentElemAlpha((Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
            "key_value_lane_gradual_elem_alpha", Float.class, 0.0f));
        transparentParam.setHighTransparentFenceAlpha((Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
            "key_value_lane_gradual_fence_alpha", Float.class, 0.05f));
        return transparentParam;
    }

    @Override
    public void planRoute(RoutePlanVisitor visitor, String destinationName) {
        if (visitor != null) {
            // The route id list is only logged. A null visitor or null list still reaches the
            // route manager calls below.
            ArrayList routeIdList = visitor.getRouteIdList();
            if (routeIdList != null) {
                TLog.d(TAG, "addRouteData size = " + routeIdList.size());
            }
        }

        TLog.d(TAG, "addRouteData destinationName = " + destinationName);
        mapViewOperator.getCarMapRouteManager().h(true, null);
        mapViewOperator.getCarMapRouteManager().g(visitor, destinationName);
    }

    @Override
    public void setBuildingVisible(boolean visible) {
        // DTM is on only when visible is true and no activity map is shown. For example, visible
        // true with activityMapVisible true gives false.
        getMapStatusController().setDTMEnabled(visible && !activityMapVisible);
    }

    @Override
    public void addCameraChangeListener(ICameraChangeListener cameraChangeListener) {
        if (getCameraController() != null) {
            getCameraController().removeOnCameraChangeListener(cameraChangeListener);
        }
    }

    public final void applyMapProperties() {
        // One config object supplies both the map properties and, below, the performance level and
        // frame rate, so they stay consistent.
        MapPropertyConfigInfo mapPropertyConfigInfo = MapPropertyConfigManager.getInstance().getCurrentConfigInfo();
        applyMapProperty(mapPropertyConfigInfo);
        // POI occlusion settings are applied after the base map properties.
        mapViewOperator.getCarMapViewManager().k().setIntProperty(MapEnum.MapIntProperty.PoiOccludeBlacklist,
            63);
        PoiOcclusionInfo poiOcclusionInfo = new PoiOcclusionInfo();
        poiOcclusionInfo.setEnable(true);
        mapViewOperator.getCarMapViewManager().k().setPoiOcclusionEnable(poiOcclusionInfo);
        mapViewOperator.getCarMapViewManager().d().setContentVisibleScaleLevel(16, 17);
        mapViewOperator.getCarMapViewManager().k().setShadowStartScaleLevel(17);
        mapViewOperator.getCarMapViewManager().d().setBuildingAnimationEnable(2, true);
        mapViewOperator.getCarMapViewManager().k().setUseExtendTile(false);
        mapViewOperator.getCarMapViewManager().k().setIntProperty(MapEnum.MapIntProperty.PerformanceLevel, mapPropertyConfigInfo.mapPerformanceType);
        mapViewOperator.getCarMapViewManager().k().setFeatureEnable(MapEnum.MapFeature.DensityCamera, false);
        setCameraMode(mapPropertyConfigInfo.frameRate);
        // Debug display and stylization are each applied only when the presenter reports them
        // enabled. Neither is turned off here.
        if (bizController.isMarkerRenderDebugEnabled()) {
            setDebugVisible(true);
        }

        if (bizController.isStylizationEnabled()) {
            TLog.d(TAG, "Stylization Enable");
            mapViewOperator.getCarMapViewManager().p().setStylizationParam("enableStylizationConfig", 1.0f);
        }

        mapViewOperator.getCarMapViewManager().k().setFeatureEnable(MapEnum.MapFeature.MapEnableIndoor3DAOI, true);
        mapViewOperator.getCarMapViewManager().k().setFeatureEnable(MapEnum.MapFeature.MapEnableNewStandplate, true);
        // onPause runs after all feature flags have been set, followed by the tilt reset.
        onPause();
        resetTilt();
        // The GPS dot is visible only while the current skin is in day mode.
        setGpsDotVisible(ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay());
        getIndoorController().setIndoorBuildingPickEnabled(true);
        // Indoor visibility changes animate with a value of 1200.
        getIndoorController().setIndoorVisibleChangeTransition(true, 1200);
    }

    // Only applied when the values differ from the defaults (0.3, 45, 15).
    public final void setOutdoorParkingRound2(float radius, float degreeStep,
                                              float degreeThreshold) {
        // Float values are compared exactly, so the call is made when any one of the three
        // differs. For example, radius 0.5 with step 45 and threshold 15 still sends all three
        // values, together, for parking spaces.
        if (radius != .3f || degreeStep != 45f || degreeThreshold != 15f) {
            TLog.d(TAG, "setOutdoorParkingRound radius=" + radius + ", degreeStep=" + degreeStep + ", degreeThreshold="
                + degreeThreshold);
            getOutdoorParkingController2().setOutdoorParkingRound(OutdoorParkingTarget.SPACE, radius,
                degreeStep, degreeThreshold);
        }
    }

    public float getLocatorChangeTime() {
        // The stored change time is used only when locator size change is enabled. Otherwise, or
        // when unset, it is 3.
        if (adHelper != null && adHelper.isLocatorSizeChangeEnabled()) {
            return (Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_change_time", Float.class, 3f);
        } else {
            return 3f;
        }
    }

    @Override
    public void addRouteVisitor(RouteVisitor routeVisitor) {
        mapViewOperator.getCarMapRouteManager().p(routeVisitor.getRouteId());
    }

    @Override
    public void setMapMode(int mapMode) {
        TLog.d(TAG, "mapMode = " + mapMode);
        mapViewOperator.getCarMapSettingManager().A(mapMode);
    }

    @Override
    public float convertScale(float scale) {
        // Returns 0 when no scene map is attached.
        return sceneMap != null ? sceneMap.getScaleSkewController().getSkewByScale(scale) : 0f;
    }

    public final void updateRecommendLaneLayer() {
        // The stored switch disables the lane, so the layer's enabled flag is its inverse. When
        // unset, the lane stays enabled.
        boolean disableRecommendLane = (Boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
            "key_switch_disable_recommend_lane", Boolean.class, Boolean.FALSE);
        RecommendLineLayerConfig recommendLineLayerConfig = new RecommendLineLayerConfig();
        recommendLineLayerConfig.enabled = !disableRecommendLane;
        String layersString = recommendLineLayerConfig.toJsonString();
        TLog.e(TAG, "recommendLineLayerConfig:" + layersString);
        layerConfigManager.applyMapLayerJson(layersString);
    }
}
