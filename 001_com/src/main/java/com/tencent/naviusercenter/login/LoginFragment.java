/*
 * Shows a login screen with two QR-code modes, an app code by default and a WeChat code, chosen by
 * isWxLoginMode. initView reads the origin page into the static fromPage, gets LoginViewModel,
 * enters the current mode and subscribes to the app-code result. Entering a mode requests a new
 * code unless that mode's last result is SUCCESS, and the first entry into WeChat mode also
 * subscribes to its code and login results. Each result drives that mode's spinner, image, alpha
 * and retry frame, and a successful login posts a return to the page named by fromPage. fromPage
 * also sets the card layout and where back() leads.
 */
package com.tencent.naviusercenter.login;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.share.util.UserOperationRecorder;
import app.share.util.ViewConfig;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.FragmentUserLoginBinding;
import com.tencent.naviusercenter.repository.bean.WXQrCode;

import login.LoginResult;

import com.bumptech.glide.Glide;

public class LoginFragment extends BaseMVVMFragment<FragmentUserLoginBinding> {

    /**
     * Created in initView; the mode switches and click handlers all call it, so they depend on
     * initView having run.
     */
    public LoginViewModel viewModel;

    /**
     * One animator is shared by both spinner arrows: startRotation retargets it and stopRotation
     * cancels and clears it.
     */
    public ObjectAnimator rotateAnimator;
    /**
     * Read by initView to pick the starting mode, and by the shared result handlers to decide
     * which mode's views and toasts apply.
     */
    public boolean isWxLoginMode = false; // 默认显示App登录页面
    /**
     * Static, so every LoginFragment shares one value; the constructor, newInstance and initView
     * all write it, and the last write wins.
     */
    public static String fromPage;

    public LoginFragment() {
    }

    public LoginFragment(String from) {
        Log.d("LoginFragment", "LoginFragment: "+from);
        fromPage = from;
    }

    private void popBackToFrom() {
        // With an origin, the target page gets login_status set to true; a strong-tips origin is
        // sent to EntryFragment instead of itself.
        if (!TextUtils.isEmpty(fromPage)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("login_status", true);
            if ("UserLoginStrongTipsFragment".equals(fromPage)) {
                popBackViewToTag("EntryFragment", bundle);
            } else {
                popBackViewToTag(fromPage, bundle);
            }
        } else {
            // Clearing the flag first makes back() leave the page instead of switching from WeChat
            // mode to app mode.
            isWxLoginMode = false;
            back();
        }
    }

    private void onSwitchLoginModeClick(View unused) {
        TLog.d("LoginFragment", "switchDefaultLogin");
        UserOperationRecorder.record(UserOperation.SWITCH_LOGIN_MODE);
        // This handler only moves from app mode to WeChat mode; the way back is back(), which
        // calls switchToQrLogin.
        switchToWxLogin();
    }

    private void onQrCodeRefreshClick(View unused) {
        // All three click handlers here pass the same "LoginFragment" key to isSingleClick.
        if (!AppUtils.isSingleClick("LoginFragment")) {
            return;
        }
        UserOperationRecorder.record(UserOperation.QUERY_QR_CODE);
        viewModel.requestQrCode();
    }

    private void onWxQrRefreshClick(View unused) {
        if (!AppUtils.isSingleClick("LoginFragment")) {
            return;
        }
        UserOperationRecorder.record(UserOperation.QUERY_QR_CODE);
        viewModel.requestQrTicket();
    }

    private void onQrCodeResult(Resource<LoginResult> resource) {
        TLog.d("LoginFragment", " stats " + resource.getStatus());
        switch (resource.getStatus()) {
            // startLoadingAnimation picks which arrow to spin from isWxLoginMode, not from which
            // code is loading.
            case LOADING:
                binding.retryDefaultFrame.setVisibility(View.GONE);
                binding.ivQrcodeDefaultLogo.setVisibility(View.GONE);
                startLoadingAnimation();
                break;
            case SUCCESS:
                resetLoadingViews(false);
                binding.retryDefaultFrame.setVisibility(View.GONE);
                // Data status 0 carries a code image to show, 1 means the login has finished, and
                // any other value is only logged.
                if (resource.getData().getStatus() == 0) {
                    TLog.d("LoginFragment", "getImageData=" + resource.getData().getImageData());
                    // 加载二维码图片
                    int round = getResources().getDimensionPixelOffset(R.dimen.dp_28);
                    Glide.with(this).load(resource.getData().getImageData())
                            .transform(new RoundedCorners(round)).into(binding.ivQrcodeDefault);
                    binding.ivQrcodeDefaultLogo.setVisibility(View.VISIBLE);
                    binding.ivQrcodeDefault.setImageAlpha(255);
                    binding.ivQrcodeDefaultLogo.setImageAlpha(255);
                    binding.viewOutBgDefault.setEnabled(true);
                } else if (resource.getData().getStatus() == 1) {
                    TLog.d("LoginFragment", "登录成功=");
                    ToastUtil.show(getContext(), "登录成功,已同步本地记录");
                    postPopBack();
                } else {
                    TLog.w("LoginFragment", "二维码生成其他返回");
                }
                break;
            case ERROR:
                resetLoadingViews(false);
                binding.retryDefaultFrame.setVisibility(View.VISIBLE);
                // The error toast shows only while app mode is on screen, but the views are dimmed
                // to alpha 18 and the background disabled in either mode, until a retry succeeds.
                if (!isWxLoginMode) ToastUtil.show(getContext(), resource.getError().getMessage());
                binding.ivQrcodeDefault.setImageAlpha(18);
                binding.ivQrcodeDefaultLogo.setImageAlpha(18);
                binding.viewOutBgDefault.setEnabled(false);
                break;
            default:
                break;
        }
    }

