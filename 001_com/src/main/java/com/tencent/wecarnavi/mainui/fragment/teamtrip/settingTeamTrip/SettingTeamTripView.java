/*
 * Shows the settings page for a team trip. It holds a pager of fleet routes with a dot indicator,
 * a bottom panel that shows either a fleet point or a start button, map home, zoom and scale
 * controls, and an exit option. Construction inflates and styles the layout, creates a
 * SettingPresenter, fills a RouteAdapter from the fleet manager's routes, then sizes the layout
 * for the current orientation. register subscribes the view and requests fresh data; the presenter
 * answers through update with BaseMessages codes. The exited flag is shared by showInfo,
 * updateRoutes and finishSetting. It stops UI updates and repeated onBack calls once the page is
 * left or unregistered.
 */
package com.tencent.wecarnavi.mainui.fragment.teamtrip.settingTeamTrip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.fragment.teamtrip.settingTeamTrip.adapter.RouteAdapter;
import com.tencent.wecarnavi.mainui.fragment.teamtrip.settingTeamTrip.widget.TeamTripIndicateView;
import com.tencent.wecarnavi.mainui.fragment.teamtrip.util.LoadingDialogUtils;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.event.DeleteDestinationEvent;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.business.common.view.BaseView;
import com.tencent.wecarnavi.navisdk.business.fleet.FleetPointManager.FleetPoint;
import com.tencent.wecarnavi.navisdk.business.fleet.FleetPointManager.FleetRoute;
import com.tencent.wecarnavi.navisdk.business.fleet.FleetStatus;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.base.BaseMessages;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.ConfirmDialog;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.ScaleLevelView;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.ZoomView;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.model.SettingDataSource;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.presenter.SettingPresenter;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.view.SettingObserver;
import com.tencent.wecarnavi.navisdk.utils.common.ClickUtils;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;

import java.util.List;
import java.util.Observable;

/**
 * 车队设置页面
 */
public class SettingTeamTripView extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener, RouteAdapter.RouteSelectListener, BaseView, SettingObserver {
    private final String tag = SettingTeamTripView.class.getSimpleName();
    private Context context;
    private View container;
    private ViewGroup topBar;
    private ImageView backButton;
    private TextView titleView;
    private TextView infoText;
    private ImageView confirmIcon;
    private TextView confirmText;
    private View infoPanel;
    private View emptyPanel;
    private ImageView infoIcon;
    private TextView infoLabel;
    private View confirmButton;
    private ViewPager pager;
    private TeamTripIndicateView indicator;

    private ImageView homeButton;
    private ZoomView zoomView;
    private ScaleLevelView scaleView;

    /**
     * Current routes shown by the adapter; first read from the fleet manager, then replaced by
     * each update list.
     */
    private RouteAdapter adapter;
    private List<FleetRoute> routeList;
    private SettingPresenter presenter;
    private SettingTeamTripListener listener;
    /**
     * Created on first use in showExitDialog and reused afterwards; unregister dismisses it if
     * showing.
     */
    private ConfirmDialog exitDialog;
    /**
     * The first applyStyles call in init uses this starting value; updateForOrientation then
     * overwrites it, and later applyStyles calls reuse the chosen background.
     */
    private int backgroundRes = 2130839197;
    /**
     * Set by unregister and finishSetting, cleared by register; while true, showInfo and
     * updateRoutes do nothing and finishSetting does not call onBack.
     */
    private boolean exited = false;

    public SettingTeamTripView(Context context) {
        super(context);
        init(context);
    }

    public SettingTeamTripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingTeamTripView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The order matters. applyStyles runs before the adapter exists and so skips route refresh.
     * updateForOrientation calls presenter.setMapPadding, so it must follow bindListeners, which
     * creates the presenter.
     */
    private void init(Context context) {
        this.context = context;
        bindViews();
        applyStyles();
        bindListeners();
        updateForOrientation();
    }

    private void bindViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated layout to this view.
        View root = inflater.inflate(2130968824, this);

