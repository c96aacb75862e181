// Stand-in for the host browser's log utility (com.tencent.common, absent here): writes to android.util.Log.
package com.tencent.common.utils;

import android.util.Log;

import java.util.HashMap;

public class LogUtils {
    private static final HashMap<String, Long> sTimings = new HashMap<>();

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, int level) {
        Log.println(level, tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    /** Starts a timing under the key; printCostTime logs the time since then. */
    public static synchronized void startTiming(String key) {
        sTimings.put(key, System.currentTimeMillis());
    }

    public static synchronized void printCostTime(String key, String tag, String msg) {
        Long start = sTimings.get(key);
        long cost = start == null ? 0 : System.currentTimeMillis() - start;
        Log.d(tag, msg + " cost " + cost + "ms");
    }
}
