/*
 * Runs the account dialog through its login states: a loading spinner, a login QR code gated by a
 * disclaimer checkbox, renewal login, phone-scan success, and a signed-in view with logout and
 * account switching. It implements the IAccountContractView callbacks, and user clicks go back to
 * the inherited mPresenter. initDialogView must run before any show or theme method, because they
 * use the views that initView looks up. The qrCodeShown and rectangleQrCode flags carry state from
 * the QR and loading calls into later mask and theme updates. switchIMode restyles every view and
 * passes the new mode to an open disclaimers dialog.
 */
package com.tencent.taes.account.dialog.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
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

import com.tencent.taes.Log;
import com.tencent.taes.account.dialog.disclaimers.DisclaimersDialog;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.taes.framework.R;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.listener.IAccountDialogLogoutEventCallBack;
import com.tencent.taes.util.ScreenUtils;
import com.tencent.taes.util.TAESToastUtils;

public class AccountLoginDialog extends BaseAccountDialog implements IAccountContractView {

    private ImageView scanResultImage;
    private ImageView closeButton;
    private TextView logoutButton;
    private TextView statusMsg;
    private ImageView userHead;
    private TextView userNameText;
    private TextView switchAccountText;
    private View loginContainer;
    private View logoutContainer;
    private View scanResultContainer;
    private View disclaimersContainer;
    private View drivingLockContainer;
    private View rootContainer;
    private TextView loadingTips;
    private TextView scanResultTips;
    private TextView drivingLockTips;
    private ImageView nextImage;
    private TextView scanResultText;
    private TextView statusTip;
    private TextView disclaimersText;
    private ImageView qrCodeImage;

    /**
     * True while a QR bitmap is on screen. showLoginQrCode and showRenewalLogin set it, and
     * showLoading clears it. updateAgreeState only reveals the agreement mask while it is true.
     */
    private boolean qrCodeShown = false;
    /**
     * Shape of the last login QR code. It selects the rectangular or the default drawables in
     * updateQrMaskBackground and for qrCoreMask.
     */
    private boolean rectangleQrCode = false;

    private View loadingContainer;
    private ImageView loadingImage;
    private ImageView stateLoadingImage;
    private Animation loadingAnimation;
    private ImageView refreshButton;
    private ImageView loadingBg;
    /**
     * Covers the QR code until the disclaimer is agreed to, so it cannot be scanned before
     * agreement.
     */
    private View agreeQrCoreMask;
    /**
     * Image overlay on the QR code, visible only in night mode when the showQrCodeMask config
     * allows it.
     */
    private ImageView qrCoreMask;

    /**
     * Agreement is stored only in this view's selected flag; every agreement check reads
     * isSelected().
     */
    private ImageView disclaimersAgreeCheckbox;
    /**
     * At most one disclaimers dialog is held. showDisclaimersDialog replaces it, and dismiss()
     * closes it along with this dialog.
     */
    private DisclaimersDialog disclaimersDialog;

    /**
     * The style is resolved by name from the context's package at runtime. getIdentifier returns 0
     * when no such style exists.
     */
    public AccountLoginDialog(Context context) {
        super(context, context.getResources().getIdentifier("BaseDialogStyle", "style", context.getPackageName()));
    }

    /**
     * With qrCodeShown=true and agreed=false the mask becomes VISIBLE. When no QR is shown the
     * mask stays GONE whatever the agreement, so it never covers the spinner.
     */
    private void updateAgreeState(boolean agreed) {
        statusMsg.setText(agreed ? R.string.account_login_qrcore : R.string.account_disclaimers_agree);
        if (qrCodeShown) {
            agreeQrCoreMask.setVisibility(agreed ? View.GONE : View.VISIBLE);
        } else {
            agreeQrCoreMask.setVisibility(View.GONE);
        }
    }

