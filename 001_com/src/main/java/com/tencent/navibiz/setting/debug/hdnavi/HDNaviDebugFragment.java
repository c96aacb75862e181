/*
 * Debug settings screen for HD navigation. initView finds every switch and text field, initData
 * copies the presenter's current values into them, and bindListeners connects each toggle or edit
 * to a presenter setter, often with a toast saying when the change applies. These three steps must
 * run in that order: the widgets are filled before any listener exists, so the initial fill writes
 * nothing back. Several toggles store a flag and schedule an app reboot 1000 ms later. The
 * translucent-effect and trigger-calc switches go through a dialog whose cancel path turns the
 * switch back. Results that arrive from other threads, such as the VPS file replacement and the
 * presenter's trigger-calc callback, reach the widgets or toasts through uiHandler.
 */
package com.tencent.navibiz.setting.debug.hdnavi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didichuxing.doraemonkit.DoKit;
import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.taes.util.ThreadPool;
import com.tencent.taes.util.task.UIHandler;

import app.util.AppUtils2;
import autoscale.HdAutoScalePanel;
import app.config.files.LaneNaviConfigManager;
import app.navi.debug2.HDNaviDebugPresenter;
import app.navi.debug2.HDNaviDebugSettings;
import app.navi.debug2.HDNaviDebugView;

/**
 * Also acts as the HDNaviDebugView handed to the presenter, so presenter callbacks such as
 * onTriggerCalcStateChanged, enableCityLane and enableLaneGradual arrive on this instance.
 */
public class HDNaviDebugFragment extends BaseDebugFragment implements OnClickListener, HDNaviDebugView {

    /**
     * initView assigns each widget field once from the inflated layout. Most EditTexts pair with a
     * SwitchView: the switch's handler turns a debug override on or off, and the text supplies its
     * value. The field name does not decide which setting a widget reads or writes; initData and
     * bindListeners do.
     */
    private ConstraintLayout cl_hdauto_scale_floating_window;
    private ConstraintLayout cl_enter_hd_para_setting;
    private SwitchView switchview_guide_area_level;
    private EditText et_guide_area_level;
    private SwitchView switchview_pip_scale_level;
    private EditText et_pip_scale_level;
    private SwitchView switchview_pip_skew_angle;
    private EditText et_pip_skew_angle;
    private SwitchView switchview_pip_fps;
    private EditText et_pip_fps;
    private SwitchView switchview_pip_y_offset;
    private EditText et_pip_y_offset;
    private SwitchView switchview_pip_x_offset;
    private EditText et_pip_x_offset;
    private SwitchView switchview_car_logo_wrap_angle;
    private EditText et_car_logo_wrap_angle;
    private SwitchView switchview_compass_wrap_angle;
    private EditText et_compass_wrap_angle;
    private SwitchView switchview_disable_recommend_lane;

    /**
     * These six switches and six text fields follow the same pairing. Every text field here has
     * its own TextWatcher that sends an int or float straight to a presenter config setter.
     */
    private SwitchView switchview_recommend_text_distance;
    private SwitchView switchview_park_walk_arrow_space;
    private SwitchView switchview_recommend_text_buffer_distance;
    private SwitchView switchview_recommend_text_fade_speed;
    private SwitchView switchview_area_line_length;
    private SwitchView switchview_area_line_end_gradient_length;
    private EditText et_recommend_text_distance;
    private EditText et_park_walk_arrow_space;
    private EditText et_recommend_text_buffer_distance;
    private EditText et_recommend_text_fade_speed;
    private EditText et_area_line_length;
    private EditText et_area_line_end_gradient_length;

    /**
     * This pair holds the intersection-arrow hiding distance (default 200) and the guide-area
     * stroke width (default 0.4). Both switch toasts say the change applies after a restart.
     */
    private SwitchView switchview_hidden_distance_intersection;
    private EditText et_hidden_distance_intersection;
    private SwitchView switchview_guide_area_stroke_width;
    private EditText et_guide_area_stroke_width;

    /**
     * The three alpha fields have no switch of their own. Each edit goes straight to the matching
     * setLaneGradual*Alpha call.
     */
    private SwitchView switchview_city_lane;
    private SwitchView switchview_lane_gradual;
    private EditText et_lane_gradual_road_alpha;
    private EditText et_lane_gradual_elem_alpha;
    private EditText et_lane_gradual_fence_alpha;


    /**
     * These toggles have no companion text field. Some only pass the boolean on, and some also
     * schedule a reboot; the matching on*Checked method shows which.
     */
    private SwitchView switchview_turn_bubble;
    private SwitchView peopleLaneLevelNaviSwitch;
    private SwitchView forceRoadLevelLocationSwitch;
    private SwitchView flowLightStatusSwitchView;
    private SwitchView tb_arrow_disable_scale_sv;
    private SwitchView gradual_status_sv;
    private SwitchView switchview_4k_disable_enter_lane;
    private SwitchView hd_debug_info_sv;
    private SwitchView ad_debug_info_sv;

    /**
     * These switches set up EHP UGS data-package tests and the HD accident scene. The
     * accident-scene switch reads and writes SettingManager.NaviSettings directly instead of going
     * through the presenter.
     */
    private SwitchView view_open_randow_package_loss_switch;
    private SwitchView view_open_manual_second_had_request_switch;
    private SwitchView view_open_hd_accident_scene_switch;

    /**
     * Both guide-line switches reboot the app one second after any change, whichever direction it
     * goes.
     */
    private SwitchView view_show_guide_line_mode_switch;
    private SwitchView view_guide_line_go_through_cross_switch;

    private SwitchView switchview_map_hd_first_outside_navi;
    private SwitchView switchview_trigger_calc;

    /**
     * Filled only by updateSameVpsFileText, which runs when onTriggerCalcStateChanged delivers a
     * result.
     */
    private TextView tv_is_same_vps_file;

    private SwitchView switch_guide_area_trans_sv;
    private SwitchView switch_show_lane_level_obstacles;
    private SwitchView switch_show_obstacles_corner;
    private SwitchView switch_show_bmw_ad_simulation;

    /**
     * The overlay request-mode pair. Its text field is filled from getNaviDebugLevel, and edits
     * are sent to setOverlayReqMode.
     */
    private SwitchView switchview_overlay_req_mode_debug;
    private EditText et_overlay_req_mode;

    /**
     * Starts an asynchronous VPS file replacement through LaneNaviConfigManager and shows its
     * result message as a toast.
     */
    private Button btn_replace_vpsfile;

    /**
     * Created when the fragment object is built, so it already exists when initView calls
     * initData. The fragment passes itself as the view so the presenter can call back into it.
     */
    private HDNaviDebugSettings presenter = new HDNaviDebugPresenter(getContext(), this);
    /**
     * Used to move work from callbacks that may run off the main thread onto the UI thread before
     * touching widgets or showing toasts.
     */
    private UIHandler uiHandler = new UIHandler();
    private SwitchView switchview_save_original_picture_from_camera;

