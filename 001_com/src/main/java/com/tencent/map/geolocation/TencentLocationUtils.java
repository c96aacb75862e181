package com.tencent.map.geolocation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

/**
 * Device checks for the location SDK.
 */
public class TencentLocationUtils {
    /**
     * True when the device has a GPS receiver.
     */
    public static boolean isSupportGps(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
            return true;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
    }
}
