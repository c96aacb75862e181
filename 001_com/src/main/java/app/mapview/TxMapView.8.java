package app.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Trace;
import com.tencent.map.navigation.guidance.data.WarningSignInfo;
import com.tencent.mapsdk2.api.MapSurface;
import com.tencent.mapsdk2.api.MapView;
import com.tencent.mapsdk2.api.controllers.CameraController;
import com.tencent.mapsdk2.api.controllers.MapRenderController;
import com.tencent.mapsdk2.api.controllers.MapStatusController;
import com.tencent.mapsdk2.api.controllers.OverlayController;
import com.tencent.mapsdk2.api.controllers.SkyBoxController;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.BuildingLightInfo;
import com.tencent.mapsdk2.api.models.data.IndoorRenderOptions;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType;
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.mapsdk2.api.models.overlays.RoutelineColorOptions;
import com.tencent.mapsdk2.api.models.overlays.RoutelineOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.LaneInfo;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.partner.kit.KitDataManager;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.FendaRenRouteCallBack;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.layer.MarkerNameStyleOption;
import com.tencent.pangu.fendaren.api.layer.OverviewMapConfig;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileLayerOption;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.tsdm.map.MapService;

import app.carmap.CarMapLayerManager;
import app.debug2.MapPropertyConfigManager;
import app.device3.MarkerIconUtil;
import app.navi.guide.NaviSceneManager;
import render.RenderAdHelper;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class TxMapView implements MapViewDelegate, MapViewExtension {
    private static final String TAG = "TxMapView";
    public static final String BUBBLE_ID_LIGHT_COUNT_DOWN = "hd_bubble_layer_light_count_down";

    public final Context context;
    public RenderAdHelper adHelper;
    public IMapViewOperator mapViewOperator;
    public MapView mapView;
    public MapSurface mapSurface;
    public MapTileLayerOption tileLayerOption, dataTileLayerOption;
    public boolean enableFlag;

    public int surfaceType = 0;
    public boolean guideLineEnabled;
    public boolean activityMapVisible = false;
    public int buildingLightPercent = -1;
    public int renderFrameInterval = 1000;

    public CarMapLayerManager layerConfigManager;
    public boolean flowLightEnabled;
    public float locatorScale;

    public final void applyTileLayerOption() {
        // The dynamic data layer is built and applied only while the debug switch is on; turning
        // the switch off later does not remove a layer that was already applied.
        if (SettingManager.DebugInfoSettings.isDynamicLayerOpenSwitch()) {
            dataTileLayerOption = new MapTileLayerOption();
            // 数据源名称
            dataTileLayerOption.data_source = SettingManager.DebugInfoSettings.getDynamicLayerSourceName();

            // 可显示的最小级别
            dataTileLayerOption.visible_min_scale_level = 8;
            // 可显示的最大级别
            dataTileLayerOption.visible_max_scale_level = 20;
            // 可见性开关
            dataTileLayerOption.visible = true;

            // 是否显示文本标注
            dataTileLayerOption.draw_name_enable = true;

            // 可点击开关
            dataTileLayerOption.clickable = false;

            mapViewOperator.getCarMapSettingManager().g(dataTileLayerOption);
        }
    }

    public boolean isViewNull() {
        // This is true only when both the map view and the surface are null; either one alone
        // counts as present.
        return mapView == null && mapSurface == null;
    }


    @Override
    public boolean isMapReady(){
        // This method has side effects despite its name: when the accessor returns non-null it
        // zooms in and resets the skew angle before reporting readiness, so repeated polling zooms
        // in repeatedly.
        if(mapViewOperator.getCarMapViewManager().h()!=null){
            mapViewOperator.getCarMapViewManager().h().zoomIn(null);
            resetZalneVan();
            return true;
        }
        return false;
    }

    @Override
    public void resetRoute() {
        OverviewMapConfig overviewMapConfig;
        boolean flowArrowOverlookVisible;
        boolean flowArrowFollowedVisible;
        overviewMapConfig = new OverviewMapConfig();
        flowArrowOverlookVisible = SettingManager.NaviSettings.isEagleEyeMapOverviewShowRouteFlowArrow();
        flowArrowFollowedVisible = SettingManager.NaviSettings.isEagleEyeMapNaviShowRouteFlowArrow();
        TLog.d(TAG, "updateOverviewMapConfig flowArrowOverlookVisible = "
                + flowArrowOverlookVisible + " , flowArrowFollowedVisible = " + flowArrowFollowedVisible);
        overviewMapConfig.route_flow_arrow_overlook_visible = flowArrowOverlookVisible;
        overviewMapConfig.route_flow_arrow_followed_visible = flowArrowFollowedVisible;
        mapViewOperator.getCarMapSettingManager().K(overviewMapConfig);
    }

    @Override
    public void setCityName(String city) {
        // When the user has modified the magic camera data, that data is loaded and the city name
        // is ignored entirely, so the setting manager never receives the city in that mode.
        if(SettingManager.DebugConfigSettings.isUserModifyFenriZa()){
            TLog.e(TAG,"magic_data initFendaRenHDScaleController isUserModifyFenriZaParam");
            KitDataManager.getInstance().loadUserModifyFenriZaData(mapViewOperator);
            return;
        }
        mapViewOperator.getCarMapSettingManager().I(city);
    }

    public final void setIndoorRenderOptions(float pillarBottom, float pillarTop, float wallBottom, float wallTop) {
        TLog.d(TAG, "setIndoorRenderOptions pillarBottom=" + pillarBottom + ", pillarTop=" + pillarTop
                + ", wallBottom=" + wallBottom + ", wallTop=" + wallTop);
        IndoorRenderOptions indoorRenderOptions = new IndoorRenderOptions();
        indoorRenderOptions.setParkingSpotsVivid(true);
        indoorRenderOptions.setParkingFloorPillarTopAlpha(pillarTop);
        indoorRenderOptions.setParkingFloorPillarBottomAlpha(pillarBottom);
        indoorRenderOptions.setParkingFloorWallTopAlpha(wallTop);
        indoorRenderOptions.setParkingFloorWallBottomAlpha(wallBottom);
        getIndoorController().setIndoorRenderOptions(indoorRenderOptions);
    }

    @Override
    public void showLaneInfo(LaneInfo laneInfo) {
        // Navigation and commute use the navigation lane profile; every other scene uses the
        // normal one.
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            TLog.d(TAG, "setLaneInfo isInNavi = true");
            setLaneInfoByScene(laneInfo.getNaviSceneLaneInfo());
        } else {
            TLog.d(TAG, "setLaneInfo isInNavi = false");
            setLaneInfoByScene(laneInfo.getNormalSceneLaneInfo());
        }
    }

    @Override
    public void setLaneGuideEnabled(boolean isHD) {
        TLog.d(TAG, "updateBubbleVisibility isHD : " + isHD);
        // Layer type 114 is cast to the light countdown config; if it is missing, the method
        // returns early and the route traffic layer (104) is not updated either.
        MapLayerConfig.LayerBaseConfig baseConfig = layerConfigManager.getLayerConfigByType(114);
        if (baseConfig == null) {
            return;
        }
        MapLayerConfig.LightCountdownTimerLayerConfig lightCountDownInfoConfig =
                (MapLayerConfig.LightCountdownTimerLayerConfig) baseConfig;
        TLog.d(TAG, "getLayerConfig lightCountDownInfoConfig: " + GsonUtils.toJson(lightCountDownInfoConfig));
        lightCountDownInfoConfig.visible = true;
        layerConfigManager.applyLayerConfig(lightCountDownInfoConfig);
        setLightCountDownBubble(BUBBLE_ID_LIGHT_COUNT_DOWN, true);

        // The route traffic layer is made visible and enabled only when its config exists; a
        // missing config is silently skipped.
        MapLayerConfig.LayerBaseConfig config1 = layerConfigManager.getLayerConfigByType(104);
        if (config1 != null) {
            MapLayerConfig.RouteTrafficLayerConfig routeTrafficLayerConfig =
                    (MapLayerConfig.RouteTrafficLayerConfig) config1;
            routeTrafficLayerConfig.visible = true;
            routeTrafficLayerConfig.enabled = true;
            layerConfigManager.applyLayerConfig(routeTrafficLayerConfig);
        }
    }

    public final void updatePedestrianGuardrail(MapPropertyConfigInfo fromConfig) {
        TLog.d(TAG, "PedestrianGuardrail: " + fromConfig.pedestrianGuardrailEnable
                + ", MedianBarrier: " + fromConfig.medianBarrierEnable);
        if (fromConfig.medianBarrierEnable) {
            // Macro content 6 goes with the median barrier and 7 with the pedestrian guardrail;
            // each is only ever enabled here, never disabled.
            mapViewOperator.getCarMapViewManager().d().setMacro4KContentEnable(6, true);
        }
        if (fromConfig.pedestrianGuardrailEnable) {
            // The guardrail feature is added to the surface object layer before that layer is
            // applied, so the apply call picks up the new feature.
            mapViewOperator.getCarMapViewManager().c()
                    .setSurfaceObjectLayer()
                    .addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature.PEDESTRIAN_GUARDRAIL_FEATURE);
            mapViewOperator.getCarMapViewManager().c()
                    .applyLayer(DataFeatureType.FeatureMainType.kSURFACEOBJECT);

            mapViewOperator.getCarMapViewManager().d().setMacro4KContentEnable(7, true);
        }
    }

    public void useHdSdExternalConfig(boolean isOpen, int type) {
        TLog.e(TAG, "useHdSdExternalConfig useExternalConfig:" + isOpen + " scene:" + type);
        getStyleController().useHdSdExternalConfig(isOpen, type);
    }

    @Override
    public void removeRoute(RoutePlanVisitor visitor) {
        mapViewOperator.getCarMapRouteManager().l(visitor);
        // Only the size is logged; the visitor is passed on to the route manager even when it is
        // null.
        if (visitor != null && visitor.getRouteIdList() != null) {
            TLog.d(TAG, "setRouteData size = " + visitor.getRouteIdList().size());
        }
    }

    @Override
    public IMapViewOperator getMapViewOperator() {
        return mapViewOperator;
    }

    @Override
    public void requestRouteByName(String routeName, FendaRenRouteCallBack callback) {
        mapViewOperator.getCarMapRouteManager().k(routeName, callback);
    }

    @Override
    public void stopNavigation() {
        // Stopping navigation only swaps the global lighting config to the navigation file.
        setGlobalLightConfig("lighting_config_navi.json");
    }

    @Override
    public void setSelectedRouteId(String selectedRouteId) {
        TLog.d(TAG, "setSelectedRouteId selectedRouteId = " + selectedRouteId);
        mapViewOperator.getCarMapRouteManager().p(selectedRouteId);
    }

    @Override
    public void startNavigation() {
        TLog.d(TAG, "showRoadClosureIcon");
        if (getMapStatusController() != null) {
            // Starting navigation only turns on road closure display.
            getMapStatusController().setRoadClosureEnabled(true);
        }
    }

    @Override
    public Routeline addRouteLine(List<GeoCoordinate> coordinates, int color, int strokeColor) {
        // The guard passes only for a non-null list with at least one point; the log line below
        // fires on this success path even though its text reports an empty list.
        if (coordinates != null && coordinates.size() != 0) {
            TLog.e(TAG, "addRouteLine error:geoCoordinateList is empty");
            RoutelineOptions routelineOptions = new RoutelineColorOptions();
            routelineOptions.setCoordinates(coordinates);
            // 指定颜色的两点线段使用虚线箭头纹理，且不描边
            boolean isDashLine = color != -1 && coordinates.size() == 2;
            // -1 marks "use the default"; the check for isDashLine runs before this replacement,
            // so the default color never turns a line into a dash line.
            if (color == -1) {
                color = 1200947199;
            }
            if (strokeColor == -1) {
                strokeColor = 476036607;
            }
            routelineOptions.setColor(color);
            if (!isDashLine) {
                routelineOptions.setStrokeColor(strokeColor);
                routelineOptions.setStrokeWidth(3.0F);
            }
            routelineOptions.setWidth(16.5F);
            // When no overlay controller is available, the method returns null even though the
            // coordinates were valid, so callers must handle a null routeline in both the empty
            // and the no-controller case.
            if (getOverlayController() != null) {
                Routeline routeline = getOverlayController().addRouteline(routelineOptions);
                routeline.setArrowVisible(true);
                Bitmap arrowBitmap;
                // The arrow texture is decoded from resources on every call; only the dash variant
                // sets a custom arrow spacing.
                if (isDashLine) {
                    arrowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.texture_arrow_travel_guide_dash);
                    routeline.setArrowSpace(16.0F);
                } else {
                    arrowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.color_arrow_texture_ar);
                }
                routeline.setArrowTexture(MarkerIconUtil.fromBitmap(arrowBitmap));
                return routeline;
            }
            return null;
        }
        TLog.e(TAG, "addRouteLine error:geoCoordinateList is empty");
        return null;
    }

    @Override
    public float getCurrentZoom() {
        if (adHelper != null && adHelper.isSdMode()) {
            // In SD mode the stored navigation locator size is returned, defaulting to 22; in
            // every other case the value is the fixed 22.
            return (float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_navi_sd", Float.class, 22.0F);
        }
        return 22.0F;
    }

    public void setGuideRouteIndexes(int[] guideRouteIndexes) {
        mapViewOperator.getCarMapGuideManager().e(guideRouteIndexes);
    }

    @Override
    public MapRenderController getRenderController() {
        return mapViewOperator.getCarMapOverViewManager().h();
    }

    public final void updateIndoorSSAO(MapPropertyConfigInfo fromConfig) {
        TLog.d(TAG, "IndoorSSAO: " + fromConfig.indoorSSAOEnable);
        if (fromConfig.indoorSSAOEnable) {
            mapViewOperator.getCarMapViewManager().k().setFeatureEnable(MapEnum.MapFeature.IndoorSSAO, true);
        }
    }

    /**
     * 显示或隐藏路况
     *
     * @param visible
     */
    @Override
    public void setRealTimeTraffic(boolean visible) {
        TLog.e(TAG, "setRealTimeTraffic isOpen=" + visible);
        if (getMapStatusController() != null) {
            getMapStatusController().setTrafficEnabled(visible);
        }
    }

    public void updateWarningTipBubble(final WarningSignInfo warningSignInfo) {
        if (warningSignInfo != null) {
            TLog.d(TAG, "updateWarningTipBubble: type = " + warningSignInfo.type);
        }
        mapViewOperator.getCarMapGuideManager().q(warningSignInfo);

    }

    public void clearRouteData(boolean selectedRouteLine, ArrayList<String> routeIdList) {
        TLog.d(TAG, "clearRouteData clearAll = " + selectedRouteLine);
        mapViewOperator.getCarMapRouteManager().h(selectedRouteLine, routeIdList);
    }

    @Override
    public void clearHighlight() {
        // Both the operator and the render manager are null-checked here, unlike most other
        // methods, which assume mapViewOperator is set.
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            mapViewOperator.getADRenderManager().h();
        }
    }

    public void clearGuideLine() {
        mapViewOperator.getCarMapGuideManager().f();
    }

    @Override
    public int getTileCount(){
        return mapViewOperator.getCarMapSettingManager().k();
    }

    @Override
    public void setFollowMode(boolean isShow) {
        MapService mapService = TSDM.getInstance(). getService(MapService.class);
        if (mapService != null) {
            // The visibility flag is recorded only when the map service exists. 3D collision for
            // the activity layer is turned off while the layer is shown and back on when it is
            // hidden.
            activityMapVisible = isShow;
            TLog.d(TAG, "showActivityMapVisible agileLayerToken:" + mapService.getAgileLayerToken("activityMap") + ", show:" + isShow);
            mapService.setAgileLayerCollision3DEnable(mapService.getAgileLayerToken("activityMap"), !isShow);
            mapService.setShowAgileLayer(getMapViewOperator(), "activityMap", isShow);
            if (isShow) {
                resetGestures();
            }
        }
    }

    public final void initEndNodeNameStyle() {
        // beginSection and endSection must stay paired; an exception between them leaves the trace
        // section open.
        Trace.beginSection("initEndNodeNameStyle");
        // A single style object is shared by marker types 4 and 1004; day and night use swapped
        // black and white for text and halo.
        final MarkerNameStyleOption style = new MarkerNameStyleOption();
        style.effect_day = 3;
        style.font_size_day = 14;
        style.halo_size_day = 1;
        style.text_color_day = android.graphics.Color.BLACK;
        style.halo_color_day = android.graphics.Color.WHITE;
        style.text_space_day = 5;
        style.candidate_directions_day = getDefaultLayerIds();

        style.effect_night = 3;
        style.font_size_night = 14;
        style.halo_size_night = 1;
        style.text_color_night = android.graphics.Color.WHITE;
        style.halo_color_night = android.graphics.Color.BLACK;
        style.text_space_night = 5;
        style.candidate_directions_night = getDefaultLayerIds();

        layerConfigManager.updateMarkerNameStyle(4, style);

        layerConfigManager.updateMarkerNameStyle(1004, style);
        Trace.endSection();
    }

    public final void setLaneInfoByScene(LaneInfo.NaviOtherSceneLaneInfo naviOtherSceneLaneInfo) {
        DataFeatureType.LaneAuxFeature[] laneAuxFeatures = MapPropertyConfigManager.getInstance().getLaneAuxFeatures(naviOtherSceneLaneInfo);
        // The lane layer is cleared and rebuilt only when there are lane features; a null or empty
        // result keeps the current lanes.
        if (laneAuxFeatures != null && laneAuxFeatures.length > 0) {
            TLog.d(TAG, "setLaneInfoByScene clear and resetLane");
            mapViewOperator.getCarMapViewManager().c().clearLayer(DataFeatureType.FeatureMainType.KLANE);
            mapViewOperator.getCarMapViewManager().c().newConfigBuilder().setLane(laneAuxFeatures).apply();
        }
    }

    @Override
    public void setAutoAdjustSkewEnabled(boolean enable) {
        TLog.d(TAG, "setAutoAdjustSkewEnabled " + enable);
        if (getMapStatusController() != null) {
            getMapStatusController().setAutoAdjustSkewEnabled(enable);
        }
    }

    /**
     * 设置地图语言
     *
     * @param language 字符串language
     */
    @Override
    public void setLanguageType(String language) {
        // The bubble draw callback is registered again on every language change, before the new
        // language is applied.
        layerConfigManager.setDrawBubbleCallback(bubbleCallback);
        TLog.d(TAG, "setLanguageType, type:" + language);
        mapViewOperator.getCarMapSettingManager().z(language);
    }

    /**
     * 配置建筑物灯光
     *
     * @param light 建筑物灯光配置
     */
    @Override
    public void setBuildingLightInfo(BuildingLightInfo light, int delay) {
        getBuildingController().setBuildingLightInfo(light, delay);
    }

    @Override
    public void setBuildingsTransparent(String[] buildingIds, float alpha) {
        mapViewOperator.getCarMapViewManager().g().setBuildingsTransparent(buildingIds, alpha);
    }

    @Override
    public void setDTMEnabled(boolean enable) {
        boolean realEnable = false;
        // The terrain switch is honored only when the current property config has demEnabled; a
        // request to enable otherwise becomes false, while a request to disable always passes
        // through as false.
        if (enable == true) {
            if (MapPropertyConfigManager.getInstance().getCurrentConfigInfo().demEnabled) {
                realEnable = true;
            }
        }
        TLog.d(TAG, "setDTMEnabled:" + enable + ", realEnabled:" + realEnable);
        mapViewOperator.getCarMapViewManager().k().setDTMEnabled(realEnable);
    }

    @Override
    public void setShowDebugInfoOnMap(boolean isShow) {
        if (getMapRenderController() != null) {
            getMapRenderController().setShowDebugInfoOnMap(isShow);
        }
    }

    @Override
    public boolean setFontSize(int fontSizeType) {
        TLog.d(TAG, "setFontSize fontSizeType = " + fontSizeType);
        MapRenderController controller = getMapRenderController();
        if (controller != null) {
            return controller.setFontSize(fontSizeType);
        }
        return false;
    }

    /**
     * 设置地图俯仰角度
     *
     * @param angle
     */
    @Override
    public void setZalneVan(float angle) {
        if (getCameraController() != null) {
            TLog.d(TAG, "setZalneVan: " + angle);
            getCameraController().setZalneVan(angle, new AnimationParam());
        }
    }
    /**
     * 设置地图风格索引
     *
     * @param index 地图风格索引
     */
    @Override
    public void setMapStyle(int index, boolean isVehicleMode, int vehicleType) {
        TLog.d(TAG, "setMapStyle styleIndex:" + index
                + " withAnimation:" + isVehicleMode + " animDuration:" + vehicleType);
        if (getStyleController() != null) {
            // A debug map style other than -1 overrides the index passed by the caller; the other
            // two arguments are still passed through unchanged.
            if(SettingManager.DebugConfigSettings.getMapStyle()!=-1){
                TLog.d(TAG,"setMapStyle from config:"+ SettingManager.DebugConfigSettings.getMapStyle());
                index =  SettingManager.DebugConfigSettings.getMapStyle();
            }
            getStyleController().setMapStyle(index, isVehicleMode, vehicleType);
        }
    }

    /**
     * 设置地图级别
     *
     * @param minLevel
     */
    @Override
    public void setMinScaleLevel(int minLevel) {
        CameraController cameraController = getCameraController();
        if (cameraController != null) {
            cameraController.setMinScaleLevel(minLevel);
        }
    }

    /**
     * 设置地图级别
     *
     * @param maxLevel
     */
    @Override
    public void setMaxScaleLevel(int maxLevel) {
        CameraController cameraController = getCameraController();
        if (cameraController != null) {
            cameraController.setMaxScaleLevel(maxLevel);
        }
    }

    /**
     * 设置地图级别
     *
     * @param scale
     * @param animationParam
     */
    @Override
    public void setScaleLevel(float scale, AnimationParam animationParam) {
        if (getCameraController() != null) {
            TLog.d(TAG, "setScaleLevel with AnimationParam: " + scale);
            getCameraController().setScaleLevel(scale, animationParam);
        }
    }

    @Override
    public void switchSkyShadow(boolean enable) {
        if (mapViewOperator.getCarMapViewManager().o() != null) {
            TLog.d(TAG, "switchSkyShadow, isOpen:" + enable);
            mapViewOperator.getCarMapViewManager().o().switchShadow(enable);
        }
    }

    @Override
    public void setGlobeEnable(boolean isEnable) {
        MapStatusController mapStatusController = getMapStatusController();
        if (mapStatusController != null) {
            TLog.d(TAG, "setGlobeEnable " + isEnable);
            // Globe mode can be turned on only when the property config allows it; otherwise the
            // controller is forced to false, even if the caller asked for true.
            if (MapPropertyConfigManager.getInstance().getCurrentConfigInfo().globalMapEnable) {
                mapStatusController.setGlobeEnable(isEnable);
            } else {
                mapStatusController.setGlobeEnable(false);
            }
        }
    }

    /**
     * 设置风格化资源路径
     *
     * @param assetPath
     */
    @Override
    public void setStylizationAssetPath(String assetPath) {
        mapViewOperator.getCarMapViewManager().p().setStylizationAssetPath(assetPath);
    }

    @Override
    public void setMapSceneType(int scene) {
        mapViewOperator.getCarMapSettingManager().D(scene);
    }

    /**
     * 设置地图光照模型状态
     */
    @Override
    public void setLightStyle(int type, int onOff) {
        if (getStyleController() != null) {
            TLog.d(TAG, "setLightStyle : " +type);
            getStyleController().setLightStyle(type, onOff);
        }
    }

    /**
     * 放大大图显示开关
     *
     * @param isLargeMap 要开启的时候传true,关闭的时候传false
     */
    @Override
    public void switchEnlargeMapAntialias(boolean isLargeMap) {
        TLog.d(TAG, "switchEnlargeMapAntialias : " + isLargeMap);
        if (getStyleController() != null) {
            getStyleController().switchEnlargeMapAntialias(isLargeMap);
        }
    }

    @Override
    public void switchSkyBox(boolean isDynamic) {
        if (mapViewOperator.getCarMapViewManager().n() != null) {
            TLog.d(TAG, "switchSkyBox, skyBoxType:" + isDynamic);
            if (isDynamic) {
                mapViewOperator.getCarMapViewManager().n().switchSkyBox(SkyBoxController.DYNAMIC_SKYBOX);
            } else {
                mapViewOperator.getCarMapViewManager().n().switchSkyBox(SkyBoxController.STATIC_SKYBOX);
            }
        }
    }

    @Override
    public void switchMapAntialias(int textType, int onOff) {
        TLog.e(TAG, "switchMapAntialias type: " + textType + " ,quality: " + onOff);
        // No null check on the style controller here, unlike the other style calls.
        getStyleController().switchMapAntialias(textType, onOff);
    }

    @Override
    public void setEagleEyeVisibility(boolean visible) {
        if (getOverviewStatusController() != null) {
            getOverviewStatusController().setVisible(visible);
        }
    }

    @Override
    public void setTiltGesturesEnabled(boolean isPitchEnabled) {
        TLog.d(TAG, "setTiltGesturesEnabled isEnabled = " + isPitchEnabled);
        // getUiSettings is called without a null check.
        getUiSettings().setTiltGesturesEnabled(isPitchEnabled);
    }

    @Override
    public void showTrafficEventIcon() {
        startNavigation();
        // With the traffic layer setting off, event icons are hidden and the cache is cleared, and
        // the tile layer option is left untouched. Road closure display is enabled first in both
        // branches.
        if (!SettingManager.LayerSettings.isTrafficLayer()) {
            hideTrafficEventIcon();
            clearCache();
            return;
        }
        TLog.d(TAG, "showTrafficEventIcon");
        // tileLayerOption must be set before this method runs, otherwise this line throws.
        tileLayerOption.avoid_annotation = true;
        tileLayerOption.avoid_others = true;
        tileLayerOption.visible = true;
        // Traffic event tiles are shown only from scale level 11 upward.
        tileLayerOption.visible_min_scale_level = 11;
        mapViewOperator.getCarMapSettingManager().n(tileLayerOption);
        resetMarkers();
    }

    public final void updateTurnArrowLayerConfig(boolean isHD) {
        // If layer 106 has no config, a fresh default config is created and applied, so the turn
        // arrow layer always receives an explicit visibility state.
        MapLayerConfig.TurnArrowLayerConfig turnArrowLayerConfig =
                (MapLayerConfig.TurnArrowLayerConfig)layerConfigManager.getLayerConfigByType(106);
        if (turnArrowLayerConfig == null) {
            TLog.e(TAG, "updateTurnArrowLayerConfig: turnArrowLayerConfig is null");
            turnArrowLayerConfig = new MapLayerConfig.TurnArrowLayerConfig();
        }
        boolean isCustomNaviTurnArrowOpenSwitch = SettingManager.NaviSettings.isCustomNaviTurnArrow();
        // The layer shows only when both the HD mode flag and the custom turn arrow setting are
        // true.
        turnArrowLayerConfig.visible = isHD && isCustomNaviTurnArrowOpenSwitch;
        turnArrowLayerConfig.enabled = isHD && isCustomNaviTurnArrowOpenSwitch;
        layerConfigManager.applyLayerConfig(turnArrowLayerConfig);
    }

    public final void applyJunctionStyles() {
        OverlayController overlayController = getOverlayController();
        if (overlayController != null) {
            overlayController.overrideJunctionStyles("road-color:#262E38FF;curb-color:#EBF0F5FF;curb-shadow-color:#969799FF;curb-2d-color:#B2B5B8FF;curb-inside-line-color:#B2B5B8FF;zebra-color:#898F95FF;ground-color:#89CC83FF;arrow-color:#FFD768FF;arrow-shadow-color:#96754AFF;sub-arrow-color:#BEB6B4FF;yellow-line-color:#A7782CFF;channel-color:#BEB6B4FF;lane-turn-color:#898F95FF;",
                    "road-color:#3B454FFF;curb-color:#CFD8E1FF;curb-shadow-color:#858B92FF;curb-2d-color:#B2B5B8FF;curb-inside-line-color:#B2B5B8FF;zebra-color:#898F95FF;ground-color:#579E59FF;arrow-color:#FFD768FF;arrow-shadow-color:#96754AFF;sub-arrow-color:#BEB6B4FF;yellow-line-color:#A7782CFF;channel-color:#BEB6B4FF;lane-turn-color:#898F95FF;");
        }
    }

    public final void applyLaneTransparentParam() {
        // getMapRenderController is called without a null check, unlike setFontSize.
        getMapRenderController().setLaneTransparentParam(createLaneTransparentParam());
    }

    public final void updateGuideLineConfig() {
        MapLayerConfig.EqualWidthGuideAreaLayerConfig guideAreaLayerConfig =
                (MapLayerConfig.EqualWidthGuideAreaLayerConfig)layerConfigManager.getLayerConfigByType(118);
        guideAreaLayerConfig.textureTrafficColorDay = "fendaren_guide_line_default.png";
        guideAreaLayerConfig.textureTrafficColorNight = "fendaren_guide_line_default.png";
        guideAreaLayerConfig.textureArrowDay = "fendaren_guide_line_arrow_day.png";
        guideAreaLayerConfig.textureArrowNight = "fendaren_guide_line_arrow_day.png";
        guideAreaLayerConfig.textureStrokeTrafficColorDay = "fendaren_guide_area_stroke_default_day.png";
        guideAreaLayerConfig.textureStrokeTrafficColorNight = "fendaren_guide_area_stroke_default_night.png";
        guideAreaLayerConfig.enabled = guideLineEnabled;
        TLog.d(TAG, "mShowGuideLineMode: " + guideLineEnabled);
        guideAreaLayerConfig.visible = true;
        guideAreaLayerConfig.expandWidth = 5;
        // The erase range starts 40 before and ends 15 after its reference point, so the erased
        // span is 55 long.
        guideAreaLayerConfig.areaEraseStart = -40.0f;
        guideAreaLayerConfig.areaEraseEnd = 15.0f;
        // 线显示的最大级别
        guideAreaLayerConfig.maxDisplayLevel = 30;
        guideAreaLayerConfig.minDisplayLevel = 1;

        guideAreaLayerConfig.strokeWidth = 0.3f;
        guideAreaLayerConfig.hiddenDistanceToIntersection = 200f;
        // The stored distance replaces the 200 default only when the separate enable switch is
        // set; the stored value is read as an int and widened to the float field.
        boolean isEnable = (boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_enable_config_hidden_distance_intersection",Boolean.class,false);
        if (isEnable){
            guideAreaLayerConfig.hiddenDistanceToIntersection = (int)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_config_hidden_distance_intersection",Integer.class,200);
        }
        layerConfigManager.applyLayerConfig(guideAreaLayerConfig);
    }
}
