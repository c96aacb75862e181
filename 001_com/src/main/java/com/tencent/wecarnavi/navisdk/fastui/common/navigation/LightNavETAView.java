/*
 * Shows a compact light-navigation panel with a destination icon, the destination name and a
 * remaining-time line. The constructor builds the three child views in code. The icon is placed at
 * the left, the time line is pinned to the bottom right of the icon, and the name sits above the
 * time line. bindRoutePlan sets destType, which picks the home or company drawable. refreshStyle
 * reapplies the background, icon and text colours. It runs on attach and on each skin change
 * through skinListener, which is registered only while the view is attached to a window.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.skin.SkinChangeListener;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanInfo;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.fastui.util.TimeFormatter2;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

public class LightNavETAView extends RelativeLayout {

    private TextView destView;
    private ImageView iconView;
    private TextView timeView;
    /**
     * Starts at 0, so the home drawable is used until a route plan with another type is bound.
     */
    private int destType = 0;
    /**
     * Added in onAttachedToWindow and removed in onDetachedFromWindow, so skin changes restyle the
     * panel only while it is in a window.
     */
    private SkinChangeListener skinListener = new SkinChangeListener() {
        @Override
        public void onSkinChanged(SkinStyle style) {
            refreshStyle();
        }
    };

    public LightNavETAView(Context context) {
        this(context, null);
    }

    public LightNavETAView(Context context, AttributeSet attrs) {
        super(context, attrs);

        iconView = new ImageView(context);
        // Width and height both read sdk_lightnav_eta_ic_width, so the icon box is square, and
        // FIT_XY stretches the drawable to fill it.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_lightnav_eta_ic_width), ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_lightnav_eta_ic_width));
        lp.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        lp.setMargins(ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_lightnav_eta_ic_margin), 0, ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_lightnav_eta_ic_margin), 0);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The RIGHT_OF and ABOVE rules on the other children refer to siblings by id, so the icon
        // and the time view need ids before those rules can resolve.
        iconView.setId(View.generateViewId());
        this.addView(iconView, lp);

        timeView = new TextView(context);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lp2.addRule(RIGHT_OF, iconView.getId());
        lp2.topMargin = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_lightnav_eta_time_margin_top);
        lp2.bottomMargin = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_lightnav_eta_time_margin_bottom);
        // The unit is pixels because getDimensionPixelSize already returns pixels; a scaled unit
        // such as SP would convert the value a second time.
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_lightnav_eta_time_text_size));
        timeView.setGravity(Gravity.CENTER_HORIZONTAL);
        timeView.setId(View.generateViewId());
        this.addView(timeView, lp2);

        destView = new TextView(context);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp3.addRule(RIGHT_OF, iconView.getId());
        // timeView is pinned to the parent bottom, so the name is laid out directly above it, and
        // their order depends on timeView's id being set first.
        lp3.addRule(ABOVE, timeView.getId());
        destView.setGravity(Gravity.CENTER_HORIZONTAL);
        destView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_lightnav_eta_dest_text_size));
        destView.getPaint().setFakeBoldText(true);
        // destView gets no id because no sibling rule refers to it.
        this.addView(destView, lp3);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NaviSdk.getSkinManager().addSkinChangeListener(skinListener);
        // The listener fires only on later changes, so the current skin is applied here when the
        // view is attached.
        refreshStyle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, the view no longer receives skin callbacks, and refreshStyle runs again
        // on the next attach.
        NaviSdk.getSkinManager().removeSkinChangeListener(skinListener);
    }

    /**
     * Chooses the icon from the stored destType rather than leaving it as is, so a skin switch
     * reloads the drawable that matches the bound destination.
     */
    public void refreshStyle() {
        ViewUtils.setBackgroundRes(this, ResourceIds.DrawableRes.sdk_lightnav_bg_eta_corner);
        // destination type 0 is home, anything else is the company
        if (destType == 0) {
            ViewUtils.setImageRes(iconView, ResourceIds.DrawableRes.sdk_lightnav_ic_home);
        } else {
            ViewUtils.setImageRes(iconView, ResourceIds.DrawableRes.sdk_lightnav_ic_company);
        }
        ViewUtils.setTextColorRes(destView, ResourceIds.ColorRes.sdk_lightnav_eta_text_color);
        ViewUtils.setTextColorRes(timeView, ResourceIds.ColorRes.sdk_lightnav_eta_text_color);
    }

    public void setTime(int remainTime) {
        // remainTime is formatted by TimeFormatter2.formatTime, and the result is inserted into
        // the sdk_lightnav_eta_time format string.
        timeView.setText(ViewUtils.getString(ResourceIds.StringRes.sdk_lightnav_eta_time, TimeFormatter2.formatTime(remainTime)));
    }

    public void bindRoutePlan(RoutePlanInfo plan) {
        // A null plan is ignored, so the previous name, icon and destType stay in place.
        if (plan != null) {
            // Stored so that later refreshStyle calls pick the same icon this bind chose.
            destType = plan.destType;
            destView.setText(plan.getDestName());
            if (destType == 0) {
                ViewUtils.setImageRes(iconView, ResourceIds.DrawableRes.sdk_lightnav_ic_home);
            } else {
                ViewUtils.setImageRes(iconView, ResourceIds.DrawableRes.sdk_lightnav_ic_company);
            }
        }
    }
}
