package com.tencent.pangu.fendaren.internal.config.data;

/**
 * Resource package of the renderer that is copied from the assets to the config directory.
 */
public class MBResourceConfig extends MBBaseConfig {
    public MBResourceConfig() {
        this("map_biz_resource.dat");
    }

    public MBResourceConfig(String fileName) {
        mFileName = fileName;
    }
}
