/*
 * Java handle to a native bicycle guidance engine. Native state is created in the constructor. The
 * caller then connects it through setMatchService, setRoute and setListener, and keeps feeding
 * positions through setMatchPoint. Traffic-light and green-wave replies are passed in through
 * their own setters. clear resets the engine.
 */
package com.tencent.map.navigation.guidance.bicycle;

import com.tencent.map.navigation.guidance.param.GreenTravelSetRouteParam;
import com.tencent.pangu.mapbase.GreenTravelRoutePlan;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.MatchLocationInfo;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveRsp;
import com.tencent.pangu.mapbase.common.guidance.TrafficLightOpenPlatRsp;
import com.tencent.pangu.mapbase.common.guidance.TrafficLightRsp;

public class BicycleNavigationApi extends NativeClassBase {
    /**
     * The flag is passed straight to native creation, so it must be chosen when the object is
     * built and cannot be changed later.
     */
    public BicycleNavigationApi(boolean ousNaviServer) {
        nativeNew(ousNaviServer);
    }
    public native void nativeNew(boolean ousNaviServer);

    public native void clear();

    /**
     * Takes the address of an existing native matching service as a long rather than a Java
     * object.
     */
    public native void setMatchService(long naviHandle);
    public native boolean setRoute(GreenTravelRoutePlan routePlan, GreenTravelSetRouteParam setRouteParam);
    public native void setMatchPoint(MatchLocationInfo matchLocationInfo);
    public native void setVoiceMode(int voiceMode);
    /**
     * Returns an int distance between two positions on the loaded route.
     */
    public native int distanceOnRoute(RoutePos routePos1, RoutePos routePos2);
    public native int distanceToBegin(); // 获取起点距离（米）
    public native void setListener(BicycleEventListener bicycleEventListener);
    public native void updateTrafficLightData(TrafficLightRsp trafficLightRsp);
    /**
     * Takes the open-platform form of the traffic-light reply, separate from
     * updateTrafficLightData.
     */
    public native void updateTrafficLightDataForOP(TrafficLightOpenPlatRsp trafficLightOpenPlatRsp);
    public native void setGreenWaveRsp(GreenWaveRsp greenWaveRsp);
    public native void setNavigationMode(int mode);
}
