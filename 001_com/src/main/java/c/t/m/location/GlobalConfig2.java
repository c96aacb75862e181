/*
 * Static defaults shared across the package: an application context slot, a scan interval and a
 * hex placeholder string.
 */
package c.t.m.location;

import android.content.Context;

public class GlobalConfig2 {
    public static Context context = null;
    public static int wifiScanInterval = 60000;
    public static String defaultHex = "0123456789ABCDEF";
}
