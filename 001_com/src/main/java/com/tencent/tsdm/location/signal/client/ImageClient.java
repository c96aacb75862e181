/*
 * Base for an image source feeding ADFusionSignal data to LocationServiceInternal: init attaches
 * the service and starts the overridable hook, dispatchImageData forwards frames, and uninit
 * detaches.
 */
package com.tencent.tsdm.location.signal.client;

import android.content.Context;

import androidx.annotation.Keep;

import com.tencent.map.fusionlocation.ADFusionSignal;
import com.tencent.tsdm.location.LocationServiceInternal;

@Keep
public class ImageClient {
    LocationServiceInternal mLocationService;

    public void init(Context context, LocationServiceInternal locationService) {
        mLocationService = locationService;
        // Runs after the field is set, so frames dispatched from inside the hook already reach the
        // service.
        obtainsImageData();
    }

    public void obtainsImageData() {

    }

    public final void dispatchImageData(ADFusionSignal imageSignal) {
        LocationServiceInternal locationService = mLocationService;
        if (locationService != null && imageSignal!=null) {
        	locationService.internalSetADSignal(imageSignal);
        }
    }

    public void uninit() {
        mLocationService = null;
    }
}
