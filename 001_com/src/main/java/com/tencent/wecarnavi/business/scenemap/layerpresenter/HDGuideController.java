/*
 * Decides, on each lane-match update, which of five display modes the navigation map should use:
 * SD, equal-width guide area, guide area, guide line or NOA guide line. It then switches layers,
 * map style and the scale-limit scene to match. Data arrives from the navigation SDK through the
 * public on* methods, and from the map engine through mFendaRenEventListener, which
 * onEnabledChanged(true) registers. Those handlers only store distances, statuses and guide-line
 * data in volatile fields. onLaneMatchResultUpdate reads those fields, picks a target mode and
 * passes it to the synchronized trySwitchNaviMode, where Callback can veto the switch and is told
 * afterwards. Most entry points do nothing while isEnabled() is false, and updateConfig values
 * shape the initial layers only if set before enabling.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter;

import android.text.TextUtils;
import android.util.Pair;

import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.mapsdk2.api.controllers.StyleController;
import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LogThrottler;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.mapbase.common.ObstacleDescriptor;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.guidance.DIHDAreaOperation;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaCenterLineData;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaEndDistance;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaEndDistanceWithAllRoutes;
import com.tencent.pangu.mapbase.common.hd.HDGuideAreaMatchResult;
import com.tencent.pangu.mapbase.common.hd.HighFreqLocResult;
import com.tencent.pangu.fendaren.FendaRenEventListener;
import com.tencent.pangu.fendaren.api.common.CommonDebugInfo;
import com.tencent.pangu.fendaren.api.common.GuideLineData;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.scale.FenriZaStatus;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.data.LaneMatchResult;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one mode state machine per map; it uses the inherited isEnabled(), getMap() and
 * getSceneMap() for gating and for reaching the map's layer, camera and style controllers.
 */
public class HDGuideController extends BaseLayerController {


    // region **外部设置**
    public enum GuideMode {
        /**
         * 引导面+引导线
         */
        GUIDE_AREA_AND_GUIDE_LINE,
        /**
         * 只有引导线
         */
        GUIDE_LINE_ONLY,
    }

    /**
     * Host hooks: beforeSwitchNaviMode can cancel a switch, isNaviForeground and
     * isUIReadyToEnterHdMode gate entering HD, and the rest receive notifications; with no
     * callback set, lane-match updates are ignored and no mode switch happens.
     */
    public interface Callback {
        /**
         * 切换HD模式前
         * @param oldNaviMode 原HD模式
         * @param newNaviMode 新HD模式
         * @return 是否继续执行
         */
        boolean beforeSwitchNaviMode(int oldNaviMode, int newNaviMode);

        /**
         * 切换HD模式后
         * @param oldNaviMode 原HD模式
         * @param newNaviMode 新HD模式
         */
        void afterSwitchNaviMode(int oldNaviMode, int newNaviMode);

        /**
         * 是否处于导航前后台
         * @return true 处于前台; false 处于后台
         */
        boolean isNaviForeground();

        /**
         * Logo类型，SD或HD
         * @return Logo类型
         */
        int getLogoDisplayTypeForHD();

        /**
         * 获取是否ui允许进入高精度模式（包括pip）
         * @return 是否ui允许进入高精度模式
         */
        boolean isUIReadyToEnterHdMode();

        /**
         * 高精度引导面剩余距离变化
         *
         * @param distance 高精度引导面剩余距离
         */
        void onGuideAreaEndDistanceChanged(GuideAreaEndDistance distance);

        /**
         * 运镜状态更新回调
         *
         * @param fenriZaStatus 运镜状态
         */
        void onFenriZaStatus(FenriZaStatus fenriZaStatus);

        /**
         * SD变更为HD
         */
        void onSdToHd();
    }

    /**
     * 用于设置调试相关信息
     */
    public interface DebugInfoCallback {

        /**
         * 是否允许显示引导面轮渡信息相关
         * @return 是否允许显示引导面轮渡信息
         */
        boolean guideAreaDebugEnabled();

        /**
         * 更新高精调试信息
         * @param debugInfo 高精调试信息
         * @param currentMainRouteId 当前主路线ID
         */
        void updateHDDebugInfoView(String debugInfo, String currentMainRouteId);

        /**
         * 仅供引导面调试，模拟轮渡
         * @return 调试用的终点道路等级
         */
        int getEndGroupRoadClassForDebug();

        /**
         * 是否允许显示高精调试信息
         * @return 是否允许显示高精调试信息
         */
        boolean hdDebugInfoEnabled();
    }
    // endregion

    private static final String TAG = "HDGuideController";

    // region **高精引导线模式开关**
    private volatile boolean mHdNaviEnabled;
    /**
     * Set only by setNoaActive and cleared by onNaviStopped; it counts as NOA-HD only together
     * with match mode 2, see isInNoaHdLocationMode.
     */
    private boolean mIsNoaActive = false;
    /**
     * Chooses guide-line visibility when entering NAVI_MODE_NOA_GUIDE_LINE, and is also copied
     * into mIsGuideLineNaviStatus then, which feeds the map-scale visibility check.
     */
    private boolean mShowGuideLineInNOAMode;
    /**
     * Applied to the obstacle layer only when the controller is enabled, and decides whether
     * obstacle counts appear in logs.
     */
    private boolean mShowObstacles;
    /**
     * Selects the decision tree in onLaneMatchResultUpdate: GUIDE_AREA_AND_GUIDE_LINE uses
     * guide-area distances, while GUIDE_LINE_ONLY uses the equal-width guide area and HD remaining
     * distance.
     */
    private GuideMode mGuideMode = GuideMode.GUIDE_AREA_AND_GUIDE_LINE;
    /**
     * Passed unchanged to updateGuideLine; the debug text labels value 1 differently from every
     * other value.
     */
    private int mGuideLineMode;
    /**
     * Exit threshold used when the guide area's end road class is neither 0 nor 1; it is static,
     * so updateConfig on any instance changes it for all instances.
     */
    private static float leaveGuideAreaThresholdInCity = 150f;

    // endregion

    // region **引导面状态**
    // region 引导面状态常量定义
    private static final int CENTER_LINE_DATA_STATUS_INITIAL_VALUE = -7777777;
    /**
     * Guide-area status is only set and shown in debug text, never compared by order; SUCCESS and
     * FAILED come from center-line data, CALCULATING from a new area id, and INIT from resets or
     * short areas.
     */
    private static final int GUIDE_AREA_STATUS_INIT = 0;
    private static final int GUIDE_AREA_STATUS_CALCULATING = 1;
    private static final int GUIDE_AREA_STATUS_SUCCESS = 2;
    private static final int GUIDE_AREA_STATUS_FAILED = 3;

    /**
     * Mirrors the guide-area status set with the same values and is changed in the same places,
     * except that subType 1 distances reset only this one.
     */
    private static final int EQUAL_WIDTH_GUIDE_AREA_STATUS_INIT = 0;
    private static final int EQUAL_WIDTH_GUIDE_AREA_STATUS_CALCULATING = 1;
    private static final int EQUAL_WIDTH_GUIDE_AREA_STATUS_SUCCESS = 2;
    private static final int EQUAL_WIDTH_GUIDE_AREA_STATUS_FAILED = 3;

    /**
     * Exit distances for the equal-width guide area: 500 when its end road class is 0 or 1,
     * otherwise 300. For example, with class 2 and 320 remaining the mode is kept, but at 290 it
     * drops to SD.
     */
    private static final int LEAVE_EQUAL_WIDTH_GUIDE_AREA_THRESHOLD_IN_CITY = 300;
    private static final int LEAVE_EQUAL_WIDTH_GUIDE_AREA_THRESHOLD = 500;
    private static final int ENTER_GUIDE_LINE_THRESHOLD = 200;
    /**
     * Exit threshold for the guide area when its end road class is 0 or 1, including the Java
     * default 0 before any end distance has arrived.
     */
    private static float leaveGuideAreaThreshold = 300f;

    /**
     * Values for mGuideLineVisibleStatus; INVALID means the layer state is unknown, so the next
     * VISIBLE or INVISIBLE request is always applied.
     */
    private static final int GUIDE_LINE_STATUS_INVALID = 0;
    private static final int GUIDE_LINE_STATUS_VISIBLE = 1;
    private static final int GUIDE_LINE_STATUS_INVISIBLE = 2;

    /**
     * Order matters: the code treats any status of CALCULATING or higher as "line requested" (<
     * and >= CALCULATING). GUIDE_LINE_STATUS_INVALID, which equals INIT, is also written into
     * mGuideLineStatus to mean "not requested".
     */
    private static final int GUIDE_LINE_STATUS_INIT = 0;
    private static final int GUIDE_LINE_STATUS_CALCULATING = 1;
    private static final int GUIDE_LINE_STATUS_SUCCESS = 2;
    private static final int GUIDE_LINE_STATUS_FAILED = 3;
    // endregion
    public static final int GUIDE_LINE_LENGTH = 300;
    /**
     * The sentinel means no center-line data since the last reset; getCenterLineDataStatusString
     * prints nothing for it or for 0.
     */
    private volatile int mCenterLineDataStatus = CENTER_LINE_DATA_STATUS_INITIAL_VALUE;
    private volatile String mCenterLineDataErrorMsg;
    /**
     * Id of the last guide area whose center line came back with status 0; onUpdateGuideAreas
     * skips that id so a known area does not fall back to CALCULATING.
     */
    private volatile String mCenterLineGuideAreaId = "";
    /**
     * Remaining distance of the current route's guide area, from subType 0 end distances; reset to
     * 0, which keeps SD whenever mMinimumGuideSurfaceDisToEnterHD is positive.
     */
    private volatile float mDistanceToGuideAreaEnd;
    /**
     * Remaining distance of the equal-width guide area, from subType 1 end distances; 0 after a
     * reset keeps the equal-width tree in SD because it is not above 600.
     */
    private volatile float mDistanceToEqualWidthGuideAreaEnd;
    private volatile float mDistanceToHD4KEndWhenEnterHD4K; // 当底图为高精时，进入高精瞬间距离4k剩余距离
    /**
     * Written by onUpdateDistanceToTarget for type 2 and shown only in logs and debug text.
     */
    private volatile float mDistanceToHD4KEnd;
    /**
     * HD remaining distance from onUpdateDistanceToTarget type 1, compared with
     * enterGuideLineThreshold in the equal-width tree.
     */
    private volatile float mDistanceToHDEnd;
    /**
     * True when the end-distance data says the guide area contains the route destination; it
     * blocks leaving HD near the area end and relaxes the guide-line length check.
     */
    private boolean isRouteDst;
    /**
     * True when the route's remaining distance exceeds the guide-area distance by at most 30, see
     * updateGuideInfo; it has the same effect as isRouteDst in the exit rules.
     */
    private boolean isRouteDstLess30;
    /**
     * Minimum guide-area distance needed to leave SD or NOA in the guide-area tree, set by
     * updateConfig.
     */
    private float mMinimumGuideSurfaceDisToEnterHD;
    /**
     * Guide areas with at most this distance left count as not triggered, so their status is reset
     * to INIT in onGuideAreaEndDistance.
     */
    private final float mMinimumLengthOfValidGuideSurface = 100f;
    //引导面状态记录
    private volatile int mGuideAreaStatus = GUIDE_AREA_STATUS_INIT;
    /**
     * Written together with mGuideAreaStatus and shown in debug text; the mode decision does not
     * read it.
     */
    private volatile int mEqualWidthGuideAreaStatus = EQUAL_WIDTH_GUIDE_AREA_STATUS_INIT;
    /**
     * Last engine debug info, appended to the status strings; cleared when a new guide area
     * appears and by resetStatus.
     */
    private volatile CommonDebugInfo mGuideDebugInfo;
    // endregion

