/*
 * Mutable record of one intersection on a route: its index and type, three RoutePos positions,
 * current and next road names, the next road number, and integer metrics such as remaining
 * distance, speed limit, segment and action lengths and road class. equals and hashCode cover
 * every field, so instances can be compared inside lists or used in hash collections. All fields
 * are public and mutable, so changing one after the object is placed in a hash set or map changes
 * its hash, and a lookup will no longer find it.
 */
package com.tencent.pangu.mapbase.common.guidance;

import com.tencent.pangu.mapbase.common.RoutePos;

public class RGIntersection {
    public int idx;
    public int interType;
    public RoutePos interPos;
    public RoutePos enterPosA;
    public RoutePos leavePosB;
    public String nextRoadName;
    public String curRoadName;
    public String nextRoadNumber;
    public int spType;
    public int remainDis;
    public int limitSpeed;
    public int segmentLen;
    public int actionLen;
    public int roadClass;

    /**
     * The getClass check means an instance of a subclass never equals a plain RGIntersection, even
     * with identical fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RGIntersection that = (RGIntersection) o;

        // The eight int fields are checked first, because they are cheaper than the object
        // comparisons that follow.
        if (idx != that.idx) {
            return false;
        }
        if (interType != that.interType) {
            return false;
        }
        if (spType != that.spType) {
            return false;
        }
        if (remainDis != that.remainDis) {
            return false;
        }
        if (limitSpeed != that.limitSpeed) {
            return false;
        }
        if (segmentLen != that.segmentLen) {
            return false;
        }
        if (actionLen != that.actionLen) {
            return false;
        }
        if (roadClass != that.roadClass) {
            return false;
        }
        // Each reference field is equal when both sides are null or when its own equals agrees;
        // RoutePos comparison is left to RoutePos.equals.
        if (interPos != null ? !interPos.equals(that.interPos) : that.interPos != null) {
            return false;
        }
        if (enterPosA != null ? !enterPosA.equals(that.enterPosA) : that.enterPosA != null) {
            return false;
        }
        if (leavePosB != null ? !leavePosB.equals(that.leavePosB) : that.leavePosB != null) {
            return false;
        }
        if (nextRoadName != null ? !nextRoadName.equals(that.nextRoadName) : that.nextRoadName != null) {
            return false;
        }
        if (curRoadName != null ? !curRoadName.equals(that.curRoadName) : that.curRoadName != null) {
            return false;
        }
        return nextRoadNumber != null ? nextRoadNumber.equals(that.nextRoadNumber) : that.nextRoadNumber == null;
    }

    /**
     * Folds the fields into a base-31 polynomial, with 0 for a null reference and silent int
     * wraparound. The order differs from equals, but the set of fields is the same, so equal
     * objects get equal hashes.
     */
    @Override
    public int hashCode() {
        // For example, idx 1 and interType 2 give 31*1+2 = 33 after the next step, and each later
        // field multiplies the running value by 31 before it is added.
        int result = idx;
        result = 31 * result + interType;
        result = 31 * result + (interPos != null ? interPos.hashCode() : 0);
        result = 31 * result + (enterPosA != null ? enterPosA.hashCode() : 0);
        result = 31 * result + (leavePosB != null ? leavePosB.hashCode() : 0);
        result = 31 * result + (nextRoadName != null ? nextRoadName.hashCode() : 0);
        result = 31 * result + (curRoadName != null ? curRoadName.hashCode() : 0);
        result = 31 * result + (nextRoadNumber != null ? nextRoadNumber.hashCode() : 0);
        result = 31 * result + spType;
        result = 31 * result + remainDis;
        result = 31 * result + limitSpeed;
        result = 31 * result + segmentLen;
        result = 31 * result + actionLen;
        result = 31 * result + roadClass;
        return result;
    }

    @Override
    public String toString() {
        // The nextRoadNumber field is labelled next_road_number in this output, so log searches
        // must use that spelling.
        return "RGIntersection{" +
                "idx=" + idx +
                ", interType=" + interType +
                ", interPos=" + interPos +
                ", enterPosA=" + enterPosA +
                ", leavePosB=" + leavePosB +
                ", nextRoadName='" + nextRoadName + '\'' +
                ", curRoadName='" + curRoadName + '\'' +
                ", next_road_number='" + nextRoadNumber + '\'' +
                ", spType=" + spType +
                ", remainDis=" + remainDis +
                ", limitSpeed=" + limitSpeed +
                ", segmentLen=" + segmentLen +
                ", actionLen=" + actionLen +
                ", roadClass=" + roadClass +
                '}';
    }
}
