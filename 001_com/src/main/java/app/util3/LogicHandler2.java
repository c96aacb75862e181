package app.util3;

import android.os.Handler;

// Linked to a single global background thread.
public class LogicHandler2 extends Handler {
    /**
     * Every instance shares the one looper thread, so posted work runs serially.
     */
    public LogicHandler2() {
        super(LogicThreadHolder.getInstance().getLooper());
    }
}
