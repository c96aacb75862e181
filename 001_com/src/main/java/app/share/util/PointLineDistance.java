/*
 * Gives the approximate planar distance in meters from a coordinate to a line segment. It projects
 * the point onto the segment and clamps the projection to the ends.
 */
package app.share.util;

import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

public final class PointLineDistance {

    public static double distanceToSegment(GeoCoordinate Position,
                                           GeoCoordinate lineP1,
                                           GeoCoordinate lineP2) {


        // A null argument yields Double.MAX_VALUE, so callers that look for the smallest distance
        // never pick it.
        if (Position == null || lineP1 == null || lineP2 == null) {
            return Double.MAX_VALUE;
        }

        // 1.经纬度换算为米
        final double meterPerDegree = 111320;

        // One degree of latitude is taken as 111320 m. Longitude is scaled by cos(lat) at lineP1
        // only, which is an equirectangular approximation that holds for short segments.
        double lngScale = Math.cos(Math.toRadians(lineP1.getLat())) * meterPerDegree;
        double segX = (lineP2.getLng() - lineP1.getLng()) * lngScale;
        double segY = (lineP2.getLat() - lineP1.getLat()) * meterPerDegree;
        final double abLengthSq = segX * segX + segY * segY;
        // A zero-length segment has no direction, so the distance to lineP1 itself is returned
        // from DistanceUtils.
        if (abLengthSq <= 0.0) {
            return DistanceUtils.calcEarthDist(Position, lineP1);
        }

        // 2.转换成直接处理的数据
        double xDist = (Position.getLng() - lineP1.getLng()) * lngScale;
        double yDist = (Position.getLat() - lineP1.getLat()) * meterPerDegree;
        // t is the projection parameter: 0 at lineP1 and 1 at lineP2. With a segment of 100 m due
        // east and a point at (150, 30), t is 1.5. It clamps to the end (100, 0), giving
        // sqrt(50²+30²) ≈ 58.3 m.
        final double t = (xDist * segX + yDist * segY) / abLengthSq;
        double closestPointX;
        double closestPointY;
        if (t < 0.0) {
            closestPointX = 0.0;
            closestPointY = 0.0;
        } else if (t > 1.0) {
            closestPointX = segX;
            closestPointY = segY;
        } else {
            closestPointX = segX * t;
            closestPointY = t * segY;
        }

        xDist -= closestPointX;
        yDist -= closestPointY;
        return Math.sqrt(xDist * xDist + yDist * yDist);
    }
}
