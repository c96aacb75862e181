/*
 * Base for step-tracking providers that run a start/stop lifecycle and send results to listeners
 * and to a Handler. start and stop guard against repeated calls with the started flag, and
 * subclasses do their work in onStart and onStop. Track points go to the handler via report, and
 * state changes go to every registered PdrCallback.
 */
package c.t.m.location;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class PdrProviderBase {

    public static final int MSG_TRACK_POINT = 3001;

    public Context context;

    public Handler handler;

    /**
     * A copy-on-write list, so notifyCallbacks can iterate while other code adds or removes
     * callbacks.
     */
    public CopyOnWriteArrayList<PdrCallback> callbacks;

    public boolean started = false;

    public PdrProviderBase(Context context) {
        this.context = context;
        callbacks = new CopyOnWriteArrayList<>();
    }

    /**
     * 外部调用 start 方法启动
     */
    public void start(Handler handler) {
        if (started) { // 已启动时不重复执行
            return;
        }
        // started is set before onStart runs. If onStart throws, the provider still counts as
        // started, and stop will call onStop.
        started = true;
        Logger2.debug(getName(), "startup");

        this.handler = handler;
        try {
            onStart();
        } catch (Throwable t) {
            Logger2.error(getName(), "startup error!", t);
        }
    }

    public abstract void onStart();

    public boolean isStarted() {
        return started;
    }

    /**
     * 外部调用 stop 方法停止
     */
    public void stop() {
        if (!started) {
            return;
        }
        started = false;

        try {
            onStop();
        } catch (Throwable t) {
            Logger2.error(getName(), "shutdown error!", t);
        }
        // The handler is cleared after onStop, so report drops points from then on.
        handler = null;
        Logger2.debug(getName(), "shutdown");
    }

    public abstract String getName();

    public abstract void onStop();


    public void addCallback(PdrCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }


    public void removeCallback(PdrCallback callback) {
        // Passing null removes every callback.
        if (callback != null) {
            callbacks.remove(callback);
        } else {
            callbacks.clear();
        }
    }

    public void notifyCallbacks(StateInfo stateInfo) {
        for (PdrCallback callback : callbacks) {
            callback.onStateChanged(stateInfo);
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Hands a track point to the handler of the receiving side (message MSG_TRACK_POINT, the point
     * as obj); dropped while there is none.
     */
    public void report(TrackPoint2 point) {
        // The handler is read once into a local, so a concurrent stop that sets the field to null
        // cannot cause a null call between the check and the send.
        Handler h = handler;
        if (h != null) {
            h.obtainMessage(MSG_TRACK_POINT, point).sendToTarget();
        }
    }
}
