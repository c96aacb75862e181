package com.tencent.pangu.mapbase.common.hd;

import java.util.ArrayList;

/**
 * High-definition extension of a route: map intervals, guidance areas and overlay turn points.
 */
public class RouteInfoEx {
    public int hdRspControlMode;
    public int hdRspDist;
    public HDRefreshInfo hdRefreshInfo;
    public ArrayList<HDSDMapInterval> vMapIntervals = new ArrayList<>();
    public ArrayList<GuidanceArea> vGuidanceAreas = new ArrayList<>();
    public ArrayList<OverlayTurnPoint> vOverlayTurnPoints = new ArrayList<>();
}
