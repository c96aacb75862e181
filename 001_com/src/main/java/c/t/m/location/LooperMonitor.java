/*
 * Sets itself as the looper's message printer and times each dispatch, from the ">>>>>" line the
 * looper prints before a message to the "<<<<<" line after it. start replaces any printer already
 * set on that looper.
 */
package c.t.m.location;

import android.os.Looper;
import android.util.Printer;

/**
 * Times the messages of a looper and writes the ones that took over 3 s to the core log.
 */
public class LooperMonitor implements Printer {
    private static final long SLOW_MS = 3000L;

    private Looper looper;
    private long dispatchStart;

    public synchronized void start(Looper looper) {
        this.looper = looper;
        looper.setMessageLogging(this);
    }

    public synchronized void stop() {
        if (looper != null) {
            looper.setMessageLogging(null);
            looper = null;
        }
    }

    @Override
    public void println(String x) {
        if (x.startsWith(">>>>>")) {
            dispatchStart = System.currentTimeMillis();
        } else if (x.startsWith("<<<<<") && dispatchStart > 0) {
            long cost = System.currentTimeMillis() - dispatchStart;
            // Strictly greater: a cost of 3200 ms is logged, while exactly 3000 ms is not.
            if (cost > SLOW_MS) {
                Logger2.coreLog("LooperMonitor", "slow," + cost + "," + x);
            }
            // Resetting the start time makes an end line with no matching start line get ignored.
            dispatchStart = 0;
        }
    }
}
