package c.t.m.location;

import android.os.Handler;
import android.os.Looper;

/**
 * Takes the results that a worker sends back, on the looper of the receiving side, and hands each
 * message to the receiver's callback.
 */
public class ResultHandler extends Handler {

    public ResultHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
