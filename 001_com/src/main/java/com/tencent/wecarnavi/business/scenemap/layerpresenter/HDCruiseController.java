/*
 * Decides whether the cruise map renders in SD, 4K or HD mode, applies the choice to the map style
 * controller and reports it and debug text to a callback. onCruiseStarted clears the state and
 * starts a 500 ms timer. onUpdateDistanceToTarget supplies the remaining distances. Each
 * onLaneMatchResultUpdate then picks a target mode from the 4K/HD remaining distance, the lane
 * match mode, the callback's external condition and satellite mode, and trySwitchCruiseMode
 * applies it. Lane match results are dropped until a distance update arrives or the timer forces
 * SD. onCruiseStopped switches to MODE_NONE and clears the shared state.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter;

import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.mapsdk2.api.controllers.StyleController;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.hd.HighFreqLocResult;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.data.LaneMatchResult;
import com.tencent.wecarnavi.business.scene.SceneManager;
import com.tencent.wecarnavi.business.scenemap.CruiseSceneController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;

public class HDCruiseController extends BaseLayerController {

    private static final String TAG = "HDCruiseController";

    /**
     * 高精状态判定逻辑说明
     *
     * 重要参数：
     * mCruiseMode：当前巡航高精渲染模式，分SD/4K/HD，默认值-1 将在trySwitchCruiseMode中被更新
     * mDistanceToHD4KEnd：距离4K/HD数据终点的距离
     * mLocationMatchMode：车道匹配模式，实际只关注是否为车道吸附（2）
     * mLaneMatchPosition：高精车道吸附点，收到高精车道匹配结果时更新
     * mLaneMatchPosCourse：高精车道吸附点的航向
     */

    //巡航模式
    private static final int MODE_SD = 0;
    /**
     * Order matters: trySwitchCruiseMode treats any value above MODE_SD as HD rendering, so 4K and
     * HD both count as HD, and MODE_NONE (-1) counts as SD.
     */
    private static final int MODE_4K = 1;
    private static final int MODE_HD = 2;
    private static final int MODE_NONE = -1;

    /**
     * The two thresholds form a hysteresis on mDistanceToHD4KEnd. Leaving SD needs at least 500,
     * and leaving 4K/HD happens at 100 or less, so a distance of 300 keeps whichever side the
     * controller is already on.
     */
    private static final int ENTER_HD_THRESHOLD = 500;
    private static final int LEAVE_HD_THRESHOLD = 100;

    // 巡航模式
    private volatile int mCruiseMode = MODE_NONE;
    // 到4KHD终点的距离
    private volatile float mDistanceToHD4KEnd;
    // 到HD终点的距离
    private volatile float mDistanceToHDEnd;
    // 是否已收到过到4KHD终点的距离
    private volatile boolean mHasUpdateDistanceToHD4KEnd = false;
    // 车道匹配模式，-1表示未工作，2表示车道吸附，其余取值见laneMatchModeConvertToStr
    private volatile int mLocationMatchMode = MODE_NONE;
    /**
     * Not volatile, unlike its neighbours. It is reset to 0 on every processed lane result and is
     * only used in logs and debug text.
     */
    private float mLaneMatchPosCourse;
    private volatile GeoCoordinateZ mLaneMatchPosition;

    /**
     * resetAllStatus sets this to null, so the debug text built in onSegmentUpdate shows "null"
     * until the next lane result is processed.
     */
    private String mEnterAndQuitDebugInfo = "";
    // 控制高精元素附带logo显示情况
    private int mLogoDisplayType = 0;

    /**
     * Used only to post the one-shot 500 ms distance check.
     */
    private UIHandler mUiHandler = new UIHandler();

    public HDCruiseController(SceneMapContext context, SceneMap sceneMap) {
        super(context, sceneMap);
    }

    /**
     * Gives the log label for a mode. MODE_NONE and any other value give "unknown".
     */
    private String cruiseModeConvertToStr(int naviMode) {
        switch (naviMode) {
            case MODE_SD:
                return "SD";
            case MODE_4K:
                return "4K";
            case MODE_HD:
                return "HD";
            default:
                return "unknown";
        }
    }

    /**
     * Turns the route's HD resource status code into a readable reason for the debug text. Codes
     * not listed give "unknown_hdResStatus".
     */
    private String getHdResStatus(int hdResStatus) {
        switch (hdResStatus) {
            case 0:
                return "成功";
            case 1:
                return "请求不需要高精数据，未携带高精请求参数";
            case 2:
                return "一级云控过滤";
            case 3:
                return "二级云控过滤";
            case 4:
                return "无高精数据/SHR错误导致路线上无HD数据";
            case 5:
                return "数据区域不连续";
            case 6:
                return "数据拓扑关系差";
            case 7:
                return "数据生成计算超时";
            case -1:
                return "未支持高精功能的服务";
            default:
                return "unknown_hdResStatus";
        }
    }

    /**
     * The numeric mode is always kept as a prefix: 2 gives "2-基于HDMap的车道匹配", and an unlisted 7
     * gives just "7-".
     */
    private static String laneMatchModeConvertToStr(int laneMatchMode) {
        String ret = "";
        switch (laneMatchMode) {
            case -1:
                ret = "未工作";
                break;
            case 0:
                ret = "模糊车道匹配(左中右)";
                break;
            case 1:
                ret = "精确到当前匹配车道号";
                break;
            case 2:
                ret = "基于HDMap的车道匹配";
                break;
            case 3:
                ret = "引导面中心线吸附";
                break;
            case 4:
                ret = "基于特殊场景匹配";
                break;
            default:
                break;
        }
        ret = laneMatchMode + "-" + ret;
        return ret;
    }

    /**
     * Clearing mHasUpdateDistanceToHD4KEnd makes onLaneMatchResultUpdate ignore results again
     * until a distance update arrives or the timer fires.
     */
    private void resetAllStatus() {
        TLog.d(TAG, "resetAllStatus");
        mDistanceToHD4KEnd = 0;
        mDistanceToHDEnd = 0;
        mCruiseMode = MODE_NONE;
        mHasUpdateDistanceToHD4KEnd = false;
        mLaneMatchPosCourse = 0;
        mLaneMatchPosition = null;
        mEnterAndQuitDebugInfo = null;
        mLocationMatchMode = MODE_NONE;
    }

    /**
     * Clears only the distances. The mode and the received flag stay, so the next lane result sees
     * 0, which is below both thresholds, and moves toward SD.
     */
    private void resetStatus() {
        TLog.d(TAG, "resetGuideAreaStatus");
        mDistanceToHD4KEnd = 0;
        mDistanceToHDEnd = 0;
    }

    /**
     * If no distance update arrives within 500 ms, the flag is set by hand and SD is forced. Lane
     * results are then processed with distances of 0, which keeps SD until a real distance of at
     * least 500 arrives. If an update already came, the runnable does nothing.
     */
    private void startRunnableToCheckHD4KDistance(final CruiseSceneController.Callback callback) {
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mHasUpdateDistanceToHD4KEnd) {
                    TLog.d(TAG, "reset mHasUpdateDistanceToHD4KEnd");
                    mHasUpdateDistanceToHD4KEnd = true;
                    trySwitchCruiseMode(true, MODE_SD, callback);
                }
            }
        }, 500);
    }

    /**
     * Synchronized so the compare-and-set of mCruiseMode and the style update cannot interleave
     * between callers. It does nothing outside the CRUISE scene, and a request for the current
     * mode is a no-op, so repeated lane results do not re-apply the style.
     */
    private synchronized void trySwitchCruiseMode(boolean forceSwitch, int newCruiseMode,
            CruiseSceneController.Callback callback) {
        if (getSceneManager().getCurrentSceneType() != SceneManager.SceneType.CRUISE) {
            TLog.e(TAG, "trySwitchCruiseMode not CRUISE scene");
            return;
        }
        // Taken before mCruiseMode is overwritten, because it decides between enterCruiseMode, for
        // the first switch out of MODE_NONE, and onSwitchCruiseMode, for every later switch
        // including the one to MODE_NONE.
        int currentNaviMode = mCruiseMode;
        if (newCruiseMode != currentNaviMode) {
            TLog.d(TAG, "trySwitchCruiseMode: currentNaviMode = " + cruiseModeConvertToStr(currentNaviMode) +
                    " newCruiseMode = " + cruiseModeConvertToStr(newCruiseMode));
            mCruiseMode = newCruiseMode;
            boolean useHd = newCruiseMode > MODE_SD;
            StyleController styleController = getMap().getMapViewOperator().getCarMapViewManager().getStyleController();
            // Passes 1 when useHd is true and 2 otherwise, together with the caller's forceSwitch
            // flag.
            styleController.useHdSdExternalConfig(forceSwitch, useHd ? 1 : 2);
            if (callback != null) {
                if (currentNaviMode == MODE_NONE) {
                    callback.enterCruiseMode(useHd);
                } else {
                    callback.onSwitchCruiseMode(useHd);
                }
            }
        }
    }

    /**
     * True only when the last processed result had match mode 2, the value the mode decision
     * treats as lane snapping.
     */
    public boolean getLaneMatchStatus() {
         return mLocationMatchMode == 2;
     }

    /**
     * 4K counts as HD here, matching useHd in trySwitchCruiseMode.
     */
    public boolean isHdMode() {
        return mCruiseMode == MODE_HD || mCruiseMode == MODE_4K;
    }

    /**
     * Only the callback is used. State is cleared before the timer is armed, so the timer sees the
     * flag false unless a distance update arrives first.
     */
    public void onCruiseStarted(ReturnMessage returnMessage, ResourceVisitor resourceVisitor,
            CruiseSceneController.Callback callback) {
        resetAllStatus();
        startRunnableToCheckHD4KDistance(callback);
    }

    /**
     * The switch to MODE_NONE runs before the reset so the callback can report the change from the
     * current mode. The reset sets MODE_NONE anyway, even when the switch was skipped outside the
     * CRUISE scene.
     */
    public void onCruiseStopped(ReturnMessage returnMessage, CruiseSceneController.Callback callback) {
        TLog.d(TAG, "onCruiseStopped");
        trySwitchCruiseMode(false, MODE_NONE, callback);
        if (callback != null) {
            callback.onDebugInfoUpdate(null);
        }
        resetAllStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        TLog.d(TAG, "onEnabledChanged: " + enabled);
    }

    /**
     * A null result, a missing distance update or a null callback returns early, before anything
     * is forwarded to the map.
     */
    public void onLaneMatchResultUpdate(LaneMatchResult laneMatchResult, CruiseSceneController.Callback callback) {
        if (laneMatchResult == null) {
            TLog.e(TAG, "onLaneMatchResultUpdate lane_match_result null");
            return;
        }
        // 未收到到4KHD终点的距离前不处理
        if (!mHasUpdateDistanceToHD4KEnd) {
            TLog.d(TAG, "onLaneMatchResultUpdate: mHasUpdateDistanceToHD4KEnd = " + mHasUpdateDistanceToHD4KEnd);
            return;
        }
        if (callback == null) {
            TLog.e(TAG, "onLaneMatchResultUpdate callback null");
            return;
        }

        mLocationMatchMode = laneMatchResult.match_mode;
        // Position and course are cleared on every result so that a result without a lane-matched
        // position leaves no stale point from an earlier one.
        mLaneMatchPosition = null;
        mLaneMatchPosCourse = 0;

        HighFreqLocResult highFreqLocResult = laneMatchResult.high_freq_loc_info;
        if (highFreqLocResult != null && highFreqLocResult.getTorraLorMatchResult() != null) {
            GeoCoordinate geo = highFreqLocResult.getTorraLorMatchResult()
                    .getLaneMatchedPos().getGeoCoordinate();
            mLaneMatchPosition = new GeoCoordinateZ(geo.getLng(), geo.getLat(),
                    highFreqLocResult.getTorraLorMatchResult()
                            .getLaneMatchedPos().getAlt());
            //吸附点的航向
            mLaneMatchPosCourse = highFreqLocResult.getTorraLorMatchResult().getLaneMatchedPos().getCourse();
            // The stored logo type overwrites the value on the incoming result object before it
            // reaches the map.
            if(highFreqLocResult.getTorraLorMatchResult().getLogoDisplayType() != mLogoDisplayType){
                highFreqLocResult.getTorraLorMatchResult().setLogoDisplayType(mLogoDisplayType);
            }
        }
        // Forwarded even when highFreqLocResult is null.
        getMap().getMapViewOperator().getCarMapGuideManager().updateHighFreqLocResult(highFreqLocResult);

        int tmpNaviMode = mCruiseMode;
        boolean isShouldEnterHDCruise = callback.shouldEnterHDCruise();
        boolean isSatelliteMode = getSceneMap().getMainMapStyleController().isSatelliteMode();

        GeoCoordinateZ lanePosition = mLaneMatchPosition;

        TLog.d(TAG, "onLaneMatchResultUpdate shouldEnterHDCruise: " + isShouldEnterHDCruise +
                " isSatellite: " + isSatelliteMode + " mLaneMatchMode: " + mLocationMatchMode +
                " mDistanceToHD4KEnd: " + mDistanceToHD4KEnd + " mDistanceToHDEnd: " + mDistanceToHDEnd +
                " ENTER_HD_THRESHOLD: " + ENTER_HD_THRESHOLD + " LEAVE_HD_THRESHOLD: " + LEAVE_HD_THRESHOLD +
                " mNaviMode: " + cruiseModeConvertToStr(tmpNaviMode) +
                " lanePosition: " + (lanePosition != null ? lanePosition.toString() : "null") +
                " is_changing_lane: " + laneMatchResult.is_changing_lane +
                " mLanMatPosCourse: " + mLaneMatchPosCourse);

        // Trace: in SD at distance 800 with match mode 2 the target is HD, and with mode 0 it is
        // 4K. In HD at 300 it stays HD, and at 100 it drops to SD. If the external condition is
        // false or satellite mode is on, the target is always SD.
        int targetMode;
        if (isShouldEnterHDCruise && !isSatelliteMode) {
            if (tmpNaviMode == MODE_SD || tmpNaviMode == MODE_NONE) {
                // 当前为SD或未初始化，判断是否进入HD/4K
                if (mDistanceToHD4KEnd < ENTER_HD_THRESHOLD) {
                    mEnterAndQuitDebugInfo = "①4KHD剩余距离<" + ENTER_HD_THRESHOLD + "，保持SD状态";
                    targetMode = MODE_SD;
                } else {
                    if (mLocationMatchMode != 2) {
                        mEnterAndQuitDebugInfo = "③4KHD剩余距离>"+ENTER_HD_THRESHOLD+"，非车道吸附，进入4K状态";
                        targetMode = MODE_4K;
                    } else {
                        mEnterAndQuitDebugInfo = "②HD/4K剩余距离>"+ENTER_HD_THRESHOLD+"，车道吸附，进入HD状态";
                        targetMode = MODE_HD;
                    }
                }
            } else {
                // 当前为HD/4K，判断是否离开
                if (mDistanceToHD4KEnd <= LEAVE_HD_THRESHOLD) {
                    mEnterAndQuitDebugInfo = "④4KHD剩余距离<"+LEAVE_HD_THRESHOLD+"，进入SD状态";
                    targetMode = MODE_SD;
                } else {
                    if (mLocationMatchMode != 2) {
                        mEnterAndQuitDebugInfo = "⑥4KHD剩余距离>"+ENTER_HD_THRESHOLD+"，非车道吸附，保持4K状态";
                        targetMode = MODE_4K;
                    } else {
                        mEnterAndQuitDebugInfo = "⑤HD/4K剩余距离>"+LEAVE_HD_THRESHOLD+"，车道吸附，保持HD状态";
                        targetMode = MODE_HD;
                    }
                }
            }
        } else {
            mEnterAndQuitDebugInfo = "▲不满足客户端设定的外部条件，保持/进入SD状态";
            targetMode = MODE_SD;
        }
        TLog.w(TAG, "enter&quit " + mEnterAndQuitDebugInfo);
        // forceSwitch is always true here. The style is touched only when the target differs from
        // the current mode.
        trySwitchCruiseMode(true, targetMode, callback);
    }

    /**
     * Only an offline route plan has an effect. It zeroes the distances and forces SD, so later
     * lane results stay in SD until a new distance of at least 500 arrives.
     */
    public void onRouteUpdate(RoutePlanVisitor routePlanVisitor, CruiseSceneController.Callback callback) {
        TLog.d(TAG, "onRouteUpdate");
        if (routePlanVisitor == null) {
            return;
        }
        TLog.e(TAG, "onRouteUpdate routePlanVisitor isOnline: " + routePlanVisitor.isOnline());
        if (!routePlanVisitor.isOnline()) {
            resetStatus();
            trySwitchCruiseMode(true, MODE_SD, callback);
        }
    }

    /**
     * Only builds the multi-line debug text from the shared state and never changes the mode. It
     * returns silently when there is no resource visitor or current route plan.
     */
    public void onSegmentUpdate(GuidanceUpdateInfo guidanceUpdateInfo, ResourceVisitor resourceVisitor,
            CruiseSceneController.Callback callback) {
        if (resourceVisitor == null) {
            return;
        }
        TLog.d(TAG, "onSegmentUpdate resourceVisitor:" + resourceVisitor);
        RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
        if (routePlanVisitor == null) {
            return;
        }
        TLog.d(TAG, "onSegmentUpdate routePlanVisitor isOnline: " + routePlanVisitor.isOnline());
        int hdResStatusOnRoute = routePlanVisitor.getHDResStatusOnRoute(
                resourceVisitor.getNaviStatus().getCurrentMainRouteId());

        StyleController styleController = getMap().getMapViewOperator().getCarMapViewManager().getStyleController();
        boolean isUsedHdMap = false;
        // isHdScene reports what the style controller is actually rendering. It is shown beside
        // mCruiseMode so that any mismatch is visible.
        if (null != styleController) {
            isUsedHdMap = styleController.isHdScene();
        }
        String mapHd = isUsedHdMap ? "hd" : "sd";
        String laneDetailInfo=mLaneMatchPosition != null ? mLaneMatchPosition.toString() : "";

        String msg = "HD状态(mapHd) : " + cruiseModeConvertToStr(mCruiseMode) + "(" + mapHd + ")" + mEnterAndQuitDebugInfo + "\n"
                + "4KHD剩余距离 : " + mDistanceToHD4KEnd + "\n"
                + "匹配模式 : " + laneMatchModeConvertToStr(mLocationMatchMode) + "\n"
                + "路线服务 : " + getHdResStatus(hdResStatusOnRoute) + "(" + hdResStatusOnRoute + ")" + "\n"
                + "车道吸附 : " + laneDetailInfo+"，course="+mLaneMatchPosCourse +"\n";
        TLog.i(TAG, "updateHdDebugInfo\n" + msg);
        if (callback != null) {
            callback.onDebugInfoUpdate(msg);
        }
    }

    /**
     * Any target type sets the received flag, even types other than 1 and 2, which store no
     * distance. Only type 2 feeds the mode decision; type 1 is stored and logged only.
     */
    public void onUpdateDistanceToTarget(int target_type, int distance, RoutePos car_now_pos, RoutePos target_route_pos) {
        TLog.d(TAG, "onUpdateDistanceToTarget type : " + target_type + " distance : " + distance +
                " carPos : " + car_now_pos + " targetPos : " + target_route_pos);
        mHasUpdateDistanceToHD4KEnd = true;
        if (target_type == 2) {
            mDistanceToHD4KEnd = distance;
        } else if (target_type == 1) {
            mDistanceToHDEnd = distance;
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }

    /**
     * The layer config for id 119 must be an HDObstacleLayerConfig or the cast throws. Visible and
     * enabled are set together before the config is pushed back.
     */
    public void setObstacleVisible(boolean isVisible) {
        MapLayerConfig.LayerBaseConfig config = (MapLayerConfig.HDObstacleLayerConfig) getMap().getMapViewOperator().getCarMapLayerManager().getLayerConfig(119);
        config.visible = isVisible;
        config.enabled = isVisible;
        getMap().getMapViewOperator().getCarMapLayerManager().updateLayerConfig(config);
    }

    /**
     * Affects only lane results processed after this call.
     */
    public void setLogoDisplayType(int position) {
        mLogoDisplayType = position;
    }
}
