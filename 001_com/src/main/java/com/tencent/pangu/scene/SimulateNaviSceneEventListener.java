/*
 * Defines the callbacks for a simulated navigation scene as an abstract listener whose getResource
 * is implemented natively. Each instance builds its own SceneEventListenerDelegate at construction
 * and registers itself with it, so each listener has its own delegate. Subclasses must implement
 * the four lifecycle callbacks. Every other event callback has an empty default body, and the four
 * that return boolean return true unless overridden, so a subclass only overrides the events it
 * needs.
 */
package com.tencent.pangu.scene;

import com.tencent.pangu.mapbase.common.guidance.ApproachingTurnInfo;
import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.map.navigation.guidance.data.PlayTtsInfo;
import com.tencent.map.navigation.guidance.data.RecommendRouteInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInRange;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraRefreshInfo;
import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.pangu.mapbase.common.guidance.WarningSignInfo;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.CameraInfo;
import com.tencent.pangu.mapbase.common.RawLaneInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.TipsBasicInfo;
import com.tencent.pangu.mapbase.common.guidance.RGIntersectionInfo;
import com.tencent.pangu.mapbase.common.guidance.RoadFeatureInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.data.EnlargeMapContent;
import com.tencent.pangu.scene.data.TollFeeInfo;
import com.tencent.pangu.scene.data.UpdateCommonEnlargedMapInfo;
import com.tencent.pangu.scene.internal.SceneEventListenerDelegate;

import java.util.ArrayList;

public abstract class SimulateNaviSceneEventListener extends NativeClassBase {

    /**
     * Created once per listener in the constructor and never reassigned in this class. It holds a
     * back-reference to this listener.
     */
    private SceneEventListenerDelegate delegate;

    /**
     * The delegate receives this before any subclass constructor body runs, so subclass fields
     * still hold their default values at that moment.
     */
    public SimulateNaviSceneEventListener() {
        super();
        delegate = new SceneEventListenerDelegate();
        delegate.setSimulateNaviSceneEventListener(this);
    }

    /**
     * The four lifecycle callbacks are the only abstract members. onStarted and onStopped carry a
     * ReturnMessage, while onResume and onPaused take no data.
     */
    public abstract void onStarted(ReturnMessage msg);

    public abstract void onResume();

    public abstract void onPaused();

    public abstract void onStopped(ReturnMessage msg);

    /**
     * Implemented in native code rather than Java, so calling it needs the matching native library
     * to be linked, or the JVM throws UnsatisfiedLinkError.
     */
    public native ResourceVisitor getResource();


    /**
     * Optional hook with an empty body. Like the other void callbacks below, it does nothing
     * unless a subclass overrides it.
     */
    public void onTipsByTypeQueryUpdate(ArrayList<TipsBasicInfo> tipsBasicInfoList) {
    }

    public void onNavReady(ReturnMessage returnMessage) {
    }

    public void onSegmentUpdate(GuidanceUpdateInfo guidanceUpdateInfo) {
    }

    public void onCameraEnlarge(ArrayList<RouteCameraInRange> routeCameraInRangeList) {

    }

    public void onWarningTipShow(WarningSignInfo info) {
    }

    public void onWarningTipHide() {
    }

    public void onCameraHide(int[] ids) {
    }

    public void onArrivalVia(IxviDexInfo info) {
    }

    public void onArrivalDestination() {
    }

    public void onRouteHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> list) {
    }

    public void onTollAislesShow(HighwayInstructionInfo info) {
    }

    public void onTollAislesHide() {
    }

    public void onCurrentRoadNameUpdate(String roadName) {
    }

    public void onHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> list) {
    }

    public void onHighwayInstructionHide() {
    }

    public void onApproachingCamera(ArrayList<RouteCameraInfo> list) {
    }

    public void OnEnterFamiliarSeg() {}

    public void OnLeaveFamiliarSeg() {}

    public void onUpdateForbiddenRouteIDs(ArrayList<String> forbiddenRouteIDs) {
    }

    public void onLeftTurnIntersection(int skipDistance) {
    }

    /**
     * Returns true by default. An override may return false, and the value goes back to whatever
     * dispatched the event. onEnlargeMapHide, onLaneGuideShow and onTTSPlay follow the same
     * default.
     */
    public boolean onEnlargeMapShow(EnlargeMapContent info) {
        return true;
    }

    public boolean onEnlargeMapHide() {
        return true;
    }

    public boolean onLaneGuideShow(LaneInfo info) {
        return true;
    }

    public void onLaneGuideHide() {
    }

    public void onVoiceSyncInfoUpdate(RoadFeatureInfo roadFeatureInfo) {
    }

    public void onUpdateCommonEnlargedMap(UpdateCommonEnlargedMapInfo info) {
    }

    public void onTollFeeUpdate(TollFeeInfo info) {
    }

    public void onExitInfoShow(ExitInfo info) {
    }

    public void onExitInfoHide() {
    }

    public void onIntersectionListUpdate(RGIntersectionInfo info) {
    }

    public void onIsShowCompanionRoute(boolean isShow) {
    }

    public void OnSpEnhanceShow(SpEnhanceInfo info) {

    }

    public void OnSpEnhanceHide(int id) {
    }

    /**
     * Range form of the lane query result, carrying start and end positions with the lanes.
     * onQueryLaneInfoUpdateByIndex below is the single-position form.
     */
    public void onQueryLaneInfoUpdateByRange(int startPosition, int endPosition,
            ArrayList<RawLaneInfo> list) {
    }

    public void onQueryLaneInfoUpdateByIndex(int position, ArrayList<RawLaneInfo> list) {
    }

    public boolean onTTSPlay(PlayTtsInfo info) {
        return true;
    }

    public void onZalnoZaUpdate(SpeedLimitZoneUpdateInfo speedLimitZoneUpdateInfo) {

    }

    public void onCameraOverSpeed(OverSpeedInfo info) {
    }

    public void onCameraQueryUpdate(ArrayList<CameraInfo> cameraInfo) {
    }

    public void onResetRouteCameraList(RouteCameraRefreshInfo info) {
    }

    public void onLeaveZalnoZa(RouteCameraInfo cameraInfo) {
    }

    public void onSmartVisionMainSideShow(RoadFeatureInfo roadFeatureInfo) {
    }

    public void onSmartVisionMainSideHide() {
    }

    public void onSmartVisionChangeLaneShow(RoadFeatureInfo roadFeatureInfo) {
    }

    public void onSmartVisionChangeLaneHide() {
    }

    public void onRecommendRouteShow(RecommendRouteInfo data) {
    }

    public void onApproachingTurnIntersection(ApproachingTurnInfo info) {

    }
}
