/*
 * Wraps one remote IPC interface and tracks whether it is usable, driven by notifyServiceState.
 * When told the service is up, it fetches a proxy from IPCFactory using the stored client and
 * interface class, hands it to the subclass through onServiceConnected, and only then marks itself
 * connected. retryGetIpcInterface repeats that fetch when no proxy is held. isSupported forwards
 * to the proxy only while connected, and treats a failed IPC call as unsupported.
 */
package com.tencent.tai.pal.ipc;

import android.content.Context;

import com.lanvenex.component.ipc.IPCCallException;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.util.Log;

import java.util.HashMap;

public abstract class BaseIPCManager implements IPCInterface {

    /**
     * Volatile so a thread calling isSupported sees connect and disconnect updates made on another
     * thread.
     */
    private volatile boolean mConnected = false;
    private Class mInterfaceClass;
    private IPCInterface mIpcInterface;
    private Context mContext;
    private IPCAppClient mClient;

    private HashMap<String, Boolean> mSupportMap = new HashMap<>();

    public BaseIPCManager(Context context, IPCAppClient client, Class interfaceClass) {
        this.mContext = context;
        this.mClient = client;
        this.mInterfaceClass = interfaceClass;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public String getVersion() {
        return "2.0.0";
    }

    @Override
    public boolean isSupported() {
        // Read into a local so the null check and the call use the same proxy even if the field is
        // reassigned meanwhile.
        IPCInterface ipcInterface = mIpcInterface;
        if (!mConnected || (ipcInterface == null)) {
            return false;
        }
        boolean isSupport = false;
        try {
            isSupport = ipcInterface.isSupported();
        } catch (IPCCallException e) {
            e.printStackTrace();
            Log.i("PAL_SDK", "isSupported IPCCallException Message = " + e.getMessage());
        }
        return isSupport;
    }

    public void notifyServiceState(boolean commuteFlag) {
        if (commuteFlag) {
            mIpcInterface = IPCFactory.getApi(mClient, mInterfaceClass);
            if (mIpcInterface != null) {
                // The subclass callback runs before the flag is set, so isSupported still returns
                // false during onServiceConnected.
                onServiceConnected(mIpcInterface);
                mConnected = true;
            }
        } else {
            mConnected = false;
            onServiceDisconnected();
        }
    }

    public void retryGetIpcInterface() {
        if (mIpcInterface == null) {
            mIpcInterface = IPCFactory.getApi(mClient, mInterfaceClass);
            Log.i("PAL_SDK", "retryGetIpcInterface mIpcInterface is null new mIpcInterface = " + mIpcInterface);
            if (mIpcInterface != null) {
                onServiceConnected(mIpcInterface);
                mConnected = true;
            }
        }
    }

    public abstract void onServiceConnected(IPCInterface commuteFlag);

    public abstract void onServiceDisconnected();

}
