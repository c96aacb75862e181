/*
 * Java handle to a native bus guidance engine. It is wired with a match service address, a route
 * with its parameters, and a listener. Matched positions are then fed in one at a time, and clear
 * resets it.
 */
package com.tencent.map.navigation.guidance.bus;

import com.tencent.map.navigation.guidance.param.BusEngineSetRouteParam;
import com.tencent.pangu.mapbase.BusRoutePlan;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.MatchLocationInfo;

public class BusNavigationApi extends NativeClassBase {
    @Override
    public native void nativeNew();
    public native void clear();

    /**
     * Takes a native address as a long, as the other guidance APIs do.
     */
    public native void setMatchService(long naviHandle);
    public native boolean setRoute(BusRoutePlan routePlan, BusEngineSetRouteParam setRouteParam);
    public native void setMatchPoint(MatchLocationInfo matchLocationInfo);
    public native void setListener(BusEventListener busEventListener);
}
