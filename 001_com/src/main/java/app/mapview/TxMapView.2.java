package app.mapview;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Trace;
import com.tencent.mapsdk2.api.MapSurface;
import com.tencent.mapsdk2.api.MapView;
import com.tencent.mapsdk2.api.UiSettings;
import com.tencent.mapsdk2.api.controllers.OutdoorParkingZoneType;
import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener;
import com.tencent.mapsdk2.api.listeners.status.IScanStatusListener;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.ScanOptions;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType;
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.mapsdk2.api.models.overlays.LocatorOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.api.FendaRenHDController;
import com.tencent.pangu.fendaren.api.layer.ColorRouteStyleOption;
import com.tencent.pangu.fendaren.api.layer.ColorRouteStyleOptionEx;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileLayerOption;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.util.AppUtils2;
import app.device3.ScreenAdapter2;
import app.carmap.CarMapLayerManager;
import app.debug.NaviState;
import com.tencent.navibiz.setting.SettingManager;
import navi.layerconfig.GuideLineLayerConfig;
import java.util.concurrent.atomic.AtomicBoolean;

// MapView implementation using Tencent map
public class TxMapView implements MapController, MapMarkerHost {

    private static final String TAG = "TxMapView";

    private static final String TRAFFIC_EVENT_KEY = "traffic_event";
    private static final String KEY_LOCATOR_SIZE_AD_HD = "key_value_locator_size_adlane_hd";

    // locator移动距离超过该值时不以动画形式移动
    public int locatorUpdateDistance;
    public SceneMap sceneMap;
    public MapPresenter bizController;
    public MapTileLayerOption tileLayerOption;
    public float cameraScale;
    public int displayMode;
    public CarMapLayerManager layerConfigManager;
    public int surfaceType = 0;
    public AtomicBoolean compassVisible = new AtomicBoolean(true);
    public int frameInterval = 1000;
    public MapSurface mapSurface;
    public IMapViewOperator mapViewOperator;
    public NaviState adHelper;
    public MapView mapView;

    public final void setOutdoorParkingZoneLightWallEnabled(boolean isChargingEnabled, boolean isBuildingNearbyEnabled) {
        TLog.d(TAG, "setOutdoorParkingZoneLightWallEnabled chargingEnable=" + isChargingEnabled + ", buildingEnable=" + isBuildingNearbyEnabled);
        // Charging and building nearby zones are set separately, each from its own argument.
        getOutdoorParkingController2().setOutdoorParkingZoneLightWallEnabled(OutdoorParkingZoneType.CHARGING, isChargingEnabled);
        getOutdoorParkingController2().setOutdoorParkingZoneLightWallEnabled(OutdoorParkingZoneType.BUILDING_NEARBY, isBuildingNearbyEnabled);
    }

    @Override
    public void resetCamera() {
        // The order matters: the view resumes before the settings call and the surface last; each
        // step is skipped when its object is null.
        TLog.e(TAG, "setMapResume");
        if(mapView!=null)
            mapView.onResume();
        if(mapViewOperator!=null){
            mapViewOperator.getCarMapSettingManager().C();
        }
        if(mapSurface!=null){
            mapSurface.onResume();
        }
    }

    @Override
    public void initLocatorSetting() {
        Trace.beginSection("initLocatorSetting");
        TLog.d(TAG, "initLocatorSetting");
        Locator locator = getLocator();
        // Without a locator nothing is configured; the early return skips Trace.endSection,
        // leaving the section open.
        if (locator == null) {
            TLog.d(TAG, "initLocatorSetting, locator is null");
            return;
        }

        LocatorOptions option = locator.getOptions();
        // Icons are scaled by getScale so the compass matches the bitmap scale used in
        // initResource.
        option.setAngleThreshold(50, 100);

        float scale = getScale();
        BitmapDescriptor locator_compass_direction_east =
                bizController.createMarkerIconScaled(R.drawable.compass_direction_east, scale);
        BitmapDescriptor locator_compass_direction_west =
                bizController.createMarkerIconScaled(R.drawable.compass_direction_west, scale);
        BitmapDescriptor locator_compass_direction_south =
                bizController.createMarkerIconScaled(R.drawable.compass_direction_south, scale);
        BitmapDescriptor locator_compass_direction_north =
                bizController.createMarkerIconScaled(R.drawable.compass_direction_north, scale);
        option.setCompassDirectionIcon(locator_compass_direction_east, locator_compass_direction_west, locator_compass_direction_south, locator_compass_direction_north);
        // Anchoring at 0.5, 0.5 centres the compass icons on the locator.
        option.setCompassAnchor(0.5f, 0.5f);
        locator.setOptions(option);
        locator.setAccuracyCircleVisible(false);
        // Compass visibility is read from the atomic flag at init time; later changes to it need
        // their own call.
        locator.setCompassVisible(compassVisible.get());
        locator.setLocatorTransparency(1f);
        MapLayerConfig.LocatorLayerConfig config = new MapLayerConfig.LocatorLayerConfig();
        // The distance is read from a freshly built LocatorLayerConfig, so this field always takes
        // that class's default and never a value applied through layerConfigManager.
        locatorUpdateDistance = config.locatorUpdateWithoutAnimationDistance;
        Trace.endSection();
    }

