package app.mapview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Trace;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.autonavirenderengine.scale.AdAutoScaleConfig;
import com.tencent.carmapbiz.animation.LocatorAnimationConfig;
import com.tencent.carmapmanager.CarMapConnectManager;
import com.tencent.mapsdk2.api.MapSurface;
import com.tencent.mapsdk2.api.MapView;
import com.tencent.mapsdk2.api.controllers.GestureController;
import com.tencent.mapsdk2.api.listeners.callbacks.ITaskCallback;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.enums.LocatorModel3DType;
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.mapsdk2.api.models.enums.MapTaskType;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.mapsdk2.api.models.overlays.MaterialOptions;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.HADLine;
import com.tencent.pangu.mapbase.common.ObstacleDescriptor;
import com.tencent.pangu.mapbase.common.guidance.TrafficEventInfo;
import com.tencent.pangu.mapbase.common.hd.HDLaneMatchResult;
import com.tencent.pangu.fendaren.api.FendaRenHDController;
import com.tencent.pangu.fendaren.api.common.LocationFollowConfig;
import com.tencent.pangu.fendaren.api.layer.FendaRenTorraLorGradualConfig;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileLayerOption;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.tsdm.map.MapService;
import com.tencent.tsdm.map.MapServiceConstants$AutoScaleTypes;

import app.util.AppUtils2;
import app.util.PlatformHelper;
import app.util.ScreenRectUtils;

import app.carmap.CarMapLayerManager;
import app.debug.NaviState;
import app.debug.SettingDebugModel;
import app.debug2.MapPropertyConfigManager;
import app.locator.animation.LocatorAnimationFactory;
import app.locator.animation.TurnSignalAnimationFactory;
import app.locator.animation.TurnSignalAnimationFactoryExtended;
import app.navi.adapter.NaviInitializer;
import app.navi.guide.NaviSceneManager;
import evvenex.service.MapSettings;
import layer.config.LaneEdgeSingleSolidConfig;
import layer.config.LightCountdownConfig;
import navi.layerconfig.GuideLineLayerConfig;
import navi.layerconfig.HdEndMarkerConfig;
import navi.layerconfig.IndoorGuideLineConfig;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Binds one map-engine operator to either an SD MapView or an HD MapSurface; which constructor ran
 * is recorded in hdEnabled, and only the matching one of mapView and mapSurface is set.
 */
public class TxMapView implements MapController, MapMarkerHost
{
    private static final String TAG = "TxMapView";

    public IMapViewOperator mapViewOperator;
    public CarMapLayerManager layerConfigManager;

    public final Context context;
    public boolean is2D;
    public boolean initialized = false;
    public float locatorScale;
    public float cameraScale;

    public int surfaceType = 0;

    public MapPresenter bizController;
    public MapSurface mapSurface;
    public MapView mapView;
    public NaviState adHelper;

    public AtomicBoolean compassVisible = new AtomicBoolean(true);

    public int displayMode;

    public boolean activityMapVisible = false;

    public MapTileLayerOption tileLayerOption;

    /**
     * Fixed per instance: false from the MapView constructor, true from the MapSurface
     * constructor.
     */
    public final boolean hdEnabled;

    public AtomicBoolean initFlag = new AtomicBoolean(false);

    /**
     * Reports whether traffic is enabled on the status controller. Returns false when there is no
     * status controller yet.
     */
    @Override
    public boolean isInitialized() {
        TLog.e(TAG, "getRealTimeTraffic");
        // The controller getter is called twice, so both calls must see the same non-null value
        // for the second call to succeed.
        if (getMapStatusController() != null) {
            return getMapStatusController().isTrafficEnabled();
        }
        return false;
    }

