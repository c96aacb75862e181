package c.t.m.g.location;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Quits a handler thread after a delay; the quit is posted to the given handler, or to one on the
 * thread's own looper when none is given.
 */
public final class ThreadStopper {

    public static void stop(final HandlerThread thread, Handler handler, long delayMillis) {
        if (thread == null) return;
        Handler target = handler != null ? handler : new Handler(thread.getLooper());
        target.postDelayed(new Runnable() {
            @Override
            public void run() {
                thread.quit();
            }
        }, delayMillis);
    }
}
