/*
 * Static wrappers that pass each call on unchanged to android.util.Log, so messages go to logcat
 * under the caller's own tag and level.
 */
package com.tencent.taes.util;

/**
 * TAES工具类使用的日志，输出到logcat
 */
public class Log {

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
    }

    /**
     * Gives the stack trace of tr as text in android.util.Log's format, for callers that log or
     * store it themselves.
     */
    public static String getStackTraceString(Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }
}
