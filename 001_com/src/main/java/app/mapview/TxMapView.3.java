package app.mapview;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import com.tencent.mapsdk2.api.MapSurface;
import com.tencent.mapsdk2.api.MapView;
import com.tencent.mapsdk2.api.TencentMap;
import com.tencent.mapsdk2.api.controllers.AnimationController;
import com.tencent.mapsdk2.api.controllers.MapStatusController;
import com.tencent.mapsdk2.api.controllers.OutdoorParkingController;
import com.tencent.mapsdk2.api.listeners.overlay.ILocatorModel3DParseResultListener;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.ShadowSetting;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType;
import com.tencent.mapsdk2.api.models.enums.LocatorType;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.bean.config.IndoorParkingConfigInfo;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.bean.config.OutdoorParkingConfigInfo;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ObstacleDescriptor;
import com.tencent.pangu.mapbase.common.hd.HDLaneMatchResult;
import com.tencent.pangu.fendaren.api.common.DynamicFrameRateConfig;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.carmap.CarMapLayerManager;
import app.debug.NaviState;
import app.debug2.MapPropertyConfigManager;
import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;
import evvenex.service.MapSettings;
import layer.config.SafeWarningLayerConfig;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Map facade that turns MapController and MapMarkerHost calls into per-layer config edits on
 * layerConfigManager or calls into mapViewOperator. Many overrides do something other than their
 * interface name says, so go by the body and the log tag inside it.
 */
public class TxMapView implements MapController, MapMarkerHost {
    private static final String TAG = "TxMapView";
    private static final String OVERLAY_NORMAL_MAP_STYLE_CONFIG_URL = "https://style.example/basemap/car";

    public float locatorScale;

    public float cameraScale;
    public TencentMap overviewMap;
    public PointF lastAnchorPoint;
    public int surfaceType = 0;
    public AtomicBoolean compassVisible = new AtomicBoolean(true);
    public MapSurface mapSurface;
    public MapView mapView;

    public IMapViewOperator mapViewOperator;
    public SceneMap sceneMap;
    public MapPresenter bizController;
    public CarMapLayerManager layerConfigManager;

    public final boolean hdEnabled;
    public NaviState adHelper;

    @Override
    public void setLayerIds(ArrayList<String> scenicIdList, boolean isVelvetRoad){
        mapViewOperator.getCarMapRouteManager().o(scenicIdList, isVelvetRoad);
    }

    @Override
    public void clearRoutes() {
        // The overview map is taken from mapSurface when hdEnabled and from mapView otherwise, and
        // it is read again on every call. Only the field matching hdEnabled needs to be set.
        overviewMap = hdEnabled ? mapSurface.getOverviewMap() : mapView.getOverviewMap();
        mapViewOperator.getCarMapOverViewManager().j(overviewMap);
    }

    public void showLightBubble(boolean visible) {
        TLog.d(TAG, "showOverlay sd light bubble visible = " + visible);
        // Layer type 1005 holds the traffic-light marker config. If none is registered yet, a new
        // one is built with argument 5 and then applied, so calling this always installs a config.
        MapLayerConfig.MarkerLayerConfig markerLayerConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1005);
        if (markerLayerConfig == null) {
            markerLayerConfig = new MapLayerConfig.MarkerLayerConfig(5);
        }
        markerLayerConfig.visible = visible;
        markerLayerConfig.showLightCountNaviFollow = SettingManager.DebugConfigSettings.getTrafficLightCountFollow();
        markerLayerConfig.showLightCountNaviOther = SettingManager.DebugConfigSettings.getTrafficLightCountOther();
        // Light bubbles are shown only from zoom level 12 upward, whichever way visible is set.
        markerLayerConfig.minDisplayLevel = 12;
        layerConfigManager.applyLayerConfig(markerLayerConfig);

