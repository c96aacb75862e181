/**
 * Stand-in for the maker's performance monitoring SDK: the factory that makes a monitor plugin from its config.
 */
package com.tencent.rmonitor.manager;

import com.tencent.rmonitor.base.config.DefaultPluginConfig;
import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

public interface b {
    QAPMMonitorPlugin createPlugin(DefaultPluginConfig config);
}
