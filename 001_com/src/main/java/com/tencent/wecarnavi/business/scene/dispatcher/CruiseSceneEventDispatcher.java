/*
 * Receives cruise-scene callbacks from the engine as a subclass of CruiseSceneEventListener. It
 * relays each one, with its arguments unchanged, to every CruiseEventListener in the list it was
 * built with. SceneManager passes its own cruise listener list and hands this one dispatcher to
 * each cruise scene it creates, so registering there is enough to receive events. Most overrides
 * run the base implementation first and then loop over listeners. A few forward without calling
 * the base, and those returning a value report either a fixed true or, after forwarding, the base
 * result. Four callbacks also deliver a second overload carrying getResource().
 */
package com.tencent.wecarnavi.business.scene.dispatcher;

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
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.StationRadarInfo;
import com.tencent.pangu.mapbase.common.MultiLightCountdownTimerInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.guidance.SceneTypeInfo;
import com.tencent.pangu.mapbase.common.guidance.SpecialLaneStateInfo;
import com.tencent.pangu.scene.CruiseSceneEventListener;
import com.tencent.pangu.scene.data.LaneMatchResult;
import com.tencent.wecarnavi.business.scene.listener.CruiseEventListener;

import java.util.ArrayList;
import java.util.List;

public class CruiseSceneEventDispatcher extends CruiseSceneEventListener {

    private static final String TAG = "CruiseSceneEventDispatcher";
    /**
     * Held by reference, not copied, so listeners added to or removed from the list after
     * construction are reached by the next callback. The list must be non-null. With an empty
     * list, each callback runs only its base call and return logic.
     */
    private List<CruiseEventListener> mCruiseSceneEventListeners;

    public CruiseSceneEventDispatcher(List<CruiseEventListener> cruiseSceneEventListeners) {
        mCruiseSceneEventListeners = cruiseSceneEventListeners;
    }

