/*
 * Adapts the cruise-scene callbacks of CruiseSceneEventListener: the inherited single-argument
 * forms of onStarted, onSegmentUpdate, onRouteUpdate and onTrafficEventPointsUpdate are overridden
 * as final, empty methods, and each gets an overload that also takes a ResourceVisitor, empty here
 * as well. A subclass can therefore hook only the visitor overloads for those four events, while
 * onStopped stays non-final and has no overload, so it is overridden directly.
 */
package com.tencent.wecarnavi.business.scene.listener;

import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.TrafficEventInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.CruiseSceneEventListener;

import java.util.ArrayList;

public class CruiseEventListener extends CruiseSceneEventListener {
    @Override
    public final void onStarted(ReturnMessage returnMessage) {
    }

    public void onStarted(ReturnMessage returnMessage, final ResourceVisitor resourceVisitor) {
    }

    @Override
    public void onStopped(ReturnMessage returnMessage) {
    }

    @Override
    public final void onSegmentUpdate(GuidanceUpdateInfo guidanceUpdateInfo) {
    }

    public void onSegmentUpdate(GuidanceUpdateInfo guidanceUpdateInfo, final ResourceVisitor resourceVisitor) {
    }

    @Override
    public final void onRouteUpdate(ReturnMessage returnMessage) {
    }

    public void onRouteUpdate(ReturnMessage returnMessage, final ResourceVisitor resourceVisitor) {
    }

    @Override
    public final void onTrafficEventPointsUpdate(ArrayList<TrafficEventInfo> arrayList) {
    }

    public void onTrafficEventPointsUpdate(ArrayList<TrafficEventInfo> arrayList, final ResourceVisitor resourceVisitor) {
    }
}
