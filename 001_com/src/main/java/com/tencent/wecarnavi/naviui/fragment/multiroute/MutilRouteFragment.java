/*
 * Drives the multi-route selection screen: it builds a route view, wires it to a presenter and to
 * itself as listener, and lets the user or external commands pick a route. From there it can start
 * real, demo or light navigation, or open route details, preferences or planning. While resumed,
 * it holds shared singletons: command callbacks, the map touch dispatcher, the wheel controller
 * and the statistics stack name, all released in onPause. onInit puts the map into multi-route
 * mode and hides embedded float windows and the status bar, and onDestroy undoes both. A
 * permission-guarded broadcast receiver, registered in createView and unregistered in onDestroy,
 * can close the screen.
 */
package com.tencent.wecarnavi.naviui.fragment.multiroute;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wecarnavi.navisdk.compositeui.map.MapHelper;
import com.tencent.wecarnavi.navisdk.api.embed.EmbedManager;
import com.tencent.wecarnavi.navisdk.api.network.NetworkState;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanManager;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;
import com.tencent.wecarnavi.navisdk.api.state.NaviStateManager;
import com.tencent.wecarnavi.navisdk.utils.common.HandlerUtils;
import com.tencent.wecarnavi.navisdk.utils.task.ReceiverPermissionHandler;
import com.tencent.wecarnavi.navisdk.view.multiroute.MultiRouteStartRunnable;
import com.tencent.wecarnavi.navisdk.view.multiroute.MultiRouteView;
import com.tencent.wecarnavi.navisdk.view.multiroute.RouteViewListener;
import com.tencent.wecarnavi.navisdk.view.routeguide.widget.config.GuideConfigHolder;
import com.tencent.wecarnavi.navisdk.view.touch.MapGestureHandler;
import com.tencent.wecarnavi.navisdk.view.touch.MapTouchDispatcher;
import com.tencent.wecarnavi.navisdk.view.touch.NavigateListener;
import com.tencent.wecarnavi.navisdk.view.touch.RouteTouchListener;
import com.tencent.wecarnavi.navisdk.widget.dialog.LoadingDialog;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.base.BaseFragment;
import com.tencent.wecarnavi.naviui.command.CommandDispatcher;
import com.tencent.wecarnavi.naviui.fragment.lightnavi.LightNaviFragment;
import com.tencent.wecarnavi.naviui.fragment.maphome.MapHomeFragment;
import com.tencent.wecarnavi.naviui.fragment.navi.NaviFragment;
import com.tencent.wecarnavi.naviui.fragment.preference.RoutePreferenceFragment;
import com.tencent.wecarnavi.naviui.fragment.routedetail.RouteDetailFragment;
import com.tencent.wecarnavi.naviui.fragment.routeplan.RoutePlanFragment;
import com.tencent.wecarnavi.naviui.fragment.routeplan.floatview.SBubble6FloatViewProxy;
import com.tencent.wecarnavi.naviui.statistics.StaMapManager;
import com.tencent.wecarnavi.naviui.statusbar.control.StatusBarController;
import com.tencent.wecarnavi.naviui.util.NaviReportUtils;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;
import com.tencent.wecarnavi.naviui.wheelControl.NaviWheelController;

import java.util.concurrent.atomic.AtomicBoolean;

