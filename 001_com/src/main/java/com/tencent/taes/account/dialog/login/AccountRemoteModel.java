/*
 * Implements the account model on top of a remote account API that the TAES framework loads
 * asynchronously when this class is constructed. Login, renewal and logout requests go to that
 * API. Their callbacks turn JSON replies or result objects into calls on the contract's listeners,
 * with fixed user-facing messages. A login that fails on an expired session key is retried once
 * after the key is updated. Showing and dismissing a dialog are announced as local broadcasts.
 * Toasts and event tracking go to callbacks the API supplies, and tracking falls back to local
 * reporting.
 */
package com.tencent.taes.account.dialog.login;

import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.taes.account.dialog.AccountClientEventAdapterListener;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESLoadListener;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.BaseModel;
import com.tencent.taes.remote.api.account.bean.LoginUser;
import com.tencent.taes.remote.api.account.bean.RefreshAccessCode;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.listener.IEventTrackCallBack;
import com.tencent.taes.remote.api.account.listener.IRefreshAccessCodeCallback;
import com.tencent.taes.remote.api.account.listener.IShowToastCallBack;
import com.tencent.taes.remote.api.account.listener.ITAIUserInfo;
import com.tencent.taes.report.EventHelper;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.PackageUtils;

import java.util.Map;

/**
 * @see AccountContract.AccountModel 实现类
 */
public class AccountRemoteModel implements AccountContract.AccountModel {

    private static final String TAG = "AccountModel";
    /**
     * Stays null until the framework's load succeeds. Each method that calls the service checks it
     * first and falls back while it is null: it does nothing, returns null or false, or fires an
     * error callback.
     */
    private IAccountApi accountApi;

    public AccountRemoteModel() {
        toString();
        PackageUtils.getProcessName(ContextHolder.getContext());
        if (accountApi == null) {
            // The load is asynchronous, so the constructor can return before onSuccess assigns
            // accountApi, and calls made right after construction may still see null. On onFail
            // the field is never set; only a log line records the failure.
            TAESFrameworkManager.getInstance().loadApi("Account", IAccountApi.class, null, new TAESLoadListener<IAccountApi>() {
                @Override
                public void onFail(int error, String msg) {
                    Log.e(TAG, "Account" + "onFail msg" + msg);
                }

                @Override
                public void onSuccess(IAccountApi api) throws Exception {
                    accountApi = api;
                }
            });
        }
    }

    @Override
    public void unregisterEventListener(AccountClientEventAdapterListener eventListener) {
        if (accountApi != null) {
            accountApi.unregisterAccountEventReceiverListener(eventListener);
        }
    }

    @Override
    public WeCarAccount getWeCarAccount() {
        if (accountApi != null) {
            return accountApi.getWeCarAccount();
        }
        return null;
    }

    @Override
    public boolean showToast(String text) {
        // Returns true only when the service supplies a toast callback and the text was handed to
        // it; false tells the caller nothing was shown.
        if(accountApi != null) {
            IShowToastCallBack showToastCallBack = accountApi.getShowToastCallBack();
            if(showToastCallBack != null) {
                showToastCallBack.onShowToast(text);
                return true;
            }
        }
        return false;
    }

    @Override
    public void fetchLoginQrCode(String pkgName, Map<String, Object> externalFetchParams, LoginQrListener listener) {
        fetchLoginQrCodeInternal(pkgName, externalFetchParams, listener, true);
    }

