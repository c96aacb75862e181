/*
 * Sets up the versioned config for the indoor map style file: its file name, config name, default
 * version 9 and version key prefix.
 */
package com.tencent.txmapsdk;

public class IndoorStyleConfig extends VersionedConfig
{
    public IndoorStyleConfig()
    {
        this.fileName = "indoor_style.dat";
        this.configName = "indoormap_style";
        this.defaultVersion = 9;
        this.versionKeyPrefix = "indoor_style_version";
    }
}
