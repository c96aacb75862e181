/*
 * Default, do-nothing receiver for car route-guidance events: each callback takes an event
 * payload, list or plain code and ignores it unless a subclass overrides it. The class extends
 * NativeClassBase and overrides nativeNew as a native method, so that body is supplied by a loaded
 * native library through JNI rather than written in Java. Callbacks that return void have empty
 * bodies, and the six that return a boolean answer true without reading their argument, so a
 * subclass only overrides the events it needs. No field or shared state is kept, and nothing here
 * enforces an order between the show/hide or enter/leave pairs.
 */
package com.tencent.map.navigation.guidance.car;

import com.tencent.pangu.mapbase.common.guidance.ApproachingTurnInfo;
import com.tencent.map.navigation.guidance.data.CompanionRouteOffCourseInfo;
import com.tencent.map.navigation.guidance.data.CompanionUpdateInfo;
import com.tencent.map.navigation.guidance.data.ConfuseCrossInfo;
import com.tencent.pangu.mapbase.common.guidance.CruiseFishBoneDisplayInfo;
import com.tencent.pangu.mapbase.common.guidance.CruiseFishBoneHideInfo;
import com.tencent.map.navigation.guidance.data.DialogInfo;
import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.map.navigation.guidance.data.GuidanceSliceInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.map.navigation.guidance.data.IdleSectionInfo;
import com.tencent.map.navigation.guidance.data.LaneHideInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.LocDisplayInfo;
import com.tencent.map.navigation.guidance.data.LocHintInfo;
import com.tencent.map.navigation.guidance.data.NextBrInfos;
import com.tencent.map.navigation.guidance.data.OffCourseInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.map.navigation.guidance.data.PassDivergencePointInfo;
import com.tencent.map.navigation.guidance.data.PlayTtsInfo;
import com.tencent.map.navigation.guidance.data.PreloadTtsEventInfo;
import com.tencent.map.navigation.guidance.data.RGOutputInfo;
import com.tencent.map.navigation.guidance.data.RecommendRouteInfo;
import com.tencent.map.navigation.guidance.data.RemainRedLightInfo;
import com.tencent.pangu.mapbase.common.guidance.RoadFeatureInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInRange;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraRefreshInfo;
import com.tencent.map.navigation.guidance.data.ShowEnlargeMapInfo;
import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.map.navigation.guidance.data.TrafficEventInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficJamInfo;
import com.tencent.map.navigation.guidance.data.TunnelInfo;
import com.tencent.map.navigation.guidance.data.TunnelProgressInfo;
import com.tencent.pangu.scene.data.UpdateCommonEnlargedMapInfo;
import com.tencent.map.navigation.guidance.data.UpdateDynamicEnlargedMapInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.pangu.mapbase.common.guidance.WarningSignInfo;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.YawArrivalInfo;
import com.tencent.pangu.mapbase.common.guidance.CommonBubbleInfo;
import com.tencent.pangu.mapbase.common.guidance.EnterTunnelInfo;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveReq;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveSegInfo;
import com.tencent.pangu.mapbase.common.guidance.RGIntersectionInfo;
import com.tencent.pangu.mapbase.common.guidance.RGViaRemainInfo;
import com.tencent.pangu.mapbase.common.guidance.RedLightInfo;
import com.tencent.pangu.mapbase.common.guidance.SaChargingStationReqInfo;
import com.tencent.pangu.mapbase.common.guidance.SceneTypeInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficLightWaitInfo;

import java.util.ArrayList;

