/*
 * Receives navigation engine callbacks through a single NaviEventListener and forwards each one to
 * a helper taken from the presenter at call time. Helpers are looked up on every event, so the
 * presenter must keep supplying them for as long as the listener stays registered. Most callbacks
 * only delegate. A few first run the listener's base implementation, and the TTS callback can
 * return before it reaches any helper. Callbacks that return a boolean pass the helper's answer
 * back to the engine.
 */
package navi.guide;

import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.map.navigation.guidance.data.PlayTtsInfo;
import com.tencent.map.navigation.guidance.data.RecommendRouteInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInRange;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInfo;
import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.pangu.mapbase.EventMarkerDetail;
import com.tencent.pangu.mapbase.RouteExplainDetail;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.common.MultiLightCountdownTimerInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveRsp;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveSegInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.data.HDVisionTriggerInfo;
import com.tencent.pangu.scene.data.LaneMatchResult;
import com.tencent.pangu.scene.data.TollFeeInfo;
import com.tencent.pangu.scene.data.UpdateCommonEnlargedMapInfo;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;

import java.util.ArrayList;

import app.navi.guide.NaviGuidePresenter;

public class NaviEventDispatcher {

    /**
     * Source of every helper used below; it is final, so events always route through the presenter
     * given at construction.
     */
    public final NaviGuidePresenter hub;

    public NaviEventDispatcher(NaviGuidePresenter hub) {
        this.hub = hub;
    }

    /**
     * Built during field initialization, so the dispatcher exposes this same object for its whole
     * lifetime; register and unregister that one instance.
     */
    public final NaviEventListener listener = new NaviEventListener(){
        @Override
        public void onStarted(ReturnMessage msg, ResourceVisitor res) { 
            // Navigation start and stop, and the route lifecycle events below, all go to the guide
            // map helper together with the message and resource visitor the engine supplied.
            hub.getGuideMapHelper().onNaviStarted(msg, res);
        }

        @Override
        public void onStopped(ReturnMessage msg, ResourceVisitor res) {
            hub.getGuideMapHelper().onNaviStopped(msg, res);
        }

        @Override
        public void onUpdateIndoor(String buildingId, String indoorId) {
            hub.getCruiseHelper().onUpdateIndoor(buildingId, indoorId);
        }

        // Deviation begin and end both reach the route state helper, so it sees the pair in the
        // order the engine sends them.
        @Override
        public void onDeviationBegin() {
            hub.getRouteStateHelper().onDeviationBegin();
        }

        @Override
        public void onDeviationEnd() {
            hub.getRouteStateHelper().onDeviationEnd();
        }

        // The list of route ids is forwarded as received, with no copy or filtering.
        @Override
        public void onRouteDeleted(ArrayList<String> rides) {
            hub.getGuideMapHelper().onRouteDeleted(rides);
        }

        @Override
        public void onUpdateForbiddenRouteIDs(ArrayList<String> rides) {
            hub.getGuideMapHelper().onForbiddenRoutesUpdated(rides);
        }

        @Override
        public void onArrivalVia(IxviDexInfo ixviDexInfo, ResourceVisitor pResource) {
            hub.getGuideMapHelper().onArrivalVia(ixviDexInfo, pResource);
        }

        @Override
        public void onArrivalDestination(ResourceVisitor pResource) {
            hub.getGuideMapHelper().onArrivalDestination(pResource);
        }

        @Override
        public void onMainRouteChanged(String oldRouteId, ResourceVisitor pResource) {
            hub.getGuideMapHelper().onNaviMainRouteChanged(oldRouteId, pResource);
        }

        @Override
        public void onRouteUpdate(long duration, ReturnMessage msg, ResourceVisitor pResource) {
            hub.getGuideMapHelper().onRouteUpdate(duration, msg, pResource);
        }

        @Override
        public void onCurrentRoadNameUpdate(String roadName) {
            hub.getGuideMapHelper().onCurrentRoadNameUpdate(roadName);
        }

        @Override
        public void onNotifyRouteInvalid(String id) {
            hub.getGuideMapHelper().onNotifyRouteInvalid(id);
        }

        // Toll aisle, highway instruction and toll fee events all feed the camera mode helper.
        @Override
        public void onTollAislesShow(HighwayInstructionInfo info) {
            hub.getCameraModeHelper().onTollAislesShow(info);
        }

        @Override
        public void onTollAislesHide() {
            hub.getCameraModeHelper().onTollAislesHide();
        }

        @Override
        public void onHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> hwInfo) {
            hub.getCameraModeHelper().onHighwayInstructionShow(hwInfo);
        }

