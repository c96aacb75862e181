/**
 * Stand-in for the maker's performance monitoring SDK: RMonitorLauncher, which makes, starts and keeps the monitor plugins by name.
 */
package com.tencent.rmonitor.manager;

import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;
import com.tencent.rmonitor.common.logger.Logger;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class RMonitorLauncher {
    public static final RMonitorLauncher INSTANCE = new RMonitorLauncher();

    private final ConcurrentHashMap<String, QAPMMonitorPlugin> plugins = new ConcurrentHashMap<>();
    private volatile b pluginFactory;

    public void setPluginFactory(b factory) {
        this.pluginFactory = factory;
    }

    public void startMonitors(Collection<String> names) {
        for (String name : names) {
            QAPMMonitorPlugin plugin = getPlugin(name, true);
            if (plugin != null) {
                plugin.start();
            }
        }
    }

    /** The plugin made so far under this name; with create, one is made if there is none. */
    public QAPMMonitorPlugin getPlugin(String name, boolean create) {
        QAPMMonitorPlugin plugin = plugins.get(name);
        b factory = pluginFactory;
        if (plugin == null && create && factory != null) {
            plugin = factory.createPlugin(ConfigProxy.INSTANCE.getConfig().i(name));
            if (plugin != null) {
                QAPMMonitorPlugin old = plugins.putIfAbsent(name, plugin);
                plugin = old != null ? old : plugin;
            } else {
                Logger.INSTANCE.i("RMonitor_launcher", "no plugin for " + name);
            }
        }
        return plugin;
    }
}
