package com.tencent.map.geolocation.util;

import android.os.Build;

/**
 * Tells whether the app runs on an emulator, from the build properties.
 */
public class EmulatorDetector {
    public static boolean detect() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }
}
