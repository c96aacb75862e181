/*
 * Sends debug-level messages to logcat under one fixed tag shared by all callers.
 */
package com.tencent.wecarnavi.mainui.util;

import android.util.Log;

/**
 * 主界面日志
 */
public class MainUiLog {
    private static final String TAG = "MainUi";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
