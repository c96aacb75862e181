/**
 * Stand-in for the maker's performance monitoring SDK: the common part of the SDK's monitors whose native or system hooks are absent here; it
 * keeps the running state.
 */
package com.tencent.rmonitor.base.plugin.monitor;

import com.tencent.rmonitor.common.logger.Logger;

public abstract class SimpleMonitorPlugin extends RMonitorPlugin {
    private volatile boolean running;

    @Override
    public void start() {
        running = true;
        Logger.INSTANCE.d("RMonitor_plugin", "start " + getPluginName());
    }

    @Override
    public void stop() {
        running = false;
        Logger.INSTANCE.d("RMonitor_plugin", "stop " + getPluginName());
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
