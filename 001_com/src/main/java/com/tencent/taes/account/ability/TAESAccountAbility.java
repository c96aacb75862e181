/*
 * Adapts the account managers to the speech atomic-ability interface by forwarding each request to
 * AccountManager, WqAccountManager or ExtAccountManager and turning the answer into a JSON string
 * for an AsyncAbilityResultListener. Successful replies are either a Gson dump of a bean or a
 * small flat object built with putParam2Json. Failures and unusable replies go through
 * notifyCommonMsg, which sends an errCode/message object instead, so callers tell the two shapes
 * apart by their keys. A few members (getContract, getRefreshAccessCode, isTAIAuthOk,
 * getWeCarAccount) answer synchronously instead of through a listener.
 */
package com.tencent.taes.account.ability;

import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.taes.account.AccountLog;
import com.tencent.taes.account.AccountManager;
import com.tencent.taes.account.ExtAccountManager;
import com.tencent.taes.account.WqAccountManager;
import com.tencent.taes.account.bean.RequestTriggerSource;
import com.tencent.taes.account.error.AccountException;
import com.tencent.taes.remote.api.account.bean.BaseModel;
import com.tencent.taes.remote.api.account.bean.CodeInfo;
import com.tencent.taes.remote.api.account.bean.DeleteUserQrCodeResult;
import com.tencent.taes.remote.api.account.bean.LinkQrCodeResult;
import com.tencent.taes.remote.api.account.bean.LinkStatusResult;
import com.tencent.taes.remote.api.account.bean.LoginUser;
import com.tencent.taes.remote.api.account.bean.RefreshAccessCode;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.bean.WeCarContract;
import com.tencent.taes.remote.api.account.listener.IWqAccountCallBack;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.GsonUtils;
import com.tencent.wecarspeech.commonability.IAtomicAbility;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import callback5.BaseModelCallback;
import callback5.ContractCallback;
import callback5.RefreshAccessCodeCallback;
import callback5.TaiAccountInfoCallback;
import callback5.WeCarAccountCallback;

public class TAESAccountAbility implements IAccountAtomicAbility {
    private static final String TAG = "TAESAccountAbility";

    @Override
    public WeCarContract getContract(int type) {
        // Returns the bean as the manager gives it, with no JSON conversion, unlike fetchContract.
        return AccountManager.getInstance().getWeCarContract(type);
    }

    @Override
    public void fetchContract(int type, final IAtomicAbility.AsyncAbilityResultListener<String> listener) {
        // On success the whole WeCarContract is serialized with Gson, while onFailed passes the
        // manager's code and message through unchanged.
        AccountManager.getInstance().getWeCarContract(type, new ContractCallback() {
            @Override
            public void onFailed(int errCode, String msg) {
                notifyCommonMsg(errCode, msg, listener);
            }

            @Override
            public void onSuccess(@Nullable WeCarContract weCarContract) {
                // When the contract is null, an UNKOWN error is sent so a caller waiting on it
                // still gets a reply.
                if (null != weCarContract) {
                    listener.asyncGetResult(GsonUtils.toJson(weCarContract));
                } else {
                    notifyCommonMsg(ERROR.UNKOWN.getCode(), ERROR.UNKOWN.getMsg(), listener);
                }
            }
        });
    }

