/*
 * Base for an inertial sensor source: init attaches LocationServiceInternal and runs the empty
 * obtainsSensorData hook, which subclasses override to produce SensorSignal data through
 * dispatchSensorData.
 */
package com.tencent.tsdm.location.signal.client;

import android.content.Context;

import androidx.annotation.Keep;

import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.tsdm.location.LocationServiceInternal;

@Keep
public class ImuClient {
    LocationServiceInternal mLocationService;

    public void init(Context context, LocationServiceInternal locationService) {
        mLocationService = locationService;
        obtainsSensorData();
    }

    public void obtainsSensorData() {

    }

    public final void dispatchSensorData(SensorSignal sensorSignal) {
        // Local copy keeps the check and call consistent if uninit runs concurrently; anything
        // sent before init or after uninit is discarded.
        LocationServiceInternal locationService = mLocationService;
        if (locationService != null && sensorSignal != null) {
            locationService.internalSetSensorSignal(sensorSignal);
        }
    }

    public void uninit() {
        mLocationService = null;
    }
}
