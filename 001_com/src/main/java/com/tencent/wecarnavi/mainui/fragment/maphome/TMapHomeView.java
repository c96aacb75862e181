/*
 * Hosts the map home screen's overlay layers on a FrameLayout inflated from a layout resource: a
 * more-functions panel, a disclaimer, a gesture hint and an OEM guide. It hides the status bar
 * while any of those layers is visible. The constructor inflates the layout and decides once
 * whether to create the OEM guide. setTask then supplies the MainTask; opening fragments and
 * status-bar updates are skipped while it is null. show() registers this view and new event
 * handlers with NaviEventManager and picks which overlay to display, while hide() unregisters the
 * route listener and restores the status bar.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.mainui.core.task.MainTask;
import com.tencent.wecarnavi.mainui.fragment.maphome.OEM.HomeOemGuideClickListener;
import com.tencent.wecarnavi.mainui.fragment.maphome.OEM.HomeOemGuideFactory;
import com.tencent.wecarnavi.mainui.fragment.maphome.OEM.IHomeOemGuideView;
import com.tencent.wecarnavi.mainui.fragment.maphome.more.FloatPanelCallback;
import com.tencent.wecarnavi.mainui.fragment.navidata.offlinedata.OfflineDataFragment;
import com.tencent.wecarnavi.mainui.fragment.setting.SettingFragment;
import com.tencent.wecarnavi.mainui.fragment.shortcut.ShortcutFragment;
import com.tencent.wecarnavi.mainui.fragment.state.HomeState;
import com.tencent.wecarnavi.mainui.fragment.teamtrip.TeamTripFragment;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.event.NaviEventHandler;
import com.tencent.wecarnavi.navisdk.api.event.NaviEventManager;
import com.tencent.wecarnavi.navisdk.api.event.RouteEventListener;
import com.tencent.wecarnavi.navisdk.api.event.TouchEventListener;
import com.tencent.wecarnavi.navisdk.api.favorite.FavoritePoi;
import com.tencent.wecarnavi.navisdk.fastui.FastUiConfig;
import com.tencent.wecarnavi.navisdk.fastui.common.statusbar.IStatusBar;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.TeamTripManager;
import com.tencent.wecarnavi.navisdk.utils.common.NaviLog;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;

/**
 * Implements RouteEventListener so show() can register this view and route state changes reach
 * onStateChanged.
 */
public class TMapHomeView extends FrameLayout implements RouteEventListener {

    /**
     * Kept so show() can build a NaviEventHandler with it.
     */
    private Context context;

    /**
     * Null until setTask runs; the click handlers and updateStatusBar check for null, but hide()
     * uses it directly.
     */
    private MainTask task;
    /**
     * Created anew on each show() and null before the first one, which is why
     * onInterceptTouchEvent checks it.
     */
    private TouchEventListener eventListener;
    private MapHomeViewListener mapHomeViewListener;
    /**
     * The listener set here is notified from onStateChanged whenever route state changes.
     */
    public void setMapHomeViewListener(MapHomeViewListener mapHomeViewListener) {
        this.mapHomeViewListener = mapHomeViewListener;
    }

    //首页更多功能条
    private FloatPanelCallback homeMoreView;

    //免责声明
    private DisclaimPolicyView disclaimView;

    //首页手势提示
    private GesturePolicyView gestureView;

    // OEM引导View
    private IHomeOemGuideView oemGuideView;

    // OEM信息容器
    private ViewGroup oemGuideContainer;

    // 存放其他View的容器
    private ViewGroup contentContainer;

    // 首页手势展示OK的监听器
    private GesturePolicyView.OkClickListener gestureOkListener = new GesturePolicyView.OkClickListener() {
        @Override
        public void onOkClicked() {
            // Dismissing the gesture hint can leave no overlay visible, so the status bar is
            // recomputed.
            updateStatusBar();
        }
    };