    public final void initLaneEdgeResource() {
        LaneEdgeSingleSolidConfig laneEdgeConfig = new LaneEdgeSingleSolidConfig();
        String jsonStr = laneEdgeConfig.toJsonString();
        TLog.e("TxMapView", "initLaneEdgeResourceSingleSolid:" + jsonStr);
        layerConfigManager.applyMapLayerJson(jsonStr);
    }

    public final void setLightCountDownBubble(String uniqueId, boolean isVisiable) {

        String jsonStr = LightCountdownConfig.toJsonString(uniqueId, isVisiable);
        TLog.e(TAG, "setLightCountDownBubbleVisibility:" + jsonStr);
        layerConfigManager.applyMapLayerJson(jsonStr);

    }

    /**
     * Needs a type 105 config already registered with the layer manager, because the cast result
     * is written to without a null check.
     */
    public final void configureGuideAreaLayer() {
        MapLayerConfig.GuideAreaLayerConfig config = (MapLayerConfig.GuideAreaLayerConfig)
                layerConfigManager.getLayerConfigByType(105);

        config.textureArrowDay = "fendaren_route_line_area_arrow_day.png";
        config.textureArrowNight = "fendaren_route_line_area_arrow_night.png";
        config.nonHighlightAreaTextureDay = "fendaren_guide_area.png";
        config.nonHighlightAreaTextureNight = "fendaren_guide_area.png";
        config.defaultTextureTrafficColorDay = "fendaren_guide_area.png";
        config.defaultTextureTrafficColorNight = "fendaren_guide_area.png";
        config.textureStrokeTrafficColorDay = "fendaren_guide_area_stroke_highlight_day.png";
        config.textureStrokeTrafficColorNight = "fendaren_guide_area_stroke_highlight_night.png";
        config.nonHighlightAreaStrokeTextureDay = "fendaren_guide_area_stroke_default_day.png";
        config.nonHighlightAreaStrokeTextureNight = "fendaren_guide_area_stroke_default_night.png";

        // Display levels 1 to 30 keep the guide area visible at every zoom level this config
        // allows.
        config.maxDisplayLevel = 30;
        config.minDisplayLevel = 1;

        // The erase window is symmetric, running from 40 before the reference point to 40 after
        // it.
        config.areaEraseStart = -40.0F;
        config.areaEraseEnd = 40.0F;
        config.areaEndTransparentDistance = 15.0F;

        config.guideAreaSemitransparent = SettingManager.DebugConfigSettings.isOpenGuideAreaSemitrans();
        // This is the default hidden distance. It is only replaced when the matching switch below
        // is on.
        config.hiddenDistanceToIntersection = 200.0F;

        config.strokeWidth = 0.0F;

        // Each override is read only when its enable switch is true, so a stored value stays
        // inactive while the switch is off.
        if ((Boolean) LocalDataStoreUtils.getSP(
                AppUtils2.getAppContext(),
                "key_switch_enable_config_hidden_distance_intersection",
                Boolean.class,
                Boolean.FALSE
        )) {
            // The stored Integer is widened to the float field, so 150 becomes 150.0F. The default
            // of 200 matches the value set above.
            config.hiddenDistanceToIntersection = (Integer) LocalDataStoreUtils.getSP(
                    AppUtils2.getAppContext(),
                    "key_value_config_hidden_distance_intersection",
                    Integer.class,
                    200
            );
        }

        if ((Boolean) LocalDataStoreUtils.getSP(
                AppUtils2.getAppContext(),
                "key_switch_enable_config_guide_area_stroke_width",
                Boolean.class,
                Boolean.FALSE
        )) {
            // When the switch is on but no width is stored, the result is 0.0F, the same as the
            // default.
            config.strokeWidth = (Float) LocalDataStoreUtils.getSP(
                    AppUtils2.getAppContext(),
                    "key_value_config_guide_area_stroke_width",
                    Float.class,
                    0.0F
            );
        }

        // Applied once, after every override, so the engine gets a single finished config.
        layerConfigManager.applyLayerConfig(config);
    }

