/*
 * Callback through which an implementer receives each changed Cod sensor signal.
 */
package com.tencent.wecarnavi.business.location.listener;

import com.tencent.map.fusionlocation.SensorSignal;

public interface ICodListener {
    void onCodSignalChange(SensorSignal sensorSignal);
}
