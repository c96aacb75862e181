/*
 * Carries the geometry for one turn arrow: the turn area's center line, the same line as relative
 * geographic and relative Mercator centimeter points, and the start and end bounds of the range to
 * render. Equality covers all five fields. Objects.equals compares the lists by content and treats
 * two null lists as equal.
 */
package com.tencent.pangu.fendaren.api.common;

import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.mapbase.common.MercatorCentimeterPos;

import java.util.ArrayList;
import java.util.Objects;

public class TBTArrowData {
    public ArrayList<MercatorCentimeterPos> centerLineRelativeMercatorCentimeter;// 导航地图转向区域上的质量中心连线点相对的墨卡托坐标(单位：厘米)
    public ArrayList<GeoCoordinateZ> centerLineRelativeGeoCoordinate;// 导航地图转向区域上的质量中心连线点相对的经纬度坐标
    public int turnRangeStart;// 渲染本段箭头的起始点
    public int turnRangeEnd;// 渲染本段箭头的结束点
    public ArrayList<GeoCoordinateZ> centerLine;// 转向区域中心线质量点

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TBTArrowData)) {
            return false;
        }
        TBTArrowData data = (TBTArrowData) o;
        return Objects.equals(centerLine, data.centerLine) && turnRangeStart == data.turnRangeStart &&
                turnRangeEnd == data.turnRangeEnd &&
                Objects.equals(centerLineRelativeGeoCoordinate, data.centerLineRelativeGeoCoordinate) &&
                Objects.equals(centerLineRelativeMercatorCentimeter,
                        data.centerLineRelativeMercatorCentimeter);
    }

    /**
     * Uses the same five fields as equals, so arrows with equal content hash alike even when their
     * lists are distinct objects.
     */
    @Override
    public int hashCode() {
        return Objects
                .hash(centerLine, turnRangeStart, turnRangeEnd, centerLineRelativeGeoCoordinate,
                        centerLineRelativeMercatorCentimeter);
    }
}
