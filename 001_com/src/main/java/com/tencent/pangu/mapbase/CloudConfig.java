/*
 * One process-wide instance through which the automatic and magic scale configurations fetched
 * from the cloud are read; both getters are native.
 */
package com.tencent.pangu.mapbase;

import com.tencent.pangu.plog.NativeClassBase;

/**
 * Configuration that the engine fetched from the cloud.
 */
public class CloudConfig extends NativeClassBase {
    private static final CloudConfig instance = new CloudConfig();

    private CloudConfig() {
    }

    public static CloudConfig getInstance() {
        return instance;
    }

    public native AutoScaleConfig getAutoScaleConfig();

    public native MagicScaleConfig getMagicScaleConfig();
}
