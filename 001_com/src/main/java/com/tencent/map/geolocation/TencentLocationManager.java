/*
 * Process-wide facade for the location SDK. getInstance creates the single instance under a class
 * lock and loads the core at once, so a missing core shows up on that first call. Every other
 * method goes through impl(), which loads the core again after a reset and forwards the call with
 * its arguments unchanged. The core is built from the application context and the device info of
 * the first getInstance call.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;

import c.t.m.location.CommonSettings;

import com.tencent.map.fusionlocation.ADFusionSignal;
import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.HDMatchInfoSignal;
import com.tencent.map.fusionlocation.LocationInnerInfoListener;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.RTKSignal;
import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.map.fusionlocation.TencentLocationSceneListener;
import com.tencent.map.fusionlocation.VehFusionSignal;
import com.tencent.map.fusionlocation.VisionSignal;
import com.tencent.map.geolocation.bridge.ILocationManager;

/**
 * Entry point of the location SDK. Every call is handed to the location core behind the
 * ILocationManager bridge, which is loaded by name on first use and again after
 * resetIlocationManager.
 */
public class TencentLocationManager {
    /**
     * Value passed to setCoordinateType for GCJ-02 coordinates; TencentGeoLocation treats
     * coordinate type 1 as its encrypted flag.
     */
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    /**
     * Loaded by name through reflection; the class must implement ILocationManager and offer a
     * (Context, Pair) constructor.
     */
    private static final String IMPL_CLASS = "c.t.m.location.LocationManagerImpl";

    /**
     * volatile so the unlocked first check in getInstance sees a fully constructed instance
     * published by another thread.
     */
    private static volatile TencentLocationManager sInstance;

    /**
     * The singleton lives as long as the process, so it keeps the application context, falling
     * back to the given context when that is null.
     */
    private final Context mContext;
    /**
     * May be null when the one-argument getInstance was used; it is handed unchanged to each core
     * that impl() builds.
     */
    private final Pair<String, String> mDeviceInfo;
    /**
     * volatile for the unlocked read in impl() and so the null written by resetIlocationManager is
     * seen by other threads.
     */
    private volatile ILocationManager mImpl;

