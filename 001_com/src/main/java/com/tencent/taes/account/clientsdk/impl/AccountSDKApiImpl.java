/*
 * Adapts a remote account service, looked up through the framework, to IAccountSDKApi. Every
 * public method except the two delete-listener ones first runs ensureAccountApi. That lazily binds
 * the service and, on the first success, hooks in two internal callbacks that fan service events
 * out to the listener lists. QR-code and logout requests first check login state through
 * getWeCarAccount, then call the service asynchronously, turning its results and error codes into
 * fixed user-facing messages on the caller's listener. While the service is unbound, these
 * requests return without notifying anyone, getWeCarAccount returns null and removeWeCarAccount
 * returns false.
 */
package com.tencent.taes.account.clientsdk.impl;

import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.taes.account.clientsdk.api.IAccountSDKApi;
import com.tencent.taes.account.dialog.AccountClientEventAdapterListener;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.IDeleteAccountApi;
import com.tencent.taes.remote.api.account.IWqAccountApi;
import com.tencent.taes.remote.api.account.bean.BaseModel;
import com.tencent.taes.remote.api.account.bean.CodeInfo;
import com.tencent.taes.remote.api.account.bean.DeleteUserQrCodeResult;
import com.tencent.taes.remote.api.account.bean.LoginUser;
import com.tencent.taes.remote.api.account.bean.Model;
import com.tencent.taes.remote.api.account.bean.RefreshAccessCode;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.listener.IRefreshAccessCodeCallback;
import com.tencent.taes.remote.api.account.listener.ITAIUserInfo;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.task.TaskManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountSDKApiImpl implements IAccountSDKApi {
    private static final String TAG = "AccountSDKApiImpl";

    /**
     * Null until a framework lookup succeeds; it is assigned only in ensureAccountApi, and once
     * set the lookup is never repeated.
     */
    public IAccountApi accountApi;

    /**
     * Copy-on-write lists let the event callbacks iterate over a snapshot while other threads
     * register or unregister, without ConcurrentModificationException.
     */
    public List<IAccountListener> accountListeners = new CopyOnWriteArrayList<>();
    public List<IDeleteUserListener> deleteUserListeners = new CopyOnWriteArrayList<>();

    /**
     * Tries to bind at construction; if the lookup fails, each later call retries it.
     */
    public AccountSDKApiImpl() {
        ensureAccountApi();
        new Handler(TaskManager.getInstance().getLogicLooper());
    }

    /**
     * Registers the event receivers only in the branch that assigns accountApi, so each is
     * registered once per successful binding. A failed or unsuccessful lookup leaves the field
     * null for the next call to retry.
     */
    public final void ensureAccountApi() {
        if (accountApi == null) {
            APIResult apiResult = TAESFrameworkManager.getInstance().getApi("Account", IAccountApi.class, null);
            if (apiResult != null && apiResult.isSuccess()) {
                accountApi = (IAccountApi) apiResult.data;
                accountApi.registerAccountEventReceiverListener(accountEventListener);
                accountApi.registerDeleteUserQrCodeCallBack(deleteUserQrCodeCallBack);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this and deleteUserQrCodeCallBack are
     * already non-null when the constructor's ensureAccountApi registers them. Each event goes to
     * every IAccountListener in registration order.
     */
    public AccountClientEventAdapterListener accountEventListener = new AccountClientEventAdapterListener() {
        @Override
        public void onScanQrCode() {
            for (IAccountListener listener : accountListeners) {
                listener.onScanQrCode();
            }
        }

        @Override
        public void onWXAccountBind(TxAccount txAccount) {
            for (IAccountListener listener : accountListeners) {
                listener.onWXAccountBind(txAccount);
            }
        }

        // The public listener's unbind callback takes no argument, so txAccount is not passed on.
        @Override
        public void onWXAccountUnbind(TxAccount txAccount) {
            for (IAccountListener listener : accountListeners) {
                listener.onWXAccountUnbind();
            }
        }

        @Override
        public void onWXAccountUpdate(TxAccount left, TxAccount right) {
            for (IAccountListener listener : accountListeners) {
                listener.onWXAccountUpdate(left, right);
            }
        }

        @Override
        public void onWXRenewalSuccess() {
            for (IAccountListener listener : accountListeners) {
                listener.onWXRenewalSuccess();
            }
        }

    };

    /**
     * Logs each deletion event, then forwards it to every registered IDeleteUserListener.
     */
    public IDeleteAccountApi.DeleteUserQrCodeCallBack deleteUserQrCodeCallBack = new IDeleteAccountApi.DeleteUserQrCodeCallBack() {
        @Override
        public void onDeleteUserSuccess() {
            Log.d(TAG, "onDeleteUserSuccess");
            for (IDeleteUserListener listener : deleteUserListeners) {
                listener.onDeleteUserSuccess();
            }
        }

        @Override
        public void onScanSuccess() {
            Log.d(TAG, "onScanSuccess");
            for (IDeleteUserListener listener : deleteUserListeners) {
                listener.onScanSuccess();
            }
        }
    };

    /**
     * A login QR code is only offered when no WeChat account is bound; otherwise the listener gets
     * an "already logged in" failure and no remote call is made.
     */
    @Override
    public void fetchLoginAccountQrCode(IQrCodeListener localQrCodeListener) {
        ensureAccountApi();
        if (accountApi == null) {
            return;
        }
        WeCarAccount weCarAccount = getWeCarAccount();
        if (weCarAccount != null && weCarAccount.getWxAccount() != null) {
            if (localQrCodeListener != null) {
                localQrCodeListener.onFail("账号已登录");
            }
            return;
        }
        accountApi.getTaiAccountInfo(0, null, new ITAIUserInfo.Stub() {
            @Override
            public void onResult(String data) throws RemoteException {
                Log.d("AccountSDKApiImpl", "json=" + data);
                // With a null listener the remote request is still made, but its result is only
                // logged.
                if (localQrCodeListener == null) {
                    return;
                }
                // If the JSON parses and is OK with a non-empty URL, the URL and liveTime are
                // delivered. An OK result without a URL, or an unparseable result, gives the
                // no-network message. When the result is not OK, error code -1 gives the
                // no-network message and any other code, e.g. 5, gives the data-error message.
                LoginUser loginUser = GsonUtils.fromJson(data, LoginUser.class);
                if (loginUser != null) {
                    if (loginUser.isOk()) {
                        CodeInfo codeInfo = loginUser.getCodeInfo();
                        if (codeInfo != null && !TextUtils.isEmpty(codeInfo.getUrl())) {
                            localQrCodeListener.onQrCodeInfo(codeInfo.getUrl(), codeInfo.getLiveTime());
                        } else {
                            localQrCodeListener.onFail("无网络，请检查后重试");
                        }
                    } else {
                        if (loginUser.getErrorCode() == -1) {
                            localQrCodeListener.onFail("无网络，请检查后重试");
                        } else {
                            localQrCodeListener.onFail("数据异常，请联系车厂处理");
                        }
                    }
                } else {
                    localQrCodeListener.onFail("无网络，请检查后重试");
                }
            }
        }, ContextHolder.getContext().getPackageName());
    }

    /**
     * Unlike the login code, a refresh code requires a bound WeChat account and fails early with
     * an "auth failed or not logged in" message otherwise.
     */
    @Override
    public void fetchRefreshAccessCode(IQrCodeListener qrCodeListener) {
        ensureAccountApi();
        if (accountApi == null) {
            return;
        }
        WeCarAccount weCarAccount = getWeCarAccount();
        if (weCarAccount == null || weCarAccount.getWxAccount() == null) {
            if (qrCodeListener != null) {
                qrCodeListener.onFail("鉴权失败或账号未登录");
            }
            return;
        }
        accountApi.refreshAccessCode(ContextHolder.getContext().getPackageName(), new IRefreshAccessCodeCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                Log.e(TAG, "fetchRefreshAccessCode errorCode: " + errorCode + " msg: " + msg);
                if (qrCodeListener != null) {
                    if (errorCode == -1) {
                        qrCodeListener.onFail("无网络，请检查后重试");
                    } else {
                        qrCodeListener.onFail("数据异常，请联系车厂处理");
                    }
                }
            }

            @Override
            public void onSuccess(RefreshAccessCode refreshAccessCode) {
                if (qrCodeListener == null) return;
                if (refreshAccessCode != null && !TextUtils.isEmpty(refreshAccessCode.getCodeUrl())) {
                    // The refresh result supplies no lifetime here, so Long.MAX_VALUE is reported
                    // as the live time.
                    qrCodeListener.onQrCodeInfo(refreshAccessCode.getCodeUrl(), Long.MAX_VALUE);
                } else {
                    qrCodeListener.onFail("无网络，请检查后重试");
                }
            }
        });
    }

    /**
     * Has the same logged-in precondition as the refresh path. This listener only receives the
     * code; scan and deletion outcomes arrive later through deleteUserQrCodeCallBack to the
     * registered delete listeners.
     */
    @Override
    public void fetchDeleteUserQrCode(IQrCodeListener qrCodeListener) {
        ensureAccountApi();
        if (accountApi == null) {
            Log.e(TAG, "mAccountApi null");
            return;
        }
        WeCarAccount weCarAccount = getWeCarAccount();
        if (weCarAccount == null || weCarAccount.getWxAccount() == null) {
            if (qrCodeListener != null) {
                qrCodeListener.onFail("鉴权失败或账号未登录");
            }
            return;
        }

        accountApi.getDeleteAccountQrCode(new IWqAccountApi.CallBack<DeleteUserQrCodeResult>() {
            @Override
            public void onSuccess(DeleteUserQrCodeResult deleteUserQrCodeResult) {
                // A null or URL-less result is reported as a network failure, matching the other
                // QR-code paths.
                if (qrCodeListener == null) return;

                if (deleteUserQrCodeResult != null && !TextUtils.isEmpty(deleteUserQrCodeResult.getCodeUrl())) {
                    qrCodeListener.onQrCodeInfo(deleteUserQrCodeResult.getCodeUrl(), deleteUserQrCodeResult.getExpireTime());
                } else {
                    qrCodeListener.onFail("无网络，请检查后重试");
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.e(TAG, "fetchDeleteUserQrCode errorCode: " + errorCode + " msg: " + msg);
                if (qrCodeListener == null) return;

                // Error code -1 means no network; every other code is reported as a data error.
                if (errorCode == -1) {
                    qrCodeListener.onFail("无网络，请检查后重试");
                } else {
                    qrCodeListener.onFail("数据异常，请联系车厂处理");
                }
            }
        });
    }

    /**
     * Returns nothing and gives the caller no result of its own; it only forwards the call when
     * the service is bound.
     */
    @Override
    public void getLoginStatus() {
        ensureAccountApi();
        if (accountApi != null) {
            accountApi.getLoginStatus();
        }
    }

    /**
     * Returns false without contacting anything when the service cannot be bound; otherwise it
     * returns the service's answer.
     */
    @Override
    public boolean removeWeCarAccount() {
        ensureAccountApi();
        if (accountApi != null) {
            return accountApi.removeWeCarAccount();
        }
        return false;
    }

    /**
     * With no listener, the outcome is visible only in the log.
     */
    @Override
    public void logoutTaiAccount() {
        logoutTaiAccount(null);
    }

    /**
     * The remote logout needs the WeCar id and the WeChat user id, so a missing account fails
     * early with a "not logged in" message.
     */
    @Override
    public void logoutTaiAccount(ILogoutListener listener) {
        ensureAccountApi();
        if (accountApi == null) {
            return;
        }
        WeCarAccount weCarAccount = getWeCarAccount();
        if (weCarAccount == null || weCarAccount.getWxAccount() == null) {
            if (listener != null) {
                listener.onLogoutFail("账号未登录");
            }
            return;
        }

        accountApi.logoutTaiAccount(0, null, weCarAccount.getWeCarId(), weCarAccount.getWxAccount().getUserId(), new ITAIUserInfo.Stub() {
            @Override
            public void onResult(String data) throws RemoteException {
                Log.d(TAG, "tryLogout json=" + data);
                // An unparseable reply (null) or a non-OK model both give the same generic
                // failure; for null the log simply prints "null".
                Model result = GsonUtils.fromJson(data, BaseModel.class);
                if (result == null || !result.isOk()) {
                    Log.e(TAG, "logout error code=" + result);
                    if (listener != null) {
                        listener.onLogoutFail("退出登录失败：未知错误");
                    }
                } else {
                    if (listener != null) {
                        listener.onLogoutSuccess();
                    }
                }
            }
        }, ContextHolder.getContext().getPackageName());
    }

    /**
     * Each request method calls this to check login state; every call goes to the service, and
     * nothing is cached here.
     */
    @Override
    public WeCarAccount getWeCarAccount() {
        ensureAccountApi();
        if (accountApi != null) {
            return accountApi.getWeCarAccount();
        }
        return null;
    }

    /**
     * Duplicates are skipped through contains. The listener is added even if binding fails, and it
     * starts receiving events once a later call binds the service.
     */
    @Override
    public void registerAccountListener(IAccountListener listener) {
        ensureAccountApi();
        if (!accountListeners.contains(listener)) {
            accountListeners.add(listener);
        }
    }

    @Override
    public void unregisterAccountListener(IAccountListener listener) {
        ensureAccountApi();
        if (accountListeners.contains(listener)) {
            accountListeners.remove(listener);
        }
    }

    /**
     * Does not call ensureAccountApi, so deletion events only flow after some other method has
     * bound the service.
     */
    @Override
    public void registerDeleteUserListener(IDeleteUserListener deleteUserListener) {
        if (!deleteUserListeners.contains(deleteUserListener)) {
            deleteUserListeners.add(deleteUserListener);
        }
    }

    /**
     * Because registration rejects duplicates, at most one entry is removed.
     */
    @Override
    public void unregisterDeleteUserListener(IDeleteUserListener deleteUserListener) {
        if (deleteUserListeners.contains(deleteUserListener)) {
            deleteUserListeners.remove(deleteUserListener);
        }
    }
}
