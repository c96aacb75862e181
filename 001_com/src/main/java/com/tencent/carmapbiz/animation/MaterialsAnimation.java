/*
 * Animation parameters for one light or effect: an enable flag, a map from int material ids to
 * strings, a duration and a delay, an int beginFromCurrentState flag, and a list of per-material
 * UV parameters. ADLocatorAnimationConfig and OrdinaryLocatorAnimationConfig use this type for
 * their light slots, and OrdinaryLocatorAnimationConfig also uses it for plume UV parameters.
 * Equality and hashing cover all six fields.
 */
package com.tencent.carmapbiz.animation;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/**
 * 动画参数
 */
@Keep
public class MaterialsAnimation {

    /**
     * 是否开启
     */
    public boolean enable;

    /**
     * 动画期间所作用材质集合
     */
    public Map<Integer, String> materials;

    /**
     * 动画时长
     */
    public float animationDuration;

    /**
     * 进入延时时长
     */
    public float delayDuration;

    /**
     * 从当前状态开始动画
     */
    public int beginFromCurrentState;

    /**
     * uv参数集合
     */
    public ArrayList<MaterialUVAnimationParams> uvAnimationParams;

    /**
     * Leaves materials and uvAnimationParams null, enable false, and both durations and
     * beginFromCurrentState at 0.
     */
    public MaterialsAnimation() {

    }

    /**
     * Stores the map and list references exactly as they are passed, without copying.
     */
    public MaterialsAnimation(boolean enable, Map<Integer, String> materials, float animationDuration,
            float delayDuration, int beginFromCurrentState, ArrayList<MaterialUVAnimationParams> uvAnimationParams) {
        this.enable = enable;
        this.materials = materials;
        this.animationDuration = animationDuration;
        this.delayDuration = delayDuration;
        this.beginFromCurrentState = beginFromCurrentState;
        this.uvAnimationParams = uvAnimationParams;
    }

    @Override
    public String toString() {
        return "MaterialsAnimation{" +
                "enable=" + enable +
                ", materials=" + Objects.toString(materials, "null") +
                ", animationDuration=" + animationDuration +
                ", delayDuration=" + delayDuration +
                ", beginFromCurrentState=" + beginFromCurrentState +
                ", uvAnimationParams=" + Objects.toString(uvAnimationParams, "null") +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MaterialsAnimation that = (MaterialsAnimation) o;
        // The two float durations use Float.compare. materials compares as a Map, so entry order
        // does not matter, while uvAnimationParams compares in list order.
        return enable == that.enable &&
                Float.compare(that.animationDuration, animationDuration) == 0 &&
                Float.compare(that.delayDuration, delayDuration) == 0 &&
                beginFromCurrentState == that.beginFromCurrentState &&
                Objects.equals(materials, that.materials) &&
                Objects.equals(uvAnimationParams, that.uvAnimationParams);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enable, materials, animationDuration, delayDuration, beginFromCurrentState, uvAnimationParams);
    }
}
