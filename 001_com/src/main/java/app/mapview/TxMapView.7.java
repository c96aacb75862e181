package app.mapview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Trace;
import com.tencent.carmapbiz.animation.LocatorAnimationConfig;
import com.tencent.carmapbiz.animation.OrdinaryLocatorAnimationConfig;
import com.tencent.map.navigation.guidance.data.RouteCameraRefreshInfo;
import com.tencent.map.navigation.guidance.data.TrafficJamInfo;
import com.tencent.mapsdk2.api.MapView;
import com.tencent.mapsdk2.api.TencentMap;
import com.tencent.mapsdk2.api.controllers.MapRenderController;
import com.tencent.mapsdk2.api.controllers.MapStatusController;
import com.tencent.mapsdk2.api.controllers.OverlayController;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.mapsdk2.api.models.overlays.JunctionMap;
import com.tencent.mapsdk2.api.models.overlays.JunctionMapOptions;
import com.tencent.navibiz.R$drawable;
import com.tencent.navibiz.bean.config.FarmLandInfo;
import com.tencent.navibiz.bean.config.IndoorParkingConfigInfo;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.pangu.mapbase.CompanionExplainInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.common.MultiLightCountdownTimerInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficEventInfo;
import com.tencent.pangu.fendaren.api.common.LocationFollowConfig;
import com.tencent.pangu.fendaren.api.common.SmartVisionConfig;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileLayerOption;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.map.IMapViewOperator;