        @Override
        public void onHighwayInstructionHide() {
            hub.getCameraModeHelper().onHighwayInstructionHide();
        }

        @Override
        public void onTollFeeUpdate(TollFeeInfo pInfo) {
            // The base listener runs before the helper, so any default handling happens before the
            // camera mode update.
            super.onTollFeeUpdate(pInfo);
            hub.getCameraModeHelper().onTollFeeUpdate(pInfo);
        }

        @Override
        public void onRouteConditionUpdate(RouteUpdateVisitor visitor,
                                           ResourceVisitor resVisitor) {
            hub.getGuideDataHelper().onRouteConditionUpdate(visitor, resVisitor);
        }

        @Override
        public void onSegmentUpdate(GuidanceUpdateInfo segmentInfo, ResourceVisitor pResource) {
            hub.getGuideDataHelper().onNaviSegmentUpdate(segmentInfo, pResource);
        }

        // High-frequency segment updates call a different guide data method than onSegmentUpdate
        // and carry no resource visitor.
        @Override
        public void onSegmentUpdateHighFreq(GuidanceUpdateInfo segmentInfo) {
            hub.getGuideDataHelper().onGuidanceInfoUpdate(segmentInfo);
        }

        // The indoor helper's boolean becomes this callback's return value to the engine.
        @Override
        public boolean onLaneGuideShow(LaneInfo laneInfo) {
            return hub.getIndoorHelper().onLaneGuideShow(laneInfo);
        }

        @Override
        public void onLaneGuideHide() {
            hub.getIndoorHelper().onLaneGuideHide();
        }

        @Override
        public void onLaneMatchResultUpdate(LaneMatchResult matchResult) {
            hub.getIndoorHelper().onLaneMatchResult(matchResult);
        }

        @Override
        public void onCameraHide(int[] motoIds) {
            // The id array is handed over unchanged.
            hub.getNavHelper().onCameraHide(motoIds);
        }

        @Override
        public void onCameraEnlarge(ArrayList<RouteCameraInRange> cameraList) {
            // The base implementation runs first, then the nav helper receives the same camera
            // list.
            super.onCameraEnlarge(cameraList);
            hub.getNavHelper().onCameraEnlarge(cameraList);
        }

        @Override
        public void onEventMarkerDetailUpdate(ReturnMessage msg, EventMarkerDetail detail) {
            hub.getRouteDisplayHelper().onRouteMarkDetailUpdate(msg, detail);
        }

        @Override
        public void onYawBegin() {
            // Yaw begin and end also go to the route state helper, as deviation does; only the end
            // event carries a message and resources.
            hub.getRouteStateHelper().onYawBegin();
        }

        @Override
        public void onYawEnd(ReturnMessage msg, ResourceVisitor pResource) {
            hub.getRouteStateHelper().onYawEnd(msg, pResource);
        }

        @Override
        public void onExitInfoShow(ExitInfo info) {
            // Exit info show and hide are paired on the trip helper.
            hub.getTripHelper().showExitInfo(info);
        }

        @Override
        public void onExitInfoHide() {
            hub.getTripHelper().hideExitInfo();
        }

        @Override
        public void onRouteExplainDetailUpdate(ReturnMessage msg, RouteExplainDetail detail) {
            hub.getNavHelper().onRouteExplainDetailUpdate(msg, detail);
        }

        @Override
        public void onRouteExplainInfoUpdate(RouteExplainInfo info) {
            hub.getNavHelper().onRouteExplainInfoUpdate(info);
        }

