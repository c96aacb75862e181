package c.t.m.location;

import android.util.Log;

/**
 * Log of the location SDK. Its level follows the Android log level of the tag "TxLoc" (for
 * example "setprop log.tag.TxLoc DEBUG"); core-log entries, which record the SDK's state changes,
 * are always written.
 */
public class Logger2 {
    private static final String SWITCH_TAG = "TxLoc";
    private static final String PREFIX = "TxLoc_";

    public static boolean isEnabled() {
        return Log.isLoggable(SWITCH_TAG, Log.INFO);
    }

    public static boolean isDebugEnabled() {
        return Log.isLoggable(SWITCH_TAG, Log.DEBUG);
    }

    public static void verbose(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.v(PREFIX + tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.d(PREFIX + tag, msg);
        }
    }

    public static void debug(String tag, String msg, Throwable t) {
        if (isDebugEnabled()) {
            Log.d(PREFIX + tag, msg, t);
        }
    }

    public static void info(String tag, String msg) {
        if (isEnabled()) {
            Log.i(PREFIX + tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (isEnabled()) {
            Log.w(PREFIX + tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(PREFIX + tag, msg, t);
    }

    public static void coreLog(String tag, String msg) {
        Log.i(PREFIX + "Core_" + tag, msg);
    }
}
