/*
 * Each call builds a new array of four default config lists in a fixed order, so callers never
 * share instances.
 */
package com.tencent.txmapsdk;

public final class TaskArrayProvider {
    public static ConfigListBase[] createTasks() {
        return new ConfigListBase[] {
            new DefaultLayerSet(),
            new DefaultPluginChain(),
            new DefaultConfigs(),
            new DefaultPluginList()
        };
    }
}
