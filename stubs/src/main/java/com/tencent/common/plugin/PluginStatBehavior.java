// Stand-in for the host browser's plugin statistics (com.tencent.common, absent here): keeps the last info per plugin and type.
package com.tencent.common.plugin;

import java.util.HashMap;

public class PluginStatBehavior {
    public static final int OP_TYPE_PLUGIN_USE = 1;
    private static final HashMap<String, String> sExtInfo = new HashMap<>();

    public static synchronized void setPluginExtInfo(String pluginName, int opType, String info) {
        sExtInfo.put(pluginName + "#" + opType, info);
    }
}
