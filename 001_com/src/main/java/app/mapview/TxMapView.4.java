package app.mapview;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import com.tencent.mapsdk2.api.MapView;
import com.tencent.mapsdk2.api.controllers.layers.RoadClosureController;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType;
import com.tencent.mapsdk2.api.models.enums.LocatorType;
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.mapsdk2.api.models.overlays.LocatorOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.IndoorParkingConfigInfo;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.hd.HDLaneMatchResult;
import com.tencent.pangu.fendaren.api.layer.ColorRouteStyleOptionEx;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.layer.TurnArrowStyleOption;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.taes.cloudres.resmgr.ResManager;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.locator.LocatorViewController;

import app.carmap.CarMapLayerManager;
import app.debug2.MapPropertyConfigManager;
import app.device3.MarkerIconUtil;
import app.navi.guide.NaviSceneManager;
import app.support.MapSupport;
import navi.layerconfig.HdEndMarkerConfig;
import navi.layerconfig.SpecialDrawLayerConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TxMapView implements IMapView, IMapLayerView {
    private static final String TAG = "TxMapView";
    public SceneMap sceneMap;
    public int surfaceType = 0;
    public IMapViewOperator mapViewOperator;
    public MapView mapView;
    public MapPresenter bizController;
    public CarMapLayerManager layerConfigManager;
    public MapSupport mapSupport;

    public AtomicBoolean compassVisible = new AtomicBoolean(true);
    public AtomicBoolean initFlag = new AtomicBoolean(false);
    public int buildingLightPercent = -1;


    @Override
    public void setNightMode(boolean isVisible, boolean needAnim) {
        TLog.d(TAG, "setOverLookConfig isVisible : " + isVisible);

        MapLayerConfig.CameraLayerConfig cameraLayerConfig =
                (MapLayerConfig.CameraLayerConfig) layerConfigManager.getLayerConfigByType(2);
        // A missing camera config aborts the whole method, so none of the later layers, the road
        // layer or the batch flag are updated.
        if (cameraLayerConfig == null) {
            return;
        }
        cameraLayerConfig.visible = isVisible;
        if (SettingManager.DebugConfigSettings.isElectronicEyeDistanceEnable2()) {
            cameraLayerConfig.showRemainDistanceForLarge = true;
        } else {
            cameraLayerConfig.showRemainDistanceForLarge = false;
        }
        layerConfigManager.applyLayerConfig(cameraLayerConfig);

        MapLayerConfig.MarkerLayerConfig hqMarkerLayerConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1006);
        hqMarkerLayerConfig.visible = isVisible;
        layerConfigManager.applyLayerConfig(hqMarkerLayerConfig);
        MapLayerConfig.MarkerLayerConfig lqMarkerLayerConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2006);
        // This marker layer is forced hidden whichever way isVisible goes, so calling with true
        // never shows it.
        lqMarkerLayerConfig.visible = false;
        layerConfigManager.applyLayerConfig(lqMarkerLayerConfig);
        //红绿灯
        MapLayerConfig.MarkerLayerConfig trafficLightConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1005);
        trafficLightConfig.visible = isVisible;
        trafficLightConfig.showLightCountNaviFollow = SettingManager.DebugConfigSettings.getTrafficLightCountFollow();
        trafficLightConfig.showLightCountNaviOther = SettingManager.DebugConfigSettings.getTrafficLightCountOther();
        // Traffic light markers only appear from zoom level 12 upward.
        trafficLightConfig.minDisplayLevel = 12;
        layerConfigManager.applyLayerConfig(trafficLightConfig);
        MapLayerConfig.MarkerLayerConfig layerConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2011);
        layerConfig.visible = isVisible;
        layerConfigManager.applyLayerConfig(layerConfig);

        boolean visible = true;
        // The turn arrow is shown only when the custom arrow setting is on and the layers are
        // being made visible. Hiding the layers therefore always hides the arrow.
        if (!SettingManager.NaviSettings.isCustomNaviTurnArrow() || !isVisible) {
            visible = false;
        }
        TurnArrowStyleOption option = new TurnArrowStyleOption();
        option.visible = visible;
        layerConfigManager.updateTurnArrowStyle(option);

        setRoadLayerVisible(isVisible, needAnim);

        setLayerBatchEnabled(isVisible);
    }

    @Override
    public void setSatelliteVisible(boolean enable) {
        mapViewOperator.getCarMapSettingManager().v(enable);
    }

    @Override
    public void setIndoorEnabled(boolean enable) {
        // Skips the call when either the view or its map is absent, so it is safe to call before
        // the map exists.
        if (mapView != null && mapView.getMap() != null) {
            TLog.i(TAG, "setTerrainEnabled:" + enable);
            mapView.getMap().getTerrainController().setTerrainEnabled(enable,
                    true, MapEnum.TerrainCameraType.TerrainCamCollision);
        } else {
            TLog.i(TAG, "setTerrainEnabled skip, mMapView or map is null");
        }
    }

    public final void applyBridgeLayer(MapPropertyConfigInfo config) {
        mapViewOperator.getCarMapViewManager().c().setSurfaceObjectLayer()
                .addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature.LANE_FEATURE_SURFACEOBJECT_NAVIGATION_BRIDGECOMPONENT)
                .addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature.LANE_FEATURE_SURFACEOBJECT_NAVIGATION_REFINED_BRIDGE_MODEL);
        mapViewOperator.getCarMapViewManager().c().applyLayer(DataFeatureType.FeatureMainType.kSURFACEOBJECT);

        // Both content indexes 2 and 3 follow the single bridgeEnable flag.
        mapViewOperator.getCarMapViewManager().d().setMacro4KContentEnable(2, config.bridgeEnable);
        mapViewOperator.getCarMapViewManager().d().setMacro4KContentEnable(3, config.bridgeEnable);

    }

    /**
     * Applies the skeleton animation only when the requested state differs from the stored flag,
     * or when first forces it. Repeated calls with the same state return early, so "run" or "stop"
     * is not re-sent every frame. The flag is updated before the locator is looked up, so a
     * missing locator still records the new state.
     */
    public final void updateLocatorAnimation(boolean isStart, boolean first) {
        if (initFlag == null) {
            return;
        }
        if (initFlag.get() != isStart || first) {
            initFlag.set(isStart);
        } else {
            return;
        }
        Locator locator = getLocator();
        // Only 3D model locators have skeleton animations. Other locator types only get the flag
        // change.
        if (locator != null && locator.getLocatorType() == LocatorType.Locator_Model3D) {
            if (isStart) {
                locator.setSkeletonAnimAction("run");
            } else {
                locator.setSkeletonAnimAction("stop");
            }
        }
    }

    /**
     * Resolves an icon path without its ".png" extension. A downloaded resource path wins when one
     * exists. Otherwise names containing "normal" go under "gameIp/", and every other name goes
     * under the model type folder. For example, "car" with type "suv" gives "suv/car".
     */
    public final String resolveIconPath(String iconName, String modelType) {
        String suffix = ".png";
        String iconPath;
        Pair pair = ResManager.getInstance().getFilePath(iconName + suffix);
        if (!TextUtils.isEmpty((CharSequence) pair.second)) {
            // replace removes every ".png" occurrence in the path, not just the trailing one.
            iconPath = ((String) pair.second).replace(suffix, "");
        } else {
            if (iconName.contains("normal")) {
                iconPath = "gameIp/" + iconName;
            } else {
                iconPath = modelType + "/" + iconName;
            }
        }
        return iconPath;
    }

    @Override
    public void showLaneTransition(HDLaneMatchResult lastMatchResult, HDLaneMatchResult nowMatchResult, int matchResultReason) {
        // Lane transitions need the AD render manager. Without it the call returns silently.
        if (mapViewOperator == null || mapViewOperator.getADRenderManager() == null) {
            return;
        }

        // With no previous match result, the other render manager path is taken and the current
        // result is not passed.
        if (lastMatchResult != null) {
            mapViewOperator.getADRenderManager().j(lastMatchResult, nowMatchResult, matchResultReason);
        } else {
            mapViewOperator.getADRenderManager().g();
        }
    }

    @Override
    public void setLaneVisible(boolean isRouteBubbleShow) {
        // Showing the route bubble turns satellite on, hides indoor buildings and the indoor guide
        // line, and stops map rendering. The else branch restores all four, plus the day or night
        // indoor style.
        if (isRouteBubbleShow) {
            getMapStatusController().setSatelliteEnabled(true);
            sceneMap.getIndoorLayerController().setIndoorBuildingVisible(false);
            initIndoorGuideLine(false);
            updateMapRenderVisibility(false);
        } else {
            getMapStatusController().setSatelliteEnabled(false);
            sceneMap.getIndoorLayerController().setIndoorBuildingVisible(true);
            initIndoorGuideLine(true);
            // The style index is inverted before use. In day mode styleIndex is 1, so index 0 is
            // applied. At night 1 is applied.
            boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
            int styleIndex = isDay ? 1 : 0;
            sceneMap.getIndoorLayerController().setIndoorBuildingStyleIndex(styleIndex == 0 ? 1 : 0);
            updateMapRenderVisibility(true);
        }

    }

    @Override
    public void clearLaneGuide() {
        TLog.e(TAG, "setMapStart");
        if (mapView != null) {
            mapView.onStart();
        }
    }

    public final void setBubblePaddings(int bubbleType, int layerType, int top, int right, int bottom, int left) {
        MapLayerConfig.BubbleLayerConfig config =
                (MapLayerConfig.BubbleLayerConfig) layerConfigManager.getLayerConfigByType(layerType);
        // A missing bubble config only logs. The paddings are not stored anywhere for later use.
        if (config != null) {
            config.topPadding = top;
            config.rightPadding = right;
            config.bottomPadding = bottom;
            config.leftPadding = left;
            layerConfigManager.applyLayerConfig(config);
        } else {
            TLog.e(TAG, "setBubblePaddings config is null, bubbleType: " + bubbleType + ", layerType: " + layerType);
        }
    }

    public void showNormalLocator(int routeType) {
        showNormalGpsLocator(routeType, true);
    }

    @Override
    public void onStop() {
        TLog.d(TAG, "clearOutdoorParkingSpaceLightWalls");
        getOutdoorParkingController2().clearAllOutdoorParkingSpaceLightWalls();
    }

    @Override
    public void setGridVisible(boolean visible) {
        MapLayerConfig.LocatorLayerConfig perspectiveConfig =
                (MapLayerConfig.LocatorLayerConfig) layerConfigManager.getLayerConfigByType(0);
        if (perspectiveConfig == null) {
            return;
        }
        // Always disables the overview map animation. The visible argument does not change what is
        // applied.
        perspectiveConfig.enableOverviewMapAnimation = false;
        layerConfigManager.applyLayerConfig(perspectiveConfig);

    }

    @Override
    public void setLabelsEnabled(boolean isVisible) {

        // When no config exists for this type, a fresh marker config is built so the visibility
        // change is still applied.
        MapLayerConfig.LayerBaseConfig hqLayerBaseConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1004);
        if (null == hqLayerBaseConfig) {
            TLog.d(TAG, "setDestMarkerVisible layerConfig is null");
            hqLayerBaseConfig = new MapLayerConfig.MarkerLayerConfig(4);
        }
        hqLayerBaseConfig.visible = isVisible;
        layerConfigManager.applyLayerConfig(hqLayerBaseConfig);

        MapLayerConfig.LayerBaseConfig layerBaseConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2004);
        layerBaseConfig.visible = isVisible;
        TLog.d(TAG, "setDestMarkerVisible: " + GsonUtils.toJson(layerBaseConfig));
        layerConfigManager.applyLayerConfig(layerBaseConfig);

        // The end marker is applied through a JSON layer string rather than a config object.
        HdEndMarkerConfig config = new HdEndMarkerConfig();
        config.visible = isVisible;
        String str = config.baseLayersString();
        TLog.e(TAG, "hdEndMarkerConfig:" + str);
        layerConfigManager.applyMapLayerJson(str);
    }

    /**
     * 设置路网中是否渲染封闭道路
     *
     * @param isVisible 是否渲染封闭道路
     */
    @Override
    public void setBackgroundVisible(boolean isVisible) {
        TLog.d(TAG, "setClosureRouteVisible visible = " + isVisible);
        MapLayerConfig.RouteLayerConfig routeLayerConfig =
                (MapLayerConfig.RouteLayerConfig) layerConfigManager.getLayerConfigByType(1);
        // Visibility and clickability of closed roads, their arrows and arrow-follow-click all
        // move together with one flag.
        routeLayerConfig.roadClosureRouteVisible = isVisible;
        routeLayerConfig.roadClosureRouteClickable = isVisible;
        routeLayerConfig.roadClosureRouteArrowVisible = isVisible;
        routeLayerConfig.roadClosureArrowFollowClick = isVisible;
        mapViewOperator.updateLayerConfig(routeLayerConfig);

        SpecialDrawLayerConfig config = new SpecialDrawLayerConfig();
        config.visible = isVisible;
        layerConfigManager.applyMapLayerJson(config.specialDrawLayerString());


        // Lets closure markers avoid the route only while closures are drawn.
        mapViewOperator.getCarMapViewManager().k()
                .setFeatureEnable(MapEnum.MapFeature.RoadClosureMarkerAvoidByRoute, isVisible);
    }

    public final void applyBuildingLayers(MapPropertyConfigInfo config) {
        if (config.buildingInfo.getHqRoundBuildingInfo() != null) {
            addBuildingLayer2(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_MAIN_HQ_ROUND_ANGLE,
                    MapPropertyConfigManager.getInstance()
                            .getBuildingAuxFeatures(config.buildingInfo.getHqRoundBuildingInfo()));
        }

        if (config.buildingInfo.getHqRectBuildingInfo() != null) {
            addBuildingLayer2(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_MAIN_HQ_RECT_ANGLE,
                    MapPropertyConfigManager.getInstance()
                            .getBuildingAuxFeatures(config.buildingInfo.getHqRectBuildingInfo()));
        }
        if (config.buildingInfo.getLqRoundBuildingInfo() != null) {
            addBuildingLayer2(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_MAIN_LQ_ROUND_ANGLE,
                    MapPropertyConfigManager.getInstance()
                            .getBuildingAuxFeatures(config.buildingInfo.getLqRoundBuildingInfo()));
        }
        if (config.buildingInfo.getLqRectBuildingInfo() != null) {
            addBuildingLayer2(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_MAIN_LQ_RECT_ANGLE,
                    MapPropertyConfigManager.getInstance()
                            .getBuildingAuxFeatures(config.buildingInfo.getLqRectBuildingInfo()));
        }
        // The building layer is cleared and then re-applied after the per-type layers above are
        // added. Both calls are needed for the rebuild to take effect.
        if (config.clearBuildingLayer) {
            mapViewOperator.getCarMapViewManager().c().clearLayer(DataFeatureType.FeatureMainType.KBUILDDING);
            mapViewOperator.getCarMapViewManager().c().applyLayer(DataFeatureType.FeatureMainType.KBUILDDING);
        }
    }


    public void showNormalGpsLocator(int routeType, boolean isFollowMode) {
        TLog.d(TAG, "showNormalGpsLocator");
        Locator locator = null;
        // A null view leaves locator null, so the locator setup below is skipped entirely.
        if (isViewNull()) {
            TLog.e(TAG, "showNormalGpsLocator map == null");
        } else {
            locator = getLocator();
        }

        if (locator != null) {
            locator.setLocatorType(LocatorType.Locator_Normal);
            // 比例尺
            float scale = this.getScale();
            // The indicator and compass are both scaled by getScale(), which keeps them
            // proportional to each other.
            Bitmap bitmap = bizController.createBitmap(routeType, isFollowMode);
            bitmap = MBBitmapUtil.scaleBitmap(bitmap, scale);
            TLog.d(TAG, "normalLocator width = " + bitmap.getWidth() + ", height = " + bitmap.getHeight());
            // The 0.5, 0.5 anchor centres the indicator bitmap on the position.
            locator.setIndicatorIcon(
                    null,
                    MarkerIconUtil.toBitmapDescriptor(bitmap),
                    null,
                    0.5f,
                    0.5f);

            Bitmap compass = bizController.createMarkerIconScaled(R.drawable.compass_direction_circle, scale);
            locator.setCompassIcon(compass);

            // 非导航状态下，重置方向盘的显示角度
            if (!NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                // Re-sets the current angle so the wheel display is reset outside navigation or
                // commute.
                locator.setIndicatorAngle(locator.getIndicatorAngle());
            }
            locator.SetIndicatorMaxSkew(bizController.getLocatorMaxSkew());
            locator.setCompassVisible(compassVisible.get());
            locator.setLocatorTransparency(1.0f);
        }
    }

    public RoadClosureController getRoadClosureController() {
        return mapViewOperator.getCarMapViewManager().m();
    }

    @Override
    public void setSceneMap(SceneMap sceneMap) {
        this.sceneMap = sceneMap;
    }

    @Override
    public void onStart() {
        // Turns on location reporting with an interval of 5 each time this starts.
        TSDM.getInstance().getConfigManager().setEnableLocationReport(true);
        TSDM.getInstance().getConfigManager().setLocationReportInterval(5);
    }

    @Override
    public void setStyleEnabled(String parkingId, boolean enabled) {
        IndoorParkingConfigInfo configInfo = IndoorParkingConfigInfo.getCurrentConfig();
        // The light wall is enabled only when both the caller and the current indoor parking
        // config allow it.
        boolean flag = enabled && configInfo.endParkingLightWallEnable;
        TLog.d(TAG, "setIndoorBuildingParkingSiteLightWallEnabled id = " + parkingId
                + ", enable = " + flag);
        mapViewOperator.getCarMapViewManager().j().setIndoorBuildingParkingAreaLightWallEnabled(parkingId, flag, 0);
    }

    public final void addBuildingLayer2(
            final DataFeatureType.BuildingMainFeatureType type,
            final DataFeatureType.BuildingAuxFeatureType features[]) {
        // A null or empty feature array falls back to the main building layer with no auxiliary
        // features.
        if (features != null && features.length > 0) {
            mapViewOperator.getCarMapViewManager()
                    .c()
                    .newConfigBuilder()
                    .addBuildingLayer(type,
                            features
                    ).apply();
        } else {
            mapViewOperator.getCarMapViewManager()
                    .c()
                    .newConfigBuilder()
                    .addBuildingLayer(type
                    ).apply();
        }
    }

    public void queryMapRegion(GeoCoordinate point, Rect rect, List<Integer> layerTypes) {
        this.bizController.addLocatorGroup(point, rect, layerTypes);
    }

    /**
     * White is used only at night with kilometre units. Every other combination gets the
     * near-black border.
     */
    public final int getRouteTextBorderColor(boolean unitKm, boolean isBigFont, boolean isDayMode) {
        if (!isDayMode && unitKm) {
            return 0xFFFFFFFF;
        }
        return 0xFF0A0A0A;
    }


    @Override
    public void applyMapProperty(MapPropertyConfigInfo mapPropertyConfigInfo) {
        TLog.d(TAG, "refreshMapPropertyConfig config = " + GsonUtils.toJson(mapPropertyConfigInfo));
        applyBuildingLayers(mapPropertyConfigInfo);

        applyFarmLandLayers(mapPropertyConfigInfo);
        //车道
        showLaneInfo(mapPropertyConfigInfo.laneInfo);

        applyTemplateFeatures(mapPropertyConfigInfo);

        //bridge
        applyBridgeLayer(mapPropertyConfigInfo);

        applyParkingSpace(mapPropertyConfigInfo);
        updatePedestrianGuardrail(mapPropertyConfigInfo);
        applyRoadLightModel(mapPropertyConfigInfo);
        applyTrafficSignPole(mapPropertyConfigInfo);
        applySpeedCameraModel(mapPropertyConfigInfo);

        enableHighwayGantry(mapPropertyConfigInfo);
        applyIndoorFloorTransition(mapPropertyConfigInfo);
        applyOutdoorSSAO(mapPropertyConfigInfo);
        applyOutdoorReflection(mapPropertyConfigInfo);
        applyIndoorReflection(mapPropertyConfigInfo);
        updateIndoorSSAO(mapPropertyConfigInfo);
        // The map state is restored after the lighting and reflection steps and before the extra
        // model configs are applied.
        restoreMapState();
        applyExtraModelConfig(mapPropertyConfigInfo);
        applyAncientBuildingModel(mapPropertyConfigInfo);
        mapViewOperator.getCarMapViewManager().k().setUseDotStyle(mapPropertyConfigInfo.useDotStyle);

        mapViewOperator.getCarMapViewManager().k()
                .setFeatureEnable(MapEnum.MapFeature.MapAnnotationPoi3D, mapPropertyConfigInfo.poi3dEnable);
        mapViewOperator.getCarMapViewManager().k()
                .setFeatureEnable(MapEnum.MapFeature.MapAnnotationAoi3D, mapPropertyConfigInfo.aoiEnable);
        // The new standplate follows the same aoiEnable flag as 3D AOIs, so the two cannot be
        // toggled independently.
        mapViewOperator.getCarMapViewManager().k()
                .setFeatureEnable(MapEnum.MapFeature.MapEnableNewStandplate, mapPropertyConfigInfo.aoiEnable);

        // 全球视野
        mapViewOperator.getCarMapViewManager().k()
                .setSupportWorldMapEnable(true, mapPropertyConfigInfo.worldMapEnable);

        mapViewOperator.getCarMapViewManager().g()
                .setExtEffectEnabled(mapPropertyConfigInfo.extEffectEnabled);

        mapViewOperator.getCarMapViewManager().d()
                .setMacro4KContentEnable(0, mapPropertyConfigInfo.pedestrianOverpassEnable);

        // Building tilt needs both network availability and the landmark flag.
        setBuildingTilt(ServiceManager.getInstance().getAdapterService().isNetworkAvailable() && mapPropertyConfigInfo.landMarkVisible);


        // 外轮廓和内收面
        this.mapViewOperator.getCarMapViewManager().g()
                .setBuildingUnitVisible(1, mapPropertyConfigInfo.buildingUnitWallVisible);
        this.mapViewOperator.getCarMapViewManager().g()
                .setBuildingUnitVisible(2, mapPropertyConfigInfo.buildingUnitRoofLineVisible);

        // When building lights are disabled, 0 is pushed. Otherwise the last stored percent is
        // used, which is -1 until an update sets it.
        if (!mapPropertyConfigInfo.buildingLightEnabled) {
            this.onBuildingLightPercentUpdate(0);
        } else {
            onBuildingLightPercentUpdate(buildingLightPercent);

        }
        // Requires both the DEM layer setting and the config flag.
        setBuildingVisible(SettingManager.LayerSettings.isDemLayer() && mapPropertyConfigInfo.demEnabled);

        // 开启或关闭道路名称半透
        boolean isTranslucent = mapPropertyConfigInfo.roadNameTranslucent;
        this.mapViewOperator.getCarMapViewManager().k().setRoadNameTranslucent(isTranslucent, 0.2F);
        // 是否需要显示车位线底图
        boolean showUnderStoreMap = MapPropertyConfigManager.getInstance().isShowUnderStoreInBuilding();
        TLog.d(TAG, "refreshMapPropertyConfig isShowUnderStore = " + showUnderStoreMap);
        this.mapViewOperator.getCarMapViewManager().k().setOpenUnderStore(showUnderStoreMap);

        this.mapViewOperator.getCarMapViewManager().d().setFadingTime(0.3, 0.5);

    }


    @Override
    public void setZoomWithAnimation(float zoomLevel, boolean needAnim) {
        LocatorViewController locatorViewController = this.getSceneMap().getLocatorViewController();
        // A missing locator controller silently skips the zoom.
        if (locatorViewController != null) {
            locatorViewController.setLocatorZoomWithMapLevel(zoomLevel, needAnim, this.getLocatorChangeTime());
        }
    }

    @Override
    public void setAutoZoom(boolean isVisible) {
        TLog.d(TAG, "setCommuteOverlookBubbleVisible isVisible : " + isVisible);

        MapLayerConfig.CameraLayerConfig cameraLayerConfig =
                (MapLayerConfig.CameraLayerConfig) layerConfigManager.getLayerConfigByType(2);
        if (cameraLayerConfig == null) {
            return;
        }
        cameraLayerConfig.visible = isVisible;
        if (SettingManager.DebugConfigSettings.isElectronicEyeDistanceEnable2()) {
            cameraLayerConfig.showRemainDistanceForLarge = true;
        } else {
            cameraLayerConfig.showRemainDistanceForLarge = false;
        }
        layerConfigManager.applyLayerConfig(cameraLayerConfig);

        MapLayerConfig.MarkerLayerConfig hqMarkerLayerConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1006);
        hqMarkerLayerConfig.visible = isVisible;
        layerConfigManager.applyLayerConfig(hqMarkerLayerConfig);
        MapLayerConfig.MarkerLayerConfig lqMarkerLayerConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2006);
        lqMarkerLayerConfig.visible = false;
        layerConfigManager.applyLayerConfig(lqMarkerLayerConfig);

        boolean visible = true;
        if (!SettingManager.NaviSettings.isCustomNaviTurnArrow() || !isVisible) {
            visible = false;
        }
        TurnArrowStyleOption option = new TurnArrowStyleOption();
        option.visible = visible;
        layerConfigManager.updateTurnArrowStyle(option);
    }

    public void setEnableGuideAvoidPoi2(boolean enableGuideAvoidPoi) {
        TLog.d(TAG, "setEnableGuideAvoidPoi: " + enableGuideAvoidPoi);
        if (getMapRenderController() != null) {
            getMapRenderController().setEnableGuideAvoidPoi(enableGuideAvoidPoi);
        }
    }

    public void showSmallLocator(int routeType) {
        TLog.d(TAG, "showSmallLocator");
        if (isViewNull()) {
            TLog.d(TAG, "showSmallLocator, mMapView is null");
            return;
        }

        Locator locator = getLocator();
        if (locator == null) {
            TLog.d(TAG, "mMapViewOperate.getLocator is null");
            return;
        }

        locator.setLocatorType(LocatorType.Locator_Normal);
        locator.setCompassVisible(false);
        locator.setLocatorTransparency(1.0f);
        // The options are read before the icon change and written back afterwards, so settings
        // held in the options survive the new icon.
        LocatorOptions options = locator.getOptions();
        //图标
        locator.setIndicatorIcon(bizController.createMarkerIcon(routeType));
        locator.setOptions(options);
    }

    public final ArrayList<ColorRouteStyleOptionEx.RouteNameStyleAtScale> buildRouteNameStyles(
            MapStatusConfigInfo config,
            boolean unitKm,
            boolean isBigFont,
            boolean isDayMode) {

        ArrayList<ColorRouteStyleOptionEx.RouteNameStyleAtScale> namesStyles = new ArrayList<>();
        int color = pickRouteNameColor(unitKm, isBigFont, isDayMode);
        int borderColor = getRouteTextBorderColor(unitKm, isBigFont, isDayMode);
        // The base size is scaled and then truncated by the int cast. For example, an increment of
        // 0 at scale 1.5 gives (0 + 24) * 1.5 = 36, so the bands get 36, 38 and 42. An increment
        // of 1 at scale 1.25 gives 31.25, which becomes 31.
        int size = (int) ((config.routeTextSizeIncrement + 24) * getScale());

        if (!isBigFont) {
            ColorRouteStyleOptionEx.RouteNameStyleAtScale styleAt1 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            // The band edges must stay contiguous and non-overlapping. Otherwise some zoom scales
            // get no style, or two styles compete.
            styleAt1.start_scale = 1;
            styleAt1.end_scale = 11;
            styleAt1.font_size = size;
            styleAt1.text_color = color;
            styleAt1.text_border_color = borderColor;
            namesStyles.add(styleAt1);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale styleAt2 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            styleAt2.start_scale = 12;
            styleAt2.end_scale = 15;
            styleAt2.font_size = size + 2;
            styleAt2.text_color = color;
            styleAt2.text_border_color = borderColor;
            namesStyles.add(styleAt2);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale styleAt3 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            styleAt3.start_scale = 16;
            styleAt3.end_scale = 20;
            styleAt3.font_size = size + 6;
            styleAt3.text_color = color;
            styleAt3.text_border_color = borderColor;
            namesStyles.add(styleAt3);
        } else {
            // The big-font base starts from 26 instead of 24. At increment 0 and scale 1.5 this is
            // 39, so the four bands get 39, 41, 45 and 47.
            int bigSize = (int) ((config.routeTextSizeIncrement + 26) * getScale());
            ColorRouteStyleOptionEx.RouteNameStyleAtScale styleAt1 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            styleAt1.start_scale = 1;
            styleAt1.end_scale = 10;
            styleAt1.font_size = bigSize;
            styleAt1.text_color = color;
            styleAt1.text_border_color = borderColor;
            namesStyles.add(styleAt1);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale styleAt2 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            styleAt2.start_scale = 11;
            styleAt2.end_scale = 13;
            styleAt2.font_size = bigSize + 2;
            styleAt2.text_color = color;
            styleAt2.text_border_color = borderColor;
            namesStyles.add(styleAt2);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale styleAt3 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            styleAt3.start_scale = 14;
            styleAt3.end_scale = 17;
            styleAt3.font_size = bigSize + 6;
            styleAt3.text_color = color;
            styleAt3.text_border_color = borderColor;
            namesStyles.add(styleAt3);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale styleAt4 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            styleAt4.start_scale = 18;
            styleAt4.end_scale = 20;
            styleAt4.font_size = bigSize + 8;
            styleAt4.text_color = color;
            styleAt4.text_border_color = borderColor;
            namesStyles.add(styleAt4);
        }
        return namesStyles;
    }
}
