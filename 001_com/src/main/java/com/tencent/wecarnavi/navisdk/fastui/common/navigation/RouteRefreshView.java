/*
 * Button that asks the navigation SDK to recalculate the current route. A click must first pass
 * ClickUtils.canClick, then any click within two seconds of the last accepted refresh only shows a
 * "current best route" toast. The view always measures itself as a fixed square.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wecarnavi.sdk.NaviSdkApiManager;
import com.tencent.wecarnavi.navisdk.fastui.R;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ClickUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

/**
 * 重算路线按钮
 */
public class RouteRefreshView extends ImageView implements View.OnClickListener {
    private Context context;
    /**
     * Uptime of the last accepted refresh; 0 lets the first click through unless it comes within
     * two seconds of boot.
     */
    private long lastClickTime = 0L;

    public RouteRefreshView(Context context) {
        super(context);
        init(context);
    }

    public RouteRefreshView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RouteRefreshView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setScaleType(ScaleType.CENTER_INSIDE);
        setOnClickListener(this);
        applyTheme();
    }

    public void applyTheme() {
        ResourceUtils.setBackground((View) this, R.drawable.sdk_panel_bg_selector);
        ResourceUtils.setImage(this, R.drawable.sdk_ic_refresh);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Ignores the parent's measure specs and always takes a tp_56 by tp_56 pixel square.
        setMeasuredDimension(ResourceUtils.getDimensionPixelSize(R.dimen.tp_56), ResourceUtils.getDimensionPixelSize(R.dimen.tp_56));
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.canClick()) {
            return;
        }

        final long currentTime = SystemClock.uptimeMillis();
        final long timeElapsed = currentTime - lastClickTime;
        // 两秒内重复点击只提示当前已是最优路线
        if (timeElapsed <= 2000) {
            ToastUtils.show(context, ResourceUtils.getString(R.string.sdk_rg_current_best_route));
            return;
        }
        // Updated only on an accepted refresh, so toasted clicks do not push the two-second window
        // forward.
        lastClickTime = currentTime;
        NaviSdkApiManager.getInstance().refreshRoute(null);
    }
}
