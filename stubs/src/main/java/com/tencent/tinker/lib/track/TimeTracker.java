/**
 * Stand-in for the Tinker hot-patch engine's stage timer. No patch engine runs here, so no stage
 * is ever timed and each reads 0.
 */
package com.tencent.tinker.lib.track;

public class TimeTracker {
    private static final long[] STAGE_TIMES = new long[5];

    public static long getTrackTimeMillis(int stage) {
        return stage >= 0 && stage < STAGE_TIMES.length ? STAGE_TIMES[stage] : 0L;
    }
}