    // 首页浮动功能条的点击监听器
    private FloatingHomeView.FloatClickListener floatClickListener = new FloatingHomeView.FloatClickListener() {
        @Override
        public void onWechatClicked() {
            // The FRAG_FROM value tags where the bind flow was started from.
            Bundle itent = new Bundle();
            itent.putString("FRAG_FROM", "HomeClickWechat");
            NaviSdk.getWechatManager().startBind(itent);
        }

        @Override
        public void onWeixinLocClicked() {
            if(task != null) {
                task.openFragment(ShortcutFragment.class, null);
            }
        }

        @Override
        public void onFavoriteClicked() {

        }

        @Override
        public void onNaviDataClicked() {
            if(task != null) {
                task.openFragment(OfflineDataFragment.class, null);
            }
        }


        @Override
        public void onFeedbackClicked() {
        }

        @Override
        public void onSettingClicked() {
            if (task != null) {
                task.openFragment(SettingFragment.class, null);
            }
        }

        @Override
        public void onVoiceClicked() {

        }

        @Override
        public void onTeamTripClicked() {
            // Team trip opens only when binding already exists; otherwise a bind is started,
            // tagged with its own FRAG_FROM value.
            if(NaviSdk.getWechatManager().isBound()) {
                if(task != null) {
                    task.openFragment(TeamTripFragment.class, null);
                }
            }else{
                Bundle itent = new Bundle();
                itent.putString("FRAG_FROM", "HomeClickTeamTrip");
                NaviSdk.getWechatManager().startBind(itent);
            }
        }

        @Override
        public void onHideRequested() {
            updateStatusBar();//刷新状态条显示
        }

    };

    /**
     * Static, so it is shared by every instance for the life of the process. Once the guide is
     * closed, views constructed later skip creating it at all, even if the stored setting still
     * says to show it.
     */
    private static boolean showOemGuide = true;
    private HomeOemGuideClickListener oemGuideClickListener = new HomeOemGuideClickListener() {

        @Override
        public void onCloseClicked() {
            // Only the in-memory flags are cleared here; the stored preference changes only
            // through onDoNotShowAgainChanged.
            updateStatusBar();//刷新状态条显示
            showOemGuide = false;
            HomeState.oemGuideShowing = false;
        }

        @Override
        public void onDoNotShowAgainChanged(boolean isChecked) {
            // The choice is stored with the current version code, the same value initViews passes
            // to shouldShowOemGuide.
            if (isChecked) {
                NaviSdk.getSettings().setShowOemGuide(false, PackageUtils.getVersionCode());
            } else {
                NaviSdk.getSettings().setShowOemGuide(true, PackageUtils.getVersionCode());
            }
        }
    };

    public TMapHomeView(Context context) {
        super(context);
        initViews(context);
    }

    public TMapHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TMapHomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the parent attaches the inflated children to this FrameLayout, so root
        // is this view itself.
        View root = inflater.inflate(R.layout.b2, this);

        // OEM引导
        oemGuideContainer = (ViewGroup) root.findViewById(R.id.n_maphome_oem_guide_container);
        // contentView
        contentContainer = (ViewGroup) root.findViewById(R.id.n_maphome_content_view_container);
        // The panel is used only if the factory returns a View; otherwise homeMoreView stays as
        // returned and nothing is added. It starts hidden.
        homeMoreView = HomeOemGuideFactory.getInstance().createHomeMoreView(getContext());
        if (null != homeMoreView && homeMoreView instanceof View) {
            contentContainer.addView((View) homeMoreView);

            homeMoreView.setOnFloatClickListener(floatClickListener);

            homeMoreView.setVisibility(View.GONE);
        }
        //免责声明
        disclaimView = (DisclaimPolicyView) root.findViewById(R.id.n_maphome_disclaim_policy_container);