    // region **引导线状态**
    private float mLaneMatchPosCourse;
    /**
     * Course of the main guide-area match. It and the lane course are zeroed on every lane-match
     * update, so they read 0 when the update carries no position, while the positions keep their
     * previous values.
     */
    private float mGuideAreaMatchPosCourse;
    /**
     * State of the guide-line request, see the status constants; only onLaneMatchResultUpdate
     * starts a request and onGuideLineDataUpdate settles it.
     */
    private volatile int mGuideLineStatus = GUIDE_LINE_STATUS_INIT;
    /**
     * Last accepted guide-line data; it is kept after removeGuideLine and resetStatus, so its
     * length is only trusted when mGuideLineStatus is SUCCESS.
     */
    private volatile GuideLineData mGuideLineData;
    /**
     * Last guide-area list from onUpdateGuideAreas, stored even when HD navigation is off;
     * canEnterHD in SD mode checks only whether it is non-null.
     */
    private ArrayList<DIHDAreaOperation> mGuideAreaInfos;
    // endregion

    // region **车机端状态机**
    private volatile GeoCoordinateZ mLaneMatchPosition;
    /**
     * Position of the guide-area match marked main, used only in logs.
     */
    private volatile GeoCoordinateZ mGuideAreaMatchPosition;
    /**
     * Last camera-status value from the engine, forwarded to Callback and shown in debug text;
     * resetStatus clears it.
     */
    private volatile FenriZaStatus mFenriZaStatus;
    /**
     * Cleared and refilled on every lane-match update; only its size is read, for logs.
     */
    private ArrayList<ObstacleDescriptor> mObstacleDescriptors = new ArrayList<>();
    // endregion

    // region **状态**
    private volatile int mNaviMode = NAVI_MODE_SD;
    /**
     * Every mode except NAVI_MODE_SD counts as HD in isHDMode, including NOA and the equal-width
     * route-line area.
     */
    public static final int NAVI_MODE_SD = 0;
    public static final int NAVI_MODE_ROUTE_LINE_AREA = 10;
    public static final int NAVI_MODE_GUIDE_AREA = 20;
    public static final int NAVI_MODE_GUIDE_LINE = 30;
    public static final int NAVI_MODE_NOA_GUIDE_LINE = 40;

    /**
     * HD remaining distance that must be exceeded before the equal-width tree picks the guide
     * line; 1000 until updateConfig changes it.
     */
    private float enterGuideLineThreshold = 1000.0f;
    /**
     * Reason text for the latest mode decision, overwritten on every lane-match update and shown
     * in logs and the debug view.
     */
    private String mEnterAndQuitDebugInfo = "";
    /**
     * Cached camera scale level, refreshed on enable and in judgeShouldShowGuideLineByMapScale.
     */
    private volatile int mMapScale;
    /**
     * True only in guide-area mode when the scale reaches mMinScaleLevelForGuideLine and the
     * guide-line flag is set; it decides the final guide-line visibility after each lane-match
     * update.
     */
    private volatile boolean mShouldShowGuideLineByMapScale = false;
    private int mMinScaleLevelForGuideLine;
    /**
     * Last visibility pushed to the guide-line layer, used by trySetGuideLineVisibleStatus to skip
     * repeated JSON updates.
     */
    private volatile int mGuideLineVisibleStatus = GUIDE_LINE_STATUS_INVALID;
    // endregion

    // region **引导面其他信息**
    private HashMap<String, GuideAreaEndDistance> endDistancesMap = new HashMap<>();
    /**
     * End road class of the guide area; it is 0 before any data arrives, set to -1 by the
     * illegal-data reset, and 0 or 1 select leaveGuideAreaThreshold instead of the city threshold.
     */
    private int endGroupRoadClass;
    /**
     * End road class of the equal-width guide area; only the values 0 and 1 choose the 500 exit
     * distance.
     */
    private int equalWidthGuideAreaEndGroupRoadClass;
    // endregion

    private volatile Callback mCallback;
    /**
     * Optional; when it is null, debug overrides of the road class are off and the debug text is
     * only logged.
     */
    private DebugInfoCallback mDebugInfoCallback;
    /**
     * Last match mode from the lane-match result, -1 until the first one arrives; mode 2 alone
     * enables guide-line requests and NOA-HD, and modes 2, 3 and 4 satisfy the HD entry check.
     */
    private final AtomicInteger mLocationMatchMode = new AtomicInteger(-1);
    /**
     * Read through isGuideLineNaviMode; set in trySwitchNaviMode when the guide-line or NOA mode
     * is entered or left, and in NOA it follows mShowGuideLineInNOAMode.
     */
    private final AtomicBoolean mIsGuideLineNaviStatus = new AtomicBoolean(false);
    /**
     * True only while the mode is NAVI_MODE_GUIDE_AREA after a switch made through
     * trySwitchNaviMode.
     */
    private final AtomicBoolean mIsGuideAreaNaviStatus = new AtomicBoolean(false);
    /**
     * True only while the mode is NAVI_MODE_ROUTE_LINE_AREA after a switch made through
     * trySwitchNaviMode.
     */
    private final AtomicBoolean mIsRouteLineAreaStatus = new AtomicBoolean(false);
    /**
     * Overrides every other rule in onLaneMatchResultUpdate, so the next lane-match update targets
     * SD; setting it does not switch by itself.
     */
    private volatile boolean mForceSdMode = false;
    /**
     * Route chosen by onRouteUpdate; when set, it takes priority over the main route id when
     * picking end distances from the all-routes data.
     */
    private String currentRouteId;
    /**
     * Maximum length passed to updateGuideLine, set by updateConfig.
     */
    private int mGuideLineLength = 300;

    public HDGuideController(SceneMapContext sceneMapContext, SceneMap sceneMap) {
        super(sceneMapContext, sceneMap);
    }

    /**
     * Recomputes guide-line visibility for zoom changes between lane-match updates; it is added
     * and removed in onEnabledChanged.
     */
    private final ICameraChangeListener mCameraChangeListener = new ICameraChangeListener() {

        @Override
        public void onCameraChangeStart(CameraPosition cameraPosition, int i) {
        }

        @Override
        public void onCameraChange(int i, CameraPosition cameraPosition, int i1) {
            // Only events whose first argument equals 3 refresh the scale-based flag; the layer
            // itself changes on the next lane-match update, which applies the flag.
            if (i == 3) {
                judgeShouldShowGuideLineByMapScale();
            }
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition, int i) {
        }
    };


    //region 公开接口
    public boolean isNoaActive() {
        return mIsNoaActive;
    }

    public void setNoaActive(boolean flag) {
        mIsNoaActive = flag;
    }

