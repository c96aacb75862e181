package com.tencent.pangu.mapbase.common.hd;

import java.util.ArrayList;

/**
 * Lane group of a guidance area, with its boundary intervals and lanes.
 */
public class LaneGroupUnit {
    public HDElementID laneGroupId;
    public ArrayList<BoundaryInterval> leftIntervals = new ArrayList<>();
    public ArrayList<BoundaryInterval> rightIntervals = new ArrayList<>();
    public ArrayList<HDLaneInfo> laneInfos = new ArrayList<>();
}
