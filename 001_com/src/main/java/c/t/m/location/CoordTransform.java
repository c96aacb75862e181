/*
 * Converts WGS-84 latitude and longitude to GCJ-02 by adding an offset built from two
 * polynomial-plus-sine series, and can write the result into an Android Location. convert is the
 * entry point: it copies points outside a rectangular bounding box unchanged. Otherwise it adds
 * the offsets from wgs84ToGcj02, which calls transformLat and transformLng with the point shifted
 * by 105 in longitude and 35 in latitude.
 */
package c.t.m.location;

import android.location.Location;

/**
 * Helpers for the WGS-84 to GCJ-02 offset. The ellipsoid constants A and EE are the Krasovsky
 * semi-major axis and first eccentricity squared.
 */
public class CoordTransform
{

  // PI
  public static final double PI = 3.141592653589793;

  // 长半轴
  public static final double A = 6378245.0;

  // 第一偏心率的平方
  public static final double EE = 0.00669342162296594323;
 
  // 计算 WGS-84 转 GCJ-02 的纬度、经度偏移量，返回 {纬度偏移, 经度偏移}
  public static double[] wgs84ToGcj02(double wgLat,double wgLon){
    double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
    double dLon = transformLng(wgLon - 105.0, wgLat - 35.0);

    // The series give offsets in length units; the following lines turn them into degrees using
    // the ellipsoid's radii at this latitude.
    double radLat = wgLat / 180.0 * PI;
    double magic = Math.sin(radLat);
    magic = 1 - EE * magic * magic;
    double sqrtMagic = Math.sqrt(magic);

    // Latitude uses the meridian radius A(1-EE)/magic^1.5; longitude uses the parallel radius
    // A/sqrt(magic) times cos(lat).
    dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
    dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);

    double[] result = new double[]{dLat, dLon};

    return result;
  }

  
  // 辅助 判断是否在国内坐标范围之外
  public static boolean isOutOfChina(double lat, double lon) {
    // A plain longitude and latitude rectangle; for example, lon 10 or lat 60 returns true.
    if (lon < 72.004 || lon > 137.8347) {
      return true;
    }
    if (lat < 0.8293 || lat > 55.8271 ) {
      return true;
    }
    return false;
  }
  
  // 辅助 转换纬度
  public static double transformLat(double lon, double lat) {
    double lat_ret = -100.0 + 2.0 * lon + 3.0 * lat + 0.2 * lat * lat + 0.1 * lon * lat + 0.2 * Math.sqrt(Math.abs(lon));
    lat_ret += (20.0 * Math.sin(6.0 * lon * PI) + 20.0 * Math.sin(2.0 * lon * PI)) * 2.0 / 3.0;
    lat_ret += (20.0 * Math.sin(lat * PI) + 40.0 * Math.sin(lat / 3.0 * PI)) * 2.0 / 3.0;
    lat_ret += (160.0 * Math.sin(lat / 12.0 * PI) + 320 * Math.sin(lat * PI / 30.0)) * 2.0 / 3.0;
    return lat_ret;
  }
  // 辅助 转换经度
  public static double transformLng(double lon, double lat) {
    double lon_ret = 300.0 + lon + 2.0 * lat + 0.1 * lon * lon + 0.1 * lon * lat + 0.1 * Math.sqrt(Math.abs(lon));
    lon_ret += (20.0 * Math.sin(6.0 * lon * PI) + 20.0 * Math.sin(2.0 * lon * PI)) * 2.0 / 3.0;
    lon_ret += (20.0 * Math.sin(lon * PI) + 40.0 * Math.sin(lon / 3.0 * PI)) * 2.0 / 3.0;
    lon_ret += (150.0 * Math.sin(lon / 12.0 * PI) + 300.0 * Math.sin(lon / 30.0 * PI)) * 2.0 / 3.0;
    return lon_ret;
  }


  // WGS-84 {纬度, 经度} 转 GCJ-02，结果写入 gcj02；国外坐标原样复制
  public static void convert(double[] wgs84, double[] gcj02) {
    // Both arrays are {latitude, longitude}; gcj02 must hold at least two elements and is written
    // in place.
    if (isOutOfChina(wgs84[0], wgs84[1])) {
      gcj02[0] = wgs84[0];
      gcj02[1] = wgs84[1];
      return;
    }
    double[] delta = wgs84ToGcj02(wgs84[0], wgs84[1]);
    gcj02[0] = wgs84[0] + delta[0];
    gcj02[1] = wgs84[1] + delta[1];
  }

  // 将 WGS-84 {纬度, 经度} 转换后写入 location
  public static void fillLocation(Location location, double[] wgs84) {
    // Only the latitude and longitude of location change.
    double[] gcj02 = new double[2];
    convert(wgs84, gcj02);
    location.setLatitude(gcj02[0]);
    location.setLongitude(gcj02[1]);
  }

}
