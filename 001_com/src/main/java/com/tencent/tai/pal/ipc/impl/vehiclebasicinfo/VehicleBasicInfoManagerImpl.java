/*
 * Client-side proxy that forwards vehicle queries (speed, seat belt, steering wheel, gear,
 * day/night mode, identifiers, channel, notifications) to a remote IVehicleBasicInfoApi reached
 * over IPC, and fans remote change events out to local listeners. The remote interface arrives in
 * onServiceConnected and is cleared in onServiceDisconnected; while it is null, every query
 * returns a fixed fallback value instead of calling out. Listeners are kept in three local lists,
 * one per event category, and each category has exactly one remote callback object. That callback
 * is registered with the service when its list goes from empty to one entry and unregistered when
 * the list becomes empty again. On reconnect, any category that still has local listeners is
 * registered again, so listeners added while disconnected start receiving events once the service
 * is back.
 */
package com.tencent.tai.pal.ipc.impl.vehiclebasicinfo;

import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.lanvenex.component.ipc.IPCCallException;
import com.tencent.tai.pal.VersionCompat;
import com.tencent.tai.pal.VersionInfo;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.api.vehiclebasicinfo.IVehicleBasicInfoApi;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.ipc.BaseIPCManager;
import com.tencent.tai.pal.ipc.IPCAppClient;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every public method follows the same pattern: a trace call tagged vehicleBasicInfo, a null check
 * on the remote interface that returns a fallback, then the remote call, with any IPCCallException
 * handed to CommonUtils.throwFeatureNotSupportedException; the fallback after that call runs only
 * if it returns normally.
 */
public final class VehicleBasicInfoManagerImpl extends BaseIPCManager implements PALVehicleBasicInfoManager {
    /**
     * Written by the connect and disconnect callbacks and read by caller threads, so it is
     * volatile so that readers see the latest connection state; null means not connected.
     */
    private volatile IVehicleBasicInfoApi mVehicleBasicInfoApi;
    /**
     * Local subscribers for seat belt, power, gear and day/night events; its size drives when the
     * single remote callback below is registered or unregistered.
     */
    private CopyOnWriteArrayList<PALVehicleBasicInfoManager.VehicleBasicInfoListener> mVehicleBasicInfoListeners = new CopyOnWriteArrayList<PALVehicleBasicInfoManager.VehicleBasicInfoListener>();
    /**
     * Local speed subscribers; going from 0 to 1 entry registers mVehicleSpeedListener remotely,
     * and going from 1 to 0 unregisters it.
     */
    private CopyOnWriteArrayList<VehicleSpeedListener> mVehicleSpeedListeners = new CopyOnWriteArrayList<PALVehicleBasicInfoManager.VehicleSpeedListener>();
    /**
     * Local steering wheel subscribers, managed with the same first-added and last-removed rule as
     * the other two lists.
     */
    private CopyOnWriteArrayList<VehicleSteeringWheelListener> mVehicleSteeringWheelListeners = new CopyOnWriteArrayList<PALVehicleBasicInfoManager.VehicleSteeringWheelListener>();
    /**
     * The one speed callback handed to the remote service; it converts each SpeedInfo to a float
     * and relays it to every local speed listener.
     */
    private IVehicleBasicInfoApi.OnVehicleSpeedListener mVehicleSpeedListener = new IVehicleBasicInfoApi.OnVehicleSpeedListener() {

        @Override
        public void onSpeedChanged(IVehicleBasicInfoApi.SpeedInfo speedInfo) {
            // A null SpeedInfo is reported as speed 0, the same fallback getSpeed uses, so
            // listeners never receive a null.
            float speed = speedInfo == null ? 0 : speedInfo.getSpeedInMetersPerSecond();
            // Holding the list's lock while dispatching means register and unregister calls from
            // other threads wait until this round of listener callbacks has finished; each
            // listener runs on the thread that delivered the remote event.
            synchronized (mVehicleSpeedListeners) {
                for(VehicleSpeedListener listener : mVehicleSpeedListeners) {
                    if(listener != null) {
                        listener.onSpeedChanged(speed);
                    }
                }
            }
        }
    };
    /**
     * Single remote callback for the four general vehicle events; each method logs the event and
     * relays it unchanged to every local VehicleBasicInfoListener under that list's lock.
     */
    private IVehicleBasicInfoApi.OnVehicleBasicInfoListener mVehicleBasicInfoListener = new IVehicleBasicInfoApi.OnVehicleBasicInfoListener() {
        @Override
        public void onSeatBeltBuckledChanged(int whichSeat, boolean buckled) {
            // The seat index and buckled flag are passed through exactly as received, without
            // being checked or mapped here.
            synchronized (mVehicleBasicInfoListeners) {
                Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: onSeatBeltBuckledChanged whichSeat=" 
                        + whichSeat + ", buckled = " + buckled);
                for(PALVehicleBasicInfoManager.VehicleBasicInfoListener listener : mVehicleBasicInfoListeners) {
                    if(listener != null) {
                        listener.onSeatBeltBuckledChanged(whichSeat, buckled);
                    }
                }
            }
        }
        
