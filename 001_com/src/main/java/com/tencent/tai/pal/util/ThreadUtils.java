/*
 * Runs work on the main thread or on one shared background thread, each through a Handler. Each
 * holder class creates its Handler when first used, so the background thread starts only the first
 * time a worker method is called.
 */
package com.tencent.tai.pal.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class ThreadUtils {

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, synchronously; from any other thread it is
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainThreadHandlerLazyHolder.sMainThreadHandler.post(runnable);
        }
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        MainThreadHandlerLazyHolder.sMainThreadHandler.postDelayed(runnable, delayMillis);
    }

    public static void runOnWorkerThread(Runnable runnable) {
        runOnWorkerThreadDelayed(runnable, 0);
    }

    public static void removeOnWorkerThread(Runnable runnable) {
        WorkerThreadHandlerLazyHolder.sWorkerThreadHandler.removeCallbacks(runnable);
    }

    public static void runOnWorkerThreadDelayed(Runnable runnable, long delayMillis) {
        // Any still-pending post of the same runnable is cancelled first, so repeated calls
        // collapse into one run; calling twice with 500 ms leaves only the second, due 500 ms
        // after that call.
        removeOnWorkerThread(runnable);

        if (delayMillis <= 0) {
            // With no delay, a caller already on the worker thread runs the runnable inline
            // instead of queuing it.
            if (Looper.myLooper() == WorkerThreadHandlerLazyHolder.sWorkerThreadHandler.getLooper()) {
                runnable.run();
            } else {
                WorkerThreadHandlerLazyHolder.sWorkerThreadHandler.post(runnable);
            }
        } else {
            WorkerThreadHandlerLazyHolder.sWorkerThreadHandler.postDelayed(runnable, delayMillis);
        }
    }

    public static final class MainThreadHandlerLazyHolder {
        /** 主线程 handler */
        private static final Handler sMainThreadHandler =
                new Handler(Looper.getMainLooper());

        private MainThreadHandlerLazyHolder() {
        }
    }

    public static final class WorkerThreadHandlerLazyHolder {
        /**
         * 工作线程 handler
         */
        private static Handler sWorkerThreadHandler;

        static {
            HandlerThread workThread = new HandlerThread("PAL_WORKER_THREAD");
            workThread.start();
            sWorkerThreadHandler = new Handler(workThread.getLooper());
        }

        private WorkerThreadHandlerLazyHolder() {
        }
    }
}
