/*
 * Shows a dialog in which the user authorizes a phone number by scanning a QR code, acting as the
 * view side of a presenter contract. The presenter picks the state to show (loading, QR code,
 * retry, scan success or driving lock), and this class only switches views and text.
 * initDialogView must run before any other view method because it inflates the layout and binds
 * every field. The disclaimer checkbox's selected flag and imageLoaded together decide the status
 * text and whether the agreement mask covers the QR code. Glide callbacks report each load result
 * back to the presenter, and account_ui_config.json supplies the dialog size and whether the
 * decorative QR mask appears.
 */
package com.tencent.taes.account.dialog.phoneauth;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.taes.Log;
import com.tencent.taes.account.dialog.disclaimers.DisclaimersDialog;
import com.tencent.taes.account.dialog.utils.CirclePaddingCrop;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.taes.framework.R;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.util.ScreenUtils;
import com.tencent.taes.util.TAESToastUtils;


import com.bumptech.glide.Glide;

public class PhoneAuthDialog extends BasePhoneAuthDialog implements PhoneAuthContract.IView {

    private View rootContainer;
    private View loginContainer;
    private View disclaimersContainer;
    private View scanResultContainer;
    private TextView statusMsg;
    private TextView statusTip;
    private TextView scanResultText;
    private TextView scanResultTips;
    private TextView lockTips;
    private View lockContainer;
    private ImageView disclaimersCheckbox;
    private View agreeQrCoreMask;
    private ImageView qrCoreMask;
    private TextView disclaimersText;
    private ImageView qrCodeView;
    private ImageView closeButton;
    private ImageView loadingIcon;
    private ImageView loadingBg;
    private ImageView refreshButton;
    private Animation loadingAnimation;
    /**
     * True only after Glide has delivered the QR image; it is cleared on load failure and on the
     * retry page, and applyAgreeState reads it so the agreement mask never covers an empty image
     * view.
     */
    private boolean imageLoaded;
    /**
     * The disclaimer dialog currently shown, or null; it is kept so that a new show or
     * dismissDialog closes the old one first.
     */
    private DisclaimersDialog disclaimersDialog;

    public PhoneAuthDialog(@NonNull Context context) {
        // The style is looked up by name in the context's own package at runtime; if no style with
        // that name exists there, getIdentifier returns 0.
        super(context, context.getResources().getIdentifier("BaseDialogStyle", "style", context.getPackageName()));
    }

    private boolean isQrCodeMaskEnabled() {
        // Reads showQrCodeMask from the UI config, passing true as the fallback value.
        return ConfigManager.getInstance().getConfigValue("account_ui_config.json", "showQrCodeMask", Boolean.class, true);
    }

    private void initView() {
        rootContainer = findViewById(R.id.rootContainerView);
        // Runs right after rootContainer is bound, because adjustDialogSize replaces that view's
        // layout params.
        adjustDialogSize();
        loginContainer = findViewById(R.id.account_login_container);
        disclaimersContainer = findViewById(R.id.disclaimers_container);
        findViewById(R.id.account_loading_container);
        scanResultContainer = findViewById(R.id.scan_result_container);
        lockContainer = findViewById(R.id.account_lock_container);
        statusMsg = findViewById(R.id.account_status_msg);
        statusTip = findViewById(R.id.account_status_tip);
        disclaimersText = findViewById(R.id.account_disclaimers);
        scanResultTips = findViewById(R.id.scan_result_tips);
        lockTips = findViewById(R.id.account_lock_tips);
        scanResultText = findViewById(R.id.scan_result);
        agreeQrCoreMask = findViewById(R.id.agree_qr_core_mask);
        qrCoreMask = findViewById(R.id.qr_core_mask);


        disclaimersCheckbox = findViewById(R.id.disclaimers_agree);
        qrCodeView = findViewById(R.id.qrcore);
        closeButton = findViewById(R.id.close_btn);
        loadingBg = findViewById(R.id.loading_bg);
        loadingIcon = findViewById(R.id.account_loading);
        refreshButton = findViewById(R.id.account_qcore_refresh);
        // The animation is kept in a field so that showLoadingPage can restart the same instance
        // after showPhoneAuthQrCode or showRetryPage has cleared it.
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.account_dialog_loading);
        loadingIcon.startAnimation(loadingAnimation);


