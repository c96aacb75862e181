/*
 * Shows the user-center card, which lists account entries in normal mode or only the login area
 * when isLoginMode is true. initView wires every tappable view to onClick, sets accessibility
 * text, subscribes to the view model, sizes the card and loads the current account. Login-state
 * changes reload userAccountInfo and switch between the profile block and the login block driven
 * by loginUiObserver. Opening the track-route page depends on a per-user setting whose key ends
 * with getUserIdString() and that the authorization dialog writes. The main display mode is
 * applied in initView and on resume, and cleared in onDestroyView.
 */
package com.tencent.naviusercenter.usercenter;

import telnemex.TrackRouteStrongTipsDialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.base.dialog.TwoBtnCommonDialog;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.campaign.WelfareCampaignFragment;
import com.tencent.naviusercenter.databinding.FragmentUserCenterBinding;
import com.tencent.naviusercenter.zendara.ZendaRaCreatQRFragment;
import com.tencent.naviusercenter.zendara.ZendaRaListFragment;
import com.tencent.naviusercenter.handcar.HandCarLinkFragment;
import com.tencent.naviusercenter.recordtrack.RecordTrackFragment;
import com.tencent.naviusercenter.share.ShareMessageFragment;
import com.tencent.naviusercenter.share.lorvetia.LorveTiaFragment;
import com.tencent.naviusercenter.trajectory.TrajectoryRouteFragment;
import com.tencent.tsdm.usercenter.group.PlanItem;
import com.tencent.tsdm.usercenter.loginconstansts.SessionLogoutRsp;

import app.zendara.ZendaRaModel;

import app.share.util.UserOperationRecorder;
import app.share.util.ViewConfig;

import userassets.UserAssetsRepository;
import userassets.UserLoginRepository;
import userassets.UserMessageRepository;

import java.util.HashMap;
import java.util.List;

import app.skin3.ResourceUtils2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import callback4.ResultCallback;

public class UserCenterFragment extends BaseMVVMFragment<FragmentUserCenterBinding> implements View.OnClickListener {
    /**
     * Created in observeViewModel, so the dialog callbacks that call it depend on initView having
     * run first.
     */
    public UserCenterViewModel viewModel;
    public TwoBtnCommonDialog logoutDialog;
    /**
     * Kept so that a configuration change can dismiss a showing dialog and rebuild it with the
     * same agreement state.
     */
    public TrackRouteStrongTipsDialog routeAuthDialog;
    /**
     * Null means no account is loaded; refreshUserInfo shows the login area in that case and the
     * profile block otherwise.
     */
    public UserAccountInfo userAccountInfo;
    public IMainApiManager mainApiManager;
    /**
     * When true, groupExcludeLogin is hidden, the title reads as a login page and welfare
     * visibility updates are ignored.
     */
    public boolean isLoginMode;
    /**
     * Set from an incoming bundle and consumed once by the login-state observer, after a login
     * whose sync setting is already true.
     */
    public boolean loginThenSyncJourney = false;
    /**
     * Registered as a lifecycle observer in onCreate and bound to the login layout in initView;
     * applyLayoutByMode and refreshUserInfo drive its views.
     */
    public final CommonLoginUIObserver loginUiObserver = new CommonLoginUIObserver(this);

    /**
     * The no-argument form opens the page in normal, non-login mode.
     */
    public UserCenterFragment() {
        this(false);
    }

    public UserCenterFragment(boolean isLoginMode) {
        this.isLoginMode = isLoginMode;
        // Resolved at construction so that it is available before any view exists and still usable
        // in onDestroyView.
        mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
    }