    public void setHdNaviEnable(boolean hdNaviEnabled) {
        mHdNaviEnabled = hdNaviEnabled;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Match mode 2 alone counts as HD-mapped; it gates guide-line requests and NOA-HD, while the
     * wider entry check also accepts 3 and 4.
     */
    public boolean isLocationMatchModeHDMapped() {
        return mLocationMatchMode.get() == 2;
    }

    public void setDebugInfoCallback(DebugInfoCallback debugInfoCallback) {
        mDebugInfoCallback = debugInfoCallback;
    }

    public int getNaviMode() {
        return mNaviMode;
    }

    public boolean isNaviModeInHDMode() {
        return isHDMode(mNaviMode);
    }

    /**
     * 是否能进入HD，并且是否显示弹框
     *
     * @return 是否能进入HD（并且是否显示弹框）
     */
    public Pair<Boolean, Boolean> canEnterHD() {
        // In SD the answer is whether any guide-area list has been stored, with no prompt; NOA
        // never allows it; any other HD mode answers (true, true).
        if (mNaviMode == NAVI_MODE_SD){
            return new Pair<>(mGuideAreaInfos != null, false);
        }else if(mNaviMode == NAVI_MODE_NOA_GUIDE_LINE){
            return new Pair<>(false, false);
        }
        return new Pair<>(true, true);
    }

    /**
     * 供ui层判断，是否显示PIP
     *
     * @return 是否显示PIP
     */
    public boolean canShowPipView() {
        // Only the guide-area and guide-line modes allow the picture-in-picture view; the
        // equal-width and NOA modes do not.
        return mNaviMode == NAVI_MODE_GUIDE_AREA || mNaviMode == NAVI_MODE_GUIDE_LINE;
    }

    // 2：基于HDMap的车道匹配，3：引导面中心线吸附，4：基于特殊场景匹配
    private static boolean isLocationMatchModeSatisfied(int locationMatchMode) {
        return locationMatchMode == 2
                || locationMatchMode == 3
                || locationMatchMode == 4;
    }

    /**
     * @param mode 是否强制SD模式
     */
    public void setForceSdMode(boolean mode) {
        TLog.i(TAG, "setForceSdMode: " + mode);
        this.mForceSdMode = mode;
    }

    /**
     * Enabling sets a baseline: obstacles per config, equal-width area and route-line area hidden,
     * guide line hidden, and guide area shown only in GUIDE_AREA_AND_GUIDE_LINE mode; then it
     * caches the scale and registers both listeners. Disabling resets status and unregisters them.
     */
    @Override
    public void onEnabledChanged(boolean enabled) {
        if (enabled) {
            TLog.i(TAG, "onEnabledChanged mIsHdNaviSettingOpen: " + mHdNaviEnabled
                    + " ,mGuideMode: " + mGuideMode + " ,mGuideLineMode: " + mGuideLineMode);
            setObstaclesVisible(mShowObstacles);
            setEqualWidthGuideAreaVisible(false);
            setRouteLineAreaVisible(false);
            // This pushes INVISIBLE only when the last recorded visibility differs, for example
            // after onNaviStopped set it to INVALID.
            trySetGuideLineVisibleStatus(GUIDE_LINE_STATUS_INVISIBLE);
            if (mGuideMode.equals(GuideMode.GUIDE_AREA_AND_GUIDE_LINE)) {
                setGuideAreaVisible(true);
            } else {
                setGuideAreaVisible(false);
            }
            mMapScale = getMap().getMapViewOperator().getCarMapViewManager().getCameraController().getScaleLevel();
            getMap().getMapViewOperator().getCarMapViewManager().getCameraController().addOnCameraChangeListener(mCameraChangeListener);
            getMap().getMapEventController().registerFendaRenEventListener(mFendaRenEventListener);

        } else {
            TLog.i(TAG, "release");
            resetStatus();
            getMap().getMapViewOperator().getCarMapViewManager().getCameraController()
                    .removeOnCameraChangeListener(mCameraChangeListener);
            getMap().getMapEventController().unRegisterFendaRenEventListener(mFendaRenEventListener);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * Stores settings only and changes no layer; the two leave thresholds are static, and the
     * layer-related values take effect on the next enable or the next mode decision.
     */
    public void updateConfig(boolean hdNaviEnabled, boolean showObstacles, boolean showGuideLineInNOAMode, float minimumGuideSurfaceDisToEnterHD
            , float leaveGuideAreaThreshold, float leaveGuideAreaThresholdInCity
            , GuideMode mode, int guideLineMode, float enterGuideLineThreshold
            , int minLevelForGuideLine, int guide_line_length) {
        mMinScaleLevelForGuideLine = minLevelForGuideLine;
        mShowGuideLineInNOAMode = showGuideLineInNOAMode;
        mMinimumGuideSurfaceDisToEnterHD = minimumGuideSurfaceDisToEnterHD;
        HDGuideController.leaveGuideAreaThreshold = leaveGuideAreaThreshold;
        HDGuideController.leaveGuideAreaThresholdInCity = leaveGuideAreaThresholdInCity;
        mGuideMode = mode;
        mGuideLineMode = guideLineMode;
        this.enterGuideLineThreshold = enterGuideLineThreshold;
        mShowObstacles = showObstacles;
        mHdNaviEnabled = hdNaviEnabled;
        mGuideLineLength = guide_line_length;
    }
    //endregion

    //region sdk导航event回调中的方法
    public void onRouteUpdate(final String routeId) {
        //路线更新或切换时，取出对应路线的引导面终点距离
        if (!isEnabled()) {
            // Route changes are ignored while disabled, so currentRouteId then keeps its old
            // value.
            TLog.e(TAG, "onRouteUpdate: not enabled");
            return;
        }
        TLog.i(TAG, "onRouteUpdate:" + routeId);
        currentRouteId = routeId;
        // If stored end distances exist for this route they are applied at once, keeping the
        // current mode; otherwise statuses are cleared and the map returns to SD. The Runnable
        // only runs for a null entry, which the check above already rules out.
        if (!TextUtils.isEmpty(currentRouteId) && endDistancesMap.get(currentRouteId) != null) {
            onGuideAreaEndDistance(endDistancesMap.get(currentRouteId), new Runnable() {
                @Override
                public void run() {
                    resetStatus();
                    trySwitchNaviMode(NAVI_MODE_SD);
                }
            });
        } else {
            // resetStatus also clears mGuideAreaInfos and the guide-line request, so SD entry must
            // wait for new guide areas, center-line data and a new guide-line result.
            resetStatus();
            trySwitchNaviMode(NAVI_MODE_SD);
        }
    }

    /**
     * 主路线改变时用
     *
     * @param mainRouteId 主路线ID
     */
    public void onMainRouteChanged(String mainRouteId) {
        // Same handling as onRouteUpdate, so the new main route becomes currentRouteId for later
        // end-distance lookups.
        if (!isEnabled()) {
            TLog.e(TAG, "onMainRouteChanged: not enabled");
            return;
        }
        TLog.i(TAG, "onMainRouteChanged");
        onRouteUpdate(mainRouteId);
    }

    public void onNaviStopped(ReturnMessage message) {
        //重置所有状态
        if (!isEnabled()) {
            TLog.e(TAG, "onNaviStopped: not enabled");
            return;
        }
        TLog.i(TAG, "onNaviStopped");
        // Assigns SD directly instead of calling trySwitchNaviMode, so no callback, style,
        // scale-scene or layer change happens here and the three mode flags keep their values.
        mNaviMode = NAVI_MODE_SD;
        mIsNoaActive = false;
        currentRouteId = null;
        // INVALID forces the next visibility request to reach the layer whatever its value.
        mGuideLineVisibleStatus = GUIDE_LINE_STATUS_INVALID;
    }

    public void onUpdateDistanceToTarget(int type, int distance, RoutePos routePos, RoutePos endRoutePos) {
        if (!isEnabled()) {
            TLog.e(TAG, "onUpdateDistanceToTarget: not enabled");
            return;
        }
        // 2：4K高精剩余距离，1：HD剩余距离
        if (type == 2){
            mDistanceToHD4KEnd = distance;
        }else if(type == 1){
            mDistanceToHDEnd = distance;
        }
    }

    /**
     * 车道级状态更新回调
     *
     * @param laneMatchResult 车道级状态
     */
    public void onLaneMatchResultUpdate(LaneMatchResult laneMatchResult) {
        // The early returns also skip storing the match mode, so a missing callback freezes every
        // mode input taken from lane matching.
        if (!isEnabled()) {
            TLog.d(TAG, "onLaneMatchResultUpdate: not enabled");
            return;
        }
        if (laneMatchResult == null) {
            TLog.e(TAG, "onLaneMatchResultUpdate lane_match_result null");
            return;
        }
        final Callback callback = mCallback;
        if (callback == null) {
            return;
        }

        mLocationMatchMode.set(laneMatchResult.match_mode);
        mLaneMatchPosCourse = 0;
        mGuideAreaMatchPosCourse = 0;
        HighFreqLocResult highFreqLocResult = laneMatchResult.high_freq_loc_info;
        // The obstacle list and the courses describe the newest update only, while the lane and
        // guide-area positions keep their last values if this update lacks them.
        mObstacleDescriptors.clear();
        if (highFreqLocResult != null) {
            mObstacleDescriptors.addAll(highFreqLocResult.getObstacleInfos());
            if (highFreqLocResult.getTorraLorMatchResult() != null) {
                if (highFreqLocResult.getTorraLorMatchResult().getLaneMatchedPos() != null) {
                    GeoCoordinate geoCoordinate =
                            highFreqLocResult.getTorraLorMatchResult().getLaneMatchedPos().getGeoCoordinate();
                    mLaneMatchPosition = new GeoCoordinateZ(geoCoordinate.getLng(), geoCoordinate.getLat(),
                            highFreqLocResult.getTorraLorMatchResult().getLaneMatchedPos().getAlt());

                    mLaneMatchPosCourse =
                            highFreqLocResult.getTorraLorMatchResult().getLaneMatchedPos().getCourse();
                }
                // Writes the host's logo type into the lane-match result object itself, so later
                // readers of the same object see it.
                int logoType = callback.getLogoDisplayTypeForHD();
                highFreqLocResult.getTorraLorMatchResult().setLogoDisplayType(logoType);
            }
            if (highFreqLocResult.getHDGuideAreaMatchResult() != null) {
                // If several results are marked main, the last one in the list decides the stored
                // position and course.
                for (HDGuideAreaMatchResult guideAreaMatchResult : highFreqLocResult.getHDGuideAreaMatchResult()) {
                    if (guideAreaMatchResult.getIsMain()) {
                        GeoCoordinate geoCoordinate =
                                guideAreaMatchResult.getLaneMatchedPos().getGeoCoordinate();
                        mGuideAreaMatchPosCourse = guideAreaMatchResult.getLaneMatchedPos().getCourse();
                        mGuideAreaMatchPosition = new GeoCoordinateZ(geoCoordinate.getLng(), geoCoordinate.getLat(),
                                guideAreaMatchResult.getLaneMatchedPos().getAlt());
                    }
                }
            }
        }
        // Requests the guide line once, when HD navigation is on and the match mode is 2. Marking
        // it CALCULATING before the call keeps later updates from requesting it again. When the
        // conditions are lost, a pending or finished request is removed and marked not requested.
        if (mHdNaviEnabled && isLocationMatchModeHDMapped()) {
            if (mGuideLineStatus < GUIDE_LINE_STATUS_CALCULATING) {
                TLog.w(TAG, "onLaneMatchResultUpdate updateGuideLine mGuideLineStatus : " + mGuideLineStatus);
                mGuideLineStatus = GUIDE_LINE_STATUS_CALCULATING;
                updateGuideLine(mGuideLineMode, mGuideLineLength);
            }
        } else {
            if (mGuideLineStatus >= GUIDE_LINE_STATUS_CALCULATING) {
                TLog.w(TAG, "onLaneMatchResultUpdate removeGuideLine mGuideLineStatus : "
                        + mGuideLineStatus);
                mGuideLineStatus = GUIDE_LINE_STATUS_INVALID;
                removeGuideLine();
            }
        }
        int targetMode = NAVI_MODE_SD;
        final int currentNaviMode = mNaviMode;
        final boolean isHDMode = isHDMode(currentNaviMode);
        final boolean inNoaHdLocationMode = isInNoaHdLocationMode();
        final boolean isNaviForeground = isNaviForeground();
        // These values are captured once so the decision below and its log use one consistent
        // snapshot.
        final boolean isLocationMatchModeSatisfied = isLocationMatchModeSatisfied(mLocationMatchMode.get());
        final boolean isUIReadyToEnterHdMode = callback.isUIReadyToEnterHdMode();

        // The throttler limits how often this per-update state dump is written.
        if (onLaneMatchResultUpdateLogThrottler.shouldLog()) {
            TLog.i(TAG, getSwitchNaviModeLog(laneMatchResult.is_changing_lane));
            TLog.i(TAG, "onLaneMatchResultUpdate isLocationMatchModeSatisfied : " + isLocationMatchModeSatisfied
                    + " isUIReadyToEnterHdMode : " + isUIReadyToEnterHdMode
                    + " mHdNaviEnabled : " + mHdNaviEnabled
                    + " isHDMode : " + isHDMode
                    + " isNaviForeground : " + isNaviForeground
                    + " mFenriZaStatus : " + mFenriZaStatus
                    + " isInNoaHdLocationMode : " + inNoaHdLocationMode);
        }
        // 强制SD状态
        if (mForceSdMode) {
            mEnterAndQuitDebugInfo = "▲强制SD模式开关已开启，强制保持/进入SD状态";
        } else if (!(mHdNaviEnabled || inNoaHdLocationMode)
                || !(isHDMode || isNaviForeground)
                || !isLocationMatchModeSatisfied
                || !isUIReadyToEnterHdMode) {
            //退出高精的外部总开关
            mEnterAndQuitDebugInfo = "▲不满足客户端设定的外部条件，保持/进入SD状态";
        } else if (inNoaHdLocationMode) {
            // 车驾NOA的切换逻辑
            targetMode = NAVI_MODE_NOA_GUIDE_LINE;
            mEnterAndQuitDebugInfo = "车驾NOA处于激活状态";
        } else {
            if (mGuideMode.equals(GuideMode.GUIDE_AREA_AND_GUIDE_LINE)) {
                // 引导面模式
                if (currentNaviMode == NAVI_MODE_SD || currentNaviMode == NAVI_MODE_NOA_GUIDE_LINE) {
                    //当前在SD模式
                    if (mDistanceToGuideAreaEnd < mMinimumGuideSurfaceDisToEnterHD) {
                        // 引导面剩余距离小于进入阈值，保持SD
                        mEnterAndQuitDebugInfo = "①当前状态在SD，引导面剩余距离<" + mMinimumGuideSurfaceDisToEnterHD + "，保持SD状态";
                    } else if (mGuideLineStatus == GUIDE_LINE_STATUS_SUCCESS
                            && mGuideLineData != null
                            && mGuideLineData.length > 200f) {
                        // 判断是否条件满足：1.引导线还原成功 2.引导线大于200
                        targetMode = NAVI_MODE_GUIDE_LINE;
                        mEnterAndQuitDebugInfo = "②当前状态在SD，引导面剩余距离>"
                                + mMinimumGuideSurfaceDisToEnterHD
                                + "，引导线还原成功，引导线大于200米，进入引导线状态";
                    } else {
                        // 引导线未还原或过短时进入引导面
                        targetMode = NAVI_MODE_GUIDE_AREA;
                        mEnterAndQuitDebugInfo = "③当前状态在SD，引导面剩余距离>"
                                + mMinimumGuideSurfaceDisToEnterHD
                                + "，引导线还原不成功或者引导线小于200米进入引导面状态";
                    }
                } else {
                    // 当前状态不在SD，终点道路等级为0或1时使用另一个退出阈值
                    float threshold = leaveGuideAreaThresholdInCity;
                    if (endGroupRoadClass == 1 || endGroupRoadClass == 0) {
                        threshold = leaveGuideAreaThreshold;
                    }
                    if (mDistanceToGuideAreaEnd < threshold && !isRouteDst && !isRouteDstLess30) {
                        mEnterAndQuitDebugInfo = "⑤当前状态不在SD，引导面剩余距离<"
                                + threshold
                                + "，且引导面包含终点: " + isRouteDst
                                + "，终点距离-引导面距离小于30米: " + isRouteDstLess30
                                + ", 进入SD状态";
                    } else if (mGuideLineStatus == GUIDE_LINE_STATUS_SUCCESS
                            && (mDistanceToGuideAreaEnd > threshold || isRouteDst || isRouteDstLess30)
                            && mGuideLineData != null
                            && (mGuideLineData.length > 200.0 || isRouteDst || isRouteDstLess30)) {
                        // 引导线还原成功且剩余距离足够，进入/保持引导线状态
                        targetMode = NAVI_MODE_GUIDE_LINE;
                        mEnterAndQuitDebugInfo = "⑥当前状态不在SD，"
                                + "处于变道区内，引导线还原成功，"
                                + "引导线剩余距离大于200米且引导面剩余距离>"
                                + threshold
                                + "，进入/保持引导线状态";
                    } else {
                        targetMode = NAVI_MODE_GUIDE_AREA;
                        mEnterAndQuitDebugInfo = "⑦当前状态不在SD，引导面剩余距离: "
                                + mDistanceToGuideAreaEnd + "，"
                                + "且引导面包含终点: " + isRouteDst + "，"
                                + "终点距离-引导面距离小于30米: " + isRouteDstLess30 + "，"
                                + "引导面阈值：" + threshold + " "
                                + "进入/保持引导面状态";
                    }
                }
            } else {// 等宽引导面模式
                if (currentNaviMode == NAVI_MODE_SD || currentNaviMode == NAVI_MODE_NOA_GUIDE_LINE) {
                    // The guide line wins first when HD remaining exceeds enterGuideLineThreshold
                    // and the line succeeded. Example: threshold 1000, 1500 left, success gives
                    // NAVI_MODE_GUIDE_LINE. With 900 left and 700 of equal-width area, the mode
                    // becomes route-line area. With 600 or less it stays SD, since the check is
                    // "not above 600".
                    if (mDistanceToHDEnd > enterGuideLineThreshold && mGuideLineStatus == GUIDE_LINE_STATUS_SUCCESS) {
                        // 引导线还原成功
                        targetMode = NAVI_MODE_GUIDE_LINE;
                        mEnterAndQuitDebugInfo = "①HD剩余距离>" + enterGuideLineThreshold + "且引导线还原成功，进入引导线状态";
                    } else if (!(mDistanceToEqualWidthGuideAreaEnd > 600)) {
                        // 等宽引导面剩余距离<=600米，状态保持SD
                        mEnterAndQuitDebugInfo = "③等宽引导面剩余距离<=600，保持SD状态";
                    } else {
                        targetMode = NAVI_MODE_ROUTE_LINE_AREA;
                        mEnterAndQuitDebugInfo = "②引导线还原不成功 或 HD剩余距离<" + enterGuideLineThreshold
                                + ", 并且等宽引导面剩余距离>600，进入等宽引导面状态";
                    }
                } else {
                    // 终点道路等级为0或1时使用较大的退出阈值
                    int leaveThreshold;
                    // Example: class 2, 350 left, line failed; 350 is not below 300, so route-line
                    // area is kept. With class 0 the threshold is 500, so the same 350 returns to
                    // SD.
                    if (equalWidthGuideAreaEndGroupRoadClass != 1 && equalWidthGuideAreaEndGroupRoadClass != 0) {
                        leaveThreshold = LEAVE_EQUAL_WIDTH_GUIDE_AREA_THRESHOLD_IN_CITY;
                    } else {
                        leaveThreshold = LEAVE_EQUAL_WIDTH_GUIDE_AREA_THRESHOLD;
                    }
                    if (mDistanceToEqualWidthGuideAreaEnd < leaveThreshold) {
                        // 等宽引导面剩余距离小于阈值，进入SD状态
                        mEnterAndQuitDebugInfo = "④等宽引导面剩余距离<" + leaveThreshold + "，进入SD状态";
                    } else if (mGuideLineStatus == GUIDE_LINE_STATUS_SUCCESS
                            && mDistanceToHDEnd > enterGuideLineThreshold) {
                        // 引导线还原成功且HD剩余距离大于阈值，进入引导线
                        targetMode = NAVI_MODE_GUIDE_LINE;
                        mEnterAndQuitDebugInfo = "⑤引导线还原成功且HD剩余距离>" + enterGuideLineThreshold + "，进入/保持引导线状态";
                    } else {
                        // 保持等宽引导面
                        targetMode = NAVI_MODE_ROUTE_LINE_AREA;
                        mEnterAndQuitDebugInfo = "⑥等宽引导面剩余距离>" + leaveThreshold + "，保持等宽引导面状态";
                    }
                }
            }
        }

        // The switch may still be refused by Callback.beforeSwitchNaviMode, and then mNaviMode
        // keeps its old value and the same decision is retried on the next update.
        if (targetMode != currentNaviMode) {
            TLog.i(TAG, "newNaviMode: " + targetMode + " currentNaviMode: " + currentNaviMode);
            TLog.i(TAG, "enter&quit " +  mEnterAndQuitDebugInfo);
            trySwitchNaviMode(targetMode);
        }
        // Runs after the switch, so a VISIBLE set by entering the guide-line mode is replaced by
        // INVISIBLE while the scale is below mMinScaleLevelForGuideLine. In GUIDE_LINE_ONLY mode
        // the switch alone decides visibility.
        if (mGuideMode.equals(GuideMode.GUIDE_AREA_AND_GUIDE_LINE)) {
            // 当满足最大缩放级别后，引导线开始显示
            judgeShouldShowGuideLineByMapScale();
            trySetGuideLineVisibleStatus(mShouldShowGuideLineByMapScale
                    ? GUIDE_LINE_STATUS_VISIBLE : GUIDE_LINE_STATUS_INVISIBLE);
        }
    }

    /**
     * 切换模式检测执行逻辑
     */
    private synchronized void trySwitchNaviMode(int newNaviMode) {
        // synchronized serialises switches, but mNaviMode is read here and written only at the
        // end, after the veto, scale, style and layer steps.
        final Callback callback = mCallback;
        final int currentNaviMode = mNaviMode;
        if (newNaviMode == currentNaviMode) {
            return;
        }
        TLog.i(TAG, "trySwitchNaviMode "
                + " currentNaviMode: " + naviModeConvertToStr(currentNaviMode)
                + " newNaviMode: " + naviModeConvertToStr(newNaviMode));
        if (callback == null || !callback.beforeSwitchNaviMode(currentNaviMode, newNaviMode)) {
            return;
        }
        // 根据新模式设置最大缩放级别场景：2 等宽引导面，0 SD，1 其他高精模式
        if (newNaviMode == NAVI_MODE_ROUTE_LINE_AREA) {
            // The scale scene is updated on every accepted switch, including HD to HD switches
            // such as guide area to guide line.
            getSceneMap().getScaleSkewController().setMaxScaleLevelScene(2);
        } else if (newNaviMode == NAVI_MODE_SD) {
            getSceneMap().getScaleSkewController().setMaxScaleLevelScene(0);
        } else {
            getSceneMap().getScaleSkewController().setMaxScaleLevelScene(1);
        }
        getSceneMap().getScaleSkewController().updateMaxScaleLevel();
        // 只有SD切HD，HD切SD才需要切换底图
        if ((currentNaviMode == HDGuideController.NAVI_MODE_SD && isHDMode(newNaviMode)) ||
                (newNaviMode == HDGuideController.NAVI_MODE_SD && isHDMode(currentNaviMode))) {
            // A style and scene-type change happens only when crossing between SD and any HD mode,
            // NOA included; switches between two HD modes keep the current map style.
            getMap().getMapViewOperator().getCarMapViewManager().getStyleController()
                    .useHdSdExternalConfig(true, newNaviMode != NAVI_MODE_SD ? 1 : 2);
            getMap().getMapViewOperator().getCarMapSettingManager().setMapSceneType(
                    newNaviMode == NAVI_MODE_SD ? 0 : 2
            );
        }
        //在这里设置各个模式对应的各个图层的可见性
        if (newNaviMode == NAVI_MODE_GUIDE_LINE) {
            // 引导线模式：关闭路线面和等宽引导面，显示引导线
            setRouteLineAreaVisible(false);
            setEqualWidthGuideAreaVisible(false);
            trySetGuideLineVisibleStatus(GUIDE_LINE_STATUS_VISIBLE);

            // In GUIDE_LINE_ONLY mode the guide line hides the HD turn-arrow layer, per its
            // javadoc, and shows the turn-arrow layer if the route layer allows it; the
            // route-line-area branch does the reverse.
            if (mGuideMode.equals(GuideMode.GUIDE_LINE_ONLY)) {
                enableHDTBTArrowLayer(true);
                enableTurnArrowLayer(true);
            }
        } else if (newNaviMode == NAVI_MODE_ROUTE_LINE_AREA) {
            // 等宽引导面开启，那么就关闭引导线
            trySetGuideLineVisibleStatus(GUIDE_LINE_STATUS_INVISIBLE);

            if (mGuideMode.equals(GuideMode.GUIDE_LINE_ONLY)) {
                enableHDTBTArrowLayer(false);
                enableTurnArrowLayer(false);
            }
            setRouteLineAreaVisible(false);
            setEqualWidthGuideAreaVisible(true);
        } else if (newNaviMode == NAVI_MODE_NOA_GUIDE_LINE) {
            // NOA模式：关闭路线面和等宽引导面，引导线按配置显示
            setRouteLineAreaVisible(false);
            setEqualWidthGuideAreaVisible(false);
            trySetGuideLineVisibleStatus(mShowGuideLineInNOAMode ? GUIDE_LINE_STATUS_VISIBLE : GUIDE_LINE_STATUS_INVISIBLE);
        }

        // Each flag changes only when its own mode is entered or left, so flags of unrelated modes
        // are untouched by a switch.
        if (newNaviMode == NAVI_MODE_ROUTE_LINE_AREA || currentNaviMode == NAVI_MODE_ROUTE_LINE_AREA) {
            mIsRouteLineAreaStatus.set(newNaviMode == NAVI_MODE_ROUTE_LINE_AREA);
        }
        if (newNaviMode == NAVI_MODE_GUIDE_AREA || currentNaviMode == NAVI_MODE_GUIDE_AREA) {
            mIsGuideAreaNaviStatus.set(newNaviMode == NAVI_MODE_GUIDE_AREA);
        }
        if (newNaviMode == NAVI_MODE_GUIDE_LINE || currentNaviMode == NAVI_MODE_GUIDE_LINE) {
            mIsGuideLineNaviStatus.set(newNaviMode == NAVI_MODE_GUIDE_LINE);
        }
        // NOA overrides the guide-line flag: entering NOA copies mShowGuideLineInNOAMode. Leaving
        // NOA keeps it true only for the guide line. Example: GUIDE_LINE to NOA with the option
        // off sets it false in both blocks.
        if (newNaviMode == NAVI_MODE_NOA_GUIDE_LINE) {
            mIsGuideLineNaviStatus.set(mShowGuideLineInNOAMode);
        } else if (currentNaviMode == NAVI_MODE_NOA_GUIDE_LINE) {
            mIsGuideLineNaviStatus.set(newNaviMode == NAVI_MODE_GUIDE_LINE);
        }


        // mNaviMode changes only after the layers are set, and Callback sees the old and new
        // modes; onSdToHd fires for any exit from SD, NOA included.
        final int oldNaviMode = mNaviMode;
        mNaviMode = newNaviMode;
        callback.afterSwitchNaviMode(oldNaviMode, newNaviMode);
        if (oldNaviMode == NAVI_MODE_SD && isHDMode(newNaviMode)) {
            callback.onSdToHd();
        }
    }

    /**
     * Builds the state dump logged by onLaneMatchResultUpdate; it reads the fields without
     * locking, so the values may come from different updates.
     */
    public String getSwitchNaviModeLog(Boolean is_changing_lane) {
        DebugInfoCallback debugCallback = mDebugInfoCallback;
        final boolean isHdNaviSettingOpen = mHdNaviEnabled;
        final boolean guideAreaLevelDebugEnable = debugCallback != null && debugCallback.guideAreaDebugEnabled();
        final StringBuilder builder = new StringBuilder()
                .append("onLaneMatchResultUpdate mLocationMatchMode: ")
                .append(mLocationMatchMode.get())
                .append(" endGroupRoadClass: ")
                .append(endGroupRoadClass)
                .append(" equalWidthGuideAreaEndGroupRoadClass: ")
                .append(equalWidthGuideAreaEndGroupRoadClass)
                .append(" mGuideAreaLevelDebugEnable: ")
                .append(guideAreaLevelDebugEnable)
                .append(" ,mIsHdNaviSettingOpen: ")
                .append(isHdNaviSettingOpen)
                .append(" ,mDistanceToHD4KEndWhenEnterHD4K: ")
                .append(mDistanceToHD4KEndWhenEnterHD4K)
                .append(" ,mDistanceToHD4KEnd: ")
                .append(mDistanceToHD4KEnd)
                .append(" ,mDistanceToHDEnd: ")
                .append(mDistanceToHDEnd)
                .append(" ,mGuideAreaStatus: ")
                .append(mGuideAreaStatus)
                .append(" ,mEqualWidthGuideAreaStatus: ")
                .append(mEqualWidthGuideAreaStatus)
                .append(" ,mGuideLineStatus: ")
                .append(mGuideLineStatus)
                .append(" ,mDistanceToGuideAreaEnd: ")
                .append(mDistanceToGuideAreaEnd)
                .append(" ,mDistanceToEqualWidthGuideAreaEnd: ")
                .append(mDistanceToEqualWidthGuideAreaEnd)
                .append(" ,mGuideLineData.length: ")
                .append(mGuideLineData != null ? "" + mGuideLineData.length : "mGuideLineData=null")
                .append(" ,mMinimumGuideSurfaceDisToEnterHD: ")
                .append(mMinimumGuideSurfaceDisToEnterHD)
                .append(" ,mNaviMode: ")
                .append(naviModeConvertToStr(mNaviMode))
                .append(" ,lanePosition: ")
                .append(mLaneMatchPosition != null ? mLaneMatchPosition.toString() : "null")
                .append(" ,guideAreaPosition: ")
                .append(mGuideAreaMatchPosition != null ? mGuideAreaMatchPosition.toString() : "null")
                .append(" ,is_changing_lane: ")
                .append(is_changing_lane)
                .append(" ,mMapScale: ")
                .append(mMapScale)
                .append(" ,mLanMatPosCourse: ")
                .append(mLaneMatchPosCourse)
                .append(" ,mGuiAreMatPosCourse: ")
                .append(mGuideAreaMatchPosCourse)
                .append(" ,");
        if (mShowObstacles) {
            builder.append("obstaclesNum: ")
                    .append(mObstacleDescriptors.size());
        }
        return builder.toString();
    }
    //endregion


    //region 底层调用方法
    /**
     * 引导面中心线数据回调，更新引导面状态
     *
     * @param centerLineData 引导面中心线数据
     */
    private void onGuidanceAreaCenterLine(GuideAreaCenterLineData centerLineData) {
        // Updates without a route id are dropped, leaving both area statuses unchanged.
        if (centerLineData == null || TextUtils.isEmpty(centerLineData.routeId)) {
            TLog.e(TAG, "onGuidanceAreaCenterLine centerLineData null!!");
            return;
        }


        mCenterLineDataStatus = centerLineData.status;
        mCenterLineDataErrorMsg = centerLineData.errorMsg;
        TLog.i(TAG, "onGuidanceAreaCenterLine mCenterLineDataStatus: "
                + mCenterLineDataStatus + ", route: "
                + centerLineData.routeId + ", size: "
                + (centerLineData.centerLine != null ? centerLineData.centerLine.size() : 0)
                + ", error_msg: "
                + centerLineData.errorMsg
        );
        // Status 0 marks both the guide area and the equal-width area as succeeded and records the
        // area id. Any other status marks both failed, and the message and code appear in the
        // debug text.
        if (mCenterLineDataStatus == 0) {
            updateGuideAreaForLocationEngine(centerLineData);
            mCenterLineGuideAreaId = centerLineData.guideAreaId;
            mGuideAreaStatus = GUIDE_AREA_STATUS_SUCCESS;
            mEqualWidthGuideAreaStatus = EQUAL_WIDTH_GUIDE_AREA_STATUS_SUCCESS;
        } else {
            mGuideAreaStatus = GUIDE_AREA_STATUS_FAILED;
            mEqualWidthGuideAreaStatus = EQUAL_WIDTH_GUIDE_AREA_STATUS_FAILED;
        }
    }

    private void onGuideAreaEndDistance(final GuideAreaEndDistance endDistance, final Runnable errorEndDistanceRunnable) {
        if (onGuideAreaEndDistanceLogThrottler.shouldLog()) {
            TLog.i(TAG, "onGuideAreaEndDistance mDistanceToGuideAreaEnd:"
                    + mDistanceToGuideAreaEnd + " guideAreaEndDistance:"
                    + endDistance
            );
        }
        // A null end distance (no entry for the route) goes to the illegal-data reset, which also
        // runs the supplied Runnable if there is one.
        if (endDistance != null) {
            DebugInfoCallback debugCallback = mDebugInfoCallback;
            // With guide-area debugging on, both end road classes take the simulated value,
            // whatever the subType.
            if (debugCallback != null && debugCallback.guideAreaDebugEnabled()) {
                // 调试开关打开时使用模拟的终点道路等级
                endGroupRoadClass = debugCallback.getEndGroupRoadClassForDebug();
                equalWidthGuideAreaEndGroupRoadClass = endGroupRoadClass;
            } else {
                // subType 0：引导面，1：等宽引导面
                if (endDistance.subType == 0) {
                    endGroupRoadClass = endDistance.endGroupRoadClass;
                } else if (endDistance.subType == 1) {
                    equalWidthGuideAreaEndGroupRoadClass = endDistance.endGroupRoadClass;
                }
            }
            // Example: subType 0 with 80 left stores 80 and resets the guide-area status to INIT,
            // since 80 is at most 100; subType 1 updates only the equal-width values. isRouteDst
            // below is copied for either subType.
            if (endDistance.subType == 0) {
                mDistanceToGuideAreaEnd = endDistance.distanceToGuideAreaEnd;
                if (endDistance.distanceToGuideAreaEnd <= mMinimumLengthOfValidGuideSurface) {
                    mGuideAreaStatus = GUIDE_AREA_STATUS_INIT;
                }
            } else if (endDistance.subType == 1) {
                mDistanceToEqualWidthGuideAreaEnd = endDistance.distanceToGuideAreaEnd;
                if (endDistance.distanceToGuideAreaEnd <= mMinimumLengthOfValidGuideSurface) {
                    mEqualWidthGuideAreaStatus = EQUAL_WIDTH_GUIDE_AREA_STATUS_INIT;
                }
            }
            isRouteDst = endDistance.isRouteDst;
            final Callback callback = mCallback;
            if (callback != null) {
                callback.onGuideAreaEndDistanceChanged(endDistance);
            }
        } else {
            onGuideAreaEndDistanceWithAllRoutesIllegal(errorEndDistanceRunnable);
        }
    }

    /**
     * 保存所有路线的引导面终点距离，并按当前路线（否则主路线）更新引导面距离
     *
     * @param endDistances 所有路线的引导面终点距离
     */
    private void onGuideAreaEndDistanceWithAllRoutes(GuideAreaEndDistanceWithAllRoutes endDistances) {
        // A null payload runs the full reset without a Runnable, so the current mode is left to
        // the next lane-match decision.
        if (endDistances == null) {
            onGuideAreaEndDistanceWithAllRoutesIllegal(null);
            return;
        }
        HashMap<String, GuideAreaEndDistance> distanceHashMap = endDistances.endDistances;
        // The map is replaced, not merged, so routes missing from this update lose their stored
        // distances.
        endDistancesMap.clear();
        if (distanceHashMap != null) {
            endDistancesMap.putAll(distanceHashMap);
        }
        final String mainRouteId = endDistances.mainRouteId;
        if (mainRouteIdLogThrottler.shouldLog()) {
            TLog.i(TAG, "onGuideAreaEndDistanceWithAllRoutes mainRouteId: " + mainRouteId);
            TLog.i(TAG, "onGuideAreaEndDistanceWithAllRoutes currentRouteId: " + currentRouteId);
        }
        // currentRouteId takes priority over the main route; if the map has no entry for the
        // chosen id, the null path clears endDistancesMap again, including what was just copied
        // in.
        String targetRouteId = mainRouteId;
        if (!TextUtils.isEmpty(currentRouteId)) {
            targetRouteId = currentRouteId;
        }
        onGuideAreaEndDistance(endDistancesMap.get(targetRouteId), null);
    }

    /**
     * Zeroes both distances and sets both road classes to -1, so the next decision sees no guide
     * area; with a non-positive entry minimum, the guide-area tree could still leave SD.
     */
    private void onGuideAreaEndDistanceWithAllRoutesIllegal(Runnable errorEndDistanceRunnable) {
        mGuideAreaStatus = GUIDE_AREA_STATUS_INIT;
        mEqualWidthGuideAreaStatus = EQUAL_WIDTH_GUIDE_AREA_STATUS_INIT;
        mDistanceToGuideAreaEnd = 0;
        mDistanceToEqualWidthGuideAreaEnd = 0;
        mDistanceToHD4KEndWhenEnterHD4K = 0;
        endGroupRoadClass = -1;
        equalWidthGuideAreaEndGroupRoadClass = -1;
        endDistancesMap.clear();
        if (errorEndDistanceRunnable != null) {
            errorEndDistanceRunnable.run();
        }
    }

    public void updateGuideInfo(RouteGuidanceUpdateInfo updateInfo) {
        // While the area holds the destination, the flag keeps its last value.
        if (isRouteDst) {
            return;
        }
        // Example: 1030 remaining on the route and 1010 to the guide-area end gives 20, at most
        // 30, so the flag is set; a null update clears it.
        if (updateInfo != null && updateInfo.totalRemainDistance - mDistanceToGuideAreaEnd <= 30) {
            isRouteDstLess30 = true;
        } else {
            isRouteDstLess30 = false;
        }
    }

    /**
     * 更新引导面信息，出现新的引导面时将引导面状态置为计算中
     *
     * @param items 引导面信息
     */
    public void onUpdateGuideAreas(ArrayList<DIHDAreaOperation> items) {
        if (!isEnabled()) {
            TLog.e(TAG, "onUpdateGuideAreas: not enabled");
            return;
        }
        // Stored before the HD check, so canEnterHD reflects new areas even while HD navigation is
        // off.
        mGuideAreaInfos = items;
        if (mHdNaviEnabled) {
            updateGuideArea(items);
            if (items == null) {
                return;
            }
            // The first non-null area whose id differs from the last successful center line puts
            // both statuses into CALCULATING and drops stale debug info; one such area is enough.
            for (DIHDAreaOperation operation : items) {
                if (operation == null || operation.guideArea == null) {
                    continue;
                }
                if (mCenterLineGuideAreaId.equals(operation.guideArea.hdAreaId)) {
                    continue;
                }
                mGuideAreaStatus = GUIDE_AREA_STATUS_CALCULATING;
                mEqualWidthGuideAreaStatus = EQUAL_WIDTH_GUIDE_AREA_STATUS_CALCULATING;
                mGuideDebugInfo = null;
                break;
            }
        }
    }
    //endregion

    //region SDK数据接口调用
    //region sdk 接口底层调用
    /**
     * 根据高精算法的状态，进行引导线状态切换的动作
     *
     * @param guideLineData 引导线数据
     */
    private void onGuideLineDataUpdate(GuideLineData guideLineData) {
        if (mGuideLineLogThrottler.shouldLog()) {
            TLog.i(TAG, "onGuideLineDataUpdate guideLineData : "
                    + guideLineData
                    + " mGuideLineStatus : "
                    + mGuideLineStatus);
        }

        // Data is accepted only while a line is requested and the status is not
        // STATUS_FAILED_FORBID_SWITCH. FAILED stays at or above CALCULATING, so a later STATUS_OK
        // update can still turn it into SUCCESS.
        if (guideLineData != null
                && mGuideLineStatus >= GUIDE_LINE_STATUS_CALCULATING
                && guideLineData.status != GuideLineData.STATUS_FAILED_FORBID_SWITCH) {
            if (guideLineData.status == GuideLineData.STATUS_OK) {
                mGuideLineStatus = GUIDE_LINE_STATUS_SUCCESS;
            } else {
                mGuideLineStatus = GUIDE_LINE_STATUS_FAILED;
            }
            mGuideLineData = guideLineData;
        } else {
            // Null or forbid-switch data removes a requested line and marks it not requested, so
            // the next HD-mapped lane-match update requests it again.
            if (mGuideLineStatus >= GUIDE_LINE_STATUS_CALCULATING) {
                mGuideLineStatus = GUIDE_LINE_STATUS_INVALID;
                removeGuideLine();
            }
        }
    }

    private void updateGuideLine(int lineMode, double maxLength) {
        TLog.w(TAG, "updateGuideLine mode : " + lineMode + ", maxLength : " + maxLength);
        getMap().getMapViewOperator().getCarMapGuideManager().updateGuideLine(lineMode, maxLength);
    }

    private void removeGuideLine() {
        TLog.w(TAG, "removeGuideLine");
        getMap().getMapViewOperator().getCarMapGuideManager().removeGuideLine();
    }

    private void updateGuideArea(ArrayList<DIHDAreaOperation> operations) {

    }

    /**
     * 外部信息显示用，仅记录日志
     *
     * @param centerLineData 引导面中心线数据
     */
    private void updateGuideAreaForLocationEngine(GuideAreaCenterLineData centerLineData) {
        // Only logs; the center line's effect comes from the status fields set by the caller.
        if (centerLineData != null && centerLineData.status == 0) {
            TLog.i(TAG, "updateGuideAreaForLocationEngine setGuideArea");

        } else {
            TLog.e(TAG, "updateGuideAreaForLocationEngine centerLineData is null");
        }
    }

    /**
     * Clears guide-area and guide-line state, not the mode. mNaviMode, mGuideLineData, the
     * visibility status, the road classes and endDistancesMap are kept.
     */
    private void resetStatus() {
        TLog.i(TAG, "resetGuideAreaStatus");
        mCenterLineDataStatus = CENTER_LINE_DATA_STATUS_INITIAL_VALUE;
        mCenterLineDataErrorMsg = "";
        mCenterLineGuideAreaId = "";
        mDistanceToGuideAreaEnd = 0;
        mDistanceToEqualWidthGuideAreaEnd = 0;
        mDistanceToHD4KEndWhenEnterHD4K = 0;
        mDistanceToHD4KEnd = 0;
        mDistanceToHDEnd = 0;
        isRouteDst = false;
        isRouteDstLess30 = false;
        mGuideAreaStatus = GUIDE_AREA_STATUS_INIT;
        mEqualWidthGuideAreaStatus = EQUAL_WIDTH_GUIDE_AREA_STATUS_INIT;
        mGuideDebugInfo = null;
        // Only a requested line (CALCULATING, SUCCESS or FAILED) is removed from the map; INIT
        // means nothing was asked for.
        if (mGuideLineStatus > GUIDE_LINE_STATUS_INIT) {
            removeGuideLine();
        }
        mGuideLineStatus = GUIDE_LINE_STATUS_INIT;
        mGuideAreaInfos = null;
        mFenriZaStatus = null;
    }

    //endregion

    //region 通过接口实现的扩展
    public boolean isInNoaHdLocationMode() {
        // NOA counts only when it is active and the match mode is 2; this takes priority over the
        // guide-mode trees and also satisfies the HD-enabled gate.
        return mIsNoaActive && isLocationMatchModeHDMapped();
    }

    /**
     * 匹配模式转为调试显示用字符串
     *
     * @param laneMatchModeState 匹配模式
     * @return 调试显示用字符串
     */
    private static String laneMatchModeConvertToStr(int laneMatchModeState) {
        // Turns the match mode into "value-label" for the debug view; unknown values keep an empty
        // label.
        String laneMatchMode = "";
        switch (laneMatchModeState) {
            case -1:
                laneMatchMode = "未工作";
                break;
            case 0:
                laneMatchMode = "模糊车道匹配(左中右)";
                break;
            case 1:
                laneMatchMode = "精确到当前匹配车道号";
                break;
            case 2:
                laneMatchMode = "基于HDMap的车道匹配";
                break;
            case 4:
                laneMatchMode = "基于特殊场景匹配";
                break;
            case 3:
                laneMatchMode = "引导面中心线吸附";
                break;
            default:
                break;
        }
        return laneMatchModeState + "-" + laneMatchMode;
    }

    public static String naviModeConvertToStr(int naviMode) {
        String mStr = "unknown";
        switch (naviMode) {
            case NAVI_MODE_SD:
                mStr = "sd";
                break;
            case NAVI_MODE_ROUTE_LINE_AREA:
                mStr = "等宽引导面";
                break;
            case NAVI_MODE_GUIDE_AREA:
                mStr = "引导面";
                break;
            case NAVI_MODE_GUIDE_LINE:
                mStr = "引导线";
                break;
            case NAVI_MODE_NOA_GUIDE_LINE:
                mStr = "车驾引导线";
                break;
            default:
                break;
        }
        return mStr;
    }

    /**
     * 导航是否处于前台
     *
     * @return 是否处于前台
     */
    private boolean isNaviForeground() {
        // With no callback set, this reports background, which blocks entering HD.
        final Callback callback = mCallback;
        return callback != null && callback.isNaviForeground();
    }

    private boolean isHDMode(int naviMode) {
        return naviMode == NAVI_MODE_GUIDE_AREA
                || naviMode == NAVI_MODE_GUIDE_LINE
                || naviMode == NAVI_MODE_NOA_GUIDE_LINE
                || naviMode == NAVI_MODE_ROUTE_LINE_AREA;
    }

    public boolean isGuideLineNaviMode() {
        return mIsGuideLineNaviStatus.get();
    }

    public boolean isGuideAreaNaviMode() {
        return mIsGuideAreaNaviStatus.get();
    }

    public boolean isRouteLineAreaNaviMode() {
        return mIsRouteLineAreaStatus.get();
    }

    /**
     * In GUIDE_LINE_ONLY mode the scale is refreshed but the flag keeps its last value. Example:
     * minimum 16, scale 17 and the guide-line flag set gives true.
     */
    private void judgeShouldShowGuideLineByMapScale() {
        mMapScale = getMap().getMapViewOperator().getCarMapViewManager().getCameraController().getScaleLevel();
        if (mGuideMode.equals(GuideMode.GUIDE_AREA_AND_GUIDE_LINE)) {
            mShouldShowGuideLineByMapScale = mMapScale >= mMinScaleLevelForGuideLine && isGuideLineNaviMode();
        }
    }

    /**
     * 用于更新String显示用
     *
     * @return 引导面状态描述
     */
    private String getGuideAreaStatusString() {
        // Builds the guide-area debug text from the status, then appends any center-line error and
        // engine debug info; INIT also shows whether guide areas are configured to show.
        String desc = "";
        switch (mGuideAreaStatus) {
            case GUIDE_AREA_STATUS_CALCULATING:
                desc = "计算中";
                break;
            case GUIDE_AREA_STATUS_SUCCESS:
                desc = "成功";
                break;
            case GUIDE_AREA_STATUS_FAILED:
                desc = "失败";
                break;
            default:
                desc = "未触发" + "("
                        + (mGuideMode.equals(GuideMode.GUIDE_AREA_AND_GUIDE_LINE)
                        ? "显示" : "不显示")
                        + ")";
                break;
        }
        desc += getCenterLineDataStatusString();
        desc += getCommonDebugInfo();

        return desc;
    }

    /**
     * 用于更新String显示用
     *
     * @return 等宽引导面状态描述
     */
    private String getEqualWidthGuideAreaStatusString() {
        String desc = "";
        switch (mEqualWidthGuideAreaStatus) {
            case EQUAL_WIDTH_GUIDE_AREA_STATUS_CALCULATING:
                desc = "计算中";
                break;
            case EQUAL_WIDTH_GUIDE_AREA_STATUS_SUCCESS:
                desc = "成功";
                break;
            case EQUAL_WIDTH_GUIDE_AREA_STATUS_FAILED:
                desc = "失败";
                break;
            default:
                desc = "未触发" + "("
                        + (mGuideMode.equals(GuideMode.GUIDE_AREA_AND_GUIDE_LINE)
                        ? "显示" : "不显示")
                        + ")";
                break;
        }
        desc += getCenterLineDataStatusString();
        desc += getCommonDebugInfo();

        return desc;
    }

    /**
     * Reads the field once, so a concurrent clear cannot cause a null access between the check and
     * the use.
     */
    private String getCommonDebugInfo() {
        final CommonDebugInfo guideDebugInfo = mGuideDebugInfo;
        if (guideDebugInfo != null && guideDebugInfo.debugInfo != null) {
            return "(" + guideDebugInfo.debugInfo + ")";
        } else {
            return "";
        }
    }

    private String getGuideLineStatusString() {
        return "" + getGuideLineStatus() +
                getGuideLineDataStatusString();
    }

    /**
     * Guide-line data is printed only when its status is non-zero.
     */
    private String getGuideLineDataStatusString() {
        return mGuideLineData == null || mGuideLineData.status == 0
                ? ""
                : ("[" + mGuideLineData + "]");
    }

    /**
     * Turns an end road class into a label suffix; -1 from the reset, and any unlisted value,
     * gives the invalid label.
     */
    private String getEndGroupRoadClassString(int endGroupRoadClass) {
        String desc = "";
        switch (endGroupRoadClass) {
            case 0:
                desc = "-高速";
                break;
            case 1:
                desc = "-城市快速路";
                break;
            case 2:
                desc = "-国道";
                break;
            case 3:
                desc = "-省道";
                break;
            case 4:
                desc = "-县道";
                break;
            case 6:
                desc = "-乡村公路";
                break;
            case 8:
                desc = "-其它道路";
                break;
            case 9:
                desc = "-九级道路（非引导道路）";
                break;
            case 10:// 轮渡
                desc = "-轮渡";
                break;
            case 11:// 人行道路（步行道路）
                desc = "-行人道路（步行道路）";
                break;
            case 13:// 自行车专用路
                desc = "-自行车专用路";
                break;
            case 14:// 索道
                desc = "-索道";
                break;
            case 12:// 人渡
                desc = "-人渡";
                break;
            default:
                desc = "-无效值";
                break;
        }
        return desc;
    }

    /**
     * The INIT/INVALID case also shows whether the match mode is HD-mapped, which explains why no
     * request was made.
     */
    private String getGuideLineStatus() {
        String desc = "";
        switch (mGuideLineStatus) {
            case GUIDE_LINE_STATUS_CALCULATING:
                desc = "计算中";
                break;
            case GUIDE_LINE_STATUS_SUCCESS:
                desc = "成功";
                break;
            case GUIDE_LINE_STATUS_FAILED:
                desc = "失败";
                break;
            default:
                desc = "未触发"
                        + "("
                        + (isLocationMatchModeHDMapped()
                        ? "车道匹配"
                        : "非车道匹配")
                        + ")";
                break;
        }
        return desc;
    }

    /**
     * Adds the error message and code only for a real, non-zero center-line status.
     */
    private String getCenterLineDataStatusString() {
        if (mCenterLineDataStatus == CENTER_LINE_DATA_STATUS_INITIAL_VALUE ||
                mCenterLineDataStatus == 0) {
            return "";
        }
        return "[" + mCenterLineDataErrorMsg + "(" + mCenterLineDataStatus + ")]";
    }


    /**
     * Turns the route service's HD status code into a debug label.
     */
    private String getHdResStatus(int hdResStatus) {
        switch (hdResStatus) {
            case -1:
                return "未支持高精功能的服务";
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
            case 0:
                return "成功";
            default:
                return "unknown_hdResStatus";
        }
    }
    //endregion
    //endregion

    //region 图层显示控制
    private JSONObject addTitleConfig(JSONObject jsonObject) throws JSONException {
        // Wraps a single layer object as {"maplayers":[layer]}, the form passed to
        // applyMapLayerJson.
        JSONObject mapLayersJson = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(jsonObject);
        mapLayersJson.put("maplayers", jsonArray);
        return mapLayersJson;
    }

    private void setGuideAreaVisible(boolean visible) {
        TLog.e(TAG, "setGuideAreaVisible visible: " + visible);
        // Changes only the visible flag of the fetched config and writes it back; nothing happens
        // if the layer manager returns no config.
        MapLayerConfig.GuideAreaLayerConfig guideAreaLayerConfig = (MapLayerConfig.GuideAreaLayerConfig) getMap().getMapViewOperator().getCarMapLayerManager().getLayerConfig(105);
        if (guideAreaLayerConfig == null) {
            return;
        }
        guideAreaLayerConfig.visible = visible;
        TLog.d(TAG, "setGuideAreaVisible guideAreaLayerConfig: " + guideAreaLayerConfig);
        getMap().getMapViewOperator().getCarMapLayerManager().updateLayerConfig(guideAreaLayerConfig);
    }

    private void setEqualWidthGuideAreaVisible(boolean visible) {
        TLog.e(TAG, "setEqualWidthGuideAreaVisible visible: " + visible);
        // Same read-modify-write as the guide-area layer, touching only visible.
        MapLayerConfig.EqualWidthGuideAreaLayerConfig equalWidthGuideAreaLayerConfig = (MapLayerConfig.EqualWidthGuideAreaLayerConfig) getMap().getMapViewOperator().getCarMapLayerManager().getLayerConfig(118);
        if (equalWidthGuideAreaLayerConfig == null) {
            return;
        }
        equalWidthGuideAreaLayerConfig.visible = visible;
        TLog.d(TAG, "widthGuideAreaLayerConfig.enabled: " + equalWidthGuideAreaLayerConfig.enabled);
        getMap().getMapViewOperator().getCarMapLayerManager().updateLayerConfig(equalWidthGuideAreaLayerConfig);
    }

    private void setGuideLineVisible(boolean visible) {
        TLog.e(TAG, "setGuideLineVisible visible: " + visible);
        // Sends {"maplayers":[{"type":"hd_layer_guide_line","base_config":{"visible":v}}]}; a JSON
        // error is logged and swallowed, but mGuideLineVisibleStatus was already updated by the
        // caller.
        try {
            JSONObject lineJson = new JSONObject();
            lineJson.put("type", "hd_layer_guide_line");
            toJsonObject(lineJson, "base_config", toBaseJson(visible));
            String jsonString = addTitleConfig(lineJson).toString();
            TLog.d(TAG, "setGuideLineVisible jsonString: " + jsonString);
            getMap().getMapViewOperator().getCarMapLayerManager().applyMapLayerJson(jsonString);
        } catch (Exception e) {
            TLog.e(TAG, "toLayerConfigJson: " + e.getMessage());
        }
    }

    private JSONObject toBaseJson(boolean visible) throws JSONException {
        JSONObject baseJson = new JSONObject();
        baseJson.put("visible", visible);
        return baseJson;
    }

    /**
     * A null child leaves the parent unchanged.
     */
    private void toJsonObject(JSONObject parentJson, String key, JSONObject childJson) throws JSONException {
        if (childJson == null) {
            return;
        }
        parentJson.put(key, childJson);
    }


    private void trySetGuideLineVisibleStatus(int status) {
        // Only a change reaches the layer; INVALID is recorded without touching it. Example:
        // INVISIBLE twice sends one JSON update.
        if (mGuideLineVisibleStatus != status) {
            mGuideLineVisibleStatus = status;
            if (mGuideLineVisibleStatus == GUIDE_LINE_STATUS_INVALID) {
                return;
            }
            setGuideLineVisible(mGuideLineVisibleStatus == GUIDE_LINE_STATUS_VISIBLE);
        }
    }

    private void setObstaclesVisible(boolean visible) {
        TLog.d(TAG, "setObstaclesVisible: " + visible);
        // Unlike the other setters, this one toggles enabled rather than visible.
        MapLayerConfig.HDObstacleLayerConfig layerConfig = (MapLayerConfig.HDObstacleLayerConfig) getMap().getMapViewOperator().getCarMapLayerManager().getLayerConfig(119);
        if (layerConfig != null) {
            layerConfig.enabled = visible;
            getMap().getMapViewOperator().getCarMapLayerManager().updateLayerConfig(layerConfig);
        }
    }

    /**
     * 设置高精轮廓可见
     *
     * @param isVisible 是否可见
     */
    private void setRouteLineAreaVisible(boolean isVisible) {
        // Sets both visible and enabled together.
        TLog.e(TAG, "setEarthWormAreaVisible visible: " + isVisible);
        MapLayerConfig.RouteLineAreaLayerConfig layerConfig = (MapLayerConfig.RouteLineAreaLayerConfig) getMap().getMapViewOperator().getCarMapLayerManager()
                .getLayerConfig(108);
        if (layerConfig == null) {
            return;
        }
        layerConfig.visible = isVisible;
        layerConfig.enabled = isVisible;
        getMap().getMapViewOperator().getCarMapLayerManager().updateLayerConfig(layerConfig);
    }

    /**
     * 高精转向箭头图层的显示/隐藏
     *
     * @param navLayerVisible 为true时隐藏该图层
     */
    private void enableHDTBTArrowLayer(boolean navLayerVisible) {
        TLog.i(TAG, "enableHDTBTArrowLayer " + navLayerVisible);
        MapLayerConfig.HDTBTArrowLayerConfig layerConfig = (MapLayerConfig.HDTBTArrowLayerConfig) getMap().getMapViewOperator().getCarMapLayerManager().getLayerConfig(117);
        if (layerConfig == null) {
            return;
        }
        // The second assignment below sets the final state: the layer is on only when
        // navLayerVisible is false and the route layer allows route arrows; a missing route-layer
        // controller counts as allowing them.
        layerConfig.visible = !navLayerVisible;
        layerConfig.enabled = !navLayerVisible;
        getMap().getMapViewOperator().getCarMapLayerManager().updateLayerConfig(layerConfig);

        RouteLayerController routeLayerController = getSceneMap().getRouteLayerController();
        boolean isSDTurnArrowEnabled = true;
        if (routeLayerController != null && !routeLayerController.isRouteArrowEnabled()) {
            isSDTurnArrowEnabled = false;
        }

        layerConfig.visible = !navLayerVisible && isSDTurnArrowEnabled;
        layerConfig.enabled = !navLayerVisible && isSDTurnArrowEnabled;
        getMap().getMapViewOperator().getCarMapLayerManager().updateLayerConfig(layerConfig);
    }

    /**
     * 转向箭头图层的显示/隐藏
     *
     * @param navLayerVisible 是否显示
     */
    private void enableTurnArrowLayer(boolean navLayerVisible) {
        MapLayerConfig.TurnArrowLayerConfig layerConfig = (MapLayerConfig.TurnArrowLayerConfig) getMap().getMapViewOperator().getCarMapLayerManager().getLayerConfig(106);
        if (layerConfig == null) {
            return;
        }
        // The layer is on only when navLayerVisible is true and the route layer allows turn
        // arrows; a missing route-layer controller counts as allowing them.
        RouteLayerController routeLayerController = getSceneMap().getRouteLayerController();
        boolean isSDTurnArrowEnabled = true;
        if (routeLayerController != null && !routeLayerController.isTurnArrowEnabled()) {
            isSDTurnArrowEnabled = false;
        }
        layerConfig.visible = navLayerVisible && isSDTurnArrowEnabled;
        layerConfig.enabled = navLayerVisible && isSDTurnArrowEnabled;
        getMap().getMapViewOperator().getCarMapLayerManager().updateLayerConfig(layerConfig);
    }

    public boolean isForceSdMode() {
        return mForceSdMode;
    }
    //endregion

    //region mapbiz回调处理
    private final LogThrottler onLaneMatchResultUpdateLogThrottler = new LogThrottler(10);

    /**
     * Each throttler limits how often one callback's log line is written.
     */
    private final LogThrottler mainRouteIdLogThrottler = new LogThrottler(10);
    private final LogThrottler onGuideAreaEndDistanceLogThrottler = new LogThrottler(10);
    private final LogThrottler mGuideLineLogThrottler = new LogThrottler(20);

    /**
     * Forwards each map-engine event to the controller method of the same name. The handlers store
     * state only, and the next lane-match update turns it into a mode decision.
     */
    private final FendaRenEventListener mFendaRenEventListener = new FendaRenEventListener() {

        @Override
        public void onGuidanceAreaCenterLine(GuideAreaCenterLineData centerLineData) {
            HDGuideController.this.onGuidanceAreaCenterLine(centerLineData);
        }

        @Override
        public void onGuideAreaEndDistanceWithAllRoutes(GuideAreaEndDistanceWithAllRoutes endDistances) {
            HDGuideController.this.onGuideAreaEndDistanceWithAllRoutes(endDistances);
        }

        @Override
        public void onGuideLineDataUpdate(GuideLineData guideLineData) {
            HDGuideController.this.onGuideLineDataUpdate(guideLineData);
        }

        @Override
        public void onFenriZaStatus(FenriZaStatus fenriZaStatus) {
            HDGuideController.this.onFenriZaStatus(fenriZaStatus);
        }

        @Override
        public void onCommonDebugInfo(CommonDebugInfo commonDebugInfo) {
            HDGuideController.this.onCommonDebugInfo(commonDebugInfo);
        }
    };


    /**
     * Null debug info is ignored, so the last value stays until a new guide area or resetStatus
     * clears it.
     */
    private void onCommonDebugInfo(CommonDebugInfo debugInfo) {
        if (debugInfo != null) {
            mGuideDebugInfo = debugInfo;
        }
    }

    /**
     * The stored status is shown in debug output and logs; Callback receives it unchanged, null
     * included.
     */
    private void onFenriZaStatus(FenriZaStatus fenriZaStatus) {
        mFenriZaStatus = fenriZaStatus;
        final Callback callback = mCallback;
        if (callback != null) {
            callback.onFenriZaStatus(fenriZaStatus);
        }
    }
    //endregion

    //region 调试信息
    public void onNaviSegmentUpdate(ResourceVisitor resourceVisitor) {
        if (!isEnabled()) {
            TLog.d(TAG, "onNaviSegmentUpdate: not enabled");
            return;
        }
        if (resourceVisitor == null) {
            TLog.d(TAG, "onNaviSegmentUpdate: resourceVisitor is null");
            return;
        }
        DebugInfoCallback debugInfoCallback = mDebugInfoCallback;
        // Without a current route plan no debug text is built, so the debug view keeps its last
        // content.
        final RoutePlanVisitor routePlan = resourceVisitor.getCurrentRoutePlan();
        if (routePlan == null) {
            // 还没有路线信息
            return;
        }
        final String currentMainRouteId = resourceVisitor.getNaviStatus().getCurrentMainRouteId();
        final int hdResStatus = routePlan.getHDResStatusOnRoute(resourceVisitor.getNaviStatus().getCurrentMainRouteId());
        StyleController styleController = getMap().getMapViewOperator().getCarMapViewManager().getStyleController();
        // A missing style controller is reported as "sd".
        final boolean mapModeIsHd = styleController != null ? styleController.isHdScene() : false;
        final StringBuilder builder = new StringBuilder()
                .append("HD状态(mapHd) : ")
                .append(naviModeConvertToStr(mNaviMode))
                .append("(")
                .append(mapModeIsHd ? "hd" : "sd")
                .append(")")
                .append(mEnterAndQuitDebugInfo)
                .append("\n")
                .append("运镜状态 : ")
                .append(mFenriZaStatus != null
                        ? mFenriZaStatus.toString()
                        : "无")

                .append("\n")
                .append("路线服务 : ")
                .append(getHdResStatus(hdResStatus))
                .append("(")
                .append(hdResStatus)
                .append(")")

                .append("\n")
                .append("引导面类型 : ")
                .append(endGroupRoadClass)
                .append(getEndGroupRoadClassString(endGroupRoadClass))

                .append("\n")
                .append("等宽引导面类型 : ")
                .append(equalWidthGuideAreaEndGroupRoadClass)
                .append(getEndGroupRoadClassString(equalWidthGuideAreaEndGroupRoadClass))

                .append("\n")
                .append("引导面级别调试开关 : ")
                .append(debugInfoCallback != null && debugInfoCallback.guideAreaDebugEnabled())

                .append("\n")
                .append("HD剩余距离 : ")
                .append(mDistanceToHDEnd)

                .append("\n")
                .append("引导线剩余距离 : ")
                .append(mGuideLineData != null
                        ? mGuideLineData.length
                        : "mGuideLineData=null")
                .append("\n")
                .append("引导线 : ")
                .append(getGuideLineStatusString())

                .append("\n")
                .append("引导面 : ")
                .append(getGuideAreaStatusString())

                .append("\n")
                .append("引导面剩余距离 : ")
                .append(mDistanceToGuideAreaEnd)
                .append("\n")
                .append("进入HD最小引导面剩余距离 : ")
                .append(mMinimumGuideSurfaceDisToEnterHD)

                .append("\n")
                .append("等宽引导面 : ")
                .append(getEqualWidthGuideAreaStatusString())
                .append("\n")
                .append("等宽引导面剩余距离 : ")
                .append(mDistanceToEqualWidthGuideAreaEnd)

                .append("\n")
                .append("匹配模式 : ")
                .append(laneMatchModeConvertToStr(mLocationMatchMode.get()))

                .append("\n")
                .append("车道级|引导面|引导线 : ")
                .append(mHdNaviEnabled
                        ? "开" : "关")
                .append("|")
                .append(mGuideMode.equals(GuideMode.GUIDE_AREA_AND_GUIDE_LINE)
                        ? "开" : "关")
                .append("|")
                .append(mGuideLineMode == 1
                        ? "贯穿"
                        : "非贯穿")

                .append("\n")
                .append("4KHD剩余距离 : ")
                .append(mDistanceToHD4KEnd)

                .append("\n")
                .append("定位结果 : ")
                .append(mLaneMatchPosition != null
                        ? mLaneMatchPosition.toString()
                        : "")

                .append("\n");
        // The text is always logged, with the obstacle count when obstacles are shown, but reaches
        // the debug view only when hdDebugInfoEnabled returns true.
        final String debugInfo = builder.toString();
        TLog.d(TAG, "updateHdDebugInfo" + "\n"
                + debugInfo
                + (mShowObstacles
                ? ("obstaclesNum : "
                + mObstacleDescriptors.size())
                : ""));
        if (debugInfoCallback != null && debugInfoCallback.hdDebugInfoEnabled()) {
            debugInfoCallback.updateHDDebugInfoView(debugInfo, currentMainRouteId);
        }
    }
    //endregion
}
