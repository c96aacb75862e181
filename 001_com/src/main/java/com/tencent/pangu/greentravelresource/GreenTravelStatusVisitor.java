/*
 * Reads the green travel scene's state from native code: the last route request, remaining
 * destinations, the main and companion route ids, and a scene status code.
 */
package com.tencent.pangu.greentravelresource;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.routebiz.GreenTravelRouteCalculationParam;

import java.util.ArrayList;

public class GreenTravelStatusVisitor extends NativeClassBase {
    public native GreenTravelRouteCalculationParam getLastRequestParam();
    public native ArrayList<RouteResultNode> getRemainDestinations();
    public native String getCurrentMainRouteId();
    public native ArrayList<String> getCurrentCompanionRouteIdList();
    /**
     * Looks up the progress resource for the given route id, such as one returned by
     * getCurrentMainRouteId.
     */
    public native GreenTravelRouteResource getRouteStatus(String routeId);
    public native int getSceneStatus();
}
