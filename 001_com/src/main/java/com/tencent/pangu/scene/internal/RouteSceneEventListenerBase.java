/*
 * Declares the route-scene callbacks that listeners implement, and gives every listener a way to
 * reach a native ResourceVisitor. Each instance holds a weak reference to a proxy. getResource
 * follows proxies until it reaches an object that is its own proxy, and only that object calls the
 * native lookup. The dispatcher is its own proxy and becomes the proxy of each listener it adds,
 * so a listener's chain is one hop long.
 */
package com.tencent.pangu.scene.internal;

import com.tencent.pangu.mapbase.EventMarkerDetail;
import com.tencent.pangu.mapbase.FutureEtaResponse;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.NavDistMatrixResult;
import com.tencent.pangu.mapbase.RangeOnMapInfo;
import com.tencent.pangu.mapbase.RouteExplainDetail;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteNOAInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceHandle;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class RouteSceneEventListenerBase extends NativeClassBase {
    private static final String TAG = "RouteSceneEventListenerBase";
    /**
     * Weak, so a listener does not keep its dispatcher alive. Null means the listener was never
     * added or has been removed.
     */
    protected WeakReference<RouteSceneEventListenerBase> mResourceProxy = null;

    private ILogger getLogger() {
        return DefaultLogger.getLoggerByModuleName("TSDM");
    }

    public abstract void onEventMarkerDetailUpdate(ReturnMessage retMsg, EventMarkerDetail evtMarkerDetail);

    public abstract void onFutureEtaResult(ReturnMessage retMsg, FutureEtaResponse futureEtaResp);

    public abstract void onFutureRouteResult(ReturnMessage retMsg, Map<Long, RoutePlanVisitor> routeMap);

    public abstract void onLastResourceResult(long visitHandle, ResourceHandle handle);

    public abstract void onMainRouteChanged(String mainRouteId);

    public abstract void onNavDistMatrixResult(ReturnMessage retMsg, NavDistMatrixResult navDistMatrixResult);

    public abstract void onNavReady(ReturnMessage retMsg);

    public abstract void onNewNavReady(long jobId, ReturnMessage retMsg);

    public abstract void onNewRouteResult(long jobId, ReturnMessage retMsg);

    public abstract void onQueryRangeOnMapResult(ReturnMessage retMsg, RangeOnMapInfo info);

    public abstract void onRouteExplainDetailCanceled(long jobId, ReturnMessage retMsg);

    public abstract void onRouteExplainDetailUpdate(ReturnMessage retMsg, RouteExplainDetail routeExplainDetail);

    public abstract void onRouteExplainDetailUpdate(long taskId, ReturnMessage retMsg, RouteExplainDetail routeExplainDetail);

    public abstract void onRouteExplainInfoUpdate(RouteExplainInfo routeExplainInfo);

    public abstract void onRouteNOAInfoUpdate(RouteNOAInfo routeNOAInfo);

    public abstract void onTrajectoryGenerated(String description);

    /**
     * Logs an error and returns null when no proxy is set or the proxy has been collected.
     * Otherwise it walks the chain: for listener L with proxy D, and D with proxy D,
     * L.getResource() calls D.getResource(), which calls D's native method.
     */
    public ResourceVisitor getResource() {
        if (null == this.mResourceProxy) {
            this.getLogger().e("RouteSceneEventListenerBase", "The listener[" + this + "] has not been added to any scene!");
            return null;
        } else {
            RouteSceneEventListenerBase obj = this.mResourceProxy.get();
            if (null == obj) {
                this.getLogger().e("RouteSceneEventListenerBase", "The listener[" + this + "]'s weakReference has been freed!");
                return null;
            } else if (obj == this) {
                ResourceVisitor resourceVisitor = this.getNativeResource();
                this.getLogger().v("RouteSceneEventListenerBase", "dispatcher[" + this + "]#getNativeResource() " + resourceVisitor);
                return resourceVisitor;
            } else {
                this.getLogger().v("RouteSceneEventListenerBase", "listener[" + this + "]#getResource()");
                // Recursive, so the chain must reach an object that is its own proxy to return.
                return obj.getResource();
            }
        }
    }

    /**
     * Null detaches the listener. Any non-null value replaces the current proxy in all three
     * branches; the last two only add an error log naming the old and new proxies.
     */
    public void setResourceProxy(RouteSceneEventListenerBase evtDispatch) {
        if (null == evtDispatch) {
            this.mResourceProxy = null;
        } else if (null == this.mResourceProxy) {
            this.mResourceProxy = new WeakReference(evtDispatch);
        } else {
            RouteSceneEventListenerBase old = this.mResourceProxy.get();
            // old is null when the earlier proxy was garbage-collected, which selects the "invalid
            // scene" log.
            if (null != old) {
                this.getLogger().e("RouteSceneEventListenerBase", "try move listener[" + this + "]  to other dispatcher, from:[" + old + "] to:[" + evtDispatch + "]!");
                this.mResourceProxy = new WeakReference(evtDispatch);
            } else {
                this.getLogger().e("RouteSceneEventListenerBase", "try move listener[" + this + "]  to other dispatcher, from an invalid scene to:[" + evtDispatch + "]!");
                this.mResourceProxy = new WeakReference(evtDispatch);
            }

        }
    }

    /**
     * Bound to native code through JNI and reached only from getResource's self-proxy branch.
     */
    private native ResourceVisitor getNativeResource();
}
