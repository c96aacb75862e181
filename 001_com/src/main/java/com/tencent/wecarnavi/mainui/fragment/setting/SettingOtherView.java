/*
 * Builds the "other settings" screen as a scrolling panel. The panel inflates its layout into
 * itself and themes every row. It reads the stored navigation settings to set the initial state of
 * each switch and button, and writes each user change straight back through NaviSdk. Construction
 * runs three steps in a fixed order: views are looked up first, then themed, then bound to
 * listeners, because the later steps use the fields the lookup fills. The car plate comes from
 * stored settings and from an asynchronous CarPlateSyncManager reply, which is passed through a
 * Handler message before the view is updated. Network state and the trace switch are refreshed on
 * each attach to a window.
 */
package com.tencent.wecarnavi.mainui.fragment.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.about.AboutManager;
import com.tencent.wecarnavi.mainui.util.CallbackHandler;
import com.tencent.wecarnavi.navisdk.NaviConfig;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.car.CarInfo;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanOption;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.button.SwitchView;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.ConfirmDialog;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.RoutePreferenceView;
import com.tencent.wecarnavi.navisdk.fastui.common.notification.NotifyDialog;
import com.tencent.wecarnavi.navisdk.utils.common.CarPlateSyncManager;
import com.tencent.wecarnavi.navisdk.utils.common.NaviLog;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkMonitor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 设置-其他设置.
 */
public class SettingOtherView extends ScrollView implements Handler.Callback, CarPlateSyncManager.OnCarPlateListener {


    private static final String TAG = "SettingOtherView";
    /**
     * The only message code handleMessage acts on; any other code is logged and ignored.
     */
    private static final int MSG_REFRESH_CAR_PLATE = 1;

    private View rootView;
    private Activity activity;


    private TextView networkTips;

    /**
     * The plate is null until setCarPlate first runs, and afterwards is never null. An empty
     * string means no plate is stored, which hides the delete button and blocks the delete dialog.
     */
    private String carPlate;    // 车牌号
    private TextView carPlateTv;
    private TextView carPlateDescTv;
    private TextView carPlateRegisterTv;
    private TextView carPlateDeleteTv;

    private TextView styleModeTipsTv;
    private TextView modeDayTv;
    private TextView modeNightTv;
    private TextView modeAutoTv;

    private View autoUpdateLayout;

    private TextView routePlanSearchTv;
    private TextView routePlanOfflineCb;
    private TextView routePlanOnlineCb;

    private RoutePreferenceView routePreferenceTable;
    private TextView routePreferenceTv;
    private TextView aboutTv;
    private View aboutLayout;
    private ImageView newIcon;
    private ImageView aboutIcon;

    private ImageView limitIcon;

    private TextView fuelTipTv;
    private SwitchView fuelTipSwitch;

    private SwitchView lightnaviSwitch;
    private SwitchView openTraceSwitch;
    private TextView autoLightnaviTv;
    private TextView autoLightnaviTipTv;
    private View autoLightnaviLayout;
    private View openTraceLayout;
    private TextView openTraceTv;
    private TextView openTraceTipTv;
    private TextView limitTv;
    private View limitLayout;

    private View autoUpdateDivider;
    private View carPlateDivider;
    private View divider1;
    private View divider2;
    private View divider3;
    private View divider4;
    private View divider5;
    private View divider6;
    private View divider7;
    private View divider8;

    /**
     * Receives the MSG_REFRESH_CAR_PLATE messages posted by onReceive and hands them back to this
     * view's handleMessage.
     */
    Handler handler = new CallbackHandler(this);

    NetworkMonitor.OnNetworkChangeListener networkListener = new NetworkMonitor.OnNetworkChangeListener() {
        @Override
        public void onNetworkChange(boolean connected, int networkType) {
            // A null check lets a network change that arrives before findViews has filled the
            // field pass silently. The banner is shown only while offline.
            if (networkTips != null) {
                if (connected) {
                    networkTips.setVisibility(GONE);
                } else {
                    networkTips.setVisibility(VISIBLE);
                }
            }
        }
    };

    /**
     * Kept from construction so that findViews can inflate the layout with it.
     */
    private Context context;

    /**
     * 模式按钮点击时的处理
     */

