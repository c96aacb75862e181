/**
 * Stand-in for the remote-config SDK's logger: writes to the Android log; detail lines (third
 * argument) only when asked for.
 */
package com.tencent.rdelivery.util;

import android.util.Log;

public class Logger {
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void d(String tag, String msg, boolean print) {
        if (print) {
            Log.d(tag, msg);
        }
    }

    public void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
