/**
 * Stand-in for the maker's speech-recognition SDK: AAILogger, the SDK's log, written to logcat.
 */
package com.tencent.aai.log;

import android.util.Log;

public class AAILogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
