/*
 * Connects to one named fusion-service module through the IPC base connector and reports the
 * remote IFusionServiceIPC to the listener given at construction. When the base connection comes
 * up, a ThreadPool task finds the module by name and fetches the remote object from the module's
 * process. It then hands that object to the listener or, if there is none, disconnects. A
 * disconnect is forwarded to the listener only when the base class's mDirectClient is set.
 */
package com.tencent.wecarspeech.fusionsdk.inner.service.ktipc;

import androidx.annotation.NonNull;

import com.lanvenex.component.ipc.IPCModule;
import com.tencent.wecarspeech.comm.ktipc.BaseServiceKtIPCConnector;
import com.tencent.wecarspeech.connector.IServiceConnector;
import com.tencent.wecarspeech.util.LogUtils;
import com.tencent.wecarspeech.util.ThreadPool;

public class FusionServiceKtIPCConnector<T extends IFusionServiceIPC> extends BaseServiceKtIPCConnector {
    private static final String TAG = "FusionServiceKtIPCConnector";

    /**
     * Name used to look up the IPC module on each connect; it must not be null.
     */
    private final String mModuleName;

    public FusionServiceKtIPCConnector(IServiceConnector.IConnectionListener listener, @NonNull String moduleName) {
        super(listener);
        mModuleName = moduleName;
        LogUtils.d(TAG, "FusionServiceKtIPCConnector, moduleName:" + moduleName);
    }

    @Override
    public void onConnected() {
        // The module lookup and the remote-object fetch run on a pool thread, so the listener's
        // onConnected is also called there.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                IPCModule module = getModule(mModuleName);
                if (module == null) {
                    LogUtils.w(TAG, "onConnected, failed to get module:" + mModuleName
                            + " the reason maybe not added avoid_confusion rules");
                    // A missing module is only logged: the connection is left as it is and the
                    // listener is not told.
                    return;
                }
                LogUtils.w(TAG, "onConnected, module:" + mModuleName);
                IFusionServiceIPC remoteObject = getRemoteObject(module.process(), IFusionServiceIPC.class);

                if (remoteObject != null) {
                    mListener.onConnected(remoteObject);
                } else {
                    LogUtils.w(TAG, "onConnected, failed to get :" + mModuleName);
                    // Without a remote object the connector disconnects, and the listener never
                    // receives onConnected.
                    disconnect();
                }
            }
        });
    }

    @Override
    public void onDisconnected() {
        LogUtils.d(TAG, "onDisconnected, module:" + mModuleName);
        // mDirectClient comes from the base class; when it is null the listener gets no
        // onDisconnected.
        if (mDirectClient != null) {
            mListener.onDisconnected();
        }
    }
}
