/*
 * Relays navigation scene events from the guidance engine to a car map business manager. Most
 * callbacks read a feature flag from connectManager's navigation config and, only when that flag
 * is on, log the event and pass its payload to bizManager, sometimes reshaped into a different
 * object first. Indoor events go to an optional IndoorLayerManager instead, and each use checks it
 * for null. The config is read again on every event, so a flag change applies from the next
 * callback. onRouteUpdate rebuilds the route display from getResource() in a fixed order: clear,
 * add the plan, select the main route, then traffic. Some callbacks only log or do nothing.
 */
package app.connect;

import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.carmapmanager.CarMapConnectManager;
import com.tencent.pangu.mapbase.common.guidance.ApproachingTurnInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.PassDivergencePointInfo;
import com.tencent.map.navigation.guidance.data.RecommendRouteInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraRefreshInfo;
import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficJamInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.pangu.mapbase.common.guidance.WarningSignInfo;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.common.MultiLightCountdownTimerInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.TurnWallInfo;
import com.tencent.pangu.mapbase.common.YawArrivalInfo;
import com.tencent.pangu.mapbase.common.guidance.CommonBubbleInfo;
import com.tencent.pangu.mapbase.common.guidance.DIHDAreaOperation;
import com.tencent.pangu.mapbase.common.guidance.EnterTunnelInfo;
import com.tencent.pangu.mapbase.common.guidance.RoadFeatureInfo;
import com.tencent.pangu.mapbase.common.guidance.SceneTypeInfo;
import com.tencent.pangu.mapbase.common.guidance.SpecialLaneStateInfo;
import com.tencent.pangu.mapbase.common.guidance.SwitchLaneAreaInfo;
import com.tencent.pangu.mapbase.common.hd.HighFreqLocResult;
import com.tencent.pangu.fendaren.api.common.CommonData;
import com.tencent.pangu.fendaren.api.common.ViaPointInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.NaviSceneEventListener;
import com.tencent.pangu.scene.data.LaneMatchResult;
import com.tencent.pangu.scene.data.RouteUpdateData;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;

import app.indoor2.IndoorLayerManager;

import java.util.ArrayList;

/**
 * Gated adapter from NaviSceneEventListener callbacks to bizManager and indoorListener. Apart from
 * the indoor layer, it holds no state of its own between events.
 */
public class NaviConnectListener extends NaviSceneEventListener {

    /**
     * Receives every forwarded navigation payload. It is fixed at construction and never checked
     * for null.
     */
    public final CarFendaRenManager bizManager;

    /**
     * Used only to read the navigation config that decides, per event, whether anything is
     * forwarded.
     */
    public final CarMapConnectManager connectManager;

    /**
     * Stays null until setIndoorListener is called. Until then, indoor enter, exit and update
     * events and the navi-mode toggles in onStarted and onStopped have no effect.
     */
    public IndoorLayerManager indoorListener;

    /**
     * A DefaultLogger is used until setLogger replaces it. Every callback's log lines go through
     * this field.
     */
    public ILogger     logger = new DefaultLogger();

    private final static String TAG_NAVI_CONNECT_LISTENER = "NaviConnectListener";

    /**
     * Both managers are stored exactly as given.
     */
    public NaviConnectListener(CarFendaRenManager bizManager, CarMapConnectManager connectManager) {
        this.bizManager = bizManager;
        this.connectManager = connectManager;
    }

