/*
 * A lifecycle observer that runs the login area of a BaseNewFragment. That area holds the
 * agreement text with tappable policy links, the login button, the agreement checkbox and a lazily
 * created UserLoginDialog. Tapping login opens LoginFragment when the box is checked and shows the
 * dialog otherwise. When the dialog reports a policy tap, pendingShowDialog is set so onResume can
 * show the dialog again on return. onDestroy dismisses the dialog and drops it. bindView must run
 * before the methods that read binding, and reinflateLayout swaps in a fresh layout at the same
 * spot while keeping the checkbox state.
 */
package com.tencent.naviusercenter.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.share.util.UserOperationRecorder;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.StringUtils;
import com.tencent.navicommon.widget.UserLoginDialog;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.UserLoginBaseLayoutBinding;
import com.tencent.naviusercenter.login.LoginFragment;

import app.skin3.ResourceUtils2;

/**
 * 封装登录UI相关的通用逻辑
 */
public class CommonLoginUIObserver implements DefaultLifecycleObserver {
    /**
     * Also the key passed to AppUtils.isSingleClick by every click handler here, so they all share
     * one key.
     */
    private static final String TAG = "CommonLoginUIObserver";

    /**
     * Created on demand by getLoginDialog; null before first use and again after onDestroy.
     */
    public UserLoginDialog loginDialog;
    public final BaseNewFragment fragment;

    /**
     * Null until bindView runs; reinflateLayout replaces it with a binding for the new root.
     */
    public UserLoginBaseLayoutBinding binding;

    /**
     * Set when the dialog reports a policy tap; onResume clears it only after showing the dialog.
     */
    public boolean pendingShowDialog = false;


