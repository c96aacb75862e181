/*
 * Animation settings for an ordinary (hd or sd) vehicle marker, of which LocatorAnimationConfig
 * holds two. Its fields are enable and visibility flags, two display distances relative to
 * intersections, and lists of intersection type codes for left and right turns. It also holds
 * MaterialsAnimation slots for turn and brake lights and their combinations, a list of blink
 * configs, and plume UV and skeleton parameters. The class only stores values. toString, equals
 * and hashCode each cover the same fourteen fields, so a new field belongs in all three and in the
 * full constructor.
 */
package com.tencent.carmapbiz.animation;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Objects;

@Keep
public class OrdinaryLocatorAnimationConfig {

    /**
     * 是否开启
     */
    public boolean enable;

    /**
     * 是否可见
     */
    public boolean visible;

    /**
     * 距下一个路口的显示距离
     */
    public float showDistanceToIntersection;

    /**
     * 驶过路口后的显示距离
     */
    public float showDistancePassIntersection;

    /**
     * 预设左转类型路口列表
     */
    public ArrayList<Integer> turnLeftIntersectionType = new ArrayList<>();

    /**
     * 预设右转类型路口列表
     */
    public ArrayList<Integer> turnRightIntersectionType = new ArrayList<>();

    /**
     * 左转灯动画参数
     */
    public MaterialsAnimation turnLeftParams;

    /**
     * 右转灯动画参数
     */
    public MaterialsAnimation turnRightParams;

    /**
     * 刹车灯动画参数
     */
    public MaterialsAnimation brakeLightParams;

    /**
     * 刹车灯+左转动画参数
     */
    public MaterialsAnimation turnLeftAndBrakeParams;

    /**
     * 刹车灯+右转动画参数
     */
    public MaterialsAnimation turnRightAndBrakeParams;

    /**
     * 闪烁配置
     */
    public ArrayList<LocatorBlinkConfig> locatorBlinkConfig;

    /**
     * 尾焰uv动画参数
     */
    public MaterialsAnimation plumeUvAnimationParams;

    /**
     * 尾焰骨骼动画参数
     */
    public PlumeSkeletonAnimationConfig plumeSkeletonAnimationParams;

    /**
     * The two intersection-type lists start empty through their initialisers. Every other object
     * field, including all MaterialsAnimation slots, blink configs and plume settings, stays null,
     * and both distance floats are 0.
     */
    public OrdinaryLocatorAnimationConfig() {
        
    }

    /**
     * Arguments follow the order in which the fields are declared, with the two turn slots ahead
     * of brakeLightParams. All five light slots share the MaterialsAnimation type, so passing them
     * in the wrong order compiles and silently fills the wrong slots.
     */
    public OrdinaryLocatorAnimationConfig(boolean enable, boolean visible, float showDistanceToIntersection,
            float showDistancePassIntersection, ArrayList<Integer> turnLeftIntersectionType,
            ArrayList<Integer> turnRightIntersectionType, MaterialsAnimation turnLeftParams,
            MaterialsAnimation turnRightParams, MaterialsAnimation brakeLightParams,
            MaterialsAnimation turnLeftAndBrakeParams, MaterialsAnimation turnRightAndBrakeParams,
            ArrayList<LocatorBlinkConfig> locatorBlinkConfig, MaterialsAnimation plumeUvAnimationParams,
            PlumeSkeletonAnimationConfig plumeSkeletonAnimationParams) {
        this.enable = enable;
        this.visible = visible;
        this.showDistanceToIntersection = showDistanceToIntersection;
        this.showDistancePassIntersection = showDistancePassIntersection;
        // Replaces the empty default lists with the caller's references, which may be null. The
        // empty-list guarantee of the no-argument constructor does not hold for objects built
        // here.
        this.turnLeftIntersectionType = turnLeftIntersectionType;
        this.turnRightIntersectionType = turnRightIntersectionType;
        this.turnLeftParams = turnLeftParams;
        this.turnRightParams = turnRightParams;
        this.brakeLightParams = brakeLightParams;
        this.turnLeftAndBrakeParams = turnLeftAndBrakeParams;
        this.turnRightAndBrakeParams = turnRightAndBrakeParams;
        this.locatorBlinkConfig = locatorBlinkConfig;
        this.plumeUvAnimationParams = plumeUvAnimationParams;
        this.plumeSkeletonAnimationParams = plumeSkeletonAnimationParams;
    }

