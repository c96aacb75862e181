/*
 * Builds a config list that is marked started from construction and holds six versioned config
 * components in a fixed order.
 */
package com.tencent.txmapsdk;

public class DefaultLayerSet extends ConfigListBase {

    public DefaultLayerSet() {
        started = true;
        components = new VersionedConfig[]{
                new MapConfigDat(),
                new IconIncrementConfig(),
                new MapConfigPb(),
                new WeatherConfig(),
                new MapConfigResourceDefault(),
                new SkyboxConfig()
        };

    }

}
