/**
 * Stand-in for the maker's crash and performance monitoring SDK: BatteryElementPlugin, the battery element (wake lock, alarm, location) monitor; its system hooks are absent, so only the running state is kept.
 */
package com.tencent.bugly.battery.plugins;

import com.tencent.rmonitor.base.plugin.monitor.SimpleMonitorPlugin;

public class BatteryElementPlugin extends SimpleMonitorPlugin {
    @Override
    public String getPluginName() {
        return "battery_element";
    }
}
