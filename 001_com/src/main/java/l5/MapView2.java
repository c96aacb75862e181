/*
 * Thin logcat helpers. Debug lines print only after setDebugEnabled(true), since the static flag
 * starts false, while info and error lines always print.
 */
package l5;

import android.util.Log;

public class MapView2 {
    private static boolean sDebugEnabled = false;

    public static void setDebugEnabled(boolean enabled) {
        sDebugEnabled = enabled;
    }

    public static void debug(String tag, String msg) {
        if (sDebugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
