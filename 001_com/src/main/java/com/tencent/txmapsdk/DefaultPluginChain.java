/*
 * Configuration list whose components are one BlockRoadConfig followed by one
 * ClosedRoadIconConfig.
 */
package com.tencent.txmapsdk;

public class DefaultPluginChain extends ConfigListBase{

    public DefaultPluginChain(){

        super.components = new VersionedConfig[]{new BlockRoadConfig(),new ClosedRoadIconConfig()};
    }
}
