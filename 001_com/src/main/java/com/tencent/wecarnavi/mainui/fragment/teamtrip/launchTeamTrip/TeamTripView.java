/*
 * Builds the page for starting or joining a team trip. Construction inflates the layout into this
 * view, binds and styles its children, wires the three clickable views and creates one
 * TeamTripPresenter. The start and join clicks both need a network and a current trip with an id.
 * Start shows a loading dialog and asks the presenter to launch; join hands off to the listener.
 * The presenter answers through update with BaseMessages, and that only arrives between register
 * and unregister; unregister also dismisses any loading dialog still open.
 */
package com.tencent.wecarnavi.mainui.fragment.teamtrip.launchTeamTrip;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.fragment.teamtrip.util.LoadingDialogUtils;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.trip.TripInfo;
import com.tencent.wecarnavi.navisdk.api.event.DeleteDestinationEvent;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.base.BaseMessages;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.presenter.TeamTripPresenter;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.view.FastUiObserver;
import com.tencent.wecarnavi.navisdk.utils.common.ClickUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;

import java.util.Observable;

/**
 * 车队发起页面
 */
public class TeamTripView extends RelativeLayout implements View.OnClickListener, FastUiObserver {
    /**
     * Log tag used by the failure logging in onLaunchFailed.
     */
    private final String tag = TeamTripView.class.getSimpleName();
    private ViewGroup rootView;
    private ViewGroup topBar;
    private TextView hintView;
    private TextView enterButton;
    private TextView launchButton;
    private TextView titleView;
    private TextView nameView;
    private ImageView backButton;
    private ImageView iconView;
    private TeamTripPresenter presenter;

    /**
     * Receiver for back, close, enter and started events; may stay null, so every callback checks
     * it first.
     */
    private TeamTripListener teamTripListener;

    public TeamTripView(Context context) {
        this(context, null);
    }

    public TeamTripView(Context context, AttributeSet attrs) {
        // The two-argument constructor passes -1 as defStyleAttr; every constructor ends in init.
        this(context, attrs, -1);
    }

    public TeamTripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setTeamTripListener(TeamTripListener l) {
        teamTripListener = l;
    }

    /**
     * The views must be bound before applyStyles and bindListeners touch them, so this order is
     * required.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated layout to this view, and inflate then returns
        // this view itself, so rootView is this object.
        rootView = (ViewGroup) inflater.inflate(2130968835, this);
        bindViews(rootView);
        applyStyles();
        bindListeners();
    }

    private void bindViews(View root) {
        topBar = (ViewGroup) rootView.findViewById(R.id.tt_top);
        titleView = (TextView) rootView.findViewById(R.id.tt_title);
        backButton = (ImageView) rootView.findViewById(R.id.f_back);

        nameView = (TextView) rootView.findViewById(R.id.tt_name);
        launchButton = (TextView) rootView.findViewById(R.id.tt_start);
        hintView = (TextView) rootView.findViewById(R.id.tt_hint);
        enterButton = (TextView) rootView.findViewById(R.id.tt_join);
        iconView = (ImageView) rootView.findViewById(R.id.tt_icon);
    }

    /**
     * Called at construction and again from onConfigChanged, so every style here is reapplied
     * whenever the configuration changes.
     */
    private void applyStyles() {
        FastUiUtils.setBackgroundColor(rootView, R.color.n_poi_search_background);
        FastUiUtils.setBackgroundColor(topBar, R.color.n_poi_search_top);
        FastUiUtils.setTextStyle(titleView, 2131558571);
        FastUiUtils.setImageDrawable(backButton, R.drawable.floating_back);

        FastUiUtils.setTextStyle(nameView, 2131558571);
        FastUiUtils.setTextStyle(hintView, 2131558571);
        FastUiUtils.setTextStyle(launchButton, 2131558854);
        FastUiUtils.setBackgroundResource(launchButton, R.drawable.n_common_edit_jijie_selector);
        FastUiUtils.setTextStyle(enterButton, 2131558854);
        FastUiUtils.setBackgroundResource(enterButton, R.drawable.n_common_edit_jijie_selector);
        FastUiUtils.setImageResource(iconView, 2130839194);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        launchButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);

