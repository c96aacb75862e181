/*
 * Forwards guidance, cruise and simulation scene events to whichever of three listener slots is
 * set. Each event method checks the slots in a fixed order: the navigation listener first, then
 * the cruise listener, then the simulation listener. It calls only the first non-null slot among
 * those the method is wired to, and some events are wired to a single slot and are simply dropped
 * when that slot is empty. Methods that return a value fall back to false or 0 when no wired
 * listener is set. The upstream-data event also publishes its payload to a shared registry whether
 * or not a listener exists.
 */
package com.tencent.pangu.scene.internal;

import android.util.Log;

import com.tencent.pangu.mapbase.common.guidance.ApproachingTurnInfo;
import com.tencent.map.navigation.guidance.data.ConfuseCrossInfo;
import com.tencent.pangu.mapbase.common.guidance.CruiseFishBoneDisplayInfo;
import com.tencent.pangu.mapbase.common.guidance.CruiseFishBoneHideInfo;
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
import com.tencent.map.navigation.guidance.data.TrafficEventInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficJamInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.pangu.mapbase.common.guidance.WarningSignInfo;
import com.tencent.pangu.mapbase.EventMarkerDetail;
import com.tencent.pangu.mapbase.RangeOnMapInfo;
import com.tencent.pangu.mapbase.RouteExplainDetail;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteNOAInfo;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.StationRadarInfo;
import com.tencent.pangu.mapbase.common.CameraInfo;
import com.tencent.pangu.mapbase.common.MultiLightCountdownTimerInfo;
import com.tencent.pangu.mapbase.common.RawLaneInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteLinkInfo;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.TipsBasicInfo;
import com.tencent.pangu.mapbase.common.TurnWallInfo;
import com.tencent.pangu.mapbase.common.YawArrivalInfo;
import com.tencent.pangu.mapbase.common.guidance.CommonBubbleInfo;
import com.tencent.pangu.mapbase.common.guidance.DIHDAreaOperation;
import com.tencent.pangu.mapbase.common.guidance.EnterTunnelInfo;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveRsp;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveSegInfo;
import com.tencent.pangu.mapbase.common.guidance.RGIntersectionInfo;
import com.tencent.pangu.mapbase.common.guidance.RGViaRemainInfo;
import com.tencent.pangu.mapbase.common.guidance.RoadFeatureInfo;
import com.tencent.pangu.mapbase.common.guidance.SceneTypeInfo;
import com.tencent.pangu.mapbase.common.guidance.SpecialLaneStateInfo;
import com.tencent.pangu.mapbase.common.guidance.SwitchLaneAreaInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficLightWaitInfo;
import com.tencent.pangu.mapbase.common.hd.HDTrafficLightInfo;
import com.tencent.pangu.scene.CruiseSceneEventListener;
import com.tencent.pangu.scene.NaviSceneEventListener;
import com.tencent.pangu.scene.SimulateNaviSceneEventListener;
import com.tencent.pangu.scene.data.EnlargeMapContent;
import com.tencent.pangu.scene.data.HDVisionTriggerInfo;
import com.tencent.pangu.scene.data.LaneMatchResult;
import com.tencent.pangu.scene.data.RefreshRouteInfo;
import com.tencent.pangu.scene.data.RouteUpdateData;
import com.tencent.pangu.scene.data.SpeedMonitorInfo;
import com.tencent.pangu.scene.data.TollFeeInfo;
import com.tencent.pangu.scene.data.UpdateCommonEnlargedMapInfo;
import com.tencent.tsdm.common.UpstreamData;

import java.util.ArrayList;
import java.util.HashMap;

import app.state.LiveDataRegistry;

/**
 * ClassName: SceneEventListenerDelegate
 * Description: SDK场景事件回调代理
 */
public class SceneEventListenerDelegate {

    /**
     * Highest-priority slot: for every event it is wired to, a non-null value here takes the event
     * and the cruise and simulation slots are skipped.
     */
    private NaviSceneEventListener naviSceneEventListener;

    /**
     * Second in priority: it receives shared events only while the navigation slot is null. It is
     * the sole target of the cruise-only events such as fish-bone and traffic-event-point updates.
     */
    private CruiseSceneEventListener cruiseSceneEventListener;

    /**
     * Last in priority: it receives shared events only when every slot the method checks before it
     * is null. It is the only target of the camera query, pause and resume events.
     */
    private SimulateNaviSceneEventListener simulateNaviSceneEventListener;

    private static final long CMD_GUIDE_DATA_UPSTREAM = 218628096L;
    private static final int BIZ_TYPE_GUIDE_DATA_UPSTREAM = 100007;

    /**
     * Replaces the navigation slot; passing null clears it, so later shared events fall through to
     * the cruise or simulation listener. Nothing here notifies the previous listener.
     */
    public void setNaviSceneEventListener(NaviSceneEventListener eventListener) {
        naviSceneEventListener = eventListener;
    }

