package com.tencent.pangu.mapbase.common;

/**
 * Where the car icon was drawn for one located point, so traces can be matched across modules.
 */
public class CarIconTraceInfo {
    public String traceId;
    public int module;
    public int sceneType;
    public double latitude;
    public double longitude;
}
