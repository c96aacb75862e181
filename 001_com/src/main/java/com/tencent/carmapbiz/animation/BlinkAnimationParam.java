/*
 * Describes one blink animation as four values: a float duration, an int loop count, an int
 * end-state code and an ordered list of AnimNode values. Equality and hashing cover all four
 * fields. LocatorBlinkAnimationConfig holds one of these.
 */
package com.tencent.carmapbiz.animation;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Objects;

@Keep
public class BlinkAnimationParam {

    /**
     * 当前动画的时长
     */
    public float animationDuration;

    /**
     * 动画循环次数
     */
    public int loopCount;

    /**
     * 动画结束时的状态
     */
    public int endType;

    /**
     * 动画节点
     */
    public ArrayList<AnimNode> animNodes;

    /**
     * Leaves animNodes null, so a reader must check it before iterating.
     */
    public BlinkAnimationParam() {

    }

    public BlinkAnimationParam(float animationDuration, int loopCount, int endType, ArrayList<AnimNode> animNodes) {
        this.animationDuration = animationDuration;
        this.loopCount = loopCount;
        this.endType = endType;
        // Stores the caller's list itself, not a copy. Later edits to that list change this
        // parameter's equality and hash.
        this.animNodes = animNodes;
    }

    @Override
    public String toString() {
        return "BlinkAnimationParam{" +
                "animationDuration=" + animationDuration +
                ", loopCount=" + loopCount +
                ", endType=" + endType +
                ", animNodes=" + Objects.toString(animNodes, "null") +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BlinkAnimationParam that = (BlinkAnimationParam) o;
        // animationDuration is compared with Float.compare, so two NaN durations count as equal.
        // The node lists must hold equal nodes in the same order.
        return Float.compare(that.animationDuration, animationDuration) == 0 &&
                loopCount == that.loopCount &&
                endType == that.endType &&
                Objects.equals(animNodes, that.animNodes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(animationDuration, loopCount, endType, animNodes);
    }
}
