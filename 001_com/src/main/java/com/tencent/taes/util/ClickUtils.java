/*
 * One static timestamp is shared by all callers, so clicks from any view count against the same
 * interval.
 */
package com.tencent.taes.util;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickUtils {

    private static final long DEFAULT_INTERVAL = 500;

    private static long sLastClickTime;

    public static boolean isSingleClick() {
        return isSingleClick(DEFAULT_INTERVAL);
    }

    /**
     * 距上次有效点击超过interval毫秒才算一次点击
     */
    public static synchronized boolean isSingleClick(long interval) {
        // elapsedRealtime counts from boot and ignores wall-clock changes. With an interval of 500
        // and a last click at 1000, a call at 1300 returns false and leaves the time at 1000, so a
        // call at 1600 returns true.
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < interval) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
