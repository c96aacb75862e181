/*
 * Relays Bundle messages from a remote extensible service to local listeners, and forwards Bundle
 * calls to that service. One binder stub is registered with the service while the listener list is
 * non-empty: the first add registers it, removing the last unregisters it, and onServiceConnected
 * registers it again if listeners were added earlier. Incoming messages are delivered in
 * registration order while holding the list's monitor, the same lock that add and remove take.
 */
package com.tencent.tai.pal.client.cs.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.client.PALExtensibleManager;
import com.tencent.tai.pal.client.cs.BaseManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.extensible.IExtensibleApiAidl;
import com.tencent.tai.pal.extensible.IExtensibleListenerAidl;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

final class ExtensibleManagerImpl extends BaseManager implements PALExtensibleManager {
    private CopyOnWriteArrayList<ExtensibleListener> mExtensibleListeners = new CopyOnWriteArrayList<>();
    /**
     * Binder proxy, null when not connected. Methods copy it into a local before use, so a
     * concurrent disconnect cannot null it between the check and the call.
     */
    private IExtensibleApiAidl mExtensibleApiAidl;
    private IExtensibleListenerAidl mExtensibleListenerAidl = new IExtensibleListenerAidl.Stub() {
        @Override
        public void onExtensibleMsg(Bundle bundle) throws RemoteException {
            // Holding the list monitor means a message is not delivered while another thread is
            // inside register or unregister, and a long callback delays those calls too.
            synchronized (mExtensibleListeners) {
                Log.i("PAL_SDK", "ExtensibleManagerImpl.onExtensibleMsg bundle=" + bundle);
                Iterator<ExtensibleListener> iterator = mExtensibleListeners.iterator();
                while (iterator.hasNext()) {
                    ExtensibleListener l = iterator.next();
                    if (l != null) {
                        l.onExtensibleMsg(bundle);
                    }
                }
            }
        }
    };

    public ExtensibleManagerImpl(Context context) {
        super(context, "com.tencent.tai.pal.EXTENSIBLE", null);
    }

    /**
     * With no binder it only logs; registration then happens in onServiceConnected, because the
     * list is non-empty by that time.
     */
    private void registerRemoteListener() {
        IExtensibleApiAidl extensibleApiAidl = mExtensibleApiAidl;
        if (extensibleApiAidl == null) {
            Log.i("PAL_SDK", "ExtensibleManagerImpl.registerRemoteListener extensibleApiAidl == null");
            return;
        }
        try {
            extensibleApiAidl.registerExtensibleListener(mExtensibleListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    private void unregisterRemoteListener() {
        IExtensibleApiAidl extensibleApiAidl = mExtensibleApiAidl;
        if (extensibleApiAidl == null) {
            Log.i("PAL_SDK", "ExtensibleManagerImpl.unregisterRemoteListener extensibleApiAidl == null");
            return;
        }
        try {
            extensibleApiAidl.unregisterExtensibleListener(mExtensibleListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    /**
     * The feature check comes first, so an unsupported platform throws even when disconnected.
     * Otherwise null is returned both when no binder is bound and when the remote call fails,
     * which callers cannot tell apart from a null result sent by the service.
     */
    @Override
    public Bundle callExtensibleApi(Bundle bundle) {
        TraceUtils.printCallerStackTrace("extensible");
        PlatformSupportInfo info = getPlatformSupportInfo();
        if (info != null && !info.extensible_callExtensibleApi_supported)
            throw new FeatureNotSupportedException("callExtensibleApi");

        IExtensibleApiAidl extensibleApiAidl = mExtensibleApiAidl;
        if (extensibleApiAidl == null) {
            Log.i("PAL_SDK", "ExtensibleManagerImpl.callExtensibleApi extensibleApiAidl == null");
            return null;
        }

        checkState();

        try {
            Bundle result = extensibleApiAidl.callExtensibleApi(bundle);
            Log.i("PAL_SDK", "ExtensibleManagerImpl.callExtensibleApi bundle=" + bundle + ", return=" + result);
            return result;
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
            return null;
        }
    }

    @Override
    public boolean isSupported() {
        if (!isConnected() || getPlatformSupportInfo() == null) {
            return false;
        }

        return getPlatformSupportInfo().extensible_supported;
    }

    @Override
    public void onServiceConnected(IBinder service) {
        // Listeners added while disconnected were kept, so the stub is registered with the new
        // binder here.
        mExtensibleApiAidl = IExtensibleApiAidl.Stub.asInterface(service);
        if (mExtensibleListeners != null && mExtensibleListeners.size() > 0) {
            registerRemoteListener();
        }
    }

    @Override
    public void onServiceDisconnected() {
        // Unregistration is attempted on the old binder before the reference is dropped, and a
        // RemoteException is only logged. Listeners stay in the list for the next connection.
        unregisterRemoteListener();
        mExtensibleApiAidl = null;
    }

    @Override
    public void registerExtensibleListener(ExtensibleListener listener) {
        TraceUtils.printCallerStackTrace("extensible");
        Log.i("PAL_SDK", "ExtensibleManagerImpl.registerExtensibleListener listener=" + listener);
        PlatformSupportInfo info = getPlatformSupportInfo();
        if (info != null && !info.extensible_registerExtensibleListener_unregisterExtensibleListener_supported)
            throw new FeatureNotSupportedException("registerExtensibleListener");

        if (listener == null) {
            Log.w("PAL_SDK", "ExtensibleManagerImpl.registerExtensibleListener listener is null");
            return;
        }
        if (!mExtensibleListeners.contains(listener)) {
            synchronized (mExtensibleListeners) {
                if (!mExtensibleListeners.contains(listener)) {
                    // Only the empty-to-one transition registers remotely; later listeners share
                    // that registration. If no binder is bound yet, onServiceConnected registers
                    // instead.
                    if (mExtensibleListeners.add(listener) && mExtensibleListeners.size() == 1) {
                        registerRemoteListener();
                    }
                }
            }
        }
    }

    @Override
    public void unregisterExtensibleListener(ExtensibleListener listener) {
        TraceUtils.printCallerStackTrace("extensible");
        Log.i("PAL_SDK", "ExtensibleManagerImpl.unregisterExtensibleListener listener=" + listener);
        PlatformSupportInfo info = getPlatformSupportInfo();
        if (info != null && !info.extensible_registerExtensibleListener_unregisterExtensibleListener_supported)
            throw new FeatureNotSupportedException("unregisterExtensibleListener");

        if (listener == null) {
            Log.w("PAL_SDK", "ExtensibleManagerImpl.unregisterExtensibleListener listener is null");
            return;
        }
        // As in register, the unlocked contains is a quick reject, and the remove under the lock
        // decides. The remote stub is dropped only when the list becomes empty.
        if (mExtensibleListeners.contains(listener)) {
            synchronized (mExtensibleListeners) {
                if (mExtensibleListeners.remove(listener)) {
                    if (mExtensibleListeners.size() == 0)
                        unregisterRemoteListener();
                }
            }
        }
    }
}
