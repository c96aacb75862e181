/*
 * Static wrappers over android.util.Log under the caller's tag: d, debug and log write at debug
 * level, while error and logError write at error level with the throwable's stack trace.
 * String.valueOf lets a null message print as "null".
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import android.util.Log;

/**
 * 日志工具
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
