/*
 * Fans out navigation scene callbacks from the guidance engine to a fixed list of
 * NaviEventListener objects, calling each one in list order on the calling thread. Route-lifecycle
 * events such as start, stop, route update, yaw end, arrival and main-route change reach listeners
 * only when SceneUtils.isPanguResourceNormal accepts the inherited getResource() value, and
 * listeners get that resource as an extra argument. Some payloads are reshaped before fan-out:
 * highway instruction lists and route explain info go through filter utilities, and route
 * condition updates are cloned. onStopped drops or rewrites some error codes. onTTSPlay combines
 * every listener's answer into a single result.
 */
package com.tencent.wecarnavi.business.scene.dispatcher;

import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.map.navigation.guidance.data.PassDivergencePointInfo;
import com.tencent.map.navigation.guidance.data.PlayTtsInfo;
import com.tencent.map.navigation.guidance.data.RecommendRouteInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInRange;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraRefreshInfo;
import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficJamInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.pangu.mapbase.common.guidance.WarningSignInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.EventMarkerDetail;
import com.tencent.pangu.mapbase.RouteExplainDetail;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.StationRadarInfo;
import com.tencent.pangu.mapbase.common.MultiLightCountdownTimerInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteLinkInfo;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.TipsBasicInfo;
import com.tencent.pangu.mapbase.common.YawArrivalInfo;
import com.tencent.pangu.mapbase.common.guidance.CommonBubbleInfo;
import com.tencent.pangu.mapbase.common.guidance.DIHDAreaOperation;
import com.tencent.pangu.mapbase.common.guidance.EnterTunnelInfo;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveRsp;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveSegInfo;
import com.tencent.pangu.mapbase.common.guidance.SceneTypeInfo;
import com.tencent.pangu.mapbase.common.guidance.SpecialLaneStateInfo;
import com.tencent.pangu.mapbase.common.guidance.SwitchLaneAreaInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficLightWaitInfo;
import com.tencent.pangu.scene.NaviSceneEventListener;
import com.tencent.pangu.scene.data.EnlargeMapContent;
import com.tencent.pangu.scene.data.HDVisionTriggerInfo;
import com.tencent.pangu.scene.data.LaneMatchResult;
import com.tencent.pangu.scene.data.RefreshRouteInfo;
import com.tencent.pangu.scene.data.RouteUpdateData;
import com.tencent.pangu.scene.data.TollFeeInfo;
import com.tencent.pangu.scene.data.UpdateCommonEnlargedMapInfo;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;
import com.tencent.wecarnavi.business.scene.utils.RouteExplainFilterUtils;
import com.tencent.wecarnavi.business.scene.utils.SceneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides NaviSceneEventListener callbacks and has no state of its own beyond the listener list.
 * Every handler reads that list directly, and several also call the inherited getResource() and
 * super methods, so the base class has to be ready before events arrive.
 */
public class NaviSceneEventDispatcher extends NaviSceneEventListener {

    // 模块Log 标识
    public static final String TAG = "NaviSceneEventHandler";
    /**
     * Holds the exact list passed to the constructor, not a copy, so changes the owner makes later
     * show up in the next dispatch. It must be non-null, because every handler iterates it with no
     * null check.
     */
    private final List<NaviEventListener> mNaviSceneEventListeners;

    /**
     * Listener order in this list fixes the order in which every event reaches the listeners.
     */
    public NaviSceneEventDispatcher(List<NaviEventListener> naviSceneEventListeners) {
        this.mNaviSceneEventListeners = naviSceneEventListeners;
    }

