/*
 * Base for a GNSS source that pushes location and GsvSignal data into LocationServiceInternal.
 * init stores the service and then runs the empty obtainsLocationData hook, which subclasses
 * override to start producing data and call the final dispatch methods; uninit detaches the
 * service.
 */
package com.tencent.tsdm.location.signal.client;

import android.content.Context;

import androidx.annotation.Keep;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.tsdm.location.LocationServiceInternal;

@Keep
public class GnssLocationClient {
    LocationServiceInternal mLocationService;

    public void init(Context context, LocationServiceInternal locationService) {
        mLocationService = locationService;
        obtainsLocationData();
    }
    public void obtainsLocationData() {

    }

    public final void dispatchLocationData(LocationSignal locationSignal) {
        // Reading the field once means the null check and the call see the same reference even if
        // uninit clears it meanwhile; null signals and dispatches before init or after uninit are
        // silently dropped.
        LocationServiceInternal locationService = mLocationService;
        if (locationService != null && locationSignal!=null) {
            locationService.internalSetLocationSignal(locationSignal);
        }
    }

    public final void dispatchNmeaMsg(GsvSignal gsvSignal) {
        LocationServiceInternal locationService = mLocationService;
        if (locationService != null && gsvSignal!=null) {
            locationService.internalSetGsvSignal(gsvSignal);
        }
    }

    public void uninit() {
        mLocationService = null;
    }
}
