/*
 * Sets the fixed file name, config name and version key prefix for a versioned config, choosing
 * default version 24 on a mobile host and 0 otherwise.
 */
package com.tencent.txmapsdk;

public class BlockRoadConfig extends VersionedConfig {

    public BlockRoadConfig() {
        this.fileName = "blockroad_config.dat";
        if (MapHolder.isMobileHost()) {
            this.configName = "closedroadstyle_3";
            this.defaultVersion = 24;
        } else {
            this.configName = "closedroadstyle_3";
            this.defaultVersion = 0;
        }

        this.versionKeyPrefix = "rccfg_version";
    }
}
