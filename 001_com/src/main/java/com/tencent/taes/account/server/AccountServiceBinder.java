/*
 * Implements the remote account service interface. Most calls are forwarded to the account manager
 * or the applet network helper, and command strings are routed by prefix to two command managers.
 * Asynchronous results are relayed back to the caller's binder callbacks. The constructor sets up
 * the HTTP layer and the account manager, then fetches the two command managers, and finally
 * decides whether to register an account ability with the speech client. Every callback adapter
 * wraps its remote call in a catch for RemoteException, so a caller that has gone away only
 * produces a log entry. Client listeners are linked to their binder's death, so they are removed
 * when the client process dies.
 */
package com.tencent.taes.account.server;

import android.app.Application;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.tencent.taes.account.AccountLog;
import com.tencent.taes.account.AccountManager;
import com.tencent.taes.account.ability.TAESAccountAbility;
import com.tencent.taes.account.ability.TAESAccountApiManager;
import com.tencent.taes.account.bean.RequestTriggerSource;
import com.tencent.taes.account.ExtAccountManager;
import com.tencent.taes.account.error.AccountException;
import com.tencent.taes.account.WqAccountManager;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.remote.api.account.IAccountService;
import com.tencent.taes.remote.api.account.bean.BaseModel;
import com.tencent.taes.remote.api.account.bean.DebugInfo;
import com.tencent.taes.remote.api.account.bean.RefreshAccessCode;
import com.tencent.taes.remote.api.account.bean.TriggerSource;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.bean.WeCarContract;
import com.tencent.taes.remote.api.account.listener.IAccountEventListener;
import com.tencent.taes.remote.api.account.listener.IAccountListener;
import com.tencent.taes.remote.api.account.listener.IAsyncAccountListener;
import com.tencent.taes.remote.api.account.listener.IChannelCallback;
import com.tencent.taes.remote.api.account.listener.IDeviceIdsCallback;
import com.tencent.taes.remote.api.account.listener.IMossCallBack;
import com.tencent.taes.remote.api.account.listener.ITAIContractCallback;
import com.tencent.taes.remote.api.account.listener.ITAIRefreshAccessCodeCallback;
import com.tencent.taes.remote.api.account.listener.ITAIUserInfo;
import com.tencent.taes.remote.api.account.listener.IWqAccountCallBack;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.config.ConfigInfo;
import com.tencent.taes.util.config.ConfigManager;
import com.tencent.wecarspeech.clientsdk.impl.SpeechClientMgr;
import com.tencent.wecarspeech.clientsdk.interfaces.OnClientReadyCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import callback5.BaseModelCallback;
import callback5.ContractCallback;
import callback5.RefreshAccessCodeCallback;
import callback5.TaiAccountInfoCallback;
import callback5.WeCarAccountCallback;

import account.net.AppletNetUtils;

public class AccountServiceBinder extends IAccountService.Stub {
    private final static String TAG = "AccountServiceBinder";

    /**
     * Compared with the running package. Only in that package can a configuration flag block
     * ability registration.
     */
    public static final String TENCENT_MAP_PKG = "com.tencent.wecarnavi";

    /**
     * Maps client id to the listener's binder. It is written in registerClient and cleared on
     * binder death, both under a lock on the map itself, because binder calls can arrive on
     * different threads. A second registration with the same id replaces the earlier entry.
     */
    private final Map<String, IBinder> mBinderMap = new HashMap<>();
    private ExtAccountManager mExtAccountManager;
    private WqAccountManager mWqAccountManager;
    private TAESAccountAbility mAccountAbility;
    private AppletNetUtils mAppletNetUtils = new AppletNetUtils();

    /**
     * Runs once per binder instance. The account manager is initialised with the application
     * context before the other managers are fetched and before ability registration starts.
     */
    public AccountServiceBinder() {
        TaaHttpRequest.init();
        AccountManager.getInstance().init(ContextHolder.getContext());
        mExtAccountManager = ExtAccountManager.getInstance();
        mWqAccountManager = WqAccountManager.getInstance();
        judgeEnableAccountAbilityForNaviApp();
    }