    /**
     * Sizes the root card from the orientation and split state, then refreshes the texts and login
     * views that depend on them. It runs from initView and again on every configuration change.
     */
    public final void applyLayoutByMode() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        boolean splitPort = isLayoutSplitPort();
        boolean wide = !isLandScape();
        int fixed = getResources().getDimensionPixelOffset(R.dimen.user_common_card_height);
        // The resource reads above happen first; without a root view the method returns before
        // touching layout, texts or backgrounds.
        if (mRootView == null) {
            TLog.e("UserCenterFragment", "applyLayoutByMode mRootView is null");
            return;
        }
        ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
        // "wide" means not landscape: portrait fills the parent's width, while landscape uses a
        // fixed 920dp, e.g. density 1.5 gives Math.round(1380f) = 1380 px.
        if (wide) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            lp.width = Math.round(920f * dm.density);
        }
        // Split portrait fills the height; every other case uses the fixed card-height dimension.
        if (splitPort) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            lp.height = fixed;
        }
        mRootView.setLayoutParams(lp);
        CardWidthType cardWidthType;
        // Both branches turn off the default edge space and turn on the automatic shadow; only the
        // width mode differs.
        if (wide) {
            CardWidthType.Builder fullScreenCardType = CardWidthType.buildFullScreenCard();
            cardWidthType = fullScreenCardType.addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true,true).build();
        } else {
            CardWidthType.Builder wrapContentCardType = CardWidthType.buildWrapMatchCard();
            cardWidthType = wrapContentCardType.addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true,true).build();
        }
        setCardWidthType(cardWidthType);
        if (mCommonView != null) {
            mCommonView.refreshCardHeightWidth();
        }
        // Split portrait gets the shorter label for the history-journey entry.
        if (binding.tvHistoryJourney != null) {
            binding.tvHistoryJourney.setText(splitPort ? "轨迹" : "轨迹路线");
        }
        if (binding.clUserLoginLayout != null) {
            // The login layout is inflated again here and its policy text and visibility are reset
            // for the current split state.
            loginUiObserver.reinflateLayout();
            loginUiObserver.updatePolicyText(splitPort ?
                    R.string.user_login_policy_text_split_effect : R.string.user_login_policy_text);
            loginUiObserver.setPolicyVisible(splitPort);
            if (splitPort) {
                loginUiObserver.updateTencentPolicyText(R.string.user_login_policy_split_effect);
            }
            // The account is reloaded so that the profile block and the rebuilt login area show
            // the current login state.
            userAccountInfo = UserLoginRepository.getInstance().getUserAccountInfo();
            refreshUserInfo();
        }
        // Both backgrounds are set again on each call, so they are resolved anew after a
        // configuration change.
        binding.clWechat.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_usercenter_wechat));
        binding.clHandCar.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_usercenter_handcar));
    }

    /**
     * With true (from onClick) it always shows a new dialog. With false (from
     * onConfigurationChanged) it only rebuilds a dialog that is already showing.
     */
    public final void showRouteAuthDialog(boolean trackAgreed) {
        // Because && binds tighter than ||, this reads (!t && null) || (!t && !showing); the null
        // case short-circuits before isShowing is called. Example: false with no dialog returns,
        // while false with a showing dialog goes on to rebuild it.
        if (!trackAgreed && routeAuthDialog == null || !trackAgreed && !routeAuthDialog.isShowing()) {
            return;
        }
        // A brand-new dialog starts with trackAgreed set to true; a rebuilt one takes over the
        // state the user left on the old dialog.
        boolean hasTwoBtnDialogShowing = true;
        if (routeAuthDialog != null && routeAuthDialog.isShowing()) {
            hasTwoBtnDialogShowing = routeAuthDialog.isTrackAgreed();
            routeAuthDialog.dismissSafely();
        }
        routeAuthDialog = new TrackRouteStrongTipsDialog(getContext(), false);
        routeAuthDialog.setTrackAgreed(hasTwoBtnDialogShowing);
        routeAuthDialog.setListener(new TrackRouteStrongTipsDialog.TipsButtonListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                // Stores the authorization under a key that ends with the user id, so each account
                // authorizes on its own. With no account or userId 0 the suffix is empty.
                mainApiManager.setSetting("user_track_route_auth" + getUserIdString(), true, true);
                viewModel.setTravelTrackEnabled(true);
                // Tracking is turned on only with a logged-in account, and the user is told
                // otherwise. The sync setting is stored whether or not an account is present, so a
                // later login can read it.
                if (routeAuthDialog.isTrackAgreed()) {
                    TLog.d("UserCenterFragment", "onLeftBtnClick: " + routeAuthDialog.isTrackAgreed());
                    UserAccountInfo userInfo = UserLoginRepository.getInstance().getUserAccountInfo();
                    if (userInfo != null) {
                        viewModel.setTrackingActive(true);
                    } else {
                        ToastUtil.show(getContext(), "未登录无法开启云同步，请登录账号");
                    }
                    mainApiManager.setSetting("user_track_route_sync" + getUserIdString(), true, true);
                }
                routeAuthDialog.dismissSafely();
                // The left button always ends on the trajectory page, whatever the agreement
                // state.
                openFragment(new TrajectoryRouteFragment());
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                TLog.d("UserCenterFragment", "onRightBtnClick");
                routeAuthDialog.dismissSafely();
            }
        });
        routeAuthDialog.showSafely();
    }

    /**
     * Builds the suffix used in per-user setting keys. For example, userId 12345 gives "12345",
     * while a null account or userId 0 gives "".
     */
    public String getUserIdString() {
        UserAccountInfo userInfo = UserLoginRepository.getInstance().getUserAccountInfo();
        String userIdString = "";
        if (userInfo != null && userInfo.userId != 0) {
            userIdString = String.valueOf(userInfo.userId);
        }
        return userIdString;
    }

    @Override
    public FragmentUserCenterBinding getViewBinding(@NonNull LayoutInflater layoutInflater,
                                                    @Nullable ViewGroup viewGroup,
                                                    boolean b) {
        // The inflated view is not attached to the parent here.
        return FragmentUserCenterBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public String getFragmentTag() {
        return UserCenterFragment.class.getSimpleName();
    }

    @Override
    public int getShowAreaType() {
        // Returns 0 in landscape or when ViewConfig reports a fragment on top, and 1 otherwise.
        return isLandScape() || ViewConfig.isFragmentOnTop() ? 0 : 1;
    }

    /**
     * Picks the team page from the login state and the group list for type 1. Every branch
     * navigates through mHandler.postToUIThread, so openFragment runs on the UI thread whichever
     * thread the result arrives on.
     */
    public final void handleTeamMeet() {
        LiveData<Boolean> loginLiveData = UserLoginRepository.getInstance()
                .getLoginLiveData();
        // A null LiveData value counts as logged out and falls through to the list page.
        if (loginLiveData.getValue() != null && loginLiveData.getValue()) {
            TLog.i("UserCenterFragment", "handleTeamMeet"
                    + loginLiveData.getValue());
            List<PlanItem> groupList = ZendaRaModel.getInstance()
                    .getGroupList(1);
            // Only a null or empty cached list triggers a request; a cached non-empty list opens
            // the list page directly.
            if (groupList == null || groupList.isEmpty()) {
                ZendaRaModel.getInstance().requestGroupList(1,
                        new ResultCallback<List<PlanItem>>() {
                            @Override
                            public void onSuccess(List<PlanItem> value) {
                                // Once the request succeeds, an empty result opens the QR-creation
                                // page with 3 and a non-empty one opens the list page.
                                if (value == null || value.isEmpty()) {
                                    mHandler.postToUIThread(this::openCreateQrFragmentForEmpty);
                                } else {
                                    mHandler.postToUIThread(this::openListFragment);
                                }
                            }

                            @Override
                            public void onFailed(int errCode, String msg) {
                                // On failure the code opens the same QR-creation page as the
                                // empty-result case, not the list.
                                mHandler.postToUIThread(this::openCreateQrFragment);
                            }

                            private void openCreateQrFragmentForEmpty() {
                                openFragment(
                                        new ZendaRaCreatQRFragment(3));
                            }

                            private void openListFragment() {
                                openFragment(
                                        new ZendaRaListFragment());
                            }

                            private void openCreateQrFragment() {
                                openFragment(
                                        new ZendaRaCreatQRFragment(3));
                            }


                        });
            } else
                mHandler.postToUIThread(this::openZendaRaList);
        } else
            mHandler.postToUIThread(this::openZendaRaListWhenNotLoggedIn);

    }

    /**
     * Logged-out users still reach the list page.
     */
    private void openZendaRaListWhenNotLoggedIn() {
        openFragment(new ZendaRaListFragment());
    }

    private void openZendaRaList() {
        openFragment(new ZendaRaListFragment());
    }

    /**
     * The order matters: loginUiObserver must be bound before applyLayoutByMode, which reinflates
     * and updates its views. The view model is subscribed before the first refreshUserInfo runs.
     */
    @Override
    public void initView(View view) {
        binding.titleLayout.backButton.setOnClickListener(this);
        binding.clWechat.setOnClickListener(this);
        binding.clHandCar.setOnClickListener(this);
        binding.clCollect.setOnClickListener(this);
        binding.clOffRoadMap.setOnClickListener(this);
        binding.clHistoryJourney.setOnClickListener(this);
        binding.clTeamMeet.setOnClickListener(this);

        binding.welfareLayout.setOnClickListener(this);
        binding.clCar.setOnClickListener(this);
        binding.ivUserHead.setOnClickListener(this);

        // The message entry is forced visible in both modes, and its red dot is driven by
        // getMsgCount.
        binding.messageLayout.setVisibility(View.VISIBLE);
        binding.messageLayout.setOnClickListener(this);
        loginUiObserver.bindView(binding.clUserLoginLayout.getRoot());
        setAccessibilityDescriptions();
        observeViewModel();
        applyLayoutByMode();
        applyRoundedCorners(view);
        userAccountInfo = UserLoginRepository.getInstance().getUserAccountInfo();
        refreshUserInfo();
        mainApiManager.applyUserCenterDisplayMode();
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        // The flag changes only when the key is present, so a bundle without it keeps any pending
        // request.
        if (bundle != null && bundle.containsKey("login_then_sync_journey")) {
            loginThenSyncJourney = bundle.getBoolean("login_then_sync_journey", false);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown, matching the apply calls in initView and
        // onFragmentResume.
        mainApiManager.clearUserCenterDisplayMode();
        super.onDestroyView();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Applied again when the page returns to the foreground, e.g. after a child page opened
        // from onClick closes.
        mainApiManager.applyUserCenterDisplayMode();
    }

    /**
     * 无障碍功能,给控件内容描述
     */
    public final void setAccessibilityDescriptions() {
        binding.ivUserHead.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.ivUserHead.setContentDescription("头像");
        binding.clWechat.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.clWechat.setContentDescription("微信互联");
        binding.clHandCar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.clHandCar.setContentDescription("手车互联");
        // 消息
        binding.messageLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.messageLayout.setContentDescription("消息");
        // 收藏
        binding.clCollect.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.clCollect.setContentDescription("收藏");

        binding.clOffRoadMap.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.clOffRoadMap.setContentDescription("越野地图");

        binding.clHistoryJourney.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.clHistoryJourney.setContentDescription("轨迹路线");

        //我的车
        binding.clCar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.clCar.setContentDescription("我的车");
        //福利活动
        binding.welfareLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.welfareLayout.setContentDescription("福利活动");
        //组队
        binding.clTeamMeet.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.clTeamMeet.setContentDescription("组队");
    }


    @Override
    public void onClick(View view) {
        // Repeated taps inside the debounce window are dropped; the logout confirm button uses the
        // same tag.
        if (!AppUtils.isSingleClick("UserCenterFragment")) return;
        int id = view.getId();
        // Resource ids are compared in an if-chain rather than a switch because ids in an Android
        // library module are not compile-time constants.
        if (id == R.id.iv_back) {
            UserOperationRecorder.record(UserOperation.BACK);
            back();
        } else if (id == R.id.iv_user_head) {
            // Tapping the avatar offers logout rather than profile editing.
            UserOperationRecorder.record(UserOperation.LOGIN_OUT);
            showLogoutDialog();
        } else if (id == R.id.cl_wechat) {
            UserOperationRecorder.record(UserOperation.WECHAT_LINK_ENTRY);
            Bundle bundle = new Bundle();
            bundle.putString("from", "fromUserCenterFragment");
            openFragment(new LorveTiaFragment());
        } else if (id == R.id.cl_hand_car) {
            UserOperationRecorder.record(UserOperation.HAND_CAR_LINK_ENTRY);
            openFragment(new HandCarLinkFragment());
        } else if (id == R.id.cl_collect) {
            UserOperationRecorder.record(UserOperation.ENTER_FAVORITE_MANAGER);
            openFragment("FavoritesContainerFragment", null);
        } else if (id == R.id.cl_off_road_map) {
            UserOperationRecorder.record(UserOperation.OFF_ROAD_MAP_ENTRY);
            openFragment(new RecordTrackFragment());
        } else if (id == R.id.cl_history_journey) {
            UserOperationRecorder.record(UserOperation.HISTORY_JOURNEY_ENTRY);
            // 如果用户还未授权轨迹路线,则弹窗授权
            boolean hasTrackAuth = (boolean) mainApiManager.getSetting("user_track_route_auth" + getUserIdString(), false);
            if (hasTrackAuth) {
                openFragment(new TrajectoryRouteFragment());
            } else {
                // true forces a fresh dialog even when none is showing.
                showRouteAuthDialog(true);
            }
        } else if (id == R.id.cl_team_meet) {
            UserOperationRecorder.record(UserOperation.TEAM_MEET);
            handleTeamMeet();
        } else if (id == R.id.cl_car) {
            UserOperationRecorder.record(UserOperation.EDIT_CAR_PLATE);
            openFragment("EditCarPlateFragment", null);
        } else if (id == R.id.cl_welfare) {
            UserOperationRecorder.record(UserOperation.WELFARE_CAMPAIGN_ENTRY);
            //埋点
            reportProfileEvent("activity_click");
            openFragment(new WelfareCampaignFragment());
        } else if (id == R.id.message_layout) {
            UserOperationRecorder.record(UserOperation.SHARE_MESSAGE_ENTRY);
            openFragment(new ShareMessageFragment());
        }
    }

    /**
     * Walks root view, then its first child, then that child's first child, and rounds the corners
     * of that view's background. Any missing level, non-group level or non-gradient background
     * makes it return without change.
     */
    public final void applyRoundedCorners(View view) {
        if (!(view instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) view;
        if (parent.getChildCount() == 0) return;
        View innerLayout = parent.getChildAt(0);
        if (!(innerLayout instanceof ViewGroup)) return;
        ViewGroup innerParent = (ViewGroup) innerLayout;
        if (innerParent.getChildCount() == 0) return;
        View targetView = innerParent.getChildAt(0);
        Drawable background = targetView.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable drawable = (GradientDrawable) background;
            float radiusPx = getResources().getDisplayMetrics().density;
            float dimension = getResources().getDimension(R.dimen.round_page);
            // The radius comes from the round_page dimension in pixels.
            drawable.setCornerRadius(dimension);
        }
    }

    /**
     * Shows either the account block or the login area, then applies the login-mode settings,
     * which hold whether or not an account is present.
     */
    public final void refreshUserInfo() {
        TLog.i("UserCenterFragment", "refreshUserInfo " + (userAccountInfo != null));
        // Both an account and an attached context are required, since Glide needs the context;
        // otherwise the login area is shown.
        if (userAccountInfo != null && getContext() != null) {
            ((RequestBuilder) Glide.with(getContext())
                    .load(userAccountInfo.headData).circleCrop())
                    .into(binding.ivUserHead);
            // The login area is made INVISIBLE, not GONE, so it keeps its layout space behind the
            // profile block.
            loginUiObserver.setRootVisibility(View.INVISIBLE);
            binding.clUserInfo.setVisibility(View.VISIBLE);
            binding.tvNickName.setText(userAccountInfo.userName);
            TLog.i("UserCenterFragment",
                    "UserCenter_userid " + userAccountInfo.userId + " networkstate:" +
                            ServiceManager.getInstance().getAdapterService().isNetworkAvailable());
        } else {
            binding.clUserInfo.setVisibility(View.GONE);
            loginUiObserver.setRootVisibility(View.VISIBLE);
        }
        // Login mode hides the entry group and retitles the page, independently of the account
        // branch above.
        binding.groupExcludeLogin.setVisibility(isLoginMode ? View.GONE : View.VISIBLE);
        binding.titleLayout.titleText.setText(isLoginMode ? "登录" : "个人中心");
    }

    /**
     * Every event carries show_scene and entry_name, and only "activity_click" adds button_name.
     * For example, "activity_exposure" is sent with two extras and the click with three.
     */
    public final void reportProfileEvent(@NonNull String eventId) {
        HashMap<String, String> extraInfos = new HashMap<>();
        extraInfos.put("show_scene", "entry");
        extraInfos.put("entry_name", "profile_center");
        if (eventId.equals("activity_click")) {
            extraInfos.put("button_name", "view_detail");
        }
        ServiceManager.getInstance().getPartnerService().onEventReport(false, eventId, extraInfos);
    }

    /**
     * Returns without effect when the fragment is detached or the dialog is already up, so
     * repeated avatar taps do not stack dialogs.
     */
    public void showLogoutDialog() {
        if (getContext() == null) return;
        if (logoutDialog != null && logoutDialog.isShowing()) return;
        logoutDialog = new TwoBtnCommonDialog(getContext(), "退出登录",
                "退出后，将无法与手机端记录互通、无法使用登录时的行为记录",
                "坚持退出", "保持登录");
        logoutDialog.setListener(new TwoBtnCommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                // The confirm button is debounced with the same tag as onClick, so a quick second
                // tap is ignored.
                if (!AppUtils.isSingleClick("UserCenterFragment")) return;
                UserOperationRecorder.record(UserOperation.DIALOG_CONFIRM);
                logoutDialog.dismiss();
                // The logout outcome comes back through getLogoutResult, whose observer shows the
                // loading state and the toasts.
                viewModel.logout();
                // Both strong-tips dialog status flags are reset to false after logout.
                ServiceManager.getInstance().getUserCenterService()
                        .setUserLoginStrongTipsDialogFragmentPoppedUpStatus(false);
                ServiceManager.getInstance().getUserCenterService()
                        .setUserLoginStrongTipsDialogFragmentClosedStatus(false);
                CarLogoConfigInfo.CarLogoInfo carLogoInfo =
                        ServiceManager.getInstance().getAdapterService()
                                .getCarLogoManager().getCurrentCarLogo();
                if (carLogoInfo != null) {
                    // Only a current logo with id 1008 is reverted; the default is written both as
                    // the current logo and as the selection in the config.
                    if (carLogoInfo.getId() == 1008) {
                        CarLogoConfigInfo.CarLogoInfo carLogoInfoDefault =
                                CarLogoConfigInfo.CarLogoInfo.getDefaultCarLogoInfo();
                        ServiceManager.getInstance().getAdapterService()
                                .getCarLogoManager().setCurrentCarLogo(carLogoInfoDefault);
                        ServiceManager.getInstance().getAdapterService()
                                .getCarLogoManager().getCarLogoConfigInfo().setSelectedCarLogo(carLogoInfoDefault);
                    }
                }
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                UserOperationRecorder.record(UserOperation.DIALOG_CANCEL);
                logoutDialog.dismiss();
            }
        });
        // Neither back nor an outside touch closes the dialog, so only the two buttons can end it.
        logoutDialog.setCancelable(false);
        logoutDialog.setCanceledOnTouchOutside(false);
        logoutDialog.showSafely();
    }

    public final void observeViewModel() {
        // ViewModelProvider(this) is scoped to the fragment, so a rebuilt view gets the same view
        // model and its current LiveData values.
        viewModel = new ViewModelProvider(this).get(UserCenterViewModel.class);
        // These observers use the fragment as owner, while the welfare observer uses the view
        // lifecycle; a status outside the three cases is ignored. The root view is kept while the
        // page is in the back stack and built again only on a screen change, so the observers of
        // the earlier build are removed first.
        viewModel.getLogoutResult().removeObservers(this);
        viewModel.getLoginState().removeObservers(this);
        viewModel.getMsgCount().removeObservers(this);
        viewModel.getLogoutResult().observe(this, new Observer<Resource<SessionLogoutRsp>>() {
            @Override
            public void onChanged(Resource<SessionLogoutRsp> logoutRspResource) {
                switch (logoutRspResource.getStatus()) {
                    case SUCCESS:
                        hideLoading();
                        showToast("退出成功");
                        break;
                    case LOADING:
                        showLoading("正在退出");
                        break;
                    case ERROR:
                        hideLoading();
                        // The toast text is taken from the error carried by the resource.
                        showToast(logoutRspResource.getError().getMessage());
                        break;
                }
            }
        });

        viewModel.getLoginState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLogin) {
                // Every change reloads the account, whatever the new value, so logout and login
                // both refresh the display.
                userAccountInfo = UserLoginRepository.getInstance().getUserAccountInfo();
                refreshUserInfo();
                // Read after the reload, so the key uses the new account's id.
                boolean alreadyGranted = (boolean) mainApiManager.getSetting(
                        "user_track_route_sync" + getUserIdString(), false);

                // The pending flag is cleared only when the sync starts; otherwise it stays
                // pending for a later login event.
                if (isLogin && loginThenSyncJourney && alreadyGranted) {
                    UserAssetsRepository.getInstance().setSyncJourneyTrack(true);
                    loginThenSyncJourney = false;
                }
            }
        });

        viewModel.getMsgCount().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                // Any positive count shows the dot; INVISIBLE keeps the dot's space when hidden.
                binding.viewRedPoint.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Tied to the view lifecycle, so this observer is dropped automatically when the view is
        // destroyed.
        UserMessageRepository.getInstance().getWelfareEntryVisibleLiveData()
                .observe(getViewLifecycleOwner(), this::onWelfareEntryVisibleChanged);
    }

    private void onWelfareEntryVisibleChanged(Boolean visible) {
        if (isLoginMode) {
            return;
        }
        // A null value counts as hidden.
        boolean show = Boolean.TRUE.equals(visible);
        // Exposure is reported only when the entry goes from not shown to shown. isShown() is also
        // false while an ancestor is hidden.
        if (show && !binding.welfareLayout.isShown()) {
            reportProfileEvent("activity_exposure");
        }
        binding.welfareLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Sizing runs first; then a showing route dialog is rebuilt, while a closed one stays
        // closed because false is passed.
        super.onConfigurationChanged(newConfig);
        applyLayoutByMode();
        showRouteAuthDialog(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, so the login observer follows the fragment's lifecycle across
        // view rebuilds.
        getLifecycle().addObserver(loginUiObserver);
    }
}