        // Layer type 20, cruise traffic lights, follows the same visible value. It also gets
        // enabled set to the same value, which the marker layer above does not.
        MapLayerConfig.CruiseTrafficLightLayerConfig cruiseTrafficLightLayerConfig = (MapLayerConfig.CruiseTrafficLightLayerConfig) layerConfigManager.getLayerConfigByType(20);
        if (cruiseTrafficLightLayerConfig == null) {
            cruiseTrafficLightLayerConfig = new MapLayerConfig.CruiseTrafficLightLayerConfig();
        }
        cruiseTrafficLightLayerConfig.visible = visible;
        cruiseTrafficLightLayerConfig.enabled = visible;
        layerConfigManager.applyLayerConfig(cruiseTrafficLightLayerConfig);
    }

    public void pauseBiz() {
        bizController.removeGroupMarker();
    }

    @Override
    public void refreshMap() {
        initTrafficEvent();
    }

    @Override
    public void onPause() {
        // Every outdoor-parking option is skipped when the performance config turns the feature
        // off. With it on, the render options go first, then light walls, then rounding, all from
        // the current config.
        if (EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class).getFeaturePerformance().isEnableOutdoorParkingVisible()) {
            OutdoorParkingConfigInfo configInfo = OutdoorParkingConfigInfo.getCurrentConfig();

            applyOutdoorParkingRenderOptions();
            setOutdoorParkingZoneLightWall(configInfo.chargingZoneLightWallEnable, configInfo.buildingZoneLightWallEnable);
            setOutdoorParkingRound2(configInfo.roundRadius, configInfo.roundDegreeStep, configInfo.roundDegreeThreshold);
        }
    }

    public void setRouteLayerVisible(boolean visible) {
        // Layer type 1 holds the route layer. If it is not registered, the call does nothing; no
        // config is created for it.
        MapLayerConfig.RouteLayerConfig markerLayerConfig = (MapLayerConfig.RouteLayerConfig) layerConfigManager.getLayerConfigByType(1);
        if (markerLayerConfig != null) {
            markerLayerConfig.visible = visible;
            markerLayerConfig.enabled = visible;
            layerConfigManager.applyLayerConfig(markerLayerConfig);
        }
    }

    @Override
    public void setTrafficVisible(boolean visible) {
        TLog.e(TAG,"setLightCountdownAndLightWaitLayerVisible " + visible);
        // Guarded on mapViewOperator but not on layerConfigManager. The countdown timer (12), both
        // the sd and hd bubbles, and light wait (114) all get the same visibility.
        if (mapViewOperator != null) {
            MapLayerConfig.LightCountdownTimerLayerConfig countDownTimerConfig = (MapLayerConfig.LightCountdownTimerLayerConfig) layerConfigManager.getLayerConfigByType(12);
            if (countDownTimerConfig != null) {
                countDownTimerConfig.visible = visible;
                layerConfigManager.applyLayerConfig(countDownTimerConfig);
            }
            setLightCountDownBubble("sd_bubble_layer_light_count_down", visible);
            setLightCountDownBubble("hd_bubble_layer_light_count_down", visible);

            MapLayerConfig.LightCountdownTimerLayerConfig lightWaitConfig = (MapLayerConfig.LightCountdownTimerLayerConfig) layerConfigManager.getLayerConfigByType(114);
            if (lightWaitConfig != null) {
                lightWaitConfig.visible = visible;
                layerConfigManager.applyLayerConfig(lightWaitConfig);
            }
        }
    }

    @Override
    public void setMapVisible(boolean visible) {
        MapLayerConfig.RouteCompanionLayerConfig companionLayerConfig = (MapLayerConfig.RouteCompanionLayerConfig) layerConfigManager.getLayerConfigByType(5);
        // A missing companion config (5) stops the method, so the HD companion config (116) is
        // then left alone too.
        if (companionLayerConfig == null) {
            return;
        }
        companionLayerConfig.visible = visible;
        // enabled follows visible only when surfaceType is positive. At surfaceType 0 only
        // visibility changes and enabled keeps its earlier value.
        if (surfaceType > 0) {
            companionLayerConfig.enabled = visible;
        }
        layerConfigManager.applyLayerConfig(companionLayerConfig);

        MapLayerConfig.HDRouteCompanionConfig hdRouteCompanionConfig = (MapLayerConfig.HDRouteCompanionConfig) layerConfigManager.getLayerConfigByType(116);
        if (hdRouteCompanionConfig == null) {
            return;
        }
        hdRouteCompanionConfig.visible = visible;
        if (surfaceType > 0) {
            hdRouteCompanionConfig.enabled = visible;
        }
        layerConfigManager.applyLayerConfig(hdRouteCompanionConfig);

        TLog.d(TAG, "setRouteCompanionBubbleVisible visible=" + visible + ",surfaceType=" + surfaceType);
    }

    public void setMarkerLayerVisible(boolean visible) {
        // Layer type 1006 is not null-checked, so calling this before that layer is registered
        // throws NullPointerException.
        MapLayerConfig.MarkerLayerConfig markerLayerConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager.getLayerConfigByType(1006);
        markerLayerConfig.visible = visible;
        markerLayerConfig.enabled = visible;
        layerConfigManager.applyLayerConfig(markerLayerConfig);
    }

    @Override
    public void setObstructionRects(ArrayList<RectF> rectList) {
        // Rectangles are dropped silently when the setting manager is not ready yet. The list is
        // logged as JSON first.
        if (mapViewOperator.getCarMapSettingManager() != null) {
            TLog.i(TAG, "setOverlayAvoidingUIAreas: " + GsonUtils.toJson(rectList));
            mapViewOperator.getCarMapSettingManager().G(rectList);
        }
    }

    @Override
    public void animateRotation(float scaleLevel, AnimationParam aniParam) {
        if (getCameraController() != null) {
            TLog.d(TAG, "setScaleLevelWithZalneVan with AnimationParam: " + scaleLevel);
            // The scale level is applied first, then resetZalneVan reads the zoom level that
            // results. Reversing the two would derive the skew from the old zoom.
            setScaleLevel(scaleLevel, aniParam);
            resetZalneVan();
        }
    }

    @Override
    public void setScreenCenter(int x, int y) {
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            mapViewOperator.getADRenderManager().s(x, y);
        }
    }

    @Override
    public void setInteractionEnabled(boolean enabled) {
        TLog.i(TAG, "setAutoScaleEnabled enabled = " + enabled);
        mapViewOperator.getCarMapSettingManager().u(enabled);
    }

    @Override
    public void setRotationWithDuration(float skyBoxType, int skyAnimDuration) {
        if (mapViewOperator.getCarMapViewManager().n() == null) {
            return;
        }
        TLog.d(TAG, "setSkyType, skyBoxType:" + skyBoxType + " duration is : " + skyAnimDuration);
        mapViewOperator.getCarMapViewManager().n().setDynamicSkyboxTime(skyBoxType);
        mapViewOperator.getCarMapViewManager().n().setSkyAnimDuration(skyAnimDuration);
    }

    @Override
    public boolean isMapLoaded() {
        // Returns the debug-frame flag from bizController, not a load state.
        return bizController.isDebugFrameEnabled();
    }

    @Override
    public void setScreenOffset(float naviScale, float cruiseScale) {
        TLog.d(TAG, "updateCameraScale,naviScale: " + naviScale + ",cruiseScale: " + cruiseScale);
        // The navi scale goes to both the SD camera layer (2) and the HD camera layer (102). The
        // cruise scale goes only to the cruise camera layer (905). Any layer that is not
        // registered is skipped.
        MapLayerConfig.CameraLayerConfig cameraLayerConfig = (MapLayerConfig.CameraLayerConfig) layerConfigManager.getLayerConfigByType(2);
        if (cameraLayerConfig != null) {
            cameraLayerConfig.smallCameraScale = naviScale;
            layerConfigManager.applyLayerConfig(cameraLayerConfig);
        }
        MapLayerConfig.CruiseCameraLayerConfig cruiseCameraLayerConfig = (MapLayerConfig.CruiseCameraLayerConfig) layerConfigManager.getLayerConfigByType(905);
        if (cruiseCameraLayerConfig != null) {
            cruiseCameraLayerConfig.smallCameraScale = cruiseScale;
            layerConfigManager.applyLayerConfig(cruiseCameraLayerConfig);
        }

        MapLayerConfig.CameraLayerConfig cameraHDLayerConfig = (MapLayerConfig.CameraLayerConfig) layerConfigManager.getLayerConfigByType(102);
        if (cameraHDLayerConfig != null) {
            cameraHDLayerConfig.smallCameraScale = naviScale;
            layerConfigManager.applyLayerConfig(cameraHDLayerConfig);
        }
    }

    @Override
    public void setLayerVisible(String layerName, boolean visible) {
        bizController.setPoiLightInfo(layerName, visible);
    }

    @Override
    public void showLaneMatch(HDLaneMatchResult carLaneMatch, int surfaceId) {
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            if (carLaneMatch != null) {
                // An empty HDLaneMatchResult is passed alongside the real match. A null match
                // takes the other branch instead, g().
                mapViewOperator.getADRenderManager().j(carLaneMatch, new HDLaneMatchResult(), surfaceId);
            } else {
                mapViewOperator.getADRenderManager().g();
            }
        }
    }

    @Override
    public void setFrameRateConfig(boolean enable, DynamicFrameRateConfig frameRateConfig) {
        mapViewOperator.getCarMapSettingManager().x(enable, frameRateConfig);
    }

    @Override
    public void setScaleBarVisible(boolean visible) {
        MapLayerConfig.LocatorLayerConfig config = (MapLayerConfig.LocatorLayerConfig) layerConfigManager
            .getLayerConfigByType(0);
        if (config == null) {
            return;
        }
        // Inverted flag: visible=false pauses location updates on the locator layer (type 0), and
        // visible=true resumes them.
        config.pauseLocationUpdate = !visible;
        layerConfigManager.applyLayerConfig(config);
        TLog.d(TAG, "enableFendaRenLocationUpdate " + config.mainType + " , "
            + config.pauseLocationUpdate);
    }

    @Override
    public void setStyleLayerLevel(String resourcePath, int alphaPercent) {
        if (mapViewOperator.getCarMapViewManager().n() == null) {
            return;
        }
        TLog.d(TAG, "updateSkySkin, resourcePath:" + resourcePath);
        // The sky texture is loaded from resourcePath with descriptor kind 2. alphaPercent is
        // passed on as the sky animation duration.
        mapViewOperator.getCarMapViewManager().n().setTexture(new BitmapDescriptor(resourcePath, 2));
        mapViewOperator.getCarMapViewManager().n().setSkyAnimDuration(alphaPercent);
    }

    @Override
    public void clearLocatorTrail() {
        initResource();
    }

    @Override
    public void setLocatorVisible(boolean visible) {
        if (getMapRenderController() != null) {
            // visible toggles the frame debug overlay, drawn blue at origin (0,0) with scale 1 and
            // size 20.
            getMapRenderController().enableFrameDebug(visible, new Point(0, 0), 1f, Color.BLUE, 20);
        }
    }

    @Override
    public void setObstacles(ArrayList<ObstacleDescriptor> obstacles) {
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            ArrayList<Integer> radarIds = mapViewOperator.getADRenderManager().e(obstacles);
            // Radar is shown only when the AD render manager returns ids. A null result leaves the
            // radar as it was.
            if (radarIds != null) {
                sceneMap.getLocatorViewController().showRadar(radarIds, true);
            }
        }
    }

    @Override
    public void setSceneTime(long tileFeatureId, boolean lightWallOpened) {
        OutdoorParkingConfigInfo configInfo = OutdoorParkingConfigInfo.getCurrentConfig();
        boolean lightWallEnable = false;
        // The light wall is enabled only when lightWallOpened is true and the config's
        // endParkingLightWallEnable is also set. Otherwise false is sent.
        if (lightWallOpened) {
            if (configInfo.endParkingLightWallEnable) {
                lightWallEnable = true;
            }
        }
        // A tileFeatureId of 0 means no target, so nothing is sent.
        if (tileFeatureId != 0) {
            TLog.d(TAG, "setOutdoorParkingSpaceLightWallEnabled tileFeatureId=" + tileFeatureId + ", enable=" + lightWallEnable);
            getOutdoorParkingController2().setOutdoorParkingSpaceLightWallEnabled(tileFeatureId, lightWallEnable);
        }
    }

    @Override
    public GeoCoordinate screenPointToGeo(PointF screenPoint) {
        // Returns null while the view tool is not available. Callers must handle a null
        // coordinate.
        if (mapViewOperator.getCarMapViewToolManager().f() == null) {
            return null;
        }
        return mapViewOperator.getCarMapViewToolManager().f().fromScreenToGeo(screenPoint);
    }

    @Override
    public void setBuildingEnabled(boolean enabled) {
        TLog.d(TAG, "setPoiAnnotationVisible: " + enabled);
        if (getMapRenderController() != null) {
            // Content type 8 is toggled through the render controller. Nothing happens when that
            // controller is absent.
            getMapRenderController().setContentVisible(8, enabled);
        }
    }

    public final void setLayerBatchEnabled(boolean enabled) {
        // A new config is built, so only sdVisible and hdVisible are carried over from the call.
        // Every other field keeps its default and is applied as JSON.
        SafeWarningLayerConfig config = new SafeWarningLayerConfig();
        config.sdVisible = enabled;
        config.hdVisible = enabled;
        layerConfigManager.applyMapLayerJson(config.toJsonString());
    }

    @Override
    public void setMapOrientation(int orientation) {
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            // The orientation value also sets the locator's AD scene type, so the two stay in
            // step.
            mapViewOperator.getADRenderManager().l(orientation);
            sceneMap.getLocatorViewController().setADMapSceneType(orientation);
        }
    }

    @Override
    public float getCameraAngle() {
        // In indoor mode the stored indoor value is used, with 20.5 as the default. Every other
        // mode returns 20.5 directly.
        if (adHelper != null && adHelper.isIndoorMode()) {
            return (Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_indoor", Float.class,
                20.5F);
        }
        return 20.5F;
    }

    @Override
    public int getMapState() {
        if (getCameraController() != null) {
            // Returns 0 when no camera controller is present, and 0 cannot be told apart from a
            // real level 0.
            return getCameraController().getScaleLevel();
        }
        return 0;
    }

    @Override
    public float getCameraFov() {
        // The stored cruise-HD value is used only in cruise HD mode, with 19.8 as the default.
        // Every other mode returns 19.8.
        if (adHelper != null && adHelper.isCruiseHdMode()) {
            return (Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_cruise_hd", Float.class,
                19.8F);
        }
        return 19.8F;
    }

    public final void applySpeedCameraModel(MapPropertyConfigInfo configInfo) {
        TLog.d(TAG, "SpeedCameraModel: " + configInfo.speedCameraModelEnable);
        // The surface-object aux feature must be added before applyLayer so that it is included.
        // Macro-4K content 16 and 17 are then switched on. When the flag is off, nothing is turned
        // off.
        if (configInfo.speedCameraModelEnable) {
            mapViewOperator.getCarMapViewManager().c().setSurfaceObjectLayer()
                    .addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature.GENERAL_MODEL_FEATURE);
            mapViewOperator.getCarMapViewManager().c().applyLayer(DataFeatureType.FeatureMainType.kSURFACEOBJECT);
            mapViewOperator.getCarMapViewManager().d().setMacro4KContentEnable(16, true);
            mapViewOperator.getCarMapViewManager().d().setMacro4KContentEnable(17, true);
        }
    }

    public final void applyTrafficSignPole(MapPropertyConfigInfo configInfo) {
        TLog.d(TAG, "TrafficSignPole: " + configInfo.trafficSignPoleEnable);
        // Same order as the speed camera model, but adds the gantry feature and enables macro-4K
        // content 14.
        if (configInfo.trafficSignPoleEnable) {
            mapViewOperator.getCarMapViewManager().c().setSurfaceObjectLayer()
                    .addAuxFeature(DataFeatureType.LaneSurfaceObjectFeature.LANE_FEATURE_SURFACEOBJECT_NAVIGATION_GANTRY);
            mapViewOperator.getCarMapViewManager().c().applyLayer(DataFeatureType.FeatureMainType.kSURFACEOBJECT);
            mapViewOperator.getCarMapViewManager().d().setMacro4KContentEnable(14, true);
        }
    }

    public final void applyAncientBuildingModel(MapPropertyConfigInfo configInfo) {
        TLog.d(TAG, "AncientBuildingModel: " + configInfo.ancientBuildingModelEnable);
        // Enables macro-4K content 8 and 18, then adds one ancillary building layer for each HQ/LQ
        // and round/rect info that is not null. buildingInfo itself must not be null.
        if (configInfo.ancientBuildingModelEnable) {
            mapViewOperator.getCarMapViewManager().d().setMacro4KContentEnable(8, true);
            mapViewOperator.getCarMapViewManager().d().setMacro4KContentEnable(18, true);
            if (configInfo.buildingInfo.getHqRoundBuildingInfo() != null) {
                addBuildingLayer2(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_ANCILLARY_HQ_ROUND_ANGLE_ANCIENT, null);
            }
            if (configInfo.buildingInfo.getHqRectBuildingInfo() != null) {
                addBuildingLayer2(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_ANCILLARY_HQ_RECT_ANGLE_ANCIENT, null);
            }
            if (configInfo.buildingInfo.getLqRoundBuildingInfo() != null) {
                addBuildingLayer2(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_ANCILLARY_LQ_ROUND_ANGLE_ANCIENT, null);
            }
            if (configInfo.buildingInfo.getLqRectBuildingInfo() != null) {
                addBuildingLayer2(DataFeatureType.BuildingMainFeatureType.BUILDING_TYPE_ANCILLARY_LQ_RECT_ANGLE_ANCIENT, null);
            }
        }
    }

    public final void applyTemplateFeatures(MapPropertyConfigInfo configInfo) {
        DataFeatureType.TemplateAuxFeature[] templateAuxFeatures = MapPropertyConfigManager.getInstance().getTemplateAuxFeatures(configInfo);
        // A null or empty feature array skips the template and also leaves the tree layer setting
        // unchanged.
        if (templateAuxFeatures != null && templateAuxFeatures.length > 0) {
            mapViewOperator.getCarMapViewManager().c()
                    .newConfigBuilder()
                    .setTemplate(templateAuxFeatures)
                    .apply();
            boolean hasTreeFeature = MapPropertyConfigManager.getInstance().hasTreeLayer(configInfo);
            // The default tree layer is on only when the user setting allows trees and the config
            // has a tree layer.
            if (SettingManager.LayerSettings.isTreeLayer() && hasTreeFeature) {
                mapViewOperator.getCarMapViewManager().k().setDefaultTreeLayerEnable(true);
            } else {
                mapViewOperator.getCarMapViewManager().k().setDefaultTreeLayerEnable(false);
            }
        }
    }

    public void setLocatorDisplay(boolean visible) {
        // Both the map view and the surface are checked first, so the locator is never touched
        // before the view exists.
        if (isViewNull()) {
            return;
        }
        updateLocatorAnimation(visible, false);
    }

    public final void resetZalneVan() {
        // Auto-adjust is turned off while the skew is set, so it cannot overwrite the new value,
        // and it is turned back on afterwards. The skew comes from the current zoom converted
        // through convertScale, with no animation.
        setAutoAdjustSkewEnabled(false);
        setZalneVan(convertScale(getZoomLevel()), null);
        setAutoAdjustSkewEnabled(true);
    }

    public final void showYawNotice() {
        MapLayerConfig.YawNoticeConfig yawNoticeConfig = (MapLayerConfig.YawNoticeConfig) layerConfigManager
                .getLayerConfigByType(125);
        // Layer type 125 holds the yaw notice. If it is not registered the call returns quietly;
        // otherwise the notice is made both visible and enabled.
        if (yawNoticeConfig == null) {
            return;
        }

        yawNoticeConfig.visible = true;
        yawNoticeConfig.enabled = true;
        layerConfigManager.applyLayerConfig(yawNoticeConfig);
    }

    public final MapSettings createMapStyleConfig() {
        MapSettings settings = new MapSettings();
        settings.showBuildings = false;
        settings.showLabels = true;
        // The debug overlay switch swaps in the test server. Otherwise the fixed car style URL is
        // used.
        settings.baseUrl = SettingManager.DebugConfigSettings.isOverlaySwitch() ?
            SettingManager.DebugConfigSettings.getOverlayTestServer() : OVERLAY_NORMAL_MAP_STYLE_CONFIG_URL;
        TLog.e(TAG, "mapStyleConfigUrl: " + settings.baseUrl);
        settings.traffic = true;
        settings.compass = true;
        return settings;
    }

    @Override
    public void setShadowSetting(ShadowSetting shadowSetting) {
        TLog.d(TAG, "setGlobalShadow:" + shadowSetting.getShadowState());
        // shadowSetting must not be null, because it is read for the log before being applied.
        getMapStatusController().setShadowSetting(shadowSetting);
    }

    @Override
    public void setViewportSize(int showLightCountNaviFollow, int showLightCountNaviOther) {
        TLog.d(TAG, "updateLightCount,showLightCountNaviFollow: " + showLightCountNaviFollow + ","
            + "showLightCountNaviOther: " + showLightCountNaviOther);
        MapLayerConfig.MarkerLayerConfig markerLayerConfig = (MapLayerConfig.MarkerLayerConfig) layerConfigManager
            .getLayerConfigByType(1005);
        // Unlike showLightBubble, a missing config 1005 is not created here; the call just
        // returns.
        if (markerLayerConfig == null) {
            return;
        }
        markerLayerConfig.showLightCountNaviFollow = showLightCountNaviFollow;
        markerLayerConfig.showLightCountNaviOther = showLightCountNaviOther;
        layerConfigManager.applyLayerConfig(markerLayerConfig);
    }

    @Override
    public void setArea(float unused1, float unused2, float unused3, float unused4, float flowArrowAnimationTime,
            float guideLineShowAnimationTime, float guideLineHideAnimationTime) {
        // Only the three animation times are applied to the guide area layer (105). The first four
        // arguments are ignored.
        MapLayerConfig.GuideAreaLayerConfig guideAreaLayerConfig = (MapLayerConfig.GuideAreaLayerConfig) layerConfigManager
                .getLayerConfigByType(105);
        if (guideAreaLayerConfig != null) {
            guideAreaLayerConfig.flowArrowAnimationTime = flowArrowAnimationTime;
            guideAreaLayerConfig.guideLineShowAnimationTime = guideLineShowAnimationTime;
            guideAreaLayerConfig.guideLineHideAnimationTime = guideLineHideAnimationTime;
            layerConfigManager.applyLayerConfig(guideAreaLayerConfig);
            TLog.d(TAG, "setGuideAreaLayerConfig guideAreaLayerConfig: " + guideAreaLayerConfig);
        }
    }

    @Override
    public void resetTilt() {
        // Reads the current indoor parking config and applies light walls, models and floor
        // transition, in that order.
        IndoorParkingConfigInfo configInfo = IndoorParkingConfigInfo.getCurrentConfig();
        setParkingAreaLightWall(configInfo.chargingAreaLightWallEnable, configInfo.elevatorAreaLightWallEnable);
        setIndoorEnableModels(configInfo.chargingPileModelEnable, configInfo.stereoCarportModelEnable);
        setIndoorFloorTransition2(configInfo.floorTransitionDurationMs, configInfo.floorTransitionHeight);
    }

    public final void setModel3DListener(ILocatorModel3DParseResultListener listener) {
        if (getOverlayController() != null) {
            getOverlayController().setMapModel3DParseResultListener(listener);
        }
    }

    public void showGameIpLocator(String resourceName) {
        if (isViewNull()) {
            TLog.e(TAG, "showGameIpLocator, map is null");
            return;
        }
        //先设置locator的model监听
        setModel3DListener(modelParseListener);
        //获取定位图标locator
        Locator locator = getLocator();
        if (locator != null) {
            TLog.d(TAG, "showGameIpLocator,resourceName =" + resourceName);
            //设置定位点类型是model
            locator.setLocatorType(LocatorType.Locator_Model3D);
            //设置定位点model的资源
            setModel3DContent(locator, resourceName);
            // 隐藏2D图标
            setLocatorDisplay(false);

            //获取定位点的缩放大小系数
            float scale = getScale();
            // A resource name containing "disable" picks the disabled compass ring. Both rings are
            // scaled by the same locator scale.
            if (resourceName.contains("disable")) {
                locator.setCompassIcon(bizController.createMarkerIconScaled(R.drawable.compass_direction_circle_disable, scale));
            } else {
                locator.setCompassIcon(bizController.createMarkerIconScaled(R.drawable.compass_direction_circle, scale));
            }
            TLog.d(TAG, "show3DLocator overlayScale = " + locatorScale);
            if (!NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                TLog.d(TAG, "3D LocatorIndicatorAngle : " + locator.getIndicatorAngle());
            }

            //显示地图锁定状态方向盘
            locator.setCompassVisible(compassVisible.get());

            //设置定位点透明度1，不透明
            locator.setLocatorTransparency(1f);
        } else {
            TLog.e(TAG, "showGameIpLocator locator == null");
        }
    }

    public void setScreenCenterOffsetWithAnimation(PointF anchorPoint, boolean isAnimation) {
        if (getCameraController() != null) {
            TLog.d(TAG, "setScreenCenterOffset: x=" + anchorPoint.x + "; y= " +
                    anchorPoint.y + " , withAnimation: " + isAnimation);
            AnimationParam animationParam = null;
            // Animation lasts 400 ms when requested. With no controller the offset is not applied,
            // but lastAnchorPoint is still recorded.
            if (isAnimation) {
                animationParam = new AnimationParam(400);
            }
            getCameraController().setScreenCenterOffset(anchorPoint, animationParam);
        }
        lastAnchorPoint = anchorPoint;
    }

    public final OutdoorParkingController getOutdoorParkingController2() {
        return mapViewOperator.getCarMapViewManager().k().getOutdoorParkingController();
    }

    public AnimationController getOverViewAnimationController() {
        return mapViewOperator.getCarMapOverViewManager().g();
    }

    public MapStatusController getOverviewStatusController() {
        return mapViewOperator.getCarMapOverViewManager().i();
    }
}
