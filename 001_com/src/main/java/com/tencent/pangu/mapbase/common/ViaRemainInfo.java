/*
 * Public-field record of a via point's identity, position and what remains to reach it. equals and
 * hashCode compare all ten fields by value, so two reports with the same numbers are equal.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

/**
 * Distance, time and energy left to a via point.
 */
public class ViaRemainInfo {
    public String poiId;
    public int passPointType;
    public GeoCoordinateZ pos;
    public RoutePos routePos;
    public int remainDist;
    public int remainTime;
    public float remainEnergy;
    public int chargeTime;
    public int remainPowerPercentIn;
    public int remainPowerPercentOut;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // ViaRemainInfo, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ViaRemainInfo that = (ViaRemainInfo) o;
        // remainEnergy is compared with Float.compare instead of ==, so NaN equals NaN and 0.0f
        // differs from -0.0f, matching the boxed Float that Objects.hash uses. routePos comparison
        // goes through RoutePos.equals, which also checks coorStart.
        return Objects.equals(poiId, that.poiId)
                && passPointType == that.passPointType
                && Objects.equals(pos, that.pos)
                && Objects.equals(routePos, that.routePos)
                && remainDist == that.remainDist
                && remainTime == that.remainTime
                && Float.compare(that.remainEnergy, remainEnergy) == 0
                && chargeTime == that.chargeTime
                && remainPowerPercentIn == that.remainPowerPercentIn
                && remainPowerPercentOut == that.remainPowerPercentOut;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares. The fields are public and mutable, so
        // changing one after the object is placed in a hash set or map changes its hash.
        return Objects.hash(poiId, passPointType, pos, routePos, remainDist, remainTime, remainEnergy, chargeTime, remainPowerPercentIn, remainPowerPercentOut);
    }
}
