package com.tencent.txmapsdk;

/**
 * Skybox config; mobile and non-mobile hosts share the config name and default version and differ
 * only in the version key prefix.
 */
public class SkyboxConfig  extends VersionedConfig {
    public SkyboxConfig() {
        fileName = "skybox.json";
        if(MapHolder.isMobileHost()) {
            configName="skybox_v1";
            defaultVersion = 0;
            versionKeyPrefix = "mapconfig_skybox";
        } else {
            //针对车机
            configName="skybox_v1";
            defaultVersion = 0;
            // Separate prefix keeps the car host's stored version apart from the mobile one.
            versionKeyPrefix = "mapconfig_skybox_car";
        }
    }
}
