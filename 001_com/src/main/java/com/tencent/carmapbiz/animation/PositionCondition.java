/*
 * One condition made of the float curLaneConfidence and the int logoBreathStatus.
 * LocatorBlinkAnimationConfig keeps a list of these alongside its blink parameters.
 */
package com.tencent.carmapbiz.animation;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class PositionCondition {

    /**
     * 当前车道置信度
     */
    public float curLaneConfidence;

    /**
     * 呼吸灯状态
     */
    public int logoBreathStatus;

    public PositionCondition() {
        
    }

    public PositionCondition(float curLaneConfidence, int logoBreathStatus) {
        this.curLaneConfidence = curLaneConfidence;
        this.logoBreathStatus = logoBreathStatus;
    }

    @Override
    public String toString() {
        return "PositionCondition{" +
                "curLaneConfidence=" + curLaneConfidence +
                ", logoBreathStatus=" + logoBreathStatus +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PositionCondition that = (PositionCondition) o;
        // Float.compare treats two NaN confidences as equal and keeps 0.0f distinct from -0.0f.
        // This is consistent with the Float hash used in hashCode.
        return Float.compare(that.curLaneConfidence, curLaneConfidence) == 0 &&
                logoBreathStatus == that.logoBreathStatus;
    }

    @Override
    public int hashCode() {
        // Boxes both fields into Objects.hash, so equal conditions always produce the same hash.
        return Objects.hash(curLaneConfidence, logoBreathStatus);
    }
}