    @Override
    public void onApproachingCamera(ArrayList<RouteCameraInfo> arrayList) {
        super.onApproachingCamera(arrayList);
        // The base call runs before the loop, so its effects are in place when listeners are
        // called. Every listener receives the same list instance, so a change one listener makes
        // is seen by the next. An exception thrown by a listener ends the loop, and later
        // listeners miss that event.
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onApproachingCamera(arrayList);
        }
    }

    @Override
    public void onApproachingCamerasOnRouteInCruise(ArrayList<RouteCameraInRange> arrayList) {
        super.onApproachingCamerasOnRouteInCruise(arrayList);
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onApproachingCamerasOnRouteInCruise(arrayList);
        }
    }

    @Override
    public void onCameraHide(int[] id) {
        super.onCameraHide(id);
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onCameraHide(id);
        }
    }

    @Override
    public void onCameraOverSpeed(OverSpeedInfo overSpeedInfo) {
        // This is the only callback that logs, and it logs even when no listener is registered.
        TLog.d(TAG, "onCameraOverSpeed overspeed ", overSpeedInfo);
        super.onCameraOverSpeed(overSpeedInfo);
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onCameraOverSpeed(overSpeedInfo);
        }
    }

    @Override
    public void onCurrentRoadNameUpdate(String roadName) {
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onCurrentRoadNameUpdate(roadName);
        }
    }

    @Override
    public void onFishBoneItemsUpdate(ArrayList<CruiseFishBoneDisplayInfo> itemsList) {
        super.onFishBoneItemsUpdate(itemsList);
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onFishBoneItemsUpdate(itemsList);
        }
    }

    @Override
    public void onHideDisplayItemsOnFishBone(CruiseFishBoneHideInfo cruiseFishBoneHideInfo) {
        super.onHideDisplayItemsOnFishBone(cruiseFishBoneHideInfo);
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onHideDisplayItemsOnFishBone(cruiseFishBoneHideInfo);
        }
    }

    @Override
    public int onHideTrafficEventPoint(TrafficEventInfo trafficEventInfo) {
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onHideTrafficEventPoint(trafficEventInfo);
        }
        return super.onHideTrafficEventPoint(trafficEventInfo);
    }

    @Override
    public void onLaneGuideHide() {
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onLaneGuideHide();
        }
    }

    @Override
    public boolean onLaneGuideShow(LaneInfo laneInfo) {
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onLaneGuideShow(laneInfo);
        }
        // Answers true to the caller whatever the listeners do, and also when the list is empty.
        // The base method is not consulted.
        return true;
    }

    @Override
    public void onLaneMatchResultUpdate(LaneMatchResult laneMatchResult) {
        super.onLaneMatchResultUpdate(laneMatchResult);
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onLaneMatchResultUpdate(laneMatchResult);
        }
    }

    @Override
    public void onPassingEvent(SceneTypeInfo sceneInfo) {
        super.onPassingEvent(sceneInfo);
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onPassingEvent(sceneInfo);
        }
    }

    @Override
    public void onQueryStationRadarResult(ReturnMessage message, StationRadarInfo stationRadarInfo) {
        // The status message and the result both go to every listener, and nothing checks the
        // message first, so listeners receive failed queries too.
        super.onQueryStationRadarResult(message, stationRadarInfo);
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onQueryStationRadarResult(message, stationRadarInfo);
        }
    }

    @Override
    public void onResetRouteCameraList(RouteCameraRefreshInfo routeCameraRefreshInfo) {
        super.onResetRouteCameraList(routeCameraRefreshInfo);
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onResetRouteCameraList(routeCameraRefreshInfo);
        }
    }

    @Override
    public void onRouteUpdate(ReturnMessage returnMessage) {
        super.onRouteUpdate(returnMessage);
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onRouteUpdate(returnMessage);
            // Each listener gets the plain overload and then the getResource() overload before the
            // next listener is called. So listener A sees both before listener B sees either.
            listener.onRouteUpdate(returnMessage, getResource());
        }
    }

    @Override
    public void onSegmentUpdate(GuidanceUpdateInfo guidanceUpdateInfo) {
        super.onSegmentUpdate(guidanceUpdateInfo);
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onSegmentUpdate(guidanceUpdateInfo);
            // Same paired delivery as onRouteUpdate: plain overload first, then the resource
            // overload, per listener.
            listener.onSegmentUpdate(guidanceUpdateInfo, getResource());
        }
    }

    @Override
    public void onSpecialLaneStateUpdate(SpecialLaneStateInfo specialLaneStateInfo) {
        super.onSpecialLaneStateUpdate(specialLaneStateInfo);
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onSpecialLaneStateUpdate(specialLaneStateInfo);
        }
    }

    @Override
    public void onStarted(ReturnMessage returnMessage) {
        // Unlike most callbacks, onStarted and onStopped do not call the base implementation. Only
        // onStarted also sends the getResource() overload.
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onStarted(returnMessage);
            listener.onStarted(returnMessage, getResource());
        }
    }

    @Override
    public void onStopped(ReturnMessage returnMessage) {
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onStopped(returnMessage);
        }
    }

    @Override
    public boolean onTTSPlay(PlayTtsInfo playTtsInfo) {
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onTTSPlay(playTtsInfo);
        }
        // A fixed true is returned even with no listeners. The base method is not called for TTS
        // playback.
        return true;
    }

    @Override
    public void onTrafficEventHide() {
        super.onTrafficEventHide();
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onTrafficEventHide();
        }
    }

    @Override
    public void onTrafficEventPointsUpdate(ArrayList<TrafficEventInfo> arrayList) {
        super.onTrafficEventPointsUpdate(arrayList);
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onTrafficEventPointsUpdate(arrayList);
            // Paired delivery again, so a listener implementing both overloads handles each update
            // twice.
            listener.onTrafficEventPointsUpdate(arrayList, getResource());
        }

    }

    @Override
    public boolean onTrafficEventUpdate(TrafficJamInfo trafficJamInfo) {
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onTrafficEventUpdate(trafficJamInfo);
        }
        // Mirrors onHideTrafficEventPoint: listeners first, then the base result is returned.
        return super.onTrafficEventUpdate(trafficJamInfo);
    }

    @Override
    public void onTrafficLightInfoUpdate(MultiLightCountdownTimerInfo multiLightCountdownTimerInfo) {
        super.onTrafficLightInfoUpdate(multiLightCountdownTimerInfo);
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onTrafficLightInfoUpdate(multiLightCountdownTimerInfo);
        }
    }

    @Override
    public void onUpdateDistanceToTarget(int distance, int durationTime, RoutePos roadPos, RoutePos location) {
        super.onUpdateDistanceToTarget(distance, durationTime, roadPos, location);
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            // distance, durationTime and both RoutePos objects reach every listener exactly as the
            // engine supplied them.
            listener.onUpdateDistanceToTarget(distance, durationTime, roadPos, location);
        }
    }

    @Override
    public void onWarningTipHide() {
        super.onWarningTipHide();
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onWarningTipHide();
        }
    }

    @Override
    public void onWarningTipShow(WarningSignInfo warningSignInfo) {
        // Base handling runs before listeners, as it does for the hide counterpart above.
        super.onWarningTipShow(warningSignInfo);
        for (CruiseEventListener listener : mCruiseSceneEventListeners) {
            listener.onWarningTipShow(warningSignInfo);
        }
    }
}