    @Override
    public void fetchTaiAccountInfo(int type, String version, String userId, final IAtomicAbility.AsyncAbilityResultListener<String> listener) {
        // An empty parameter map is sent, and the request is tagged as triggered by the user.
        HashMap params = new HashMap<>();
        AccountManager.getInstance().getTaiAccountInfo(version, type, params, RequestTriggerSource.USER, new TaiAccountInfoCallback() {
            @Override
            public void onFailed(int errCode, String msg) {
                AccountLog.error(TAG, "getTaiAccountInfo error code=" + errCode + ", msg=" + msg);
                notifyCommonMsg(errCode, msg, listener);
            }

            @Override
            public void onSuccess(String jsonBody) {
                // The body is decoded step by step, from JSON to LoginUser and then to CodeInfo.
                // An empty body, a failed parse, a missing CodeInfo or an exception while building
                // the reply all fall through to the UNKOWN reply at the end.
                if (!TextUtils.isEmpty(jsonBody)) {
                    LoginUser loginUser = GsonUtils.fromJson(jsonBody, LoginUser.class);
                    if (null != loginUser) {
                        CodeInfo codeInfo = loginUser.getCodeInfo();
                        if (codeInfo != null) {
                            try {
                                JSONObject codeJson = new JSONObject();
                                //没有登录则返回信息，已经登录了则提示需要退出登录
                                if (codeInfo.getIsLoginUser() != 1) {
                                    // errCode is the fixed text "0" here. Each field goes through
                                    // String.valueOf, so a null ticket or url becomes the text
                                    // "null" and is kept, because putParam2Json only drops empty
                                    // strings.
                                    putParam2Json(codeJson, "errCode", String.valueOf("0"));
                                    putParam2Json(codeJson, "isLoginUser", String.valueOf(codeInfo.getIsLoginUser()));
                                    putParam2Json(codeJson, "codeType", String.valueOf(codeInfo.getCodeType()));
                                    putParam2Json(codeJson, "expireTime", String.valueOf(codeInfo.getExpireTime()));
                                    putParam2Json(codeJson, "liveTime", String.valueOf(codeInfo.getLiveTime()));
                                    putParam2Json(codeJson, "ticket", String.valueOf(codeInfo.getTicket()));
                                    putParam2Json(codeJson, "url", String.valueOf(codeInfo.getUrl()));
                                    listener.asyncGetResult(codeJson.toString());
                                } else {
                                    // isLoginUser equal to 1 sends the LOGIN error instead of the
                                    // code data.
                                    notifyCommonMsg(ERROR.LOGIN.getCode(), ERROR.LOGIN.getMsg(), listener);
                                }
                                // Returning here stops the UNKOWN reply below from being sent
                                // after a reply has already gone out. Because the return sits
                                // inside the try, an exception skips it and reaches that fallback.
                                return;
                            } catch (Exception e) {
                                AccountLog.error(TAG, "getWeCarAccount error:" + e.getMessage());
                            }
                        }
                    }
                }
                // Shared fallback for every decoding step above that yields nothing usable.
                notifyCommonMsg(ERROR.UNKOWN.getCode(), ERROR.UNKOWN.getMsg(), listener);
            }
        });
    }

    @Override
    public void fetchAccountLinkQrCode(String version, String userId, String userChannel, final IAtomicAbility.AsyncAbilityResultListener<String> callBack) {
        // The callback is an IWqAccountCallBack binder stub. onFail forwards the service's code
        // and text as they are.
        WqAccountManager.getInstance().getAccountLinkQrCode(version, userId, userChannel, new IWqAccountCallBack.Stub() {
            @Override
            public void onFail(int i, String s) throws RemoteException {
                notifyCommonMsg(i, s, callBack);
            }

            @Override
            public void onSuccess(String s) throws RemoteException {
                if (!TextUtils.isEmpty(s)) {
                    LinkQrCodeResult result = GsonUtils.fromJson(s, LinkQrCodeResult.class);
                    if (result != null) {
                        JSONObject json = new JSONObject();
                        // errCode comes from the decoded result, so a reply that arrived
                        // successfully can still carry the server's own non-zero code in this
                        // field; expireTime is sent as text.
                        putParam2Json(json, "errCode", String.valueOf(result.getErrorCode()));
                        putParam2Json(json, "message", result.getInfo());
                        putParam2Json(json, "codeUrl", result.getCodeUrl());
                        putParam2Json(json, "expireTime", String.valueOf(result.getExpireTime()));
                        callBack.asyncGetResult(json.toString());
                        return;
                    }
                }
                notifyCommonMsg(ERROR.UNKOWN.getCode(), ERROR.UNKOWN.getMsg(), callBack);
            }
        });
    }

