/*
 * Extends the route calculation parameter with typed RouteNodeEx start and destination nodes,
 * keeping a reference here while also passing each one to the parent's setter.
 */
package com.tencent.navicommon.service.navibiz.bean;

import com.tencent.pangu.routebiz.RouteCalculationParam;

public class RouteCalculationParamEx extends RouteCalculationParam {

    /**
     * 目的地点
     */
    private RouteNodeEx destinationNodeEx;
    /**
     * 出发点
     */
    private RouteNodeEx startNodeEx;

    public RouteNodeEx getDestinationNodeEx() {
        return destinationNodeEx;
    }

    public RouteNodeEx getStartNodeEx() {
        return startNodeEx;
    }

    /**
     * Writes both places so that getDestinationNodeEx and the parent agree; setting the
     * destination through the parent alone leaves destinationNodeEx unchanged.
     */
    public void setDestinationNodeEx(RouteNodeEx routeNodeEx) {
        this.destinationNodeEx = routeNodeEx;
        super.setDestination(routeNodeEx);
    }

    public void setStartNodeEx(RouteNodeEx routeNodeEx) {
        this.startNodeEx = routeNodeEx;
        super.setStart(routeNodeEx);
    }
}
