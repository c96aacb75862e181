package com.tencent.pangu.mapbase.common.hd;

/**
 * Advice to switch lanes: direction, where, how far, and the lanes involved.
 */
public class HDSwitchLaneInfo {
    public int switchDir;
    public double startRatio;
    public double endRatio;
    public double switchLaneDist;
    public float switchForwardLen;
    public HDElementID switchDestLaneID;
    public HDElementID destLaneID;
    public HDElementID noSwitchNextLaneID;
    public int suggestType;
    public String activeTime;
    public HDSwitchAttach switchAttach;
}
