/*
 * Pairs a list of PositionCondition entries with one BlinkAnimationParam. LocatorBlinkConfig keeps
 * a list of these pairs, and either field may be null.
 */
package com.tencent.carmapbiz.animation;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Objects;

@Keep
public class LocatorBlinkAnimationConfig {

    /**
     * 定位条件
     */
    public ArrayList<PositionCondition> positionConditions;

    /**
     * 动画Param
     */
    public BlinkAnimationParam blinkAnimationParam;

    /**
     * Both fields stay null after this constructor.
     */
    public LocatorBlinkAnimationConfig() {

    }

    public LocatorBlinkAnimationConfig(ArrayList<PositionCondition> positionConditions,
            BlinkAnimationParam blinkAnimationParam) {
        this.positionConditions = positionConditions;
        this.blinkAnimationParam = blinkAnimationParam;
    }

    @Override
    public String toString() {
        return "LocatorBlinkAnimationConfig{" +
                "positionConditions=" + Objects.toString(positionConditions, "null") +
                ", blinkAnimationParam=" + Objects.toString(blinkAnimationParam, "null") +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocatorBlinkAnimationConfig that = (LocatorBlinkAnimationConfig) o;
        // The condition lists must match element by element in the same order. A list holding the
        // same conditions in another order is unequal.
        return Objects.equals(positionConditions, that.positionConditions) &&
                Objects.equals(blinkAnimationParam, that.blinkAnimationParam);
    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields as equals, so equal configs hash alike.
        return Objects.hash(positionConditions, blinkAnimationParam);
    }
}
