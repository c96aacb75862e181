/*
 * Sets the config file name and picks the version key prefix by host type, with a car prefix for
 * non-mobile hosts.
 */
package com.tencent.txmapsdk;

public class MapConfigResourceDefault extends VersionedConfig {
    public MapConfigResourceDefault() {
        fileName = "mapconfig_crc.bin.xz";
        if (MapHolder.isMobileHost()) {
            configName = "";
            defaultVersion = 0;
            versionKeyPrefix = "mapconfig_fb";

        } else {
            configName = "";
            defaultVersion = 0;
            versionKeyPrefix = "mapconfig_fb_car";
        }
    }

}
