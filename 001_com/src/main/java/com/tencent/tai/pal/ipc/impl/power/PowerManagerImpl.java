/*
 * Client-side power manager that forwards power queries over IPC to a remote IPowerApi and passes
 * low-power-level events on to locally registered listeners. BaseIPCManager, given
 * IPowerApi.class, delivers the remote interface to onServiceConnected, which stores it in a
 * volatile field and registers the single shared remote callback if listeners are already waiting;
 * onServiceDisconnected clears the field. Each query copies the field into a local, returns a
 * fallback when it is null, and passes any IPCCallException to
 * CommonUtils.throwFeatureNotSupportedException, returning the same fallback if that call returns.
 * The remote callback is registered when the local list grows from empty to one entry and
 * unregistered when it shrinks back to empty.
 */
package com.tencent.tai.pal.ipc.impl.power;

import android.content.Context;

import com.lanvenex.component.ipc.IPCCallException;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.api.power.IPowerApi;
import com.tencent.tai.pal.api.power.PowerInfo;
import com.tencent.tai.pal.client.PALPowerManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.ipc.BaseIPCManager;
import com.tencent.tai.pal.ipc.IPCAppClient;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PowerManagerImpl extends BaseIPCManager implements PALPowerManager {
    /**
     * Written by the connect and disconnect callbacks and read from caller threads; every reader
     * copies it into a local once, so a disconnect between the null check and the call cannot
     * cause a NullPointerException.
     */
    private volatile IPowerApi mPowerApi;
    /**
     * Registration changes and dispatch all synchronize on this list, so the empty/non-empty
     * transitions stay in step with remote registration.
     */
    private final CopyOnWriteArrayList<PowerLevelLowListener> mPowerLevelLowListeners = new CopyOnWriteArrayList();
    /**
     * One remote callback serves all local listeners; the same instance goes to register and
     * unregister so the remote side can match the pair.
     */
    private final IPowerApi.OnPowerLevelLowListener mPowerLevelListener = (i) -> {
        dispatchPowerLevelLow(i);
    };

    public PowerManagerImpl(Context context, IPCAppClient iPCAppClient) {
        super(context, iPCAppClient, IPowerApi.class);
    }

    private void registerRemoteListener() {
        IPowerApi powerApi = this.mPowerApi;
        if (powerApi == null) {
            Log.i("PAL_SDK", "PowerManagerImpl: registerRemoteListener powerAidl == null");
            return;
        }
        try {
            powerApi.registerOnPowerLevelLowListener(this.mPowerLevelListener);
        } catch (IPCCallException e) {
            // The clear runs only if this helper returns instead of throwing, so the list no
            // longer holds listeners with no remote registration behind them.
            CommonUtils.throwFeatureNotSupportedException(e);
            synchronized (this.mPowerLevelLowListeners) {
                this.mPowerLevelLowListeners.clear();
            }
        }
    }

    private void unregisterRemoteListener() {
        IPowerApi powerApi = this.mPowerApi;
        if (powerApi == null) {
            Log.i("PAL_SDK", "PowerManagerImpl: unregisterRemoteListener powerAidl == null");
            return;
        }
        try {
            powerApi.unregisterOnPowerLevelLowListener(this.mPowerLevelListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }

    @Override
    public PowerInfo getPowerInfo() {
        TraceUtils.printCallerStackTrace("power");
        IPowerApi powerApi = this.mPowerApi;
        PowerInfo powerInfo = null;
        if (powerApi == null) {
            Log.i("PAL_SDK", "PowerManagerImpl: getPowerInfo powerAidl == null");
            return null;
        }
        try {
            powerInfo = powerApi.getPowerInfo();
            Log.i("PAL_SDK", "PowerManagerImpl: getPowerInfo return info toJson=" + PowerInfo.toJson(powerInfo));
            return powerInfo;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return powerInfo;
        }
    }

    @Override
    public int getPowerLevelAfterDriving(int i) {
        TraceUtils.printCallerStackTrace("power");
        IPowerApi powerApi = this.mPowerApi;
        if (powerApi == null) {
            Log.i("PAL_SDK", "PowerManagerImpl: getPowerLevelAfterDriving powerAidl == null");
            // -1 is the fallback both when unbound and after a failed call.
            return -1;
        }
        try {
            int powerLevel = powerApi.getPowerLevelAfterDriving(i);
            Log.i("PAL_SDK", "PowerManagerImpl: getPowerLevelAfterDriving meter=" + i + ", return powerLevel=" + powerLevel);
            return powerLevel;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return -1;
        }
    }

    @Override
    public int getPowerType() {
        TraceUtils.printCallerStackTrace("power");
        IPowerApi powerApi = this.mPowerApi;
        if (powerApi == null) {
            Log.i("PAL_SDK", "PowerManagerImpl: unregisterRemoteListener powerAidl == null");
            // 0 is the fallback for both an unbound service and a failed call.
            return 0;
        }
        try {
            int powerType = powerApi.getPowerType();
            Log.i("PAL_SDK", "PowerManagerImpl: getPowerType return powerType=" + powerType);
            return powerType;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return 0;
        }
    }

    @Override // com.tencent.tai.pal.ipc.BaseIPCManager
    public void onServiceConnected(IPCInterface iPCInterface) {
        this.mPowerApi = (IPowerApi) iPCInterface;
        Log.w("PAL_SDK", "PowerManagerImpl: onServiceConnected");
        // Listeners added while unbound only got a logged no-op from registerRemoteListener, so
        // the remote callback is registered here once the service arrives, and again after each
        // reconnect.
        if (this.mPowerLevelLowListeners != null && this.mPowerLevelLowListeners.size() > 0) {
            try {
                registerRemoteListener();
            } catch (FeatureNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override // com.tencent.tai.pal.ipc.BaseIPCManager
    public void onServiceDisconnected() {
        // Listeners are kept so the next onServiceConnected can register the remote callback
        // again.
        this.mPowerApi = null;
    }

    @Override
    public void registerPowerLevelLowListener(PowerLevelLowListener powerLevelLowListener) {
        TraceUtils.printCallerStackTrace("power");
        Log.i("PAL_SDK", "PowerManagerImpl: registerPowerLevelLowListener listener=" + powerLevelLowListener);
        if (powerLevelLowListener == null) {
            Log.w("PAL_SDK", "PowerManagerImpl: registerPowerLevelLowListener is null");
        } else if (!this.mPowerLevelLowListeners.contains(powerLevelLowListener)) {
            synchronized (this.mPowerLevelLowListeners) {
                // size() == 1 means this add was the first: adding A makes size 1 and registers
                // remotely, adding B makes size 2 and does nothing more. The registration runs
                // under the lock, so a concurrent unregister cannot slip between the add and the
                // remote call.
                if (!this.mPowerLevelLowListeners.contains(powerLevelLowListener) && this.mPowerLevelLowListeners.add(powerLevelLowListener) && this.mPowerLevelLowListeners.size() == 1) {
                    registerRemoteListener();
                }
            }
        }
    }

    @Override
    public void unregisterPowerLevelLowListener(PowerLevelLowListener powerLevelLowListener) {
        TraceUtils.printCallerStackTrace("power");
        Log.i("PAL_SDK", "PowerManagerImpl: unregisterPowerLevelLowListener listener=" + powerLevelLowListener);
        if (powerLevelLowListener == null) {
            Log.w("PAL_SDK", "PowerManagerImpl: unregisterPowerLevelLowListener is null");
        } else if (this.mPowerLevelLowListeners.contains(powerLevelLowListener)) {
            synchronized (this.mPowerLevelLowListeners) {
                // Only the removal that empties the list unregisters remotely; removing one of two
                // listeners keeps the callback.
                if (this.mPowerLevelLowListeners.remove(powerLevelLowListener) && this.mPowerLevelLowListeners.size() == 0) {
                    unregisterRemoteListener();
                }
            }
        }
    }

    /**
     * The iterator walks a copy-on-write snapshot, and the lock is reentrant, so a listener that
     * unregisters itself from onPowerLevelLow on this thread neither deadlocks nor disturbs this
     * loop.
     */
    private void dispatchPowerLevelLow(int i) {
        synchronized (this.mPowerLevelLowListeners) {
            Log.i("PAL_SDK", "PowerManagerImpl: onPowerLevelLow powerLevel=" + i);
            Iterator<PowerLevelLowListener> it = this.mPowerLevelLowListeners.iterator();
            while (it.hasNext()) {
                PowerLevelLowListener next = it.next();
                if (next != null) {
                    next.onPowerLevelLow(i);
                }
            }
        }
    }
}
