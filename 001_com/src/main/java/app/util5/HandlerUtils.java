/*
 * Posts debounced work to the main thread through one shared Handler. The onEvent overloads first
 * drop any pending copy of a task, then post it again after a delay of 100 ms by default, so rapid
 * repeated calls run it once. For a MessageTask, the object is posted as the message token.
 * dispatchMessage reads the message's callback through ReflectUtils and calls execute with that
 * token instead of run.
 */
package app.util5;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class HandlerUtils {
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            Runnable runnable = (Runnable) ReflectUtils.getFieldValue(msg, "callback");
            if (runnable instanceof MessageTask) {
                ((MessageTask) runnable).execute(msg.obj);
            } else {
                super.dispatchMessage(msg);
            }
        }
    };

    public static void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    /**
     * Negative delays become 0; the delay is counted from now on the uptime clock.
     */
    public static boolean postAtTime(Runnable r, Object token, long uptimeMillis) {
        if (uptimeMillis < 0) {
            uptimeMillis = 0;
        }
        return handler.postAtTime(r, token, SystemClock.uptimeMillis() + uptimeMillis);
    }

    public static void onEvent(Runnable task) {
        onEvent(task, 100L);
    }

    public static void onEvent(Runnable task, long deferTimeInMillis) {
        removeCallbacks(task);
        handler.postDelayed(task, deferTimeInMillis);
    }

    public static void onEvent(MessageTask task, Object obj) {
        onEvent(task, obj, 100L);
    }

    public static void onEvent(MessageTask task, Object obj, long deferTimeInMillis) {
        handler.removeCallbacks(task, obj);
        postAtTime(task, obj, deferTimeInMillis);
    }

    public abstract static class MessageTask implements Runnable {
        @Override
        public final void run() { }

        public abstract void execute(Object obj);
    }
}
