/*
 * Callback through which an implementer receives vehicle speed changes as a SensorSignal.
 */
package com.tencent.wecarnavi.business.location.listener;

import com.tencent.map.fusionlocation.SensorSignal;

public interface ISpeedListener {
    void onVehicleSpeedChanged(SensorSignal sensorSignal);
}
