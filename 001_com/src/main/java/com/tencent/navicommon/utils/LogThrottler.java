/*
 * Thins out repeated logging by letting only one shouldLog() call in every interval calls return
 * true.
 */
package com.tencent.navicommon.utils;

/**
 * 日志节流器，用于控制日志输出频率
 */
public class LogThrottler {

    private int mCounter;
    private final int mInterval;


    /**
     * @param interval 执行一次的累计调用次数，可以用于打印一次高频接口的调用日志
     */
    public LogThrottler(int interval) {
        mInterval = interval;
    }

    public void reset() {
        mCounter = 0;
    }


    /**
     * @return 每 interval 次才会返回一次 true
     */
    public boolean shouldLog() {
        if (mCounter == Integer.MAX_VALUE) {
            reset();
        }
        // Tests the count before incrementing it: with interval 3, successive calls return true,
        // false, false, true, and so on.
        return mCounter++ % mInterval == 0;
    }
}
