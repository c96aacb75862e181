/*
 * Shows the route preference dialog as a table of three options per row, each bound to a
 * RoutePlanOption from the route plan manager. buildOptions wraps that list in a PrefManager and
 * registers optionListener on it. Option clicks go to PrefManager.toggleOption, and a view's style
 * changes only when the listener reports onOptionChanged for its id, which is looked up in
 * optionViewMap. Mode and bundle events are passed on to the handler given to
 * setRPModeChangeHandler. A click on the close button or on the dialog root calls save, which
 * commits routeOptions, may show a notice, saves the list and then calls the SaveCallback.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanOption;
import com.tencent.wecarnavi.navisdk.api.routeplan.PrefWatcher;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.view.RoadSearchLaunchView;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PromptUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 实时获取路线设置偏好的view
 *
 */
public class TNRoutePlanPreferenceView extends LinearLayout
        implements View.OnClickListener {
    /**
     * Kept alongside getContext so that the PrefManager override and the TableRow constructor can
     * use it.
     */
    private Context context;

    private TextView tipsView;
    private View dialogLayout;
    private RoadSearchLaunchView.TNImageView closeButton;
    private TableLayout optionTable;
    private TextView titleView;

    private TextView[] optionViews;
    private List<RoutePlanOption> routePlans;
    /**
     * Maps each option id to its view; if two options share an id, only the last view stays
     * mapped.
     */
    private HashMap<Integer, TextView> optionViewMap = new HashMap<>();

    private RPModeChangeHandler modeChangeHandler;
    /**
     * Set only by the constructor that takes a callback; otherwise save ends without calling back.
     */
    private SaveCallback saveCallback;

    private PrefManager optionController;
    /**
     * Reset at the start of buildOptions and committed in save, where hasChanged decides whether
     * the notice is shown.
     */
    private PrefWatcher routeOptions = new PrefWatcher();
    /**
     * Text passed to PromptUtils.showNotice when routeOptions reports a change.
     */
    private String pendingNotice = "";

    public TNRoutePlanPreferenceView(Context context, AttributeSet as) {
        super(context, as);
        this.context = context;
        init();
    }

    public TNRoutePlanPreferenceView(Context context, AttributeSet as, int defStyle) {
        super(context, as, defStyle);
        this.context = context;
        init();
    }

    public TNRoutePlanPreferenceView(Context context, SaveCallback callback) {
        super(context);
        this.context = context;
        this.saveCallback = callback;
        init();
    }

    /**
     * Every constructor sets the context field before calling this, and the
     * PrefManager override below returns that field.
     */
    protected void init() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.sdk_route_plan_preference_layout, this);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialogLayout = findViewById(ResourceIds.IdRes.sdk_road_search_dialog_ll);
        closeButton = (RoadSearchLaunchView.TNImageView) findViewById(ResourceIds.IdRes.sdk_road_search_dialog_close_iv);
        titleView = (TextView) findViewById(ResourceIds.IdRes.sdk_road_search_dialog_title_tv);
        tipsView = (TextView) findViewById(ResourceIds.IdRes.sdk_preference_tips_tv);
        titleView.setText(ResourceIds.StringRes.sdk_rg_setting_navi_routepreference);
        optionTable = (TableLayout) findViewById(ResourceIds.IdRes.sdk_table_container);
        buildOptions();
    }

    protected void buildOptions() {
        routeOptions.reset();
        // The tip starts hidden; setDisableBackground shows it again if any option gets disabled.
        tipsView.setVisibility(GONE);
        optionTable.setVisibility(VISIBLE);

        routePlans = NaviSdk.getRoutePlanManager().getRoutePlans();

        // The anonymous subclass hands this view's stored context to PrefManager through
        // getContext.
        optionController = new PrefManager(routePlans) {
            @Override
            public Context getContext() {
                return TNRoutePlanPreferenceView.this.context;
            }
        };
        // optionListener is a field initializer, and those run before the constructor body calls
        // init, so it is already set here even though it is declared further down.
        optionController.registerListener(optionListener);

        int itemsSize = routePlans.size();
        optionViews = new TextView[itemsSize];
        // Cleared so that ids from an earlier build no longer point at old views.
        optionViewMap.clear();

        final int MARGIN_LEFT = ViewUtils.getDimenPx(ResourceIds.DimenRes.sdk_multiroute_setting_select_margin_left);
        final int MARGIN_TOP = ViewUtils.getDimenPx(ResourceIds.DimenRes.sdk_multiroute_setting_select_margin_top);
        // Because topRowNum equals columnNum, only the first row counts as the top row, and every
        // later row gets MARGIN_TOP. With seven options, indexes 0-2, 3-5 and 6 form three rows,
        // and the rows that start at 3 and 6 get the top margin.
        final int topRowNum = 3;
        final int columnNum = 3;
        final int width = ViewUtils.getDimenPx(ResourceIds.DimenRes.sdk_multiroute_setting_select_width);
        final int height = ViewUtils.getDimenPx(ResourceIds.DimenRes.sdk_multiroute_setting_select_height);
        final int textSize = ViewUtils.getDimenPx(ResourceIds.DimenRes.sdk_setting_sub_text_size);

        TableRow row = null;

        for (int i = 0; i < itemsSize; i++) {
            RoutePlanOption item = routePlans.get(i);
            boolean isTopRow = i < topRowNum;
            boolean isFirstColumn = (i % columnNum == 0);

            TextView optionView = createOptionView(this.getContext(), item);
            optionViews[i] = optionView;
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(width, height);

            // Index 0 always opens a row, so row is never null when addView is reached below.
            if (isFirstColumn) {
                // Built with the context field, which every constructor sets.
                row = new TableRow(context);
                TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 1.0F);
                if (!isTopRow) {
                    rowParams.topMargin = MARGIN_TOP;
                }
                row.setLayoutParams(rowParams);
                optionTable.addView(row, rowParams);
            } else {
                // Only columns after the first get a left gap, so each row starts flush.
                layoutParams.leftMargin = MARGIN_LEFT;
            }

            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            optionView.setLayoutParams(layoutParams);

            // handle disable rp options
            updateOptionStyle(optionView, item.selected);
            // Options with id 4 or 32 are disabled while no network is available; the normal style
            // is applied first and then replaced by the disabled style.
            if (item.id == 4 && !NetworkUtils.isNetworkAvailable()) {
                setDisableBackground(optionView);
            } else if (item.id == 32 && !NetworkUtils.isNetworkAvailable()) {
                setDisableBackground(optionView);
            }

            // The tag is set again after createOptionView set it; onClick and refreshOption both
            // read it.
            optionView.setTag(item);
            optionView.setOnClickListener(this);
            row.addView(optionView);

            optionViewMap.put(item.id, optionView);
        }

        closeButton.setOnClickListener(this);
        // A click on the dialog root saves, just as the close button does.
        dialogLayout.setOnClickListener(this);
    }

    private void updateOptionStyle(TextView textView, boolean selected) {
        if (selected) {
            ViewUtils.setBackgroundRes(textView, ResourceIds.DrawableRes.sdk_setting_checkbox_focus);
            ViewUtils.setTextColorRes(textView, ResourceIds.ColorRes.sdk_setting_item_checked_text_color);
        } else {
            ViewUtils.setBackgroundRes(textView, ResourceIds.DrawableRes.sdk_setting_checkbox_normal);
            ViewUtils.setTextColorRes(textView, ResourceIds.ColorRes.sdk_common_text_main_color);
        }
        textView.setClickable(true);
    }

    private TextView createOptionView(Context context, RoutePlanOption item) {
        TextView tv = new TextView(context);
        tv.setTag(item);
        tv.setText(item.label);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ViewUtils.getDimenPx(ResourceIds.DimenRes.sdk_setting_sub_text_size));
        if (item.selected) {
            ViewUtils.setBackgroundRes(tv, ResourceIds.DrawableRes.sdk_setting_checkbox_focus);
            ViewUtils.setTextColorRes(tv, ResourceIds.ColorRes.sdk_setting_item_checked_text_color);
        } else {
            ViewUtils.setBackgroundRes(tv, ResourceIds.DrawableRes.sdk_setting_checkbox_normal);
            ViewUtils.setTextColorRes(tv, ResourceIds.ColorRes.sdk_common_text_main_color);
        }
        tv.setClickable(true);
        return tv;
    }

    /**
     * Disables the view, switches it to selector drawables, shows the weak-network tip and
     * replaces its click listener with one that does nothing, so this view never reaches onClick.
     */
    private void setDisableBackground(TextView optionView) {
        optionView.setSelected(false);
        optionView.setEnabled(false);

        ViewUtils.setBackgroundRes(optionView, ResourceIds.DrawableRes.sdk_setting_checkbox_selector);
        ViewUtils.setTextColorSelector(optionView, ResourceIds.DrawableRes.sdk_common_button_text_color_selector);

        tipsView.setText(ResourceIds.StringRes.sdk_preference_network_weak);
        tipsView.setVisibility(View.VISIBLE);

        optionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore click
            }
        });
    }

    /**
     * commit runs before hasChanged is read, and the plans are saved whether or not a change was
     * reported; the callback runs last, after saveRoutePlans returns.
     */
    public void save() {
        routeOptions.commit();
        if (routeOptions.hasChanged()) {
            PromptUtils.showNotice(pendingNotice);
        }

        NaviSdk.getRoutePlanManager().saveRoutePlans(routePlans);
        if (this.saveCallback != null) {
            saveCallback.onSaved();
        }
    }

    @Override
    public void onClick(View v) {
        // Close and root clicks are matched by id before the tag check, so they never toggle an
        // option.
        if (v.getId() == ResourceIds.IdRes.sdk_road_search_dialog_close_iv || v.getId() == ResourceIds.IdRes.sdk_road_search_dialog_ll) {
            save();
            return;
        }

        Object tag = v.getTag();
        if (v instanceof TextView && tag instanceof RoutePlanOption) {
            // item.selected is not changed here; the toggle is handed to optionController by id.
            RoutePlanOption item = (RoutePlanOption) tag;
            optionController.toggleOption(item.id);
        }
    }

    public interface SaveCallback {
        void onSaved();
    }

    public interface RPModeChangeHandler {
        void onModeChanged(int mode);

        void onBundleChanged(Bundle bundle);
    }

    public void setRPModeChangeHandler(RPModeChangeHandler rpModeChangeHandler) {
        this.modeChangeHandler = rpModeChangeHandler;
    }

    /**
     * Receives PrefManager events: mode and bundle changes are forwarded only when a handler is
     * set, and option changes restyle the view mapped to that id.
     */
    private PrefManager.RoutePlanOptionListener optionListener = new PrefManager.RoutePlanOptionListener() {
        @Override
        public void onModeChanged(int mode) {
            if (modeChangeHandler != null) {
                modeChangeHandler.onModeChanged(mode);
            }
        }

        @Override
        public void onOptionChanged(int optionId, boolean selected) {
            // The view is found by id rather than by position, so the order of routePlans does not
            // matter here.
            TextView textView = optionViewMap.get(optionId);
            updateOptionStyle(textView, selected);
        }

        @Override
        public void onBundleChanged(Bundle bundle) {
            if (modeChangeHandler != null)
                modeChangeHandler.onBundleChanged(bundle);
        }
    };

    /**
     * 刷新某项设置的样式，如果设置和当前的值不一致，选项的状态会自动打开或关闭
     */
    public void refreshOption(int optionId, boolean selected) {
        // Ids with no mapped view return early with no effect.
        TextView item = optionViewMap.get(optionId);
        if (item == null)
            return;
        Object tag = item.getTag();
        if (tag instanceof RoutePlanOption) {
            RoutePlanOption option = (RoutePlanOption) tag;
            // Toggles only when the stored flag differs, so asking for the current value does
            // nothing; any resulting style change comes from optionListener.onOptionChanged.
            if (option.id == optionId && option.selected != selected) {
                optionController.toggleOption(optionId);
            }
        }
    }
}