    /**
     * May be called at any time. Indoor events that arrive before this call are dropped, not
     * queued.
     */
    public void setIndoorListener(IndoorLayerManager indoorListener) {
        this.indoorListener = indoorListener;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    /**
     * 到达转向回调
     */
    @Override
    public void onApproachingTurnIntersection(ApproachingTurnInfo approachingTurnInfo) {
        // The autoScale flag gates all enter and leave pairs: turn, tunnel, switch lane area and
        // smart-vision scenes. The log sits inside the gate, so a suppressed event leaves no
        // trace.
        if(connectManager.getNavigationConfig().getAutoScale() ) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onApproachingTurnIntersection]");
            bizManager.enterTurnIntersection(approachingTurnInfo);
        }
    }

    /**
     * 接近电子眼回调，不做处理
     */
    @Override
    public void onApproachingCamera(ArrayList<RouteCameraInfo> routeCameraInfoList) {
    }

    /**
     * 到达途经点回调
     */
    @Override
    public void onArrivalVia(IxviDexInfo ixviDexInfo) {
        if(connectManager.getNavigationConfig().getViaInfo()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onArrivalVia]");
            // Turns the engine's via info into a ViaPointInfo. index comes from idx and route_id
            // from routeId, and status is set to the fixed value 2 on every arrival.
            ViaPointInfo viaPointInfo = new ViaPointInfo();
            viaPointInfo.index = ixviDexInfo.idx;
            viaPointInfo.status = 2;
            viaPointInfo.route_id = ixviDexInfo.routeId;
            bizManager.updateViaPointInfo(viaPointInfo);
        }
    }

    /**
     * 电子眼信息隐藏
     * @param cameraIds 电子眼id
     */
    @Override
    public void onCameraHide(int[] cameraIds) {
        // Shares the camera flag with onResetRouteCameraList, so turning it off stops both the
        // camera refresh and the camera hide.
        if(connectManager.getNavigationConfig().getCamera())  {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onCameraHide]");
            bizManager.clearSafetyCameraRawData(cameraIds);
        }
    }

    /**
     * 通用气泡回调
     * @param arrivalType  到达类型
     * @param infoList       通用气泡信息
     */
    @Override
    public void onCommonBubble(int arrivalType, CommonBubbleInfo infoList) {
        if(connectManager.getNavigationConfig().getCommonBubble()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onCommonBubble]");
            bizManager.updateCommonBubbleData(arrivalType, infoList);
        }
    }

    /**
     * 多路线回调
     * @param routeUpdateData 伴随路线的数据
     */
    @Override
    public void onCompanionRouteUpdate(RouteUpdateData routeUpdateData) {
        if(connectManager.getNavigationConfig().getRouteData()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onCompanionRouteUpdate]");
            // The RouteUpdateData wrapper is split into its two fields, the plan visitor and the
            // explain info, before they are handed over.
            bizManager.addCompanionRouteData(routeUpdateData.routePlanVisitor, routeUpdateData.explainInfo);
        }
    }

    /**
     * 偏航重算回调
     */
    @Override
    public void onDeviationBegin() {
        // Logs before checking the flag, unlike most callbacks, so deviation begin and end are
        // always logged. The forwarding pair depends on the naviInfoSnapshot flag.
        logger.i(TAG_NAVI_CONNECT_LISTENER, "[onDeviationBegin]");
        if(connectManager.getNavigationConfig().getNaviInfoSnapshot()) {
            bizManager.onDeviationBegin();
        }
    }

    /**
     * 偏航重算结束回调
     */
    @Override
    public void onDeviationEnd() {
        logger.i(TAG_NAVI_CONNECT_LISTENER, "[onDeviationEnd]");
        if(connectManager.getNavigationConfig().getNaviInfoSnapshot()) {
            bizManager.onDeviationEnd();
        }
    }

    /**
     * 进入室内
     */
    @Override
    public void onEnterIndoor(String buildingId, String floorName) {
        // Logging happens before the flag check. Forwarding needs both the indoorLayer flag and a
        // non-null indoorListener.
        logger.i(TAG_NAVI_CONNECT_LISTENER, "[onEnterIndoor] buildingId="+buildingId+", floorName="+floorName);
        if(connectManager.getNavigationConfig().getIndoorLayer()) {
            if (indoorListener != null) {
                indoorListener.selectBuildingAndFloor(buildingId, floorName);
            }
        }
    }

    /**
     * 进入无图区室内
     */
    @Override
    public void onEnterMapfreeIndoor() {
        // Only logs. Nothing is forwarded for map-free indoor areas.
        logger.i(TAG_NAVI_CONNECT_LISTENER, "[onEnterMapfreeIndoor]");
    }

    /**
     * 进入分流区域
     */
    @Override
    public void onEnterSwitchLaneArea(SwitchLaneAreaInfo switchLaneAreaInfo) {
        if(connectManager.getNavigationConfig().getAutoScale()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onEnterSwitchLaneArea]");
            // Paired with leaveSwitchLaneArea in onLeaveSwitchLaneArea, and both use the same
            // autoScale flag.
            bizManager.enterSwitchLaneArea(switchLaneAreaInfo);
        }
    }

    /**
     * 进入隧道
     */
    @Override
    public void onEnterTunnel(EnterTunnelInfo enterTunnelInfo) {
        if(connectManager.getNavigationConfig().getAutoScale()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onEnterTunnel]");
            bizManager.enterTunnel(enterTunnelInfo);
        }
    }

    /**
     * 离开室内
     */
    @Override
    public void onExitIndoor(String buildingId, String floorName) {
        logger.i(TAG_NAVI_CONNECT_LISTENER, "[onExitIndoor] buildingId="+buildingId+", floorName="+floorName);
        if(connectManager.getNavigationConfig().getIndoorLayer()) {
            if (indoorListener != null) {
                indoorListener.selectBuildingAndFloor("", ""); // 传入空值，取消室内楼层选择
            }
        }
    }

    /**
     * 离开无图区室内
     */
    @Override
    public void onExitMapfreeIndoor() {
        logger.i(TAG_NAVI_CONNECT_LISTENER, "[onExitMapfreeIndoor]");
    }

    /**
     * 是否显示其他路线（表示是否多路线）
     */
    @Override
    public void onIsShowCompanionRoute(boolean isShow) {
        if(connectManager.getNavigationConfig().getRouteData()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onIsShowCompanionRoute]");
            // isShow is passed through unchanged with null as the second argument. The else branch
            // is the only place here that logs a suppressed event.
            bizManager.setUnSelectedRouteHidden(isShow, null);
        } else {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onIsShowCompanionRoute] not support");
        }
    }

    /**
     * 车道级匹配位置
     */
    @Override
    public void onLaneMatchResultUpdate(LaneMatchResult laneMatchResult) {
        if(connectManager.getNavigationConfig().getHighFreqLoc()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onLaneMatchResultUpdate]");
            // Only the high-frequency location part of the lane match result is forwarded. All
            // other LaneMatchResult fields are ignored.
            HighFreqLocResult highFreqLocInfo = laneMatchResult.high_freq_loc_info;
            bizManager.updateHighFreqLocInfo(highFreqLocInfo);
        }
    }

    /**
     * 离开分流区域
     */
    @Override
    public void onLeaveSwitchLaneArea(SwitchLaneAreaInfo switchLaneAreaInfo) {
        if(connectManager.getNavigationConfig().getAutoScale()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onLeaveSwitchLaneArea]");
            bizManager.leaveSwitchLaneArea(switchLaneAreaInfo);
        }
    }

    /**
     * 离开隧道
     */
    @Override
    public void onLeaveTunnel() {
        if(connectManager.getNavigationConfig().getAutoScale()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onLeaveTunnel]");
            bizManager.leaveTunnel();
        }
    }

    /**
     * 离开转向
     * @param leftType        离开类型
     */
    @Override
    public void onLeftTurnIntersection(int leftType) {
        if(connectManager.getNavigationConfig().getAutoScale()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onLeftTurnIntersection]");
            bizManager.leaveTurnIntersection(leftType);
        }
    }

    /**
     * 更新主路线
     */
    @Override
    public void onMainRouteChanged(String routeId) {
        if(connectManager.getNavigationConfig().getRouteData()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onMainRouteChanged]");

            // Selects the new main route and then unhides it through a one-element list. For
            // routeId "A", the calls are setSelectedRouteId("A") and then setRouteHidden(["A"],
            // false), so a main route that was hidden earlier becomes visible again.
            bizManager.setSelectedRouteId(routeId);
            ArrayList<String> routeIDs = new ArrayList<>();
            routeIDs.add(routeId);
            bizManager.setRouteHidden(routeIDs,false);
        }
    }

    /**
     * 经过分歧点回调
     */
    @Override
    public void onPassedDivergencePoint(PassDivergencePointInfo passDivergencePointInfo) {
        if(connectManager.getNavigationConfig().getRouteData()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onPassedDivergencePoint]");
            // After the divergence point the companion routes listed in the info are hidden with
            // true, which is the opposite of the unhide in onMainRouteChanged.
            bizManager.setRouteHidden(passDivergencePointInfo.companionRouteIds, true);
        }
    }

    /**
     * 进入各类事件
     * @param eventTypes     场景类型信息
     */
    @Override
    public void onPassingEvent(SceneTypeInfo eventTypes) {
        // Forwards when either locatorPosition or autoScale is on. onSegmentUpdate uses the same
        // two-flag condition.
        if(connectManager.getNavigationConfig().getLocatorPosition() || connectManager.getNavigationConfig().getAutoScale()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onPassingEvent]");
            bizManager.updatePassingEvent(eventTypes);
        }
    }

    /**
     * 智慧推荐路线显示，不做处理
     */
    @Override
    public void onRecommendRouteShow(RecommendRouteInfo recommendRouteInfo) {
    }

    /**
     * 更新相机列表
     * @param refreshRouteCameraInfoList     相机列表
     */
    @Override
    public void onResetRouteCameraList(RouteCameraRefreshInfo refreshRouteCameraInfoList) {
        if(connectManager.getNavigationConfig().getCamera()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onResetRouteCameraList]");
            // The whole refreshed camera list is passed on. Removal of single cameras goes through
            // onCameraHide instead.
            bizManager.updateSafetyCameraRawData(refreshRouteCameraInfoList);
        }
    }

    /**
     * 路线实时路况更新，用于渲染
     */
    @Override
    public void onRouteConditionUpdate(RouteUpdateVisitor routeUpdateVisitor) {
        if(connectManager.getNavigationConfig().getRouteCondition()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onRouteConditionUpdate]");
            // Gated by routeCondition, not routeData. onRouteUpdate forwards traffic on its own
            // under the routeData flag.
            bizManager.updateRouteTrafficData(routeUpdateVisitor);
        }
    }

    /**
     * 删除路线
     */
    @Override
    public void onRouteDeleted(ArrayList<String> routeIds) {
        if(connectManager.getNavigationConfig().getRouteData()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onRouteDeleted]");

            // Clears only the listed routes, with false and the id list. onUpdateForbiddenRouteIDs
            // makes this same call, while onRouteUpdate clears with true and null.
            bizManager.clearRouteData(false, routeIds);
        }
    }

    /**
     * 路线信息更新
     */
    @Override
    public void onRouteExplainInfoUpdate(RouteExplainInfo routeExplainInfo) {
        if(connectManager.getNavigationConfig().getRouteExplainInfo()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onRouteExplainInfoUpdate]");
            bizManager.updateRouteExplainData(routeExplainInfo);
        }
        // This check does not depend on the routeExplainInfo flag, so overlay events can still be
        // forwarded when the explain data itself is not.
        if(connectManager.getNavigationConfig().getCommonData()) {
            // A null or empty overlayEvents array sends nothing. Otherwise the array is wrapped in
            // a new CommonData with dataSource set to 1.
            if (routeExplainInfo.overlayEvents != null && routeExplainInfo.overlayEvents.length > 0) {
                logger.i(TAG_NAVI_CONNECT_LISTENER, "[onRouteExplainInfoUpdate] updateCommonData");
                CommonData commonData = new CommonData();
                commonData.data = routeExplainInfo.overlayEvents;
                commonData.dataSource = 1;
                bizManager.updateCommonData(commonData);
            }
        }
    }

    /**
     * 路线来源变化回调，不做处理
     */
    @Override
    public void onRouteSourceChanged(boolean isLocalRoute) {
    }

    /**
     * 路线更新回调，失败时不重放路线数据
     */
    @Override
    public void onRouteUpdate(long resultCode, ReturnMessage returnMessage) {
        if(connectManager.getNavigationConfig().getRouteData()) {
            // A non-zero errorCode returns before any clearing, so the route data already shown
            // stays as it is.
            if (returnMessage.errorCode != 0) {
                logger.w(TAG_NAVI_CONNECT_LISTENER, "[onRouteUpdate] route update failed, errorCode=" + returnMessage.errorCode
                        + ", skip clearRouteData+addRoute to avoid replaying cached companion route");
                return;
            }

            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onRouteUpdate]");
            // When getResource returns null, the method returns without clearing, so the existing
            // routes also stay in place.
            ResourceVisitor resourceVisitor = getResource();
            if (resourceVisitor == null) {
                return;
            }

            // The clear must come before addRoute so the current plan replaces the old routes
            // instead of adding to them. The selected id then comes from the navigation status of
            // the same resource.
            bizManager.clearRouteData(true, null);
            bizManager.addRoute(resourceVisitor.getCurrentRoutePlan());
            bizManager.setSelectedRouteId(resourceVisitor.getNaviStatus().getCurrentMainRouteId());
            RouteUpdateVisitor routeUpdateVisitor = resourceVisitor.getNaviStatus().getRouteUpdateVisitor();
            // A null traffic visitor only skips the traffic overlay. The routes and the selection
            // set above remain.
            if (routeUpdateVisitor != null) {
                bizManager.updateRouteTrafficData(routeUpdateVisitor);
            }
        }
    }


    /**
     * 导航更新数据回调
     * @param updateInfo         导航更新数据
     */
    @Override
    public void onSegmentUpdate(GuidanceUpdateInfo updateInfo) {
        // Normal segment updates feed the same bizManager method as onSegmentUpdateHighFreq. If
        // both flag conditions hold, both update streams reach it.
        if(connectManager.getNavigationConfig().getLocatorPosition() || connectManager.getNavigationConfig().getAutoScale()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onSegmentUpdate]");
            bizManager.updateGuidanceSegmentInfo(updateInfo);
        }
    }

    /**
     * 导航高频率更新数据回调
     */
    @Override
    public void onSegmentUpdateHighFreq(GuidanceUpdateInfo updateInfo) {
        // Gated only by highFreqLoc, the same flag that onLaneMatchResultUpdate uses.
        if(connectManager.getNavigationConfig().getHighFreqLoc()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onSegmentUpdateHighFreq]");
            bizManager.updateGuidanceSegmentInfo(updateInfo);
        }
    }

    /**
     * 离开智能变道
     */
    @Override
    public void onSmartVisionChangeLaneHide() {
        if(connectManager.getNavigationConfig().getAutoScale()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onSmartVisionChangeLaneHide]");
            // Closes the scene opened by enterSmartVisionChangeLane. Both sides use autoScale, so
            // show and hide are gated together.
            bizManager.leaveSmartVisionChangeLane();
        }
    }

    /**
     * 智能变道
     * @param roadFeatureInfo 智能变道数据
     */
    @Override
    public void onSmartVisionChangeLaneShow(RoadFeatureInfo roadFeatureInfo) {
        if(connectManager.getNavigationConfig().getAutoScale()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onSmartVisionChangeLaneShow]");
            bizManager.enterSmartVisionChangeLane(roadFeatureInfo);
        }
    }

    /**
     * 离开智能变道主辅路
     */
    @Override
    public void onSmartVisionMainSideHide() {
        if(connectManager.getNavigationConfig().getAutoScale()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onSmartVisionMainSideHide]");
            // Closes the main/side road scene opened in onSmartVisionMainSideShow under the same
            // flag.
            bizManager.leaveSmartVisionMainSide();
        }
    }

    /**
     * 智能变道主辅路
     * @param roadFeatureInfo 智能变道数据
     */
    @Override
    public void onSmartVisionMainSideShow(RoadFeatureInfo roadFeatureInfo) {
        if(connectManager.getNavigationConfig().getAutoScale()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onSmartVisionMainSideShow]");
            bizManager.enterSmartVisionMainSide(roadFeatureInfo);
        }
    }

    /**
     * 特殊车道状态更新回调
     *
     * @param info 特殊车道状态信息
     */
    @Override
    public void onSpecialLaneStateUpdate(SpecialLaneStateInfo info) {
        if(connectManager.getNavigationConfig().getSpecialLaneStates()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onSpecialLaneStateUpdate]");
            // The only callback gated by specialLaneStates, and the info is passed on unchanged.
            bizManager.updateHDSpecialLaneInfo(info);
        }
    }



    /**
     * 智慧服务区信息显示
     * @param spEnhanceInfo   智慧服务区信息
     */
    @Override
    public void OnSpEnhanceShow(SpEnhanceInfo spEnhanceInfo) {
        // The log line joins the whole info object into a string before the flag check. Only its
        // type field is forwarded.
        logger.i(TAG_NAVI_CONNECT_LISTENER, "[OnSpEnhanceShow]"+spEnhanceInfo);
        if(connectManager.getNavigationConfig().getNaviInfoSnapshot()) {
            bizManager.onSpEnhanceShow(spEnhanceInfo.type);
        }
    }

    /**
     * 智慧服务区信息隐藏
     */
    @Override
    public void OnSpEnhanceHide(int type) {
        logger.i(TAG_NAVI_CONNECT_LISTENER, "[OnSpEnhanceHide]"+type);
        if(connectManager.getNavigationConfig().getNaviInfoSnapshot()) {
            // Receives the same type value that OnSpEnhanceShow passed, so show and hide can be
            // matched by type.
            bizManager.onSpEnhanceHide(type);
        }
    }

    /**
     * 导航部分开始回调
     */
    @Override
    public void onStarted(ReturnMessage returnMessage) {
        // Runs with no config check, so the indoor layer enters navi mode whenever a listener is
        // set.
        if (indoorListener != null) {
            indoorListener.setNaviMode(true);
        }
    }

    /**
     * 导航部分结束回调
     */
    @Override
    public void onStopped(ReturnMessage returnMessage) {
        // Navi mode is switched off before the error code is examined, so it is reset even when
        // the stop reports an error.
        if (indoorListener != null) {
            indoorListener.setNaviMode(false);
        }
        // Traffic bubbles are cleared only for errorCode 0 or 3003 and only with the
        // trafficBubbles flag on. Any other code leaves existing bubbles on screen.
        if (returnMessage.errorCode == 0
                || returnMessage.errorCode == 3003) {
            if (connectManager.getNavigationConfig().getTrafficBubbles()) {
                logger.i(TAG_NAVI_CONNECT_LISTENER, "[onStopped]");
                bizManager.clearTrafficBubble();
            }
        }
    }

    /**
     * 隐藏交通事件气泡
     */
    @Override
    public void onTrafficEventHide() {
        if(connectManager.getNavigationConfig().getTrafficBubbles()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onTrafficEventHide]");
            // Uses the same clearTrafficBubble call that onStopped makes.
            bizManager.clearTrafficBubble();
        }
    }

    /**
     * 显示交通事件气泡
     * @return 始终返回 true
     */
    @Override
    public boolean onTrafficEventUpdate(TrafficJamInfo trafficJamInfo) {
        if(connectManager.getNavigationConfig().getTrafficBubbles()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onTrafficEventUpdate]");
            bizManager.updateTrafficBubble(trafficJamInfo);
        }
        // true is returned even when the flag is off and nothing was forwarded.
        return true;
    }

    /**
     * 高频_红绿灯剩余描述信息更新
     */
    @Override
    public void onTrafficLightInfoUpdate(MultiLightCountdownTimerInfo multiLightCountdownTimerInfo) {
        if(connectManager.getNavigationConfig().getTrafficLight()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onTrafficLightInfoUpdate]");
            // The countdown info goes straight to bizManager under the trafficLight flag.
            bizManager.updateTrafficMultiLightCountdownTimer(multiLightCountdownTimerInfo);
        }
    }

    /**
     * 通知显示或隐藏单点转向信息回调
     *
     * @param turnWallInfo 单点转向信息
     */
    @Override
    public void onTurnWallInfoUpdate(TurnWallInfo turnWallInfo) {
        if(connectManager.getNavigationConfig().getTurnWall()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onTurnWallInfoUpdate]");
            // One callback handles both show and hide, so the turnWall flag gates both.
            bizManager.updateTurnWallInfo(turnWallInfo);
        }
    }

    /**
     * 更新禁行路径
     * deleteRouteIds 删除限行路线
     */
    @Override
    public void onUpdateForbiddenRouteIDs(ArrayList<String> deleteRouteIds) {
        if(connectManager.getNavigationConfig().getRouteData()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onUpdateForbiddenRouteIDs]");

            // Forbidden routes are removed the same way as deleted routes, with false and the
            // given ids.
            bizManager.clearRouteData(false, deleteRouteIds);
        }
    }

    /**
     * 进入车道级分流
     */
    @Override
    public void onUpdateGuideAreas(ArrayList<DIHDAreaOperation> opearions) {
        if(connectManager.getNavigationConfig().getLaneNavi()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onUpdateGuideAreas]");
            // The whole list of area operations is handed over in one call under the laneNavi
            // flag.
            bizManager.updateMultiGuideArea(opearions);
        }
    }

    /**
     * Does the same as onEnterIndoor: it logs first, then selects the given building and floor
     * when the flag is on and a listener is set.
     */
    @Override
    public void onUpdateIndoor(String buildingId, String floorName) {
        logger.i(TAG_NAVI_CONNECT_LISTENER, "[onUpdateIndoor] buildingId="+buildingId+", floorName="+floorName);
        if(connectManager.getNavigationConfig().getIndoorLayer()) {
            if (indoorListener != null) {
                indoorListener.selectBuildingAndFloor(buildingId, floorName);
            }
        }
    }

    /**
     * 单点提示隐藏回调
     */
    @Override
    public void onWarningTipHide() {
        if(connectManager.getNavigationConfig().getWarningTips()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onWarningTipHide]");
            // Clears the bubble shown by onWarningTipShow. Both use the warningTips flag.
            bizManager.clearWarningTipBubble();
        }
    }

    /**
     * 单点提示显示回调
     */
    @Override
    public void onWarningTipShow(WarningSignInfo warningSignInfo) {
        if(connectManager.getNavigationConfig().getWarningTips()) {
            logger.i(TAG_NAVI_CONNECT_LISTENER, "[onWarningTipShow]");
            bizManager.updateWarningTipBubble(warningSignInfo);
        }
    }

    /**
     * Left empty, so arrival after a yaw has no effect here.
     */
    @Override
    public void onArrivalAfterYaw(YawArrivalInfo yawArrivalInfo) {
    
    }
}
