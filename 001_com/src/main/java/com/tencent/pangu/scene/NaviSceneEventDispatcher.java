/*
 * Fans each navigation-scene callback out to a group of listeners. Every overriding method except
 * onUpstreamDataReceived logs the event first. It then forwards the same arguments to the primary
 * listener, then to each entry of the secondary list in list order. The constructor makes this
 * dispatcher the resource proxy of every listener, primary included. Methods that return a boolean
 * report only the primary listener's answer, which defaults to true, and drop whatever the list
 * listeners return. setSceneHash changes the tag that most log lines carry, and onStopped also has
 * the registry's location delegate leave the guide area.
 */
package com.tencent.pangu.scene;

import androidx.annotation.NonNull;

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
import com.tencent.pangu.scene.data.EnlargeMapContent;
import com.tencent.pangu.scene.data.HDVisionTriggerInfo;
import com.tencent.pangu.scene.data.LaneMatchResult;
import com.tencent.pangu.scene.data.RefreshRouteInfo;
import com.tencent.pangu.scene.data.RouteUpdateData;
import com.tencent.pangu.scene.data.SpeedMonitorInfo;
import com.tencent.pangu.scene.data.TollFeeInfo;
import com.tencent.pangu.scene.data.UpdateCommonEnlargedMapInfo;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import scene.events.SceneRegistry;

/**
 * 事件转发分发器
 */
public class NaviSceneEventDispatcher extends NaviSceneEventListener {
    /**
     * Base text of every log tag. getTAG wraps it in braces and may add the scene hash. Four
     * callbacks log it bare instead: onIntersectionListUpdate, onSegmentUpdate,
     * onSegmentUpdateHighFreq and onViaRemainInfoUpdate.
     */
    private static String TAG = "TSDM-NaviSceneEventDispatcher";

    /**
     * Primary listener. It is always called before the list, and it is the only listener whose
     * boolean answers reach the caller.
     */
    private final NaviSceneEventListener mListener;
    /**
     * Secondary listeners, called in list order after the primary one. The field holds the
     * caller's own list object, not a copy, so later changes the caller makes to that list show up
     * in dispatch.
     */
    private final List<NaviSceneEventListener> mListenerList;
    /**
     * Scene registry given at construction. getVirtualBus exposes it, and onStopped uses its
     * location delegate. It is assigned only in the constructor.
     */
    private SceneRegistry mVirtualBus;
    /**
     * Scene identity added to log tags. The default -1 means unset and keeps the tag without a
     * suffix.
     */
    private int mSceneHash = -1;

    /**
     * listenerList must not be null, because its size is read for the first log line before
     * anything else happens. The primary listener is dereferenced right away through
     * setResourceProxy.
     */
    public NaviSceneEventDispatcher(@NonNull NaviSceneEventListener event,
                                    List<NaviSceneEventListener> listenerList,
                                    SceneRegistry virtualBus) {
        // Logged at error level, like onNavReady, onStarted and onStopped, while ordinary events
        // use info level. mSceneHash is still -1 here, so this line always has the plain tag.
        getLogger().e(getTAG(), "NaviSceneEventDispatcher() size:" + listenerList.size());

        mListener = event;
        // Each listener is pointed back at this dispatcher, the primary first and then each list
        // entry in order. Listeners added to the list later do not get this call from here.
        mListener.setResourceProxy(this);
        mListenerList = listenerList;
        for (NaviSceneEventListener listener : listenerList) {
            listener.setResourceProxy(this);
        }

        mVirtualBus = virtualBus;
    }


    /**
     * Looks the TSDM module logger up again on each call rather than caching it. Every log line in
     * this class goes through here.
     */
    private ILogger getLogger() {
        return DefaultLogger.getLoggerByModuleName("TSDM");
    }

    /**
     * Builds the tag from mSceneHash. With the default -1 it yields
     * {TSDM-NaviSceneEventDispatcher}, and after setSceneHash(42) it yields
     * {TSDM-NaviSceneEventDispatcher-42}. Setting the hash back to -1 restores the plain form.
     */
    private String getTAG() {
        return mSceneHash == -1 ? ("{" + TAG + "}") : ("{" + TAG + "-" + mSceneHash + "}");
    }

    /**
     * 进入常走路线
     */
    @Override
    public void OnEnterFamiliarSeg() {
        // The same three steps recur in each callback below: log, deliver to the primary listener,
        // deliver to the list. Nothing here catches exceptions, so a listener that throws stops
        // delivery to every listener after it.
        getLogger().i(getTAG(), "OnEnterFamiliarSeg");
        if (mListener != null) {
            mListener.OnEnterFamiliarSeg();
        }
        // Method-reference form of the fan-out. Every list entry receives the event, with no
        // filtering by type or state.
        mListenerList.forEach(NaviSceneEventListener::OnEnterFamiliarSeg);
    }

    /**
     * 离开常走路线
     */
    @Override
    public void OnLeaveFamiliarSeg() {
        getLogger().i(getTAG(), "OnLeaveFamiliarSeg");
        if (mListener != null) {
            mListener.OnLeaveFamiliarSeg();
        }
        mListenerList.forEach(NaviSceneEventListener::OnLeaveFamiliarSeg);
    }

    /**
     * sp隐藏
     */
    @Override
    public void OnSpEnhanceHide(int spType) {
        getLogger().i(getTAG(), "OnSpEnhanceHide");
        if (mListener != null) {
            mListener.OnSpEnhanceHide(spType);
        }
        // spType is forwarded unchanged to every listener; the dispatcher does not interpret its
        // value.
        mListenerList.forEach(it -> it.OnSpEnhanceHide(spType));
    }

    /**
     * sp显示
     *
     * @param spGuideInfo sp信息
     */
    @Override
    public void OnSpEnhanceShow(SpEnhanceInfo spGuideInfo) {
        getLogger().i(getTAG(), "OnSpEnhanceShow");
        if (mListener != null) {
            mListener.OnSpEnhanceShow(spGuideInfo);
        }
        // All listeners receive the same SpEnhanceInfo instance. If one listener mutates it, the
        // listeners called after it see the change.
        mListenerList.forEach(it -> it.OnSpEnhanceShow(spGuideInfo));
    }

    /**
     * 绿波debug信息
     * @param message      返回消息
     * @param greenWaveRsp 绿波信息
     */
    @Override
    public void debugGreenWaveContent(ReturnMessage message, GreenWaveRsp greenWaveRsp) {
        getLogger().i(getTAG(), "debugGreenWaveContent");
        if (mListener != null) {
            mListener.debugGreenWaveContent(message, greenWaveRsp);
        }
        // The return message and the green-wave response pass through as they are; neither is
        // checked for null or for content.
        mListenerList.forEach(it -> it.debugGreenWaveContent(message, greenWaveRsp));
    }

    /**
     * Returns the registry passed to the constructor; no method here replaces it later.
     */
    public SceneRegistry getVirtualBus() {
        return mVirtualBus;
    }

    /**
     * 巡航类相机的更新回调
     *
     * @param cameraList 巡航类相机
     */
    @Override
    public void onApproachingCamera(ArrayList<RouteCameraInfo> cameraList) {
        getLogger().i(getTAG(), "onApproachingCamera");
        if (mListener != null) {
            mListener.onApproachingCamera(cameraList);
        }
        // The camera list is the caller's ArrayList object, shared by every listener rather than
        // copied for each.
        mListenerList.forEach(it -> it.onApproachingCamera(cameraList));
    }

