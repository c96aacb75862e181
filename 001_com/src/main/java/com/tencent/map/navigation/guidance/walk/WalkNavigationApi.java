/*
 * Java face of a walk navigation engine: every method is native, so the class keeps no Java state
 * and only declares the calls. It extends NativeClassBase and overrides nativeNew. setListener
 * takes a WalkEventListener, which ties this API to that callback class. setRoute pairs a route
 * plan with its set-route parameters and reports the outcome as a boolean.
 */
package com.tencent.map.navigation.guidance.walk;

import com.tencent.map.navigation.guidance.param.GreenTravelSetRouteParam;
import com.tencent.pangu.mapbase.GreenTravelRoutePlan;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.MatchLocationInfo;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.guidance.TrafficLightOpenPlatRsp;
import com.tencent.pangu.mapbase.common.guidance.TrafficLightRsp;

public class WalkNavigationApi extends NativeClassBase {
    public native boolean changeWalkMileStoneTextFromFile(String str);

    public native void clear();

    /**
     * Both route positions go to native code as given; Java neither orders nor checks them.
     */
    public native int distanceOnRoute(RoutePos routePos, RoutePos routePos2);

    public native int distanceToBegin();

    @Override
    public native void nativeNew();

    /**
     * This int, like the mode arguments of setNavigationMode and setVoiceMode, is passed straight
     * to native code with no range check in Java.
     */
    public native void setForbiddenActions(int forbiddenActions);

    public native void setListener(WalkEventListener walkEventListener);

    public native void setMatchPoint(MatchLocationInfo matchLocationInfo);

    public native void setMatchService(long matchService);

    public native void setNavigationMode(int navigationMode);

    public native boolean setRoute(GreenTravelRoutePlan greenTravelRoutePlan, GreenTravelSetRouteParam greenTravelSetRouteParam);

    public native void setVoiceMode(int voiceMode);

    public native void updateTrafficLightData(TrafficLightRsp trafficLightRsp);

    public native void updateTrafficLightDataForOP(TrafficLightOpenPlatRsp trafficLightOpenPlatRsp);
}
