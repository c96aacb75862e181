/*
 * Shows the route preference toggles and keeps their selected state in step with the preference
 * list from the route plan manager. Each toggle view is stored in prefViewMap under its preference
 * id, and setData binds every RoutePreference to its view as a tag, then creates a
 * RoutePreferenceController that is given prefChangeListener as its listener. Taps on plain
 * toggles go to the controller, while prefChangeListener updates view selection and forwards
 * changes and action bundles to the registered RoutePrefChangeListener. The avoid-limit switch has
 * a label item that toggles its preference only when a car plate is saved, and a plate item that
 * asks for plate editing. prefManager is started on attach and stopped on detach, and the plate
 * passed to setData is saved if the manager reports a change.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePreference;
import com.tencent.wecarnavi.navisdk.business.preference.RoutePrefManager;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.R;
import com.tencent.wecarnavi.navisdk.fastui.common.button.MultiStateSwitchView;
import com.tencent.wecarnavi.navisdk.utils.common.CarPlateSaver;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.util.List;

/**
 * 路线偏好选择View
 */
public class RoutePreferenceView2 extends RelativeLayout implements View.OnClickListener {

    /**
     * Used as the key for View.setTag(key, value), so the bound RoutePreference is kept on each
     * toggle without taking the view's plain tag.
     */
    final int tagKey = R.id.route_pref_id;

    // 回调Listener
    public interface RoutePrefChangeListener {
        // 路线偏好选择结构回调
        public void onRoutePrefChanged(int pref, boolean state);

        // 路线偏好操作回调
        public void onRoutePrefAction(Bundle b);
    }

    // 组件
    private TextView highwayFirstView; // 有高速
    private TextView noHighwayView; // 不走高速
    private TextView fewFeeView; // 减少收费
    private TextView avoidBlockView; // 躲避拥堵
    /**
     * Two-item switch: item 0 is the avoid-limit label and item 1 shows the car plate or an edit
     * prompt.
     */
    private MultiStateSwitchView avoidLimitSwitch;
    private TextView avoidLimitLabel;
    private TextView carPlateView;

    // 回调Listener
    private RoutePrefChangeListener rpModeListener;

    // 数据
    private List<RoutePreference> prefs;
    private RoutePreferenceController prefController;
    private Context context;
    private RoutePrefManager prefManager = new RoutePrefManager();
    /**
     * The plate given to setData; onDetachedFromWindow saves it, not the plate shown on screen.
     */
    private String carPlate = "";
    /**
     * Maps preference id to its toggle view, filled once in inflateViews; ids with no entry return
     * null and are ignored by every lookup.
     */
    private SparseArray<View> prefViewMap = new SparseArray<>();

    public RoutePreferenceView2(Context context) {
        super(context);
        this.init(context);
    }

    public RoutePreferenceView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public RoutePreferenceView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    /**
     * Puts the code under "action_type" and sends it through prefChangeListener, so it reaches the
     * outside only if a RoutePrefChangeListener is registered; the switch uses 1 for turning the
     * limit on with no plate and 2 for a tap on the plate item.
     */
    private void sendAction(int action_type){
        Bundle b = new Bundle();
        b.putInt("action_type",action_type);
        prefChangeListener.onPrefAction(b);
    }

    private void init(Context context) {
        this.context = context;
        inflateViews();
    }

    /**
     * 初始化view
     */
    private void inflateViews() {
        // 加载路线偏好布局
        View rootView = LayoutInflater.from(context).inflate(R.layout.n_route_pref, this);
        // 有高速
        highwayFirstView = (TextView)rootView.findViewById(R.id.n_route_pref_highway_first);
        highwayFirstView.setOnClickListener(this);
        prefViewMap.put(8, highwayFirstView);
        // 不走高速
        noHighwayView = (TextView)rootView.findViewById(R.id.n_route_pref_no_highway);
        noHighwayView.setOnClickListener(this);
        prefViewMap.put(1, noHighwayView);
        // 减少收费
        fewFeeView = (TextView)rootView.findViewById(R.id.n_route_pref_few_fee);
        fewFeeView.setOnClickListener(this);
        prefViewMap.put(2, fewFeeView);
        // 躲避拥堵
        avoidBlockView = (TextView)rootView.findViewById(R.id.n_route_pref_avoid_block);
        avoidBlockView.setOnClickListener(this);
        prefViewMap.put(4, avoidBlockView);
        // 躲避限行
        avoidLimitSwitch = (MultiStateSwitchView)rootView.findViewById(R.id.n_route_pref_avoid_limit);
        // switchListener is a field initializer, and Java runs those right after super(...)
        // returns and before init, so it is already set here.
        avoidLimitSwitch.setmOnItemClickListener(switchListener);
        bindAvoidLimit();
    }

