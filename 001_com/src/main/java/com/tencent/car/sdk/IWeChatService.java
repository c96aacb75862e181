/*
 * Declares the service contract that a client calls to read and change WeChat states and
 * configuration. Clients register one callback per kind of change through the set...Observe
 * methods. Queries return boolean or int values, commands return nothing, and every method may
 * throw RemoteException. Its Stub registers itself under a descriptor, and asInterface returns the
 * registered object for a binder that carries it.
 */
package com.tencent.car.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeChatService extends IInterface {
    /**
     * These four getters return boolean flags read from the service.
     */
    boolean getDashboardConfig() throws RemoteException;

    boolean getNotDisturbConfig() throws RemoteException;

    boolean getUserGuideConfig() throws RemoteException;

    boolean getWeChatLoginState() throws RemoteException;

    /**
     * The ints returned here and by the UI, unread and voip getters are passed on as they stand;
     * this interface gives their values no meaning.
     */
    int getWeChatNotDisturbState() throws RemoteException;

    boolean getWeChatPanelState() throws RemoteException;

    boolean getWeChatSemiAutoLoginState() throws RemoteException;

    int getWeChatUIState() throws RemoteException;

    int getWeChatUnreadMsgState() throws RemoteException;

    int getWeChatVoipState() throws RemoteException;

    /**
     * Both invoke methods take the same keyword, confidence and doaInfo parameters.
     */
    void invokeWithText(String onKeyword, int confidence, String doaInfo) throws RemoteException;

    void invokeWithWakeupWord(String onKeyword, int confidence, String doaInfo) throws RemoteException;

    void logoutWeChat() throws RemoteException;

    void openWeChatFunctionPage(int page) throws RemoteException;

    void reopenWechatMsg() throws RemoteException;

    void setAudiPermissionState(boolean allowed) throws RemoteException;

    void setPanel(boolean panel) throws RemoteException;

    void setPrivacyMode(boolean allowed) throws RemoteException;

    void setSemiAutoLogin(boolean login) throws RemoteException;

    void setWeChatBMWMode(int mode) throws RemoteException;

    /**
     * Each setter takes a value, and the matching callback registered below reports changes to it.
     */
    void setWeChatNotDisturbState(int flag) throws RemoteException;

    /**
     * Each observe method takes exactly one callback type, named after the event it carries.
     */
    void setWeChatMsgObserve(IWeChatMsgCallback callback) throws RemoteException;

    /**
     * This name and the next two are spelled setWeCha with the t missing, so callers must use that
     * exact spelling.
     */
    void setWeChaUiStateObserve(IWeChatUIStateCallback callback) throws RemoteException;

    void setWeChaPanelStateObserve(IWeChatPanelCallback callback) throws RemoteException;

    void setWeChaSemiAutoLoginStateObserve(IWeChatSemiAutoLoginCallback callback) throws RemoteException;

    void setWeChatNotDisturbStateObserve(IWeChatNotDisturbCallback callback) throws RemoteException;

    void setWeChatUnreadMsgStateObserve(IWeChatUnreadMsgStateCallback callback) throws RemoteException;

    void setWeChatPoiMsgObserve(IWeChatPoiMsgCallback callback) throws RemoteException;

    void setWeChatMicStateObserve(IWeChatMicStateCallback callback) throws RemoteException;

    void setLicenseAuthCheckObserve(IWeChatLicenseAuthCheckCallback callback) throws RemoteException;

    void setBMWModeObserve(IWeChatBMWModeCallback callback) throws RemoteException;

    void setAudiPermissionObserve(IWeChatAudiPermissionCallback callback) throws RemoteException;

    void setAudiPrivacyModeObserve(IWeChatAudiPrivacyModeCallback callback) throws RemoteException;

    void setSkipPrivacyModePageObserve(IWeChatSkipPrivacyModePageCallback callback) throws RemoteException;
    abstract class Stub extends Binder implements IWeChatService {
        private static final String DESCRIPTOR = "com.tencent.car.sdk.IWeChatService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWeChatService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Only a binder that has a local interface of this type under this descriptor
            // resolves; any other binder gives null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWeChatService) {
                return (IWeChatService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
