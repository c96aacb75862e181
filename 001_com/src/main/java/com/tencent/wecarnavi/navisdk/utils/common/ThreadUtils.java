/*
 * Owns one Handler on the main looper for queued work: post, postDelayed and
 * runOnMainThreadDelayed always queue, while runOnMain and runOnMainThread defer to the inherited
 * runOnUiThread.
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread, now or later. */
public class ThreadUtils extends com.tencent.navicommon.utils.ThreadUtils {

    /**
     * Created when the class loads and bound to the main looper, so it can be used from any
     * thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * Drops only still-queued posts of that same Runnable instance; one already running is not
     * stopped.
     */
    public static void removeCallbacks(Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }
}
