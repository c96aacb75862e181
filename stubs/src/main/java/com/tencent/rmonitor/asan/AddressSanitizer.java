/**
 * Stand-in for the maker's performance monitoring SDK: AddressSanitizer, the native address sanitizer; its native part is absent, so only the running state is kept.
 */
package com.tencent.rmonitor.asan;

import com.tencent.rmonitor.base.plugin.monitor.SimpleMonitorPlugin;

public class AddressSanitizer extends SimpleMonitorPlugin {
    private static final AddressSanitizer INSTANCE = new AddressSanitizer();

    public static AddressSanitizer getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPluginName() {
        return "asan";
    }
}
