/*
 * One node of an animation: a progress value, rate, with the alpha and scale tied to it.
 * BlinkAnimationParam keeps an ordered list of these.
 */
package com.tencent.carmapbiz.animation;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class AnimNode {

    /**
     * 动画的进度
     */
    public float rate;

    /**
     * 动画的透明度
     */
    public float alpha;

    /**
     * 动画的缩放系数
     */
    public float scale;

    public AnimNode() {

    }

    public AnimNode(float rate, float alpha, float scale) {
        this.rate = rate;
        this.alpha = alpha;
        this.scale = scale;
    }

    @Override
    public String toString() {
        return "AnimNode{" +
                "rate=" + rate +
                ", alpha=" + alpha +
                ", scale=" + scale +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnimNode animNode = (AnimNode) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // the boxed Float hashes in hashCode, so equal nodes always hash alike.
        return Float.compare(animNode.rate, rate) == 0 &&
                Float.compare(animNode.alpha, alpha) == 0 &&
                Float.compare(animNode.scale, scale) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(rate, alpha, scale);
    }
}
