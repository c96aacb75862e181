/*
 * Account operations of the local API: reading the WeCar account, registering event and QR code
 * callbacks, deleting the account, TAI account info and logout, access code refresh, session key
 * and nonce, and switching the UI mode.
 */
package com.tencent.taes.remote.api.account;

import com.tencent.taes.remote.api.account.bean.DeleteUserQrCodeResult;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.listener.IAccountClientEventListener;
import com.tencent.taes.remote.api.account.listener.IEventTrackCallBack;
import com.tencent.taes.remote.api.account.listener.IRefreshAccessCodeCallback;
import com.tencent.taes.remote.api.account.listener.IShowToastCallBack;
import com.tencent.taes.remote.api.account.listener.ITAIUserInfo;
import java.util.Map;

/**
 * 账号组件API
 */
public interface IAccountApi {

    WeCarAccount getWeCarAccount();

    void registerAccountEventReceiverListener(IAccountClientEventListener listener);

    void unregisterAccountEventReceiverListener(IAccountClientEventListener listener);

    void registerDeleteUserQrCodeCallBack(IDeleteAccountApi.DeleteUserQrCodeCallBack deleteUserQrCodeCallBack);

    /**
     * The result arrives through the callback, either as onSuccess with the QR code result or as
     * onError with a code and a message.
     */
    void getDeleteAccountQrCode(IWqAccountApi.CallBack<DeleteUserQrCodeResult> callBack);

    void getLoginStatus();

    boolean removeWeCarAccount();

    void unRegisterDeleteUserQrCodeCallBack(IDeleteAccountApi.DeleteUserQrCodeCallBack deleteUserQrCodeCallback);

    IShowToastCallBack getShowToastCallBack();

    void updateSessionKey(String key, long bNonce);

    /**
     * The account info arrives through userInfoCallback, since the method itself returns nothing.
     */
    void getTaiAccountInfo(int ability, Map<String,Object> externalFetchParams, ITAIUserInfo userInfoCallback, String pkgName);

    Object refreshAccessCode(String accessCode, IRefreshAccessCodeCallback arg1);

    /**
     * There are two overloads: one identifies the user by access code, and the other by wecarId
     * and userId plus a package name.
     */
    void logoutTaiAccount(int asset, Map entity, ITAIUserInfo userInfoCallback, String accessCode);

    void logoutTaiAccount(int asset, Map entity, String wecarId, String userId, ITAIUserInfo userInfoCallback, String pkgName);

    IEventTrackCallBack getEventTrackCallBack();

    long getNonce();

    String getSessionKey();

    String getAccountDebugInfo();

    void switchUIMode(UIMode uiMode);
}
