/*
 * Shows the phone-to-car link guide images beside either the signed-in user's avatar and name or a
 * login panel with an agreement checkbox. initView wires the click listeners, creates the view
 * models and the login prompt dialog, chooses the logged-in or logged-out view from the
 * repository's account, and asks the link view model for guide images, which arrive through
 * LiveData in loadGuideImages. userAccountInfo is the shared state: it is re-read on resume and
 * after a successful logout, and refreshUserInfoView then switches panels. When the screen mode
 * changes, the card width is recomputed and the login panel is re-inflated in place with its
 * checkbox state kept.
 */
package com.tencent.naviusercenter.handcar;

import android.app.Dialog;
import android.content.res.Configuration;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import app.share.util.UserOperationRecorder;

import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.base.dialog.TwoBtnCommonDialog;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.StringUtils;
import com.tencent.navicommon.widget.UserLoginDialog;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.FragmentHandCarLinkBinding;
import com.tencent.naviusercenter.databinding.UserLoginBaseLayoutBinding;
import com.tencent.naviusercenter.login.LoginFragment;
import com.tencent.naviusercenter.usercenter.UserCenterViewModel;

import userassets.UserLoginRepository;

import java.util.List;

import app.skin3.ResourceUtils2;

import com.bumptech.glide.Glide;

/**
 * One onClick serves the back button, the avatar and the login button, telling them apart by view
 * id.
 */
public class HandCarLinkFragment extends BaseMVVMFragment<FragmentHandCarLinkBinding> implements View.OnClickListener {

    private static final String TAG = "HandCarLinkFragment";
    /**
     * Kept so that a second tap on the avatar while the dialog is showing doesn't stack another
     * dialog; the button listeners also reach the dialog through this field.
     */
    public TwoBtnCommonDialog logoutDialog;

    /**
     * Starts as the binding embedded in the fragment layout but is replaced by rebuildLoginLayout
     * with the binding of a freshly inflated view, so read it through this field instead of
     * caching it.
     */
    public UserLoginBaseLayoutBinding loginLayoutBinding;

    @Override
    public FragmentHandCarLinkBinding getViewBinding(LayoutInflater inflater,
                                                     ViewGroup container,
                                                     boolean attachToRoot) {
        // Always inflates unattached and ignores the attachToRoot argument.
        return FragmentHandCarLinkBinding.inflate(inflater, container, false);
    }

    /**
     * Created once by createLoginDialog; null before that, when there was no context at that
     * point, and after onDestroy.
     */
    public UserLoginDialog loginDialog;
    /**
     * Set when the user opens a policy link from the login dialog, so that onFragmentResume
     * reopens the dialog once on return and then clears the flag.
     */
    public boolean pendingLoginDialog = false;
    public UserCenterViewModel userCenterViewModel;
    public HandCarLinkViewModel linkViewModel;

    /**
     * Needs at least three paths, mapped in order to the three step icons; a null or shorter list
     * leaves the icons unchanged, and paths after the third are ignored.
     */
    private void loadGuideImages(List<String> imagePaths) {
        if (imagePaths == null || imagePaths.size() < 3) {
            return;
        }
        Glide.with(this).load(imagePaths.get(0)).into(binding.step1Icon);
        Glide.with(this).load(imagePaths.get(1)).into(binding.step2Icon);
        Glide.with(this).load(imagePaths.get(2)).into(binding.step3Icon);
    }

    /**
     * Builds the dialog at most once per fragment instance; it is shown from onClick when the
     * agreement box is unchecked and again from onFragmentResume.
     */
    public final void createLoginDialog() {
        if (loginDialog == null && getContext() != null) {
            loginDialog = new UserLoginDialog(this, new UserLoginDialog.OnLoginDialogClickListener() {

                @Override
                public void onPrivacyPolicyClick(int linkType) {
                    UserOperationRecorder.record(UserOperation.LOGIN_PROTOCOL_DETAIL);
                    // Only sets the flag; the dialog itself is reopened later in onFragmentResume.
                    pendingLoginDialog = true;
                }

                @Override
                public void onLeftBtnClick(Dialog dialog) {
                    // Debounced by TAG so that a double tap doesn't open two login pages.
                    if (!AppUtils.isSingleClick(TAG)) {
                        return;
                    }
                    UserOperationRecorder.record(UserOperation.DIALOG_CONFIRM);
                    loginDialog.dismiss();
                    if (loginDialog != null) {
                        loginDialog.dismissSafely();
                    }

                    // Confirming goes straight to the login page, the same result as tapping login
                    // with the box ticked.
                    openFragment(LoginFragment.newInstance(TAG));
                }

                @Override
                public void onRightBtnClick(Dialog dialog) {
                    UserOperationRecorder.record(UserOperation.DIALOG_CANCEL);
                    if (loginDialog != null) {
                        loginDialog.dismissSafely();
                    }
                }
            });
        }
    }

