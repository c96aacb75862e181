/*
 * Fills the inherited versioned-config fields with fixed names, a version key prefix and default
 * version 1.
 */
package com.tencent.txmapsdk;

public class IndoorNightStyleConfig extends VersionedConfig {

    public IndoorNightStyleConfig() {
        this.fileName = "indoor_style_night.dat";
        this.configName = "indoormap_style_night";
        this.defaultVersion = 1;
        this.versionKeyPrefix = "indoor_cfg_night_version";
    }
}