    @Override
    public String getFragmentTag() {
        return "HDNaviDebugFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_debug_hdnavi;
    }

    @Override
    public void initView(View rootView) {
        // Base setup runs first, before this class looks up its own views in the same root.
        super.initView(rootView);
        // Each lookup below must find its id in R.layout.fragment_debug_hdnavi. A missing id
        // leaves the field null, and the first setChecked or setText in initData would then throw.
        switchview_guide_area_level = (SwitchView) rootView.findViewById(R.id.switchview_guide_area_level);
        et_guide_area_level = (EditText) rootView.findViewById(R.id.et_guide_area_level);
        switchview_pip_scale_level = (SwitchView) rootView.findViewById(R.id.switchview_pip_scale_level);
        et_pip_scale_level = (EditText) rootView.findViewById(R.id.et_pip_scale_level);
        switchview_pip_skew_angle = (SwitchView) rootView.findViewById(R.id.switchview_pip_skew_angle);
        et_pip_skew_angle = (EditText) rootView.findViewById(R.id.et_pip_skew_angle);
        switchview_pip_fps = (SwitchView) rootView.findViewById(R.id.switchview_pip_fps);
        et_pip_fps = (EditText) rootView.findViewById(R.id.et_pip_fps);
        switchview_pip_y_offset = (SwitchView) rootView.findViewById(R.id.switchview_pip_y_offset);
        et_pip_y_offset = (EditText) rootView.findViewById(R.id.et_pip_y_offset);
        switchview_pip_x_offset = (SwitchView) rootView.findViewById(R.id.switchview_pip_x_offset);
        et_pip_x_offset = (EditText) rootView.findViewById(R.id.et_pip_x_offset);
        switchview_car_logo_wrap_angle = (SwitchView) rootView.findViewById(R.id.switchview_car_logo_wrap_angle);
        et_car_logo_wrap_angle = (EditText) rootView.findViewById(R.id.et_car_logo_wrap_angle);
        switchview_compass_wrap_angle = (SwitchView) rootView.findViewById(R.id.switchview_compass_wrap_angle);
        et_compass_wrap_angle = (EditText) rootView.findViewById(R.id.et_compass_wrap_angle);
        switchview_disable_recommend_lane = (SwitchView) rootView.findViewById(R.id.switchview_disable_recommend_lane);

        switchview_recommend_text_distance = (SwitchView) rootView.findViewById(R.id.switchview_recommend_text_distance);
        switchview_park_walk_arrow_space = (SwitchView) rootView.findViewById(R.id.switchview_park_walk_arrow_space);
        switchview_recommend_text_buffer_distance = (SwitchView) rootView.findViewById(R.id.switchview_recommend_text_buffer_distance);
        switchview_recommend_text_fade_speed = (SwitchView) rootView.findViewById(R.id.switchview_recommend_text_fade_speed);
        switchview_area_line_length = (SwitchView) rootView.findViewById(R.id.switchview_area_line_length);
        switchview_area_line_end_gradient_length = (SwitchView) rootView.findViewById(R.id.switchview_area_line_end_gradient_length);
        et_recommend_text_distance = (EditText) rootView.findViewById(R.id.et_recommend_text_distance);
        et_park_walk_arrow_space = (EditText) rootView.findViewById(R.id.et_park_walk_arrow_space);
        et_recommend_text_buffer_distance = (EditText) rootView.findViewById(R.id.et_recommend_text_buffer_distance);
        et_recommend_text_fade_speed = (EditText) rootView.findViewById(R.id.et_recommend_text_fade_speed);
        et_area_line_length = (EditText) rootView.findViewById(R.id.et_area_line_length);
        et_area_line_end_gradient_length = (EditText) rootView.findViewById(R.id.et_area_line_end_gradient_length);

        switchview_hidden_distance_intersection = (SwitchView) rootView.findViewById(R.id.switchview_hidden_distance_intersection);
        et_hidden_distance_intersection = (EditText) rootView.findViewById(R.id.et_hidden_distance_intersection);
        switchview_guide_area_stroke_width = (SwitchView) rootView.findViewById(R.id.switchview_guide_area_stroke_width);
        et_guide_area_stroke_width = (EditText) rootView.findViewById(R.id.et_guide_area_stroke_width);

        switchview_city_lane = (SwitchView) rootView.findViewById(R.id.switchview_city_lane);
        switchview_lane_gradual = (SwitchView) rootView.findViewById(R.id.switchview_lane_gradual);
        et_lane_gradual_road_alpha = (EditText) rootView.findViewById(R.id.et_lane_gradual_road_alpha);
        et_lane_gradual_elem_alpha = (EditText) rootView.findViewById(R.id.et_lane_gradual_elem_alpha);
        et_lane_gradual_fence_alpha = (EditText) rootView.findViewById(R.id.et_lane_gradual_fence_alpha);


        switchview_turn_bubble = (SwitchView) rootView.findViewById(R.id.switchview_turn_bubble);
        switchview_4k_disable_enter_lane = (SwitchView) rootView.findViewById(R.id.switchview_4k_disable_enter_lane);
        hd_debug_info_sv = (SwitchView) rootView.findViewById(R.id.switchview_hd_debug_info);
        ad_debug_info_sv = (SwitchView) rootView.findViewById(R.id.switchview_ad_debug_info);
        peopleLaneLevelNaviSwitch = (SwitchView) rootView.findViewById(R.id.view_people_lanelevel_navi_switch);
        forceRoadLevelLocationSwitch = (SwitchView) rootView.findViewById(R.id.view_force_road_level_location_switch);
        // These lookups rely on the generic return type of findViewById instead of an explicit
        // cast. The resulting reference is the same typed widget.
        view_show_guide_line_mode_switch = rootView.findViewById(R.id.view_show_guide_line_mode_switch);
        view_guide_line_go_through_cross_switch = rootView.findViewById(R.id.view_guide_line_go_through_cross_switch);
        switchview_map_hd_first_outside_navi = (SwitchView) rootView.findViewById(R.id.switchview_map_hd_first_outside_navi);
        switchview_trigger_calc = (SwitchView) rootView.findViewById(R.id.switchview_trigger_calc);
        switch_guide_area_trans_sv = (SwitchView) rootView.findViewById(R.id.switch_guide_area_trans_sv);
        switch_show_lane_level_obstacles = (SwitchView) rootView.findViewById(R.id.switch_show_lane_level_obstacles);
        switch_show_obstacles_corner = (SwitchView) rootView.findViewById(R.id.switch_show_obstacles_corner);
        switch_show_bmw_ad_simulation = (SwitchView) rootView.findViewById(R.id.switch_show_bmw_ad_simulation);
        switchview_save_original_picture_from_camera = (SwitchView) rootView.findViewById(R.id.switchview_save_original_picture_from_camera);

        flowLightStatusSwitchView = (SwitchView) rootView.findViewById(R.id.flow_light_status_sv);
        tb_arrow_disable_scale_sv = (SwitchView) rootView.findViewById(R.id.tb_arrow_disable_scale_sv);
        gradual_status_sv = (SwitchView) rootView.findViewById(R.id.gradual_status_sv);
        cl_hdauto_scale_floating_window = rootView.findViewById(R.id.cl_hdauto_scale_floating_window);
        cl_enter_hd_para_setting = rootView.findViewById(R.id.cl_enter_hd_para_setting);
        tv_is_same_vps_file = rootView.findViewById(R.id.tv_is_same_vps_file);
        btn_replace_vpsfile = rootView.findViewById(R.id.btn_replace_vpsfile);

        view_open_manual_second_had_request_switch = rootView.findViewById(R.id.view_open_manual_second_had_request_switch);
        view_open_randow_package_loss_switch = rootView.findViewById(R.id.view_open_randow_package_loss_switch);
        view_open_hd_accident_scene_switch = rootView.findViewById(R.id.view_open_hd_accident_scene_switch);

        switchview_overlay_req_mode_debug = (SwitchView) rootView.findViewById(R.id.switchview_overlay_req_mode_debug);
        et_overlay_req_mode = (EditText) rootView.findViewById(R.id.et_overlay_req_mode);

        // initData has to come before bindListeners. setText fires any registered TextWatcher, so
        // the other way round every value just read would be pushed straight back to the
        // presenter. Toggles wired to reboot could then schedule a restart just by opening this
        // screen.
        initData();
        bindListeners(rootView);
    }

