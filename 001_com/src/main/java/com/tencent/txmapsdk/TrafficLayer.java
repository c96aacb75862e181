package com.tencent.txmapsdk;

/**
 * Config list of the mobile host: the base map style configs and the weather config.
 */
public class TrafficLayer extends ConfigListBase {
    public TrafficLayer() {
        started = true;
        components = new VersionedConfig[]{
                new MapConfigDat(),
                new MapConfigPb(),
                new WeatherConfig()
        };
    }
}
