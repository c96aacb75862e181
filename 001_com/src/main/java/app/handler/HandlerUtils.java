/*
 * Wraps a main-thread Handler whose dispatch reads each Message's private callback field by
 * reflection. When that callback is a MessageCallback, its onMessage receives the message's obj
 * instead of the Runnable being run; other messages go through normal dispatch. The post helper
 * removes pending copies of a Runnable before posting it again, so only the latest delay applies.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.Field;

public class HandlerUtils {

    public abstract static class MessageCallback implements Runnable {

        @Override
        public final void run() {
        }

        public abstract void onMessage(Object paramObject);
    }

    public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message paramMessage) {

            Runnable runnable = (Runnable) getMessageField(paramMessage, "callback");
            if (runnable instanceof HandlerUtils.MessageCallback) {
                HandlerUtils.MessageCallback messageCallback = (HandlerUtils.MessageCallback) runnable;
                messageCallback.onMessage(paramMessage.obj);
            } else {

                super.dispatchMessage(paramMessage);
            }

        }
    };

    public static Object getMessageField(Object paramObject, String paramString) {
        return readField(paramObject, paramString);
    }

    public static void removeCallback(Runnable paramRunnable) {
        mainHandler.removeCallbacks(paramRunnable);
    }

    public static void postCallbackDelayed(Runnable paramRunnable, long paramLong) {
        mainHandler.removeCallbacks(paramRunnable);
        mainHandler.postDelayed(paramRunnable, paramLong);
    }

    public static Object readField(Object paramObject, String paramString) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses. Any
            // failure is printed and yields null, which the instanceof check treats as a plain
            // message.
            Field field = paramObject.getClass().getDeclaredField(paramString);
            field.setAccessible(true);
            return field.get(paramObject);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
