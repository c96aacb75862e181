package com.tencent.pangu.mapbase.common.guidance;

/**
 * A traffic camera on the route.
 */
public class RouteCameraInfo {
    public int id;
}
