/*
 * Main settings list: a scroll view with a general switch, route preferences, an auto/day/night
 * mode selector, a power-type block, plate and route-guidance switches and two clickable plate
 * items, keyed by setting ids 1 to 7 in switchViews and reported to a SettingListPresenter. When
 * the route-preference view asks for plate input, a CarPlateSettingView overlay covers the list
 * while the scroll view is hidden. Its result refreshes the plate, shows a toast and may select or
 * clear preference 32, depending on the action_type kept in pendingBundle. setPresenter reads the
 * starting switch states at once, so it has to be called after construction and before any
 * listener fires.
 */
package com.tencent.wecarnavi.mainui.fragment.setting;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.config.AppConfig;
import com.tencent.wecarnavi.mainui.fragment.h5.view.PoiTitleBar;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.button.MultiStateSwitchView;
import com.tencent.wecarnavi.navisdk.fastui.common.button.SwitchView;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.CarPlateSettingView;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.RoutePreferenceView2;
import com.tencent.wecarnavi.navisdk.fastui.setting.presenter.SettingListPresenter;
import com.tencent.wecarnavi.navisdk.fastui.setting.view.SettingListCallback;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.pal.device.DeviceManager;

import java.util.Observable;

public class SettingListView extends RelativeLayout implements PoiTitleBar.OnTitleClickListener, SettingListCallback {
    Context context;

    private ScrollView scrollView;
    private PoiTitleBar titleBar;
    private CarPlateSettingView carPlateSettingView;
    /**
     * Request data from the latest onPrefAction, kept until the plate overlay closes so its result
     * can be matched with action_type; hiding the overlay clears it.
     */
    private Bundle pendingBundle;
    private TextView switchTitleText; // 控件名称
    private SwitchView switchView; // 开关
    private TextView switchDescText;

    private RoutePreferenceView2 routePreferenceView; // 路线偏好
    private TextView modeTitleText; // 模式
    private MultiStateSwitchView modeSwitchView; // 模式-多状态开关
    private View modeContainer; // 模式设置容器

    /**
     * Hidden in setupTitleAndModes unless the device screen type is 2.
     */
    private ViewGroup powerTypeContainer;
    private TextView plateSwitchTitleText; // 控件名称
    private SwitchView plateSwitchView;
    private TextView plateTitleText; // 车牌标题
    private TextView plateSubText; // 车牌副标题
    private SwitchView rgSwitchView;

    private View editPlateItem; // 编辑车牌
    private ImageView editPlateIcon;
    private TextView editPlateText;

    private View carPlateItem; // 车牌设置
    private ImageView carPlateIcon;
    private TextView carPlateText;

    private SettingListPresenter presenter;

    // 控件列表
    private final SparseArray<View> switchViews = new SparseArray<>();

    /**
     * The position is turned into a mode before setting 3 is reported: position 1 (day) sends mode
     * 0, not 1.
     */
    private MultiStateSwitchView.StateChangeListener powerModeListener = new MultiStateSwitchView.StateChangeListener() {

        @Override
        public void onStateChanged(int position, boolean isManual) {
            modeSwitchView.setState(position);
            int mode = indexToMode(position);
            presenter.onValueChanged(3, mode);
        }
    };

    private RoutePreferenceView2.RoutePrefChangeListener routePreferenceListener = new RoutePreferenceView2.RoutePrefChangeListener() {

        @Override
        public void onPrefChanged(int settingValue, boolean isEnable) {

        }

        @Override
        public void onPrefAction(Bundle data) {
            // Kept so carPlateResultListener can still read action_type when the overlay reports
            // back.
            pendingBundle = data;
            showCarPlateSetting(true, data);
        }
    };

    private SwitchView.OnSwitchChangeListener switchChangeListener = new SwitchView.OnSwitchChangeListener() {

        @Override
        public void onSwitchChanged(View view, boolean isOn) {
            Object tag = view.getTag();
            if (tag instanceof Integer) {
                int settingId = (int) tag;
                presenter.onSwitchChanged(settingId, isOn);
            }
        }
    };

