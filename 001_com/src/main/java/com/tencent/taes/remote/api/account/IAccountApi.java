package com.tencent.taes.remote.api.account;

import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.listener.IAccountClientEventListener;
import com.tencent.taes.remote.api.account.listener.IEventTrackCallBack;
import com.tencent.taes.remote.api.account.listener.IRefreshAccessCodeCallback;
import com.tencent.taes.remote.api.account.listener.IShowToastCallBack;
import java.util.Map;

/**
 * 账号组件API
 */
public interface IAccountApi {

    WeCarAccount getWeCarAccount();

    void registerAccountEventReceiverListener(IAccountClientEventListener listener);

    void unregisterAccountEventReceiverListener(IAccountClientEventListener listener);

    void registerDeleteUserQrCodeCallBack(DeleteUserQrCodeCallBack deleteUserQrCodeCallBack);

    Object getDeleteAccountQrCode(CallBack arg0);

    void getLoginStatus();

    boolean removeWeCarAccount();

    void unRegisterDeleteUserQrCodeCallBack(DeleteUserQrCodeCallBack deleteUserQrCodeCallback);

    IShowToastCallBack getShowToastCallBack();

    void updateSessionKey(String key, long bNonce);

    Object getTaiAccountInfo(int arg0, Map<String,Object> externalFetchParams, Stub arg2, String arg3);

    Object refreshAccessCode(String accessCode, IRefreshAccessCodeCallback arg1);

    Object logoutTaiAccount(int arg0, Object arg1, Stub arg2, String arg3);

    IEventTrackCallBack getEventTrackCallBack();

    Object getNonce();

    Object getSessionKey();

    String getAccountDebugInfo();

    void switchUIMode(UIMode uiMode);

    public interface DeleteUserQrCodeCallBack {
    }

    public interface CallBack {
    }

    public class Stub {
    }
}
