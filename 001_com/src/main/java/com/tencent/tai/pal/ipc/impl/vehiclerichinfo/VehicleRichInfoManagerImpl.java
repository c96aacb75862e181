/*
 * Client-side proxy for the vehicle rich-info service reached over IPC. The base class hands over
 * the remote interface through onServiceConnected and clears it through onServiceDisconnected.
 * Each call reads the volatile reference once and returns a default or does nothing when it is
 * null. Apps may add any number of local listeners per event type, but only one bridge listener
 * per type is registered remotely. That happens when the first local listener is added and again
 * on each reconnect while local listeners remain; the bridge is removed when the last one goes.
 * Remote events reach the bridge, which fans them out to the local listeners of that type.
 */
package com.tencent.tai.pal.ipc.impl.vehiclerichinfo;

import android.content.Context;

import com.lanvenex.component.ipc.IPCCallException;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.api.vehiclerichinfo.IVehicleRichInfoApi;
import com.tencent.tai.pal.client.PALVehicleRichInfoManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.ipc.BaseIPCManager;
import com.tencent.tai.pal.ipc.IPCAppClient;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public final class VehicleRichInfoManagerImpl extends BaseIPCManager implements
        PALVehicleRichInfoManager {
    
    /**
     * Set on connect and nulled on disconnect; volatile so caller threads see the change without
     * locking.
     */
    private volatile IVehicleRichInfoApi mVehicleRichInfoApi;
    /**
     * Copy-on-write, so the dispatch loops iterate a snapshot. The list's own monitor also
     * serialises add/remove with the remote register step and with dispatch.
     */
    private final CopyOnWriteArrayList<DrivingSafetyDisclaimerListener> mDrivingSafetyDisclaimerListeners = new CopyOnWriteArrayList<DrivingSafetyDisclaimerListener>();
    private final CopyOnWriteArrayList<OnDrivingControlStatusChangeListener> mDrivingControlStatusChangeListeners = new CopyOnWriteArrayList<OnDrivingControlStatusChangeListener>();
    
    public VehicleRichInfoManagerImpl(Context context, IPCAppClient ipcAppClient) {
        super(context, ipcAppClient, IVehicleRichInfoApi.class);
    }
    
    /**
     * Restores remote registration after a connect. Listeners added while disconnected, or kept
     * across a disconnect, need the bridge registered on the new interface.
     * FeatureNotSupportedException is caught per event type, so a failure for one type does not
     * stop the other from being registered.
     */
    @Override
    public void onServiceConnected(IPCInterface ipcInterface) {
        mVehicleRichInfoApi = (IVehicleRichInfoApi) ipcInterface;
        if (mDrivingSafetyDisclaimerListeners.size() > 0) {
            try {
                registerRemoteListener();
            } catch (FeatureNotSupportedException e) {
                e.printStackTrace();
            }
        }

        if (mDrivingControlStatusChangeListeners.size() > 0) {
            try {
                registerRemoteDrivingControlStatusChangeListener();
            } catch (FeatureNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Only drops the remote reference. The local lists are kept so onServiceConnected can
     * re-register.
     */
    @Override
    public void onServiceDisconnected() {
        mVehicleRichInfoApi = null;
    }

    /**
     * Null is ignored with a warning. The contains check outside the lock is a fast path. It is
     * repeated inside the lock so two threads adding the same listener cannot both get past it.
     * With an empty list, the first add gives size 1 and registers the bridge; a second distinct
     * listener gives size 2 and only joins the list. While disconnected, the remote step only
     * logs, and registration happens on the next connect.
     */
    @Override
    public void registerDrivingSafetyDisclaimerListener(DrivingSafetyDisclaimerListener listener) {
        TraceUtils.printCallerStackTrace("vehicleRichInfo");
        Log.i("PAL_SDK", "VehicleRichInfoManagerImpl: registerDrivingSafetyDisclaimerListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleRichInfoManagerImpl: registerDrivingSafetyDisclaimerListener listener is null");
            return;
        }
        
        if (!mDrivingSafetyDisclaimerListeners.contains(listener)) {
            synchronized (mDrivingSafetyDisclaimerListeners) {
                if (!mDrivingSafetyDisclaimerListeners.contains(listener)) {
                    if (mDrivingSafetyDisclaimerListeners.add(listener)) {
                        if (mDrivingSafetyDisclaimerListeners.size() == 1) {
                            registerRemoteListener();
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of register: the bridge is unregistered only when this removal empties the list. An
     * absent listener is a no-op, checked first without the lock.
     */
    @Override
    public void unregisterDrivingSafetyDisclaimerListener(DrivingSafetyDisclaimerListener listener) {
        TraceUtils.printCallerStackTrace("vehicleRichInfo");
        Log.i("PAL_SDK", "VehicleRichInfoManagerImpl: unregisterDrivingSafetyDisclaimerListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleRichInfoManagerImpl: unregisterDrivingSafetyDisclaimerListener listener is null");
            return;
        }
        
        if (mDrivingSafetyDisclaimerListeners.contains(listener)) {
            synchronized (mDrivingSafetyDisclaimerListeners) {
                if (mDrivingSafetyDisclaimerListeners.remove(listener)) {
                    if (mDrivingSafetyDisclaimerListeners.size() == 0) {
                        unregisterRemoteListener();
                    }
                }
            }
        }
    }

    /**
     * Returns null when not connected. An IPC failure is handed to
     * CommonUtils.throwFeatureNotSupportedException, matching the declared exception.
     */
    @Override
    public String getDrivingSafetyDisclaimerInfo() throws FeatureNotSupportedException {
        TraceUtils.printCallerStackTrace("vehicleRichInfo");
        // Reading the volatile once keeps the null check and the call on the same object even if a
        // disconnect lands in between.
        IVehicleRichInfoApi vehicleRichInfoApi = mVehicleRichInfoApi;
        if (vehicleRichInfoApi == null) {
            Log.i("PAL_SDK", "VehicleRichInfoManagerImpl: getDrivingSafetyDisclaimerInfo mVehicleRichInfoApi == null");
            return null;
        }
        
        String disclaimerInfo = null;
        try {
            disclaimerInfo = vehicleRichInfoApi.getDrivingSafetyDisclaimerInfo();
            Log.i("PAL_SDK", "VehicleRichInfoManagerImpl: getDrivingSafetyDisclaimerInfo return disclaimerInfo=" + disclaimerInfo);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
        
        return disclaimerInfo;
    }

    /**
     * Reached with the list lock held from register, or from onServiceConnected. It registers the
     * single bridge object, never the app's listeners.
     */
    private void registerRemoteListener() {
        IVehicleRichInfoApi vehicleRichInfoApi = mVehicleRichInfoApi;
        if (vehicleRichInfoApi == null) {
            Log.i("PAL_SDK", "VehicleRichInfoManagerImpl: registerRemoteListener mVehicleRichInfoApi == null");
            return;
        }
        
        try {
            vehicleRichInfoApi.registerOnDrivingSafetyDisclaimerListener(mDrivingSafetyDisclaimerListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            synchronized (mDrivingSafetyDisclaimerListeners) {
                mDrivingSafetyDisclaimerListeners.clear();
            }
        }
    }

    /**
     * Reached only when the local list has just become empty; while disconnected it just logs.
     */
    private void unregisterRemoteListener() {
        IVehicleRichInfoApi vehicleRichInfoApi = mVehicleRichInfoApi;
        if (vehicleRichInfoApi == null) {
            Log.i("PAL_SDK", "VehicleRichInfoManagerImpl: unregisterRemoteListener mVehicleRichInfoApi == null");
            return;
        }
        
        try {
            vehicleRichInfoApi.unregisterOnDrivingSafetyDisclaimerListener(mDrivingSafetyDisclaimerListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }
    
    /**
     * Bridge passed to the service. The same instance is used for both register and unregister. It
     * holds the list's monitor while dispatching, so events do not interleave with register or
     * unregister, and it skips null entries.
     */
    private IVehicleRichInfoApi.OnDrivingSafetyDisclaimerListener mDrivingSafetyDisclaimerListener = new IVehicleRichInfoApi.OnDrivingSafetyDisclaimerListener() {

        @Override
        public void onDrivingSafetyDisclaimerUpdated(String disclaimerInfo) {
            synchronized(mDrivingSafetyDisclaimerListeners) {
                Log.i("PAL_SDK", "VehicleRichInfoManagerImpl: onDrivingSafetyDisclaimerUpdated json=" + disclaimerInfo);
                for (DrivingSafetyDisclaimerListener listener : mDrivingSafetyDisclaimerListeners) {
                    if (listener != null) {
                        listener.onDrivingSafetyDisclaimerUpdated(disclaimerInfo);
                    }
                }
            }
        }
        
    };

    /**
     * Same double-checked pattern as the disclaimer listeners, but on a separate list and lock, so
     * the two event types register and fail independently.
     */
    @Override
    public void registerOnDrivingControlStatusChangeListener(OnDrivingControlStatusChangeListener listener) {
        TraceUtils.printCallerStackTrace("vehicleRichInfo");
        Log.i("PAL_SDK", "VehicleRichInfoManagerImpl: registerOnDrivingControlStatusChangeListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleRichInfoManagerImpl: registerOnDrivingControlStatusChangeListener listener is null");
            return;
        }

        if (!mDrivingControlStatusChangeListeners.contains(listener)) {
            synchronized (mDrivingControlStatusChangeListeners) {
                if (!mDrivingControlStatusChangeListeners.contains(listener)) {
                    if (mDrivingControlStatusChangeListeners.add(listener)) {
                        if (mDrivingControlStatusChangeListeners.size() == 1) {
                            registerRemoteDrivingControlStatusChangeListener();
                        }
                    }
                }
            }
        }
    }

    /**
     * Unregisters the remote bridge only when this removal leaves the list empty.
     */
    @Override
    public void unregisterOnDrivingControlStatusChangeListener(OnDrivingControlStatusChangeListener listener) {
        TraceUtils.printCallerStackTrace("vehicleRichInfo");
        Log.i("PAL_SDK", "VehicleRichInfoManagerImpl: unregisterOnDrivingControlStatusChangeListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleRichInfoManagerImpl: unregisterOnDrivingControlStatusChangeListener listener is null");
            return;
        }

        if (mDrivingControlStatusChangeListeners.contains(listener)) {
            synchronized (mDrivingControlStatusChangeListeners) {
                if (mDrivingControlStatusChangeListeners.remove(listener)) {
                    if (mDrivingControlStatusChangeListeners.size() == 0) {
                        unregisterRemoteDrivingControlStatusChangeListener();
                    }
                }
            }
        }
    }

    /**
     * Registers mDrivingControlStatusChangeListener. While disconnected it only logs, leaving
     * onServiceConnected to register later.
     */
    private void registerRemoteDrivingControlStatusChangeListener() {
        IVehicleRichInfoApi vehicleRichInfoApi = mVehicleRichInfoApi;
        if (vehicleRichInfoApi == null) {
            Log.i("PAL_SDK", "VehicleRichInfoManagerImpl: registerRemoteDrivingControlStatusChangeListener mVehicleRichInfoApi == null");
            return;
        }

        try {
            vehicleRichInfoApi.registerOnDrivingControlStatusChangeListener(mDrivingControlStatusChangeListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            synchronized (mDrivingControlStatusChangeListeners) {
                mDrivingControlStatusChangeListeners.clear();
            }
        }
    }

    private void unregisterRemoteDrivingControlStatusChangeListener() {
        IVehicleRichInfoApi vehicleRichInfoApi = mVehicleRichInfoApi;
        if (vehicleRichInfoApi == null) {
            Log.i("PAL_SDK", "VehicleRichInfoManagerImpl: unregisterRemoteDrivingControlStatusChangeListener mVehicleRichInfoApi == null");
            return;
        }

        try {
            vehicleRichInfoApi.unregisterOnDrivingControlStatusChangeListener(mDrivingControlStatusChangeListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }

    /**
     * Passes each status value unchanged to every non-null local listener while holding the list's
     * lock.
     */
    private IVehicleRichInfoApi.OnDrivingControlStatusChangeListener mDrivingControlStatusChangeListener = new IVehicleRichInfoApi.OnDrivingControlStatusChangeListener() {
        @Override
        public void onDrivingControlStatusChange(int status) {
            synchronized (mDrivingControlStatusChangeListeners) {
                Log.i("PAL_SDK", "VehicleRichInfoManagerImpl: onDrivingControlStatusChange status=" + status);
                for (OnDrivingControlStatusChangeListener listener : mDrivingControlStatusChangeListeners) {
                    if (listener != null) {
                        listener.onDrivingControlStatusChange(status);
                    }
                }
            }
        }

    };

    /**
     * Returns -1 when not connected. Otherwise it returns the service's value; -1 is also the
     * initial value held before the remote call.
     */
    @Override
    public int getDrivingControlStatus() {
        TraceUtils.printCallerStackTrace("vehicleRichInfo");
        IVehicleRichInfoApi vehicleRichInfoApi = mVehicleRichInfoApi;
        if (vehicleRichInfoApi == null) {
            Log.i("PAL_SDK", "VehicleRichInfoManagerImpl: getDrivingControlStatus mVehicleRichInfoApi == null");
            return -1;
        }

        int status = -1;
        try {
            status = vehicleRichInfoApi.getDrivingControlStatus();
            Log.i("PAL_SDK", "VehicleRichInfoManagerImpl: getDrivingControlStatus return status=" + status);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }

        return status;
    }

}
