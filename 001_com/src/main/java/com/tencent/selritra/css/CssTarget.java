package com.tencent.selritra.css;

/**
 * What lengths are resolved against: the unit scales of the screen and the style variables.
 */
public interface CssTarget {

    float getPxPerPt();

    float getPxPerRpx();

    float getDensity();

    String resolveVariables(String source);

    default float getRpxScale() {
        return getPxPerRpx();
    }

    default float getPtScale() {
        return getPxPerPt();
    }

    default float getDpScale() {
        return getDensity();
    }
}