    /**
     * Reads every stored value from the presenter on the calling thread and writes it into its
     * widget. refreshSwitchStateAsync, called last, starts the one request that completes later.
     */
    private void initData() {
        // Each pair takes its boolean and its text from separate presenter getters. For example,
        // the guide-area-level switch shows isBmwDebugShown while its text field shows
        // getAreaDebugText.
        switchview_guide_area_level.setChecked(presenter.isBmwDebugShown());
        et_guide_area_level.setText(presenter.getAreaDebugText());
        switchview_pip_scale_level.setChecked(presenter.isTrafficDebugShown());
        et_pip_scale_level.setText(presenter.getRoadDebugText());
        switchview_pip_skew_angle.setChecked(presenter.isLaneGradualDebugShown());
        et_pip_skew_angle.setText(presenter.getSdkVersionText());
        switchview_pip_fps.setChecked(presenter.isPipDebugShown());
        et_pip_fps.setText(presenter.getBubbleDebugText());
        switchview_pip_y_offset.setChecked(presenter.isMapDebugShown());
        et_pip_y_offset.setText(presenter.getWrapDebugText());
        switchview_pip_x_offset.setChecked(presenter.isGuideLineDebugShown());
        et_pip_x_offset.setText(presenter.getLaneDebugText());
        switchview_car_logo_wrap_angle.setChecked(presenter.isRecommendTextDebugShown());
        et_car_logo_wrap_angle.setText(presenter.getGuideDebugText());
        switchview_compass_wrap_angle.setChecked(presenter.isCameraDebugShown());
        et_compass_wrap_angle.setText(presenter.getLogDebugText());
        switchview_disable_recommend_lane.setChecked(presenter.isDebugOverlayVisible());

        switchview_recommend_text_distance.setChecked(presenter.isRoadDebugShown());
        switchview_park_walk_arrow_space.setChecked(presenter.isCalcDebugShown());
        switchview_recommend_text_buffer_distance.setChecked(presenter.isLogDebugShown());
        switchview_recommend_text_fade_speed.setChecked(presenter.isFastRenderEnabled());
        switchview_area_line_length.setChecked(presenter.isLaneDebugShown());
        switchview_area_line_end_gradient_length.setChecked(presenter.isPerformanceDebugShown());
        et_recommend_text_distance.setText(presenter.getPerformanceDebugText());
        et_park_walk_arrow_space.setText(presenter.getSpeedDebugText());
        et_recommend_text_buffer_distance.setText(presenter.getFenceDebugText());
        et_recommend_text_fade_speed.setText(presenter.getTrafficDebugText());
        et_area_line_length.setText(presenter.getMapDebugText());
        et_area_line_end_gradient_length.setText(presenter.getNaviDebugText());

        switchview_hidden_distance_intersection.setChecked(presenter.isTurnDebugShown());
        switchview_guide_area_stroke_width.setChecked(presenter.isBubbleDebugShown());
        et_hidden_distance_intersection.setText(presenter.getPipDebugText());
        et_guide_area_stroke_width.setText(presenter.getCruiseDebugText());

        // The city-lane and lane-gradual switches start from isRouteLineDebugShown and
        // isPipScaleDebugShown. The three alpha fields below them start from getSollaDorText,
        // getCarLogoDebugText and getCompassDebugText.
        switchview_city_lane.setChecked(presenter.isRouteLineDebugShown());
        switchview_lane_gradual.setChecked(presenter.isPipScaleDebugShown());
        et_lane_gradual_road_alpha.setText(presenter.getSollaDorText());
        et_lane_gradual_elem_alpha.setText(presenter.getCarLogoDebugText());
        et_lane_gradual_fence_alpha.setText(presenter.getCompassDebugText());

        switchview_turn_bubble.setChecked(presenter.isSpeedDebugShown());
        switchview_4k_disable_enter_lane.setChecked(presenter.isLineDebugShown());
        hd_debug_info_sv.setChecked(presenter.isHdNaviDebugInfo());
        ad_debug_info_sv.setChecked(presenter.isAdNaviDebugInfo());
        peopleLaneLevelNaviSwitch.setChecked(presenter.isRouteCalcEnabled());
        forceRoadLevelLocationSwitch.setChecked(presenter.isForceRoadLevelLocation());
        view_open_randow_package_loss_switch.setChecked(presenter.isForceOpenRandomPackageLoss());

        view_open_manual_second_had_request_switch.setChecked(presenter.isOpenManualSecondHadRequest());
        // Read from SettingManager rather than the presenter, the same place
        // onHdAccidentSceneChecked writes to, so the switch shows what that handler last stored.
        view_open_hd_accident_scene_switch.setChecked(SettingManager.NaviSettings.isHdRttEnable());

        view_show_guide_line_mode_switch.setChecked(presenter.isNaviDebugShown());
        view_guide_line_go_through_cross_switch.setChecked(presenter.isCityLaneDebugShown());
        switchview_map_hd_first_outside_navi.setChecked(presenter.isMapHdFirstOutsideNavi());
        switchview_trigger_calc.setChecked(presenter.isTriggerCalcSwitch());
        // This switch starts from isAreaDebugShown. Confirming its dialog later writes through
        // setRoadDebugVisible.
        switch_guide_area_trans_sv.setChecked(presenter.isAreaDebugShown());
        switch_show_lane_level_obstacles.setChecked(presenter.isDeviceSupported());
        switch_show_obstacles_corner.setChecked(presenter.isShowObstaclesCorner());
        switch_show_bmw_ad_simulation.setChecked(presenter.isShowBmwAdSimulation());
        switchview_save_original_picture_from_camera.setChecked(presenter.isSaveOriginalPicture());

        flowLightStatusSwitchView.setChecked(presenter.isCarLogoDebugShown());
        tb_arrow_disable_scale_sv.setChecked(presenter.isGuideDebugShown());
        gradual_status_sv.setChecked(presenter.isCruiseDebugShown());

        switchview_overlay_req_mode_debug.setChecked(presenter.isSkewDebugShown());
        // The number is turned into text here. The watcher on this field parses it back as an int
        // on each later edit and sends it to setOverlayReqMode.
        et_overlay_req_mode.setText(String.valueOf(presenter.getNaviDebugLevel()));

        // Started after all synchronous reads, so nothing in this method can overwrite what it
        // reports later.
        presenter.refreshSwitchStateAsync();
    }

