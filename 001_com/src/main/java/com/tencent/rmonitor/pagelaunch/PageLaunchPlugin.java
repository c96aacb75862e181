/*
 * Maps plugin start and stop onto the shared page launch monitor's startMonitor and stopMonitor. A
 * running flag makes repeated start or stop calls reach that monitor only once per change of
 * state.
 */
package com.tencent.rmonitor.pagelaunch;

import com.tencent.rmonitor.base.plugin.monitor.RMonitorPlugin;

/**
 * Plugin face of PageLaunchMonitor.
 */
public class PageLaunchPlugin extends RMonitorPlugin {
    public boolean running = false;

    @Override
    public String getPluginName() {
        return "page_launch";
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            PageLaunchMonitor.getInstance().startMonitor();
        }
    }

    @Override
    public void stop() {
        if (running) {
            running = false;
            PageLaunchMonitor.getInstance().stopMonitor();
        }
    }
}
