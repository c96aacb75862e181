/**
 * Stand-in for the maker's log report SDK: Logger2, the SDK's log, written to logcat.
 */
package com.tencent.wormhole.c;

import android.util.Log;

public class Logger2 {
    private static final String TAG = "Wormhole";

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