    private void bindAvoidLimit() {
        // The label is stored under key 32 so that refreshViews and prefChangeListener find it,
        // but the selected state for 32 is put on the whole switch.
        avoidLimitLabel = avoidLimitSwitch.getItemView(0);
        avoidLimitLabel.setText(R.string.n_route_preference_avoid_limit);
        prefViewMap.put(32, avoidLimitLabel);

        carPlateView = avoidLimitSwitch.getItemView(1);
        // The first plate text comes from the navigation settings, not from setData.
        updateCarPlate(NaviCore.getSettings().getCarPlate());
    }

    public void updateCarPlate(String carPlate) {
        LogUtils2.info("RoutePreferenceView2", "updateCarPlate:" + carPlate);
        // A null or empty plate shows the edit prompt string instead.
        String carPlateString = !TextUtils.isEmpty(carPlate) ? carPlate
                : FastUiUtils.getString(R.string.n_route_preference_edit_car_plate);
        carPlateView.setText(carPlateString);
        int textSize = FastUiUtils.getDimensionPixelSize(R.dimen.n_setting_item_value_hint_text_size);
        // COMPLEX_UNIT_PX is needed because getDimensionPixelSize already returns pixels; the
        // default sp unit would scale the size a second time.
        carPlateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        setCarPlateTextColor(carPlate);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the stop in onDetachedFromWindow, so the manager runs only while the view is
        // in a window.
        prefManager.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        prefManager.stop();
        // hasChanged is read after stop, so changes made up to detaching are counted.
        if (prefManager.hasChanged()) {
            CarPlateSaver.save(carPlate);
        }
    }

    // 设置路线偏好视图数据
    public void setData(String carPlate) {
        this.carPlate = carPlate;
        // 获取路线偏好数据
        prefs = NaviCore.getRoutePlanManager().getRoutePreferences();
        // Binds tags before the controller exists; until this runs, onClick and the switch
        // listener find no tag and do nothing.
        refreshViews();
        // 创建路线偏好控制器
        prefController = new RoutePreferenceController(prefs);
        prefController.setListener(prefChangeListener);
    }

    //刷新路线偏好视图
    public void refreshViews() {
        // With no data the views keep whatever selection they had.
        if (prefs == null || prefs.isEmpty()) {
            return;
        }
        for (int i = 0; i < prefs.size(); i++) {
            RoutePreference rp = prefs.get(i);
            if (rp != null) {
                // Null entries and ids without a view are skipped, so extra preferences in the
                // list are ignored.
                View v = prefViewMap.get(rp.prefId);
                if (v != null) {
                    // 保存路线偏好数据用于点击事件
                    v.setTag(tagKey, rp);
                    LogUtils2.info("RoutePreferenceView2", "position=" + i + ", pref=" + rp.prefId + ", name=" + rp.name + ", desc=" + rp.desc + ", mIsSelected=" + rp.isSelected);
                    // Id 32 marks the whole switch as selected, not only its label view.
                    if (rp.prefId == 32) {
                        avoidLimitSwitch.setSelected(rp.isSelected);
                    } else {
                        v.setSelected(rp.isSelected);
                    }
                }
            }
        }
    }

    /**
     * Lets a caller start the manager without waiting for attach; stopPrefManager stops it and
     * reports whether anything changed.
     */
    public void startPrefManager() {
        prefManager.start();
    }

    // 注册模式选择回调
    public void setRPModeChangeHandler(RoutePrefChangeListener handler) {
        rpModeListener = handler;
    }

    // 路线偏好变化回调
    private RoutePreferenceController.PrefSelectListener prefChangeListener = new RoutePreferenceController.PrefSelectListener() {
        @Override
        public void onPrefChanged(int prefId, boolean isSelected) {
            LogUtils2.debug("RoutePreferenceView2", "onPrefChanged. prefId:" + prefId + " selected:" + isSelected, new Object[0]);

            View v = prefViewMap.get(prefId);
            if (v != null) {
                if (prefId == 32) {
                    avoidLimitSwitch.setSelected(isSelected);
                    // For id 32 the state is also written back into the controller, which needs
                    // setData to have run first.
                    prefController.setPrefSelected(32, isSelected);
                } else {
                    v.setSelected(isSelected);
                }
                // The outside listener is told only when the id has a view in prefViewMap.
                if (rpModeListener != null) {
                    rpModeListener.onRoutePrefChanged(prefId, isSelected);
                }
            }
        }

        @Override
        public void onPrefAction(Bundle b) {
            if(rpModeListener != null){
                rpModeListener.onRoutePrefAction(b);
            }
        }
    };

