/*
 * Settings page for the other options: a ScrollView that inflates its layout into itself and keeps
 * a reference to each row. Switch toggles, row clicks and day/night icon clicks go through three
 * shared listeners. These store the choice in NetworkState, redo route planning, report statistics
 * or pass navigation to a SettingActionListener set by the host. applyTheme re-skins every row and
 * redraws the route-priority and day/night selections from stored state. onAttachedToWindow
 * refreshes the new-version badge and the trace switch on every attach. The dialog shown when
 * tracing is switched on without a trace city is created from the activity given to setActivity.
 */
package com.tencent.wecarnavi.naviui.fragment.setting;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.SdkConfig;
import com.tencent.wecarnavi.navisdk.api.city.CityInfo;
import com.tencent.wecarnavi.navisdk.api.city.CityManager;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanManager;
import com.tencent.wecarnavi.navisdk.api.network.NetworkState;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;
import com.tencent.wecarnavi.navisdk.utils.appupdate.manager.AppUpdateManager;
import com.tencent.wecarnavi.navisdk.widget.ConfirmDialog;
import com.tencent.wecarnavi.navisdk.widget.SwitchView;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.NaviUiConfig;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;

import java.util.HashMap;

public class SettingOtherView extends ScrollView {

    private ImageView aboutIcon;
    private TextView aboutText;
    private ImageView simpleTrafficIcon;
    private TextView simpleTrafficText;
    private ImageView dayModeIcon;
    private ImageView nightModeIcon;
    private ImageView autoModeIcon;
    /**
     * Badge that onAttachedToWindow shows or hides depending on whether AppUpdateManager reports a
     * new version.
     */
    private ImageView newIcon;

    private ImageView feedbackCenterIcon;
    private TextView feedbackCenterText;

    /**
     * The auto-update row is hidden in initView, but its text and switch are still skinned and
     * wired.
     */
    private TextView autoUpdateText;

    private TextView offlineRoutePlanText;
    private TextView onlineRoutePlanText;

    private SwitchView trafficSwitch;
    private SwitchView autoUpdateSwitch;
    private TextView trafficText;

    private SwitchView lightNaviSwitch;
    private TextView lightNaviText;
    private TextView lightNaviTipText;

    /**
     * Its state comes from the trace city on each attach, and it is forced back off when it is
     * turned on with no trace city.
     */
    private SwitchView openTraceSwitch;
    private TextView openTraceText;
    private TextView openTraceTipText;

    private View autoUpdateLayout;
    private View autoUpdateDivider;
    private View styleLayout;
    private View trafficLayout;
    private View routePlanLayout;
    private View aboutLayout;
    private View simpleTrafficLayout;
    private View feedbackLayout;
    private View lightNaviLayout;
    private View feedbackCenterLayout;
    private View openTraceLayout;

    private TextView feedbackText;
    private TextView feedbackTipText;
    private SwitchView feedbackSwitch;
    /**
     * May be null; in that case clicks on the about, simple traffic and feedback center rows do
     * nothing.
     */
    private SettingActionListener tabListener;


    /**
     * Used only as the parent of the trace-city dialog.
     */
    private Activity activity;

    private View rootView;
    private TextView styleTipsText;
    private TextView routePlanText;

    private Context context;

