/*
 * Returns a new array of four config providers, in a fixed order, on each call.
 */
package com.tencent.txmapsdk;

/**
 * 配置项提供者注册表
 */
public final class ProviderRegistry2 {

    public static ConfigListBase[] createProviders() {
        return new ConfigListBase[]{
                new TrafficLayer(),
                new DefaultConfigs(),
                new DefaultPluginChain(),
                new DefaultPluginList(),
        };
    }
}
