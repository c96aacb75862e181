package com.tencent.txmapsdk;

/**
 * Indoor POI icon image with default version 2; checkVersion is false, unlike the other configs.
 */
public class IndoorIconConfig  extends VersionedConfig {
    public IndoorIconConfig() {
        fileName = "poi_icon_indoor_ex.png";
        configName="poi_icon_indoor_ex";
        defaultVersion = 2;
        versionKeyPrefix = "poi_icon_indoor_version";
        checkVersion = false;
    }
}
