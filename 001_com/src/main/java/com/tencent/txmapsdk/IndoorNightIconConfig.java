/*
 * Fills the inherited versioned-config fields for the indoor night POI icon image, with default
 * version 1 and version checking switched off.
 */
package com.tencent.txmapsdk;

/**
 * Indoor night icon config
 */
public class IndoorNightIconConfig extends VersionedConfig {
    public IndoorNightIconConfig() {
        this.fileName = "poi_icon_indoor_ex_night.png";
        this.configName = "poi_icon_indoor_ex_night";
        this.defaultVersion = 1;
        this.versionKeyPrefix = "poi_icon_indoor_night_version";
        this.checkVersion = false;
    }
}
