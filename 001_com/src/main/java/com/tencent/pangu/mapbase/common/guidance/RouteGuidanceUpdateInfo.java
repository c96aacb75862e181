/*
 * Carries one guidance update for a route: current and next intersection data, remaining
 * distances, time and light counts, road names, hint types, a close intersection, several
 * positions, optional highway entrance and exit info, and tips. equals and hashCode compare most
 * of these by value. The int array is handled separately through Arrays, so its contents rather
 * than its identity decide the result. No toString is defined, so logging shows the default class
 * name and identity hash.
 */
package com.tencent.pangu.mapbase.common.guidance;

import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.RoutePos;

import java.util.Arrays;
import java.util.Objects;

public class RouteGuidanceUpdateInfo {
    public String routeId;
    public int segmentIndex;
    public RoutePos intersectionPos;
    public MatchResult matchResult;
    public int nextIntersectionType;
    public int nextSpecIntersectionType;
    public int newRemainDistance;
    public int newSpType;
    public int spType;
    public int limitSpeedKmph;
    public String newRoadName;
    public String roadName;
    public String nextIntersectionRoadName;
    public String nextRoadNumber;
    public String accessorialInfo;
    public String pointId;
    public String poiName;
    public int disToLinkEnd;
    public int nextIntersectionRemainDistance;
    public int totalRemainDistance;
    public int remainLightCount;
    public int remainSeconds;
    public int segmentLength;
    public int hintType;
    /**
     * This array field must go through Arrays.equals and Arrays.hashCode; plain Objects.equals or
     * Objects.hash would compare it by reference.
     */
    public int[] showHintType;
    public RoutePos enterPosA;
    public RoutePos leavePosB;
    public int actionLength;
    public int connectionLength;
    public int tunnelLength;
    public int nextSpecialAccType;
    public int closeSpecialAccType;
    public boolean hasCloseTurn;
    public int closeIntersectionType;
    public String closeIntersectionNextRoadName;
    public int closeIntersectionLength;
    public RoutePos closeIntersectionPos;
    public int closeIntersectionActionLength;
    public int nextSegmentLength;
    public int roadClass;

    /**
     * These three object fields hold whole sub-objects. Whether two entrance or exit infos match
     * is decided by the equals of EntranceInfo and ExitInfo.
     */
    public EntranceInfo highwayEntranceInfo;
    public ExitInfo highwayExitInfo;
    public RouteGuidanceTipsInfo tips;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RouteGuidanceUpdateInfo that = (RouteGuidanceUpdateInfo) o;
        // Int and boolean fields are compared first, then references through Objects.equals, which
        // treats two nulls as equal. spType, limitSpeedKmph and tips take part in neither this
        // method nor hashCode, so updates that differ only in those fields count as equal.
        return segmentIndex == that.segmentIndex &&
                nextIntersectionType == that.nextIntersectionType &&
                nextSpecIntersectionType == that.nextSpecIntersectionType &&
                newRemainDistance == that.newRemainDistance &&
                newSpType == that.newSpType &&
                nextIntersectionRemainDistance == that.nextIntersectionRemainDistance &&
                totalRemainDistance == that.totalRemainDistance &&
                remainLightCount == that.remainLightCount &&
                remainSeconds == that.remainSeconds &&
                segmentLength == that.segmentLength &&
                hintType == that.hintType &&
                actionLength == that.actionLength &&
                connectionLength == that.connectionLength &&
                tunnelLength == that.tunnelLength &&
                nextSpecialAccType == that.nextSpecialAccType &&
                closeSpecialAccType == that.closeSpecialAccType &&
                hasCloseTurn == that.hasCloseTurn &&
                closeIntersectionType == that.closeIntersectionType &&
                closeIntersectionLength == that.closeIntersectionLength &&
                closeIntersectionActionLength == that.closeIntersectionActionLength &&
                nextSegmentLength == that.nextSegmentLength &&
                roadClass == that.roadClass &&
                disToLinkEnd == that.disToLinkEnd &&
                Objects.equals(routeId, that.routeId) &&
                Objects.equals(intersectionPos, that.intersectionPos) &&
                Objects.equals(matchResult, that.matchResult) &&
                Objects.equals(roadName, that.roadName) &&
                Objects.equals(nextIntersectionRoadName, that.nextIntersectionRoadName) &&
                Objects.equals(newRoadName, that.newRoadName) &&
                Objects.equals(nextRoadNumber, that.nextRoadNumber) &&
                Objects.equals(accessorialInfo, that.accessorialInfo) &&
                Objects.equals(pointId, that.pointId) &&
                Objects.equals(poiName, that.poiName) &&
                Arrays.equals(showHintType, that.showHintType) &&
                Objects.equals(enterPosA, that.enterPosA) &&
                Objects.equals(leavePosB, that.leavePosB) &&
                Objects.equals(closeIntersectionNextRoadName, that.closeIntersectionNextRoadName) &&
                Objects.equals(closeIntersectionPos, that.closeIntersectionPos) &&
                Objects.equals(highwayEntranceInfo, that.highwayEntranceInfo) &&
                Objects.equals(highwayExitInfo, that.highwayExitInfo);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each primitive into a varargs array and hashes it like
        // Arrays.hashCode, starting from 1. It covers the same fields as equals except
        // showHintType, which is added below.
        int result = Objects.hash(
                routeId, segmentIndex, intersectionPos, matchResult, nextIntersectionType,
                nextSpecIntersectionType, newRemainDistance, newSpType, newRoadName, roadName,
                nextIntersectionRoadName, nextRoadNumber, accessorialInfo, pointId, poiName,
                disToLinkEnd, nextIntersectionRemainDistance, totalRemainDistance, remainLightCount,
                remainSeconds, segmentLength, hintType, enterPosA, leavePosB, actionLength,
                connectionLength, tunnelLength, nextSpecialAccType, closeSpecialAccType,
                hasCloseTurn, closeIntersectionType, closeIntersectionNextRoadName,
                closeIntersectionLength, closeIntersectionPos, closeIntersectionActionLength,
                nextSegmentLength, highwayEntranceInfo, highwayExitInfo, roadClass);
        // Arrays.hashCode hashes the array contents, matching Arrays.equals above. A null array
        // adds 0 and an empty one adds 1, so null and empty arrays hash differently, just as they
        // compare unequal.
        result = 31 * result + Arrays.hashCode(showHintType);
        return result;
    }
}
