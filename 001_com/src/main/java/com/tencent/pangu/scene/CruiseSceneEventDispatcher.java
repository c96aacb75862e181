/*
 * Fans each cruise-scene event out to one primary listener and to a list of extra listeners. The
 * dispatcher is itself a CruiseSceneEventListener, so it can stand in wherever a single listener
 * is expected. The constructor points every receiver's resource proxy at this dispatcher, so their
 * getResource calls route through it. Void events go to the primary first and then to the extras
 * in list order. The four events that return a value call the extras first and return only the
 * primary's result. A scene hash set after construction tags the log lines written for start, stop
 * and route updates.
 */
package com.tencent.pangu.scene;

import androidx.annotation.NonNull;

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
import com.tencent.pangu.scene.data.HDVisionTriggerInfo;
import com.tencent.pangu.scene.data.LaneMatchResult;
import com.tencent.pangu.scene.data.SpeedMonitorInfo;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;

import java.util.ArrayList;
import java.util.List;

import scene.events.SceneRegistry;

public class CruiseSceneEventDispatcher extends CruiseSceneEventListener {
    /**
     * Base log tag; getTAG wraps it in braces and may append the scene hash.
     */
    private static String TAG = "TSDM-CruiseSceneEventDispatcher";

    /**
     * -1 means no hash has been set, and getTAG then leaves the hash out. A scene whose real hash
     * is -1 is therefore logged as if none were set.
     */
    private int mSceneHash = -1;

    /**
     * Primary receiver; for events that return a value, its result is the only one reported back
     * to the caller.
     */
    private final CruiseSceneEventListener mListener;
    /**
     * Extra receivers, stored as passed in rather than copied, so later changes the caller makes
     * to this list change who receives later events. It must not be null, because the constructor
     * iterates over it.
     */
    private final List<CruiseSceneEventListener> mListenerList;
    /**
     * Held only so getVirtualBus can return it; no event method here publishes to it.
     */
    private SceneRegistry mVirtualBus;

    /**
     * Every receiver gets this dispatcher as its resource proxy, so each one's getResource asks
     * the dispatcher. The proxy is held weakly, so once the dispatcher is collected a receiver
     * falls back to its own native resource. The superclass constructor has already run by this
     * point, so the dispatcher also owns its own delegate.
     */
    public CruiseSceneEventDispatcher(@NonNull CruiseSceneEventListener listener, List<CruiseSceneEventListener> anotherList, SceneRegistry virtualBus){
        this.mListener = listener;
        this.mListener.setResourceProxy(this);

        this.mListenerList = anotherList;
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.setResourceProxy(this);
        }

