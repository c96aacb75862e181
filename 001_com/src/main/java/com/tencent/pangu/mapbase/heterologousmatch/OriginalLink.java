/*
 * Plain record of one road link, with public fields and no logic. Fields keep their Java defaults
 * until assigned: zero for linkId and the ints, false for both booleans, null for roadName and
 * reservedInfo. Nothing here checks values or ties coorIdx and coorNum to any list.
 */
package com.tencent.pangu.mapbase.heterologousmatch;

import java.util.Map;

/**
 * One road link of a route from the other source, as that source describes it.
 */
public class OriginalLink {
    public long linkId;
    public int segmentId;
    public int coorIdx;
    public int coorNum;
    public int length;
    public int linkType;
    public int roadClass;
    public int roadType;
    public String roadName;
    public int roadSlopInfo;
    public int laneNum;
    public int speedLimit;
    public int mainAction;
    public int assistAction;
    public int hasMultiOut;
    public int hasParallelLink;
    public int hasTrafficLight;
    public int isAtService;
    public boolean isBothDirection;
    public boolean isEmergencyLane;
    public int isInnerRoad;
    public int isOverHead;
    public int isParkingRoad;
    public int isToll;
    public Map<String,String> reservedInfo;
}
