/**
 * Stand-in for the analytics SDK's internal error reporter: the SDK's error server is not
 * available, so a reported error is written to the log.
 */
package com.tencent.beacon.core.common;

import android.util.Log;

public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(String code, String message, Throwable throwable) {
        Log.e("beacon", "error " + code + ": " + message, throwable);
    }
}
