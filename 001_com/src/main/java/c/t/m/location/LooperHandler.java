package c.t.m.location;

import android.os.Handler;
import android.os.Looper;

/**
 * Base of the SDK's handlers that run on a given looper; subclasses handle the messages.
 */
public abstract class LooperHandler extends Handler {

    public LooperHandler(Looper looper) {
        super(looper);
    }
}
