/*
 * Bundle keys for coordtrans: source and destination coordinate type, longitude and latitude, plus
 * the type names for latitude/longitude, GCJ-02, WGS-84 and Mercator.
 */
package com.tencent.wecarnavi.navisdk.jni.utils;

import com.tencent.wecarnavi.navisdk.jni.BaseJNIKey;

public interface JNIToolKey extends BaseJNIKey {

    String LATLNG = "ll";
    String GCJ02 = "gcj02";
    String WGS84 = "wgs84";
    String MERCATOR = "mc";
    String SRC_COOR_TYPE = "src_coor_type";
    String SRC_COOR_LNG = "src_coor_lng";
    String SRC_COOR_LAT = "src_coor_lat";
    String DST_COOR_TYPE = "dst_coor_type";
    String DST_COOR_LNG = "dst_coor_lng";
    String DST_COOR_LAT = "dst_coor_lat";

}