    private TencentLocationManager(Context context, Pair<String, String> deviceInfo) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mDeviceInfo = deviceInfo;
    }

    public static TencentLocationManager getInstance(Context context) {
        return getInstance(context, null);
    }

    /**
     * Only the first call's context and device info are used; later calls get the same instance
     * whatever they pass, even a null context.
     */
    public static TencentLocationManager getInstance(Context context, Pair<String, String> deviceInfo) {
        if (sInstance == null) {
            synchronized (TencentLocationManager.class) {
                if (sInstance == null) {
                    if (context == null) {
                        throw new NullPointerException("context is null");
                    }
                    sInstance = new TencentLocationManager(context, deviceInfo);
                    // sInstance is assigned before this load. If it throws, later getInstance
                    // calls return the existing instance and the load is tried again on the next
                    // forwarded call.
                    sInstance.impl();
                }
            }
        }
        return sInstance;
    }

    /**
     * The qImei the host app got for this device; the location core reports it with its requests.
     */
    public static void setShoutuQimei(String qimei) {
        // null is stored as an empty string.
        CommonSettings.qimei = qimei == null ? "" : qimei;
    }

    private ILocationManager impl() {
        // The volatile field is read into a local, and the local is returned, so a reset racing
        // between the check and the return cannot yield null.
        ILocationManager impl = mImpl;
        if (impl == null) {
            synchronized (this) {
                impl = mImpl;
                if (impl == null) {
                    try {
                        // A missing class or constructor, or an exception thrown by the
                        // constructor, surfaces as IllegalStateException with the reflective
                        // cause.
                        impl = (ILocationManager) Class.forName(IMPL_CLASS)
                                .getConstructor(Context.class, Pair.class)
                                .newInstance(mContext, mDeviceInfo);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("location core not available", e);
                    }
                    // Published only after construction succeeds, so a failure leaves the field
                    // null and the next call retries.
                    mImpl = impl;
                }
            }
        }
        return impl;
    }

    /**
     * Drops the location core; the next call loads a new one.
     */
    public void resetIlocationManager() {
        // Nothing is called on the old core here, and listeners registered with it are not handed
        // to the new one by this class.
        mImpl = null;
    }

    public void setCoordinateType(int coordinateType) {
        impl().setCoordinateType(coordinateType);
    }

    public boolean isCoarsePermission(Context context) {
        return impl().isCoarsePermission(context);
    }

    /**
     * Updates are delivered on the looper of the calling thread, or on the main looper when the
     * calling thread has none.
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        // A log type of 0 is sent when the caller gives none.
        return requestLocationUpdates(request, listener, 0);
    }

    /**
     * Same as the two-argument form; logType is one of the caller's log types and goes to the core
     * with the request.
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener,
                                      int logType) {
        // A plain worker thread has no looper, so its callbacks go to the main thread instead.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        // The core's return value is passed back unchanged.
        return impl().requestLocationUpdates(request, listener, looper, logType);
    }

    public void removeUpdates(TencentLocationListener listener) {
        impl().removeUpdates(listener);
    }

    public boolean startIndoorLocation() {
        return impl().startIndoorLocation();
    }

    public boolean stopIndoorLocation() {
        return impl().stopIndoorLocation();
    }

    public void requestDirectionUpdate(TencentDirectionListener listener) {
        impl().requestDirectionUpdate(listener);
    }

    public void removeDirectionUpdate(TencentDirectionListener listener) {
        impl().removeDirectionUpdate(listener);
    }

    public void requestNaviDirectionUpdate(TencentNaviDirectionListener listener) {
        impl().requestNaviDirectionUpdate(listener);
    }

    public void removeNaviDirectionUpdate(TencentNaviDirectionListener listener) {
        impl().removeNaviDirectionUpdate(listener);
    }

    public boolean lowerWifiScanInterval() {
        return impl().lowerWifiScanInterval();
    }

    public boolean recoverWifiScanInterval() {
        return impl().recoverWifiScanInterval();
    }

    public void setStatusData(String key, String value) {
        impl().setStatusData(key, value);
    }

    public void setUserPhoneNumber(String phoneNumber) {
        impl().setUserPhoneNumber(phoneNumber);
    }

    public void setIfNpdUseNetwork(boolean npdUseNetwork) {
        impl().setIfNpdUseNetwork(npdUseNetwork);
    }

    public void setNaviType(int naviType) {
        impl().setNaviType(naviType);
    }

    public void onLocationAdapterInited() {
        impl().onLocationAdapterInited();
    }

    public void onLocationAdapterInitedDirect() {
        impl().onLocationAdapterInitedDirect();
    }

    public void onLocationAdapterDestroyed() {
        impl().onLocationAdapterDestroyed();
    }

    public void onLocationAdapterDestroyedDirect() {
        impl().onLocationAdapterDestroyedDirect();
    }

    /**
     * Inner status callbacks are delivered on the given looper.
     */
    public void setInnerStatusCallback(Looper looper) {
        // Only the looper is set here; the listener itself comes from
        // setLocationInnerStatusListener.
        impl().setInnerCallBackLooper(looper);
    }

    public void setLocationInnerStatusListener(LocationInnerInfoListener listener) {
        impl().setLocationInnerStatusListener(listener);
    }

    public void setLocationSceneListener(TencentLocationSceneListener listener, Looper looper) {
        impl().setLocationSceneListener(listener, looper);
    }

    public void txFusionSDKGuranteed(Context context) {
        impl().txFusionSDKGuranteed(context);
    }

    public void sendDownstreamData(int appId, int cmd, byte[] data) {
        impl().sendDownstreamData(appId, cmd, data);
    }

    public void setLongConnUpstreamListener(LongConnUpstreamListener listener) {
        impl().setLongConnUpstreamListener(listener);
    }

    public void removeLongConnUpstreamListener(LongConnUpstreamListener listener) {
        impl().removeLongConnUpstreamListener(listener);
    }

    public void setAudioData(byte[] data, int audioType) {
        impl().setAudioData(data, audioType);
    }

    /**
     * Each signal setter hands the caller's object to the core unchanged, with no copy or check
     * made here.
     */
    public void setRtkSignal(RTKSignal signal) {
        impl().setRtkSignal(signal);
    }

    public void setADSignal(ADFusionSignal signal) {
        impl().setADSignal(signal);
    }

    public void setLocationSignal(LocationSignal signal) {
        impl().setLocationSignal(signal);
    }

    public void setSensorSignal(SensorSignal signal) {
        impl().setSensorSignal(signal);
    }

    public void setVisionSignal(VisionSignal signal) {
        impl().setVisionSignal(signal);
    }

    public void setGSVSignal(GsvSignal signal) {
        impl().setGSVSignal(signal);
    }

    public void setVehFusionSignal(VehFusionSignal signal) {
        impl().setVehFusionSignal(signal);
    }

    public void setHDMatchInfoSignal(HDMatchInfoSignal signal) {
        impl().setHDMatchInfoSignal(signal);
    }

    /**
     * Writes the tag and content to the core's log through the same lazily loaded core.
     */
    public void toCoreLog(String tag, String content) {
        impl().toCoreLog(tag, content);
    }
}
