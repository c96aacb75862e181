package com.tencent.rmonitor.base.plugin.monitor;

/**
 * Stand-in for the maker's performance monitoring SDK: RMonitorPlugin, with the members the app calls.
 */
public abstract class RMonitorPlugin {
    public String getPluginName() {
        return null;
    }

    public boolean isRunning() {
        return false;
    }

    public void start() {
    }

    public void stop() {
    }
}