    /**
     * Clicks on the edit-plate item (tag 6) and car-plate item (tag 7) reach the presenter through
     * their Integer tags.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int settingId = (int) tag;
                presenter.onItemClick(settingId);
            }
        }
    };

    /**
     * 添加车牌界面回调处理
     */
    private CarPlateSettingView.ResultListener carPlateResultListener = new CarPlateSettingView.ResultListener() {
        // The plate is read again from the presenter only when something changed; the overlay is
        // hidden in every case, which also clears pendingBundle.
        @Override
        public void onResult(boolean ifChanged) {
            if (ifChanged) {
                String carPlate = presenter.getCarPlate();
                updateCarPlate(carPlate);
                if (pendingBundle != null && pendingBundle.containsKey("action_type")) {
                    int actionType = pendingBundle
                            .getInt("action_type", -1);
                    // An empty plate after a change means it was deleted. Example: action_type 2
                    // with an empty plate shows the delete toast and clears preference 32, and
                    // action_type 1 with a plate shows the save toast and selects it; other pairs
                    // only show the toast.
                    boolean clear = TextUtils.isEmpty(carPlate);
                    int stringId = clear ? R.string.n_car_plate_del_succ_text : R.string.n_car_plate_save_succ_text;
                    ToastUtils.show(getContext(), stringId);
                    // 清除了车牌时取消选中该偏好项
                    if (clear && actionType == 2) {
                        routePreferenceView.setPrefSelected(32, false);
                    }
                    // 设置了车牌时选中该偏好项
                    else if (!clear && actionType == 1) {
                        routePreferenceView.setPrefSelected(32, true);
                    }
                }
            }
            // 隐藏设置车牌界面
            showCarPlateSetting(false, null);
        }
    };

    public SettingListView(Context context) {
        super(context);
        initView(context, null);
    }

