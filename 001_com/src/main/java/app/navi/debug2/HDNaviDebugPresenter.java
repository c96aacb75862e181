/*
 * Backs the HD navigation debug panel. Each setter logs, then writes its switch or number into the
 * local key-value store through LocalDataStoreUtils under a fixed key, and a few then call back
 * into HDNaviDebugView, SettingManager or the location manager. Getters either read those same
 * keys back with a default, or delegate to the NaviState model that the constructor sets to a
 * SettingDebugModel. The lane-level switch instead edits and saves the app_performance_config
 * object, and the original-picture switch lives only in a field. refreshSwitchStateAsync reads the
 * lane config state on a ThreadPool worker before reporting it to the view.
 */
package app.navi.debug2;

import android.content.Context;

import app.config.files.LaneNaviConfigManager;

import app.debug.NaviState;
import app.debug.SettingDebugModel;

import app.mapview.TxMapView;

import app.navi.adapter.NaviInitializer;

import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.taes.util.ThreadPool;

public class HDNaviDebugPresenter implements HDNaviDebugSettings {
    /**
     * Log tag passed to every TLog.d call in this class.
     */
    private static final String TAG = "HDNaviDebugPresenter";

    /**
     * Handle used by every LocalDataStoreUtils read and write here. It is public and non-final, so
     * replacing it redirects all later reads and writes.
     */
    public Context context;
    /**
     * Must be non-null for the setters that call back into it and for refreshSwitchStateAsync,
     * which all call it without a check.
     */
    public final HDNaviDebugView view;
    /**
     * Source for most of the is...Shown and get...Text answers. It is public and non-final, so a
     * caller may swap in another NaviState after construction.
     */
    public NaviState settings;

    /**
     * In-memory copy of the last value given to setSaveOriginalPicture. It starts false and is
     * never written to the store, so a new presenter reports false until the setter runs again.
     */
    public boolean saveOriginalPicture;

    /**
     * Stores the context and view as given and gives settings its default model. Nothing is read
     * from the store here, so each getter reads its key at the moment it is called.
     */
    public HDNaviDebugPresenter(Context context, HDNaviDebugView view) {
        this.context = context;
        this.view = view;
        if (this.settings == null) {
            this.settings = new SettingDebugModel(); // 默认使用设置调试模型
        }
    }

    /**
     * Called only from refreshSwitchStateAsync, so it runs on a ThreadPool worker. It asks the
     * LaneNaviConfigManager singleton whether its config is up to date and passes that boolean
     * straight to the view. The view must hop to the main thread itself before touching Android
     * UI.
     */
    private void pushTriggerCalcState() {
        boolean enabled = LaneNaviConfigManager.getInstance().isConfigUpToDate();
        view.onTriggerCalcStateChanged(enabled);
    }


    @Override
    public boolean isFastRenderEnabled() {
        // Answers from the settings model's recommend-text fade-speed flag, not from any stored
        // key.
        return settings.isEnableRecommendTextFadeSpeed();
    }

    @Override
    public void setHdNaviDebugInfo(boolean isChecked) {
        // The store write comes before the view toggle, so a view that reads this key while
        // reacting sees the new value.
        LocalDataStoreUtils.putSP(context, "key_hd_navi_debug_info", isChecked);
        view.toggleHDNaviDebugView();
    }

    @Override
    public void setAdNaviDebugInfo(boolean isChecked) {
        // Same order as the HD switch: store first, then ask the view to redraw.
        LocalDataStoreUtils.putSP(context, "key_ad_navi_debug_info", isChecked);
        view.refreshDebugView();
    }

    @Override
    public boolean isHdNaviDebugInfo() {
        // false is passed as the default, so the HD overlay reads as off until setHdNaviDebugInfo
        // has stored true.
        return (Boolean) LocalDataStoreUtils.getSP(context, "key_hd_navi_debug_info", Boolean.class, false);
    }

    @Override
    public boolean isAdNaviDebugInfo() {
        return (Boolean) LocalDataStoreUtils.getSP(context, "key_ad_navi_debug_info", Boolean.class, false);
    }

    @Override
    public void setRoadDebugVisible(boolean isChecked) {
        // Goes to the settings model's guide-area semitransparency flag rather than to the store,
        // so it is not kept by LocalDataStoreUtils.
        settings.setOpenGuideAreaSemitrans(isChecked);
    }

