/**
 * Stand-in for the maker's crash and performance monitoring SDK: BatteryMetricPlugin, the battery metric monitor; its system hooks are absent, so only the running state is kept.
 */
package com.tencent.bugly.battery.plugins;

import com.tencent.rmonitor.base.plugin.monitor.SimpleMonitorPlugin;

public class BatteryMetricPlugin extends SimpleMonitorPlugin {
    @Override
    public String getPluginName() {
        return "battery_metric";
    }
}