    /**
     * 即将进入分歧点回调
     *
     * @param nearestDivPointPos 分歧点信息
     */
    @Override
    public void onApproachingDivergencePoint(RoutePos nearestDivPointPos) {
        getLogger().i(getTAG(), "onApproachingDivergencePoint");
        if (mListener != null) {
            mListener.onApproachingDivergencePoint(nearestDivPointPos);
        }
        // The divergence position object reaches the primary listener and then each list entry,
        // with no distance or validity check here.
        mListenerList.forEach(it -> it.onApproachingDivergencePoint(nearestDivPointPos));
    }

    /**
     * 即将到达路口回调
     *
     * @param refreshData 即将到达路口信息
     */
    @Override
    public void onApproachingTurnIntersection(ApproachingTurnInfo refreshData) {
        getLogger().i(getTAG(), "onApproachingTurnIntersection");
        if (mListener != null) {
            mListener.onApproachingTurnIntersection(refreshData);
        }
        // ApproachingTurnInfo is relayed as is; whether to react is decided inside each listener.
        mListenerList.forEach(it -> it.onApproachingTurnIntersection(refreshData));
    }

    /**
     * yaw后到达目的地回调
     *
     * @param info yaw后达到目的地
     */
    @Override
    public void onArrivalAfterYaw(YawArrivalInfo info) {
        getLogger().i(getTAG(), "onArrivalAfterYaw");
        if (mListener != null) {
            mListener.onArrivalAfterYaw(info);
        }
        // The YawArrivalInfo is delivered to every listener without regard to whether onYawBegin
        // or onYawEnd was seen, since the dispatcher keeps no yaw state.
        mListenerList.forEach(it -> it.onArrivalAfterYaw(info));
    }

    /**
     * 到达目的地回调
     */
    @Override
    public void onArrivalDestination() {
        getLogger().i(getTAG(), "onArrivalDestination");
        if (mListener != null) {
            mListener.onArrivalDestination();
        }
        // Arrival reaches the primary listener first, so it has handled the event before any list
        // listener reacts.
        mListenerList.forEach(NaviSceneEventListener::onArrivalDestination);
    }

    /**
     * 到达途经点回调
     *
     * @param arrivalInfo 途经点到达结构
     */
    @Override
    public void onArrivalVia(IxviDexInfo arrivalInfo) {
        getLogger().i(getTAG(), "onArrivalVia");
        if (mListener != null) {
            mListener.onArrivalVia(arrivalInfo);
        }
        // The via-point arrival object is shared, unchanged, by all listeners.
        mListenerList.forEach(it -> it.onArrivalVia(arrivalInfo));
    }

    /**
     * 即将到达红灯回调
     */
    @Override
    public void onBeforeRedLight() {
        getLogger().i(getTAG(), "onBeforeRedLight");
        if (mListener != null) {
            mListener.onBeforeRedLight();
        }
        // Red-light warning with no arguments; it pairs with onPassRedLight, but no state links
        // the two here.
        mListenerList.forEach(it -> it.onBeforeRedLight());
    }

    /**
     * 放大相机的更新回调
     *
     * @param enlargeCameraList 放大类相机
     */
    @Override
    public void onCameraEnlarge(ArrayList<RouteCameraInRange> enlargeCameraList) {
        getLogger().i(getTAG(), "onCameraEnlarge");
        if (mListener != null) {
            mListener.onCameraEnlarge(enlargeCameraList);
        }
        // The enlarge-camera list object is shared by all listeners; the dispatcher never filters
        // or reorders its entries.
        mListenerList.forEach(it -> it.onCameraEnlarge(enlargeCameraList));
    }

    /**
     * 相机隐藏
     *
     * @param cameraIds cameraId list
     */
    @Override
    public void onCameraHide(int[] cameraIds) {
        getLogger().i(getTAG(), "onCameraHide");
        if (mListener != null) {
            mListener.onCameraHide(cameraIds);
        }
        // The same int[] array reaches every listener, so writes by one listener to its elements
        // are visible to the ones called after it.
        mListenerList.forEach(it -> it.onCameraHide(cameraIds));
    }

    /**
     * 相机超速
     */
    @Override
    public void onCameraOverSpeed(OverSpeedInfo info) {
        getLogger().i(getTAG(), "onCameraOverSpeed");
        if (mListener != null) {
            mListener.onCameraOverSpeed(info);
        }
        // OverSpeedInfo is forwarded without checking the speed values it holds.
        mListenerList.forEach(it -> it.onCameraOverSpeed(info));
    }

    /**
     * 通用气泡接口
     *
     * @param commonBubbleType 气泡类型
     * @param commonBubbleInfo 气泡结构体
     */
    @Override
    public void onCommonBubble(int commonBubbleType, CommonBubbleInfo commonBubbleInfo) {
        getLogger().i(getTAG(), "onCommonBubble");
        if (mListener != null) {
            mListener.onCommonBubble(commonBubbleType, commonBubbleInfo);
        }
        // Bubble type and info travel together unchanged; choosing how to render by type is left
        // to each listener.
        mListenerList.forEach(it -> it.onCommonBubble(commonBubbleType, commonBubbleInfo));
    }

    /**
     * 伴随路线更新
     *
     * @param updateData 路线数据
     */
    @Override
    public void onCompanionRouteUpdate(RouteUpdateData updateData) {
        getLogger().i(getTAG(), "onCompanionRouteUpdate");
        if (mListener != null) {
            mListener.onCompanionRouteUpdate(updateData);
        }
        // Companion-route data goes to every listener; onIsShowCompanionRoute controls visibility
        // separately and is not consulted here.
        mListenerList.forEach(it -> it.onCompanionRouteUpdate(updateData));
    }

    /**
     * 复杂路口展示
     *
     * @param crossList 路口列表
     */
    @Override
    public void onConfuseCrossShow(ArrayList<ConfuseCrossInfo> crossList) {
        getLogger().i(getTAG(), "onConfuseCrossShow");
        if (mListener != null) {
            mListener.onConfuseCrossShow(crossList);
        }
        // The list of confusing crossings is forwarded as one object, including when it is empty.
        mListenerList.forEach(it -> it.onConfuseCrossShow(crossList));
    }

    /**
     * 导航中当前道路名信息更新回调
     */
    @Override
    public void onCurrentRoadNameUpdate(String newRoadName) {
        getLogger().i(getTAG(), "onCurrentRoadNameUpdate");
        if (mListener != null) {
            mListener.onCurrentRoadNameUpdate(newRoadName);
        }
        // The new road name reaches listeners but not the log line, which records only the event
        // name.
        mListenerList.forEach(it -> it.onCurrentRoadNameUpdate(newRoadName));
    }

    /**
     * 路线偏离回调
     */
    @Override
    public void onDeviationBegin() {
        getLogger().i(getTAG(), "onDeviationBegin");
        if (mListener != null) {
            mListener.onDeviationBegin();
        }
        // No state is kept between onDeviationBegin and onDeviationEnd; pairing them is up to the
        // listeners.
        mListenerList.forEach(NaviSceneEventListener::onDeviationBegin);
    }

    /**
     * 路线偏离结束回调
     */
    @Override
    public void onDeviationEnd() {
        getLogger().i(getTAG(), "onDeviationEnd");
        if (mListener != null) {
            mListener.onDeviationEnd();
        }
        // Delivered even if no matching onDeviationBegin was dispatched earlier.
        mListenerList.forEach(NaviSceneEventListener::onDeviationEnd);
    }

    /**
     * 放大图隐藏
     *
     * @return 主监听器的结果，无主监听器时为true
     */
    @Override
    public boolean onEnlargeMapHide() {
        getLogger().i(getTAG(), "onEnlargeMapHide");
        // Starts at true, so the caller sees true when there is no primary listener. For example,
        // a primary listener returning false with every list listener returning true yields false.
        boolean result = true;
        if (mListener != null) {
            result = mListener.onEnlargeMapHide();
        }
        // The list listeners' boolean results are discarded by forEach, and they are still called
        // even when the primary listener returned false.
        mListenerList.forEach(NaviSceneEventListener::onEnlargeMapHide);
        return result;
    }