    @Override
    public boolean isRoadDebugShown() {
        // Read from the settings model's recommend-text distance flag.
        return settings.isRecommendTextDistanceEnabled();
    }

    @Override
    public String getRoadDebugText() {
        // Returns the model's PIP scale level text unchanged.
        return settings.getPipScaleLevel();
    }

    @Override
    public void setSaveOriginalPicture(boolean isChecked) {
        // The flag is kept locally for isSaveOriginalPicture and also forwarded, with
        // NaviInitializer's data root path, to the location manager reached through
        // ServiceManager. Image saving therefore switches at the location layer when this runs.
        TLog.d(TAG, "onSaveOriginalPictureSwitchCheckedChange ： " + isChecked);
        saveOriginalPicture = isChecked;
        ServiceManager.getInstance().getAdapterService().getLocationManager()
                .setImageSaveDebug(isChecked, NaviInitializer.getDataRootPath());
    }

    @Override
    public boolean isSaveOriginalPicture() {
        return saveOriginalPicture;
    }

    @Override
    public boolean isDeviceSupported() {
        // Depends only on the static TxMapView lane-obstacle flag, not on any stored key or on the
        // settings model.
        return TxMapView.isShowLaneObstacles();
    }

    @Override
    public void setConfigRecommendTextDistance(int text) {
        TLog.d(TAG, "onConfigHiddenDistanceToIntersectionTextChanged text= " + text);
        // Stored as given with no range check, so zero or negative numbers reach the store as
        // well. Its on/off state is a separate key written by
        // setConfigRecommendTextDistanceEnabled.
        LocalDataStoreUtils.putSP(context,"key_value_config_recommend_text_distance", text);
    }

    @Override
    public void setConfigRecommendTextDistanceEnabled(boolean isChecked) {
        TLog.d(TAG, "onGuideAreaLevelSwitchChanged isChecked= " + isChecked);
        // Each tuning value below follows this pattern: one key_value_ key holds the number and
        // one key_switch_enable_ key holds whether it applies, each set by its own method.
        LocalDataStoreUtils.putSP(context,"key_switch_enable_config_recommend_text_distance", isChecked);

    }

    @Override
    public void setConfigRecommendTextBufferDistance(int text) {
        TLog.d(TAG, "onConfigRecommendTextBufferDistanceTextChanged text= " + text);
        LocalDataStoreUtils.putSP(context,"key_value_config_recommend_text_buffer_distance", text);

    }

