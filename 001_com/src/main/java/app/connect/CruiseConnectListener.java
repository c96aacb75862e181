/*
 * Forwards cruise-scene events to bizManager, each gated by a feature flag in the connect
 * manager's cruise configuration. Every callback first calls getCruiseConfig() and reads its flag.
 * Only when that flag is set does it log the event and pass the payload to the matching update or
 * clear method on bizManager; otherwise the event is dropped. Since the flag is read on every
 * event, whatever the configuration returns at that moment decides the outcome. Route updates
 * ignore their argument and pull the current route plan through the inherited getResource().
 */
package app.connect;

import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.carmapmanager.CarMapConnectManager;
import com.tencent.pangu.mapbase.common.guidance.CruiseFishBoneDisplayInfo;
import com.tencent.pangu.mapbase.common.guidance.CruiseFishBoneHideInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInRange;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraRefreshInfo;
import com.tencent.map.navigation.guidance.data.TrafficEventInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficJamInfo;
import com.tencent.pangu.mapbase.common.guidance.WarningSignInfo;
import com.tencent.pangu.mapbase.common.MultiLightCountdownTimerInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.TurnWallInfo;
import com.tencent.pangu.mapbase.common.guidance.EnterTunnelInfo;
import com.tencent.pangu.mapbase.common.guidance.SceneTypeInfo;
import com.tencent.pangu.mapbase.common.guidance.SpecialLaneStateInfo;
import com.tencent.pangu.mapbase.common.hd.HighFreqLocResult;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.CruiseSceneEventListener;
import com.tencent.pangu.scene.data.LaneMatchResult;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;

import java.util.ArrayList;

public class CruiseConnectListener extends CruiseSceneEventListener {
    /**
     * Receives every forwarded payload; this listener keeps no state of its own about what it has
     * shown.
     */
    public final CarFendaRenManager bizManager;
    /**
     * Used only to read the cruise configuration flags; no data is sent to it.
     */
    public final CarMapConnectManager connectManager;
    /**
     * Starts as a DefaultLogger and is replaced by setLogger; the replacement applies to later
     * callbacks only.
     */
    public ILogger logger = new DefaultLogger();

