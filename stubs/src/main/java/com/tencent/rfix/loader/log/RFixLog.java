/**
 * Stand-in for the maker's hot-patch SDK: RFixLog, the SDK's log, written to logcat.
 */
package com.tencent.rfix.loader.log;

import android.util.Log;

public class RFixLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }
}
