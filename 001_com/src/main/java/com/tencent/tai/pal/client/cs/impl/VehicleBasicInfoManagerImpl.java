/*
 * Client-side proxy for a remote vehicle information service reached over Android AIDL, giving
 * apps channel, device and vehicle identifiers, gear, speed, day/night mode, seat belt and
 * steering wheel values, and a notification call. Each query first checks the platform support
 * flags, then uses the bound service interface and returns a fixed default when the service is
 * absent or the remote call fails. Three local listener lists fan out callbacks from three shared
 * AIDL stubs. Each stub is registered with the service only while its list is non-empty, and
 * registration is replayed on every reconnect. Connection state lives in a single field that the
 * connect and disconnect callbacks set and clear.
 */
package com.tencent.tai.pal.client.cs.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.VersionCompat;
import com.tencent.tai.pal.VersionInfo;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager;
import com.tencent.tai.pal.client.cs.BaseManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;
import com.tencent.tai.pal.vehiclebasicinfo.ISpeedListenerAidl;
import com.tencent.tai.pal.vehiclebasicinfo.ISteeringWheelListenerAidl;
import com.tencent.tai.pal.vehiclebasicinfo.IVehicleBasicInfoApiAidl;
import com.tencent.tai.pal.vehiclebasicinfo.IVehicleBasicInfoListenerAidl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements the public manager on top of BaseManager, which delivers the service connect and
 * disconnect events handled below. Every public method can be called before the service is bound:
 * queries then return defaults and listener registrations are stored locally until the connection
 * arrives.
 */
final class VehicleBasicInfoManagerImpl extends BaseManager implements PALVehicleBasicInfoManager {

    /**
     * Remote service proxy: set in onServiceConnected and cleared in onServiceDisconnected. Every
     * method copies it into a local first, so the null check and the remote call use the same
     * reference even if a disconnect clears the field in between.
     */
    private IVehicleBasicInfoApiAidl mVehicleBasicInfo = null;
    /**
     * App listeners for ACC, power, gear, day/night and seat belt events. The list's own monitor
     * also guards the check-then-act sequences in register, unregister and dispatch.
     */
    private CopyOnWriteArrayList<PALVehicleBasicInfoManager.VehicleBasicInfoListener> mVehicleBasicInfoListeners =
            new CopyOnWriteArrayList<PALVehicleBasicInfoManager.VehicleBasicInfoListener>();
    /**
     * App speed listeners. Going from empty to non-empty, or back to empty, drives registration of
     * mSpeedListenerAidl with the service.
     */
    private CopyOnWriteArrayList<PALVehicleBasicInfoManager.VehicleSpeedListener> mVehicleSpeedListeners =
            new CopyOnWriteArrayList<PALVehicleBasicInfoManager.VehicleSpeedListener>();
    /**
     * App steering wheel listeners, managed the same way as the speed list but through
     * mSteeringWheelListenerAidl.
     */
    private CopyOnWriteArrayList<PALVehicleBasicInfoManager.VehicleSteeringWheelListener> mVehicleSteeringWheelListeners =
            new CopyOnWriteArrayList<PALVehicleBasicInfoManager.VehicleSteeringWheelListener>();

    /**
     * Only the connection key string is passed to the base class; the third argument is left null.
     */
    public VehicleBasicInfoManagerImpl(Context context) {
        super(context, "com.tencent.tai.pal.VEHICLE_BASIC_INFO", null);
    }

    /**
     * One stub serves all speed listeners, so the service only ever sees a single speed callback
     * from this client, whatever the number of local listeners. Unlike the other callbacks, speed
     * updates are not logged.
     */
    private ISpeedListenerAidl.Stub mSpeedListenerAidl =
            new ISpeedListenerAidl.Stub() {
                @Override
                public void onSpeedChanged(float speed) throws RemoteException {
                    // Locks the same monitor that register and unregister use, so a dispatch never
                    // runs in the middle of an add or remove that also switches the remote
                    // registration.
                    synchronized (mVehicleSpeedListeners) {
                        for (VehicleSpeedListener listener : mVehicleSpeedListeners) {
                            if (listener != null) {
                                listener.onSpeedChanged(speed);
                            }
                        }
                    }
                }
            };

