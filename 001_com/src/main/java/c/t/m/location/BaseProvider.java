package c.t.m.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * A module that runs on a looper: start() binds it to the looper and calls onStartup, its
 * messages go to handleMessage, stop() calls onShutdown and drops what is still queued.
 */
public abstract class BaseProvider {
    private volatile Handler handler;
    private volatile boolean started;
    private volatile long countSince = SystemClock.elapsedRealtime();

    public abstract String getName();

    /**
     * 0 when the module is up.
     */
    public int onStartup(Looper looper) {
        return 0;
    }

    public void onShutdown() {
    }

    public abstract void handleMessage(Message msg) throws Exception;

    public synchronized int start(Looper looper) {
        if (started) {
            return 0;
        }
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    BaseProvider.this.handleMessage(msg);
                } catch (Throwable e) {
                    Logger2.error(getName(), "handleMessage " + msg.what + " error.", e);
                }
            }
        };
        started = true;
        int code = onStartup(looper);
        Logger2.info(getName(), "startup," + code);
        return code;
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        onShutdown();
        started = false;
        Handler current = handler;
        if (current != null) {
            current.removeCallbacksAndMessages(null);
        }
        Logger2.info(getName(), "shutdown");
    }

    public boolean isStarted() {
        return started;
    }

    public Handler getHandler() {
        return handler;
    }

    public void sendMessageDelayed(int what, long delayMillis) {
        MessageSender.sendDelayed(handler, what, delayMillis);
    }

    public String getTag() {
        return getName();
    }

    public String getLogTag() {
        return getName();
    }

    /**
     * Whole intervals passed since the provider was made or since clearState.
     */
    public int computeCount(long intervalMs) {
        if (intervalMs <= 0) {
            return 0;
        }
        return (int) ((SystemClock.elapsedRealtime() - countSince) / intervalMs);
    }

    public void clearState() {
        countSince = SystemClock.elapsedRealtime();
    }
}
