/*
 * Page for creating a custom car logo, showing either a login prompt or the custom logo picture
 * depending on the user center's login status. Logging in needs the agreement checkbox ticked.
 * Without it, a login dialog is shown instead, and its left button opens the login page from the
 * user center service. Opening the privacy policy from that dialog sets dialogPending, and the
 * next onFragmentResume shows the dialog again. The root card is sized for landscape or portrait
 * in initView and on every configuration change.
 */
package com.tencent.navibiz.setting.fragment;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.FragmentCreateCarLogoCustomBinding;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.widget.UserLoginDialog;

public class CarLogoCreationFragment extends BaseMVVMFragment<FragmentCreateCarLogoCustomBinding> implements View.OnClickListener {

    public UserLoginDialog loginDialog;

    // 弹窗是否等待显示 当展示隐私协议的时候需要等待Fragment
    public boolean dialogPending;

    /**
     * The bundle is stored with setArguments, so the framework keeps it if it recreates the
     * fragment.
     */
    public static CarLogoCreationFragment newInstance(Bundle args) {
        CarLogoCreationFragment fragment = new CarLogoCreationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return "";
    }

    @Override
    public void initView(View view) {
        // The dialog is built before the click listeners are set, so the first tap on tv_login can
        // already show it.
        updateLayoutForOrientation();
        // 更新相关登录状态
        updateLoginState();
        //更新相关登录对话框
        ensureLoginDialog();
        binding.ivBack.setOnClickListener(this);
        binding.clUserLoginLayout.tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This handler and the dialog's left button pass the same key to AppUtils.isSingleClick; a
        // rejected click is dropped.
        if (!AppUtils.isSingleClick("CarLogoCreationFragment"))
            return;
        if (v.getId() == R.id.iv_back) {
            popBackView();
        } else if (v.getId() == R.id.tv_login) {
            // With the checkbox unchecked, the dialog is shown instead of the login page. If the
            // dialog could not be created for lack of a context, the tap does nothing.
            if (!binding.clUserLoginLayout.cbCheck.isChecked()) {
                if (loginDialog != null) {
                    loginDialog.showSafely();
                }
                return;
            }
            Bundle args = new Bundle();
            // The "from" extra names this page as the origin; the dialog's left button passes the
            // same value.
            args.putString("from", "CarLogoCreationFragment");
            openFragment(ServiceManager.getInstance().getUserCenterService().getFragment(
                    UserCenterConstant.FragmentType.LOGIN, args));
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The flag is cleared only after the dialog is shown, so with a null dialog the request
        // stays pending for a later resume.
        if (dialogPending) {
            if (loginDialog != null) {
                loginDialog.showSafely();
                dialogPending = false;
            }
        }
    }

    @Override
    public void onNewBundleReceived(Bundle newBundle) {
        super.onNewBundleReceived(newBundle);
        // The observer uses this fragment as its lifecycle owner, and its callback ignores the
        // emitted value and re-reads isLoginStatus instead.
        ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().getLoginLiveData()
                .observe(this, loggedIn -> onLoginStateChanged(loggedIn));
    }

    private void onLoginStateChanged(Boolean loggedIn) {
        updateLoginState();
    }

    public void updateLoginState() {
        // When logged in, the prompt is hidden with GONE and the logo picture is shown; when
        // logged out it is the reverse, so exactly one of the two is visible.
        if (ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().isLoginStatus()) {
            binding.clUserLoginLayout.getRoot().setVisibility(View.GONE);
            binding.customCarlogoPic.setVisibility(View.VISIBLE);
        } else {
            binding.clUserLoginLayout.getRoot().setVisibility(View.VISIBLE);
            binding.customCarlogoPic.setVisibility(View.GONE);
        }
    }

    @Override
    public FragmentCreateCarLogoCustomBinding getViewBinding(LayoutInflater inflater,
                                                             ViewGroup container,
                                                             boolean attachToParent) {
        return FragmentCreateCarLogoCustomBinding.inflate(inflater, container, attachToParent);
    }

    /**
     * 处理横竖屏情况
     */
    public final void updateLayoutForOrientation() {
        // Relies on mRootView already having layout params; the same params object is changed and
        // set back so that the new size takes effect.
        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
        if (isLandScape()) {
            setCardWidthType(CardWidthType
                    .buildWrapMatchCard()
                    .addAutoGlobalShadow(false)
                    .addDefaultCardEdgeSpace(false)
                    .build());
            params.width = getResources().getDimensionPixelSize(R.dimen.width_page_common);
            // Only landscape sets the height; portrait keeps whatever height the params already
            // held, for example MATCH_PARENT from an earlier landscape pass.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            setCardWidthType(CardWidthType
                    .buildFullScreenCard()
                    .addAutoGlobalShadow(false)
                    .addDefaultCardEdgeSpace(false)
                    .build());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mRootView.setLayoutParams(params);
    }

    /**
     * 确保登录窗口存在
     */
    public final void ensureLoginDialog() {
        // Creates the dialog at most once. If no context is available yet, it stays null and a
        // later call can try again.
        if (null == loginDialog && getContext() != null) {
            loginDialog = new UserLoginDialog(this,
                    new UserLoginDialog.OnLoginDialogClickListener() {
                        @Override
                        public void onLeftBtnClick(Dialog dialog) {
                            if (!AppUtils.isSingleClick("CarLogoCreationFragment")) return;
                            loginDialog.dismissSafely();
                            Bundle args = new Bundle();
                            args.putString("from", "CarLogoCreationFragment");
                            openFragment(ServiceManager.getInstance().getUserCenterService()
                                    .getFragment(UserCenterConstant.FragmentType.LOGIN, args));
                        }

                        @Override
                        public void onPrivacyPolicyClick(int clickType) {
                            // Does not dismiss the dialog; it only marks the dialog to be shown
                            // again on the next onFragmentResume.
                            dialogPending = true;
                        }

                        @Override
                        public void onRightBtnClick(Dialog dialog) {
                            // Only dismisses the dialog, leaving the login state and the current
                            // page unchanged.
                            loginDialog.dismissSafely();
                        }
                    });
        }
    }
}
