/*
 * Static wrappers over android.util.Log under the caller's tag, at debug (d, debug), info (i) and
 * error (e) level; a null message prints as "null".
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import android.util.Log;

/**
 * 日志工具
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