        // The presenter is created once per view here, before register or unregister can use it.
        presenter = new TeamTripPresenter();
    }

    /**
     * 注册presenter
     */
    public void register() {
        // From here until unregister, presenter messages reach update.
        presenter.registerView(this);
    }

    /**
     * 显示
     */
    public void onShow() {
    }

    /**
     * 取消注册presenter
     */
    public void unregister() {
        // Stops presenter messages, so a launch result arriving later is not delivered to update.
        presenter.unRegisterView(this);
        // 解除注册时，清除转圈界面
        LoadingDialogUtils.dismiss();
    }

    /**
     * The orientationChanged flag is ignored; styles are reapplied in every case.
     */
    public void onConfigChanged(boolean orientationChanged) {
        applyStyles();
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils.isValidClick rejects are dropped before any action runs.
        if (!ClickUtils.isValidClick())
            return;
        if (v.getId() == R.id.f_back) {
            onBackClick();
        } else if (v.getId() == R.id.tt_start) {
            launchTeamTrip();
        } else if (v.getId() == R.id.tt_join) {
            enterTeamTrip();
        }
    }

    private void launchTeamTrip() {
        // With no network, the user gets a toast and nothing is launched.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(getContext(), FastUiUtils.getString(2131231258));
            return;
        }
        // When no trip id exists, isRouteReady opens another page instead. Only a ready trip gets
        // the loading dialog and the launch request; onLaunchSuccess, onLaunchFailed or unregister
        // later dismiss that dialog.
        if (isRouteReady()) {
            LoadingDialogUtils.show((Activity) getContext(), FastUiUtils.getString(R.string.n_team_trip_launching)
                    ,  FastUiUtils.formatString(2131231607, new Object[]{})
                    , FastUiUtils.getString(2131231646), false);
            presenter.launchTeamTrip();
        }
    }

    private void enterTeamTrip() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(getContext(), FastUiUtils.getString(2131231258));
            return;
        }

        // Only a ready trip is passed to the listener; otherwise isRouteReady has already opened
        // the other page.
        if (isRouteReady()) {
            if (teamTripListener != null) {
                teamTripListener.onEnterTeamTrip();
            }
        }

        // The statistics report runs whenever the network check passed, even when the trip was not
        // ready.
        NaviSdk.getStatistics().report("congre", "1294");
    }

    /**
     * 行程信息为空时，带来源参数打开页面并返回false
     */
    private boolean isRouteReady() {
        // A missing TripInfo and one whose id is null both count as not ready.
        TripInfo tripInfo = NaviCore.getTripManager().getTripInfo();
        if (tripInfo != null && !TextUtils.isEmpty(tripInfo.getId())) {
            return true;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("FRAG_FROM", "LaunchTeamTrip");
            FastUiUtils.openPage(bundle);
            return false;
        }
    }

    private void onBackClick() {
        if (teamTripListener != null) {
            teamTripListener.onBack();
        }
    }

    /**
     * Reached only from update when the message code is -1.
     */
    private void onCloseClick() {
        if (teamTripListener != null) {
            teamTripListener.onClose();
        }
    }

    private void onLaunchSuccess(DeleteDestinationEvent event) {
        // The loading dialog is dismissed first in every case. An event that is null or not
        // successful closes it silently, with no listener call and no toast.
        LoadingDialogUtils.dismiss();
        if (event != null && event.isSuccess()) {
            if (teamTripListener != null) {
                teamTripListener.onTeamTripStarted();
            }
            ToastUtils.show(getContext(), FastUiUtils.getString(R.string.n_team_trip_enter_success));
        }
    }

    private void onLaunchFailed(DeleteDestinationEvent event) {
        // The value 100000 stands in when the event is null, and it falls to the default toast.
        // Codes 100001, 100004 and 100006 show resource 2131231667; any other code, for example
        // 100002, shows 2131231664.
        int resultCode = 100000;
        if (event != null) {
            resultCode = event.getResultCode();
        } else {
            LogUtils2.e(tag, "onLaunchFailed result null");
        }
        LogUtils2.e(tag, "onLaunchFailed resultCode="+resultCode);
        LoadingDialogUtils.dismiss();

        switch (resultCode) {
            case 100001:
            case 100004:
            case 100006:
                ToastUtils.showResource(getContext(), 2131231667);
                break;
            default:
                ToastUtils.showResource(getContext(), 2131231664);
                break;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Ignores anything that is not a BaseMessages.
        if (data == null || !(data instanceof BaseMessages)) {
            return;
        }

        BaseMessages base = (BaseMessages) data;
        // Code -1 closes the page, 0 is a launch result passed to onLaunchSuccess and 1 goes to
        // onLaunchFailed; other codes are ignored.
        switch (base.what) {
            case -1:
                onCloseClick();
                break;
            case 0:
                onLaunchSuccess((DeleteDestinationEvent) base.obj);
                break;
            case 1:
                onLaunchFailed((DeleteDestinationEvent) base.obj);
                break;
            default:
                break;
        }
    }
}
