package com.tencent.pangu.mapbase.common.guidance;

import com.tencent.pangu.mapbase.common.MatchLocationInfo;
import com.tencent.pangu.mapbase.common.RoadMatchResult;

import java.util.ArrayList;

/**
 * Guidance state of all routes at one moment, with the road match it is based on.
 */
public class GuidanceUpdateInfo<T extends RouteGuidanceUpdateInfo> {
    public ArrayList<T> guidanceInfo;
    public RoadMatchResult roadResult;
    public MatchLocationInfo matchLocationInfo;
    public int logoDisplayType;
}
