/*
 * Holds an enable flag and a list of SkeletonAnimationParam entries.
 * OrdinaryLocatorAnimationConfig refers to one through its plumeSkeletonAnimationParams field.
 */
package com.tencent.carmapbiz.animation;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Objects;

@Keep
public class PlumeSkeletonAnimationConfig {

    /**
     * 是否开启
     */
    public boolean enable;

    /**
     * 尾焰骨骼动画参数
     */
    public ArrayList<SkeletonAnimationParam> skeletonAnimationParams;

    /**
     * Leaves enable false and the list null.
     */
    public PlumeSkeletonAnimationConfig() {
        
    }

    /**
     * Keeps the caller's list reference as it is, so later changes to that list show up here.
     */
    public PlumeSkeletonAnimationConfig(boolean enable, ArrayList<SkeletonAnimationParam> skeletonAnimationParams) {
        this.enable = enable;
        this.skeletonAnimationParams = skeletonAnimationParams;
    }

    @Override
    public String toString() {
        return "PlumeSkeletonAnimationConfig{" +
                "enable=" + enable +
                ", skeletonAnimationParams=" + Objects.toString(skeletonAnimationParams, "null") +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlumeSkeletonAnimationConfig that = (PlumeSkeletonAnimationConfig) o;
        // The boolean is checked first. The lists must then match in length, in order and element
        // by element.
        return enable == that.enable &&
                Objects.equals(skeletonAnimationParams, that.skeletonAnimationParams);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enable, skeletonAnimationParams);
    }
}
