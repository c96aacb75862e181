package com.tencent.pangu.mapbase.common.hd;

/**
 * High-definition point with its height and its height relative to the road.
 */
public class HDPoint {
    public int longitude;
    public int latitude;
    public int z;
    public int relativeZ;
}
