/*
 * Fills the versioned-config fields so the road-closure icon archive is found by its file, config
 * name and version key prefix, with version 0 as the default.
 */
package com.tencent.txmapsdk;

/**
 * Versioned config for the road-closure icons.
 */
public class ClosedRoadIconConfig extends VersionedConfig {
    public ClosedRoadIconConfig() {
        fileName = "closedroadicons.zip";
        configName = "closedroadicons";
        defaultVersion = 0;
        versionKeyPrefix = "rcicon_version";
    }
}
