package com.tencent.txmapsdk;

public class DefaultConfigs extends ConfigListBase {

    public DefaultConfigs() {
        // The slot order pairs each day config with its night counterpart: index n and n+3.
        configs = new VersionedConfig[6];
        configs[0] = new IndoorStyleConfig();
        configs[1] = new IndoorIconConfig();
        configs[2] = new EscalatorConfig();
        configs[3] = new IndoorNightStyleConfig();
        configs[4] = new IndoorNightIconConfig();
        configs[5] = new EscalatorNightConfig();
    }
}
