package com.tencent.txmapsdk;

/**
 * Weather config, default version 10000; hosts differ only in the version key prefix.
 */
public class WeatherConfig extends VersionedConfig {
    public WeatherConfig() {
        fileName = "Weather.json";
        if(MapHolder.isMobileHost()) {
            configName="Weather";
            defaultVersion = 10000;
            versionKeyPrefix = "mapcfg_wea_";
        } else {
            //针对车机
            configName="Weather";
            defaultVersion = 10000;
            // Unlike the mobile prefix, this one has no trailing underscore.
            versionKeyPrefix = "mapcfg_wea_car";
        }
    }
}
