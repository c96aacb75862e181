/*
 * Relays simulated-navigation guidance callbacks from the Pangu SimulateNaviSceneEventListener
 * base to a list of NaviEventListener objects, calling each listener in list order. Arrival,
 * via-point, start, stop and segment events are forwarded only when SceneUtils reports the current
 * Pangu resource as normal, and these events hand that resource to the listeners. Highway
 * instruction lists pass through SceneUtils.filterGasStationType before delivery. The loops have
 * no null guard and no per-listener exception handling. A listener that throws therefore ends
 * delivery of that event, and the exception reaches the caller. The list must be non-null before
 * any callback arrives.
 */
package com.tencent.wecarnavi.business.scene.dispatcher;

import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.map.navigation.guidance.data.PlayTtsInfo;
import com.tencent.map.navigation.guidance.data.RecommendRouteInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraRefreshInfo;
import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.pangu.mapbase.common.guidance.WarningSignInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.CameraInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.TipsBasicInfo;
import com.tencent.pangu.scene.NaviSceneEventListener;
import com.tencent.pangu.scene.SimulateNaviSceneEventListener;
import com.tencent.pangu.scene.data.EnlargeMapContent;
import com.tencent.pangu.scene.data.TollFeeInfo;
import com.tencent.pangu.scene.data.UpdateCommonEnlargedMapInfo;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;
import com.tencent.wecarnavi.business.scene.utils.SceneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SimulateNaviSceneEventDispatcher
 * 将PanguResource的SimulateNaviSceneEventListener回调分发给所有注册的 NaviEventListener
 */
public class SimulateNaviSceneEventDispatcher extends SimulateNaviSceneEventListener {

    private static final String TAG = "SimulateNaviSceneEventHandler";
    /**
     * Stored by reference from the constructor and iterated directly by every callback, so changes
     * made later by the caller show up in later dispatches.
     */
    private final List<NaviEventListener> mNaviSceneEventListeners;

    public SimulateNaviSceneEventDispatcher(List<NaviEventListener> naviSceneEventListener) {
        mNaviSceneEventListeners = naviSceneEventListener;
    }

