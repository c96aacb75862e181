/*
 * Shows the route preference options as a grid of check boxes and writes the choices back when
 * closed. initRoutes reads the preference list from the route plan manager and hands it to a
 * RoutePreferenceController. It builds one check box per entry, tags each box with its preference
 * and indexes it by id. A box click goes to the controller, which reports back through
 * adapterListener to update box states or forward mode changes. Tapping the close icon or the
 * content area calls saveAndClose, which ends the RoutePrefManager session opened in initRoutes
 * and stores the list.
 */
package com.tencent.wecarnavi.mainui.fragment.multiroute;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.api.routeplan.GasStationPreference;
import com.tencent.wecarnavi.navisdk.business.routepref.RoutePrefManager;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.RoadSearchLaunchView;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.RoutePreferenceController;
import com.tencent.wecarnavi.navisdk.utils.common.CarPlateSaver;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

import java.util.HashMap;
import java.util.List;

public class TNRoutePlanPreferenceView extends LinearLayout implements View.OnClickListener {
    /**
     * Three columns per row, or one per row when the screen mode is 1. The value is evaluated
     * once, when the class loads.
     */
    private static final int columnCount = DensityUtil.getScreenMode() != 1 ? 3 : 1;


    private CheckBox[] checkBoxes;
    /**
     * Keyed by preference id for the controller callbacks; if an id repeats, only the last box is
     * kept.
     */
    private HashMap<Integer, CheckBox> checkBoxMap = new HashMap<Integer, CheckBox>();
    private TextView titleView;
    private View contentLayout;
    private TextView tipsView;
    private RoadSearchLaunchView.TNImageView closeIcon;
    private OnConfirmListener confirmListener;
    private OnModeChangeListener modeChangeListener;
    private List<GasStationPreference> routePlans;
    private RoutePreferenceController routeAdapter;
    /**
     * begin in initRoutes and end in saveAndClose bracket one editing session, and isChanged is
     * read only after end.
     */
    private RoutePrefManager preferenceHelper = new RoutePrefManager();

    /**
     * 车牌历史preKey
     */
    private String prefKey = "";
    private Context context;
    private TableLayout tableContainer;

    private RoutePreferenceController.PrefSelectListener adapterListener = new RoutePreferenceController.PrefSelectListener() {
        @Override
        public void onPrefChecked(int id, boolean checked) {
            // Looks up the box registered for this id in initRoutes; the id must be one that was
            // registered there.
            CheckBox cb = checkBoxMap.get(id);
            setCheckedState(cb, checked);
        }

        @Override
        public void onPrefChanged(Bundle extraData) {
            if (modeChangeListener != null) {
                modeChangeListener.onModeChanged(extraData);
            }
        }
    };

