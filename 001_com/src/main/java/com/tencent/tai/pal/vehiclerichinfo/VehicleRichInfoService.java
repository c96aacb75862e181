/*
 * Binder service for driving-control status and the driving-safety disclaimer. It delegates reads
 * to the VehicleRichInfoAdapter passed in through setAdapter. Each kind has its own
 * RemoteCallbackList, its own adapter hook flag and its own lock. The first remote registration
 * hooks one adapter listener, the last unregistration removes it, and adapter events are broadcast
 * to all current remote listeners. setAdapter must come before the getters, which call the adapter
 * without a null check.
 */
package com.tencent.tai.pal.vehiclerichinfo;

import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.tai.pal.service.BaseAdapter;
import com.tencent.tai.pal.service.IService;
import com.tencent.tai.pal.util.CommonUtils;

public class VehicleRichInfoService extends IVehicleRichInfoAidl.Stub implements IService {
    private final RemoteCallbackList<IDrivingControlStatusChangeListenerAidl> mDrivingControlStatusChangeListeners = new RemoteCallbackList<>();
    private final RemoteCallbackList<IDrivingSafetyDisclaimerListenerAidl> mDrivingSafetyDisclaimerListeners = new RemoteCallbackList<>();
    /**
     * Tracks whether mOnDrivingControlStatusChangeListener is hooked on the adapter. It is touched
     * only while holding the mDrivingControlStatusChangeListeners lock.
     */
    private boolean mHasRegisterDCSCL = false;
    /**
     * Plays the same role for mOnDrivingSafetyDisclaimerListener, guarded by the
     * mDrivingSafetyDisclaimerListeners lock.
     */
    private boolean mHasRegisterDSDL = false;
    private VehicleRichInfoAdapter vehicleRichInfoAdapter;

