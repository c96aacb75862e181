/**
 * Stand-in for the TTS engine's callback handler: delivers status changes to the synthesizer's
 * listener (com.tencent.btts.Synthesizer.Listener, looked up by name since the app's type is not
 * visible here) on the callback thread.
 */
package tts.engine.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.reflect.Method;

public class CallbackHandler extends Handler {
    private static final int MSG_STATUS = 1;
    private final Object listener;

    public CallbackHandler(Looper looper, Object listener) {
        super(looper);
        this.listener = listener;
    }

    public Object getListener() {
        return listener;
    }

    public void sendStatus(int status, Object userParam) {
        obtainMessage(MSG_STATUS, status, 0, userParam).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_STATUS || listener == null) {
            return;
        }
        try {
            Method method = listener.getClass().getMethod("onStatusChanged", int.class, Object.class);
            method.setAccessible(true);
            method.invoke(listener, msg.arg1, msg.obj);
        } catch (ReflectiveOperationException e) {
            Log.e("CallbackHandler", "onStatusChanged failed", e);
        }
    }
}