    public TNRoutePlanPreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TNRoutePlanPreferenceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.sdk_route_plan_preference_layout, this);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        contentLayout = (View) findViewById(R.id.sdk_road_search_dialog_ll);
        closeIcon = (RoadSearchLaunchView.TNImageView) findViewById(R.id.sdk_road_search_dialog_close_iv);
        titleView = (TextView) findViewById(R.id.sdk_road_search_dialog_title_tv);
        tipsView = (TextView) findViewById(R.id.sdk_preference_tips_tv);
        titleView.setText(R.string.sdk_rg_setting_navi_routepreference);
        tableContainer = (TableLayout) findViewById(R.id.sdk_table_container);


        initRoutes();
    }

    protected void initRoutes() {
        preferenceHelper.begin();

        tipsView.setVisibility(GONE);
        // The tips text starts hidden and is shown only by setDisableBackground.
        tableContainer.setVisibility(VISIBLE);

        routePlans = NaviCore.getRoutePlanManager().getRoutePreferences();
        routeAdapter = new RoutePreferenceController(routePlans);
        routeAdapter.setListener(adapterListener);

        int sum = routePlans.size();
        // The array and the map are filled from the same list, index for index and id for id.
        checkBoxes = new CheckBox[sum];
        checkBoxMap.clear();

        int selectMarginLeft = ResourceUtils.getDimensionPixelSize(R.dimen.sdk_multiroute_setting_select_margin_left);
        int selectMarginTop = ResourceUtils.getDimensionPixelSize(R.dimen.sdk_multiroute_setting_select_margin_top);
        int selectWidth = ResourceUtils.getDimensionPixelSize(R.dimen.sdk_multiroute_setting_select_width);
        int selectHeight = ResourceUtils.getDimensionPixelSize(R.dimen.sdk_multiroute_setting_select_height);

        TableRow tableRow = null;
        CheckBox checkBox;
        for (int i = 0; i < sum; i++) {
            GasStationPreference pref = routePlans.get(i);
            // Example with three columns and five preferences: i 0 and 3 start rows, only the row
            // at i 3 gets a top margin, and i 1, 2 and 4 get a left margin instead.
            final boolean firstRow = i < columnCount;
            boolean newRow = (i % columnCount) == 0;
            checkBox = createCheckBox(getContext(), pref);
            checkBoxes[i] = checkBox;

            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(selectWidth, selectHeight);

            TableLayout.LayoutParams rowParams = null;
            if (newRow) {
                tableRow = new TableRow(context);
                // 设置偏好两行占整个界面，之间补间距
                rowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, selectHeight, 1F);
                if (!firstRow) {
                    rowParams.topMargin = selectMarginTop;
                }
                tableRow.setLayoutParams(rowParams);
                tableContainer.addView(tableRow, rowParams);
            } else {
                layoutParams.leftMargin = selectMarginLeft;
            }

            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            checkBox.setLayoutParams(layoutParams);

            // The preference's checked state is applied first, so a box disabled just below still
            // ends up unchecked.
            setCheckedState(checkBox, pref.checked);
            // Preferences with ids 4 and 32 are disabled while no network is available, and the
            // tips text is shown.
            if (pref.id == 4 && (!NetworkUtil.isNetworkAvailable())) {
                // 如果是网络相关的偏好，要根据联网状态来进行设置状态
                setDisableBackground(checkBox);
            } else if (pref.id == 32 && (!NetworkUtil.isNetworkAvailable())) {
                setDisableBackground(checkBox);
            }
            // This replaces the no-op listener set by setDisableBackground. A disabled box
            // delivers no clicks, though, so onClick is never reached for it.
            checkBox.setOnClickListener(this);
            tableRow.addView(checkBox);
            checkBoxMap.put(pref.id, checkBox);
        }

        closeIcon.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
    }

    /**
     * 设置checkBox与文字字体的选中状态
     */
    private void setCheckedState(CheckBox cb, boolean checked) {
        // Besides the checked flag, this reapplies the shared background and text color selectors
        // and makes the box clickable again on every call.
        cb.setChecked(checked);
        ResourceUtils.setBackground((View) cb, R.drawable.sdk_common_checkbox_bg_selector);
        ResourceUtils.setTextColor(cb, R.drawable.sdk_common_checkbox_text_color_selector);
        cb.setClickable(true);
    }

    private CheckBox createCheckBox(Context context, GasStationPreference pref) {
        CheckBox checkBox = new CheckBox(context);
        checkBox.setTag(pref);
        checkBox.setText(pref.title);
        checkBox.setGravity(Gravity.CENTER);
        // The empty StateListDrawable removes the platform check mark, and the selector set as the
        // left compound drawable takes its place.
        checkBox.setButtonDrawable(new StateListDrawable());
        checkBox.setClickable(true);

        int leftPadding = ResourceUtils.getDimensionPixelSize(R.dimen.tp_12);
        checkBox.setPadding(leftPadding, checkBox.getPaddingTop(),
                checkBox.getPaddingRight(), checkBox.getPaddingBottom());
        // Screen mode 1 uses the dialog sub-text size and every other mode the settings sub-text
        // size. The value is in pixels, hence COMPLEX_UNIT_PX.
        int textSize = DensityUtil.getScreenMode() == 1 ? ResourceUtils
                .getDimensionPixelSize(R.dimen.sdk_road_search_dialog_sub_text_size) : ResourceUtils
                .getDimensionPixelSize(R.dimen.sdk_setting_sub_text_size);

        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        Drawable drawable = ResourceUtils.getDrawable(R.drawable.common_checkbox_selector);
        // Compound drawables need explicit bounds, so they are set here to a square of the tp_32
        // dimension.
        drawable.setBounds(0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.tp_32), ResourceUtils.getDimensionPixelSize(R.dimen.tp_32));
        checkBox.setCompoundDrawables(drawable, null, null, null);

        return checkBox;
    }

    private void setDisableBackground(CheckBox cb) {
        cb.setChecked(false);
        cb.setEnabled(false);
        ResourceUtils.setBackground((View) cb, R.drawable.sdk_common_checkbox_bg_selector);
        ResourceUtils.setTextColor(cb, R.drawable.sdk_common_checkbox_text_color_selector);
        tipsView.setText(R.string.sdk_preference_network_weak);
        tipsView.setVisibility(VISIBLE);
        cb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * end must follow the begin from initRoutes before isChanged is read, and the plate history
     * key is saved only when something changed. The same list handed to the controller is then
     * written to the route plan manager, and the confirm listener is notified.
     */
    public void saveAndClose() {
        preferenceHelper.end();
        if (preferenceHelper.isChanged()) {
            CarPlateSaver.save(prefKey);
        }

        NaviCore.getRoutePlanManager().setRoutePreferences(routePlans);
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    @Override
    public void onClick(View v) {
        // The close icon and a tap on the content area both commit the choices and close.
        if (v.getId() == R.id.sdk_road_search_dialog_close_iv
                || v.getId() == R.id.sdk_road_search_dialog_ll) {
            saveAndClose();
        } else {
            Object tagObj = v.getTag();
            // Only check boxes tagged with a preference are forwarded. The controller decides the
            // new states and reports them back through adapterListener.
            if (v instanceof CheckBox && tagObj instanceof GasStationPreference) {
                GasStationPreference preference = (GasStationPreference) tagObj;
                routeAdapter.onPreferenceClick(preference.id);
            }
        }
    }

    public void setRPModeChangeHandler(OnModeChangeListener listener) {
        this.modeChangeListener = listener;
    }

    public interface OnModeChangeListener {
        /**
         * 记录路线偏好改变边界状态
         *
         * @param neededData 相关的偏好数据
         */
        void onModeChanged(Bundle neededData);
    }

    public interface OnConfirmListener {
        /**
         * 确认路线偏好修改
         */
        void onConfirm();
    }
}
