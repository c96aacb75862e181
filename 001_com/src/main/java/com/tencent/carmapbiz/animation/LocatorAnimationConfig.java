/*
 * Top-level animation configuration that groups three nested configs: two
 * OrdinaryLocatorAnimationConfig instances, one for hd and one for sd, and one
 * ADLocatorAnimationConfig. It has no logic of its own. toString, equals and hashCode delegate to
 * the nested objects, so comparing two of these compares the whole tree of light, radar, blink and
 * plume settings beneath them.
 */
package com.tencent.carmapbiz.animation;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class LocatorAnimationConfig {

    /**
     * hd车标动画配置
     */
    public OrdinaryLocatorAnimationConfig hdLocatorAnimationConfig;

    /**
     * sd车标动画配置
     */
    public OrdinaryLocatorAnimationConfig sdLocatorAnimationConfig;

    /**
     * ad车动画配置
     */
    public ADLocatorAnimationConfig adLocatorAnimationConfig;

    /**
     * All three nested configs stay null until they are assigned, so consumers must null-check
     * each one.
     */
    public LocatorAnimationConfig() {

    }

    /**
     * Any argument may be null, and each reference is stored as given, without copying.
     */
    public LocatorAnimationConfig(OrdinaryLocatorAnimationConfig hdLocatorAnimationConfig,
            OrdinaryLocatorAnimationConfig sdLocatorAnimationConfig, ADLocatorAnimationConfig adLocatorAnimationConfig) {
        this.hdLocatorAnimationConfig = hdLocatorAnimationConfig;
        this.sdLocatorAnimationConfig = sdLocatorAnimationConfig;
        this.adLocatorAnimationConfig = adLocatorAnimationConfig;
    }

    @Override
    public String toString() {
        return "LocatorAnimationConfig{" +
                "hdLocatorAnimationConfig=" + Objects.toString(hdLocatorAnimationConfig, "null") +
                ", sdLocatorAnimationConfig=" + Objects.toString(sdLocatorAnimationConfig, "null") +
                ", adLocatorAnimationConfig=" + Objects.toString(adLocatorAnimationConfig, "null") +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocatorAnimationConfig that = (LocatorAnimationConfig) o;
        // Delegates to each nested equals. A difference anywhere below, such as one radar list
        // entry inside the ad config, makes the whole config unequal.
        return Objects.equals(hdLocatorAnimationConfig, that.hdLocatorAnimationConfig) &&
                Objects.equals(sdLocatorAnimationConfig, that.sdLocatorAnimationConfig) &&
                Objects.equals(adLocatorAnimationConfig, that.adLocatorAnimationConfig);
    }

    @Override
    public int hashCode() {
        // Recomputes the hash from the entire nested tree on every call, so its cost grows with
        // the size of the lists underneath.
        return Objects.hash(hdLocatorAnimationConfig, sdLocatorAnimationConfig, adLocatorAnimationConfig);
    }
}
