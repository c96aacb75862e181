/*
 * Base for a vision source: init attaches LocationServiceInternal and calls the empty
 * obtainsVisionData hook, which subclasses override to push VisionSignal values through
 * dispatchVisionData; uninit ends delivery.
 */
package com.tencent.tsdm.location.signal.client;

import android.content.Context;

import androidx.annotation.Keep;

import com.tencent.map.fusionlocation.VisionSignal;
import com.tencent.tsdm.location.LocationServiceInternal;

@Keep
public class VisionClient {
    LocationServiceInternal mLocationService;

    public void init(Context context, LocationServiceInternal locationService) {
        mLocationService = locationService;
        obtainsVisionData();
    }

    public void obtainsVisionData() {

    }

    public final void dispatchVisionData(VisionSignal visionSignal) {
        // Reading the field once keeps the null check and forwarding call on one reference even if
        // uninit clears the field meanwhile.
        LocationServiceInternal locationService = mLocationService;
        if (locationService != null && visionSignal != null) {
        	locationService.internalSetVisionSignal(visionSignal);
        }
    }

    public void uninit() {
        mLocationService = null;
    }
}
