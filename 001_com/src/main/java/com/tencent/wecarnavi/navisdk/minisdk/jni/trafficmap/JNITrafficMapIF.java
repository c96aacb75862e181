/*
 * Declares native traffic-map calls, all returning an int status. Most come in request/get pairs,
 * such as requestPicsData with getPicsData and requestAreaData with getTrafficAreaData. The get
 * methods and several request methods exchange data through a caller-supplied Bundle.
 * initTVContext takes a night flag and two enable flags.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.trafficmap;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

public class JNITrafficMapIF extends BaseJNI {

    public native int initTVContext(boolean isNight, boolean isEnableVM, boolean isEnableIL);

    public native int getLightData(int i, Bundle theBundle);

    public native int getPicsData(Bundle theBundle);

    public native int getRoutePicsData(Bundle theBundle);

    public native int getCityListData(Bundle theBundle);

    public native int getTrafficAreaData(Bundle theBundle);

    public native int getPersonalPic(double picId, double timePoint, Bundle theBundle);

    public native int requestAreaData(String aStartPoi, String aEndPoi, int range);

    public native int requestCityListData();

    public native int requestLightData(Bundle theBundle);

    public native int requestPicsData(Bundle theBundle);

    public native int requestRoutePicsData(Bundle theBundle);

    public native int requestPersonalPic(String carId, String wecarnaviId);

    public native int matchPersonalMap(double picId, double timePoint);
}
