/*
 * Routes Runnables either to the main looper or to one background HandlerThread, which is started
 * once when the class initialises. The run methods execute a task inline when the caller is
 * already on the target thread and no delay is given; otherwise they post it. The remove methods
 * cancel queued instances of that Runnable that have not yet started. Tasks on the back thread run
 * one at a time in queue order.
 */
package com.tencent.car.wechatsdk.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.Keep;

@Keep
public class ThreadUtils {
    private static Handler sUIHandler = new Handler(Looper.getMainLooper());
    private static HandlerThread mBackThread = new HandlerThread("back");
    private static Handler mBackHandler;

    static {
        // start must come before getLooper; doing both in static init makes mBackHandler ready
        // before any method can use it.
        mBackThread.start();
        mBackHandler = new Handler(mBackThread.getLooper());
    }

    public static void assertUIThread(String tag) {
        if (!isOnUIThread()) {
            throw new AssertionError(tag + " should be called on UI thread");
        }
    }

    public static boolean isOnUIThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void post(Runnable r) {
        sUIHandler.post(r);
    }

    public static void removeBackThreadCallback(Runnable r) {
        mBackHandler.removeCallbacks(r);
    }

    public static void removeUIThreadCallback(Runnable r) {
        sUIHandler.removeCallbacks(r);
    }

    public static void runOnBackThread(Runnable r) {
        runOnBackThread(r, 0);
    }

    public static void runOnUIThread(Runnable r) {
        runOnUIThread(r, 0);
    }

    public static void runOnBackThread(Runnable r, long delay) {
        if (r != null) {
            // With zero delay on the back thread the task runs inline and finishes before this
            // call returns; any non-zero delay posts, even from the back thread itself.
            if (Thread.currentThread() == mBackThread && delay == 0) {
                r.run();
            } else {
                mBackHandler.postDelayed(r, delay);
            }
        }
    }

    public static void runOnUIThread(Runnable r, long delay) {
        if (r != null) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread() && delay == 0) {
                r.run();
            } else {
                sUIHandler.postDelayed(r, delay);
            }
        }
    }
}