    /**
     * 放大图显示
     *
     * @param mapContent  EnlargeMapContent 放大图相关渲染数据
     * @return 主监听器的结果，无主监听器时为true
     */
    @Override
    public boolean onEnlargeMapShow(EnlargeMapContent mapContent) {
        getLogger().i(getTAG(), "onEnlargeMapShow");
        // Same rule as onEnlargeMapHide: default true, overwritten only by the primary listener's
        // answer.
        boolean result = true;
        if (mListener != null) {
            result = mListener.onEnlargeMapShow(mapContent);
        }
        // List listeners get the same EnlargeMapContent whatever the primary listener returned,
        // and their answers are ignored.
        mListenerList.forEach(it -> it.onEnlargeMapShow(mapContent));
        return result;
    }

    /**
     * 进入HAD区域
     */
    @Override
    public void onEnterHADArea(int areaId) {
        getLogger().i(getTAG(), "onEnterHADArea");
        if (mListener != null) {
            mListener.onEnterHADArea(areaId);
        }
        // areaId is relayed as an opaque int; enter and leave events are not matched by id here.
        mListenerList.forEach(it -> it.onEnterHADArea(areaId));
    }

    /**
     * 进入了围栏区域
     * @param buildingId 室内场景id
     * @param floorName 楼层名
     */
    @Override
    public void onEnterIndoor(String buildingId, String floorName) {
        // Unlike most callbacks, this log line includes both arguments, so a null buildingId or
        // floorName appears in the log as the text null.
        getLogger().i(getTAG(), "onEnterIndoor: buildingId=" + buildingId + ", floorName=" + floorName);
        if (mListener != null) {
            mListener.onEnterIndoor(buildingId, floorName);
        }
        mListenerList.forEach(it -> it.onEnterIndoor(buildingId, floorName));
    }

    /**
     * 进入无围栏园区
     */
    @Override
    public void onEnterMapfreeIndoor() {
        getLogger().i(getTAG(), "onEnterMapfreeIndoor");
        if (mListener != null) {
            mListener.onEnterMapfreeIndoor();
        }
        // Parameterless; the lambda calls the same method on each list entry.
        mListenerList.forEach(listener -> listener.onEnterMapfreeIndoor());
    }

    /**
     * 进入变道区域回调
     * @param info 变道区域信息
     */
    @Override
    public void onEnterSwitchLaneArea(SwitchLaneAreaInfo info) {
        getLogger().i(getTAG(), "onEnterSwitchLaneArea");
        if (mListener != null) {
            mListener.onEnterSwitchLaneArea(info);
        }
        // SwitchLaneAreaInfo is shared by all listeners; onLeaveSwitchLaneArea later sends the
        // leave event separately.
        mListenerList.forEach(it -> it.onEnterSwitchLaneArea(info));
    }

    /**
     * 隧道进入回调
     *
     * @param enterTunnelInfo 进隧道信息
     */
    @Override
    public void onEnterTunnel(EnterTunnelInfo enterTunnelInfo) {
        getLogger().i(getTAG(), "onEnterTunnel");
        if (mListener != null) {
            mListener.onEnterTunnel(enterTunnelInfo);
        }
        // Tunnel entry is relayed unchanged; onLeaveTunnel carries no argument, so listeners must
        // keep any tunnel data they need themselves.
        mListenerList.forEach(listener -> listener.onEnterTunnel(enterTunnelInfo));
    }

    /**
     * 道路事件详情查询回调
     *
     * @param message           返回信息
     * @param eventMarkerDetail 事件详情
     */
    @Override
    public void onEventMarkerDetailUpdate(ReturnMessage message, EventMarkerDetail eventMarkerDetail) {
        getLogger().i(getTAG(), "onEventMarkerDetailUpdate");
        if (mListener != null) {
            mListener.onEventMarkerDetailUpdate(message, eventMarkerDetail);
        }
        // The event-detail query result and its return message go to every listener whether or not
        // the message reports success.
        mListenerList.forEach(listener -> listener.onEventMarkerDetailUpdate(message, eventMarkerDetail));
    }

    /**
     * 离开围栏区域
     *
     * @param buildingId 室内场景id
     * @param floorName 楼层名
     */
    @Override
    public void onExitIndoor(String buildingId, String floorName) {
        // Logs both identifiers, like onEnterIndoor and onUpdateIndoor, so a stay indoors can be
        // followed in the log.
        getLogger().i(getTAG(), "onExitIndoor: buildingId=" + buildingId + ", floorName=" + floorName);
        if (mListener != null) {
            mListener.onExitIndoor(buildingId, floorName);
        }
        mListenerList.forEach(it -> it.onExitIndoor(buildingId, floorName));
    }

    /**
     * Hides exit info on every listener, primary first. It pairs with onExitInfoShow below, and
     * nothing here tracks whether a show was sent.
     */
    @Override
    public void onExitInfoHide() {
        getLogger().i(getTAG(), "onExitInfoHide");
        if (mListener != null) {
            mListener.onExitInfoHide();
        }
        mListenerList.forEach(NaviSceneEventListener::onExitInfoHide);
    }

    /**
     * Forwards the ExitInfo object itself to every listener; the dispatcher neither checks it nor
     * copies it.
     */
    @Override
    public void onExitInfoShow(ExitInfo info) {
        getLogger().i(getTAG(), "onExitInfoShow");
        if (mListener != null) {
            mListener.onExitInfoShow(info);
        }
        mListenerList.forEach(it -> it.onExitInfoShow(info));
    }

    /**
     * 无围栏园区离开
     */
    @Override
    public void onExitMapfreeIndoor() {
        getLogger().i(getTAG(), "onExitMapfreeIndoor");
        if (mListener != null) {
            mListener.onExitMapfreeIndoor();
        }
        // Parameterless counterpart of onEnterMapfreeIndoor, delivered in the same order.
        mListenerList.forEach(listener -> listener.onExitMapfreeIndoor());
    }

    /**
     * 绿波信息隐藏
     */
    @Override
    public void onGreenWaveHide() {
        getLogger().i(getTAG(), "onGreenWaveHide");
        if (mListener != null) {
            mListener.onGreenWaveHide();
        }
        // Hide carries no segment data, so listeners must remember what onGreenWaveShow gave them
        // if they need it.
        mListenerList.forEach(it -> it.onGreenWaveHide());
    }

    /**
     * 绿波信息显示
     */
    @Override
    public void onGreenWaveShow(GreenWaveSegInfo secInfo) {
        getLogger().i(getTAG(), "onGreenWaveShow");
        if (mListener != null) {
            mListener.onGreenWaveShow(secInfo);
        }
        // The green-wave segment object is the same instance for every listener.
        mListenerList.forEach(it -> it.onGreenWaveShow(secInfo));
    }

    /**
     * 高精地图红绿灯状态更新
     *
     * @param hdTrafficLightData 红绿灯信息
     */
    @Override
    public void onHDTrafficLightDataUpdate(HashMap<String, ArrayList<HDTrafficLightInfo>> hdTrafficLightData) {
        getLogger().i(getTAG(), "onHDTrafficLightDataUpdate");
        if (mListener != null) {
            mListener.onHDTrafficLightDataUpdate(hdTrafficLightData);
        }
        // The HashMap of light lists is passed by reference; all listeners read and may change the
        // same map.
        mListenerList.forEach(it -> it.onHDTrafficLightDataUpdate(hdTrafficLightData));
    }

