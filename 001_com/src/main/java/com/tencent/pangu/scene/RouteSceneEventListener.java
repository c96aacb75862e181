/*
 * Gives route-planning listeners empty bodies for each callback it overrides from
 * RouteSceneEventListenerBase, so a subclass overrides only the events it handles. Instances go to
 * RouteScene.addRouteSceneEventListener and come out through removeRouteSceneEventListener, where
 * an empty list removes every listener.
 */
package com.tencent.pangu.scene;

import com.tencent.pangu.mapbase.EventMarkerDetail;
import com.tencent.pangu.mapbase.FutureEtaResponse;
import com.tencent.pangu.mapbase.NavDistMatrixResult;
import com.tencent.pangu.mapbase.RangeOnMapInfo;
import com.tencent.pangu.mapbase.RouteExplainDetail;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteNOAInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceHandle;
import com.tencent.pangu.scene.internal.RouteSceneEventListenerBase;

import java.util.Map;

/**
 * Concrete, so it can be instantiated as is or as an anonymous subclass that overrides a few
 * methods.
 */
public class RouteSceneEventListener extends RouteSceneEventListenerBase {
    @Override
    public void onNewRouteResult(long callbackId, ReturnMessage ret) {
    }

    /**
     * Future routes arrive as a map keyed by long, each value a RoutePlanVisitor, alongside one
     * shared ReturnMessage.
     */
    @Override
    public void onFutureRouteResult(ReturnMessage ret, Map<Long, RoutePlanVisitor> futureRoutes) {
    }

    @Override
    public void onLastResourceResult(long callbackId, ResourceHandle handles) {

    }

    @Override
    public void onFutureEtaResult(ReturnMessage ret, FutureEtaResponse futureEtaResponse) {
    }

    @Override
    public void onNavDistMatrixResult(ReturnMessage returnMessage, NavDistMatrixResult navDistMatrixResult) {

    }

    /**
     * Carries only a ReturnMessage, while onNewNavReady below adds a callbackId that ties
     * readiness to one request.
     */
    @Override
    public void onNavReady(ReturnMessage ret) {
    }

    /**
     * One of two onRouteExplainDetailUpdate overloads; the other, without a callbackId, must be
     * overridden separately.
     */
    @Override
    public void onRouteExplainDetailUpdate(long callbackId, ReturnMessage ret, RouteExplainDetail detail) {

    }
    @Override
    public void onRouteExplainDetailCanceled(long callbackId, ReturnMessage ret) {

    }

    @Override
    public void onQueryRangeOnMapResult(ReturnMessage ret, RangeOnMapInfo rangeOnMapInfo) {

    }

    @Override
    public void onEventMarkerDetailUpdate(ReturnMessage returnMessage, EventMarkerDetail detail) {

    }

    @Override
    public void onMainRouteChanged(String routeID) {
    }

    @Override
    public void onNewNavReady(long callbackId, ReturnMessage ret) {
    }

    /**
     * Receives the trajectory as a single String, named in the parameter as JSON report data.
     */
    @Override
    public void onTrajectoryGenerated(String trajectoryReportDataJson) {
    }

    @Override
    public void onRouteExplainInfoUpdate(RouteExplainInfo info) {

    }

    @Override
    public void onRouteExplainDetailUpdate(ReturnMessage ret, RouteExplainDetail routeExplainDetail) {

    }

    /**
     * 路线NOA信息更新
     */
    @Override
    public void onRouteNOAInfoUpdate(RouteNOAInfo navigateNOAInfo) {

    }
}