    /**
     * Replaces the cruise slot. While a navigation listener is also set, this one still gets the
     * cruise-only events but none of the events both slots share.
     */
    public void setCruiseSceneEventListener(CruiseSceneEventListener cruiseSceneEventListener) {
        this.cruiseSceneEventListener = cruiseSceneEventListener;
    }

    /**
     * Replaces the simulation slot. For example, with navigation null and cruise set,
     * onSegmentUpdate still goes to the cruise listener, so this one is reached only by events
     * that skip the cruise slot or when cruise is null too.
     */
    public void setSimulateNaviSceneEventListener(SimulateNaviSceneEventListener cb) {
        simulateNaviSceneEventListener = cb;
    }

    /**
     * Only the simulation listener is wired to camera query results; with that slot null the list
     * is dropped.
     */
    public void onCameraQueryUpdate(ArrayList<CameraInfo> list) {
        if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onCameraQueryUpdate(list);
        }
    }

    /**
     * This one-argument overload goes only to the cruise listener. The overload taking a request
     * id further down goes only to the navigation listener, so the two are not interchangeable.
     */
    public void onRouteUpdate(ReturnMessage mapViewMessage) {
        if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onRouteUpdate(mapViewMessage);
        }
    }

    /**
     * Cruise-only: with no cruise listener the fish-bone items are discarded, not queued.
     */
    public void onFishBoneItemsUpdate(ArrayList<CruiseFishBoneDisplayInfo> infos) {
        if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onFishBoneItemsUpdate(infos);
        }
    }

    /**
     * Uses the full three-level fallback: navigation, else cruise, else simulation. If navigation
     * and simulation are both set, the simulation listener never sees this refresh.
     */
    public void onResetRouteCameraList(RouteCameraRefreshInfo routeCameraRefreshInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onResetRouteCameraList(routeCameraRefreshInfo);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onResetRouteCameraList(routeCameraRefreshInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onResetRouteCameraList(routeCameraRefreshInfo);
        }
    }

    /**
     * Navigation-only: the bubble position is lost when that slot is empty, even if a simulation
     * listener is set.
     */
    public void onApproachingDivergencePoint(RoutePos bubblePos) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onApproachingDivergencePoint(bubblePos);
        }
    }

    /**
     * Navigation-only, like onApproachingDivergencePoint; neither reaches the other slots.
     */
    public void onPassedDivergencePoint(PassDivergencePointInfo info) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onPassedDivergencePoint(info);
        }
    }

    /**
     * Skips the cruise slot. With navigation null and cruise set, the event still goes to
     * simulation if present, otherwise nowhere.
     */
    public void onApproachingTurnIntersection(ApproachingTurnInfo approachingTurnInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onApproachingTurnIntersection(approachingTurnInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onApproachingTurnIntersection(approachingTurnInfo);
        }
    }

    /**
     * Three-level fallback, so exactly one listener gets the intersection list when any slot is
     * set.
     */
    public void onIntersectionListUpdate(RGIntersectionInfo rgIntersectionInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onIntersectionListUpdate(rgIntersectionInfo);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onIntersectionListUpdate(rgIntersectionInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onIntersectionListUpdate(rgIntersectionInfo);
        }
    }

    /**
     * Same three-level order; a navigation listener shadows both others for over-speed events.
     */
    public void onCameraOverSpeed(OverSpeedInfo overSpeedInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onCameraOverSpeed(overSpeedInfo);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onCameraOverSpeed(overSpeedInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onCameraOverSpeed(overSpeedInfo);
        }
    }

    /**
     * Navigation then simulation; the cruise slot is not consulted, so a cruise-only setup never
     * receives highway instructions.
     */
    public void onHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> highwayInstructionInfoList) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onHighwayInstructionUpdate(highwayInstructionInfoList);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onHighwayInstructionUpdate(highwayInstructionInfoList);
        }
    }

    /**
     * Follows the same two-slot order as onHighwayInstructionUpdate, so the listener that received
     * the update is the one asked to hide, provided the slots do not change between the calls.
     */
    public void onHighwayInstructionHide() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onHighwayInstructionHide();
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onHighwayInstructionHide();
        }
    }

    /**
     * Navigation-only, like the leave method below, so a listener set between the two calls sees a
     * leave without its enter.
     */
    public void onEnterSwitchLaneArea(SwitchLaneAreaInfo switchLaneAreaInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onEnterSwitchLaneArea(switchLaneAreaInfo);
        }
    }

    /**
     * Counterpart of onEnterSwitchLaneArea with the same single-slot routing.
     */
    public void onLeaveSwitchLaneArea(SwitchLaneAreaInfo switchLaneAreaInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onLeaveSwitchLaneArea(switchLaneAreaInfo);
        }
    }

    /**
     * Navigation then cruise; simulation is never consulted for traffic-light countdowns.
     */
    public void onTrafficLightInfoUpdate(MultiLightCountdownTimerInfo multiLightCountdownTimerInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onTrafficLightInfoUpdate(multiLightCountdownTimerInfo);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onTrafficLightInfoUpdate(multiLightCountdownTimerInfo);
        }
    }

    /**
     * Navigation then simulation; dropped when only a cruise listener is set.
     */
    public void onRecommendRouteShow(RecommendRouteInfo recommendRouteInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onRecommendRouteShow(recommendRouteInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onRecommendRouteShow(recommendRouteInfo);
        }
    }

    /**
     * Navigation then cruise, as with the traffic-light countdown.
     */
    public void onSpeedMonitorInfoUpdate(SpeedMonitorInfo speedMonitorInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onSpeedMonitorInfoUpdate(speedMonitorInfo);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onSpeedMonitorInfoUpdate(speedMonitorInfo);
        }
    }

    /**
     * Navigation then simulation; onLeaveZalnoZa below uses the same two slots.
     */
    public void onZalnoZaUpdate(SpeedLimitZoneUpdateInfo speedLimitZoneUpdateInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onZalnoZaUpdate(speedLimitZoneUpdateInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onZalnoZaUpdate(speedLimitZoneUpdateInfo);
        }
    }

    /**
     * Navigation then cruise; a simulation listener never receives vision triggers.
     */
    public void onVisionTrigger(HDVisionTriggerInfo visionTriggerInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onVisionTrigger(visionTriggerInfo);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onVisionTrigger(visionTriggerInfo);
        }
    }

    /**
     * Navigation-only; the map, keyed by string with a list per key, is passed on as received.
     */
    public void onHDTrafficLightDataUpdate(HashMap<String, ArrayList<HDTrafficLightInfo>> trafficLightDataMap) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onHDTrafficLightDataUpdate(trafficLightDataMap);
        }
    }

    /**
     * Navigation then simulation. onLeaveFamiliarSeg uses the same order, so enter and leave reach
     * one listener while the slots are unchanged.
     */
    public void OnEnterFamiliarSeg() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.OnEnterFamiliarSeg();
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.OnEnterFamiliarSeg();
        }
    }

    /**
     * Mirror of OnEnterFamiliarSeg with identical routing.
     */
    public void OnLeaveFamiliarSeg() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.OnLeaveFamiliarSeg();
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.OnLeaveFamiliarSeg();
        }
    }

    /**
     * The three-level order applies. For example, with all three slots set only the navigation
     * listener gets the update.
     */
    public void onSegmentUpdate(GuidanceUpdateInfo guidanceUpdateInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onSegmentUpdate(guidanceUpdateInfo);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onSegmentUpdate(guidanceUpdateInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onSegmentUpdate(guidanceUpdateInfo);
        }
    }

    /**
     * Unlike onSegmentUpdate, the high-frequency variant goes only to navigation, so cruise and
     * simulation listeners see the regular updates only.
     */
    public void onSegmentUpdateHighFreq(GuidanceUpdateInfo guidanceUpdateInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onSegmentUpdateHighFreq(guidanceUpdateInfo);
        }
    }

    /**
     * Navigation-only; showOrHide is passed through unchanged, and this class gives no meaning to
     * its values.
     */
    public void onCommonBubble(int showOrHide, CommonBubbleInfo commonBubbleInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onCommonBubble(showOrHide, commonBubbleInfo);
        }
    }

    /**
     * Returns the chosen listener's answer. With neither navigation nor simulation set it returns
     * false, and a set cruise listener does not count.
     */
    public boolean onEnlargeMapHide() {
        if (naviSceneEventListener != null) {
            return naviSceneEventListener.onEnlargeMapHide();
        } else if (simulateNaviSceneEventListener != null) {
            return simulateNaviSceneEventListener.onEnlargeMapHide();
        } else {
            return false;
        }
    }

    /**
     * Same routing and false default as onEnlargeMapHide. Because the result is the listener's own
     * answer, false can mean either no listener or a listener that returned false.
     */
    public boolean onEnlargeMapShow(EnlargeMapContent enlargeMapContent) {
        if (naviSceneEventListener != null) {
            return naviSceneEventListener.onEnlargeMapShow(enlargeMapContent);
        } else if (simulateNaviSceneEventListener != null){
            return simulateNaviSceneEventListener.onEnlargeMapShow(enlargeMapContent);
        }
        return false;
    }

    /**
     * Navigation then simulation; cruise is not consulted.
     */
    public void OnSpEnhanceShow(SpEnhanceInfo spEnhanceInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.OnSpEnhanceShow(spEnhanceInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.OnSpEnhanceShow(spEnhanceInfo);
        }
    }

    /**
     * iShowType passes through untouched; routing matches OnSpEnhanceShow.
     */
    public void OnSpEnhanceHide(int iShowType) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.OnSpEnhanceHide(iShowType);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.OnSpEnhanceHide(iShowType);
        }
    }

    /**
     * All three slots are checked in order and the first non-null listener's boolean is returned.
     * This method itself produces false only when all three are null.
     */
    public boolean onLaneGuideShow(LaneInfo laneInfo) {
        if (naviSceneEventListener != null) {
            return naviSceneEventListener.onLaneGuideShow(laneInfo);
        } else if (cruiseSceneEventListener != null) {
            return cruiseSceneEventListener.onLaneGuideShow(laneInfo);
        } else if (simulateNaviSceneEventListener != null){
            return simulateNaviSceneEventListener.onLaneGuideShow(laneInfo);
        }
        return false;
    }

    /**
     * Same three-level order as onLaneGuideShow, so show and hide reach one listener while the
     * slots are unchanged.
     */
    public void onLaneGuideHide() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onLaneGuideHide();
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onLaneGuideHide();
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onLaneGuideHide();
        }
    }

    /**
     * Three-level order: navigation, else cruise, else simulation.
     */
    public void onWarningTipShow(WarningSignInfo warningSignInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onWarningTipShow(warningSignInfo);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onWarningTipShow(warningSignInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onWarningTipShow(warningSignInfo);
        }
    }

    /**
     * Same order as onWarningTipShow.
     */
    public void onWarningTipHide() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onWarningTipHide();
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onWarningTipHide();
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onWarningTipHide();
        }
    }

    /**
     * Navigation-only; the list is dropped in cruise and simulation setups.
     */
    public void onConfuseCrossShow(ArrayList<ConfuseCrossInfo> confuseCrossInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onConfuseCrossShow(confuseCrossInfo);
        }
    }

    /**
     * Navigation then simulation.
     */
    public void onExitInfoShow(ExitInfo exitInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onExitInfoShow(exitInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onExitInfoShow(exitInfo);
        }
    }

    /**
     * Same two-slot order as onExitInfoShow.
     */
    public void onExitInfoHide() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onExitInfoHide();
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onExitInfoHide();
        }
    }

    /**
     * Navigation-only, as are the hide and the green-wave events below.
     */
    public void onLightWaitBubbleShow(TrafficLightWaitInfo trafficLightWaitInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onLightWaitBubbleShow(trafficLightWaitInfo);
        }
    }

    /**
     * Navigation-only counterpart of onLightWaitBubbleShow.
     */
    public void onLightWaitBubbleHide() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onLightWaitBubbleHide();
        }
    }

    /**
     * Navigation-only; with that slot empty the segment info is discarded.
     */
    public void onGreenWaveShow(GreenWaveSegInfo greenWaveSegInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onGreenWaveShow(greenWaveSegInfo);
        }
    }

    public void onGreenWaveHide() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onGreenWaveHide();
        }
    }

    /**
     * Only the cruise listener is wired to traffic-event points, while onTrafficEventHide below
     * prefers navigation. With both slots set, the points go to cruise but the hide goes to
     * navigation.
     */
    public void onTrafficEventPointsUpdate(ArrayList<TrafficEventInfo> trafficEventInfos) {
        if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onTrafficEventPointsUpdate(trafficEventInfos);
        }
    }

    /**
     * Navigation then cruise.
     */
    public void onTrafficEventHide() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onTrafficEventHide();
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onTrafficEventHide();
        }
    }

    /**
     * Navigation then cruise, returning that listener's answer. It returns false when both are
     * null, whatever the simulation slot holds.
     */
    public boolean onTrafficEventUpdate(TrafficJamInfo trafficJamInfo) {
        if (naviSceneEventListener != null) {
            return naviSceneEventListener.onTrafficEventUpdate(trafficJamInfo);
        } else if (cruiseSceneEventListener != null) {
            return cruiseSceneEventListener.onTrafficEventUpdate(trafficJamInfo);
        } else {
            return false;
        }
    }

    /**
     * Navigation then simulation, the same for all four smart-vision show and hide methods here.
     */
    public void onSmartVisionMainSideShow(RoadFeatureInfo roadFeatureInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onSmartVisionMainSideShow(roadFeatureInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onSmartVisionMainSideShow(roadFeatureInfo);
        }
    }

    /**
     * Hide counterpart of onSmartVisionMainSideShow with the same routing.
     */
    public void onSmartVisionMainSideHide() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onSmartVisionMainSideHide();
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onSmartVisionMainSideHide();
        }
    }

    /**
     * Same two-slot order as the main-side methods; the road feature info is forwarded as
     * received.
     */
    public void onSmartVisionChangeLaneShow(RoadFeatureInfo roadFeatureInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onSmartVisionChangeLaneShow(roadFeatureInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onSmartVisionChangeLaneShow(roadFeatureInfo);
        }
    }

    /**
     * Hide counterpart of onSmartVisionChangeLaneShow.
     */
    public void onSmartVisionChangeLaneHide() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onSmartVisionChangeLaneHide();
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onSmartVisionChangeLaneHide();
        }
    }

    /**
     * Navigation then cruise; the result message and radar info are handed over together as
     * received.
     */
    public void onQueryStationRadarResult(ReturnMessage mapViewMessage, StationRadarInfo stationRadarInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onQueryStationRadarResult(mapViewMessage, stationRadarInfo);
        } else if (cruiseSceneEventListener != null){
            cruiseSceneEventListener.onQueryStationRadarResult(mapViewMessage, stationRadarInfo);
        }
    }

    /**
     * Cruise-only: a navigation listener never receives range-on-map results.
     */
    public void onQueryRangeOnMapResult(ReturnMessage mapViewMessage, RangeOnMapInfo rangeOnMapInfo) {
        if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onQueryRangeOnMapResult(mapViewMessage, rangeOnMapInfo);
        }
    }

    /**
     * Navigation then cruise.
     */
    public void onTurnWallInfoUpdate(TurnWallInfo turnWallInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onTurnWallInfoUpdate(turnWallInfo);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onTurnWallInfoUpdate(turnWallInfo);
        }
    }

    /**
     * Navigation then simulation.
     */
    public void onVoiceSyncInfoUpdate(RoadFeatureInfo roadFeatureInfo){
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onVoiceSyncInfoUpdate(roadFeatureInfo);
        } else if (simulateNaviSceneEventListener != null) {
            simulateNaviSceneEventListener.onVoiceSyncInfoUpdate(roadFeatureInfo);
        }
    }

    /**
     * Three-level order. The name string is passed on without checks, so a null or empty value
     * reaches the listener as is.
     */
    public void onCurrentRoadNameUpdate(String currentRoadName) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onCurrentRoadNameUpdate(currentRoadName);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onCurrentRoadNameUpdate(currentRoadName);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onCurrentRoadNameUpdate(currentRoadName);
        }
    }

    /**
     * Navigation-only; routeID is forwarded unchanged.
     */
    public void onMainRouteChanged(String routeID) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onMainRouteChanged(routeID);
        }
    }

    /**
     * Navigation then simulation.
     */
    public void onArrivalVia(IxviDexInfo ixviDexInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onArrivalVia(ixviDexInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onArrivalVia(ixviDexInfo);
        }
    }

    /**
     * Same two-slot order as onArrivalVia.
     */
    public void onArrivalDestination() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onArrivalDestination();
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onArrivalDestination();
        }
    }

    /**
     * This method and the four indoor methods below go only to navigation. The building id and
     * floor name are passed through in that order.
     */
    public void onExitIndoor(String indoorBuildingID, String indoorFloorName) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onExitIndoor(indoorBuildingID, indoorFloorName);
        }
    }

    public void onEnterIndoor(String indoorBuildingID, String indoorFloorName) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onEnterIndoor(indoorBuildingID, indoorFloorName);
        }
    }

    public void onUpdateIndoor(String indoorBuildingID, String indoorFloorName) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onUpdateIndoor(indoorBuildingID, indoorFloorName);
        }
    }

    /**
     * Takes no arguments and, like the other indoor events, reaches only the navigation listener.
     */
    public void onEnterMapfreeIndoor() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onEnterMapfreeIndoor();
        }
    }

    public void onExitMapfreeIndoor() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onExitMapfreeIndoor();
        }
    }

    /**
     * Navigation then cruise; type is forwarded unchanged, and onEnterHADArea uses the same order.
     */
    public void onLeaveHADArea(int type) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onLeaveHADArea(type);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onLeaveHADArea(type);
        }
    }

    public void onEnterHADArea(int type) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onEnterHADArea(type);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onEnterHADArea(type);
        }
    }

    /**
     * Navigation then cruise.
     */
    public void onPassingEvent(SceneTypeInfo sceneTypeInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onPassingEvent(sceneTypeInfo);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onPassingEvent(sceneTypeInfo);
        }
    }

    /**
     * Three-level order, returning the chosen listener's boolean, or false when all slots are
     * null.
     */
    public boolean onTTSPlay(PlayTtsInfo playTtsInfo) {
        if (naviSceneEventListener != null) {
            return naviSceneEventListener.onTTSPlay(playTtsInfo);
        } else if (cruiseSceneEventListener != null) {
            return cruiseSceneEventListener.onTTSPlay(playTtsInfo);
        } else if (simulateNaviSceneEventListener != null){
            return simulateNaviSceneEventListener.onTTSPlay(playTtsInfo);
        }
        return false;
    }

    /**
     * Navigation then simulation; turnSide passes through unchanged.
     */
    public void onLeftTurnIntersection(int turnSide) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onLeftTurnIntersection(turnSide);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onLeftTurnIntersection(turnSide);
        }
    }

    /**
     * Navigation then cruise.
     */
    public void onLaneMatchResultUpdate(LaneMatchResult laneMatchResult) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onLaneMatchResultUpdate(laneMatchResult);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onLaneMatchResultUpdate(laneMatchResult);
        }
    }

    /**
     * Navigation then cruise. Distance, time and both positions are forwarded in the same argument
     * order, with no conversion here.
     */
    public void onUpdateDistanceToTarget(int distanceToTarget, int timeToTarget, RoutePos startPos, RoutePos endPos) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onUpdateDistanceToTarget(distanceToTarget, timeToTarget, startPos, endPos);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onUpdateDistanceToTarget(distanceToTarget, timeToTarget, startPos, endPos);
        }
    }

    /**
     * Navigation then cruise; onLeaveTunnel uses the same order.
     */
    public void onEnterTunnel(EnterTunnelInfo enterTunnelInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onEnterTunnel(enterTunnelInfo);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onEnterTunnel(enterTunnelInfo);
        }
    }

    public void onLeaveTunnel() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onLeaveTunnel();
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onLeaveTunnel();
        }
    }

    /**
     * Navigation then cruise.
     */
    public void onSpecialLaneStateUpdate(SpecialLaneStateInfo specialLaneStateInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onSpecialLaneStateUpdate(specialLaneStateInfo);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onSpecialLaneStateUpdate(specialLaneStateInfo);
        }
    }

    /**
     * Three-level order.
     */
    public void onApproachingCamera(ArrayList<RouteCameraInfo> routeCameraInfos) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onApproachingCamera(routeCameraInfos);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onApproachingCamera(routeCameraInfos);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onApproachingCamera(routeCameraInfos);
        }
    }

    /**
     * Cruise-only, while onCameraEnlarge and onCameraHide use the full three-level order.
     */
    public void onApproachingCamerasOnRouteInCruise(ArrayList<RouteCameraInRange> cameraInRanges) {
        if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onApproachingCamerasOnRouteInCruise(cameraInRanges);
        }
    }

    /**
     * Three-level order.
     */
    public void onCameraEnlarge(ArrayList<RouteCameraInRange> cameraInRanges) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onCameraEnlarge(cameraInRanges);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onCameraEnlarge(cameraInRanges);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onCameraEnlarge(cameraInRanges);
        }
    }

    /**
     * The index array is forwarded as is; three-level order.
     */
    public void onCameraHide(int[] cameraIndexes) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onCameraHide(cameraIndexes);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onCameraHide(cameraIndexes);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onCameraHide(cameraIndexes);
        }
    }

    /**
     * Navigation then simulation, matching onZalnoZaUpdate.
     */
    public void onLeaveZalnoZa(RouteCameraInfo routeCameraInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onLeaveZalnoZa(routeCameraInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onLeaveZalnoZa(routeCameraInfo);
        }
    }

    /**
     * The log line reads mapViewMessage.errorCode before any listener check, so mapViewMessage
     * must not be null even when no listener is set. It also prints the navigation listener, which
     * appears as null when unset.
     */
    public void onEventMarkerDetailUpdate(ReturnMessage mapViewMessage, EventMarkerDetail eventMarkerDetail) {
        Log.i("SceneListenerDelegate", "onEventMarkerDetailUpdate ret=" +
                mapViewMessage.errorCode + " listener=" + naviSceneEventListener);
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onEventMarkerDetailUpdate(mapViewMessage, eventMarkerDetail);
        }
    }

    /**
     * Navigation then simulation; startIndex passes through unchanged.
     */
    public void onQueryLaneInfoUpdateByIndex(int startIndex, ArrayList<RawLaneInfo> rawLaneInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onQueryLaneInfoUpdateByIndex(startIndex, rawLaneInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onQueryLaneInfoUpdateByIndex(startIndex, rawLaneInfo);
        }
    }

    /**
     * Same routing as the by-index query; sIndex and eIndex are passed in that order.
     */
    public void onQueryLaneInfoUpdateByRange(int sIndex, int eIndex, ArrayList<RawLaneInfo> rawLaneInfoList) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onQueryLaneInfoUpdateByRange(sIndex, eIndex, rawLaneInfoList);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onQueryLaneInfoUpdateByRange(sIndex, eIndex, rawLaneInfoList);
        }
    }

    /**
     * Navigation then simulation.
     */
    public void onTipsByTypeQueryUpdate(ArrayList<TipsBasicInfo> tipsByTypeContent) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onTipsByTypeQueryUpdate(tipsByTypeContent);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onTipsByTypeQueryUpdate(tipsByTypeContent);
        }
    }

    /**
     * Navigation-only, like the route-explain update methods below.
     */
    public void onRouteExplainDetailCanceled(long requestId, ReturnMessage mapViewMessage) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onRouteExplainDetailCanceled(requestId, mapViewMessage);
        }
    }

    /**
     * Overload carrying the request id. The overload without it below also goes only to
     * navigation, so the listener receives whichever form was called.
     */
    public void onRouteExplainDetailUpdate(long requestId, ReturnMessage mapViewMessage, RouteExplainDetail routeExplainDetail) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onRouteExplainDetailUpdate(requestId, mapViewMessage, routeExplainDetail);
        }
    }

    /**
     * Navigation-only, without a request id.
     */
    public void onRouteExplainDetailUpdate(ReturnMessage mapViewMessage, RouteExplainDetail routeExplainDetail) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onRouteExplainDetailUpdate(mapViewMessage, routeExplainDetail);
        }
    }

    /**
     * Navigation-only.
     */
    public void onRouteExplainInfoUpdate(RouteExplainInfo routeExplainInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onRouteExplainInfoUpdate(routeExplainInfo);
        }
    }

    /**
     * Navigation then simulation.
     */
    public void onTollFeeUpdate(TollFeeInfo tollFeeInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onTollFeeUpdate(tollFeeInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onTollFeeUpdate(tollFeeInfo);
        }
    }

    /**
     * Navigation-only.
     */
    public void onRefreshRoute(RefreshRouteInfo refreshRouteInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onRefreshRoute(refreshRouteInfo);
        }
    }

    /**
     * Cruise-only, as is the partial hide below.
     */
    public void onHideAllDisplayItemsOnFishBone() {
        if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onHideAllDisplayItemsOnFishBone();
        }
    }

    /**
     * Cruise-only; the hide info is forwarded as received.
     */
    public void onHideDisplayItemsOnFishBone(CruiseFishBoneHideInfo cruiseFishBoneHideInfo) {
        if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onHideDisplayItemsOnFishBone(cruiseFishBoneHideInfo);
        }
    }

    /**
     * Returns the cruise listener's int result, or 0 when that slot is null. A caller cannot tell
     * that 0 from a listener that itself returned 0.
     */
    public int onHideTrafficEventPoint(TrafficEventInfo trafficEventInfo) {
        if (cruiseSceneEventListener != null) {
            return cruiseSceneEventListener.onHideTrafficEventPoint(trafficEventInfo);
        }
        return 0;
    }

    /**
     * Navigation-only.
     */
    public void onNotifyRouteInvalid(String routeID) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onNotifyRouteInvalid(routeID);
        }
    }

    /**
     * Navigation-only; status is forwarded unchanged.
     */
    public void onSmartLocStatusUpdate(int status) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onSmartLocStatusUpdate(status);
        }
    }

    /**
     * Navigation-only.
     */
    public void debugGreenWaveContent(ReturnMessage message, GreenWaveRsp content){
        if (naviSceneEventListener != null) {
            naviSceneEventListener.debugGreenWaveContent(message,content);
        }
    }

    /**
     * Two separate steps. The navigation listener, if set, first gets bizType and data. Then the
     * payload is always wrapped in a new UpstreamData and posted to the registry entry named
     * guide_upstream_data, whether or not a listener exists.
     */
    public void onUpstreamDataReceived(int bizType, byte[] data) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onUpstreamDataReceived(bizType,data);
        }
        // Built after the listener call and holding the same byte array reference, so the listener
        // and registry observers see one array.
        UpstreamData upstreamData = new UpstreamData();
        upstreamData.bizType = bizType;
        upstreamData.data = data;
        // The live data is looked up by key on each call; this class keeps no reference to it.
        LiveDataRegistry.getInstance().getLiveData("guide_upstream_data").postValue(upstreamData);
    }

    /**
     * Navigation then simulation.
     */
    public void onNavReady(ReturnMessage mapViewMessage) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onNavReady(mapViewMessage);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onNavReady(mapViewMessage);
        }
    }

    /**
     * Simulation-only, like onResume; navigation and cruise listeners never receive pause or
     * resume.
     */
    public void onPaused() {
        if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onPaused();
        }
    }

    /**
     * Simulation-only counterpart of onPaused.
     */
    public void onResume() {
        if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onResume();
        }
    }

    /**
     * Navigation-only.
     */
    public void onRouteSourceChanged(boolean isInRoute) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onRouteSourceChanged(isInRoute);
        }
    }

    /**
     * Navigation-only, as are yaw end, arrival after yaw and the deviation pair below. With only a
     * simulation listener set, none of these arrive.
     */
    public void onYawBegin() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onYawBegin();
        }
    }

    /**
     * Navigation-only; the result message is forwarded as received.
     */
    public void onYawEnd(ReturnMessage mapViewMessage) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onYawEnd(mapViewMessage);
        }
    }

    public void onArrivalAfterYaw(YawArrivalInfo yawArrivalInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onArrivalAfterYaw(yawArrivalInfo);
        }
    }

    /**
     * Navigation-only, paired with onDeviationEnd.
     */
    public void onDeviationBegin() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onDeviationBegin();
        }
    }

    public void onDeviationEnd() {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onDeviationEnd();
        }
    }

    /**
     * Navigation-only, while onIsShowCompanionRoute below also falls back to simulation.
     */
    public void onCompanionRouteUpdate(RouteUpdateData routeUpdateData) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onCompanionRouteUpdate(routeUpdateData);
        }
    }

    /**
     * Navigation then simulation.
     */
    public void onIsShowCompanionRoute(boolean isCompanion) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onIsShowCompanionRoute(isCompanion);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onIsShowCompanionRoute(isCompanion);
        }
    }

    /**
     * Navigation-only.
     */
    public void onRouteNOAInfoUpdate(RouteNOAInfo routeNOAInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onRouteNOAInfoUpdate(routeNOAInfo);
        }
    }

    /**
     * Navigation then simulation, the same as onHighwayInstructionUpdate.
     */
    public void onRouteHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> highwayInstructionInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onRouteHighwayInstructionUpdate(highwayInstructionInfo);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onRouteHighwayInstructionUpdate(highwayInstructionInfo);
        }
    }

    /**
     * Navigation-only; isMainRoute, routeId and the link info are passed through in that order.
     */
    public void onRouteLinkInfoUpdate(boolean isMainRoute, String routeId, RouteLinkInfo routeLinkInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onRouteLinkInfoUpdate(isMainRoute, routeId, routeLinkInfo);
        }
    }

    /**
     * Navigation-only.
     */
    public void onRouteConditionUpdate(RouteUpdateVisitor updateInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onRouteConditionUpdate(updateInfo);
        }
    }

    /**
     * Navigation-only; it shares requestId with onRouteUpdate below, and both reach only that
     * slot.
     */
    public void onRouteCanceled(long requestId, ReturnMessage returnMessage) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onRouteCanceled(requestId, returnMessage);
        }
    }

    /**
     * The request-id overload: unlike the one-argument onRouteUpdate near the top, it ignores the
     * cruise slot.
     */
    public void onRouteUpdate(long requestId, ReturnMessage result) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onRouteUpdate(requestId, result);
        }
    }

    /**
     * Navigation-only.
     */
    public void onUpdateGuideAreas(ArrayList<DIHDAreaOperation> areas) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onUpdateGuideAreas(areas);
        }
    }

    /**
     * Navigation-only; the list of deleted ids is forwarded unchanged.
     */
    public void onRouteDeleted(ArrayList<String> deletedRouteIds) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onRouteDeleted(deletedRouteIds);
        }
    }

    /**
     * Navigation then simulation.
     */
    public void onUpdateForbiddenRouteIDs(ArrayList<String> forbiddenRouteIDs){
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onUpdateForbiddenRouteIDs(forbiddenRouteIDs);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onUpdateForbiddenRouteIDs(forbiddenRouteIDs);
        }
    }

    /**
     * Navigation then simulation, as with the forbidden route ids.
     */
    public void onUpdateCommonEnlargedMap(UpdateCommonEnlargedMapInfo content){
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onUpdateCommonEnlargedMap(content);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onUpdateCommonEnlargedMap(content);
        }
    }

    /**
     * Navigation-only.
     */
    public void onViaRemainInfoUpdate(ArrayList<RGViaRemainInfo> rgViaRemainInfo) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onViaRemainInfoUpdate(rgViaRemainInfo);
        }
    }

    /**
     * Three-level order, so exactly one listener hears the start. onStopped uses the same order,
     * so with unchanged slots the same listener hears both.
     */
    public void onStarted(ReturnMessage mapViewMessage) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onStarted(mapViewMessage);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onStarted(mapViewMessage);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onStarted(mapViewMessage);
        }
    }

    /**
     * Mirror of onStarted with the same three-level order.
     */
    public void onStopped(ReturnMessage mapViewMessage) {
        if (naviSceneEventListener != null) {
            naviSceneEventListener.onStopped(mapViewMessage);
        } else if (cruiseSceneEventListener != null) {
            cruiseSceneEventListener.onStopped(mapViewMessage);
        } else if (simulateNaviSceneEventListener != null){
            simulateNaviSceneEventListener.onStopped(mapViewMessage);
        }
    }
}