    /**
     * firstFetchLoginQrCode limits session-key recovery to one retry: the public call passes true
     * and the retry passes false. Example: the first result has errorCode 5, so updateSessionKey
     * runs and the fetch is repeated with false. If that result is also 5, onSessionExpired fires
     * and no further request is made.
     */
    private void fetchLoginQrCodeInternal(String pkgName, Map<String, Object> externalFetchParams, LoginQrListener listener, boolean firstFetchLoginQrCode) {
        Log.d(TAG, "fetchLoginQrCode getTaiAccountInfo pkgName : " + pkgName + " firstFetchLoginQrCode: " + firstFetchLoginQrCode);

        if (accountApi != null) {
            accountApi.getTaiAccountInfo(0, externalFetchParams, new ITAIUserInfo.Stub() {
                @Override
                public void onResult(String json) throws RemoteException {
                    Log.d(TAG, "getTaiAccountInfo onResult : " + json);
                    // A null parse result skips every branch that reads fields and ends in the
                    // unknown-parse-error failure. isOk() is tested before any error code.
                    LoginUser user = GsonUtils.fromJson(json, LoginUser.class);
                    if (user != null && user.isOk()) {
                        listener.onLoginSuccess(user);
                    } else if (user != null && user.errorCode == 5) {
                        Log.e(TAG, "getTaiAccountInfo failed! user.errorCode = 5 ,please try again! firstfetchLoginQrCode: " + firstFetchLoginQrCode);
                        if (!firstFetchLoginQrCode) {
                            listener.onSessionExpired("Nonce和sKey过期了,再次请求依然过期.请和工作人员联系 ");
                        } else {
                            // The key and nonce come from the failed response itself, so the
                            // session is updated before the second request goes out.
                            accountApi.updateSessionKey(user.getKey(), user.getBNonce());
                            //会话密钥过期,更新后重试一次
                            fetchLoginQrCodeInternal(pkgName, externalFetchParams, listener, false);
                        }
                    } else {
                        if (user != null) {
                            // Branches are tested in order, and the first match picks the message.
                            // Example: errorCode -1 with bizCode 12 is outside 2–8, not in
                            // 11/13–17, not the 20/12 pair and not above 10000, so it gets the
                            // generic QR-code/account failure message.
                            if (user.errorCode == -1 && user.getBizCode() >= 2 && user.getBizCode() <= 8) {
                                listener.onFail("服务器或者网络问题,请稍后再试!");
                            } else if (user.errorCode == -2 || user.errorCode == -3) {
                                listener.onFail("获取接口失败,请稍后再试!");
                            } else if (user.errorCode == -1 && (user.getBizCode() == 11 || user.getBizCode() == 13 || user.getBizCode() == 14 || user.getBizCode() == 15 || user.getBizCode() == 16 || user.getBizCode() == 17)) {
                                listener.onFail("输入的参数错误,请稍后再试!");
                            } else if (user.errorCode == 20 && user.getBizCode() == 12) {
                                listener.onFail("当前网络不稳定,请稍后再试!");
                            } else if (user.getBizCode() > 10000) {
                                listener.onFail("服务器传输的参数出错误,请稍后再试!");
                            } else {
                                listener.onFail("获取二维码/账号信息失败,请稍后再试!");
                            }
                        } else {
                            listener.onFail("未知解析错误");
                        }
                    }
                }
            }, pkgName);
        } else {
            Log.e(TAG, "fetchLoginQrCode error mAccountApi is Null!!");
            // Without a loaded service no request is made, and the listener receives a single
            // connection failure.
            if (listener != null) {
                listener.onFail("账号服务连接失败");
            }
        }
    }

