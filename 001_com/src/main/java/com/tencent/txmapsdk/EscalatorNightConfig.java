/*
 * Fixed settings for one config file, enabled, starting at version 0, with version checking turned
 * off.
 */
package com.tencent.txmapsdk;

public class EscalatorNightConfig extends VersionedConfig {

    public EscalatorNightConfig() {
        super();
        fileName = "escalator_night.dat";
        enabled = true;
        configName = "escalator_night";
        defaultVersion = 0;
        versionKeyPrefix = "escalator_night_version";
        checkVersion = false;
    }
}