    /**
     * The text is cleared and the spannable re-appended so the new mode's colour applies to the
     * rebuilt content. The transparent highlight hides the tap flash, and LinkMovementMethod lets
     * clickable spans in the text respond to touches.
     */
    private void updateDisclaimerText() {
        disclaimersText.setText("");
        disclaimersText.setTextColor(getContext().getResources().getColor(mUIMode == UIMode.night ? R.color.account_dialog_common_color : R.color.account_dialog_common_color_day));
        disclaimersText.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        SpannableString disclaimerSpannableString = getDisclaimerSpannableString();
        disclaimersText.append(disclaimerSpannableString);
        disclaimersText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The drawable is chosen on two axes, shape and mode; any mode other than day gets the night
     * drawable. Example: rectangleQrCode=true in day mode gives
     * account_agree_qrcode_mask_rectangle_bg_day.
     */
    private void updateQrMaskBackground() {
        int nightMaskBackgroundId = rectangleQrCode ? R.drawable.account_agree_qrcode_mask_rectangle_bg : R.drawable.account_agree_qrcode_mask_bg;
        int dayMaskBackgroundId = rectangleQrCode ? R.drawable.account_agree_qrcode_mask_rectangle_bg_day : R.drawable.account_agree_qrcode_mask_bg_day;
        agreeQrCoreMask.setBackgroundResource(mUIMode == UIMode.day ? dayMaskBackgroundId : nightMaskBackgroundId);
    }

    /**
     * Reads showQrCodeMask from account_ui_config.json and defaults to true when the key is
     * absent. It is read again on every call, not cached.
     */
    private boolean isQrMaskEnabled() {
        return ConfigManager.getInstance().getConfigValue("account_ui_config.json", "showQrCodeMask", Boolean.class, true);
    }

    /**
     * Closes the child disclaimers dialog first and drops the reference, so it does not stay on
     * screen after this dialog closes.
     */
    @Override
    public void dismiss() {
        if (disclaimersDialog != null && disclaimersDialog.isShowing()) {
            disclaimersDialog.dismiss();
            disclaimersDialog = null;
        }
        super.dismiss();
    }

    /**
     * QR size in pixels from the account_tp_224 dimension, truncated to int.
     */
    @Override
    public int getQrCodeSize() {
        return (int) (getContext().getResources().getDimension(R.dimen.account_tp_224));
    }

    @Override
    public View getRootContainerView() {
        return rootContainer;
    }

    @Override
    public void hideDrivingLock() {
        drivingLockContainer.setVisibility(View.GONE);
    }

    /**
     * The layout must be inflated before initView looks up views. A touch outside the dialog
     * cancels it.
     */
    @Override
    public void initDialogView() {
        setContentView(R.layout.account_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * applyDialogLayout runs right after rootContainer is found because it replaces that view's
     * layout params. scanResultImage is looked up inside scanResultContainer rather than across
     * the whole dialog.
     */
    public void initView() {
        rootContainer = findViewById(R.id.rootContainerView);
        applyDialogLayout();
        logoutContainer = findViewById(R.id.account_logout_container);
        loginContainer = findViewById(R.id.account_login_container);
        disclaimersContainer = findViewById(R.id.disclaimers_container);
        loadingContainer = findViewById(R.id.account_loading_container);
        scanResultContainer = findViewById(R.id.scan_result_container);
        scanResultImage = scanResultContainer.findViewById(R.id.scan_result_img);
        drivingLockContainer = findViewById(R.id.account_lock_container);
        switchAccountText = findViewById(R.id.switch_account);
        nextImage = findViewById(R.id.next);
        logoutButton = findViewById(R.id.account_logout_btn);
        userNameText = findViewById(R.id.user_name);
        loadingTips = findViewById(R.id.account_loading_tips);
        scanResultTips = findViewById(R.id.scan_result_tips);
        drivingLockTips = findViewById(R.id.account_lock_tips);
        scanResultText = findViewById(R.id.scan_result);
        statusMsg = findViewById(R.id.account_status_msg);
        statusTip = findViewById(R.id.account_status_tip);
        disclaimersText = findViewById(R.id.account_disclaimers);
        disclaimersAgreeCheckbox = findViewById(R.id.disclaimers_agree);
        qrCodeImage = findViewById(R.id.qrcore);
        closeButton = findViewById(R.id.close_btn);
        userHead = findViewById(R.id.user_head);
        loadingBg = findViewById(R.id.loading_bg);
        agreeQrCoreMask = findViewById(R.id.agree_qr_core_mask);
        qrCoreMask = findViewById(R.id.qr_core_mask);
        loadingImage = findViewById(R.id.account_loading);
        stateLoadingImage = findViewById(R.id.account_state_loading);
        refreshButton = findViewById(R.id.account_qcore_refresh);
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.account_dialog_loading);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(false);
            }
        });

