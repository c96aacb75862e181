/*
 * Runs an account dialog. It asks a model for the login state, turns the returned code info into a
 * QR bitmap on a worker thread, and pushes each result to the view on the UI thread through
 * DialogUiHelper. init picks one of three paths: renewal login, showing the signed-in account for
 * logout, or a fresh login code. Later callbacks then move the dialog on. These come from the
 * model listeners, from the event adapter (scan, bind, unbind, renewal) and from driving-control
 * changes, and they update a shared dialogType that decides which close event is tracked. A timed
 * refreshTask fetches a new login code when the current one expires. A dynamic proxy wraps the
 * view, and destroy clears the view and undoes the registrations made in the constructor and init.
 */
package com.tencent.taes.account.dialog.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.taes.Log;
import com.tencent.taes.account.dialog.AccountClientEventAdapterListener;
import com.tencent.taes.account.dialog.DrivingControlHelper;
import com.tencent.taes.account.dialog.utils.CirclePaddingCrop;
import com.tencent.taes.account.dialog.utils.QrCodeUtils;
import com.tencent.taes.framework.R;
import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.remote.api.account.IAccountService;
import com.tencent.taes.remote.api.account.bean.CodeInfo;
import com.tencent.taes.remote.api.account.bean.DialogType;
import com.tencent.taes.remote.api.account.bean.LoginUser;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.util.ClickUtils;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.GsonUtils;
import com.tencent.tai.pal.client.PALVehicleRichInfoManager;


import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The presenter implements the model's login, logout and renewal listener interfaces itself, so it
 * passes `this` to the model's fetch and logout calls and receives their results in the callback
 * methods below.
 */