    /**
     * 隐藏高速引导信息
     */
    @Override
    public void onHighwayInstructionHide() {
        getLogger().i(getTAG(), "onHighwayInstructionHide");
        if (mListener != null) {
            mListener.onHighwayInstructionHide();
        }
        // Parameterless hide for highway guidance; sent even if no update came before it.
        mListenerList.forEach(it -> it.onHighwayInstructionHide());
    }

    /**
     * 高速引导信息更新回调
     */
    @Override
    public void onHighwayInstructionUpdate(
            ArrayList<HighwayInstructionInfo> instructions) {
        getLogger().i(getTAG(), "onHighwayInstructionUpdate");
        if (mListener != null) {
            mListener.onHighwayInstructionUpdate(instructions);
        }
        // Instructions for the current highway guidance; onRouteHighwayInstructionUpdate carries
        // the route-wide list through a separate path.
        mListenerList.forEach(it -> it.onHighwayInstructionUpdate(instructions));
    }

    /**
     * 导航过程中路口数据更新
     *
     * @param rgInfo 路口信息和道路信息
     */
    @Override
    public void onIntersectionListUpdate(RGIntersectionInfo rgInfo) {
        // Uses the bare TAG, so the scene hash is missing from this tag. The line also prints
        // rgInfo through its string form and the list size, for example size:2 with two secondary
        // listeners.
        getLogger().i(TAG, "onIntersectionListUpdate: " + rgInfo + " size:" + mListenerList.size());
        if (mListener != null) {
            mListener.onIntersectionListUpdate(rgInfo);
        }
        mListenerList.forEach(it -> it.onIntersectionListUpdate(rgInfo));
    }

    /**
     * 是否显示伴随路线回调通知
     *
     * @param isShowCompanionRoute 是否显示
     */
    @Override
    public void onIsShowCompanionRoute(boolean isShowCompanionRoute) {
        getLogger().i(getTAG(), "onIsShowCompanionRoute");
        if (mListener != null) {
            mListener.onIsShowCompanionRoute(isShowCompanionRoute);
        }
        // The flag goes to every listener unchanged; the dispatcher does not remember it.
        mListenerList.forEach(it -> it.onIsShowCompanionRoute(isShowCompanionRoute));
    }

    /**
     * 隐藏车道引导
     */
    @Override
    public void onLaneGuideHide() {
        getLogger().i(getTAG(), "onLaneGuideHide");
        if (mListener != null) {
            mListener.onLaneGuideHide();
        }
        mListenerList.forEach(it -> it.onLaneGuideHide());
    }

    /**
     * 展示车道引导
     *
     * @param laneInfo 车道引导信息
     * @return 主监听器的结果，无主监听器时为true
     */
    @Override
    public boolean onLaneGuideShow(LaneInfo laneInfo) {
        getLogger().i(getTAG(), "onLaneGuideShow");
        // Only the primary listener decides the return value; true is kept when there is none.
        boolean result = true;
        if(mListener != null){
            result = mListener.onLaneGuideShow(laneInfo);
        }
        // Each list listener still receives the lane info, and its boolean answer is dropped.
        mListenerList.forEach(it -> it.onLaneGuideShow(laneInfo));
        return result;
    }

    /**
     * 在导航过程中当前车道匹配的结果数据
     *
     * @param result 当前车道匹配信息
     */
    @Override
    public void onLaneMatchResultUpdate(LaneMatchResult result) {
        getLogger().i(getTAG(), "onLaneMatchResultUpdate");
        if (mListener != null) {
            mListener.onLaneMatchResultUpdate(result);
        }
        // The lane-match result is shared by all listeners as a single instance.
        mListenerList.forEach(it -> it.onLaneMatchResultUpdate(result));
    }

    /**
     * 离开HAD区域
     */
    @Override
    public void onLeaveHADArea(int areaId) {
        getLogger().i(getTAG(), "onLeaveHADArea");
        if (mListener != null) {
            mListener.onLeaveHADArea(areaId);
        }
        // Leave events carry the same kind of areaId as enter events; no check here that the area
        // was entered.
        mListenerList.forEach(it -> it.onLeaveHADArea(areaId));
    }

    /**
     * 离开限速区域回调
     *
     * @param camera 相机信息
     */
    @Override
    public void onLeaveZalnoZa(RouteCameraInfo camera) {
        getLogger().i(getTAG(), "onLeaveZalnoZa");
        if (mListener != null) {
            mListener.onLeaveZalnoZa(camera);
        }
        // The camera that marks the end of the zone is forwarded unchanged.
        mListenerList.forEach(it -> it.onLeaveZalnoZa(camera));
    }

    /**
     * 离开变道区域回调
     * @param info 变道区域信息
     */
    @Override
    public void onLeaveSwitchLaneArea(SwitchLaneAreaInfo info) {
        getLogger().i(getTAG(), "onLeaveSwitchLaneArea");
        if (mListener != null) {
            mListener.onLeaveSwitchLaneArea(info);
        }
        // Counterpart of onEnterSwitchLaneArea, delivered in the same primary-then-list order.
        mListenerList.forEach(it -> it.onLeaveSwitchLaneArea(info));
    }

    /**
     * 隧道离开了
     */
    @Override
    public void onLeaveTunnel() {
        getLogger().i(getTAG(), "onLeaveTunnel");
        if (mListener != null) {
            mListener.onLeaveTunnel();
        }
        // Tunnel exit has no arguments, so nothing can be checked against the earlier entry here.
        mListenerList.forEach(NaviSceneEventListener::onLeaveTunnel);
    }

    /**
     * 前路口为左转路口回调
     *
     * @param distance 距离
     */
    @Override
    public void onLeftTurnIntersection(int distance) {
        getLogger().i(getTAG(), "onLeftTurnIntersection");
        if (mListener != null) {
            mListener.onLeftTurnIntersection(distance);
        }
        // distance is relayed as given, with no unit conversion or range check in the dispatcher.
        mListenerList.forEach(it -> it.onLeftTurnIntersection(distance));
    }

    /**
     * 移除等待气泡
     */
    @Override
    public void onLightWaitBubbleHide() {
        getLogger().i(getTAG(), "onLightWaitBubbleHide");
        if (mListener != null) {
            mListener.onLightWaitBubbleHide();
        }
        // Removes the waiting bubble on every listener regardless of whether one was shown.
        mListenerList.forEach(it -> it.onLightWaitBubbleHide());
    }

    /**
     * 展示等待气泡
     *
     * @param lightWaitInfo 气泡信息结构体
     */
    @Override
    public void onLightWaitBubbleShow(TrafficLightWaitInfo lightWaitInfo) {
        getLogger().i(getTAG(), "onLightWaitBubbleShow");
        if (mListener != null) {
            mListener.onLightWaitBubbleShow(lightWaitInfo);
        }
        // TrafficLightWaitInfo is shared unchanged by all listeners.
        mListenerList.forEach(it -> it.onLightWaitBubbleShow(lightWaitInfo));
    }

    /**
     * 导航主路线id变化回调
     *
     * @param routeId 当前主路线routeId
     */
    @Override
    public void onMainRouteChanged(String routeId) {
        getLogger().i(getTAG(), "onMainRouteChanged");
        if (mListener != null) {
            mListener.onMainRouteChanged(routeId);
        }
        // The new main routeId is not written to the log; only the event name is.
        mListenerList.forEach(it -> it.onMainRouteChanged(routeId));
    }

    /**
     * 导航就绪
     */
    @Override
    public void onNavReady(ReturnMessage returnMessage) {
        // Readiness is logged at error level, and its ReturnMessage goes to every listener
        // unchanged.
        getLogger().e(getTAG(), "onNavReady()");
        if (mListener != null) {
            mListener.onNavReady(returnMessage);
        }
        mListenerList.forEach(it -> it.onNavReady(returnMessage));
    }

