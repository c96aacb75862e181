package com.tencent.pangu.mapbase.common;

/**
 * Stretch of a route under a traffic restriction.
 */
public class LimitRange {
    private RoutePos start;
    private RoutePos end;

    public RoutePos getStart() {
        return start;
    }

    public RoutePos getEnd() {
        return end;
    }
}