public class GuidanceEventListener
        extends NativeClassBase
{
    /**
     * Declared native, so the JVM binds it to a symbol in a loaded native library; calling it
     * before that library is loaded throws UnsatisfiedLinkError.
     */
    @Override
    public native void nativeNew();

    /**
     * The two ints and the byte array are all ignored by the empty body, so a null or empty array
     * raises no exception at this level.
     */
    public void onHttpResponse(int i, int i2, byte[] bArr)
    {
    }

    public void onLocReRoute(int i)
    {
    }

    public boolean onLaneGuideShow(LaneInfo laneInfo)
    {
        // The result is true whatever laneInfo holds, null included; the other boolean callbacks
        // share this default, so a subclass that needs false must override each one separately.
        return true;
    }

    /**
     * Counterpart of onLaneGuideShow by name, but it returns void, so an override of this method
     * has no way to send an answer back.
     */
    public void onLaneGuideHide(LaneHideInfo laneHideInfo)
    {
    }

    public void onLeftTurnIntersection(int i)
    {
    }

    public void onPassRedLight()
    {
    }

    public void onBeforeTollStationSpeak()
    {
    }

    public void onBeforeTollStationShow()
    {
    }

    public void onCurrentRoadNameUpdate(String str)
    {
    }

    public void onApproachingTurnIntersection(ApproachingTurnInfo approachingTurnInfo)
    {
    }

    public void onApproachingDivergencePoint(RoutePos routePos)
    {
    }

    public void onPassedDivergencePoint(PassDivergencePointInfo passDivergencePointInfo)
    {
    }

    public void onPassTollStation()
    {
    }

    public void willLeaveIntersection()
    {
    }

    public void onExitIntersection()
    {
    }

    public void onIntersectionListUpdate(RGIntersectionInfo rGIntersectionInfo)
    {
    }

    /**
     * The parameter is a concrete ArrayList rather than List, and the empty body neither copies it
     * nor checks it for null, so an override works on the exact object it was handed.
     */
    public void onViaRemainInfoUpdate(ArrayList<RGViaRemainInfo> arrayList)
    {
    }

    public boolean onTrafficEventUpdate(TrafficJamInfo trafficJamInfo)
    {
        // Returns true without inspecting trafficJamInfo.
        return true;
    }

    public void onOffCourse(OffCourseInfo offCourseInfo)
    {
    }

    public void onUpdateNextEnlargedMap(NextBrInfos nextBrInfos)
    {
    }

    public void onUpdateCommonEnlargedMap(UpdateCommonEnlargedMapInfo updateCommonEnlargedMapInfo)
    {
    }

    public boolean onDynamicEnlargedMapUpdate(UpdateDynamicEnlargedMapInfo updateDynamicEnlargedMapInfo)
    {
        // Same constant-true default as the other boolean callbacks.
        return true;
    }

    public boolean onEnlargeMapShow(ShowEnlargeMapInfo showEnlargeMapInfo)
    {
        return true;
    }

    public boolean onEnlargeMapHide()
    {
        // Takes no argument yet still returns true, unlike void hide callbacks such as
        // onGreenWaveHide.
        return true;
    }

    public void onApproachingCamera(ArrayList<Integer> arrayList)
    {
    }

    public void onCameraOverSpeed(OverSpeedInfo overSpeedInfo)
    {
    }

    /**
     * Pairs by name with onLeaveZalnoZa further down, which takes a RouteCameraInfo instead of
     * this SpeedLimitZoneUpdateInfo; both are empty by default.
     */
    public void onZalnoZaUpdate(SpeedLimitZoneUpdateInfo speedLimitZoneUpdateInfo)
    {
    }

    /**
     * Receives the whole instruction list, whereas onShowTollAisles below gets a single
     * HighwayInstructionInfo and onHighwayInstructionHide takes nothing.
     */
    public void onHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> arrayList)
    {
    }

    public void onShowTollAisles(HighwayInstructionInfo highwayInstructionInfo)
    {
    }

    public void onHideTollAisles()
    {
    }

    public void onDestEnlargeMapShow()
    {
    }

    public void onGreenWaveShow(GreenWaveSegInfo greenWaveSegInfo)
    {
    }

    public void onGreenWaveHide()
    {
    }

    public void onRGOutputInfo(RGOutputInfo rGOutputInfo)
    {
    }

    public void onEnterIdleSection(IdleSectionInfo idleSectionInfo)
    {
    }

    public boolean onTTSPlay(PlayTtsInfo playTtsInfo)
    {
        // The default answer is true for every playTtsInfo; this method plays nothing itself.
        return true;
    }

    public void onSilentChangeMainRoute(RecommendRouteInfo recommendRouteInfo)
    {
    }

    public void onArrivalDestination()
    {
    }

    public void onArrivalTunnel(TunnelInfo tunnelInfo)
    {
    }

    public void onLeaveTunnel()
    {
    }

    public void onExitInfoShow(ExitInfo exitInfo)
    {
    }

    public void onExitInfoHide()
    {
    }

    public void onDialogShow(DialogInfo dialogInfo)
    {
    }

    public void onSegmentUpdate(GuidanceUpdateInfo guidanceUpdateInfo)
    {
    }

    public void onUpdateCompanion(CompanionUpdateInfo companionUpdateInfo)
    {
    }

    public void onCompanionRouteOffCourse(CompanionRouteOffCourseInfo companionRouteOffCourseInfo)
    {
    }

    public void onSmartLocStatusUpdate(int i)
    {
    }

    /**
     * Both the int status and the String arrive unchecked; the empty body ignores a null String.
     */
    public void onGpsStatusUpdate(int i, String str)
    {
    }

    public void onRequestSaChargingStationInfo(SaChargingStationReqInfo saChargingStationReqInfo)
    {
    }

    public void onArrivalAfterYaw(YawArrivalInfo yawArrivalInfo)
    {
    }

    public void onTrafficEventVerify(TrafficEventInfo trafficEventInfo)
    {
    }

    public void onTrafficEventPointsUpdate(ArrayList<TrafficEventInfo> arrayList)
    {
    }

    public void onCameraEnlarge(ArrayList<RouteCameraInRange> arrayList)
    {
    }

    /**
     * Takes a primitive int array, while onApproachingCamera takes ArrayList<Integer>; an override
     * handling both must convert between boxed and primitive values itself.
     */
    public void onCameraHide(int[] iArr)
    {
    }

    public void onRequestParkingPlace()
    {
    }

    public void onRequestGuidanceSliceInfo(GuidanceSliceInfo guidanceSliceInfo)
    {
    }

    public void onRemindLocHint(LocHintInfo locHintInfo)
    {
    }

    /**
     * One of three fishbone callbacks: this one hides selected items, onFishBoneItemsUpdate passes
     * a list of items, and onHideAllDisplayItemsOnFishbone takes no argument; since none of the
     * defaults stores anything, no state needs clearing when an override is added to only one of
     * them.
     */
    public void onHideDisplayItemsOnFishBone(CruiseFishBoneHideInfo cruiseFishBoneHideInfo)
    {
    }

    public void onFishBoneItemsUpdate(ArrayList<CruiseFishBoneDisplayInfo> arrayList)
    {
    }

    public void onHideAllDisplayItemsOnFishbone()
    {
    }

    public void onPreloadTts(ArrayList<PreloadTtsEventInfo> arrayList)
    {
    }

    public void onReqGreenWave(GreenWaveReq greenWaveReq)
    {
    }

    public void onLeaveZalnoZa(RouteCameraInfo routeCameraInfo)
    {
    }

    public void onResetRouteCameraList(RouteCameraRefreshInfo routeCameraRefreshInfo)
    {
    }

    public void onLightWaitBubbleShow(TrafficLightWaitInfo trafficLightWaitInfo)
    {
    }

    public void onLightWaitBubbleHide()
    {
    }

    public void onRequestCruiserRoute()
    {
    }

    public void onRequestNextMMRoute()
    {
    }

    public void onTrafficEventHide()
    {
    }

    public void onHideTrafficEventPoint(TrafficEventInfo trafficEventInfo)
    {
    }

    public void onPassingEvent(SceneTypeInfo sceneTypeInfo)
    {
    }

    public void onConfuseCrossShow(ArrayList<ConfuseCrossInfo> arrayList)
    {
    }

    public void onShowLocDisplayInfo(LocDisplayInfo locDisplayInfo)
    {
    }

    public void onRedLightCountDown(RedLightInfo redLightInfo)
    {
    }

    public void onRemainRedLightUpdate(ArrayList<RemainRedLightInfo> arrayList)
    {
    }

    public void onBeforeRedLight()
    {
    }

    public void onEnterIndoorParking()
    {
    }

    public void onLeaveIndoorParking()
    {
    }

    public void onEnterFamiliarSeg()
    {
    }

    public void onLeaveFamiliarSeg()
    {
    }

    public void onShowTollStationFee(String str)
    {
    }

    /**
     * The int arrives separately from commonBubbleInfo; the default reads neither.
     */
    public void onCommonBubble(int i, CommonBubbleInfo commonBubbleInfo)
    {
    }

    public void onEnterTunnel(EnterTunnelInfo enterTunnelInfo)
    {
    }

    public void onTunnelProgressUpdate(TunnelProgressInfo tunnelProgressInfo)
    {
    }

    public void onHighwayInstructionHide()
    {
    }

    public void onRoadFeatureDetect(RoadFeatureInfo roadFeatureInfo)
    {
    }

    public void onWarningTipShow(WarningSignInfo warningSignInfo)
    {
    }

    public void onWarningTipHide()
    {
    }

    public void onSpEnhanceShow(SpEnhanceInfo spEnhanceInfo)
    {
    }

    /**
     * Hides by an int rather than by the SpEnhanceInfo that onSpEnhanceShow receives.
     */
    public void onSpEnhanceHide(int i)
    {
    }

    public void onArrivalVia(IxviDexInfo ixviDexInfo)
    {
    }

    public void onHideLightNavCameras()
    {
    }

    /**
     * Uses the same RouteCameraInRange list type as onCameraEnlarge; the default keeps no
     * reference, so onHideLightNavCameras has nothing to release.
     */
    public void onShowLightNavCameras(ArrayList<RouteCameraInRange> arrayList)
    {
    }
}
