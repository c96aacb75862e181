/*
 * Carries five numbers for a UV animation: a start offset in X and Y, a single step in X and Y,
 * and a step count, with value-based equals, hashCode and toString.
 */
package com.tencent.carmapbiz.animation;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class UVAnimationParams {
    public float uvOffsetStartX;
    public float uvOffsetStartY;
    public float uvSingleStepX;
    public float uvSingleStepY;
    public int uvStepCount;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UVAnimationParams that = (UVAnimationParams) o;
        // Float.compare(0.0f, -0.0f) returns 1, so a start offset of -0.0f does not equal one of
        // 0.0f even though == would call them equal; this keeps equals consistent with the
        // Float-based hashCode.
        return Float.compare(that.uvOffsetStartX, uvOffsetStartX) == 0 && Float.compare(that.uvOffsetStartY, uvOffsetStartY) == 0 && Float.compare(that.uvSingleStepX, uvSingleStepX) == 0 && Float.compare(that.uvSingleStepY, uvSingleStepY) == 0 && uvStepCount == that.uvStepCount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uvOffsetStartX, uvOffsetStartY, uvSingleStepX, uvSingleStepY, uvStepCount);
    }

    @Override
    public String toString() {
        return "UVAnimationParams{" + "uvOffsetStartX=" + uvOffsetStartX + ", uvOffsetStartY=" + uvOffsetStartY + ", uvSingleStepX=" + uvSingleStepX + ", uvSingleStepY=" + uvSingleStepY + ", uvStepCount=" + uvStepCount + '}';
    }

    public UVAnimationParams() {
    }

    public UVAnimationParams(float uvOffsetStartX, float uvOffsetStartY, float uvSingleStepX, float uvSingleStepY, int uvStepCount) {
        this.uvOffsetStartX = uvOffsetStartX;
        this.uvOffsetStartY = uvOffsetStartY;
        this.uvSingleStepX = uvSingleStepX;
        this.uvSingleStepY = uvSingleStepY;
        this.uvStepCount = uvStepCount;
    }
}
