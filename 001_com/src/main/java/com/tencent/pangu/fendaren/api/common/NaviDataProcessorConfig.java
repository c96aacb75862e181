/*
 * Two boolean switches, both off by default, compared and hashed by value. In equals, a null
 * argument fails the instanceof test, so the result is false.
 */
package com.tencent.pangu.fendaren.api.common;

import java.util.Objects;

public class NaviDataProcessorConfig {
    // config for fendaren model(纯SD)
    public boolean pureSD = false;
    // to control whether to enable json config
    public boolean enableOverlayConfig = false;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NaviDataProcessorConfig)) return false;
        NaviDataProcessorConfig that = (NaviDataProcessorConfig) o;
        return this.pureSD == that.pureSD && this.enableOverlayConfig == that.enableOverlayConfig;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pureSD, enableOverlayConfig);
    }
}
