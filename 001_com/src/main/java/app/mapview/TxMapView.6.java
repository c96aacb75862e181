package app.mapview;

import com.tencent.mapsdk2.api.controllers.AnimationController;
import com.tencent.mapsdk2.api.controllers.CameraController;
import com.tencent.mapsdk2.api.controllers.MapRenderController;
import com.tencent.mapsdk2.api.controllers.MapStatusController;
import com.tencent.mapsdk2.api.controllers.OverlayController;
import com.tencent.mapsdk2.api.controllers.StyleController;
import com.tencent.mapsdk2.api.controllers.layers.BuildingController;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType;
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.api.utils.ScaleTranslator;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.FendaRenRouteCallBack;
import com.tencent.pangu.fendaren.api.common.NaviDataProcessorConfig;
import com.tencent.pangu.fendaren.api.layer.ColorRouteStyleOptionEx;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileLayerOption;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.tsdm.map.MapService;
import com.tencent.tsdm.map.layer.LayerController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.carmap.CarMapLayerManager;
import app.debug.NaviState;
import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;
import app.util.ScreenRectUtils;

import java.util.ArrayList;

public class TxMapView implements MapController, MapMarkerHost {
    private static final String TAG = "TxMapView";
    private static final String G_TRAFFIC_TEXTURE_NAME = "texture_hud_assist_route_night.png";
    private static final String G_TRAFFIC_TEXTURE_NAME_DAY = "texture_hud_assist_route_day.png";
    private static final String M_TRAFFIC_TEXTURE_NAME = "texture_hud_main_route_night.png";
    private static final String M_TRAFFIC_TEXTURE_NAME_DAY = "texture_hud_main_route_day.png";
    public MapTileLayerOption tileLayerOption;
    public boolean is2D;
    public IMapViewOperator mapViewOperator;
    public SceneMap sceneMap;
    public CarMapLayerManager layerConfigManager;
    public int displayMode;
    public NaviState adHelper;
    public int surfaceType = 0;

    public float locatorScale;

    public int buildingLightPercent = -1;

    @Override
    public void setScaleBarEnabled(boolean enable) {
        // Layer 8 is reused here. Its visibility follows the flag, and avoidance is always
        // switched on, with three candidate positions matching the three direction vectors.
        MapLayerConfig.DestNameEtaLayerConfig destNameEtaLayerConfig = (MapLayerConfig.DestNameEtaLayerConfig) layerConfigManager.getLayerConfig(8);
        if (destNameEtaLayerConfig != null) {
            destNameEtaLayerConfig.visible = enable;
            destNameEtaLayerConfig.needAvoidOthers = true;
            destNameEtaLayerConfig.setDisplayCandidateDirectionVector(new int[]{0x08, 0x05, 0x07});
            destNameEtaLayerConfig.setDisplayCandidatePositionCount(3);
            layerConfigManager.updateLayerConfig(destNameEtaLayerConfig);
        }
    }

    @Override
    public boolean isTrafficEnabled2() {
        // As a side effect, this zooms out to the minimum scale level and resets skew. It returns
        // false only when no camera controller exists.
        CameraController cMgr = mapViewOperator.getCarMapViewManager().getCameraController();
        if (cMgr != null) {
            setScaleLevel(cMgr.getMinScaleLevel(), null);
            resetZalneVan();
            return true;
        } else {
            return false;
        }
    }

    public void setRouteNameVisible(boolean visible) {
        MapLayerConfig.RouteNameLayerConfig routeNameLayerConfig = (MapLayerConfig.RouteNameLayerConfig) layerConfigManager.getLayerConfig(103);
        // The update is skipped when visibility is already equal, which avoids a redundant config
        // push.
        if (routeNameLayerConfig != null && routeNameLayerConfig.visible != visible) {
            routeNameLayerConfig.visible = visible;
            layerConfigManager.updateLayerConfig(routeNameLayerConfig);
        }
    }

