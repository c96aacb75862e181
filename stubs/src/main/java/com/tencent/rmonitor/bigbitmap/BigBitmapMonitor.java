/**
 * Stand-in for the maker's performance monitoring SDK: BigBitmapMonitor, the monitor of oversized bitmaps in image views.
 */
package com.tencent.rmonitor.bigbitmap;

import com.tencent.rmonitor.base.plugin.monitor.SimpleMonitorPlugin;

public class BigBitmapMonitor extends SimpleMonitorPlugin {
    private static final BigBitmapMonitor INSTANCE = new BigBitmapMonitor();

    public static BigBitmapMonitor getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPluginName() {
        return "big_bitmap";
    }
}
