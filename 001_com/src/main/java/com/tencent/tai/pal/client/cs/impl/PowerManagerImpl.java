/*
 * Gives apps access to a remote power service reached through a binder. Each query first checks a
 * platform support flag and throws FeatureNotSupportedException when that flag is false. It then
 * forwards the call over AIDL and returns a fallback value when the binder is absent or the call
 * throws RemoteException. Low-power-level listeners are kept in a local list, and one shared AIDL
 * callback stub is registered with the service while that list is non-empty. The stub is
 * re-registered in onServiceConnected when listeners already exist and is unregistered before the
 * binder is dropped.
 */
package com.tencent.tai.pal.client.cs.impl;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.api.power.PowerInfo;
import com.tencent.tai.pal.client.PALPowerManager;
import com.tencent.tai.pal.client.cs.BaseManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.power.IPowerApiAidl;
import com.tencent.tai.pal.power.IPowerLevelListenerAidl;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.concurrent.CopyOnWriteArrayList;

final class PowerManagerImpl extends BaseManager implements PALPowerManager {

    /**
     * Proxy to the remote service, set in onServiceConnected and cleared in onServiceDisconnected;
     * every remote call reads it into a local first.
     */
    private IPowerApiAidl           mPowerAidl;
    /**
     * Listeners to notify of a low power level; adding, removing and callback delivery all
     * synchronize on this list object.
     */
    private CopyOnWriteArrayList<PALPowerManager.PowerLevelLowListener>
            mPowerLevelLowListeners = new CopyOnWriteArrayList<>();

    public PowerManagerImpl (Context context) {

        super(context, "com.tencent.tai.pal.POWER", null);
    }

