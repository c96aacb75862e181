/*
 * Each method maps to one android.util.Log level under the caller's tag; the Throwable forms
 * append its stack trace.
 */
package logging;

import android.util.Log;

/**
 * Static log helpers over android.util.Log, tagged per caller.
 */
public class Logger2 {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /**
     * Identical to the three-argument error: error level with the stack trace.
     */
    public static void exception(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