import app.locator.animation.LocatorAnimationFactory;
import app.locator.animation.TurnSignalAnimationFactory;
import app.locator.animation.TurnSignalAnimationFactoryExtended;
import arrow.ArrowStyleConfig;
import app.carmap.CarMapLayerManager;
import app.debug.NaviState;
import app.display.DisplayUtil;
import app.navi.guide.NaviSceneManager;
import app.debug2.MapPropertyConfigManager;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class TxMapView implements MapController, MapMarkerHost {
    private static final String TAG = "TxMapView";

    public int locatorUpdateDistance;
    public MapPresenter bizController;
    public boolean mapLoaded;
    public float cameraScale;
    public CarMapLayerManager layerConfigManager;
    public TencentMap tencentMap;
    public MapTileLayerOption dataTileLayerOption;
    public boolean guideLineEnabled;
    public boolean flowLightEnabled;
    public boolean enableFlag;
    public int surfaceType = 0;
    public AtomicBoolean initFlag = new AtomicBoolean(false);
    public int buildingLightPercent = -1;
    public final Context context;
    public final boolean hdEnabled;
    public IMapViewOperator mapViewOperator;
    public NaviState adHelper;
    public MapView mapView;

    @Override
    public void refreshTranslucentBuilding(boolean refresh) {
        MapPropertyConfigInfo info = MapPropertyConfigManager.getInstance().getConfig();
        if (info != null) {
            TLog.e(TAG, "translucentBuildingEnable : " + info.translucentBuildingEnable
                    + ", refreshTranslucentBuilding : " + refresh);
            // Building translucency and both collision settings follow the refresh argument only
            // when the config enables translucent buildings. Otherwise nothing is changed.
            if (info.translucentBuildingEnable) {
                mapViewOperator.getCarMapViewManager().d().setTranslucentBuildingEnable(refresh);
                mapViewOperator.getCarMapViewManager().g().switchCameraBuildingCollision(refresh);
                mapViewOperator.getCarMapViewManager().g().setWholeBuildingCollisionMode(refresh);
            }
        }
    }

    @Override
    public void hideRoadClosureMarker() {
        TLog.d(TAG, "hideRoadClosureMarker");
        if (getRoadClosureController() != null) {
            getRoadClosureController().setRoadClosureMarkerVisible(false);
        }
    }

    @Override
    public void setCameraTarget(float time, float speed) {
        TLog.d(TAG, "setDynamicSkyboxMockTimeAndSpeed: time = " + time + ",speed = " + speed);
        mapViewOperator.getCarMapViewManager().n().setSkyboxProParam("mockStartTime", time);
        mapViewOperator.getCarMapViewManager().n().setSkyboxProParam("mockspeed", speed);
    }

    public final void setIndoorFloorTransition(int durationMs, float height) {
        TLog.d(TAG, "setIndoorFloorTransition, duration:" + durationMs + ", height:" + height);
        // The height is truncated to an int here. For example, 2.9 becomes 2.
        getIndoorController().setIndoorFloorTransition(true, durationMs, (int) height);
    }

    public void updateRouteTrafficData(RouteUpdateVisitor visitor) {
        TLog.d(TAG, "updateRouteTrafficData routeUpdateVisitor = " + visitor);
        mapViewOperator.getCarMapRouteManager().u(visitor);
    }

    public final void initMapView(boolean init) {
        Trace.beginSection("TxMapView_init_start");
        layerConfigManager = mapViewOperator.getCarMapLayerManager();
        //设置小车图层配置
        mapViewOperator.getCarMapLocatorManager().h(true);
        // 设置场景默认开关
        SmartVisionConfig smartVisionConfig = new SmartVisionConfig();
        smartVisionConfig.defaultSceneEnableForHD = true;
        smartVisionConfig.defaultSceneEnableForSD = true;
        mapViewOperator.getCarMapSettingManager().H(smartVisionConfig);

        bizController = new TxMapPresenter(this);

        cameraScale = DisplayUtil.getDensity(context);
        BubbleDrawer.setDensity(cameraScale);
        // The triangle draw limit is applied once here, after checking only mapView, and again
        // below, after also checking getMap().
        if (mapView != null) {
            mapView.getMap().setFrameTriangleDrawLimit(MapStatusConfigInfo.getMapStatusConfig().frameDrawTriangleCount);
        }
        TLog.d(TAG, "mDensity:" + cameraScale);
        if (null != mapView && null != mapView.getMap()) {
            mapView.getMap().setFrameTriangleDrawLimit(MapStatusConfigInfo.getMapStatusConfig().frameDrawTriangleCount);
        }
        // These switches are read from stored preferences. The defaults are used when a key has
        // never been written. The guide line default comes from the current scene's guide line
        // mode.
        setLocatorFollow((Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_enable_lane_gradual", Boolean.class, true));
        applyLaneTransparentParam();
        final boolean guideLineMode = NaviSceneManager.getInstance().isShowGuideLineMode();
        guideLineEnabled = (Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_show_guide_line_mode", Boolean.class, guideLineMode);
        boolean isEnableTurnBubble = (Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_enable_turn_bubble", Boolean.class, false);
        flowLightEnabled = (Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_flow_light_status", Boolean.class, true);
        enableFlag = (Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_gradual_status", Boolean.class, true);
        // initTurnBubble is called after the flow light and gradual flags are stored in their
        // fields, and receives the same values.
        initTurnBubble(isEnableTurnBubble, flowLightEnabled, enableFlag);
        setEnableGuideAvoidPoi2(true);
        updateRecommendLaneLayer();
        initLaneEdgeResource();
        setLayerBatchEnabled(true);
        initLocatorAnimationConfig();
        // The traffic, property, resume and language steps run only on a full init. The scene flag
        // is applied asynchronously on a high-priority pool thread, so it may finish after this
        // method returns.
        if (init) {
            initTrafficEvent();
            applyMapProperties();
            onResume();
            applyLanguageType();
            ThreadPool.runHighPriorityTask(() -> {
                applySceneFlag(this, true);
            });
        }
        Trace.endSection();
    }

    @Override
    public void setBuildingsAndLabels(boolean enableFendaRenCarModelAnim, boolean adEnable) {
        TLog.e(TAG, "enableFendaRenCarModelAnim:" + enableFendaRenCarModelAnim + "adEnable:" + adEnable);
        LocatorAnimationConfig locatorAnimationConfig = new LocatorAnimationConfig();
        // In AD mode only the AD locator config is filled in, and the HD and SD configs are left
        // unset on the new config object.
        if (adEnable) {
            locatorAnimationConfig.adLocatorAnimationConfig = LocatorAnimationFactory.buildLocatorConfig();
        } else {
            final boolean naviCarAnimation = SettingManager.NaviSettings.isCustomNaviCarAnimation();
            OrdinaryLocatorAnimationConfig hdConfig = TurnSignalAnimationFactory.createLocatorAnimationConfig();
            locatorAnimationConfig.hdLocatorAnimationConfig = hdConfig;
            hdConfig.enable = (enableFendaRenCarModelAnim && naviCarAnimation);
            // Each sub-animation needs the global animation switch, the matching debug switch and
            // the custom navi car animation setting. Combined turn-and-brake animations need both
            // the turn and the brake debug switches.
            hdConfig.turnLeftParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorTurnAnim()) && naviCarAnimation;
            locatorAnimationConfig.hdLocatorAnimationConfig.turnRightParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorTurnAnim()) && naviCarAnimation;
            locatorAnimationConfig.hdLocatorAnimationConfig.brakeLightParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorBrakeAnim()) && naviCarAnimation;
            locatorAnimationConfig.hdLocatorAnimationConfig.turnLeftAndBrakeParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorTurnAnim() && SettingManager.DebugConfigSettings.isLocatorBrakeAnim()) && naviCarAnimation;
            locatorAnimationConfig.hdLocatorAnimationConfig.turnRightAndBrakeParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorTurnAnim() && SettingManager.DebugConfigSettings.isLocatorBrakeAnim()) && naviCarAnimation;
            locatorAnimationConfig.hdLocatorAnimationConfig.plumeUvAnimationParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorPlumeAnim()) && naviCarAnimation;
            locatorAnimationConfig.hdLocatorAnimationConfig.plumeSkeletonAnimationParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorPlumeAnim()) && naviCarAnimation;

            // The SD config mirrors the HD config flag for flag. Any change to one block must be
            // made in the other as well.
            OrdinaryLocatorAnimationConfig sdConfig = TurnSignalAnimationFactoryExtended.createLocatorAnimationConfig();
            locatorAnimationConfig.sdLocatorAnimationConfig = sdConfig;
            sdConfig.enable = (enableFendaRenCarModelAnim && naviCarAnimation);
            sdConfig.turnLeftParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorTurnAnim()) && naviCarAnimation;
            locatorAnimationConfig.sdLocatorAnimationConfig.turnRightParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorTurnAnim()) && naviCarAnimation;
            locatorAnimationConfig.sdLocatorAnimationConfig.brakeLightParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorBrakeAnim()) && naviCarAnimation;
            locatorAnimationConfig.sdLocatorAnimationConfig.turnLeftAndBrakeParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorTurnAnim() && SettingManager.DebugConfigSettings.isLocatorBrakeAnim()) && naviCarAnimation;
            locatorAnimationConfig.sdLocatorAnimationConfig.turnRightAndBrakeParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorTurnAnim() && SettingManager.DebugConfigSettings.isLocatorBrakeAnim()) && naviCarAnimation;
            locatorAnimationConfig.sdLocatorAnimationConfig.plumeUvAnimationParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorPlumeAnim()) && naviCarAnimation;
            locatorAnimationConfig.sdLocatorAnimationConfig.plumeSkeletonAnimationParams.enable = (enableFendaRenCarModelAnim && SettingManager.DebugConfigSettings.isLocatorPlumeAnim()) && naviCarAnimation;
        }
        mapViewOperator.getCarMapLocatorManager().i(locatorAnimationConfig);
    }

    @Override
    public void setBuildingTilt(boolean performance) {
        // 256: 地标建筑
        mapViewOperator.getCarMapViewManager().d().setContentVisible(256, performance);
    }

    @Override
    public void setObstaclesDisplayLevelConfig(int minDisplayLevel, int maxDisplayLevel) {
        // Layer type 119 is expected to be the HD obstacle layer. When that layer has no config,
        // the display levels are not applied.
        MapLayerConfig.HDObstacleLayerConfig config = (MapLayerConfig.HDObstacleLayerConfig)layerConfigManager.
                getLayerConfigByType(119);
        if (config != null) {
            config.minDisplayLevel = minDisplayLevel;
            config.maxDisplayLevel = maxDisplayLevel;
            layerConfigManager.applyLayerConfig(config);
            TLog.e(TAG, "setObstaclesDisplayLevelConfig minDisplayLevel: " + minDisplayLevel + ", maxDisplayLevel: " + maxDisplayLevel);
        }
    }

    public final void applyIndoorFloorTransition(MapPropertyConfigInfo info) {
        TLog.d(TAG, "IndoorFloorTransition: " + info.indoorFloorTransitionEnable);
        // The transition duration and height come from the current indoor parking config rather
        // than from the property config.
        if (info.indoorFloorTransitionEnable) {
            IndoorParkingConfigInfo currentConfig = IndoorParkingConfigInfo.getCurrentConfig();
            setIndoorFloorTransition(currentConfig.floorTransitionDurationMs, currentConfig.floorTransitionHeight);
        }
    }

    public void updateSafetyCameraRawData(RouteCameraRefreshInfo data) {
        TLog.d(TAG, "updateSafetyCameraRawData");
        mapViewOperator.getCarMapGuideManager().m(data);
    }

    public void updateCompanionExplain(RoutePlanVisitor data, HashMap<String, ArrayList<CompanionExplainInfo>> originData) {
        mapViewOperator.getCarMapRouteManager().e(data, originData);
    }

    public final void initAll(boolean isFirstInit) {
        Trace.beginSection("TxMapView_init_all");
        getDefaultLayerIdsPlaceholder();
        showDefaultLayers();
        applyMapStatusPlaceholder();
        updateMapRenderVisibility();
        applyCameraScale();
        initEndNodeNameStyle();
        hideRouteName();
        initRouteTraffic();
        initLoadListener();
        applyTileLayerOption();
        resetRoute();
        setCarLayerVisible(true);
        updateDensityCamera();
        updatePoiFeatures();
        updateHdObstacleLayer();
        updateAccidentAreaLayer();
        initHdEndMarkerConfig();
        updateIndoorGuideLine();
        // Resources, the city name and junction colors are set up only on the first init. Later
        // inits only reapply the language type.
        if (isFirstInit) {
            initResource();
            setCityName(getMagicScaleJson2());
            applyJunctionColorStyles();
        } else {
            applyLanguageType();
        }
        applyForceBubblePadding();
        initLocatorFreeLineConfig();
        Trace.endSection();
    }

    @Override
    public void setStatusVisible(boolean visible) {
        boolean enable = (Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_enable_turn_bubble", Boolean.class, false);
        // When the stored turn bubble switch is on, the visible argument is ignored and the bubble
        // or arrow stays enabled.
        if (enable) {
            enableTurnBubbleOrTbArrow(enable);
        } else {
            enableTurnBubbleOrTbArrow(visible);
        }
    }

    @Override
    public void setTrafficLights(boolean enabled) {
        // Layer type 0 is read as the locator layer config. If it is missing, nothing is changed,
        // including the saved distance.
        MapLayerConfig.LocatorLayerConfig config = (MapLayerConfig.LocatorLayerConfig)layerConfigManager.getLayerConfigByType(0);
        if (config == null) {
            return;
        }

        if (enabled) {
            //进入模拟导航过程中，小车自动更新位置时不展示动画效果
            locatorUpdateDistance = config.locatorUpdateWithoutAnimationDistance;
            // Integer.MAX_VALUE makes every locator jump count as within the no-animation
            // distance, so the car moves without animation during simulated navigation. The
            // previous value is saved first so that disabling can restore it.
            config.locatorUpdateWithoutAnimationDistance = Integer.MAX_VALUE;
        } else {
            // This restores the distance saved by the last enabled call. If no enabled call came
            // first, the field is still its default of 0.
            config.locatorUpdateWithoutAnimationDistance = locatorUpdateDistance;
        }
        layerConfigManager.applyLayerConfig(config);
        TLog.d(TAG, "enableSimulateLocationUpdate " + "locatorUpdateWithoutAnimationDistance" + config.locatorUpdateWithoutAnimationDistance);
    }

    @Override
    public void setRouteVisible(boolean visible) {
        bizController.setDebugFrameEnabled(visible);
        setLocatorVisible(visible);
    }

    public final void applyIndoorLight(MapPropertyConfigInfo info) {
        TLog.d(TAG, "IndoorLight: " + info.indoorLightEnable);
        if (info.indoorLightEnable) {
            mapViewOperator.getCarMapViewManager().k().setFeatureEnable(MapEnum.MapFeature.IndoorLighting, true);
        }
    }

    public void updateTrafficJamInfo(TrafficJamInfo data) {
        mapViewOperator.getCarMapGuideManager().n(data);
    }

    @Override
    public void modifyGlobeImage(String sphereName, String backgroundName, String cloudName) {
        MapStatusController mapStatusController = getMapStatusController();
        if (mapStatusController != null) {
            TLog.d(TAG, "modifyGlobeImage sphereName " + sphereName + ", backgroundName " + backgroundName + ", cloudName " + cloudName);
            mapStatusController.modifyGlobeImage(sphereName, backgroundName, cloudName);
        } else {
            TLog.e(TAG, "modifyGlobeImage controller is null!");
        }
    }

    public JunctionMap addJunctionMap(JunctionMapOptions options) {
        OverlayController overlayController = getOverlayController();
        // This returns null when there is no overlay controller, so callers must handle a null
        // junction map.
        if (overlayController == null) {
            return null;
        }
        TLog.d(TAG, "addJunctionMap");
        return overlayController.addJunctionMap(options);
    }

    public final void showDefaultLayers() {
        setBaseLayerVisible(true);
        setLabelLayerVisible(true);
    }

    @Override
    public void setLightCountDownBubble(boolean visible) {
        // Both the marker layer and the countdown timer layer are toggled. The marker layer shows
        // from level 9, while the timer layer shows from level 0. A missing marker config aborts
        // before the timer layer, the bubble layer or the traffic lights are touched.
        MapLayerConfig.MarkerLayerConfig config = (MapLayerConfig.MarkerLayerConfig)layerConfigManager.getLayerConfigByType(1005);
        if (config == null) {
            return;
        }
        config.visible = visible;
        config.showLightCountNaviFollow = SettingManager.DebugConfigSettings.isShowLightCountNaviFollow();
        config.showLightCountNaviOther = SettingManager.DebugConfigSettings.isShowLightCountNaviOther();
        TLog.d(TAG, "showLightCountNaviFollow: " + config.showLightCountNaviFollow + ", showLightCountNaviOther: "
                + config.showLightCountNaviOther);
        config.minDisplayLevel = 9;
        layerConfigManager.applyLayerConfig(config);
        MapLayerConfig.LightCountdownTimerLayerConfig timerConfig = (MapLayerConfig.LightCountdownTimerLayerConfig)layerConfigManager
                .getLayerConfigByType(12);
        if (timerConfig != null) {
            timerConfig.visible = visible;
            timerConfig.minDisplayLevel = 0;
            layerConfigManager.applyLayerConfig(timerConfig);
        }
        setBubbleLayerVisible("sd_bubble_layer_light_count_down", visible);
        setTrafficLightVisible(visible, false);
    }

    @Override
    public void setModeFlags(boolean follow, boolean animate) {
        // Both the operator and the locator must be present before the follow mode is changed.
        // Otherwise the call is silently ignored.
        if (mapViewOperator == null || getLocator() == null) {
            return;
        }
        getLocator().setLocationFollow(follow, animate);
    }

    @Override
    public CameraPosition getOverlookCameraPosition(RectF geoRect, Rect rect, AnimationParam param, float zalneVan, float rotateAngle) {
        // Both corners must lie inside China for an overlook camera to be computed. Otherwise null
        // is returned and the error is logged.
        if (!LocationUtils.isGeoPointOutOfChina(geoRect.left, geoRect.top)
                && !LocationUtils.isGeoPointOutOfChina(geoRect.right, geoRect.bottom)) {
            // Outside overview, location follow is switched off without animation before computing
            // the overlook parameters, so the camera is not pulled back to the car.
            if (!isInOverview() && getLocator() != null && mapViewOperator.getCarMapSettingManager() != null) {
                getLocator().setLocationFollow(false, false);
                // Scale animation is also switched off explicitly on this follow config before it
                // is applied.
                LocationFollowConfig followConfig = new LocationFollowConfig(false, false, false, 0.0F, false);
                followConfig.scale_animate = false;
                mapViewOperator.getCarMapLocatorManager().g(followConfig);
            }
            if (getAnimationController() != null) {
                return getAnimationController().getOverlookParam(geoRect, rect, zalneVan, rotateAngle);
            }
            // When there is no animation controller, the follow state may already have changed
            // even though null is returned.
            return null;
        }
        TLog.e(TAG, "geoRect is Valid, geoRect is " + geoRect);
        return null;
    }

    public final void setIndoorParkingRound(float radius, float arcUnit, float minAngle) {
        TLog.d(TAG, "setIndoorParkingRound radius=" + radius + ", arcUnit=" + arcUnit + ", minAngle=" + minAngle);
        getIndoorController().setIndoorParkingRound(radius, arcUnit, minAngle);
    }

    public void updateTrafficEvents(ArrayList<? extends TrafficEventInfo> data) {
        mapViewOperator.getCarMapGuideManager().o(data);
    }

    public final void updateMapDetailContent(boolean enable) {
        MapPropertyConfigInfo info = MapPropertyConfigManager.getInstance().getConfig();
        boolean hasInfo = info != null;
        // Unlike the other content, the tree layer also depends on its own map setting. When
        // enable is true it still stays off unless tree layers are enabled.
        getMapStatusController().setDefaultTreeLayerEnable(enable && SettingManager.MapSettings.isTreeLayerEnabled());
        getMapRenderController().setContentVisible(1024, enable);
        getMapRenderController().setContentVisible(16, enable);
        getMapRenderController().setContentVisible(64, enable);
        getMapRenderController().setContentVisible(2048, enable);
        MapRenderController mapRenderController = getMapRenderController();
        FarmLandInfo farmLandInfo;
        // HQ farmland requires enable, a loaded config and non-null farmLandInfo. The null checks
        // short-circuit, so a missing config or missing farmland info hides the content instead of
        // failing.
        boolean showHqFarmLand = enable && hasInfo && (farmLandInfo = info.farmLandInfo) != null
                && farmLandInfo.isHqFarmLand();
        mapRenderController.setContentVisible(512, showHqFarmLand);
        // Landmark content needs both the config flag and an available network at the moment of
        // this call. It is not re-evaluated when connectivity changes.
        getMapRenderController().setContentVisible(256, enable && hasInfo && info.landMarkVisible
                && ServiceManager.getInstance().getAdapterService().isNetworkAvailable());
        // Every 4K macro item is gated by enable and by a non-null config. When the config is
        // missing, all of them are turned off.
        getMapRenderController().setMacro4KContentEnable(0, enable && hasInfo && info.pedestrianOverpassEnable);
        // bridgeEnable controls two macro content ids, 2 and 3.
        getMapRenderController().setMacro4KContentEnable(2, enable && hasInfo && info.bridgeEnable);
        getMapRenderController().setMacro4KContentEnable(3, enable && hasInfo && info.bridgeEnable);
        getMapRenderController().setMacro4KContentEnable(6, enable && hasInfo && info.medianBarrierEnable);
        getMapRenderController().setMacro4KContentEnable(7, enable && hasInfo && info.pedestrianGuardrailEnable);
        getMapRenderController().setMacro4KContentEnable(10, enable && hasInfo && info.roadLightModelEnable);
        getMapRenderController().setMacro4KContentEnable(13, enable && hasInfo && info.highwayGantryEnable);
        getMapRenderController().setMacro4KContentEnable(14, enable && hasInfo && info.trafficSignPoleEnable);
    }

    public final void applyCameraScale() {
        setSmallCameraScale(SettingManager.DebugConfigSettings.getSmallCameraScale(),
                SettingManager.DebugConfigSettings.getSmallCameraScaleSecond());
    }

    @Override
    public void setDebugVisible(boolean visible) {
        TLog.d(TAG, "setMarkerRenderDebugEnabled: " + visible);
        if (getOverlayController() != null) {
            getOverlayController().setMarkerRenderDebugContent(visible);
        }
    }

    @Override
    public void setHeightVisible(boolean visible) {
        MapLayerConfig.HDCompanionAreaLayerConfig config = (MapLayerConfig.HDCompanionAreaLayerConfig)layerConfigManager
                .getLayerConfigByType(115);
        if (config == null) {
            return;
        }
        config.visible = visible;
        layerConfigManager.applyLayerConfig(config);
    }

    @Override
    public void applyTurnArrowStyle() {
        boolean flowLightStatus = (Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_flow_light_status", Boolean.class, true);
        boolean gradualStatus = (Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_gradual_status", Boolean.class, true);
        boolean disableScale = (Boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_tb_arrow_disable_scale", Boolean.class, false);
        updateTurnArrowStyle(ArrowStyleConfig.getInstance().arrowWidth, ArrowStyleConfig.getInstance().arrowHeight,
                ArrowStyleConfig.getInstance().arrowBorderWidth, gradualStatus, flowLightStatus,
                ArrowStyleConfig.getInstance().flowLightSpeed, ArrowStyleConfig.getInstance().flowLightLength,
                ArrowStyleConfig.getInstance().flowLightInterval, ArrowStyleConfig.getInstance().gradualStartDistance,
                ArrowStyleConfig.getInstance().gradualEndDistance, ArrowStyleConfig.getInstance().headLength,
                ArrowStyleConfig.getInstance().headWidth, ArrowStyleConfig.getInstance().tailLength,
                ArrowStyleConfig.getInstance().minScaleLevel, ArrowStyleConfig.getInstance().maxScaleLevel,
                disableScale, ArrowStyleConfig.getInstance().fillColor, ArrowStyleConfig.getInstance().borderColor,
                ArrowStyleConfig.getInstance().shadowColor, ArrowStyleConfig.getInstance().shadowOffset,
                ArrowStyleConfig.getInstance().animationDuration, ArrowStyleConfig.getInstance().displayMinLevel,
                ArrowStyleConfig.getInstance().displayMaxLevel, ArrowStyleConfig.getInstance().zIndex);
    }

    public final void applyIndoorReflection(MapPropertyConfigInfo info) {
        TLog.d(TAG, "IndoorReflection: " + info.indoorReflectionEnable);
        if (info.indoorReflectionEnable) {
            mapViewOperator.getCarMapViewManager().k().setFeatureEnable(MapEnum.MapFeature.IndoorReflection, true);
        }
    }

    public void updateLightCountdown(MultiLightCountdownTimerInfo data) {
        // Null data or a null operator is ignored instead of being forwarded.
        if (mapViewOperator != null && data != null) {
            mapViewOperator.getCarMapGuideManager().p(data);
        }
    }

    @Override
    public void onBuildingLightPercentUpdate(int percent) {
        TLog.d(TAG, "onBuildingLightPercentUpdate percent = " + percent);
        // 首次更新时才设置建筑窗户纹理
        boolean isNeedSetTexture = buildingLightPercent == -1;
        float threshold = 1.0F;
        MapPropertyConfigInfo info = MapPropertyConfigManager.getInstance().getConfig();
        // A percent of 0 with building light disabled leaves the threshold at 1.0 and does not
        // record the percent.
        if (percent != 0 || (info != null && info.buildingLightEnabled)) {
            buildingLightPercent = percent;
            // The threshold is the inverse of the percentage. For example, percent 30 gives 1.0 -
            // 0.3 = 0.7, and percent 100 gives 0.0.
            threshold = 1.0F - percent / 100.0F;
        }
        TLog.d(TAG, "updateBuildingLightPercent: " + threshold + ", isNeedSetTexture: " + isNeedSetTexture);
        int windowTexture = R$drawable.ic_building_window_textture;
        // Both the texture and the threshold are skipped when the building controller is absent,
        // but buildingLightPercent has already been recorded. Because of that, a later call will
        // not set the texture.
        if (mapViewOperator.getCarMapViewManager().g() != null) {
            if (isNeedSetTexture) {
                mapViewOperator.getCarMapViewManager().g().setBuildingWindowTexture(new BitmapDescriptor(windowTexture));
            }
            mapViewOperator.getCarMapViewManager().g().setBuildingLightThreshold(threshold);
        }
    }

    @Override
    public void onDestroy() {
        // Listeners and the bubble callback are detached, and the icon cache is cleared, before
        // the operator and the map view are destroyed.
        setModel3DListener(null);
        getMapStatusController().setAutoAdjustSkewListener(null);
        layerConfigManager.removeDrawBubbleCallback();
        MapIconCache.clear();
        if (mapViewOperator != null) {
            mapViewOperator.setMapDestroy();
        }
        // The map view is destroyed last, after the operator has been marked as destroyed.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    public final int[] getPresetTypes() {
        // This returns a new array on each call, so callers may modify it.
        return new int[]{8, 7, 5};
    }
}
