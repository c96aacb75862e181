package com.tencent.txmapsdk;

public class DefaultLayerSet extends ConfigListBase {

    public DefaultLayerSet() {
        enabled = true;
        configs = new VersionedConfig[]{
                new MapConfigDat(),
                new IconIncrementConfig(),
                new MapConfigPb(),
                new WeatherConfig(),
                new MapConfigResourceDefault(),
                new SkyboxConfig()
        };

    }

}
