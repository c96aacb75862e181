/*
 * Base class for receiving cruise-scene events. Subclasses must implement onStarted and onStopped;
 * every other event has an empty default, and the four events that return a value default to 1 or
 * true. Each instance creates a SceneEventListenerDelegate bound to itself when it is constructed.
 * getResource asks native code for a ResourceVisitor, or defers to a proxy listener once one is
 * set and for as long as that proxy stays reachable.
 */
package com.tencent.pangu.scene;

import com.tencent.pangu.mapbase.common.guidance.CruiseFishBoneDisplayInfo;
import com.tencent.pangu.mapbase.common.guidance.CruiseFishBoneHideInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.map.navigation.guidance.data.PlayTtsInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInRange;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraRefreshInfo;
import com.tencent.map.navigation.guidance.data.TrafficEventInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficJamInfo;
import com.tencent.pangu.mapbase.common.guidance.WarningSignInfo;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.RangeOnMapInfo;
import com.tencent.pangu.mapbase.StationRadarInfo;
import com.tencent.pangu.mapbase.common.MultiLightCountdownTimerInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.TurnWallInfo;
import com.tencent.pangu.mapbase.common.guidance.EnterTunnelInfo;
import com.tencent.pangu.mapbase.common.guidance.RGIntersectionInfo;
import com.tencent.pangu.mapbase.common.guidance.SceneTypeInfo;
import com.tencent.pangu.mapbase.common.guidance.SpecialLaneStateInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.data.HDVisionTriggerInfo;
import com.tencent.pangu.scene.data.LaneMatchResult;
import com.tencent.pangu.scene.data.SpeedMonitorInfo;
import com.tencent.pangu.scene.internal.SceneEventListenerDelegate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class CruiseSceneEventListener extends NativeClassBase{

    /**
     * Null until setResourceProxy is called. It is held weakly so that a listener does not keep
     * its proxy alive.
     */
    private WeakReference<CruiseSceneEventListener> mResourceProxy = null;
    /**
     * Created once per instance in the constructor and never replaced.
     */
    private SceneEventListenerDelegate delegate;

    /**
     * These two events are the only ones without a default body, so every concrete listener must
     * handle start and stop.
     */
    public abstract void onStarted(ReturnMessage returnMessage);
    public abstract void onStopped(ReturnMessage returnMessage);

    public void onApproachingCamera(ArrayList<RouteCameraInfo> arrayList) {
    }
    public void onApproachingCamerasOnRouteInCruise(ArrayList<RouteCameraInRange> arrayList) {
    }
    public void onCameraEnlarge(ArrayList<RouteCameraInRange> arrayList) {
    }
    public void onCameraHide(int[] array) {
    }
    public void onCameraOverSpeed(OverSpeedInfo overSpeedInfo) {
    }
    public void onCurrentRoadNameUpdate(String s) {
    }
    public void onEnterHADArea(int i) {
    }
    public void onEnterTunnel(EnterTunnelInfo enterTunnelInfo) {
    }
    public void onFishBoneItemsUpdate(ArrayList<CruiseFishBoneDisplayInfo> arrayList) {
    }
    public void onHideAllDisplayItemsOnFishBone() {
    }
    public void onHideDisplayItemsOnFishBone(CruiseFishBoneHideInfo cruiseFishBoneHideInfo) {
    }
    /**
     * The default result is 1. CruiseSceneEventDispatcher returns exactly this value from its
     * primary listener.
     */
    public int onHideTrafficEventPoint(TrafficEventInfo trafficEventInfo) {
        return 1;
    }
    public void onIntersectionListUpdate(RGIntersectionInfo rgIntersectionInfo) {
    }
    public void onLaneGuideHide() {
    }
    /**
     * Defaults to true; a dispatcher returns only its primary listener's answer.
     */
    public boolean onLaneGuideShow(LaneInfo laneInfo) {
        return true;
    }
    public void onLaneMatchResultUpdate(LaneMatchResult laneMatchResult) {
    }
    public void onLeaveHADArea(int i) {
    }
    public void onLeaveTunnel() {
    }
    public void onPassingEvent(SceneTypeInfo sceneTypeInfo) {
    }
    public void onQueryRangeOnMapResult(ReturnMessage returnMessage, RangeOnMapInfo rangeOnMapInfo) {
    }
    public void onQueryStationRadarResult(ReturnMessage returnMessage, StationRadarInfo stationRadarInfo) {
    }
    public void onResetRouteCameraList(RouteCameraRefreshInfo routeCameraRefreshInfo) {
    }
    public void onRouteUpdate(ReturnMessage arg) {
    }
    public void onSegmentUpdate(GuidanceUpdateInfo arg) {
    }
    public void onSpecialLaneStateUpdate(SpecialLaneStateInfo specialLaneStateInfo) {
    }
    public void onSpeedMonitorInfoUpdate(SpeedMonitorInfo speedMonitorInfo) {
    }
    /**
     * Defaults to true when a subclass does not decide about TTS playback.
     */
    public boolean onTTSPlay(PlayTtsInfo playTtsInfo) {
        return true;
    }
    public void onTrafficEventHide() {
    }
    public void onTrafficEventPointsUpdate(ArrayList<TrafficEventInfo> arrayList) {
    }
    /**
     * Defaults to true, like the other boolean events.
     */
    public boolean onTrafficEventUpdate(TrafficJamInfo trafficJamInfo) {
        return true;
    }
    public void onTrafficLightInfoUpdate(MultiLightCountdownTimerInfo multiLightCountdownTimerInfo) {
    }
    public void onTurnWallInfoUpdate(TurnWallInfo turnWallInfo) {
    }
    public void onUpdateDistanceToTarget(int totalDistance, int remainingDistance, RoutePos endPos,
                                         RoutePos passedPos) {
    }
    public void onVisionTrigger(HDVisionTriggerInfo hdVisionTriggerInfo){
    }
    public void onWarningTipHide() {
    }
    public void onWarningTipShow(WarningSignInfo warningSignInfo) {
    }

    /**
     * Called whenever no live proxy exists.
     */
    private native ResourceVisitor getNativeResource();

    /**
     * Proxies chain, because the call recurses into the proxy's own getResource. For example, a
     * listener whose proxy is a dispatcher that has no proxy itself gets the dispatcher's native
     * resource.
     */
    public ResourceVisitor getResource() {
        // Delegate to the proxy listener if one is still alive, otherwise ask native code
        if (mResourceProxy == null) {
            return getNativeResource();
        } else {
            CruiseSceneEventListener listener = mResourceProxy.get();
            if (listener == null) {
                return getNativeResource();
            } else {
                return listener.getResource();
            }
        }
    }

    /**
     * Runs before any subclass constructor body, so every listener, including a dispatcher, is
     * registered with its own delegate first.
     */
    public CruiseSceneEventListener() {
        delegate = new SceneEventListenerDelegate();
        delegate.setCruiseSceneEventListener(this);
    }

    /**
     * Replaces any earlier proxy. Passing null creates a reference whose get returns null, so
     * getResource then uses the native resource.
     */
    public void setResourceProxy(CruiseSceneEventListener proxyListener) {
        mResourceProxy = new WeakReference<>(proxyListener);
    }
}
