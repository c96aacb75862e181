package com.tencent.pangu.mapbase;

import com.tencent.pangu.plog.NativeClassBase;

import java.util.ArrayList;

/**
 * Reads the routes of a walking or cycling route plan.
 */
public class GreenTravelRoutePlanVisitor extends NativeClassBase {
    public native ArrayList<String> getRouteIdList();

    public native GreenTravelRouteVisitor getRouteVisitorById(String routeId);
}
