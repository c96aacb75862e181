/*
 * Relays inertial sensor readings (accelerometer, gyroscope and speed) from a bound platform
 * service to local listeners. Callers add and remove InsInfoListener objects; the first addition
 * registers one binder callback stub with the service and removing the last one unregisters it, so
 * all local listeners share that stub. The service proxy is set on connect and cleared on
 * disconnect. The local list survives a disconnect, so a later connect re-registers the stub
 * whenever listeners remain. Each incoming callback is passed to every non-null listener while the
 * list's lock is held.
 */
package com.tencent.tai.pal.client.cs.impl;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.client.PALInsManager;
import com.tencent.tai.pal.client.cs.BaseManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.ins.IInsApiAidl;
import com.tencent.tai.pal.ins.IInsInfoListenerAidl;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.concurrent.CopyOnWriteArrayList;

final class InsManagerImpl extends BaseManager implements PALInsManager {
    /**
     * Remote service proxy. It is null until onServiceConnected and again after
     * onServiceDisconnected, and both remote helpers skip their call while it is null.
     */
    private IInsApiAidl mInsApiAidl;
    /**
     * Local subscribers. The list itself is also the lock that serializes adding and removing with
     * callback dispatch.
     */
    private CopyOnWriteArrayList<InsInfoListener> mInsInfoListeners = new CopyOnWriteArrayList<>();

    public InsManagerImpl(Context context) {
        super(context, "com.tencent.tai.pal.INS", null);
    }

    /**
     * The single callback object handed to the service; each method forwards its arguments
     * unchanged to the registered listeners.
     */
    private IInsInfoListenerAidl.Stub mInsInfoListenerAidlImpl = new IInsInfoListenerAidl.Stub() {

        @Override
        public void onAccelerometerInfoChanged(float x, float y, float z, int status, long timestamp)
                throws RemoteException {
            // Holding the lock during dispatch makes a concurrent register or unregister wait
            // until every listener has received this reading.
            synchronized (mInsInfoListeners) {
                for (InsInfoListener listener : mInsInfoListeners) {
                    if (listener != null) {
                        listener.onAccelerometerInfoChanged(x, y, z, status, timestamp);
                    }
                }
            }
        }

        @Override
        public void onGyroscopeInfoChanged(float x, float y, float z, float temperature, int status,
                                           long timestamp) throws RemoteException {
            synchronized (mInsInfoListeners) {
                for (InsInfoListener listener : mInsInfoListeners) {
                    if (listener != null) {
                        listener.onGyroscopeInfoChanged(x, y, z, temperature, status, timestamp);
                    }
                }
            }
        }

        @Override
        public void onSpeedChanged(float speed, int status, long timestamp)
                throws RemoteException {
            synchronized (mInsInfoListeners) {
                for (InsInfoListener listener : mInsInfoListeners) {
                    if (listener != null) {
                        listener.onSpeedChanged(speed, status, timestamp);
                    }
                }
            }

        }

    };

    /**
     * When not yet connected the registration is dropped here; onServiceConnected makes it up
     * later as long as listeners remain.
     */
    private void registerRemoteListener() {
        if (mInsApiAidl == null) {
            Log.i("PAL_SDK", "InsManagerImpl.registerRemoteListener insApiAidl=="
                    + mInsApiAidl);
            return;
        }
        try {
            mInsApiAidl.registerInsInfoListener(mInsInfoListenerAidlImpl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    private void unregisterRemoteListener() {
        if (mInsApiAidl == null) {
            Log.i("PAL_SDK", "InsManagerImpl.unregisterRemoteListener insApiAidl=="
                    + mInsApiAidl);
            return;
        }
        try {
            mInsApiAidl.unregisterInsInfoListener(mInsInfoListenerAidlImpl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    @Override
    public boolean isSupported() {
        // Returns false until the service is connected and support info is available; after that
        // the platform's ins_supported flag decides.
        if (!isConnected()) {
            return false;
        }
        if (getPlatformSupportInfo() == null) {
            return false;
        }
        return getPlatformSupportInfo().ins_supported;
    }

    @Override
    public void onServiceConnected(IBinder service) {
        mInsApiAidl = IInsApiAidl.Stub.asInterface(service);

        // Covers listeners added while disconnected. With an empty list, remote registration
        // instead waits for the first registerInsInfoListener call.
        if (mInsInfoListeners != null && mInsInfoListeners.size() > 0) {
            registerRemoteListener();
        }

    }

    @Override
    public void onServiceDisconnected() {
        // Unregisters before the proxy is cleared; if the binder is already gone, the
        // RemoteException is caught and logged. Local listeners are kept for the next connect.
        unregisterRemoteListener();
        mInsApiAidl = null;
    }

    @Override
    public void registerInsInfoListener(final InsInfoListener listener) {
        TraceUtils.printCallerStackTrace("ins");
        Log.i("PAL_SDK", "InsManagerImpl.registerInsInfoListener listener=" + listener);
        final PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // The feature check applies only when support info exists, and it runs before the null
        // check, so a null listener can still raise FeatureNotSupportedException. With no support
        // info, registration goes ahead.
        if (platformSupportInfo != null
                && !platformSupportInfo
                .ins_registerOnInsInfoChangeListener_unregisterOnInsInfoChangeListener_supported) {
            throw new FeatureNotSupportedException("registerInsInfoListener");
        }

        if (listener == null) {
            Log.w("PAL_SDK", "InsManagerImpl.registerInsInfoListener listener is null ");
            return;
        }
        // Checked again inside the lock so that two threads adding the same listener store it
        // once; a duplicate registration is ignored.
        if (!mInsInfoListeners.contains(listener)) {
            synchronized (mInsInfoListeners) {
                if (!mInsInfoListeners.contains(listener)) {
                    if (mInsInfoListeners.add(listener)) {
                        // The first local listener triggers the remote registration
                        if (mInsInfoListeners.size() == 1) {
                            registerRemoteListener();
                        }

                    }

                }
            }
        }
    }

    @Override
    public void unregisterInsInfoListener(final InsInfoListener listener) {
        TraceUtils.printCallerStackTrace("ins");
        Log.i("PAL_SDK", "InsManagerImpl.unregisterInsInfoListener listener=" + listener);
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null
                && !platformSupportInfo
                .ins_registerOnInsInfoChangeListener_unregisterOnInsInfoChangeListener_supported) {
            throw new FeatureNotSupportedException("unregisterInsInfoListener");
        }
        if (listener == null) {
            Log.w("PAL_SDK", "InsManagerImpl.unregisterInsInfoListener listener is null ");
            return;
        }
        // Uses the same double check as registration; removing a listener that was never added
        // does nothing.
        if (mInsInfoListeners.contains(listener)) {
            synchronized (mInsInfoListeners) {
                if (mInsInfoListeners.contains(listener)) {
                    if (mInsInfoListeners.remove(listener)) {
                        // The last local listener gone releases the remote registration
                        if (mInsInfoListeners.size() == 0) {
                            unregisterRemoteListener();
                        }
                    }
                }
            }
        }
    }

}
