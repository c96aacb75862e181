package com.tencent.wecarnavi.navisdk.minisdk.jni.utils;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNIKey;

/**
 * 系统工具BundleKey
 */
public interface JNIToolKey extends BaseJNIKey {
	/**
	 * 原坐标系
	 */
	static final String SRC_COOR_TYPE = "src_coor_type"; // String 必须值
	static final String SRC_COOR_LNG = "src_coor_lng"; // double 必须值
	static final String SRC_COOR_LAT = "src_coor_lat"; // double 必须值

	/**
	 * 目标坐标系
	 */
	static final String DST_COOR_TYPE = "dst_coor_type"; // String 必须值
	static final String DST_COOR_LNG = "dst_coor_lng"; // double 必须值
	static final String DST_COOR_LAT = "dst_coor_lat"; // double 必须值

	/**
	 * WGS84经度纬度
	 */
	public static final String WGS84 = ""; // 必须值

	/**
	 * MERCATOR平面墨卡托
	 */
	public static final String MERCATOR= ""; // 必须值
	
	public static final String GCJ02 = "";
	
	public static final String LATLNG = "ll";
}
