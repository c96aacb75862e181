/*
 * Holds one skeleton animation parameter set: a motion status, an animation name and a group name,
 * a cycle count, a transition time and a minimum alpha. It offers only value-based equals,
 * hashCode and toString.
 */
package com.tencent.carmapbiz.animation;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class SkeletonAnimationParam {
    public int motionStatus;
    public String animationName;
    public String groupName;
    public int cycle;
    public float transitionTime;
    public float minAlpha;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SkeletonAnimationParam that = (SkeletonAnimationParam) o;
        // The floats go through Float.compare, so 0.0f and -0.0f are unequal while NaN equals NaN,
        // in line with hashCode; the two strings also match when both are null.
        return motionStatus == that.motionStatus && cycle == that.cycle && Float.compare(that.transitionTime, transitionTime) == 0 && Float.compare(that.minAlpha, minAlpha) == 0 && Objects.equals(animationName, that.animationName) && Objects.equals(groupName, that.groupName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(motionStatus, animationName, groupName, cycle, transitionTime, minAlpha);
    }

    @Override
    public String toString() {
        // A null name prints as 'null', the same text a name equal to "null" would give.
        return "SkeletonAnimationParam{" + "motionStatus=" + motionStatus + ", animationName='" + Objects.toString(animationName, "null") + '\'' + ", groupName='" + Objects.toString(groupName, "null") + '\'' + ", cycle=" + cycle + ", transitionTime=" + transitionTime + ", minAlpha=" + minAlpha + '}';
    }

    public SkeletonAnimationParam() {}
    public SkeletonAnimationParam(int motionStatus, String animationName, String groupName, int cycle, float transitionTime, float minAlpha) {
        this.motionStatus = motionStatus;
        this.animationName = animationName;
        this.groupName = groupName;
        this.cycle = cycle;
        this.transitionTime = transitionTime;
        this.minAlpha = minAlpha;
    }
}
