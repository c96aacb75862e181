/*
 * Fills the inherited components array with two versioned configs, the junction day style at index
 * 0 and the night style at index 1.
 */
package com.tencent.txmapsdk;

public class DefaultPluginList extends ConfigListBase {
    public DefaultPluginList() {
        VersionedConfig[] versionedConfigArr = new VersionedConfig[2];
        versionedConfigArr[0] = new JunctionDayStyleConfig();
        versionedConfigArr[1] = new JunctionNightStyleConfig();
        this.components = versionedConfigArr;
    }
}