        this.mVirtualBus = virtualBus;
    }

    /**
     * Looks the logger up by module name on every call instead of caching it.
     */
    private ILogger getLogger() {
        return DefaultLogger.getLoggerByModuleName("TSDM");
    }

    /**
     * With no hash this gives "{TSDM-CruiseSceneEventDispatcher}". After setSceneHash(42) it gives
     * "{TSDM-CruiseSceneEventDispatcher-42}".
     */
    private String getTAG() {
        if (mSceneHash == -1) {
            return "{" + TAG + "}";
        } else {
            return "{" + TAG + "-" + mSceneHash + "}";
        }
    }

    /**
     * Returns the bus given to the constructor unchanged, which is null if null was passed.
     */
    public SceneRegistry getVirtualBus() {
        return mVirtualBus;
    }

    /**
     * Follows the same pattern as every void event below: the primary runs first, then each extra
     * in list order. All receivers get the same list object, so a receiver that changes it changes
     * what later receivers see. An exception from any receiver stops delivery to the receivers
     * after it.
     */
    @Override
    public void onApproachingCamera(ArrayList<RouteCameraInfo> arrayList) {
        mListener.onApproachingCamera(arrayList);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onApproachingCamera(arrayList);
        }
    }

    @Override
    public void onApproachingCamerasOnRouteInCruise(ArrayList<RouteCameraInRange> arrayList) {
        mListener.onApproachingCamerasOnRouteInCruise(arrayList);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onApproachingCamerasOnRouteInCruise(arrayList);
        }
    }

    @Override
    public void onCameraEnlarge(ArrayList<RouteCameraInRange> arrayList) {
        mListener.onCameraEnlarge(arrayList);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onCameraEnlarge(arrayList);
        }
    }

    /**
     * The same int array instance reaches every receiver in turn.
     */
    @Override
    public void onCameraHide(int[] intArray) {
        mListener.onCameraHide(intArray);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onCameraHide(intArray);
        }

    }

    @Override
    public void onCameraOverSpeed(OverSpeedInfo overSpeedInfo) {
        mListener.onCameraOverSpeed(overSpeedInfo);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onCameraOverSpeed(overSpeedInfo);
        }
    }

    @Override
    public void onCurrentRoadNameUpdate(String str) {
        mListener.onCurrentRoadNameUpdate(str);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onCurrentRoadNameUpdate(str);
        }
    }

    @Override
    public void onEnterHADArea(int i) {
        mListener.onEnterHADArea(i);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onEnterHADArea(i);
        }
    }

    @Override
    public void onEnterTunnel(EnterTunnelInfo enterTunnelInfo) {
        mListener.onEnterTunnel(enterTunnelInfo);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onEnterTunnel(enterTunnelInfo);
        }
    }

    @Override
    public void onFishBoneItemsUpdate(ArrayList<CruiseFishBoneDisplayInfo> arrayList) {
        mListener.onFishBoneItemsUpdate(arrayList);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onFishBoneItemsUpdate(arrayList);
        }
    }

    @Override
    public void onHideAllDisplayItemsOnFishBone() {
        mListener.onHideAllDisplayItemsOnFishBone();
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onHideAllDisplayItemsOnFishBone();
        }
    }

    @Override
    public void onHideDisplayItemsOnFishBone(CruiseFishBoneHideInfo cruiseFishBoneHideInfo) {
        mListener.onHideDisplayItemsOnFishBone(cruiseFishBoneHideInfo);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onHideDisplayItemsOnFishBone(cruiseFishBoneHideInfo);
        }
    }

    /**
     * Extras run first and their int results are discarded. The value returned comes only from the
     * primary, and it is 1 when the primary does not override this method.
     */
    @Override
    public int onHideTrafficEventPoint(TrafficEventInfo trafficEventInfo) {
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onHideTrafficEventPoint(trafficEventInfo);
        }
        return mListener.onHideTrafficEventPoint(trafficEventInfo);
    }

    @Override
    public void onIntersectionListUpdate(RGIntersectionInfo rgIntersectionInfo) {
        mListener.onIntersectionListUpdate(rgIntersectionInfo);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onIntersectionListUpdate(rgIntersectionInfo);
        }
    }

    @Override
    public void onLaneGuideHide() {
        mListener.onLaneGuideHide();
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onLaneGuideHide();
        }
    }

    /**
     * Uses the same return rule as onHideTrafficEventPoint: the extras' booleans are ignored and
     * the primary's answer, true by default, is returned.
     */
    @Override
    public boolean onLaneGuideShow(LaneInfo laneInfo) {
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onLaneGuideShow(laneInfo);
        }
        return mListener.onLaneGuideShow(laneInfo);
    }

    @Override
    public void onLaneMatchResultUpdate(LaneMatchResult laneMatchResult) {
        mListener.onLaneMatchResultUpdate(laneMatchResult);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onLaneMatchResultUpdate(laneMatchResult);
        }
    }

    @Override
    public void onLeaveHADArea(int i) {
        mListener.onLeaveHADArea(i);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onLeaveHADArea(i);
        }
    }

    @Override
    public void onLeaveTunnel() {
        mListener.onLeaveTunnel();
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onLeaveTunnel();
        }
    }

    @Override
    public void onPassingEvent(SceneTypeInfo sceneTypeInfo) {
        mListener.onPassingEvent(sceneTypeInfo);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onPassingEvent(sceneTypeInfo);
        }
    }

    @Override
    public void onQueryRangeOnMapResult(ReturnMessage returnMessage, RangeOnMapInfo rangeOnMapInfo) {
        mListener.onQueryRangeOnMapResult(returnMessage, rangeOnMapInfo);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onQueryRangeOnMapResult(returnMessage, rangeOnMapInfo);
        }
    }

    @Override
    public void onQueryStationRadarResult(ReturnMessage returnMessage, StationRadarInfo stationRadarInfo) {
        mListener.onQueryStationRadarResult(returnMessage, stationRadarInfo);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onQueryStationRadarResult(returnMessage, stationRadarInfo);
        }
    }

    @Override
    public void onResetRouteCameraList(RouteCameraRefreshInfo routeCameraRefreshInfo) {
        mListener.onResetRouteCameraList(routeCameraRefreshInfo);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onResetRouteCameraList(routeCameraRefreshInfo);
        }
    }

    /**
     * Uses the error-level log call, tagged with the scene hash once it is set. The log line is
     * written before any receiver runs.
     */
    @Override
    public void onRouteUpdate(ReturnMessage arg) {
        getLogger().e(getTAG(), "onRouteUpdate()");
        mListener.onRouteUpdate(arg);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onRouteUpdate(arg);
        }
    }

    @Override
    public void onSegmentUpdate(GuidanceUpdateInfo arg) {
        mListener.onSegmentUpdate(arg);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onSegmentUpdate(arg);
        }
    }

    @Override
    public void onSpecialLaneStateUpdate(SpecialLaneStateInfo specialLaneStateInfo) {
        mListener.onSpecialLaneStateUpdate(specialLaneStateInfo);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onSpecialLaneStateUpdate(specialLaneStateInfo);
        }
    }

    @Override
    public void onSpeedMonitorInfoUpdate(SpeedMonitorInfo speedMonitorInfo) {
        mListener.onSpeedMonitorInfoUpdate(speedMonitorInfo);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onSpeedMonitorInfoUpdate(speedMonitorInfo);
        }
    }

    /**
     * onStarted and onStopped are the only abstract events in the listener, so every receiver
     * implements them. Together with onRouteUpdate, they are the only events this dispatcher logs.
     */
    @Override
    public void onStarted(ReturnMessage arg) {
        getLogger().e(getTAG(), "onStarted()");
        mListener.onStarted(arg);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onStarted(arg);
        }
    }

    @Override
    public void onStopped(ReturnMessage arg) {
        getLogger().e(getTAG(), "onStopped()");
        mListener.onStopped(arg);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onStopped(arg);
        }
    }

    /**
     * Extras still receive every TTS event, but only the primary's boolean is returned.
     */
    @Override
    public boolean onTTSPlay(PlayTtsInfo playTtsInfo) {
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onTTSPlay(playTtsInfo);
        }
        return mListener.onTTSPlay(playTtsInfo);
    }

    @Override
    public void onTrafficEventHide() {
        mListener.onTrafficEventHide();
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onTrafficEventHide();
        }
    }

    @Override
    public void onTrafficEventPointsUpdate(ArrayList<TrafficEventInfo> arrayList) {
        mListener.onTrafficEventPointsUpdate(arrayList);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onTrafficEventPointsUpdate(arrayList);
        }
    }

    /**
     * The extras' results are dropped here too; the return value is the primary's, true unless it
     * overrides this method.
     */
    @Override
    public boolean onTrafficEventUpdate(TrafficJamInfo trafficJamInfo) {
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onTrafficEventUpdate(trafficJamInfo);
        }
        return mListener.onTrafficEventUpdate(trafficJamInfo);
    }

    @Override
    public void onTrafficLightInfoUpdate(MultiLightCountdownTimerInfo multiLightCountdownTimerInfo) {
        mListener.onTrafficLightInfoUpdate(multiLightCountdownTimerInfo);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onTrafficLightInfoUpdate(multiLightCountdownTimerInfo);
        }
    }

    @Override
    public void onTurnWallInfoUpdate(TurnWallInfo turnWallInfo) {
        mListener.onTurnWallInfoUpdate(turnWallInfo);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onTurnWallInfoUpdate(turnWallInfo);
        }
    }

    /**
     * All four arguments are forwarded unchanged, and each receiver gets the same two RoutePos
     * objects.
     */
    @Override
    public void onUpdateDistanceToTarget(int totalDistance, int remainingDistance, RoutePos endPos,
                                         RoutePos passedPos) {
        mListener.onUpdateDistanceToTarget(totalDistance, remainingDistance, endPos, passedPos);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onUpdateDistanceToTarget(totalDistance, remainingDistance, endPos,
                    passedPos);
        }
    }

    @Override
    public void onVisionTrigger(HDVisionTriggerInfo hdVisionTriggerInfo){
        mListener.onVisionTrigger(hdVisionTriggerInfo);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onVisionTrigger(hdVisionTriggerInfo);
        }
    }

    @Override
    public void onWarningTipHide() {
        mListener.onWarningTipHide();
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onWarningTipHide();
        }
    }

    @Override
    public void onWarningTipShow(WarningSignInfo warningSignInfo) {
        mListener.onWarningTipShow(warningSignInfo);
        for (CruiseSceneEventListener additionAHandler : mListenerList) {
            additionAHandler.onWarningTipShow(warningSignInfo);
        }
    }

    /**
     * Can be called at any time, and only log lines written afterwards carry the hash. Setting -1
     * removes the hash from the tag again.
     */
    public void setSceneHash(int sceneHash) {
        this.mSceneHash = sceneHash;
    }
}
