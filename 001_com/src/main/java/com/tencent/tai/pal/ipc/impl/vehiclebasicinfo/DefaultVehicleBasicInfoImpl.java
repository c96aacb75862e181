/*
 * Answers vehicle-info queries with fixed values instead of reading a vehicle: speed 0 m/s, gear
 * 0, version "0.0.0" and seat belts reported unbuckled, while several calls throw
 * ApiNotSupportedException. Speed and basic-info listener registration is accepted but nothing is
 * stored, so callers never receive updates. The constructor starts QimeiManager, and the two
 * identifier getters later build their result from the identifier that manager reads from its SDK,
 * prefixed with "mock".
 */
package com.tencent.tai.pal.ipc.impl.vehiclebasicinfo;

import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.tai.pal.api.exception.ApiNotSupportedException;
import com.tencent.tai.pal.api.vehiclebasicinfo.IVehicleBasicInfo;
import com.tencent.tai.pal.api.vehiclebasicinfo.IVehicleBasicInfoApi;
import com.tencent.tai.pal.util.Log;

import java.util.List;

public class DefaultVehicleBasicInfoImpl implements IVehicleBasicInfoApi {
    private static final String MOCK_UNIQUE_ID_PREFIX = "mock";
    private Context mContext;

    /**
     * QimeiManager must be initialised here for getDeviceId and getVehicleId to return anything
     * but "". Its init runs the first SDK setup on this thread and may start background retries.
     */
    public DefaultVehicleBasicInfoImpl(Context context) {
        mContext = context;
        QimeiManager.getInstance().init(context);
    }

    /**
     * Reports true even though most calls below return constants or throw, so callers gated on
     * this check still reach those stubs.
     */
    @Override
    public boolean isSupported() {
        return true;
    }

    public int showNotification(String s, String s1, PendingIntent pendingIntent, List<PendingIntent> list) {
        throw new ApiNotSupportedException("showNotification");
    }

    @Override
    public boolean getSeatBeltBuckled(int i) {
        return false;
    }

    @Override
    public int getGear() {
        return 0;
    }

    @Override
    public String toGearString(int i) {
        throw new ApiNotSupportedException("toGearString");
    }

    @Override
    public SpeedInfo getSpeed() {
        return new SpeedInfo(0.0F, IVehicleBasicInfo.SpeedUnit.METERS_PER_SECOND);
    }

    @Override
    public String getVersion() {
        return "0.0.0";
    }

    /**
     * No-op: the listener is not kept, so it is never called back, and the matching unregister has
     * nothing to remove.
     */
    @Override
    public void registerOnVehicleSpeedListener(OnVehicleSpeedListener listener) {

    }

    @Override
    public void registerOnVehicleBasicInfoListener(OnVehicleBasicInfoListener listener) {

    }

    @Override
    public void unregisterOnVehicleSpeedListener(OnVehicleSpeedListener listener) {

    }

    @Override
    public void unregisterOnVehicleBasicInfoListener(OnVehicleBasicInfoListener listener) {

    }

    @Override
    public int getDayNightMode() {
        return 2;
    }

    @Override
    public String getPermanentPartitionPath() {
        throw new ApiNotSupportedException("getPermanentPartitionPath");
    }

    /**
     * Returns a fixed opaque token; nothing in this class derives or checks it.
     */
    @Override
    public String getChannel() {
        return "i5x0BkQohW3bjsUacfqfL2eVGPTwA4Y2/qgpeNWzxRaH13XE5XL6V38Guo/IJ7IF6O2eRPnLtu1D/QHPMtKEFA==";
    }

    @Override
    public String getVehicleModel() {
        return "车辆标识";
    }

    /**
     * Builds "mock" plus the SDK identifier, so "abc" becomes "mockabc". While the SDK has no
     * identifier the result is the empty string, not null. getQimei36 is queried twice, once for
     * the check and once for the value.
     */
    @Override
    public String getDeviceId() {
        String vehicleId = "";
        if (!TextUtils.isEmpty(QimeiManager.getInstance().getQimei36())) {
            vehicleId = MOCK_UNIQUE_ID_PREFIX + QimeiManager.getInstance().getQimei36();
        }
        Log.d("PAL_SDK", "DefaultVehicleBasicInfoImpl: getDeviceId deviceId = " + vehicleId);
        return vehicleId;
    }

    /**
     * Same derivation as getDeviceId, so both return the same string while the identifier is
     * unchanged.
     */
    @Override
    public String getVehicleId() {
        String vehicleId = "";
        if (!TextUtils.isEmpty(QimeiManager.getInstance().getQimei36())) {
            vehicleId = MOCK_UNIQUE_ID_PREFIX + QimeiManager.getInstance().getQimei36();
        }
        Log.d("PAL_SDK", "DefaultVehicleBasicInfoImpl: getVehicleId vehicleId = " + vehicleId);
        return vehicleId;
    }

    @Override
    public void registerOnVehicleSteeringWheelListener(OnVehicleSteeringWheelListener onVehicleSteeringWheelListener) {
        throw new ApiNotSupportedException("registerOnVehicleSteeringWheelListener");
    }

    @Override
    public void unregisterOnVehicleSteeringWheelListener(OnVehicleSteeringWheelListener onVehicleSteeringWheelListener) {
        throw new ApiNotSupportedException("unregisterOnVehicleSteeringWheelListener");
    }

    @Override
    public double getSteeringWheelValue(int i) {
        throw new ApiNotSupportedException("getSteeringWheelValue");
    }
}
