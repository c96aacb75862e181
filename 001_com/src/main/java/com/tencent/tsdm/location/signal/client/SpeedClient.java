/*
 * Base for a vehicle-speed source; speed arrives as SensorSignal and goes through
 * internalSetSensorSignal, the same entry ImuClient uses. init attaches the service and runs the
 * overridable hook, and uninit detaches it.
 */
package com.tencent.tsdm.location.signal.client;

import android.content.Context;

import androidx.annotation.Keep;

import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.tsdm.location.LocationServiceInternal;

@Keep
public class SpeedClient {
    LocationServiceInternal mLocationService;

    public void init(Context context, LocationServiceInternal locationService) {
        mLocationService = locationService;
        obtainsVehicleSpeedData();
    }

    public void obtainsVehicleSpeedData() {

    }

    public final void dispatchVehicleSpeedData(SensorSignal sensorSignal) {
        LocationServiceInternal locationService = mLocationService;
        // Null signals, or calls made before init or after uninit, are ignored without error.
        if (locationService != null && sensorSignal != null) {
            locationService.internalSetSensorSignal(sensorSignal);
        }
    }

    public void uninit() {
        mLocationService = null;
    }
}
