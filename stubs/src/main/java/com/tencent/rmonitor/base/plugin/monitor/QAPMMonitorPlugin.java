package com.tencent.rmonitor.base.plugin.monitor;

/**
 * Stand-in for the maker's performance monitoring SDK: QAPMMonitorPlugin, with the members the app calls.
 */
public abstract class QAPMMonitorPlugin {
    public void start() {
    }

    public void stop() {
    }
}
