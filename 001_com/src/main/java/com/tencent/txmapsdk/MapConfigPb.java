package com.tencent.txmapsdk;

/**
 * Versioned config for the base map style data in protobuf form.
 */
public class MapConfigPb extends VersionedConfig {
    public MapConfigPb() {
        fileName = "mapconfig.pb";
        configName = "mapconfig_pb";
        defaultVersion = 0;
        versionKeyPrefix = MapHolder.isMobileHost() ? "mapconfig_pb" : "mapconfig_pb_car";
    }
}
