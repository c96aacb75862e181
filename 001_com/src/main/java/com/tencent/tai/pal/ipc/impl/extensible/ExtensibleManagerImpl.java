/*
 * Client-side manager that forwards extensible API calls to a remote service and fans the
 * service's messages out to local listeners. onServiceConnected stores the remote interface and
 * onServiceDisconnected clears it; while it is null, calls return null and remote registration is
 * skipped. One internal listener is registered remotely when the local list goes from empty to one
 * entry, and unregistered when the list becomes empty again. That internal listener relays each
 * remote message to every non-null local listener in list order. IPC failures are handed to
 * CommonUtils.throwFeatureNotSupportedException.
 */
package com.tencent.tai.pal.ipc.impl.extensible;

import android.content.Context;
import android.os.Bundle;

import com.lanvenex.component.ipc.IPCCallException;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.api.extensible.IExtensibleApi;
import com.tencent.tai.pal.client.PALExtensibleManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.ipc.BaseIPCManager;
import com.tencent.tai.pal.ipc.IPCAppClient;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ExtensibleManagerImpl extends BaseIPCManager implements PALExtensibleManager {

    /**
     * Volatile so caller threads and connection callbacks see the latest value; each method copies
     * it to a local once, so a disconnect mid-call cannot null it between the check and the use.
     */
    private volatile IExtensibleApi mExtensibleApi;

    /**
     * Local subscribers. Changes that decide remote registration are made while synchronized on
     * this list, so the size check and the remote call stay in step.
     */
    private CopyOnWriteArrayList<ExtensibleListener> mExtensibleListeners = new CopyOnWriteArrayList<>();

    /**
     * The only listener handed to the remote API; register and unregister both pass this same
     * instance, so the remote side can match the pair.
     */
    private IExtensibleApi.ExtensibleListener mExtensibleListener = new IExtensibleApi.ExtensibleListener() {
        @Override
        public void onExtensibleMsg(Bundle bundle) {
            // Holding the list lock while delivering makes a concurrent register or unregister
            // wait until the current message has reached every listener.
            synchronized (mExtensibleListeners) {
                Log.i("PAL_SDK", "ExtensibleManagerImpl: onExtensibleMsg bundle=" + bundle);
                for (ExtensibleListener listener : mExtensibleListeners) {
                    if (listener != null) {
                        listener.onExtensibleMsg(bundle);
                    }
                }
            }
        }
    };

    public ExtensibleManagerImpl(Context context, IPCAppClient ipcAppClient) {
        super(context, ipcAppClient, IExtensibleApi.class);
    }

    private void registerRemoteListener() {
        IExtensibleApi extensibleApi = mExtensibleApi;
        if (extensibleApi == null) {
            Log.i("PAL_SDK", "ExtensibleManagerImpl: registerRemoteListener mExtensibleApi == null");
            return;
        }
        try {
            extensibleApi.registerExtensibleListener(mExtensibleListener);
        } catch (IPCCallException e) {
            // The list is cleared before the helper may rethrow, so the next add re-triggers
            // remote registration.
            synchronized (mExtensibleListeners) {
                mExtensibleListeners.clear();
            }
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }

    private void unregisterRemoteListener() {
        IExtensibleApi extensibleApi = mExtensibleApi;
        if (extensibleApi == null) {
            Log.i("PAL_SDK", "ExtensibleManagerImpl: unregisterRemoteListener mExtensibleApi == null");
            return;
        }
        try {
            extensibleApi.unregisterExtensibleListener(mExtensibleListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }

    @Override
    public Bundle callExtensibleApi(Bundle bundle) {
        TraceUtils.printCallerStackTrace("extensible");
        IExtensibleApi extensibleApi = mExtensibleApi;
        if (extensibleApi == null) {
            Log.i("PAL_SDK", "ExtensibleManagerImpl: callExtensibleApi mExtensibleApi == null");
            // Returns null rather than throwing when not connected, so callers must handle a null
            // result.
            return null;
        }
        try {
            Bundle ret = extensibleApi.callExtensibleApi(bundle);
            Log.i("PAL_SDK", "ExtensibleManagerImpl: callExtensibleApi bundle=" + bundle + ", return=" + ret);
            return ret;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            // Reached only if the helper returns without throwing; the caller then gets null.
            return null;
        }
    }

    @Override
    public void onServiceConnected(IPCInterface ipcInterface) {
        mExtensibleApi = (IExtensibleApi) ipcInterface;
        // Listeners added before or across a reconnect are registered again here. A failure is
        // only printed, so the connect callback itself completes; registerRemoteListener has
        // already cleared the list, so listeners must then be added again.
        if (mExtensibleListeners != null && mExtensibleListeners.size() > 0) {
            try {
                registerRemoteListener();
            } catch (FeatureNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceDisconnected() {
        // Local listeners are kept, so the next onServiceConnected restores the remote
        // registration.
        mExtensibleApi = null;
    }

    @Override
    public void registerExtensibleListener(ExtensibleListener extensibleListener) {
        TraceUtils.printCallerStackTrace("extensible");
        Log.i("PAL_SDK", "ExtensibleManagerImpl: registerExtensibleListener listener=" + extensibleListener);
        if (extensibleListener == null) {
            Log.w("PAL_SDK", "ExtensibleManagerImpl: registerExtensibleListener listener is null");
            return;
        }
        // The unlocked contains is a fast path. The check is repeated under the lock, so two
        // threads adding the same listener cannot both add it.
        if (!mExtensibleListeners.contains(extensibleListener)) {
            synchronized (mExtensibleListeners) {
                if (!mExtensibleListeners.contains(extensibleListener)) {
                    // Only the step from empty to one listener registers remotely: adding A and
                    // then B makes one remote call. When not connected, registration waits for
                    // onServiceConnected.
                    if (mExtensibleListeners.add(extensibleListener) && mExtensibleListeners.size() == 1) {
                        registerRemoteListener();
                    }
                }
            }
        }

    }

    @Override
    public void unregisterExtensibleListener(ExtensibleListener extensibleListener) {
        TraceUtils.printCallerStackTrace("extensible");
        Log.i("PAL_SDK", "ExtensibleManagerImpl: unregisterExtensibleListener listener=" +
                extensibleListener);
        if (extensibleListener == null) {
            Log.w("PAL_SDK", "ExtensibleManagerImpl: unregisterExtensibleListener listener is null");
            return;
        }
        if (mExtensibleListeners.contains(extensibleListener)) {
            synchronized (mExtensibleListeners) {
                // Only removing the last listener unregisters remotely; removing one of two
                // listeners leaves the remote registration in place.
                if (mExtensibleListeners.remove(extensibleListener) && mExtensibleListeners.size() == 0) {
                    unregisterRemoteListener();
                }
            }
        }
    }

}