        @Override
        public void onPowerEventChange(int powerEvent) {
            synchronized (mVehicleBasicInfoListeners) {
                Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: onPowerEventChange powerEvent=" + powerEvent);
                for(PALVehicleBasicInfoManager.VehicleBasicInfoListener listener : mVehicleBasicInfoListeners) {
                    if(listener != null) {
                        listener.onPowerEventChange(powerEvent);
                    }
                }
            }
        }
        
        @Override
        public void onGearChanged(int changedGear) {
            synchronized (mVehicleBasicInfoListeners) {
                Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: onGearChanged changedGear=" + changedGear);
                for(PALVehicleBasicInfoManager.VehicleBasicInfoListener listener : mVehicleBasicInfoListeners) {
                    if(listener != null) {
                        listener.onGearChanged(changedGear);
                    }
                }
            }
        }
        
        @Override
        public void onDayNightModeChanged(int dayNightMode) {
            synchronized (mVehicleBasicInfoListeners) {
                Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: onDayNightModeChanged dayNightMode=" + dayNightMode);
                for(PALVehicleBasicInfoManager.VehicleBasicInfoListener listener : mVehicleBasicInfoListeners) {
                    if(listener != null) {
                        listener.onDayNightModeChanged(dayNightMode);
                    }
                }
            }
        }
    };
    /**
     * Single remote steering wheel callback; the type and value pair is logged and forwarded
     * unchanged to every local steering wheel listener.
     */
    private IVehicleBasicInfoApi.OnVehicleSteeringWheelListener mVehicleSteeringWheelListener = new IVehicleBasicInfoApi.OnVehicleSteeringWheelListener() {
        @Override
        public void onSteeringWheelValueChanged(int type, double value) {
            synchronized (mVehicleSteeringWheelListeners) {
                Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: onSteeringWheelValueChanged type=" 
                        + type + ", value = " + value);
                for(VehicleSteeringWheelListener listener : mVehicleSteeringWheelListeners) {
                    if(listener != null) {
                        listener.onSteeringWheelValueChanged(type, value);
                    }
                }
            }
        }
    };
    

    /**
     * The interface class given to the base constructor has to match the cast in
     * onServiceConnected, which assumes the received IPCInterface is an IVehicleBasicInfoApi.
     */
    public VehicleBasicInfoManagerImpl(Context context, IPCAppClient ipcAppClient) {
        super(context, ipcAppClient, IVehicleBasicInfoApi.class);
    }

    /**
     * Stores the new remote interface first, so that the registerRemote helpers below see it as
     * non-null, then restores remote registration for each category that still has local
     * listeners. A listener added while disconnected was stored locally, but its remote
     * registration returned early on the null interface; this is where it takes effect. Each
     * category has its own try block, so a FeatureNotSupportedException in one is printed and does
     * not stop the others from being registered.
     */
    @Override
    public void onServiceConnected(IPCInterface ipcInterface) {
        mVehicleBasicInfoApi = (IVehicleBasicInfoApi) ipcInterface;
        if(mVehicleBasicInfoListeners != null && mVehicleBasicInfoListeners.size() > 0) {
            try {
                registerRemoteVehicleBasicInfoListener();
            } catch (FeatureNotSupportedException e) {
                e.printStackTrace();
            }
        }
        if(mVehicleSpeedListeners != null && mVehicleSpeedListeners.size() > 0) {
            try {
                registerRemoteSpeedListener();
            } catch (FeatureNotSupportedException e1) {
                e1.printStackTrace();
            }
        }
        if(mVehicleSteeringWheelListeners != null && mVehicleSteeringWheelListeners.size() > 0) {
            try {
                registerRemoteSteeringWheelListener();
            } catch (FeatureNotSupportedException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Only drops the reference: the local listener lists are kept and no remote unregistration is
     * attempted, so onServiceConnected can register the same callbacks again on reconnect.
     */
    @Override
    public void onServiceDisconnected() {
        mVehicleBasicInfoApi = null;
    }

    /**
     * Registers the shared speed callback with the service; when disconnected it only logs and
     * returns, and onServiceConnected retries later.
     */
    private void registerRemoteSpeedListener() {
        if (mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: registerRemoteSpeedListener mVehicleBasicInfoApi == null");
            return;
        }
        try {
            mVehicleBasicInfoApi.registerOnVehicleSpeedListener(mVehicleSpeedListener);
        } catch (IPCCallException e) {
            // Clearing the local list happens only if this call returns normally; after a failed
            // registration the list is then empty, so the next registerVehicleSpeedListener brings
            // the size back to 1 and tries the remote registration again.
            CommonUtils.throwFeatureNotSupportedException(e);
            synchronized (mVehicleSpeedListeners) {
                mVehicleSpeedListeners.clear();
            }
        }
    }
    
    /**
     * Same shape as registerRemoteSpeedListener, for the general vehicle info callback; a failure
     * that returns normally empties mVehicleBasicInfoListeners.
     */
    private void registerRemoteVehicleBasicInfoListener() {
        if (mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: registerRemoteVehicleBasicInfoListener mVehicleBasicInfoApi == null");
            return;
        }
        try {
            mVehicleBasicInfoApi.registerOnVehicleBasicInfoListener(mVehicleBasicInfoListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            synchronized (mVehicleBasicInfoListeners) {
                mVehicleBasicInfoListeners.clear();
            }
        }
    }
    
    /**
     * Same shape again for the steering wheel callback; a failure that returns normally empties
     * mVehicleSteeringWheelListeners.
     */
    private void registerRemoteSteeringWheelListener() {
        if (mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: registerRemoteSteeringWheelListener mVehicleBasicInfoApi == null");
            return;
        }
        try {
            mVehicleBasicInfoApi.registerOnVehicleSteeringWheelListener(mVehicleSteeringWheelListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            synchronized (mVehicleSteeringWheelListeners) {
                mVehicleSteeringWheelListeners.clear();
            }
        }
    }
    
    /**
     * Unlike the register helpers, a failure here leaves the local list untouched; it is already
     * empty when this is called from unregisterVehicleSpeedListener.
     */
    private void unregisterRemoteSpeedListener() {
        if(mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: unregisterRemoteSpeedListener mVehicleBasicInfoApi == null");
            return;
        }
        try {
            mVehicleBasicInfoApi.unregisterOnVehicleSpeedListener(mVehicleSpeedListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }
    
    private void unregisterRemoteVehicleBasicInfoListener() {
        if(mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: unregisterRemoteVehicleBasicInfoListener mVehicleBasicInfoApi == null");
            return;
        }
        try {
            mVehicleBasicInfoApi.unregisterOnVehicleBasicInfoListener(mVehicleBasicInfoListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }
    
    private void unregisterRemoteSteeringWheelListener() {
        if(mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: unregisterRemoteSteeringWheelListener mVehicleBasicInfoApi == null");
            return;
        }
        try {
            mVehicleBasicInfoApi.unregisterOnVehicleSteeringWheelListener(mVehicleSteeringWheelListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }

    

    /**
     * One-shot speed read: returns 0 when disconnected, when the service returns no SpeedInfo, or
     * after a failed call, so a stationary vehicle and an unavailable service look the same to the
     * caller.
     */
    @Override
    public float getSpeed() {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        if(mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getSpeed mVehicleBasicInfoApi == null");
            return 0;
        }
        try {
            float speed = 0;
            IVehicleBasicInfoApi.SpeedInfo speedInfo = mVehicleBasicInfoApi.getSpeed();
            if(speedInfo != null) {
                speed = speedInfo.getSpeedInMetersPerSecond();
            }
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getSpeed return speedInfo=" + speedInfo + ", speed=" + speed);
            return speed;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return 0;
        }
    }

    /**
     * Ignores null and duplicate listeners. The contains check outside the lock is a fast path,
     * and the check is repeated inside the lock so that two threads adding the same listener
     * cannot both add it. Example: adding A makes the size 1 and registers the remote callback;
     * adding B makes it 2 and makes no remote call.
     */
    @Override
    public void registerVehicleSpeedListener(VehicleSpeedListener listener)
            throws FeatureNotSupportedException {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: registerVehicleSpeedListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleBasicInfoManagerImpl: registerVehicleSpeedListener listener is null");
            return;
        }       
        if (!mVehicleSpeedListeners.contains(listener)) {
            synchronized (mVehicleSpeedListeners) {
                if (!mVehicleSpeedListeners.contains(listener) && mVehicleSpeedListeners.add(listener)) {
                    // Size 1 right after a successful add means this call took the list from empty
                    // to one entry, so the shared remote callback is registered exactly once per
                    // such change.
                    if (mVehicleSpeedListeners.size() == 1) {
                        registerRemoteSpeedListener();
                    }
                }
            }
        }
    }

    /**
     * Mirror of registerVehicleSpeedListener: continuing the example, removing A leaves size 1 and
     * keeps the remote registration, and removing B brings the size to 0 and unregisters it.
     * Unknown or null listeners are ignored.
     */
    @Override
    public void unregisterVehicleSpeedListener(VehicleSpeedListener listener) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: unregisterVehicleSpeedListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleBasicInfoManagerImpl: unregisterVehicleSpeedListener listener is null");
            return;
        }
        if (mVehicleSpeedListeners.contains(listener)) {
            synchronized (mVehicleSpeedListeners) {
                // remove returns false if another thread removed the same listener between the
                // unlocked contains check and taking the lock, so the remote side is not
                // unregistered twice.
                if (mVehicleSpeedListeners.remove(listener)) {
                    if (mVehicleSpeedListeners.size() == 0) {
                        unregisterRemoteSpeedListener();
                    }
                }
            }
        }
    }
    
    /**
     * Passes the seat index straight to the service; false is returned both for an unbuckled belt
     * and when there is no connection or the call fails.
     */
    @Override
    public boolean getSeatBeltBuckled(int whichSeat) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        if(mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getSeatBeltBuckled mVehicleBasicInfoApi == null");
            return false;
        }
        try {
            boolean buckled = mVehicleBasicInfoApi.getSeatBeltBuckled(whichSeat);
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getSeatBeltBuckled whichSeat=" + whichSeat  + ", return buckled=" + buckled);
            return buckled;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return false;
        }
    }

    /**
     * Returns -1 when disconnected or after a failed call; otherwise it returns whatever value the
     * service reports for the given function id, with no range check.
     */
    @Override
    public double getSteeringWheelValue(int vehicleSteeringWheelFunctionId) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        if(mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getSteeringWheelValue mVehicleBasicInfoApi == null");
            return -1;
        }
        try {
            double value = mVehicleBasicInfoApi.getSteeringWheelValue(vehicleSteeringWheelFunctionId);
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getSteeringWheelValue return value=" + value);
            return value;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return -1;
        }
    }

    /**
     * Same double-checked add as registerVehicleSpeedListener; the first listener added triggers
     * registerRemoteSteeringWheelListener.
     */
    @Override
    public void registerVehicleSteeringWheelListener(VehicleSteeringWheelListener listener) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: registerVehicleSteeringWheelListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleBasicInfoManagerImpl: registerVehicleSteeringWheelListener listener is null");
            return;
        }       
        if (!mVehicleSteeringWheelListeners.contains(listener)) {
            synchronized (mVehicleSteeringWheelListeners) {
                if (!mVehicleSteeringWheelListeners.contains(listener) && mVehicleSteeringWheelListeners.add(listener)) {
                    if (mVehicleSteeringWheelListeners.size() == 1) {
                        registerRemoteSteeringWheelListener();
                    }
                }
            }
        }
    }

    /**
     * Removing the last steering wheel listener unregisters the remote callback; while
     * disconnected the local removal still happens and the remote step just logs.
     */
    @Override
    public void unregisterVehicleSteeringWheelListener(VehicleSteeringWheelListener listener) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: unregisterVehicleSteeringWheelListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleBasicInfoManagerImpl: unregisterVehicleSteeringWheelListener listener is null");
            return;
        }       
        if (mVehicleSteeringWheelListeners.contains(listener)) {
            synchronized (mVehicleSteeringWheelListeners) {
                if (mVehicleSteeringWheelListeners.remove(listener)) {
                    if (mVehicleSteeringWheelListeners.size() == 0) {
                        unregisterRemoteSteeringWheelListener();
                    }
                }
            }
        }
    }

    /**
     * Returns -1 when disconnected or after a failed call; otherwise it returns the service's mode
     * value unchanged.
     */
    @Override
    public int getDayNightMode() {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        if(mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getDayNightMode mVehicleBasicInfoApi == null");
            return -1;
        }
        try {
            int dayNightMode = mVehicleBasicInfoApi.getDayNightMode();
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getDayNightMode return dayNightMode=" + dayNightMode);
            return dayNightMode;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return -1;
        }
    }

    /**
     * Fallback is 0, so a reported gear of 0 and an unavailable service give the same result.
     */
    @Override
    public int getGear() {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        if(mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getGear mVehicleBasicInfoApi == null");
            return 0;
        }
        try {
            int gear = mVehicleBasicInfoApi.getGear();
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getGear return gear=" + gear);
            return gear;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return 0;
        }
    }

    /**
     * The gear to name mapping is done by the remote service, not locally; "GEAR_UNKNOWN" is
     * returned only when disconnected or after a failed call.
     */
    @Override
    public String toGearString(int gear) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        if(mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: toGearString mVehicleBasicInfoApi == null");
            return "GEAR_UNKNOWN";
        }
        try {
            return mVehicleBasicInfoApi.toGearString(gear);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return "GEAR_UNKNOWN";
        }
    }

    /**
     * Ignores null and duplicates; the first listener added registers the shared
     * mVehicleBasicInfoListener callback with the service, and later additions only join the local
     * list.
     */
    @Override
    public void registerVehicleBasicInfoListener(
            VehicleBasicInfoListener listener) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: registerVehicleBasicInfoListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleBasicInfoManagerImpl: registerVehicleBasicInfoListener listener is null");
            return;
        }       
        if (!mVehicleBasicInfoListeners.contains(listener)) {
            synchronized (mVehicleBasicInfoListeners) {
                if (!mVehicleBasicInfoListeners.contains(listener) && mVehicleBasicInfoListeners.add(listener)) {
                    if (mVehicleBasicInfoListeners.size() == 1) {
                        registerRemoteVehicleBasicInfoListener();
                    }
                }
            }
        }
    }

    /**
     * The remote callback stays registered until the last local listener is removed; removing one
     * that is not in the list has no effect.
     */
    @Override
    public void unregisterVehicleBasicInfoListener(
            VehicleBasicInfoListener listener) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: unregisterVehicleBasicInfoListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleBasicInfoManagerImpl: unregisterVehicleBasicInfoListener listener is null");
            return;
        }  
        if (mVehicleBasicInfoListeners.contains(listener)) {
            synchronized (mVehicleBasicInfoListeners) {
                if (mVehicleBasicInfoListeners.remove(listener)) {
                    if (mVehicleBasicInfoListeners.size() == 0) {
                        unregisterRemoteVehicleBasicInfoListener();
                    }
                }
            }
        }
    }

    /**
     * Returns null when disconnected or after a failed call; otherwise it returns the service's
     * value, which this code does not check.
     */
    @Override
    public String getDeviceId() {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        if(mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getDeviceId mVehicleBasicInfoApi == null");
            return null;
        }
        try {
            String deviceId = mVehicleBasicInfoApi.getDeviceId();
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getDeviceId return deviceId=" + deviceId);
            return deviceId;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return null;
        }
    }

    /**
     * Same pattern as getDeviceId: null means no connection or a failed call; otherwise the remote
     * value is passed through.
     */
    @Override
    public String getVehicleId() {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        if(mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getVehicleId mVehicleBasicInfoApi == null");
            return null;
        }
        try {
            String vehicleId = mVehicleBasicInfoApi.getVehicleId();
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getVehicleId return vehicleId=" + vehicleId);
            return vehicleId;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return null;
        }
    }

    /**
     * Same pattern: null when disconnected or after a failed call, otherwise the remote value
     * unchanged.
     */
    @Override
    public String getVehicleModel() {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        if(mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getVehicleModel mVehicleBasicInfoApi == null");
            return null;
        }
        try {
            String vehicleModel = mVehicleBasicInfoApi.getVehicleModel();
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getVehicleModel return vehicleModel=" + vehicleModel);
            return vehicleModel;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return null;
        }
    }
    
    /**
     * Declares FeatureNotSupportedException, but when disconnected it returns null without
     * throwing.
     */
    @Override
    public String getPermanentPartitionPath() throws FeatureNotSupportedException {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        if(mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getPermanentPartitionPath mVehicleBasicInfoApi == null");
            return null;
        }
        try {
            String permanentPartitionPath = mVehicleBasicInfoApi.getPermanentPartitionPath();
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getPermanentPartitionPath return path=" + permanentPartitionPath);
            return permanentPartitionPath;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return null;
        }
    }

    /**
     * Picks its source by the remote version: with a major version of 0 the channel is read
     * locally through VersionCompat, and otherwise it is asked from the service.
     */
    @Override
    public String getChannel() {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getChannel");
        // This check comes before the version check, so even the local VersionCompat path returns
        // null while the service is disconnected.
        if(mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getChannel mVehicleBasicInfoApi == null");
            return null;
        }
        String versionName = null;
        VersionInfo remoteVersion = VersionInfo.getRemoteVersion();
        // A null remote version does not take this branch, so the channel is then read over IPC.
        if(remoteVersion != null && remoteVersion.getMajorVersion() == 0) {
            versionName = VersionCompat.getEncryptedChannelFromPlatformPatch(getContext());
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getChannel read from patch return channel=" + versionName);
            // Falls back to the patch provider only when the patch lookup gave null or an empty
            // string; the provider's result is returned as is, even if it is also empty.
            if(TextUtils.isEmpty(versionName)) {
                versionName = VersionCompat.getEncryptedChannelFromPlatformPatchProvider(getContext());
                Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getChannel read from patch provider return channel=" + versionName);
            }
            return versionName;
        }
        try {
            versionName = mVehicleBasicInfoApi.getChannel();
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: getChannel return channel=" + versionName);
            return versionName;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return null;
        }
    }
    
    /**
     * Sends the caller's JSON and pending intents to the service together with this app's package
     * name; 2 is returned both when disconnected and after a failed call, and any other value
     * comes from the service.
     */
    @Override
    public int showNotification(String notificationJson, PendingIntent contentIntent,
            List<PendingIntent> actionIntents) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        if(mVehicleBasicInfoApi == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: showNotification mVehicleBasicInfoApi == null");
            return 2;
        }
        try {
            // The package name comes from the Context held by the base class, not from a
            // parameter, so the service sees the app that owns this manager as the sender.
            String packageName = getContext().getPackageName();
            int showNotification = mVehicleBasicInfoApi.showNotification(packageName, notificationJson, contentIntent, actionIntents);
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl: showNotification return = " + showNotification + ", packageName = " 
                    + packageName + ", json = " + notificationJson);
            return showNotification;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return 2;
        }
    }
}
