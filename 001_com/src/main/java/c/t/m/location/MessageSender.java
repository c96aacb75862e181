package c.t.m.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler helpers of the location SDK. Every call is skipped when the handler is null, so a
 * module that has shut down and dropped its handler can still be called.
 */
public class MessageSender {
    public static void send(Handler handler, int what, int arg1, int arg2, Object obj) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
        }
    }

    public static void send(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public static void send(Handler handler, Message message) {
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * A message of the handler, or null when there is no handler.
     */
    public static Message obtainMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
        return handler == null ? null : handler.obtainMessage(what, arg1, arg2, obj);
    }

    public static void sendDelayed(Handler handler, Message message, long delayMillis) {
        if (handler != null) {
            handler.sendMessageDelayed(message, delayMillis);
        }
    }

    public static void sendDelayed(Handler handler, int what, long delayMillis) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    public static void removeMessages(Handler handler, int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    public static void cancelAll(Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Drops everything queued on the handler and ends its looper once the current message is done.
     * The main looper is never ended.
     */
    public static void release(Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            Looper looper = handler.getLooper();
            if (looper != Looper.getMainLooper()) {
                looper.quitSafely();
            }
        }
    }

    /**
     * True when the handler exists and the thread of its looper still runs.
     */
    public static boolean isHandlerValid(Handler handler) {
        return handler != null && handler.getLooper().getThread().isAlive();
    }
}
