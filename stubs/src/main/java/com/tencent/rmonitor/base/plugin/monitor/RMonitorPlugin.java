/**
 * Stand-in for the maker's performance monitoring SDK: RMonitorPlugin, a named monitor that reports whether it runs.
 */
package com.tencent.rmonitor.base.plugin.monitor;

public abstract class RMonitorPlugin extends QAPMMonitorPlugin {
    public abstract String getPluginName();

    public abstract boolean isRunning();
}