    @Override
    public void setConfigRecommendTextBufferDistanceEnabled(boolean isChecked) {
        TLog.d(TAG, "onConfigRecommendTextBufferDistanceChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context,"key_switch_enable_config_recommend_text_buffer_distance", isChecked);
    }

    @Override
    public void setConfigRecommendTextFadeSpeed(float text) {
        TLog.d(TAG, "onConfigRecommendTextFadeSpeedTextChanged text= " + text);
        // The fade speed is stored as a float, unlike the int distances above, so anything reading
        // this key must expect a float.
        LocalDataStoreUtils.putSP(context,"key_value_config_recommend_text_fade_speed", text);

    }

    @Override
    public void setConfigRecommendTextFadeSpeedEnabled(boolean isChecked) {
        TLog.d(TAG, "onConfigRecommendTextFadeSpeedChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context,"key_switch_enable_config_recommend_text_fade_speed", isChecked);

    }

    @Override
    public void setConfigAreaLineLength(int text) {
        TLog.d(TAG, "onConfigAreaLineLengthTextChanged text= " + text);
        LocalDataStoreUtils.putSP(context,"key_value_config_area_line_length", text);

    }

    @Override
    public void setConfigAreaLineLengthEnabled(boolean isChecked) {
        TLog.d(TAG, "onConfigAreaLineLengthChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context,"key_switch_enable_config_area_line_length", isChecked);

    }

    @Override
    public void setConfigAreaLineEndGradientLength(int text) {
        TLog.d(TAG, "onConfigAreaLineEndGradientLengthTextChanged text= " + text);
        LocalDataStoreUtils.putSP(context,"key_value_config_area_line_end_gradient_length", text);

    }

    @Override
    public void setConfigAreaLineEndGradientLengthEnabled(boolean isChecked) {
        TLog.d(TAG, "onConfigAreaLineEndGradientLengthChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context,"key_switch_enable_config_area_line_end_gradient_length", isChecked);

    }

    @Override
    public void setConfigGuideAreaStrokeWidth(float text) {
        TLog.d(TAG, "onConfigGuideAreaStrokeWidthTextChanged text= " + text);
        // The stroke width is also stored as a float.
        LocalDataStoreUtils.putSP(context,"key_value_config_guide_area_stroke_width", text);

    }

    @Override
    public void setConfigGuideAreaStrokeWidthEnabled(boolean isChecked) {
        TLog.d(TAG, "onConfigGuideAreaStrokeWidthSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context,"key_switch_enable_config_guide_area_stroke_width", isChecked);

    }

    @Override
    public void setTurnBubbleEnabled(boolean isChecked) {
        TLog.d(TAG, "onShowGuideAreaSwitchChanged isChecked= " + isChecked);
        // Only the store changes here. Unlike the city-lane and lane-gradual switches below, the
        // view is not told.
        LocalDataStoreUtils.putSP(context,"key_switch_enable_turn_bubble", isChecked);
    }

    @Override
    public void setCityLaneEnabled(boolean isChecked) {
        TLog.d(TAG, "onShowGuideAreaSwitchChanged isChecked= " + isChecked);
        // Written before the view is told, so the view reacts to a value that is already saved.
        LocalDataStoreUtils.putSP(context,"key_switch_enable_city_lane", isChecked);

        view.enableCityLane(isChecked);
    }

    @Override
    public void setLaneGradualEnabled(boolean isChecked) {
        TLog.d(TAG, "onShowGuideAreaSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context,"key_switch_enable_lane_gradual", isChecked);

        // Same store-then-view order as setCityLaneEnabled.
        view.enableLaneGradual(isChecked);
    }

    @Override
    public void setDisableRecommendLane(boolean isChecked) {
        TLog.d(TAG, "onConfigDisableRecommendLaneChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context,"key_switch_disable_recommend_lane", isChecked);

    }

    @Override
    public void setLaneLevelNaviEnabled(boolean isChecked) {
        TLog.d(TAG, "onPeopleLanelevelNaviSwitchChanged isChecked= " + isChecked);
        // Read-modify-write of the whole app_performance_config object: only the lane-guide flag
        // inside its feature performance changes. Saving under the same key keeps its other fields
        // as they were read.
        AppPerformanceConfig appPerformanceConfig = (AppPerformanceConfig)
                EasyConfigHelper.getConfig(
                "app_performance_config",
                AppPerformanceConfig.class);
        // getConfig must yield an object whose feature performance part is present, or this call
        // throws before anything is saved.
        appPerformanceConfig.getFeaturePerformance().setLaneGuideEnabled(isChecked);
        EasyConfigHelper.saveConfigInfo("app_performance_config", appPerformanceConfig);
    }

    @Override
    public void setDisable4kEnterLane(boolean isChecked) {
        TLog.d(TAG, "onShowGuideAreaSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_4k_disable_enter_lane", isChecked);

    }

    @Override
    public void setOverlayReqModeDebug(boolean isChecked) {
        TLog.d(TAG, "onOverlayReqModeDebugSwitchChanged isChecked= " + isChecked);
        // Overlay request mode has a switch key and a separate int value key set by
        // setOverlayReqMode.
        LocalDataStoreUtils.putSP(context, "key_switch_overlay_req_mode_debug", isChecked);
    }

    @Override
    public void setOverlayReqMode(int text) {
        TLog.d(TAG, "onOverlayReqModeValueChanged value= " + text);
        LocalDataStoreUtils.putSP(context,"key_value_overlay_req_mode", text);
    }

    @Override
    public void setGuideAreaLevel(int text) {
        TLog.d(TAG, "onGuideAreaLevelTextChanged text= " + text);
        // Guide area level is stored as an int, with its switch under key_switch_guide_area_level.
        LocalDataStoreUtils.putSP(context,"key_value_guide_area_level", text);

    }

    @Override
    public void setGuideAreaLevelEnabled(boolean isChecked) {
        TLog.d(TAG, "onGuideAreaLevelSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context,"key_switch_guide_area_level", isChecked);
    }

    @Override
    public void setShowObstaclesCorner(boolean isChecked) {
        LocalDataStoreUtils.putSP(context, "key_show_obstacles_corner", isChecked);
    }

    @Override
    public boolean isShowObstaclesCorner() {
        // Defaults to false when the corner switch was never stored.
        return (Boolean) LocalDataStoreUtils.getSP(context, "key_show_obstacles_corner", Boolean.class, false);
    }

    @Override
    public void setShowLaneLevelObstacles(boolean isChecked) {
        LocalDataStoreUtils.putSP(context, "key_show_lanelevel_obstacles", isChecked);
    }

    @Override
    public void setConfigParkWalkArrowSpace(int text) {
        TLog.d(TAG, "onConfigParkWalkArrowSpaceTextChanged text= " + text);
        // Park-walk arrow spacing is stored as an int, with its enable switch below.
        LocalDataStoreUtils.putSP(context, "key_value_config_park_walk_arrow_space", text);

    }

    @Override
    public void setConfigParkWalkArrowSpaceEnabled(boolean isChecked) {
        TLog.d(TAG, "onConfigParkWalkArrowSpaceChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context,"key_switch_enable_config_park_walk_arrow_space", isChecked);
    }

    @Override
    public void setConfigHiddenDistanceIntersection(int text) {
        TLog.d(TAG, "onConfigHiddenDistanceToIntersectionTextChanged text= " + text);
        LocalDataStoreUtils.putSP(context,"key_value_config_hidden_distance_intersection", text);

    }

    @Override
    public void setConfigHiddenDistanceIntersectionEnabled(boolean isChecked) {
        TLog.d(TAG, "onGuideAreaLevelSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context,"key_switch_enable_config_hidden_distance_intersection", isChecked);

    }

    @Override
    public void setLaneGradualRoadAlpha(float text) {
        TLog.d(TAG, "onLaneGradualRoadAlphaTextChanged text= " + text);
        // The three gradual-alpha values are stored as floats under separate keys and have no
        // switch keys of their own.
        LocalDataStoreUtils.putSP(context,"key_value_lane_gradual_road_alpha", text);

    }

    @Override
    public void setLaneGradualElemAlpha(float text) {
        TLog.d(TAG, "onLaneGradualElemAlphaTextChanged text= " + text);
        LocalDataStoreUtils.putSP(context,"key_value_lane_gradual_elem_alpha", text);

    }

    @Override
    public void setLaneGradualFenceAlpha(float text) {
        TLog.d(TAG, "onLaneGradualFenceAlphaTextChanged text= " + text);
        LocalDataStoreUtils.putSP(context,"key_value_lane_gradual_fence_alpha", text);

    }


    @Override
    public String getPipDebugText() {
        // Returns the model's hidden-distance-to-intersection text unchanged.
        return settings.getHiddenDistanceIntersection();
    }

    @Override
    public void setPipXOffsetEnabled(boolean isChecked) {
        TLog.d(TAG, "onPipXOffsetSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context,"key_switch_pip_x_offset", isChecked);
    }

    @Override
    public void setPipXOffset(float value) {
        TLog.d(TAG, "onPipXOffsetTextChanged value= " + value);
        // The X and Y offsets are floats, each paired with its own key_switch_ key.
        LocalDataStoreUtils.putSP(context,"key_value_pip_x_offset", value);

    }

    @Override
    public void setPipYOffsetEnabled(boolean isChecked) {
        TLog.d(TAG, "onPipYOffsetSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context,"key_switch_pip_y_offset", isChecked);
    }

    @Override
    public void setPipYOffset(float value) {
        TLog.d(TAG, "onPipYOffsetTextChanged value= " + value);
        LocalDataStoreUtils.putSP(context,"key_value_pip_y_offset", value);
    }

    @Override
    public void setPipScaleLevelEnabled(boolean isChecked) {
        TLog.d(TAG, "onPipScaleLevelSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context,"key_switch_pip_scale_level", isChecked);

    }

    @Override
    public void setPipScaleLevel(float value) {
        TLog.d(TAG, "onPipScaleLevelTextChanged value= " + value);
        // The scale level is stored as a float, while the fps value below is an int.
        LocalDataStoreUtils.putSP(context,"key_value_pip_scale_level", value);
    }

    @Override
    public void setPipFpsEnabled(boolean isChecked) {
        TLog.d(TAG, "onPipFpsSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context,"key_switch_pip_fps", isChecked);

    }

    @Override
    public void setPipFps(int value) {
        TLog.d(TAG, "onPipFpsTextChanged value= " + value);
        LocalDataStoreUtils.putSP(context,"key_value_pip_fps", value);
    }


    @Override
    public void setPipZalneVanEnabled(boolean isChecked) {
        TLog.d(TAG, "onPipZalneVanSwitchChanged isChecked= " + isChecked);
        // This switch and its value use the key_switch_pip_skew_angle and key_value_pip_skew_angle
        // keys.
        LocalDataStoreUtils.putSP(context,"key_switch_pip_skew_angle", isChecked);

    }

    @Override
    public void setPipZalneVan(float value) {
        TLog.d(TAG, "onPipZalneVanTextChanged value= " + value);
        LocalDataStoreUtils.putSP(context,"key_value_pip_skew_angle", value);
    }

    @Override
    public void setCompassWrapAngleEnabled(boolean isChecked) {
        // Compass and car-logo wrap angles each pair a switch key with a float value key.
        LocalDataStoreUtils.putSP(context, "key_switch_compass_wrap_angle", isChecked);
    }

    @Override
    public void setCompassWrapAngle(float value) {
        TLog.d(TAG, "onCompassWrapAngleTextChanged text= " + value);
        LocalDataStoreUtils.putSP(context, "key_value_compass_wrap_angle", value);
    }

    @Override
    public void setCarLogoWrapAngleEnabled(boolean isChecked) {
        LocalDataStoreUtils.putSP(context, "key_switch_car_logo_wrap_angle", isChecked);
    }

    @Override
    public void setCarLogoWrapAngle(float value) {
        TLog.d(TAG, "onCarLogoWrapAngleTextChanged text= " + value);
        LocalDataStoreUtils.putSP(context, "key_value_car_logo_wrap_angle", value);
    }

    @Override
    public void setForceRoadLevelLocation(boolean isChecked) {
        TLog.d(TAG, "onForceRoadLevelLocationSwitchChanged isChecked = " + isChecked);
        // The store write comes first, then SettingManager is given the same key, so listeners
        // notified by it can read the stored value.
        LocalDataStoreUtils.putSP(context,"key_switch_force_road_level_location", isChecked);

        SettingManager.getInstance().notifyListeners("key_switch_force_road_level_location");

    }

    @Override
    public boolean isForceRoadLevelLocation() {
        // Reads the key written by setForceRoadLevelLocation, defaulting to false.
        return (Boolean)LocalDataStoreUtils.getSP(context, "key_switch_force_road_level_location", Boolean.class, false);
    }

    @Override
    public void setShowGuideLineMode(boolean isChecked) {
        TLog.d(TAG, "onShowGuideLineModeSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context,"key_switch_show_guide_line_mode", isChecked);
    }

    @Override
    public void setGuideLineGoThroughCross(boolean isChecked) {
        TLog.d(TAG, "onGuideLineGoThroughCrossSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context,"key_switch_guide_line_go_through_cross", isChecked);
    }

    @Override
    public boolean isOpenManualSecondHadRequest() {
        // Defaults to false until setOpenManualSecondHadRequest stores true.
        return (Boolean) LocalDataStoreUtils.getSP(context, "key_switch_open_manual_second_had_request", Boolean.class, false);
    }

    @Override
    public void setOpenManualSecondHadRequest(boolean isChecked) {
        TLog.d(TAG, "onOpenManualSecondHadRequest isChecked = " + isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_open_manual_second_had_request", isChecked);
    }

    /**
     * The ...Shown getters from here to isRouteLineDebugShown each return one settings-model flag
     * and touch neither the store nor the view.
     */
    @Override
    public boolean isDebugOverlayVisible() {
        return settings.isDisableRecommendLane();
    }

    @Override
    public void setFenceDebugVisible(boolean isChecked) {
        // Writes the model's TB-arrow scale flag, which isGuideDebugShown reads back.
        settings.setTBArrowDisableScale(isChecked);
    }

    @Override
    public boolean isLineDebugShown() {
        return settings.isDisableEnterLane4k();
    }

    @Override
    public boolean isAreaDebugShown() {
        return settings.isOpenGuideAreaSemitrans();
    }

    @Override
    public boolean isNaviDebugShown() {
        return settings.isShowGuideLineMode();
    }

    @Override
    public boolean isMapDebugShown() {
        return settings.isPipYOffsetOn();
    }

    @Override
    public void setMapDebugVisible(boolean isChecked) {
        // Writes the model's gradual status flag, which isCruiseDebugShown reads back.
        settings.setGradualStatusOn(isChecked);
    }

    @Override
    public void setCameraDebugVisible(boolean isChecked) {
        // Writes the model's flow-light status flag, which isCarLogoDebugShown reads back.
        settings.setFlowLightStatus(isChecked);
    }

    @Override
    public boolean isCameraDebugShown() {
        return settings.isCompassWrapAngleOn();
    }

    @Override
    public boolean isRouteCalcEnabled() {
        return settings.isLaneGuideEnabled();
    }

    @Override
    public boolean isBmwDebugShown() {
        return settings.isGuideAreaLevelOn();
    }

    @Override
    public boolean isShowBmwAdSimulation() {
        // One of the few getters in this block that reads the store instead of the model,
        // defaulting to false.
        return (Boolean) LocalDataStoreUtils.getSP(context, "key_show_bmw_ad_simulation", Boolean.class, false);
    }

    @Override
    public void setShowBmwAdSimulation(boolean isChecked) {
        LocalDataStoreUtils.putSP(context, "key_show_bmw_ad_simulation", isChecked);
    }

    @Override
    public boolean isPerformanceDebugShown() {
        return settings.isAreaLineEndGradientEnabled();
    }

    @Override
    public boolean isCarLogoDebugShown() {
        return settings.isFlowLightStatusOn();
    }

    @Override
    public boolean isLaneDebugShown() {
        return settings.isEnlargeAreaLineLengthSwitch();
    }

    @Override
    public boolean isCalcDebugShown() {
        return settings.isParkWalkArrowSpaceOn();
    }

    @Override
    public boolean isSpeedDebugShown() {
        return settings.isEnableTurnBubble();
    }

    @Override
    public boolean isBubbleDebugShown() {
        return settings.isGuideAreaStrokeWidthEnabled();
    }

    @Override
    public boolean isLaneGradualDebugShown() {
        return settings.isPipZalneVanSwitchOn();
    }

    @Override
    public boolean isCityLaneDebugShown() {
        return settings.isGuideLineGoThroughCross();
    }

    @Override
    public boolean isSkewDebugShown() {
        return settings.isOverlayReqModeDebug();
    }

    @Override
    public boolean isTurnDebugShown() {
        return settings.isEnableHiddenDistanceIntersection();
    }

    @Override
    public boolean isGuideDebugShown() {
        return settings.isTBArrowDisableScale();
    }

    @Override
    public boolean isPipDebugShown() {
        return settings.isPipFpsOn();
    }

    @Override
    public boolean isPipScaleDebugShown() {
        return settings.isEnableLaneGradual();
    }

    @Override
    public boolean isTrafficDebugShown() {
        return settings.isPipScaleLevelOn();
    }

    @Override
    public boolean isLogDebugShown() {
        return settings.isRecommendTextBufferEnabled();
    }

    @Override
    public boolean isCruiseDebugShown() {
        return settings.isGradualStatusOn();
    }

    @Override
    public boolean isGuideLineDebugShown() {
        return settings.isPipXOffsetOn();
    }

    @Override
    public boolean isRecommendTextDebugShown() {
        return settings.isCarLogoWrapAngleOn();
    }

    @Override
    public boolean isRouteLineDebugShown() {
        return settings.isEnableCityLane();
    }

    @Override
    public boolean isTriggerCalcSwitch() {
        // Defaults to false until setTriggerCalcSwitch stores true.
        return (Boolean) LocalDataStoreUtils.getSP(context, "key_trigger_calc_switch", Boolean.class, false);
    }

    @Override
    public void setTriggerCalcSwitch(boolean isChecked) {
        LocalDataStoreUtils.putSP(context, "key_trigger_calc_switch", isChecked);
    }

    @Override
    public Integer getTriggerCalcNaviOpenDistance() {
        // Defaults to 1000 when the key was never stored. After setTriggerCalcValues(2000, 6000,
        // 150, 120) this returns 2000.
        return (Integer) LocalDataStoreUtils.getSP(context, "key_trigger_calc_navi_open_distance", Integer.class, 1000);
    }

    @Override
    public Integer getTriggerCalcNaviOpenLength() {
        // Defaults to 5000; after the example call above it returns 6000.
        return (Integer) LocalDataStoreUtils.getSP(context, "key_trigger_calc_navi_open_length", Integer.class, 5000);
    }

    @Override
    public Integer getTriggerCalcCruiseOpenDistance() {
        // Defaults to 100; after the example call above it returns 150.
        return (Integer) LocalDataStoreUtils.getSP(context, "key_trigger_calc_cruise_open_distance", Integer.class, 100);
    }

    @Override
    public Integer getTriggerCalcCruiseOpenLength() {
        // Defaults to 100; after the example call above it returns 120.
        return (Integer) LocalDataStoreUtils.getSP(context, "key_trigger_calc_cruise_open_length", Integer.class, 100);
    }

    @Override
    public void setTriggerCalcValues(Integer naviDist, Integer naviLen, Integer cruiseDist, Integer cruiseLen) {
        // Writes the four keys one after another, in the order navi distance, navi length, cruise
        // distance, cruise length, matching the four getters above.
        LocalDataStoreUtils.putSP(context, "key_trigger_calc_navi_open_distance", naviDist);
        LocalDataStoreUtils.putSP(context, "key_trigger_calc_navi_open_length", naviLen);
        LocalDataStoreUtils.putSP(context, "key_trigger_calc_cruise_open_distance", cruiseDist);
        LocalDataStoreUtils.putSP(context, "key_trigger_calc_cruise_open_length", cruiseLen);
    }

    @Override
    public void refreshSwitchStateAsync() {
        // Runs pushTriggerCalcState on a ThreadPool worker so the config check stays off the
        // caller's thread. This method returns before the view has been told anything.
        ThreadPool.execute(()-> {
            pushTriggerCalcState();
        });
    }

    @Override
    public boolean isForceOpenRandomPackageLoss() {
        // Defaults to false until setForceOpenRandomPackageLoss stores true.
        return (Boolean) LocalDataStoreUtils.getSP(context, "key_switch_force_open_random_package_loss", Boolean.class, false);
    }

    @Override
    public void setForceOpenRandomPackageLoss(boolean isChecked) {
        TLog.d(TAG, "onOpenRandomPackageLoss isChecked = " + isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_force_open_random_package_loss", isChecked);
    }

    @Override
    public boolean isMapHdFirstOutsideNavi() {
        // Defaults to false; the primitive cast unboxes the stored Boolean directly.
        return (boolean) LocalDataStoreUtils.getSP(context, "key_map_hd_first_outside_navi_switch", Boolean.class, false);
    }

    @Override
    public void setMapHdFirstOutsideNavi(boolean isChecked) {
        LocalDataStoreUtils.putSP(context, "key_map_hd_first_outside_navi_switch", isChecked);
    }

    @Override
    public String getSdkVersionText() {
        // Each text getter from here down returns one String from the settings model unchanged.
        // This one returns getPipZalneVan().
        return settings.getPipZalneVan();
    }

    @Override
    public String getNaviDebugText() {
        return settings.getAreaLineEndGradientLength();
    }

    @Override
    public String getLaneDebugText() {
        return settings.getPipXOffset();
    }

    @Override
    public String getTrafficDebugText() {
        return settings.getRecommendTextFadeSpeed();
    }

    @Override
    public String getWrapDebugText() {
        return settings.getPipYOffset();
    }

    @Override
    public String getBubbleDebugText() {
        return settings.getPipFps();
    }

    @Override
    public String getSpeedDebugText() {
        return settings.getParkWalkArrowSpace();
    }

    @Override
    public String getCruiseDebugText() {
        return settings.getGuideAreaStrokeWidth();
    }

    @Override
    public String getLogDebugText() {
        return settings.getCompassWrapAngle();
    }

    @Override
    public String getGuideDebugText() {
        return settings.getCarLogoWrapAngle();
    }

    @Override
    public String getSollaDorText() {
        return settings.getLaneGradualRoadAlpha();
    }

    @Override
    public String getCompassDebugText() {
        return settings.getLaneGradualFenceAlpha();
    }

    @Override
    public String getCarLogoDebugText() {
        return settings.getLaneGradualElemAlpha();
    }

    @Override
    public String getAreaDebugText() {
        // Returns the model's guide area level text, while setGuideAreaLevel writes the store.
        return settings.getGuideAreaLevel();
    }

    @Override
    public String getFenceDebugText() {
        return settings.getRecommendTextBufferDistance();
    }

    @Override
    public String getPerformanceDebugText() {
        return settings.getRecommendTextDistance();
    }

    @Override
    public String getMapDebugText() {
        return settings.getAreaLineLength();
    }

    @Override
    public int getNaviDebugLevel() {
        // The only int read from the model here: its overlay request mode. setOverlayReqMode
        // writes the store, not the model.
        return settings.getOverlayReqMode();
    }
}
