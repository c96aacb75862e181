package com.tencent.pangu.mapbase.common.hd;

/**
 * Feature of a guidance area (for example a narrowing) between two lane group units.
 */
public class FeaturePoint {
    public int type;
    public int startUnitIndex;
    public int endUnitIndex;
    public int startLen;
    public int endLen;
    public int minWidth;
}