    @Override
    public void OnSpEnhanceHide(int i) {
        // Plain fan-out: every listener receives the same argument object in list order, with
        // nothing filtered or transformed.
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.OnSpEnhanceHide(i);
        }
    }

    @Override
    public void OnSpEnhanceShow(SpEnhanceInfo spEnhanceInfo) {
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.OnSpEnhanceShow(spEnhanceInfo);
        }
    }

    @Override
    public void onApproachingCamera(ArrayList<RouteCameraInfo> showingCameras) {
        // Both sizes are logged with null guards, and the camera list itself is handed to
        // listeners as received.
        TLog.d(TAG, "onApproachingCamera showingCameras size = " + (showingCameras != null ? showingCameras.size() : "null") + ", json=", showingCameras, ", mNaviSceneEventListeners.size=" + (mNaviSceneEventListeners != null ? mNaviSceneEventListeners.size() : "null"));
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onApproachingCamera(showingCameras);
        }
    }

    @Override
    public void onArrivalDestination() {
        // Nothing is dispatched when the resource is not reported normal. Inside the loop,
        // getResource() is called again for each listener rather than cached.
        if (SceneUtils.isPanguResourceNormal(getResource())) {
            for (NaviEventListener listener : mNaviSceneEventListeners) {
                listener.onArrivalDestination(getResource());
            }
        }
    }

    @Override
    public void onArrivalVia(IxviDexInfo ixviDexInfo) {
        TLog.d(TAG, "onArrivalVia ixviDexInfo=", ixviDexInfo);

        // Uses the same gate as arrival at the destination. The log line above is written even if
        // the resource check then drops the event.
        if (SceneUtils.isPanguResourceNormal(getResource())) {
            for (NaviEventListener listener : mNaviSceneEventListeners) {
                listener.onArrivalVia(ixviDexInfo, getResource());
            }
        }
    }

    @Override
    public void onCameraHide(int[] i) {
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onCameraHide(i);
        }
    }

    @Override
    public void onCameraOverSpeed(OverSpeedInfo overSpeedInfo) {
        // The loop variable is typed as the base NaviSceneEventListener. This compiles because
        // NaviEventListener elements are assignable to it, and only base-interface methods are
        // reachable through it.
        for (NaviSceneEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onCameraOverSpeed(overSpeedInfo);
        }
    }

    @Override
    public void onCameraQueryUpdate(ArrayList<CameraInfo> cameraInfos) {

    }

    @Override
    public void onCurrentRoadNameUpdate(String s) {
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onCurrentRoadNameUpdate(s);
        }
    }

    @Override
    public boolean onEnlargeMapHide() {
        TLog.d(TAG, "onEnlargeMapHide");
        for (NaviSceneEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onEnlargeMapHide();
        }
        // Returns true whatever the listeners do. Their own results are not collected here, unlike
        // in onTTSPlay.
        return true;
    }

    @Override
    public boolean onEnlargeMapShow(EnlargeMapContent enlargeMapContent) {
        TLog.d(TAG, "onEnlargeMapShow");
        for (NaviSceneEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onEnlargeMapShow(enlargeMapContent);
        }
        return true;
    }

    @Override
    public void onExitInfoHide() {
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onExitInfoHide();
        }
    }

    @Override
    public void onExitInfoShow(ExitInfo exitInfo) {
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onExitInfoShow(exitInfo);
        }
    }

    @Override
    public void onHighwayInstructionHide() {
        for (NaviSceneEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onHighwayInstructionHide();
        }
    }

    @Override
    public void onHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> showingHighwayInfo) {
        // Listeners receive the list returned by SceneUtils.filterGasStationType, not the incoming
        // one. The parameter itself is left as it arrived.
        ArrayList<HighwayInstructionInfo> showingHighwayInfoTmp = SceneUtils.filterGasStationType(showingHighwayInfo);
        for (NaviSceneEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onHighwayInstructionUpdate(showingHighwayInfoTmp);
        }
    }

    @Override
    public void onLaneGuideHide() {
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onLaneGuideHide();
        }
    }

    @Override
    public boolean onLaneGuideShow(LaneInfo laneInfo) {
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onLaneGuideShow(laneInfo);
        }
        // Always reports the lane guide as handled, whatever the listeners do.
        return true;
    }

    @Override
    public void onLeaveZalnoZa(RouteCameraInfo onLeaveCameraInfo) {
        for (NaviSceneEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onLeaveZalnoZa(onLeaveCameraInfo);
        }
    }

    @Override
    public void onNavReady(ReturnMessage returnMessage) {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onRecommendRouteShow(RecommendRouteInfo recommendRouteInfo) {
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            // Unlike arrival or start, the resource is passed without the isPanguResourceNormal
            // check, so listeners get whatever getResource() returns.
            naviSceneEventListener.onRecommendRouteShow(recommendRouteInfo, getResource());
        }
    }

    @Override
    public void onResetRouteCameraList(RouteCameraRefreshInfo cameraListInfo) {
        TLog.d(TAG, "onResetRouteCameraList");
        for (NaviEventListener listener : mNaviSceneEventListeners) {
            listener.onResetRouteCameraList(cameraListInfo);
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onRouteHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> showingHighwayInfo) {
        // Reassigning the parameter means every listener below receives the filtered list, not the
        // one the callback delivered.
        showingHighwayInfo = SceneUtils.filterGasStationType(showingHighwayInfo);
        for (NaviSceneEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onRouteHighwayInstructionUpdate(showingHighwayInfo);
        }
    }

    @Override
    public void onSegmentUpdate(GuidanceUpdateInfo updateInfo) {
        TLog.d(TAG, "onSegmentUpdate");
        // Updates with no guidance entries, whether null or empty, are ignored before the resource
        // check. updateInfo itself is dereferenced here, so it must be non-null.
        if (updateInfo.guidanceInfo == null || updateInfo.guidanceInfo.size() <= 0) {
            return;
        }

        if (SceneUtils.isPanguResourceNormal(getResource())) {
            for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
                naviSceneEventListener.onSegmentUpdate(updateInfo, getResource());
            }
        }
    }

    @Override
    public void onZalnoZaUpdate(SpeedLimitZoneUpdateInfo updateInfo) {
        for (NaviSceneEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onZalnoZaUpdate(updateInfo);
        }
    }

    @Override
    public void onStarted(ReturnMessage msg) {
        TLog.d(TAG, "startNavi onStarted");
        // Start is gated on the resource check like arrival. When the check fails, listeners are
        // never told the simulation started.
        if (SceneUtils.isPanguResourceNormal(getResource())) {
            for (NaviEventListener listener : mNaviSceneEventListeners) {
                listener.onStarted(msg, getResource());
            }
        }
    }

    @Override
    public void onStopped(ReturnMessage msg) {
        TLog.d(TAG, "stopNavi onStoped");
        // Same gate for stop: if the resource is not normal at this point, no listener receives
        // the stop notification.
        if (SceneUtils.isPanguResourceNormal(getResource())) {
            for (NaviEventListener listener : mNaviSceneEventListeners) {
                listener.onStopped(msg, getResource());
            }
        }
    }

    @Override
    public boolean onTTSPlay(PlayTtsInfo info) {
        // info is dereferenced for logging, so a null info throws before any listener runs.
        TLog.d(TAG, "onTTSPlay " + info.text + ", info.ttsType = " + info.ttsType + ""
                + ", info.ttsSubType = " + info.ttsSubType
                + ", info.priority = " + info.priority);
        boolean finalSuccess = true;
        TLog.d(TAG, "onTTSPlay listener list size=" + mNaviSceneEventListeners.size());
        // Every listener is called even after one returns false. There is no short-circuit.
        for (NaviSceneEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            boolean success = naviSceneEventListener.onTTSPlay(info);
            if (!success) {
                finalSuccess = false;
            }
        }
        TLog.d(TAG, "onTTSPlay finalSuccess=" + finalSuccess);
        // The result is true only if every listener returned true, and it is true for an empty
        // list. For example, results true, false, true give false, and all three listeners were
        // still invoked.
        return finalSuccess;
    }

    @Override
    public void onTipsByTypeQueryUpdate(ArrayList<TipsBasicInfo> tipsInfos) {
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onTipsByTypeQueryUpdate(tipsInfos);
        }
    }

    @Override
    public void onTollAislesHide() {
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onTollAislesHide();
        }
    }

    @Override
    public void onTollAislesShow(HighwayInstructionInfo highwayInstructionInfo) {
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onTollAislesShow(highwayInstructionInfo);
        }
    }

    @Override
    public void onTollFeeUpdate(TollFeeInfo tollFeeInfo) {
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onTollFeeUpdate(tollFeeInfo);
        }
    }

    @Override
    public void onUpdateCommonEnlargedMap(UpdateCommonEnlargedMapInfo enlargedMapInfo) {
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onUpdateCommonEnlargedMap(enlargedMapInfo);
        }
    }


    @Override
    public void onUpdateForbiddenRouteIDs(ArrayList<String> routeIDs) {
        // The same list instance goes to each listener, so one that modifies it changes what the
        // later listeners see.
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onUpdateForbiddenRouteIDs(routeIDs);
        }
    }

    @Override
    public void onWarningTipHide() {
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onWarningTipHide();
        }
    }

    @Override
    public void onWarningTipShow(WarningSignInfo showWarningSignInfo) {
        for (NaviEventListener naviSceneEventListener : mNaviSceneEventListeners) {
            naviSceneEventListener.onWarningTipShow(showWarningSignInfo);
        }
    }

}