    /**
     * 当前路线失效
     */
    @Override
    public void onNotifyRouteInvalid(String info) {
        // The invalid-route text is written to the log and also sent to the listeners.
        getLogger().i(getTAG(), "onNotifyRouteInvalid: " + info);
        if (mListener != null) {
            mListener.onNotifyRouteInvalid(info);
        }
        mListenerList.forEach(it -> it.onNotifyRouteInvalid(info));
    }

    /**
     * 通过红灯
     */
    @Override
    public void onPassRedLight() {
        getLogger().i(getTAG(), "onPassRedLight");
        if (mListener != null) {
            mListener.onPassRedLight();
        }
        // Marks passing the light announced by onBeforeRedLight; no timing or pairing is enforced
        // here.
        mListenerList.forEach(it -> it.onPassRedLight());
    }

    /**
     * 通过分歧点
     *
     * @param divergencePointInfo 分歧点信息
     */
    @Override
    public void onPassedDivergencePoint(PassDivergencePointInfo divergencePointInfo) {
        getLogger().i(getTAG(), "onPassedDivergencePoint");
        if (mListener != null) {
            mListener.onPassedDivergencePoint(divergencePointInfo);
        }
        // Divergence-point info is shared by every listener in call order.
        mListenerList.forEach(it -> it.onPassedDivergencePoint(divergencePointInfo));
    }

    /**
     * 当前经过事件
     *
     * @param info 事件信息
     */
    @Override
    public void onPassingEvent(SceneTypeInfo info) {
        getLogger().i(getTAG(), "onPassingEvent");
        if (mListener != null) {
            mListener.onPassingEvent(info);
        }
        // The passing-event scene type is forwarded without being checked.
        mListenerList.forEach(it -> it.onPassingEvent(info));
    }

    /**
     * 按索引查询车道信息回调
     *
     * @param index     当前位置索引
     * @param laneInfos 车道列表
     */
    @Override
    public void onQueryLaneInfoUpdateByIndex(int index, ArrayList<RawLaneInfo> laneInfos) {
        getLogger().i(getTAG(), "onQueryLaneInfoUpdateByIndex");
        if (mListener != null) {
            mListener.onQueryLaneInfoUpdateByIndex(index, laneInfos);
        }
        // index and laneInfos are delivered as a pair, with no bounds check that ties the index to
        // the list size.
        mListenerList.forEach(it -> it.onQueryLaneInfoUpdateByIndex(index, laneInfos));
    }

    /**
     * 按范围查询车道信息回调
     *
     * @param startIndex 开始车道范围
     * @param endIndex   结束车道范围
     * @param laneInfos  车道列表
     */
    @Override
    public void onQueryLaneInfoUpdateByRange(int startIndex, int endIndex, ArrayList<RawLaneInfo> laneInfos) {
        getLogger().i(getTAG(), "onQueryLaneInfoUpdateByRange");
        if (mListener != null) {
            mListener.onQueryLaneInfoUpdateByRange(startIndex, endIndex, laneInfos);
        }
        // startIndex and endIndex pass through as given; nothing here requires that startIndex not
        // exceed endIndex.
        mListenerList.forEach(it -> it.onQueryLaneInfoUpdateByRange(startIndex, endIndex, laneInfos));
    }

    /**
     * 站点雷达查询结果
     *
     * @param returnMessage 返回信息
     * @param stationRadarInfos 站点雷达信息
     */
    @Override
    public void onQueryStationRadarResult(ReturnMessage returnMessage,
                                          StationRadarInfo stationRadarInfos) {
        getLogger().i(getTAG(), "onQueryStationRadarResult");
        if (mListener != null) {
            mListener.onQueryStationRadarResult(returnMessage, stationRadarInfos);
        }
        // The station radar result and its message go to all listeners together, whatever the
        // message reports.
        mListenerList.forEach(it -> it.onQueryStationRadarResult(returnMessage, stationRadarInfos));
    }

    /**
     * 推荐路线展示
     *
     * @param recommendRouteInfo 推荐路线信息
     */
    @Override
    public void onRecommendRouteShow(RecommendRouteInfo recommendRouteInfo) {
        getLogger().i(getTAG(), "onRecommendRouteShow");
        if (mListener != null) {
            mListener.onRecommendRouteShow(recommendRouteInfo);
        }
        // Recommendation info is relayed once per call; the dispatcher does not drop duplicate
        // calls.
        mListenerList.forEach(it -> it.onRecommendRouteShow(recommendRouteInfo));
    }

    /**
     * 刷新路线回调
     *
     * @param refreshInfo 路线刷新信息
     */
    @Override
    public void onRefreshRoute(RefreshRouteInfo refreshInfo) {
        getLogger().i(getTAG(), "onRefreshRoute");
        if (mListener != null) {
            mListener.onRefreshRoute(refreshInfo);
        }
        // The refresh info is shared by all listeners without change.
        mListenerList.forEach(it -> it.onRefreshRoute(refreshInfo));
    }

    /**
     * 刷新巡航类相机缓存回调
     *
     * @param refreshInfo 巡航类相机缓存
     */
    @Override
    public void onResetRouteCameraList(RouteCameraRefreshInfo refreshInfo) {
        getLogger().i(getTAG(), "onResetRouteCameraList");
        if (mListener != null) {
            mListener.onResetRouteCameraList(refreshInfo);
        }
        // Cache-reset info for cruise cameras is relayed. The dispatcher holds no camera cache of
        // its own.
        mListenerList.forEach(it -> it.onResetRouteCameraList(refreshInfo));
    }

    /**
     * 算路任务被取消
     *
     * @param jobId          請求jobId
     * @param returnMessage  返回值说明
     */
    @Override
    public void onRouteCanceled(long jobId, ReturnMessage returnMessage) {
        // The jobId is written to the log, in the same form onRouteUpdate uses, so a cancel can be
        // matched with its job.
        getLogger().i(getTAG(), "onRouteCanceled jobId:" + jobId);
        if (mListener != null) {
            mListener.onRouteCanceled(jobId, returnMessage);
        }
        mListenerList.forEach(it -> it.onRouteCanceled(jobId, returnMessage));
    }

    /**
     * 路线路况更新回调
     *
     * @param updateData 更新后的路线数据
     */
    @Override
    public void onRouteConditionUpdate(RouteUpdateVisitor updateData) {
        getLogger().i(getTAG(), "onRouteConditionUpdate");
        if (mListener != null) {
            mListener.onRouteConditionUpdate(updateData);
        }
        // The RouteUpdateVisitor is forwarded as the same object to every listener.
        mListenerList.forEach(it -> it.onRouteConditionUpdate(updateData));
    }

    /**
     * 路线被删除
     */
    @Override
    public void onRouteDeleted(ArrayList<String> routeIds) {
        getLogger().i(getTAG(), "onRouteDeleted");
        if (mListener != null) {
            mListener.onRouteDeleted(routeIds);
        }
        // The deleted route ids arrive as one list shared by all listeners.
        mListenerList.forEach(it -> it.onRouteDeleted(routeIds));
    }

    /**
     * 路线详情任务被取消
     *
     * @param jobId          請求jobId
     * @param returnMessage  返回值说明
     */
    @Override
    public void onRouteExplainDetailCanceled(long jobId, ReturnMessage returnMessage) {
        getLogger().i(getTAG(), "onRouteExplainDetailCanceled");
        if (mListener != null) {
            mListener.onRouteExplainDetailCanceled(jobId, returnMessage);
        }
        // jobId and the message are relayed without the jobId being logged, unlike
        // onRouteCanceled.
        mListenerList.forEach(it -> it.onRouteExplainDetailCanceled(jobId, returnMessage));
    }

