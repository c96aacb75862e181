/*
 * Holds one stack text and its capture time, both fixed at construction, plus a mutable cost,
 * thread name and reported flag.
 */
package com.tencent.bugly.proguard;

/**
 * One captured stack of a watched thread.
 */
public class ThreadStackSample {
    public final String stack;
    public final long timestamp;
    /**
     * costNanos has no setter here, so callers assign it directly.
     */
    public long costNanos;
    public String threadName;
    public boolean reported;

    public ThreadStackSample(String stack, long timestamp) {
        this.stack = stack;
        this.timestamp = timestamp;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }
}
