/*
 * Public-field record of one traffic camera. RouteCameraRefreshInfo holds lists of this type or
 * its subclasses.
 */
package com.tencent.pangu.mapbase.common.guidance;

/**
 * A traffic camera on the route.
 */
public class RouteCameraInfo {
    public int id;
    public int index;
    public int cameraType;
    public String name;
    public int speedKmph;
    public boolean isBroadcast;
    public int priority;
    public int zalnoZaLimitLength;
}
