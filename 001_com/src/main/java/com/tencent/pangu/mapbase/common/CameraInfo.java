package com.tencent.pangu.mapbase.common;

/**
 * Traffic camera on the route.
 */
public class CameraInfo {
    public int subType;
    public int speedLimit;
    public int sectionLength;
    public int distanceToRouteEnd;
}
