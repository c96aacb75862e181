/*
 * Holds one guide area's centre-line result for a route: a status and error text, the route and
 * area ids, the area type, the centre-line points, the lane-group mappings, a batch id, a version
 * descriptor and a destination flag. Each LaneGroupMapping carries index fields into a guide line
 * and into the route, plus ordered BoundaryLane lists for each side of the group. All three types
 * define value equality with a matching hashCode. Two results built from the same content are
 * therefore equal and hash alike, while a change in any compared field, the batch id included,
 * makes them unequal.
 */
package com.tencent.pangu.mapbase.common.guidance;

import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import java.util.ArrayList;
import java.util.Objects;

public class GuideAreaCenterLineData {

    public int status;
    public String errorMsg;
    public String routeId;
    public String guideAreaId;
    public int guideAreaType;
    /**
     * The setters store the caller's list itself, not a copy, so later changes the caller makes to
     * that list show through here and in equals and hashCode.
     */
    public ArrayList<GeoCoordinateZ> centerLine;
    public ArrayList<LaneGroupMapping> laneGroupMap;
    /**
     * Starts at -1 until set. It takes part in equals and hashCode, so identical data from two
     * different batches compares unequal.
     */
    public int updateBatchId = -1; //控制更新时序
    public HDVersionDes hdVersionDes;
    public boolean isRouteDst;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof GuideAreaCenterLineData))
            return false;
        GuideAreaCenterLineData that = (GuideAreaCenterLineData) o;
        // Ints and the boolean are compared with ==, and the rest through Objects.equals, so two
        // null fields count as equal. The lists are equal only when they have the same length and
        // pairwise-equal elements in the same order.
        return status == that.status && Objects.equals(errorMsg, that.errorMsg)
                && Objects.equals(routeId, that.routeId) && Objects.equals(guideAreaId, that.guideAreaId)
                && guideAreaType == that.guideAreaType && updateBatchId == that.updateBatchId
                && Objects.equals(hdVersionDes, that.hdVersionDes) && Objects.equals(centerLine, that.centerLine)
                && isRouteDst == that.isRouteDst && Objects.equals(laneGroupMap, that.laneGroupMap);
    }

    public ArrayList<GeoCoordinateZ> getCenterLine() {
        return centerLine;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getGuideAreaId() {
        return guideAreaId;
    }

    public int getGuideAreaType() {
        return guideAreaType;
    }

    public HDVersionDes getHdVersionDes() {
        return hdVersionDes;
    }

    public ArrayList<LaneGroupMapping> getLaneGroupMap() {
        return laneGroupMap;
    }

    public String getRouteId() {
        return routeId;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdateBatchId() {
        return updateBatchId;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, which keeps equal objects on equal
        // hashes. Objects.hash boxes the primitives and counts each null field as 0.
        return Objects.hash(status, errorMsg, routeId, guideAreaId, guideAreaType, centerLine, laneGroupMap,
                updateBatchId, hdVersionDes, isRouteDst);
    }

    public boolean isRouteDst() {
        return isRouteDst;
    }

    public void setCenterLine(ArrayList<GeoCoordinateZ> centerLine) {
        this.centerLine = centerLine;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setGuideAreaId(String guideAreaId) {
        this.guideAreaId = guideAreaId;
    }

    public void setGuideAreaType(int guideAreaType) {
        this.guideAreaType = guideAreaType;
    }

    public void setHdVersionDes(HDVersionDes hdVersionDes) {
        this.hdVersionDes = hdVersionDes;
    }

    public void setLaneGroupMap(ArrayList<LaneGroupMapping> laneGroupMap) {
        this.laneGroupMap = laneGroupMap;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateBatchId(int updateBatchId) {
        this.updateBatchId = updateBatchId;
    }

    @Override
    public String toString() {
        // Prints list sizes instead of contents, using -1 for a null list. In a log line a null
        // list (-1) can thus be told apart from an empty one (0). hdVersionDes is appended through
        // its own toString, or as null.
        return "GuideAreaCenterLineData{" + "status=" + status + ", errorMsg=" + errorMsg + ", routeId=" + routeId
                + ", guideAreaId=" + guideAreaId + ", guideAreaType=" + guideAreaType + " batchId:" + updateBatchId
                + ", centerLineSize=" + (centerLine == null ? -1 : centerLine.size()) + ", laneGroupMapSize="
                + (laneGroupMap != null ? laneGroupMap.size() : -1) + ", dst=" + isRouteDst + ", "
                + hdVersionDes + '}';
    }

    /**
     * A lane at the edge of a lane group with a start and end ratio and one of the
     * CHANGE_LANE_TYPE_* codes. It is used as a value inside the ordered lists of
     * LaneGroupMapping.
     */
    public static class BoundaryLane {//边界车道：所属tile、车道ID、起始/结束点转化率

        public static final int CHANGE_LANE_TYPE_NONE = 0; // 无变道
        public static final int CHANGE_LANE_TYPE_SHRINK = 1; // 缩窄
        public static final int CHANGE_LANE_TYPE_EXTEND = 2; // 拓宽
        public static final int CHANGE_LANE_TYPE_NO_DISPLAY = 3; // 车道不显示
        public static final int CHANGE_LANE_TYPE_ANY_POINT = 4; // 任意点出现 or 消失，kchanglanetypeshrink or kchangelanetypeextend 的单一情况

        public long tileId = 0; // 所属tileid
        public long laneId = 0; //边界车道ID
        public double startRatio = 0; //边界车道起始点转化率
        public double endRatio = 0; // 边界车道结束点转化率
        /**
         * Takes one of the CHANGE_LANE_TYPE_* codes above, 0 to 4, and defaults to
         * CHANGE_LANE_TYPE_NONE.
         */
        public int changeLaneType = CHANGE_LANE_TYPE_NONE; //描述车道线的变化情况，0、无变化，1、缩窄，2、扩宽

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof BoundaryLane))
                return false;
            BoundaryLane that = (BoundaryLane) o;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This
            // matches how Double values hash in Objects.hash, so equal lanes always get equal
            // hashes.
            return tileId == that.tileId && laneId == that.laneId
                    && changeLaneType == that.changeLaneType && Double.compare(that.startRatio, startRatio) == 0
                    && Double.compare(that.endRatio, endRatio) == 0;
        }

        @Override
        public int hashCode() {
            return Objects.hash(tileId, laneId, startRatio, endRatio, changeLaneType);
        }

        @Override
        public String toString() {
            return "BoundaryLane{" + "tileId=" + tileId + ", laneId=" + laneId + ", startRatio=" + startRatio
                    + ", endRatio=" + endRatio + ", changeLaneType=" + changeLaneType + '}';
        }
    }

    /**
     * Maps one lane group onto the guide line and the route. It gives index pairs for its start
     * and end, ordered boundary and centre-line lane lists for each side, and the group's widest
     * width.
     */
    public static class LaneGroupMapping {

        public static int GROUP_SOURCE_TYPE_4K = 1;
        public static int GROUP_SOURCE_TYPE_HD_AIR = 2;
        public static int GROUP_SOURCE_TYPE_HD = 0;
        public static int GROUP_SOURCE_TYPE_UNKNOWN = -1;

        public long tileId = 0; // 车道组所属tileid, 同一个车道组这个值是相同的
        public long laneGroupTpId = 0; // 车道组ID，在Tile内唯一
        public int groupSourceType = GROUP_SOURCE_TYPE_UNKNOWN;    // 车道数来源
        /**
         * The -1 defaults lie outside any valid list index, unlike 0, which is a real first
         * position.
         */
        public int startCenterIndex = -1;      //车道组起始点在导航引导线上的 2点链接坐标索引
        public int endCenterIndex = -1;        //车道组结束点在导航引导线上的 2点链接坐标索引

        public int startRouteLineIndex = -1; //车道组起始点在路线上的点坐标索引
        /**
         * Each route-line index is paired with an offset. Both the index and the offset take part
         * in equals and hashCode.
         */
        public double startRouteLineOffset = 0;
        public int endRouteLineIndex = -1;
        public double endRouteLineOffset = 0;

        /**
         * Any of the four lane lists may be null, and equals treats two nulls as equal. List
         * equality depends on order, so the same lanes in a different order make two mappings
         * unequal.
         */
        public ArrayList<BoundaryLane> leftBoundaryLanes;      //左侧边界车道Id队列，2分法为[0, 0]
        public ArrayList<BoundaryLane> rightBoundaryLanes;     //右侧边界车道Id队列，2分法为[0, 0]

        public ArrayList<BoundaryLane> leftCenterLineLanes;      //左侧边界中心线车道Id队列，2分法为[0, 0]
        public ArrayList<BoundaryLane> rightCenterLineLanes;     //右侧边界中心线车道Id队列，2分法为[0, 0]

        public double maxGroupWidth = 0; // 车道组最大宽度

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof LaneGroupMapping))
                return false;
            LaneGroupMapping that = (LaneGroupMapping) o;
            // groupSourceType is left out here and from hashCode, so keep equals and hashCode in
            // step when changing either.
            return tileId == that.tileId && laneGroupTpId == that.laneGroupTpId
                    && startCenterIndex == that.startCenterIndex && endCenterIndex == that.endCenterIndex
                    && startRouteLineIndex == that.startRouteLineIndex
                    && Double.compare(that.startRouteLineOffset, startRouteLineOffset) == 0
                    && endRouteLineIndex == that.endRouteLineIndex
                    && Double.compare(that.endRouteLineOffset, endRouteLineOffset) == 0
                    && Double.compare(that.maxGroupWidth, maxGroupWidth) == 0
                    && Objects.equals(leftBoundaryLanes, that.leftBoundaryLanes)
                    && Objects.equals(rightBoundaryLanes, that.rightBoundaryLanes)
                    && Objects.equals(leftCenterLineLanes, that.leftCenterLineLanes)
                    && Objects.equals(rightCenterLineLanes, that.rightCenterLineLanes);
        }

        @Override
        public int hashCode() {
            // Includes leftCenterLineLanes and rightCenterLineLanes, which equals also compares.
            return Objects.hash(tileId, laneGroupTpId, startCenterIndex, endCenterIndex, startRouteLineIndex,
                    startRouteLineOffset, endRouteLineIndex, endRouteLineOffset, maxGroupWidth, leftBoundaryLanes,
                    rightBoundaryLanes, leftCenterLineLanes, rightCenterLineLanes);
        }

        @Override
        public String toString() {
            // Unlike equals, this prints groupSourceType. The nested lane lists are printed in
            // full through BoundaryLane.toString.
            return "LaneGroupMapping{" + "tileId=" + tileId + ", laneGroupTpId=" + laneGroupTpId + ", groupSourceType="
                    + groupSourceType + ", startCenterIndex=" + startCenterIndex + ", endCenterIndex=" + endCenterIndex
                    + ", startRouteLineIndex=" + startRouteLineIndex + ", startRouteLineOffset=" + startRouteLineOffset
                    + ", endRouteLineIndex=" + endRouteLineIndex + ", endRouteLineOffset=" + endRouteLineOffset
                    + ", leftBoundaryLanes=" + leftBoundaryLanes + ", rightBoundaryLanes=" + rightBoundaryLanes
                    + ", leftCenterBoundaryLanes=" + leftCenterLineLanes + ", rightCenterBoundaryLanes="
                    + rightCenterLineLanes + ", maxGroupWidth=" + maxGroupWidth + '}';
        }
    }
}
