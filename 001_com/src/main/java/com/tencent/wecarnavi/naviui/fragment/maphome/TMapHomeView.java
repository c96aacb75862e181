/*
 * Hosts the map home screen overlays: it inflates one layout holding a floating panel, a
 * disclaimer panel and a gesture guide, and decides at construction whether the floating panel is
 * kept. It keeps the status bar's expanded state in step with which overlays are visible. Whenever
 * an overlay's visibility changes through setHomeMoreVisibility or the gesture guide's OK button,
 * updateStatusBar collapses the status bar if any overlay is visible and expands it otherwise.
 * This only happens once setTask has supplied a task. DOWN and UP touches notify an optional touch
 * listener and cancel a pending team-trip callback, and back-navigation events are forwarded to
 * the cruise listener.
 */
package com.tencent.wecarnavi.naviui.fragment.maphome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.api.network.NetworkState;
import com.tencent.wecarnavi.navisdk.api.user.UserManager;
import com.tencent.wecarnavi.navisdk.view.touch.NaviStateListener;
import com.tencent.wecarnavi.navisdk.view.touch.RouteTouchListener;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.navisdk.NaviConfig;
import com.tencent.wecarnavi.naviui.base.task.NaviTask;
import com.tencent.wecarnavi.naviui.fragment.teamtrip.TeamTripController;
import com.tencent.wecarnavi.naviui.fragment.trafficmap.CruiseNavigateListener;
import com.tencent.wecarnavi.naviui.statusbar.IStatusBar;

/**
 * 天梯地图首页的View封装，包括浮动按钮(更多，Wechat指南站)，还有免责声明
 */
public class TMapHomeView extends FrameLayout implements NaviStateListener {
    Context context;

    FloatingHomeView floatingView;
    DisclaimPolicyView disclaimView;

    GesturePolicyView gestureView;

    private View dataTipLayout;

    private CruiseNavigateListener cruiseListener;

    private NaviTask task;

    // 手势引导页的OK按钮的点击监听
    private GesturePolicyView.OkClickListener okClickListener = new GesturePolicyView.OkClickListener() {
        @Override
        public void onOkClick() {
            updateStatusBar();
        }
    };

    /**
     * Stored for onNavigateBack; while it is null, back-navigation events are dropped.
     */
    public void setCruiseNavigateListener(CruiseNavigateListener cruiseListener) {
        this.cruiseListener = cruiseListener;
    }

    public TMapHomeView(Context context) {
        super(context);
        initView(context);
    }

    public TMapHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TMapHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors. Inflating with this as root attaches the layout directly
     * to the frame, so the findViewById lookups search the inflated children.
     */
    private void initView(Context context) {

        this.context = context;
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.n_maphome_layout_main, this);

        floatingView = (FloatingHomeView) view.findViewById(AppResources.IdRes.n_maphome_content_view_container);
        disclaimView = (DisclaimPolicyView) view.findViewById(AppResources.IdRes.n_maphome_disclaim_policy_container);
        dataTipLayout = view.findViewById(AppResources.IdRes.n_maphome_data_tip_layout);

        // The floating panel is kept only when the feature flag is on, the network is reachable
        // and the first intent carries no data; in every other case it is set to GONE so it takes
        // no space. Inside a kept panel, the guide layout is made visible only for users who are
        // not logged in, because the guide starts GONE.
        if (NaviConfig.floatingHomeEnabled && NetworkState.getInstance().isNetworkAvailable(PackageUtils.getContext())
                && !DisclaimPolicyView.hasIntentData(DisclaimPolicyView.firstIntent)) {
            WechatGuideView wechatGuide = floatingView.wechatGuide;
            if (!UserManager.getInstance().isLoggedIn()) {
                wechatGuide.layout.setVisibility(View.VISIBLE);
            }
        } else {
            floatingView.setVisibility(View.GONE);
        }
        // Its OK listener ties the guide's dismissal to updateStatusBar.
        gestureView = (GesturePolicyView) view.findViewById(AppResources.IdRes.n_maphome_content_gesture);
        gestureView.setOnOkClickListener(okClickListener);


    }

    /**
     * Optional hook notified on each intercepted DOWN and UP touch; while it is null, the
     * notification is skipped.
     */
    RouteTouchListener touchListener;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only DOWN and UP are handled, so MOVE and other actions pass through untouched. Each
        // handled touch also removes the team-trip controller's pending runnable from its handler,
        // so a tap on the home screen cancels that delayed action. The superclass result is
        // returned, so children still receive the events.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onUserTouch();
                }
                TeamTripController controller = TeamTripController.Companion.getInstance();
                controller.handler.removeCallbacks(controller.pendingRunnable);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onNavigateBack() {
        if (cruiseListener != null) {
            cruiseListener.onCruiseNavigate();
        }
    }

    /**
     * Until a task is set, updateStatusBar does nothing, because the status bar is reached through
     * the task's activity host.
     */
    public void setTask(NaviTask task) {
        this.task = task;
    }

    /**
     * 设置更多的的显示受否
     */
    public void setHomeMoreVisibility(int visibility) {
        // Takes a View visibility constant such as VISIBLE or GONE, then re-evaluates the status
        // bar because the floating panel counts toward it.
        floatingView.setVisibility(visibility);
        updateStatusBar();
    }

    public void setOnFloatClickListener(FloatingHomeView.FloatClickListener onFloatClickListener) {
        floatingView.setOnFloatClickListener(onFloatClickListener);
    }

    /**
     * 设置首页组件的点击事件
     */

    public void setOnDisclaimPolicyViewListener(DisclaimPolicyView.PolicyViewListener listener) {
        disclaimView.setOnDisclaimPolicyViewListener(listener);
    }

    /**
     * Null views count as not visible. For example, with only the disclaimer visible,
     * setExpandedFrom(false, MAP_HOME_VIEW) is sent; once every panel is hidden or gone, true is
     * sent.
     */
    public final void updateStatusBar() {
        if (task != null) {
            if ((floatingView != null && floatingView.getVisibility() == View.VISIBLE)
                    || (disclaimView != null && disclaimView.getVisibility() == View.VISIBLE)
                    || (floatingView != null && floatingView.getVisibility() == View.VISIBLE)
                    || (gestureView != null && gestureView.getVisibility() == View.VISIBLE)) {
                task.getActivityHost().getStatusBar().setExpandedFrom(false, IStatusBar.Source.MAP_HOME_VIEW);
            } else {
                task.getActivityHost().getStatusBar().setExpandedFrom(true, IStatusBar.Source.MAP_HOME_VIEW);
            }
        }
    }



}