    @Override
    public void refreshDebugView() {
        // Delegates to mainView, inherited from BaseDebugFragment. toggleHDNaviDebugView further
        // down makes the same call.
        mainView.toggleHDNaviDebugView();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs only after initData has filled the widgets, so each callback registered here reacts to
     * user changes, not to the initial values.
     */
    private void bindListeners(View rootView) {
        // Most switch listeners are lambdas that hand the new state to a named on*Checked method
        // further down. Side effects such as toasts and reboots live in those methods.
        switchview_lane_gradual.setOnCheckedChangeListener(isChecked -> onLaneGradualChecked(isChecked));

        switchview_city_lane.setOnCheckedChangeListener(isChecked -> onCityLaneChecked(isChecked));


        switchview_turn_bubble.setOnCheckedChangeListener(isChecked -> onTurnBubbleChecked(isChecked));
        switchview_4k_disable_enter_lane.setOnCheckedChangeListener(isChecked -> onFourKDisableEnterLaneChanged(isChecked));
        hd_debug_info_sv.setOnCheckedChangeListener(isChecked -> onHdDebugInfoChecked(isChecked));
        ad_debug_info_sv.setOnCheckedChangeListener(isChecked -> onAdDebugInfoChecked(isChecked));
        peopleLaneLevelNaviSwitch.setOnCheckedChangeListener(isChecked -> onPeopleLaneLevelNaviChecked(isChecked));
        flowLightStatusSwitchView.setOnCheckedChangeListener(isChecked -> onFlowLightStatusChecked(isChecked));
        tb_arrow_disable_scale_sv.setOnCheckedChangeListener(isChecked -> onArrowDisableScaleChecked(isChecked));
        gradual_status_sv.setOnCheckedChangeListener(isChecked -> onGradualStatusChecked(isChecked));
        forceRoadLevelLocationSwitch.setOnCheckedChangeListener(isChecked -> onForceRoadLevelChecked(isChecked));

        switchview_guide_area_level.setOnCheckedChangeListener(isChecked -> onGuideAreaLevelChecked(isChecked));
        switchview_pip_scale_level.setOnCheckedChangeListener(isChecked -> onPipScaleLevelChecked(isChecked));
        switchview_pip_skew_angle.setOnCheckedChangeListener(isChecked -> onPipZalneVanChecked(isChecked));
        switchview_pip_fps.setOnCheckedChangeListener(isChecked -> onPipFpsChecked(isChecked));
        switchview_pip_y_offset.setOnCheckedChangeListener(isChecked -> onPipYOffsetChecked(isChecked));
        switchview_pip_x_offset.setOnCheckedChangeListener(isChecked -> onPipXOffsetChecked(isChecked));
        switchview_car_logo_wrap_angle.setOnCheckedChangeListener(isChecked -> onCarLogoWrapAngleChecked(isChecked));
        switchview_compass_wrap_angle.setOnCheckedChangeListener(isChecked -> onCompassWrapAngleChecked(isChecked));
        switchview_disable_recommend_lane.setOnCheckedChangeListener(isChecked -> onDisableRecommendLaneChecked(isChecked));

        switchview_recommend_text_distance.setOnCheckedChangeListener(isChecked -> onRecommendTextDistanceChecked(isChecked));
        switchview_park_walk_arrow_space.setOnCheckedChangeListener(isChecked -> onParkWalkArrowSpaceChecked(isChecked));
        switchview_recommend_text_buffer_distance.setOnCheckedChangeListener(isChecked -> onRecommendTextBufferDistanceChecked(isChecked));
        switchview_recommend_text_fade_speed.setOnCheckedChangeListener(isChecked -> onRecommendTextFadeSpeedChecked(isChecked));
        switchview_area_line_length.setOnCheckedChangeListener(isChecked -> onAreaLineLengthChecked(isChecked));
        switchview_area_line_end_gradient_length.setOnCheckedChangeListener(isChecked -> onAreaLineEndGradientLengthChecked(isChecked));

        switchview_hidden_distance_intersection.setOnCheckedChangeListener(isChecked -> onHiddenDistanceIntersectionChecked(isChecked));
        switchview_guide_area_stroke_width.setOnCheckedChangeListener(isChecked -> onGuideAreaStrokeWidthChecked(isChecked));

        // Same pattern for every TextWatcher below: only afterTextChanged does anything. It starts
        // from a default, replaces it with the parsed text when the field is non-empty, and sends
        // the result to the presenter. It runs after every edit, so typing "12" first sends 1 and
        // then 12.
        et_guide_area_level.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // -1 is both the value for an empty field and the fallback handed to safeParseInt.
                // Clearing the field sends -1, and "3" sends 3.
                int level = -1;
                if (!TextUtils.isEmpty(editable)) {
                    level = NumberParseUtil.safeParseInt(editable.toString(), -1);
                }
                presenter.setGuideAreaLevel(level);
            }
        });

        et_pip_scale_level.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: clearing the field sends 18.4, and typing "17.5" sends 17.5. The same
                // 18.4 is the parse fallback.
                float scaleLevel = 18.4f;
                if (!TextUtils.isEmpty(editable)) {
                    scaleLevel = NumberParseUtil.safeParseFloat(editable.toString(), 18.4f);
                }
                presenter.setPipScaleLevel(scaleLevel);
            }
        });

        et_pip_skew_angle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 50 is both the empty-field value and the parse fallback. The result goes to
                // setPipZalneVan.
                float zalneVan = 50f;
                if (!TextUtils.isEmpty(editable)) {
                    zalneVan = NumberParseUtil.safeParseFloat(editable.toString(), 50f);
                }
                presenter.setPipZalneVan(zalneVan);
            }
        });

        et_pip_fps.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field sends 2. Typing "30" sends 3 after the first keystroke and then
                // 30.
                int fps = 2;
                if (!TextUtils.isEmpty(editable)) {
                    fps = NumberParseUtil.safeParseInt(editable.toString(), 2);
                }
                presenter.setPipFps(fps);
            }
        });

        et_pip_y_offset.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both offsets use 0 for an empty field and as the fallback, so clearing either
                // field sends 0 rather than keeping the last value.
                float yOffset = 0f;
                if (!TextUtils.isEmpty(editable)) {
                    yOffset = NumberParseUtil.safeParseFloat(editable.toString(), 0f);
                }
                presenter.setPipYOffset(yOffset);
            }
        });

        et_pip_x_offset.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                float xOffset = 0f;
                if (!TextUtils.isEmpty(editable)) {
                    xOffset = NumberParseUtil.safeParseFloat(editable.toString(), 0f);
                }
                presenter.setPipXOffset(xOffset);
            }
        });

        et_car_logo_wrap_angle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The car-logo angle defaults to 5. The compass watcher below uses 20 for the same
                // cases.
                float angle = 5f;
                if (!TextUtils.isEmpty(editable)) {
                    angle = NumberParseUtil.safeParseFloat(editable.toString(), 5f);
                }
                presenter.setCarLogoWrapAngle(angle);
            }
        });

        et_compass_wrap_angle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                float angle = 20f;
                if (!TextUtils.isEmpty(editable)) {
                    angle = NumberParseUtil.safeParseFloat(editable.toString(), 20f);
                }
                presenter.setCompassWrapAngle(angle);
            }
        });

        et_recommend_text_distance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The integer config watchers below (text distance 11, arrow space 25, buffer
                // distance 20, line length 300, end gradient 100, hidden distance 200) each use
                // one number both for an empty field and as the parse fallback.
                int distance = 11;
                if (!TextUtils.isEmpty(editable)) {
                    distance = NumberParseUtil.safeParseInt(editable.toString(), 11);
                }
                presenter.setConfigRecommendTextDistance(distance);
            }
        });

        et_park_walk_arrow_space.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int space = 25;
                if (!TextUtils.isEmpty(editable)) {
                    space = NumberParseUtil.safeParseInt(editable.toString(), 25);
                }
                presenter.setConfigParkWalkArrowSpace(space);
            }
        });

        et_recommend_text_buffer_distance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int bufferDistance = 20;
                if (!TextUtils.isEmpty(editable)) {
                    bufferDistance = NumberParseUtil.safeParseInt(editable.toString(), 20);
                }
                presenter.setConfigRecommendTextBufferDistance(bufferDistance);
            }
        });

        et_recommend_text_fade_speed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fade speed is parsed as a float, so "1.5" passes through as 1.5. Empty text
                // sends 1.0.
                float fadeSpeed = 1.0f;
                if (!TextUtils.isEmpty(editable)) {
                    fadeSpeed = NumberParseUtil.safeParseFloat(editable.toString(), 1.0f);
                }
                presenter.setConfigRecommendTextFadeSpeed(fadeSpeed);
            }
        });

        et_area_line_length.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = 300;
                if (!TextUtils.isEmpty(editable)) {
                    length = NumberParseUtil.safeParseInt(editable.toString(), 300);
                }
                presenter.setConfigAreaLineLength(length);
            }
        });

        et_area_line_end_gradient_length.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int gradientLength = 100;
                if (!TextUtils.isEmpty(editable)) {
                    gradientLength = NumberParseUtil.safeParseInt(editable.toString(), 100);
                }
                presenter.setConfigAreaLineEndGradientLength(gradientLength);
            }
        });

        et_hidden_distance_intersection.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int distance = 200;
                if (!TextUtils.isEmpty(editable)) {
                    distance = NumberParseUtil.safeParseInt(editable.toString(), 200);
                }
                presenter.setConfigHiddenDistanceIntersection(distance);
            }
        });

        et_guide_area_stroke_width.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The stroke width is a float with 0.4 for an empty field. A value such as "0.25"
                // is sent unchanged.
                float strokeWidth = 0.4f;
                if (!TextUtils.isEmpty(editable)) {
                    strokeWidth = NumberParseUtil.safeParseFloat(editable.toString(), 0.4f);
                }
                presenter.setConfigGuideAreaStrokeWidth(strokeWidth);
            }
        });

        et_lane_gradual_road_alpha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The three alpha fields each send 1.0 when cleared. Since they have no switch,
                // every edit takes effect in the presenter right away.
                float alpha = 1.0f;
                if (!TextUtils.isEmpty(editable)) {
                    alpha = NumberParseUtil.safeParseFloat(editable.toString(), 1.0f);
                }
                presenter.setLaneGradualRoadAlpha(alpha);
            }
        });

        et_lane_gradual_elem_alpha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                float alpha = 1.0f;
                if (!TextUtils.isEmpty(editable)) {
                    alpha = NumberParseUtil.safeParseFloat(editable.toString(), 1.0f);
                }
                presenter.setLaneGradualElemAlpha(alpha);
            }
        });

        et_lane_gradual_fence_alpha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                float alpha = 1.0f;
                if (!TextUtils.isEmpty(editable)) {
                    alpha = NumberParseUtil.safeParseFloat(editable.toString(), 1.0f);
                }
                presenter.setLaneGradualFenceAlpha(alpha);
            }
        });

        // These switches only write a flag and toast. The accident-scene handler writes to
        // SettingManager, not the presenter.
        view_open_randow_package_loss_switch.setOnCheckedChangeListener(isChecked -> onRandomPackageLossChecked(isChecked));
        view_open_manual_second_had_request_switch.setOnCheckedChangeListener(isChecked -> onManualSecondHadRequestChecked(isChecked));
        view_open_hd_accident_scene_switch.setOnCheckedChangeListener(isChecked -> onHdAccidentSceneChecked(isChecked));

        view_open_randow_package_loss_switch.setOnCheckedChangeListener(isChecked -> onRandomPackageLossChanged(isChecked));

        // Each of these four handlers changes a setting. The first three also schedule a reboot.
        // The trigger-calc one may open a dialog instead of writing anything.
        view_show_guide_line_mode_switch.setOnCheckedChangeListener(isChecked -> onShowGuideLineModeChecked(isChecked));
        view_guide_line_go_through_cross_switch.setOnCheckedChangeListener(isChecked -> onGuideLineGoThroughCrossChecked(isChecked));
        switchview_map_hd_first_outside_navi.setOnCheckedChangeListener(isChecked -> onMapHdFirstOutsideNaviChecked(isChecked));
        switchview_trigger_calc.setOnCheckedChangeListener(isChecked -> onTriggerCalcChecked(isChecked));

        // replaceVpsFileAsync's callback may run on another thread, so the toast is posted through
        // uiHandler. It uses the application context, which does not depend on this fragment still
        // being attached.
        btn_replace_vpsfile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LaneNaviConfigManager.getInstance().replaceVpsFileAsync(new LaneNaviConfigManager.LaneConfigCallback() {
                    @Override
                    public void onResult(String msg) {
                        uiHandler.runOnUiThread(() -> ToastUtil.show(AppUtils2.getAppContext(), msg));
                    }
                });
            }
        });

        // Opens HdAutoScalePanel as a DoKit floating panel. Nothing is written to the presenter
        // here.
        cl_hdauto_scale_floating_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoKit.launchFloating(HdAutoScalePanel.class);
            }
        });

        // Opens the HD parameter dialog. If the fragment has no activity at that moment, nothing
        // is shown.
        cl_enter_hd_para_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEnterHdParaSettingDialog();
            }
        });

        // This switch writes nothing itself. The confirmation dialog either stores the new state
        // and reboots, or turns the switch back.
        switch_guide_area_trans_sv.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                showTranslucentEffectDialog(isChecked);
            }
        });
        // Passes the state straight to the presenter, with no toast and no reboot.
        switch_show_lane_level_obstacles.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowLaneLevelObstacles(isChecked);
            }
        });
        switch_show_obstacles_corner.setOnCheckedChangeListener(isChecked -> onShowObstaclesCornerChecked(isChecked));
        switch_show_bmw_ad_simulation.setOnCheckedChangeListener(isChecked -> onShowBmwAdSimulationChecked(isChecked));
        // Passes the camera-picture flag straight to the presenter, with no toast.
        switchview_save_original_picture_from_camera.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setSaveOriginalPicture(isChecked);
            }
        });

        switchview_overlay_req_mode_debug.setOnCheckedChangeListener(isChecked -> onOverlayReqModeChecked(isChecked));
        et_overlay_req_mode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This number is used when the field is empty and is also the fallback given to
                // safeParseInt. Any parsed int is sent through setOverlayReqMode unchanged.
                int mode = 356865;
                if (!TextUtils.isEmpty(editable)) {
                    mode = NumberParseUtil.safeParseInt(editable.toString(), 356865);
                }
                presenter.setOverlayReqMode(mode);
            }
        });
    }

    /**
     * Stores the flag first and then toasts the forced road-level location state, one message for
     * on and one for off.
     */
    private void onForceRoadLevelChecked(boolean isChecked) {
        presenter.setForceRoadLevelLocation(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "强制道路级定位开启！");
        } else {
            ToastUtil.show(getContext(), "强制道路级定位关闭！");
        }
    }

    private void onLaneGradualChecked(boolean isChecked) {
        presenter.setLaneGradualEnabled(isChecked);
    }

    private void onCityLaneChecked(boolean isChecked) {
        presenter.setCityLaneEnabled(isChecked);
    }

    /**
     * The toast text says the change applies on the next navigation. Nothing in this method
     * enforces that; it only reports it.
     */
    private void onGuideAreaLevelChecked(boolean isChecked) {
        presenter.setGuideAreaLevelEnabled(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "引导面级别调试开启，下次导航生效！");
        } else {
            ToastUtil.show(getContext(), "引导面级别调试关闭，下次导航生效！");
        }
    }

    /**
     * Unlike the guide-area toggle, the picture-in-picture toggles' toasts say the change applies
     * immediately.
     */
    private void onPipScaleLevelChecked(boolean isChecked) {
        presenter.setPipScaleLevelEnabled(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "画中画ScaleLevel调试开启，立即生效！");
        } else {
            ToastUtil.show(getContext(), "画中画ScaleLevel调试关闭，立即生效！");
        }
    }

    private void onPipZalneVanChecked(boolean isChecked) {
        presenter.setPipZalneVanEnabled(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "画中画SkewAngle调试开启，立即生效！");
        } else {
            ToastUtil.show(getContext(), "画中画SkewAngle调试关闭，立即生效！");
        }
    }

    private void onPipFpsChecked(boolean isChecked) {
        presenter.setPipFpsEnabled(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "画中画FPS调试开启，立即生效！");
        } else {
            ToastUtil.show(getContext(), "画中画FPS调试关闭，立即生效！");
        }
    }

    private void onPipYOffsetChecked(boolean isChecked) {
        presenter.setPipYOffsetEnabled(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "画中画Y方向偏移调试开启，立即生效！");
        } else {
            ToastUtil.show(getContext(), "画中画Y方向偏移调试关闭，立即生效！");
        }
    }

    private void onPipXOffsetChecked(boolean isChecked) {
        presenter.setPipXOffsetEnabled(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "画中画X方向偏移调试开启，立即生效！");
        } else {
            ToastUtil.show(getContext(), "画中画X方向偏移调试关闭，立即生效！");
        }
    }

    private void onCarLogoWrapAngleChecked(boolean isChecked) {
        presenter.setCarLogoWrapAngleEnabled(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "车标翘起角度调试开启，下次导航生效！");
        } else {
            ToastUtil.show(getContext(), "车标翘起角度调试关闭，下次导航生效！");
        }
    }

    private void onCompassWrapAngleChecked(boolean isChecked) {
        presenter.setCompassWrapAngleEnabled(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "罗盘翘起角度调试开启，下次导航生效！");
        } else {
            ToastUtil.show(getContext(), "罗盘翘起角度调试关闭，下次导航生效！");
        }
    }

    /**
     * The toast text says the recommended-lane change applies after a restart. No reboot is
     * scheduled here, unlike the handlers that call AppUtils2.reboot.
     */
    private void onDisableRecommendLaneChecked(boolean isChecked) {
        presenter.setDisableRecommendLane(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "已禁用推荐车道，重启生效！");
        } else {
            ToastUtil.show(getContext(), "已启用推荐车道，重启生效！");
        }
    }

    private void onTurnBubbleChecked(boolean isChecked) {
        presenter.setTurnBubbleEnabled(isChecked);
    }

    /**
     * Like the other config toggles below it, this one enables or disables an override whose value
     * comes from its paired text field. The toast states when the change applies.
     */
    private void onRecommendTextDistanceChecked(boolean isChecked) {
        presenter.setConfigRecommendTextDistanceEnabled(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "推荐车道文字和车标的距离调试开启，重启生效！");
        } else {
            ToastUtil.show(getContext(), "推荐车道文字和车标的距离调试关闭，重启生效！");
        }
    }

    private void onParkWalkArrowSpaceChecked(boolean isChecked) {
        presenter.setConfigParkWalkArrowSpaceEnabled(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "步行引导线间距调试开启，立即生效！");
        } else {
            ToastUtil.show(getContext(), "步行引导线间距调试关闭，立即生效！");
        }
    }

    private void onRecommendTextBufferDistanceChecked(boolean isChecked) {
        presenter.setConfigRecommendTextBufferDistanceEnabled(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "推荐车道文字buffer距离调试开启，重启生效！");
        } else {
            ToastUtil.show(getContext(), "推荐车道文字buffer距离调试关闭，重启生效！");
        }
    }

    private void onRecommendTextFadeSpeedChecked(boolean isChecked) {
        presenter.setConfigRecommendTextFadeSpeedEnabled(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "推荐车道文字动画速度调试开启，重启生效！");
        } else {
            ToastUtil.show(getContext(), "推荐车道文字动画速度调试关闭，重启生效！");
        }
    }

    private void onAreaLineLengthChecked(boolean isChecked) {
        presenter.setConfigAreaLineLengthEnabled(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "引导线长度调试开启，重启生效！");
        } else {
            ToastUtil.show(getContext(), "引导线长度调试关闭，重启生效！");
        }
    }

    private void onAreaLineEndGradientLengthChecked(boolean isChecked) {
        presenter.setConfigAreaLineEndGradientLengthEnabled(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "引导线末端长度调试开启，重启生效！");
        } else {
            ToastUtil.show(getContext(), "引导线末端长度调试关闭，重启生效！");
        }
    }

    private void onHiddenDistanceIntersectionChecked(boolean isChecked) {
        presenter.setConfigHiddenDistanceIntersectionEnabled(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "机动点流向箭头消失阈值调试开启，重启生效！");
        } else {
            ToastUtil.show(getContext(), "机动点流向箭头消失阈值调试关闭，重启生效！");
        }
    }

    private void onGuideAreaStrokeWidthChecked(boolean isChecked) {
        presenter.setConfigGuideAreaStrokeWidthEnabled(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "引导面描边宽度调试开启，重启生效！");
        } else {
            ToastUtil.show(getContext(), "引导面描边宽度调试关闭，重启生效！");
        }
    }

    /**
     * Stores the random package-loss flag and toasts the new on or off state.
     */
    private void onRandomPackageLossChecked(boolean isChecked) {
        presenter.setForceOpenRandomPackageLoss(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "EHP UGS数据包随机丢包开启！");
        } else {
            ToastUtil.show(getContext(), "EHP UGS数据包随机丢包关闭！");
        }
    }

    private void onManualSecondHadRequestChecked(boolean isChecked) {
        presenter.setOpenManualSecondHadRequest(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "EHP UGS手工二次请求HAD数据开启！");
        } else {
            ToastUtil.show(getContext(), "EHP UGS手工二次请求HAD数据关闭！");
        }
    }

    private void onRandomPackageLossChanged(boolean isChecked) {
        presenter.setForceOpenRandomPackageLoss(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "EHP UGS数据包随机丢包开启！");
        } else {
            ToastUtil.show(getContext(), "EHP UGS数据包随机丢包关闭！");
        }
    }

    private void onFourKDisableEnterLaneChanged(boolean isChecked) {
        presenter.setDisable4kEnterLane(isChecked);
    }

    /**
     * Writes the flag, toasts that the app will restart in one second, and schedules
     * AppUtils2.reboot 1000 ms later on the UI thread. This happens for both on and off.
     */
    private void onShowGuideLineModeChecked(boolean isChecked) {
        presenter.setShowGuideLineMode(isChecked);
        ToastUtil.show(getContext(), "切换成功，1秒后重启");
        ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
    }

    private void onGuideLineGoThroughCrossChecked(boolean isChecked) {
        presenter.setGuideLineGoThroughCross(isChecked);
        ToastUtil.show(getContext(), "切换成功，1秒后重启");
        ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
    }

    /**
     * Writes straight to SettingManager.NaviSettings, the same place initData reads this switch
     * from.
     */
    private void onHdAccidentSceneChecked(boolean isChecked) {
        SettingManager.NaviSettings.setHdRttEnable(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "HD导航 开启底图事故场景显示！");
        } else {
            ToastUtil.show(getContext(), "HD导航 关闭底图事故场景显示！");
        }
    }

    /**
     * Same store-toast-reboot sequence as the guide-line toggles. The reboot follows any change to
     * this switch.
     */
    private void onMapHdFirstOutsideNaviChecked(boolean isChecked) {
        presenter.setMapHdFirstOutsideNavi(isChecked);
        ToastUtil.show(getContext(), "切换成功，1秒后重启");
        ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
    }

    /**
     * Turning the switch on opens the parameter dialog and stores nothing yet; the flag and the
     * four values are written only when confirm succeeds. Turning it off stores false at once.
     */
    private void onTriggerCalcChecked(boolean isChecked) {
        if (isChecked) {
            showTriggerCalcDialog();
        } else {
            presenter.setTriggerCalcSwitch(isChecked);
        }
    }

    private void onShowObstaclesCornerChecked(boolean isChecked) {
        presenter.setShowObstaclesCorner(isChecked);
    }

    private void onShowBmwAdSimulationChecked(boolean isChecked) {
        presenter.setShowBmwAdSimulation(isChecked);
    }

    /**
     * Enables or disables the request-mode override. The number itself comes from
     * et_overlay_req_mode's watcher.
     */
    private void onOverlayReqModeChecked(boolean isChecked) {
        presenter.setOverlayReqModeDebug(isChecked);
        if (isChecked) {
            ToastUtil.show(getContext(), "overlayReqMode调试开启，下次导航生效！");
        } else {
            ToastUtil.show(getContext(), "overlayReqMode调试关闭，下次导航生效！");
        }
    }

    private void onHdDebugInfoChecked(boolean isChecked) {
        presenter.setHdNaviDebugInfo(isChecked);
    }

    private void onAdDebugInfoChecked(boolean isChecked) {
        presenter.setAdNaviDebugInfo(isChecked);
    }

    /**
     * Like the other rebooting toggles, this stores the lane-level navigation flag and restarts
     * the app one second later, whatever the new state.
     */
    private void onPeopleLaneLevelNaviChecked(boolean isChecked) {
        presenter.setLaneLevelNaviEnabled(isChecked);
        ToastUtil.show(getContext(), "切换成功，1秒后重启");
        ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
    }

    /**
     * The flow-light, arrow-scale and gradual-status switches drive setCameraDebugVisible,
     * setFenceDebugVisible and setMapDebugVisible respectively. initData fills them from
     * isCarLogoDebugShown, isGuideDebugShown and isCruiseDebugShown.
     */
    private void onFlowLightStatusChecked(boolean isChecked) {
        presenter.setCameraDebugVisible(isChecked);
    }

    private void onArrowDisableScaleChecked(boolean isChecked) {
        presenter.setFenceDebugVisible(isChecked);
    }

    private void onGradualStatusChecked(boolean isChecked) {
        presenter.setMapDebugVisible(isChecked);
    }

    /**
     * 更新相同vps文件应用文字状态
     */
    private void updateSameVpsFileText(boolean isSameVpsFile) {
        // The text says whether the VPS file on the sdcard matches the one in the apk: true gives
        // the "same" text and false the "different" text.
        tv_is_same_vps_file.setText(isSameVpsFile ? "sdcard下的vps文件和apk里的相同" : "sdcard下的vps文件和apk里的不相同");
    }

    @Override
    public void onTriggerCalcStateChanged(boolean isSameVpsFile) {
        // This callback's thread is not fixed, so the label update is posted to the UI thread
        // before touching the TextView.
        uiHandler.runOnUiThread(() -> updateSameVpsFileText(isSameVpsFile));
    }


    @Override
    public void enableCityLane(boolean enable) {
        // Forwards straight to mainView. The fragment changes no state of its own here.
        mainView.enableCityLane(enable);
    }

    @Override
    public void enableLaneGradual(boolean enable) {
        mainView.enableLaneGradual(enable);
    }
    @Override
    public void toggleHDNaviDebugView() {
        mainView.toggleHDNaviDebugView();
    }

    /**
     * Runs after the switch has already flipped, so isOpen is the new state. The dialog either
     * keeps that state and reboots, or flips the switch back.
     */
    private void showTranslucentEffectDialog(boolean isOpen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String title = "非当前道路半透明效果开关";
        String ensureTranslucentTitle;
        if (isOpen) {
            ensureTranslucentTitle = "确定要" + "打开";
        } else {
            ensureTranslucentTitle = "确定要" + "关闭";
        }
        // Example: for isOpen true the message reads "确定要打开" followed by this suffix, asking the
        // user to confirm that the app will restart.
        ensureTranslucentTitle += "非当前道路半透明效果吗?  切换后会重启APP";
        builder.setTitle(title);
        builder.setMessage(ensureTranslucentTitle);
        // Confirming hands the new state to onTrafficSwitchConfirmed, which stores it and
        // schedules the reboot.
        builder.setPositiveButton("确定", (dialog, which) -> {
            onTrafficSwitchConfirmed(isOpen, dialog, which);
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sets the switch to !isOpen, which is the state before the user's tap. No setting
                // is written.
                switch_guide_area_trans_sv.setChecked(!isOpen);
            }
        });
        AlertDialog dialog = builder.create();
        // Back key and outside touch cannot close the dialog, so one of the two buttons always
        // runs. Without this, the switch could stay flipped while nothing was stored.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void onTrafficSwitchConfirmed(boolean checked, DialogInterface dialog, int which) {

        // Stores the confirmed state with setRoadDebugVisible, then toasts and reboots after 1000
        // ms, like the other restart toggles.
        presenter.setRoadDebugVisible(checked);
        ToastUtil.show(getContext(), "切换成功，1秒后重启");
        ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
    }

    private void showTriggerCalcDialog() {
        // With no activity there is no dialog. The switch stays on while nothing is stored,
        // because the off path in onTriggerCalcChecked is not reached.
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_trigger_calc, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Closing by back key or outside touch turns the switch off. This is the same reset the
        // cancel button does explicitly.
        dialog.setOnCancelListener(d -> switchview_trigger_calc.setChecked(false));
        // Shown before the fields are filled. The view is already inflated, so the setText calls
        // below still find their EditTexts.
        dialog.show();

        // 显示当前值
        Integer currentNaviOpenDistance = presenter.getTriggerCalcNaviOpenDistance();
        EditText et_navi_open_distance = view.findViewById(R.id.et_navi_open_distance);
        // String.valueOf on an Integer turns a null from the presenter into the text "null".
        // Confirming then fails to parse and shows the range toast.
        et_navi_open_distance.setText(String.valueOf(currentNaviOpenDistance));

        Integer currentNaviOpenLength = presenter.getTriggerCalcNaviOpenLength();
        EditText et_navi_open_length = view.findViewById(R.id.et_navi_open_length);
        et_navi_open_length.setText(String.valueOf(currentNaviOpenLength));

        Integer currentCruiseOpenDistance = presenter.getTriggerCalcCruiseOpenDistance();
        EditText et_cruise_open_distance = view.findViewById(R.id.et_cruise_open_distance);
        et_cruise_open_distance.setText(String.valueOf(currentCruiseOpenDistance));

        Integer currentCruiseOpenLength = presenter.getTriggerCalcCruiseOpenLength();
        EditText et_cruise_open_length = view.findViewById(R.id.et_cruise_open_length);
        et_cruise_open_length.setText(String.valueOf(currentCruiseOpenLength));

        // 确认按钮点击事件
        view.findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.valueOf throws NumberFormatException for empty, non-numeric or
                // beyond-int text such as "" or "3000000000". The catch shows the range toast and
                // leaves the dialog open. A negative number like "-5" parses and is then rejected
                // by isOutOfRange.
                try {
                    // 解析输入值
                    int naviOpenDistance = Integer.valueOf(et_navi_open_distance.getText().toString().trim());
                    int naviOpenLength = Integer.valueOf(et_navi_open_length.getText().toString().trim());
                    int cruiseOpenDistance = Integer.valueOf(et_cruise_open_distance.getText().toString().trim());
                    int cruiseOpenLength = Integer.valueOf(et_cruise_open_length.getText().toString().trim());

                    // 检查值是否在有效范围内 (0-1000000)
                    if (isOutOfRange(naviOpenDistance, naviOpenLength, cruiseOpenDistance, cruiseOpenLength)) {
                        ToastUtil.show(getContext(), "超过取值范围，取值范围：0到1000公里内的整数");
                        return;
                    }

                    // 1. 设置开关为开启状态
                    presenter.setTriggerCalcSwitch(true);
                    // 2. 保存四个数据到presenter
                    presenter.setTriggerCalcValues(naviOpenDistance, naviOpenLength, cruiseOpenDistance, cruiseOpenLength);
                    // dismiss does not call the OnCancelListener set above, so the switch stays on
                    // after a successful confirm.
                    dialog.dismiss();
                } catch (NumberFormatException e) {
                    ToastUtil.show(getContext(), "超过取值范围，取值范围：0到1000公里内的整数");
                }
            }
        });

        // The explicit cancel button turns the switch off before closing, matching the
        // OnCancelListener path.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭开关
                switchview_trigger_calc.setChecked(false);
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns true as soon as any value lies outside 0..1000000, both ends included. A null or
     * empty argument list counts as in range.
     */
    private boolean isOutOfRange(Integer... nums) {
        if (nums == null || nums.length <= 0) {
            return false;
        }
        int low = 0;
        int hight = 1000000;
        // Each Integer is unboxed for the comparison. Stopping at the first failure means later
        // values are not checked once one fails.
        for (Integer num : nums) {
            if (num < low || num > hight) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a custom-layout dialog with nothing written to the presenter. Without an activity it
     * returns at once.
     */
    private void showEnterHdParaSettingDialog() {
        if (getActivity() == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_setting_debug_enter_hd_para_setting, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Cleared after show(), once the dialog's window is set up. Without these two flags the
        // window can take focus and connect to the soft keyboard for its text inputs.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the soft keyboard to be shown when the dialog window gains focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }
}
