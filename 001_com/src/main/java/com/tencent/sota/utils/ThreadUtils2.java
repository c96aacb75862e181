/*
 * Sends work to one of two places. post, postDelayed and the removal calls use a Handler on the
 * main looper, and execute uses one background executor.
 */
package com.tencent.sota.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务放置
 */
public class ThreadUtils2 {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final ExecutorService backgroundExecutor;

    static {
        // One core thread and an unbounded queue mean background tasks run one at a time in the
        // order they are submitted. Extra tasks wait in the queue instead of starting more
        // threads.
        backgroundExecutor = new ThreadPoolExecutor(
                1, 1,
                1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    /**
     * Removes all pending callbacks and messages from the main thread handler.
     */
    public static void removeAllCallbacks() {
        // The null token clears everything pending on this shared handler, including posts made by
        // other callers.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on the background thread.
     */
    public static void execute(@NonNull Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    /**
     * Runs on main thread
     */
    public static void post(@NonNull Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Run on main thread
     */
    public static void postDelayed(@NonNull Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * remove
     */
    public static void removeCallbacks(@NonNull Runnable runnable) {
        // Only pending posts of this same Runnable instance are dropped. A run already in progress
        // is not affected.
        mainHandler.removeCallbacks(runnable);
    }
}