    /**
     * Single stub for all general vehicle events; each event is relayed to every entry of
     * mVehicleBasicInfoListeners.
     */
    private IVehicleBasicInfoListenerAidl.Stub mAidlCallback =
            new IVehicleBasicInfoListenerAidl.Stub() {
                @Override
                public void onAccStateChanged(boolean on) throws RemoteException {
                    synchronized (mVehicleBasicInfoListeners) {
                        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.onAccStateChanged on=" + on);
                        for (PALVehicleBasicInfoManager.VehicleBasicInfoListener listener : mVehicleBasicInfoListeners) {
                            if (listener != null) {
                                // ACC state is forwarded as a power event: 2 for on, 3 for off
                                if (on) {
                                    listener.onPowerEventChange(2);
                                } else {
                                    listener.onPowerEventChange(3);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onDayNightModeChanged(int dayNightMode) throws RemoteException {
                    synchronized (mVehicleBasicInfoListeners) {
                        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.onDayNightModeChanged dayNightMode=" + dayNightMode);
                        for (PALVehicleBasicInfoManager.VehicleBasicInfoListener listener : mVehicleBasicInfoListeners) {
                            if (listener != null) {
                                listener.onDayNightModeChanged(dayNightMode);
                            }
                        }
                    }
                }

                @Override
                public void onGearChanged(int changedGear) throws RemoteException {
                    synchronized (mVehicleBasicInfoListeners) {
                        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.onGearChanged changedGear=" + changedGear);
                        for (PALVehicleBasicInfoManager.VehicleBasicInfoListener listener : mVehicleBasicInfoListeners) {
                            if (listener != null) {
                                listener.onGearChanged(changedGear);
                            }
                        }
                    }
                }

                // Unlike onAccStateChanged, which maps a boolean to fixed codes, the service's
                // power event code is passed through unchanged. Listeners therefore receive power
                // events from both callbacks and cannot tell which one produced them.
                @Override
                public void onPowerEventChange(int event) throws RemoteException {
                    synchronized (mVehicleBasicInfoListeners) {
                        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.onPowerEventChange event=" + event);
                        for (PALVehicleBasicInfoManager.VehicleBasicInfoListener listener : mVehicleBasicInfoListeners) {
                            if (listener != null) {
                                listener.onPowerEventChange(event);
                            }
                        }
                    }
                }

                // Seat index and state are forwarded as received; no range check is applied to
                // whichSeat.
                @Override
                public void onSeatBeltBuckledChanged(int whichSeat, boolean buckled) throws RemoteException {
                    synchronized (mVehicleBasicInfoListeners) {
                        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.onSeatBeltBuckledChanged whichSeat=" + whichSeat
                                + ", buckled = " + buckled);
                        for (PALVehicleBasicInfoManager.VehicleBasicInfoListener listener : mVehicleBasicInfoListeners) {
                            if (listener != null) {
                                listener.onSeatBeltBuckledChanged(whichSeat, buckled);
                            }
                        }
                    }
                }
            };

    /**
     * Single stub for steering wheel updates. The type code and value pass through to listeners
     * untouched.
     */
    private ISteeringWheelListenerAidl.Stub mSteeringWheelListenerAidl =
            new ISteeringWheelListenerAidl.Stub() {
                @Override
                public void onSteeringWheelValueChanged(int type, double value) throws RemoteException {
                    synchronized (mVehicleSteeringWheelListeners) {
                        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.onSteeringWheelValueChanged type=" + type
                                + ", value=" + value);
                        for (PALVehicleBasicInfoManager.VehicleSteeringWheelListener listener : mVehicleSteeringWheelListeners) {
                            if (listener != null) {
                                listener.onSteeringWheelValueChanged(type, value);
                            }
                        }
                    }
                }
            };

    /**
     * Registers the shared speed stub with the service. When the service is not bound it only logs
     * and returns; that is enough because onServiceConnected registers again for any non-empty
     * list.
     */
    private void registerRemoteSpeedListener() {
        IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.registerRemoteSpeedListener vehicleBasicInfo == null");
            return;
        }
        try {
            vehicleBasicInfo.registerSpeedListener(mSpeedListenerAidl);
        } catch (RemoteException e) {
            // A failed remote call is only logged. The local listener stays in its list with no
            // retry until the next onServiceConnected.
            CommonUtils.outputAidlCallException(e);
        }
    }

    /**
     * Same pattern as registerRemoteSpeedListener, for the steering wheel stub.
     */
    private void registerRemoteSteeringWheelListener() {
        IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.registerRemoteSteeringWheelListener vehicleBasicInfo == null");
            return;
        }
        try {
            vehicleBasicInfo.registerSteeringWheelListener(mSteeringWheelListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    /**
     * Same pattern, for the general vehicle event stub mAidlCallback.
     */
    private void registerRemoteVehicleBasicInfoListener() {
        IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.registerRemoteVehicleBasicInfoListener vehicleBasicInfo == null");
            return;
        }
        try {
            vehicleBasicInfo.registerVehicleBasicInfoListener(mAidlCallback);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    /**
     * Removes the shared speed stub from the service. Callers invoke it only when the local list
     * becomes empty or the connection drops, so listeners that are still registered keep receiving
     * updates.
     */
    private void unregisterRemoteSpeedListener() {
        IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.unregisterRemoteSpeedListener vehicleBasicInfo == null");
            return;
        }
        try {
            vehicleBasicInfo.unregisterSpeedListener(mSpeedListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    private void unregisterRemoteSteeringWheelListener() {
        IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.unregisterRemoteSteeringWheelListener vehicleBasicInfo == null");
            return;
        }
        try {
            vehicleBasicInfo.unregisterSteeringWheelListener(mSteeringWheelListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    /**
     * Same pattern as unregisterRemoteSpeedListener, for mAidlCallback.
     */
    private void unregisterRemoteVehicleBasicInfoListener() {
        IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.unregisterRemoteVehicleBasicInfoListener vehicleBasicInfo == null");
            return;
        }
        try {
            vehicleBasicInfo.unregisterVehicleBasicInfoListener(mAidlCallback);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    /**
     * Returns the channel string, or null when the service is unbound or the remote call throws.
     * The source depends on the remote platform's major version.
     */
    @Override
    public String getChannel() {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        String ret = null;
        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getChannel");
        // A null support info skips the check, so every feature is treated as supported until
        // support info is available. An explicit false throws before the connection is checked.
        final PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo != null && !supportInfo.vehicleBasicInfo_getChannel_supported) {
            throw new FeatureNotSupportedException("getChannel");
        }
        final IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getChannel vehicleBasicInfo == null");
            return ret;
        }
        // Runs only after the connection is confirmed. The unsupported-feature exception and the
        // unbound-service null are both decided before this point.
        checkState();
        final VersionInfo versionInfo = VersionInfo.getRemoteVersion();
        // A missing version counts as new. For example, major version 1 or an unknown version goes
        // to the remote call, and only major version exactly 0 takes the patch path below.
        if (versionInfo == null || versionInfo.getMajorVersion() != 0) {
            try {
                ret = vehicleBasicInfo.getChannel();
                Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getChannel return channel=" + ret);
            } catch (RemoteException e) {
                CommonUtils.outputAidlCallException(e);
            }
        } else {
            // Major version 0 platforms provide the channel through the platform patch
            ret = VersionCompat.getEncryptedChannelFromPlatformPatch(getContext());
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getChannel read from patch return channel=" + ret);
            // The provider is a second source, tried only when the first returns null or an empty
            // string. Its result is returned even if it is empty as well.
            if (TextUtils.isEmpty(ret)) {
                ret = VersionCompat.getEncryptedChannelFromPlatformPatchProvider(getContext());
                Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getChannel read from patch provider return channel=" + ret);
            }
        }
        return ret;
    }

    /**
     * Returns -1 when the service is unbound or the call fails, so -1 cannot be told apart from a
     * real mode value of -1.
     */
    @Override
    public int getDayNightMode() {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        int ret = -1;
        final PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo != null && !supportInfo.vehicleBasicInfo_getDayNightMode_supported) {
            throw new FeatureNotSupportedException("getDayNightMode");
        }
        final IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getDayNightMode vehicleBasicInfo == null");
            return ret;
        }
        checkState();
        try {
            ret = vehicleBasicInfo.getDayNightMode();
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getDayNightMode return dayNightMode=" + ret);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return ret;
    }

    /**
     * Returns null when the service is unbound or the remote call throws; otherwise returns
     * whatever the service gives.
     */
    @Override
    public String getDeviceId() {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        String ret = null;
        final PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo != null && !supportInfo.vehicleBasicInfo_getDeviceId_supported) {
            throw new FeatureNotSupportedException("getDeviceId");
        }
        final IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getDeviceId vehicleBasicInfo == null");
            return ret;
        }
        checkState();
        try {
            ret = vehicleBasicInfo.getDeviceId();
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getDeviceId return deviceId=" + ret);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return ret;
    }

    /**
     * Falls back to 0 rather than -1. A caller cannot tell a failure from a real gear code of 0.
     */
    @Override
    public int getGear() {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        int ret = 0;
        final PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo != null && !supportInfo.vehicleBasicInfo_getGear_supported) {
            throw new FeatureNotSupportedException("getGear");
        }
        final IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getGear vehicleBasicInfo == null");
            return ret;
        }
        checkState();
        try {
            ret = vehicleBasicInfo.getGear();
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getGear return gear=" + ret);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return ret;
    }

    /**
     * Same flow as getDeviceId: support check, connection check, checkState, remote call. Null is
     * the failure value.
     */
    @Override
    public String getPermanentPartitionPath() throws FeatureNotSupportedException {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        String ret = null;
        final PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo != null && !supportInfo.vehicleBasicInfo_getPermanentPartitionPath_supported) {
            throw new FeatureNotSupportedException("getPermanentPartitionPath");
        }
        final IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getPermanentPartitionPath vehicleBasicInfo == null");
            return ret;
        }
        checkState();
        try {
            ret = vehicleBasicInfo.getPermanentPartitionPath();
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getPermanentPartitionPath return path=" + ret);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return ret;
    }

    /**
     * Returns false on failure, which reads the same as "not buckled". Callers that must tell them
     * apart should check isSupported and the connection first.
     */
    @Override
    public boolean getSeatBeltBuckled(int whichSeat) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        boolean ret = false;
        final PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo != null && !supportInfo.vehicleBasicInfo_getSeatBeltBuckled_supported) {
            throw new FeatureNotSupportedException("getSeatBeltBuckled");
        }
        final IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getSeatBeltBuckled vehicleBasicInfo == null");
            return ret;
        }
        checkState();
        try {
            ret = vehicleBasicInfo.getSeatBeltBuckled(whichSeat);
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getSeatBeltBuckled whichSeat=" + whichSeat + ", return buckled="
                    + ret);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return ret;
    }

    /**
     * Returns 0 when unbound or on a failed call, the same value as a stationary vehicle.
     */
    @Override
    public float getSpeed() {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        float ret = 0;
        final PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo != null && !supportInfo.vehicleBasicInfo_getSpeed_supported) {
            throw new FeatureNotSupportedException("getSpeed");
        }
        final IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getSpeed vehicleBasicInfo == null");
            return ret;
        }
        checkState();
        try {
            ret = vehicleBasicInfo.getSpeed();
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getSpeed return speed=" + ret);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return ret;
    }

