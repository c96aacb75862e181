/*
 * Returns the device's brand, manufacturer and Android release string straight from Build.
 */
package com.tencent.taes.util;

import android.os.Build;

public class DeviceInfoUtils {
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
