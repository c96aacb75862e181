/*
 * Provides a main-thread Handler and one background HandlerThread named "back", created when the
 * class loads. The helpers run a Runnable at once when the caller is already on the target thread
 * and the delay is 0; otherwise they post it to that thread's Handler. Null runnables are ignored.
 */
package com.tencent.taeslog;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadUtils {

    public static Handler sUIHandler = new Handler(Looper.getMainLooper());
    public static Handler mBackHandler;
    public static HandlerThread mBackThread;

    static {
        if (mBackThread == null) {
            mBackThread = new HandlerThread("back");
            mBackThread.start();
            mBackHandler = new Handler(mBackThread.getLooper());
        }
    }

    public static void assertUIThread(String funName) {
        if (!isOnUIThread()) {
            throw new AssertionError(funName + " should be called on UI thread");
        }
    }

    public static boolean isOnUIThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void post(Runnable runnable){
        sUIHandler.post(runnable);
    }

    /**
     * Removes only pending posts of that same Runnable instance; a Runnable that already ran
     * inline cannot be removed.
     */
    public static void removeBackThreadCallback(Runnable runnable){
        mBackHandler.removeCallbacks(runnable);
    }

    public static void removeUIThreadCallback(Runnable runnable){
        sUIHandler.removeCallbacks(runnable);
    }

    public static void runOnBackThread(Runnable r) {
        runOnBackThread(r, 0);
    }

    public static void runOnUIThread(Runnable r) {
        runOnUIThread(r, 0);
    }

    public static void runOnBackThread(Runnable r, long delayMillis) {
        if (r == null) {
            return;
        }
        // Any delay, or a call from another thread, posts to the back looper, so those tasks run
        // one at a time there.
        if (Thread.currentThread() == mBackThread && delayMillis == 0) {
            r.run();
        } else {
            mBackHandler.postDelayed(r, delayMillis);
        }
    }

    public static void runOnUIThread(Runnable r, long delayMillis) {
        if (r == null) {
            return;
        }
        // if it's UI thread and the delayMillis is 0, it will run immediately.
        if (Thread.currentThread() == Looper.getMainLooper().getThread() && delayMillis == 0) {
            r.run();
        } else {
            // run on sUIHandler.
            sUIHandler.postDelayed(r, delayMillis);
        }
    }
}