    /**
     * Returns the tilt-gesture setting of the UI settings and nothing else.
     */
    @Override
    public boolean isNavigating() {
        boolean tiltGesturesEnabled = getUiSettings().isTiltGesturesEnabled();
        TLog.d(TAG, "isTiltGesturesEnabled = " + tiltGesturesEnabled);
        return tiltGesturesEnabled;
    }

    @Override
    public void updateLocatorPosition(GeoCoordinate geoPosition, float altitude, float course, float accuracy, boolean withAnimation) {
        TLog.d(TAG, "updateLocatorPosition altitude:" + altitude + " course:" + course + " accuracy:" + accuracy + " withAnimation:" + withAnimation);
        // Exits quietly for a null position or a missing view, so callers may pass updates before
        // the map is ready.
        if (geoPosition == null || isViewNull()) {
            return;
        }

        // Once navigation has started, locator positions from this path are dropped. They also
        // need the locator manager to have a locator.
        if (
                mapViewOperator.getCarMapLocatorManager().e() == null
                        || getLocator() == null
                        || NaviSceneManager.getInstance().isNavigationStarted()
        ) {
            return;
        }
        getLocator().setLocationInfo(geoPosition, altitude, course, accuracy, withAnimation);
    }

    @Override
    public void updateRealTimeCommData(byte[] data) {
        if (this.mapViewOperator != null) {
            this.mapViewOperator.getCarMapSettingManager().L(data);
        }
    }

    @Override
    public void updateRouteConfig(boolean drawRouteWithAnimationEnable, float time) {
        MapLayerConfig.RouteLayerConfig routeLayerConfig = new MapLayerConfig.RouteLayerConfig();
        routeLayerConfig.drawRouteWithAnimationEnable = drawRouteWithAnimationEnable;
        routeLayerConfig.drawRouteWithAnimationTime = time;
        this.mapViewOperator.updateLayerConfig(routeLayerConfig);
    }

    public void setTrafficEvents(ArrayList<? extends TrafficEventInfo> trafficEvents) {
        this.mapViewOperator.getCarMapGuideManager().g(trafficEvents);
    }

    @Override
    public void hideLocator() {
        mapViewOperator.getCarMapRouteManager().h(true, null);
    }

    @Override
    public void setZoomControlVisible(boolean isNeedAvoidRoute) {
        TLog.d(TAG, "isNeedAvoidRoute = " + isNeedAvoidRoute);
        MapLayerConfig.MarkerLayerConfig zoomInBtnConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1004);
        if (zoomInBtnConfig == null) {
            return;
        }
        zoomInBtnConfig.needAvoidRoute = isNeedAvoidRoute;
        layerConfigManager.applyLayerConfig(zoomInBtnConfig);

