package com.tencent.pangu.fendaren.api.common;

import java.util.Objects;

/**
 * Value object with one int display-type setting for cruise mode, defaulting to 0. Equality and
 * hash depend only on that field.
 */
public class CustomControlParam {
    public int posLogoDisplayTypeForCruise = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomControlParam)) return false;
        CustomControlParam that = (CustomControlParam) o;
        return posLogoDisplayTypeForCruise == that.posLogoDisplayTypeForCruise;
    }

    @Override
    public int hashCode() {
        return Objects.hash(posLogoDisplayTypeForCruise);
    }
}