        // The capitalized names follow the listener's declared methods and have to match exactly
        // for @Override to compile.
        @Override
        public void OnSpEnhanceShow(SpEnhanceInfo spEnhanceInfo) {
            hub.getTripHelper().showSpEnhance(spEnhanceInfo);
        }

        @Override
        public void OnSpEnhanceHide(int spEnhanceType) {
            hub.getTripHelper().hideSpEnhance(spEnhanceType);
        }

        @Override
        public void onGreenWaveShow(GreenWaveSegInfo segInfo) {
            // Show updates the green wave segment on the camera layer helper and hide clears it.
            hub.getCameraLayerHelper().updateGreenWaveSeg(segInfo);
        }

        @Override
        public void onGreenWaveHide() {
            hub.getCameraLayerHelper().clearGreenWaveSeg();
        }

        @Override
        public void onUpdateCommonEnlargedMap(UpdateCommonEnlargedMapInfo info) {
            hub.getTripHelper().updateEnlargedMap(info);
        }

        @Override
        public void onZalnoZaUpdate(SpeedLimitZoneUpdateInfo pInfo) {
            // The zone update, zone leave and over-speed callbacks all go to the camera layer
            // helper, so that helper holds this camera layer state.
            hub.getCameraLayerHelper().updateZalnoZa(pInfo);
        }

        @Override
        public void onLeaveZalnoZa(RouteCameraInfo cameraInfo) {
            hub.getCameraLayerHelper().leaveZalnoZa(cameraInfo);
        }

        @Override
        public void onCameraOverSpeed(OverSpeedInfo overSpeedInfo) {
            hub.getCameraLayerHelper().setOverSpeedInfo(overSpeedInfo);
        }

        @Override
        public void onTrafficLightInfoUpdate(MultiLightCountdownTimerInfo info) {
            hub.getNavHelper().onTrafficLightInfo(info);
        }

        @Override
        public void debugGreenWaveContent(ReturnMessage msg, GreenWaveRsp greenWaveRsp) {
            // Debug content is forwarded only to the reporting method.
            hub.getCameraLayerHelper().reportGreenWaveDebugInfo(msg, greenWaveRsp);
        }

        @Override
        public boolean onTTSPlay(PlayTtsInfo ttsInfo) {
            // The AI service is fetched on every TTS event instead of being cached.
            INaviAIService iNaviAIService =
                ServiceManager.getInstance().getNaviAIService();
            // While the service exists and its chat page is showing, the callback returns true and
            // the nav helper never receives ttsInfo. A null service falls through to the helper,
            // whose boolean is returned.
            if (iNaviAIService != null && iNaviAIService.isChatPageShowing()) {
                return true;
            }
            return hub.getNavHelper().handleTtsPlay(ttsInfo);
        }

        @Override
        public void onVisionTrigger(HDVisionTriggerInfo hdVisionTriggerInfo) {
            // The base implementation runs before the nav helper.
            super.onVisionTrigger(hdVisionTriggerInfo);
            hub.getNavHelper().onVisionTrigger(hdVisionTriggerInfo);
        }

        @Override
        public void onExitMapfreeIndoor() {
            // Mapfree indoor enter and exit, and indoor enter and exit, go to the cruise helper
            // alongside onUpdateIndoor.
            hub.getCruiseHelper().onExitMapfreeIndoor();
        }

        @Override
        public void onEnterMapfreeIndoor() {
            hub.getCruiseHelper().onEnterMapfreeIndoor();
        }

        @Override
        public void onEnterIndoor(String buildingId, String indoorId) {
            hub.getCruiseHelper().onEnterIndoor(buildingId, indoorId);
        }

        @Override
        public void onExitIndoor(String buildingId, String indoorId) {
            hub.getCruiseHelper().onExitIndoor(buildingId, indoorId);
        }

        @Override
        public void onRecommendRouteShow(RecommendRouteInfo pRouteInfo, ResourceVisitor resVisitor) {
            // Recommended routes are shown through the guide map helper together with their
            // resource visitor.
            hub.getGuideMapHelper().showRecommendRoute(pRouteInfo, resVisitor);
        }
    };

    /**
     * Returns the same final instance on every call.
     */
    public NaviEventListener getListener() {
        return listener;
    }
}