    /**
     * Relays one adapter status change to every remote listener. A listener that throws is logged
     * and skipped, so the others still receive the change.
     */
    private VehicleRichInfoAdapter.OnDrivingControlStatusChangeListener mOnDrivingControlStatusChangeListener = new VehicleRichInfoAdapter.OnDrivingControlStatusChangeListener() {
        @Override // com.tencent.tai.pal.vehiclerichinfo.VehicleRichInfoAdapter.OnDrivingControlStatusChangeListener
        public void onDrivingControlStatusChange(int status) {
            Log.i("PAL_SDK", "VehicleRichInfoService:notifyDrivingControlStatusChange status:" + status);
            // Holding the list's monitor keeps this broadcast from overlapping another on the same
            // list, which RemoteCallbackList forbids. It also keeps the broadcast from
            // interleaving with register or unregister.
            synchronized (VehicleRichInfoService.this.mDrivingControlStatusChangeListeners) {
                int count = VehicleRichInfoService.this.mDrivingControlStatusChangeListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        VehicleRichInfoService.this.mDrivingControlStatusChangeListeners.getBroadcastItem(i).onDrivingControlStatusChange(status);
                    } catch (Exception e) {
                        CommonUtils.outputAidlCallBackException(e);
                    }
                }
                // Must follow every beginBroadcast, including after exceptions caught in the loop,
                // or the next broadcast on this list fails.
                VehicleRichInfoService.this.mDrivingControlStatusChangeListeners.finishBroadcast();
            }
        }
    };

    /**
     * Same fan-out for the disclaimer text. The info string is passed through exactly as the
     * adapter gave it, null included.
     */
    private VehicleRichInfoAdapter.OnDrivingSafetyDisclaimerListener mOnDrivingSafetyDisclaimerListener = new VehicleRichInfoAdapter.OnDrivingSafetyDisclaimerListener() {
        @Override // com.tencent.tai.pal.vehiclerichinfo.VehicleRichInfoAdapter.OnDrivingSafetyDisclaimerListener
        public void onDrivingSafetyDisclaimerUpdated(String info) {
            Log.i("PAL_SDK", "VehicleRichInfoService:notifyDrivingSafetyDisclaimerUpdated info:" + info);
            synchronized (VehicleRichInfoService.this.mDrivingSafetyDisclaimerListeners) {
                int count = VehicleRichInfoService.this.mDrivingSafetyDisclaimerListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        VehicleRichInfoService.this.mDrivingSafetyDisclaimerListeners.getBroadcastItem(i).onDrivingSafetyDisclaimerUpdated(info);
                    } catch (Exception e) {
                        CommonUtils.outputAidlCallBackException(e);
                    }
                }
                VehicleRichInfoService.this.mDrivingSafetyDisclaimerListeners.finishBroadcast();
            }
        }
    };

    @Override // com.tencent.tai.pal.service.IService
    public IBinder getBinder() {
        return this;
    }

    @Override // com.tencent.tai.pal.service.IService
    public void setAdapter(BaseAdapter baseAdapter) {
        this.vehicleRichInfoAdapter = (VehicleRichInfoAdapter) baseAdapter;
    }

    @Override // com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl
    public int getDrivingControlStatus() throws RemoteException {
        // Calling this before setAdapter throws NullPointerException.
        int status = this.vehicleRichInfoAdapter.getDrivingControlStatus();
        Log.i("PAL_SDK", "VehicleRichInfoService:getDrivingControlStatus adapter return " + status);
        return status;
    }

    @Override // com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl
    public String getDrivingSafetyDisclaimerInfo() throws RemoteException {
        String info = this.vehicleRichInfoAdapter.getDrivingSafetyDisclaimerInfo();
        Log.i("PAL_SDK", "VehicleRichInfoService:getDrivingSafetyDisclaimerInfo adapter return " + info);
        return info;
    }

    @Override // com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl
    public void registerDrivingControlStatusChangeListener(IDrivingControlStatusChangeListenerAidl listener) throws RemoteException {
        synchronized (this.mDrivingControlStatusChangeListeners) {
            this.mDrivingControlStatusChangeListeners.register(listener);
            // Hooks the adapter once. Unlike PowerService, it skips the count check because
            // register has just run. With no adapter, the flag stays false and a later
            // registration tries again.
            if (!this.mHasRegisterDCSCL && this.vehicleRichInfoAdapter != null) {
                this.vehicleRichInfoAdapter.registerOnDrivingControlStatusChangeListener(this.mOnDrivingControlStatusChangeListener);
                this.mHasRegisterDCSCL = true;
            }
        }
    }

    @Override // com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl
    public void registerDrivingSafetyDisclaimerListener(IDrivingSafetyDisclaimerListenerAidl listener) throws RemoteException {
        synchronized (this.mDrivingSafetyDisclaimerListeners) {
            this.mDrivingSafetyDisclaimerListeners.register(listener);
            // Same one-time hook, for the disclaimer listener.
            if (!this.mHasRegisterDSDL && this.vehicleRichInfoAdapter != null) {
                this.vehicleRichInfoAdapter.registerOnDrivingSafetyDisclaimerListener(this.mOnDrivingSafetyDisclaimerListener);
                this.mHasRegisterDSDL = true;
            }
        }
    }

    @Override // com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl
    public void unregisterDrivingControlStatusChangeListener(IDrivingControlStatusChangeListenerAidl listener) throws RemoteException {
        synchronized (this.mDrivingControlStatusChangeListeners) {
            this.mDrivingControlStatusChangeListeners.unregister(listener);
            // Unregistering an unknown listener leaves the count unchanged, so nothing happens
            // unless the list is now empty and hooked. The flag can become true only if an adapter
            // was present when hooking, so this path relies on the adapter still being set.
            if (this.mDrivingControlStatusChangeListeners.getRegisteredCallbackCount() == 0 && this.mHasRegisterDCSCL) {
                this.vehicleRichInfoAdapter.unregisterOnDrivingControlStatusChangeListener(this.mOnDrivingControlStatusChangeListener);
                this.mHasRegisterDCSCL = false;
            }
        }
    }

    @Override // com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl
    public void unregisterDrivingSafetyDisclaimerListener(IDrivingSafetyDisclaimerListenerAidl listener) throws RemoteException {
        synchronized (this.mDrivingSafetyDisclaimerListeners) {
            this.mDrivingSafetyDisclaimerListeners.unregister(listener);
            // Same teardown for the disclaimer list. Clearing the flag lets a later registration
            // hook the adapter again.
            if (this.mDrivingSafetyDisclaimerListeners.getRegisteredCallbackCount() == 0 && this.mHasRegisterDSDL) {
                this.vehicleRichInfoAdapter.unregisterOnDrivingSafetyDisclaimerListener(this.mOnDrivingSafetyDisclaimerListener);
                this.mHasRegisterDSDL = false;
            }
        }
    }
}
