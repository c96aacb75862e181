package com.tencent.txmapsdk;

/**
 * Versioned config for the base map style data.
 */
public class MapConfigDat extends VersionedConfig {
    public MapConfigDat() {
        fileName = "mapconfig.dat";
        configName = "mapconfig";
        defaultVersion = 0;
        versionKeyPrefix = MapHolder.isMobileHost() ? "mapconfig_dat" : "mapconfig_dat_car";
    }
}
