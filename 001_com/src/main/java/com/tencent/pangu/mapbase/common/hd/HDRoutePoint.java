package com.tencent.pangu.mapbase.common.hd;

/**
 * Shape point of the standard route that a high-definition element is tied to.
 */
public class HDRoutePoint {
    public int coorIdx;
    public int longitude;
    public int latitude;
    public int offset;
}
