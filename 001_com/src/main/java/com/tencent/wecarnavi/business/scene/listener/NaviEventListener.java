/*
 * Gives navigation-scene listeners a base over NaviSceneEventListener in which most inherited
 * callbacks are overridden as final and left empty, and each is paired with an empty overload that
 * adds a ResourceVisitor for subclasses to override instead. The class is abstract yet declares no
 * abstract method, so it must be extended but a subclass overrides only the overloads it needs.
 * Every callback left without an override in a subclass does nothing, apart from onNavReady, which
 * forwards to the base class.
 */
package com.tencent.wecarnavi.business.scene.listener;

import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.RecommendRouteInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.pangu.mapbase.EventMarkerDetail;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.NaviSceneEventListener;
import com.tencent.pangu.scene.data.RouteUpdateData;

public abstract class NaviEventListener extends NaviSceneEventListener {
    /**
     * Declared final, so a subclass that tries to override this single-argument form fails to
     * compile; handling belongs in the visitor overload below, and the same holds for every other
     * final override here.
     */
    @Override
    public final void onStarted(ReturnMessage returnMessage) {
    }

    public void onStarted(ReturnMessage returnMessage, final ResourceVisitor resourceVisitor) {
    }

    @Override
    public final void onStopped(ReturnMessage returnMessage) {
    }

    public void onStopped(ReturnMessage returnMessage, final ResourceVisitor resourceVisitor) {
    }

    @Override
    public final void onYawEnd(ReturnMessage returnMessage) {
    }

    public void onYawEnd(ReturnMessage returnMessage, final ResourceVisitor resourceVisitor) {
    }

    @Override
    public final void onRouteUpdate(long j, ReturnMessage returnMessage) {
    }

    public void onRouteUpdate(long j, ReturnMessage returnMessage, final ResourceVisitor resourceVisitor) {
    }

    @Override
    public final void onMainRouteChanged(String routeId) {
    }

    public void onMainRouteChanged(String routeId, final ResourceVisitor resourceVisitor) {
    }

    @Override
    public final void onSegmentUpdate(GuidanceUpdateInfo guidanceUpdateInfo) {
    }

    public void onSegmentUpdate(GuidanceUpdateInfo guidanceUpdateInfo, final ResourceVisitor resourceVisitor) {
    }

    @Override
    public final void onArrivalVia(IxviDexInfo ixviDexInfo) {
    }

    public void onArrivalVia(IxviDexInfo ixviDexInfo, final ResourceVisitor resourceVisitor) {
    }

    @Override
    public final void onArrivalDestination() {
    }

    public void onArrivalDestination(final ResourceVisitor resourceVisitor) {
    }

    @Override
    public final void onRouteConditionUpdate(RouteUpdateVisitor routeUpdateVisitor) {
    }

    public void onRouteConditionUpdate(RouteUpdateVisitor routeUpdateVisitor, final ResourceVisitor resourceVisitor) {
    }

    @Override
    public final void onCompanionRouteUpdate(RouteUpdateData routeUpdateData) {
    }

    public void onCompanionRouteUpdate(RouteUpdateData routeUpdateData, final ResourceVisitor resourceVisitor) {
    }

    @Override
    public final void onNavReady(ReturnMessage returnMessage) {
        // Unlike the other final overrides, this one delegates to the NaviSceneEventListener
        // implementation, so whatever the base class does on nav-ready still runs; it has no
        // visitor overload and, being final, cannot be extended by subclasses.
        super.onNavReady(returnMessage);
    }

    /**
     * onNotifyRouteInvalid and onEventMarkerDetailUpdate are the only two overrides left non-final
     * with no visitor overload, so subclasses handle them by overriding these methods directly.
     */
    @Override
    public void onNotifyRouteInvalid(String routeId) {
    }

    @Override
    public final void onRecommendRouteShow(RecommendRouteInfo recommendRouteInfo) {
    }

    public void onRecommendRouteShow(RecommendRouteInfo recommendRouteInfo, final ResourceVisitor resourceVisitor) {
    }

    @Override
    public void onEventMarkerDetailUpdate(ReturnMessage returnMessage, EventMarkerDetail eventMarkerDetail) {
    }
}