    @Override
    public String toString() {
        // Lists print through ArrayList.toString, for example [1, 2] for two intersection type
        // codes, and null slots print as null.
        return "OrdinaryLocatorAnimationConfig{" +
                "enable=" + enable +
                ", visible=" + visible +
                ", showDistanceToIntersection=" + showDistanceToIntersection +
                ", showDistancePassIntersection=" + showDistancePassIntersection +
                ", turnLeftIntersectionType=" + Objects.toString(turnLeftIntersectionType, "null") +
                ", turnRightIntersectionType=" + Objects.toString(turnRightIntersectionType, "null") +
                ", turnLeftParams=" + Objects.toString(turnLeftParams, "null") +
                ", turnRightParams=" + Objects.toString(turnRightParams, "null") +
                ", brakeLightParams=" + Objects.toString(brakeLightParams, "null") +
                ", turnLeftAndBrakeParams=" + Objects.toString(turnLeftAndBrakeParams, "null") +
                ", turnRightAndBrakeParams=" + Objects.toString(turnRightAndBrakeParams, "null") +
                ", locatorBlinkConfig=" + Objects.toString(locatorBlinkConfig, "null") +
                ", plumeUvAnimationParams=" + Objects.toString(plumeUvAnimationParams, "null") +
                ", plumeSkeletonAnimationParams=" + Objects.toString(plumeSkeletonAnimationParams, "null") +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrdinaryLocatorAnimationConfig that = (OrdinaryLocatorAnimationConfig) o;
        // The primitive and float checks run first, so a mismatch there short-circuits before the
        // nested comparisons. Float.compare treats distances of 0.0f and -0.0f as different. The
        // intersection-type lists compare boxed Integer values in order, so [1, 2] and [2, 1] are
        // unequal.
        return enable == that.enable &&
                visible == that.visible &&
                Float.compare(showDistanceToIntersection, that.showDistanceToIntersection) == 0 &&
                Float.compare(showDistancePassIntersection, that.showDistancePassIntersection) == 0 &&
                Objects.equals(turnLeftIntersectionType, that.turnLeftIntersectionType) &&
                Objects.equals(turnRightIntersectionType, that.turnRightIntersectionType) &&
                Objects.equals(turnLeftParams, that.turnLeftParams) &&
                Objects.equals(turnRightParams, that.turnRightParams) &&
                Objects.equals(brakeLightParams, that.brakeLightParams) &&
                Objects.equals(turnLeftAndBrakeParams, that.turnLeftAndBrakeParams) &&
                Objects.equals(turnRightAndBrakeParams, that.turnRightAndBrakeParams) &&
                Objects.equals(locatorBlinkConfig, that.locatorBlinkConfig) &&
                Objects.equals(plumeUvAnimationParams, that.plumeUvAnimationParams) &&
                Objects.equals(plumeSkeletonAnimationParams, that.plumeSkeletonAnimationParams);
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields as equals, so equal configs hash alike. It walks every
        // nested list and animation on each call, and changing any public field changes the
        // result.
        return Objects.hash(enable, visible, showDistanceToIntersection, showDistancePassIntersection,
                turnLeftIntersectionType, turnRightIntersectionType, turnLeftParams, turnRightParams,
                brakeLightParams, turnLeftAndBrakeParams, turnRightAndBrakeParams, locatorBlinkConfig,
                plumeUvAnimationParams, plumeSkeletonAnimationParams);
    }
}
