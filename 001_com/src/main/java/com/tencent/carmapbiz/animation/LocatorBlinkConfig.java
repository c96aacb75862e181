/*
 * Blink settings for one component, identified by an int componentType. Each holds an enable flag
 * and a list of LocatorBlinkAnimationConfig entries, and OrdinaryLocatorAnimationConfig keeps a
 * list of these.
 */
package com.tencent.carmapbiz.animation;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Objects;

@Keep
public class LocatorBlinkConfig {

    /**
     * 组件类型
     */
    public int componentType;

    /**
     * 是否开启
     */
    public boolean enable;

    /**
     * 动画配置
     */
    public ArrayList<LocatorBlinkAnimationConfig> animationConfigs;

    /**
     * enable defaults to false, componentType to 0 and animationConfigs to null.
     */
    public LocatorBlinkConfig() {

    }

    public LocatorBlinkConfig(int componentType, boolean enable,
            ArrayList<LocatorBlinkAnimationConfig> animationConfigs) {
        this.componentType = componentType;
        this.enable = enable;
        this.animationConfigs = animationConfigs;
    }

    @Override
    public String toString() {
        return "LocatorBlinkConfig{" +
                "componentType=" + componentType +
                ", enable=" + enable +
                ", animationConfigs=" + Objects.toString(animationConfigs, "null") +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocatorBlinkConfig that = (LocatorBlinkConfig) o;
        // The int and boolean fields compare with ==. The list compares entry by entry, in order,
        // through LocatorBlinkAnimationConfig.equals.
        return componentType == that.componentType &&
                enable == that.enable &&
                Objects.equals(animationConfigs, that.animationConfigs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(componentType, enable, animationConfigs);
    }
}
