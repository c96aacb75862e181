/**
 * Stand-in for the maker's performance monitoring SDK: ConfigProxy, the holder of the loaded config.
 */
package com.tencent.rmonitor.base.config;

public class ConfigProxy {
    public static final ConfigProxy INSTANCE = new ConfigProxy();

    private final RMonitorConfig config = new RMonitorConfig();

    public RMonitorConfig getConfig() {
        return config;
    }
}
