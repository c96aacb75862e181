package com.tencent.selritra.vnutil.tool;

/**
 * A value another thread publishes: sync waits for it, syncWithTimeout waits at most
 * TIMEOUT_MS counted from the given start time.
 */
public class SyncHolder<T> extends ValueSlot<T> {

    public static final long TIMEOUT_MS = 3000L;

    public T sync() {
        return awaitValue();
    }

    /** The value, or null when it is not there TIMEOUT_MS after startTime (System.currentTimeMillis() based). */
    public synchronized T syncWithTimeout(long startTime) {
        long deadline = startTime + TIMEOUT_MS;
        boolean interrupted = false;
        T value;
        while ((value = get()) == null) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return value;
    }
}
