/*
 * Base for an RTK source: init attaches LocationServiceInternal and then calls the overridable
 * obtainsRtkData hook, dispatchRtkData forwards RTKSignal values, and uninit stops delivery.
 */
package com.tencent.tsdm.location.signal.client;

import android.content.Context;

import androidx.annotation.Keep;

import com.tencent.map.fusionlocation.RTKSignal;
import com.tencent.tsdm.location.LocationServiceInternal;

@Keep
public class RtkClient {
    LocationServiceInternal mLocationService;

    public void init(Context context, LocationServiceInternal locationService) {
        mLocationService = locationService;
        // Hook runs after the service is stored, so a subclass may dispatch immediately from
        // inside it.
        obtainsRtkData();
    }

    public void obtainsRtkData() {

    }

    public final void dispatchRtkData(RTKSignal rtkSignal) {
        LocationServiceInternal locationService = mLocationService;
        if (locationService != null && rtkSignal != null) {
            locationService.internalSetRTKSignal(rtkSignal);
        }
    }

    public void uninit() {
        mLocationService = null;
    }
}
