/*
 * Forwards each route-scene callback to every registered listener in registration order, and is
 * itself a listener of the same base type. Adding a listener points that listener's resource proxy
 * at this dispatcher, so the listener's getResource calls end here. They resolve natively because
 * the constructor makes the dispatcher its own proxy. Removing a listener clears its proxy.
 * Callbacks iterate over a copy-on-write snapshot, so a listener may be added or removed during
 * dispatch without a ConcurrentModificationException; the change applies from the next callback.
 */
package com.tencent.pangu.scene.internal;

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
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RouteSceneEventDispatcher extends RouteSceneEventListenerBase {
    private static final String TAG = "TSDM-RouteSceneEventDispatcher";
    /**
     * Each add or remove copies the backing array, while dispatch only reads it. The contains
     * check in addListener means a listener added twice from one thread is stored once.
     */
    private final CopyOnWriteArrayList<RouteSceneEventListenerBase> mListenerList = new CopyOnWriteArrayList();

    public RouteSceneEventDispatcher() {
        // Pointing the proxy at itself makes getResource take its obj == this branch and call the
        // native lookup. This is where every listener's chain ends.
        this.setResourceProxy(this);
    }

    private ILogger getLogger() {
        return DefaultLogger.getLoggerByModuleName("TSDM");
    }

    public void addListener(RouteSceneEventListenerBase listener) {
        if (listener == null) {
            this.getLogger().e("TSDM-RouteSceneEventDispatcher", "addListener: listener is null!");
        } else {
            // A repeated add returns without touching the listener's proxy. A listener whose proxy
            // points at another dispatcher is added here and repointed, and setResourceProxy logs
            // that move.
            if (!this.mListenerList.contains(listener)) {
                this.mListenerList.add(listener);
                listener.setResourceProxy(this);
            }

        }
    }

    public void onEventMarkerDetailUpdate(ReturnMessage retMsg, EventMarkerDetail evtMarkerDetail) {
        // Each callback passes its arguments through unchanged. An exception thrown by one
        // listener stops delivery to the ones after it, because forEach does not catch it.
        this.mListenerList.forEach((listener) -> {
            listener.onEventMarkerDetailUpdate(retMsg, evtMarkerDetail);
        });
    }

    public void onFutureEtaResult(ReturnMessage retMsg, FutureEtaResponse futureEtaResp) {
        this.mListenerList.forEach((listener) -> {
            listener.onFutureEtaResult(retMsg, futureEtaResp);
        });
    }

    public void onFutureRouteResult(ReturnMessage retMsg, Map<Long, RoutePlanVisitor> routeMap) {
        this.mListenerList.forEach((listener) -> {
            listener.onFutureRouteResult(retMsg, routeMap);
        });
    }

    public void onLastResourceResult(long visitHandle, ResourceHandle handle) {
        this.mListenerList.forEach((listener) -> {
            listener.onLastResourceResult(visitHandle, handle);
        });
    }

    public void onMainRouteChanged(String mainRouteId) {
        this.mListenerList.forEach((listener) -> {
            listener.onMainRouteChanged(mainRouteId);
        });
    }

    public void onNavDistMatrixResult(ReturnMessage retMsg, NavDistMatrixResult navDistMatrixResult) {
        this.mListenerList.forEach((listener) -> {
            listener.onNavDistMatrixResult(retMsg, navDistMatrixResult);
        });
    }

    public void onNavReady(ReturnMessage retMsg) {
        this.mListenerList.forEach((listener) -> {
            listener.onNavReady(retMsg);
        });
    }

    public void onNewNavReady(long jobId, ReturnMessage retMsg) {
        this.mListenerList.forEach((listener) -> {
            listener.onNewNavReady(jobId, retMsg);
        });
    }

    public void onNewRouteResult(long jobId, ReturnMessage retMsg) {
        // retMsg must not be null here, since its errorCode is read for this log before anything
        // is forwarded.
        this.getLogger().v("TSDM-RouteSceneEventDispatcher", "onNewRouteResult, jobId: " + jobId + ", errorCode:" + retMsg.errorCode);
        this.mListenerList.forEach((listener) -> {
            listener.onNewRouteResult(jobId, retMsg);
        });
    }

    public void onQueryRangeOnMapResult(ReturnMessage retMsg, RangeOnMapInfo info) {
        this.mListenerList.forEach((listener) -> {
            listener.onQueryRangeOnMapResult(retMsg, info);
        });
    }

    public void onRouteExplainDetailCanceled(long jobId, ReturnMessage retMsg) {
        this.mListenerList.forEach((listener) -> {
            listener.onRouteExplainDetailCanceled(jobId, retMsg);
        });
    }

    public void onRouteExplainDetailUpdate(ReturnMessage retMsg, RouteExplainDetail routeExplainDetail) {
        this.mListenerList.forEach((listener) -> {
            listener.onRouteExplainDetailUpdate(retMsg, routeExplainDetail);
        });
    }

    public void onRouteExplainDetailUpdate(long taskId, ReturnMessage retMsg, RouteExplainDetail routeExplainDetail) {
        this.mListenerList.forEach((listener) -> {
            listener.onRouteExplainDetailUpdate(taskId, retMsg, routeExplainDetail);
        });
    }

    public void onRouteExplainInfoUpdate(RouteExplainInfo routeExplainInfo) {
        this.mListenerList.forEach((listener) -> {
            listener.onRouteExplainInfoUpdate(routeExplainInfo);
        });
    }

    public void onRouteNOAInfoUpdate(RouteNOAInfo routeNOAInfo) {
        this.mListenerList.forEach((listener) -> {
            listener.onRouteNOAInfoUpdate(routeNOAInfo);
        });
    }

    public void onTrajectoryGenerated(String description) {
        this.mListenerList.forEach((listener) -> {
            listener.onTrajectoryGenerated(description);
        });
    }

    public void removeAllListener() {
        // Proxies are cleared before the list is emptied. Afterwards, each former listener's
        // getResource logs an error and returns null instead of reaching this dispatcher.
        this.mListenerList.forEach((listener) -> {
            listener.setResourceProxy((RouteSceneEventListenerBase)null);
        });
        this.mListenerList.clear();
    }

    public void removeListener(RouteSceneEventListenerBase listener) {
        if (listener == null) {
            this.getLogger().e("TSDM-RouteSceneEventDispatcher", "removeListener: listener is null!");
        } else {
            // The proxy is cleared even if this listener was never in this list. That cuts its
            // resource link to whichever dispatcher it pointed at, though it stays in that
            // dispatcher's list.
            listener.setResourceProxy((RouteSceneEventListenerBase)null);
            this.mListenerList.remove(listener);
        }
    }
}
