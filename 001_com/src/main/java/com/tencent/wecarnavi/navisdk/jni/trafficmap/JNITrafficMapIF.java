/*
 * Native traffic-map calls, grouped by name into request* methods that take query parameters and
 * get* methods that fill an out Bundle. They cover pictures, route pictures, personal pictures,
 * light data, city lists and area data. initTVContext takes three flags, and every call returns an
 * int from the native side.
 */
package com.tencent.wecarnavi.navisdk.jni.trafficmap;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.jni.BaseJNI;

/**
 * 路况地图IF
 */
public class JNITrafficMapIF extends BaseJNI {

    public native int initTVContext(boolean oldpic, boolean freshdata, boolean autoCal);

    public native int requestPicsData(Bundle req);

    public native int requestRoutePicsData(Bundle req);

    public native int matchPersonalMap(double startx, double starty);

    public native int requestPersonalPic(String searchid, String picType);

    public native int requestLightData(Bundle req);

    public native int getPicsData(Bundle out);

    public native int getRoutePicsData(Bundle out);

    public native int getPersonalPic(double startx, double starty, Bundle out);

    public native int getLightData(int blocks, Bundle out);

    public native int requestCityListData();

    public native int getCityListData(Bundle out);

    public native int requestAreaData(String encity, String adcode, int level);

    public native int getTrafficAreaData(Bundle out);
}