    /**
     * Returns -1 on failure. The type code is passed to the service unchanged, and the result is
     * not logged.
     */
    @Override
    public double getSteeringWheelValue(int type) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        double ret = -1;
        final PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo != null && !supportInfo.vehicleBasicInfo_getSteeringWheelValue_supported) {
            throw new FeatureNotSupportedException("getSteeringWheelValue");
        }
        final IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getSteeringWheelValue vehicleBasicInfo == null");
            return ret;
        }
        checkState();
        try {
            ret = vehicleBasicInfo.getSteeringWheelValue(type);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return ret;
    }

    /**
     * Returns null when the service is unbound or the remote call throws.
     */
    @Override
    public String getVehicleId() {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        String ret = null;
        final PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo != null && !supportInfo.vehicleBasicInfo_getVehicleId_supported) {
            throw new FeatureNotSupportedException("getVehicleId");
        }
        final IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getVehicleId vehicleBasicInfo == null");
            return ret;
        }
        checkState();
        try {
            ret = vehicleBasicInfo.getVehicleId();
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getVehicleId return vehicleId=" + ret);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return ret;
    }

    /**
     * Same flow as getVehicleId, returning the model string or null.
     */
    @Override
    public String getVehicleModel() {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        String ret = null;
        final PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo != null && !supportInfo.vehicleBasicInfo_getVehicleModel_supported) {
            throw new FeatureNotSupportedException("getVehicleModel");
        }
        final IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getVehicleModel vehicleBasicInfo == null");
            return ret;
        }
        checkState();
        try {
            ret = vehicleBasicInfo.getVehicleModel();
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.getVehicleModel return vehicleModel=" + ret);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return ret;
    }

    /**
     * True only when connected and support info exists with the module flag set. An unbound
     * service or missing support info gives false, unlike the per-method checks, which let a null
     * support info through.
     */
    @Override
    public boolean isSupported() {
        boolean ret = false;
        if (isConnected()) {
            final PlatformSupportInfo supportInfo = this.getPlatformSupportInfo();
            if (supportInfo != null) {
                ret = supportInfo.vehicleBasicInfo_supported;
            }
        }
        return ret;
    }

    /**
     * Wraps the binder, then re-registers a remote stub for each list that already holds
     * listeners. This covers listeners added while unbound, whose registration calls returned
     * early, and listeners still held from before a disconnect.
     */
    @Override
    public void onServiceConnected(IBinder service) {
        mVehicleBasicInfo = IVehicleBasicInfoApiAidl.Stub.asInterface(service);

        if (mVehicleBasicInfoListeners != null && mVehicleBasicInfoListeners.size() > 0) {
            registerRemoteVehicleBasicInfoListener();
        }
        if (mVehicleSpeedListeners != null && mVehicleSpeedListeners.size() > 0) {
            registerRemoteSpeedListener();
        }
        if (mVehicleSteeringWheelListeners != null && mVehicleSteeringWheelListeners.size() > 0) {
            registerRemoteSteeringWheelListener();
        }
    }

    /**
     * The unregister helpers read mVehicleBasicInfo. They must run before the field is cleared, or
     * all three would return early and send nothing.
     */
    @Override
    public void onServiceDisconnected() {
        unregisterRemoteVehicleBasicInfoListener();
        unregisterRemoteSpeedListener();
        unregisterRemoteSteeringWheelListener();
        mVehicleBasicInfo = null;
    }

    /**
     * Adds a listener and registers the remote stub when it is the first one. A null listener is
     * ignored before the support check, so it never throws.
     */
    @Override
    public void registerVehicleBasicInfoListener(VehicleBasicInfoListener listener) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.registerVehicleBasicInfoListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleBasicInfoManagerImpl.registerVehicleBasicInfoListener listener is null");
            return;
        }
        final PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo != null && !supportInfo.vehicleBasicInfo_registerOnVehicleBasicInfoListener_unregisterOnVehicleBasicInfoListener_supported) {
            throw new FeatureNotSupportedException("registerVehicleBasicInfoListener");
        }
        // The first contains() is lock-free because the list is copy-on-write. The second, under
        // the lock, stops two threads that both passed the first check from adding the same
        // listener twice. Duplicate registrations are ignored.
        if (!mVehicleBasicInfoListeners.contains(listener)) {
            synchronized (mVehicleBasicInfoListeners) {
                if (!mVehicleBasicInfoListeners.contains(listener)) {
                    if (mVehicleBasicInfoListeners.add(listener)) {
                        // Only the transition from 0 to 1 listeners touches the service. For
                        // example, adding A makes the size 1 and registers the stub; adding B
                        // makes it 2 and makes no remote call.
                        if (mVehicleBasicInfoListeners.size() == 1) {
                            registerRemoteVehicleBasicInfoListener();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same double-checked add as registerVehicleBasicInfoListener; the first speed listener
     * triggers the remote speed registration.
     */
    @Override
    public void registerVehicleSpeedListener(VehicleSpeedListener listener) throws FeatureNotSupportedException {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.registerVehicleSpeedListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleBasicInfoManagerImpl.registerVehicleSpeedListener listener is null");
            return;
        }
        final PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo != null && !supportInfo.vehicleBasicInfo_registerOnVehicleSpeedListener_unregisterOnVehicleSpeedListener_supported) {
            throw new FeatureNotSupportedException("registerVehicleSpeedListener");
        }
        if (!mVehicleSpeedListeners.contains(listener)) {
            synchronized (mVehicleSpeedListeners) {
                if (!mVehicleSpeedListeners.contains(listener)) {
                    if (mVehicleSpeedListeners.add(listener)) {
                        if (mVehicleSpeedListeners.size() == 1) {
                            registerRemoteSpeedListener();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same double-checked add; the first steering wheel listener triggers the remote steering
     * wheel registration.
     */
    @Override
    public void registerVehicleSteeringWheelListener(VehicleSteeringWheelListener listener) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.registerVehicleSteeringWheelListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleBasicInfoManagerImpl.registerVehicleSteeringWheelListener listener is null");
            return;
        }
        final PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo != null && !supportInfo.vehicleBasicInfo_registerOnVehicleSteeringWheelListener_unregisterOnVehicleSteeringWheelListener_supported) {
            throw new FeatureNotSupportedException("registerVehicleSteeringWheelListener");
        }
        if (!mVehicleSteeringWheelListeners.contains(listener)) {
            synchronized (mVehicleSteeringWheelListeners) {
                if (!mVehicleSteeringWheelListeners.contains(listener)) {
                    if (mVehicleSteeringWheelListeners.add(listener)) {
                        if (mVehicleSteeringWheelListeners.size() == 1) {
                            registerRemoteSteeringWheelListener();
                        }
                    }
                }
            }
        }
    }

    /**
     * No support flag is checked here. The call sends this app's own package name with the JSON
     * payload and the pending intents; null arguments are passed to the service unchecked.
     */
    @Override
    public int showNotification(String json, PendingIntent backgroundPendingIntent, List<PendingIntent> buttonPendingIntents) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        // 2 is returned when the remote service cannot be reached
        int ret = 2;
        final IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.showNotification vehicleBasicInfo == null");
            return ret;
        }
        checkState();
        try {
            String packageName = getContext().getPackageName();
            ret = vehicleBasicInfo.showNotification(packageName, json, backgroundPendingIntent, buttonPendingIntents);
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.showNotification return = " + ret + ", packageName = "
                    + packageName + ", json = "
                    + json + ", backgroundPendingIntent = " + backgroundPendingIntent
                    + ", buttonPendingIntents = " + buttonPendingIntents);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return ret;
    }

    /**
     * Asks the service for a gear's text form. It has no support check and no checkState. The
     * default text is returned when the service is unbound or the call fails.
     */
    @Override
    public String toGearString(int gear) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        String ret = "GEAR_UNKNOWN";
        final IVehicleBasicInfoApiAidl vehicleBasicInfo = mVehicleBasicInfo;
        if (vehicleBasicInfo == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.toGearString vehicleBasicInfo == null");
            return ret;
        }
        try {
            ret = vehicleBasicInfo.toGearString(gear);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
        return ret;
    }

    /**
     * The support check comes before the null check here, the reverse of register. On a platform
     * without support, even a null listener throws.
     */
    @Override
    public void unregisterVehicleBasicInfoListener(VehicleBasicInfoListener listener) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.unregisterVehicleBasicInfoListener listener=" + listener);
        final PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo != null && !supportInfo.vehicleBasicInfo_registerOnVehicleBasicInfoListener_unregisterOnVehicleBasicInfoListener_supported) {
            throw new FeatureNotSupportedException("unregisterVehicleBasicInfoListener");
        }
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleBasicInfoManagerImpl.unregisterVehicleBasicInfoListener listener is null");
            return;
        }
        // A listener that was never added, or was already removed, skips the lock and makes no
        // remote call.
        if (mVehicleBasicInfoListeners.contains(listener)) {
            synchronized (mVehicleBasicInfoListeners) {
                if (mVehicleBasicInfoListeners.remove(listener)) {
                    // Only the removal of the last listener unregisters the stub. For example,
                    // with A and B registered, removing A leaves size 1 and no remote call;
                    // removing B brings it to 0 and unregisters.
                    if (mVehicleBasicInfoListeners.size() == 0) {
                        unregisterRemoteVehicleBasicInfoListener();
                    }
                }
            }
        }
    }

    /**
     * Same removal pattern for speed listeners; the remote speed stub is dropped only when the
     * list empties.
     */
    @Override
    public void unregisterVehicleSpeedListener(VehicleSpeedListener listener) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.unregisterVehicleSpeedListener listener=" + listener);
        final PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo != null && !supportInfo.vehicleBasicInfo_registerOnVehicleSpeedListener_unregisterOnVehicleSpeedListener_supported) {
            throw new FeatureNotSupportedException("unregisterVehicleSpeedListener");
        }
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleBasicInfoManagerImpl.unregisterVehicleSpeedListener listener is null");
            return;
        }
        if (mVehicleSpeedListeners.contains(listener)) {
            synchronized (mVehicleSpeedListeners) {
                if (mVehicleSpeedListeners.remove(listener)) {
                    if (mVehicleSpeedListeners.size() == 0) {
                        unregisterRemoteSpeedListener();
                    }
                }
            }
        }
    }

    /**
     * Same removal pattern for steering wheel listeners, with the support check again placed
     * before the null check.
     */
    @Override
    public void unregisterVehicleSteeringWheelListener(VehicleSteeringWheelListener listener) {
        TraceUtils.printCallerStackTrace("vehicleBasicInfo");
        Log.i("PAL_SDK", "VehicleBasicInfoManagerImpl.unregisterVehicleSteeringWheelListener listener=" + listener);
        final PlatformSupportInfo supportInfo = getPlatformSupportInfo();
        if (supportInfo != null && !supportInfo.vehicleBasicInfo_registerOnVehicleSteeringWheelListener_unregisterOnVehicleSteeringWheelListener_supported) {
            throw new FeatureNotSupportedException("unregisterVehicleSteeringWheelListener");
        }
        if (listener == null) {
            Log.w("PAL_SDK", "VehicleBasicInfoManagerImpl.unregisterVehicleSteeringWheelListener listener is null");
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

}
