/*
 * Callback with separate methods for accelerometer and gyroscope readings, both delivered as a
 * SensorSignal.
 */
package com.tencent.wecarnavi.business.location.listener;

import com.tencent.map.fusionlocation.SensorSignal;

public interface ISensorListener {
    void onAccelerateDataChanged(SensorSignal sensorSignal);

    void onGyroscopeDataChanged(SensorSignal sensorSignal);
}