    public SettingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // attachToRoot true makes this RelativeLayout the parent of the inflated views.
        View rootView = LayoutInflater.from(context).inflate(R.layout.n_setting_list_layout, this, true);
        bindViews(rootView);
        // applyPadding uses scrollView, so bindViews must run before it.
        applyPadding();
        setupTitleAndModes();
    }

    private void bindViews(View rootView) {
        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
        titleBar = (PoiTitleBar) rootView.findViewById(R.id.poi_title_bar);
        switchTitleText = (TextView) rootView.findViewById(R.id.switch_title_text);
        switchView = (SwitchView) rootView.findViewById(R.id.switch_view);
        // Tag 1 is the id switchChangeListener reports, and the same key lets setSwitchStatus(1,
        // ...) reach this switch.
        switchView.setTag(1);
        switchViews.put(1, switchView);
        switchView.setOnSwitchChangeListener(switchChangeListener);
        switchDescText = (TextView) rootView.findViewById(R.id.switch_desc);
        // 路线偏好设置
        routePreferenceView = (RoutePreferenceView2) rootView.findViewById(R.id.route_preference);
        // Stored under 2 but given no tag or switch listener; its changes come through
        // routePreferenceListener.
        switchViews.put(2, routePreferenceView);
        // 模式
        modeTitleText = (TextView) rootView.findViewById(R.id.mode_text);
        modeSwitchView = (MultiStateSwitchView) rootView.findViewById(R.id.mode_switch_view);
        modeSwitchView.setmOnItemClickListener(powerModeListener);
        // The mode selector has no tag; powerModeListener reports setting 3 directly.
        switchViews.put(3, modeSwitchView);
        modeContainer = rootView.findViewById(R.id.mode_container);
        powerTypeContainer = (ViewGroup) rootView.findViewById(R.id.power_type_container);
        plateSwitchTitleText = (TextView) rootView.findViewById(R.id.plate_switch_title);
        plateSwitchView = (SwitchView) rootView.findViewById(R.id.plate_switch_view);
        plateSwitchView.setTag(4);
        switchViews.put(4, plateSwitchView);
        plateSwitchView.setOnSwitchChangeListener(switchChangeListener);
        // 车牌主副标题
        plateTitleText = (TextView) rootView.findViewById(R.id.plate_title_text);
        plateSubText = (TextView) rootView.findViewById(R.id.plate_sub_text);
        rgSwitchView = (SwitchView) rootView.findViewById(R.id.rg_switch_view);
        rgSwitchView.setTag(5);
        switchViews.put(5, rgSwitchView);
        rgSwitchView.setOnSwitchChangeListener(switchChangeListener);
        editPlateItem = rootView.findViewById(R.id.edit_plate_item);
        editPlateIcon = (ImageView) rootView.findViewById(R.id.edit_plate_icon);
        editPlateText = (TextView) rootView.findViewById(R.id.edit_plate_text);
        // Items 6 and 7 are clickable rows handled by clickListener, not by the switch listener.
        editPlateItem.setTag(6);
        switchViews.put(6, editPlateItem);
        editPlateItem.setOnClickListener(clickListener);
        carPlateItem = rootView.findViewById(R.id.car_plate_item);
        carPlateIcon = (ImageView) rootView.findViewById(R.id.car_plate_icon);
        carPlateText = (TextView) rootView.findViewById(R.id.car_plate_text);
        carPlateItem.setTag(7);
        switchViews.put(7, carPlateItem);
        carPlateItem.setOnClickListener(clickListener);
    }

    private void applyPadding() {
        int orientation = DensityUtil.getOrientation();
        FastUiUtils.getDimenSize(R.dimen.n_settging_layout_pad_left);
        FastUiUtils.getDimenSize(R.dimen.n_settging_layout_pad_right_land);
        int padBottomLand = FastUiUtils.getDimenSize(R.dimen.n_settging_layout_pad_btm_land);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FastUiUtils.getDimenSize(R.dimen.n_settging_layout_pad_right_land);
        } else {
            FastUiUtils.getDimenSize(R.dimen.n_settging_layout_pad_right_port);
        }
        // 父布局底部设置padding
        setPadding(0, 0, 0, padBottomLand);
        scrollView.setVerticalScrollBarEnabled(false);
    }

    private void setupTitleAndModes() {
        titleBar.setTitle(FastUiUtils.getString(R.string.setting_title));
        titleBar.setTitleClickListener(this);

        // 模式
        String auto = FastUiUtils.getString(R.string.setting_auto_mode);
        modeSwitchView.setItemText(0, auto);
        String day = FastUiUtils.getString(R.string.setting_day_mode);
        modeSwitchView.setItemText(1, day);
        String night = FastUiUtils.getString(R.string.setting_night_mode);
        modeSwitchView.setItemText(2, night);
        // 路线偏好
        routePreferenceView.setData("1175");
        routePreferenceView.setRPModeChangeHandler(routePreferenceListener);
        // 使用外部样式设置时隐藏模式设置
        if (AppConfig.getInstance().getSettings().getBoolean("useExternalStyleSetting", false)) {
            modeContainer.setVisibility(View.GONE);
        }

        // The power-type block is shown only on screen type 2.
        if (DeviceManager.getInstance().getScreenType() != 2) {
            powerTypeContainer.setVisibility(View.GONE);
        }
    }

    private void setDayNightMode(int naviMode) {
        modeSwitchView.setState(modeToIndex(naviMode));
    }

    /**
     * Maps a mode to a selector position: 2 (auto) to 0, 0 (day) to 1, 1 (night) to 2; any other
     * mode falls back to position 0.
     */
    private int modeToIndex(int naviMode) {
        int index = 0;
        switch (naviMode) {
            case 2: // 自动
                index = 0;
                break;
            case 0: // 白天
                index = 1;
                break;
            case 1: // 夜间
                index = 2;
                break;
            default:
                break;
        }
        return index;
    }

    /**
     * Inverse of modeToIndex: positions 0, 1, 2 become modes 2, 0, 1, and unknown positions fall
     * back to mode 2.
     */
    private int indexToMode(int index) {
        int mode = 2;
        switch (index) {
            case 0:
                mode = 2;
                break;
            case 1:
                mode = 0;
                break;
            case 2:
                mode = 1;
                break;
            default:
                break;
        }
        return mode;
    }

    public void setPresenter(SettingListPresenter p) {
        this.presenter = p;
        // Switch states are read right away, so p must not be null.
        syncSwitchStates();
    }

    private void syncSwitchStates() {
        // 同步开关状态
        switchView.setSwitchStatus(presenter.getSwitchState(1));
        plateSwitchView.setSwitchStatus(presenter.getSwitchState(4));
        rgSwitchView.setSwitchStatus(presenter.getSwitchState(5));
    }

    public void refreshSkin() {
        // On each skin refresh the mode selector is set again from the core's current day/night
        // mode.
        setDayNightMode(NaviCore.getInstance().getDayNightMode());
        titleBar.onInitSkins();
        FastUiUtils.setSkinBackground(scrollView, R.color.setting_scrollview_bg_color);
        modeSwitchView.refreshSkin();
        routePreferenceView.applyTheme();

        FastUiUtils.setTextColor(switchTitleText, R.color.common_new_ui_text_main_color);
        FastUiUtils.setTextColor(switchDescText, R.color.common_new_ui_text_main_color);
        FastUiUtils.setTextColor(switchDescText, R.color.common_new_ui_text_main_color);
        FastUiUtils.setTextColor(modeTitleText, R.color.common_new_ui_text_main_color);
        FastUiUtils.setTextColor(plateSwitchTitleText, R.color.common_new_ui_text_main_color);
        FastUiUtils.setTextColor(plateTitleText, R.color.common_new_ui_text_main_color);
        FastUiUtils.setTextColor(plateSubText, R.color.n_setting_sub_text_color);
        FastUiUtils.setSkinBackground(editPlateText, R.drawable.n_common_new_ui_color_clickable_selector);
        FastUiUtils.setBackgroundRes(editPlateIcon, R.drawable.n_common_icon_arrow_selector);
        FastUiUtils.setSkinBackground(carPlateText, R.drawable.n_common_new_ui_color_clickable_selector);
        FastUiUtils.setBackgroundRes(carPlateIcon, R.drawable.n_common_icon_arrow_selector);
        FastUiUtils.setSkinBackground(this, R.color.setting_scrollview_bg_color);

        switchView.refreshSkin();
        plateSwitchView.refreshSkin();
        rgSwitchView.refreshSkin();

        // 添加车牌界面显示时也需要刷新
        if (carPlateSettingView != null) {
            if (carPlateSettingView.getVisibility() == View.VISIBLE) {
                carPlateSettingView.refresh();
            }
        }
    }

    @Override
    public void setSwitchStatus(int setting, boolean isOn) {
        View view = switchViews.get(setting);
        if (view instanceof SwitchView) {
            // 设置Switch状态
            SwitchView sw = (SwitchView) view;
            sw.setSwitchStatus(isOn);
        }
    }

    @Override
    public void setItemEnabled(int setting, boolean enabled) {
        // The setting id goes to the route-preference view as a preference to select or clear; it
        // is not a switchViews key here.
        routePreferenceView.setPrefSelected(setting, enabled);
    }

    @Override
    public void updateCarPlate(String plate) {
        routePreferenceView.updateCarPlate(plate);
    }

    @Override
    public void update(Observable observable, Object data) {

    }

    public void showCarPlateSetting(boolean show, Bundle data) {
        if (show) {
            if (carPlateSettingView == null) {
                // First show: the overlay is built with data, added at full size and brought to
                // the front so it draws above the list.
                carPlateSettingView = new CarPlateSettingView(getContext(), data);
                carPlateSettingView.setResultListener(carPlateResultListener);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                addView(carPlateSettingView, params);
                carPlateSettingView.bringToFront();
            } else {
                // 重新绑定参数
                carPlateSettingView.setActive(true, data);
                carPlateSettingView.refresh();
            }
            // 显示设置车牌界面则隐藏设置界面
            scrollView.setVisibility(View.GONE);
        } else {
            if (carPlateSettingView != null) {
                // The overlay is deactivated rather than removed, so the next show reuses it.
                carPlateSettingView.setActive(false, null);
            }
            scrollView.setVisibility(View.VISIBLE);
            // After this, a result that arrives without a new onPrefAction skips the action_type
            // handling.
            pendingBundle = null;
        }
    }

    /**
     * 判断设置车牌界面是否显示，显示时将其隐藏
     *
     * @return true--设置车牌界面显示中
     */
    public boolean hideCarPlateSettingIfShown() {
        // Visibility is read from the view, so an overlay that was never created counts as hidden
        // and the method returns false.
        boolean visible = carPlateSettingView != null && carPlateSettingView.getVisibility() == View.VISIBLE;
        if (visible) {
            showCarPlateSetting(false, null);
        }
        return visible;
    }

    @Override
    public void onTitleClicked(View view, int position, boolean isSelectable) {
        // Only title position 1 is handled, and the presenter may still be unset.
        if (position == 1) {
            if (presenter != null) {
                presenter.onTitleClick();
            }
        }
    }
}
