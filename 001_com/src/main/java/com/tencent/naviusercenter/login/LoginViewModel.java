/*
 * Drives two login flows and exposes their progress as LiveData of Resource values. The mobile QR
 * flow runs requestQrCode and then pollLoginState, posting to qrCodeResult and arming an expiry
 * task that only the newest code may fire. The WeChat flow runs requestQrTicket, the ticket
 * handler, authWithWeChatTicket and, once authorized, loginWithAuthCode; it posts QR stages to
 * qrCodeState and the final login to loginResult. A successful login in either flow initializes
 * assets from the returned message, merges and syncs assets in the background, and reports a
 * login_success event on the UI thread. authInProgress is set by callers and cleared when WeChat
 * auth finishes, and it decides whether onCleared detaches OAuth.
 */
package com.tencent.naviusercenter.login;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.LoginEventReportUtils;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.repository.bean.TicktResponse;
import com.tencent.naviusercenter.repository.bean.WXQrCode;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.obveVio.bean.BaseObveVioRsp;
import com.tencent.tsdm.usercenter.callback.QRCodeCallback;
import com.tencent.tsdm.usercenter.loginconstansts.QRCodeRsp;
import com.tencent.tsdm.usercenter.loginconstansts.UserAuth;
import com.tencent.tsdm.usercenter.loginconstansts.UserLoginReq;
import com.tencent.tsdm.usercenter.userassets.UserCommon;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import login.LoginResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import userassets.UserAssetsRepository;
import userassets.UserLoginRepository;

public class LoginViewModel extends BaseViewModel {

    public UserLoginRepository loginRepo;
    public UserAssetsRepository userAssetsManager;
    private static final String TAG = "LoginViewModel";

    public MutableLiveData<Resource<WXQrCode>> qrCodeState = new MutableLiveData<Resource<WXQrCode>>();
    public MutableLiveData<Resource<LoginResult>> loginResult = new MutableLiveData<>();
    public MutableLiveData<Resource<LoginResult>> qrCodeResult = new MutableLiveData<>();

    // 是否正在微信授权的登录过程中
    public boolean authInProgress = false;

    // 当前二维码的过期任务，只有最新的任务才会生效
    private volatile Runnable qrExpireTask;

    /**
     * Uses setValue, so LiveData requires this to run on the main thread. loginResult gets no
     * initial value, so its observers receive nothing until a login attempt posts one.
     */
    public LoginViewModel() {
        TLog.d(TAG, "new LoginViewModel");
        loginRepo = UserLoginRepository.getInstance();
        userAssetsManager = UserAssetsRepository.getInstance();
        qrCodeState.setValue(Resource.loading());
        qrCodeResult.setValue(Resource.loading());
    }

    public MutableLiveData<Resource<LoginResult>> getQrCodeResult() {
        return qrCodeResult;
    }

    public LiveData<Resource<LoginResult>> getLoginResult() {
        return loginResult;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // 不在微信授权过程中时才断开授权连接
        if (!authInProgress ) {
            // onAuthFinish sets authInProgress back to false on every outcome, so a model cleared
            // after auth finishes still detaches here.
            loginRepo.detachOAuth();
        }
    }

    public LiveData<Resource<WXQrCode>> getQrCodeState() {
        return qrCodeState;
    }

    /**
     * 微信登录,用内部的code
     *
     * @param code 内部授权获取到的code
     */
    public final void loginWithAuthCode(String code) {
        TLog.d(TAG, "login");
        UserLoginReq userLoginReq = new UserLoginReq();
        userLoginReq.loginType = 1;
        userLoginReq.authCode = code;
        userLoginReq.userAuth = new UserAuth();
        // On result 0 the message string is handed to initAssets and wrapped in the success value.
        // Any non-zero result is reported as error code 1 with the same message, so observers
        // never see the original code. The report passes the page through transformFromPage, while
        // the QR path passes fromPage unchanged.
        loginRepo.login(userLoginReq, new LoginCallback() {

            @Override
            public void onLoginResult(int result, String msg) {
                if (result == 0) {
                    userAssetsManager.initAssets(msg, 1);
                    mergeUserAssets();
                    loginResult.postValue(Resource.success(new LoginResult(0, msg)));
                    reportLoginEventOnUiThread("0", LoginEventReportUtils.transformFromPage(LoginFragment.fromPage));
                } else {
                    loginResult.postValue(Resource.error(new ScoutError(1, msg)));
                }
            }
        });
    }

