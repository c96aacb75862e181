/*
 * Binder service that answers power queries by delegating to the PowerAdapter passed in through
 * setAdapter, and relays the adapter's low-level events to remote listeners. setAdapter must run
 * before any query, because the three getters call the adapter directly. One adapter listener is
 * hooked when remote listeners register and unhooked when the last one leaves. The hook flag and
 * the listener list are both guarded by the list's own monitor.
 */
package com.tencent.tai.pal.power;

import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.tai.pal.service.BaseAdapter;
import com.tencent.tai.pal.service.IService;
import com.tencent.tai.pal.util.CommonUtils;

public class PowerService extends IPowerApiAidl.Stub implements IService {
    private final RemoteCallbackList<IPowerLevelListenerAidl> mPowerLevelListeners = new RemoteCallbackList<>();
    /**
     * True while mOnPowerLevelLowListener is registered with the adapter. It is read and written
     * only while holding the mPowerLevelListeners lock, so the adapter holds at most one
     * registration from this service.
     */
    private boolean mHasRegisterPowerLevelLowListener = false;
    private PowerAdapter powerAdapter;

    /**
     * Listener on the adapter side. Each low-level event goes to every remote listener captured
     * when beginBroadcast snapshots the list.
     */
    private PowerAdapter.OnPowerLevelLowListener mOnPowerLevelLowListener = new PowerAdapter.OnPowerLevelLowListener() {
        @Override // com.tencent.tai.pal.power.PowerAdapter.OnPowerLevelLowListener
        public void onPowerLevelLow(int powerLevel) {
            Log.i("PAL_SDK", "PowerService:notifyPowerLevelLow powerLevel:" + powerLevel);
            synchronized (PowerService.this.mPowerLevelListeners) {
                // RemoteCallbackList allows one broadcast at a time. Holding its monitor also
                // stops register and unregister from interleaving with the loop. A listener that
                // throws is logged and skipped, and the rest still receive the event.
                int count = PowerService.this.mPowerLevelListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        PowerService.this.mPowerLevelListeners.getBroadcastItem(i).onPowerLevelLow(powerLevel);
                    } catch (Exception e) {
                        CommonUtils.outputAidlCallBackException(e);
                    }
                }
                // Must pair with beginBroadcast, even after a caught exception, or the next
                // broadcast fails.
                PowerService.this.mPowerLevelListeners.finishBroadcast();
            }
        }
    };

    @Override // com.tencent.tai.pal.service.IService
    public IBinder getBinder() {
        return this;
    }

    @Override // com.tencent.tai.pal.service.IService
    public void setAdapter(BaseAdapter baseAdapter) {
        this.powerAdapter = (PowerAdapter) baseAdapter;
    }

    @Override // com.tencent.tai.pal.power.IPowerApiAidl
    public String getPowerInfo() throws RemoteException {
        PowerInfo powerInfo = this.powerAdapter.getPowerInfo();
        // When the adapter gives a null PowerInfo, the client receives a null string rather than
        // JSON.
        String json = powerInfo == null ? null : PowerInfo.toJson(powerInfo);
        Log.i("PAL_SDK", "PowerService:getPowerInfo adapter return " + json);
        return json;
    }

    @Override // com.tencent.tai.pal.power.IPowerApiAidl
    public int getPowerLevelAfterDriving(int driveDistance) throws RemoteException {
        int powerLevel = this.powerAdapter.getPowerLevelAfterDriving(driveDistance);
        Log.i("PAL_SDK", "PowerService:getPowerLevelAfterDriving adapter return " + powerLevel);
        return powerLevel;
    }

    @Override // com.tencent.tai.pal.power.IPowerApiAidl
    public int getPowerType() throws RemoteException {
        int powerType = this.powerAdapter.getPowerType();
        Log.i("PAL_SDK", "PowerService:getPowerType adapter return " + powerType);
        return powerType;
    }

    @Override // com.tencent.tai.pal.power.IPowerApiAidl
    public void registerPowerLevelListener(IPowerLevelListenerAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "PowerService:registerPowerLevelListener listener: " + listener);
        synchronized (this.mPowerLevelListeners) {
            this.mPowerLevelListeners.register(listener);
            // Hooks the adapter at most once while any remote listener is registered. If no
            // adapter is set yet, the flag stays false, so a later registration tries again.
            if (this.mPowerLevelListeners.getRegisteredCallbackCount() > 0 && !this.mHasRegisterPowerLevelLowListener) {
                if (this.powerAdapter != null) {
                    this.powerAdapter.registerOnPowerLevelLowListener(this.mOnPowerLevelLowListener);
                    this.mHasRegisterPowerLevelLowListener = true;
                }
            }
        }
    }

    @Override // com.tencent.tai.pal.power.IPowerApiAidl
    public void unregisterPowerLevelListener(IPowerLevelListenerAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "PowerService:unregisterPowerLevelListener listener: " + listener);
        synchronized (this.mPowerLevelListeners) {
            this.mPowerLevelListeners.unregister(listener);
            // Unhooks only when the last remote listener is gone and a hook is in place. Without
            // an adapter the flag stays true.
            if (this.mPowerLevelListeners.getRegisteredCallbackCount() == 0 && this.mHasRegisterPowerLevelLowListener) {
                if (this.powerAdapter != null) {
                    this.powerAdapter.unregisterOnPowerLevelLowListener(this.mOnPowerLevelLowListener);
                    this.mHasRegisterPowerLevelLowListener = false;
                }
            }
        }
    }
}
