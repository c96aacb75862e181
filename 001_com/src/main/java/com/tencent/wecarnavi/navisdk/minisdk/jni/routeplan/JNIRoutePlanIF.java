/*
 * Exposes route planning as native methods bound through JNI. They cover setting start and
 * destination positions, computing, cancelling, selecting, refreshing and clearing routes, and
 * reading route details by index. They also cover traffic search, route preferences and network
 * mode. The class declares no fields of its own, so any state linking these calls is held on the
 * native side.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.routeplan;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

import java.util.ArrayList;

public class JNIRoutePlanIF extends BaseJNI {
    public JNIRoutePlanIF() {
    }

    public native int suspendService(boolean suspend);

    public native int setTestEnvironment(boolean enable);

    public native int setStartPos(Bundle startPos);

    public native int setDestPos(ArrayList<Bundle> destPositions);

    public native int calcRoute(Bundle request, Bundle result);

    public native int cancelCalcRoute(int requestId);

    public native String getSessionID();

    public native int getStartPos(Bundle bundle);

    public native int getRouteCnt();

    /**
     * setCarType, setCarNumber, getRouteIds and getIsSameCity share names with methods in
     * JNIRouteGuideIF. JNI symbol names include the class, however, so these are bound to distinct
     * native functions, and calling one here is a separate call from the guidance version.
     */
    public native int setCarType(int carType);

    public native int setCarNumber(String carNumber);

    public native int getRouteIds(Bundle bundle);

    public native int getIsSameCity();

    public native int getRouteInfo(int routeIndex, Bundle bundle);

    public native int getRouteSummaryInfo(int routeIndex, Bundle bundle);

    public native int routeConfReq();

    public native int selectRoute(int routeIndex, int reason);

    public native int reloadData();

    public native int routeClear(boolean clearAll);

    public native int routeRefresh(int type);

    public native int searchTraffic(Bundle bundle);

    public native int showTrafficSearchResult(int index);

    public native String getTrafficSearchRoadName();

    public native int setRoutePreference(int preference, int option);

    public native int getNetMode();

    public native int setNetMode(int netMode);

    public native int getCalcMode(Bundle bundle);

    public native int getNetModeOfLastResult(Bundle bundle);

    public native int getRemainDestNum(Bundle bundle);

    public native int setRouteSpec(boolean enable);

    public native int getRoutePreference(ArrayList<Bundle> preferences);

    public native int getTrafficRestricInfo(Bundle bundle);

    public native boolean getPosByLength(double length, Bundle bundle);

    public native int getLightNaviBriefInfo(Bundle bundle);

    public native int lightNaviCalc(ArrayList<Bundle> nodes, boolean flag);

    /**
     * The boolean array is passed by reference, so native code can write into its elements. The
     * caller chooses the length, and any values written remain in the array after the call
     * returns.
     */
    public native int getLackOfData(boolean[] lackOfData);
}
