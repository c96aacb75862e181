/*
 * Times one named step of a trace. The start comes from the uptime clock at construction and the
 * end from finish, and an optional parent links steps into a tree shown by name in toString.
 */
package app.trace;

import android.os.SystemClock;

public class TraceSpan {
    public final String category;
    public final String name;
    public final String spanId;
    public final TraceSpan parent;
    public final long startTime;
    /**
     * Stays 0 until finish is called, so toString before then shows a negative cost equal to minus
     * startTime.
     */
    public long endTime = 0;

    public TraceSpan(String category, String name, TraceSpan parent) {
        this.category = category;
        // Each span gets its own random 8-byte hex ID from IdGenerator.
        this.spanId = IdGenerator.randomShortHex();
        this.name = name;
        this.parent = parent;
        this.startTime = SystemClock.uptimeMillis();
    }

    public long getStartTime() {
        return startTime;
    }

    public void finish() {
        this.endTime = SystemClock.uptimeMillis();
    }

    @Override
    public String toString() {
        return "{" +
                "name: " + name +
                ", cost: " + (endTime - startTime) +
                ", parentSpan: " + (parent == null ? "" : parent.name) +
                "}";
    }
}