    /**
     * Maps each icon to the stored mode value (auto 2, day 0, night 1) and redraws the icons with
     * that same value, so the pressed icon always matches what was saved.
     */
    private OnClickListener modeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == AppResources.IdRes.n_setting_mode_auto) {
                // 自动模式
                NetworkState.getInstance().setDayNightMode(2);
                updateModeSelection(2);
            } else if (id == AppResources.IdRes.n_setting_mode_day) {
                // 白天模式
                NetworkState.getInstance().setDayNightMode(0);
                updateModeSelection(0);
            } else if (id == AppResources.IdRes.n_setting_mode_night) {
                // 夜晚模式
                NetworkState.getInstance().setDayNightMode(1);
                updateModeSelection(1);
            }
        }
    };

    private OnClickListener rowClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The two route options act as a radio pair: both are redrawn on each click, and event
            // 1161 reports true for offline and false for online.
            if (id == AppResources.IdRes.n_routeplan_and_search_offline_cb) {
                preferOfflineRoute();
                setOptionChecked(offlineRoutePlanText, true);
                setOptionChecked(onlineRoutePlanText, false);
                reportSetting("1161", true);
            } else if (id == AppResources.IdRes.n_routeplan_and_search_online_cb) {
                preferOnlineRoute();
                setOptionChecked(offlineRoutePlanText, false);
                setOptionChecked(onlineRoutePlanText, true);
                reportSetting("1161", false);
            } else if (id == AppResources.IdRes.n_about_layout) {
                if (tabListener != null) {
                    tabListener.onAboutClick();
                }
            } else if (id == AppResources.IdRes.n_simple_traffic_layout) {
                if (tabListener != null) {
                    tabListener.onSimpleTrafficClick();
                }
            } else if (id == AppResources.IdRes.n_user_feedback_center_layout) {
                if (tabListener != null) {
                    tabListener.onFeedbackCenterClick();
                }
            }
        }
    };

    /**
     * Each branch writes straight to NetworkState; only the traffic switch reports statistics
     * (event 1160 with the new state).
     */
    private SwitchView.OnSwitchChangeListener switchChangeListener = new SwitchView.OnSwitchChangeListener() {

        @Override
        public void onSwitchChanged(View view, boolean isOn) {
            int id = view.getId();
            if (id == AppResources.IdRes.n_traffic_switch) {
                NetworkState.getInstance().setTrafficEnabled(isOn);
                reportSetting("1160", isOn);
            } else if (id == AppResources.IdRes.n_autoupdate_switch) {
                // This stores the value even though the row holding this switch is hidden by
                // initView.
                NetworkState.getInstance().setAutoUpdateEnabled(isOn);
            } else if (id == AppResources.IdRes.show_lightnavi_entrance_switch) {
                NetworkState.getInstance().setLightNaviEntranceShown(isOn);
            } else if (id == AppResources.IdRes.open_trace_switch) {
                if (isOn) {
                    // 打开开关时需要选择并设置目标城市
                    CityInfo city = CityManager.getInstance().getTraceCity();
                    // Without a trace city the switch is put back off and the user is asked to
                    // pick a city; tracing is not enabled here, and the switch only shows on again
                    // after a city is set and the view is reattached.
                    if (city == null) {
                        openTraceSwitch.setSwitchStatus(false);
                        ConfirmDialog dialog = ConfirmDialog.create(activity);
                        dialog.setMessageRes(AppResources.StringRes.setting_open_trace_dialog_msg);
                        dialog.setConfirmTextRes(AppResources.StringRes.setting_open_trace_dialog_ok);
                        dialog.setCancelTextRes(AppResources.StringRes.setting_open_trace_dialog_cancel);
                        dialog.listener = new ConfirmDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                CityManager.getInstance();
                                SettingOtherView.this.getContext();
                                CityManager.selectTraceCity();
                            }

                            @Override
                            public void onCancel() {
                            }
                        };
                        dialog.show();
                    } else {
                        // Tracing is stored per city, so it is enabled for the current trace
                        // city's id.
                        NetworkState.getInstance().setTraceEnabled(true, city.cityId);
                    }
                } else {
                    // Turning it off with no trace city stores nothing.
                    CityInfo city = CityManager.getInstance().getTraceCity();
                    if (city != null) {
                        NetworkState.getInstance().setTraceEnabled(false, city.cityId);
                    }
                }
            }
        }
    };

    /**
     * 上报设置项的开关状态
     */
    private static void reportSetting(String eventId, boolean value) {
        // The state is sent as the string "true" or "false" under the key "setting" in the "home"
        // category.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("setting", String.valueOf(value));
        StatisticsManager.getInstance().reportEventWithParams("home", eventId, param);
    }

    /**
     * 路线规划和搜索优先离线
     */
    private static void preferOfflineRoute() {
        // Offline priority stores priority 0 and plan source 2, and like preferOnlineRoute it
        // resets the current plan and then starts a new one.
        NetworkState.getInstance().setRoutePriority(0);
        RoutePlanManager.getInstance().resetRoutePlan();
        NetworkState.getInstance().setRoutePlanSource(2);
        RoutePlanManager.getInstance().refreshRoutePlan();
    }

    /**
     * 路线规划和搜索优先在线
     */
    private static void preferOnlineRoute() {
        // Priority 1 is the value applyTheme reads as online selected; any other stored priority
        // shows offline as selected.
        NetworkState.getInstance().setRoutePriority(1);
        RoutePlanManager.getInstance().resetRoutePlan();
        NetworkState.getInstance().setRoutePlanSource(3);
        RoutePlanManager.getInstance().refreshRoutePlan();
    }

    /**
     * Each constructor runs initView, so the view is fully built whether it is created in code or
     * inflated from XML.
     */
    public SettingOtherView(Context context) {
        super(context);
        initView(context);
    }

    public SettingOtherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SettingOtherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        this.context = context;

        // Passing this as the root attaches the layout to the ScrollView and returns the
        // ScrollView itself, so every lookup below searches this view's own children.
        rootView = LayoutInflater.from(this.context).inflate(AppResources.LayoutRes.n_setting_other_layout, this);

        // 夜间模式
        styleLayout = rootView.findViewById(AppResources.IdRes.n_style_layout);
        styleTipsText = (TextView) rootView.findViewById(AppResources.IdRes.n_style_mode_tips_tv);

        // 实时路况开关
        trafficLayout = rootView.findViewById(AppResources.IdRes.n_traffic_layout);
        trafficText = (TextView) rootView.findViewById(AppResources.IdRes.n_traffic_tv);
        trafficSwitch = (SwitchView) rootView.findViewById(AppResources.IdRes.n_traffic_switch);

        // 隐藏自动升级功能
        autoUpdateLayout = rootView.findViewById(AppResources.IdRes.n_autoupdate_layout);
        // Row and divider are hidden here whatever SdkConfig.autoUpdateSupported says; nothing in
        // this class makes them visible again.
        autoUpdateLayout.setVisibility(GONE);
        autoUpdateDivider = rootView.findViewById(AppResources.IdRes.n_autoupdate_divider);
        autoUpdateDivider.setVisibility(GONE);
        autoUpdateText = (TextView) rootView.findViewById(AppResources.IdRes.n_autoupdate_tv);
        autoUpdateSwitch = (SwitchView) rootView.findViewById(AppResources.IdRes.n_autoupdate_switch);

        // 路线规划和搜索
        routePlanLayout = rootView.findViewById(AppResources.IdRes.n_routeplan_and_search_layout);
        // 路线规划和搜索
        routePlanText = (TextView) rootView.findViewById(AppResources.IdRes.n_routeplan_and_search_tv);
        offlineRoutePlanText = (TextView) rootView.findViewById(AppResources.IdRes.n_routeplan_and_search_offline_cb);
        onlineRoutePlanText = (TextView) rootView.findViewById(AppResources.IdRes.n_routeplan_and_search_online_cb);

        aboutText = (TextView) rootView.findViewById(AppResources.IdRes.n_about_tv);
        aboutLayout = rootView.findViewById(AppResources.IdRes.n_about_layout);
        aboutIcon = (ImageView) rootView.findViewById(AppResources.IdRes.n_setting_about_right_icon);

        simpleTrafficText = (TextView) rootView.findViewById(AppResources.IdRes.n_simple_traffic_tv);
        simpleTrafficLayout = rootView.findViewById(AppResources.IdRes.n_simple_traffic_layout);
        simpleTrafficIcon = (ImageView) rootView.findViewById(AppResources.IdRes.n_setting_simple_traffic_right_icon);

        /*风格切换相关*/
        dayModeIcon = (ImageView) rootView.findViewById(AppResources.IdRes.n_setting_mode_day);
        nightModeIcon = (ImageView) rootView.findViewById(AppResources.IdRes.n_setting_mode_night);
        autoModeIcon = (ImageView) rootView.findViewById(AppResources.IdRes.n_setting_mode_auto);
        newIcon = (ImageView) rootView.findViewById(AppResources.IdRes.n_icon_new);

        lightNaviLayout = rootView.findViewById(AppResources.IdRes.auto_lightnavi_layout);
        lightNaviText = (TextView) rootView.findViewById(AppResources.IdRes.auto_lightnavi_tv);
        lightNaviTipText = (TextView) rootView.findViewById(AppResources.IdRes.auto_lightnavi_tip_tv);
        lightNaviSwitch = (SwitchView) rootView.findViewById(AppResources.IdRes.show_lightnavi_entrance_switch);

        // 用户反馈
        feedbackLayout = rootView.findViewById(AppResources.IdRes.n_feedback_layout);

        feedbackSwitch = (SwitchView) rootView.findViewById(AppResources.IdRes.n_feedback_switch);
        feedbackText = (TextView) rootView.findViewById(AppResources.IdRes.n_feedback_text);
        feedbackTipText = (TextView) rootView.findViewById(AppResources.IdRes.n_setting_other_feedback_tip_tv);

        // 用户中心
        feedbackCenterLayout = rootView.findViewById(AppResources.IdRes.n_user_feedback_center_layout);
        feedbackCenterText = (TextView) rootView.findViewById(AppResources.IdRes.n_user_feedback_center_tv);
        feedbackCenterIcon = (ImageView) rootView.findViewById(AppResources.IdRes.n_user_feedback_right_icon);

        openTraceLayout = rootView.findViewById(AppResources.IdRes.open_trace_layout);
        // Trace views are looked up inside their own row layout, not from the root.
        openTraceTipText = (TextView) openTraceLayout.findViewById(AppResources.IdRes.open_trace_tip_tv);
        openTraceText = (TextView) openTraceLayout.findViewById(AppResources.IdRes.open_trace_tv);
        openTraceSwitch = (SwitchView) openTraceLayout.findViewById(AppResources.IdRes.open_trace_switch);

        // applyTheme uses every reference found above without null checks, so it must run after
        // all lookups.
        applyTheme();
        //==============================UI点击事件=================================

        trafficSwitch.setSwitchStatus(NetworkState.getInstance().isTrafficEnabled());
        lightNaviSwitch.setSwitchStatus(NetworkState.getInstance().isLightNaviEntranceShown());
        trafficSwitch.setOnSwitchChangeListener(switchChangeListener);

        // 新增自动升级开关监听
        autoUpdateSwitch.setOnSwitchChangeListener(switchChangeListener);
        lightNaviSwitch.setOnSwitchChangeListener(switchChangeListener);

        // 关于
        aboutLayout.setOnClickListener(rowClickListener);
        simpleTrafficLayout.setOnClickListener(rowClickListener);

        // 用户中心
        feedbackCenterLayout.setOnClickListener(rowClickListener);

        onlineRoutePlanText.setOnClickListener(rowClickListener);
        offlineRoutePlanText.setOnClickListener(rowClickListener);

        // 自动升级
        if (SdkConfig.autoUpdateSupported) {
            // When supported, only the switch state is loaded; the row stays hidden from the
            // earlier setVisibility calls.
            autoUpdateSwitch.setSwitchStatus(NetworkState.getInstance().isAutoUpdateEnabled());
        } else {
            autoUpdateLayout.setVisibility(GONE);
            autoUpdateDivider.setVisibility(GONE);
        }

        autoModeIcon.setOnClickListener(modeClickListener);
        dayModeIcon.setOnClickListener(modeClickListener);
        nightModeIcon.setOnClickListener(modeClickListener);

        // The feedback row's visibility follows NaviUiConfig.showFeedback; its switch gets a
        // listener only through setOnFeedbackSwitchChangeListener.
        if (NaviUiConfig.showFeedback) {
            feedbackLayout.setVisibility(VISIBLE);
        } else {
            feedbackLayout.setVisibility(GONE);
        }

        feedbackSwitch.setSwitchStatus(NetworkState.getInstance().isFeedbackEnabled());

        // The trace switch state is not loaded here; onAttachedToWindow sets it on each attach.
        openTraceSwitch.setOnSwitchChangeListener(switchChangeListener);
    }

    /**
     * Must be set before the trace switch is turned on without a trace city, because that dialog
     * is created from this activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 动态切换皮肤的响应方法
     */
    public void applyTheme() {
        ThemeUtils.setSkin(styleLayout, AppResources.DrawableRes.n_common_list_item_selector);
        ThemeUtils.setSkin(styleTipsText, AppResources.ColorRes.n_common_main_text_color);
        ThemeUtils.setSkin(trafficLayout, AppResources.DrawableRes.n_common_list_item_selector);
        ThemeUtils.setSkin(trafficText, AppResources.ColorRes.common_text_main_color);
        ThemeUtils.setSkin(autoUpdateLayout, AppResources.DrawableRes.n_common_list_item_selector);

        ThemeUtils.setSkin(feedbackLayout, AppResources.DrawableRes.n_common_list_item_selector);

        ThemeUtils.setSkin(autoUpdateText, AppResources.ColorRes.common_text_main_color);

        ThemeUtils.setSkin(offlineRoutePlanText, AppResources.ColorRes.common_text_main_color);
        ThemeUtils.setSkin(onlineRoutePlanText, AppResources.ColorRes.common_text_main_color);

        ThemeUtils.setSkin(styleTipsText, AppResources.ColorRes.common_text_main_color);
        ThemeUtils.setSkin(trafficText, AppResources.ColorRes.common_text_main_color);
        ThemeUtils.setSkin(autoUpdateText, AppResources.ColorRes.common_text_main_color);

        ThemeUtils.setSkin(routePlanLayout, AppResources.DrawableRes.n_common_list_item_selector);
        ThemeUtils.setSkin(routePlanText, AppResources.ColorRes.common_text_main_color);

        ThemeUtils.setSkin(aboutLayout, AppResources.DrawableRes.n_common_list_item_selector);
        ThemeUtils.setSkin(aboutText, AppResources.ColorRes.common_text_main_color);
        ThemeUtils.setSkin(aboutIcon, AppResources.DrawableRes.n_setting_icon_jump);

        ThemeUtils.setSkin(simpleTrafficLayout, AppResources.DrawableRes.n_common_list_item_selector);

        ThemeUtils.setSkin(simpleTrafficText, AppResources.ColorRes.common_text_main_color);
        ThemeUtils.setSkin(simpleTrafficIcon, AppResources.DrawableRes.n_setting_icon_jump);

        ThemeUtils.setSkin(feedbackText, AppResources.ColorRes.common_text_main_color);
        ThemeUtils.setSkin(feedbackTipText, AppResources.ColorRes.n_common_sub_text_color);

        ThemeUtils.setSkin(lightNaviText, AppResources.ColorRes.common_text_main_color);
        ThemeUtils.setSkin(lightNaviTipText, AppResources.ColorRes.n_common_sub_text_color);
        ThemeUtils.setSkin(lightNaviLayout, AppResources.DrawableRes.n_common_list_item_selector);

        //用户中心
        ThemeUtils.setSkin(feedbackCenterLayout, AppResources.DrawableRes.n_common_list_item_selector);
        ThemeUtils.setSkin(feedbackCenterIcon, AppResources.DrawableRes.n_setting_icon_jump);
        ThemeUtils.setSkin(feedbackCenterText, AppResources.ColorRes.common_text_main_color);

        ThemeUtils.setSkin(openTraceTipText, AppResources.ColorRes.common_text_sub_color);
        ThemeUtils.setSkin(openTraceText, AppResources.ColorRes.common_text_main_color);
        ThemeUtils.setSkin(openTraceLayout, AppResources.DrawableRes.n_common_list_item_selector);

        // 优先离线 优先在线切换
        if (NetworkState.getInstance().getRoutePriority() == 1) {
            setOptionChecked(offlineRoutePlanText, false);
            setOptionChecked(onlineRoutePlanText, true);
        } else {
            setOptionChecked(offlineRoutePlanText, true);
            setOptionChecked(onlineRoutePlanText, false);
        }
        // Values other than 0, 1 and 2 leave the three icons as they were.
        updateModeSelection(NetworkState.getInstance().getDayNightMode());

        // 恢复为默认状态
        trafficSwitch.restoreStatus();
        autoUpdateSwitch.restoreStatus();
        feedbackSwitch.restoreStatus();
        lightNaviSwitch.restoreStatus();
        openTraceSwitch.restoreStatus();
    }

    /**
     * Replaces any earlier listener on the feedback switch; initView attaches none, so the host
     * supplies the only one.
     */
    public void setOnFeedbackSwitchChangeListener(SwitchView.OnSwitchChangeListener listener) {
        if (feedbackSwitch != null) {
            feedbackSwitch.setOnSwitchChangeListener(listener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rechecked on every attach, so the badge follows update checks made while the view was
        // detached.
        if (AppUpdateManager.getInstance().hasNewVersion()) {
            newIcon.setVisibility(VISIBLE);
        } else {
            newIcon.setVisibility(GONE);
        }

        CityInfo city = CityManager.getInstance().getTraceCity();
        // The switch shows on only when a trace city exists and tracing is enabled for that city's
        // id; the tip text is chosen along with it.
        if (city != null && NetworkState.getInstance().isTraceEnabled(city.cityId)) {
            openTraceSwitch.setSwitchStatus(true);
            openTraceTipText.setText(AppResources.StringRes.setting_open_trace_tip);
        } else {
            openTraceSwitch.setSwitchStatus(false);
            openTraceTipText.setText(AppResources.StringRes.setting_open_trace_tip_2);
        }
    }

    /**
     * 根据初始化状态显示Check
     * 
     */
    private static void setOptionChecked(TextView button, boolean checked) {
        // The cast to View selects the overload that sets the checkbox drawable, and the uncast
        // call sets the text color, so a checked option changes both its background and its text.
        if (checked) {
            ThemeUtils.setSkin((View) button, AppResources.DrawableRes.n_setting_checkbox_focus);
            ThemeUtils.setSkin(button, AppResources.ColorRes.n_setting_item_checked_text_color);
        } else {
            ThemeUtils.setSkin((View) button, AppResources.DrawableRes.n_setting_checkbox_normal);
            ThemeUtils.setSkin(button, AppResources.ColorRes.common_text_main_color);
        }
    }

    /**
     * The chosen mode's icon gets its pressed drawable and the other two get normal selectors.
     * Example: 1 shows night pressed, with auto and day as selectors.
     */
    private void updateModeSelection(int autoType) {
        switch (autoType) {
            case 2:
                ThemeUtils.setSkin(autoModeIcon, AppResources.DrawableRes.n_setting_mode_auto_press);
                ThemeUtils.setSkin(dayModeIcon, AppResources.DrawableRes.n_setting_mode_day_selector);
                ThemeUtils.setSkin(nightModeIcon, AppResources.DrawableRes.n_setting_mode_night_selector);
                break;

            case 1:
                ThemeUtils.setSkin(autoModeIcon, AppResources.DrawableRes.n_setting_mode_auto_selector);
                ThemeUtils.setSkin(dayModeIcon, AppResources.DrawableRes.n_setting_mode_day_selector);
                ThemeUtils.setSkin(nightModeIcon, AppResources.DrawableRes.n_setting_mode_night_press_night);
                break;

            case 0:
                ThemeUtils.setSkin(autoModeIcon, AppResources.DrawableRes.n_setting_mode_auto_selector);
                ThemeUtils.setSkin(dayModeIcon, AppResources.DrawableRes.n_setting_mode_day_press);
                ThemeUtils.setSkin(nightModeIcon, AppResources.DrawableRes.n_setting_mode_night_selector);
                break;

            default:
                break;
        }
    }

    /**
     * Set by the host to handle the about, simple traffic and feedback center row clicks.
     */
    public void setTabListener(SettingActionListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * Implemented by the host; rowClickListener calls one method per navigation row and does
     * nothing when no listener is set.
     */
    public interface SettingActionListener {
        /** 关于 */
        void onAboutClick();

        /** 简洁路况列表 */
        void onSimpleTrafficClick();

        /** 用户中心 */
        void onFeedbackCenterClick();
    }
}
