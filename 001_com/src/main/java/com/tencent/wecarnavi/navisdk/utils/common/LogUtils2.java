/*
 * Wrappers over android.util.Log: one-argument methods log under DEFAULT_TAG, and methods taking
 * Object... args pass the message through format first, which Logger2 reuses too. Methods whose
 * last parameter is a Throwable log its stack trace; the others log only text.
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * SDK日志工具，输出到Android日志
 */
public final class LogUtils2 {

    /**
     * Tag of the one-argument d, debugMessage and log methods.
     */
    private static final String DEFAULT_TAG = "NaviSdk";

    private LogUtils2() {
    }

    /**
     * 有参数时按String.format格式化，格式不匹配时把参数追加在后面
     */
    static String format(String msg, Object... args) {
        // With no args the message is logged as is, so a literal % survives: format("100%") gives
        // "100%". Extra args with no specifier are dropped: format("hi", 1) gives "hi".
        if (args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(msg, args);
        } catch (IllegalFormatException | NullPointerException e) {
            // A bad pattern or a null message falls back to appending the args: format("x=%d",
            // "a") gives "x=%d [a]", and format(null, 1) gives "null [1]".
            return msg + " " + Arrays.toString(args);
        }
    }

    public static void d(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void debug(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void debugFormat(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void debugMessage(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void logFormat(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void v(String tag, String msg, Object... args) {
        Log.v(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void info(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void warn(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public static void error(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    /**
     * A Throwable argument picks this overload over error(String, String, Object...), since Java
     * prefers the match without varargs, so the stack trace is logged; sent through e(...)
     * instead, the Throwable is dropped unless msg holds a specifier for it.
     */
    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void logErrorThrowable(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