public class MutilRouteFragment extends BaseFragment implements NavigateListener, RouteViewListener,
        MultiRouteContract {
    private MultiRoutePresenter presenter;

    /**
     * Source tags read from the arguments in onInit. destFrom decides in finishToBackground
     * whether the task goes to the background, and fragFrom decides whether the bubble float view
     * is dismissed.
     */
    private String destFrom;
    private String fragFrom;

    /**
     * Set by the first startNavi and never cleared, so real navigation is launched at most once
     * per fragment instance.
     */
    private AtomicBoolean startGuard = new AtomicBoolean(false);

    MultiRouteView routeView;
    /**
     * onReceive is dispatched through this handler, and routeSelectListener posts its delayed
     * start on it too.
     */
    private Handler handler = new ReceiverPermissionHandler();

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container) {

        routeView = new MultiRouteView(getActivity());
        // The fragment is both the route-view listener and the navigation listener, so route view
        // events come back to the contract methods below.
        routeView.setMultiRouteViewListener(this);
        routeView.setNavigateListener(this);
        presenter = new MultiRoutePresenter(this);

        MutilRouteFragment.class.getSimpleName();
        this.receiver = new BroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.wecarnavi.rg.view");
        // Passing a permission limits delivery to senders that hold it. The receiver is
        // unregistered in onDestroy.
        getActivity().registerReceiver(receiver, filter, "com.tencent.wecarnavi.permission.RG_ACTION", handler);

        return routeView;
    }

    @Override
    protected final void initView(View view) {

    }

    BroadcastReceiver receiver;

    /**
     * Acts only on RECEIVER_TYPE 1, which clears the route, may send the task to the background,
     * and returns to the map home fragment. A missing extra or any other value is ignored.
     */
    class BroadcastReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("RECEIVER_TYPE")) {
                switch (intent.getIntExtra("RECEIVER_TYPE", -1)) {
                    case 1:

                        finishToBackground();
                        backToFragment(MapHomeFragment.class, null);
                        break;
                }
            }
        }
    }

    @Override
    protected final void onPrepare() {

    }

    /**
     * Set by startNavi and startDemoNavi, checked in onDestroy before zoom margins are reset, then
     * cleared there.
     */
    boolean naviStarted = false;

    @Override
    protected final void onInit() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            bundle = new Bundle();
        }

        // Auto-start is on by default when the argument is absent, and is skipped for a restored
        // fragment. The countdown starts at 9 and is posted to run at once.
        if (!isRestored && bundle.getBoolean("KEY_AUTO_START_NAVI", true)) {
            routeView.countDown = 9;
            HandlerUtils.post(routeView.countDownTask);
        }

        destFrom = bundle.getString("destnavi_from");
        fragFrom = bundle.getString("FRAG_FROM");

        // Clears the zoom margins while routes are shown; onDestroy clears them again unless
        // navigation started.
        MapHelper.Holder.INSTANCE.setZoomMargin(0, 0, 0, 0);

        // Registered here as well as in onResume, so route-select commands are accepted from
        // initialization on.
        CommandDispatcher.Holder.INSTANCE.routeSelectCallback = routeSelectListener;

        MapHelper.Holder.INSTANCE.map.getController().setMultiRouteMode(true);

        // With embedding enabled, the float windows and status bar are hidden for this full-screen
        // view, and onDestroy shows them again under the same checks. The online window is touched
        // only when the guide config is enabled and the network is connected.
        if (EmbedManager.getInstance().isEnabled()) {
            EmbedManager embedManager = EmbedManager.getInstance();
            if (embedManager.floatWindow != null) {
                embedManager.floatWindow.hide();
            }
            if (GuideConfigHolder.getInstance().enabled
                    && NetworkState.getInstance().isConnected()) {
                embedManager.onlineFloatWindow.hide();
            }
            StatusBarController.getInstance().statusBar.setVisible(false);
        }
        NaviStateManager.getInstance().refresh();
    }



    @Override
    public final void onFragmentResult(Bundle data) {
        // Only a result tagged as returning from route preference refreshes the routes; null data
        // or any other tag is ignored.
        if (null != data && "from_route_preference".equals(data.getString("FRAG_FROM"))) {
            this.presenter.refreshRoutes();
        }
    }

    @Override
    protected final void updateRouteTypeView() {
        routeView.applyTheme();
        // Exactly one of the three type views is checked, matching routeType 0, 1 or 2; any other
        // value leaves the checks as they were.
        if (routeView.routeType == 0) {
            routeView.firstTypeView.setChecked(true);
            routeView.secondTypeView.setChecked(false);
            routeView.thirdTypeView.setChecked(false);
        } else if (1 == routeView.routeType) {
            routeView.firstTypeView.setChecked(false);
            routeView.secondTypeView.setChecked(true);
            routeView.thirdTypeView.setChecked(false);
        } else if (2 == routeView.routeType) {
            routeView.firstTypeView.setChecked(false);
            routeView.secondTypeView.setChecked(false);
            routeView.thirdTypeView.setChecked(true);
        }
    }



    @Override
    protected final boolean isFullScreen() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The start runnable runs 100 ms later on the route view's message queue.
        routeView.postDelayed(new MultiRouteStartRunnable(routeView), 100L);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the navigation-starting flag that startNavi and startDemoNavi set. It then
        // re-attaches the route view to the route manager, touch dispatcher, wheel controller and
        // command callbacks that onPause detaches.
        RoutePlanManager.getInstance().setNaviStarting(false);
        routeView.routeManager.refresh();
        routeView.routeManager.register(routeView);
        MapTouchDispatcher.Companion.getInstance().attach(routeView);
        MapTouchDispatcher.Companion.getInstance().setGestureHandler(new MapGestureHandler(routeView.context));
        // A new touch listener is created on each resume and handed to the dispatcher.
        routeView.touchListener = new RouteTouchListener();
        MapTouchDispatcher.Companion.getInstance().setTouchListener(routeView.touchListener);
        CommandDispatcher.Holder.INSTANCE.startNaviCallback = routeCancelListener;
        CommandDispatcher.Holder.INSTANCE.routeSelectCallback = routeSelectListener;
        NaviWheelController.getInstance().setWheelEventListener(new RouteSelectionListener(routeView));
        StaMapManager.Companion.getInstance().uiStackName = StaMapManager.UIStackName.MUTILROUTE;
        CommandDispatcher dispatcher = CommandDispatcher.Holder.INSTANCE;
    }



    @Override()
    public void onPause() {
        super.onPause();

        // Mirrors onResume so a paused fragment leaves no shared callbacks pointing at it; the
        // auto-start countdown is also reset here.
        routeView.routeManager.unregister(routeView);
        MapTouchDispatcher.Companion.getInstance().detach(routeView);
        routeView.resetCountDown();
        CommandDispatcher.Holder.INSTANCE.startNaviCallback = null;
        NaviWheelController.getInstance().setWheelEventListener(null);
        StaMapManager.Companion.getInstance().uiStackName = null;

        CommandDispatcher.Holder.INSTANCE.routeSelectCallback = null;
        CommandDispatcher dispatcher = CommandDispatcher.Holder.INSTANCE;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        MutilRouteFragment.class.getSimpleName();
        super.onDestroy();
        // 已进入导航时不重置地图边距
        if (!naviStarted) {
            MapHelper.Holder.INSTANCE.setZoomMargin(0, 0, 0, 0);
        }

        // The planned route is cleared whenever the fragment is destroyed, whether or not
        // navigation started.
        RoutePlanManager.getInstance().clearRoute();
        naviStarted = false;

        MutilRouteFragment.class.getSimpleName();

        // Any exception from unregistering is swallowed so the remaining teardown still runs.
        try {
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
        }


        MapHelper.Holder.INSTANCE.map.getController().setMultiRouteMode(false);
        if (EmbedManager.getInstance().isEnabled()) {
            EmbedManager embedManager = EmbedManager.getInstance();
            if (embedManager.floatWindow != null) {
                embedManager.floatWindow.show();
            }
            if (GuideConfigHolder.getInstance().enabled
                    && NetworkState.getInstance().isConnected()) {
                embedManager.onlineFloatWindow.show();
            }
            StatusBarController.getInstance().statusBar.setVisible(true);
        }

    }


    /**
     * 清理路线并在需要时将应用退到后台
     */
    public final void finishToBackground() {
        // The bubble float view survives only when this screen was opened from route planning and
        // is not restored. For example, destFrom "from_gas" or "from_qq" moves the whole task to
        // the background after the route is cleared, while a null or unlisted value keeps the app
        // in front.
        if (isRestored || !"form_routeplan".equals(fragFrom)) {
            SBubble6FloatViewProxy.getProxy().dismiss();
        }
        RoutePlanManager.getInstance().clearRoute();
        boolean isNeedBack = false;
        if (null != destFrom) {
            if ("from_carlife".equals(destFrom) || "from_parking".equals(destFrom) || "from_gas".equals(destFrom)
                    || "from_wash".equals(destFrom) || "from_maintain".equals(destFrom)
                    || "from_repair".equals(destFrom) || "from_rescue".equals(destFrom)) {
                isNeedBack = true;
            }
            if ("from_qq".equals(destFrom)) {
                isNeedBack = true;
            }
        }
        if (isNeedBack) {
            getActivity().moveTaskToBack(true);
        }
    }

    /**
     * Index -2 exits the screen, and -1 picks the last route. An index within range selects that
     * route and triggers navigation 1000 ms later. For example, with 3 routes, -1 becomes 2, while
     * an index of 3 returns false to report that the command was not handled.
     */
    private CommandDispatcher.RouteSelectCallback routeSelectListener = new CommandDispatcher.RouteSelectCallback() {
        @Override
        public boolean onSelect(int index) {
            if (-2 == index) {
                onExit();
            } else {
                if (-1 == index) { // 默认最后一条备选
                    index = routeView.getRouteNum() - 1;
                }
                if (index < routeView.getRouteNum()) {
                    routeView.selectRoute(index);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            routeView.triggerStartNavi();
                        }
                    }, 1000L);
                } else {
                    return false;
                }
            }
            return true;
        }
    };

    /**
     * Lets a start-navigation command launch real navigation with no source tag.
     */
    private CommandDispatcher.StartNaviCallback routeCancelListener = new CommandDispatcher.StartNaviCallback() {
        @Override
        public void onStartNavi() {
            startNavi(null);
        }
    };

    @Override
    public final void onExit() {
        finishToBackground();
        popBack();
    }

    @Override
    public final boolean handleBack() {
        // Back first closes the detail panel and restores the route and bottom panels; otherwise
        // it calls the route view listener's onExit. It always returns true, so the back event is
        // never passed on.
        if (routeView.detailPanel.isShown()) {
            routeView.detailPanel.setVisibility(View.INVISIBLE);
            routeView.routePanel.setVisibility(View.VISIBLE);
            routeView.bottomPanel.setVisibility(View.VISIBLE);
        } else if (routeView.viewListener != null) {
            routeView.viewListener.onExit();
        }
        return true;
    }

    @Override
    public final void startNavi(String from) {

        // Clearing startNaviCallback first stops the command dispatcher from calling back in; the
        // selected route index is then reported with the given source.
        if (startGuard.compareAndSet(false, true)) {
            CommandDispatcher.Holder.INSTANCE.startNaviCallback = null;
            Bundle bundle = new Bundle();
            bundle.putBoolean("Event_IsRealNavi", true);
            RoutePlanManager.getInstance().setNaviStarting(true);
            showFragment(NaviFragment.class, bundle);
            SBubble6FloatViewProxy.getProxy().dismiss();

            naviStarted = true;

            if (null != routeView) {
                NaviReportUtils.reportRoute(from, routeView.getRouteIndex());
            }

        }

    }

    @Override
    public final void startDemoNavi() {
        // Unlike startNavi, this path does not check startGuard.
        naviStarted = true;
        Bundle bundle = new Bundle();
        bundle.putBoolean("Event_IsRealNavi", false);
        RoutePlanManager.getInstance().setNaviStarting(true);
        showFragment(NaviFragment.class, bundle);

        StatisticsManager.getInstance().report("map", "1119");
    }

    @Override
    public final void showRouteDetail(int routeIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("route_index", routeIndex);
        showFragment(RouteDetailFragment.class, bundle);
    }

    @Override
    public final void showLightNavi(String from) {
        showFragment(LightNaviFragment.class, null);
        if (null != routeView) {
            NaviReportUtils.reportRoute(from, routeView.getRouteIndex());
        }
    }

    @Override
    public final void showRoutePlan() {
        Bundle bundle = new Bundle();
        bundle.putString("FRAG_FROM", "from_mutilroute");
        SBubble6FloatViewProxy.getProxy().setShowing(true);
        showFragment(RoutePlanFragment.class, bundle);
        StatisticsManager.getInstance().report("plan", "1173");
    }

    @Override
    public final void showRoutePreference() {
        // The presenter's model is prepared before the preference screen opens; the refresh on
        // return happens in onFragmentResult.
        presenter.model.prepare();
        showFragment(RoutePreferenceFragment.class, null);
    }

    @Override
    public final void reloadRoutes() {
        presenter.refreshRoutes();
    }

    private LoadingDialog privatedialog;

    @Override
    public final void showLoading() {
        // Any earlier dialog is released before a new one is created, so only one is held.
        // Cancelling the dialog cancels the route plan and drops the reference.
        if (null != privatedialog) {
            privatedialog.release();
            privatedialog = null;
        }
        privatedialog = host.createLoadingDialog();
        privatedialog.setMessage(ThemeUtils.getString(AppResources.StringRes.routeplan_loading));
        privatedialog.setCancelable(true);
        privatedialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                RoutePlanManager.getInstance().cancelPlan();
                privatedialog = null;
            }
        });
        privatedialog.show();
    }

    @Override
    public final void hideLoading() {
        // Only a showing dialog is dismissed and cleared; one that was created but is not showing
        // stays referenced.
        if (null != privatedialog && privatedialog.isShowing()) {
            privatedialog.dismiss();
            privatedialog = null;
        }
    }

    @Override
    public final void resetRoute() {
        // Resets the view to its first route after updating scheme visibility, then refreshes the
        // route manager.
        routeView.updateSchemeVisibility();
        routeView.selectRoute(0);
        routeView.routeManager.refresh();
    }

    @Override()
    public final void onRouteChanged() {
        // Any route change closes this screen.
        popBack();
    }

    @Override
    protected final int getFragmentType() {
        return 1;
    }
}