    public CruiseConnectListener(CarFendaRenManager bizManager, CarMapConnectManager connectManager) {
        this.bizManager = bizManager;
        this.connectManager = connectManager;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    @Override
    public void onStarted(ReturnMessage returnMessage) {
    }

    /**
     * Uses the same trafficBubbles flag as onTrafficEventUpdate and onTrafficEventHide, so a
     * bubble shown by one is cleared here when cruise stops.
     */
    @Override
    public void onStopped(ReturnMessage returnMessage) {
        if (connectManager.getCruiseConfig().getTrafficBubbles()) {
            logger.i("CruiseConnectListener", "[onStopped]");
            bizManager.clearTrafficBubble();
        }
    }

    /**
     * Returns 0 whether or not the flag is set, so the result does not say whether the point was
     * cleared.
     */
    @Override
    public int onHideTrafficEventPoint(TrafficEventInfo trafficEventInfo) {
        if (connectManager.getCruiseConfig().getTrafficEvents()) {
            logger.i("CruiseConnectListener", "[onHideTrafficEventPoint]");
            // The manager's clear method takes a list, so the single hidden event is wrapped in a
            // one-element list.
            ArrayList<TrafficEventInfo> cacheEventViewList = new ArrayList<>();
            cacheEventViewList.add(trafficEventInfo);
            bizManager.clearTrafficEventItems(cacheEventViewList);
        }
        return 0;
    }

    @Override
    public void onFishBoneItemsUpdate(ArrayList<CruiseFishBoneDisplayInfo> displayInfoArrayList) {
        // Shares the fishBoneGuidanceItems flag with onHideDisplayItemsOnFishBone, so updates and
        // hides are turned on or off together.
        if (connectManager.getCruiseConfig().getFishBoneGuidanceItems()) {
            logger.i("CruiseConnectListener", "[onFishBoneItemsUpdate]");
            bizManager.updateFishBoneGuidanceItems(displayInfoArrayList);
        }
    }

    @Override
    public void onHideDisplayItemsOnFishBone(CruiseFishBoneHideInfo cruiseFishBoneHideInfo) {
        if (connectManager.getCruiseConfig().getFishBoneGuidanceItems()){
            logger.i("CruiseConnectListener", "[onHideDisplayItemsOnFishBone]");
            // Wrapped in a one-element list because clearFishBoneGuidanceItems takes a list.
            ArrayList<CruiseFishBoneHideInfo> hideList = new ArrayList<>();
            hideList.add(cruiseFishBoneHideInfo);
            bizManager.clearFishBoneGuidanceItems(hideList);
        }
    }

    @Override
    public void onHideAllDisplayItemsOnFishBone() {
    }

    @Override
    public void onPassingEvent(SceneTypeInfo sceneTypeInfo) {
        // Forwarded if either locatorPosition or autoScale is set; the event is dropped only when
        // both are off.
        if (connectManager.getCruiseConfig().getLocatorPosition() || connectManager.getCruiseConfig().getAutoScale()) {
            logger.i("CruiseConnectListener", "[onPassingEvent]");
            bizManager.updatePassingEvent(sceneTypeInfo);
        }
    }

    @Override
    public void onSegmentUpdate(GuidanceUpdateInfo guidanceUpdateInfo) {
        // The log line is written before the null check, so a null payload is still logged but not
        // forwarded.
        if (connectManager.getCruiseConfig().getLocatorPosition()) {
            logger.i("CruiseConnectListener", "[onSegmentUpdate]");
            if (guidanceUpdateInfo != null) {
                // Sets this field on the caller's object before it is forwarded, so the caller
                // sees the changed value afterwards.
                guidanceUpdateInfo.logoDisplayType = 1;
                bizManager.updateGuidanceSegmentInfo(guidanceUpdateInfo);
            }
        }
    }

    @Override
    public void onTrafficLightInfoUpdate(MultiLightCountdownTimerInfo multiLightCountdownTimerInfo) {
        if (connectManager.getCruiseConfig().getTrafficLight()) {
            logger.i("CruiseConnectListener", "[onTrafficLightInfoUpdate]");
            bizManager.updateTrafficMultiLightCountdownTimer(multiLightCountdownTimerInfo);
        }
    }

    @Override
    public void onTurnWallInfoUpdate(TurnWallInfo turnWallInfo) {
        if (connectManager.getCruiseConfig().getTurnWall()) {
            logger.i("CruiseConnectListener", "[onTurnWallInfoUpdate]");
            bizManager.updateTurnWallInfo(turnWallInfo);
        }
    }

    @Override
    public void onSpecialLaneStateUpdate(SpecialLaneStateInfo specialLaneStateInfo) {
        if (connectManager.getCruiseConfig().getSpecialLaneStates()) {
            logger.i("CruiseConnectListener", "[onSpecialLaneStateUpdate]");
            bizManager.updateHDSpecialLaneInfo(specialLaneStateInfo);
        }
    }

    @Override
    public void onTrafficEventPointsUpdate(ArrayList<TrafficEventInfo> list) {
        if (connectManager.getCruiseConfig().getTrafficEvents()) {
            logger.i("CruiseConnectListener", "[onTrafficEventPointsUpdate]");
            bizManager.updateTrafficEventItems(list);
        }
    }

    @Override
    public boolean onTrafficEventUpdate(TrafficJamInfo eventUpdateInfo) {
        // Both branches return true, so the result never shows whether the bubble was updated.
        if (connectManager.getCruiseConfig().getTrafficBubbles()) {
            logger.i("CruiseConnectListener", "[onTrafficEventUpdate]");
            bizManager.updateTrafficBubble(eventUpdateInfo);
            return true;
        }
        return true;
    }

    @Override
    public void onTrafficEventHide() {
        if (connectManager.getCruiseConfig().getTrafficBubbles()) {
            logger.i("CruiseConnectListener", "[onTrafficEventHide]");
            bizManager.clearTrafficBubble();
        }
    }

    @Override
    public void onEnterTunnel(EnterTunnelInfo enterTunnelInfo) {
        // Entering and leaving a tunnel are both gated by autoScale, so with the flag steady every
        // forwarded enter can be followed by a forwarded leave.
        if (connectManager.getCruiseConfig().getAutoScale()) {
            logger.i("CruiseConnectListener", "[onEnterTunnel]");
            bizManager.enterTunnel(enterTunnelInfo);
        }

    }

    @Override
    public void onLeaveTunnel() {
        if (connectManager.getCruiseConfig().getAutoScale()) {
            logger.i("CruiseConnectListener", "[onLeaveTunnel]");
            bizManager.leaveTunnel();
        }
    }

    @Override
    public void onResetRouteCameraList(RouteCameraRefreshInfo routeCameraRefreshInfo) {
        // The camera flag also governs onCameraHide and onApproachingCamerasOnRouteInCruise, so
        // all camera data is turned on or off as a group.
        if (connectManager.getCruiseConfig().getCamera()) {
            logger.i("CruiseConnectListener", "[onResetRouteCameraList]");
            bizManager.updateSafetyCameraRawData(routeCameraRefreshInfo);
        }
    }

    @Override
    public void onCameraHide(int[] hideCameraId) {
        if (connectManager.getCruiseConfig().getCamera()) {
            logger.i("CruiseConnectListener", "[onCameraHide]");
            bizManager.clearSafetyCameraRawData(hideCameraId);
        }
    }

    @Override
    public void onApproachingCamerasOnRouteInCruise(ArrayList<RouteCameraInRange> list) {
        if (connectManager.getCruiseConfig().getCamera()) {
            logger.i("CruiseConnectListener", "[onApproachingCamerasOnRouteInCruise]");
            bizManager.updateFrontCamerasOnRouteInCruise(list);
        }
    }

    @Override
    public void onRouteUpdate(ReturnMessage returnMessage) {
        if (connectManager.getCruiseConfig().getRouteData()) {
            logger.i("CruiseConnectListener", "[onRouteUpdate]");
            // The route plan comes from the resource accessor, not from returnMessage.
            ResourceVisitor resourceVisitor = getResource();
            if (resourceVisitor != null) {
                // Existing route data is cleared before the current plan is added, so repeated
                // updates replace the route rather than stack copies of it.
                bizManager.clearRouteData(true, null);
                bizManager.addRoute(resourceVisitor.getCurrentRoutePlan());
            } else {
                // When no resource is available, nothing is cleared, so the previously added route
                // stays in place.
                logger.e("CruiseConnectListener", "[onRouteUpdate] resourceVisitor is null");
            }
        }
    }

    @Override
    public void onLaneMatchResultUpdate(LaneMatchResult laneMatchResult) {
        if (connectManager.getCruiseConfig().getHighFreqLoc()) {
            logger.i("CruiseConnectListener", "[onLaneMatchResultUpdate]");
            // Only the high-frequency location part of the lane match result is forwarded; the
            // rest of the result is not used here.
            HighFreqLocResult freqLocResult = laneMatchResult.high_freq_loc_info;
            bizManager.updateHighFreqLocInfo(freqLocResult);
        }
    }

    @Override
    public void onWarningTipHide() {
        // Show and hide share the warningTips flag, so each forwarded show can be cleared by a
        // forwarded hide.
        if (connectManager.getCruiseConfig().getWarningTips()) {
            logger.i("CruiseConnectListener", "[onWarningTipHide]");
            bizManager.clearWarningTipBubble();
        }
    }

    @Override
    public void onWarningTipShow(WarningSignInfo warningSignInfo) {
        if (connectManager.getCruiseConfig().getWarningTips()) {
            logger.i("CruiseConnectListener", "[onWarningTipShow]");
            bizManager.updateWarningTipBubble(warningSignInfo);
        }
    }
}
