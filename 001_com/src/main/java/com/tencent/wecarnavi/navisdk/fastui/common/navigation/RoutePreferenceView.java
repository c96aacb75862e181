/*
 * Builds a grid of toggle cells, one for each route-planning option from the SDK route plan
 * manager, and keeps their selected look in step with a PrefManager. setup must run first: it
 * loads the options, creates the PrefManager, hooks prefListener to it and builds the cells. A tap
 * goes from prefClickListener to PrefManager.togglePreference, and the manager's callbacks come
 * back through prefListener, which restyles the cell or forwards mode and bundle changes to the
 * RouteModeChangeHandler. Options with id 4 or 32 are drawn disabled while the network is down,
 * and a PrefWatcher that runs while the view is attached decides whether a prompt for pageKey
 * appears on detach.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PromptUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoutePreferenceView extends LinearLayout {

    private List<TextView> prefViews;
    private List<RoutePlanOption> options;

    private TableLayout table;
    private Context context;
    /**
     * Maps option id to its cell. rebuildViews fills it, and both the manager callback and
     * updatePrefState read it.
     */
    private HashMap<Integer, TextView> viewsById = new HashMap<Integer, TextView>();
    private RouteModeChangeHandler modeChangeHandler;
    private PrefManager prefManager;
    private PrefManager.RoutePlanOptionListener prefListener = new PrefManager.RoutePlanOptionListener() {

        @Override
        public void onModeChanged(int newRouteMode) {

            if (modeChangeHandler != null) {
                modeChangeHandler.onModeChanged(newRouteMode);
            }
        }

        @Override
        public void onPrefChanged(int prefId, boolean selected) {

            // Finds the cell by option id, so only options that were built into the grid can be
            // restyled here.
            TextView view = viewsById.get(prefId);
            applySelectedState(view, selected);
            Logger2.debug("RoutePreferenceView", "onPrefChanged. prefId:" + prefId + " selected:" + selected, new Object[0]);
        }

        @Override
        public void onBundleChanged(Bundle bundle) {

            if(modeChangeHandler != null){
                modeChangeHandler.onBundleChanged(bundle);
            }
        }
    };
    private PrefWatcher prefWatcher = new PrefWatcher();
    private String pageKey = "";

    public interface RouteModeChangeHandler {

        void onModeChanged(int routeMode);
        void onBundleChanged(Bundle bundle);
    }

    public RoutePreferenceView(Context context) {
        super(context);
        this.initViews(context);
    }

    public RoutePreferenceView(Context context, AttributeSet attr) {
        super(context, attr);
        this.initViews(context);
    }

    public RoutePreferenceView(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
        this.initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        table = new TableLayout(this.context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        table.setLayoutParams(params);
        table.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        this.setLayoutParams(params);
        this.addView(table);
    }

    /**
     * Reapplies each option's stored selected flag, then disables ids 4 and 32 again when offline.
     * The order matters because applySelectedState re-enables the cell. Cells are matched by list
     * index, which relies on rebuildViews adding them in option order. Does nothing before setup.
     */
    public void refreshDisabledState() {
        if (this.prefViews != null) {
          for (int i = 0; i < options.size(); i++) {
              RoutePlanOption option = options.get(i);
              TextView view = prefViews.get(i);
              applySelectedState(view, option.selected);
              if (option.id == 4 && !NetworkUtils.isConnected()) {
                  setDisableBackground(view);
              } else if (option.id == 32 &&
                      !NetworkUtils.isConnected()){
                  setDisableBackground(view);
              }
          }
        }
    }

    public void setup(String pageKey) {

        this.pageKey = pageKey;
        // rebuildViews and refreshDisabledState both read this list, so it has to be set before
        // the grid is built.
        this.options = NaviSdk.getRoutePlanManager().getRoutePlanOptions();
        this.prefViews = new ArrayList<TextView>(3);
        // The anonymous subclass hands this view's context to the manager.
        prefManager = new PrefManager(this.options) {

            @Override
            public Context getContext() {

                return RoutePreferenceView.this.context;
            }

        };
        this.prefManager.setOptionListener(this.prefListener);

        this.rebuildViews();
    }

    private void rebuildViews() {

        if(table != null) {

            // Clearing the table and both indexes first keeps prefViews, viewsById and the grid in
            // step when the grid is built again.
            table.removeAllViews();
            this.prefViews.clear();
            this.viewsById.clear();

            TableRow row = null;
            int count = this.options.size();
            if (count > 0) {
                final int margin = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_setting_select_margin);
                final int viewWidth = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_setting_select_width_small);
                final int viewHeight = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_setting_select_height);
                final int fontSize = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_setting_sub_text_size);
                for (int i = 0; i < count; i++) {

                    RoutePlanOption option = this.options.get(i);
                    // Cells fill rows of five: i % 5 == 0 starts a new row, later cells in a row
                    // get a left margin, and every cell past the first row gets a top margin. With
                    // seven options, cells 0–4 form row one; cell 5 opens row two with a top
                    // margin but no left margin, and cell 6 gets both.
                    boolean startNewRow = i < 5;
                    boolean newRow = i % 5 == 0;
                    TableRow.LayoutParams params = new TableRow.LayoutParams(viewWidth, viewHeight);
                    if (newRow) {
                        row = new TableRow(this.context);
                        TableLayout.LayoutParams rowParam = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, viewHeight, 1);
                        row.setLayoutParams(rowParam);
                        table.addView(row, rowParam);
                    } else {
                        params.leftMargin = margin;
                    }
                    TextView view = new TextView(this.context);
                    if(!startNewRow){
                        params.topMargin = margin;
                    }
                    params.gravity = Gravity.CENTER_VERTICAL;
                    view.setLayoutParams(params);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                    view.setGravity(Gravity.CENTER_VERTICAL);
                    // The option object is kept as the tag so the click handler and the deselect
                    // helpers can read its id.
                    view.setTag(option);
                    String text = "  " + option.name;
                    view.setText(text);
                    view.setOnClickListener(this.prefClickListener);
                    applySelectedState(view, option.selected);
                    // Same offline rule as refreshDisabledState. It is applied after the selected
                    // state so the disabled look wins.
                    if (option.id == 4 &&
                            !NetworkUtils.isConnected()) {
                        setDisableBackground(view);
                    } else if (option.id == 32 &&
                            !NetworkUtils.isConnected()){
                        setDisableBackground(view);
                    }
                    row.addView(view);

                    this.prefViews.add(view);
                    this.viewsById.put(option.id, view);
                }
            }
        }
    }

    private View.OnClickListener prefClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            Object tag = v.getTag();
            if (v instanceof TextView && tag instanceof RoutePlanOption) {
                RoutePlanOption option = (RoutePlanOption)tag;
                // This handler does not restyle the cell itself; prefListener.onPrefChanged does
                // that when the manager reports the change.
                prefManager.togglePreference(option.id);
            }
        }
    };

    private void applySelectedState(TextView button, boolean selected) {

        // Always re-enables the cell and makes it clickable, so calling this on a disabled option
        // cell undoes setDisableBackground.
        button.setEnabled(true);
        button.setSelected(selected);
        ViewUtils.setBackground(button, ResourceIds.DrawableRes.sdk_setting_checkbox_selector);
       ViewUtils.setTextColor(button, ResourceIds.DrawableRes.sdk_common_button_text_color_selector);
        button.setClickable(true);
    }

    private void setDisableBackground(TextView v) {
        // Uses the same selector drawables as the enabled state. The disabled look comes from
        // clearing the selected and enabled states, which the selectors react to.
        v.setSelected(false);
        v.setEnabled(false);
        ViewUtils.setBackground(v, ResourceIds.DrawableRes.sdk_setting_checkbox_selector);
        ViewUtils.setTextColor(v, ResourceIds.DrawableRes.sdk_common_button_text_color_selector);
        v.setClickable(false);
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
        // Watching covers the whole time the view is attached; onDetachedFromWindow stops it and
        // checks for changes.
        this.prefWatcher.start();
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        this.prefWatcher.stop();
        // The prompt keyed by pageKey appears only if the watcher saw a change. Before setup,
        // pageKey is the empty default.
        if(this.prefWatcher.hasChanged()){
            PromptUtils.show(this.pageKey);
        }
    }

    /**
     * Only restyles the first cell with id 4 as unselected. Neither the option's selected flag nor
     * the PrefManager is touched, and the cell comes out enabled and clickable.
     */
    public void deselectTypeFour() {

        if (prefViews != null && prefViews.size() > 0) {
            for (TextView button : prefViews) {
                Object tag = button.getTag();
                if (tag instanceof RoutePlanOption) {
                    RoutePlanOption option = (RoutePlanOption)tag;
                    if (option.id == 4) {
                        applySelectedState(button, false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Works like deselectTypeFour, but for the cell with id 32.
     */
    public void deselectTypeThirtyTwo() {
        if (prefViews != null && prefViews.size() > 0) {
            for (TextView button : prefViews) {
                Object tag = button.getTag();
                if (tag instanceof RoutePlanOption) {
                    RoutePlanOption option = (RoutePlanOption)tag;
                    if (option.id == 32) {
                        applySelectedState(button, false);
                        break;
                    }
                }
            }
        }
    }

    public void setRPModeChangeHandler(RouteModeChangeHandler modeChangeHandler) {

        this.modeChangeHandler = modeChangeHandler;
    }

    /**
     * Toggles through the manager only when the option's current flag differs from value, so
     * repeating a call with the same value does nothing. Ids with no cell are ignored.
     */
    public void updatePrefState(int prefId, boolean value) {
        TextView view = this.viewsById.get(prefId);
        if(view != null){

            Object tag = view.getTag();
            if (tag instanceof RoutePlanOption){

                RoutePlanOption option = (RoutePlanOption)tag;
                if (option.id == prefId && option.selected != value) {
                    this.prefManager.togglePreference(prefId);
                }
            }
        }
    }
}
