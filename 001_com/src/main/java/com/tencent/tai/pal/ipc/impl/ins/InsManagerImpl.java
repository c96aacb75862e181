/*
 * Fans inertial data (accelerometer, gyroscope, speed) out from one remote IInsApi to any number
 * of local InsInfoListeners. A single bridge listener is registered with the remote side when the
 * first local listener is added, and unregistered when the last one is removed. onServiceConnected
 * stores the remote API and re-attaches the bridge if local listeners already exist, and
 * onServiceDisconnected drops the API. Adding, removing and dispatching all synchronize on the
 * listener list itself.
 */
package com.tencent.tai.pal.ipc.impl.ins;

import android.content.Context;

import com.lanvenex.component.ipc.IPCCallException;
import com.tencent.tai.pal.SDKConstants;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.api.ins.IInsApi;
import com.tencent.tai.pal.api.vehiclebasicinfo.IVehicleBasicInfo;
import com.tencent.tai.pal.client.PALInsManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.ipc.BaseIPCManager;
import com.tencent.tai.pal.ipc.IPCAppClient;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public final class InsManagerImpl extends BaseIPCManager implements PALInsManager {
    /**
     * Local listeners. The size going from 0 to 1 attaches the bridge remotely, and going from 1
     * to 0 detaches it.
     */
    private CopyOnWriteArrayList<InsInfoListener> mInsInfoListeners = new CopyOnWriteArrayList<>();
    /**
     * Written from the connection callbacks and read on register paths. It is null while
     * disconnected, which makes the remote helpers only log.
     */
    private volatile IInsApi mInsApi;

    /**
     * Bridge listener, the only object handed to the remote service. Each callback forwards to
     * every non-null local listener while holding the list lock, so a concurrent register or
     * unregister waits until dispatch ends.
     */
    private IInsApi.OnInsInfoChangeListener mInsInfoListener = new IInsApi.OnInsInfoChangeListener() {
        @Override
        public void onInsAccelerometerInfoChanged(float x, float y, float z, int accuracy, long timestamp) {
            synchronized (mInsInfoListeners) {
                for (InsInfoListener listener : mInsInfoListeners) {
                    if (listener != null) {
                        listener.onAccelerometerInfoChanged(x, y, z, accuracy, timestamp);
                    }
                }
            }
        }

        @Override
        public void onInsGyroscopeInfoChanged(float x, float y, float z, float zerobias, int accuracy,
                                              long timestamp) {
            synchronized (mInsInfoListeners) {
                for (InsInfoListener listener : mInsInfoListeners) {
                    if (listener != null) {
                        listener.onGyroscopeInfoChanged(x, y, z, zerobias, accuracy, timestamp);
                    }
                }
            }
        }

        @Override
        public void onInsSpeedChanged(float speed, int accuracy, long timestamp, IVehicleBasicInfo.SpeedUnit unit) {
            // m/s -> km/h, converted once for all listeners
            if (SDKConstants.SpeedUnit.METERS_PER_SECOND.equals(unit)) {
                // For example, 10 m/s becomes 36 km/h. Any other unit is passed through unchanged.
                speed = (float) (speed * 3.6);
            }
            synchronized (mInsInfoListeners) {
                for (InsInfoListener listener : mInsInfoListeners) {
                    if (listener != null) {
                        listener.onSpeedChanged(speed, accuracy, timestamp);
                    }
                }
            }
        }
    };

    public InsManagerImpl(Context context, IPCAppClient client) {
        super(context, client, IInsApi.class);
    }

    /**
     * Runs under the list lock when the first listener is added. When disconnected it only logs,
     * and onServiceConnected performs the registration later.
     */
    private void registerRemoteListener() {
        if (mInsApi == null) {
            Log.i("PAL_SDK", "InsManagerImpl: registerRemoteListener mInsApi==null");
            return;
        }
        try {
            mInsApi.registerOnInsInfoChangeListener(mInsInfoListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            // If control gets past the helper call, emptying the list lets the next
            // registerInsInfoListener see size 1 again and retry remote registration.
            synchronized (mInsInfoListeners) {
                mInsInfoListeners.clear();
            }
        }
    }

    private void unregisterRemoteListener() {
        if (mInsApi == null) {
            Log.i("PAL_SDK", "InsManagerImpl: unregisterRemoteListener mInsApi==null");
            return;
        }
        try {
            mInsApi.unregisterOnInsInfoChangeListener(mInsInfoListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }

    @Override
    public void onServiceConnected(IPCInterface server) {
        mInsApi = (IInsApi) server;
        // Re-attaches the bridge for listeners added while disconnected or before a reconnect.
        // FeatureNotSupportedException is only printed, so the connect callback itself does not
        // fail.
        if (mInsInfoListeners != null && mInsInfoListeners.size() > 0) {
            try {
                registerRemoteListener();
            } catch (FeatureNotSupportedException ignore) {
                ignore.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceDisconnected() {
        // Local listeners are kept, so the bridge is registered again on the next
        // onServiceConnected.
        mInsApi = null;
    }

    /**
     * IPAL SDK - 注册惯导数据监听器 {@link InsInfoListener}
     *
     * @param listener 要注册的惯导数据监听器
     * @throws FeatureNotSupportedException {@link FeatureNotSupportedException}
     */
    @Override
    public void registerInsInfoListener(InsInfoListener listener) {
        TraceUtils.printCallerStackTrace("ins");
        Log.i("PAL_SDK", "InsManagerImpl: registerInsInfoListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "InsManagerImpl: registerInsInfoListener listener is null ");
            return;
        }
        // Unlocked check as a fast path for duplicates. It is repeated under the lock because
        // another thread may add the same listener in between.
        if (mInsInfoListeners.contains(listener)) {
            return;
        }
        synchronized (mInsInfoListeners) {
            if (!mInsInfoListeners.contains(listener)) {
                if (mInsInfoListeners.add(listener)) {
                    // Only the first listener triggers remote registration; later ones simply join
                    // the fan-out.
                    if (mInsInfoListeners.size() == 1) {
                        registerRemoteListener();
                    }
                }
            }
        }
    }

    /**
     * IPAL SDK - 取消注册惯导数据监听器 {@link InsInfoListener}
     *
     * @param listener {@link InsInfoListener} 已经注册的惯导数据监听器
     * @throws FeatureNotSupportedException {@link FeatureNotSupportedException}
     */
    @Override
    public void unregisterInsInfoListener(InsInfoListener listener) {
        TraceUtils.printCallerStackTrace("ins");
        Log.i("PAL_SDK", "InsManagerImpl: unregisterInsInfoListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "InsManagerImpl: unregisterInsInfoListener listener is null ");
            return;
        }
        // Fast exit for unknown listeners, with no locking.
        if (!mInsInfoListeners.contains(listener)) {
            return;
        }
        synchronized (mInsInfoListeners) {
            // remove returns false if a concurrent call already removed the listener, so the
            // remote side is detached only once, when the list becomes empty.
            if (mInsInfoListeners.remove(listener) && mInsInfoListeners.size() == 0) {
                unregisterRemoteListener();
            }
        }
    }

}
