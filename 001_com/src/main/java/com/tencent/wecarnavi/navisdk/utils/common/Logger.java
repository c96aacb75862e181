/*
 * Debug and info wrappers over android.util.Log under the caller's tag; a null message prints as
 * "null".
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import android.util.Log;

/**
 * 日志工具
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