    /**
     * 查询路线详情时触发通知
     *
     * @param returnMessage    返回值说明
     * @param routeExplainDetail 返回信息
     */
    @Override
    public void onRouteExplainDetailUpdate(ReturnMessage returnMessage,
                                           RouteExplainDetail routeExplainDetail) {
        // Two-argument overload without jobId. It forwards only to the same overload on listeners,
        // never to the three-argument form near the end of the class.
        getLogger().i(getTAG(), "onRouteExplainDetailUpdate");
        if (mListener != null) {
            mListener.onRouteExplainDetailUpdate(returnMessage, routeExplainDetail);
        }
        mListenerList.forEach(it -> it.onRouteExplainDetailUpdate(returnMessage,
                routeExplainDetail));
    }

    /**
     * 路线图解信息更新
     *
     * @param routeExplainInfo 路线图解信息
     */
    @Override
    public void onRouteExplainInfoUpdate(RouteExplainInfo routeExplainInfo) {
        getLogger().i(getTAG(), "onRouteExplainInfoUpdate");
        if (mListener != null) {
            mListener.onRouteExplainInfoUpdate(routeExplainInfo);
        }
        // The route explanation object is shared, not copied, across listeners.
        mListenerList.forEach(it -> it.onRouteExplainInfoUpdate(routeExplainInfo));
    }

    /**
     * 路线高速引导信息更新
     */
    @Override
    public void onRouteHighwayInstructionUpdate(
            ArrayList<HighwayInstructionInfo> instructions) {
        getLogger().i(getTAG(), "onRouteHighwayInstructionUpdate");
        if (mListener != null) {
            mListener.onRouteHighwayInstructionUpdate(instructions);
        }
        // Route-wide highway instructions, kept apart from onHighwayInstructionUpdate; both reach
        // the same listeners.
        mListenerList.forEach(it -> it.onRouteHighwayInstructionUpdate(instructions));
    }

    /**
     * 路线链路信息更新
     *
     * @param status           当前路线态
     * @param mainRouteId      主路线ID
     * @param linkInfo         链路信息
     */
    @Override
    public void onRouteLinkInfoUpdate(boolean status, String mainRouteId,
                                      RouteLinkInfo linkInfo) {
        getLogger().i(getTAG(), "onRouteLinkInfoUpdate");
        if (mListener != null) {
            mListener.onRouteLinkInfoUpdate(status, mainRouteId, linkInfo);
        }
        // All three values go through together, in the order they were received.
        mListenerList.forEach(it -> it.onRouteLinkInfoUpdate(status, mainRouteId, linkInfo));
    }

    /**
     * NOA信息更新
     *
     * @param rgRouteNoaInfo NOA信息
     */
    @Override
    public void onRouteNOAInfoUpdate(RouteNOAInfo rgRouteNoaInfo) {
        getLogger().i(getTAG(), "onRouteNOAInfoUpdate");
        if (mListener != null) {
            mListener.onRouteNOAInfoUpdate(rgRouteNoaInfo);
        }
        // NOA info is forwarded unchanged to every listener.
        mListenerList.forEach(it -> it.onRouteNOAInfoUpdate(rgRouteNoaInfo));
    }

    /**
     * 路线来源在线上与离线之间切换
     *
     * @param isCurrentOnline true 表示变化到线上 false 表示变化到离线
     */
    @Override
    public void onRouteSourceChanged(boolean isCurrentOnline) {
        // The online flag is logged with the event name, e.g. isCurrentOnline:true, then relayed.
        getLogger().i(getTAG(), "onRouteSourceChanged isCurrentOnline:" + isCurrentOnline);
        if (mListener != null) {
            mListener.onRouteSourceChanged(isCurrentOnline);
        }
        mListenerList.forEach(it -> it.onRouteSourceChanged(isCurrentOnline));
    }

    /**
     * 完成算路任务
     *
     * @param jobId              請求id
     * @param returnMessage      返回值说明
     */
    @Override
    public void onRouteUpdate(long jobId, ReturnMessage returnMessage) {
        // The jobId is logged in the same form as onRouteCanceled, then relayed with its message.
        getLogger().i(getTAG(), "onRouteUpdate jobId:" + jobId);
        if (mListener != null) {
            mListener.onRouteUpdate(jobId, returnMessage);
        }
        mListenerList.forEach(it -> it.onRouteUpdate(jobId, returnMessage));
    }

    /**
     * 导航途中路口等信息回调
     *
     * @param rgInfo 路口信息和道路信息
     */
    @Override
    public void onSegmentUpdate(GuidanceUpdateInfo rgInfo) {
        // Bare TAG, plus rgInfo's string form and the listener count, so this tag does not carry
        // the scene hash set through setSceneHash.
        getLogger().i(TAG, "onSegmentUpdate: " + rgInfo + " size:" + mListenerList.size());
        if (mListener != null) {
            mListener.onSegmentUpdate(rgInfo);
        }
        mListenerList.forEach(it -> it.onSegmentUpdate(rgInfo));
    }

    /**
     * 导航途中路口等信息高频回调
     *
     * @param rgInfo 路口信息和道路信息
     */
    @Override
    public void onSegmentUpdateHighFreq(GuidanceUpdateInfo rgInfo) {
        // High-frequency variant with the same bare-TAG log line. It writes one info line,
        // including rgInfo's string form, for each high-frequency update.
        getLogger().i(TAG, "onSegmentUpdateHighFreq: " + rgInfo + " size:" + mListenerList.size());
        if (mListener != null) {
            mListener.onSegmentUpdateHighFreq(rgInfo);
        }
        mListenerList.forEach(it -> it.onSegmentUpdateHighFreq(rgInfo));
    }

    /**
     * 导航定位状态更新回调
     *
     * @param state 定位状态
     */
    @Override
    public void onSmartLocStatusUpdate(int state) {
        getLogger().i(getTAG(), "onSmartLocStatusUpdate");
        if (mListener != null) {
            mListener.onSmartLocStatusUpdate(state);
        }
        // The location state int is forwarded without being checked against any set of values.
        mListenerList.forEach(it -> it.onSmartLocStatusUpdate(state));
    }

    /**
     * 隐藏变道动画
     */
    @Override
    public void onSmartVisionChangeLaneHide() {
        getLogger().i(getTAG(), "onSmartVisionChangeLaneHide");
        if (mListener != null) {
            mListener.onSmartVisionChangeLaneHide();
        }
        // Parameterless hide for the lane-change animation; pairs with
        // onSmartVisionChangeLaneShow.
        mListenerList.forEach(it -> it.onSmartVisionChangeLaneHide());
    }

    /**
     * 提示变道的动画通知
     *
     * @param featureInfo 道路特征信息
     */
    @Override
    public void onSmartVisionChangeLaneShow(RoadFeatureInfo featureInfo) {
        getLogger().i(getTAG(), "onSmartVisionChangeLaneShow");
        if (mListener != null) {
            mListener.onSmartVisionChangeLaneShow(featureInfo);
        }
        // RoadFeatureInfo is the same instance for every listener.
        mListenerList.forEach(it -> it.onSmartVisionChangeLaneShow(featureInfo));
    }

    /**
     * 主辅路动画隐藏
     */
    @Override
    public void onSmartVisionMainSideHide() {
        getLogger().i(getTAG(), "onSmartVisionMainSideHide");
        if (mListener != null) {
            mListener.onSmartVisionMainSideHide();
        }
        // Hide for the main/side road animation, relayed in the usual order.
        mListenerList.forEach(it -> it.onSmartVisionMainSideHide());
    }

