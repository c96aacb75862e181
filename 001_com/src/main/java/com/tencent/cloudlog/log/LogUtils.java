/*
 * Routes SDK log calls by level. Nothing is written while logable is false. Otherwise a message
 * goes to the installed ILog if one is set, or to Android's Log if none is. Both settings are
 * static and apply to every caller in the process.
 */
package com.tencent.cloudlog.log;

import android.util.Log;

/**
 * SDK内部日志，默认输出到logcat；setLogable(false) 后不再输出，setLogImpl 可替换输出实现
 */
public class LogUtils {

    private static ILog log;
    /**
     * It starts as true, so output goes to logcat before any setter is called.
     */
    private static boolean logable = true;

    /**
     * Passing null brings back the default logcat output.
     */
    public static void setLogImpl(ILog ilog) {
        log = ilog;
    }

    public static void setLogable(boolean enable) {
        logable = enable;
    }

    public static void d(String tag, String msg) {
        // This check comes before the sink choice, so disabling logging silences a custom ILog as
        // well.
        if (!logable) {
            return;
        }
        if (log != null) {
            log.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (!logable) {
            return;
        }
        if (log != null) {
            log.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (!logable) {
            return;
        }
        if (log != null) {
            log.v(tag, msg);
        } else {
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (!logable) {
            return;
        }
        if (log != null) {
            log.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }
}
