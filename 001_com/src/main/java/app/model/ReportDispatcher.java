/*
 * Keeps a process-wide list of ReportListener objects and passes each dispatched ReportEvent to
 * every one of them, in the order they were added.
 */
package app.model;

import com.tencent.tsdm.report.ReportListener;

import java.util.ArrayList;

public class ReportDispatcher {
    /**
     * Volatile, like EventTrackingReporter.instance.
     */
    public static volatile ReportDispatcher instance = null;

    /**
     * Duplicates are allowed, so a listener added twice gets each event twice. removeListener
     * drops only the first match.
     */
    public ArrayList<ReportListener> listeners = new ArrayList<>();

    public static ReportDispatcher getInstance() {
        if (instance == null) {
            synchronized (ReportDispatcher.class) {
                if (instance == null) {
                    instance = new ReportDispatcher();
                }
            }
        }
        return instance;
    }

    public synchronized void addListener(ReportListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(ReportListener listener) {
        listeners.remove(listener);
    }

    /**
     * Holds the lock for the whole loop. Another thread adding or removing waits until it ends. A
     * listener that adds or removes from inside onEventReport changes the list mid-iteration and
     * triggers ConcurrentModificationException.
     */
    public synchronized void dispatchEvent(ReportEvent event) {
        for (ReportListener listener : listeners) {
            listener.onEventReport(event);
        }
    }
}
