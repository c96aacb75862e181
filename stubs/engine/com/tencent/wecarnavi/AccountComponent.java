/**
 * Stand-in for the TAES platform's Account component (the car's sign-in service, a platform app
 * that is not installed here): the IAccountApi that the TAES framework hands out as "Account".
 */
package com.tencent.wecarnavi;

import android.os.RemoteException;

import com.google.gson.JsonObject;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.IDeleteAccountApi;
import com.tencent.taes.remote.api.account.IWqAccountApi;
import com.tencent.taes.remote.api.account.bean.DeleteUserQrCodeResult;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.listener.IAccountClientEventListener;
import com.tencent.taes.remote.api.account.listener.IEventTrackCallBack;
import com.tencent.taes.remote.api.account.listener.IRefreshAccessCodeCallback;
import com.tencent.taes.remote.api.account.listener.IShowToastCallBack;
import com.tencent.taes.remote.api.account.listener.ITAIUserInfo;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The car registered with the account server: its wecar id, and the session key and nonce the
 * registration gave it (made here, once per install), which the car's signed requests carry.
 * Listeners are kept; the WeChat user sign-in, its QR codes and access codes need the sign-in
 * server, which is not here, so those calls answer their callbacks with an error.
 */
public final class AccountComponent implements IAccountApi {
    /** The error code of a call whose server could not be reached. */
    static final int NO_SERVER = -2;
    final WeCarAccount account = new WeCarAccount();
    volatile long nonce = new SecureRandom().nextLong() & Long.MAX_VALUE;
    final List<IAccountClientEventListener> listeners = new CopyOnWriteArrayList<>();
    final List<IDeleteAccountApi.DeleteUserQrCodeCallBack> deleteCallbacks = new CopyOnWriteArrayList<>();

    /** Installs the component for the car of this id into the TAES framework. */
    public static AccountComponent install(String wecarId) {
        AccountComponent component = new AccountComponent(wecarId);
        TAESFrameworkManager.getInstance().loadComp("Account", component);
        return component;
    }

    AccountComponent(String wecarId) {
        account.setWeCarId(wecarId);
        account.setSessionKey(UUID.randomUUID().toString().replace("-", ""));
    }

    @Override
    public WeCarAccount getWeCarAccount() {
        return account;
    }

    @Override
    public void registerAccountEventReceiverListener(IAccountClientEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterAccountEventReceiverListener(IAccountClientEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void registerDeleteUserQrCodeCallBack(IDeleteAccountApi.DeleteUserQrCodeCallBack callBack) {
        deleteCallbacks.add(callBack);
    }

    @Override
    public void unRegisterDeleteUserQrCodeCallBack(IDeleteAccountApi.DeleteUserQrCodeCallBack callBack) {
        deleteCallbacks.remove(callBack);
    }

    @Override
    public void getDeleteAccountQrCode(IWqAccountApi.CallBack<DeleteUserQrCodeResult> callBack) {
        callBack.onError(NO_SERVER, "no sign-in server here");
    }

    /** The login status comes as an event from the sign-in server, which is not here. */
    @Override
    public void getLoginStatus() {
    }

    @Override
    public boolean removeWeCarAccount() {
        return false;
    }

    @Override
    public IShowToastCallBack getShowToastCallBack() {
        return null;
    }

    @Override
    public void updateSessionKey(String key, long bNonce) {
        account.setSessionKey(key);
        nonce = bNonce;
    }

    @Override
    public void getTaiAccountInfo(int ability, Map<String, Object> externalFetchParams, ITAIUserInfo userInfoCallback, String pkgName) {
        failed(userInfoCallback);
    }

    @Override
    public Object refreshAccessCode(String accessCode, IRefreshAccessCodeCallback callback) {
        callback.onError(NO_SERVER, "no sign-in server here");
        return null;
    }

    @Override
    public void logoutTaiAccount(int asset, Map entity, ITAIUserInfo userInfoCallback, String accessCode) {
        failed(userInfoCallback);
    }

    @Override
    public void logoutTaiAccount(int asset, Map entity, String wecarId, String userId, ITAIUserInfo userInfoCallback, String pkgName) {
        failed(userInfoCallback);
    }

    /** A sign-in call answers as one that reached no server: errorCode -2, the interface failed. */
    static void failed(ITAIUserInfo userInfoCallback) {
        try {
            userInfoCallback.onResult("{\"errorCode\":" + NO_SERVER + "}");
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public IEventTrackCallBack getEventTrackCallBack() {
        return null;
    }

    @Override
    public long getNonce() {
        return nonce;
    }

    @Override
    public String getSessionKey() {
        return account.getSessionKey();
    }

    @Override
    public String getAccountDebugInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("wecarId", account.getWeCarId());
        info.addProperty("nonce", nonce);
        return info.toString();
    }

    @Override
    public void switchUIMode(UIMode uiMode) {
    }
}