    /**
     * 主辅路动画显示
     */
    @Override
    public void onSmartVisionMainSideShow(RoadFeatureInfo featureInfo) {
        getLogger().i(getTAG(), "onSmartVisionMainSideShow");
        if (mListener != null) {
            mListener.onSmartVisionMainSideShow(featureInfo);
        }
        // Uses RoadFeatureInfo like the lane-change show, so listeners tell the two apart by the
        // method called, not by the type.
        mListenerList.forEach(it -> it.onSmartVisionMainSideShow(featureInfo));
    }

    /**
     * 特殊车道状态更新回调
     *
     * @param stateInfo         特殊车道状态
     */
    @Override
    public void onSpecialLaneStateUpdate(SpecialLaneStateInfo stateInfo) {
        getLogger().i(getTAG(), "onSpecialLaneStateUpdate");
        if (mListener != null) {
            mListener.onSpecialLaneStateUpdate(stateInfo);
        }
        // Special-lane state is relayed unchanged.
        mListenerList.forEach(it -> it.onSpecialLaneStateUpdate(stateInfo));
    }

    /**
     * 车速提醒
     *
     * @param speedInfo 车速提醒信息
     */
    @Override
    public void onSpeedMonitorInfoUpdate(SpeedMonitorInfo speedInfo) {
        getLogger().i(getTAG(), "onSpeedMonitorInfoUpdate");
        if (mListener != null) {
            mListener.onSpeedMonitorInfoUpdate(speedInfo);
        }
        // Speed monitor info goes to every listener, and nothing here compares it with limits.
        mListenerList.forEach(it -> it.onSpeedMonitorInfoUpdate(speedInfo));
    }

    /**
     * 限速区域更新
     *
     * @param speedLimitZoneUpdateInfo 限速信息
     */
    @Override
    public void onZalnoZaUpdate(SpeedLimitZoneUpdateInfo speedLimitZoneUpdateInfo) {
        getLogger().i(getTAG(), "onZalnoZaUpdate");
        if (mListener != null) {
            mListener.onZalnoZaUpdate(speedLimitZoneUpdateInfo);
        }
        // Zone update info is shared by all listeners; onLeaveZalnoZa ends the zone separately.
        mListenerList.forEach(it -> it.onZalnoZaUpdate(speedLimitZoneUpdateInfo));
    }

    /**
     * 起航成功
     */
    @Override
    public void onStarted(ReturnMessage returnMessage) {
        // Start is logged at error level, then the ReturnMessage is relayed.
        getLogger().e(getTAG(), "onStarted()");
        if (mListener != null) {
            mListener.onStarted(returnMessage);
        }
        mListenerList.forEach(it -> it.onStarted(returnMessage));
    }

    /**
     * 已停止导航
     */
    @Override
    public void onStopped(ReturnMessage returnMessage) {
        getLogger().e(getTAG(), "onStopped()");
        if (mListener != null) {
            mListener.onStopped(returnMessage);
        }
        // Runs between the two deliveries: the primary listener handles the stop before the
        // location delegate exits the guide area, and the list listeners handle it after. This
        // line needs the registry from the constructor to be non-null.
        mVirtualBus.getLocationDelegate().exitGuideArea();
        mListenerList.forEach(it -> it.onStopped(returnMessage));
    }

    /**
     * 播报tts
     *
     * @param ttsInfo 播报信息
     * @return 主监听器的结果，无主监听器时为true
     */
    @Override
    public boolean onTTSPlay(PlayTtsInfo ttsInfo) {
        getLogger().i(getTAG(), "onTTSPlay");
        // Defaults to true; only the primary listener's answer can turn it false.
        boolean result = true;
        if(mListener != null){
            result = mListener.onTTSPlay(ttsInfo);
        }
        // Each list listener still gets the TTS info, and its answer is discarded.
        mListenerList.forEach(it -> it.onTTSPlay(ttsInfo));
        return result;
    }

    /**
     * 按类型查询的道路tips更新
     */
    @Override
    public void onTipsByTypeQueryUpdate(ArrayList<TipsBasicInfo> tipsBasicInfo) {
        getLogger().i(getTAG(), "onTipsByTypeQueryUpdate");
        if (mListener != null) {
            mListener.onTipsByTypeQueryUpdate(tipsBasicInfo);
        }
        // The tips list is shared by every listener as one object.
        mListenerList.forEach(it -> it.onTipsByTypeQueryUpdate(tipsBasicInfo));
    }

    /**
     * 收费车道隐藏
     */
    @Override
    public void onTollAislesHide() {
        getLogger().i(getTAG(), "onTollAislesHide");
        if (mListener != null) {
            mListener.onTollAislesHide();
        }
        // Hide for toll aisles with no argument; sent regardless of an earlier show.
        mListenerList.forEach(it -> it.onTollAislesHide());
    }

    /**
     * 收费车道显示
     */
    @Override
    public void onTollAislesShow(HighwayInstructionInfo info) {
        getLogger().i(getTAG(), "onTollAislesShow");
        if (mListener != null) {
            mListener.onTollAislesShow(info);
        }
        // Toll aisles use HighwayInstructionInfo, the same element type as the highway instruction
        // lists.
        mListenerList.forEach(it -> it.onTollAislesShow(info));
    }

    /**
     * 更新过路费
     *
     * @param feeInfo 费用信息
     */
    @Override
    public void onTollFeeUpdate(TollFeeInfo feeInfo) {
        getLogger().i(getTAG(), "onTollFeeUpdate");
        if (mListener != null) {
            mListener.onTollFeeUpdate(feeInfo);
        }
        // Fee info is relayed without any calculation here.
        mListenerList.forEach(it -> it.onTollFeeUpdate(feeInfo));
    }

    /**
     * 交通事件隐藏
     */
    @Override
    public void onTrafficEventHide() {
        getLogger().i(getTAG(), "onTrafficEventHide");
        if (mListener != null) {
            mListener.onTrafficEventHide();
        }
        // Hides traffic events on every listener, whether or not an update was shown before.
        mListenerList.forEach(it -> it.onTrafficEventHide());
    }

    /**
     * 交通事件更新
     *
     * @return 主监听器的结果，无主监听器时为true
     */
    @Override
    public boolean onTrafficEventUpdate(TrafficJamInfo info) {
        getLogger().i(getTAG(), "onTrafficEventUpdate");
        // Same boolean rule as the other show-type callbacks: true unless the primary listener
        // says otherwise.
        boolean result = true;
        if(mListener != null){
            result = mListener.onTrafficEventUpdate(info);
        }
        // List listeners receive the jam info, and their results are dropped.
        mListenerList.forEach(it -> it.onTrafficEventUpdate(info));
        return result;
    }

    /**
     * 多灯倒计时
     */
    @Override
    public void onTrafficLightInfoUpdate(MultiLightCountdownTimerInfo trafficLightInfo) {
        getLogger().i(getTAG(), "onTrafficLightInfoUpdate");
        if (mListener != null) {
            mListener.onTrafficLightInfoUpdate(trafficLightInfo);
        }
        // The countdown info for multiple lights is shared by all listeners.
        mListenerList.forEach(it -> it.onTrafficLightInfoUpdate(trafficLightInfo));
    }

    /**
     * 转弯墙引导特效回调
     */
    @Override
    public void onTurnWallInfoUpdate(TurnWallInfo turnWallInfo) {
        getLogger().i(getTAG(), "onTurnWallInfoUpdate");
        if (mListener != null) {
            mListener.onTurnWallInfoUpdate(turnWallInfo);
        }
        // Turn-wall info is forwarded unchanged.
        mListenerList.forEach(it -> it.onTurnWallInfoUpdate(turnWallInfo));
    }