        // The guide is created only when fast UI is enabled, it was not closed earlier in this
        // process, and the stored setting allows it for this version code.
        if(FastUiConfig.enabled && showOemGuide) {
            if (NaviSdk.getSettings().shouldShowOemGuide(PackageUtils.getVersionCode())) {
                // 有Intent数据时不展示OEM引导
                if (DisclaimPolicyView.hasIntentData(DisclaimPolicyView.firstIntent)) {
                    NaviLog.debug("TMapHomeView", "拦截Intent");
                    if (null != oemGuideView) {
                        oemGuideView.setVisibility(View.GONE);
                    }
                } else {
                    NaviLog.debug("TMapHomeView", "不拦截Intent");
                    oemGuideView = HomeOemGuideFactory.getInstance().createOemGuideView(getContext());
                    if (null != oemGuideView && oemGuideView instanceof View) {
                        oemGuideView.setOnHomeOemGuideClickListener(oemGuideClickListener);

                        // Clearing first keeps the container holding only this one guide.
                        oemGuideContainer.removeAllViews();

                        oemGuideContainer.addView((View) oemGuideView);
                        oemGuideView.setVisibility(View.VISIBLE);
                        oemGuideContainer.setVisibility(View.VISIBLE);
                    }

                    // Set whenever this branch runs, whether or not the factory returned a view.
                    HomeState.oemGuideShowing = true;
                }
            }
        }