    /**
     * Wraps the link type in a Runnable for the span helper; types 0 and 1 are the two policy
     * links set up in updatePolicyText.
     */
    public final Runnable createPrivacyClickAction(int type) {
        return () -> showPrivacyPolicy(type);
    }

    private void showPrivacyPolicy(int linkType) {
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        UserOperationRecorder.record(UserOperation.LOGIN_PROTOCOL_DETAIL);
        if (loginDialog != null) {
            // Hands off to the dialog, so nothing happens if createLoginDialog never built it.
            loginDialog.handlePrivacyPolicyClick(linkType);
        }
    }

    /**
     * With isSplitEffect the main agreement uses the split-layout string, and a second text view
     * gets its own span holding only the second policy link; otherwise that second view is hidden.
     */
    public final void updatePolicyText(boolean isSplitEffect) {
        int color = ResourceUtils2.getColor(R.color.text_main_highlight);
        SpannableStringBuilder splitSpan = StringUtils.highlightPolicyText(
                getString(isSplitEffect ? R.string.user_login_policy_text_split_effect :
                        R.string.user_login_policy_text),
                color,
                new Pair<>("《隐私协议》", createPrivacyClickAction(0)),
                new Pair<>("《腾讯隐私政策》", createPrivacyClickAction(1)));

        // LinkMovementMethod is what makes the clickable spans respond to taps.
        loginLayoutBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        loginLayoutBinding.tvAgreement.setText(splitSpan);

        // This binding field can be null, so the split text is touched only when the inflated
        // layout contains that view.
        if (loginLayoutBinding.tvAgreementSplitEffect != null) {
            loginLayoutBinding.tvAgreementSplitEffect.setVisibility(isSplitEffect ? View.VISIBLE : View.GONE);
            if (isSplitEffect) {
                SpannableStringBuilder leftLogoSpan = StringUtils.highlightPolicyText(
                        getString(R.string.user_login_policy_split_effect),
                        color,
                        new Pair<>("《腾讯隐私政策》", createPrivacyClickAction(1)));
                loginLayoutBinding.tvAgreementSplitEffect.setMovementMethod(LinkMovementMethod.getInstance());
                loginLayoutBinding.tvAgreementSplitEffect.setText(leftLogoSpan);
            }
        }
    }


    /**
     * Account snapshot from the repository, where null means logged out; it is refreshed in
     * initView, in onFragmentResume and after a logout succeeds.
     */
    public UserAccountInfo userAccountInfo;

    /**
     * Also falls back to the logged-out view when the fragment is detached, because
     * showLoggedInView needs a context to load the avatar.
     */
    public final void refreshUserInfoView() {
        if (userAccountInfo != null && getContext() != null) {
            showLoggedInView();
        } else {
            showLoggedOutView();
        }
    }

    /**
     * Re-inflates the login panel so the new screen mode picks up matching layout resources,
     * swapping the old view for the new one at the same index with the same params. It returns
     * early when the panel isn't bound yet or has no parent.
     */
    public final void rebuildLoginLayout() {
        // 如果未初始化，直接返回
        if (loginLayoutBinding == null) {
            return;
        }
        // 获取父布局
        View currentView = loginLayoutBinding.getRoot();
        ViewGroup parent = (ViewGroup) currentView.getParent();
        if (parent == null) {
            return;
        }
        // 保存当前复选框的选中状态
        boolean isCheckboxChecked = loginLayoutBinding.cbCheck.isChecked();
        // 记录当前View在父布局的索引
        int index = parent.indexOfChild(currentView);
        // 保存当前View的布局参数
        ViewGroup.LayoutParams layoutParams = currentView.getLayoutParams();
        // 移除当前View
        parent.removeViewAt(index);
        // 创建新的View
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        View newView;
        // Inflated against the parent but not attached, so it gets layout params of the parent's
        // type; these are used only when the old view had none.
        newView = inflater.inflate(R.layout.user_login_base_layout, parent, false);
        // 将新View添加到父布局的相同位置
        if (layoutParams != null) {
            parent.addView(newView, index, layoutParams);
        } else {
            parent.addView(newView, index);
        }
        // 更新绑定对象
        loginLayoutBinding = UserLoginBaseLayoutBinding.bind(newView);
        // The new view has no listeners yet, so the login click must be wired again before the
        // checkbox, the policy text and the panel visibility are restored.
        loginLayoutBinding.tvLogin.setOnClickListener(this);
        // 恢复复选框的选中状态
        loginLayoutBinding.cbCheck.setChecked(isCheckboxChecked);
        // 重新设置协议文本
        updatePolicyText(isLayoutSplitPort());
        refreshUserInfoView();
    }