    @NotNull
    private String convertTriggerSourceToPkgName(TriggerSource triggerSource) {
        String result = AccountManager.getInstance().getContextPackageName();
        if (triggerSource == null) {
            return result;
        }
        switch (triggerSource) {
            case navi:
                return "com.tencent.wecarnavi";
            case suixing:
                return "com.tencent.wecar";
            case speech:
                return "com.tencent.wecarspeech";
            case iqt:
                return "com.tencent.wecarflow";
            case mpp:
                return "com.tencent.wecarmas";
            default:
        }
        return result;
    }

    private void judgeEnableAccountAbilityForNaviApp() {
        // In any other package the ability is registered without reading the configuration.
        if (TENCENT_MAP_PKG.equals(ContextHolder.getContext().getPackageName())) {
            ConfigInfo configInfo = ConfigManager.getInstance().getConfigInfo(ContextHolder.getContext(),
                    "configuration.json");
            // Without a configuration the ability is registered
            boolean enableRegister = true;
            if (configInfo != null) {
                // When a configuration exists but lacks the key, the default false turns
                // registration off. Only an explicit true keeps it on.
                enableRegister = configInfo.getBoolean("enableAccountAbilityForNaviApp", false);
            }
            if (!enableRegister) {
                AccountLog.error(TAG, "judgeEnableAccountAbilityForNaviApp " +
                        "enableAccountRegisterAtomicAbility = false!");
                return;
            }
        }
        registerAtomicAbility();
    }

    private void registerAtomicAbility() {
        AccountLog.error(TAG, "registerAtomicAbility");
        // The client id joins a fixed prefix with this app's package name, so each host app
        // registers under its own id.
        String clientId = "YOUR_SPEECH_APP_ID_" + ContextHolder.getContext().getPackageName();
        mAccountAbility = new TAESAccountAbility();
        List<String> subjectList = new ArrayList<>();
        subjectList.add("ACCOUNT_CHANGE");
        // The subject list is set before the speech client is initialised, so it is already in
        // place when onClientReady registers the ability.
        TAESAccountApiManager.getInstance().getAtomicModule().setSubjectList(subjectList);
        // The context is cast to Application; a context that is not an Application instance makes
        // this throw ClassCastException.
        SpeechClientMgr.getInstance().registerClient((Application) ContextHolder.getContext(),
                clientId, "TAES", "TaesAccount", 0, false);
        SpeechClientMgr.getInstance().init((Application) ContextHolder.getContext(), new OnClientReadyCallback() {
            @Override
            public void onClientDisconnect() {
                AccountLog.error(TAG, "registerAtomicAbility onClientDisconnect");
            }

            @Override
            public void onClientReady() {
                AccountLog.error(TAG, "registerAtomicAbility onClientReady");
                // The ability is registered only after the speech client reports ready. A
                // disconnect or an init failure is only logged, and no retry is made here.
                TAESAccountApiManager.getInstance().registerAtomicAbility(clientId, mAccountAbility);
            }

            @Override
            public void onInitFailed(int errorCode, String errorMsg) {
                AccountLog.error(TAG, "registerAtomicAbility onInitFailed");
            }
        }, true);
    }

    @Override
    public void AppletAuth(String payload, IMossCallBack proxy) {
        // The applet calls pass the payload and the caller's callback unchanged to the network
        // helper, which answers through that callback.
        mAppletNetUtils.authWecarData(payload, proxy);
    }

    @Override
    public void appletLogin(String payload, IMossCallBack proxy) {
        mAppletNetUtils.getLoginCode(payload, proxy);
    }

    @Override
    public Bundle call(String command, Bundle data, IWqAccountCallBack callBack) throws RemoteException {
        // Routes by prefix: WQ_ commands go to the WQ manager and EXT_ACCOUNT_ commands to the
        // external account manager. A null or empty command, or any other prefix, returns null to
        // the caller.
        if (!TextUtils.isEmpty(command)) {
            if (command.startsWith("WQ_")) {
                return mWqAccountManager.handleCommand(command, data, callBack);
            } else if (command.startsWith("EXT_ACCOUNT_")) {
                return mExtAccountManager.handleExtCall(command, data, callBack);
            }
        }
        return null;
    }

