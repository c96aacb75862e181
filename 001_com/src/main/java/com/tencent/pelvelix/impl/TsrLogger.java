package com.tencent.pelvelix.impl;

import android.util.Log;

/**
 * Logger of the engine bridge; messages go to logcat under the engine's tag prefix.
 */
public class TsrLogger {
    private static final String PREFIX = "Pelvelix_";

    public TsrLogger(PelvelixNative nativeService) {
    }

    public void logVerb(String tag, String msg) {
        Log.v(PREFIX + tag, msg);
    }

    public void logInfo(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public void logWarn(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }
}