    private void registerRemoteListener() {

        // Reading the field once means a disconnect that nulls it between the check and the call
        // cannot cause a NullPointerException.
        IPowerApiAidl powerAidl = mPowerAidl;
        // With no binder yet, registration is skipped; onServiceConnected registers the stub later
        // because the list is non-empty by then.
        if (powerAidl == null) {
            Log.i("PAL_SDK", "PowerManagerImpl.registerRemoteListener powerAidl == null");
            return;
        }
        try {
            powerAidl.registerPowerLevelListener(mPowerLevelListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    private void unregisterRemoteListener() {

        IPowerApiAidl powerAidl = mPowerAidl;
        if (powerAidl == null) {
            Log.i("PAL_SDK", "PowerManagerImpl.unregisterRemoteListener powerAidl == null");
            return;
        }
        try {
            powerAidl.unregisterPowerLevelListener(mPowerLevelListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    @Override
    public PowerInfo getPowerInfo() {

        TraceUtils.printCallerStackTrace("power");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // When no support info is available the flag check is skipped and the call still goes to
        // the service.
        if (platformSupportInfo != null){
            if (!platformSupportInfo.power_getPowerInfo_supported) {
                throw new FeatureNotSupportedException("getPowerInfo");
            }
        }
        IPowerApiAidl powerAidl = mPowerAidl;
        if (powerAidl == null) {
            Log.i("PAL_SDK", "PowerManagerImpl.getPowerInfo powerAidl == null");
            return null;
        }
        checkState();
        String json = null;
        try {
            json = powerAidl.getPowerInfo();
            Log.i("PAL_SDK", "PowerManagerImpl.getPowerInfo return json=" + json);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        // A null or empty JSON string yields null rather than a parsed PowerInfo; json also stays
        // null after a RemoteException.
        return TextUtils.isEmpty(json) ? null : PowerInfo.fromJson(json);
    }
    @Override
    public int getPowerLevelAfterDriving(int driveDistance) {

        TraceUtils.printCallerStackTrace("power");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null) {
            if (!platformSupportInfo.power_getPowerLevelAfterDriving_supported) {
                throw new FeatureNotSupportedException("getPowerLevelAfterDriving");
            }
        }
        IPowerApiAidl powerAidl = mPowerAidl;
        if (powerAidl == null) {
            Log.i("PAL_SDK", "PowerManagerImpl.getPowerLevelAfterDriving powerAidl == null");
            return -1;
        }
        checkState();
        // -1 is the fallback both when the binder is absent and when the remote call throws, since
        // powerLevel keeps it.
        int powerLevel = -1;
        try {
            powerLevel = powerAidl.getPowerLevelAfterDriving(driveDistance);
            Log.i("PAL_SDK", "PowerManagerImpl.getPowerLevelAfterDriving meter="
                     + driveDistance + ", return powerLevel=" + powerLevel);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return powerLevel;
    }

    @Override
    public int getPowerType() {

        TraceUtils.printCallerStackTrace("power");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null) {
            if (!platformSupportInfo.power_getPowerType_supported) {
                throw new FeatureNotSupportedException("getPowerType");
            }
        }
        IPowerApiAidl powerAidl = mPowerAidl;
        if (powerAidl == null) {
            Log.i("PAL_SDK", "PowerManagerImpl.getPowerType powerAidl == null");
            return 0;
        }
        checkState();
        // 0 is the fallback here, kept if the remote call throws.
        int powerType = 0;
        try {
            powerType = powerAidl.getPowerType();
            Log.i("PAL_SDK", "PowerManagerImpl.getPowerType return powerType=" + powerType);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return powerType;
    }

    @Override
    public String getVersion() {

        return "1.0.0";
    }

    @Override
    public boolean isSupported() {

        // Unlike the query methods, this never throws for missing support; it reports false when
        // disconnected or when no support info exists.
        if (!isConnected()) {
            return false;
        }
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo == null) {
            return false;
        }
        return platformSupportInfo.power_supported;
    }

    @Override
    public void onServiceConnected(IBinder binder) {

        mPowerAidl = IPowerApiAidl.Stub.asInterface(binder);
        // Listeners added while disconnected could not reach the service, so the shared stub is
        // registered now; with an empty list nothing is registered.
        if (mPowerLevelLowListeners != null && mPowerLevelLowListeners.size() > 0) {
            registerRemoteListener();
        }
    }

    @Override
    public void onServiceDisconnected() {

        // Unregister before clearing the field, because unregisterRemoteListener returns early
        // when the binder is null.
        unregisterRemoteListener();
        mPowerAidl = null;
    }

    @Override
    public void registerPowerLevelLowListener(PowerLevelLowListener listener) {

        TraceUtils.printCallerStackTrace("power");
        Log.i("PAL_SDK", "PowerManagerImpl.registerPowerLevelLowListener listener=" + listener);
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null) {
            if (!platformSupportInfo.power_registerOnPowerLevelLowListener_unregisterOnPowerLevelLowListener_supported) {
                throw new FeatureNotSupportedException("registerPowerLevelLowListener");
            }
        }
        if (listener == null) {
            Log.w("PAL_SDK", "PowerManagerImpl.registerPowerLevelLowListener is null");
            return;
        }
        // Unsynchronized fast path; the check is repeated under the lock because two threads could
        // both pass it with the same listener.
        if (mPowerLevelLowListeners.contains(listener)) {
            return;
        }
        synchronized (mPowerLevelLowListeners) {
            if (mPowerLevelLowListeners.contains(listener)) {
                return;
            }
            if (mPowerLevelLowListeners.add(listener)) {
                // A size of 1 right after a successful add means this is the first listener, so
                // the shared stub is registered once: adding A registers it, then adding B does
                // not.
                if (mPowerLevelLowListeners.size() == 1) {
                    registerRemoteListener();
                }
            }
        }
    }

    @Override
    public void unregisterPowerLevelLowListener(PowerLevelLowListener listener) {

        TraceUtils.printCallerStackTrace("power");
        Log.i("PAL_SDK", "PowerManagerImpl.unregisterPowerLevelLowListener listener=" + listener);
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null) {
            if (!platformSupportInfo.power_registerOnPowerLevelLowListener_unregisterOnPowerLevelLowListener_supported) {
                throw new FeatureNotSupportedException("unregisterPowerLevelLowListener");
            }
        }
        if (listener == null) {
            Log.w("PAL_SDK", "PowerManagerImpl.unregisterPowerLevelLowListener is null");
            return;
        }
        if (!mPowerLevelLowListeners.contains(listener)) {
            return;
        }
        synchronized (mPowerLevelLowListeners) {
            if (mPowerLevelLowListeners.remove(listener)) {
                // Only the removal that empties the list unregisters the stub; removing A while B
                // remains keeps it registered.
                if (mPowerLevelLowListeners.size() == 0) {
                    unregisterRemoteListener();
                }
            }
        }
    }

    /**
     * Single stub handed to the service for all local listeners; its callbacks fan out to each
     * entry in the list.
     */
    private IPowerLevelListenerAidl.Stub mPowerLevelListenerAidl =
            new IPowerLevelListenerAidl.Stub() {

                @Override
                public void onPowerLevelLow(int powerLevel) throws RemoteException {
                    // The list lock keeps delivery from overlapping register or unregister; a
                    // listener that calls back into them on this thread re-enters the same
                    // monitor, which Java allows.
                    synchronized (mPowerLevelLowListeners) {
                        Log.i("PAL_SDK", "PowerManagerImpl.onPowerLevelLow powerLevel=" + powerLevel);
                        for (PowerLevelLowListener listener : mPowerLevelLowListeners) {
                            if (listener != null) {
                                listener.onPowerLevelLow(powerLevel);
                            }
                        }
                    }
                }
            };
}