    /**
     * subscribe has no error consumer, so an exception thrown by mergeUserAssetsBody goes to
     * RxJava's global error handler instead of to this class.
     */
    @SuppressLint("CheckResult")
    public void mergeUserAssets() {
        // This runs the merge on the io scheduler and logs on the main thread. The subscription
        // is not added to disposables, so it outlives onCleared.
        Observable.<Integer>create(emitter -> mergeUserAssetsBody(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> logMergeAssetsDone(result));
    }

    /**
     * Merges assets for the partner service's wecarId with userType 0, then syncs all assets, in
     * that order. The single emitted 1 only triggers the completion log.
     */
    private void mergeUserAssetsBody(ObservableEmitter<Integer> emitter) throws Exception {
        UserCommon userCommon = new UserCommon();
        userCommon.userType = 0;
        String wecarId = ServiceManager.getInstance().getPartnerService().getUserInfo()
                .getWecarId();
        userCommon.userId = wecarId;
        userAssetsManager.mergeUserAssets2(userCommon);
        userAssetsManager.syncAllAssets();
        emitter.onNext(1);
    }

    /**
     * The result is ignored. It is static and declares Exception so it fits the Consumer lambda
     * used in mergeUserAssets.
     */
    public static void logMergeAssetsDone(Object result) throws Exception {
        TLog.e(TAG, "mergeAssets 完成");
    }

    public final void reportLoginEventOnUiThread(String type, String from) {
        ThreadUtils.runOnUiThread(() -> reportLoginEvent(type, from));
    }

    /**
     * Sends the login_success event with a map holding exactly the keys type and from. Callers
     * pass type "0" for auth-code login and "1" for mobile QR login.
     */
    public static void reportLoginEvent(String type, String from) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("from", from);
        ServiceManager.getInstance().getPartnerService().onEventReport(false, "login_success"
                , params);
    }

    public void requestQrCode() {
        // Uses setValue, so requestQrCode must be called on the main thread. Clearing qrExpireTask
        // makes any expiry task still pending from an earlier code do nothing when it runs.
        qrCodeResult.setValue(Resource.loading());
        qrExpireTask = null;
        loginRepo.requestMobileQRCode(new QRCodeCallback() {
            @Override
            public void OnQRCodeResult(ReturnMessage returnMessage, final QRCodeRsp qrCodeRsp) {
                TLog.d(TAG, "OnQRCodeResult =" + returnMessage.errorCode + " " + returnMessage.message + " " + qrCodeRsp);
                // Both the transport errorCode and the response errCode must be 0; failing either
                // one posts the generic error below.
                if (returnMessage.errorCode == 0 && qrCodeRsp.errCode == 0) {
                    // 获取到新二维码时检查是否存在注销申请
                    loginRepo.checkIfLogoutReqExist();
                    // The multiplication is done in long so large values cannot overflow int; for
                    // example, expireSeconds of 120 gives a delay of 120000 ms.
                    long codeValidTime = qrCodeRsp.expireSeconds * 1000L;
                    // Only the latest expiry task posts an expired error. It is dropped when
                    // login succeeds or a new requestQrCode starts.
                    Runnable expireTask = new Runnable() {
                        @Override
                        public void run() {
                            // Identity check: if request A arms task A and request B then replaces
                            // it with task B, task A runs later, sees B and posts nothing.
                            if (qrExpireTask == this) {
                                qrCodeResult.postValue(Resource.error(new ScoutError(2, "二维码已过期")));
                            }
                        }
                    };
                    qrExpireTask = expireTask;
                    ThreadPool.runHighTaskDelay(expireTask, codeValidTime);

                    // Code 0 here carries the QR data, while pollLoginState posts code 1 on login,
                    // so qrCodeResult observers tell the two successes apart by this code. Polling
                    // starts only after the code is shown.
                    qrCodeResult.postValue(Resource.success(new LoginResult(0, qrCodeRsp.data)));
                    pollLoginState();
                } else {
                    qrCodeResult.postValue(Resource.error(new ScoutError(1, ContextHolder.getContext().getString(R.string.get_qr_code_err_tips))));
                }
            }
        });
    }

    /**
     * Makes one fetchScanBind call. ret 0 is a bound login, 1 and 2 get fixed messages, and any
     * other value shows the server message. On success the expiry task is cleared so the code
     * cannot be reported as expired after login.
     */
    public void pollLoginState() {
        TLog.d(TAG, "scanLoginState");
        loginRepo.fetchScanBind(new LoginCallback() {
            @Override
            public void onLoginResult(int ret, String msg) {
                TLog.d(TAG, "onLoginResult code=" + ret + " msg=" + msg);
                if (ret == 0) {
                    userAssetsManager.initAssets(msg, 1);
                    mergeUserAssets();
                    qrExpireTask = null;
                    qrCodeResult.postValue(Resource.success(new LoginResult(1, "")));
                    reportLoginEventOnUiThread("1", LoginFragment.fromPage);
                } else if (ret == 1) {
                    qrCodeResult.postValue(Resource.error(new ScoutError(ret, ContextHolder.getContext().getString(R.string.get_qr_code_err_tips))));
                } else if (ret == 2) {
                    qrCodeResult.postValue(Resource.error(new ScoutError(ret, "二维码已过期")));
                } else {
                    qrCodeResult.postValue(Resource.error(new ScoutError(ret, msg)));
                }

            }
        });
    }