    /**
     * 放大图更新
     * @param updateCommonEnlargedMapInfo 放大图更新信息
     */
    @Override
    public void onUpdateCommonEnlargedMap(UpdateCommonEnlargedMapInfo updateCommonEnlargedMapInfo) {
        getLogger().i(getTAG(), "onUpdateCommonEnlargedMap");
        if (mListener != null) {
            mListener.onUpdateCommonEnlargedMap(updateCommonEnlargedMapInfo);
        }
        // The enlarged-map update goes to every listener, apart from the boolean show and hide
        // calls.
        mListenerList.forEach(it -> it.onUpdateCommonEnlargedMap(updateCommonEnlargedMapInfo));
    }

    /**
     * 更新到目标的距离
     */
    @Override
    public void onUpdateDistanceToTarget(int distance, int time, RoutePos nextIndex,
                                         RoutePos lastIndex) {
        // distance and time go out unchanged along with both route positions; no derived values
        // are computed here.
        getLogger().i(getTAG(), "onUpdateDistanceToTarget");
        if (mListener != null) {
            mListener.onUpdateDistanceToTarget(distance, time, nextIndex, lastIndex);
        }
        // All four values reach each list listener in the same order they arrived.
        mListenerList.forEach(it -> it.onUpdateDistanceToTarget(distance, time, nextIndex, lastIndex));
    }

    /**
     * 禁止引导的路线更新
     *
     * @param forbiddenRouteIDs 路线id
     */
    @Override
    public void onUpdateForbiddenRouteIDs(ArrayList<String> forbiddenRouteIDs) {
        getLogger().i(getTAG(), "onUpdateForbiddenRouteIDs");
        if (mListener != null) {
            mListener.onUpdateForbiddenRouteIDs(forbiddenRouteIDs);
        }
        // The forbidden route ids are one shared list for all listeners.
        mListenerList.forEach(it -> it.onUpdateForbiddenRouteIDs(forbiddenRouteIDs));
    }

    /**
     * HDGuideAreas数据更新
     */
    @Override
    public void onUpdateGuideAreas(ArrayList<DIHDAreaOperation> cloneGuideAreas) {
        getLogger().i(getTAG(), "onUpdateGuideAreas");
        if (mListener != null) {
            mListener.onUpdateGuideAreas(cloneGuideAreas);
        }
        // The list is passed on without further copying, so all listeners share the same object.
        mListenerList.forEach(it -> it.onUpdateGuideAreas(cloneGuideAreas));
    }

    /**
     * 围栏内导航信息更新
     *
     * @param buildingId 室内场景id
     * @param floorName 楼层名
     */
    @Override
    public void onUpdateIndoor(String buildingId, String floorName) {
        getLogger().i(getTAG(), "onUpdateIndoor: buildingId=" + buildingId + ", floorName=" + floorName);
        if (mListener != null) {
            mListener.onUpdateIndoor(buildingId, floorName);
        }
        // The indoor update logs and relays both ids, like the enter and exit callbacks.
        mListenerList.forEach(it -> it.onUpdateIndoor(buildingId, floorName));
    }

    /**
     * 上行数据回调（不打日志）
     *
     * @param dataType 数据类型
     * @param data 数据回调
     */
    @Override
    public void onUpstreamDataReceived(int dataType, byte[] data) {
        // dataType and the byte array are not inspected, and the same array object reaches every
        // listener in turn.
        if (mListener != null) {
            mListener.onUpstreamDataReceived(dataType, data);
        }
        mListenerList.forEach(it -> it.onUpstreamDataReceived(dataType, data));
    }

    /**
     * 途经点剩余信息更新回调
     *
     * @param infos 途经点列表
     */
    @Override
    public void onViaRemainInfoUpdate(ArrayList<RGViaRemainInfo> infos) {
        // Bare TAG again, with the via list's string form and the listener count in the log line.
        getLogger().i(TAG, "onViaRemainInfoUpdate: " + infos + " size:" + mListenerList.size());
        if (mListener != null) {
            mListener.onViaRemainInfoUpdate(infos);
        }
        mListenerList.forEach(it -> it.onViaRemainInfoUpdate(infos));
    }

    /**
     * 视觉回调接口
     *
     * @param visionTriggerInfo 视觉相关信息
     */
    @Override
    public void onVisionTrigger(HDVisionTriggerInfo visionTriggerInfo) {
        getLogger().i(getTAG(), "onVisionTrigger");
        if (mListener != null) {
            mListener.onVisionTrigger(visionTriggerInfo);
        }
        // Vision trigger info is shared unchanged by all listeners.
        mListenerList.forEach(it -> it.onVisionTrigger(visionTriggerInfo));
    }

    /**
     * 语音同步信息更新
     */
    @Override
    public void onVoiceSyncInfoUpdate(RoadFeatureInfo featureInfoList) {
        getLogger().i(getTAG(), "onVoiceSyncInfoUpdate");
        if (mListener != null) {
            mListener.onVoiceSyncInfoUpdate(featureInfoList);
        }
        // Despite its name, the parameter is a single RoadFeatureInfo and is forwarded as one
        // object.
        mListenerList.forEach(it -> it.onVoiceSyncInfoUpdate(featureInfoList));
    }

    /**
     * 警告标志隐藏
     */
    @Override
    public void onWarningTipHide() {
        getLogger().i(getTAG(), "onWarningTipHide");
        if (mListener != null) {
            mListener.onWarningTipHide();
        }
        // Parameterless hide for warning signs, relayed in the usual order.
        mListenerList.forEach(it -> it.onWarningTipHide());
    }

    /**
     * 警告标志出现
     */
    @Override
    public void onWarningTipShow(WarningSignInfo info) {
        getLogger().i(getTAG(), "onWarningTipShow");
        if (mListener != null) {
            mListener.onWarningTipShow(info);
        }
        // WarningSignInfo reaches each listener as the same instance.
        mListenerList.forEach(it -> it.onWarningTipShow(info));
    }

    /**
     * 进入yaw回调
     */
    @Override
    public void onYawBegin() {
        getLogger().i(getTAG(), "onYawBegin");
        if (mListener != null) {
            mListener.onYawBegin();
        }
        // Yaw start with no arguments. The dispatcher keeps no yaw flag, so repeated calls are
        // relayed each time.
        mListenerList.forEach(it -> it.onYawBegin());
    }

    /**
     * 完成yaw回调
     *
     * @param returnMessage 返回信息
     */
    @Override
    public void onYawEnd(ReturnMessage returnMessage) {
        getLogger().i(getTAG(), "onYawEnd");
        if (mListener != null) {
            mListener.onYawEnd(returnMessage);
        }
        // The yaw result message goes to every listener, whatever it reports.
        mListenerList.forEach(it -> it.onYawEnd(returnMessage));
    }

    /**
     * Affects only logging: later getTAG calls include the hash, and passing -1 returns to the
     * plain form. The constructor does not set it, so events before this call log without a hash.
     */
    public void setSceneHash(int sceneHash) {
        mSceneHash = sceneHash;
    }

    /**
     * Overload carrying the jobId. It forwards only to the three-argument listener method, so
     * listeners see only the variant the caller invoked.
     */
    @Override
    public void onRouteExplainDetailUpdate(long jobId,
                                           ReturnMessage returnMessage,
                                           RouteExplainDetail routeExplainDetail) {
        getLogger().i(getTAG(), "onRouteExplainDetailUpdate");
        if (mListener != null) {
            mListener.onRouteExplainDetailUpdate(jobId, returnMessage, routeExplainDetail);
        }
        mListenerList.forEach(it -> it.onRouteExplainDetailUpdate(jobId, returnMessage,
                routeExplainDetail));
    }
}
