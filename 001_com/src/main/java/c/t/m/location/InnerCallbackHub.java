package c.t.m.location;

import android.os.Handler;
import android.os.Looper;

import com.tencent.map.fusionlocation.LocationInnerInfoListener;

/**
 * Holds the listener for the SDK's inner status and the looper its callbacks run on.
 */
public class InnerCallbackHub {
    private static final InnerCallbackHub INSTANCE = new InnerCallbackHub();

    private volatile Looper callbackLooper;
    private volatile LocationInnerInfoListener innerStatusListener;

    public static InnerCallbackHub getInstance() {
        return INSTANCE;
    }

    public void setCallbackLooper(Looper looper) {
        this.callbackLooper = looper;
    }

    public void setInnerStatusListener(LocationInnerInfoListener listener) {
        this.innerStatusListener = listener;
    }

    public LocationInnerInfoListener getInnerStatusListener() {
        return innerStatusListener;
    }

    /**
     * Runs the task on the callback looper, or on the main looper when none was set.
     */
    public void post(Runnable task) {
        Looper looper = callbackLooper;
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(task);
    }
}
