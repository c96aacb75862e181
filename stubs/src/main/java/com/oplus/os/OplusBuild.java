package com.oplus.os;

/**
 * Stands in for the vendor (OPPO/OnePlus) OS build information. The host is no vendor device, so
 * the vendor OS version reads as 0 (absent).
 */
public class OplusBuild {
    public static int getOplusOSVERSION() {
        return 0;
    }
}
