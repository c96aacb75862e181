/**
 * Stand-in for the maker's performance monitoring SDK: MemoryLeakMonitor, the activity leak monitor.
 */
package com.tencent.rmonitor.memory.leakdetect;

import com.tencent.rmonitor.base.plugin.monitor.SimpleMonitorPlugin;

public class MemoryLeakMonitor extends SimpleMonitorPlugin {
    private static final MemoryLeakMonitor INSTANCE = new MemoryLeakMonitor();

    public static MemoryLeakMonitor getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPluginName() {
        return "activity_leak";
    }
}