    public void updateLayerConfigUnderHd() {
        TLog.d(TAG, "UpdateLayerConfigUnderHD");
        // These helpers run in a fixed order before the per-layer overrides below. The overrides
        // then win over anything the helpers set on the same layers.
        configureGuideAreaLayer();
        initGuideLineLayerConfig();
        configureRouteLineArea();
        updateGuideLineConfig();
        initCompanionAreaLayerConfig();
        MapLayerConfig.DestNameEtaLayerConfig destNameEtaLayerConfig = (MapLayerConfig.DestNameEtaLayerConfig) layerConfigManager.getLayerConfig(8);
        if (destNameEtaLayerConfig != null) {
            destNameEtaLayerConfig.enabled = true;
            destNameEtaLayerConfig.visible = true;
            layerConfigManager.updateLayerConfig(destNameEtaLayerConfig);
        }

        MapLayerConfig.DestNameEtaLayerConfig destLocLayerConfig = (MapLayerConfig.DestNameEtaLayerConfig) layerConfigManager
            .getLayerConfig(110);
        if (destLocLayerConfig != null) {
            destLocLayerConfig.enabled = true;
            destLocLayerConfig.visible = true;
            layerConfigManager.updateLayerConfig(destLocLayerConfig);
        }
        MapLayerConfig.MarkerLayerConfig poiDestMarkerLayerConfig =
            (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfig(1004);
        // Unlike the dest-name layers above, these marker configs are used without a null check.
        // If any of the ids 1004, 2004, 1006, 2006 or 2011 has no config, this throws a
        // NullPointerException and the later steps are skipped.
        poiDestMarkerLayerConfig.isClickable = true;
        poiDestMarkerLayerConfig.needShowName = false;
        layerConfigManager.updateLayerConfig(poiDestMarkerLayerConfig);

        MapLayerConfig.MarkerLayerConfig poiNaviMarkerLayerConfig =
            (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfig(2004);
        poiNaviMarkerLayerConfig.isClickable = true;
        poiNaviMarkerLayerConfig.needShowName = false;
        layerConfigManager.updateLayerConfig(poiNaviMarkerLayerConfig);

        MapLayerConfig.MarkerLayerConfig poiStartMarkerLayerConfig =
            (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfig(1006);
        poiStartMarkerLayerConfig.minDisplayLevel = 1;
        layerConfigManager.updateLayerConfig(poiStartMarkerLayerConfig);
        MapLayerConfig.MarkerLayerConfig replaceStartMarkerLayerConfig =
            (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfig(2006);
        replaceStartMarkerLayerConfig.minDisplayLevel = 1;
        // The replacement start marker keeps its minimum level but is hidden. Only the layer-1006
        // start marker is meant to show.
        replaceStartMarkerLayerConfig.visible = false;
        layerConfigManager.updateLayerConfig(replaceStartMarkerLayerConfig);

        MapLayerConfig.MarkerLayerConfig navigationLightCountConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager
            .getLayerConfig(2011);
        navigationLightCountConfig.showLightCountNaviFollow = SettingManager.DebugConfigSettings.getTrafficLightCountFollow();
        navigationLightCountConfig.showLightCountNaviOther = SettingManager.DebugConfigSettings.getTrafficLightCountOther();
        navigationLightCountConfig.minDisplayLevel = 0;
        layerConfigManager.updateLayerConfig(navigationLightCountConfig);
        MapLayerConfig.LightCountdownTimerLayerConfig lightCountDownInfoConfig =
            (MapLayerConfig.LightCountdownTimerLayerConfig) layerConfigManager.getLayerConfig(114);
        // The config is logged before the null check so that a missing layer-114 config is still
        // visible in the log.
        TLog.d(TAG, "getLayerConfig lightCountDownInfoConfig: " + GsonUtils.toJson(lightCountDownInfoConfig));
        if (lightCountDownInfoConfig != null) {
            lightCountDownInfoConfig.visible = true;
            lightCountDownInfoConfig.minDisplayLevel = 0;
            layerConfigManager.updateLayerConfig(lightCountDownInfoConfig);
        }

        // This runs last, after every layer config has been updated.
        setLightCountDownBubble("hd_bubble_layer_light_count_down", true);
    }

    public final ArrayList<ColorRouteStyleOptionEx.RouteTextureStyleAtScale> buildRouteStyleWithScale(MapStatusConfigInfo configInfo, boolean isDay, boolean isMainRoute) {
        ArrayList<ColorRouteStyleOptionEx.RouteTextureStyleAtScale> styleAtScaleArrayList = new ArrayList<>();
        String mainImageName = getRouteTextureName(isDay, isMainRoute);
        // Route width in the scaled variant is routeLineWidthRatio × base × getScale(), truncated
        // to int. For example, a ratio of 1.0 with locatorScale 1.5 gives a secondary width of 15
        // and a main-route base width of 18.
        int mainMapLevel = (int) (configInfo.routeLineWidthRatio * 10.0f * getScale());
        if (isMainRoute) {
            // The main route starts from a base of 12 instead of 10, so it is drawn wider than the
            // secondary routes at the same ratio. Each later band adds 2 pixels, giving 18, 20, 22
            // and 24 when the ratio is 1.0 and the scale is 1.5.
            int width1Level = (int) (configInfo.routeLineWidthRatio * 12.0f * getScale());
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            // The scale bands 1–10, 11–13, 14–17 and 18–20 are adjacent and do not overlap.
            // Changing one bound without its neighbour leaves levels with no width or with two
            // widths.
            styleAtScale.start_scale = 1.0f;
            styleAtScale.end_scale = 10;
            styleAtScale.width = width1Level;
            styleAtScale.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale1 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale1.start_scale = 11;
            styleAtScale1.end_scale = 13;
            styleAtScale1.width = width1Level + 2;
            styleAtScale1.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale1);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale2 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale2.start_scale = 14;
            styleAtScale2.end_scale = 17;
            styleAtScale2.width = width1Level + 4;
            styleAtScale2.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale2);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale3 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale3.start_scale = 18;
            styleAtScale3.end_scale = 20;
            styleAtScale3.width = width1Level + 6;
            styleAtScale3.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale3);
        } else {
            // Secondary routes use three bands, 1–11, 12–15 and 16–20, with steps of +2 and +4.
            // Their band bounds differ from the main-route bounds.
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale.start_scale = 1.0f;
            styleAtScale.end_scale = 11;
            styleAtScale.width = mainMapLevel;
            styleAtScale.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale1 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale1.start_scale = 12;
            styleAtScale1.end_scale = 15;
            styleAtScale1.width = mainMapLevel + 2;
            styleAtScale1.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale1);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale2 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale2.start_scale = 16;
            styleAtScale2.end_scale = 20;
            styleAtScale2.width = mainMapLevel + 4;
            styleAtScale2.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale2);
        }
        return styleAtScaleArrayList;

    }

    /**
     * 打开或关闭路线路况图层
     *
     * @param visible         是否可见
     * @param isInOverviewMap 是否处于全览
     */
    @Override
    public void setRoadLayerVisible(boolean visible, boolean isInOverviewMap) {
        TLog.w(TAG, "updateRouteTrafficLayerConfig visible: " + visible + ", isInOverview: " + isInOverviewMap);
        MapLayerConfig.RouteTrafficLayerConfig routeTrafficLayerConfig = new MapLayerConfig.RouteTrafficLayerConfig();
        // Overview mode always hides route traffic, whatever the visible flag says. A fresh config
        // object is sent rather than the stored one, so fields not set here keep their constructor
        // defaults.
        routeTrafficLayerConfig.visible = visible && !isInOverviewMap;
        routeTrafficLayerConfig.needAvoidRoute = false;
        layerConfigManager.updateLayerConfig(routeTrafficLayerConfig);
    }

    @Override
    public boolean isCompassVisible() {
        // As a side effect, this zooms out one step and resets skew. It returns false only when no
        // camera controller exists.
        CameraController cMgr = mapViewOperator.getCarMapViewManager().getCameraController();
        if (cMgr != null) {
            cMgr.zoomOut(null);
            resetZalneVan();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setArrowVisible(boolean visible) {
        MapStatusController mapStatusController = getMapStatusController();
        mapStatusController.setFeatureEnable(MapEnum.MapFeature.CycleMapEnable, visible);
    }

    public final void enableHighwayGantry(MapPropertyConfigInfo mapPropertyConfigInfo) {
        TLog.d(TAG, "HighwayGantry: " + mapPropertyConfigInfo.highwayGantryEnable);
        if (mapPropertyConfigInfo.highwayGantryEnable) {
            mapViewOperator.getCarMapViewManager().getDataLayerController().setSurfaceObjectLayer()
                .addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature.LANE_FEATURE_SURFACEOBJECT_NAVIGATION_GANTRY);
            mapViewOperator.getCarMapViewManager().getDataLayerController().applyLayer(DataFeatureType.FeatureMainType.kSURFACEOBJECT);

            mapViewOperator.getCarMapViewManager().getMapRenderController().setMacro4KContentEnable(13, true);
        }
    }

    public void updateLocator(GeoCoordinate geoCoordinate, float direction, float accuracy, boolean animation) {
        TLog.w(TAG, "updateLocatorPosition geoCoordinate:" + geoCoordinate
            + " course:" + direction + " accuracy:" + accuracy + " withAnimation:" + animation);
        Locator locator = getLocator();
        // The locator position is pushed only when there is a coordinate, a live view and no
        // active navigation. While navigation runs, this call only logs.
        if (geoCoordinate != null && !isViewNull()) {
            if (locator != null) {
                if (!NaviSceneManager.getInstance().isNavigationStarted()) {
                    // Altitude is always passed as 0.0.
                    locator.setLocationInfo(geoCoordinate, 0.0, direction, accuracy, animation);
                }
            }
        }
    }

    @Override
    public AnimationController getAnimationController() {
        return mapViewOperator.getCarMapViewManager().getAnimationController();
    }

    @Override
    public BuildingController getBuildingController() {
        return mapViewOperator.getCarMapViewManager().getBuildingController();
    }


    @Override
    public CameraController getCameraController() {
        return mapViewOperator.getCarMapViewManager().getCameraController();
    }

    @Override
    public LayerController getLayerController() {
        return mapViewOperator.getLayerController();
    }

    @Override
    public MapRenderController getMapRenderController() {
        return mapViewOperator.getCarMapViewManager().getMapRenderController();
    }

    @Override
    public MapStatusController getMapStatusController() {
        return mapViewOperator.getCarMapViewManager().getMapStatusController();
    }

    @Override
    public int getMinScaleLevel() {
        // Getters in this group return 0 when no camera controller is available, instead of
        // throwing.
        CameraController cameraController = getCameraController();
        if (cameraController != null) {
            return cameraController.getMinScaleLevel();
        } else {
            return 0;
        }
    }

    @Override
    public OverlayController getOverlayController() {
        return mapViewOperator.getCarMapViewManager().getOverlayController();
    }

    @Override
    public Projection getProjection() {
        return mapViewOperator.getCarMapViewToolManager().getProjection();
    }

    @Override
    public float getScale() {
        // Any zero or negative locatorScale falls back to 1.0. This keeps route widths computed in
        // buildRouteStyleWithScale from collapsing to 0.
        if (locatorScale > 0) {
            return locatorScale;
        }
        return 1.0f;
    }

    @Override
    public float getScaleLevelF() {
        if (getCameraController() != null) {
            return getCameraController().getScaleLevelF();
        } else {
            return 0;
        }
    }

    @Override
    public ScaleTranslator getScaleTranslator() {
        return mapViewOperator.getCarMapViewToolManager().getScaleTranslator();
    }

    @Override
    public SceneMap getSceneMap() {
        return sceneMap;
    }

    @Override
    public float getZalneVan() {
        if (getCameraController() != null) {
            return getCameraController().getZalneVan();
        } else {
            return 0;
        }
    }

    @Override
    public StyleController getStyleController() {
        return mapViewOperator.getCarMapViewManager().getStyleController();
    }

    @Override
    public int getZoomLevel() {
        CameraController cameraManager = mapViewOperator.getCarMapViewManager().getCameraController();
        if (cameraManager != null) {
            return cameraManager.getScaleLevel();
        }
        return 0;
    }

    public final ArrayList<ColorRouteStyleOptionEx.RouteTextureStyleAtScale> buildRouteStyle(MapStatusConfigInfo configInfo, boolean isDay, boolean isMainRoute) {
        ArrayList<ColorRouteStyleOptionEx.RouteTextureStyleAtScale> styleAtScaleArrayList = new ArrayList<>();
        String mainImageName = getRouteTextureName(isDay, isMainRoute);
        // This is the unscaled variant: locatorScale is ignored. A ratio of 1.0 gives widths of
        // 10/12/13 for secondary routes and 12/13/14 for the main route.
        int mainMapLevel = (int) (configInfo.routeLineWidthRatio * 10.0f);
        if (isMainRoute) {
            // Main-route steps here are +1 and +2 over three bands, ending at scale 20. These
            // steps are smaller than in buildRouteStyleWithScale.
            int width1Level = (int) (configInfo.routeLineWidthRatio * 12.0f);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale.start_scale = 1.0f;
            styleAtScale.end_scale = 10;
            styleAtScale.width = width1Level;
            styleAtScale.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale1 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale1.start_scale = 11;
            styleAtScale1.end_scale = 13;
            styleAtScale1.width = width1Level + 1;
            styleAtScale1.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale1);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale2 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale2.start_scale = 14;
            styleAtScale2.end_scale = 20;
            styleAtScale2.width = width1Level + 2;
            styleAtScale2.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale2);

        } else {
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale.start_scale = 1.0f;
            styleAtScale.end_scale = 11;
            styleAtScale.width = mainMapLevel;
            styleAtScale.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale1 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale1.start_scale = 12;
            styleAtScale1.end_scale = 15;
            styleAtScale1.width = mainMapLevel + 2;
            styleAtScale1.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale1);
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale styleAtScale2 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            styleAtScale2.start_scale = 16;
            styleAtScale2.end_scale = 20;
            styleAtScale2.width = mainMapLevel + 3;
            styleAtScale2.image_name = mainImageName;
            styleAtScaleArrayList.add(styleAtScale2);
        }
        return styleAtScaleArrayList;
    }

    @Override
    public void setDayMode(boolean enableUp) {
        TLog.e(TAG, "setLocatorPenetratingTransparent isOn " + enableUp);
        Locator locator = getLocator();
        if (locator != null) {
            locator.setLocatorPenetratingTransparent(enableUp);
        } else {
            TLog.e(TAG, "setLocatorPenetratingTransparent locator is null");
        }

    }

    @Override
    public float getMinZoom() {
        // 19.6 is the default, and it is also the fallback when the HD preference is missing. The
        // stored value is read only while adHelper reports HD enabled.
        float mMinZoom = 19.6f;
        if (adHelper != null && adHelper.isHdEnabled()) {
            mMinZoom = (float) LocalDataStoreUtils.getSP(
                AppUtils2.getAppContext(), "key_value_locator_size_navi_hd",
                Float.class, 19.6f);
        }
        return mMinZoom;
    }

    @Override
    public void setViewBounds(int left, int top, int right, int bottom) {
        // Padding is applied only if an animation controller exists. Otherwise the call does
        // nothing.
        if (mapViewOperator.getCarMapViewManager().getAnimationController() != null) {
            mapViewOperator.getCarMapViewManager().getAnimationController().setPaddingToZoomForNavigation(left, top, right, bottom);
        }
    }

    /**
     * 设置出入口及楼层气泡图层
     *
     * @param visible              出入口气泡是否可见
     * @param visibleInCompanion   楼层气泡是否可见
     */
    public void setBubbleLayersEnabled(boolean visible,
                                       boolean visibleInCompanion) {
        // 入口气泡
        MapLayerConfig.EntranceBubbleLayerConfig entrBubbleLayerConfig =
            (MapLayerConfig.EntranceBubbleLayerConfig) layerConfigManager.getLayerConfig(21);
        // The three bubble layers share minDisplayLevel 17. Their priority ranges are offset by
        // 100 each, entrance > exit > floor, so the order among them stays fixed.
        if (entrBubbleLayerConfig != null) {
            entrBubbleLayerConfig.enabled = visible;
            entrBubbleLayerConfig.visible = visible;
            entrBubbleLayerConfig.minDisplayPriority = 47300;
            entrBubbleLayerConfig.maxDisplayPriority = 48300;
            entrBubbleLayerConfig.minDisplayLevel = 17;
            layerConfigManager.updateLayerConfig(entrBubbleLayerConfig);
        }

        // 出口气泡
        MapLayerConfig.ExitBubbleLayerConfig exitBubbleLayerConfig =
            (MapLayerConfig.ExitBubbleLayerConfig) layerConfigManager.getLayerConfig(22);
        if (exitBubbleLayerConfig != null) {
            exitBubbleLayerConfig.enabled = visible;
            exitBubbleLayerConfig.visible = visible;
            exitBubbleLayerConfig.minDisplayPriority = 47200;
            exitBubbleLayerConfig.maxDisplayPriority = 48200;
            exitBubbleLayerConfig.minDisplayLevel = 17;
            layerConfigManager.updateLayerConfig(exitBubbleLayerConfig);
        }

        // 楼层气泡
        MapLayerConfig.FloorBubbleLayerConfig floorBubbleLayerConfig =
            (MapLayerConfig.FloorBubbleLayerConfig) layerConfigManager.getLayerConfig(23);
        if (floorBubbleLayerConfig != null) {
            // Floor bubbles follow the second flag, not the entrance/exit flag.
            floorBubbleLayerConfig.enabled = visibleInCompanion;
            floorBubbleLayerConfig.visible = visibleInCompanion;
            floorBubbleLayerConfig.minDisplayPriority = 47100;
            floorBubbleLayerConfig.maxDisplayPriority = 48100;
            floorBubbleLayerConfig.minDisplayLevel = 17;

            layerConfigManager.updateLayerConfig(floorBubbleLayerConfig);
        }
    }

    public void setRouteStyleFile(String filePath) {
        mapViewOperator.getCarMapRouteManager().setRouteStyleFile(filePath);
    }

    @Override
    public void hideTrafficEventIcon() {
        TLog.d(TAG, "hideTrafficEventIcon");
        // This mutates the shared tileLayerOption in place before resending it. tileLayerOption
        // must be set before this call.
        tileLayerOption.visible = false;
        mapViewOperator.getCarMapSettingManager().updateTileLayerOption(tileLayerOption);
    }

    /**
     * @param isDay         是否是白天模式
     * @param isMainTraffic 是否是主路线
     * @return 路线纹理名
     */
    public final String getRouteTextureName(boolean isDay, boolean isMainTraffic) {

        // Display mode 0 uses the navcfg textures. Every other mode uses the hud textures declared
        // as constants.
        if (displayMode == 0) {
            if (isMainTraffic) {
                if (isDay) {
                    return "navcfg_main_route_navi_day.png";
                } else {
                    return "navcfg_main_route_navi_night.png";
                }
            } else {
                if (isDay) {
                    return "navcfg_assist_route_navi_day.png";
                } else {
                    return "navcfg_assist_route_navi_night.png";
                }
            }
        } else {
            if (isMainTraffic) {
                if (isDay) {
                    return M_TRAFFIC_TEXTURE_NAME_DAY;
                } else {
                    return M_TRAFFIC_TEXTURE_NAME;
                }
            } else {
                if (isDay) {
                    return G_TRAFFIC_TEXTURE_NAME_DAY;
                } else {
                    return G_TRAFFIC_TEXTURE_NAME;
                }
            }
        }
    }

    @Override
    public void resetGestures() {
        // Dark is the default. Light is used only when the skin manager reports day.
        String activityMapStyleStr = "dark";

        boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        if (isDay) {
            activityMapStyleStr = "light";
        }

        TLog.d(TAG, "updateActivityMapStyle style=" + activityMapStyleStr);

        MapService mapService = TSDM.getInstance().getService(MapService.class);
        // When MapService is unavailable, the style update is skipped silently.
        if (mapService != null) {
            mapService.updateAgileLayerStyle(mapService.getAgileLayerToken("activityMap"), activityMapStyleStr);
        }
    }


    @Override
    public void setMapLocked(boolean enable, boolean animation) {
        TLog.d(TAG, "setMapTo2D is2DMap: " + enable);
        // is2D is recorded before the SDK call, so it reflects the request even if the call fails.
        is2D = enable;
        mapViewOperator.getCarMapSettingManager().setMapTo2D(enable, animation);
    }

    @Override
    public void restoreMapState() {
        setGlobalLightConfig("lighting_config.json");
    }


    /**
     * 设置停车区域灯墙的展示
     *
     * @param visibleRotat 充电区域灯墙
     * @param visibleLight 电梯区域灯墙
     */
    public final void setParkingAreaLightWall(boolean visibleRotat, boolean visibleLight) {
        TLog.d(TAG, "setIndoorBuildingParkingAreaLightWallEnabled chargingEnable = " + visibleRotat + ", elevatorEnable = " + visibleLight);
        // Both flags map to an empty id with true, and neither maps to an empty id with false. A
        // single flag selects the "90" or "91" id.
        if (visibleRotat && visibleLight) {
            mapViewOperator.getCarMapViewManager().getIndoorBuildingController().setIndoorBuildingParkingAreaLightWallEnabled("", true, 0);
        } else if (visibleRotat) {
            mapViewOperator.getCarMapViewManager().getIndoorBuildingController().setIndoorBuildingParkingAreaLightWallEnabled("90", true, 0);
        } else if (visibleLight) {
            mapViewOperator.getCarMapViewManager().getIndoorBuildingController().setIndoorBuildingParkingAreaLightWallEnabled("91", true, 0);
        } else {
            //隐藏全部
            mapViewOperator.getCarMapViewManager().getIndoorBuildingController().setIndoorBuildingParkingAreaLightWallEnabled("", false, 0);
        }
    }

    /**
     * 设置markerLayer可见性
     *
     * @param visible  可见性
     * @param layerId
     * @param visibleInCompanion 全览图中是否可见
     */
    public final void setMarkerLayerVisible(boolean visible, int layerId, boolean visibleInCompanion) {
        MapLayerConfig.MarkerLayerConfig markerLayerConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfig(layerId);
        if (markerLayerConfig != null) {
            markerLayerConfig.visible = visible;
            // The overview visibility is taken from visibleInCompanion.
            markerLayerConfig.visibleInOverviewMap = visibleInCompanion;
            layerConfigManager.updateLayerConfig(markerLayerConfig);
        }
    }

    public final void applyRemainDistanceSetting() {
        updateCameraBubbleConfig(SettingManager.DebugConfigSettings.isElectronicEyeDistanceEnable2());
    }

    /**
     * 地图配置
     *
     * @param mapStatusConfigInfo {@link MapStatusConfigInfo}
     * @param run                 回调
     */
    @Override
    public void applyMapStatus(MapStatusConfigInfo mapStatusConfigInfo, Runnable run) {
        // The order matters: view init and scale limits are set first, then render scale and font,
        // then properties. The async init on the high-priority pool runs last and receives the
        // callback.
        initMapView(false);
        updateGestureCenter();
        setMaxScaleLevel(sceneMap.getScaleSkewController().getMaxZoomScaleLevel());
        boolean isGlobalMapDisabled = ScreenRectUtils.isGlobalMapDisabled();
        // When the global map is disabled, the minimum scale becomes 3 and the globe is turned
        // off. Otherwise the minimum is 1 and the globe is on.
        setMinScaleLevel(isGlobalMapDisabled ? 3 : 1);
        setGlobeEnable(!isGlobalMapDisabled);
        float scale = mapStatusConfigInfo.mapAdaptScale;
        getCameraController().setRenderContextScale(scale);
        TLog.d(TAG, "initMapView setRenderContextScale=" + scale);
        getMapRenderController().setFontSize(mapStatusConfigInfo.fontType);
        applyMapProperties();
        ThreadPool.runHighPriorityTask(() -> initMapViewAsync(run, mapStatusConfigInfo));
    }

    @Override
    public void setCameraDistance(float distance) {
        // Both the operator and the AD render manager are checked, so this is a no-op before they
        // exist.
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            mapViewOperator.getADRenderManager().setCameraDistance(distance);
        }
    }

    @Override
    public void setMapTheme(String dynamicSkyBoxPath) {
        TLog.d(TAG, "updateDynamicSkySkin, dynamicSkyBoxPath:" + dynamicSkyBoxPath);
        // The skybox parameters use the current location, which is read twice, once for latitude
        // and once for longitude. The values are narrowed to float.
        mapViewOperator.getCarMapViewManager().getSkyboxController().setSkyboxAB(false);
        mapViewOperator.getCarMapViewManager().getSkyboxController().setSkyboxProAssetPath(dynamicSkyBoxPath);
        mapViewOperator.getCarMapViewManager().getSkyboxController().setSkyboxProParam("needUpdateSunMoon", 1.0f);
        mapViewOperator.getCarMapViewManager().getSkyboxController().setSkyboxProParam("updateframerate", 20f);
        mapViewOperator.getCarMapViewManager().getSkyboxController().setSkyboxProParam("lat", (float) LocationController.getInstance().getCurrentLocation2().getLat());
        mapViewOperator.getCarMapViewManager().getSkyboxController().setSkyboxProParam("lon", (float) LocationController.getInstance().getCurrentLocation2().getLng());

    }

    public final void setIndoorEnableModels(boolean visible, boolean visibleInCompanion) {
        TLog.d(TAG, "setIndoorEnableModels chargingPile=" + visible + ", stereoCarport=" + visibleInCompanion);
        //展示充电桩 和 立体车位
        if (visible && visibleInCompanion) {
            getIndoorController().setEnableModels(true, 3);
        } else if (visible) {
            getIndoorController().setEnableModels(true, 3);
            getIndoorController().setEnableModels(false, 2);
        } else if (visibleInCompanion) {
            //展示立体车位
            getIndoorController().setEnableModels(true, 3);
            getIndoorController().setEnableModels(false, 1);
        } else {
            //隐藏全部
            getIndoorController().setEnableModels(false, 3);
        }
    }

    public final void applyNaviDataConfig() {
        NaviDataProcessorConfig naviDataProcessorConfig = new NaviDataProcessorConfig();
        // A fresh config is sent, so only enableOverlayConfig differs from the constructor
        // defaults.
        naviDataProcessorConfig.enableOverlayConfig = true;
        mapViewOperator.getCarMapSettingManager().setNaviDataProcessorConfig(naviDataProcessorConfig);
    }

    /**
     * 设置未选中路线是否隐藏
     *
     * @param hidden  是否隐藏
     * @param routeCB 回调
     */
    @Override
    public void requestRoute(boolean hidden, FendaRenRouteCallBack routeCB) {
        TLog.d(TAG, "setUnSelectedRouteHidden hidden = " + hidden);
        mapViewOperator.getCarMapRouteManager().setUnSelectedRouteHidden(hidden, routeCB);
    }
}
