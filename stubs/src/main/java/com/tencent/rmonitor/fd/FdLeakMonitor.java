/**
 * Stand-in for the maker's performance monitoring SDK: FdLeakMonitor, the file descriptor leak
 * monitor. Its native part is absent; it keeps whether a leak check is asked for this time.
 */
package com.tencent.rmonitor.fd;

import com.tencent.rmonitor.base.plugin.monitor.SimpleMonitorPlugin;

public class FdLeakMonitor extends SimpleMonitorPlugin {
    private static final FdLeakMonitor INSTANCE = new FdLeakMonitor();
    private static volatile boolean leakDetectThisTime;

    public static FdLeakMonitor getInstance() {
        return INSTANCE;
    }

    /** Asks for (or cancels) a leak check in this run. */
    public static void nEnableLeakDetectThisTime(boolean enable) {
        leakDetectThisTime = enable;
    }

    /** Asks for a leak check in this run while the monitor runs. */
    public void f(boolean enable) {
        nEnableLeakDetectThisTime(enable && isRunning());
    }

    @Override
    public String getPluginName() {
        return "fd_leak";
    }
}
