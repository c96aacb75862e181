/*
 * Holds one frame's timing in nanoseconds, filled from Android FrameMetrics or directly through
 * set, and checks the values for plausibility.
 */
package com.tencent.rmonitor.metrics.looper;

import android.os.Build;
import android.view.FrameMetrics;

import androidx.annotation.RequiresApi;

/**
 * 每一帧的监控数据
 */
public class FrameMetricsData {
    public long startTime;
    public long endTime;
    public long totalDuration;

    public boolean valid = true;

    public long getCostTime() {
        // Total frame duration plus the gap between intended and actual vsync, so a 16 ms frame
        // whose vsync came 4 ms late costs 20 ms.
        return totalDuration + endTime - startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isInvalid() {
        // Rejects non-positive timestamps, and any duration or vsync gap below zero or above five
        // minutes (5 * 60 * 10^9 ns).
        return startTime <= 0 || endTime <= 0 ||
                totalDuration < 0 || totalDuration > 5 * 60 * 1000000000L ||
                (endTime - startTime) < 0 || (endTime - startTime) > 5 * 60 * 1000000000L;
    }

    public boolean isValid() {
        return valid;
    }

    public void set(long startTimeNs, long totalDurationNs, boolean valid) {
        this.totalDuration = totalDurationNs;
        this.startTime = startTimeNs;
        // End equals start, so the vsync gap is zero and getCostTime returns only totalDuration.
        this.endTime = startTimeNs;
        this.valid = valid;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void updateFromMetrics(FrameMetrics frameMetrics) {
        // If a read throws, the fields keep whatever was assigned before it and valid stays true.
        try {
            valid = true;
            startTime = frameMetrics.getMetric(FrameMetrics.INTENDED_VSYNC_TIMESTAMP);
            endTime = frameMetrics.getMetric(FrameMetrics.VSYNC_TIMESTAMP);
            totalDuration = frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION);
        } catch (Throwable t) {

        }
    }
}
