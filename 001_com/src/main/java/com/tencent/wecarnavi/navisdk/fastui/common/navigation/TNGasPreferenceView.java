/*
 * Shows a dialog of gas station preference options that the user switches on or off, and writes
 * them back when the dialog closes. init inflates the layout, looks up its views and calls
 * populateOptions, which builds one TextView per option from the route plan manager and tags each
 * view with its RoutePlanOption. A click on an option flips that shared object's selected flag and
 * restyles the view. A click on the close button or on the dialog root calls saveAndClose, which
 * saves the same list and refreshes the launching view if one was given.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanOption;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.view.RoadSearchLaunchView;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

import java.util.List;

/**
 * 加油站偏好dialog
 *
 */
public class TNGasPreferenceView extends LinearLayout implements View.OnClickListener {
    private View dialogLayout;
    private RoadSearchLaunchView.TNImageView closeButton;
    private TextView titleView;
    /**
     * Has three slots, so getGasOptions is expected to return at most three options.
     */
    private TextView[] optionViews = new TextView[3];
    /**
     * Set only by the constructor that takes a RoadSearchLaunchView; it stays null when the view
     * is inflated from XML, and saveAndClose then skips the refresh.
     */
    private RoadSearchLaunchView launchView;
    /**
     * Holds the same RoutePlanOption objects that are tagged onto the option views, so toggling a
     * view's tag edits this list directly.
     */
    private List<RoutePlanOption> routePlans;
    private ViewGroup itemContainer;

    public TNGasPreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TNGasPreferenceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TNGasPreferenceView(Context context, RoadSearchLaunchView parentView) {
        super(context);
        launchView = parentView;
        init(context);
    }

    protected void init(Context context) {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.sdk_road_search_layout_dialog, this);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialogLayout = findViewById(ResourceIds.IdRes.sdk_road_search_dialog_ll);
        closeButton = (RoadSearchLaunchView.TNImageView) findViewById(ResourceIds.IdRes.sdk_road_search_dialog_close_iv);
        titleView = (TextView) findViewById(ResourceIds.IdRes.sdk_road_search_dialog_title_tv);
        itemContainer = (ViewGroup) findViewById(ResourceIds.IdRes.sdk_item_container);
        // The container is made visible before populateOptions adds any option to it.
        itemContainer.setVisibility(VISIBLE);
        populateOptions();
    }

    protected void populateOptions() {
        routePlans = NaviSdk.getRoutePlanManager().getGasOptions();
        for (int i = 0; i < routePlans.size(); i++) {
            RoutePlanOption item = routePlans.get(i);
            optionViews[i] = createOptionView(this.getContext(), item);
            optionViews[i].setTag(item);
            optionViews[i].setOnClickListener(this);
            itemContainer.addView(optionViews[i]);
            // The cast relies on itemContainer giving its children LinearLayout params; those
            // params exist only after addView, so the margin is set after the view is added.
            LayoutParams lp = (LayoutParams) optionViews[i].getLayoutParams();
            lp.topMargin = ViewUtils.getDimenPx(ResourceIds.DimenRes.tp_24);
            updateOptionStyle(optionViews[i], item.selected);
        }
        closeButton.setOnClickListener(this);
        // Registering the root as well makes a click on it save and close, just like the close
        // button.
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

    /**
     * Builds a centered label sized from sdk_road_search_dialog_sub_text_size and styled checked
     * or unchecked from item.selected.
     */
    private TextView createOptionView(Context context, RoutePlanOption item) {
        TextView tv = new TextView(context);
        tv.setTag(item);
        tv.setText(item.label);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ViewUtils.getDimenPx(ResourceIds.DimenRes.sdk_road_search_dialog_sub_text_size));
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
     * Writes every option back in one call, toggled or not, then calls refresh on the launching
     * view when one exists.
     */
    public void saveAndClose() {
        NaviSdk.getRoutePlanManager().saveGasOptions(routePlans);
        if (launchView != null) {
            launchView.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Close and root clicks are matched by id first, so they never reach the toggle branch
        // below.
        if (v.getId() == ResourceIds.IdRes.sdk_road_search_dialog_close_iv || v.getId() == ResourceIds.IdRes.sdk_road_search_dialog_ll) {
            saveAndClose();
            return;
        }
        Object tag = v.getTag();
        // Only views tagged with a RoutePlanOption toggle; the flag changes in memory only and is
        // not saved until saveAndClose.
        if (v instanceof TextView && tag instanceof RoutePlanOption) {
            RoutePlanOption item = (RoutePlanOption) tag;
            item.selected = !item.selected;
            updateOptionStyle((TextView) v, item.selected);
        }
    }
}
