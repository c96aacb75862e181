/*
 * Result of a center line calculation: status, error text, route and guide area identity, the path
 * points, and a mapping from lane groups to stretches of those points. equals and hashCode cover
 * every field except the deprecated index_offset, and compare lists element by element.
 */
package com.tencent.pangu.fendaren.api.common;

import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import java.util.ArrayList;
import java.util.Objects;

public class CenterLineData {
    public String error_msg;//error message
    public String route_id; //route id
    public String guide_area_id;//导航区域ID
    public int guide_area_type;// 导航区域类型
    /**
     * Left out of equals and hashCode, so two objects that differ only here compare equal and hash
     * alike.
     */
    @Deprecated
    public int index_offset; //index offset
    public int status; //引导线轨迹计算状态码
    public ArrayList<GeoCoordinateZ> center_line; //path points
    public ArrayList<LaneGroupMapping> lane_group_map;

    /**
     * Links one lane group, keyed by tile id and laneGroupTpId, to a range of center line indices
     * and to start and end positions on the route line, each given as an index plus an offset.
     */
    public static class LaneGroupMapping {
        public long tileId = 0;
        public int laneGroupTpId = 0;
        /**
         * -1 is the default for every index field until a value is assigned.
         */
        public int startCenterIndex = -1;
        public int endCenterIndex = -1;

        public int startRouteLineIndex = -1;
        public double startRouteLineOffset = 0.0;
        public int endRouteLineIndex = -1;
        public double endRouteLineOffset = 0.0;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LaneGroupMapping)) return false;
            LaneGroupMapping that = (LaneGroupMapping) o;
            // Offsets go through Double.compare, so NaN equals NaN while 0.0 and -0.0 are unequal.
            // hashCode boxes the same doubles, so the two methods agree.
            return !(tileId != that.tileId || laneGroupTpId != that.laneGroupTpId || startCenterIndex != that.startCenterIndex || endCenterIndex != that.endCenterIndex || startRouteLineIndex != that.startRouteLineIndex || Double.compare(this.startRouteLineOffset, that.startRouteLineOffset) != 0 || endRouteLineIndex != that.endRouteLineIndex || Double.compare(this.endRouteLineOffset, that.endRouteLineOffset) != 0);
        }

        @Override
        public int hashCode() {
            return Objects.hash(tileId, laneGroupTpId, startCenterIndex, endCenterIndex, startRouteLineIndex, this.startRouteLineOffset, endRouteLineIndex, this.endRouteLineOffset);
        }

        @Override
        public String toString() {
            return "LaneGroupMapping{tileId=" + tileId + ", laneGroupTpId=" + laneGroupTpId + ", startCenterIndex=" + startCenterIndex + ", endCenterIndex=" + endCenterIndex + ", startRouteLineIndex=" + startRouteLineIndex + ", startRouteLineOffset="
                    + startRouteLineOffset + ", endRouteLineIndex=" + endRouteLineIndex + ", endRouteLineOffset=" + endRouteLineOffset + '}';
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CenterLineData)) return false;
        CenterLineData that = (CenterLineData) o;
        // Objects.equals on the lists uses ArrayList equality, so a null list and an empty list
        // are unequal. Two lists with the same elements in a different order are also unequal.
        return !(status != that.status || !Objects.equals(error_msg, that.error_msg) || !Objects.equals(route_id, that.route_id) || !Objects.equals(guide_area_id, that.guide_area_id) || guide_area_type != that.guide_area_type || !Objects.equals(center_line, that.center_line) || !Objects.equals(lane_group_map, that.lane_group_map));
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, error_msg, route_id, guide_area_id, guide_area_type, center_line, lane_group_map);
    }

}
