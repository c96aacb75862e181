/*
 * Holds the target of one map zoom: its type, the route id, and a position either on the route or
 * off it as a coordinate. Equality uses instanceof and compares all four fields null-tolerantly,
 * matching the hash.
 */
package com.tencent.pangu.fendaren.api.scale;

import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.mapbase.common.RoutePos;

import java.util.Objects;

public class FenriZaData {
    public FenriZaData() {
        // scaleType starts empty rather than null, while the other three fields start null.
        scaleType = "";
    }

    /**
     * 放大类型
     */
    public String scaleType;
    /**
     * 放大对应的路线ID
     */
    public String routeId;
    /**
     * 放大点在路线上的位置
     */
    public RoutePos targetPosOnRoute;

    public GeoCoordinateZ targetPosOutRoute;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FenriZaData)) return false;
        FenriZaData that = (FenriZaData) o;
        return Objects.equals(routeId, that.routeId) &&
                Objects.equals(scaleType, that.scaleType) &&
                Objects.equals(targetPosOnRoute, that.targetPosOnRoute) &&
                Objects.equals(targetPosOutRoute, that.targetPosOutRoute);
    }

    @Override
    public int hashCode() {
        return Objects.hash(routeId, scaleType, targetPosOnRoute, targetPosOutRoute);
    }
}
