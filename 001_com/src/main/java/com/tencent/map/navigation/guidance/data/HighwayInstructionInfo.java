package com.tencent.map.navigation.guidance.data;

import com.tencent.pangu.mapbase.common.RoutePos;

import java.util.ArrayList;

/**
 * A highway facility ahead, a service area or a toll station: where it is, how far, and what it
 * offers.
 */
public class HighwayInstructionInfo {
    // 类型， 服务区或收费站
    public int type;
    // 距离(m)
    public int distance;
    public int roadClass;
    public String name;
    public RoutePos routePos;
    public String rawID;
    public String saDesc;
    // 收费站通道类型
    public int[] channelsType;
    // 服务区设施
    public ArrayList<SAPOIInfo> poiInfo;
}