    @Override
    public boolean isNightMode() {
        // When the view manager's h() exists the camera goes to its maximum scale level and the
        // skew is reset before returning true.
        if (mapViewOperator.getCarMapViewManager().h() != null) {
            setScaleLevel(mapViewOperator.getCarMapViewManager().h().getMaxScaleLevel(), null);
            resetZalneVan();
            return true;
        }
        return false;
    }

    public final void initResource() {
        Trace.beginSection("initResource");
        // Icons use the camera scale while bitmaps use getScale, so both must be set before
        // reload.
        float iconScale = cameraScale;
        float bmpScale = getScale();
        MapIconCache.reload(iconScale, bmpScale);
        TLog.d(TAG, "initResource done");
        Trace.endSection();
    }

    /**
     * 应用室外反射设置
     */
    public final void applyOutdoorReflection(MapPropertyConfigInfo mapPropertyConfig) {
        TLog.d(TAG, "OutdoorReflection: " + mapPropertyConfig.outdoorReflectionEnable);
        // With reflection off only the ground is disabled; the reflection features are left as
        // last set.
        if (mapPropertyConfig.outdoorReflectionEnable) {
            mapViewOperator.getCarMapViewManager().k().setFeatureEnable(MapEnum.MapFeature.Reflection, true);
            mapViewOperator.getCarMapViewManager().k().setFeatureEnable(MapEnum.MapFeature.FullLaneReflection, true);
            mapViewOperator.getCarMapViewManager().k().setFeatureEnable(MapEnum.MapFeature.Map3DOverlayReflection, false);
            // Reflection starts at level 17, the same level as SSAO.
            mapViewOperator.getCarMapViewManager().k().setIntProperty(MapEnum.MapIntProperty.ReflectionStartLevel, 17);

            setGroundEnabled2(true);
        } else {
            setGroundEnabled2(false);
        }
    }

    @Override
    public void setCarLayerVisible(boolean enableRoadName) {
        TLog.d(TAG, "setRoadNameEnable: isSdNavi = " + enableRoadName);
        getMapRenderController().setEnableAnnotationSubContent(enableRoadName, 3);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding is skipped when there is no overview animation controller.
        if (getOverViewAnimationController() != null) {
            getOverViewAnimationController().setPaddingToZoomForNavigation(
                    left, top, right, bottom);
        }
    }

    @Override
    public void setLogoPosition(int position) {
        mapViewOperator.getCarMapSettingManager().F(position);
    }

    public final void configureRouteLineArea() {

        // Layer 108 is applied disabled and hidden; its config is cast and written without a null
        // check.
        MapLayerConfig.RouteLineAreaLayerConfig routeLineAreaLayerConfig = (MapLayerConfig.RouteLineAreaLayerConfig) layerConfigManager.getLayerConfigByType(108);
        routeLineAreaLayerConfig.textureArrowDay = "texture_arrow_tips_day_route_line_area.png";
        routeLineAreaLayerConfig.defaultTextureTrafficColorDay = "texture_route_line_area_day.png";
        routeLineAreaLayerConfig.defaultTextureTrafficColorNight = "texture_route_line_area_night.png";
        routeLineAreaLayerConfig.enabled = false;
        routeLineAreaLayerConfig.visible = false;
        routeLineAreaLayerConfig.routeWidth = 5f;
        // The erase range runs from 40 before to 15 after, in the units the layer expects.
        routeLineAreaLayerConfig.areaEraseStart = -40;
        routeLineAreaLayerConfig.areaEraseEnd = 15;
        layerConfigManager.applyLayerConfig(routeLineAreaLayerConfig);

    }


