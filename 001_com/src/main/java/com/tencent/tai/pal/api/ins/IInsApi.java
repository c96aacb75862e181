/*
 * Streams Ins readings to registered listeners: three-axis accelerometer and gyroscope values and
 * a speed, each tagged with an accuracy value and a timestamp.
 */
package com.tencent.tai.pal.api.ins;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.api.vehiclebasicinfo.IVehicleBasicInfo;

public interface IInsApi extends IPCInterface {

    void registerOnInsInfoChangeListener(OnInsInfoChangeListener listener);

    void unregisterOnInsInfoChangeListener(OnInsInfoChangeListener listener);

    interface OnInsInfoChangeListener extends INoProguardInterface {
    

    void onInsAccelerometerInfoChanged(float x, float y, float z, int accuracy, long timestamp);

    void onInsGyroscopeInfoChanged(float x, float y, float z, float zerobias, int accuracy, long timestamp);

    /**
     * Speed arrives together with its SpeedUnit, so receivers convert by that unit instead of
     * assuming one.
     */
    void onInsSpeedChanged(float speed, int accuracy, long timestamp, IVehicleBasicInfo.SpeedUnit unit);
}
}
