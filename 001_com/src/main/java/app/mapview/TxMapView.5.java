package app.mapview;
import android.graphics.RectF;
import com.tencent.map.navigation.guidance.data.GuidanceUpdateInfo;
import com.tencent.mapsdk2.api.MapSurface;
import com.tencent.mapsdk2.api.MapView;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType;
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.bean.config.IndoorParkingConfigInfo;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ObstacleDescriptor;
import com.tencent.pangu.mapbase.common.hd.HDLaneMatchResult;
import com.tencent.pangu.fendaren.api.common.DynamicFrameRateConfig;
import com.tencent.pangu.fendaren.api.common.GeoRect;
import com.tencent.pangu.fendaren.api.common.LocationFollowConfig;
import com.tencent.pangu.fendaren.api.common.SmartVisionConfig;
import com.tencent.pangu.fendaren.api.layer.ColorRouteStyleOptionEx;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.layer.OverLookParam;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.map.IMapViewOperator;

import app.util.AppUtils2;
import app.carmap.CarMapLayerManager;
import app.debug.NaviState;
import app.debug2.MapPropertyConfigManager;
import app.style.StylizationUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class TxMapView implements MapController, MapMarkerHost {

    private static final String TAG = "TxMapView";

    public CarMapLayerManager layerConfigManager;

    public boolean initialized = false;

    public int surfaceType = 0;

    public MapSurface mapSurface; // 地图表面

    public IMapViewOperator mapViewOperator;

    public NaviState adHelper;

    public MapView mapView; // 地图视图

    @Override
    public void setMapPadding(int dynaFpsMax, int dynaFpsStep, int dynaFpsDef) {
        try {
            int dynaFpsMaxInt = dynaFpsMax;
            int dynaFpsStepInt = dynaFpsStep;
            int dynaFpsDefaultInt = dynaFpsDef;
            // Integer division sizes the array. With max 50 and step 15 it has 50 / 15 + 1 = 4
            // slots, filled 50, 35, 20, 5.
            String[] fpsList = new String[Math.max(0, dynaFpsMaxInt / dynaFpsStepInt + 1)];
            int[] candidateFrameRates = new int[fpsList.length];
            StringBuilder stringBuilderCFR = new StringBuilder();
            candidateFrameRates[0] = dynaFpsMaxInt;
            stringBuilderCFR.append(dynaFpsMaxInt).append(",");
            int value = dynaFpsMaxInt - dynaFpsStepInt;
            for (int i = 1; i < fpsList.length; i++) {
                // Stops once the next value would be negative. Any slots not reached stay 0 and,
                // after sorting, come first.
                if (value >= 0) {
                    candidateFrameRates[i] = value;
                    stringBuilderCFR.append(value).append(",");
                    value = value - dynaFpsStepInt;
                } else {
                    break;
                }
            }

            // The config gets the rates in ascending order, so 60, 45, 30, 15, 0 becomes 0, 15,
            // 30, 45, 60. The log string keeps the descending order with a trailing comma.
            Arrays.sort(candidateFrameRates);

            DynamicFrameRateConfig frameRateConfig = new DynamicFrameRateConfig();
            frameRateConfig.default_frame_rate = dynaFpsDefaultInt;
            frameRateConfig.candidate_frame_rates = candidateFrameRates;


            TLog.d(TAG, "setDynamicFrameRateConfig candidateFrameRatesStr: " + stringBuilderCFR);
            // The first argument is always true here. Only the sorted array and the default rate
            // are passed on.
            setFrameRateConfig(true, frameRateConfig);
        } catch (Exception e) {
            TLog.d(TAG, "setDynamicFrameRateConfig Exception: " + e.toString());
        }

    }

    @Override
    public void setMapLayerMode(int mapMode) {
        // Skipped when the operator or its AD render manager is absent.
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            mapViewOperator.getADRenderManager().q(mapMode);
        }
    }

    @Override
    public void resetMapState() {
        // Turns location reporting off and sets its interval to 10.
        TSDM.getInstance().getConfigManager().setEnableLocationReport(false);
        TSDM.getInstance().getConfigManager().setLocationReportInterval(10);
    }

    public final void applyFarmLandLayers(MapPropertyConfigInfo configInfo) {
        // Nothing is applied unless HQ farmland is on. The haystack/scarecrow layer is added only
        // when both flags are set.
        if (configInfo.farmLandInfo.isHqFarmLand()) {
            if (configInfo.farmLandInfo.isHqHaystackScarecrow()) {
                mapViewOperator.getCarMapViewManager().c()
                        .newConfigBuilder()
                        .addLandUseLayer(DataFeatureType.LandUseMainFeatureType.LANDUSE_TYPE_FARMLAND_HQ_PRODUCED, DataFeatureType.LandUseAuxFeatureType.HAYSTACK_SCARECROW_HQ)
                        .apply();
            } else {
                mapViewOperator.getCarMapViewManager().c()
                        .newConfigBuilder()
                        .addLandUseLayer(DataFeatureType.LandUseMainFeatureType.LANDUSE_TYPE_FARMLAND_HQ_PRODUCED)
                        .apply();
            }
            // Content type 512 is made visible in both branches.
            mapViewOperator.getCarMapViewManager().d().setContentVisible(512, true);
        }
    }

    /**
     * Turns car following off before fitting the overview, and uses one screen rect for the other,
     * horizontal and vertical route cases alike.
     */
    public void showVisibleMapRect(RectF screenRectForOther, ArrayList<GeoRect> additionalGeoBounds, ArrayList<String> routeIds, boolean wholeRoute) {
        final LocationFollowConfig config = new LocationFollowConfig(false, false, true, 0, false);
        config.scale_animate = false;
        mapViewOperator.getCarMapLocatorManager().g(config);
        OverLookParam param = new OverLookParam();
        // Uses a 0.4 s transition when animations are enabled, otherwise the change is immediate.
        param.animationTime = AppUtils2.isAnimationEnabled() ? 0.4f : 0.0f;
        param.screenRectForOther = screenRectForOther;
        param.screenRectForHorizontalRoute = screenRectForOther;
        param.screenRectForVerticalRoute = screenRectForOther;
        param.additionalGeoBounds = additionalGeoBounds;
        param.routeIds = routeIds;
        // The overview param always gets false. The wholeRoute argument only reaches the log line
        // below.
        param.wholeRoute = false;
        mapViewOperator.getCarMapSettingManager().o(param);

        // Only the first bound is checked. The null and empty tests come first, so get(0) is never
        // reached on an empty list. When the bounds are flagged, the log shows a marker instead of
        // the JSON.
        boolean isInvalid = additionalGeoBounds == null || additionalGeoBounds.size() == 0
                || LocationUtils.isGeoPointOutOfChina(additionalGeoBounds.get(0).right_top.getLng(),
                additionalGeoBounds.get(0).right_top.getLat()) || LocationUtils.isGeoPointOutOfChina(
                additionalGeoBounds.get(0).left_bottom.getLng(), additionalGeoBounds.get(0).left_bottom
                        .getLat());
        TLog.d(TAG, "showVisibleMapRect, screenRect = " + screenRectForOther.toString()
                + " , additionalBounds = " + (isInvalid ? "isInvalid" : GsonUtils.toJson(
                additionalGeoBounds))
                + " , routeIds = " + GsonUtils.toJson(routeIds)
                + " , wholeRoute = " + wholeRoute);
    }

    /**
     * 添加点标记
     *
     * @param markerInfo 标记配置
     */
    @Override
    public Marker addMarker(MarkerOptions markerInfo) {
        // Returns null when there is no overlay controller, so callers must handle a null marker.
        if (getOverlayController() != null) {
            TLog.d(TAG, "addMarker");
            return getOverlayController().addMarker(markerInfo);
        }
        return null;
    }

    @Override
    public void addRoute(RoutePlanVisitor routeData) {
        if (!isViewNull()) {
            // 添加路径
            if (mapViewOperator.getCarMapRouteManager() != null) {
                // Called before f(routeData) on the same manager. Nothing is added when the view
                // check fails.
                mapViewOperator.getCarMapRouteManager().h(true, null);
                mapViewOperator.getCarMapRouteManager().f(routeData);
            }
        }
        // The route count is logged even when no view exists to draw it.
        if (routeData != null && routeData.getRouteIdList() != null) {
            TLog.d(TAG, "addRouteData size = " + routeData.getRouteIdList().size());
        }
    }

    // 移动到指定视野中心位置
    @Override
    public void moveToGeo(GeoCoordinate center, AnimationParam animParam) {
        if (getCameraController() != null) {
            getCameraController().setCenter(center, animParam);
        }
    }

    public final ArrayList<ColorRouteStyleOptionEx.RouteNameStyleAtScale> buildRouteNameStyles2(final MapStatusConfigInfo mapStatusConfigInfo,
                                                                                           boolean hasEagleEye,
                                                                                           final boolean isSatellite, boolean isNightMode) {
        ArrayList<ColorRouteStyleOptionEx.RouteNameStyleAtScale> nameStyles
                = new ArrayList<>();
        final int routeTextColor = pickRouteNameColor(hasEagleEye, isSatellite, isNightMode);
        final int routeTextBorderColor = getRouteTextBorderColor(hasEagleEye, isSatellite, isNightMode);
        // Font sizes follow the configured increment, and the float is truncated. With increment 0
        // the non-satellite bands get 22, 24 and 26. The satellite bands start at 24 and get 24,
        // 26 and 30.
        final int textSize = (int) (22 + mapStatusConfigInfo.routeTextSizeIncrement);
        // Satellite and plain maps split the scale range 1 to 20 at different levels: 1–10, 11–13
        // and 14–20 against 1–11, 12–15 and 16–20. The bands are kept contiguous and ascending.
        if (isSatellite) {
            final int textSizeLight = (int) (24 + mapStatusConfigInfo.routeTextSizeIncrement);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale routeNameStyle = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            routeNameStyle.start_scale = 1.0f;
            routeNameStyle.end_scale = 10.0f;
            routeNameStyle.font_size = textSizeLight;
            routeNameStyle.text_color = routeTextColor;
            routeNameStyle.text_border_color = routeTextBorderColor;

            nameStyles.add(routeNameStyle);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale routeNameStyle2 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            routeNameStyle2.start_scale = 11.0f;
            routeNameStyle2.end_scale = 13.0f;
            routeNameStyle2.font_size = textSizeLight + 2;
            routeNameStyle2.text_color = routeTextColor;
            routeNameStyle2.text_border_color = routeTextBorderColor;

            nameStyles.add(routeNameStyle2);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale routeNameStyle3 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            routeNameStyle3.start_scale = 14.0f;
            routeNameStyle3.end_scale = 20.0f;
            routeNameStyle3.font_size = textSizeLight + 6;
            routeNameStyle3.text_color = routeTextColor;
            routeNameStyle3.text_border_color = routeTextBorderColor;

            nameStyles.add(routeNameStyle3);

        } else {
            ColorRouteStyleOptionEx.RouteNameStyleAtScale routeNameStyle = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            routeNameStyle.start_scale = 1.0f;
            routeNameStyle.end_scale = 11.0f;
            routeNameStyle.font_size = textSize;
            routeNameStyle.text_color = routeTextColor;
            routeNameStyle.text_border_color = routeTextBorderColor;

            nameStyles.add(routeNameStyle);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale routeNameStyle2 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            routeNameStyle2.start_scale = 12.0f;
            routeNameStyle2.end_scale = 15.0f;
            routeNameStyle2.font_size = textSize + 2;
            routeNameStyle2.text_color = routeTextColor;
            routeNameStyle2.text_border_color = routeTextBorderColor;

            nameStyles.add(routeNameStyle2);

            ColorRouteStyleOptionEx.RouteNameStyleAtScale routeNameStyle3 = new ColorRouteStyleOptionEx.RouteNameStyleAtScale();
            routeNameStyle3.start_scale = 16.0f;
            routeNameStyle3.end_scale = 20.0f;
            routeNameStyle3.font_size = textSize + 4;
            routeNameStyle3.text_color = routeTextColor;
            routeNameStyle3.text_border_color = routeTextBorderColor;

            nameStyles.add(routeNameStyle3);
        }
        return nameStyles;
    }

    @Override
    public void setCompassAlwaysVisible(boolean visible) {
        // Type 2001 is always hidden, whatever the visible flag is. Only 1001 is passed true as
        // the last argument.
        setMarkerLayerVisible(visible, 1001, true);
        setMarkerLayerVisible(visible, 1010, false);
        setMarkerLayerVisible(false, 2001, false);
        setMarkerLayerVisible(visible, 2010, false);
    }

    @Override
    public boolean isFollowingCar() {
        return mapViewOperator.getCarMapLocatorManager().f();
    }

    @Override
    public int getZoomScaleLevel() {
        if (mapView != null) {
            // Returns the view width in pixels, or 0 when the view is null.
            return mapView.getWidth();
        }
        return 0;
    }


    public boolean isToolViewHit(int x, int y) {
        return mapViewOperator.getCarMapViewToolManager().h(x, y);
    }

    /**
     * 小地图显示提示气泡
     *
     * @param visible 是否显示气泡
     */
    public void setSmallMapBubblesVisible(boolean visible) {
        TLog.d(TAG, "updateBubbleVisibilityInSmallMapView: " + visible);
        // Returns without change when the layer of type 2 has no config. The later types are
        // looked up after that check.
        MapLayerConfig.CameraLayerConfig smallCarFollowBubbleConfig = (MapLayerConfig.CameraLayerConfig)layerConfigManager.getLayerConfigByType(2);
        if (smallCarFollowBubbleConfig == null) {
            return;
        }
        smallCarFollowBubbleConfig.visible = visible;
        layerConfigManager.applyLayerConfig(smallCarFollowBubbleConfig);

        MapLayerConfig.MarkerLayerConfig smallCongestionBubbleConfig = (MapLayerConfig.MarkerLayerConfig)layerConfigManager.getLayerConfigByType(1006);
        smallCongestionBubbleConfig.visible = visible;
        layerConfigManager.applyLayerConfig(smallCongestionBubbleConfig);

        MapLayerConfig.MarkerLayerConfig smallHighSpeedCameraConfig = (MapLayerConfig.MarkerLayerConfig)layerConfigManager.getLayerConfigByType(2006);
        // The layer of type 2006 is hidden whatever the visible flag is.
        smallHighSpeedCameraConfig.visible = false;
        layerConfigManager.applyLayerConfig(smallHighSpeedCameraConfig);

        MapLayerConfig.MarkerLayerConfig smallCarLogoConfig = (MapLayerConfig.MarkerLayerConfig)layerConfigManager.getLayerConfigByType(1005);
        smallCarLogoConfig.visible = visible;
        layerConfigManager.applyLayerConfig(smallCarLogoConfig);
    }

    /**
     * 根据日夜模式和卫星图选择路名颜色
     *
     * @return 选中的颜色
     */
    public final int pickRouteNameColor(boolean hasEagleEye, boolean isSatellite, boolean isNightMode) {
        // The dark colours are used only in day mode with the eagle eye present. Night mode, or
        // day without the eagle eye, takes the light pair.
        boolean isDay = !isNightMode;
        if (isDay && hasEagleEye) {
            // 白天模式下使用深色
            return isSatellite ? 0xFF0A0A0A : 0xFF5C5C5C;
        } else {
            return isSatellite ? 0xFFFFFFFF : 0xFFC9CFD6;
        }
    }

    @Override
    public void showLaneHighlight(HDLaneMatchResult laneMatchedInfo, int lightTypeIndex) {
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            mapViewOperator.getADRenderManager().k(laneMatchedInfo, lightTypeIndex);
        }
    }

    @Override
    public float getSkewLimit() {
        if (adHelper != null && adHelper.isInHdTunnel()) {
            // Inside an HD tunnel the value may come from stored preferences. 20.3 is the fallback
            // there and the value everywhere else.
            return (Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_tunnel_hd", Float.class, 20.3F);
        }
        return 20.3F;
    }

    /**
     * 设置L4楼块的显示比例尺级别
     */
    @Override
    public void setLanguageIndex(int languageIndex) {
        TLog.d(TAG, "setL4BuildingScale:" + languageIndex);
        // The languageIndex value is passed as the visible scale level for content type 256.
        getMapRenderController().setContentVisibleScaleLevel(256, languageIndex);
    }

    public final void applyForceBubblePadding() {
        TLog.d(TAG, "setForceBubblePaddingConfigs");
        // The padding is 10 on every side for each of the listed bubble type pairs.
        setBubblePaddings(3, 102,
                10, 10, 10, 10);
        setBubblePaddings(11,
                114, 10, 10, 10, 10);
        setBubblePaddings(2, 116,
                10, 10, 10, 10);
        setBubblePaddings(12,
                112, 10, 10, 10, 10);
        setBubblePaddings(26, 104, 10, 10, 10, 10);
        setBubblePaddings(30, 125,
                10, 10, 10, 10);
        setBubblePaddings(29,
                128, 10, 10, 10, 10);
        setBubblePaddings(10, 106,
                10, 10, 10, 10);
    }

    public void updateCameraBubbleConfig(boolean isShowRemainDistanceForLarge) {
        TLog.d(TAG, "updateCameraBubleConfig,isShowRemainDistanceForLarge:" + isShowRemainDistanceForLarge);
        // Creates a new config for type 2 when none is registered, so the flag is always applied.
        MapLayerConfig.CameraLayerConfig smallCameraBubbleConfig = (MapLayerConfig.CameraLayerConfig)layerConfigManager.getLayerConfigByType(2);
        if (smallCameraBubbleConfig == null) {
            smallCameraBubbleConfig = new MapLayerConfig.CameraLayerConfig(2);
        }
        smallCameraBubbleConfig.showRemainDistanceForLarge = isShowRemainDistanceForLarge;
        layerConfigManager.applyLayerConfig(smallCameraBubbleConfig);
        
        // The config for type 102 is always built fresh rather than looked up, with
        // minDisplayLevel fixed at 1.
        MapLayerConfig.CameraLayerConfig highSpeedCameraBubbleConfig = new MapLayerConfig.CameraLayerConfig(102);
        highSpeedCameraBubbleConfig.showRemainDistanceForLarge = isShowRemainDistanceForLarge;
        highSpeedCameraBubbleConfig.minDisplayLevel = 1;
        layerConfigManager.applyLayerConfig(highSpeedCameraBubbleConfig);
    }

    @Override
    public int calcMapStyleIndex(boolean hasEagleEye, int viewMode, boolean showTraffic, boolean showSatellite, boolean showTilt, boolean showHD, boolean showGuideOnLine) {
        if (getStyleController() != null) {
            return getStyleController().calcMapStyleIndex(hasEagleEye, viewMode, showTraffic, showSatellite, showTilt, showHD, showGuideOnLine);
        }
        return 0;
    }

    @Override
    public void removeMarker(Marker annotation) {
        if (mapViewOperator.getCarMapViewManager().l() != null) {
            mapViewOperator.getCarMapViewManager().l().remove(annotation);
        }
    }

    @Override
    public void setMarkerLevel(int scale) {
        TLog.d(TAG, "setMapScaleLevel level = " + scale);
        if (getCameraController() != null) {
            // Applied with a default AnimationParam.
            getCameraController().setScaleLevel(scale, new AnimationParam());
        }
    }

    @Override
    public void setCameraMode(int cameraMode) {
        TLog.d(TAG, "setMapFrameRate fps: " + cameraMode);
        if (mapViewOperator.getCarMapViewManager().d() != null) {
            mapViewOperator.getCarMapViewManager().d().setFps(cameraMode);
        }
    }

    @Override
    public void resetMarkers() {
        TLog.d(TAG, "showRoadClosureMarker");
        if (getRoadClosureController() != null) {
            getRoadClosureController().setRoadClosureMarkerVisible(true);
        }
    }

    @Override
    public boolean isLocatorVisibleState() {
        if (getOverviewStatusController() != null) {
            return getOverviewStatusController().isVisible();
        }
        return false;
    }

    public final void setGlobalLightConfig(final String configPath) {
        MapPropertyConfigInfo configInfo = MapPropertyConfigManager.getInstance().getCurrentConfigInfo();
        TLog.d(TAG, "setGlobalLightConfig, light info:"
                + configInfo.outdoorLightEnable + ", " + configInfo.indoorLightEnable);
        // The lighting path is set only when outdoor or indoor lighting is enabled. Otherwise the
        // property is left unchanged.
        if (configInfo.outdoorLightEnable || configInfo.indoorLightEnable) {
            String configPathNew = StylizationUtils.getStylizationPath(configPath);
            TLog.d(TAG, "OutdoorLight enabled, configPath:" + configPathNew);
            mapViewOperator.getCarMapViewManager().k().setStringProperty(MapEnum.MapStringProperty.GlobalLightingConfig, configPathNew);
        }
    }

    public void updateGuidance(GuidanceUpdateInfo guidanceUpdateInfo) {
        mapViewOperator.getCarMapGuideManager().j(guidanceUpdateInfo);
    }

    @Override
    public void setGpsDotVisible(boolean dayNightMode) {
        IndoorParkingConfigInfo config = IndoorParkingConfigInfo.getCurrentConfig();
        // true selects the day radius and alphas. The arc unit and minimum angle are the same for
        // day and night.
        if (dayNightMode) {//白天
            setIndoorParkingRound2(config.parkingRoundRadiusDay, config.parkingRoundArcUnit, config.parkingRoundMinAngle);
            setIndoorParkingAlpha(config.pillarBottomAlphaDay, config.pillarTopAlphaDay, config.wallBottomAlphaDay, config.wallTopAlphaDay);
        } else {//黑夜
            setIndoorParkingRound2(config.parkingRoundRadiusNight, config.parkingRoundArcUnit, config.parkingRoundMinAngle);
            setIndoorParkingAlpha(config.pillarBottomAlphaNight, config.pillarTopAlphaNight, config.wallBottomAlphaNight, config.wallTopAlphaNight);
        }
    }

    @Override
    public void clearTraffic() {
        TLog.e(TAG, "setMapPause");
        // Pauses the view, then the setting manager, then the surface. Each step is skipped when
        // its object is null.
        if (mapView != null) {
            mapView.onPause();
        }
        if (mapViewOperator != null) {
            mapViewOperator.getCarMapSettingManager().B();
        }
        if (mapSurface != null) {
            mapSurface.onPause();
        }
    }

    @Override
    public void showObstacleLanes(HDLaneMatchResult laneMatchedInfo, ArrayList<ObstacleDescriptor> obstacleDescriptors) {
        if (mapViewOperator != null && mapViewOperator.getADRenderManager() != null) {
            mapViewOperator.getADRenderManager().t(laneMatchedInfo, obstacleDescriptors);
        }
    }

    @Override
    public void setExtraLayersVisible(boolean visible) {
        // Writes only the initialized flag. No layer is touched here.
        initialized = visible;
    }

    public final void setGroundEnabled2(final boolean groundEnabled) {
        TLog.d(TAG, "setGroundEnabled: " + groundEnabled);
        mapViewOperator.getCarMapViewManager().d().setGroundEnabled(groundEnabled);
    }

    /**
     * 更新HD_TBT箭头对应配置
     *
     * @param maxRotateAngle          最大转向角度值
     * @param maxRotateSkew           倾斜角极大值，
     * @param minRotateSkew           倾斜角极小值
     * @param gradualStatus           渐变灯状态开关
     * @param flowLightStatus         流光灯状态开关
     * @param distanceToIntersection  渐变灯距离路口的距离
     * @param flAninmationDistance    光效动画执行距离
     * @param floatLightRate          流光灯参数（流光速率）
     * @param roofGradualStart        屋顶渐变灯开始距离
     * @param roofGradualEnd          屋顶渐变灯颜色衰减距离
     * @param otherGradualStart       其它渐变灯开始距离
     * @param otherGradualEnd         其它渐变灯颜色衰减距离
     * @param widthRatio              拐点3D模型宽度比例
     * @param heightToWidthRatio      底部厚度/屏幕比例
     * @param headBottomToWidthRatio  头/底宽度比例
     * @param autoScalingDisabled     是否禁用拐点大小根据转向角度自动调整大小
     * @param screenPadding           屏幕形状参数[左上 x，左上 y，右下 x, 右下 y]
     * @param autoScalingMinRatio     自动缩放最小比例
     * @param innerBorderColorDay     箭头线颜色
     * @param innerBorderColorNight   夜间箭头线颜色
     * @param wallColorDay            箭头面颜色
     * @param wallColorNight          夜间箭头面颜色
     * @param gradualAnimationStart   渐变灯动画开始距离
     * @param gradualAnimationEnd     渐变灯动画结束距离
     */
    public void updateHdTbtArrowConfig(float maxRotateAngle, float maxRotateSkew, float minRotateSkew,
                                       boolean gradualStatus, boolean flowLightStatus,
                                       float distanceToIntersection, float flAninmationDistance,
                                       float floatLightRate,
                                       float roofGradualStart, float roofGradualEnd,
                                       float otherGradualStart, float otherGradualEnd,
                                       float widthRatio, float heightToWidthRatio,
                                       float headBottomToWidthRatio, boolean autoScalingDisabled,
                                       float[] screenPadding, float autoScalingMinRatio,
                                       int innerBorderColorDay, int innerBorderColorNight,
                                       int wallColorDay, int wallColorNight,
                                       float gradualAnimationStart, float gradualAnimationEnd) {
        // Does nothing when no config of type 117 is registered, so none of the arguments take
        // effect.
        MapLayerConfig.HDTBTArrowLayerConfig config = (MapLayerConfig.HDTBTArrowLayerConfig)layerConfigManager.getLayerConfigByType(117);
        if (config == null) {
            return;
        }
        config.gradualStatus = gradualStatus;
        config.maxRotateAngle = maxRotateAngle;
        config.maxRotateSkew = maxRotateSkew;
        config.minRotateSkew = minRotateSkew;
        config.gradualDistanceToIntersection = distanceToIntersection;
        config.flowLightStatus = flowLightStatus;
        config.flowLightDistanceToIntersection = flAninmationDistance;
        config.floatLightRate = floatLightRate;
        config.roofGradualStart = roofGradualStart;
        config.roofGradualEnd = roofGradualEnd;
        config.otherGradualStart = otherGradualStart;
        config.otherGradualEnd = otherGradualEnd;
        config.widthRatio = widthRatio;
        config.heightToWidthRatio = heightToWidthRatio;
        config.headBottomToWidthRatio = headBottomToWidthRatio;
        // The argument is a disable flag, but the config stores an enable flag, so the value is
        // inverted.
        config.autoScalingEnabled = !autoScalingDisabled;
        // Java stores the array reference here, so later changes to the caller's array are seen
        // through this config.
        config.screenPadding = screenPadding;
        config.autoScalingMinRatio = autoScalingMinRatio;
        config.innerBorderColorDay = innerBorderColorDay;
        config.innerBorderColorNight = innerBorderColorNight;
        config.wallColorDay = wallColorDay;
        config.wallColorNight = wallColorNight;
        config.gradualAnimationStartDistance = gradualAnimationStart;
        config.gradualAnimationEndDistance = gradualAnimationEnd;
        TLog.d(TAG, config.toString());
        layerConfigManager.applyLayerConfig(config);
    }

    public final ArrayList<ColorRouteStyleOptionEx.RouteTextureStyleAtScale> buildRouteTextureStyles(final MapStatusConfigInfo mapStatusConfigInfo,
                                                                                                boolean hasEagleEye,
                                                                                                final boolean isSatellite) {
        ArrayList<ColorRouteStyleOptionEx.RouteTextureStyleAtScale> textureStyles
                = new ArrayList<>();
        final String textName = getRouteTextureName(hasEagleEye, isSatellite);
        // Widths scale with routeLineWidthRatio and are truncated to int. With ratio 1.5 the plain
        // map gets 6, 8 and 10. The satellite base is (int) 7.5 = 7, which gives 7, 9, 11 and 13
        // across its four bands.
        final int textUrlSize = (int) (4 * mapStatusConfigInfo.routeLineWidthRatio);
        // The satellite map has four texture bands (1–10, 11–13, 14–17, 18–20), while the plain
        // map has three, matching the route-name bands.
        if (isSatellite) {
            final int textUrlSizeSate = (int) (5 * mapStatusConfigInfo.routeLineWidthRatio);

            ColorRouteStyleOptionEx.RouteTextureStyleAtScale textureStyle = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            textureStyle.start_scale = 1.0f;
            textureStyle.end_scale = 10.0f;
            textureStyle.width = textUrlSizeSate;
            textureStyle.image_name = textName;

            textureStyles.add(textureStyle);

            ColorRouteStyleOptionEx.RouteTextureStyleAtScale textureStyle2 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            textureStyle2.start_scale = 11.0f;
            textureStyle2.end_scale = 13.0f;
            textureStyle2.width = textUrlSizeSate + 2;
            textureStyle2.image_name = textName;

            textureStyles.add(textureStyle2);

            ColorRouteStyleOptionEx.RouteTextureStyleAtScale textureStyle3 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            textureStyle3.start_scale = 14.0f;
            textureStyle3.end_scale = 17.0f;
            textureStyle3.width = textUrlSizeSate + 4;
            textureStyle3.image_name = textName;

            textureStyles.add(textureStyle3);

            ColorRouteStyleOptionEx.RouteTextureStyleAtScale textureStyle4 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            textureStyle4.start_scale = 18.0f;
            textureStyle4.end_scale = 20.0f;
            textureStyle4.width = textUrlSizeSate + 6;
            textureStyle4.image_name = textName;

            textureStyles.add(textureStyle4);

        } else {
            ColorRouteStyleOptionEx.RouteTextureStyleAtScale textureStyle = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            textureStyle.start_scale = 1.0f;
            textureStyle.end_scale = 11.0f;
            textureStyle.width = textUrlSize;
            textureStyle.image_name = textName;

            textureStyles.add(textureStyle);

            ColorRouteStyleOptionEx.RouteTextureStyleAtScale textureStyle2 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            textureStyle2.start_scale = 12.0f;
            textureStyle2.end_scale = 15.0f;
            textureStyle2.width = textUrlSize + 2;
            textureStyle2.image_name = textName;

            textureStyles.add(textureStyle2);

            ColorRouteStyleOptionEx.RouteTextureStyleAtScale textureStyle3 = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
            textureStyle3.start_scale = 16.0f;
            textureStyle3.end_scale = 20.0f;
            textureStyle3.width = textUrlSize + 4;
            textureStyle3.image_name = textName;

            textureStyles.add(textureStyle3);
        }
        return textureStyles;
    }

    @Override
    public void applySmartVision(SmartVisionConfig config) {
        TLog.d(TAG, "setSmartVisionConfig enable = " + config.enable
                + ", sd enable = " + config.defaultSceneEnableForSD
                + ", hd enable = " + config.defaultSceneEnableForHD);
        mapViewOperator.getCarMapSettingManager().H(config);
    }

}
