/*
 * Reads the current navigation state through native methods: scene status, main and companion
 * route ids, remaining destinations, route update access, the last route request and per-route
 * progress. Each call queries native code; nothing is cached on the Java side.
 */
package com.tencent.pangu.resource;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.routebiz.RouteCalculationParam;

import java.util.ArrayList;

/**
 * 访问当前导航状态的类
 */
public class GuidanceStatusVisitor extends NativeClassBase {

    public native int getSceneStatus();

    public native String getCurrentMainRouteId();

    public native ArrayList<String> getCurrentCompanionRouteIdList();

    public native ArrayList<RouteResultNode> getRemainDestinations();
    
    /**
     * This overload narrows the query to the given route id, while the one above takes no route.
     */
    public native ArrayList<RouteResultNode> getRemainDestinations(String routeId);

    public native RouteUpdateVisitor getRouteUpdateVisitor();

    public native RouteCalculationParam getLastRequestParam();

    /**
     * Gives the per-route progress object for a route id, such as one returned by the route id
     * getters above.
     */
    public native RouteResource getRouteStatus(String routeId);
}
