package com.tencent.map.extraordinarymap.utils.watchdog;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs a callback on its own thread when a watched piece of work takes longer than the given wait;
 * cancelling the returned Notifier in time stops it.
 */
public class WatchDog {
    private static Handler handler;

    private static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("ExMapWatchDog");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    @NonNull
    public static Notifier watch(long maxWaitingMills, @NonNull OnTimeOutCallback timeOutCallback) {
        final AtomicBoolean done = new AtomicBoolean(false);
        final Runnable timeout = () -> {
            if (done.compareAndSet(false, true)) {
                timeOutCallback.onTimeOut();
            }
        };
        final Handler h = getHandler();
        h.postDelayed(timeout, maxWaitingMills);
        return () -> {
            h.removeCallbacks(timeout);
            return done.compareAndSet(false, true);
        };
    }
}
