/*
 * Fans out each route-scene callback from the Pangu RouteSceneEventListener base to a list of
 * RouteEventListener instances. Every override first calls the superclass handler, then passes a
 * lambda to notifyListeners, which runs it on each non-null listener in list order. If a listener
 * throws an Exception, it is logged and skipped, so the remaining listeners still receive the
 * event. For the new-route and new-nav-ready events, the dispatcher also reads the current
 * resource from the base class and passes it along.
 */
package com.tencent.wecarnavi.business.scene.dispatcher;

import com.tencent.navicommon.log.TLog;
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
import com.tencent.pangu.scene.RouteSceneEventListener;
import com.tencent.wecarnavi.business.scene.listener.RouteEventListener;

import java.util.List;
import java.util.Map;

/**
 * 路线事件调度器 - 将PanguResource的RouteSceneEventListener回调分发给所有注册的RouteEventListener
 */
public class RouteSceneEventDispatcher extends RouteSceneEventListener {
    private static final String TAG = "RouteSceneEventDispatcher";
    /**
     * Assigned by reference in the constructor, not copied, so changes the list's owner makes
     * later are seen by the next dispatch. It may be null, which turns every dispatch into a
     * no-op.
     */
    private List<RouteEventListener> mListeners;

    public RouteSceneEventDispatcher(List<RouteEventListener> listeners) {
        this.mListeners = listeners;
    }

    /**
     * 函数式接口，用于执行单个监听器的操作
     */
    @FunctionalInterface
    public interface ListenerAction {
        void execute(RouteEventListener listener);
    }

    /**
     * 执行监听器操作，捕获所有异常
     */
    private void notifyListeners(ListenerAction action) {
        // A null list means nothing is registered, so the event is dropped quietly instead of
        // failing with a NullPointerException.
        if (mListeners == null) return;
        for (RouteEventListener listener : mListeners) {
            if (listener != null) {
                // Catching per listener keeps one failing listener from stopping delivery to those
                // after it. Only Exception is caught, so an Error still propagates out of the
                // callback and ends the loop.
                try {
                    action.execute(listener);
                } catch (Exception e) {
                    TLog.e(TAG, "监听器执行异常: " + listener.getClass().getSimpleName(), e);
                }
            }
        }
    }

    @Override
    public void onEventMarkerDetailUpdate(ReturnMessage rm, EventMarkerDetail eventMarkerDetail) {
        // In every override the base handler runs before any listener is notified, so listeners
        // see the event after the superclass has processed it.
        super.onEventMarkerDetailUpdate(rm, eventMarkerDetail);
        notifyListeners(listener -> listener.onEventMarkerDetailUpdate(rm, eventMarkerDetail));
    }

    @Override
    public void onFutureEtaResult(ReturnMessage rm, FutureEtaResponse futureEtaResponse) {
        super.onFutureEtaResult(rm, futureEtaResponse);
        notifyListeners(listener -> listener.onFutureEtaResult(rm, futureEtaResponse));
    }

    @Override
    public void onFutureRouteResult(ReturnMessage rm, Map<Long, RoutePlanVisitor> map) {
        super.onFutureRouteResult(rm, map);
        notifyListeners(listener -> listener.onFutureRouteResult(rm, map));
    }

    @Override
    public void onLastResourceResult(long taskID, ResourceHandle resource) {
        super.onLastResourceResult(taskID, resource);
        notifyListeners(listener -> listener.onLastResourceResult(taskID, resource));
    }

    @Override
    public void onMainRouteChanged(String routeId) {
        super.onMainRouteChanged(routeId);
        notifyListeners(listener -> listener.onMainRouteChanged(routeId));
    }

    @Override
    public void onNavDistMatrixResult(ReturnMessage rm, NavDistMatrixResult navDistMatrixResult) {
        super.onNavDistMatrixResult(rm, navDistMatrixResult);
        notifyListeners(listener -> listener.onNavDistMatrixResult(rm, navDistMatrixResult));
    }

    @Override
    public void onNewNavReady(long taskID, ReturnMessage rm) {
        super.onNewNavReady(taskID, rm);
        // The resource is read once before the loop, so every listener gets the same visitor
        // reference for this event instead of each one calling getResource.
        final ResourceVisitor res = getResource();
        notifyListeners(listener -> listener.onNewNavReady(taskID, rm, res));
    }

    @Override
    public void onNewRouteResult(long taskID, ReturnMessage rm) {
        super.onNewRouteResult(taskID, rm);
        // Same single read as in onNewNavReady: all listeners share one resource reference for
        // this route result.
        final ResourceVisitor res = getResource();
        notifyListeners(listener -> listener.onNewRouteResult(taskID, rm, res));
    }

    @Override
    public void onRouteExplainDetailCanceled(long taskID, ReturnMessage rm) {
        super.onRouteExplainDetailCanceled(taskID, rm);
        notifyListeners(listener -> listener.onRouteExplainDetailCanceled(taskID, rm));
    }

    @Override
    public void onRouteExplainDetailUpdate(long taskID, ReturnMessage rm, RouteExplainDetail explainDetail) {
        super.onRouteExplainDetailUpdate(taskID, rm, explainDetail);
        notifyListeners(listener -> listener.onRouteExplainDetailUpdate(taskID, rm, explainDetail));
    }

    @Override
    public void onRouteExplainInfoUpdate(RouteExplainInfo explainInfo) {
        super.onRouteExplainInfoUpdate(explainInfo);
        notifyListeners(listener -> listener.onRouteExplainInfoUpdate(explainInfo));
    }

    @Override
    public void onRouteNOAInfoUpdate(RouteNOAInfo noaInfo) {
        super.onRouteNOAInfoUpdate(noaInfo);
        notifyListeners(listener -> listener.onRouteNOAInfoUpdate(noaInfo));
    }

    @Override
    public void onTrajectoryGenerated(String szJsonParams) {
        super.onTrajectoryGenerated(szJsonParams);
        notifyListeners(listener -> listener.onTrajectoryGenerated(szJsonParams));
    }
}
