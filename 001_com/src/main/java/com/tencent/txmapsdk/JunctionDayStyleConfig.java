/*
 * Sets up a versioned JSON style resource with file name, config name and default version 6, and
 * derives the version key prefix, giving "junction_day_style_file_version".
 */
package com.tencent.txmapsdk;

public class JunctionDayStyleConfig extends VersionedConfig {
    public JunctionDayStyleConfig() {
        this.fileName = "junction_day_style_file.json";
        if (MapHolder.isMobileHost()) {
            this.configName = "junction_day_style";
            this.defaultVersion = 6;
        } else {
            this.configName = "junction_day_style";
            this.defaultVersion = 6;
        }
        this.versionKeyPrefix = this.fileName.replace(".json", "_version");
    }
}
