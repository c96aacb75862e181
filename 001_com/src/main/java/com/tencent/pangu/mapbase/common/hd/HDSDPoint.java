package com.tencent.pangu.mapbase.common.hd;

/**
 * A lane group tied to a point of the standard route.
 */
public class HDSDPoint {
    public HDElementID laneGroupId;
    public HDRoutePoint sdPoint;
}
