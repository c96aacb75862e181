/*
 * Adds a module name to the base KtIPC connector. On connection it fetches that module with
 * getModule and hands it to the listener, and on loss it passes the disconnect on.
 */
package com.tencent.wecarspeech.clientsdk.impl.ktipc;

import androidx.annotation.NonNull;

import com.tencent.wecarspeech.comm.ktipc.BaseServiceKtIPCConnector;
import com.tencent.wecarspeech.connector.IServiceConnector;
import com.tencent.wecarspeech.util.LogUtils;

/**
 * KtIPC connector of the client SDK. On connection the listener gets the remote module of the
 * given name.
 */
public class ServiceKtIPCConnector extends BaseServiceKtIPCConnector {
    private static final String TAG = "ServiceKtIPCConnector";

    private final String mModuleName;

    public ServiceKtIPCConnector(IServiceConnector.IConnectionListener listener, @NonNull String moduleName) {
        super(listener);
        mModuleName = moduleName;
    }

    public boolean isConnected() {
        // False while mDirectClient is null, and also when it reports no connection.
        return mDirectClient != null && mDirectClient.isConnected();
    }

    @Override
    public void onConnected() {
        LogUtils.d(TAG, "onConnected, module:" + mModuleName);
        // The module is fetched on every connection, so each reconnect hands over a fresh lookup.
        mListener.onConnected(getModule(mModuleName));
    }

    @Override
    public void onDisconnected() {
        LogUtils.d(TAG, "onDisconnected");
        mListener.onDisconnected();
    }
}