        container = root.findViewById(R.id.st_trip_bg);
        topBar = (ViewGroup) root.findViewById(R.id.topbar_next);
        titleView = (TextView) root.findViewById(R.id.f_topbar_title);
        backButton = (ImageView) root.findViewById(R.id.f_back);
        infoText = (TextView) root.findViewById(R.id.f_topbar_right_title);
        View bottomBar = root.findViewById(R.id.next_bottom);
        infoPanel = bottomBar.findViewById(R.id.next_bottom_center);
        infoIcon = (ImageView) bottomBar.findViewById(R.id.next_bottom_head_icon);
        infoLabel = (TextView) bottomBar.findViewById(R.id.next_bottom_tp);
        emptyPanel = bottomBar.findViewById(R.id.next_bottom_right);
        // The start button sits inside emptyPanel, so it is hidden whenever showInfo displays a
        // valid fleet point.
        confirmButton = emptyPanel.findViewById(R.id.next_btn_start);
        confirmIcon = (ImageView) confirmButton.findViewById(R.id.next_btn_start_icon);
        confirmText = (TextView) confirmButton.findViewById(R.id.next_btn_start_text);
        pager = (ViewPager) root.findViewById(R.id.next_regroup_view);
        indicator = (TeamTripIndicateView) root.findViewById(R.id.next_circle);
        homeButton = (ImageView) root.findViewById(R.id.map_home);
        zoomView = (ZoomView) root.findViewById(R.id.map_zoom);
        scaleView = (ScaleLevelView) root.findViewById(R.id.map_scale_view);
    }

    private void applyStyles() {
        FastUiUtils.setBackgroundResource(container, backgroundRes);
        FastUiUtils.setBackgroundColor(topBar, R.color.n_poi_search_top);
        FastUiUtils.setTextStyle(titleView, 2131558571);
        FastUiUtils.setImageDrawable(backButton, R.drawable.floating_back);

        FastUiUtils.setBackgroundResource(infoText, 2130839151);
        FastUiUtils.setTextStyle(infoText, 2131558854);
        FastUiUtils.setBackgroundResource(confirmButton, R.drawable.n_common_new_ui_btn_blue_selector);
        FastUiUtils.setImageDrawable(infoIcon, 2130839153);
        FastUiUtils.setImageDrawable(confirmIcon, 2130839178);
        FastUiUtils.setTextColorSelector(infoLabel, R.drawable.n_common_new_ui_color_selector);
        FastUiUtils.setTextStyle(confirmText, 2131558854);
        indicator.setIndicateBackground(FastUiUtils.getDrawable(2130839155));
        indicator.setIndicateDrawable(FastUiUtils.getDrawable(2130839157));

        // The adapter is null during the first call from init. Later calls, as from
        // onConfigChanged, also refresh the bottom panel and the selected route.
        if (adapter != null) {
            showInfo(presenter.getLatestFleetPoint());
            selectCurrentRoute();
        }

        FastUiUtils.setImageResource(homeButton, R.drawable.sdk_maphome_ic_home);
        FastUiUtils.setBackgroundResource(homeButton, R.drawable.sdk_maphome_bg_selector);
        zoomView.refreshStyle();
        scaleView.refreshStyle();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);

        presenter = new SettingPresenter();
        presenter.setDataSource(new SettingDataSource());

        // Initial route list; updateRoutes swaps it when the presenter sends a new list.
        routeList = NaviCore.getFleetManager().getRoutes();

        titleView.setText(FastUiUtils.formatString(R.string.n_team_trip_setting_title, new Object[]{}));
        adapter = new RouteAdapter(routeList, pager);
        adapter.setRouteSelectListener(this);

        pager.setHorizontalFadingEdgeEnabled(false);
        pager.setVerticalFadingEdgeEnabled(false);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);

        infoText.setOnClickListener(this);
        // Returning true consumes every touch on the container, so touches on the panel are not
        // passed on to views behind it.
        container.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        infoPanel.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        // Ties the scale view to the presenter's map view so it can show that map's scale.
        scaleView.setMapView(presenter.getMapView());
    }

    private void updateForOrientation() {
        // In portrait, the panel spans the full width at a fixed tp_608 height and the home button
        // is shown with a tp_24 left margin. In landscape, only padding and background change
        // here. Each branch passes its own map padding to the presenter (tp_600 in portrait,
        // tp_520 in landscape).
        if (DensityUtil.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            container.setPadding(0, 0, 0, FastUiUtils.getDimension(R.dimen.tp_8));
            backgroundRes = R.drawable.n_common_ui_bg_shadow_port;
            FastUiUtils.setBackgroundResource(container, backgroundRes);
            // The casts require RelativeLayout.LayoutParams, so the container and home button must
            // sit directly in a RelativeLayout.
            LayoutParams containerLP = (LayoutParams) container.getLayoutParams();
            containerLP.width = LayoutParams.MATCH_PARENT;
            containerLP.height = FastUiUtils.getDimension(R.dimen.tp_608);
            container.setLayoutParams(containerLP);

            homeButton.setVisibility(View.VISIBLE);
            LayoutParams homeLP = (LayoutParams) homeButton.getLayoutParams();
            homeLP.leftMargin = FastUiUtils.getDimension(R.dimen.tp_24);
            homeButton.setLayoutParams(homeLP);

            presenter.setMapPadding(0, FastUiUtils.getDimension(R.dimen.tp_600)
                    , FastUiUtils.getDimension(R.dimen.tp_24), 0);
        } else {
            container.setPadding(0, 0, FastUiUtils.getDimension(R.dimen.tp_8), 0);
            backgroundRes = 2130839197;
            FastUiUtils.setBackgroundResource(container, backgroundRes);
            presenter.setMapPadding(FastUiUtils.getDimension(R.dimen.tp_520), 0
                    , FastUiUtils.getDimension(R.dimen.tp_24), 0);
        }
    }

    /**
     * 设置主动队友
     */
    public void setExtSelectedUser(String userId) {
        // Forwards the user id to the presenter, which keeps it for the selection.
        presenter.setExtSelectedUser(userId);
    }

    public void register() {
        // Resetting exited first lets the showInfo calls below and later updateRoutes calls change
        // the UI again.
        exited = false;
        presenter.registerView(this);
        showInfo(presenter.getFleetPoint());

        // Runs after the first showInfo, so the panel ends up reflecting the latest fleet point
        // when one is valid; the refresh that follows can change it again through update code -3.
        showInfo(presenter.getLatestFleetPoint());
        presenter.refreshFleetInfo();

        // With a selected route already known, it is marked in the pager; otherwise routes are
        // requested, and new lists reach updateRoutes through update code -2.
        FleetRoute fr = presenter.getSelectedRoute();
        if (fr != null) {
            selectCurrentRoute();
        } else {
            presenter.requestRoutes();
        }
        // Each registration starts the pager back at the first route.
        pager.setCurrentItem(0);
    }

    public void onShow() {
    }

    public void unregister() {
        presenter.unRegisterView(this);
        // Setting exited here means a later finishSetting, for example from onExitSuccess, no
        // longer calls the listener's onBack.
        exited = true;

        // 解除注册时，清除弹框
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        // 解除注册时，清除转圈界面
        LoadingDialogUtils.dismiss();
    }

    public void onConfigChanged(boolean orientationChanged) {
        // The orientation flag is ignored; only styles are reapplied, not the orientation layout
        // from updateForOrientation.
        applyStyles();
    }

    public void setSettingTeamTripViewListener(SettingTeamTripListener listener) {
        this.listener = listener;
    }

    public void setTarget(SearchPoi p) {}

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils.isValidClick rejects are dropped before any action.
        if (!ClickUtils.isValidClick())
            return;
        if (v.getId() == R.id.f_back) {
            finishSetting();
        } else if (v.getId() == R.id.f_topbar_right_title) {
            showExitDialog();
        } else if (v.getId() == R.id.next_btn_start) {
            confirmExit();
        } else if (v.getId() == R.id.next_bottom_center) {
            onRouteInfoClick();
        } else if (v.getId() == R.id.map_home) {
            goHome();
        }
    }

    private void showExitDialog() {
        // The dialog is built once, but its message, buttons and click listener are set again on
        // every show.
        if (exitDialog == null) {
            exitDialog = ConfirmDialog.newInstance(getContext());
        }

        exitDialog.setMessage(FastUiUtils.getString(R.string.n_team_trip_exit)).setFirstButton(FastUiUtils.getString(R.string.sdk_ok))
                .withSecondButton().setSecondButton(FastUiUtils.getString(R.string.n_text_cancel)).setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onClickFirstBtn(View view) {
                        // Confirming shows the loading dialog, then asks the presenter to leave
                        // the trip; update codes -1, 0 and 1 later dismiss it.
                        LoadingDialogUtils.show((Activity) getContext(), FastUiUtils.getString(R.string.n_team_trip_exiting)
                                ,  FastUiUtils.formatString(2131231607, new Object[]{})
                                , FastUiUtils.getString(2131231646), false);
                        presenter.exitTeamTrip();
                    }

                    @Override
                    public void onClickSecondBtn(View view) {
                    }
                });
        exitDialog.show();
    }

    private void confirmExit() {
        // Nothing happens without a listener, not even the status change or the report. With one,
        // the shared FleetStatus.status is set to 3 before onStartClick, so the listener already
        // sees the new status.
        if (listener != null) {
            FleetStatus.status = 3;
            listener.onStartClick();
            NaviSdk.getStatistics().report("congre", "1296");
        }
    }
    
    private void onRouteInfoClick() {
        if (listener != null) {
            // Passes the presenter's getFleetPoint result, not the latest fleet point used in
            // register and applyStyles.
            listener.onFleetInfoClick(presenter.getFleetPoint());
        }
    }

    private void goHome() {
        // 回到系统桌面
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is not an
        // Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(i);
    }

    /**
     * Success dismisses the loading dialog, shows a toast and leaves the page through
     * finishSetting.
     */
    private void onExitSuccess(DeleteDestinationEvent resp) {
        LoadingDialogUtils.dismiss();
        ToastUtils.show(getContext(), FastUiUtils.getString(R.string.n_team_trip_exit_success));
        finishSetting();
    }

    private void onExitFailed(DeleteDestinationEvent resp) {
        // Failure only dismisses the loading dialog and shows a toast; the page stays open.
        LoadingDialogUtils.dismiss();
        ToastUtils.show(getContext(), FastUiUtils.getString(2131231667));
    }

    private void onExitError() {
        // An error leaves the page like success does, but without a toast.
        LoadingDialogUtils.dismiss();
        finishSetting();
    }

    private void showInfo(FleetPoint fp) {
        if (!exited) {
            // A non-null, valid point shows the info panel with its name and hides the start
            // button's panel. Null or an invalid point does the reverse.
            if (fp != null && fp.isValid()) {
                infoPanel.setVisibility(View.VISIBLE);
                emptyPanel.setVisibility(View.GONE);
                infoLabel.setText(fp.getName());
            } else {
                infoPanel.setVisibility(View.GONE);
                emptyPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateRoutes(List<FleetRoute> list) {
        if (!exited) {
            // Routes arriving after exit or unregister are dropped.
            routeList = list;

            adapter.setRoutes(routeList);
            adapter.notifyDataSetChanged();

            // The dots are rebuilt from the new count and the current page, for example 3 routes
            // on page 0 gives updateIndicator(3, 0).
            indicator.updateIndicator(adapter.getCount(), pager.getCurrentItem());
        }
    }

    private void selectCurrentRoute() {
        final FleetRoute fr = presenter.getSelectedRoute();
        if (fr != null) {
            // The selection is deferred through pager.post, so it runs on the UI thread after work
            // already queued there; fr is captured as final for the Runnable.
            pager.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setSelectedRoute(fr);
                }
            });
        }
    }

    private void finishSetting() {
        // onBack is called at most once per registration, because exited is set right after; later
        // calls only keep exited true.
        if (listener != null && !exited) {
            listener.onBack();
        }
        exited = true;
    }

    // pager滚动接口
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // pager滚动接口
    @Override
    public void onPageSelected(int position) {
        // 更新小圆点
        indicator.updateIndicator(adapter.getCount(), position);
        // 更新路线选中
        FleetRoute fr = presenter.getSelectedRoute();
        // Each page change redraws the dots and reapplies the presenter's selected route, if any,
        // to the adapter.
        if (fr != null) {
            adapter.setSelectedRoute(fr);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    // adapter路线选中事件
    @Override
    public void onRouteSelected(FleetRoute fr) {
        // Tapping a route other than the selected one, or tapping with none selected, selects it.
        // Tapping the already selected one asks the presenter to plan it. For example, with A
        // selected, tapping B selects B, and tapping A again plans A.
        FleetRoute current = presenter.getSelectedRoute();
        if (current == null || !current.getId().equals(fr.getId())) {
            presenter.selectRoute(fr);
        } else {
            presenter.planSelectedRoute();
        }
    }

    @Override
    public void onSelectedUserChanged() {
        // Only forwarded; the view itself keeps no user state.
        if (listener != null) {
            listener.onSelectedUserChanged();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Ignores anything that is not a BaseMessages.
        if (data == null || !(data instanceof BaseMessages)) {
            return;
        }

        BaseMessages base = (BaseMessages) data;
        // Codes map as follows: -2 is a route list for updateRoutes; -1, 0 and 1 are exit error,
        // success and failure; 2 and 3 set or clear the adapter's selected route; -3 updates the
        // bottom panel. Other codes are ignored.
        switch (base.what) {
            case -2:
                updateRoutes((List<FleetRoute>) base.obj);
                break;
            case -1:
                onExitError();
                break;
            case 0:
                onExitSuccess((DeleteDestinationEvent) base.obj);
                break;
            case 1:
                onExitFailed((DeleteDestinationEvent) base.obj);
                break;
            case 2:
                adapter.setSelectedRoute((FleetRoute) base.obj);
                break;
            case 3:
                adapter.clearSelectedRoute();
                break;
            case -3:
                // Both branches reach showInfo, where a null point shows the start button panel.
                if (base.obj != null) {
                    showInfo((FleetPoint) base.obj);
                } else {
                    showInfo((FleetPoint) null);
                }
                break;
            default:
                break;
        }
    }
}
