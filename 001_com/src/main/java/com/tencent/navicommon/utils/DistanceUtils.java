/*
 * Computes great-circle distances between coordinates, widens a map rectangle to a minimum size in
 * metres, and formats distances as metre or kilometre strings in Chinese. Distances come from
 * calcEarthDist, which maps each point to a unit vector and turns the chord between the two
 * vectors into an arc length on a sphere of radius 6371000.79 metres.
 */
package com.tencent.navicommon.utils;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.text.DecimalFormat;

public class DistanceUtils {

    private static final double METERS_PER_DEGREE_LAT = 111320d; // 纬度方向上，地球周长 /360
    /**
     * π / 180, used to convert degrees to radians.
     */
    public static final double PI_PER_DEGREE = 0.01745329251994329;

    /**
     * 计算两点距离
     * @param first 起点位置
     * @param second 终点位置
     * @return 返回距离单位：米
     */
    public static double calcEarthDist(GeoCoordinate first, GeoCoordinate second) {
        if (first == null || second == null) {
            return 0.0;
        } else {
            double lng1 = first.getLng() * PI_PER_DEGREE;
            double b1 = Math.sin(lng1);
            double lat1 = first.getLat() * PI_PER_DEGREE;
            double cb1 = Math.sin(lat1);
            double lat2 = second.getLng() * PI_PER_DEGREE;
            double secondLat = second.getLat() * PI_PER_DEGREE;
            double ca1 = Math.cos(lng1);
            double b2 = Math.cos(lat1);
            double sa2 = Math.sin(lat2);
            double cb2 = Math.sin(secondLat);
            double ca2 = Math.cos(lat2);
            double cos2 = Math.cos(secondLat);
            // Each vector is (cos lat · cos lng, cos lat · sin lng, sin lat), a point on the unit
            // sphere.
            double[] vector1 = new double[]{ca1 * b2, b2 * b1, cb1};
            double[] vector2 = new double[]{ca2 * cos2, cos2 * sa2, cb2};
            double distance = Math.sqrt((vector1[0] - vector2[0]) * (vector1[0] - vector2[0]) + (vector1[1] - vector2[1]) * (vector1[1] - vector2[1]) + (vector1[2] - vector2[2]) * (vector1[2] - vector2[2]));
            // A chord c between unit vectors spans a central angle of 2·asin(c/2). Example: two
            // points one degree of latitude apart give about 0.017453 rad, and times the radius
            // that is ≈ 111195 m.
            double sinLen = Math.asin(distance / 2.0D) * 2.0D;
            return sinLen * 6371000.7899272D;
        }
    }

    /**
     * 确保Rect矩形框，至少是某个圆的外接正方形
     * 传参和返回均为GCJ02
     * @param geoRect 至少为圆外接矩形的矩形
     * @param rectLeastMeters 期望圆的直径
     * @return 返回包含了直径为rectLeastMeters的外接正方形
     */
    @NonNull
    public static RectF ensureMinGeoRange(@NonNull RectF geoRect, double rectLeastMeters) {
        double centerLng = (geoRect.left + geoRect.right) / 2;
        double centerLat = (geoRect.top + geoRect.bottom) / 2;

        // A degree of longitude shrinks by cos(latitude); at 60° it is half as long, so lngDiff
        // doubles.
        double coseLat = Math.cos(Math.toRadians(centerLat));
        if (coseLat < 1e-6) { // 避免除以过小的数
            coseLat = 1e-6;
        }

        final double lngDiff = rectLeastMeters / 2 / (METERS_PER_DEGREE_LAT * coseLat); // 经度方向每度米数随纬度变化
        // Example: rectLeastMeters 2000 gives latDiff = 1000 / 111320 ≈ 0.00898°.
        final double latDiff = rectLeastMeters / 2 / METERS_PER_DEGREE_LAT;

        double diff1 = Math.abs(geoRect.top - geoRect.bottom) / 2;
        double diff2 = Math.abs(geoRect.right - geoRect.left) / 2;

        diff1 = Math.max(diff1, latDiff); // 保证至少有rectLeastDegree，宽和高取最大值，外接正方形
        diff2 = Math.max(diff2, lngDiff);

        double l = centerLng - diff2;
        double t = centerLat + diff1;
        double r = centerLng + diff2;
        double b = centerLat - diff1;

        // Keeps the original centre; top holds the larger latitude and bottom the smaller one.
        return new RectF((float)l, (float)t, (float)r, (float)b);
    }

    public static String formatDistanceWithHundredMeterRounding(int distanceMeters) {
        // Any value up to 5, including zero and negatives, reads as 5米.
        if (distanceMeters <= 5) {
            return "5米";
        } else if (distanceMeters < 1000) {
            return distanceMeters + "米";
        } else if (distanceMeters == 1000) { // 特殊处理
            return "1公里";
        } else {
            // Example: 1549 rounds to 15 hundreds, which gives 1.5 and "1.5公里"; 2960 rounds to 30,
            // which gives "3公里".
            long hundredMeterDistance = Math.round(distanceMeters / 100.0);
            double remainKilometerDistance = hundredMeterDistance / 10d;
            String str = new DecimalFormat("#.#").format(remainKilometerDistance);
            if (str.endsWith(".0")) {
                str = str.substring(0, str.length() - 2);
            }
            return str + "公里";
        }
    }

    public static int geoSphereDistance(GeoCoordinate p1, GeoCoordinate p2) {
        // The cast truncates toward zero, so 99.9 m becomes 99.
        return (int) calcEarthDist(p1, p2);
    }

    public static String getMyLocationDistanceString(GeoCoordinate carLocation, GeoCoordinate geoPoint) {
        if (geoPoint == null || carLocation == null) {
            return "";
        }
        double distance = calcEarthDist(carLocation, geoPoint);
        return getMyLocationDistanceString(distance);
    }

    public static double lineDistance(double x0, double y0, double x1, double y1) {
        double X = x1 - x0;
        double Y = y1 - y0;
        // Plain Euclidean distance in the units of the inputs, with no earth curvature.
        return Math.sqrt(X * X + Y * Y);
    }

    public static String getMyLocationDistanceString(double distance) {
        String s = "";
        // Zero, negative or NaN distances give an empty string.
        if (distance > 0) {
            if (distance < 1000) {
                // DecimalFormat rounds half-even here, so 999.6 prints as "1000米".
                s = new DecimalFormat("#").format(distance) + "米";
            } else {
                s = new DecimalFormat("##0.0").format(distance / 1000);
                // Drops the last two characters, so "2.0" becomes "2". From 100 km up the decimal
                // is always dropped, so 123456 m reads as "123公里".
                if (s.endsWith("0") || distance >= 100000) {
                    s = s.substring(0, s.length() - 2);
                }

                s += "公里";
            }
        }
        return s;
    }

}