    /**
     * 应用室外AO设置
     */
    public final void applyOutdoorSSAO(MapPropertyConfigInfo mapPropertyConfig) {
        TLog.d(TAG, "OutdoorSSAO: " + mapPropertyConfig.outdoorSSAOEnable);
        // When the setting is off nothing is reset, so SSAO stays in whatever state it was in.
        if (mapPropertyConfig.outdoorSSAOEnable) {
            // 设置是否开启室外AO
            mapViewOperator.getCarMapViewManager().k().setFeatureEnable(MapEnum.MapFeature.SSAO, true);
            // 大于等于17级开始AO渲染
            mapViewOperator.getCarMapViewManager().k().setIntProperty(MapEnum.MapIntProperty.SSAOStartLevel, 17);
        }
    }

    @Override
    public void zoomIn2() {
        mapViewOperator.getCarMapGuideManager().h();
    }

    @Override
    public void zoomOut2() {
        // The radar is reset only when the render manager exists; mapViewOperator alone is not
        // enough.
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            mapViewOperator.getADRenderManager().f();
            sceneMap.getLocatorViewController().resetRadar();
        }
    }

    @Override
    public void updateGlobeConfig(String defaultTextureTrafficColorDay, String defaultTextureTrafficColorNight,
            String textureStrokeTrafficColorDay, String textureStrokeTrafficColorNight,
            String nonHighlightAreaTextureDay, String nonHighlightAreaTextureNight, boolean flowArrowVisible) {
        // The texture names and arrow flag are written only when a guide area config exists;
        // otherwise the call does nothing.
        MapLayerConfig.GuideAreaLayerConfig guideAreaLayerConfig = (MapLayerConfig.GuideAreaLayerConfig) layerConfigManager.getLayerConfigByType(105);

        if (guideAreaLayerConfig != null) {
            guideAreaLayerConfig.defaultTextureTrafficColorDay = defaultTextureTrafficColorDay;
            guideAreaLayerConfig.defaultTextureTrafficColorNight = defaultTextureTrafficColorNight;
            guideAreaLayerConfig.textureStrokeTrafficColorDay = textureStrokeTrafficColorDay;
            guideAreaLayerConfig.textureStrokeTrafficColorNight = textureStrokeTrafficColorNight;
            guideAreaLayerConfig.nonHighlightAreaTextureDay = nonHighlightAreaTextureDay;
            guideAreaLayerConfig.nonHighlightAreaTextureNight = nonHighlightAreaTextureNight;
            guideAreaLayerConfig.flowArrowVisible = flowArrowVisible;
            layerConfigManager.applyLayerConfig(guideAreaLayerConfig);
            TLog.d(TAG, "setGuideAreaTextureConfig guideAreaLayerConfig: " + guideAreaLayerConfig);
        }
    }

    public final void hideRouteName() {
        MapLayerConfig.RouteNameLayerConfig routeNameLayerConfig = new MapLayerConfig.RouteNameLayerConfig();
        routeNameLayerConfig.visible = false;
        // The route name layer is hidden while still set to avoid the route.
        routeNameLayerConfig.needAvoidRoute = true;
        layerConfigManager.applyLayerConfig(routeNameLayerConfig);
    }

    public final void applyParkingSpace(MapPropertyConfigInfo mapPropertyConfig) {
        // Both parking space features are added before the surface object layer is applied, so
        // they take effect in one apply.
        if (mapPropertyConfig.parkingEnable) {
            mapViewOperator.getCarMapViewManager().c().setSurfaceObjectLayer()
                    .addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature.LANE_FEATURE_NAVIGATION_GUIDE_PARKING_SPACE)
                    .addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature.LANE_FEATURE_NONE_NAVIGATION_PARKING_SPACE);
            mapViewOperator.getCarMapViewManager().c().applyLayer(DataFeatureType.FeatureMainType.kSURFACEOBJECT);
        }
    }

    @Override
    public void setLevelLock(int eventContentContext, boolean isEnable) {
        TLog.w(TAG, "[FendaRen-debugContentsSetEnabled] contents: " + eventContentContext + ", enabled: " + isEnable);
        mapViewOperator.getCarMapSettingManager().h(eventContentContext, isEnable);
    }

    @Override
    public UiSettings getUiSettings() {
        return mapViewOperator.getCarMapViewManager().q();
    }

    @Override
    public float getZoomStep() {
        if (adHelper != null && adHelper.isAdLaneHdEnabled()) {
            // With the lane HD mode on, a stored value under KEY_LOCATOR_SIZE_AD_HD overrides the
            // step; 20.2 is returned both when nothing is stored and when the mode is off or
            // adHelper is null.
            float result = (float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), KEY_LOCATOR_SIZE_AD_HD, Float.class, 20.2f);
            return result;
        } else {
            return 20.2f;
        }
    }

    public final void updateScreenBottomDistance() {
        MapStatusConfigInfo infoConfig = MapStatusConfigInfo.getMapStatusConfig();
        mapViewOperator.getCarMapViewManager().h().setScreenBottomToSkyBottomDistance(infoConfig.screenToSkyDistance);
    }

    /**
     * 应用路灯模型设置
     */
    public final void applyRoadLightModel(MapPropertyConfigInfo mapPropertyConfig) {
        TLog.d(TAG, "RoadLightModel: " + mapPropertyConfig.roadLightModelEnable);
        if (mapPropertyConfig.roadLightModelEnable) {
            mapViewOperator.getCarMapViewManager().c().setSurfaceObjectLayer().addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature
                    .SURFACEOBJECT_NAVIGATION_GUIDE_STREET_LAMP);
            mapViewOperator.getCarMapViewManager().c().applyLayer(DataFeatureType.FeatureMainType.kSURFACEOBJECT);
            // The street lamp feature is added to the same surface object layer used for parking
            // spaces, then re-applied.
            mapViewOperator.getCarMapViewManager().d().setMacro4KContentEnable(10, true);
        }
    }

    @Override
    public void setCameraPosition(float guideLineWidth, float flowArrowChangeLaneSpeed, float flowArrowStraightSpeed) {
        GuideLineLayerConfig guideLineLayerConfig = new GuideLineLayerConfig();

        guideLineLayerConfig.guideLineWidth = guideLineWidth;
        guideLineLayerConfig.flowArrowChangeLaneSpeed = flowArrowChangeLaneSpeed;
        guideLineLayerConfig.flowArrowStraightSpeed = flowArrowStraightSpeed;

        layerConfigManager.applyMapLayerJson(guideLineLayerConfig.fullLayerString());
        TLog.d(TAG, "setGuideLineLayerConfig guideLineLayerConfig: " + guideLineLayerConfig.fullLayerString());
    }

    @Override
    public GeoCoordinate screenToGeo(PointF point) {
        // Returns null when no converter is available, so callers must handle a null coordinate.
        if (mapViewOperator.getCarMapViewToolManager().f() == null) {
            return null;
        }
        return mapViewOperator.getCarMapViewToolManager().f().fromScreenToGeo(point);
    }

    @Override
    public void setLayerLevel(int level, boolean everyLevel) {
        ColorRouteStyleOptionEx colorRouteStyleOptionEx = new ColorRouteStyleOptionEx();
        MapStatusConfigInfo infoConfig = MapStatusConfigInfo.getMapStatusConfig();

        // Only levels 0 and 1 fill the style lists; any other level sends an empty
        // ColorRouteStyleOptionEx to the route manager. Level 0 uses the unscaled line and second
        // name builders, level 1 the scaled ones; the texture lists are built the same way in
        // both.
        if (level == 0) {
            // Each builder takes day first then main, so the four calls per list cover day and
            // night for the main and the assist route.
            colorRouteStyleOptionEx.route_line_textures_main_day.addAll(buildRouteStyle(infoConfig, true, true));
            colorRouteStyleOptionEx.route_line_textures_assist_day.addAll(buildRouteStyle(infoConfig, true, false));
            colorRouteStyleOptionEx.route_line_textures_main_night.addAll(buildRouteStyle(infoConfig, false, true));
            colorRouteStyleOptionEx.route_line_textures_assist_night.addAll(buildRouteStyle(infoConfig, false, false));

            colorRouteStyleOptionEx.route_text_styles_main_day.addAll(buildRouteNameStyles2(infoConfig, true, true, everyLevel));
            colorRouteStyleOptionEx.route_text_styles_assist_day.addAll(buildRouteNameStyles2(infoConfig, true, false, everyLevel));
            colorRouteStyleOptionEx.route_text_styles_main_night.addAll(buildRouteNameStyles2(infoConfig, false, true, everyLevel));
            colorRouteStyleOptionEx.route_text_styles_assist_night.addAll(buildRouteNameStyles2(infoConfig, false, false, everyLevel));

            colorRouteStyleOptionEx.route_line_textures_main_day2.addAll(buildRouteTextureStyles(infoConfig, true, true));
            colorRouteStyleOptionEx.route_line_textures_assist_day2.addAll(buildRouteTextureStyles(infoConfig, true, false));
            colorRouteStyleOptionEx.route_line_textures_main_night2.addAll(buildRouteTextureStyles(infoConfig, false, true));
            colorRouteStyleOptionEx.route_line_textures_assist_night2.addAll(buildRouteTextureStyles(infoConfig, false, false));
        } else if (level == 1) {
            colorRouteStyleOptionEx.route_line_textures_main_day.addAll(buildRouteStyleWithScale(infoConfig, true, true));
            colorRouteStyleOptionEx.route_line_textures_assist_day.addAll(buildRouteStyleWithScale(infoConfig, true, false));
            colorRouteStyleOptionEx.route_line_textures_main_night.addAll(buildRouteStyleWithScale(infoConfig, false, true));
            colorRouteStyleOptionEx.route_line_textures_assist_night.addAll(buildRouteStyleWithScale(infoConfig, false, false));

            colorRouteStyleOptionEx.route_text_styles_main_day.addAll(buildRouteNameStyles(infoConfig, true, true, everyLevel));
            colorRouteStyleOptionEx.route_text_styles_assist_day.addAll(buildRouteNameStyles(infoConfig, true, false, everyLevel));
            colorRouteStyleOptionEx.route_text_styles_main_night.addAll(buildRouteNameStyles(infoConfig, false, true, everyLevel));
            colorRouteStyleOptionEx.route_text_styles_assist_night.addAll(buildRouteNameStyles(infoConfig, false, false, everyLevel));

            colorRouteStyleOptionEx.route_line_textures_main_day2.addAll(buildRouteTextureStyles(infoConfig, true, true));
            colorRouteStyleOptionEx.route_line_textures_assist_day2.addAll(buildRouteTextureStyles(infoConfig, true, false));
            colorRouteStyleOptionEx.route_line_textures_main_night2.addAll(buildRouteTextureStyles(infoConfig, false, true));
            colorRouteStyleOptionEx.route_line_textures_assist_night2.addAll(buildRouteTextureStyles(infoConfig, false, false));
        }
        mapViewOperator.getCarMapRouteManager().s(colorRouteStyleOptionEx);
    }

    public final void initRouteTraffic() {
        // When no traffic config exists a default one is created, so this layer is always applied
        // visible and enabled.
        MapLayerConfig.RouteTrafficLayerConfig trafficInfo = (MapLayerConfig.RouteTrafficLayerConfig) layerConfigManager.getLayerConfigByType(4);
        if (trafficInfo == null) {
            trafficInfo = new MapLayerConfig.RouteTrafficLayerConfig();
        }
        trafficInfo.visible = true;
        trafficInfo.enabled = true;
        layerConfigManager.applyLayerConfig(trafficInfo);
    }

    /**
     * 初始化方向箭头样式
     */
    public void applyRouteArrowStyle() {
        ColorRouteStyleOption colorRouteStyleOption = new ColorRouteStyleOption();
        colorRouteStyleOption.route_flow_arrow_visible = SettingManager.NaviSettings.isRouteFlowArrowVisible();
        colorRouteStyleOption.route_arrow_texture_main_day = "navcfg_route_flow_arrow_navi_day.png";
        colorRouteStyleOption.route_arrow_texture_main_night = "navcfg_route_flow_arrow_navi_night.png";
        mapViewOperator.getCarMapRouteManager().r(colorRouteStyleOption);
    }

    @Override
    public void updateSkySkin(int skyResourceId, int animDuration) {
        // The skybox is switched and the texture set before the animation duration, all only when
        // n() exists.
        if (mapViewOperator.getCarMapViewManager().n() != null) {
            TLog.d(TAG, "updateSkySkin skyResourceId = " + skyResourceId + ",dayResId = " + R.drawable.skybox_day
                    + ",nightResId = " + R.drawable.skybox_night);
            mapViewOperator.getCarMapViewManager().n().setSkyboxAB(true);
            mapViewOperator.getCarMapViewManager().n().setTexture(new BitmapDescriptor(skyResourceId));
            mapViewOperator.getCarMapViewManager().n().setSkyAnimDuration(animDuration);
        }
    }

    @Override
    public void updateBubbleVisibilityInAdMode(boolean isVisible) {
        TLog.d(TAG, "updateBubbleVisibilityInAdMode isVisible : " + isVisible);
        // If the route layer config is missing the method returns before touching any other layer,
        // so none of the marker, camera, traffic or long solid layers change either.
        MapLayerConfig.RouteLayerConfig routeLayerConfig =
                (MapLayerConfig.RouteLayerConfig) layerConfigManager.getLayerConfigByType(1);
        if (routeLayerConfig == null) {
            return;
        }
        routeLayerConfig.visible = isVisible;
        layerConfigManager.applyLayerConfig(routeLayerConfig);

        // Unlike the route, camera, traffic and long solid configs, the marker configs are used
        // without a null check, so a missing marker layer type throws here.
        MapLayerConfig.MarkerLayerConfig markerLayerConfig1000 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1000);
        markerLayerConfig1000.visible = isVisible;
        layerConfigManager.applyLayerConfig(markerLayerConfig1000);

        MapLayerConfig.MarkerLayerConfig markerLayerConfig1002 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1002);
        markerLayerConfig1002.visible = isVisible;
        layerConfigManager.applyLayerConfig(markerLayerConfig1002);

        MapLayerConfig.MarkerLayerConfig markerLayerConfig2002 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2002);
        markerLayerConfig2002.visible = isVisible;
        layerConfigManager.applyLayerConfig(markerLayerConfig2002);

        // Layers 1001, 2001 and 2006 are always hidden, whatever isVisible is; only the others
        // follow the argument.
        MapLayerConfig.MarkerLayerConfig markerLayerConfig1001 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1001);
        markerLayerConfig1001.visible = false;
        layerConfigManager.applyLayerConfig(markerLayerConfig1001);

        MapLayerConfig.MarkerLayerConfig markerLayerConfig2001 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2001);
        markerLayerConfig2001.visible = false;
        layerConfigManager.applyLayerConfig(markerLayerConfig2001);

        // For 1006 and 1005 enabled follows visible as well, while the other marker layers only
        // change visibility.
        MapLayerConfig.MarkerLayerConfig markerLayerConfig1006 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1006);
        markerLayerConfig1006.visible = isVisible;
        markerLayerConfig1006.enabled = isVisible;
        layerConfigManager.applyLayerConfig(markerLayerConfig1006);

        MapLayerConfig.MarkerLayerConfig markerLayerConfig2006 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2006);
        markerLayerConfig2006.visible = false;
        layerConfigManager.applyLayerConfig(markerLayerConfig2006);

        MapLayerConfig.MarkerLayerConfig markerLayerConfig1005 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1005);
        markerLayerConfig1005.visible = isVisible;
        markerLayerConfig1005.enabled = isVisible;
        layerConfigManager.applyLayerConfig(markerLayerConfig1005);

        MapLayerConfig.MarkerLayerConfig markerLayerConfig2011 =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2011);
        markerLayerConfig2011.visible = isVisible;
        layerConfigManager.applyLayerConfig(markerLayerConfig2011);

        MapLayerConfig.CameraLayerConfig cameraLayerConfig =
                (MapLayerConfig.CameraLayerConfig) layerConfigManager.getLayerConfigByType(2);
        if (cameraLayerConfig != null) {
            cameraLayerConfig.visible = isVisible;
            cameraLayerConfig.enabled = isVisible;
            layerConfigManager.applyLayerConfig(cameraLayerConfig);
        }

        MapLayerConfig.CameraLayerConfig cameraLayerConfig102 =
                (MapLayerConfig.CameraLayerConfig) layerConfigManager.getLayerConfigByType(102);
        if (cameraLayerConfig102 != null) {
            cameraLayerConfig102.visible = isVisible;
            layerConfigManager.applyLayerConfig(cameraLayerConfig102);
        }

        MapLayerConfig.RouteTrafficLayerConfig routeTrafficLayerConfig =
                (MapLayerConfig.RouteTrafficLayerConfig) layerConfigManager.getLayerConfigByType(104);
        if (routeTrafficLayerConfig != null) {
            routeTrafficLayerConfig.visible = isVisible;
            layerConfigManager.applyLayerConfig(routeTrafficLayerConfig);
        }

        MapLayerConfig.HDLongSolidLayerConfig longSolidLayerConfig =
                (MapLayerConfig.HDLongSolidLayerConfig) layerConfigManager.getLayerConfigByType(112);
        if (longSolidLayerConfig != null) {
            longSolidLayerConfig.visible = isVisible;
            longSolidLayerConfig.enabled = isVisible;
            layerConfigManager.applyLayerConfig(longSolidLayerConfig);
        }
    }

    @Override
    public int getSkinId() {
        return mapViewOperator.getCarMapSettingManager().j();
    }

    public final void initTrafficEvent() {
        tileLayerOption = new MapTileLayerOption();
        tileLayerOption.data_source = TRAFFIC_EVENT_KEY;
        mapViewOperator.getCarMapSettingManager().g(tileLayerOption);
        // The tile layer option is kept in tileLayerOption and registered before the traffic event
        // icons are shown.
        showTrafficEventIcon();
    }

    public void setMode(int mode) {
        displayMode = mode;
    }

    @Override
    public void setScanStatusListener(boolean isOpen, IScanStatusListener scanListener) {
        // Nothing happens without a map view, for both opening and closing the scan.
        if (mapView != null) {
            if (isOpen) {
                ScanOptions.Builder builder = new ScanOptions.Builder();
                builder.addDuration(frameInterval);
                builder.addScanArea("texture/scanned_area_texture.png",
                        (int)(ScreenAdapter2.getScreenHeightDp() * 0.45));
                builder.addScanFrame("texture/scan_line_vertical_texture.png", 8.0f);
                builder.addScanLine("texture/scan_line_horizontal_texture.png", 8.0f);
              mapView.getMap().getScanController().setScanAnimation(builder.build(), scanListener);
            } else {
                // Closing stops the animation first, then drops the listener.
                mapView.getMap().getScanController().stopScanAnimation();
                mapView.getMap().getScanController().removeScanListener();
            }
        }
    }

    @Override
    public void setTiltLimit(float time) {
        // Seconds are converted to whole milliseconds and truncated: 1.5 becomes 1500, 0.0004
        // becomes 0. The result is only used as the scan animation duration in
        // setScanStatusListener, so it must be set before the scan is opened to take effect.
        frameInterval = (int) (time * 1000);
    }

    @Override
    public void setGestureEnabled(boolean isActive){
        MapLayerConfig.RouteLayerConfig routeLayerConfig =
                (MapLayerConfig.RouteLayerConfig) layerConfigManager.getLayerConfigByType(1);
        // 控制轨迹可见性
        routeLayerConfig.visible = isActive;
        layerConfigManager.applyLayerConfig(routeLayerConfig);
    }

    public final void initTurnBubble(boolean enableTurnBubble, boolean flowLightStatus, boolean gradualStatus) {
        TLog.i(TAG, "initTurnBubbleinitConfig enableTurnBubble: " + enableTurnBubble
                + "; flowLightStatus: " + flowLightStatus
                + "; gradualStatus: " + gradualStatus);
        //转向箭头
        MapLayerConfig.HDTBTArrowLayerConfig arrowLayerConfig =
                (MapLayerConfig.HDTBTArrowLayerConfig)
                        layerConfigManager.getLayerConfigByType(117);
        boolean customTurnArrow = SettingManager.NaviSettings.isCustomNaviTurnArrow();
        // The custom 3D turn arrow shows only when the turn bubble is off and the custom arrow
        // setting is on; visible and enabled are kept equal.
        arrowLayerConfig.visible = !enableTurnBubble
                && customTurnArrow;

        arrowLayerConfig.enabled = !enableTurnBubble
                && customTurnArrow;

        // 箭头颜色：顶部填充色、顶部边缘、侧面颜色
        arrowLayerConfig.roofFillColorDay = -1;
        arrowLayerConfig.roofFillColorNight = -353504513;
        arrowLayerConfig.roofBorderColorDay = 868810751;
        arrowLayerConfig.roofBorderColorNight = 430110719;
        arrowLayerConfig.wallColorDay = 5220607;
        arrowLayerConfig.wallColorNight = 104828927;

        // 设置箭头是否开启渐变特效
        arrowLayerConfig.gradualStatus = gradualStatus;
        // 开启渐变的最大旋转角度
        arrowLayerConfig.maxRotateAngle = 60.0f;
        // 进入路口后，相机的最大倾斜角度
        arrowLayerConfig.maxRotateSkew = 60.0f;
        // 进入路口后，相机的最小倾斜角度
        arrowLayerConfig.minRotateSkew = 30.0f;
        // 渐变距路口的距离
        arrowLayerConfig.gradualDistanceToIntersection = 300.0f;
        // 设置箭头是否开启流光特效
        arrowLayerConfig.flowLightStatus = flowLightStatus;
        // 流光特效距路口的距离
        arrowLayerConfig.flowLightDistanceToIntersection = 300.0f;
        // 流光速率
        arrowLayerConfig.floatLightRate = 30.0f;
        // 箭头顶部填充颜色的渐变起始百分比值
        arrowLayerConfig.roofGradualStart = -0.1f;
        // 箭头顶部填充颜色的渐变终点百分比值
        arrowLayerConfig.roofGradualEnd = 0.2f;
        // 箭头四周侧面的渐变起始百分比值
        arrowLayerConfig.otherGradualStart = -0.2f;
        // 箭头四周侧面的渐变终点百分比值
        arrowLayerConfig.otherGradualEnd = 0.2f;
        arrowLayerConfig.floatLightTextureDay = "float_light_texture_day_and_night.png";
        arrowLayerConfig.floatLightTextureNight = "float_light_texture_day_and_night.png";
        // 箭头裁切参数
        arrowLayerConfig.widthRatio = 0.7f;
        arrowLayerConfig.heightToWidthRatio = 0.2f;
        arrowLayerConfig.headBottomToWidthRatio = 1.56f;

        layerConfigManager.applyLayerConfig(arrowLayerConfig);

        // This runs after the arrow config is applied, so anything it changes on layer 117 is
        // applied on top of the values set above.
        updateTurnArrowLayerConfig(enableTurnBubble);
    }

    public void setCameraVisible(boolean isCameraVisible) {
        // 电子眼图层
        MapLayerConfig.CameraLayerConfig cameraLayerConfig = (MapLayerConfig.CameraLayerConfig)
                layerConfigManager.getLayerConfigByType(2);
        // The cruise camera layer is only updated when the camera layer exists; a missing camera
        // config leaves both untouched.
        if (cameraLayerConfig == null) {
            return;
        }
        cameraLayerConfig.visible = isCameraVisible;
        cameraLayerConfig.enabled = isCameraVisible;
        layerConfigManager.applyLayerConfig(cameraLayerConfig);

        // 巡航电子眼图层
        MapLayerConfig.CruiseCameraLayerConfig cruiseCameraLayerConfig = (MapLayerConfig.CruiseCameraLayerConfig)
                layerConfigManager.getLayerConfigByType(905);
        // Returning here leaves the camera layer already applied, so the two layers can end up out
        // of step.
        if (cruiseCameraLayerConfig == null) {
            return;
        }
        cruiseCameraLayerConfig.visible = isCameraVisible;
        cruiseCameraLayerConfig.enabled = isCameraVisible;
        layerConfigManager.applyLayerConfig(cruiseCameraLayerConfig);
    }

    public FendaRenHDController getFendaRenHDController() {
        TLog.d(TAG, "getFendaRenHDController");
        return mapViewOperator.getCarMapSettingManager().i();
    }

    @Override
    public void setMinZoom(double updateDuration){
        // The duration is passed to the locator only when the view exists and a locator is
        // present.
        if (!isViewNull() && getLocator() != null) {
            getLocator().setUpdateDuration(updateDuration);
        }
    }

    @Override
    public void removeCameraChangeListener(ICameraChangeListener cameraChangeListener) {
        // This adds the given listener to the camera controller rather than removing it.
        if (getCameraController() != null)
            getCameraController().addOnCameraChangeListener(cameraChangeListener);
    }


    @Override
    public void setExclusionRects(Rect[] areaRects){
        // Avoid areas are logged as JSON and passed on only when l() exists.
        if (mapViewOperator.getCarMapViewManager().l() != null) {
            TLog.d(TAG, "setMarkerAvoidUiAreas: " + GsonUtils.toJson(areaRects));
            mapViewOperator.getCarMapViewManager().l().setMarkerAvoidUIAreas(areaRects, false);
        }
    }

    /**
     * 应用语言类型
     */
    public final void applyLanguageType(){
        setLanguageType(SettingManager.DebugInfoSettings.getMultilanguageType());
    }
}
