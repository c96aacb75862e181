package com.tencent.rmonitor.looper;

import com.tencent.rmonitor.base.plugin.monitor.RMonitorPlugin;

/**
 * Lag monitor of the work threads; it keeps whether it runs.
 */
public class WorkThreadMonitor extends RMonitorPlugin {
    public boolean running = false;

    @Override
    public String getPluginName() {
        return "work_thread_lag";
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }
}
