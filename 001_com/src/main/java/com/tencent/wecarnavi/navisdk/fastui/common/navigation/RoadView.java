/*
 * Shows a bar with the current road name and an optional switch button whose label and icon come
 * from a road type code. showRoadType stores the code, draws it and shows the button. hideSwitch
 * hides the button and resets the code to -1. refreshTheme reapplies colours and redraws from the
 * stored code. A tap on the button passes the stored code to OnSwitchRoadListener.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

public class RoadView extends LinearLayout {
    /**
     * -1 means no road type. updateRoadType skips it, so the button keeps whatever label and icon
     * it last had.
     */
    private int roadType = -1;
    private OnSwitchRoadListener listener;

    private ViewGroup container;
    private TextView roadNameView;
    private View switchLayout;
    private ImageView switchIcon;
    private TextView switchTypeView;

    public RoadView(Context context) {
        super(context);
        initView(context);

    }

    public RoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // With a non-null root, inflate returns that root, so container is this view and the
        // background set on it applies to the whole bar.
        container = (ViewGroup) LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.sdk_road_view_main, this);
        bindViews();
        bindListeners();
        refreshTheme();
    }

    private void bindViews() {
        roadNameView = (TextView) container.findViewById(ResourceIds.IdRes.n_road_view_road_name);
        switchLayout = container.findViewById(ResourceIds.IdRes.n_road_view_switch_layout);
        switchIcon = (ImageView) container.findViewById(ResourceIds.IdRes.n_road_view_switch_tv);
        switchTypeView = (TextView) container.findViewById(ResourceIds.IdRes.n_road_view_switch_type_tv);
    }

    private void bindListeners() {
        switchLayout.setOnClickListener(switchClickListener);
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * initView calls bindListeners.
     */
    private OnClickListener switchClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Reports the type stored by the last showRoadType, not anything read back from
                // the views.
                listener.onSwitchRoad(roadType);
            }
        }
    };

    private void updateRoadType(int type) {
        if (type == -1) {
            return;
        }
        // These defaults match case 0; every code that gets past the -1 check is overwritten by
        // the switch. Code 1 or an unlisted code such as 7 takes the default branch, with the
        // slave-road text and the sub icon.
        int resId = ResourceIds.StringRes.sdk_rg_in_main_road;
        int iconId = ResourceIds.DrawableRes.sdk_road_view_ic_main;
        switch (type) {
        case 0:
            resId = ResourceIds.StringRes.sdk_rg_in_main_road;
            iconId = ResourceIds.DrawableRes.sdk_road_view_ic_main;
            break;
        case 2:
            resId = ResourceIds.StringRes.sdk_rg_on_viaduct;
            iconId = ResourceIds.DrawableRes.sdk_road_view_ic_viaduct_main;
            break;
        case 3:
            resId = ResourceIds.StringRes.sdk_rg_under_viaduct;
            iconId = ResourceIds.DrawableRes.sdk_road_view_ic_viaduct_sub;
            break;
        case 4:
            // The in-tunnel text reuses the main-road icon, while the outside-tunnel case below
            // uses the sub icon.
            resId = ResourceIds.StringRes.sdk_rg_in_tunnel;
            iconId = ResourceIds.DrawableRes.sdk_road_view_ic_main;
            break;
        case 5:
            resId = ResourceIds.StringRes.sdk_rg_outside_tunnel;
            iconId = ResourceIds.DrawableRes.sdk_road_view_ic_sub;
            break;
        default:
            resId = ResourceIds.StringRes.sdk_rg_in_slave_road;
            iconId = ResourceIds.DrawableRes.sdk_road_view_ic_sub;
            break;
        }
        switchTypeView.setText(resId);
        switchIcon.setImageDrawable(ViewUtils.getDrawable(iconId));
    }

    public void refreshTheme() {
        ViewUtils.setBackgroundRes(container, ResourceIds.DrawableRes.sdk_panel_bg_selector);
        ViewUtils.setTextColorRes(roadNameView, ResourceIds.ColorRes.sdk_road_view_switch_text_color);
        ViewUtils.setTextColorRes(switchTypeView, ResourceIds.ColorRes.sdk_road_view_switch_text_color);
        // Redraws the label and icon for the stored type after the colours change; this is skipped
        // while the type is -1.
        updateRoadType(roadType);
    }

    public void setRoadName(String roadName) {
        roadNameView.setText(roadName);
    }

    public void showRoadType(int type) {
        roadType = type;
        updateRoadType(type);
        // The button is made visible only after its label and icon are set for the new type.
        switchLayout.setVisibility(View.VISIBLE);
    }

    public void hideSwitch() {
        switchLayout.setVisibility(View.GONE);
        // With the type reset, later refreshTheme calls leave the hidden button untouched, and a
        // click would report -1.
        roadType = -1;
    }

    public void setOnSwitchRoadListener(OnSwitchRoadListener onSwitchRoadListener) {
        listener = onSwitchRoadListener;
    }

    public interface OnSwitchRoadListener {
        /**
         * Receives the code last passed to showRoadType.
         */
        void onSwitchRoad(int type);
    }
}