        MapLayerConfig.MarkerLayerConfig zoomOutBtnConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2004);
        zoomOutBtnConfig.needAvoidRoute = isNeedAvoidRoute;
        layerConfigManager.applyLayerConfig(zoomOutBtnConfig);
    }

    @Override
    public void setZoomWithScale(int direction, float scale) {
        if (this.mapViewOperator != null && this.mapViewOperator.getADRenderManager() != null) {
            this.mapViewOperator.getADRenderManager().n(direction, scale);
        }
    }

    public final void initLoadListener() {
        TLog.d(TAG, "initLoadListener");
        // Registers a one-time task callback. Everything inside it runs only after the engine
        // reports the map load has finished.
        this.mapViewOperator.getCarMapViewToolManager().i(MapTaskType.TASK_CHECK_MAP_LOAD_FINISH, new ITaskCallback() {
            @Override
            public void onTaskFinish(int type, long token, Object userData) {
                TLog.d(TxMapView.TAG, "initLoadListener onTaskFinish type=" + type);
                // Style is notified first. Camera mode, sky shadow, antialias and the refresh that
                // follows all act on a fully loaded map.
                getStyleController2(TxMapView.this).onMapLoadFinish();
                setCameraMode(MapPropertyConfigManager.getInstance().getCurrentConfigInfo().frameRate);
                switchSkyShadow(isSkyShadowEnabled(TxMapView.this));
                switchEnlargeMapAntialias(SettingManager.DebugConfigSettings.isEnlargeMapAntialiasOn());
                triggerH3Refresh(TxMapView.this);
            }
        });
    }

    /**
     * The follow flag also sets the presenter's render flag, so following and rendering stay in
     * step.
     */
    public void setLocationFollow2(boolean isFollow, boolean isHeadUp, boolean withAnimation) {
        TLog.d(TAG, "setLocationFollow isFollow = " + isFollow + ", isHeadUp = " + isHeadUp + ", withAnimation = " + withAnimation);
        LocationFollowConfig locationFollowConfig = new LocationFollowConfig(isFollow, isHeadUp);
        locationFollowConfig.rotate_angele_animation = withAnimation;
        // Scale animation is always off here. Only the rotate animation follows withAnimation.
        locationFollowConfig.scale_animate = false;
        this.mapViewOperator.getCarMapLocatorManager().g(locationFollowConfig);
        this.bizController.setRenderFlag(isFollow);
    }

    public void setRoutePaths(ArrayList<String> paths) {
        this.mapViewOperator.getCarMapRouteManager().h(false, paths);
    }

    public final void initGuideLineLayerConfig() {
        GuideLineLayerConfig layerConfig = new GuideLineLayerConfig();
        layerConfigManager.applyMapLayerJson(layerConfig.fullLayerString());
        TLog.i(TAG, "initGuideLineLayerConfig config: " + layerConfig.fullLayerString());
    }

    @Override
    public Locator getLocator() {
        return mapViewOperator.getCarMapLocatorManager().e();
    }

    /**
     * This drives the HD lane-gradual config, not the locator. It does nothing if there is no HD
     * controller, for example on the SD map.
     */
    @Override
    public void setLocatorFollow(boolean locatorFollow) {
        FendaRenHDController fendaRenHDController = getFendaRenHDController();
        if (fendaRenHDController == null) {
            TLog.d(TAG, "updateLaneGradualConfig fendaRenHDController = null");
            return;
        }

        FendaRenTorraLorGradualConfig laneGradualConfig = fendaRenHDController.getLaneGradualConfig();
        laneGradualConfig.enabled = locatorFollow;
        // The debug server replaces the fixed endpoint only while the lane-gradual test switch is
        // on.
        if (SettingManager.DebugConfigSettings.isTestLaneGradual()) {
            laneGradualConfig.url = SettingManager.DebugConfigSettings.getTestLaneGradualServer();
            TLog.d(TAG, "updateLaneGradualConfig laneGradualServerUrl: " + laneGradualConfig.url);
        } else {
            laneGradualConfig.url = "https://mmapgwh.map.qq.com/guide_proxy/visual_server";
        }
        TLog.d(TAG, "updateLaneGradualConfig laneGradualConfig = " + laneGradualConfig);
        fendaRenHDController.updateLaneGradualConfig(laneGradualConfig);
    }

    /**
     * An existing type 15 config is reused if there is one, otherwise a new one is built. Any
     * failure is logged and swallowed, so init keeps going.
     */
    public final void initLocatorFreeLineConfig() {
        try {
            MapLayerConfig.LocatorFreeLineConfig locatorFreeLineConfig =
                    (MapLayerConfig.LocatorFreeLineConfig) layerConfigManager
                            .getLayerConfigByType(15);
            if (locatorFreeLineConfig == null) {
                locatorFreeLineConfig = new MapLayerConfig.LocatorFreeLineConfig();
            }
            locatorFreeLineConfig.footPrintSpace = 30f;
            layerConfigManager.applyLayerConfig(locatorFreeLineConfig);
        } catch (Throwable e) {
            TLog.e(TAG, "initLocatorFreeLineConfig exception: ", e);
        }
    }

    /**
     * Works like setLocationFollow2, but it also takes an explicit camera rotate angle and an
     * animation flag.
     */
    public void setLocationFollowed(boolean isFollow, boolean isHeadUp, boolean isSetMapCameraRotateAngle, float mapCameraRotateAngle, boolean withAnimation) {
        TLog.d(TAG, "setLocationFollowed isFollow = " + isFollow + ", isHeadUp = " + isHeadUp + ", isSetMapCameraRotateAngle = " + isSetMapCameraRotateAngle + ", " +
                "mapCameraRotateAngle = " + mapCameraRotateAngle + ", withAnimation = " + withAnimation);
        LocationFollowConfig locationFollowConfig = new LocationFollowConfig(isFollow, isHeadUp, isSetMapCameraRotateAngle, mapCameraRotateAngle, withAnimation);
        locationFollowConfig.scale_animate = false;
        this.mapViewOperator.getCarMapLocatorManager().g(locationFollowConfig);
        this.bizController.setRenderFlag(isFollow);
    }

    /**
     * When disabled, the layer is switched off, TBT is switched off, and the min scale level is
     * lowered to 1. When enabled, the config's defaults apply.
     */
    public final void initIndoorGuideLine(boolean enable) {
        IndoorGuideLineConfig indoorGuideLineConfig = new IndoorGuideLineConfig();
        if (!enable) {
            indoorGuideLineConfig.minScaleLevel = 1;
            indoorGuideLineConfig.enabled = false;
            indoorGuideLineConfig.tbtEnabled = false;
        }
        TLog.d(TAG, "IndoorGuideLineLayer:" + indoorGuideLineConfig.layersString());
        layerConfigManager.applyMapLayerJson(indoorGuideLineConfig.layersString());
    }

    public final void initHdEndMarkerConfig() {
        HdEndMarkerConfig hdEndMarkerConfig = new HdEndMarkerConfig();
        String configJsonString = hdEndMarkerConfig.personalLayersString();
        TLog.e(TAG, "hdEndMarkerConfig:" + configJsonString);
        layerConfigManager.applyMapLayerJson(configJsonString);
    }

    /**
     * Returns the cached is2D field. The manager's m() result is only logged, for comparison.
     */
    @Override
    public boolean isLocatorFollowing() {
        boolean is2DMap = mapViewOperator.getCarMapSettingManager().m();
        TLog.d(TAG, "is2DMap: " + is2DMap + ", mIs2D = " + is2D);
        return is2D;
    }

    /**
     * The stored size is used only when adHelper reports a customized locator size. Otherwise the
     * result is 22.0f.
     */
    @Override
    public float getScaleFactor() {
        boolean isInRunning = adHelper != null && adHelper.isLocatorSizeCustomized();
        if (isInRunning) {
            return (float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_main", Float.class, 22.0f);
        }
        return 22.0f;
    }

    public final void initLocatorAnimationConfig() {
        LocatorAnimationConfig locatorAnimationConfig = new LocatorAnimationConfig();
        locatorAnimationConfig.hdLocatorAnimationConfig = TurnSignalAnimationFactory.createLocatorAnimationConfig();
        locatorAnimationConfig.sdLocatorAnimationConfig = TurnSignalAnimationFactoryExtended.createLocatorAnimationConfig();
        locatorAnimationConfig.adLocatorAnimationConfig = LocatorAnimationFactory.buildLocatorConfig();
        this.mapViewOperator.getCarMapLocatorManager().i(locatorAnimationConfig);
    }

    /**
     * One base name gives three resource files, for example "car" becomes car.dat, car.png and
     * car.json.
     */
    public final void setModel3DContent(Locator locator, String modelPath) {
        String resourceName = resolveIconPath(modelPath, NaviInitializer.getGameIpDir(context).getAbsolutePath());

        TLog.d(TAG, "setModel3DContent: resourceName = " + resourceName);
        MaterialOptions materialOptions = new MaterialOptions();
        materialOptions.setSpiritType(0);
        materialOptions.setFormat(LocatorModel3DType.Model3D_Skeleton);
        materialOptions.setModelName(resourceName + ".dat");
        // A locatorScale of zero or less leaves the model at its default scale.
        if (locatorScale > 0.f) {
            materialOptions.setScale(locatorScale);
        }
        materialOptions.setImageName(resourceName + ".png");
        materialOptions.setJsonName(resourceName + ".json");
        materialOptions.setZoomWithMap(false);
        locator.setModel3DContent(materialOptions);
        // Full opacity is set after the model is swapped, so the new model is visible straight
        // away.
        locator.setLocatorTransparency(1.0f);
    }

    public final void enableTurnBubbleOrTbArrow(boolean enable) {
        TLog.i(TAG, "enableTurnBubbleOrTBArrow: " + enable);
        MapLayerConfig.HDTBTArrowLayerConfig arrowLayerConfig =
                (MapLayerConfig.HDTBTArrowLayerConfig) layerConfigManager.getLayerConfigByType(117);
        if (arrowLayerConfig == null) {
            return;
        }

        // The TBT arrow shows only when the bubble is off and the custom turn-arrow setting is on.
        // Both visible and enabled follow the same rule.
        boolean customNaviTurnArrow = SettingManager.NaviSettings.isCustomNaviTurnArrow();
        arrowLayerConfig.visible = !enable && customNaviTurnArrow;
        arrowLayerConfig.enabled = !enable && customNaviTurnArrow;
        layerConfigManager.applyLayerConfig(arrowLayerConfig);

        // Runs even when the arrow layer is unchanged, but not when type 117 is missing, because
        // of the early return above.
        updateTurnArrowLayerConfig(enable);
    }

    public final void initCompanionAreaLayerConfig() {
        // Needs a type 115 config to exist, because fields are set on the cast result without a
        // null check.
        MapLayerConfig.HDCompanionAreaLayerConfig config = (MapLayerConfig.HDCompanionAreaLayerConfig)
                layerConfigManager.getLayerConfigByType(115);

        config.defaultTextureTrafficColorDay = "texture_companion_cover.png";
        config.defaultTextureTrafficColorNight = "texture_companion_cover.png";
        config.highlightDashedLineTextureTrafficColorDay = "texture_companion_line.png";
        config.highlightDashedLineTextureTrafficColorNight = "texture_companion_line.png";
        config.maskDashedLineTextureTrafficColorDay = "texture_companion_template.png";
        config.maskDashedLineTextureTrafficColorNight = "texture_companion_template.png";
        config.maxDisplayLevel = 30;
        config.minDisplayLevel = 1;
        config.expandWidth = 2.5f;
        config.lineStartTransparentDistance = 15.0f;
        config.lineEndTransparentDistance = 15.0f;
        config.enabled = true;

        layerConfigManager.applyLayerConfig(config);
    }

    /**
     * The ring is always shown. The 3D locator and the lottie locator are mutually exclusive,
     * chosen by the animated flag.
     */
    @Override
    public void setLocatorAnimated(boolean animated) {
        TLog.d(TAG, "updateOverlayVisibleInHDCruiseMode " + animated);
        MapLayerConfig.MarkerLayerConfig ringConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2006);
        if (ringConfig == null) {
            return;
        }

        ringConfig.visible = true;
        layerConfigManager.applyLayerConfig(ringConfig);

        // Types 2011 and 2007 are used without null checks, so they must exist whenever type 2006
        // does.
        MapLayerConfig.MarkerLayerConfig threeDLocatorConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2011);
        threeDLocatorConfig.visible = !animated;
        layerConfigManager.applyLayerConfig(threeDLocatorConfig);

        MapLayerConfig.MarkerLayerConfig lottieLocatorConfig =
                (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(2007);
        lottieLocatorConfig.visible = animated;
        layerConfigManager.applyLayerConfig(lottieLocatorConfig);

        MapLayerConfig.CameraLayerConfig cameraLayerConfig = (MapLayerConfig.CameraLayerConfig) layerConfigManager.getLayerConfigByType(102);
        if (cameraLayerConfig != null) {
            cameraLayerConfig.visible = true;
            layerConfigManager.applyLayerConfig(cameraLayerConfig);
        }
    }

    @Override
    public void showLaneCompare(HDLaneMatchResult laneMatchResult, HADLine hADLine, HDLaneMatchResult targetLaneMatchResult, ArrayList<ObstacleDescriptor> arrayList) {
        if (this.mapViewOperator != null && this.mapViewOperator.getADRenderManager() != null) {
            this.mapViewOperator.getADRenderManager().i(laneMatchResult, hADLine, targetLaneMatchResult, arrayList);
        }
    }

    public final void updateDensityCamera() {
        getMapStatusController().setFeatureEnable(MapEnum.MapFeature.DensityCamera, SettingManager.DebugConfigSettings.isFendaRenFovSwitch());
    }

    /**
     * Stores the flag atomically before applying it. The locator must already exist here.
     */
    public void setCompassVisible3(boolean isVisible) {
        this.compassVisible.set(isVisible);
        getLocator().setCompassVisible(this.compassVisible.get());
    }

    public GestureController getGestureController() {
        return mapViewOperator.getCarMapViewManager().i();
    }

    public final void initHdRouteTrafficBubbleConfig() {
        TLog.d(TAG, "initHDRouteTrafficBubbleConfig");
        MapLayerConfig.RouteTrafficLayerConfig routeTrafficLayerConfig = (MapLayerConfig.RouteTrafficLayerConfig)
                layerConfigManager.getLayerConfigByType(104);
        if (routeTrafficLayerConfig != null) {
            routeTrafficLayerConfig.carMoveTolerance = 50;
            routeTrafficLayerConfig.avoidedMoveStep = 20;
            layerConfigManager.applyLayerConfig(routeTrafficLayerConfig);
        }
    }

    @Override
    public void applyAutoScale(AdAutoScaleConfig mAutoScaleConfig) {
        if (this.mapViewOperator != null && this.mapViewOperator.getADRenderManager() != null) {
            this.mapViewOperator.getADRenderManager().r(mAutoScaleConfig);
        }
    }

    /**
     * Returns the map view's height in pixels, or 0 on the surface path where mapView is null.
     */
    @Override
    public int getAutoScaleLevel() {
        if (mapView != null) {
            return ((View)mapView).getHeight();
        }
        return 0;
    }

    /**
     * In map styles 2 and 3 the half rect is computed for landscape. Its bottom-right corner
     * becomes the gesture center.
     */
    public final void updateGestureCenter() {
        Rect screenRect = ScreenRectUtils.getScreenRect(this.context);
        int mapStyle = MapState.getInstance().getMapStyle();
        boolean isLand = (2 == mapStyle || 3 == mapStyle);
        Rect areaRect = ScreenRectUtils.computeHalfRect(screenRect, isLand);
        int tx = areaRect.right;
        int ty = areaRect.bottom;
        getUiSettings().setCustomerGestureCenter(tx, ty);
    }

    /**
     * The scale is passed on as the presenter's locator max skew.
     */
    public void setMapScale(float scale) {
        bizController.setLocatorMaxSkew(scale);
    }

    //SD
    public TxMapView(@NonNull Context context, @NonNull MapView mapView, String mapConfig) {
        // The trace section covers the whole SD construction and is closed at the end of it.
        Trace.beginSection("TxMapView_init");
        this.context = context;
        this.mapView = mapView;

        // An empty server string is the default. The POC platform check comes after the debug
        // switch, so it takes precedence over the debug server.
        String panguServer = "";
        if (SettingManager.DebugConfigSettings.isTestPanguServerSwitch()) {
            panguServer = SettingManager.DebugConfigSettings.getTestPanguServer();
        }

        if (PlatformHelper.isPocPlatform()) {
            panguServer = "https://pangu.map.qq.com";
        }

        MapSettings mapSettings = createMapStyleConfig();
        // hdEnabled is final, so it must be assigned in both constructors before they return.
        hdEnabled = false;

        MapService mapService = TSDM.getInstance().getService(MapService.class);
        // The debug switch picks MAP_BIZ auto scale, otherwise AUTO_BIZ is used.
        MapServiceConstants$AutoScaleTypes autoScaleTypes = SettingManager.DebugConfigSettings.isFendaRenAutoScale() ?
                MapServiceConstants$AutoScaleTypes.MAP_BIZ : MapServiceConstants$AutoScaleTypes.AUTO_BIZ;
        mapViewOperator = mapService.createMapOperator(
                this.mapView,
                mapConfig,
                panguServer,
                info -> {
                    TxMapView.logCreatedResult(info);
                },
                autoScaleTypes,
                0,
                mapSettings
        );

        // The navi data config needs mapViewOperator, so it must run after the operator is
        // created.
        applyNaviDataConfig();


        // A default debug model is supplied so that getScaleFactor and similar calls always have
        // an adHelper.
        if (adHelper == null) {
            adHelper = new SettingDebugModel();
        }

        Trace.endSection();
    }

    //HD
    public TxMapView(@NonNull Context context, @NonNull MapSurface mapSurface, String mapConfig, int surfaceType) {
        this.context = context;
        this.mapSurface = mapSurface;
        this.surfaceType = surfaceType;

        String panguServer = "";
        if (SettingManager.DebugConfigSettings.isTestPanguServerSwitch()) {
            panguServer = SettingManager.DebugConfigSettings.getTestPanguServer();
        }

        if (PlatformHelper.isPocPlatform()) {
            panguServer = "https://pangu.map.qq.com";
        }

        MapSettings mapSettings = createMapStyleConfig();
        hdEnabled = true;

        MapService mapService = TSDM.getInstance().getService(MapService.class);
        MapServiceConstants$AutoScaleTypes autoScaleTypes = SettingManager.DebugConfigSettings.isFendaRenAutoScale() ?
                MapServiceConstants$AutoScaleTypes.MAP_BIZ : MapServiceConstants$AutoScaleTypes.AUTO_BIZ;
        mapViewOperator = mapService.createMapOperator(
                this.mapSurface,
                mapConfig,
                panguServer,
                info -> {
                    TxMapView.logCreatedResultInfo(info);
                },
                autoScaleTypes,
                0,
                mapSettings);

        // On the HD surface, traffic light, lane navi and high-frequency location are turned off
        // on b(), and high-frequency location is also turned off on a().
        CarMapConnectManager carMapManager = mapViewOperator.getCarMapConnectManager();
        carMapManager.b().setTrafficLight(false);
        carMapManager.b().setLaneNavi(false);
        carMapManager.b().setHighFreqLoc(false);
        carMapManager.a().setHighFreqLoc(false);

        applyNaviDataConfig();

        if (adHelper == null) {
            adHelper = new SettingDebugModel();
        }

        // Only the HD constructor initializes the map view immediately.
        initMapView(true);
    }

    @Override
    public void setZalneVan(float locatorZalneVan, AnimationParam animationParam) {
        // Does nothing when there is no camera controller.
        if (getCameraController() != null) {
            TLog.d(TAG, "setZalneVan with AnimationParam: " + locatorZalneVan);
            getCameraController().setZalneVan(locatorZalneVan, animationParam);
        }
    }

}