public class AccountPresenter implements AccountContract.IPresenter, AccountContract.AccountModel.LoginQrListener, AccountContract.AccountModel.LogoutListener,
        AccountContract.AccountModel.RenewalListener, PALVehicleRichInfoManager.OnDrivingControlStatusChangeListener {
    private static final String TAG = "AccountPresenter";

    private AccountContract.AccountModel model;
    private AccountContract.IView view;
    /**
     * Set to qrscan on scan, relogin when a renewal bitmap is ready, logout in showLogout, and
     * login just before a login code is rendered; dismissDialog and reportDialogClose read it.
     */
    private DialogType dialogType = DialogType.login;
    private Map<String, Object> extras; // 外部透传消息
    /**
     * Read from the view in init and again before a ticket is encoded locally; it is used as both
     * width and height of the generated QR bitmap.
     */
    private int qrCodeSize; // 二维码大小
    /**
     * Counts consecutive onFail calls; only onLoginSuccess resets it to 0.
     */
    private int retryCount = 0;
    private String source;
    /**
     * Holds the triggerSource given to init and is passed to every model fetch and logout call.
     */
    private String sessionId;
    /**
     * True only while the current code came from an automatic refresh; it stops showLoginQrCode
     * from tracking a show event.
     */
    private boolean refreshing = false;
    /**
     * Set only by switchAccount and never cleared here, so after a switch every non-automatic QR
     * display reports a change result instead of a login show.
     */
    private boolean switchingAccount = false;
    /**
     * Base time for cost_time in show and scan events; set in init and reset by a successful
     * account change.
     */
    private long loginStartTime = 0;
    private long switchStartTime = 0;
    private IAccountService accountService;
    private CustomTarget<Bitmap> avatarTarget;
    /**
     * Built once in the constructor; every call goes through it to the current view field, and
     * once destroy sets view to null the calls return null instead of reaching the view.
     */
    private final AccountContract.IView proxyView;
    /**
     * Defaults to false, so init only registers for driving-control changes if
     * setSupportDrivingLock(true) ran before it.
     */
    private boolean supportDrivingLock = false;

    public AccountPresenter(AccountContract.IView view) {
        this.view = view;
        // The proxy implements every interface of the view's concrete class and forwards by
        // reflection, so an exception thrown by the view reaches the caller wrapped, and the catch
        // (Exception) blocks below still handle it.
        proxyView = (AccountContract.IView) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                view.getClass().getInterfaces(), new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (AccountPresenter.this.view == null) {
                            return null;
                        }
                        return method.invoke(AccountPresenter.this.view, args);
                    }
                });
        model = new AccountRemoteModel();
        // Pairs with DialogUiHelper.release in destroy; the post and remove helpers at the end of
        // the class depend on this setup.
        DialogUiHelper.init();
    }

    /**
     * 用扫描登录页面内容添加到埋点
     */
    private void reportLoginShow(String qrcodeStatus) {
        reportQrCodeShow(qrcodeStatus, false);
    }

    /**
     * 用扫描重新登陆页面内容加入埋点
     */
    private void reportReloginShow(String qrcodeStatus) {
        reportQrCodeShow(qrcodeStatus, true);
    }

    /**
     * cost_time is measured from loginStartTime; for example, if init ran at 10000 ms and the code
     * appears at 11200 ms, "1200" is sent, and the event name depends on the relogin flag.
     */
    private void reportQrCodeShow(String qrcodeStatus, boolean relogin) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("source", source);
        map.put("cost_time", System.currentTimeMillis() - loginStartTime + "");
        map.put("qrcode_status", qrcodeStatus);
        model.trackEvent(relogin ? "caruser_relogin_show" : "caruser_login_show", map);
    }

    private void reportLoginScan(String scanResult) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("cost_time", System.currentTimeMillis() - loginStartTime + "");
        map.put("scan_result", scanResult);
        model.trackEvent("caruser_login_scan", map);
    }

    private void reportLogoutClick(String result) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("logout_result", result);
        model.trackEvent("caruser_logout_click", map);
    }

    /**
     * 刷新二维码
     */
    private void reportRefresh(boolean isAuto) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("action_type", isAuto ? "auto" : "manual");
        model.trackEvent("caruser_login_refresh", map);
    }

    private void reportLoginResult(String result) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("login_result", result);
        model.trackEvent("caruser_login_result", map);
    }

    private void reportReloginResult(String result) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("relogin_result", result);
        model.trackEvent("caruser_relogin_result", map);
    }

    /**
     * On success loginStartTime is reset, so later scan events measure from the new code's
     * display, while this event's own cost_time is still measured from switchStartTime.
     */
    private void reportChangeResult(String result) {
        if ("success".equals(result)) {
            loginStartTime = System.currentTimeMillis();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("change_result", result);
        map.put("cost_time", System.currentTimeMillis() - switchStartTime + "");
        model.trackEvent("caruser_change_result", map);
    }

    @Override
    public void destroy() {
        releaseTargets();
        dismissAccountService();
        DialogUiHelper.release();
        model.unregisterEventListener(accountEventListener);
        DrivingControlHelper.getInstance().unregisterPalDrivingControlStatusChangeListener(this);
        view = null;
    }

    @Override
    public void dismissDialog(boolean isAuto) {
        String dismissReason = isAuto ? "auto" : "manual";
        model.dismissDialog2(dialogType.name(), dismissReason);
        reportDialogClose();
    }

    @Override
    public void showDialog() {
        model.showDialog2(dialogType.name());
    }

    @Override
    public void init(String triggerSource, boolean reLogin, String source,
                     final Map<String, Object> extras, IAccountService accountService) {
        // Replaces Glide's URL loader in the shared registry, so this and every later Glide URL
        // load goes through TaaHttpRequest's OkHttp client.
        Glide.get(ContextHolder.getContext()).getRegistry()
                .replace(GlideUrl.class, InputStream.class,
                        new OkHttpUrlLoader.Factory(TaaHttpRequest.getSimpleClient()));
        Log.d(TAG, "init externalMap=" + extras);
        loginStartTime = System.currentTimeMillis();
        this.source = source;
        this.sessionId = triggerSource;
        // This can be 0 if the view has no size yet; the ticket branch in showLoginCode polls
        // until it becomes positive.
        this.qrCodeSize = proxyView.getQrCodeSize();
        this.extras = extras;
        if(supportDrivingLock) {
            DrivingControlHelper.getInstance().registerPalDrivingControlStatusChangeListener(this);
        }
        model.registerEventListener(accountEventListener);
        this.accountService = accountService;
        // A renewal request answers in onSuccess/onError and a login request in
        // onLoginSuccess/onFail; the logged-in branch returns early, so openLoginDialog runs only
        // for the other two.
        if (reLogin && model.isLoggedIn()) {
            showLoadingState(3, model.getWeCarAccount().getWxAccount());
            model.fetchRenewalLoginQrCode(getSessionId(), this);
        } else if (model.isLoggedIn()) {
            showLoadingState(0, null);
            showLogout(model.getWeCarAccount().getWxAccount());
            return;
        } else {
            showLoginLoading();
            model.fetchLoginQrCode(getSessionId(), extras, this);
        }
        openLoginDialog(source);
    }

    @Override
    public void setSupportDrivingLock(boolean supportDrivingLock) {
        this.supportDrivingLock = supportDrivingLock;
        if(supportDrivingLock) {
            onDrivingControlStatusChange(DrivingControlHelper.getInstance().getPalDrivingControlStatus());
            DrivingControlHelper.getInstance().registerPalDrivingControlStatusChangeListener(this);
        } else {
            DrivingControlHelper.getInstance().unregisterPalDrivingControlStatusChangeListener(this);
        }
    }

    private String getSessionId() {
        return sessionId;
    }

    @Override
    public void retryLoadLoginQrCode() {
        // ClickUtils.isSingleClick throttles repeated taps; a manual refresh also sets refreshing
        // to false, so its result is tracked again.
        if(ClickUtils.isSingleClick()) {
            refreshLoginQrCode(false);
        }else{
            Log.e(TAG, "retryLoadLoginQrCode is Fast !");
        }
    }

    /**
     * 重试获取重新登陆二维码
     */
    @Override
    public void retryLoadRenewalQrCode() {
        // Unlike the login retry this is not throttled; the result arrives in onSuccess or
        // onError.
        showRenewalLoading();
        model.fetchRenewalLoginQrCode(getSessionId(), this);
    }

    @Override
    public void logout() {
        // The result arrives in onLogoutSuccess or onLogoutFail, which show a toast and dismiss
        // the dialog.
        if(ClickUtils.isSingleClick()) {
            showLoadingState(2, null);
            model.logout2(getSessionId(), this);
        }else{
            Log.e(TAG, "Click Logout is Fast !");
        }
    }

    @Override
    public void switchAccount() {
        // switchingAccount and switchStartTime are set before the logout so that the next QR
        // display reports a change result with its cost. The success callback below only logs and
        // does not dismiss the dialog as onLogoutSuccess does, while a failure goes to the shared
        // onLogoutFail.
        if(ClickUtils.isSingleClick()) {
            switchingAccount = true;
            reportReloginChange();
            switchStartTime = System.currentTimeMillis();
            proxyView.showLoading(0, null);
            model.logout2(getSessionId(), new AccountContract.AccountModel.LogoutListener() {
                @Override
                public void onLogoutSuccess() {
                    Log.e(TAG, "onLogoutSuccess");
                }

                @Override
                @SuppressLint("StringFormatInvalid")
                public void onLogoutFail(String msg) {
                    Log.e(TAG, "onLogoutFail msg=" + msg);
                    AccountPresenter.this.onLogoutFail(msg);
                }
            });
        }else{
            Log.e(TAG, "Click switchAccount is Fast !");
        }
    }

    /**
     * 切换logout二维码
     */
    private void reportReloginChange() {
        model.trackEvent("caruser_relogin_change", null);
    }

    /**
     * 弹窗关闭，加入埋点
     **/
    private void reportDialogClose() {
        // Only these four types send a close event; any other dialogType sends nothing.
        if (dialogType == DialogType.login) {
            model.trackEvent("caruser_login_close", null);
        } else if (dialogType == DialogType.qrscan) {
            model.trackEvent("caruser_login_scanclose", null);
        } else if (dialogType == DialogType.relogin) {
            model.trackEvent("caruser_relogin_close", null);
        } else if (dialogType == DialogType.logout) {
            model.trackEvent("caruser_logout_close", null);
        }
    }

    @Override
    public void onSuccess(String url) {
        try {
            AccountContract.IView currentView = proxyView;
            if (currentView == null) {
                Log.e(TAG, "#onFetchRenewalLoginQrCodeSuccess mProxyView==null");
                return;
            }
            Bitmap bitmap = Glide.with(currentView.getContext())
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new CirclePaddingCrop(Color.WHITE, 0.1f))
                    .timeout(3000)
                    .submit().get();
            if (bitmap != null) {
                dialogType = DialogType.relogin;
                WeCarAccount weCarAccount = model.getWeCarAccount();
                // The renewal view needs an account name, so a missing account shows a failure
                // with its own message even though the bitmap loaded.
                if (weCarAccount != null && weCarAccount.getWxAccount() != null) {
                    showRenewalLogin(getDisplayName(weCarAccount.getWxAccount()), bitmap);
                    return;
                }
                Log.e(TAG, "onFetchRenewalLoginQrCodeSuccess error weCarAccount=" + weCarAccount);
                showRenewalQrCode("\u5fae\u4fe1\u8d26\u53f7\u4e3a\u7a7a");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showRenewalQrCode("\u5fae\u4fe1\u56fe\u7247\u5408\u6210\u5931\u8d25");
    }

    /**
     * Uses the nickname, then the phone if the nickname is empty, then the account_name_fail
     * string if both are empty; for example, an empty nickname with a non-empty phone gives the
     * phone.
     */
    private String getDisplayName(TxAccount account) {
        String appName;
        String subTitle = ContextHolder.getContext().getString(R.string.account_name_fail);
        if (TextUtils.isEmpty(account.getNickName())) {
            appName = account.getPhone();
        } else {
            appName = account.getNickName();
        }
        if (!TextUtils.isEmpty(appName)) {
            subTitle = appName;
        }
        return subTitle;
    }

    @Override
    public void onError(String msg) {
        showRenewalQrCode(msg);
    }

    /**
     * Cancels any pending refresh first, so only one expiry timer is ever queued for the code on
     * screen.
     */
    private void showLoginCode(final CodeInfo codeInfo) {
        removeCallbacks(refreshTask);
        // liveTime is in seconds and multiplying by 1000L keeps the math in long. For example, 120
        // gives 120000 ms, 0 or less gives 30000 ms, and 7200 gives 7200000 ms, which is cut down
        // to 1800000 ms.
        long timeout = codeInfo.getLiveTime() * 1000L;
        if (timeout <= 0) {
            //默认30s
            timeout = 30 * 1000;
        }
        if (timeout > 30 * 60 * 1000) {
            timeout = 30 * 60 * 1000;
        }
        postToWorker(refreshTask, timeout);

        // A non-empty url takes priority over a ticket; both branches run on the worker thread
        // because the bitmap loads below block.
        if (!TextUtils.isEmpty(codeInfo.getUrl())) {
            postToWorker(new Runnable() {
                @Override
                public void run() {
                    dialogType = DialogType.login;
                    createRenewalQrCode(codeInfo);
                }
            }, 0);
        } else if (!TextUtils.isEmpty(codeInfo.getTicket())) {
            postToWorker(new Runnable() {
                @Override
                public void run() {
                    // Reposts itself every 300 ms until the view reports a positive size, since
                    // encoding a QR at size 0 is not possible.
                    qrCodeSize = proxyView.getQrCodeSize();
                    if (qrCodeSize <= 0) {
                        postToWorker(this, 300);
                        return;
                    }
                    dialogType = DialogType.login;
                    createQrCode(codeInfo);
                }
            }, 0);
        } else {
            // With neither url nor ticket only the failure view is shown, but the refresh task
            // posted above still fires after the timeout.
            Log.e(TAG, "createQrCode error " + codeInfo + " is Not Support !!!");
            showQrCodeFailure("");
        }
    }

    /**
     * For code type 1 the ticket is encoded locally into a square QR of qrCodeSize; for any other
     * type the ticket is treated as an image address and loaded through Glide with a 10 s timeout.
     * The isRawUrl flag passed on is true only for type 1.
     */
    private void createQrCode(CodeInfo codeInfo) {
        try {
            Bitmap bitmap;
            if (codeInfo.getCodeType() == 1) {
                bitmap = QrCodeUtils.generateQrCode(codeInfo.getTicket(),
                        qrCodeSize, qrCodeSize, null, false);
            } else {
                bitmap = Glide.with(ContextHolder.getContext())
                        .asBitmap()
                        .transform(new CirclePaddingCrop(Color.WHITE,0.1f))
                        .load(codeInfo.getTicket())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .timeout(10000)
                        .submit().get();
            }
            if (bitmap != null) {
                showLoginQrCode(bitmap, (codeInfo.getCodeType() == 1));
                return;
            } else {
                Log.e(TAG, "createQrCode error bitmap is null !");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showQrCodeFailure("");
    }

    /**
     * Renders a login code from its url field: type 1 loads the image unchanged, other types apply
     * CirclePaddingCrop. A null result or an exception ends in the failure view.
     */
    private void createRenewalQrCode(final CodeInfo codeInfo) {
        try {
            Bitmap bitmap;
            if (codeInfo.getCodeType() == 1) {
                bitmap = Glide.with(ContextHolder.getContext())
                        .asBitmap()
                        .load(codeInfo.getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .timeout(10000)
                        .submit().get();
            } else {
                bitmap = Glide.with(ContextHolder.getContext())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new CirclePaddingCrop(Color.WHITE,0.1f))
                        .load(codeInfo.getUrl())
                        .timeout(10000)
                        .submit().get();
            }
            if (bitmap != null) {
                showLoginQrCode(bitmap, (codeInfo.getCodeType() == 1));
                return;
            } else {
                Log.e(TAG, "createQrCode error bitmap is null !");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showQrCodeFailure("");
    }

    /**
     * Errors from the remote service are logged and swallowed, so destroy always goes on to the
     * remaining cleanup.
     */
    private void dismissAccountService() {
        Log.d(TAG, "accountServiceDismiss " + accountService);
        if (accountService != null) {
            try {
                accountService.disMissDialog();
            } catch (Exception e) {
                Log.e(TAG, "openLoginDialog e:" + e.getMessage());
            }
        }
    }

    /**
     * Sends {"triggerSource": source} as a JSON string to the account service; it is skipped when
     * no service was given to init.
     */
    private void openLoginDialog(String triggerSource) {
        Log.d(TAG, "openLoginDialog " + triggerSource);
        if (accountService != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("triggerSource", triggerSource);
                accountService.openLoginDialog(jsonObject.toString());
            } catch (Exception e) {
                Log.d(TAG, "openLoginDialog e:" + e.getMessage());
            }
        }
    }

    /**
     * Registered in init and unregistered in destroy; its UI work is posted to the UI thread
     * because the callbacks do not run view code directly.
     */
    private AccountClientEventAdapterListener accountEventListener = new AccountClientEventAdapterListener() {
        //展示扫码成功界面
        @Override
        public void onScanQrCode() {
            // dialogType changes before the UI post, so a close right after a scan is tracked as a
            // scan close.
            dialogType = DialogType.qrscan;
            postToUi(new Runnable() {

                @Override
                public void run() {
                    proxyView.showPhoneScanSuccess();
                }
            }, 0);
            //扫描二维码成功,删除掉当前二维码刷新的Runnable
            removeCallbacks(refreshTask);
            reportLoginScan("success");
        }

        //通知用户登录成功
        @Override
        public void onWXAccountBind(TxAccount account) {
            postToUi(new Runnable() {
                @Override
                public void run() {
                    showToast(ContextHolder.getContext().getString(R.string.account_login_success));
                    proxyView.dismissDialog();
                }
            }, 0);
            reportLoginResult("success");
        }

        //通知用户登录失败
        @Override
        public void onWXAccountBindError() {
            postToUi(new Runnable() {
                @Override
                public void run() {
                    showToast(ContextHolder.getContext().getString(R.string.account_login_fail));
                    proxyView.dismissDialog();
                }
            }, 0);
            reportLoginResult("fail");
        }

        // 通用通知用户账号登出
        @Override
        public void onWXAccountUnbind(TxAccount account) {
            // Shows a loading state and asks for a fresh login code, which comes back to this
            // presenter's onLoginSuccess or onFail.
            showLoadingState(2, null);
            model.fetchLoginQrCode(getSessionId(), extras, AccountPresenter.this);
        }

        @Override
        public void onWXRenewalSuccess() {
            postToUi(new Runnable() {
                @Override
                public void run() {
                    showToast(ContextHolder.getContext().getString(R.string.account_renewal_success));
                    proxyView.dismissDialog();
                }
            }, 0);
            reportReloginResult("success");
        }
    };

    @Override
    public void onLoginSuccess(LoginUser loginUser) {
        retryCount = 0;
        if (loginUser != null) {
            if (loginUser.getLoginStatus().hasLoginUser()) {
                TxAccount txAccount = loginUser.toTxAccount(ContextHolder.getContext().getPackageName());
                // 用户登录成功
                if (txAccount != null) {
                    showLogout(txAccount);
                    return;
                }
            } else {
                CodeInfo codeInfo = loginUser.getCodeInfo();
                if (codeInfo != null) {
                    showLoginCode(codeInfo);
                    return;
                }
            }
        }
        Log.e(TAG, "" + GsonUtils.toJson(loginUser));
        showQrCodeFailure("");
    }

    @Override
    public void onFail(final String msg) {
        // First and second failures retry after 2000 ms; the third, and any later one, shows the
        // failure view. So at most two automatic retries happen between successes.
        retryCount++;
        if (retryCount >= 3) {
            showQrCodeFailure(msg);
        } else {
            postToWorker(new Runnable() {
                @Override
                public void run() {
                    model.fetchLoginQrCode(sessionId, extras, AccountPresenter.this);
                }
            }, 2000);
        }
    }

    @Override
    public void onSessionExpired(final String msg) {
        showQrCodeFailure(msg);
    }

    @Override
    public void onLoginError(final String errorMsg) {
        postToUi(new Runnable() {
            @Override
            public void run() {
                showToast(errorMsg);
                proxyView.showRetryLoginQrCode();
            }
        }, 0);
    }

    //刷新登录二维码
    private void refreshLoginQrCode(boolean isAuto) {
        // Recording isAuto here keeps automatic refreshes out of the show tracking in
        // showLoginQrCode, while a manual retry sets it back to false.
        refreshing = isAuto;
        reportRefresh(isAuto);
        showLoginLoading();
        model.fetchLoginQrCode(getSessionId(), extras, this);
    }

    /**
     * 登录二维码获取失败
     */
    private void showQrCodeFailure(final String errorMsg) {
        postToUi(new Runnable() {
            @Override
            public void run() {
                showToast(errorMsg);
                proxyView.showRetryLoginQrCode();
            }
        }, 0);
        // The tracked status is "fail:" plus the message, so an empty message is tracked as just
        // "fail:".
        reportLoginShow("fail:" + errorMsg);
    }

    /**
     * 重新登录二维码生成失败
     */
    private void showRenewalQrCode(final String errorMsg) {
        postToUi(new Runnable() {
            @Override
            public void run() {
                String subTitle = ContextHolder.getContext().getString(R.string.account_login_qrcore);

                if (model.getWeCarAccount() != null) {
                    TxAccount account = model.getWeCarAccount().getWxAccount();
                    if (account != null) {
                        String appName;
                        if (TextUtils.isEmpty(account.getNickName())) {
                            appName = account.getPhone();
                        } else {
                            appName = account.getNickName();
                        }
                        if (!TextUtils.isEmpty(appName)) {
                            subTitle = appName;
                        }
                    }
                }

                proxyView.showRetryRenewalLoginQrCode(subTitle);
            }
        }, 0);
        reportReloginShow(errorMsg);
    }

    @Override
    public void onLogoutSuccess() {
        postToUi(new Runnable() {
            @Override
            public void run() {
                showToast(ContextHolder.getContext().getString(R.string.account_logout_success));
                proxyView.dismissDialog();
            }
        }, 0);
        reportLogoutClick("success");
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onLogoutFail(final String message) {
        Log.e(TAG, "onLogoutFail msg=" + message);
        postToUi(new Runnable() {
            @Override
            public void run() {
                showToast(ContextHolder.getContext().getString(R.string.account_logout_fail));
                proxyView.dismissDialog();
            }
        }, 0);
        reportLogoutClick(message);
    }

    /**
     * Clears each non-null target through Glide only while the proxy is an Activity that is
     * neither destroyed nor finishing; any exception is printed and ignored.
     */
    private void releaseTargets(CustomTarget<Bitmap>... cBitmap) {
        try {
            if (cBitmap != null && proxyView != null) {
                for (int i = 0; i < cBitmap.length; i++) {
                    if (cBitmap[i] != null && proxyView instanceof Activity) {
                        Activity activity = (Activity) proxyView;
                        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                            Glide.with(proxyView.getContext()).clear(cBitmap[i]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoginLoading() {
        showLoadingState(1, null);
    }

    private void showRenewalLoading() {
        showLoadingState(3, null);
    }

    /**
     * If the view throws, the same runnable is posted again after 300 ms and keeps retrying until
     * the call succeeds; bitmap is null when the avatar failed to load.
     */
    private void showLogoutAvatar(final String subTitle, final Bitmap bitmap) {
        postToUi(new Runnable() {
            @Override
            public void run() {
                try{
                    proxyView.showLogout(subTitle, bitmap);
                }catch (Exception e) {
                    e.printStackTrace();
                    postToUi(this, 300);
                }
            }
        }, 0);
    }

    /**
     * Shown with the same 300 ms retry as the logout avatar; the success event is tracked when the
     * post is made, not after the view actually shows it.
     */
    private void showRenewalLogin(final String subTitle, final Bitmap bitmap) {
        postToUi(new Runnable() {
            @Override
            public void run() {
                try {
                    proxyView.showRenewalLogin(subTitle, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    postToUi(this, 300);
                }
            }
        }, 0);
        reportReloginShow("success");
    }

    /**
     * The loading type and the extra, either an account or null, are handed to the view unchanged.
     */
    private void showLoadingState(final int loadingType, final Object extra) {
        postToUi(new Runnable() {
            @Override
            public void run() {
                proxyView.showLoading(loadingType, extra);
            }
        }, 0);
    }

    /**
     * Display retries every 300 ms while the view throws. Tracking is skipped for automatic
     * refreshes; otherwise a switch in progress reports a change result and a normal load reports
     * a login show.
     */
    private void showLoginQrCode(final Bitmap bitmap, final boolean isRawUrl) {
        postToUi(new Runnable() {
            @Override
            public void run() {
                try {
                    proxyView.showLoginQrCode(bitmap, isRawUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    postToUi(this, 300);
                }
            }
        }, 0);
        if (!refreshing) {
            if (switchingAccount) {
                reportChangeResult("success");
            } else {
                reportLoginShow("success");
            }
        }
    }

    /**
     * Kept as one shared instance so removeCallbacks can cancel it; showLoginCode posts it, and a
     * scan or a newer code cancels it.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshLoginQrCode(true);
        }
    };

    @Override
    public void onDrivingControlStatusChange(final int status) {
        postToUi(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onDrivingControlStatusChange=" + status);
                if (proxyView != null) {
                    if (status == 0) {
                        proxyView.hideDrivingLock();
                    } else {
                        proxyView.showDrivingLock();
                    }
                }
            }
        }, 0);
    }

    private void removeCallbacks(Runnable runnable) {
        DialogUiHelper.removeCallbacks(runnable);
    }

    // 在工作线程上执行，用于耗时的二维码加载
    private void postToWorker(Runnable runnable, long delayMillis) {
        DialogUiHelper.postToWorker(runnable, delayMillis);
    }

    private void postToUi(Runnable runnable, long delayMillis) {
        DialogUiHelper.postToUi(runnable, delayMillis);
    }

    /**
     * The model gets the first chance to show the toast; the view shows it only when the model
     * returns false.
     */
    private void showToast(String msg) {
        boolean isToast = model.showToast(msg);
        if (!isToast) {
            proxyView.showToast(msg);
        }
    }

    /**
     * Tracks the show and sets dialogType before the avatar load starts, so both hold even if
     * loading fails. On success, on load failure, or if the request itself throws, the name is
     * shown, with a null bitmap in the last two cases.
     */
    private void showLogout(final TxAccount account) {
        if (proxyView == null) {
            Log.e(TAG, "#showLogout mProxyView==null");
            return;
        }
        reportLogoutShow();
        dialogType = DialogType.logout;
        try {
            // into() returns the target passed to it, which is kept so it can be released later;
            // the circle crop and 3000 ms timeout apply only to the avatar.
            avatarTarget = (CustomTarget<Bitmap>) Glide.with(proxyView.getContext())
                    .asBitmap()
                    .transform(new CircleCrop())
                    .load(account.getAvatarUrl())
                    .timeout(3000)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Log.d(TAG, "#showLogout onResourceReady " + Thread.currentThread().getName());
                            showLogoutAvatar(getDisplayName(account), resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            Log.d(TAG, "#showLogout onLoadCleared");
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            Log.d(TAG, "#showLogout onLoadFailed");
                            // Calls the parent handler first, then shows the display name without
                            // an avatar.
                            super.onLoadFailed(errorDrawable);
                            showLogoutAvatar(getDisplayName(account), null);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            showLogoutAvatar(getDisplayName(account), null);
        }
    }

    /**
     * Tracks only the source; unlike the QR show events it sends no cost_time.
     */
    private void reportLogoutShow() {
        Map<String, String> reportMap = new HashMap<String, String>();
        reportMap.put("source", source);
        model.trackEvent("caruser_logout_show", reportMap);
    }

}
