/*
 * Sets up a VersionedConfig for the incremental icon data file. It picks the config name and
 * default version from whether MapHolder reports a mobile host, and turns version checking on.
 */
package com.tencent.txmapsdk;

public class IconIncrementConfig extends VersionedConfig {

    public boolean mEnabled = true;

    public boolean mNeedUpdate = false;

    public IconIncrementConfig() {
        super();
        fileName = "icon_incr_add.dat";

        if (MapHolder.isMobileHost()) {
            configName = "icon_incr_v6";
            defaultVersion = 0;
        } else {
            configName = "icon_incr_v3";
            defaultVersion = 2;
        }
        versionKeyPrefix = "icon_incr_version";
        checkVersion = true;
    }

}
