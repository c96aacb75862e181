package com.tencent.pangu.mapbase.common.hd;

/**
 * Why a lane switch is advised: the event, and the kinds of lane left and entered.
 */
public class HDSwitchAttach {
    public int eventType;
    public int eventSubType;
    public int fromLaneKind;
    public int toLaneKind;
    public int geoWay;
}
