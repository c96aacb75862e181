/*
 * Logging helpers for the search module: plain messages at debug level, throwables at error level
 * through android.util.Log.
 */
package com.tencent.wecar.poisearch.common.utils;

import android.util.Log;

/**
 * 检索模块日志
 */
public class UsbStorageManager {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, Throwable e) {
        // Logs the throwable with an empty message.
        Log.e(tag, "", e);
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
