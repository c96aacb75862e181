/*
 * Connects local listeners and queries to a remote vehicle-info service reached through a binder.
 * Two getters call the service directly. Disclaimer updates and driving-control status changes
 * each arrive through one binder callback per kind and are passed on to a list of local listeners.
 * Each callback is registered with the service only while its list is non-empty: it is attached
 * when the first listener is added and detached when the last one is removed. onServiceConnected
 * stores the service handle and re-attaches callbacks for lists that already hold listeners;
 * onServiceDisconnected detaches both callbacks and then clears the handle.
 */
package com.tencent.tai.pal.client.cs.impl;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.client.PALVehicleRichInfoManager;
import com.tencent.tai.pal.client.cs.BaseManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;
import com.tencent.tai.pal.vehiclerichinfo.IDrivingControlStatusChangeListenerAidl;
import com.tencent.tai.pal.vehiclerichinfo.IDrivingSafetyDisclaimerListenerAidl;
import com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl;

import java.util.concurrent.CopyOnWriteArrayList;

final class VehicleRichInfoManagerImpl
        extends BaseManager
        implements PALVehicleRichInfoManager {

    /**
     * Holds the local disclaimer listeners. Its monitor also makes add, remove and dispatch run
     * one at a time, so a register or unregister call from another thread waits while an update is
     * being delivered.
     */
    private final CopyOnWriteArrayList<DrivingSafetyDisclaimerListener> mDrivingSafetyDisclaimerListeners = new CopyOnWriteArrayList<>();
    /**
     * Holds the local driving-control listeners under the same locking rule. Its size drives the
     * remote link: going from 0 to 1 attaches the callback and going from 1 to 0 detaches it.
     */
    private final CopyOnWriteArrayList<OnDrivingControlStatusChangeListener> mDrivingControlStatusChangeListeners = new CopyOnWriteArrayList<>();
    /**
     * Service proxy, null before the first connect and after a disconnect. Every method copies it
     * into a local before the null check, so a concurrent disconnect cannot turn it null between
     * the check and the remote call.
     */
    private IVehicleRichInfoAidl mVehicleRichInfoAidl;

    /**
     * The one callback object handed to the service for all disclaimer listeners. Each update is
     * logged and passed to every non-null listener while the list's lock is held, so a slow
     * listener delays registration calls made on other threads.
     */
    private IDrivingSafetyDisclaimerListenerAidl mDrivingSafetyDisclaimerListenerAidl = new IDrivingSafetyDisclaimerListenerAidl.Stub() {
        @Override
        public void onDrivingSafetyDisclaimerUpdated(String disclaimerInfo) throws RemoteException {
            synchronized (mDrivingSafetyDisclaimerListeners) {
                Log.i("PAL_SDK", "VehicleRichInfoManagerImpl.onDrivingSafetyDisclaimerUpdated json=" + disclaimerInfo);
                for (DrivingSafetyDisclaimerListener listener : mDrivingSafetyDisclaimerListeners) {
                    if (listener != null)
                        listener.onDrivingSafetyDisclaimerUpdated(disclaimerInfo);
                }
            }
        }
    };

    /**
     * Same dispatch scheme for driving-control changes; the status int is passed through
     * unchanged.
     */
    private IDrivingControlStatusChangeListenerAidl mDrivingControlStatusChangeListenerAidl = new IDrivingControlStatusChangeListenerAidl.Stub() {
        @Override
        public void onDrivingControlStatusChange(int status) throws RemoteException {
            synchronized (mDrivingControlStatusChangeListeners) {
                Log.i("PAL_SDK", "VehicleRichInfoManagerImpl.onDrivingControlStatusChange status=" + status);
                for (OnDrivingControlStatusChangeListener listener : mDrivingControlStatusChangeListeners) {
                    if (listener != null)
                        listener.onDrivingControlStatusChange(status);
                }
            }
        }
    };

    public VehicleRichInfoManagerImpl(Context context) {
        super(context, "com.tencent.tai.pal.VEHICLE_RICH_INFO", null);
    }

    /**
     * With no service bound this only logs; onServiceConnected attaches the callback later if
     * listeners are still present. A RemoteException is logged and swallowed, so the local list
     * may hold listeners the service does not know about until the next connect.
     */
    private void registerRemoteDrivingControlStatusChangeListener() {
        IVehicleRichInfoAidl vehicleRichInfoAidl = mVehicleRichInfoAidl;
        if (vehicleRichInfoAidl == null) {
            Log.i("PAL_SDK", "VehicleRichInfoManagerImpl.registerRemoteDrivingControlStatusChangeListener vehicleRichInfoAidl == null");
            return;
        }
        try {
            vehicleRichInfoAidl.registerDrivingControlStatusChangeListener(this.mDrivingControlStatusChangeListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    /**
     * Disclaimer counterpart of the method above, with the same null and failure handling.
     */
    private void registerRemoteListener() {
        IVehicleRichInfoAidl vehicleRichInfoAidl = mVehicleRichInfoAidl;
        if (vehicleRichInfoAidl == null) {
            Log.i("PAL_SDK", "VehicleRichInfoManagerImpl.registerRemoteListener vehicleRichInfoAidl == null");
            return;
        }
        try {
            vehicleRichInfoAidl.registerDrivingSafetyDisclaimerListener(this.mDrivingSafetyDisclaimerListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    /**
     * With no service bound this only logs. Remote failures are logged and not rethrown, so
     * callers always continue.
     */
    private void unregisterRemoteDrivingControlStatusChangeListener() {
        IVehicleRichInfoAidl vehicleRichInfoAidl = mVehicleRichInfoAidl;
        if (vehicleRichInfoAidl == null) {
            Log.i("PAL_SDK", "VehicleRichInfoManagerImpl.unregisterRemoteDrivingControlStatusChangeListener vehicleRichInfoAidl == null");
            return;
        }
        try {
            vehicleRichInfoAidl.unregisterDrivingControlStatusChangeListener(this.mDrivingControlStatusChangeListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    /**
     * Disclaimer counterpart of the detach above, with the same handling.
     */
    private void unregisterRemoteListener() {
        IVehicleRichInfoAidl vehicleRichInfoAidl = mVehicleRichInfoAidl;
        if (vehicleRichInfoAidl == null) {
            Log.i("PAL_SDK", "VehicleRichInfoManagerImpl.unregisterRemoteListener vehicleRichInfoAidl == null");
            return;
        }
        try {
            vehicleRichInfoAidl.unregisterDrivingSafetyDisclaimerListener(this.mDrivingSafetyDisclaimerListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    /**
     * Throws when support info is missing or its flag is false. Otherwise it returns the service's
     * status, or -1 when no service is bound or the call fails. For example, before any connect
     * the handle is null and -1 is returned without reaching checkState.
     */
    @Override
    public int getDrivingControlStatus() {
        TraceUtils.printCallerStackTrace("vehicleRichInfo");
        PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo == null || !supportInfo.vehicleRichInfo_getDrivingControlStatus_supported) {
            throw new FeatureNotSupportedException("getDrivingControlStatus");
        }
        IVehicleRichInfoAidl vehicleRichInfoAidl = mVehicleRichInfoAidl;
        if (vehicleRichInfoAidl == null) {
            Log.i("PAL_SDK", "VehicleRichInfoManagerImpl.getDrivingControlStatus vehicleRichInfoAidl == null");
            return -1;
        }
        // Reached only once a handle exists, so the early -1 return above skips this check.
        checkState();
        try {
            int status = vehicleRichInfoAidl.getDrivingControlStatus();
            Log.i("PAL_SDK", "VehicleRichInfoManagerImpl.getDrivingControlStatus return status=" + status);
            return status;
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
            return -1;
        }
    }

    /**
     * Follows the same flow as getDrivingControlStatus, with null standing for no service or a
     * failed remote call.
     */
    @Override
    public String getDrivingSafetyDisclaimerInfo() throws FeatureNotSupportedException {
        TraceUtils.printCallerStackTrace("vehicleRichInfo");
        PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo == null || !supportInfo.vehicleRichInfo_getDrivingSafetyDisclaimerInfo_supported) {
            throw new FeatureNotSupportedException("getDrivingSafetyDisclaimerInfo");
        }
        IVehicleRichInfoAidl vehicleRichInfoAidl = mVehicleRichInfoAidl;
        if (vehicleRichInfoAidl == null) {
            Log.i("PAL_SDK", "VehicleRichInfoManagerImpl.getDrivingSafetyDisclaimerInfo vehicleRichInfoAidl == null");
            return null;
        }
        checkState();
        try {
            String disclaimerInfo = vehicleRichInfoAidl.getDrivingSafetyDisclaimerInfo();
            Log.i("PAL_SDK", "VehicleRichInfoManagerImpl.getDrivingSafetyDisclaimerInfo return disclaimerInfo=" + disclaimerInfo);
            return disclaimerInfo;
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
            return null;
        }
    }

    /**
     * Needs both a live connection and non-null support info; a connected manager with no support
     * info reports false.
     */
    @Override
    public boolean isSupported() {
        if (!isConnected()) {
            return false;
        }
        if (getPlatformSupportInfo() != null) {
            return getPlatformSupportInfo().vehicleRichInfo_supported;
        }
        return false;
    }

    /**
     * A listener registered while disconnected was only logged by the attach helper at that time;
     * it gets its callback attached here.
     */
    @Override
    public void onServiceConnected(IBinder binder) {
        mVehicleRichInfoAidl = IVehicleRichInfoAidl.Stub.asInterface(binder);
        if (mDrivingSafetyDisclaimerListeners.size() > 0) {
            registerRemoteListener();
        }
        if (mDrivingControlStatusChangeListeners.size() > 0) {
            registerRemoteDrivingControlStatusChangeListener();
        }
    }

    @Override
    public void onServiceDisconnected() {
        // Detaching must come before the handle is cleared, because both helpers return early once
        // it is null.
        unregisterRemoteListener();
        unregisterRemoteDrivingControlStatusChangeListener();
        mVehicleRichInfoAidl = null;
    }

    /**
     * Adds the listener at most once; a null listener is only logged.
     */
    @Override
    public void registerDrivingSafetyDisclaimerListener(DrivingSafetyDisclaimerListener listener) {
        TraceUtils.printCallerStackTrace("vehicleRichInfo");
        Log.i("PAL_SDK", "VehicleRichInfoManagerImpl.registerDrivingSafetyDisclaimerListener listener=" + listener);
        PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        // This check throws only when support info exists and denies the feature, so with no
        // support info yet registration goes ahead.
        if (supportInfo != null && !supportInfo.vehicleRichInfo_registerOnDrivingSafetyDisclaimerListener_unregisterOnDrivingSafetyDisclaimerListener_supported) {
            throw new FeatureNotSupportedException("registerDrivingSafetyDisclaimerListener");
        }
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleRichInfoManagerImpl.registerDrivingSafetyDisclaimerListener listener is null");
        } else if (!mDrivingSafetyDisclaimerListeners.contains(listener)) {
            // The outer contains is a lock-free shortcut; repeating it under the lock stops two
            // threads from both adding the same listener.
            synchronized (mDrivingSafetyDisclaimerListeners) {
                if (!mDrivingSafetyDisclaimerListeners.contains(listener)) {
                    if (mDrivingSafetyDisclaimerListeners.add(listener)) {
                        // A size of 1 right after a successful add means the list was empty, so
                        // only the first listener attaches the callback and later ones reuse it.
                        if (mDrivingSafetyDisclaimerListeners.size() == 1) {
                            registerRemoteListener();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same add-once flow as the disclaimer registration, except that the support check also throws
     * when support info is null.
     */
    @Override
    public void registerOnDrivingControlStatusChangeListener(OnDrivingControlStatusChangeListener listener) {
        TraceUtils.printCallerStackTrace("vehicleRichInfo");
        Log.i("PAL_SDK", "VehicleRichInfoManagerImpl.registerOnDrivingControlStatusChangeListener listener=" + listener);
        PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo == null || !supportInfo.vehicleRichInfo_registerOnDrivingControlStatusChangeListener_unregisterOnDrivingControlStatusChangeListener_supported) {
            throw new FeatureNotSupportedException("registerOnDrivingControlStatusChangeListener");
        }
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleRichInfoManagerImpl.registerOnDrivingControlStatusChangeListener listener is null");
        } else if (!mDrivingControlStatusChangeListeners.contains(listener)) {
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
     * Removes the listener and detaches the remote callback when the list becomes empty; unknown
     * and null listeners are ignored, and null is logged.
     */
    @Override
    public void unregisterDrivingSafetyDisclaimerListener(DrivingSafetyDisclaimerListener listener) {
        TraceUtils.printCallerStackTrace("vehicleRichInfo");
        Log.i("PAL_SDK", "VehicleRichInfoManagerImpl.unregisterDrivingSafetyDisclaimerListener listener=" + listener);
        PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        // Uses the same null-tolerant support check as registration, so unregistering works
        // wherever registering did.
        if (supportInfo != null && !supportInfo.vehicleRichInfo_registerOnDrivingSafetyDisclaimerListener_unregisterOnDrivingSafetyDisclaimerListener_supported) {
            throw new FeatureNotSupportedException("unregisterDrivingSafetyDisclaimerListener");
        }
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleRichInfoManagerImpl.unregisterDrivingSafetyDisclaimerListener listener is null");
        } else if (mDrivingSafetyDisclaimerListeners.contains(listener)) {
            synchronized (mDrivingSafetyDisclaimerListeners) {
                // remove returns false if another thread already took the listener out, so only a
                // removal that actually empties the list triggers the detach.
                if (mDrivingSafetyDisclaimerListeners.remove(listener)) {
                    if (mDrivingSafetyDisclaimerListeners.size() == 0) {
                        unregisterRemoteListener();
                    }
                }
            }
        }
    }

    /**
     * Needs non-null support info that allows the feature; otherwise it throws before touching the
     * list.
     */
    @Override
    public void unregisterOnDrivingControlStatusChangeListener(OnDrivingControlStatusChangeListener listener) {
        TraceUtils.printCallerStackTrace("vehicleRichInfo");
        Log.i("PAL_SDK", "VehicleRichInfoManagerImpl.unregisterOnDrivingControlStatusChangeListener listener=" + listener);
        PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo == null || !supportInfo.vehicleRichInfo_registerOnDrivingControlStatusChangeListener_unregisterOnDrivingControlStatusChangeListener_supported) {
            throw new FeatureNotSupportedException("unregisterOnDrivingControlStatusChangeListener");
        }
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleRichInfoManagerImpl.unregisterOnDrivingControlStatusChangeListener listener is null");
        } else if (mDrivingControlStatusChangeListeners.contains(listener)) {
            synchronized (mDrivingControlStatusChangeListeners) {
                if (mDrivingControlStatusChangeListeners.remove(listener)) {
                    if (mDrivingControlStatusChangeListeners.size() == 0) {
                        unregisterRemoteDrivingControlStatusChangeListener();
                    }
                }
            }
        }
    }
}
