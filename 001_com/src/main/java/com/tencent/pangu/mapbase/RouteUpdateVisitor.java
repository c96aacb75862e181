package com.tencent.pangu.mapbase;

import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.plog.NativeClassBase;

import java.util.ArrayList;

/**
 * Reads a route update: the traffic stretches of each route.
 */
public class RouteUpdateVisitor extends NativeClassBase {
    public native ArrayList<RouteEvent> getTrafficZones(String routeId);

    @Override
    public native RouteUpdateVisitor clone();
}