        // Tapping the checkbox toggles agreement exactly as tapping the disclaimer prefix does.
        disclaimersAgreeCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDisclaimerPrefixClicked();
            }
        });

        // setDefaultFocusHighlightEnabled exists from API 26. This check includes API 26 itself as
        // well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            closeButton.setDefaultFocusHighlightEnabled(false);
        }
        // With no callback registered, logout happens at once. Otherwise the host decides
        // asynchronously, and logout runs only when onShouldLogout reports true.
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLogoutEventCallBack == null) {
                    mPresenter.logout();
                } else {
                    mLogoutEventCallBack.onClickLogoutButton(new IAccountDialogLogoutEventCallBack.ShouldLogoutCallBack() {
                        @Override
                        public void onShouldLogout(boolean shouldlogout) {
                            Log.d("AccountDialog", "shouldLogout: " + shouldlogout);
                            if (shouldlogout) {
                                mPresenter.logout();
                            }
                        }
                    });
                }
            }
        });

        switchAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.switchAccount();
            }
        });
    }

    @Override
    public void onDayMode() {
        switchIMode(UIMode.day);
    }

    /**
     * Inverts the checkbox's selected flag and applies the result. Example: unselected becomes
     * selected, the status text switches to the login prompt, and the mask hides.
     */
    @Override
    public void onDisclaimerPrefixClicked() {
        boolean agree = !disclaimersAgreeCheckbox.isSelected();
        disclaimersAgreeCheckbox.setSelected(agree);
        updateAgreeState(agree);
    }

    @Override
    public void onNightMode() {
        switchIMode(UIMode.night);
    }

    /**
     * Closes any open disclaimers dialog before building a new one, so only one is held.
     */
    @Override
    public void showDisclaimersDialog(String disclaimerText, String disclaimerDetails) {
        if (disclaimersDialog != null && disclaimersDialog.isShowing()) {
            disclaimersDialog.dismiss();
            disclaimersDialog = null;
        }

        // A dialog needs an Activity. mContext is used when it is one; otherwise the framework's
        // currently shown activity is used. If neither exists, nothing is shown.
        Activity activity;
        if (mContext == null || !(mContext instanceof Activity)) {
            activity = TAESFrameworkManager.getInstance().getCurrentShowActivity();
        } else {
            activity = (Activity) mContext;
        }

        if (activity != null) {
            disclaimersDialog = new DisclaimersDialog(activity, mUIMode, disclaimerText, disclaimerDetails, mSupportDrivingLock);
            disclaimersDialog.show();
            // When the disclaimers dialog closes, notifyDisclaimerHide reports it back.
            disclaimersDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    notifyDisclaimerHide();
                }
            });
        }
    }

    @Override
    public void showDrivingLock() {
        drivingLockContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing qrCodeShown keeps the agreement mask hidden while a spinner shows. Types outside 0
     * to 3 change nothing apart from this flag.
     */
    @Override
    public void showLoading(int type, Object qrcode) {
        qrCodeShown = false;
        switch (type) {
            // 0 and 2 show the full loading container, 1 the login QR code loading, 3 the renewal login loading
            case 0:
            case 2:
                loadingContainer.setVisibility(View.VISIBLE);
                loginContainer.setVisibility(View.GONE);
                logoutContainer.setVisibility(View.GONE);
                disclaimersContainer.setVisibility(View.GONE);
                switchAccountText.setVisibility(View.GONE);
                nextImage.setVisibility(View.GONE);
                // The same loadingAnimation instance drives both stateLoadingImage and
                // loadingImage.
                stateLoadingImage.startAnimation(loadingAnimation);
                break;
            case 1:
                loginContainer.setVisibility(View.VISIBLE);
                disclaimersContainer.setVisibility(View.VISIBLE);
                logoutContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
                switchAccountText.setVisibility(View.GONE);
                nextImage.setVisibility(View.GONE);
                statusTip.setVisibility(View.GONE);
                refreshButton.setVisibility(View.GONE);
                loadingImage.setVisibility(View.VISIBLE);
                loadingImage.startAnimation(loadingAnimation);
                break;
            case 3:
                loginContainer.setVisibility(View.VISIBLE);
                switchAccountText.setVisibility(View.VISIBLE);
                nextImage.setVisibility(View.VISIBLE);
                statusTip.setVisibility(View.VISIBLE);
                statusMsg.setVisibility(View.VISIBLE);
                logoutContainer.setVisibility(View.GONE);
                disclaimersContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
                refreshButton.setVisibility(View.GONE);
                loadingImage.setVisibility(View.VISIBLE);
                loadingImage.startAnimation(loadingAnimation);

                statusTip.setText(R.string.account_login_qrcore);
                // Only a TxAccount argument supplies the nickname; otherwise statusMsg keeps its
                // previous text.
                if (qrcode != null && qrcode instanceof TxAccount) {
                    TxAccount txAccount = (TxAccount) qrcode;
                    String userName = txAccount.getNickName();
                    statusMsg.setText(userName);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Records the shape and marks the QR as shown, then swaps the spinner for the bitmap.
     */
    @Override
    public void showLoginQrCode(Bitmap bitmap, boolean rectangle) {
        rectangleQrCode = rectangle;
        qrCodeShown = true;
        loginContainer.setVisibility(View.VISIBLE);
        disclaimersContainer.setVisibility(View.VISIBLE);
        logoutContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.GONE);
        loadingImage.clearAnimation();
        statusTip.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadingBg.setVisibility(View.GONE);
        qrCodeImage.setImageBitmap(bitmap);
        // Status text and mask follow the same rules as updateAgreeState with qrCodeShown true.
        boolean agreed = disclaimersAgreeCheckbox.isSelected();
        statusMsg.setText(agreed ? R.string.account_login_qrcore : R.string.account_disclaimers_agree);
        agreeQrCoreMask.setVisibility(agreed ? View.GONE : View.VISIBLE);
        qrCoreMask.setImageResource(rectangle ? R.drawable.account_qrcode_mask_rectangle : R.drawable.account_qrcode_mask);
        // The extra overlay appears only when the mode is night and the config flag allows it.
        qrCoreMask.setVisibility(mUIMode == UIMode.night && isQrMaskEnabled() ? View.VISIBLE : View.GONE);
        updateQrMaskBackground();
    }

    /**
     * Shows only the signed-in view. A null avatar falls back to the default drawable.
     */
    @Override
    public void showLogout(String username, Bitmap bitmap) {
        loadingContainer.setVisibility(View.GONE);
        loginContainer.setVisibility(View.GONE);
        logoutContainer.setVisibility(View.VISIBLE);
        disclaimersContainer.setVisibility(View.GONE);
        userNameText.setText(username);
        if (bitmap != null) {
            userHead.setImageBitmap(bitmap);
        } else {
            userHead.setImageResource(R.drawable.ic_default_avatar);
        }
    }

    @Override
    public void showPhoneScanSuccess() {
        loginContainer.setVisibility(View.GONE);
        disclaimersContainer.setVisibility(View.GONE);
        scanResultContainer.setVisibility(View.VISIBLE);
        // The icon follows the current mode; switchIMode sets it too, so a later mode change keeps
        // it matched.
        scanResultImage.setImageResource(mUIMode == UIMode.night ? R.drawable.ic_account_scan_qrcore_success : R.drawable.ic_account_scan_qrcore_success_day);
    }

    /**
     * Only swaps the spinner for the bitmap and marks the QR as shown. Container visibility stays
     * as earlier calls left it, such as showLoading type 3.
     */
    @Override
    public void showRenewalLogin(String userName, Bitmap bitmap) {
        qrCodeShown = true;
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);
        loadingBg.setVisibility(View.GONE);
        qrCodeImage.setImageBitmap(bitmap);
    }

    /**
     * Stops the spinner and offers a refresh button. Each call installs a new click listener that
     * replaces the previous one and asks the presenter to reload the login QR code.
     */
    @Override
    public void showRetryLoginQrCode() {
        loadingImage.setVisibility(View.GONE);
        loadingImage.clearAnimation();
        qrCodeImage.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.retryLoadLoginQrCode();
            }
        });

        // Status text is re-derived from the checkbox, so agreement given during loading is
        // reflected.
        boolean agreed = disclaimersAgreeCheckbox.isSelected();
        statusMsg.setText(agreed ? R.string.account_login_qrcore : R.string.account_disclaimers_agree);
    }



    /**
     * Like showRetryLoginQrCode, but it shows loadingBg behind the refresh button, and the button
     * retries the renewal QR code.
     */
    @Override
    public void showRetryRenewalLoginQrCode(String message) {
        loadingImage.setVisibility(View.GONE);
        loadingImage.clearAnimation();
        loadingBg.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.retryLoadRenewalQrCode();
            }
        });
    }

    @Override
    public void showToast(String toastText) {
        TAESToastUtils.show(getContext(), toastText, Toast.LENGTH_SHORT);
    }

    /**
     * The mode is stored first because updateQrMaskBackground, updateDisclaimerText and the
     * visibility checks below read mUIMode.
     */
    @Override
    public void switchIMode(UIMode uiMode) {
        mUIMode = uiMode;
        rootContainer.setBackground(getContext().getResources().getDrawable(mUIMode == UIMode.night ? R.drawable.account_dialog_shape : R.drawable.account_dialog_shape_day));
        closeButton.setImageResource(mUIMode == UIMode.night ? R.drawable.ic_account_close_dialog : R.drawable.ic_account_close_dialog_day);
        statusMsg.setTextAppearance(getContext(), mUIMode == UIMode.night ? R.style.AccountStatus : R.style.AccountStatusDay);
        userNameText.setTextAppearance(getContext(), mUIMode == UIMode.night ? R.style.AccountStatus : R.style.AccountStatusDay);
        loadingTips.setTextAppearance(getContext(), mUIMode == UIMode.night ? R.style.AccountStatus : R.style.AccountStatusDay);
        scanResultText.setTextAppearance(getContext(), mUIMode == UIMode.night ? R.style.AccountStatus : R.style.AccountStatusDay);
        scanResultTips.setTextAppearance(getContext(), mUIMode == UIMode.night ? R.style.AccountTip : R.style.AccountTipDay);
        logoutButton.setTextAppearance(getContext(), mUIMode == UIMode.night ? R.style.AccountBtn : R.style.AccountBtnDay);
        logoutButton.setBackground(getContext().getResources().getDrawable(mUIMode == UIMode.night ? R.drawable.account_dialog_button : R.drawable.account_dialog_button_day));
        nextImage.setImageResource(mUIMode == UIMode.night ? R.drawable.ic_switch_account : R.drawable.ic_switch_account_day);
        switchAccountText.setTextAppearance(getContext(), mUIMode == UIMode.night ? R.style.AccountSwitch : R.style.AccountSwitchDay);
        statusTip.setTextAppearance(getContext(), mUIMode == UIMode.night ? R.style.AccountTip : R.style.AccountTipDay);
        disclaimersAgreeCheckbox.setImageResource(mUIMode == UIMode.night ? R.drawable.account_dialog_agree_checkbox : R.drawable.account_dialog_agree_checkbox_day);
        loadingBg.setImageResource(mUIMode == UIMode.night ? R.drawable.account_qr_core_loading_bg : R.drawable.account_qr_core_loading_bg_day);

        drivingLockContainer.setBackgroundResource(mUIMode == UIMode.night ? R.color.account_dialog_bg_color : R.color.account_dialog_bg_color_day);
        drivingLockTips.setTextAppearance(getContext(), mUIMode == UIMode.night ? R.style.AccountStatus : R.style.AccountStatusDay);

        scanResultImage.setImageResource(mUIMode == UIMode.night ? R.drawable.ic_account_scan_qrcore_success : R.drawable.ic_account_scan_qrcore_success_day);

        // The mask and the overlay depend on the mode, so they are recomputed here as well as in
        // showLoginQrCode.
        updateQrMaskBackground();
        qrCoreMask.setVisibility(mUIMode == UIMode.night && isQrMaskEnabled() ? View.VISIBLE : View.GONE);

        // The disclaimer text is rebuilt so its colour matches the new mode.
        updateDisclaimerText();

        // An open disclaimers dialog receives the new mode and the disclaimer URL for that mode.
        if (disclaimersDialog != null && disclaimersDialog.isShowing()) {
            disclaimersDialog.updateTheme(mUIMode, getCurrentDisclaimerUrl(mUIMode));
        }
    }

    /**
     * Picks the config keys by orientation and overrides the XML size only when both values are
     * positive; the -1 default for a missing key keeps the layout file's size. Example: portrait
     * with width 800, height 600, gravity type 1 and top margin 40 places an 800x600 px panel
     * top-centred, 40 px down.
     */
    private void applyDialogLayout() {
        int orientation = ScreenUtils.getScreenOrientation(getContext());
        String heightKey = orientation == Configuration.ORIENTATION_PORTRAIT ?
                "portraitDialogHeight" : "landDialogHeight";
        String widthKey = orientation == Configuration.ORIENTATION_PORTRAIT ?
                "portraitDialogWidth" : "landDialogWidth";
        int dialogHeight = ConfigManager.getInstance().getConfigValue("account_ui_config.json", heightKey, Integer.class, -1);
        int dialogWidth = ConfigManager.getInstance().getConfigValue("account_ui_config.json", widthKey, Integer.class, -1);
        int gravity = ConfigManager.getInstance().getConfigValue("account_ui_config.json", "dialog_gravity_type", Integer.class, 0);
        int topMargin = ConfigManager.getInstance().getConfigValue("account_ui_config.json", "dialog_margin_top", Integer.class, 0);
        if (dialogHeight > 0 && dialogWidth > 0) {
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(dialogWidth, dialogHeight);
            // Gravity type 1 means top-centred; any other value, including the default 0, centres
            // the panel.
            if (gravity == 1) {
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.gravity = Gravity.CENTER;
            }

            layoutParams.topMargin = topMargin;
            rootContainer.setLayoutParams(layoutParams);
        }
    }
}
