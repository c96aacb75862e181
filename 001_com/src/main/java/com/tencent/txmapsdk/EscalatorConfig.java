/*
 * Fills the inherited config fields for the escalator data file, with version checks off and
 * default version 0.
 */
package com.tencent.txmapsdk;

public class EscalatorConfig extends VersionedConfig {

    public EscalatorConfig() {
        this.fileName = "escalator.dat";
        this.enabled = true;
        this.configName = "escalator";
        this.defaultVersion = 0;
        this.versionKeyPrefix = "escalator_version";
        this.checkVersion = false;
    }
}
