/**
 * Stand-in for the maker's performance monitoring SDK: the loaded config, by plugin and by part name.
 */
package com.tencent.rmonitor.base.config;

import com.tencent.rmonitor.base.config.data.ConfigData;
import com.tencent.rmonitor.base.config.data.ConfigItem;
import com.tencent.rmonitor.base.config.data.e_2;
import com.tencent.rmonitor.base.config.data.m_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class RMonitorConfig {
    private final ConcurrentHashMap<String, DefaultPluginConfig> plugins = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, ConfigData> configs = new ConcurrentHashMap<>();

    public RMonitorConfig() {
        plugins.put("fd_leak", new DefaultPluginConfig("fd_leak", new e_2()));
    }

    /** The plugin's config, created with defaults on first use. */
    public DefaultPluginConfig i(String pluginName) {
        return plugins.computeIfAbsent(pluginName, name -> new DefaultPluginConfig(name, new m_2(name)));
    }

    public ConfigItem getPluginConfig(String pluginName) {
        return i(pluginName).config;
    }

    public ConfigData getConfigData(String name) {
        return configs.get(name);
    }

    /** Reads a config document: every key names a plugin. */
    public void parse(JSONObject json) throws JSONException {
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String name = it.next();
            JSONObject part = json.optJSONObject(name);
            if (part != null) {
                i(name).config.parsePluginConfig(part);
            }
        }
    }
}
