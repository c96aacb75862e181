/**
 * Stand-in for the maker's crash and performance monitoring SDK: NetQualityMonitor, the network quality monitor; its system hooks are absent, so only the running state is kept.
 */
package com.tencent.bugly.network;

import com.tencent.rmonitor.base.plugin.monitor.SimpleMonitorPlugin;

public class NetQualityMonitor extends SimpleMonitorPlugin {
    @Override
    public String getPluginName() {
        return "net_quality";
    }
}
