/**
 * Stand-in for the maker's performance monitoring SDK: QAPMMonitorPlugin, a monitor that can be started and stopped.
 */
package com.tencent.rmonitor.base.plugin.monitor;

public abstract class QAPMMonitorPlugin {
    public abstract void start();

    public abstract void stop();
}