    @Override
    public void checkAppletSession(String payload, IMossCallBack proxy) {
        mAppletNetUtils.checkSession(payload, proxy);
    }

    @Override
    public WeCarContract checkContract(int offsetMs) {
        // Blocking call that returns the manager's contract for the given offset directly to the
        // caller.
        return AccountManager.getInstance().getWeCarContract(offsetMs);
    }

    @Override
    public void checkContractAsync(int offsetSec, ITAIContractCallback contractCallback) throws RemoteException {
        // Both outcomes are dropped when the caller passed no callback. A RemoteException from a
        // caller that has gone away is logged, not rethrown, so the manager's callback completes
        // normally.
        AccountManager.getInstance().getWeCarContract(offsetSec, new ContractCallback() {
            @Override
            public void onFailed(int code, String message) {
                if (contractCallback != null) {
                    try {
                        contractCallback.onError(code, message);
                    } catch (RemoteException remoteException) {
                        AccountLog.errorWithThrowable("AccountServiceBinder", "checkContractAsync", remoteException);
                    }
                }
            }

            @Override
            public void onSuccess(WeCarContract weCarContract) {
                if (contractCallback != null) {
                    try {
                        contractCallback.onSuccess(weCarContract);
                    } catch (RemoteException remoteException) {
                        AccountLog.errorWithThrowable("AccountServiceBinder", "checkContractAsync", remoteException);
                    }
                }
            }
        });
    }

    @Override
    public void disMissDialog() throws RemoteException {
        AccountManager.getInstance().disMissDialog();
    }

    @Override
    public String getAccountDebugInfo() {
        DebugInfo debugInfo = AccountManager.getInstance().getDebugInfo();
        // A new pretty-printing Gson is built on each call, and the resulting JSON string is what
        // goes back to the caller.
        return new GsonBuilder().setPrettyPrinting().create().toJson(debugInfo);
    }

    @Override
    public void getAppletUserInfo(String payload, IMossCallBack proxy) {
        mAppletNetUtils.getUserInfo(payload, proxy);
    }

    @Override
    public void getAsyncWeCarAccountWithErrorMsg(IAsyncAccountListener accountListener) {
        // The account is requested for this service's own package, not the caller's, and tagged as
        // user-triggered.
        String packageName = ContextHolder.getContext().getPackageName();
        AccountManager.getInstance().getWecarAccount(packageName, RequestTriggerSource.USER,
                new WeCarAccountCallback() {
                    @Override
                    public void onFailed(int err, int bizCode, String message) {
                        AccountLog.error(TAG, "getAsyncWeCarAccountWithErrorMsg error err="
                                + err + "  bizCode" + bizCode + ", errMsg=" + message);
                        try {
                            if (accountListener != null) {
                                // Unlike getWeCarAccount, a failure here is reported with the
                                // message text rather than the error code. The business code is
                                // only logged.
                                accountListener.onError(message);
                            }
                        } catch (RemoteException remoteException) {
                            AccountLog.errorWithThrowable(TAG,
                                    "getAsyncWeCarAccountWithErrorMsg#onFailed", remoteException);
                        }
                    }

                    @Override
                    public void onSuccess(WeCarAccount weCarAccount) {
                        try {
                            if (accountListener != null) {
                                accountListener.onSuccess(weCarAccount);
                            }
                        } catch (RemoteException remoteException) {
                            AccountLog.errorWithThrowable(TAG,
                                    "getAsyncWeCarAccountWithErrorMsg#onSuccess", remoteException);
                        }
                    }
                });
    }

    @Override
    public void getAuthStatus(String aid, IMossCallBack callBack) {
        mAppletNetUtils.getWecarDataAuthStatus(aid, callBack);
    }

