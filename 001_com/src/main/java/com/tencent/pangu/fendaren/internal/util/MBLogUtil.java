/*
 * Gives the renderer's code one static log entry point under a fixed tag, at debug, info, warning
 * and error level plus an error-level call that carries a throwable. The logger lives in a
 * volatile static field, so one set on one thread is seen by log calls on others, and passing null
 * to setLogImp goes back to android.util.Log.
 */
package com.tencent.pangu.fendaren.internal.util;

import android.util.Log;

/**
 * Log of the renderer's business code. Writes to the logger set with setLogImp, or to the system
 * log until one is set.
 */
public class MBLogUtil {
    private static final String TAG = "FendaRen";
    private static volatile IMBLogger sLogImp = null;

    public static void setLogImp(IMBLogger logImp) {
        sLogImp = logImp;
    }

    public static void d(String msg) {
        // The field is read once into a local so that the null check and the call use the same
        // logger even if setLogImp runs in between.
        IMBLogger logImp = sLogImp;
        if (logImp != null) {
            logImp.d(TAG, msg);
        } else {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        IMBLogger logImp = sLogImp;
        if (logImp != null) {
            logImp.i(TAG, msg);
        } else {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        IMBLogger logImp = sLogImp;
        if (logImp != null) {
            logImp.w(TAG, msg);
        } else {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        IMBLogger logImp = sLogImp;
        if (logImp != null) {
            logImp.e(TAG, msg);
        } else {
            Log.e(TAG, msg);
        }
    }

    public static void logEx(String msg, Throwable tr) {
        IMBLogger logImp = sLogImp;
        if (logImp != null) {
            logImp.e(TAG, msg, tr);
        } else {
            Log.e(TAG, msg, tr);
        }
    }
}
