/*
 * Shows a panel for launching or joining a team trip by inflating a layout into this
 * RelativeLayout. Construction inflates the layout, finds the child views, themes them and routes
 * clicks on the close, launch and join views to this class's single onClick. Launch builds a team
 * request from account trace info and the last location, shows a loading dialog that can't be
 * cancelled, and sends the request through the team manager. The asynchronous callback closes the
 * dialog and then either reports success and hides the panel or shows a failure toast. Join and
 * close go to the optional TeamTripListener, which also hears onClose whenever the panel hides
 * itself.
 */
package com.tencent.wecarnavi.navisdk.fastui.teamtrip.view;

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

import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.account.TraceInfo;
import com.tencent.wecarnavi.navisdk.api.team.TeamCallback;
import com.tencent.wecarnavi.navisdk.api.team.TeamRequest;
import com.tencent.wecarnavi.navisdk.api.team.TeamResponse;
import com.tencent.wecarnavi.navisdk.api.team.member.TeamMember;
import com.tencent.wecarnavi.navisdk.api.location.LocationInfo;
import com.tencent.wecarnavi.navisdk.api.location.LocationManager2;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.LoadingDialogManager;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.listener.TeamTripListener;
import com.tencent.wecarnavi.navisdk.utils.common.ClickGuard;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamTripView extends RelativeLayout implements View.OnClickListener {
    private final String TAG = TeamTripView.class.getSimpleName();

    // view
    private ViewGroup contentView;
    private ViewGroup bannerLayout;
    private TextView titleText;
    private ImageView closeButton;
    private TextView launchTitleText;
    private TextView joinTitleText;
    private TextView launchText;
    private TextView joinText;
    private ImageView tipIcon;

    /**
     * Created on the first showLoading call and reused after that, so it stays null until a launch
     * starts; dismissLoading allows for that.
     */
    private LoadingDialogManager.LoadingDialog loadingDialog;

    // listener
    private TeamTripListener listener;

    public TeamTripView(Context context) {
        this(context, null);
    }

    public TeamTripView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TeamTripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    ////////////////Public API////////////////////
    public void setTeamTripListener(TeamTripListener listener) {
        // May be null or replaced at any time; every call site checks for null first, so the panel
        // still works with no listener set.
        this.listener = listener;
    }

    ////////////////Internal Methods///////////////////
    private void initView(Context context) {
        // Because a non-null root is passed, inflate attaches the layout to this view and returns
        // the root, so contentView is this TeamTripView and not the layout's top element.
        contentView = (ViewGroup) LayoutInflater.from(context)
                .inflate(ResourceIds.LayoutRes.n_team_trip_main, this);

        // The order matters: applyTheme and bindClickListeners use the fields set here, so a
        // missing ID in the layout would make them throw NullPointerException.
        bindViews(contentView);
        applyTheme();
        bindClickListeners();
    }

    private void bindViews(View view) {
        bannerLayout = (ViewGroup) contentView.findViewById(ResourceIds.IdRes.n_team_trip_banner_layout);
        titleText = (TextView) contentView.findViewById(ResourceIds.IdRes.n_team_trip_title_tv);
        closeButton = (ImageView) contentView.findViewById(ResourceIds.IdRes.n_iv_close);
        launchTitleText = (TextView) contentView.findViewById(ResourceIds.IdRes.n_team_trip_launch_title_tv);
        launchText = (TextView) contentView.findViewById(ResourceIds.IdRes.n_team_trip_launch_tv);
        joinTitleText = (TextView) contentView.findViewById(ResourceIds.IdRes.n_team_trip_join_title_tv);
        joinText = (TextView) contentView.findViewById(ResourceIds.IdRes.n_team_trip_join_tv);
        tipIcon = (ImageView) contentView.findViewById(ResourceIds.IdRes.n_team_trip_tip_iv);
    }

    private void applyTheme() {
        FastUiUtils.setBackgroundColor(contentView, ResourceIds.ColorRes.n_maphomemore_content_bg);
        FastUiUtils.setBackgroundDrawable(bannerLayout, ResourceIds.DrawableRes.sdk_common_title_bg);
        FastUiUtils.setTextColor(titleText, ResourceIds.ColorRes.n_common_main_text_color);
        FastUiUtils.setImageDrawable(closeButton, ResourceIds.DrawableRes.sdk_banner_back_icon_selector);
        FastUiUtils.setTextColor(launchTitleText, ResourceIds.ColorRes.n_common_main_text_color);
        FastUiUtils.setTextColor(joinTitleText, ResourceIds.ColorRes.n_common_main_text_color);

        FastUiUtils.setTextColor(launchText, ResourceIds.ColorRes.n_common_edit_text_color_new);
        FastUiUtils.setBackgroundDrawable((View) launchText, ResourceIds.DrawableRes.n_common_edit_jijie_selector);
        FastUiUtils.setTextColor(joinText, ResourceIds.ColorRes.n_common_edit_text_color_new);
        FastUiUtils.setBackgroundDrawable((View) joinText, ResourceIds.DrawableRes.n_common_edit_jijie_selector);

        FastUiUtils.setImageDrawable(tipIcon, ResourceIds.DrawableRes.n_team_trip_tip_new);
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        launchText.setOnClickListener(this);
        joinText.setOnClickListener(this);
    }

    /**
     * If there is no trace info or the WeChat id is empty, it starts a login tagged with this
     * panel as its origin, shows a toast and hides the panel. If the account is already bound,
     * nothing happens.
     */
    public void checkWechatBind() {
        // 检查微信是否绑定
        TraceInfo traceInfo = NaviSdk.getAccountManager().getTraceInfo();
        if (traceInfo == null || TextUtils.isEmpty(traceInfo.getWechatId())) {
            Bundle params = new Bundle();
            params.putString("FRAG_FROM", "wechat_bind_from_team_trip");
            NaviSdk.getAccountManager().login(params);
            ToastUtils.show(getContext(), FastUiUtils.getString(ResourceIds.StringRes.n_team_trip_bind_wechat));
            hideView();
        }
    }

    public void onRelease() {
    }

    /**
     * The night flag is ignored; every themed resource is simply applied again.
     */
    public void onThemeChanged(boolean isNight) {
        applyTheme();
    }

    ////////////////Core functions///////////////////
    @Override
    public void onClick(View view) {
        // A click the guard rejects is dropped entirely, so none of the three actions runs.
        if (ClickGuard.isClickAllowed()) {
            if (view.getId() == ResourceIds.IdRes.n_iv_close) {
                hideView();
            } else if (view.getId() == ResourceIds.IdRes.n_team_trip_launch_tv) {
                launchTeamTrip();
            } else if (view.getId() == ResourceIds.IdRes.n_team_trip_join_tv) {
                // When offline, join stops here, so the listener is not called and no statistic is
                // reported.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.show(getContext(), FastUiUtils.getString(ResourceIds.StringRes.n_team_trip_network_unavailable));
                    return;
                }
                if (listener != null) {
                    listener.onJoinClick();
                }

                // 上报加入车队功能
                NaviSdk.getStatistics().report("congre", "1294");
            }
        }
    }

    private void launchTeamTrip() {
        // Returns before any request, dialog or statistic when the network is unavailable.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(getContext(), FastUiUtils.getString(ResourceIds.StringRes.n_team_trip_network_unavailable));
            return;
        }

        // 请求创建车队
        TeamRequest teamRequest = new TeamRequest();
        TraceInfo traceInfo = NaviSdk.getAccountManager().getTraceInfo();
        // With no trace info, nickname and user id stay unset on the request, and it is still
        // sent.
        if (traceInfo != null) {
            teamRequest.setNickname(traceInfo.getNickname());
            teamRequest.setUserId(traceInfo.getUserId());
        }
        LocationInfo locationInfo = LocationManager2.getInstance().getLastLocation();
        // Members are set only when a last location exists: a one-element list holding this
        // device's latitude, longitude and direction. Otherwise the member list is never set.
        if (locationInfo != null) {
            List<TeamMember> teamMembers = new ArrayList<TeamMember>();
            teamMembers.add(new TeamMember(locationInfo.latitude, locationInfo.longitude, locationInfo.direction));
            teamRequest.setMembers(teamMembers);
        }
        teamRequest.setTeamType(1);
        teamRequest.setChannel(PackageUtils.getChannel());
        teamRequest.setCallback(new TeamCallback() {
            @Override
            public void onResponse(TeamResponse teamResponse) {
                // Dismissing first means the dialog closes on both outcomes; a null response
                // counts as a failure.
                dismissLoading();

                if (teamResponse != null && teamResponse.isSuccess()) {
                    if (listener != null) {
                        listener.onEnterSuccess();
                    }

                    ToastUtils.show(getContext(), FastUiUtils.getString(ResourceIds.StringRes.n_team_trip_enter_success));
                    // On success the listener gets onEnterSuccess, then the toast shows, then
                    // hideView sends onClose as well.
                    hideView();

                } else {
                    ToastUtils.show(getContext(), FastUiUtils.getString(ResourceIds.StringRes.n_team_trip_launch_fail));
                }
            }
        });
        // The dialog is shown before the request is sent, so even a callback that runs inside
        // requestTeam finds it showing and can dismiss it.
        showLoading(FastUiUtils.getString(ResourceIds.StringRes.n_team_trip_launching));
        NaviSdk.getTeamManager().requestTeam(teamRequest);

        // 上报进入车队功能
        NaviSdk.getStatistics().report("congre", "1293");
    }

    /**
     * Notifies the listener before the panel turns GONE. The view is only hidden, not removed, so
     * it can be shown again.
     */
    private void hideView() {
        // 清理工作
        if (listener != null) {
            listener.onClose();
        }

        // 隐藏
        setVisibility(GONE);
    }

    private void showLoading(String msg) {
        // Any dialog still showing is closed before the shared instance is given its new message
        // and shown again.
        dismissLoading();

        if (loadingDialog == null) {
            loadingDialog = LoadingDialogManager.getInstance().createDialog(getContext());
        }
        loadingDialog.setMessage(msg);
        // Back and outside touches can't close it, so it stays up until the response callback runs
        // or showLoading is called again.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    private void dismissLoading() {
        // Does nothing when no dialog was ever created or none is showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