    @Override
    public void getBaseCarInfo(String payload, IMossCallBack proxy) {
        mAppletNetUtils.getBaseCarInfo(payload, proxy);
    }

    @Override
    public void getChannel(IChannelCallback channelCallback) throws RemoteException {
        AccountLog.error(TAG, "#getChannel channelCallback: " + channelCallback);
        // A null callback means there is nowhere to report, so the call returns without reading
        // any channel values.
        if (channelCallback == null) {
            return;
        }
        String channelString = TAESPalHelper.getInstance().getChannelString();
        String encryptedChannel = TAESPalHelper.getInstance().getEncryptedChannel();
        String encryptKey = TAESPalHelper.getInstance().getEncryptKey();
        // Success depends only on the plain channel string being non-empty. The encrypted channel
        // and the key are passed as they are, even when they are empty.
        if (!TextUtils.isEmpty(channelString)) {
            channelCallback.onSuccess(channelString, encryptedChannel, encryptKey);
        } else {
            channelCallback.onFailure("channel is empty");
        }
    }

    @Override
    public void getDeviceIds(IDeviceIdsCallback deviceIdsCallback) throws RemoteException {
        AccountLog.error(TAG, "#getDeviceIds deviceIdsCallback: " + deviceIdsCallback);
        if (deviceIdsCallback == null) {
            return;
        }
        String deviceId = TAESPalHelper.getInstance().getDeviceId();
        String vehicleId = TAESPalHelper.getInstance().getVin();
        // Fails only when both identifiers are empty. If only one is present, success is reported
        // and the other value may be empty or null.
        if (TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(vehicleId)) {
            deviceIdsCallback.onFailure("deviceId and vehicleId are both empty");
        } else {
            deviceIdsCallback.onSuccess(deviceId, vehicleId);
        }
    }

    @Override
    public void getLoginStatus() throws RemoteException {
        // Returns no value. It only asks the manager to sync the login status.
        AccountManager.getInstance().syncLoginStatus();
    }

    @Override
    public long getNonce() {
        return AccountManager.getInstance().getNonce();
    }

    @Override
    public void getPhoneNumber(String payload, IMossCallBack proxy) {
        mAppletNetUtils.getUserPhone(payload, proxy);
    }


