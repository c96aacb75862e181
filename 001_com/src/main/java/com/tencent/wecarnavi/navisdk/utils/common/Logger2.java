/*
 * Wrappers over android.util.Log that format any Object... args through LogUtils2.format, so its
 * fallback for bad patterns applies here too; the one-argument debug and log use DEFAULT_TAG.
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import android.util.Log;

/**
 * SDK日志工具，输出到Android日志
 */
public final class Logger2 {

    private static final String DEFAULT_TAG = "NaviSdk";

    private Logger2() {
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, LogUtils2.format(msg, args));
    }

    public static void debug(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg, Object... args) {
        Log.d(tag, LogUtils2.format(msg, args));
    }

    public static void log(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg, Object... args) {
        Log.d(tag, LogUtils2.format(msg, args));
    }

    /**
     * A Throwable argument resolves here rather than to the Object... overload, since Java prefers
     * the match without varargs, so its stack trace is logged at debug level.
     */
    public static void log(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void info(String tag, String msg, Object... args) {
        Log.i(tag, LogUtils2.format(msg, args));
    }

    /**
     * Takes no args, so the message is logged without formatting and a % in it prints as is.
     */
    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void error(String tag, String msg, Object... args) {
        Log.e(tag, LogUtils2.format(msg, args));
    }

    public static void logError(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
