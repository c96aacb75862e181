/*
 * A plugin that, from Android O on, creates one frame-metrics watcher on the monitor thread's
 * looper and tallies the valid frames it reports and their summed cost.
 */
package com.tencent.rmonitor.metrics.looper;

import android.os.Build;
import android.os.Handler;

import com.tencent.bugly.common.thread.ThreadManager;
import com.tencent.rmonitor.base.plugin.monitor.RMonitorPlugin;

/**
 * Counts the frames of the watched activities (Android O and later) through FrameMetricsWatcher.
 */
public class DropFrameMonitor extends RMonitorPlugin implements FrameMetricsWatcher.FrameDataListener {
    public FrameMetricsWatcher watcher = null;
    public long frameCount = 0;
    public long totalCostNanos = 0;

    @Override
    public String getPluginName() {
        return "looper_metric";
    }

    @Override
    public boolean isRunning() {
        return watcher != null && watcher.started;
    }

    @Override
    public void start() {
        // Below Android O the watcher is never created, so isRunning stays false and stop does
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // The watcher is made once and reused, so a later start restarts the same watcher.
        if (watcher == null) {
            watcher = new FrameMetricsWatcher(this, new Handler(ThreadManager.getMonitorThreadLooper()));
        }
        watcher.start();
    }

    @Override
    public void stop() {
        if (watcher != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            watcher.stop();
        }
    }

    @Override
    public void onFrameDataAvailable(FrameMetricsData data) {
        // Frames marked invalid change neither the count nor the sum.
        if (data.valid) {
            frameCount++;
            totalCostNanos += data.getCostTime();
        }
    }
}
