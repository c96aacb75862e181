/*
 * Binder interface to the account service; every method may throw RemoteException. Most methods
 * hand their result to a callback interface, while a few have Sync forms that return it directly.
 * The nested Stub is the service-side base: it attaches itself under a fixed descriptor and turns
 * an IBinder back into the interface only when that binder's local interface is found.
 */
package com.tencent.taes.remote.api.account;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.tencent.taes.remote.api.account.bean.RefreshAccessCode;
import com.tencent.taes.remote.api.account.bean.TxAccount;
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
import java.util.Map;

public interface IAccountService extends IInterface {
    void disMissDialog() throws RemoteException;

    void openLoginDialog(String arg0) throws RemoteException;

    void AppletAuth(String payload, IMossCallBack proxy) throws RemoteException;

    void appletLogin(String payload, IMossCallBack proxy) throws RemoteException;

    /**
     * Generic entry point: a command name and a Bundle go in and a Bundle comes out, with a
     * callback argument passed alongside.
     */
    Bundle call(String command, Bundle data, IWqAccountCallBack callBack) throws RemoteException;

    void checkAppletSession(String payload, IMossCallBack proxy) throws RemoteException;

    /**
     * The parameter names differ, offsetMs here and offsetSec in checkContractAsync, so check the
     * unit before passing one value to both.
     */
    WeCarContract checkContract(int offsetMs) throws RemoteException;

    void checkContractAsync(int offsetSec, ITAIContractCallback contractCallback) throws RemoteException;

    String getAccountDebugInfo() throws RemoteException;

    void getAppletUserInfo(String payload, IMossCallBack proxy) throws RemoteException;

    void getAsyncWeCarAccountWithErrorMsg(IAsyncAccountListener accountListener) throws RemoteException;

    void getAuthStatus(String aid, IMossCallBack callBack) throws RemoteException;

    void getBaseCarInfo(String payload, IMossCallBack proxy) throws RemoteException;

    void getChannel(IChannelCallback channelCallback) throws RemoteException;

    void getDeviceIds(IDeviceIdsCallback deviceIdsCallback) throws RemoteException;

    void getLoginStatus() throws RemoteException;

    long getNonce() throws RemoteException;

    void getPhoneNumber(String payload, IMossCallBack proxy) throws RemoteException;

    void getTaiAccountInfo(int ability, Map entity, String pkgName, ITAIUserInfo userInfoCallback) throws RemoteException;

    void getWeCarAccount(IAccountListener accountListener) throws RemoteException;

    /**
     * Sync form of getWeCarAccount, which returns the account directly instead of through
     * IAccountListener.
     */
    WeCarAccount getWeCarAccountSync() throws RemoteException;

    boolean isTAIAuthOk() throws RemoteException;

    void logoutTaiAccount(int asset, Map entity, String packageName,  String hostPkgName,  String hostMsg, ITAIUserInfo userInfoCallback) throws RemoteException;

    void openRefreshCodeDialog(String json) throws RemoteException;

    void refreshAccessCode(String appId, ITAIRefreshAccessCodeCallback accessCodeCallback) throws RemoteException;

    RefreshAccessCode refreshAccessCodeSync(String appId) throws RemoteException;

    void registerClient(String clientId, Map appInfo, IAccountEventListener accountEventListener) throws RemoteException;

    boolean removeTXAccount(TxAccount txAccount) throws RemoteException;

    boolean removeWeCarAccount() throws RemoteException;

    /**
     * Takes the UI mode as a JSON string, unlike IAccountApi.switchUIMode, which takes a UIMode.
     */
    void switchUIMode(String json) throws RemoteException;

    void updateSessionKey(String sessionId, long nonce) throws RemoteException;
    abstract class Stub extends Binder implements IAccountService {
        /**
         * Must be the same string on both sides, because attachInterface and queryLocalInterface
         * match on it.
         */
        private static final String DESCRIPTOR = "com.tencent.taes.remote.api.account.IAccountService";

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns the
            // stub itself.
            attachInterface(this, DESCRIPTOR);
        }

        public static IAccountService asInterface(IBinder obj) {
            // A null binder yields null. A binder whose queryLocalInterface finds no
            // IAccountService under DESCRIPTOR, such as one from another process, also yields
            // null, because no proxy is built here.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAccountService) {
                return (IAccountService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so the same object is handed out to clients.
            return this;
        }
    }
}