        closeButton.setOnClickListener(this::onCloseClick);
        refreshButton.setOnClickListener(this::onRefreshClick);
        disclaimersCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox's selected flag is the only record of agreement; other methods read
                // disclaimersCheckbox.isSelected() rather than a separate boolean.
                boolean isSelected = !disclaimersCheckbox.isSelected();
                disclaimersCheckbox.setSelected(isSelected);
                applyAgreeState(isSelected);
            }
        });
    }

    @Override
    public void dismissDialog() {
        // The nested disclaimer dialog is created on an activity, not inside this dialog, so it is
        // closed here first; otherwise it could stay on screen after this one is dismissed.
        if (disclaimersDialog != null && disclaimersDialog.isShowing()) {
            disclaimersDialog.dismiss();
            disclaimersDialog = null;
        }
        dismiss();
    }

    @Override
    public View getRootContainerView() {
        return rootContainer;
    }

    @Override
    public void hideDrivingLock() {
        lockContainer.setVisibility(View.GONE);
    }

    @Override
    public void initDialogView() {
        // The layout must be set before initView, or every findViewById lookup there returns null.
        setContentView(R.layout.account_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    @Override
    public void loadQrCodeImage(String url) {
        // This honours only the config flag, while switchUIMode also hides the mask in day mode,
        // so the call that runs last decides.
        qrCoreMask.setVisibility(isQrCodeMaskEnabled() ? View.VISIBLE : View.GONE);
        Glide
                .with(getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CirclePaddingCrop(Color.WHITE, 0.10f))
                .timeout(3000)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.e("PhoneAuthDialog", "onLoadFailed", e);
                        // Clearing the flag keeps applyAgreeState from showing the agreement mask
                        // over a missing image.
                        imageLoaded = false;
                        if (mPresenter != null) {
                            mPresenter.onQrCodeImageLoadFailed(getQrCodeImageLoadFailedMsg());
                        }
                        // Returning false lets Glide carry on with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (mPresenter != null) {
                            mPresenter.onQrCodeImageResourceReady();
                        }
                        // The flag is set after the presenter callback, so during
                        // onQrCodeImageResourceReady imageLoaded still holds its old value.
                        imageLoaded = true;
                        // Returning false lets Glide put the drawable into qrCodeView itself.
                        return false;
                    }
                })
                .into(qrCodeView);
    }

    @Override
    public void showDisclaimersDialog(String title, String content) {
        if (disclaimersDialog != null && disclaimersDialog.isShowing()) {
            disclaimersDialog.dismiss();
            disclaimersDialog = null;
        }
        // The disclaimer dialog needs the framework's foreground activity; when there is none,
        // nothing is shown and disclaimersDialog stays null.
        Activity activity = TAESFrameworkManager.getInstance().getCurrentShowActivity();
        if (activity != null) {
            disclaimersDialog = new DisclaimersDialog(activity, mUIMode, title, content);
            disclaimersDialog.show();
        }
    }

    @Override
    public void showDrivingLock() {
        lockContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingPage() {
        // The animation restarts only when the icon was hidden, so a spin that is already running
        // is not reset.
        if (loadingIcon.getVisibility() != View.VISIBLE) {
            loadingIcon.setVisibility(View.VISIBLE);
            loadingIcon.startAnimation(loadingAnimation);
        }
        refreshButton.setVisibility(View.GONE);
        boolean checked = disclaimersCheckbox.isSelected();
        // Example: with the checkbox selected the text asks the user to scan; unselected, it asks
        // them to accept the disclaimers first.
        statusMsg.setText(checked ? R.string.phone_auth_qrcore : R.string.phone_auth_disclaimers_agree);
    }

    @Override
    public void showPhoneAuthQrCode() {
        loadingBg.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.GONE);
        loadingIcon.clearAnimation();
        qrCodeView.setVisibility(View.VISIBLE);
        boolean checked = disclaimersCheckbox.isSelected();
        statusMsg.setText(checked ? R.string.phone_auth_qrcore : R.string.phone_auth_disclaimers_agree);
        // Unlike applyAgreeState, this shows the mask whenever the box is unchecked, without
        // checking imageLoaded.
        agreeQrCoreMask.setVisibility(checked ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showPhoneScanSuccess() {
        loginContainer.setVisibility(View.GONE);
        disclaimersContainer.setVisibility(View.GONE);
        scanResultContainer.setVisibility(View.VISIBLE);
        ImageView scanResultImage = scanResultContainer.findViewById(R.id.scan_result_img);
        // The icon is chosen from mUIMode at call time, so it matches the current day or night
        // theme.
        scanResultImage.setImageResource(mUIMode == UIMode.night ? R.drawable.ic_account_scan_qrcore_success : R.drawable.ic_account_scan_qrcore_success_day);
    }

    @Override
    public void showRetryPage() {
        loadingBg.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.GONE);
        loadingIcon.clearAnimation();
        // Marking the image as not loaded means that toggling the checkbox afterwards keeps the
        // agreement mask hidden until a new image arrives.
        imageLoaded = false;
        agreeQrCoreMask.setVisibility(View.GONE);
        boolean checked = disclaimersCheckbox.isSelected();
        statusMsg.setText(checked ? R.string.phone_auth_qrcore : R.string.phone_auth_disclaimers_agree);
    }

    @Override
    public void showToast(String msg) {
        // A registered callback takes over showing the message completely; the default toast is
        // used only when none is set.
        if (mShowToastCallback != null) {
            mShowToastCallback.onShowToast(msg);
        } else {
            TAESToastUtils.show(getContext(), msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void switchUIMode(UIMode uiMode) {
        // Every themed view is switched between a night and a day resource by the same uiMode
        // test.
        rootContainer.setBackground(getContext().getResources().getDrawable(uiMode == UIMode.night ? R.drawable.account_dialog_shape : R.drawable.account_dialog_shape_day));
        closeButton.setImageResource((uiMode == UIMode.night) ? R.drawable.ic_account_close_dialog : R.drawable.ic_account_close_dialog_day);
        statusMsg.setTextAppearance(getContext(), uiMode == UIMode.night ? R.style.AccountStatus : R.style.AccountStatusDay);
        statusTip.setTextAppearance(getContext(), uiMode == UIMode.night ? R.style.AccountTip : R.style.AccountTipDay);
        disclaimersCheckbox.setImageResource(uiMode == UIMode.night ? R.drawable.account_dialog_agree_checkbox : R.drawable.account_dialog_agree_checkbox_day);
        loadingBg.setImageResource(uiMode == UIMode.night ? R.drawable.account_qr_core_loading_bg : R.drawable.account_qr_core_loading_bg_day);
        lockContainer.setBackgroundResource(uiMode == UIMode.night ? R.color.account_dialog_bg_color : R.color.account_dialog_bg_color_day);
        lockTips.setTextAppearance(getContext(), uiMode == UIMode.night ? R.style.AccountStatus : R.style.AccountStatusDay);
        scanResultText.setTextAppearance(getContext(), uiMode == UIMode.night ? R.style.AccountStatus : R.style.AccountStatusDay);
        scanResultTips.setTextAppearance(getContext(), uiMode == UIMode.night ? R.style.AccountTip : R.style.AccountTipDay);
        // In day mode the QR mask is hidden whatever the config says.
        qrCoreMask.setVisibility(uiMode == UIMode.night && isQrCodeMaskEnabled() ? View.VISIBLE : View.GONE);
        lockContainer.setBackgroundResource(uiMode == UIMode.night ? R.color.account_dialog_bg_color : R.color.account_dialog_bg_color_day);
        // The disclaimer text is rebuilt because its color comes from mUIMode, not from the uiMode
        // argument, so that field must already hold the new mode before this runs.
        fillDisclaimerText();
    }

    private void onRefreshClick(View v) {
        // A presenter must be set before the user can tap this button, since it is called without
        // a null check.
        mPresenter.onRefreshBtnClicked();
    }

    private void onCloseClick(View v) {
        mPresenter.onCloseBtnClicked();
    }

    private void fillDisclaimerText() {
        // The text is cleared first because the span is appended afterwards; without this, each
        // mode switch would add another copy.
        disclaimersText.setText("");
        disclaimersText.setTextColor(getContext().getResources().getColor(mUIMode == UIMode.night ? R.color.account_dialog_common_color : R.color.account_dialog_common_color_day));
        // A transparent highlight stops a colored background from flashing when a link span is
        // tapped.
        disclaimersText.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        SpannableString spannableString = getDisclaimerSpannableString();
        disclaimersText.append(spannableString);
        // LinkMovementMethod makes the clickable spans in the text respond to taps.
        disclaimersText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void applyAgreeState(boolean agree) {
        statusMsg.setText(agree ? R.string.phone_auth_qrcore : R.string.phone_auth_disclaimers_agree);
        // Example: with the image loaded, agree false shows the mask and agree true hides it.
        if (imageLoaded) {
            agreeQrCoreMask.setVisibility(agree ? View.GONE : View.VISIBLE);
        } else {
            // 图片没有正常显示，不能显示遮罩层！
            agreeQrCoreMask.setVisibility(View.GONE);
        }
    }

    /**
     * 调整弹窗尺寸
     */
    private void adjustDialogSize() {
        // Keys are chosen by orientation: portrait reads portraitDialogHeight and
        // portraitDialogWidth, and any other orientation reads the land keys.
        int orientation = ScreenUtils.getScreenOrientation(getContext());
        String heightKey = (orientation == Configuration.ORIENTATION_PORTRAIT) ? "portraitDialogHeight" : "landDialogHeight";
        String widthKey = (orientation == Configuration.ORIENTATION_PORTRAIT) ? "portraitDialogWidth" : "landDialogWidth";
        int height = ConfigManager.getInstance().getConfigValue("account_ui_config.json", heightKey, Integer.class, -1);
        int width = ConfigManager.getInstance().getConfigValue("account_ui_config.json", widthKey, Integer.class, -1);
        // Both values fall back to -1, and the layout's own size is kept unless both are positive,
        // so configuring only one of them has no effect.
        if (height > 0 && width > 0) {
            // The configured numbers are used as raw pixel sizes, and the container is centred in
            // its FrameLayout parent.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.gravity = Gravity.CENTER;
            rootContainer.setLayoutParams(params);
        }
    }
}