    @Override
    public void getTaiAccountInfo(int ability, Map entity, String pkgName, ITAIUserInfo userInfoCallback) {
        // Success and failure both arrive through the same onResult: the data string on success
        // and the error message on failure. The caller cannot tell them apart by the method that
        // was called.
        AccountManager.getInstance().getTaiAccountInfo(pkgName, ability, entity,
                RequestTriggerSource.USER, new TaiAccountInfoCallback() {
                    @Override
                    public void onFailed(int code, String message) {
                        AccountLog.error(TAG, "getTaiAccountInfo error code=" + code + ", msg=" + message);
                        if (userInfoCallback != null) {
                            try {
                                userInfoCallback.onResult(message);
                            } catch (RemoteException remoteException) {
                                AccountLog.errorWithThrowable(TAG, "getTaiAccountInfo", remoteException);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (userInfoCallback != null) {
                            try {
                                userInfoCallback.onResult(data);
                            } catch (RemoteException remoteException) {
                                AccountLog.errorWithThrowable(TAG, "getTaiAccountInfo", remoteException);
                            }
                        }
                    }
                });
    }

    @Override
    public void getWeCarAccount(IAccountListener accountListener) {
        String packageName = ContextHolder.getContext().getPackageName();
        AccountLog.debug(TAG, "getWeCarAccount, packageName=" + packageName);
        AccountManager.getInstance().getWecarAccount(packageName, RequestTriggerSource.USER,
                new WeCarAccountCallback() {
                    @Override
                    public void onFailed(int errCode, int bizCode, String message) {
                        AccountLog.error(TAG, "getWeCarAccount error " + errCode
                                + " bizCode " + bizCode + ", message=" + message);
                        try {
                            if (accountListener != null) {
                                // Only the numeric error code reaches this listener. The business
                                // code and message appear only in the log.
                                accountListener.onError(errCode);
                            }
                        } catch (RemoteException remoteException) {
                            AccountLog.errorWithThrowable(TAG, "getWeCarAccount", remoteException);
                        }
                    }

                    @Override
                    public void onSuccess(WeCarAccount account) {
                        try {
                            if (accountListener != null) {
                                accountListener.onSuccess(account);
                            }
                        } catch (RemoteException remoteException) {
                            AccountLog.errorWithThrowable(TAG, "getWeCarAccount", remoteException);
                        }
                    }
                });
    }

    @Override
    public WeCarAccount getWeCarAccountSync() {
        // Returns whatever account the manager holds right now, without a network request from
        // this method.
        return AccountManager.getInstance().getWecarAccount();
    }

    @Override
    public boolean isTAIAuthOk() {
        return AccountManager.getInstance().isTAIAuthOk();
    }

    @Override
    public void logoutTaiAccount(int asset, Map entity, String packageName,
                                 @Nullable String hostPkgName, @Nullable String hostMsg, ITAIUserInfo userInfoCallback) {
        // On success the BaseModel is sent as JSON; on failure only the message text is sent. Both
        // use onResult, so the caller tells them apart by content.
        AccountManager.getInstance().tryLogout(asset, entity, packageName, hostPkgName,
                hostMsg, RequestTriggerSource.USER, new BaseModelCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        try {
                            if (userInfoCallback != null) {
                                userInfoCallback.onResult(GsonUtils.toJson(baseModel));
                            }
                        } catch (RemoteException remoteException) {
                            AccountLog.errorWithThrowable(TAG, "logoutTaiAccount", remoteException);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        AccountLog.error(TAG, "logoutTaiAccount error code=" + code + ", msg=" + msg);
                        try {
                            if (userInfoCallback != null) {
                                userInfoCallback.onResult(msg);
                            }
                        } catch (RemoteException remoteException) {
                            AccountLog.errorWithThrowable(TAG, "logoutTaiAccount", remoteException);
                        }
                    }
                });
    }

    @Override
    public void openLoginDialog(String json) {
        AccountLog.debug(TAG, "openLoginDialog json=" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String triggerSourceStr = jsonObject.optString("triggerSource");
            // valueOf throws IllegalArgumentException when triggerSource is missing (optString
            // then yields an empty string) or unknown. Invalid JSON also throws. The catch logs
            // the error and no dialog opens.
            TriggerSource triggerSource = TriggerSource.valueOf(triggerSourceStr);
            AccountManager.getInstance().openLoginDialog(triggerSource);
        } catch (Exception e) {
            AccountLog.errorWithThrowable(TAG, "openLoginDialog json=" + json, e);
        }
    }

    @Override
    public void openRefreshCodeDialog(String json) {
        AccountLog.error(TAG, "openRefreshCodeDialog json=" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String triggerSourceStr = jsonObject.optString("triggerSource");
            String uiModeStr = jsonObject.optString("uiMode");
            String pkgName = jsonObject.optString("packageName");
            TriggerSource triggerSource = TriggerSource.valueOf(triggerSourceStr);
            // An empty packageName falls back to the package mapped from the trigger source. For
            // example, triggerSource navi with no packageName resolves to the navi package string
            // from the switch.
            String realPackageName = TextUtils.isEmpty(pkgName) ? convertTriggerSourceToPkgName(triggerSource) : pkgName;
            // Parsed after the package is resolved; a missing or unknown uiMode throws, so no
            // dialog opens.
            UIMode uiMode = UIMode.valueOf(uiModeStr);
            AccountManager.getInstance().openRefreshCodeDialog(realPackageName, triggerSource, uiMode);
        } catch (Exception e) {
            AccountLog.errorWithThrowable(TAG, "openRefreshCodeDialog json=" + json, e);
        }
    }

    @Override
    public void refreshAccessCode(String appId, ITAIRefreshAccessCodeCallback accessCodeCallback) {
        AccountManager.getInstance().tryGetAuthQrCode(appId, new RefreshAccessCodeCallback<RefreshAccessCode>() {
            @Override
            public void onResult(@NotNull RefreshAccessCode refreshAccessCode) {
                try {
                    if (accessCodeCallback != null) {
                        accessCodeCallback.onSuccess(refreshAccessCode);
                    }
                } catch (RemoteException remoteException) {
                    AccountLog.errorWithThrowable(TAG, "refreshAccessCode", remoteException);
                }
            }

            @Override
            public void onError(AccountException e) {
                try {
                    if (accessCodeCallback != null) {
                        // The AccountException's code and message are forwarded as they are.
                        // Success passes the whole RefreshAccessCode object.
                        accessCodeCallback.onError(e.getErr(), e.getMessage());
                    }
                } catch (RemoteException remoteException) {
                    AccountLog.errorWithThrowable(TAG, "refreshAccessCode", remoteException);
                }
            }
        });
    }

    @Override
    public RefreshAccessCode refreshAccessCodeSync(String appId) {
        // Blocking variant of refreshAccessCode that returns the manager's result directly and
        // invokes no callback.
        return AccountManager.getInstance().tryGetAuthQrCode(appId);
    }

    @Override
    public void registerClient(String clientId, Map appInfo, IAccountEventListener accountEventListener) {
        AccountLog.error(TAG, "#registerClient clientId: " + clientId + " appInfo " + appInfo +
                " accountEventListener: " + accountEventListener);
        // Without a listener, nothing is registered with the manager, nothing is stored and no
        // death link is made.
        if (accountEventListener == null) {
            AccountLog.error(TAG, "registerAccountClient appId = " + clientId + " -accountEventListener is null!");
            return;
        }
        AccountManager.getInstance().registerClientListener(clientId, accountEventListener);
        IBinder binder = accountEventListener.asBinder();
        synchronized (mBinderMap) {
            // The binder is stored before linkToDeath. If linking throws, the error is only
            // logged.
            mBinderMap.put(clientId, binder);
        }
        try {
            binder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    AccountLog.error(TAG, "registerAccountClient " +
                            "onClientBinderDied appId = " + clientId);
                    // The manager listener and the map entry are both removed by clientId when the
                    // client process dies.
                    AccountManager.getInstance().removeClientListener(clientId);
                    synchronized (mBinderMap) {
                        mBinderMap.remove(clientId);
                    }
                }
            }, 0);
        } catch (RemoteException e2) {
            AccountLog.errorWithThrowable(TAG, "registerAccountClient error:", e2);
        }
    }

    @Override
    public boolean removeTXAccount(TxAccount txAccount) {
        AccountManager.getInstance().removeTXAccount(txAccount);
        // Always reports true; the manager's outcome is not checked.
        return true;
    }

    @Override
    public boolean removeWeCarAccount() {
        AccountManager.getInstance().removeWecarAccount();
        // Always reports true, whatever the manager's removal does.
        return true;
    }

    @Override
    public void switchUIMode(String json) {
        AccountLog.error(TAG, "switchUIMode json=" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String uiModeStr = jsonObject.optString("uiMode");
            // Invalid JSON or an unknown uiMode is caught and logged; the manager is not called,
            // so the mode stays as it was.
            UIMode uiMode = UIMode.valueOf(uiModeStr);
            AccountManager.getInstance().switchUIMode(uiMode);
        } catch (Exception e) {
            AccountLog.errorWithThrowable(TAG, "switchUIMode json=" + json, e);
        }
    }

    /**
     * 更新会话密钥
     *
     * @param sessionId 会话密钥
     * @param nonce     nonce值
     */
    @Override
    public void updateSessionKey(String sessionId, long nonce) {
        // The session key is stored before the nonce through two separate manager calls, not as
        // one update.
        AccountManager.getInstance().updateSessionKey(sessionId);
        AccountManager.getInstance().updateNonce(nonce);
    }
}
