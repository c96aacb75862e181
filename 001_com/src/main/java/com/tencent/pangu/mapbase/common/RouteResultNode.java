package com.tencent.pangu.mapbase.common;

/**
 * A request node as the route result placed it: its position on the route and distance from the
 * origin.
 */
public class RouteResultNode extends RouteNode {
    private String address;
    private RoutePos posOnRoute;
    private RoutePos routePos;
    private int disFromOrigin;
    private int tapElementType;
    private boolean recommend;

    public String getAddress() {
        return address;
    }

    public RoutePos getPosOnRoute() {
        return posOnRoute;
    }

    public RoutePos getRoutePos() {
        return routePos;
    }

    public int getDisFromOrigin() {
        return disFromOrigin;
    }

    public int getTapElementType() {
        return tapElementType;
    }

    public boolean isRecommend() {
        return recommend;
    }
}
