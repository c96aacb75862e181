/*
 * Static logging front end: each level method adds a fixed prefix to the caller's tag, then
 * forwards the call to the registered LogProvider, or to Android logcat when no provider has been
 * set.
 */
package com.tencent.map.longlinkmqtt.log;

import android.util.Log;

import androidx.annotation.NonNull;

public class ClientLogUtils {
    private static final String TAG = "LONG_LINK_";
    /**
     * Null until setLogProvider is called, and every level method checks it again on each call.
     */
    private static LogProvider logProvider;

    public static void v(String tag, String msg) {
        if (null != logProvider) {
            // For example, tag "Net" reaches the provider as "LONG_LINK_Net".
            logProvider.v(TAG + tag, msg);
        } else {
            Log.v(TAG + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (null != logProvider) {
            logProvider.i(TAG + tag, msg);
        } else {
            Log.i(TAG + tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (null != logProvider) {
            logProvider.d(TAG + tag, msg);
        } else {
            Log.d(TAG + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (null != logProvider) {
            logProvider.w(TAG + tag, msg);
        } else {
            Log.w(TAG + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (null != logProvider) {
            logProvider.e(TAG + tag, msg);
        } else {
            Log.e(TAG + tag, msg);
        }
    }


    /**
     * Replaces any earlier provider, and later calls from any level method go through the new one.
     */
    public static void setLogProvider(@NonNull LogProvider logProvider) {
        ClientLogUtils.logProvider = logProvider;
    }
}
