/**
 * Stand-in for the maker's crash and performance monitoring SDK: TrafficPlugin, the app traffic monitor; its system hooks are absent, so only the running state is kept.
 */
package com.tencent.bugly.traffic;

import com.tencent.rmonitor.base.plugin.monitor.SimpleMonitorPlugin;

public class TrafficPlugin extends SimpleMonitorPlugin {
    @Override
    public String getPluginName() {
        return "traffic";
    }
}
