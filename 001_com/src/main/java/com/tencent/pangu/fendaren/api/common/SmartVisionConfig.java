/*
 * Carries three smart vision switches, all starting true: one global switch and a default-scene
 * switch each for SD and HD. Value equality lets callers compare two configs.
 */
package com.tencent.pangu.fendaren.api.common;

import java.util.Objects;

public class SmartVisionConfig {
    public boolean enable = true;
    public boolean defaultSceneEnableForSD = true;
    public boolean defaultSceneEnableForHD = true;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartVisionConfig)) {
            return false;
        }
        SmartVisionConfig config = (SmartVisionConfig) o;
        return enable == config.enable &&
                defaultSceneEnableForSD == config.defaultSceneEnableForSD &&
                defaultSceneEnableForHD == config.defaultSceneEnableForHD;
    }

    /**
     * Hashes the same three flags that equals compares, so equal configs hash alike in sets and
     * maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(enable, defaultSceneEnableForSD, defaultSceneEnableForHD);
    }
}