    @Override
    public void fetchDeleteAccountQrCode(final IAtomicAbility.AsyncAbilityResultListener<String> callBack) {
        // Same reply shape as fetchAccountLinkQrCode, but the request goes to ExtAccountManager
        // and the reply is decoded as DeleteUserQrCodeResult.
        ExtAccountManager.getInstance().requestDeleteQrCode(new IWqAccountCallBack.Stub() {
            @Override
            public void onFail(int i, String s) throws RemoteException {
                notifyCommonMsg(i, s, callBack);
            }

            @Override
            public void onSuccess(String s) throws RemoteException {
                if (!TextUtils.isEmpty(s)) {
                    DeleteUserQrCodeResult result = GsonUtils.fromJson(s, DeleteUserQrCodeResult.class);
                    if (result != null) {
                        JSONObject json = new JSONObject();
                        putParam2Json(json, "errCode", String.valueOf(result.getErrorCode()));
                        putParam2Json(json, "message", result.getInfo());
                        putParam2Json(json, "codeUrl", result.getCodeUrl());
                        putParam2Json(json, "expireTime", String.valueOf(result.getExpireTime()));
                        callBack.asyncGetResult(json.toString());
                        return;
                    }
                }
                notifyCommonMsg(ERROR.UNKOWN.getCode(), ERROR.UNKOWN.getMsg(), callBack);
            }
        });
    }

    @Override
    public void getLinkStatus(String version, final IAtomicAbility.AsyncAbilityResultListener<String> callBack) {
        WqAccountManager.getInstance().getLinkStatus(version, new IWqAccountCallBack.Stub() {
            @Override
            public void onFail(int i, String s) throws RemoteException {
                notifyCommonMsg(i, s, callBack);
            }

            @Override
            public void onSuccess(String s) throws RemoteException {
                if (!TextUtils.isEmpty(s)) {
                    LinkStatusResult result = GsonUtils.fromJson(s, LinkStatusResult.class);
                    if (result != null) {
                        JSONObject json = new JSONObject();
                        putParam2Json(json, "errCode", String.valueOf(result.getErrorCode()));
                        putParam2Json(json, "message", result.getInfo());
                        // isLinked is rendered as "true" or "false", which is never empty, so the
                        // linked key is always present.
                        putParam2Json(json, "linked", String.valueOf(result.isLinked()));
                        callBack.asyncGetResult(json.toString());
                        return;
                    }
                }
                notifyCommonMsg(ERROR.UNKOWN.getCode(), ERROR.UNKOWN.getMsg(), callBack);
            }
        });
    }

    @Override
    public void linkVUser(String version, final IAtomicAbility.AsyncAbilityResultListener<String> callBack) {
        WqAccountManager.getInstance().linkVUser(version, new IWqAccountCallBack.Stub() {
            @Override
            public void onFail(int i, String s) throws RemoteException {
                notifyCommonMsg(i, s, callBack);
            }

            @Override
            public void onSuccess(String s) throws RemoteException {
                if (!TextUtils.isEmpty(s)) {
                    // Only the emptiness of the reply is checked and its content is not parsed, so
                    // any non-empty string is reported as SUCCESS.
                    notifyCommonMsg(ERROR.SUCCESS.getCode(), ERROR.SUCCESS.getMsg(), callBack);
                } else {
                    notifyCommonMsg(ERROR.UNKOWN.getCode(), ERROR.UNKOWN.getMsg(), callBack);
                }
            }
        });
    }

    @Override
    public void unLinkVUser(String version, final IAtomicAbility.AsyncAbilityResultListener<String> callBack) {
        // Mirrors linkVUser, calling unlinkVUser with the same success and failure mapping.
        WqAccountManager.getInstance().unlinkVUser(version, new IWqAccountCallBack.Stub() {
            @Override
            public void onFail(int i, String s) throws RemoteException {
                notifyCommonMsg(i, s, callBack);
            }

            @Override
            public void onSuccess(String s) throws RemoteException {
                if (!TextUtils.isEmpty(s)) {
                    notifyCommonMsg(ERROR.SUCCESS.getCode(), ERROR.SUCCESS.getMsg(), callBack);
                } else {
                    notifyCommonMsg(ERROR.UNKOWN.getCode(), ERROR.UNKOWN.getMsg(), callBack);
                }
            }
        });
    }

