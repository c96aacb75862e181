/*
 * Builds the default config list as six VersionedConfig instances at fixed array positions 0 to 5.
 */
package com.tencent.txmapsdk;

public class DefaultConfigs extends ConfigListBase {

    public DefaultConfigs() {
        components = new VersionedConfig[6];
        components[0] = new IndoorStyleConfig();
        components[1] = new IndoorIconConfig();
        components[2] = new EscalatorConfig();
        components[3] = new IndoorNightStyleConfig();
        components[4] = new IndoorNightIconConfig();
        components[5] = new EscalatorNightConfig();
    }
}