        gestureView = (GesturePolicyView) root.findViewById(R.id.n_maphome_content_gesture);
        gestureView.setOnOkClickListener(gestureOkListener);
    }

    public void show() {
        // Removing before adding keeps repeated show() calls from registering this listener a
        // second time on top of an existing registration.
        NaviEventManager.getInstance().removeRouteEventListener(this);
        NaviEventManager.getInstance().addRouteEventListener(this);

        // The event handler, touch listener and map home handler are new instances on every
        // show().
        NaviEventManager.getInstance().setEventHandler(new NaviEventHandler(context));
        eventListener = new TouchEventListener();
        NaviEventManager.getInstance().setTouchEventListener(eventListener);
        NaviEventManager.getInstance().setMapHomeEventHandler(new MapHomeEventHandler());

        if (FastUiConfig.enabled) {
            // At most one of the disclaimer and the gesture hint is shown, and the disclaimer
            // takes priority.
            if (disclaimView.isAccepted() && NaviSdk.getSettings().shouldShowDisclaim(PackageUtils.getVersionCode())) {
                disclaimView.setVisibility(View.VISIBLE);

                HomeState.disclaimShowing = true;

                NaviLog.debug("TMapHomeView", "显示DisclaimView.");

                // 显示后，需要调用监听器
                if(null != disclaimView.getOnDisclaimPolicyViewListener()) {
                    disclaimView.getOnDisclaimPolicyViewListener().onShown();
                }

                // 隐藏掉手势教学页
                gestureView.setVisibility(View.GONE);

            } else {
                NaviLog.debug("TMapHomeView", "隐藏DisclaimView");
                disclaimView.setVisibility(View.GONE);

                // 判断手势是否可以被显示
                if(NaviSdk.getSettings().shouldShowGesture()) {
                    FavoritePoi homeAddr = NaviSdk.getFavorites().getHome();
                    FavoritePoi companyAddr = NaviSdk.getFavorites().getCompany();
                    // 用户设置了家或公司地址时才显示
                    if (null != homeAddr || null != companyAddr) {
                        gestureView.setVisibility(View.VISIBLE);
                        gestureView.setGestureType(0);
                        NaviSdk.getSettings().setShowGesture(false);
                    } else {
                        gestureView.setVisibility(View.GONE);
                    }
                }else{
                    gestureView.setVisibility(View.GONE);
                }
            }
        } else {
            disclaimView.setVisibility(View.GONE);
            gestureView.setVisibility(View.GONE);
        }

        // Only a visible panel is refreshed.
        if(null != homeMoreView && homeMoreView.getVisibility() == View.VISIBLE) {
            homeMoreView.refresh();
        }

        // A guide that is visible when show() runs is asked to hide.
        if (null != oemGuideView && oemGuideView.getVisibility() == View.VISIBLE) {
            oemGuideView.hide();
        }

        // Run last so it sees every visibility change made above.
        updateStatusBar();
    }

    /**
     * Requires setTask to have been called. It forces the status bar visible whatever overlays are
     * showing.
     */
    public void hide() {
        NaviEventManager.getInstance().removeRouteEventListener(this);
        task.getUiController().getStatusBar().setStatusBarVisibleFrom(true, IStatusBar.Source.MAP_HOME_VIEW);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Only down and up actions are reported. The event is never consumed here, because the
        // super call decides interception and children still receive touches.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if(null != eventListener){
                    eventListener.onTouch();
                }
                TeamTripManager.getInstance().onUserTouch();
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onStateChanged() {
        if(mapHomeViewListener != null){
            mapHomeViewListener.onMapHomeStateChanged();
        }
    }

    /**
     * Passes the task to the child views that exist. The guide receives it only if initViews
     * created one, so this must be called after construction and before task-dependent clicks.
     */
    public void setTask(MainTask task) {
        this.task = task;

        if (null != homeMoreView) {
            homeMoreView.setTask(task);
        }

        if (null != oemGuideView) {
            oemGuideView.setTask(task);
        }
    }

    public void setHomeMoreViewFlag(int flags) {
    }

    /**
     * Requires the more panel to have been created by the factory in initViews.
     */
    public void setHomeMoreVisibility(int visibility) {
        homeMoreView.setVisibility(visibility);
        updateStatusBar();//刷新状态条显示
    }

    /**
     * Requires initViews to have created the guide, which does not happen when intent data was
     * present or the guide was turned off.
     */
    public void setHomeOemGuideVisibility(int visibility) {
        oemGuideView.setVisibility(visibility);

        updateStatusBar();//刷新状态条显示
    }

    /**
     * Releases the more panel and reapplies the disclaimer checkbox style.
     */
    public void release(){
        homeMoreView.release();
        disclaimView.applyCheckBoxStyle();
    }
    public void refreshDisclaim() {
        disclaimView.setupContent();
    }

    /**
     * Replaces the default floatClickListener, so the fragment-opening handlers above no longer
     * run for that panel.
     */
    public void setOnFloatClickListener(FloatingHomeView.FloatClickListener listener) {
        homeMoreView.setOnFloatClickListener(listener);
    }

    public void setOnDisclaimPolicyViewListener(DisclaimPolicyView.DisclaimPolicyViewListener listener) {
        disclaimView.setOnDisclaimPolicyViewListener(listener);
    }

    /**
     * 根据是否有页面展示来修改状态条的显隐
     */
    public void updateStatusBar() {
        if (null != task) {
            if ((null != homeMoreView && homeMoreView.getVisibility() == View.VISIBLE)
                    || (null != disclaimView && disclaimView.getVisibility() == View.VISIBLE)
                    || (null != homeMoreView && homeMoreView.getVisibility() == View.VISIBLE)
                    || (null != gestureView && gestureView.getVisibility() == View.VISIBLE)
                    || (null != oemGuideView && oemGuideView.getVisibility() == View.VISIBLE)) {
                task.getUiController().getStatusBar().setStatusBarVisibleFrom(false, IStatusBar.Source.MAP_HOME_VIEW);
            } else {
                task.getUiController().getStatusBar().setStatusBarVisibleFrom(true, IStatusBar.Source.MAP_HOME_VIEW);
            }
        }
    }

    /**
     * This and the next two setters delegate to the more panel and require it to exist.
     */
    public void setMoreShown(boolean shown) {
        homeMoreView.setMoreShown(shown);
    }

    public void setMoreEnabled(boolean enable) {
        homeMoreView.setMoreEnabled(enable);
    }

    public void setMoreSelected(boolean selected) {
        homeMoreView.setMoreSelected(selected);
    }

}