    @Override
    public void logoutTaiAccount(int type, String version, String userId, final IAtomicAbility.AsyncAbilityResultListener<String> listener) {
        HashMap params = new HashMap<>();
        // wecarId and txUserId are read from AccountManager's current state at call time. They are
        // passed to tryLogout with the constant 0 as its first argument and an empty parameter
        // map.
        String wecarId = AccountManager.getInstance().getWecarId();
        String txUserId = AccountManager.getInstance().getTxAccountUserId();
        AccountManager.getInstance().tryLogout(0, params, version, wecarId, txUserId, RequestTriggerSource.USER, new BaseModelCallback<BaseModel>() {
            @Override
            public void onFailed(int errCode, String msg) {
                AccountLog.error(TAG, "logoutTaiAccount error code=" + errCode + ", msg=" + msg);
                notifyCommonMsg(errCode, msg, listener);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                if (null != baseModel) {
                    // The server's own error code and info become the reply, so onSuccess can
                    // still report a non-zero code to the listener.
                    notifyCommonMsg(baseModel.getErrorCode(), baseModel.getInfo(),  listener);
                } else {
                    notifyCommonMsg(ERROR.UNKOWN.getCode(), ERROR.UNKOWN.getMsg(), listener);
                }
            }
        });
    }

    @Override
    public void vUserNotifyLogin(String version, final IAtomicAbility.AsyncAbilityResultListener<String> callBack) {
        WqAccountManager.getInstance().vUserNotifyLogin(version, new IWqAccountCallBack.Stub() {
            @Override
            public void onFail(int i, String s) throws RemoteException {
                notifyCommonMsg(i, s, callBack);
            }

            @Override
            public void onSuccess(String s) throws RemoteException {
                if (!TextUtils.isEmpty(s)) {
                    // Unlike the other notify methods, the raw reply string is sent as the message
                    // instead of the SUCCESS text.
                    notifyCommonMsg(ERROR.SUCCESS.getCode(), s, callBack);
                } else {
                    notifyCommonMsg(ERROR.UNKOWN.getCode(), ERROR.UNKOWN.getMsg(), callBack);
                }
            }
        });
    }

    @Override
    public void vUserNotifyLogout(String version, final IAtomicAbility.AsyncAbilityResultListener<String> callBack) {
        WqAccountManager.getInstance().vUserNotifyLogout(version, new IWqAccountCallBack.Stub() {
            @Override
            public void onFail(int i, String s) throws RemoteException {
                notifyCommonMsg(i, s, callBack);
            }

            @Override
            public void onSuccess(String s) throws RemoteException {
                if (!TextUtils.isEmpty(s)) {
                    notifyCommonMsg(ERROR.SUCCESS.getCode(), ERROR.SUCCESS.getMsg(), callBack);
                } else {
                    notifyCommonMsg(ERROR.UNKOWN.getCode(), ERROR.UNKOWN.getMsg(), callBack);
                }
            }
        });
    }

    @Override
    public void fetchRefreshAccessCode(String userId, final IAtomicAbility.AsyncAbilityResultListener<String> listener) {
        // Asynchronous form of tryGetAuthQrCode; getRefreshAccessCode below uses the overload that
        // returns the bean directly.
        AccountManager.getInstance().tryGetAuthQrCode(userId, new RefreshAccessCodeCallback<RefreshAccessCode>() {
            @Override
            public void onError(AccountException e) {
                // The exception's getErr value becomes errCode and its message becomes the
                // message.
                notifyCommonMsg(e.getErr(), e.getMessage(), listener);
            }

            @Override
            public void onResult(@NotNull RefreshAccessCode refreshAccessCode) {
                // If refreshAccessCode is null, nothing is sent to the listener.
                if (null != refreshAccessCode) {
                    if (refreshAccessCode.isOk()) {
                        JSONObject json = new JSONObject();
                        putParam2Json(json, "errCode", String.valueOf(refreshAccessCode.getErrorCode()));
                        putParam2Json(json, "message", refreshAccessCode.getInfo());
                        putParam2Json(json, "codeUrl", refreshAccessCode.getCodeUrl());
                        listener.asyncGetResult(json.toString());
                    } else {
                        // When isOk is false, the errorCode field is read directly and sent
                        // together with the info text as an error reply.
                        notifyCommonMsg(refreshAccessCode.errorCode, refreshAccessCode.getInfo(), listener);
                    }
                }
            }
        });
    }