    /**
     * Does nothing without a context or while an earlier logout dialog is still showing.
     */
    public void showLogoutDialog() {
        if (getContext() == null) {
            return;
        }
        if (logoutDialog != null && logoutDialog.isShowing()) {
            return;
        }
        logoutDialog = new TwoBtnCommonDialog(getContext(),
                "退出登录",
                "退出后，将无法与手机端记录互通、无法使用登录时的行为记录",
                "坚持退出", "保持登录");
        logoutDialog.setListener(new TwoBtnCommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                if (!AppUtils.isSingleClick(TAG)) {
                    return;
                }
                UserOperationRecorder.record(UserOperation.DIALOG_CONFIRM);
                // When offline, the dialog stays open so the user can retry.
                if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                    showToast("当前网络不可用，请稍后再试");
                } else {
                    logoutDialog.dismiss();
                    // The result comes back through the logout LiveData observed in
                    // initViewModels, which refreshes the view.
                    userCenterViewModel.logout();
                    // Both strong-tips dialog status flags are reset to false on logout.
                    ServiceManager.getInstance().getUserCenterService().setUserLoginStrongTipsDialogFragmentPoppedUpStatus(false);
                    ServiceManager.getInstance().getUserCenterService().setUserLoginStrongTipsDialogFragmentClosedStatus(false);
                    CarLogoConfigInfo.CarLogoInfo carLogoInfo = ServiceManager.getInstance().getAdapterService().getCarLogoManager().getCurrentCarLogo();
                    // If the current car logo has id 1008, both the current logo and the config's
                    // selected logo are reset to the default one.
                    if (carLogoInfo != null && carLogoInfo.getId() == 1008) {
                        carLogoInfo = CarLogoConfigInfo.CarLogoInfo.getDefaultCarLogoInfo();
                        ServiceManager.getInstance().getAdapterService().getCarLogoManager().setCurrentCarLogo(carLogoInfo);
                        ServiceManager.getInstance().getAdapterService().getCarLogoManager().getCarLogoConfigInfo().setSelectedCarLogo(carLogoInfo);
                    }
                }
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                UserOperationRecorder.record(UserOperation.DIALOG_CANCEL);
                logoutDialog.dismiss();
            }
        });
        // Neither back nor an outside tap closes this dialog; it closes only through the buttons'
        // own handling.
        logoutDialog.setCancelable(false);
        logoutDialog.setCanceledOnTouchOutside(false);
        logoutDialog.showSafely();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void initView(View view) {
        // Must come first, because every later step, including updateLayoutForScreen, reads
        // loginLayoutBinding.
        loginLayoutBinding = binding.loginLayoutBinding;

        // 初始化时根据当前屏幕设置布局
        updateLayoutForScreen();

        // Sets linkViewModel, so it must run before the guide image request at the end of
        // initView.
        initViewModels();
        createLoginDialog();
        binding.titleLayoutBinding.backButton.setOnClickListener(this);
        binding.titleLayoutBinding.titleText.setText("手车互联");
        binding.userHeadImage.setOnClickListener(this);
        loginLayoutBinding.tvLogin.setOnClickListener(this);

        userAccountInfo = UserLoginRepository.getInstance().getUserAccountInfo();
        if (userAccountInfo != null) {
            showLoggedInView();
        } else {
            showLoggedOutView();
        }

        // The images may arrive later through the LiveData observer that initViewModels
        // registered.
        linkViewModel.loadGuideImages();
    }

    public final void showLoggedInView() {
        // Assumes userAccountInfo is non-null, which both callers check first; circleCrop makes
        // the avatar round.
        Glide.with(getContext()).load(userAccountInfo.headData).circleCrop().into(binding.userHeadImage);
        binding.nickNameText.setText(userAccountInfo.userName);
        loginLayoutBinding.getRoot().setVisibility(View.GONE);
        binding.userInfoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Resizes the default avatar and the login button and hides the extra check icon on every
     * call, because rebuildLoginLayout may have produced a fresh view with the layout's own sizes.
     */
    public final void showLoggedOutView() {
        adjustAvatarLayout();
        adjustLoginButtonLayout();
        hideExtraView();
        loginLayoutBinding.getRoot().setVisibility(View.VISIBLE);
        binding.userInfoLayout.setVisibility(View.GONE);
        // 更新协议文本
        updatePolicyText(isLayoutSplitPort());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.titleLayoutBinding.backButton.getId()) {
            UserOperationRecorder.record(UserOperation.BACK);
            this.back();
        } else if (v.getId() == loginLayoutBinding.tvLogin.getId()) {
            UserOperationRecorder.record(UserOperation.LOGIN_ENTRY);
            // If the agreement isn't ticked, the login prompt dialog is shown instead of the login
            // page.
            if (!loginLayoutBinding.cbCheck.isChecked()) {
                if (loginDialog != null) {
                    loginDialog.showSafely();
                }
            } else {
                openFragment(LoginFragment.newInstance(TAG));
            }
        } else if (v.getId() == binding.userHeadImage.getId()) {
            // Tapping the avatar opens the logout confirmation.
            UserOperationRecorder.record(UserOperation.LOGIN_OUT);
            showLogoutDialog();
        }
    }

    /**
     * 调整登录view
     */
    public final void adjustAvatarLayout() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                loginLayoutBinding.ivDefaultUserHead.getLayoutParams();
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_120);
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_120);
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_29);
        loginLayoutBinding.ivDefaultUserHead.setLayoutParams(params);
    }

    /**
     * 调整登录按钮大小
     */
    public final void adjustLoginButtonLayout() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                loginLayoutBinding.tvLogin.getLayoutParams();
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_72);
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_18);
        loginLayoutBinding.tvLogin.setLayoutParams(params);
    }

    /**
     * 隐藏部分view
     */
    public final void hideExtraView() {
        loginLayoutBinding.ivCheck.setVisibility(View.GONE);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Re-reads the account, since the user may have logged in on the login page opened from
        // here.
        userAccountInfo = UserLoginRepository.getInstance().getUserAccountInfo();
        refreshUserInfoView();
        // The flag is cleared only when a dialog exists to show, so it stays set until one does.
        if (pendingLoginDialog) {
            if (loginDialog != null) {
                loginDialog.showSafely();
                pendingLoginDialog = false;
            }
        }
    }

    public final void initViewModels() {
        linkViewModel = new ViewModelProvider(this).get(HandCarLinkViewModel.class);
        userCenterViewModel = new ViewModelProvider(this).get(UserCenterViewModel.class);
        // LOADING shows a spinner, SUCCESS re-reads the account and refreshes the view, and ERROR
        // toasts the error message.
        userCenterViewModel.getLogoutResult().observe(this, response -> {
            switch (response.getStatus()) {
                case LOADING -> showLoading("正在退出");
                case SUCCESS -> {
                    hideLoading();
                    showToast("退出成功");
                    userAccountInfo = UserLoginRepository.getInstance().getUserAccountInfo();
                    refreshUserInfoView();
                }
                case ERROR -> {
                    hideLoading();
                    showToast(response.getError().getMessage());
                }
            }
        });
        // Every post from the link view model, including the ones after theme updates, reloads the
        // three icons.
        linkViewModel.getGuideImagesLiveData().observe(this, this::loadGuideImages);
    }


    /**
     * 更新布局以适应当前屏幕
     */
    public final void updateLayoutForScreen() {
        // Portrait uses a full-screen card that fills the width, and landscape uses a wrap card.
        boolean islandScape = isLandScape();
        boolean isSplitPort = isLayoutSplitPort();
        if (!islandScape) {
            setCardWidthType(CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
        } else {
            setCardWidthType(CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
        }
        if (mRootView != null && mRootView.getLayoutParams() != null) {
            if (!islandScape) {
                mRootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // 920 dp converted to pixels; for example, density 1.5 gives 1380 px.
                mRootView.getLayoutParams().width = Math.round(920 * metrics.density);
            }
            mRootView.requestLayout();
        }
        // Sets the text on the current binding; rebuildLoginLayout then re-inflates the panel and
        // sets the text again on the new binding.
        updatePolicyText(isSplitPort);
        rebuildLoginLayout();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isLayoutModeConsistent()) {
            return;
        }
        updateLayoutForScreen();
        if (mCommonView != null) {
            // The card size is refreshed after the width type and the root width have changed.
            mCommonView.refreshCardHeightWidth();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放 loginDialog，避免 Fragment 销毁时 LoginDialog 未释放
        if (loginDialog != null) {
            // Dismissed and dropped so the dialog doesn't outlive the fragment.
            loginDialog.dismissSafely();
            loginDialog = null;
        }
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // Day and night images use different file suffixes, so a theme change triggers a fresh
        // lookup and post.
        linkViewModel.loadGuideImages();
    }
}
