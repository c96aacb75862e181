/*
 * Describes lane guidance at a route position: the position, the distance to the route end, lane
 * text fields, lane counts on each side and a desired display count. Equality and hashing cover
 * all nine fields and handle null references safely.
 */
package com.tencent.pangu.mapbase.common;

public class LaneInfo {

    public RoutePos pos;

    public int distanceToRouteEnd; // 到终点距离

    public String flag;

    public String arrow;

    public String property; // 专用道属性

    public String recommend; // 推荐车道属性

    public int laneNumLeft;

    public int laneNumRight;

    // 期望展示车道线数量
    public int display_length = -1;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // getClass() keeps subclasses from equalling a LaneInfo. Equality of pos is delegated to
        // RoutePos.equals.
        if (obj == null || getClass() != obj.getClass()) return false;
        LaneInfo that = (LaneInfo) obj;
        return distanceToRouteEnd == that.distanceToRouteEnd &&
               laneNumLeft == that.laneNumLeft &&
               laneNumRight == that.laneNumRight &&
               display_length == that.display_length &&
               java.util.Objects.equals(pos, that.pos) &&
               java.util.Objects.equals(flag, that.flag) &&
               java.util.Objects.equals(arrow, that.arrow) &&
               java.util.Objects.equals(property, that.property) &&
               java.util.Objects.equals(recommend, that.recommend);
    }

    @Override
    public int hashCode() {
        // Each null reference adds 0 before the next multiply by 31, matching the Objects.equals
        // checks. The -1 default of display_length contributes -1 at the end.
        int result = pos != null ? pos.hashCode() : 0;
        result = 31 * result + distanceToRouteEnd;
        result = 31 * result + (flag != null ? flag.hashCode() : 0);
        result = 31 * result + (arrow != null ? arrow.hashCode() : 0);
        result = 31 * result + (property != null ? property.hashCode() : 0);
        result = 31 * result + (recommend != null ? recommend.hashCode() : 0);
        result = 31 * result + laneNumLeft;
        result = 31 * result + laneNumRight;
        result = 31 * result + display_length;
        return result;
    }
}