    private MultiStateSwitchView.StateChangeListener switchListener = new MultiStateSwitchView.StateChangeListener() {

        @Override
        public void onStateChanged(int index, boolean isSelected) {
            View v = prefViewMap.get(32);
            if (v == null) {
                return;
            }
            // No tag means setData has not bound data yet, so the tap is dropped.
            RoutePreference rp = (RoutePreference) v.getTag(tagKey);
            if (rp == null) {
                return;
            }
            final String currentCarPlate = NaviCore.getSettings().getCarPlate();
            // A tap on the plate item always asks for plate editing, whatever isSelected is.
            if (index == 1) {
                sendAction(2);
                return;
            }

            // With isSelected true and an empty plate, action 1 is sent and the preference stays
            // unchanged; with isSelected true and plate "A1" it becomes onPrefChanged(32, true);
            // with isSelected false it is always onPrefChanged(32, false), so turning the limit
            // off never needs a plate.
            if (isSelected && (!isSelected || TextUtils.isEmpty(currentCarPlate))) {// 车牌号为空
                sendAction(1);
            } else {
                prefChangeListener.onPrefChanged(rp.prefId, isSelected);
            }
        }
    };

    @Override
    public void onClick(View v) {
        LogUtils2.info("RoutePreferenceView2", "onClick");
        Object tag = v.getTag(tagKey);
        if (tag instanceof RoutePreference) {
            RoutePreference rp = (RoutePreference) tag;
            // Only views that refreshViews bound to a RoutePreference reach the controller.
            prefController.onPrefClicked(rp.prefId);
        }
    }

    public void applyTheme() {
        FastUiUtils.setBackground((View) highwayFirstView, R.drawable.n_common_new_ui_btn_clickable_selector);
        FastUiUtils.setTextColor(highwayFirstView, R.drawable.n_common_new_ui_color_clickable_selector);
        FastUiUtils.setBackground((View) noHighwayView, R.drawable.n_common_new_ui_btn_clickable_selector);
        FastUiUtils.setTextColor(noHighwayView, R.drawable.n_common_new_ui_color_clickable_selector);
        FastUiUtils.setBackground((View) fewFeeView, R.drawable.n_common_new_ui_btn_clickable_selector);
        FastUiUtils.setTextColor(fewFeeView, R.drawable.n_common_new_ui_color_clickable_selector);
        FastUiUtils.setBackground((View) avoidBlockView, R.drawable.n_common_new_ui_btn_clickable_selector);
        FastUiUtils.setTextColor(avoidBlockView, R.drawable.n_common_new_ui_color_clickable_selector);

        // 躲避限行
        avoidLimitSwitch.applyTheme();
        // Reads the plate from settings again so the color fits the saved plate, not the one from
        // setData.
        setCarPlateTextColor(NaviCore.getSettings().getCarPlate());
        applyAvoidLimitStyle();

    }

    private void setCarPlateTextColor(String carPlate) {
        // An empty plate uses the anti selector color, so the edit prompt looks different from a
        // real plate.
        if (TextUtils.isEmpty(carPlate)) {
            FastUiUtils.setTextColor(avoidLimitSwitch.getItemView(1),
                    R.drawable.n_common_new_ui_color_clickable_anti_selector);
        } else {
            FastUiUtils.setTextColor(avoidLimitSwitch.getItemView(1),
                    R.drawable.n_common_new_ui_color_clickable_selector);
        }
    }

    private void applyAvoidLimitStyle() {
        Drawable dividerDrawable = FastUiUtils.getDrawable(R.drawable.setting_item_divider);
        int paddingVertical = FastUiUtils.getDimensionPixelSize(R.dimen.n_setting_item_divider_padding_vertical);
        avoidLimitSwitch.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        avoidLimitSwitch.setDividerPadding(paddingVertical);
        avoidLimitSwitch.setDividerDrawable(dividerDrawable);

        Drawable drawable = FastUiUtils.getDrawable(R.drawable.n_edit_icon_selector);
        int editIconSize = ResourceUtils.getDimensionPixelSize(R.dimen.tp_32);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the edit
        // icon would have zero size and not show.
        drawable.setBounds(0,0,editIconSize,editIconSize);
        int paddingHorizontal = FastUiUtils.getDimensionPixelSize(R.dimen.tp_12);
        carPlateView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        carPlateView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Redraws from the prefs list held since setData; with no data loaded, refreshViews does
     * nothing.
     */
    public void resetPrefs() {
        prefManager.reset();
        refreshViews();
    }

    public void setPrefSelected(int pref, boolean isSelected) {
        // Goes through prefChangeListener, so it also notifies the registered
        // RoutePrefChangeListener.
        prefChangeListener.onPrefChanged(pref, isSelected);
    }

    public boolean stopPrefManager() {
        prefManager.stop();
        return prefManager.hasChanged();
    }
}
