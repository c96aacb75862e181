/*
 * Converts WGS-84 longitude and latitude to GCJ-02 by adding an offset to the input point.
 * wgs84ToGcj02 first returns points outside a fixed bounding rectangle unchanged. For other points
 * it feeds their offsets from the reference point (105, 35) to transformLat and transformLng. It
 * then scales those raw sums into degree offsets with the ellipsoid constants at the point's
 * latitude. All constants are public and non-final static fields, so reassigning one changes every
 * later conversion.
 */
package app.util;

/**
 * 坐标系转换工具类（WGS-84转GCJ-02）
 * 适用于中国大陆区域坐标转换
 */
public class CoordinateConverter {
    // 地球参数常量
    public static double PI = 3.14159265358979324;
    /**
     * Used only in wgs84ToGcj02, to turn the raw offsets into degrees.
     */
    public static double semiMajorAxis = 6378245.0;
    public static double eccentricitySq = 0.00669342162296594323;

    /**
     * 中国区域经纬度校验
     */
    public static boolean isOutOfChina(double lng, double lat) {
        // Each bound is exclusive, so a point exactly on an edge, such as lng 72.004, counts as
        // inside. Example: (0, 0) is outside because 0 < 72.004, so wgs84ToGcj02 returns it
        // unchanged.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * 纬度转换
     *
     * @param x 经度偏移量
     * @param y 纬度偏移量
     * @return 纬度偏移值
     */
    public static double transformLat(double x, double y) {
        // The polynomial terms give a smooth offset and the three sine sums add periodic ripples.
        // Callers pass x and y already made relative to (105, 35).
        return -100.0
                + 2.0 * x
                + 3.0 * y
                + 0.2 * y * y
                + 0.1 * x * y
                + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * PI) + 320.0 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
    }

    /**
     * 经度转换
     *
     * @param x 经度偏移量
     * @param y 纬度偏移量
     * @return 经度偏移值
     */
    public static double transformLng(double x, double y) {
        // Shares the sine structure of transformLat but leans on x for most terms, with different
        // polynomial and amplitude constants.
        return x
                + 300.0
                + 2.0 * y
                + 0.1 * x * x
                + 0.1 * x * y
                + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
    }


    /**
     * WGS-84转GCJ-02
     *
     * @param lng 经度
     * @param lat 纬度
     * @return GCJ-02坐标数组，非中国区域返回原始坐标
     */
    public static double[] wgs84ToGcj02(double lng, double lat) {
        if (isOutOfChina(lng, lat)) {
            return new double[]{lng, lat};
        }

        double dLng = lng - 105.0;  // 经度中心线偏移
        double dLat = lat - 35.0;   // 纬度中心线偏移

        // 计算基础偏移量
        double latOffset = transformLat(dLng, dLat);
        double lngOffset = transformLng(dLng, dLat);

        // 地球弧度计算
        double rad = lat / 180.0 * PI;
        double sinVal = Math.sin(rad);
        // magic is 1 − e²·sin²φ. The longitude step uses the radius a/√magic, and the latitude
        // step uses a(1 − e²)/(magic·√magic).
        double magic = 1 - eccentricitySq * sinVal * sinVal;
        double sqrtMagic = Math.sqrt(magic);


        // 应用经纬度转换公式
        lngOffset = (lngOffset * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(rad) * PI);
        latOffset = (latOffset * 180.0) / ((semiMajorAxis * (1 - eccentricitySq)) / (magic * sqrtMagic) * PI);

        // The result keeps the {lng, lat} order of the inputs, matching the out-of-range branch.
        return new double[]{lng + lngOffset, lat + latOffset};
    }






}
