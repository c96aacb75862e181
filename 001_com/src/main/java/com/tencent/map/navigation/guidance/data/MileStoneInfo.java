/*
 * Describes a route milestone: a RoutePos marker position, its distance in meters and a category
 * code, with value equality over all three.
 */
package com.tencent.map.navigation.guidance.data;

import com.tencent.pangu.mapbase.common.RoutePos;

public class MileStoneInfo {

    /**
     * 里程碑的标记点位置
     */
    public RoutePos markerPos;
    /**
     * 里程碑的米数
     */
    public int meter;
    /**
     * 里程碑的类别
     */
    public int foodEnum;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        MileStoneInfo that = (MileStoneInfo) object;

        // The two ints are compared before markerPos, whose comparison relies on RoutePos's own
        // equals.
        if (meter != that.meter) {
            return false;
        }

        if (foodEnum != that.foodEnum) {
            return false;
        }

        return markerPos != null ? markerPos.equals(that.markerPos) : that.markerPos == null;
    }

    @Override
    public int hashCode() {
        // The position term uses RoutePos.hashCode, or 0 when markerPos is null. For example,
        // meter 100, foodEnum 2 and no marker give (100*31+2)*31 = 96162.
        int hash = meter;
        hash = 31 * hash + foodEnum;
        hash = 31 * hash + (markerPos != null ? markerPos.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "MileStoneInfo{" +
                "meter=" + meter +
                ", foodEnum=" + foodEnum +
                ", markerPos=" + markerPos +
                '}';
    }
}
