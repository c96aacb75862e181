/**
 * Stands in for the vendor (OPPO/OnePlus) OS build information. The host is no vendor device, so
 * the vendor OS version reads as 0 (absent).
 */
package com.oplus.os;

public class OplusBuild {
    public static int getOplusOSVERSION() {
        return 0;
    }
}