    private OnClickListener modeClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Auto stores 2, day stores 0 and night stores 1. The same value is passed to
            // updateModeSelection, so the buttons are highlighted at once without reading the
            // setting back.
            if (id == R.id.n_setting_mode_auto) {
                NaviSdk.getSettings().setDayNightMode(2);
                updateModeSelection(2);

            } else if (id == R.id.n_setting_mode_day) {
                NaviSdk.getSettings().setDayNightMode(0);
                updateModeSelection(0);

            } else if (id == R.id.n_setting_mode_night) {
                NaviSdk.getSettings().setDayNightMode(1);
                updateModeSelection(1);
            }
        }
    };

    /**
     * 点击条目的处理
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Only the switch to offline asks for confirmation. The switch to online further down
            // runs at once.
            if (id == R.id.n_routeplan_and_search_offline_cb) {

                // 切换到离线路线规划引擎前需提示用户
                ConfirmDialog dlg = ConfirmDialog.create(activity);

                dlg.setMessage(FastUiUtils.getString(R.string.setting_search_offline_first_tip));
                dlg.setPositiveText(R.string.n_text_sure).setNegativeText(R.string.n_text_cancel).setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onPositiveClick(View view) {
                        // On confirm, options 4 and 32 are unchecked before the engine switch. The
                        // preference table is then reset and redrawn so it no longer shows those
                        // options. updateRoutePlanSelection then reads the new mode (2), so the
                        // offline button ends up selected.
                        clearRouteOption4();
                        clearRouteOption32();
                        applyOfflineRoutePlan();
                        if (routePreferenceTable != null) {
                            routePreferenceTable.resetPreference();
                            routePreferenceTable.refreshView();
                        }

                        // 刷新视图
                        updateRoutePlanSelection();

                        // 上报统计数据
                        reportSettingClick("1161", true);
                    }

                    @Override
                    public void onNegativeClick(View view) {
                    }
                });
                dlg.show();
            } else if (id == R.id.n_routeplan_and_search_online_cb) {
                // The mode is applied first so that updateRoutePlanSelection reads 3 and selects
                // the online button. The statistics report carries "false" where the offline path
                // carries "true".
                applyOnlineRoutePlan();
                updateRoutePlanSelection(); // 刷新视图

                // 上报统计数据
                reportSettingClick("1161", false);

            } else if (id == R.id.n_about_layout) {
                if (tabListener != null) {
                    tabListener.onAboutClick();
                }

            } else if (id == R.id.my_car_plate_register) {
                if (tabListener != null) {
                    // The bundle carries only action_type 2 to the host, and the host decides what
                    // to open.
                    Bundle data = new Bundle();
                    data.putInt("action_type", 2);
                    tabListener.onCarPlateAction(data);
                }

            } else if (id == R.id.my_car_plate_delete) {
                // With no stored plate the delete button is INVISIBLE, and this check also stops
                // the warning dialog from opening on a click.
                if (!TextUtils.isEmpty(carPlate)) {
                    Log.i(TAG, "删除");
                    NotifyDialog.show(10,
                            FastUiUtils.getString(R.string.setting_limit_delete_car_plate_warn),
                            null,
                            FastUiUtils.getString(R.string.setting_limit_delete_confirm),
                            FastUiUtils.getString(R.string.setting_limit_delete_cancel),
                            carPlateDeleteListener);
                }
            } else if (id == R.id.n_limit_layout) {
                if (tabListener != null) {
                    tabListener.onLimitClick(null);
                }

            }
        }
    };

    /**
     * On confirm this sends action_type 1 to the host, compared with 2 from the register button.
     */
    NotifyDialog.OnDialogListener carPlateEditListener = new NotifyDialog.OnDialogListener() {
        @Override
        public void onPositiveClick(View mPositive) {
            if (tabListener != null) {
                Bundle data = new Bundle();
                data.putInt("action_type", 1);
                tabListener.onCarPlateAction(data);
            }
        }

        @Override
        public void onNegativeClick(View mNegative) {
            // 点击"取消"
        }

        @Override
        public void onDismiss() {

        }
    };

    NotifyDialog.OnDialogListener carPlateDeleteListener = new NotifyDialog.OnDialogListener() {
        @Override
        public void onPositiveClick(View mPositive) {
            // The stored plate is erased first. setCarPlate("") then switches the row to its "add"
            // state, and preference item 32 is disabled in the table.
            NaviSdk.getSettings().saveCarPlate("", true);
            setCarPlate("");
            setItemEnabled(32, false);
        }

        @Override
        public void onNegativeClick(View mNegative) {
            // 点击"取消"
        }

        @Override
        public void onDismiss() {

        }
    };

    private SwitchView.OnSwitchChangeListener switchListener = new SwitchView.OnSwitchChangeListener() {
        @Override
        public void onSwitchChange(View view, boolean isChecked) {
            int id = view.getId();
            // Each switch writes its new state directly to NaviSdk settings. The trace switch is
            // the only one that depends on other state.
            if (id == R.id.n_autoupdate_switch) {
                // 自动更新
                NaviSdk.getSettings().setAutoUpdate(isChecked);

            } else if (id == R.id.show_fuel_tip_switch) {
                // 加油提示
                NaviSdk.getSettings().setShowFuelTip(isChecked);

            } else if (id == R.id.show_lightnavi_entrance_switch) {
                // 轻导航入口开关
                NaviSdk.getSettings().setShowLightNaviEntrance(isChecked);

            } else if (id == R.id.open_trace_switch) {
                // 记录轨迹
                if (isChecked) {
                    // 首先获取当前车辆
                    CarInfo carlpate = NaviSdk.getCarManager().getCurrentCar();
                    // Trace recording is stored per car id, so it cannot be turned on without a
                    // current car. In that case the switch is pushed back off, and a dialog offers
                    // to open the car page tagged with FRAG_FROM = "SettingOpenTrace".
                    if (carlpate == null) {
                        //未输入车牌号
                        openTraceSwitch.setSwitchStatus(false);
                        ConfirmDialog dlg = ConfirmDialog.create(activity);
                        dlg.setMessageRes(R.string.setting_open_trace_dialog_msg);
                        dlg.setPositiveText(R.string.setting_open_trace_dialog_ok);
                        dlg.setNegativeText(R.string.setting_open_trace_dialog_cancel);

                        dlg.setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                            @Override
                            public void onPositiveClick(View view) {
                                Bundle data = new Bundle();
                                data.putString("FRAG_FROM", "SettingOpenTrace");
                                NaviSdk.getCarManager().openCarPage(data);
                            }

                            @Override
                            public void onNegativeClick(View view) {
                            }
                        });
                        dlg.show();
                    } else {
                        //已输入车牌号
                        NaviSdk.getSettings().setTraceEnabled(true, carlpate.getId());
                    }
                } else {
                    // Turning the switch off with no current car writes nothing, because there is
                    // no id to store it under.
                    CarInfo carlpate = NaviSdk.getCarManager().getCurrentCar();
                    if (carlpate != null) {
                        NaviSdk.getSettings().setTraceEnabled(false, carlpate.getId());
                    }
                }
            }
        }
    };

    /**
     * Set by the host through setTabListener. Every use is null-checked, so clicks that need it do
     * nothing until it is set.
     */
    private TabListener tabListener;

    /**
     * All three constructors finish with init, so the layout is inflated and bound however the
     * view is created.
     */
    public SettingOtherView(Context context) {
        super(context);
        init(context);
    }

    public SettingOtherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingOtherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化.
     *
     * @param context 环境.
     */
    private void init(Context context) {
        // The context must be stored before findViews, because findViews inflates the layout with
        // it.
        this.context = context;
        findViews();
        refreshTheme();
        setListeners();
        // This sets the banner's starting state once. Later changes arrive only while the view is
        // attached, through networkListener.
        if (NetworkMonitor.isConnected()) {
            networkTips.setVisibility(GONE);
        } else {
            networkTips.setVisibility(VISIBLE);
        }
    }

    /**
     * Dialogs for the offline route switch and the trace switch are created from this activity, so
     * the host should set it before those controls are used.
     */
    public void setActivity(Activity mActivity) {
        activity = mActivity;
    }

    /**
     * 查找View
     */
    private void findViews() {
        // Passing this as the parent attaches the layout to this ScrollView, so rootView is this
        // view and every lookup below searches its new children.
        rootView = LayoutInflater.from(context).inflate(R.layout.cf, this);

        networkTips = (TextView) rootView.findViewById(R.id.n_setting_network_tips);
        carPlateDescTv = (TextView) rootView.findViewById(R.id.my_car_plate_desc_tv);
        carPlateTv = (TextView) rootView.findViewById(R.id.my_car_plate_tv);
        carPlateRegisterTv = (TextView) rootView.findViewById(R.id.my_car_plate_register);
        carPlateDeleteTv = (TextView) rootView.findViewById(R.id.my_car_plate_delete);
        carPlateDivider = rootView.findViewById(R.id.my_car_plate_divider);
        styleModeTipsTv = (TextView) rootView.findViewById(R.id.n_style_mode_tips_tv);
        autoUpdateLayout = rootView.findViewById(R.id.n_autoupdate_layout);
        // The auto-update row and its divider are hidden here in every case. The supportAutoUpdate
        // check in setListeners can only hide them again.
        autoUpdateLayout.setVisibility(View.GONE);
        autoUpdateDivider = rootView.findViewById(R.id.n_autoupdate_divider);
        autoUpdateDivider.setVisibility(View.GONE);
        routePlanSearchTv = (TextView) rootView.findViewById(R.id.n_routeplan_and_search_tv);
        routePlanOfflineCb = (TextView) rootView.findViewById(R.id.n_routeplan_and_search_offline_cb);
        routePlanOnlineCb = (TextView) rootView.findViewById(R.id.n_routeplan_and_search_online_cb);
        aboutTv = (TextView) rootView.findViewById(R.id.n_about_tv);
        aboutLayout = rootView.findViewById(R.id.n_about_layout);
        aboutIcon = (ImageView) rootView.findViewById(R.id.n_setting_about_right_icon);
        modeDayTv = (TextView) rootView.findViewById(R.id.n_setting_mode_day);
        modeNightTv = (TextView) rootView.findViewById(R.id.n_setting_mode_night);
        modeAutoTv = (TextView) rootView.findViewById(R.id.n_setting_mode_auto);
        newIcon = (ImageView) rootView.findViewById(R.id.n_icon_new);

        fuelTipTv = (TextView) rootView.findViewById(R.id.show_fuel_tip_tv);
        fuelTipSwitch = (SwitchView) rootView.findViewById(R.id.show_fuel_tip_switch);

        autoLightnaviLayout = rootView.findViewById(R.id.auto_lightnavi_layout);
        autoLightnaviTv = (TextView) rootView.findViewById(R.id.auto_lightnavi_tv);
        autoLightnaviTipTv = (TextView) rootView.findViewById(R.id.auto_lightnavi_tip_tv);
        lightnaviSwitch = (SwitchView) rootView.findViewById(R.id.show_lightnavi_entrance_switch);


        openTraceLayout = rootView.findViewById(R.id.open_trace_layout);
        // These three are looked up inside openTraceLayout rather than rootView, so they must be
        // children of that row.
        openTraceTipTv = (TextView) openTraceLayout.findViewById(R.id.open_trace_tip_tv);
        openTraceTv = (TextView) openTraceLayout.findViewById(R.id.open_trace_tv);
        openTraceSwitch = (SwitchView) openTraceLayout.findViewById(R.id.open_trace_switch);

        routePreferenceTable = (RoutePreferenceView) rootView.findViewById(R.id.n_route_preference_table);
        routePreferenceTv = (TextView) rootView.findViewById(R.id.n_route_preference_tv);

        divider1 = rootView.findViewById(R.id.divider1);
        divider2 = rootView.findViewById(R.id.divider2);
        divider3 = rootView.findViewById(R.id.divider3);
        divider4 = rootView.findViewById(R.id.divider4);
        divider5 = rootView.findViewById(R.id.divider5);
        divider6 = rootView.findViewById(R.id.divider6);
        divider7 = rootView.findViewById(R.id.divider7);
        divider8 = rootView.findViewById(R.id.divider8);

        limitTv = (TextView) rootView.findViewById(R.id.n_limit_tv);
        limitLayout = rootView.findViewById(R.id.n_limit_layout);
        limitIcon = (ImageView) rootView.findViewById(R.id.n_setting_limit_right_icon);
    }

    /**
     * 刷新主题.
     */
    public void refreshTheme() {
        // Every row is recoloured through FastUiUtils, so calling this again after a theme change
        // repaints the whole panel.
        FastUiUtils.setTextColor(routePreferenceTv, R.color.sdk_setting_text_color_main);
        routePreferenceTable.refreshTheme();

        FastUiUtils.setTextColor(networkTips, R.color.sdk_setting_tip_text);
        FastUiUtils.setBackgroundColor(networkTips, R.color.sdk_setting_tip_bg);

        FastUiUtils.setTextColor(routePlanSearchTv, R.color.sdk_setting_text_color_main);
        FastUiUtils.setTextColorSelector(routePlanOfflineCb, R.drawable.sdk_common_button_text_color_selector);
        FastUiUtils.setTextColorSelector(routePlanOnlineCb, R.drawable.sdk_common_button_text_color_selector);

        FastUiUtils.setBackgroundDrawable(routePlanOfflineCb, R.drawable.sdk_common_button_bg_selector);
        FastUiUtils.setBackgroundDrawable(routePlanOnlineCb, R.drawable.sdk_common_button_bg_selector);

        // Selection state is reapplied here from stored settings, so the selectors show the
        // current route engine and day/night mode after the panel is repainted.
        updateRoutePlanSelection();

        FastUiUtils.setTextColor(styleModeTipsTv, R.color.sdk_setting_text_color_main);
        FastUiUtils.setTextColorSelector(modeAutoTv, R.drawable.sdk_common_button_text_color_selector);
        FastUiUtils.setTextColorSelector(modeDayTv, R.drawable.sdk_common_button_text_color_selector);
        FastUiUtils.setTextColorSelector(modeNightTv, R.drawable.sdk_common_button_text_color_selector);

        FastUiUtils.setBackgroundDrawable(modeAutoTv, R.drawable.sdk_common_button_bg_selector);
        FastUiUtils.setBackgroundDrawable(modeDayTv, R.drawable.sdk_common_button_bg_selector);
        FastUiUtils.setBackgroundDrawable(modeNightTv, R.drawable.sdk_common_button_bg_selector);
        // Values outside 0 to 2 fall to the default branch and leave all three mode buttons as
        // they were.
        updateModeSelection(NaviSdk.getSettings().getDayNightMode());

        FastUiUtils.setTextColor(fuelTipTv, R.color.sdk_setting_text_color_main);
        fuelTipSwitch.refreshTheme();
        FastUiUtils.setTextColor(autoLightnaviTv, R.color.sdk_setting_text_color_main);
        FastUiUtils.setTextColor(autoLightnaviTipTv, R.color.sdk_setting_text_color_sub);
        lightnaviSwitch.refreshTheme();
        FastUiUtils.setTextColor(openTraceTv, R.color.sdk_setting_text_color_main);
        FastUiUtils.setTextColor(openTraceTipTv, R.color.sdk_setting_text_color_sub);
        openTraceSwitch.refreshTheme();

        FastUiUtils.setBackgroundDrawable(aboutLayout, R.drawable.n_common_list_item_selector);
        FastUiUtils.setTextColor(aboutTv, R.color.sdk_setting_text_color_main);
        FastUiUtils.setImageDrawable(newIcon, R.drawable.sdk_pushpoi_ic_new);
        FastUiUtils.setImageDrawable(aboutIcon, R.drawable.n_setting_icon_jump);

        FastUiUtils.setBackgroundColor(divider1, R.color.n_common_list_item_divider_color);
        FastUiUtils.setBackgroundColor(divider2, R.color.n_common_list_item_divider_color);
        FastUiUtils.setBackgroundColor(divider3, R.color.n_common_list_item_divider_color);
        FastUiUtils.setBackgroundColor(divider4, R.color.n_common_list_item_divider_color);
        FastUiUtils.setBackgroundColor(divider5, R.color.n_common_list_item_divider_color);
        FastUiUtils.setBackgroundColor(divider6, R.color.n_common_list_item_divider_color);
        FastUiUtils.setBackgroundColor(divider7, R.color.n_common_list_item_divider_color);
        FastUiUtils.setBackgroundColor(divider8, R.color.n_common_list_item_divider_color);

        FastUiUtils.setBackgroundColor(autoUpdateDivider, R.color.n_common_list_item_divider_color);
        FastUiUtils.setBackgroundColor(carPlateDivider, R.color.n_common_list_item_divider_color);

        FastUiUtils.setTextColor(carPlateTv, R.color.sdk_setting_text_color_main);
        FastUiUtils.setTextColor(carPlateDescTv, R.color.sdk_setting_text_color_sub);

        FastUiUtils.setTextColorSelector(carPlateRegisterTv, R.drawable.sdk_common_button_text_color_selector);
        FastUiUtils.setTextColorSelector(carPlateDeleteTv, R.drawable.sdk_common_button_text_color_selector);
        FastUiUtils.setBackgroundDrawable(carPlateRegisterTv, R.drawable.sdk_common_button_bg_selector);
        FastUiUtils.setBackgroundDrawable(carPlateDeleteTv, R.drawable.sdk_common_button_bg_selector);

        FastUiUtils.setBackgroundDrawable(limitLayout, R.drawable.n_common_list_item_selector);
        FastUiUtils.setTextColor(limitTv, R.color.sdk_setting_text_color_main);
        FastUiUtils.setImageDrawable(limitIcon, R.drawable.n_setting_icon_jump);
    }

    /**
     * 设置按钮监听.
     */
    public void setListeners() {
        // The stored plate is loaded only while the field is still null, so a call after onReceive
        // has set a plate does not overwrite it. The sync request then asks for a plate
        // asynchronously, and the reply arrives in onReceive.
        if (carPlate == null) {
            setCarPlate(NaviSdk.getSettings().getCarPlate());
        }

        CarPlateSyncManager.getInstance().requestCarPlate(this);

        carPlateRegisterTv.setOnClickListener(itemClickListener);
        carPlateDeleteTv.setOnClickListener(itemClickListener);

        // Each switch is set from stored settings before its listener is attached. The trace
        // switch gets only a listener here, and its state is set in onAttachedToWindow.
        fuelTipSwitch.setSwitchStatus(NaviSdk.getSettings().isShowFuelTip());
        fuelTipSwitch.setOnSwitchChangeListener(switchListener);

        lightnaviSwitch.setSwitchStatus(NaviSdk.getSettings().isShowLightNaviEntrance());
        lightnaviSwitch.setOnSwitchChangeListener(switchListener);

        aboutLayout.setOnClickListener(itemClickListener);

        routePlanOnlineCb.setOnClickListener(itemClickListener);
        routePlanOfflineCb.setOnClickListener(itemClickListener);

        //不支持自动升级时隐藏自动升级
        if (!NaviConfig.supportAutoUpdate) {
            // This hides the same row that findViews already hid, so it has no visible effect
            // here.
            autoUpdateLayout.setVisibility(View.GONE);
            autoUpdateDivider.setVisibility(View.GONE);
        }

        modeAutoTv.setOnClickListener(modeClickListener);
        modeDayTv.setOnClickListener(modeClickListener);
        modeNightTv.setOnClickListener(modeClickListener);

        limitLayout.setOnClickListener(itemClickListener);
        updateRoutePlanSelection();

        openTraceSwitch.setOnSwitchChangeListener(switchListener);
        // The table is given its own statistics id, separate from the "1161" sent by the route
        // engine buttons.
        routePreferenceTable.setReportId("1175");

        //设置路线偏好listener
        routePreferenceTable.setRPModeChangeHandler(new RoutePreferenceView.RPModeChangeHandler() {
            @Override
            public void onRPModeChanged(int routePlanPref) {
                // Preferences 0 and 2 are routed through the offline button and every other value
                // through the online button. performClick goes through itemClickListener, so a
                // change to 0 or 2 still opens the offline confirmation dialog. For example, 2
                // opens the dialog and 1 switches online at once.
                if (routePlanPref == 0 ||
                        routePlanPref == 2){
                    routePlanOfflineCb.performClick();
                }else {
                    routePlanOnlineCb.performClick();
                }
            }

            @Override
            public void onOpenPage(Bundle data) {
                // Page requests from the table are passed to the host the same way as car-plate
                // actions.
                if (tabListener != null) {
                    tabListener.onCarPlateAction(data);
                }
            }
        });


        //不在线则不显示限行入口
        if (!NetworkMonitor.isConnected()) {
        	// Because this is checked only when listeners are bound, the restriction entry stays
        	// hidden for the whole life of the view even if the network comes back later.
        	// networkListener toggles only the banner.
        	limitLayout.setVisibility(View.GONE);
        	divider7.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The "new" badge on the about row is refreshed on every attach from AboutManager.
        if (AboutManager.getInstance().hasNewFlag()) {
            newIcon.setVisibility(View.VISIBLE);
        } else {
            newIcon.setVisibility(View.GONE);
        }

        // The trace switch and its tip text are rebuilt on each attach from the current car's
        // stored trace flag. With no current car the switch shows off with the second tip text.
        CarInfo lic = NaviSdk.getCarManager().getCurrentCar();
        if (lic != null) {
            if (NaviSdk.getSettings().isTraceEnabled(lic.getId())) {
                //记录轨迹，打开
                openTraceSwitch.setSwitchStatus(true);
                openTraceTipTv.setText(R.string.setting_open_trace_tip);
            } else {
                //记录轨迹，关闭
                openTraceSwitch.setSwitchStatus(false);
                openTraceTipTv.setText(R.string.setting_open_trace_tip_2);
            }
        } else {
            //未输入车牌号，设置轨迹为关闭状态
            openTraceSwitch.setSwitchStatus(false);
            openTraceTipTv.setText(R.string.setting_open_trace_tip_2);
        }

        // The listener is added here and removed in onDetachedFromWindow, so the banner updates
        // only while the panel is on screen.
        NetworkMonitor.getInstance().addListener(networkListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // This pairs with addListener in onAttachedToWindow. Without it the monitor would keep
        // calling a detached view.
        NetworkMonitor.getInstance().removeListener(networkListener);
    }

    private void updateRoutePlanSelection() {
        int routePlanPref = NaviSdk.getSettings().getRoutePlanMode();
        // Only modes 3 and 1 select online, and every other value selects offline. For example,
        // mode 2 selects offline and mode 1 selects online.
        if (routePlanPref != 3 && routePlanPref != 1) {
            // 更新离线选中
            routePlanOfflineCb.setSelected(true);
            routePlanOnlineCb.setSelected(false);
        } else {
            // 更新在线选中
            routePlanOfflineCb.setSelected(false);
            routePlanOnlineCb.setSelected(true);
        }
    }


    //更新日夜模式选中状态
    private void updateModeSelection(int modeSelection) {
        // The three buttons are handled as a group, so exactly one ends up selected for 0, 1 or 2.
        switch (modeSelection) {
            case 0:
                modeAutoTv.setSelected(false);
                modeDayTv.setSelected(true);
                modeNightTv.setSelected(false);
                break;
            case 1:
                modeAutoTv.setSelected(false);
                modeDayTv.setSelected(false);
                modeNightTv.setSelected(true);
                break;
            case 2:
                modeAutoTv.setSelected(true);
                modeDayTv.setSelected(false);
                modeNightTv.setSelected(false);
                break;
            default:
                break;
        }
    }

    /**
     * 设置车牌号.
     *
     * @param plate 车牌号.
     */
    public void setCarPlate(String plate) {
        // A null plate is treated as empty, so the field never holds null after the first call.
        if (plate == null) {
            plate = "";
        }

        // Unchanged plates skip the update. On the first call carPlate is still null, so
        // "".equals(null) is false and even an empty plate updates the row.
        if (!plate.equals(carPlate)) {
            carPlate = plate;
            NaviLog.log(TAG, "refreshCarPlate. plate=" + plate);

            boolean empty = TextUtils.isEmpty(plate);

            // The local plate is replaced only for display by the "add" hint. The field keeps the
            // empty string.
            if (empty) {
                plate = FastUiUtils.getString(R.string.setting_my_plate_add_tip);
            }

            String registerTvText = empty ? FastUiUtils.getString(R.string.setting_my_plate_add) : FastUiUtils.getString(R.string.setting_my_plate_edit);
            // INVISIBLE rather than GONE keeps the delete button's space in the layout when there
            // is no plate.
            int deletePaltTvVisibility = empty ? View.INVISIBLE : View.VISIBLE;
            carPlateDeleteTv.setVisibility(deletePaltTvVisibility);
            carPlateRegisterTv.setText(registerTvText);
            if (empty) {
                // The register button's width changes with its label: dimension bg5 for the "add"
                // text and bg6 for the "edit" text.
                ViewGroup.LayoutParams layoutParams = carPlateRegisterTv.getLayoutParams();
                layoutParams.width = FastUiUtils.getDimen(R.dimen.bg5);
                carPlateRegisterTv.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = carPlateRegisterTv.getLayoutParams();
                layoutParams.width = FastUiUtils.getDimen(R.dimen.bg6);
                carPlateRegisterTv.setLayoutParams(layoutParams);
            }

            carPlateDescTv.setText(plate);
        }
    }

    /**
     * 切换到在线路线规划引擎
     */
    private void applyOnlineRoutePlan() {
        // The steps run in a fixed order: the route mode (3) is stored, the current route plan is
        // reset, the search mode is set to the same value, and then the route manager is switched
        // online. applyOfflineRoutePlan below follows the same sequence with 2.
        NaviSdk.getSettings().setRoutePlanMode(3);
        NaviSdk.getRoutePlanManager().resetRoutePlan();
        NaviSdk.getSettings().setSearchMode(3);
        NaviSdk.getRoutePlanManager().switchToOnline();
    }

    /**
     * 切换到离线路线规划引擎
     */
    private void applyOfflineRoutePlan() {
        NaviSdk.getSettings().setRoutePlanMode(2);
        NaviSdk.getRoutePlanManager().resetRoutePlan();
        NaviSdk.getSettings().setSearchMode(2);
        NaviSdk.getRoutePlanManager().switchToOffline();
    }

    /**
     * 取消选中id为4的算路选项
     */
    private void clearRouteOption4() {
        // The options are edited in place and the whole list is written back. A null or empty list
        // skips the write.
        List<RoutePlanOption> optionList = NaviSdk.getRoutePlanManager().getRoutePlanOptions();

        if (optionList != null && optionList.size() > 0) {
            Iterator<RoutePlanOption> it = optionList.iterator();

            RoutePlanOption option = null;
            while (it.hasNext()) {
                option = it.next();
                // The loop runs to the end of the list, so every entry with id 4 is unchecked, not
                // just the first one.
                if (option.id == 4) {
                    option.checked = false;
                }
            }

            // Writing the list back is what applies the unchecked state to the route plan manager.
            NaviSdk.getRoutePlanManager().setRoutePlanOptions(optionList);
        }
    }

    /**
     * 取消选中id为32的算路选项
     */
    private void clearRouteOption32() {
        List<RoutePlanOption> optionList = NaviSdk.getRoutePlanManager().getRoutePlanOptions();

        if (optionList != null && optionList.size() > 0) {
            Iterator<RoutePlanOption> it = optionList.iterator();

            RoutePlanOption option = null;
            while (it.hasNext()) {
                option = it.next();
                if (option.id == 32) {
                    option.checked = false;
                }
            }

            NaviSdk.getRoutePlanManager().setRoutePlanOptions(optionList);
        }
    }

    @Override
    public void onReceive(String plateNo) {
        NaviLog.log(TAG, "onReceive, plate=" + plateNo);

        // A null plate is dropped. Any other value, empty included, is posted to the handler so
        // that setCarPlate runs in handleMessage rather than inside this callback.
        if (plateNo != null) {
            handler.obtainMessage(MSG_REFRESH_CAR_PLATE, plateNo).sendToTarget();
        }
    }

    @Override
    public void onQueryFail() {
        NaviLog.log(TAG, "onQeuryFail.");
    }

    @Override
    public boolean handleMessage(Message msg) {
        NaviLog.log(TAG, "handleMessage. what=" + msg.what);

        switch (msg.what) {
            case MSG_REFRESH_CAR_PLATE:
                // If the message holds no String, the plate defaults to "", which clears the row.
                String newPlate = "";
                if (msg.obj instanceof String) {
                    newPlate = (String) msg.obj;
                }
                setCarPlate(newPlate);
                break;
            default:
                break;
        }

        // Returning true marks every message as consumed, including codes this method ignores.
        return true;
    }

    public void setTabListener(TabListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * 上报设置点击事件
     *
     * @param id 事件ID
     * @param on 开关状态
     */
    private void reportSettingClick(String id, boolean on) {
        // The report always carries a single "setting" key holding "true" or "false", sent under
        // the "home" category with the given event id.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("setting", String.valueOf(on));

        NaviSdk.getStatistics().report("home", id, params);
    }

    /**
     * 设置路线偏好项是否可用
     *
     * @param id     偏好项id
     * @param enable 启用为true,禁用为false
     */
    public void setItemEnabled(int id, boolean enable) {
        // Changes only the preference table and stores nothing in settings.
        routePreferenceTable.setItemEnabled(id, enable);
    }

    /**
     * Implemented by the host that embeds this panel, which handles navigation for the car-plate,
     * about and restriction rows.
     */
    public interface TabListener {
        public void onCarPlateAction(Bundle data);

        public void onAboutClick();

        public void onLimitClick(Bundle data);

    }

}