    /**
     * Forwards the type unchanged and without a resource check. The debug log line is the only
     * thing this class adds.
     */
    @Override
    public void OnSpEnhanceHide(int type) {
        TLog.d(TAG, "OnSpEnhanceHide: type = " + type);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.OnSpEnhanceHide(type);
        }
    }

    @Override
    public void OnSpEnhanceShow(SpEnhanceInfo spEnhanceInfo) {
        TLog.d(TAG, "OnSpEnhanceShow");
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.OnSpEnhanceShow(spEnhanceInfo);
        }
    }

    @Override
    public void debugGreenWaveContent(ReturnMessage returnMessage, GreenWaveRsp greenWaveRsp) {
        TLog.i(TAG, "debugGreenWaveContent");
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.debugGreenWaveContent(returnMessage, greenWaveRsp);
        }
    }

    /**
     * The log guards both the camera list and the listener list against null when printing sizes.
     * Listeners still receive the same list instance, which may be null.
     */
    @Override
    public void onApproachingCamera(ArrayList<RouteCameraInfo> showingCameras) {
        TLog.d(TAG, "onApproachingCamera showingCameras size = " + (showingCameras == null ? "null" : showingCameras.size()) +
                ", json=", showingCameras, ", mNaviSceneEventListeners.size=" + (mNaviSceneEventListeners == null ? "null" : mNaviSceneEventListeners.size()));
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onApproachingCamera(showingCameras);
        }
    }

    /**
     * Handles arrival that is reported after a yaw. It does not notify listeners directly: it only
     * redirects to onArrivalDestination for one point type.
     */
    @Override
    public void onArrivalAfterYaw(YawArrivalInfo yawArrivalInfo) {
        TLog.d(TAG, "onArrivalAfterYaw = ", yawArrivalInfo);
        // Only pointType 2 goes on to destination handling. For example, pointType 1 is logged
        // here and then dropped, so no listener hears about it.
        if (yawArrivalInfo.pointType == 2) {
            onArrivalDestination();
        }
    }

    /**
     * Reached both from the engine and from onArrivalAfterYaw. Both paths end at the same resource
     * gate.
     */
    @Override
    public void onArrivalDestination() {
        // When the resource check fails, the arrival is silently dropped: nothing is logged and no
        // listener is called. getResource() is read again for each listener inside the loop.
        if (SceneUtils.isPanguResourceNormal(getResource())) {
            for (NaviEventListener listener : mNaviSceneEventListeners) {
                listener.onArrivalDestination(getResource());
            }
        }
    }

    /**
     * Applies the same resource gate as destination arrival. The via-point info is passed through
     * as-is, next to the resource.
     */
    @Override
    public void onArrivalVia(final IxviDexInfo ixviDexInfo) {
        TLog.d(TAG, "onArrivalVia ixviDexInfo=", ixviDexInfo);
        if (SceneUtils.isPanguResourceNormal(getResource())) {
            for (NaviEventListener listener : mNaviSceneEventListeners) {
                listener.onArrivalVia(ixviDexInfo, getResource());
            }
        }
    }

    /**
     * Camera, bubble, tunnel, lane and similar display events from here on pass straight through
     * with no resource check and no resource argument.
     */
    @Override
    public void onCameraEnlarge(ArrayList<RouteCameraInRange> cameras) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onCameraEnlarge(cameras);
        }
    }

    @Override
    public void onCameraHide(int[] cameraIniPos) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onCameraHide(cameraIniPos);
        }
    }

    @Override
    public void onCameraOverSpeed(OverSpeedInfo overSpeedInfo) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onCameraOverSpeed(overSpeedInfo);
        }
    }

    /**
     * Runs the base class handling first, so any work in NaviSceneEventListener finishes before
     * listeners see the bubble.
     */
    @Override
    public void onCommonBubble(int i, CommonBubbleInfo commonBubbleInfo) {
        super.onCommonBubble(i, commonBubbleInfo);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onCommonBubble(i, commonBubbleInfo);
        }
    }

    /**
     * A companion route update is dropped entirely when the resource check fails. Otherwise each
     * listener gets the data together with the current resource.
     */
    @Override
    public void onCompanionRouteUpdate(RouteUpdateData info) {
        if (SceneUtils.isPanguResourceNormal(getResource())) {
            for (NaviEventListener listener : mNaviSceneEventListeners) {
                listener.onCompanionRouteUpdate(info, getResource());
            }
        }
    }

    @Override
    public void onCurrentRoadNameUpdate(final String name) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onCurrentRoadNameUpdate(name);
        }
    }

    @Override
    public void onDeviationBegin() {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onDeviationBegin();
        }
    }

    @Override
    public void onDeviationEnd() {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onDeviationEnd();
        }
    }

    /**
     * Always returns true to the engine, whatever the listeners do and even when the list is
     * empty.
     */
    @Override
    public boolean onEnlargeMapHide() {
        TLog.d(TAG, "onEnlargeMapHide");
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onEnlargeMapHide();
        }
        return true;
    }

    /**
     * Returns true unconditionally, like onEnlargeMapHide. The log line calls toString() on the
     * content before the listeners run.
     */
    @Override
    public boolean onEnlargeMapShow(final EnlargeMapContent content) {
        TLog.d(TAG, "onEnlargeMapShow: " + content.toString());
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onEnlargeMapShow(content);
        }
        return true;
    }

    @Override
    public void onEnterIndoor(final String buildingId, final String floorName) {
        TLog.i(TAG, "onEnterIndoor: buildingId=" + buildingId + ", floorName=" + floorName);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onEnterIndoor(buildingId, floorName);
        }
    }

    @Override
    public void onEnterMapfreeIndoor() {
        TLog.i(TAG, "onEnterMapfreeIndoor");
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onEnterMapfreeIndoor();
        }
    }

    /**
     * Calls super before the listeners, the same order used in onLeaveSwitchLaneArea.
     */
    @Override
    public void onEnterSwitchLaneArea(SwitchLaneAreaInfo switchLaneAreaInfo) {
        super.onEnterSwitchLaneArea(switchLaneAreaInfo);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onEnterSwitchLaneArea(switchLaneAreaInfo);
        }
    }

    @Override
    public void onEnterTunnel(EnterTunnelInfo enterTunnelInfo) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onEnterTunnel(enterTunnelInfo);
        }
    }

    @Override
    public void onEventMarkerDetailUpdate(ReturnMessage returnMessage, EventMarkerDetail eventMarkerDetail) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onEventMarkerDetailUpdate(returnMessage, eventMarkerDetail);
        }

    }

    @Override
    public void onExitIndoor(final String buildingId, final String floorName) {
        TLog.i(TAG, "onExitIndoor: buildingId=" + buildingId + ", floorName=" + floorName);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onExitIndoor(buildingId, floorName);
        }
    }

    @Override
    public void onExitInfoHide() {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onExitInfoHide();
        }
    }

    @Override
    public void onExitInfoShow(ExitInfo info) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onExitInfoShow(info);
        }
    }

    @Override
    public void onExitMapfreeIndoor() {
        TLog.i(TAG, "onExitMapfreeIndoor");
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onExitMapfreeIndoor();
        }
    }

    @Override
    public void onGreenWaveHide() {
        TLog.i(TAG, "onGreenWaveHide");
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onGreenWaveHide();
        }
    }

    @Override
    public void onGreenWaveShow(GreenWaveSegInfo greenWaveSegInfo) {
        TLog.i(TAG, "onGreenWaveShow: " + greenWaveSegInfo);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onGreenWaveShow(greenWaveSegInfo);
        }
    }

    @Override
    public void onHighwayInstructionHide() {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onHighwayInstructionHide();
        }
    }

    /**
     * Listeners never see the engine's list. They get the one returned by
     * SceneUtils.filterGasStationType, and every listener gets that same filtered instance.
     */
    @Override
    public void onHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> arrayList) {
        ArrayList<HighwayInstructionInfo> newArrayList = SceneUtils.filterGasStationType(arrayList);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onHighwayInstructionUpdate(newArrayList);
        }
    }

    @Override
    public void onLaneGuideHide() {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onLaneGuideHide();
        }
    }

    /**
     * The result is fixed at true. Nothing the listeners do with the lane info changes what the
     * engine is told.
     */
    @Override
    public boolean onLaneGuideShow(LaneInfo laneInfo) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onLaneGuideShow(laneInfo);
        }
        return true;
    }

    @Override
    public void onLaneMatchResultUpdate(final LaneMatchResult laneMatchResult) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onLaneMatchResultUpdate(laneMatchResult);
        }
    }

    @Override
    public void onLeaveZalnoZa(RouteCameraInfo cameraInfo) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onLeaveZalnoZa(cameraInfo);
        }
    }

    @Override
    public void onLeaveSwitchLaneArea(SwitchLaneAreaInfo switchLaneAreaInfo) {
        super.onLeaveSwitchLaneArea(switchLaneAreaInfo);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onLeaveSwitchLaneArea(switchLaneAreaInfo);
        }
    }

    @Override
    public void onLeaveTunnel() {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onLeaveTunnel();
        }
    }

    @Override
    public void onLightWaitBubbleHide() {
        TLog.i(TAG, "onLightWaitBubbleHide ");
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onLightWaitBubbleHide();
        }
    }

    @Override
    public void onLightWaitBubbleShow(TrafficLightWaitInfo trafficLightWaitInfo) {
        TLog.i(TAG, "onLightWaitBubbleShow " + trafficLightWaitInfo.toString());
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onLightWaitBubbleShow(trafficLightWaitInfo);
        }
    }

    /**
     * super.onMainRouteChanged runs even when the resource check then fails. The base class
     * therefore always sees the change, while listeners see it only when the resource is accepted.
     */
    @Override
    public void onMainRouteChanged(String routeId) {
        super.onMainRouteChanged(routeId);
        if (SceneUtils.isPanguResourceNormal(getResource())) {
            for (NaviEventListener listener : mNaviSceneEventListeners) {
                listener.onMainRouteChanged(routeId, getResource());
            }
        }
    }

    /**
     * Route invalidation is not gated on the resource. The log records the route id and how many
     * listeners will be called.
     */
    @Override
    public void onNotifyRouteInvalid(final String routeId) {
        TLog.i(TAG, "onNotifyRouteInvalid routeId=" + routeId + ", listenerSize=" + mNaviSceneEventListeners.size());
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onNotifyRouteInvalid(routeId);
        }
    }

    @Override
    public void onPassedDivergencePoint(PassDivergencePointInfo passDivergencePointInfo) {
        TLog.d(TAG, "onPassedDivergencePoint, currentRouteId: " + passDivergencePointInfo.currentRouteId + " ,companionRouteIds: " + passDivergencePointInfo.companionRouteIds.toString());
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onPassedDivergencePoint(passDivergencePointInfo);
        }
    }

    /**
     * Base class handling runs first, then each listener gets the same scene type info.
     */
    @Override
    public void onPassingEvent(SceneTypeInfo sceneTypeInfo) {
        super.onPassingEvent(sceneTypeInfo);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onPassingEvent(sceneTypeInfo);
        }
    }

    /**
     * Logs, lets the base class process the radar result, then forwards the same message and info
     * pair to every listener.
     */
    @Override
    public void onQueryStationRadarResult(ReturnMessage returnMessage, StationRadarInfo stationRadarInfo) {
        TLog.i(TAG, "onQueryStationRadarResult ");
        super.onQueryStationRadarResult(returnMessage, stationRadarInfo);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onQueryStationRadarResult(returnMessage, stationRadarInfo);
        }
    }

    /**
     * Unlike the gated route events, this passes getResource() to listeners without checking it
     * first.
     */
    @Override
    public void onRecommendRouteShow(final RecommendRouteInfo recommendRouteInfo) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onRecommendRouteShow(recommendRouteInfo, getResource());
        }
    }

    @Override
    public void onRefreshRoute(RefreshRouteInfo refreshRouteInfo) {
        TLog.d(TAG, "onRefreshRoute: " + refreshRouteInfo);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onRefreshRoute(refreshRouteInfo);
        }
    }

    @Override
    public void onResetRouteCameraList(RouteCameraRefreshInfo cameraRefreshInfo) {
        TLog.d(TAG, "onResetRouteCameraList");
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onResetRouteCameraList(cameraRefreshInfo);
        }

    }

    /**
     * Listeners receive the object returned by clone() rather than the engine's argument. The
     * clone is made before the resource check, so it is created even when no listener is called.
     */
    @Override
    public void onRouteConditionUpdate(final RouteUpdateVisitor routeUpdateInfo) {
        // Each listener gets the same cloned instance, so changes one listener makes are visible
        // to the listeners after it.
        final RouteUpdateVisitor routeUpdateVisitor = routeUpdateInfo.clone();

        if (SceneUtils.isPanguResourceNormal(getResource())) {
            for (NaviEventListener listener : mNaviSceneEventListeners) {
                listener.onRouteConditionUpdate(routeUpdateVisitor, getResource());
            }
        }
    }

    @Override
    public void onRouteDeleted(ArrayList<String> routeCanceledInfo) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onRouteDeleted(routeCanceledInfo);
        }
    }

    @Override
    public void onRouteExplainDetailUpdate(final ReturnMessage msg,
                                           final RouteExplainDetail routeExplainDetail) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onRouteExplainDetailUpdate(msg, routeExplainDetail);
        }

    }

    /**
     * Listeners get only the result of RouteExplainFilterUtils.filterRouteExplainInfo, never the
     * raw route explain info.
     */
    @Override
    public void onRouteExplainInfoUpdate(RouteExplainInfo routeExplainInfo) {

        RouteExplainInfo newRouteExplainInfo = RouteExplainFilterUtils.filterRouteExplainInfo(routeExplainInfo);

        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onRouteExplainInfoUpdate(newRouteExplainInfo);
        }

    }

    /**
     * Uses the same gas station filter as onHighwayInstructionUpdate, but for the route-wide
     * instruction list, and dispatches to a separate listener method.
     */
    @Override
    public void onRouteHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> arrayList) {
        ArrayList<HighwayInstructionInfo> newArrayList = SceneUtils.filterGasStationType(arrayList);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onRouteHighwayInstructionUpdate(newArrayList);
        }
    }

    /**
     * A null routeLinkInfo is logged as "null" and still forwarded unchanged, along with the
     * main-route flag and route id.
     */
    @Override
    public void onRouteLinkInfoUpdate(boolean isMainRoute, String routeId, RouteLinkInfo routeLinkInfo) {
        TLog.i(TAG, "onRouteLinkInfoUpdate info:" + ((routeLinkInfo == null) ? "null" : routeLinkInfo.toString()));

        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onRouteLinkInfoUpdate(isMainRoute, routeId, routeLinkInfo);
        }
    }

    /**
     * Logs the update type under the label jobId. Dispatch then follows the usual resource gate,
     * with the type and message passed through untouched.
     */
    @Override
    public void onRouteUpdate(final long updateType, final ReturnMessage message) {
        TLog.d(TAG, "jobId = " + updateType + ",onRouteUpdate msg = ", message);

        if (SceneUtils.isPanguResourceNormal(getResource())) {
            for (NaviEventListener listener : mNaviSceneEventListeners) {
                listener.onRouteUpdate(updateType, message, getResource());
            }
        }
    }

    /**
     * This lower-rate segment update is logged and gated on the resource. onSegmentUpdateHighFreq
     * below skips both steps and sends no resource.
     */
    @Override
    public void onSegmentUpdate(GuidanceUpdateInfo updateInfo) {
        TLog.d(TAG, "onSegmentUpdate");
        if (SceneUtils.isPanguResourceNormal(getResource())) {
            for (NaviEventListener listener : mNaviSceneEventListeners) {
                listener.onSegmentUpdate(updateInfo, getResource());
            }
        }
    }

    /**
     * Has no log and no resource check, so listeners get every high-frequency update the engine
     * delivers.
     */
    @Override
    public void onSegmentUpdateHighFreq(GuidanceUpdateInfo updateInfo) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onSegmentUpdateHighFreq(updateInfo);
        }
    }

    @Override
    public void onSpecialLaneStateUpdate(SpecialLaneStateInfo info) {
        super.onSpecialLaneStateUpdate(info);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onSpecialLaneStateUpdate(info);
        }
    }

    /**
     * The speed-limit zone info passes straight through; the odd callback name is the base class's
     * own.
     */
    @Override
    public void onZalnoZaUpdate(SpeedLimitZoneUpdateInfo speedLimitZoneUpdateInfo) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onZalnoZaUpdate(speedLimitZoneUpdateInfo);
        }
    }

    /**
     * Start-of-navigation notifications go out only when the resource is accepted; otherwise the
     * start is only logged.
     */
    @Override
    public void onStarted(final ReturnMessage message) {
        TLog.d(TAG, "startNavi onStarted");
        if (SceneUtils.isPanguResourceNormal(getResource())) {
            for (NaviEventListener listener : mNaviSceneEventListeners) {
                listener.onStarted(message, getResource());
            }
        }
    }

    /**
     * Filters the stop message by error code before the usual resource gate. The log reads
     * errorCode and message directly, so the message object must not be null.
     */
    @Override
    public void onStopped(ReturnMessage message) {
        TLog.d(TAG, "stopNavi onStoped code = " + message.errorCode + ", msg = " + message.message);
        //错误码3000不分发停止事件
        if (message.errorCode == 3000) {
            // This return also skips the resource check, so for code 3000 the listeners and the
            // resource are never touched.
            return;
        }
        //错误码3006按正常停止处理
        if (message.errorCode == 3006) {
            // The caller's own ReturnMessage is changed in place, not copied. For example, a
            // message arriving with 3006 reaches listeners with errorCode 0 and its text
            // unchanged, and the caller's object now carries 0 as well.
            message.errorCode = 0;
        }
        // Codes other than 3000 reach this check unchanged, or as 0 after the 3006 rewrite.
        if (SceneUtils.isPanguResourceNormal(getResource())) {
            for (NaviEventListener listener : mNaviSceneEventListeners) {
                listener.onStopped(message, getResource());
            }
        }

    }

    /**
     * Every listener is asked to play the prompt, and the engine gets back the AND of all their
     * answers.
     */
    @Override
    public boolean onTTSPlay(PlayTtsInfo playTtsInfo) {
        TLog.d(TAG, "onTTSPlay " + playTtsInfo.text + ", info.ttsType = " + playTtsInfo.ttsType +
                ", info.ttsSubType = " + playTtsInfo.ttsSubType + ", info.priority = " + playTtsInfo.priority);
        // Starts at true, so with an empty listener list the method reports success.
        boolean finalSuccess = true;

        TLog.d(TAG, "onTTSPlay listener list size=" + mNaviSceneEventListeners.size());
        for (NaviEventListener naviEventListener : mNaviSceneEventListeners) {
            // The listener call happens before the combine step, so every listener is called even
            // after one has returned false.
            boolean success = naviEventListener.onTTSPlay(playTtsInfo);
            // For example, with answers true, false and true, finalSuccess goes from true to true,
            // then false, then stays false, so false is returned.
            finalSuccess &= success;
        }

        TLog.i(TAG, "onTTSPlay finalSuccess = " + finalSuccess);
        return finalSuccess;
    }

    @Override
    public void onTipsByTypeQueryUpdate(ArrayList<TipsBasicInfo> tipsBasicInfos) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onTipsByTypeQueryUpdate(tipsBasicInfos);
        }
    }

    @Override
    public void onTollAislesHide() {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onTollAislesHide();
        }
    }

    @Override
    public void onTollAislesShow(HighwayInstructionInfo highwayInstructionInfo) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onTollAislesShow(highwayInstructionInfo);
        }
    }

    /**
     * The toll fee data is forwarded unchanged, without a resource check.
     */
    @Override
    public void onTollFeeUpdate(TollFeeInfo data) {

        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onTollFeeUpdate(data);
        }

    }

    @Override
    public void onTrafficEventHide() {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onTrafficEventHide();
        }
    }

    /**
     * Returns true no matter how many listeners ran or what they did with the jam info.
     */
    @Override
    public boolean onTrafficEventUpdate(TrafficJamInfo trafficJamInfo) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onTrafficEventUpdate(trafficJamInfo);
        }
        return true;
    }

    /**
     * The log calls toString() on the countdown info before fan-out, so that info is expected to
     * be non-null.
     */
    @Override
    public void onTrafficLightInfoUpdate(final MultiLightCountdownTimerInfo trafficLightRGBInfo) {
        TLog.i(TAG, "onTrafficLightInfoUpdate " + trafficLightRGBInfo.toString());
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onTrafficLightInfoUpdate(trafficLightRGBInfo);
        }
    }

    @Override
    public void onUpdateCommonEnlargedMap(UpdateCommonEnlargedMapInfo updateCommonEnlargedMapInfo) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onUpdateCommonEnlargedMap(updateCommonEnlargedMapInfo);
        }
    }

    /**
     * Base class handling sees the remaining time, distance and both positions first. Listeners
     * then get the same four values in the same order.
     */
    @Override
    public void onUpdateDistanceToTarget(int leftTime, int leftDistance, RoutePos carPos, RoutePos targetPos) {
        super.onUpdateDistanceToTarget(leftTime, leftDistance, carPos, targetPos);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onUpdateDistanceToTarget(leftTime, leftDistance, carPos, targetPos);
        }
    }

    @Override
    public void onUpdateForbiddenRouteIDs(ArrayList<String> forbiddenRouteIDs) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onUpdateForbiddenRouteIDs(forbiddenRouteIDs);
        }
    }

    /**
     * super runs before fan-out, and every listener gets the same area list instance that the base
     * class saw.
     */
    @Override
    public void onUpdateGuideAreas(ArrayList<DIHDAreaOperation> arrayList) {
        super.onUpdateGuideAreas(arrayList);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onUpdateGuideAreas(arrayList);
        }
    }

    /**
     * Indoor enter, update and exit events all log the building id and floor name the same way
     * before forwarding them.
     */
    @Override
    public void onUpdateIndoor(final String buildingId, final String floorName) {
        TLog.i(TAG, "onUpdateIndoor: buildingId=" + buildingId + ", floorName=" + floorName);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onUpdateIndoor(buildingId, floorName);
        }
    }

    /**
     * Calls super first, then listeners, matching the other callbacks that delegate to the base
     * class.
     */
    @Override
    public void onVisionTrigger(HDVisionTriggerInfo hdVisionTriggerInfo) {
        super.onVisionTrigger(hdVisionTriggerInfo);
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onVisionTrigger(hdVisionTriggerInfo);
        }
    }

    @Override
    public void onWarningTipHide() {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onWarningTipHide();
        }
    }

    @Override
    public void onWarningTipShow(WarningSignInfo warningSignInfo) {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onWarningTipShow(warningSignInfo);
        }
    }

    /**
     * The start of a yaw is not gated on the resource. Its end, in onYawEnd below, is.
     */
    @Override
    public void onYawBegin() {
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onYawBegin();
        }
    }

    /**
     * A yaw end is dropped when the resource check fails. Listeners that saw onYawBegin may then
     * never receive the matching end event.
     */
    @Override
    public void onYawEnd(ReturnMessage returnMessage) {
        if (SceneUtils.isPanguResourceNormal(getResource())) {
            for (NaviEventListener listener : mNaviSceneEventListeners) {
                listener.onYawEnd(returnMessage, getResource());
            }
        }
    }
}
