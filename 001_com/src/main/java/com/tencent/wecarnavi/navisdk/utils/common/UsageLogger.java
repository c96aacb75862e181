package com.tencent.wecarnavi.navisdk.utils.common;

import android.util.Log;

/** Writes what the user was shown to the log, under the given kind. */
public class UsageLogger {

    public static void record(String kind, String content) {
        Log.i("UsageLogger", kind + ": " + content);
    }
}
