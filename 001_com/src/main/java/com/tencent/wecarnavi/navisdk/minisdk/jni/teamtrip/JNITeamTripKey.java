/*
 * Defines the literal keys used in team-trip Bundles. They are grouped as the error code,
 * user-position fields, GPS-point fields and team-trip fields. Each constant's string is the exact
 * key read or written, so changing a string changes which Bundle entry is used.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.teamtrip;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNIKey;

/**
 * 同路功能Bundle里的key
 */
public interface JNITeamTripKey extends BaseJNIKey{
	public static final String ERROR_CODE = "error_code";
	// userPosition
	public static final String POSITION = "position";
	public static final String USERID = "userId";
	public static final String WECARID = "wecarId";
	public static final String NAME = "name";
	public static final String USERTYPE = "userType";
	public static final String USERSTATE = "userState";
	public static final String HEADURL = "headUrl";
	// gpsPoint
	public static final String LATITUDE = "latitude"; // 纬度
	public static final String LONGITUDE = "longitude"; // 经度
	public static final String ANGLE = "angle";
	// teamTrip
	public static final String TARGET= "target";
	public static final String TARGETID = "targetid";
	/**
	 * USERS maps to the key userList, so the constant name and the key text differ; always go
	 * through the constant.
	 */
	public static final String USERS = "userList";
	public static final String POIADDRESS="poiAddress";
	public static final String TEAMTRIPID = "tempTripId";
	public static final String TEAMTRIPPASSWORD = "temTripPassword";
	public static final String VERSION = "version";
	public static final String POSITIONLIST ="positionList";
	public static final String POINAME = "";

}
