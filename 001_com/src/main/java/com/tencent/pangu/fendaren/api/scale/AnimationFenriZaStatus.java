package com.tencent.pangu.fendaren.api.scale;

import java.util.Objects;

public class AnimationFenriZaStatus extends FenriZaStatus {
    public AnimationFenriZaStatus() {
        animationRatio = 0.0f;
    }

    public float animationRatio;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof with super.equals makes equality asymmetric: a plain FenriZaStatus
        // can equal this object while this object does not equal it.
        if (!(o instanceof AnimationFenriZaStatus)) return false;
        if (!super.equals(o)) return false;
        AnimationFenriZaStatus that = (AnimationFenriZaStatus) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(that.animationRatio, animationRatio) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), animationRatio);
    }
}
