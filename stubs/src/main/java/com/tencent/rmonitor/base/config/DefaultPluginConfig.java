/**
 * Stand-in for the maker's performance monitoring SDK: DefaultPluginConfig, a plugin's name with its config.
 */
package com.tencent.rmonitor.base.config;

import com.tencent.rmonitor.base.config.data.m_2;

public class DefaultPluginConfig {
    public final String pluginName;
    public final m_2 config;

    public DefaultPluginConfig(String pluginName, m_2 config) {
        this.pluginName = pluginName;
        this.config = config;
    }
}