    @Override
    public RefreshAccessCode getRefreshAccessCode(String userId) {
        return AccountManager.getInstance().tryGetAuthQrCode(userId);
    }

    @Override
    public boolean isTAIAuthOk() {
        return AccountManager.getInstance().isTAIAuthOk();
    }

    @Override
    public String getWeCarAccount() {
        // A null account yields the empty object "{}".
        WeCarAccount weCarAccount = AccountManager.getInstance().getWecarAccount();
        JSONObject json = new JSONObject();
        if (weCarAccount != null) {
            try {
                putParam2Json(json, "wecarId", weCarAccount.getWeCarId());
                putParam2Json(json, "channel", weCarAccount.getChannel());
                // The avatar, nickname, userId and isExpired keys appear only when a WxAccount is
                // attached.
                if (weCarAccount.getWxAccount() != null) {
                    putParam2Json(json, "avatarUrl", weCarAccount.getWxAccount().getAvatarUrl());
                    putParam2Json(json, "nickName", weCarAccount.getWxAccount().getNickName());
                    putParam2Json(json, "userId", weCarAccount.getWxAccount().getUserId());
                    // A tokenExpired value of 1 gives "true"; any other value gives "false".
                    putParam2Json(json, "isExpired", String.valueOf(weCarAccount.getWxAccount().getTokenExpired() == 1 ? true : false));
                }
            } catch (Exception e) {
                AccountLog.error(TAG, "getWeCarAccount error:" + e.getMessage());
            }
        }
        return json.toString();
    }

    @Override
    public void fetchWeCarAccount(final IAtomicAbility.AsyncAbilityResultListener<String> listener) {
        // The host application's package name is passed as the first argument of the account
        // request.
        String packageName = ContextHolder.getContext().getPackageName();
        AccountLog.debug(TAG, "getWeCarAccount, packageName=" + packageName);
        AccountManager.getInstance().getWecarAccount(packageName, RequestTriggerSource.USER, new WeCarAccountCallback() {
            @Override
            public void onFailed(int errCode, int netCode, String msg) {
                notifyCommonMsg(errCode, msg, listener);
            }

            @Override
            public void onSuccess(WeCarAccount weCarAccount) {
                // When the account is null, an UNKOWN error is sent, just as in fetchContract.
                if (null != weCarAccount) {
                    listener.asyncGetResult(GsonUtils.toJson(weCarAccount));
                } else {
                    notifyCommonMsg(ERROR.UNKOWN.getCode(), ERROR.UNKOWN.getMsg(), listener);
                }
            }
        });
    }

    /**
     * Every value is stored as a string, so errCode is text, not a number. An empty or null msg is
     * dropped. For example, errCode -1 with msg "" produces {"errCode":"-1"}. The JSON is built
     * even when resultListener is null; it is then simply not delivered.
     */
    private void notifyCommonMsg(int errCode, String msg, IAtomicAbility.AsyncAbilityResultListener<String> resultListener) {
        JSONObject json = putParam2Json(null, "errCode", String.valueOf(errCode));
        putParam2Json(json, "message", msg);
        if (null != resultListener) {
            resultListener.asyncGetResult(json.toString());
        }
    }

    /**
     * A null jsonObject creates a new one, so a chain of calls can start from null. Null or empty
     * values are skipped, which leaves their keys absent. A JSONException from put is printed and
     * swallowed, and the same object is returned either way.
     */
    private JSONObject putParam2Json(JSONObject jsonObject, String key, String value) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (!TextUtils.isEmpty(value)) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }
}
