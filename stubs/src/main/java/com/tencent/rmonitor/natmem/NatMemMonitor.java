/**
 * Stand-in for the maker's performance monitoring SDK: NatMemMonitor, the native memory monitor; its native hooks are absent, so only the running state is kept.
 */
package com.tencent.rmonitor.natmem;

import com.tencent.rmonitor.base.plugin.monitor.SimpleMonitorPlugin;

public class NatMemMonitor extends SimpleMonitorPlugin {
    private static final NatMemMonitor INSTANCE = new NatMemMonitor();

    public static NatMemMonitor getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPluginName() {
        return "native_memory";
    }
}
