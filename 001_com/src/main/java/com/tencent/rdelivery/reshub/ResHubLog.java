/*
 * Thin wrapper over android.util.Log: d logs at debug level with a throwable, and e logs at error
 * level.
 */
package com.tencent.rdelivery.reshub;

import android.util.Log;

/**
 * The hub's log.
 */
public class ResHubLog {

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