    @Override
    public void fetchRenewalLoginQrCode(String accessCode, RenewalListener callback) {
        if (accountApi != null) {
            // The code passed to RenewalListener.onSuccess is the response's code URL.
            accountApi.refreshAccessCode(accessCode, new IRefreshAccessCodeCallback() {
                @Override
                public void onError(int error, String errorMsg) {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                    Log.e(TAG, "fetchRenewalLoginQrCode error code=" + errorMsg);
                }

                @Override
                public void onSuccess(RefreshAccessCode refreshAccessCode) {
                    if (callback != null) {
                        // A success response without a non-empty code URL counts as an error. Its
                        // info text becomes the error message, or null when the response itself is
                        // null.
                        if (refreshAccessCode != null && !TextUtils.isEmpty(refreshAccessCode.getCodeUrl())) {
                            callback.onSuccess(refreshAccessCode.getCodeUrl());
                        } else {
                            Log.e(TAG, "fetchRenewalLoginQrCode error code=" + refreshAccessCode);
                            callback.onError(refreshAccessCode != null ? refreshAccessCode.getInfo() : null);
                        }
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError("账号服务连接失败");
            }
            Log.e(TAG, "fetchRenewalLoginQrCode error mAccountApi is Null !");
        }
    }

    @Override
    public void logout2(String accessCode, LogoutListener logoutListener) {
        if (accountApi != null) {
            // accessCode is the last argument of the service's logout call, and the JSON reply is
            // parsed as a BaseModel.
            accountApi.logoutTaiAccount(0, null, new ITAIUserInfo.Stub() {
                @Override
                public void onResult(String json) throws RemoteException {
                    Log.d(TAG, "tryLogout json=" + json);
                    BaseModel model = GsonUtils.fromJson(json, BaseModel.class);
                    // Success needs a parsed, OK model and a non-null listener; every other case
                    // takes the failure branch with a fixed message.
                    if (model != null && model.isOk() && logoutListener != null) {
                        logoutListener.onLogoutSuccess();
                    } else {
                        Log.e(TAG, "logout error code=" + model);
                        if (logoutListener != null)
                            logoutListener.onLogoutFail("未知错误");
                    }
                }
            }, accessCode);
        } else {
            if (logoutListener != null) {
                logoutListener.onLogoutFail("服务连接失败");
            }
        }
    }

    @Override
    public boolean isLoggedIn() {
        WeCarAccount weCarAccount = getWeCarAccount();
        // True only when the account, its getWxAccount() object and a non-empty user id all exist.
        // While the service is not loaded, getWeCarAccount returns null, so the result is false.
        return weCarAccount != null && weCarAccount.getWxAccount() != null && !TextUtils.isEmpty(weCarAccount.getWxAccount().getUserId());
    }

    @Override
    public void registerEventListener(AccountClientEventAdapterListener eventListener) {
        // While the service is not loaded this does nothing, so a listener passed in before the
        // load finishes stays unregistered.
        if (accountApi != null) {
            accountApi.registerAccountEventReceiverListener(eventListener);
        }
    }

    @Override
    public void dismissDialog2(String dialogType, String response) {
        // Sends two local broadcasts, which reach only receivers in this process. The first is the
        // dismiss event, carrying the response under "data" and the type under "dialogType". The
        // second is the QR-code scene exit, matching the enter that showDialog2 sends.
        Intent intent = new Intent();
        intent.setAction(AccountContract.ACTION_DISMISS_DIALOG_EVENT);
        intent.putExtra("data", response);
        intent.putExtra("dialogType", dialogType);
        LocalBroadcastManager.getInstance(ContextHolder.getContext()).sendBroadcast(intent);

        Intent taes527Intent = new Intent(AccountContract.ACTION_DRIVING_CONTROL_SCENE_CHANGE);
        taes527Intent.putExtra(AccountContract.EXTRA_SCENE_TYPE, AccountContract.SCENE_TYPE_QR_CODE);
        taes527Intent.putExtra(AccountContract.EXTRA_SCENE_STATE, AccountContract.SCENE_STATE_EXIT);
        LocalBroadcastManager.getInstance(ContextHolder.getContext()).sendBroadcast(taes527Intent);
    }

    @Override
    public void showDialog2(String dialogType) {
        Log.d(TAG, "showDialog");
        // Mirrors dismissDialog2: the show event carries only dialogType and is followed by the
        // QR-code scene enter broadcast.
        Intent intent = new Intent();
        intent.setAction(AccountContract.ACTION_SHOW_DIALOG_EVENT);
        intent.putExtra("dialogType", dialogType);
        LocalBroadcastManager.getInstance(ContextHolder.getContext()).sendBroadcast(intent);

        Intent taes527Intent = new Intent(AccountContract.ACTION_DRIVING_CONTROL_SCENE_CHANGE);
        taes527Intent.putExtra(AccountContract.EXTRA_SCENE_TYPE, AccountContract.SCENE_TYPE_QR_CODE);
        taes527Intent.putExtra(AccountContract.EXTRA_SCENE_STATE, AccountContract.SCENE_STATE_ENTER);
        LocalBroadcastManager.getInstance(ContextHolder.getContext()).sendBroadcast(taes527Intent);

    }


    @Override
    public void trackEvent(String eventName, Map<String, String> params) {
        if(accountApi != null) {
            // A tracking callback from the service takes the event, and the early return keeps it
            // from also reaching EventHelper. Without the service or its callback, EventHelper
            // reports the event locally.
            IEventTrackCallBack eventTrackCallBack = accountApi.getEventTrackCallBack();
            if(eventTrackCallBack != null) {
                eventTrackCallBack.onEventTrack(eventName, params);
                return;
            }
        }
        EventHelper.getInstance().userAction(eventName, params);
    }
}
