package c.t.m.g.location;

import android.os.Handler;

import java.io.Closeable;

import c.t.m.location.Logger2;

/**
 * Shared helpers of the location SDK: quiet close, error log, posting to a handler.
 */
public final class Utils {
    public static final Utils instance = new Utils();

    public void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }

    public void logError(String tag, String msg, Throwable e) {
        Logger2.error(tag, msg, e);
    }

    public void postDelayed(Handler handler, Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
