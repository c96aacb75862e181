/*
 * Recorder that records nothing; INSTANCE is shared and every callback is empty.
 */
package c.t.m.location;

import android.os.Bundle;

/**
 * 空实现的记录器
 */
public class NoOpRecorder extends RecorderBase implements Listener {

    public static final NoOpRecorder INSTANCE = new NoOpRecorder();

    /**
     * 构造器
     */
    public NoOpRecorder() {
        super("dummy", "dummy");
    }

    public static Listener getInstance() {
        // Returns the shared instance typed as Listener.
        return INSTANCE;
    }

    @Override
    public void flush(long time) {
        // NoOp
    }

    @Override
    public boolean handle(Bundle args) {
        // Returning false reports the bundle as not handled.
        return false;
    }

    @Override
    public void clear() {
        // NoOp
    }
}
