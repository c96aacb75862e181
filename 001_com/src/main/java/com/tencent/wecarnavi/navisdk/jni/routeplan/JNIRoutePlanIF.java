/*
 * Declares the native route-planning calls as instance methods of a BaseJNI subclass, each without
 * a Java body. Inputs and outputs travel in Bundles, ArrayLists or arrays supplied by the caller.
 * Every return value is an int except getTrafficSearchRoadName, which returns a String.
 */
package com.tencent.wecarnavi.navisdk.jni.routeplan;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.jni.BaseJNI;

import java.util.ArrayList;

public class JNIRoutePlanIF extends BaseJNI {
    public native int routeClear(boolean bIsStart);

    public native int routeConfReq();

    public native int setRouteSpec(boolean isDrivingTest);

    public native int routeRefresh();

    public native int suspendService(boolean bSuspend);

    public native int calcRoute(Bundle curPosBundle, Bundle calcParam);

    public native int setDestPos(ArrayList<Bundle> destBundleList);

    public native int setStartPos(Bundle curPosBundle);

    public native int getLightNaviBriefInfo(Bundle lightNaviInfo);

    public native int lightNaviCalc(ArrayList<Bundle> destBundleList, boolean isOnline);

    public native int getRouteInfo(int nRouteId,Bundle routePlanInfo);

    public native int getRouteCnt();

    public native int getRouteSummaryInfo(int nRouteId, Bundle routeSummary);

    public native int getRoutePreference(ArrayList<Bundle> routePreferenceList);

    public native int setRoutePreference(int preferenceId, int type);
    
    public native int getNetModeOfLastResult(Bundle netModeBundle);
    
    public native int selectRoute(int nRouteId, int nRoadPOIID);
    
    /**
     * The caller allocates lackFlags and fixes its length, so native code can only write into the
     * existing elements and cannot grow the array.
     */
    public native int getLackOfData(boolean[] lackFlags);
    
    public native int setTestEnvironment(boolean isTest);

    public native int showTrafficSearchResult(int curRouteId);

    public native String getTrafficSearchRoadName();
    
    public native int getRemainDestNum(Bundle destListBundle);

    public native int getNetMode();

    public native int setNetMode(int netMode);

    /**
     * JNIRouteGuideIF declares methods with the same signatures, but these copies link to separate
     * native functions.
     */
    public native int getIsSameCity();

    public native int setCarNumber(String carNumber);
    
    public native int getTrafficRestricInfo(Bundle trafficResInfo);

    public native int reloadData();

    public native int cancelCalcRoute(int calcId);

    public native int searchTraffic(Bundle searchInfo);

    public native int getStartPos(Bundle startPos);

    public native int getCalcMode(Bundle calcModeBun);
}
