/*
 * Runs the account-center screen. It resolves the caller's package from the launch intent and
 * attaches an AccountBindPresenter. It then switches between a QR-code login layout and a
 * logged-in layout as results arrive through the BindCallback methods onRequestSuccess and
 * onRequestFailed. Logout, link and unlink each set a pending flag before calling the presenter,
 * and while any flag is set, login-user results are not applied to the view. For five caller
 * packages a swipeable guide pager is shown beside the QR code. Lifecycle callbacks chain runtime
 * permission requests, start and stop the presenter, register a local close-broadcast receiver and
 * report activity state to session and storage singletons.
 */
package com.tencent.wecarbase.taiaccount;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarbase.account.LoginManager;
import com.tencent.wecarbase.account.UsbStorageManager;
import com.tencent.wecarbase.account.callback.BindCallback;
import com.tencent.wecarbase.account.presenter.AccountBindPresenter;
import com.tencent.wecarbase.account.session.AccountSessionHelper;
import com.tencent.wecarbase.window.ActivityWindowHelper;
import com.tencent.wecarbase.intent.ExternalIntentHelper;
import com.tencent.wecarbase.client.AccountManager;
import com.tencent.wecarbase.client.model.LinkOrUnlink;
import com.tencent.wecarbase.client.model.LoginStatus;
import com.tencent.wecarbase.client.model.LoginUser;
import com.tencent.wecarbase.client.model.UserInfo;
import com.tencent.wecarbase.model.TxAccount;
import com.tencent.wecarbase.taibaseui.BaseDialog;
import com.tencent.wecarbase.taibaseui.InfoModel;
import com.tencent.wecarbase.taibaseui.PageIndicator;
import com.tencent.wecarbase.taibaseui.GuidePagerAdapter;
import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarbase.utils.PackageUtils;
import com.tencent.wecarbase.utils.Platform;
import com.tencent.wecarbase.utils.ResourceUtils;
import com.tencent.wecarbase.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountCenterActivity extends AccountBaseActivity implements BindCallback {
    protected ImageView authQrCode;
    protected TextView authTips;
    protected TextView logoutTipsText;
    protected TextView loginTitleText;
    protected LinearLayout wxSubContainer;
    protected ImageView authAvatar;
    protected TextView authNickname;

    private FrameLayout linkContainer;
    private TextView linkButton;
    private TextView unlinkButton;
    private RelativeLayout qqAccountContainer;
    private RelativeLayout qqLoginContainer;
    private RelativeLayout qqNonLoginContainer;

    private LinearLayout guideArea;
    private ViewPager guideViewPager;
    private GuidePagerAdapter guideAdapter;
    private List<InfoModel> guideInfos;
    private PageIndicator guideIndicator;

    private AccountBindPresenter accountController;
    private AccountBindPresenter secondaryController;
    private BroadcastReceiver wechatBindReceiver;

    /**
     * Pending-operation flags. Each is set just before the matching presenter call and cleared in
     * onRequestSuccess or onRequestFailed, and isOperationPending ORs all three to decide whether
     * a type 101 result may redraw the view.
     */
    private boolean isLinking = false;
    private boolean isUnlinking = false;
    private boolean isLoggingOut = false;

    /**
     * Read once in onCreate. It decides whether ActivityWindowHelper prepares the window before
     * setContentView or finishes its setup after it.
     */
    private boolean fromExternal;

    /**
     * Requested together under code 1, although requestStoragePermission checks only
     * WRITE_EXTERNAL_STORAGE before asking.
     */
    private static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE };

    /**
     * Requested together under code 2, although requestLocationPermission checks only
     * ACCESS_FINE_LOCATION before asking.
     */
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at runtime rather than through R, so a missing layout
        // only shows up when setContentView throws NotFoundException below.
        int accountCenterLayoutId = ResourceUtils.getResourceId("tai_activity_account_center",
                "layout");

        LogUtils.d(TAG, "onCreate layout id:" + accountCenterLayoutId);
        fromExternal = ExternalIntentHelper.isFromExternal(getIntent());
        if (!fromExternal) {
            ActivityWindowHelper.prepareWindow(this);
        }

        try {
            setContentView(accountCenterLayoutId);
        } catch (Resources.NotFoundException e) {
            LogUtils.ff(TAG,
                    "onCreate layout id:" + accountCenterLayoutId + " not found！");
            // Calling finish() inside onCreate sends the activity straight to onDestroy, skipping
            // onStart. accountController is still null at that point, which is why onDestroy
            // checks it.
            finish();
            return;
        }

        if (fromExternal) {
            ActivityWindowHelper.finishWindowSetup(this);
        }

        // Runs only after setContentView succeeds, because every step of initComponents looks up
        // views in the inflated layout.
        initComponents();
        Intent intent = getIntent();
        // The package resolves in this order: the "pkgName" extra, then intent.getPackage(), then
        // this default. For example, with an empty extra and an intent package of "a.b", pkgName
        // becomes "a.b". QqBindClickListener sends the same extra key when it opens
        // QQBindActivity.
        String pkgName = "com.tencent.taiservice";
        if (intent != null) {
            String pkgFromExtra = intent.getStringExtra("pkgName");
            String pkgFromIntent = intent.getPackage();
            if (TextUtils.isEmpty(pkgFromExtra)) {
                pkgName = !TextUtils.isEmpty(pkgFromIntent) ? pkgFromIntent
                        : "com.tencent.taiservice";
            } else {
                pkgName = pkgFromExtra;
            }
        }

        // The presenter is attached with this activity, which implements BindCallback, and the
        // resolved package name.
        accountController = new AccountBindPresenter().attach(this, 0, pkgName);
        // Each request method has its own catch, and this outer catch also guards against failures
        // outside them, so permission trouble never stops onCreate. The three chained requests use
        // request codes 3, 2 and 1, and each starts only after the previous one is answered.
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPhoneStatePermission();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        // Only created here. It is registered in onResume and unregistered in onPause, so it
        // listens only while the activity is in the foreground.
        wechatBindReceiver = new IntentCommandReceiver();
    }

    /**
     * First step of the permission chain. If READ_PHONE_STATE is not granted, it asks under code 3
     * and waits for onRequestPermissionsResult. If it is already granted, it moves straight on to
     * location.
     */
    private void requestPhoneStatePermission() {
        LogUtils.d(TAG, "requestPhoneStatePermission");
        try {

                int phoneStateCanUse = ActivityCompat.checkSelfPermission(
                        this, Manifest.permission.READ_PHONE_STATE);
                LogUtils.d(TAG, "requestPhoneStatePermission" + phoneStateCanUse);
                if (phoneStateCanUse != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[] { Manifest.permission.READ_PHONE_STATE },
                            3);
                } else {
                    requestLocationPermission();
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestLocationPermission() {
        LogUtils.d(TAG, "requestLocationPermission");
        try {
                int canUse = ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                LogUtils.d(TAG, "requestLocationPermission" + canUse);
                // If fine location is not granted, both location permissions are requested under
                // code 2. Otherwise the chain moves directly to storage.
                if (canUse != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            locationPermissions,
                            2);
                } else {
                    requestStoragePermission();
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last step of the chain. Code 1 is not handled in onRequestPermissionsResult, so the chain
     * ends here whatever the user answers.
     */
    private void requestStoragePermission() {
        LogUtils.d(TAG, "requestStoragePermission");
        try {
            int canUse = ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            LogUtils.d(TAG, "requestStoragePermission" + canUse);
            if (canUse != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        storagePermissions,
                        1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The chain advances on any answer, because grantResults is never read. For example, if
        // the user denies phone state (code 3), location is still requested next, and after code 2
        // storage follows.
        if (requestCode == 3) {
            requestLocationPermission();
        } else if (requestCode == 2) {
            requestStoragePermission();
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent. guideArea stays null when
        // initGuideArea found a non-guide package at creation, so in that case neither branch
        // changes anything.
        setIntent(intent);
        if (isGuideAppActive()) {
            if (null != guideArea && View.VISIBLE != guideArea.getVisibility()) {
                guideArea.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != guideArea && View.VISIBLE == guideArea.getVisibility()) {
                guideArea.setVisibility(View.GONE);
            }
        }
    }

    @Override protected void initComponents() {
        // Order matters: the inherited initViews runs first, then bindViews finds this screen's
        // views and attaches listeners, then the guide pager is set up.
        initViews();
        bindViews();
        initGuideArea();
    }

    private void bindViews() {
        authQrCode = (ImageView) findViewById(
                ResourceUtils.getResourceId("auth_qrcode_iv", "id"));
        authTips = (TextView) findViewById(
                ResourceUtils.getResourceId("auth_tips_tv", "id"));
        loginTitleText = (TextView) findViewById(
                ResourceUtils.getResourceId("login_title_tv", "id"));
        wxSubContainer = (LinearLayout) findViewById(
                ResourceUtils.getResourceId("wx_account_sub_container", "id"));
        logoutTipsText = (TextView) findViewById(
                ResourceUtils.getResourceId("auth_logout_tips_tv", "id"));
        // Underlines the logout tip so it reads as a link. Its click goes through initCloseButton
        // to the same logout dialog that logoutText opens.
        logoutTipsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        logoutTipsText.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                initCloseButton();
            }
        });
        authQrCode.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {

                // A click re-downloads the avatar for the current account's wx user id. It does so
                // only when the account, its wx account and a non-empty user id are all present,
                // and otherwise does nothing.
                if ((null != AccountManager.getInstance().getWeCarAccount())
                        && (null != AccountManager.getInstance().getWeCarAccount()
                                .getWxAccount())
                        && !TextUtils.isEmpty(AccountManager.getInstance().getWeCarAccount()
                                .getWxAccount().getUserId())) {
                    downloadAvatarByUserId(AccountManager.getInstance().getWeCarAccount()
                            .getWxAccount().getUserId());
                }
            }
        });
        linkContainer = (FrameLayout) findViewById(
                ResourceUtils.getResourceId("link_unlink_container", "id"));
        linkButton = (TextView) findViewById(
                ResourceUtils.getResourceId("link_tv", "id"));
        unlinkButton = (TextView) findViewById(
                ResourceUtils.getResourceId("unlink_tv", "id"));
        qqAccountContainer = (RelativeLayout) findViewById(
                ResourceUtils.getResourceId("qq_account_container", "id"));
        qqLoginContainer = (RelativeLayout) findViewById(
                ResourceUtils.getResourceId("qq_login_container", "id"));
        qqNonLoginContainer = (RelativeLayout) findViewById(
                ResourceUtils.getResourceId("qq_non_login_container", "id"));
        authAvatar = (ImageView) findViewById(ResourceUtils.getResourceId("auth_iv",
                "id"));
        authNickname = (TextView) findViewById(
                ResourceUtils.getResourceId("auth_account_nickname", "id"));
        // Must run after all the lookups above, because bindListeners dereferences
        // qqNonLoginContainer, qqLoginContainer, linkButton and unlinkButton. The screen then
        // stays in the loading state until the presenter reports.
        bindListeners();
        showLoading();
    }

    @Override protected void bindListeners() {
        qqNonLoginContainer.setOnClickListener(new QqBindClickListener());
        qqLoginContainer.setOnClickListener(new QqBindClickListener());
        loadFailContainer.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Resets the inherited loaded flag and the last-seen user and code JSON before the
                // retry, so the next presenter result is handled as a fresh load.
                qrOrAvatarLoaded = false;
                lastUserInfoJson = null;
                lastCodeInfoJson = null;
                showLoading();
                // 重新获取二维码
                accountController.refreshQrCode();
            }
        });
        // linkButton's dialog uses the unlink strings and calls unlinkAccount. showUnlinkButton
        // reveals this button when the login status reports a link. The right button has no
        // listener, so it only dismisses.
        linkButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                new BaseDialog.Builder(AccountCenterActivity.this)
                        .setTitle(getString(ResourceUtils.getResourceId(
                                "tai_sdk_account_center_dialog_unlink_tips", "string")))
                        .setLeftButton(getString(ResourceUtils.getResourceId(
                                "tai_sdk_account_center_dialog_unlink", "string")),
                                new BaseDialog.ButtonClickListener() {

                                    @Override public void onClick2(Dialog dialog) {
                                        unlinkAccount();
                                    }
                                })
                        .setRightButton(getString(ResourceUtils.getResourceId(
                                "tai_sdk_account_center_dialog_cancel", "string")), null)
                        .setCanceledOnTouchOutside2(true).setCancelable2(true)
                        .setBtnType(BaseDialog.BtnType.DIFF).build().show();
            }
        });
        // The mirror of the handler above: unlinkButton's dialog uses the link strings and calls
        // linkAccount. showLinkButton reveals this button when no link is reported.
        unlinkButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                new BaseDialog.Builder(AccountCenterActivity.this)
                        .setTitle(getString(ResourceUtils.getResourceId(
                                "tai_sdk_account_center_dialog_link_tips", "string")))
                        .setLeftButton(getString(ResourceUtils.getResourceId(
                                "tai_sdk_account_center_dialog_link", "string")),
                                new BaseDialog.ButtonClickListener() {

                                    @Override public void onClick2(Dialog dialog) {
                                        linkAccount();
                                    }
                                })
                        .setRightButton(getString(ResourceUtils.getResourceId(
                                "tai_sdk_account_center_dialog_cancel", "string")), null)
                        .setCanceledOnTouchOutside2(true).setCancelable2(true)
                        .setBtnType(BaseDialog.BtnType.DIFF).build().show();
            }
        });
        logoutText.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                showLogoutDialog();
            }
        });
    }

    private void showLogoutDialog() {
        new BaseDialog.Builder(AccountCenterActivity.this)
                .setTitle(getString(ResourceUtils.getResourceId("tai_sdk_account_center_dialog_logout_tips",
                        "string")))
                .setLeftButton(getString(ResourceUtils.getResourceId("tai_sdk_account_center_dialog_logout",
                        "string")), new BaseDialog.ButtonClickListener() {

                    @Override public void onClick2(Dialog dialog) {
                        // The flag is set before logout() so that a result delivered during the
                        // call already sees it. Type 101 results are then ignored until one
                        // arrives with no login user or the logout itself reports.
                        isLoggingOut = true;
                        accountController.logout();
                        showLoadingText(getString(ResourceUtils.getResourceId("tai_sdk_account_center_logouting",
                                "string")));
                    }
                }).setRightButton(getString(ResourceUtils.getResourceId("tai_sdk_account_center_dialog_cancel",
                        "string")), null)
                .setCanceledOnTouchOutside2(true).setCancelable2(true)
                .setBtnType(BaseDialog.BtnType.DIFF).build().show();
    }

    private void unlinkAccount() {
        // Like the logout path, the flag is raised before the presenter call and cleared by the
        // type 104 result, success or failure.
        isUnlinking = true;
        accountController.unlink();
        showLoadingText(getString(ResourceUtils.getResourceId("tai_sdk_account_center_unlinking",
                "string")));
    }

    protected void initCloseButton() {
        showLogoutDialog();
    }

    @Override protected void showQrCodeView() {
        // This method only ever shows the guide area and never hides it. Hiding happens in
        // onAvatarLoaded once a user is displayed.
        if (isGuideAppActive()) {
            if (null != guideArea && View.VISIBLE != guideArea.getVisibility()) {
                guideArea.setVisibility(View.VISIBLE);
            }
        }
        authTips.setVisibility(View.GONE);
        wxSubContainer.setVisibility(View.GONE);
        // Clears the previous bitmap so an earlier user's image is not kept in the hidden view and
        // reshown before a new result is set.
        authQrCode.setImageBitmap(null);
        authQrCode.setVisibility(View.GONE);
        logoutTipsText.setVisibility(View.GONE);
        tipsText.setVisibility(View.VISIBLE);
        loginTitleText.setVisibility(View.VISIBLE);
        loginQrcodeImage.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to the logged-in layout, setting the opposite visibilities to showQrCodeView. The
     * guide area is hidden here because it belongs only to the QR login state.
     */
    @Override protected void onAvatarLoaded(UserInfo userInfo, Bitmap result) {
        if (null != guideArea && View.VISIBLE == guideArea.getVisibility()) {
            guideArea.setVisibility(View.GONE);
        }
        tipsText.setVisibility(View.GONE);
        loginTitleText.setVisibility(View.GONE);
        loginQrcodeImage.setVisibility(View.GONE);
        authTips.setVisibility(View.VISIBLE);
        wxSubContainer.setVisibility(View.VISIBLE);
        authQrCode.setVisibility(View.VISIBLE);
        logoutTipsText.setVisibility(View.VISIBLE);
        // An empty nickname or avatar URL leaves whatever the view already shows rather than
        // clearing it.
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            authNickname.setText(userInfo.getNickname());
        }

        if (!TextUtils.isEmpty(userInfo.getHeadimgurl())) {
            displayAvatar(userInfo.getHeadimgurl(), authAvatar);
        }
        // The bitmap passed in is shown in authQrCode, whose click handler above re-downloads it
        // for the current wx user.
        authQrCode.setImageBitmap(result);
    }

    private void linkAccount() {
        isLinking = true;
        accountController.link();
        showLoadingText(getString(ResourceUtils.getResourceId("tai_sdk_account_center_linking",
                "string")));
    }

    /**
     * Both the failure and refresh paths hide the QQ section. Only updateQqAccountView, reached
     * from showUserInfo, makes it visible again.
     */
    @Override protected void showLoadFailed() {
        super.showLoadFailed();
        hideQqAccountContainer();
    }

    @Override protected void refreshLoginView() {
        super.refreshLoginView();
        hideQqAccountContainer();
        onQqAccountRefresh();
    }

    private void hideQqAccountContainer() {
        qqAccountContainer.setVisibility(View.GONE);
    }

    // 更新QQ绑定页
    private void updateQqAccountView() {
        // shouldOpenQqBind is inherited. When it is false the section keeps the hidden state set
        // by refreshLoginView or showLoadFailed.
        if (!shouldOpenQqBind) {
            return;
        }
        qqAccountContainer.setVisibility(View.VISIBLE);
        TxAccount account = accountController.getAccount(packageName);
        // A missing account and an account with an empty user id both count as unbound and show
        // the non-login container.
        boolean isBind = account != null && !TextUtils.isEmpty(account.getUserId());
        if (isBind) {
            qqNonLoginContainer.setVisibility(View.GONE);
            qqLoginContainer.setVisibility(View.VISIBLE);

            TextView nameTv = (TextView) qqLoginContainer
                    .findViewById(ResourceUtils.getResourceId("qq_nickname_tv", "id"));
            nameTv.setText(account.getNickName());
            ImageView avatarTv = (ImageView) qqLoginContainer
                    .findViewById(ResourceUtils.getResourceId("qq_avatar_iv", "id"));
            displayAvatar(account.getAvatarUrl(), avatarTv);
        } else {
            qqNonLoginContainer.setVisibility(View.VISIBLE);
            qqLoginContainer.setVisibility(View.GONE);
        }
    }

    private void onQqAccountRefresh() {
    }

    /**
     * Shared by both QQ containers, so the bound and unbound rows open the same QQBindActivity for
     * the current packageName.
     */
    private final class QqBindClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(AccountCenterActivity.this, QQBindActivity.class);
            intent.putExtra("pkgName", packageName);
            startActivity(intent);
        }
    }

    /**
     * Type codes as handled here: 101 carries a LoginUser, 102 is the logout result, and 103 and
     * 104 carry a LinkOrUnlink. resolveSuccess is called for every type except 102, which calls
     * resolveFailure even on success.
     */
    @Override public void onRequestSuccess(int type, int code, Object data) {
        hideLoading();
        if (type != 102) {
            accountController.resolveSuccess();
        } else {
            accountController.resolveFailure();
        }
        if (type == 101) {
            LogUtils.d(TAG, " isLogouting: " + isLoggingOut
                    + ", isLinking: " + isLinking + ", isUnLinking: " + isUnlinking);
            LoginUser loginUser = (LoginUser) data;
            // Example: after a logout tap isLoggingOut is true. A LoginUser whose status still has
            // a login user leaves the flag set, so the early return skips the redraw. Once one
            // arrives with no login user, the flag clears and, if no link or unlink is pending,
            // handleLoginUser runs.
            final boolean logoutCompleted = isLoggingOut && !loginUser.getLoginStatus().hasLoginUser();
            if (logoutCompleted) {
                isLoggingOut = false;
            }
            if (isOperationPending()) {
                return;
            }
            handleLoginUser((LoginUser) data);
        } else if (type == 102) {
            // Clears the flag on the logout result itself, so later 101 results are applied even
            // if none reported the user gone.
            isLoggingOut = false;
            ToastUtils2.show(this, getString(ResourceUtils
                    .getResourceId("tai_sdk_account_center_logout_succ", "string")));
            if (shouldOpenQqBind) {
                onQqAccountRefresh();
            }
        } else if (type == 104 || type == 103) {
            // Both flags are cleared whichever of the two operations finished. The prompt dialog
            // appears only for a non-empty prompt and has no buttons, so it closes by cancel or an
            // outside touch.
            isUnlinking = false;
            isLinking = false;
            LinkOrUnlink linkOrUnlink = (LinkOrUnlink) data;
            if (!TextUtils.isEmpty(linkOrUnlink.getPrompt())) {
                new BaseDialog.Builder(AccountCenterActivity.this)
                        .setTitle(linkOrUnlink.getPrompt())
                        .setCanceledOnTouchOutside2(true).setCancelable2(true)
                        .build().show();
            }
        }
    }

    /**
     * A failed 101 shows the load-failed state only when no user operation is pending. Failed
     * unlink (104) and link (103) restore the button matching the state before the attempt:
     * showUnlinkButton after a failed unlink, showLinkButton after a failed link.
     */
    @Override public void onRequestFailed(int type, int code, Exception e) {
        hideLoading();
        if (type == 101) {
            if (!isOperationPending()) {
                showLoadFailed();
            }
        } else if (type == 102) {
            ToastUtils2.show(this, getString(ResourceUtils
                    .getResourceId("tai_sdk_account_center_logout_fail", "string")));
            isLoggingOut = false;
        } else if (type == 104) {
            ToastUtils2.show(this, getString(ResourceUtils
                    .getResourceId("tai_sdk_account_center_unlink_fail", "string")));
            isUnlinking = false;
            showUnlinkButton();
        } else if (type == 103) {
            ToastUtils2.show(this, getString(ResourceUtils
                    .getResourceId("tai_sdk_account_center_link_fail", "string")));
            isLinking = false;
            showLinkButton();
        }
    }

    @Override protected void showUserInfo(final LoginStatus loginStatus, final UserInfo userInfo) {
        super.showUserInfo(loginStatus, userInfo);
        updateQqAccountView();

        // The link controls appear only for a status with hasLoginVUser. A linked status reveals
        // linkButton (the unlink action), and an unlinked one reveals unlinkButton (the link
        // action).
        if (loginStatus.hasLoginVUser()) {
            if (loginStatus.hasLinked()) {
                showUnlinkButton();
            } else {
                showLinkButton();
            }
        } else {
            hideLinkContainer();
        }
    }

    /**
     * Despite the name, this makes linkButton visible and hides unlinkButton. linkButton's dialog
     * performs the unlink, so the screen offers unlinking.
     */
    private void showUnlinkButton() {
        linkContainer.setVisibility(View.VISIBLE);
        linkButton.setVisibility(View.VISIBLE);
        unlinkButton.setVisibility(View.GONE);
    }

    private void hideLinkContainer() {
        linkContainer.setVisibility(View.GONE);
    }

    /**
     * Makes unlinkButton visible, whose dialog performs the link, and hides linkButton.
     */
    private void showLinkButton() {
        linkContainer.setVisibility(View.VISIBLE);
        linkButton.setVisibility(View.GONE);
        unlinkButton.setVisibility(View.VISIBLE);
    }

    private boolean isOperationPending() {
        return isLinking || isUnlinking || isLoggingOut;
    }

    /**
     * These five package names must stay in step with the branches of initGuidePages, which builds
     * the page list for each of them.
     */
    private boolean isGuideAppActive() {
        return "com.tencent.wecarnavi".equals(packageName)
                || "com.tencent.wecarmusic".equals(packageName)
                || "com.tencent.wecarmusicp".equals(packageName)
                || "com.tencent.wecarnews".equals(packageName)
                || "com.tencent.wecarspeech".equals(packageName);
    }

    private boolean navInstalled = false;
    private boolean musicInstalled = false;
    private boolean musicPlusInstalled = false;

    private void initGuideArea() {
        // For other packages the container is hidden through a fresh lookup and guideArea stays
        // null. The null checks in onNewIntent, showQrCodeView and onAvatarLoaded rely on that.
        if (!isGuideAppActive()) {
            findViewById(ResourceUtils.getResourceId("guide_area_container", "id"))
                    .setVisibility(View.GONE);
            return;
        }
        guideArea = (LinearLayout) findViewById(ResourceUtils.getResourceId("guide_area_container",
                "id"));
        // The page list must be built before the adapter below, because GuidePagerAdapter is
        // constructed with guideInfos.
        initGuidePages();
        guideArea.setVisibility(View.VISIBLE);
        guideViewPager = (ViewPager) findViewById(ResourceUtils.getResourceId("view_pager", "id"));
        guideAdapter = new GuidePagerAdapter(getSupportFragmentManager(), this.guideInfos);
        guideViewPager.setAdapter(guideAdapter);
        guideIndicator = (PageIndicator) findViewById(ResourceUtils.getResourceId("indicator", "id"));
        guideIndicator.setViewPager(guideViewPager);
    }

    private void initGuidePages() {
        navInstalled = PackageUtils.isAPPInstalled(getApplicationContext(),
                "com.tencent.wecarnavi");
        musicInstalled = PackageUtils.isAPPInstalled(getApplicationContext(),
                "com.tencent.wecarmusic");
        musicPlusInstalled = PackageUtils.isAPPInstalled(getApplicationContext(),
                "com.tencent.wecarmusicp");
        if ("com.tencent.wecarnavi".equals(packageName)) {
            // Each list is wrapped unmodifiable once built. The navi set has three pages with a
            // title, subtitle and drawable each.
            guideInfos = Collections.unmodifiableList(new ArrayList<InfoModel>() {
                {
                    add(new InfoModel("提前将微信中的位置发送到车", "上车立即发起导航", ResourceUtils.getResourceId("tai_sdk_account_center_guide_area_wecarnavi_page1",
                            "drawable")));
                    add(new InfoModel("在微信上查看驾车记录", "制作游记，分享到朋友圈", ResourceUtils.getResourceId("tai_sdk_account_center_guide_area_wecarnavi_page2",
                            "drawable")));
                    add(new InfoModel("边导航边与朋友共享位置", "“不迷路，不掉队，不放鸽子”", ResourceUtils.getResourceId("tai_sdk_account_center_guide_area_wecarnavi_page3",
                            "drawable")));
                }
            });
        } else if ("com.tencent.wecarnews".equals(packageName)) {
            // News pages pass an empty first string, so they carry only the second line of text.
            guideInfos = Collections.unmodifiableList(new ArrayList<InfoModel>() {
                {

                    add(new InfoModel("", "海量内容聚合，你想听的我都有", ResourceUtils.getResourceId("tai_sdk_account_center_guide_area_wecarnews_page1",
                            "drawable")));
                    add(new InfoModel("", "语音搜索节目，安全又高效", ResourceUtils.getResourceId("tai_sdk_account_center_guide_area_wecarnews_page2",
                            "drawable")));
                    add(new InfoModel("", "智能推荐你喜欢的节目，做懂你的电台", ResourceUtils.getResourceId("tai_sdk_account_center_guide_area_wecarnews_page3",
                            "drawable")));
                }

            });
        } else if (!Platform.isLiuQiT5() && ("com.tencent.wecarmusicp".equals(packageName)
                || "com.tencent.wecarmusic".equals(packageName))) {
            guideInfos = Collections.unmodifiableList(new ArrayList<InfoModel>() {
                {
                    add(new InfoModel("音乐发送到车", "微信分享音乐到车，分享你音乐的感动", ResourceUtils.getResourceId("tai_sdk_account_center_guide_area_wecarmusicp_page1",
                            "drawable")));
                    add(new InfoModel("音乐智能推荐", "智能推荐，随刻遇见喜欢的音乐", ResourceUtils.getResourceId("tai_sdk_account_center_guide_area_wecarmusicp_page2",
                            "drawable")));
                    add(new InfoModel("多端云同步", "多端云同步，个人音乐随时随地畅享", ResourceUtils.getResourceId("tai_sdk_account_center_guide_area_wecarmusicp_page3",
                            "drawable")));
                }
            });
        } else if ("com.tencent.wecarspeech".equals(packageName)) {
            // The speech set has four pages: its own first page, followed by the first page of the
            // navi, music and news sets, with the same strings and drawables.
            guideInfos = Collections.unmodifiableList(new ArrayList<InfoModel>() {
                {
                    add(new InfoModel("吐槽使用语音遇到的不爽", "手机随时接收处理进展", ResourceUtils.getResourceId("tai_sdk_account_center_guide_area_wecarspeech_page1", "drawable")));
                    add(new InfoModel("提前将微信中的位置发送到车", "上车立即发起导航", ResourceUtils.getResourceId("tai_sdk_account_center_guide_area_wecarnavi_page1", "drawable")));
                    add(new InfoModel("音乐发送到车", "微信分享音乐到车，分享你音乐的感动", ResourceUtils.getResourceId("tai_sdk_account_center_guide_area_wecarmusicp_page1", "drawable")));
                    add(new InfoModel("", "海量内容聚合，你想听的我都有", ResourceUtils.getResourceId("tai_sdk_account_center_guide_area_wecarnews_page1", "drawable")));
                }
            });
        }
    }

    @Override protected void onStart() {
        super.onStart();
        // Paired with accountController.stop() in onStop, so the presenter runs only while the
        // activity is visible.
        accountController.start();
    }

    @Override protected void onResume() {
        super.onResume();
        // The receiver is registered here and removed in onPause, keeping the
        // LocalBroadcastManager registration balanced. The session singleton is told the package,
        // source and active state before resumeSession.
        registerWechatReceiver();
        AccountSessionHelper.getInstance().setPackageName(packageName);
        AccountSessionHelper.getInstance().setFromSource(fromSource);
        AccountSessionHelper.getInstance().setActive(true);
        AccountSessionHelper.getInstance().resumeSession();
    }

    @Override protected void onPause() {
        super.onPause();
        unregisterWechatReceiver();
        AccountSessionHelper.getInstance().pauseSession();
    }

    /**
     * Marks the session inactive and stops the presenters. If the activity is stopping without
     * finishing, as when another screen covers it, finishAffinity closes it together with the
     * activities below it that share its affinity.
     */
    @Override protected void onStop() {
        super.onStop();
        AccountSessionHelper.getInstance().setActive(false);
        accountController.stop();
        if (secondaryController != null) {
            secondaryController.stop();
        }
        if (!isFinishing()) {
            ActivityCompat.finishAffinity(this);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early after a missing layout. Clearing it after release
        // keeps a second release from reaching the same presenter.
        if (accountController != null) {
            accountController.release();
            accountController = null;
        }
        if (secondaryController != null) {
            secondaryController.release();
        }
    }

    /**
     * Runs on every call to this activity's finish(), including the early one in onCreate. It
     * reports 0, 0 to LoginManager and marks the USB storage manager inactive, undoing the
     * setActive(true) from onAttachedToWindow.
     */
    @Override public void finish() {
        super.finish();
        LoginManager.getInstance().notifyResult(0, 0);
        UsbStorageManager.getInstance().setActive(getApplicationContext(), false);
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        UsbStorageManager.getInstance().setActive(getApplicationContext(), true);
    }

    private void registerWechatReceiver() {
        IntentFilter filter = new IntentFilter("com.tencent.wecarbase.account.WECHAT_BIND_CLOSE");
        LocalBroadcastManager.getInstance(this).registerReceiver(wechatBindReceiver, filter);
    }

    private void unregisterWechatReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wechatBindReceiver);
    }

    private class IntentCommandReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            // Only the close action is acted on. The optional "from" extra is used only in the log
            // message before the activities are closed.
            if ("com.tencent.wecarbase.account.WECHAT_BIND_CLOSE".equals(intent.getAction())) {
                String from = intent.getStringExtra("from");
                finishForExternal(from);
            }
        }
    }

    private void finishForExternal(String from) {
        LogUtils.d(TAG, "Finish myself for external: " + from);
        // The isFinishing check avoids calling finishAffinity a second time when onStop or a
        // finish is already under way.
        if (!isFinishing()) {
            ActivityCompat.finishAffinity(this);
        }
    }
}
