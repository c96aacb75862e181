package com.tencent.pangu.mapbase.common;

/**
 * State of a supplementary route and why it was offered.
 */
public class SupplementRouteNavInfo {
    private int routeNaviStatus;
    private String supplementaryRouteReason;

    public int getRouteNaviStatus() {
        return routeNaviStatus;
    }

    public String getSupplementaryRouteReason() {
        return supplementaryRouteReason;
    }
}
