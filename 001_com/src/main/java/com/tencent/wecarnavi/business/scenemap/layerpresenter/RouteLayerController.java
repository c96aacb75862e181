/*
 * Drives the route layer of the car map during navigation: it hands route plans to
 * CarMapRouteManager, shows or hides the route-flow and turn arrows through style options and
 * layer configs, and answers navigation events (start, stop, reroute, main-route change,
 * divergence, deleted routes, via arrival). A three-minute CountDownTimer is restarted each time
 * route or traffic data arrives while the route is online. If no new data arrives before it runs
 * out and the navigation scene is current, traffic conditions are cleared and the callback is
 * told. mIsOnlineRoute is set at start and on successful reroute, and it decides both whether the
 * timer runs and which reroute callback fires.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.tencent.map.navigation.guidance.data.PassDivergencePointInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.fendaren.api.common.ViaPointInfo;
import com.tencent.pangu.fendaren.api.layer.ColorRouteStyleOption;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.layer.TurnArrowStyleOption;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.data.RouteUpdateData;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;

import java.util.ArrayList;

import app.carmap.CarMapRouteManager;

public class RouteLayerController extends BaseLayerController {
    private static final String TAG = "RouteLayerController";
    // 倒计时 3 分钟
    private static final int CLEAR_TRAFFIC_CONDITION_COUNT_DOWN_TIME = 180000;
    // 间隔 1 分钟
    private static final int CLEAR_TRAFFIC_CONDITION_INTERVAL_SECONDS = 60000;
    /**
     * One timer is reused by every start and stop; only destroy sets it to null, after which
     * start, stop and reset do nothing because of their null checks.
     */
    private CountDownTimer mClearTrafficConditionCountDownTimer;
    private RouteCallback mCallback;
    private boolean mRouteArrowEnabled = true;
    private boolean mTurnArrowEnabled = true;
    /**
     * Starts as true; set from the route plan's isOnline at navigation start and on a successful
     * reroute.
     */
    private boolean mIsOnlineRoute = true;

    /**
     * Receives reroute results and the traffic-expiry notice; every call site checks for a null
     * callback first, so setting a listener is optional.
     */
    public interface RouteCallback {
        void showSwitchToOnlineNavi();
        void onRouteUpdateTips(boolean switchedToOffline,int routeForWhat);
        void onRouteConditionLost();
    }

    public RouteLayerController(SceneMapContext sceneMapContext, SceneMap map) {
        super(sceneMapContext, map);
        mClearTrafficConditionCountDownTimer = new CountDownTimer(CLEAR_TRAFFIC_CONDITION_COUNT_DOWN_TIME,
                CLEAR_TRAFFIC_CONDITION_INTERVAL_SECONDS) {
            @Override
            public void onTick(long millisUntilFinished) {
                TLog.d(TAG, "onTick:" + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Expiry acts only while the navigation scene is current, and the NavigationScene
                // cast depends on this check; in any other scene the timer simply ends.
                if (getSceneMapContext().getCurrentSceneType() == SceneMap.SceneMapType.NAVIGATION) {
                    NavigationScene navigationScene =
                            (NavigationScene)getSceneMapContext().getSceneManager().getCurrentScene();
                    TLog.d(TAG, "clearTrafficCondition");
                    navigationScene.clearTrafficCondition();
                    if (mCallback != null) {
                        mCallback.onRouteConditionLost();
                    }
                }
            }
        };
    }

    /**
     * Looked up fresh on each call; unlike the apply helpers, the callers of this method do not
     * check the map chain for null.
     */
    private CarMapRouteManager getCarMapRouteManager() {
        return getMap().getMapViewOperator().getCarMapRouteManager();
    }

    @Override
    public void onEnabledChanged(boolean enabled) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onDestroy() {
        destroyClearTrafficConditionCountDown();
    }


    public void setCallback(RouteCallback callback) {
        mCallback = callback;
    }

    public boolean isRouteArrowEnabled() {
        return mRouteArrowEnabled;
    }

    public boolean isTurnArrowEnabled() {
        return mTurnArrowEnabled;
    }

    public void setRoute(RoutePlanVisitor routePlanVisitor,
                         String destinationId) {
        // Clears all route data before adding, so the new plan replaces any earlier routes rather
        // than joining them.
        getCarMapRouteManager().clearRouteData (true, null);
        // TextUtils.isEmpty is true for both null and "", so either value adds the route without a
        // destination.
        if (TextUtils.isEmpty(destinationId)) {
            getCarMapRouteManager ().addRoute(routePlanVisitor);
        } else {
            getCarMapRouteManager().addRouteToDestination(routePlanVisitor, destinationId);
        }
    }

    /**
     * 是否显示主路线的箭头
     *
     * @param routeArrowEnabled 是否显示箭头
     */
    public void setRouteArrowVisible(boolean routeArrowEnabled) {
        TLog.i(TAG, "setRouteArrowVisible " + routeArrowEnabled);
        // The flag is stored before the map is touched, so isRouteArrowEnabled reports the request
        // even if the apply step is skipped.
        mRouteArrowEnabled = routeArrowEnabled;
        applyRouteArrowVisible(routeArrowEnabled);
    }

    /**
     * 是否显示转向箭头
     *
     * @param turnArrowEnabled 是否显示箭头
     * @param isShowTurnBubble 是否显示转向气泡
     */
    public void setTurnArrowVisible(boolean turnArrowEnabled, boolean isShowTurnBubble) {
        TLog.i(TAG, "setTurnArrowVisible " + turnArrowEnabled + " isShowTurnBubble " + isShowTurnBubble);
        mTurnArrowEnabled = turnArrowEnabled;
        // isShowTurnBubble is negated for the style and layer 117 but passed as is to layer 106.
        // With enabled true and bubble true, the flow style and 117 are hidden and 106 is shown;
        // with bubble false, it is the reverse; with enabled false, all three are hidden.
        applyTurnArrowStyleVisible(turnArrowEnabled, !isShowTurnBubble);
        applyHDTurnArrowVisible(turnArrowEnabled, !isShowTurnBubble);
        updateTurnArrowLayerConfig(turnArrowEnabled, isShowTurnBubble);
    }



    /**
     * 更新转向箭头图层配置
     */
    private void updateTurnArrowLayerConfig(boolean turnArrowEnabled, boolean isShowTurnBubble) {
        MapLayerConfig.TurnArrowLayerConfig turnArrowLayerConfig = (MapLayerConfig.TurnArrowLayerConfig)getMap()
                .getMapViewOperator()
                .getCarMapLayerManager()
                .getLayerConfig(106);

        // A missing config does not stop the update: a default TurnArrowLayerConfig is built and
        // still pushed to the layer manager.
        if (turnArrowLayerConfig == null) {
            TLog.e(TAG, "updateTurnArrowLayerConfig: turnArrowLayerConfig is null");

            turnArrowLayerConfig = new MapLayerConfig.TurnArrowLayerConfig();
        }

        turnArrowLayerConfig.visible = turnArrowEnabled && isShowTurnBubble;
        // Visibility and enabled state are always set together from the same condition.
        turnArrowLayerConfig.enabled = turnArrowEnabled && isShowTurnBubble;

        getMap().getMapViewOperator().getCarMapLayerManager().updateLayerConfig(turnArrowLayerConfig);
    }

    private void applyRouteArrowVisible(boolean visible) {
        if (getMap() == null || getMap().getMapViewOperator() == null) {
            TLog.i(TAG, "applyRouteArrowVisible: map link null, skip");
            return;
        }
        CarMapRouteManager carMapRouteManager = getMap().getMapViewOperator().getCarMapRouteManager();
        // Read-modify-write of the current custom route style, so only the flow-arrow flag changes
        // and all other style fields are kept.
        ColorRouteStyleOption styleOption = carMapRouteManager.getCustomRouteStyle();
        styleOption.route_flow_arrow_visible = visible;
        carMapRouteManager.updateCustomRouteStyle(styleOption);
    }

    private void applyTurnArrowStyleVisible(boolean turnArrowEnabled, boolean turnBubbleHidden) {
        if (getMap() == null || getMap().getMapViewOperator() == null) {
            TLog.i(TAG, "applyTurnArrowStyleVisible: map link null, skip");
            return;
        }

        // 普通场景转向流动箭头
        TurnArrowStyleOption turnArrowStyleOption = new TurnArrowStyleOption();
        turnArrowStyleOption.visible = turnArrowEnabled && turnBubbleHidden;
        getMap().getMapViewOperator().getCarMapLayerManager().updateTurnArrowStyle(turnArrowStyleOption);
    }

    private void applyHDTurnArrowVisible(boolean turnArrowEnabled, boolean turnBubbleHidden) {
        if (getMap() == null || getMap().getMapViewOperator() == null) {
            TLog.i(TAG, "applyHDTurnArrowVisible: map link null, skip");
            return;
        }

        MapLayerConfig.LayerBaseConfig layerConfig = (MapLayerConfig.LayerBaseConfig) getMap().getMapViewOperator().
                getCarMapLayerManager().getLayerConfig(117);
        // Unlike layer 106, a missing config for layer 117 means nothing is updated.
        if (layerConfig == null) {
            TLog.i(TAG, "applyHDTurnArrowVisible: config null, skip");
            return;
        }
        layerConfig.visible = turnArrowEnabled && turnBubbleHidden;
        layerConfig.enabled = turnArrowEnabled && turnBubbleHidden;
        getMap().getMapViewOperator().getCarMapLayerManager().updateLayerConfig(layerConfig);
    }

    //start 点
    public void onNaviStarted(ReturnMessage returnMessage, ResourceVisitor resourceVisitor,
                              boolean isNeedHideUnSelectedRoute) {
        getCarMapRouteManager().setRouteData(resourceVisitor.getCurrentRoutePlan());
        // mIsOnlineRoute must be set before the reset below, because the reset starts the timer
        // for an online plan and stops it for an offline one.
        mIsOnlineRoute = resourceVisitor.getCurrentRoutePlan().isOnline();
        resetClearTrafficConditionCountDown();
        // Unselected routes are hidden only on request; otherwise their visibility is left
        // unchanged.
        if (isNeedHideUnSelectedRoute) {
            getCarMapRouteManager().setUnSelectedRouteHidden(true, null);
        }
    }

    //stop 点
    public void onNaviStopped(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
        // The timer is stopped first, so a pending expiry cannot clear traffic after navigation
        // has ended.
        stopClearTrafficConditionCountDown();
        getCarMapRouteManager().clearRouteData(true, null);
    }

    /**
     * 二次算路
     */
    public void onNaviRouteUpdate(ReturnMessage message, ResourceVisitor routePlanVisitor, String routeId) {
        // An errorCode of 0 counts as success; any other code only reports tips with false and -1.
        if (message.errorCode == 0) {
            // The reset runs before mIsOnlineRoute is reassigned below, so it uses the online
            // state of the previous route.
            resetClearTrafficConditionCountDown();
            // isFirst keeps the previous online state. Offline to online calls
            // showSwitchToOnlineNavi; online to offline calls onRouteUpdateTips(true, reason); any
            // other pair calls onRouteUpdateTips(false, reason).
            boolean isFirst = mIsOnlineRoute;
            RoutePlanVisitor currentRoutePlanVisitor = routePlanVisitor.getCurrentRoutePlan();
            int routeForWhat = -1;
            // With a null plan, the online flag keeps its old value and routeForWhat stays -1.
            if(currentRoutePlanVisitor != null){
                mIsOnlineRoute = currentRoutePlanVisitor.isOnline();
                routeForWhat = currentRoutePlanVisitor.getRouteForWhat();
            }
            if (mCallback != null) {
                if (!isFirst && mIsOnlineRoute) {
                    mCallback.showSwitchToOnlineNavi();
                } else {
                    mCallback.onRouteUpdateTips(isFirst&&!mIsOnlineRoute,routeForWhat);
                }
            }
        } else {
            if (mCallback != null) {
                mCallback.onRouteUpdateTips(false, -1);
            }
        }
    }


    public void onNaviMainRouteChanged(String routeId, ResourceVisitor resourceVisitor) {
        // 状态同步
        getCarMapRouteManager().setSelectedRouteId(routeId);
        ArrayList<String> emptyBlockRouteIds = new ArrayList<>();
        emptyBlockRouteIds.add(routeId);
        // 把他自己放进去，目的是为了取消block
        getCarMapRouteManager().setRouteHidden(emptyBlockRouteIds, false);
    }



    public void onNaviPassedDivergencePoint(PassDivergencePointInfo passDivergencePointInfo) {
        // Companion routes of the divergence point are hidden once the point is passed; this is
        // reversed when onNaviMainRouteChanged selects one of them.
        getCarMapRouteManager().setRouteHidden(passDivergencePointInfo.companionRouteIds, true);
    }

    public void onNaviUpdateForbiddenRouteIDs(ArrayList<String> arrayList) {
        // Passes false plus the list of route ids, the same call made when routes are deleted
        // below.
        getCarMapRouteManager().clearRouteData(false, arrayList);
    }

    public void onNaviRouteDeleted(ArrayList<String> forbiddenRouteIDs) {
        getCarMapRouteManager().clearRouteData(false, forbiddenRouteIDs);
    }

    public void onNaviRouteExplainInfoUpdate(RouteExplainInfo routeExplainInfo) {
        getCarMapRouteManager().updateRouteExplainData(routeExplainInfo);
    }

    public void onNaviArrivalVia(IxviDexInfo ixviDexInfo, ResourceVisitor resourceVisitor) {
        // A null arrival info is ignored, so no via-point state changes.
        if (ixviDexInfo != null) {
            TLog.d(TAG, "[debug_via_point] onArrivalVia viaPointId = " + ixviDexInfo.viaPointId);
            ViaPointInfo viaPointInfo = new ViaPointInfo();
            // The index and route id are copied from the arrival info; the status is set to a
            // fixed value.
            viaPointInfo.index = ixviDexInfo.idx;
            viaPointInfo.status = 2;
            viaPointInfo.route_id = ixviDexInfo.routeId;
            TLog.d(TAG, "onArrivalVia idx: " + ixviDexInfo.idx + " pointId : " + ixviDexInfo.viaPointId + " routeID : " + ixviDexInfo.routeId + " segmentId :" + ixviDexInfo.segmentIndex + " type : " + ixviDexInfo.type);
            getCarMapRouteManager().updateViaPointInfo(viaPointInfo);
        }
    }


    public void onNaviCompanionRouteUpdate(RouteUpdateData routeUpdateData,
                                           ResourceVisitor resourceVisitor) {
        // Companion-route and route-condition updates both restart the window, so traffic is
        // cleared only after three minutes pass without any update on an online route.
        resetClearTrafficConditionCountDown();
    }

    public void onNaviRouteConditionUpdate(RouteUpdateVisitor routeUpdateVisitor,
                                           ResourceVisitor resourceVisitor) {
        resetClearTrafficConditionCountDown();
    }

    private void resetClearTrafficConditionCountDown() {
        // An online route restarts the countdown from the full duration; an offline route only
        // cancels it.
        if (mIsOnlineRoute) {
            startClearTrafficConditionCountDown();
        } else {
            stopClearTrafficConditionCountDown();
        }
    }

    @SuppressWarnings("all")
    private void destroyClearTrafficConditionCountDown() {
        TLog.d(TAG, "destroyClearTrafficConditionCountDown");
        if (mClearTrafficConditionCountDownTimer != null) {
            mClearTrafficConditionCountDownTimer.cancel();
            mClearTrafficConditionCountDownTimer = null;
        }
    }

    @SuppressWarnings("all")
    private void startClearTrafficConditionCountDown() {
        TLog.d(TAG, "startClearTrafficConditionCountDown");
        if (mClearTrafficConditionCountDownTimer != null) {
            // Calling cancel before start makes a running countdown begin again from 180000 ms
            // instead of keeping its remaining time.
            mClearTrafficConditionCountDownTimer.cancel();
            mClearTrafficConditionCountDownTimer.start();
        }
    }

    private void stopClearTrafficConditionCountDown() {
        TLog.d(TAG, "stopClearTrafficConditionCountDown");
        if (mClearTrafficConditionCountDownTimer != null) {
            mClearTrafficConditionCountDownTimer.cancel();
        }
    }

    private boolean isHDScene() {
        if (getMap() != null && getMap().getMapViewOperator() != null) {
            try {
                return getMap().getMapViewOperator().getCarMapViewManager().getStyleController().isHdScene();
            } catch (Throwable e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean isOnlineRoute() {
        // Reports the online state of the plan last seen at navigation start or on a successful
        // reroute with a non-null plan.
        return mIsOnlineRoute;
    }
}
