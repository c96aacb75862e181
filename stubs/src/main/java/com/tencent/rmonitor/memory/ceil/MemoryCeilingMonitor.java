/**
 * Stand-in for the maker's performance monitoring SDK: MemoryCeilingMonitor, the monitor that dumps the heap when the Java heap nears its ceiling.
 */
package com.tencent.rmonitor.memory.ceil;

import com.tencent.rmonitor.base.plugin.monitor.SimpleMonitorPlugin;

public class MemoryCeilingMonitor extends SimpleMonitorPlugin {
    private static final MemoryCeilingMonitor INSTANCE = new MemoryCeilingMonitor();

    public static MemoryCeilingMonitor getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPluginName() {
        return "java_memory_ceiling_hprof";
    }
}
