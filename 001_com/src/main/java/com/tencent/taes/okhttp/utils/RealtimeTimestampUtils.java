/*
 * Process-wide singleton; both of its bases are captured once, when the class initializes.
 */
package com.tencent.taes.okhttp.utils;

import android.os.SystemClock;

/**
 * 单调递增的时间戳：以创建时的系统时间为基准，按开机时长推进，不受之后修改系统时间影响
 */
public class RealtimeTimestampUtils {

    private static final RealtimeTimestampUtils sInstance = new RealtimeTimestampUtils();

    private final long mBaseTimestamp = System.currentTimeMillis();
    private final long mBaseElapsed = SystemClock.elapsedRealtime();

    public static RealtimeTimestampUtils getInstance() {
        return sInstance;
    }

    public long getTimestamp() {
        // For example, with a base time of 1,000,000 and a base elapsed of 5,000, an elapsed
        // reading of 8,000 returns 1,003,000 whatever the wall clock shows now.
        return mBaseTimestamp + (SystemClock.elapsedRealtime() - mBaseElapsed);
    }
}