    private void onWxQrCodeResult(Resource<WXQrCode> resource) {
        TLog.d("LoginFragment", " stats " + resource.getStatus());
        switch (resource.getStatus()) {
            case LOADING:
                startLoadingAnimation();
                binding.retryFrame.setVisibility(View.GONE);
                binding.wxQrcodeLogo.setVisibility(View.GONE);
                // The old WeChat code is dimmed to alpha 8 while a new one is fetched.
                binding.wxQrcode.setImageAlpha(8);
                break;
            case SUCCESS:
                resetLoadingViews(true);
                binding.retryFrame.setVisibility(View.GONE);
                // Status 0 brings a new image, 1 only shows a toast, and 2 does nothing here; the
                // login outcome arrives separately through getLoginResult.
                if (resource.getData().getStatus() == 0) {
                    TLog.d("LoginFragment", "getImageData=" + resource.getData().getImageData().toString());
                    binding.wxQrcode.setImageAlpha(255);
                    binding.wxQrcodeLogo.setImageAlpha(255);
                    binding.viewOutBg.setEnabled(true);
                    //加载二维码图片
                    int round = getResources().getDimensionPixelOffset(R.dimen.dp_28);
                    Glide.with(this).load(resource.getData().getImageData()).transform(new RoundedCorners(round)).into(binding.wxQrcode);
                    binding.wxQrcodeLogo.setVisibility(View.VISIBLE);
                } else if (resource.getData().getStatus() == 1) {
                    ToastUtil.show(getContext(), "已扫码");
                } else if (resource.getData().getStatus() == 2) {
                }
                break;
            case ERROR:
                resetLoadingViews(true);
                if (isWxLoginMode)
                    ToastUtil.show(getContext(), resource.getError().getMessage());
                // The WeChat SDK's auth-stopped code gets a different retry label from every other
                // error; both labels stay on the tap-to-retry frame.
                if (resource.getError().getStatusCode() == OAuthErrCode.WechatAuth_Err_Auth_Stopped.getCode()) {
                    binding.tvQrRetry.setText("刷新二维码");
                } else {
                    binding.tvQrRetry.setText("请点击重新加载");
                }
                binding.wxQrcode.setImageAlpha(18);
                binding.wxQrcodeLogo.setImageAlpha(18);
                binding.viewOutBg.setEnabled(false);
                binding.retryFrame.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the WeChat login outcome; it is subscribed only by observeWxLoginData, so it runs
     * only after WeChat mode has been entered.
     */
    private void onLoginResult(Resource<?> resource) {
        switch (resource.getStatus()) {
            case SUCCESS:
                ToastUtil.show(getContext(), "登录成功,已同步本地记录");
                postPopBack();
                break;
            case ERROR:
                // On error the WeChat code is put in the same dimmed retry state as a failed code
                // request, and the loading dialog from LOADING is hidden.
                binding.tvQrRetry.setText("请点击重新加载");
                binding.wxQrcode.setImageAlpha(18);
                binding.wxQrcodeLogo.setImageAlpha(18);
                binding.viewOutBg.setEnabled(false);
                binding.retryFrame.setVisibility(View.VISIBLE);
                ToastUtil.show(getContext(), resource.getError().getMessage());
                hideLoading();
                break;
            case LOADING:
                showLoading("正在登录");
                break;
            default:
                break;
        }
    }


    /**
     * from is passed to the constructor and also stored in the arguments, which the framework
     * keeps when it re-creates the fragment through the no-argument constructor; initView reads it
     * back from there.
     */
    public static LoginFragment newInstance(String from) {
        TLog.d("LoginFragment", "newFragment: "+from);
        LoginFragment fragment = new LoginFragment(from);
        if (!TextUtils.isEmpty(from)) {
            Bundle args = new Bundle();
            args.putString("from", from);
            fragment.setArguments(args);
        } else{
            // An empty origin clears the static value so one left by an earlier instance does not
            // carry over.
            fromPage = null;
        }
        return fragment;
    }

    private void onBackClick(View v) {
        if (!AppUtils.isSingleClick("LoginFragment")) {
            return;
        }
        UserOperationRecorder.record(UserOperation.BACK);
        back();
    }

    public final void updateCardWidthType() {
        // A strong-tips origin gets a full-screen card; otherwise landscape uses a wrap-match card
        // and portrait a full-screen one.
        if (isFloatContainer()) {
            setCardWidthType(
                    CardWidthType.buildFullScreenCard()
                            .addDefaultCardEdgeSpace(false)
                            .addAutoGlobalShadow(true, true)
                            .build()
            );

        } else {
            if (isLandScape()) {
                setCardWidthType(CardWidthType.buildWrapMatchCard()
                        .addDefaultCardEdgeSpace(false)
                        .addAutoGlobalShadow(true, true)
                        .build()
                );
            } else {
                setCardWidthType(
                        CardWidthType.buildFullScreenCard()
                                .addDefaultCardEdgeSpace(false)
                                .addAutoGlobalShadow(true, true)
                                .build()
                );
            }
        }
    }

    public final void postPopBack() {
        // Posting defers navigation until the current observer call and toast have returned,
        // rather than popping the fragment from inside its own LiveData callback.
        new Handler().post(this::popBackToFrom);
    }

    ///////////////////////// UI //////////////////////////////



    public final void startLoadingAnimation() {
        // The matching background is also disabled, so the code area cannot be tapped while
        // loading.
        if (isWxLoginMode) {
            binding.ivArrowWx.setVisibility(View.VISIBLE);
            binding.tvContentWx.setVisibility(View.VISIBLE);
            binding.viewOutBg.setEnabled(false);
            startRotation(binding.ivArrowWx);
        } else {
            binding.ivArrowDefault.setVisibility(View.VISIBLE);
            binding.tvContentDefault.setVisibility(View.VISIBLE);
            binding.viewOutBgDefault.setEnabled(false);
            startRotation(binding.ivArrowDefault);
        }
    }

    public final void startRotation(ImageView view) {
        // If an animator is still alive it is retargeted and restarted; otherwise a new one turns
        // from 0 to 360 degrees every 1000 ms and repeats forever.
        if (rotateAnimator != null) {
            rotateAnimator.setTarget(view);
            rotateAnimator.start();
        } else {
            rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
            rotateAnimator.setDuration(1000); // 设置动画时长，单位为毫秒
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 设置动画重复次数，无限次循环
            rotateAnimator.start();
        }
    }

    public final void stopRotation(ImageView view) {
        // A null view stops the animator whatever its target; a given view stops it only if it is
        // the current target, so resetting one mode leaves the other mode's spinner running.
        if (rotateAnimator != null && (view == null || rotateAnimator.getTarget() == view)) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }


    // 切换为App登录模式
    public final void switchToQrLogin() {
        // 切换为App登录
        TLog.d("LoginFragment", "switchDefaultLogin");
        isWxLoginMode = false;
        binding.defaultLoginQrContent.setVisibility(View.VISIBLE);
        binding.wxLoginQrContent.setVisibility(View.GONE);
        // Listeners are set again on every switch, which replaces the previous ones.
        binding.tvSwitchWxLoginQr.setOnClickListener(this::onSwitchLoginModeClick);
        binding.retryDefaultFrame.setOnClickListener(this::onQrCodeRefreshClick);
        //感知重复加载 或者 加载异常时刷新
        if (viewModel.getQrCodeResult().getValue().getStatus() != Resource.Status.SUCCESS) {
            TLog.d("LoginFragment", "initView start requestQRCode");
            viewModel.requestQrCode();
        }
    }

    // 切换为微信登录模式
    public final void switchToWxLogin() {
        TLog.d("LoginFragment", "switchWXLogin");
        isWxLoginMode = true;
        binding.defaultLoginQrContent.setVisibility(View.GONE);
        binding.wxLoginQrContent.setVisibility(View.VISIBLE);
        binding.retryFrame.setOnClickListener(this::onWxQrRefreshClick);
        // Same rule for the WeChat code state: a value must exist, and only a result other than
        // SUCCESS triggers a new ticket request.
        if (viewModel.getQrCodeState().getValue().getStatus() != Resource.Status.SUCCESS) {
            TLog.d("LoginFragment", "initView start requestWxQRCode");
            viewModel.requestQrTicket();
        }
        observeWxLoginData();
    }

    public final void observeViewModel() {
        TLog.d("LoginFragment", "viewModelObserve");
        //注册默认登录模式login
        viewModel.getQrCodeResult().observe(getViewLifecycleOwner(), this::onQrCodeResult);
    }

    public final void observeWxLoginData() {
        //注册微信登录模式login
        if (viewModel.getQrCodeState().hasObservers()) {
            return;
        }

        viewModel.getQrCodeState().observe(getViewLifecycleOwner(), this::onWxQrCodeResult);
        viewModel.getLoginResult().observe(getViewLifecycleOwner(), this::onLoginResult);

    }


    @Override
    public void back() {
        TLog.d("LoginFragment", "back");
        // Back first leaves WeChat mode for app mode, then sends a strong-tips origin to
        // EntryFragment, and only otherwise uses the default back.
        if (isWxLoginMode) {
            switchToQrLogin();
        } else if ("UserLoginStrongTipsFragment".equals(fromPage)) {
            popBackViewToTag("EntryFragment");
        } else {
            super.back();
        }
    }

    @Override
    public String getFragmentTag() {
        return "LoginFragment";
    }

    @Override
    public int getShowAreaType() {
        // Returns 1 only in portrait when ViewConfig.isFragmentOnTop() is false, and 0 otherwise.
        return !isLandScape() && !ViewConfig.isFragmentOnTop() ? 1 : 0;
    }

    @Override
    public void initView(View rootView) {
        TLog.d("LoginFragment", "initView  isWxLoginPage:" + isWxLoginMode);
        updateCardWidthType();
        binding.titleLayout.titleText.setText("登录");
        binding.titleLayout.backButton.setOnClickListener(this::onBackClick);
        // 获取启动模式
        if (getArguments() != null) {
            // The stored argument overwrites the static value set by the constructor, so a
            // re-created fragment gets its own origin back.
            fromPage = getArguments().getString("from");
            TLog.d("LoginFragment", "initView mFrom=" + fromPage);
        }
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        if ("UserCenterFragment".equals(fromPage)) {
            // The flag is set before either mode requests a code.
            viewModel.setAuthInProgress(true);
        }
        // The mode switch must come after the view model is fetched, since both switch methods
        // read its LiveData.
        if (isWxLoginMode) {
            switchToWxLogin();
        } else {
            switchToQrLogin();
        }
        setupAccessibility();
        // The app-code observer is added after any request has started; LiveData gives it the
        // latest value once the view lifecycle is active.
        observeViewModel();
    }

    @Override
    public boolean isEnableScreenChange() {
        return !isFloatContainer();
    }


    @Override
    public boolean isFloatContainer() {
        // Only a strong-tips origin makes this a floating container, which also turns off screen
        // changes and picks the full-screen card.
        boolean isStrongTips = "UserLoginStrongTipsFragment".equals(fromPage);
        TLog.d("LoginFragment", "LoginFragment: isFloatContainer: "+fromPage);
        return isStrongTips;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        //登录页面发生屏幕旋转时尺寸变更
        if (isFloatContainer()) {
            // A floating container gets fixed width and height dimensions on rotation before the
            // base class handles the change.
            ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.width_page_common);
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.user_common_card_height);
            mRootView.setLayoutParams(layoutParams);
        }
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null cancels the spinner whichever arrow it is on, once the view is gone.
        stopRotation(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public FragmentUserLoginBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The attachToRoot argument is ignored; the binding is always inflated without attaching.
        return FragmentUserLoginBinding.inflate(inflater, container, false);
    }

    public final void resetLoadingViews(boolean isWxMode) {
        final ImageView arrowView = isWxMode ? binding.ivArrowWx : binding.ivArrowDefault;
        final View contentView = isWxMode ? binding.tvContentWx : binding.tvContentDefault;
        arrowView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        // Stopping by view keeps the other mode's spinner running if the shared animator points at
        // it.
        stopRotation(arrowView);
    }

    public final void setupAccessibility() {
        // 设置 switchWxLoginQr 可被无障碍服务感知
        binding.tvSwitchWxLoginQr.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // 获取 switchWxLoginQr 的文本内容，并将其作为无障碍描述设置到 contentDescription 属性中
        String accessibilityText = binding.tvSwitchWxLoginQr.getText().toString();
        // The description is copied once from the current text; later text changes do not update
        // it.
        binding.tvSwitchWxLoginQr.setContentDescription(accessibilityText);
    }

}
