/*
 * Supplies a plain base class of empty callbacks for route results: new route and navigation
 * results, future ETA and future routes, distance matrix, route explanations, NOA info, event
 * marker details, main-route changes and generated trajectory files. It extends no listener type
 * and marks nothing final, so a subclass overrides only the callbacks it wants and every other
 * notification is ignored.
 */
package com.tencent.wecarnavi.business.scene.listener;

import com.tencent.pangu.mapbase.EventMarkerDetail;
import com.tencent.pangu.mapbase.FutureEtaResponse;
import com.tencent.pangu.mapbase.NavDistMatrixResult;
import com.tencent.pangu.mapbase.RouteExplainDetail;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteNOAInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceHandle;
import com.tencent.pangu.resource.ResourceVisitor;

import java.util.Map;

public class RouteEventListener {
    public void onEventMarkerDetailUpdate(ReturnMessage returnMessage, EventMarkerDetail eventMarkerDetail) {
    }

    public void onFutureEtaResult(ReturnMessage returnMessage, FutureEtaResponse futureEtaResponse) {
    }

    public void onFutureRouteResult(ReturnMessage returnMessage, Map<Long, RoutePlanVisitor> map) {
    }

    /**
     * Callbacks that take a requestId (this one, onNewNavReady, onNewRouteResult and the two
     * route-explain detail methods) carry the id of the request a result belongs to so a subclass
     * can pair them; nothing here stores or checks the id.
     */
    public void onLastResourceResult(long requestId, ResourceHandle resourceHandle) {
    }

    public void onMainRouteChanged(String routeId) {
    }

    public void onNavDistMatrixResult(ReturnMessage returnMessage, NavDistMatrixResult navDistMatrixResult) {
    }

    public void onNewNavReady(long requestId, ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
    }

    public void onNewRouteResult(long requestId, ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
    }

    public void onRouteExplainDetailCanceled(long requestId, ReturnMessage returnMessage) {
    }

    public void onRouteExplainDetailUpdate(long requestId, ReturnMessage returnMessage, RouteExplainDetail routeExplainDetail) {
    }

    public void onRouteExplainInfoUpdate(RouteExplainInfo routeExplainInfo) {
    }

    public void onRouteNOAInfoUpdate(RouteNOAInfo routeNOAInfo) {
    }

    public void onTrajectoryGenerated(String trajFileName) {
    }
}
