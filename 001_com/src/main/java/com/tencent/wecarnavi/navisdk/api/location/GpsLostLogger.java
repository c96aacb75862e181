/*
 * Times one locating session in the debug log. start records the wall-clock time, and stop logs
 * the elapsed milliseconds and resets the start time.
 */
package com.tencent.wecarnavi.navisdk.api.location;

import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

/**
 * 记录定位开始与结束，结束时打印本次定位持续的时长
 */
public class GpsLostLogger {
    private static final String TAG = "GpsLostLogger";
    private long mStartTime;

    public synchronized void start() {
        mStartTime = System.currentTimeMillis();
        LogUtils2.debug(TAG, "start");
    }

    public synchronized void stop() {
        // Skips a stop with no start before it and a second stop in a row, because mStartTime is 0
        // in both cases.
        if (mStartTime > 0) {
            LogUtils2.debug(TAG, "stop, located for " + (System.currentTimeMillis() - mStartTime) + "ms");
            mStartTime = 0;
        }
    }
}