    public CommonLoginUIObserver(@NonNull BaseNewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the same dialog until onDestroy nulls the field; the next call after that builds a
     * new one.
     */
    @NonNull
    public final UserLoginDialog getLoginDialog() {
        if (loginDialog == null) {
            loginDialog = new UserLoginDialog(fragment, new UserLoginDialog.OnLoginDialogClickListener() {
                @Override
                public void onLeftBtnClick(Dialog dialog) {
                    // The click is ignored when isSingleClick returns false.
                    if (!AppUtils.isSingleClick(TAG)) {
                        return;
                    }
                    UserOperationRecorder.record(
                            UserOperation.DIALOG_CONFIRM);
                    // The dialog is dismissed before LoginFragment is opened, passing this
                    // fragment's tag.
                    dialog.dismiss();
                    fragment.openFragment(
                            LoginFragment.newInstance(fragment.getFragmentTag()));
                }

                @Override
                public void onRightBtnClick(Dialog dialog) {
                    if (!AppUtils.isSingleClick(TAG)) {
                        return;
                    }
                    UserOperationRecorder.record(UserOperation.DIALOG_CANCEL);
                    dialog.dismiss();
                }

                // The flag stays true until an onResume finds a dialog; if onDestroy has already
                // cleared the dialog, nothing is shown.
                @Override
                public void onPrivacyPolicyClick(int type) {
                    // Dialog 消失后在 onResume 中重新显示
                    pendingShowDialog = true;
                }
            });
        }
        return loginDialog;
    }

    /**
     * Called with the initial root and again by reinflateLayout with a new root; each call
     * rebuilds the spans and listeners on the current views.
     */
    public void bindView(@NonNull View rootView) {
        binding = UserLoginBaseLayoutBinding.bind(rootView);
        // 设置隐私协议、隐私政策文本
        int highlightColor = ResourceUtils2.getColor(R.color.text_main_highlight);

        final CommonLoginUIObserver observer = this;
        // The first phrase maps to showPrivacyPolicy (type 0) and the second to showUserAgreement
        // (type 1).
        SpannableStringBuilder privacyText = StringUtils.highlightPolicyText(
                fragment.getText(R.string.user_login_policy_text),
                highlightColor,
                new Pair<>("《隐私协议》", observer::showPrivacyPolicy),
                new Pair<>("《腾讯隐私政策》", observer::showUserAgreement));
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreement.setText(privacyText);

        // 点击登录
        binding.tvLogin.setOnClickListener(this::onLoginButtonClick);
        binding.tvLogin.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // The description is built from the button's current text; for example, text "X" gives
        // "登录;X".
        String loginText = binding.tvLogin.getText().toString();
        binding.tvLogin.setContentDescription("登录;" + loginText);
        // 设置登录区域头像 a11y Label
        binding.ivDefaultUserHead.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.ivDefaultUserHead.setContentDescription("头像");
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The dialog is dismissed if it is showing and then released; any later getLoginDialog
        // call creates a new one.
        if (loginDialog != null) {
            if (loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
            loginDialog = null;
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // 查看隐私政策后重新展示登录弹窗
        if (pendingShowDialog && loginDialog != null) {
            // Shows the dialog only when a policy tap was recorded and the dialog still exists.
            loginDialog.showSafely();
            pendingShowDialog = false;
        }
    }

    public final void onLoginButtonClick(@NonNull View v) {
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        // Only taps on tvLogin are handled; any other view passed in does nothing.
        if (v == binding.tvLogin) {
            // 跳转到登录页面
            UserOperationRecorder.record(UserOperation.LOGIN_ENTRY);
            // If the agreement is unchecked, the login dialog is shown instead of the login page.
            if (!binding.cbCheck.isChecked()) {
                getLoginDialog().showSafely();
            } else {
                fragment.openFragment(LoginFragment.newInstance(fragment.getFragmentTag()));
            }
        }
    }

    /**
     * Works like the span setup in bindView but takes the text from resId; it does nothing before
     * bindView or when tvAgreement is absent.
     */
    public void updatePolicyText(int resId) {
        if (binding == null || binding.tvAgreement == null) {
            return;
        }
        int highlightColor = ResourceUtils2.getColor(R.color.text_main_highlight);
        final CommonLoginUIObserver observer = this;
        SpannableStringBuilder privacyText = StringUtils.highlightPolicyText(
                fragment.getText(resId),
                highlightColor,
                new Pair<>("《隐私协议》", observer::showPrivacyPolicyFromText),
                new Pair<>("《腾讯隐私政策》", observer::showUserAgreementFromText));
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreement.setText(privacyText);
    }


    /**
     * The link tap is recorded, then routed through the dialog with type 0; the dialog is created
     * first if needed.
     */
    private void showPrivacyPolicy() {
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        UserOperationRecorder.record(UserOperation.LOGIN_PROTOCOL_DETAIL);
        getLoginDialog().handlePrivacyPolicyClick(0);
    }

    /**
     * Same as showPrivacyPolicy but passes type 1.
     */
    private void showUserAgreement() {
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        UserOperationRecorder.record(UserOperation.LOGIN_PROTOCOL_DETAIL);
        getLoginDialog().handlePrivacyPolicyClick(1);
    }

    /**
     * Used by the spans that updatePolicyText builds; it records the tap and passes type 0.
     */
    private void showPrivacyPolicyFromText() {
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        UserOperationRecorder.record(UserOperation.LOGIN_PROTOCOL_DETAIL);
        getLoginDialog().handlePrivacyPolicyClick(0);
    }

    /**
     * Used by the spans that updatePolicyText builds; it records the tap and passes type 1.
     */
    private void showUserAgreementFromText() {
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        UserOperationRecorder.record(UserOperation.LOGIN_PROTOCOL_DETAIL);
        getLoginDialog().handlePrivacyPolicyClick(1);
    }

    /**
     * Does nothing before bindView. The drawable rebuild is posted to the checkbox's queue and
     * runs after this call returns.
     */
    public final void setAgreementChecked(boolean checked) {
        if (binding == null) {
            return;
        }
        binding.cbCheck.setChecked(checked);
        binding.cbCheck.post(this::refreshCheckBoxDrawable);
    }

    private void refreshCheckBoxDrawable() {
        // By the time the posted task runs, the fragment may be detached; requireContext would
        // then throw, so the method returns early.
        if (binding == null || !fragment.isAdded()) {
            return;
        }
        Resources resources = fragment.getResources();
        Resources.Theme theme = fragment.requireContext().getTheme();
        Drawable checkedDrawable = VectorDrawableCompat.create(resources,
                R.drawable.icon_check_box_selected_flat, theme);
        Drawable uncheckedDrawable = VectorDrawableCompat.create(resources,
                R.drawable.icon_check_box_unselect, theme);
        // If either vector fails to load, the checkbox keeps its current button drawable.
        if (checkedDrawable == null || uncheckedDrawable == null) {
            return;
        }
        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable uses the first state that matches and the empty set matches anything,
        // so the checked state must be added first.
        selector.addState(new int[]{ android.R.attr.state_checked }, checkedDrawable);
        selector.addState(new int[0], uncheckedDrawable);
        binding.cbCheck.setButtonDrawable(selector);
        binding.cbCheck.setChecked(binding.cbCheck.isChecked());
        TLog.i(TAG,
                "[cb_debug] refreshCbCheck flat SLD: checkedW="
                        + checkedDrawable.getIntrinsicWidth()
                        + ", uncheckedW=" + uncheckedDrawable.getIntrinsicWidth()
                        + ", density=" + resources.getDisplayMetrics().density);
    }

    /**
     * Does nothing before bindView. It sets the check image and shifts it by the dp_31 and dp_18
     * offsets.
     */
    public final void updateCheckBoxPosition() {
        if (binding == null) {
            return;
        }
        Resources resources = fragment.getResources();
        binding.ivCheck.setImageResource(R.drawable.user_ic_check_agreement);
        binding.ivCheck.setTranslationX(resources.getDimensionPixelOffset(R.dimen.dp_31));
        binding.ivCheck.setTranslationY(resources.getDimensionPixelOffset(R.dimen.dp_18));
    }


    // 设置单独展示的腾讯隐私政策文本
    public void updateTencentPolicyText(int resId) {
        // Returns when binding is null or the layout has no tvAgreementSplitEffect view.
        if (binding == null || binding.tvAgreementSplitEffect == null) return;

        int highlightColor = ResourceUtils2.getColor(R.color.text_main_highlight);
        final CommonLoginUIObserver observer = this;
        // Only one link is made tappable here, and it maps to type 1.
        SpannableStringBuilder policyText = StringUtils.highlightPolicyText(
                fragment.getText(resId),
                highlightColor,
                new Pair<>("《腾讯隐私政策》", observer::showTencentPrivacyPolicy)
        );
        binding.tvAgreementSplitEffect.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreementSplitEffect.setText(policyText);
    }

    private void showTencentPrivacyPolicy() {
        if (AppUtils.isSingleClick(TAG)) {
            UserOperationRecorder.record(UserOperation.LOGIN_PROTOCOL_DETAIL);
            getLoginDialog().handlePrivacyPolicyClick(1);
        }
    }
    /**
     * Replaces the login layout with a freshly inflated copy at the same index with the same
     * layout params. It then rebinds the views and restores the checkbox state; it logs and
     * returns if there is no root or no parent.
     */
    public void reinflateLayout() {
        if (binding == null) {
            return;
        }
        View oldRoot = binding.getRoot();
        if (oldRoot == null) {
            TLog.e(TAG, "oldRoot is null");
            return;
        }
        ViewGroup parent = (ViewGroup) oldRoot.getParent();
        if (parent == null) {
            TLog.e(TAG, "parent is null");
            return;
        }

        // The checked state is read before the old root is removed, because the new layout starts
        // with its default state.
        boolean isChecked = binding.cbCheck.isChecked();

        // The index and params are captured before removal so the new root can take the old slot.
        int index = parent.indexOfChild(oldRoot);
        ViewGroup.LayoutParams params = oldRoot.getLayoutParams();
        parent.removeViewAt(index);

        Context ctx = fragment.requireContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflated unattached so it can be inserted at the saved index instead of being appended.
        View newRoot = inflater.inflate(R.layout.user_login_base_layout, parent, false);

        if (params != null) {
            parent.addView(newRoot, index, params);
        } else {
            parent.addView(newRoot, index);
        }

        // The order matters: bindView replaces binding first, so the checkbox and position calls
        // after it act on the new views.
        bindView(newRoot);
        setAgreementChecked(isChecked);
        updateCheckBoxPosition();
        TLog.i(TAG, "[cb_debug] reinflate END");
    }


    /**
     * 控制整个容器可见性
     */
    public void setRootVisibility(int visibility) {
        // Does nothing before bindView.
        if (binding != null) {
            binding.getRoot().setVisibility(visibility);
        }
    }

    /**
     * 控制协议是否可见
     */
    public void setPolicyVisible(boolean visible) {
        // Does nothing before bindView or when the layout has no tvAgreementSplitEffect view.
        if (binding != null && binding.tvAgreementSplitEffect != null) {
            binding.tvAgreementSplitEffect.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
