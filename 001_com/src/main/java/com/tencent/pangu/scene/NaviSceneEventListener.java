/*
 * Receives navigation events from a NaviScene: start and stop results, guidance updates, show and
 * hide pairs for on-screen elements, routing results carrying callback ids, and resource lookups.
 * Only onStarted and onStopped are abstract; every other event method either has an empty body or
 * returns true, so a subclass overrides just what it needs. Construction registers the listener
 * with its own SceneEventListenerDelegate. getResource walks an optional chain of weakly held
 * proxy listeners before falling back to this listener's native resource visitor.
 */
package com.tencent.pangu.scene;

import com.tencent.pangu.mapbase.common.guidance.ApproachingTurnInfo;
import com.tencent.map.navigation.guidance.data.ConfuseCrossInfo;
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
import com.tencent.pangu.mapbase.EventMarkerDetail;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.RouteExplainDetail;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteNOAInfo;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.StationRadarInfo;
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
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.data.EnlargeMapContent;
import com.tencent.pangu.scene.data.HDVisionTriggerInfo;
import com.tencent.pangu.scene.data.LaneMatchResult;
import com.tencent.pangu.scene.data.RefreshRouteInfo;
import com.tencent.pangu.scene.data.RouteUpdateData;
import com.tencent.pangu.scene.data.SpeedMonitorInfo;
import com.tencent.pangu.scene.data.TollFeeInfo;
import com.tencent.pangu.scene.data.UpdateCommonEnlargedMapInfo;
import com.tencent.pangu.scene.internal.SceneEventListenerDelegate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class NaviSceneEventListener extends NativeClassBase {
    /**
     * Abstract together with onStopped, so every concrete listener must implement both before it
     * can be instantiated.
     */
    public abstract void onStarted(ReturnMessage ret);

    public abstract void onStopped(ReturnMessage ret);

    public void OnEnterFamiliarSeg() {

    }

    public void OnLeaveFamiliarSeg() {

    }

    /**
     * Begin and end pair with onDeviationEnd; neither carries data, unlike the yaw pair, where
     * only onYawEnd receives a ReturnMessage.
     */
    public void onDeviationBegin() {

    }

    public void onDeviationEnd() {

    }

    public void onYawBegin() {

    }

    public void onYawEnd(ReturnMessage ret) {

    }

    /**
     * Destination arrival takes no argument, while arrival at a via point, onArrivalVia, receives
     * an IxviDexInfo.
     */
    public void onArrivalDestination() {

    }

    /**
     * Default returns true. The boolean results of onEnlargeMapShow, onEnlargeMapHide,
     * onLaneGuideShow, onTTSPlay and onTrafficEventUpdate are the only values this listener sends
     * back, so an override that returns false changes what the caller receives.
     */
    public boolean onEnlargeMapShow(EnlargeMapContent content) {
        return true;
    }

    public boolean onEnlargeMapHide() {
        return true;
    }

    public boolean onLaneGuideShow(LaneInfo laneInfo) {
        return true;
    }

    /**
     * Unlike onLaneGuideShow, the hide callback returns void, so there is nothing to send back
     * when lane guidance disappears.
     */
    public void onLaneGuideHide() {

    }

    public void onBeforeRedLight() {

    }

    public void onPassRedLight() {

    }

    public void onLightWaitBubbleShow(TrafficLightWaitInfo info) {

    }

    public void onLightWaitBubbleHide() {

    }

    public void onWarningTipShow(WarningSignInfo info) {

    }

    public void onWarningTipHide() {

    }

    public void OnSpEnhanceShow(SpEnhanceInfo spEnhanceInfo) {

    }

    /**
     * The hide side carries an int reason rather than the SpEnhanceInfo object that
     * OnSpEnhanceShow receives.
     */
    public void OnSpEnhanceHide(int reason) {

    }

    public void onRefreshRoute(RefreshRouteInfo refreshRouteInfo) {

    }

    /**
     * Receives the whole list of RGViaRemainInfo at once rather than one call per via point.
     */
    public void onViaRemainInfoUpdate(ArrayList<RGViaRemainInfo> rgViaRemainInfoList) {

    }

    public void onArrivalVia(IxviDexInfo ixviDexInfo) {

    }

    /**
     * Same ArrayList<HighwayInstructionInfo> payload as onRouteHighwayInstructionUpdate, but on a
     * separate method, so overriding one does not handle the other.
     */
    public void onHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> highwayInstructionInfoList) {

    }

    public void onHighwayInstructionHide() {

    }

    public void onExitInfoShow(ExitInfo exitInfo) {

    }

    public void onExitInfoHide() {

    }

    public void onTrafficLightInfoUpdate(MultiLightCountdownTimerInfo countdownTimerInfo) {

    }

    public void onTollFeeUpdate(TollFeeInfo tollfeeinfo) {

    }

    /**
     * Receives a RouteCameraRefreshInfo for the whole camera list, while onApproachingCamera and
     * onCameraEnlarge receive lists and onCameraHide receives an int array of ids.
     */
    public void onResetRouteCameraList(RouteCameraRefreshInfo routeCameraRefreshInfo) {

    }

    public void onRouteExplainInfoUpdate(RouteExplainInfo routeExplainInfo) {

    }

    public void onRouteHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> instructionInfoList) {

    }

    /**
     * Two shapes of lane result share RawLaneInfo lists: this one bounded by fromIndex and
     * toIndex, onQueryLaneInfoUpdateByIndex tied to a single resultSegIndex.
     */
    public void onQueryLaneInfoUpdateByRange(int fromIndex, int toIndex, ArrayList<RawLaneInfo> rawLaneInfoList) {

    }

    public void onQueryLaneInfoUpdateByIndex(int resultSegIndex, ArrayList<RawLaneInfo> rawLaneInfoList) {

    }

    public void onTurnWallInfoUpdate(TurnWallInfo turnWallInfo) {

    }

    public void onVisionTrigger(HDVisionTriggerInfo info) {

    }

    public void onVoiceSyncInfoUpdate(RoadFeatureInfo roadFeatureInfo) {

    }

    public void onSmartVisionChangeLaneShow(RoadFeatureInfo roadFeatureInfo) {

    }

    public void onSmartVisionChangeLaneHide() {

    }

    public void onSmartVisionMainSideShow(RoadFeatureInfo roadFeatureInfo) {

    }

    public void onSmartVisionMainSideHide() {

    }

    public void onGreenWaveShow(GreenWaveSegInfo segInfo) {

    }

    public void onGreenWaveHide() {

    }

    /**
     * Carries the distance and the time as ints, plus two RoutePos values, one named routePos and
     * one named startPoint.
     */
    public void onUpdateDistanceToTarget(int meterDistance, int secondTime, RoutePos routePos, RoutePos startPoint) {

    }

    public void onPassingEvent(SceneTypeInfo sceneInfo) {

    }

    public void onArrivalAfterYaw(YawArrivalInfo yawArrivalInfo) {

    }

    public void onUpdateGuideAreas(ArrayList<DIHDAreaOperation> dihdAreaOperations) {

    }

    /**
     * Traffic-light data comes as a map from String keys to lists of HDTrafficLightInfo, so one
     * call can cover several keys.
     */
    public void onHDTrafficLightDataUpdate(HashMap<String, ArrayList<HDTrafficLightInfo>> hdTrafficLightParams) {

    }

    public void onSpeedMonitorInfoUpdate(SpeedMonitorInfo speedMonitorInfo) {

    }

    public void onEnterSwitchLaneArea(SwitchLaneAreaInfo switchLaneAreaInfo) {

    }

    public void onLeaveSwitchLaneArea(SwitchLaneAreaInfo switchLaneAreaInfo) {

    }

    public void onEnterTunnel(EnterTunnelInfo info) {

    }

    public void onLeaveTunnel() {

    }

    public void onTollAislesShow(HighwayInstructionInfo info) {

    }

    public void onTollAislesHide() {

    }

    /**
     * One callback covers many bubble kinds, told apart by the int bubbleId next to the
     * CommonBubbleInfo.
     */
    public void onCommonBubble(int bubbleId, CommonBubbleInfo commonBubbleInfo) {

    }

    /**
     * Reports a single route id, while onUpdateForbiddenRouteIDs and onRouteDeleted report lists
     * of ids.
     */
    public void onNotifyRouteInvalid(String id) {

    }

    public void onApproachingTurnIntersection(ApproachingTurnInfo info) {

    }

    /**
     * Leaving is reported with only an int traceIndex, while approaching receives a full
     * ApproachingTurnInfo.
     */
    public void onLeftTurnIntersection(int traceIndex) {

    }

    /**
     * 导航初始化完成
     */
    public void onNavReady(ReturnMessage ret) {

    }

    /**
     * Enter and exit pair carrying no data, unlike onEnterIndoor, onUpdateIndoor and onExitIndoor,
     * which each receive a varcode and a floor name.
     */
    public void onEnterMapfreeIndoor() {

    }

    public void onExitMapfreeIndoor() {

    }

    public void onUpdateForbiddenRouteIDs(ArrayList<String> routeIDs) {

    }

    /**
     * 路线Link信息更新
     */
    public void onRouteLinkInfoUpdate(boolean isMain, String routeID, RouteLinkInfo routeLinkInfo) {

    }

    /**
     * 引导信息更新
     */
    public void onSegmentUpdate(GuidanceUpdateInfo naviLiteInfos) {

    }

    /**
     * 长连接回调
     * <p>
     * 可以根据type来分别解析
     */
    public void onUpstreamDataReceived(int type, byte[] data) {

    }

    /**
     * 路线重算回调
     *
     * @param callbackId 路线计算回执ID
     * @param ret        返回路线信息
     */
    public void onRouteUpdate(long callbackId, ReturnMessage ret) {

    }

    /**
     * Receives a RouteUpdateVisitor object, whereas onRouteUpdate carries only a callback id and a
     * ReturnMessage.
     */
    public void onRouteConditionUpdate(RouteUpdateVisitor visitor) {

    }

    /**
     * 路线取消回调
     *
     * @param callbackId 路线计算回执ID
     * @param ret        返回路线结果信息
     */
    public void onRouteCanceled(long callbackId, ReturnMessage ret) {

    }

    /**
     * Same GuidanceUpdateInfo type as onSegmentUpdate on a separate method, so a subclass can
     * treat the two streams differently.
     */
    public void onSegmentUpdateHighFreq(GuidanceUpdateInfo data) {

    }

    /**
     * 主路线切换事件
     *
     * @param new_main_route_id 新的主路线id
     */
    public void onMainRouteChanged(String new_main_route_id) {

    }

    public void onRouteDeleted(ArrayList<String> deleted_route_ids) {

    }

    public void onUpdateCommonEnlargedMap(UpdateCommonEnlargedMapInfo updateCommonEnlargedMapInfo) {

    }

    /**
     * Camera ids arrive as an int array; the default body ignores it.
     */
    public void onCameraHide(int[] cameraIds) {

    }

    public void onCameraOverSpeed(OverSpeedInfo overSpeedInfo) {

    }

    public void onTipsByTypeQueryUpdate(ArrayList<TipsBasicInfo> tipsBasicInfoList) {

    }

    public void onLeaveZalnoZa(RouteCameraInfo info) {

    }

    public void onCurrentRoadNameUpdate(String roadName) {

    }

    public void onZalnoZaUpdate(SpeedLimitZoneUpdateInfo info) {

    }

    /**
     * Defaults to true like the other boolean callbacks; an override decides per PlayTtsInfo what
     * value goes back.
     */
    public boolean onTTSPlay(PlayTtsInfo playTtsInfo) {
        return true;
    }

    public void onRouteSourceChanged(boolean routeSourceChanged) {

    }

    /**
     * Result side of NaviScene.queryStationRadar's family, pairing a ReturnMessage with the
     * StationRadarInfo.
     */
    public void onQueryStationRadarResult(ReturnMessage ret, StationRadarInfo stationRadarInfo) {
    }

    /**
     * 绿波调试内容回调
     */
    public void debugGreenWaveContent(ReturnMessage ret, GreenWaveRsp contentInfo) {

    }

    public void onApproachingCamera(ArrayList<RouteCameraInfo> cameraInfo) {

    }

    public void onCameraEnlarge(ArrayList<RouteCameraInRange> cameraInRanges) {

    }

    /**
     * 路线NOA信息更新
     */
    public void onRouteNOAInfoUpdate(RouteNOAInfo info) {

    }

    public void onIntersectionListUpdate(RGIntersectionInfo info) {

    }

    /**
     * Enter and leave pair keyed by an int type, so a handler tracking several areas at once must
     * match leaves to enters by that type.
     */
    public void onEnterHADArea(int type) {

    }

    public void onLeaveHADArea(int type) {

    }

    public void onConfuseCrossShow(ArrayList<ConfuseCrossInfo> info) {

    }

    public void onSmartLocStatusUpdate(int status) {

    }

    public void onLaneMatchResultUpdate(LaneMatchResult result) {

    }

    public void onTrafficEventHide() {

    }

    /**
     * Default returns true, and onTrafficEventHide is its void counterpart.
     */
    public boolean onTrafficEventUpdate(TrafficJamInfo trafficJamInfo) {
        return true;
    }

    public void onRecommendRouteShow(RecommendRouteInfo info) {

    }

    public void onSpecialLaneStateUpdate(SpecialLaneStateInfo specialLaneStateInfo) {

    }

    /**
     * Enter, update and exit share the same (varcode, floorName) signature, so one handler shape
     * fits all three.
     */
    public void onEnterIndoor(String varcode, String floorName) {

    }

    public void onUpdateIndoor(String varcode, String floorName) {

    }

    public void onExitIndoor(String varcode, String floorName) {

    }

    public void onPassedDivergencePoint(PassDivergencePointInfo divergencePointInfo) {

    }

    /**
     * Approaching reports only a RoutePos, while passing reports a PassDivergencePointInfo.
     */
    public void onApproachingDivergencePoint(RoutePos divergencePointInfo) {

    }

    public void onCompanionRouteUpdate(RouteUpdateData data) {

    }

    public void onIsShowCompanionRoute(boolean isShow) {

    }

    public void onEventMarkerDetailUpdate(ReturnMessage returnMessage, EventMarkerDetail eventMarkerDetail) {

    }

    /**
     * 路线说明详情更新回调
     *
     * @param callbackId 路线说明回执ID
     * @param ret        返回路线信息
     */
    public void onRouteExplainDetailUpdate(long callbackId, ReturnMessage ret, RouteExplainDetail detail) {

    }

    /**
     * 路线说明取消回执
     *
     * @param callbackId 路线说明回执ID
     * @param ret        返回路线结果信息
     */
    public void onRouteExplainDetailCanceled(long callbackId, ReturnMessage ret) {

    }

    /**
     * Overload without a callbackId; overriding the three-argument onRouteExplainDetailUpdate
     * above does not cover this one, and the reverse holds too.
     */
    public void onRouteExplainDetailUpdate(ReturnMessage ret, RouteExplainDetail routeExplainDetail) {

    }

    //资源中心绑定
    private WeakReference<NaviSceneEventListener> mResourceProxy = null;

    /**
     * Each listener owns one delegate, created by the field initializer before the constructor
     * body runs, so the constructor can use it straight away.
     */
    private final SceneEventListenerDelegate delegate = new SceneEventListenerDelegate();

    /**
     * Hands this listener to its delegate, so every instance is wired up at construction without a
     * separate register call.
     */
    public NaviSceneEventListener() {
        delegate.setNaviSceneEventListener(this);
    }

    /**
     * With no proxy set, or once the weakly held proxy has been collected, it uses this listener's
     * own native visitor; otherwise it asks the proxy, which applies the same rule. Example: after
     * A.setResourceProxy(B), where B has no proxy, A.getResource() returns B's native resource;
     * after B is collected, A returns its own.
     */
    public ResourceVisitor getResource() {
        if (mResourceProxy == null) {
            return getNativeResource();
        }
        NaviSceneEventListener proxy = mResourceProxy.get();
        // setResourceProxy(null) also lands here, because get() on a WeakReference to null returns
        // null.
        if (proxy == null) {
            return getNativeResource();
        }
        // Recurses into the proxy's own getResource, so a proxy that has its own proxy passes the
        // lookup further along the chain.
        return proxy.getResource();
    }

    /**
     * Replaces any earlier proxy. The reference is weak, so the caller must hold its own strong
     * reference for the proxy to stay in effect.
     */
    public void setResourceProxy(NaviSceneEventListener proxy) {
        this.mResourceProxy = new WeakReference<>(proxy);
    }

    /**
     * Private fallback used whenever no live proxy is available.
     */
    private native ResourceVisitor getNativeResource();
}
