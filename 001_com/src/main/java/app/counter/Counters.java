/*
 * Keeps process-wide counters as public static AtomicLong fields, most paired with a method that
 * atomically advances the field via addAndGet and returns the updated value. Sequence counters
 * start at 0, so the first next call returns 1. The byte counters add a caller-given delta
 * instead. The fields are public, so code can also read or set them directly without the helpers.
 */
package app.counter;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 统一维护全局计数器。
 */
public final class Counters {

    public static final AtomicLong totalBytes = new AtomicLong(0L);

    /**
     * Returns the new total after adding delta; a delta of 0 just reads the current value, and
     * like any long sum it wraps on overflow.
     */
    public static long addTotalBytes(long delta) {
        return totalBytes.addAndGet(delta);
    }

    public static final AtomicLong pendingCount = new AtomicLong(0L);

    /**
     * Concurrent callers each get a distinct value; for example, two calls from a fresh start
     * return 1 and 2, in either order.
     */
    public static long nextPending() {
        return pendingCount.addAndGet(1L);
    }

    public static final AtomicLong eventSequence = new AtomicLong(0L);

    public static long nextEvent() {
        return eventSequence.addAndGet(1L);
    }

    public static final AtomicLong frameSequence = new AtomicLong(0L);

    public static long nextFrame() {
        return frameSequence.addAndGet(1L);
    }

    public static final AtomicLong cycleSequence = new AtomicLong(0L);

    public static long nextCycle() {
        return cycleSequence.addAndGet(1L);
    }

    public static final AtomicLong fileBytes = new AtomicLong(0L);

    public static long addFileBytes(long delta) {
        return fileBytes.addAndGet(delta);
    }

    public static final AtomicLong jobSequence = new AtomicLong(0L);

    public static long nextJob() {
        return jobSequence.addAndGet(1L);
    }

    public static final AtomicLong sessionSequence = new AtomicLong(0L);

    public static long nextSession() {
        return sessionSequence.addAndGet(1L);
    }

    public static final AtomicLong recordSequence = new AtomicLong(0L);

    public static long nextRecord() {
        return recordSequence.addAndGet(1L);
    }

    public static final AtomicLong taskSequence = new AtomicLong(0L);

    public static long nextTask() {
        return taskSequence.addAndGet(1L);
    }

    public static final AtomicLong batchSequence = new AtomicLong(0L);

}
