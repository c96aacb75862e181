/*
 * Switches live traffic display on or off from a fixed-size button whose icon follows the traffic
 * manager's current state. Each click passes through ClickGuard first. Turning traffic on needs a
 * network, while turning it off does not. After every allowed click, the icon is refreshed from
 * the manager and a statistics event is reported.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ClickGuard;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

/**
 * Description:路况开关按钮
 *
 */
public class TrafficImageView extends ImageView implements OnClickListener {
    public TrafficImageView(Context context) {
        super(context);
        setup(context);
    }

    public TrafficImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public TrafficImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        setScaleType(ScaleType.CENTER_INSIDE);
        setOnClickListener(this);
        refreshIcon();
    }

    /**
     * Reads isTrafficOn each time instead of keeping local state, so the icon always matches the
     * manager's value at the moment of the call.
     */
    public void refreshIcon() {
        ViewUtils.setBackgroundRes(this, ResourceIds.DrawableRes.sdk_panel_bg_selector);
        int icon = NaviSdk.getTrafficManager().isTrafficOn() ?
                ResourceIds.DrawableRes.sdk_ic_traffic_on : ResourceIds.DrawableRes.sdk_ic_traffic_off;
        ViewUtils.setImageRes(this, icon);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measures a tp_56 square, whatever the parent's measure specs.
        setMeasuredDimension(ViewUtils.getDimenPx(ResourceIds.DimenRes.tp_56),
                ViewUtils.getDimenPx(ResourceIds.DimenRes.tp_56));
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isClickAllowed()) {
            // Only the change from off to on is blocked offline; a toast is shown and the state
            // stays off.
            if (!NaviSdk.getTrafficManager().isTrafficOn() && !NetworkUtils.isNetworkAvailable()) {
                ToastUtils.show(getContext(), ResourceIds.StringRes.sdk_traffic_not_net_tips);
            } else {
                NaviSdk.getTrafficManager().setTrafficOn(!NaviSdk.getTrafficManager().isTrafficOn());
            }
            // Runs in both branches, so the icon is redrawn even when the toggle was refused.
            refreshIcon();

            // Reported for every click ClickGuard allows, including refused ones.
            NaviSdk.getStatistics().reportEvent("home", "1205");
        }
    }
}