    /**
     * The subscription is added to the inherited disposables, unlike the merge in mergeUserAssets.
     */
    public void requestQrTicket() {
        qrCodeState.setValue(Resource.loading());
        // Subscribing and observing both run on Schedulers.io(), so the handlers run off the main
        // thread and must use postValue.
        Disposable disposable = loginRepo.getTicket().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe((item) -> handleQrTicketResponse(item), (throwable) -> handleQrTicketError(throwable));

        disposables.add(disposable);
    }

    /**
     * A non-zero code and a null payload both post the same network message with code -1. Network
     * availability is only logged, to help tell server errors from offline failures.
     */
    private void handleQrTicketResponse(BaseObveVioRsp item) throws Exception {
        if (item.getCode() == 0 && item.getData() != null) {
            authWithWeChatTicket(((TicktResponse) item.getData()).getTicket());
        } else {
            TLog.e(TAG, "requestQR" + "Code err == " + item.getCode() + " " + item.getMessage() + " networkState:" + ServiceManager.getInstance().getAdapterService().isNetworkAvailable());
            qrCodeState.postValue(Resource.error(new ScoutError(-1, "当前网络不可用，请稍后再试")));
        }
    }

    private void handleQrTicketError(Throwable throwable) throws Exception {
        TLog.e(TAG, "requestQR" + "Code throwable: " + throwable.getMessage());
        qrCodeState.postValue(Resource.error(new ScoutError(-1, "当前网络不可用，请稍后再试")));
    }

    /**
     * qrCodeState stages are 0 for a new QR image in the bytes, 1 for scanned and 2 for
     * authorized. The final login outcome arrives separately on loginResult.
     */
    public final void authWithWeChatTicket(String ticket) {
        loginRepo.authWechat(ticket, new OAuthListener() {
            @Override
            public void onAuthFinish(OAuthErrCode oAuthErrCode, String authCode) {
                TLog.d(TAG, "onAuthFinish code=" + oAuthErrCode.getCode());
                if (oAuthErrCode.getCode() == 0) {
                    // The auth-code login starts before stage 2 is posted. Its result comes back
                    // asynchronously through loginRepo.login.
                    loginWithAuthCode(authCode);
                    qrCodeState.postValue(Resource.success(new WXQrCode(2, null)));
                } else if (OAuthErrCode.WechatAuth_Err_Timeout.getCode() == oAuthErrCode.getCode()) {
                    qrCodeState.postValue(Resource.error(new ScoutError(oAuthErrCode.getCode(), "二维码已过期")));
                } else if (OAuthErrCode.WechatAuth_Err_NetworkErr.getCode() == oAuthErrCode.getCode()) {
                    qrCodeState.postValue(Resource.error(new ScoutError(oAuthErrCode.getCode(), ContextHolder.getContext().getString(R.string.get_qr_code_err_tips))));
                } else {
                    qrCodeState.postValue(Resource
                            .error(new ScoutError(oAuthErrCode.getCode(), "授权失败，请稍候重试")));
                }
                authInProgress = false;
            }

            @Override
            public void onAuthGotQrcode(String s, byte[] bytes) {
                TLog.d(TAG, "onAuthGotQrcode");
                // 获取到新二维码时检查是否存在注销申请
                loginRepo.checkIfLogoutReqExist();
                qrCodeState.postValue(Resource.success(new WXQrCode(0, bytes)));
            }

            @Override
            public void onQrcodeScanned() {
                TLog.d(TAG, "onQrcodeScanned");
                qrCodeState.postValue(Resource.success(new WXQrCode(1, null)));
            }
        });
    }

    /**
     * Nothing in this class sets the flag to true; callers must do so before WeChat auth to keep
     * onCleared from detaching OAuth mid-flow.
     */
    public void setAuthInProgress(boolean inProgress) {
        authInProgress = inProgress;
    }

    /**
     * Shared by loginRepo.login and fetchScanBind. In both, a result of 0 means success and msg is
     * passed to initAssets.
     */
    public interface LoginCallback {
        void onLoginResult(int result, String msg);
    }
}
