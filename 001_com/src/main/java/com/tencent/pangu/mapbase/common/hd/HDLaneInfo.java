package com.tencent.pangu.mapbase.common.hd;

import java.util.ArrayList;

/**
 * A lane and the switches advised from it.
 */
public class HDLaneInfo {
    public HDElementID laneID;
    public ArrayList<HDSwitchLaneInfo> switchInfos = new ArrayList<>();
}
