/*
 * Runs the cruise scene and keeps the map camera, route and HD cruise layer in step with it.
 * startCruise creates a CruiseScene through SceneManager or reuses the current one, applies test
 * settings, makes it the current scene and starts it. The registered CruiseEventListener then
 * reacts to engine callbacks. When mHdCruiseEnable is set, the listener forwards each event to the
 * HDCruiseController held by SceneMap. A map touch listener sets twoFingerMoveAgainst, and
 * adjustCruiseScaleLevelAndSkew reads and clears that flag to decide whether to save the current
 * zoom or load the stored one. onCreate must register both listeners before events arrive, and
 * onDestroy removes them.
 */
package com.tencent.wecarnavi.business.scenemap;

import android.text.TextUtils;

import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.StationRadarParam;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.data.CruiseSceneConfig;
import com.tencent.pangu.scene.data.LaneMatchResult;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.tsdm.scene.CruiseScene;
import com.tencent.wecarnavi.business.map.controller.mapevent.IMapEventListener;
import com.tencent.wecarnavi.business.map.controller.mapevent.MapEventInfo;
import com.tencent.wecarnavi.business.scene.SceneManager;
import com.tencent.wecarnavi.business.scene.listener.CruiseEventListener;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.HDCruiseController;
import com.tencent.wecarnavi.business.scenemap.listener.ICruiseScaleLevelChangeListener;

public class CruiseSceneController extends SceneController {
    private static final String TAG = "CruiseSceneController";
    /**
     * HD default zoom, also used as the fallback when the user's zoom falls outside 18 to 21.
     */
    private static final float HD_CRUISE_SCALE_LEVEL = 20.0f;
    /**
     * SD default zoom, also used as the fallback when the user's zoom falls outside 14 to 20.
     */
    private static final float SD_CRUISE_DEFAULT_SCALE_LEVEL = 17.0f;
    /**
     * The bounds are inclusive because only values strictly below MIN or strictly above MAX are
     * replaced, so 18.0 and 21.0 are kept in HD.
     */
    private static final int MAX_THRESHOLD_IN_HD_CRUISE_SCALE = 21;
    private static final int MIN_THRESHOLD_IN_HD_CRUISE_SCALE = 18;
    private static final int MAX_THRESHOLD_IN_SD_CRUISE_SCALE = 20;
    private static final int MIN_THRESHOLD_IN_SD_CRUISE_SCALE = 14;
    /**
     * Keys under which LocalDataStoreUtils persists the user's chosen zoom, so it survives
     * restarts.
     */
    private static final String SP_KEY_HD_CRUISE_SCALE_LEVEL_USER = "sp_key_hd_cruise_scale_level_user";
    private static final String SP_KEY_SD_CRUISE_SCALE_LEVEL_USER = "sp_key_sd_cruise_scale_level_user";
    private static final int HD_CRUISE_DEFAULT_SKEW_ANGLE = 60;
    /**
     * These fields are static and mutable, so every instance shares them; they hold the zoom last
     * accepted or loaded by adjustCruiseScaleLevelAndSkew.
     */
    private static float HD_CRUISE_SCALE_LEVEL_USER = HD_CRUISE_SCALE_LEVEL;
    private static float SD_CRUISE_SCALE_LEVEL_USER = SD_CRUISE_DEFAULT_SCALE_LEVEL;

    /**
     * Created lazily by startCruise and reused across starts. It is cleared by onStopped,
     * onDestroy and stopCruise(true), so the next start builds a new scene.
     */
    private CruiseScene mCruiseScene;
    /**
     * Rewritten on each startCruise; every HD forwarding in the listener checks it when the event
     * arrives.
     */
    private boolean mHdCruiseEnable = false;
    // 缩放等级下限 默认为3
    private int mMinimumScaleLevel = 3;
    /**
     * Set by the touch listener and cleared at the end of adjustCruiseScaleLevelAndSkew. While
     * true, that method saves the live camera zoom instead of loading the stored one.
     */
    public boolean twoFingerMoveAgainst;

    /**
     * May be null; it is handed as-is to the HD controller, and onStarted null-checks it only on
     * the non-HD path.
     */
    private Callback mCallback;

    private ICruiseScaleLevelChangeListener mCruiseScaleLevelChangeListener;

    private final CruiseEventListener mCruiseSceneListener = new CruiseEventListener() {
        @Override
        public void onSegmentUpdate(GuidanceUpdateInfo msg, ResourceVisitor visitor) {
            super.onSegmentUpdate(msg, visitor);
            // Forwarding happens only in HD mode; the SD path does nothing beyond the base class.
            if (mHdCruiseEnable) {
                getHDCruiseController().onSegmentUpdate(msg, visitor, mCallback);
            }
        }

        @Override
        public void onLaneMatchResultUpdate(LaneMatchResult laneMatchResult) {
            super.onLaneMatchResultUpdate(laneMatchResult);
            // 如果没开启高精巡航的开关，无需显示高精巡航部分
            if (mHdCruiseEnable) {
                getHDCruiseController().onLaneMatchResultUpdate(laneMatchResult, mCallback);
            }
        }

        @Override
        public void onStarted(ReturnMessage result, ResourceVisitor visitor) {
            TLog.d(TAG, "onStarted msg = ", result);
            // A non-zero errorCode returns before any map state changes, so the callback is never
            // told cruise began.
            if (result.errorCode != 0) {
                TLog.e(TAG, "startCruise Error!");
                return;
            }

            // 设置巡航状态
            getMap().getMapViewOperator().getCarMapSettingManager().setNavMode(2);

            // The route drawn is the visitor's current plan; onStopped clears it again.
            getMap().getMapViewOperator().getCarMapRouteManager().addRoute(visitor.getCurrentRoutePlan());

            // 关闭地球按钮
            getMap().getMapViewOperator().getCarMapViewManager().getMapStatusController().setGlobeEnable(false);

            // 将定位更新时间设置为1秒
            Locator mainLocator = getMap().getMapViewOperator().getCarMapLocatorManager().getLocator();
            // If there is no locator, the 1-second update interval is simply not applied.
            if (mainLocator != null) {
                mainLocator.setUpdateDuration(1.0);
            }

            // 设置告警tip显示
            setWarningTipVisible(true);

            // 更新最小缩放等级
            getMap().getMapViewOperator().getCarMapViewManager().getCameraController().setMinScaleLevel(mMinimumScaleLevel);

            // The local copy makes the null check and the enterCruiseMode call use the same
            // reference.
            Callback callback = mCallback;
            // In HD mode the HD controller receives the start and the callback; otherwise the
            // callback is told directly, with false, that cruise mode was entered.
            if (mHdCruiseEnable) {
                getHDCruiseController().onCruiseStarted(result, visitor, mCallback);
            } else if (callback != null) {
                callback.enterCruiseMode(false);
            }
        }

        @Override
        public void onStopped(ReturnMessage result) {
            super.onStopped(result);
            getMap().getMapViewOperator().getCarMapSettingManager().setNavMode(0);
            getMap().getMapViewOperator().getCarMapRouteManager().clearRouteData(true, null);
            getMap().getMapViewOperator().getCarMapGuideManager().clearTrafficBubble();
            if (mHdCruiseEnable) {
                getHDCruiseController().onCruiseStopped(result, mCallback);
            }
            // Dropping the reference here means a later startCruise creates a fresh scene.
            mCruiseScene = null;
        }

        @Override
        public void onUpdateDistanceToTarget(int remainDistance, int remainTime, RoutePos currentPos, RoutePos nextPos) {
            super.onUpdateDistanceToTarget(remainDistance, remainTime, currentPos, nextPos);
            if (mHdCruiseEnable) {
                getHDCruiseController().onUpdateDistanceToTarget(remainDistance, remainTime, currentPos, nextPos);
            }
        }

        @Override
        public void onRouteUpdate(ReturnMessage returnMessage, ResourceVisitor visitor) {
            // Updates are ignored unless errorCode is 0 and both the visitor and its navi status
            // are non-null.
            if (returnMessage.errorCode == 0 && visitor != null && visitor.getNaviStatus() != null) {
                TLog.d(TAG, "updateRouteInfo");
                if (mHdCruiseEnable) {
                    getHDCruiseController().onRouteUpdate(visitor.getCurrentRoutePlan(), mCallback);
                }
            }
        }
    };

    private IMapEventListener mMapEventListener = new IMapEventListener() {
        @Override
        public void onTouchMap(MapEventInfo mapEventInfo) {
            int touchType = mapEventInfo.getMapEventType();
            // Only these three event types mark a manual map adjustment; every other type leaves
            // the flag as it was.
            if (touchType == 10
                    || touchType == 12
                    || touchType == 18) {

                // 标记用户手动调整过地图
                setTwoFingerMoveAgainstStatus(true);
            }
        }
    };

    public CruiseSceneController(SceneMapContext sceneMapContext, SceneMap sceneMap) {
        super(sceneMapContext, sceneMap);
    }

    private HDCruiseController getHDCruiseController() {
        return mSceneMap.getHDCruiseController();
    }

    private void setWarningTipVisible(boolean visible) {
        // The layer config is cast to MarkerLayerConfig. Visible and enabled are always set
        // together, then the config is passed back through updateLayerConfig for the layer manager
        // to apply.
        MapLayerConfig.MarkerLayerConfig markerLayerConfig = (MapLayerConfig.MarkerLayerConfig) getMap().getMapViewOperator().getCarMapLayerManager().getLayerConfig(1006);
        markerLayerConfig.visible = visible;
        markerLayerConfig.enabled = visible;
        getMap().getMapViewOperator().getCarMapLayerManager().updateLayerConfig(markerLayerConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Listeners are registered here and removed in onDestroy; without this, cruise events and
        // touches would not reach this controller.
        getSceneManager().registerCruiseListener(mCruiseSceneListener);
        // 注册地图事件监听器
        getMap().getMapEventController().registerMapEventListener(mMapEventListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSceneManager().unregisterCruiseListener(mCruiseSceneListener);
        // 销毁后，取消注册，避免内存泄漏
        getMap().getMapEventController().unRegisterMapEventListener(mMapEventListener);
        // References to the callback, scene and scale listener are dropped so later events cannot
        // reach them.
        setCallback(null);
        mCruiseScene = null;
        mCruiseScaleLevelChangeListener = null;
    }

    @Override
    public SceneMap.SceneMapType getSceneMapType() {
        return SceneMap.SceneMapType.CRUISE;
    }

    public void stopCruise() {
        stopCruise(false);
    }

    /**
     * When true, the scene reference is dropped without calling stop(). When false, stop() is
     * called and onStopped later clears the reference. In both cases the scene manager switches to
     * DEFAULT with a null scene. With no scene, nothing happens.
     */
    public void stopCruise(boolean destroyCruiseScene) {
        TLog.e(TAG, "stopCruise mCruiseScene: " + mCruiseScene);
        if (mCruiseScene != null) {
            if (destroyCruiseScene) {
                mCruiseScene = null;
            } else {
                mCruiseScene.stop();
            }

            TLog.d(TAG, "stopCruise setcurrentScene: " + SceneManager.SceneType.DEFAULT);
            getSceneManager().setCurrentScene(null, SceneManager.SceneType.DEFAULT);
        }
    }

    public void registerCruiseListener(CruiseEventListener listener) {
        getSceneManager().registerCruiseListener(listener);
    }

    public void unregisterCruiseListener(CruiseEventListener listener) {
        getSceneManager().unregisterCruiseListener(listener);
    }

    public void startCruise(CruiseSceneConfig cruiseSceneConfig,
                            boolean hadTest, String lightEnvironment, String grayParam, boolean hdCruiseEnable, int minScaleLevel,
                            boolean trafficLightTest, String trafficLightTestEnv) {
        // Stored before anything else so that listener callbacks fired by start() see the new
        // value.
        mHdCruiseEnable = hdCruiseEnable;
        // 设置缩放等级下限
        mMinimumScaleLevel = minScaleLevel;
        // cruiseSceneConfig only matters when no scene exists yet; a null config uses the
        // no-argument factory.
        if (mCruiseScene == null) {
            TLog.d(TAG, "createCruiseScene");
            if (cruiseSceneConfig != null) {
                mCruiseScene = getSceneManager().createCruiseScene(cruiseSceneConfig);
            } else {
                mCruiseScene = getSceneManager().createCruiseScene();
            }
        }
        // Test settings are applied before setCurrentScene and start(). The last argument is
        // always an empty string.
        mCruiseScene.setTestEnvironment(hadTest, grayParam, lightEnvironment, "");
        TLog.d(TAG, "setGrayEnvironment s1 param : " + lightEnvironment);

        // switch traffic light test env
        if (trafficLightTest && !TextUtils.isEmpty(trafficLightTestEnv)) {
            mCruiseScene.setTrafficLightTestEnvironment(true, trafficLightTestEnv);
        }

        // The scene is made current before start() is called.
        getSceneManager().setCurrentScene(mCruiseScene, SceneManager.SceneType.CRUISE);
        TLog.d(TAG, "startCruise setcurrentScene: " + SceneManager.SceneType.CRUISE);
        mCruiseScene.setNetworkPolicy(0);
        mCruiseScene.start();
    }

    public void setLogoDisplayType(int displayType) {
        getHDCruiseController().setLogoDisplayType(displayType);
    }

    @Override
    public void switchCarHeadMode() {
        // Modes cycle 1→2→3→1; for example, mode 3 becomes 1. Any other value leaves the mode
        // unchanged.
        int lockMode = mSceneMap.getCameraViewController().getCruiseLocatorMode();
        switch (lockMode) {
            case 1:
                setUserHeadingMode(2);
                break;
            case 2:
                setUserHeadingMode(3);
                break;
            case 3:
                setUserHeadingMode(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserHeadingMode(int lockMode) {
        mSceneMap.getCameraViewController().setUserHeadingMode(lockMode, 2);
        boolean followLocation = true;
        // Mode 1 passes overview false and its negation true; modes 2 and 3 pass the reverse.
        boolean overview = (lockMode != 1);
        mSceneMap.getCameraViewController().setLocationFollowed(followLocation, overview, !overview, 0, true);

        // After a heading change, the zoom and zalneVan are re-applied for whichever of HD or SD
        // the HD controller currently reports.
        adjustCruiseScaleLevelAndSkew(getHDCruiseController().isHdMode());
    }

    /**
     * In HD, with the flag set, a live zoom of 19.5 is kept and saved, while 22 becomes 20 and is
     * saved. In SD, a live zoom of 12 becomes 17. Without the flag, the stored value is loaded,
     * falling back to the default. zalneVan comes from getSkewByScale for the chosen zoom, both
     * values are applied, the listener is notified and the flag is cleared.
     */
    public void adjustCruiseScaleLevelAndSkew(boolean isHDMode) {
        TLog.d(TAG, "adjustCruiseScaleLevelAndSkew HD : " + isHDMode);

        float newScaleLevel;
        if (isHDMode) {
            // 高精模式
            if (twoFingerMoveAgainst) {
                // 用户手动调整过地图，记录当前缩放等级
                float userScaleLevel = getMap().getMapViewOperator().getCarMapViewManager().getCameraController().getScaleLevelF();

                if (userScaleLevel < MIN_THRESHOLD_IN_HD_CRUISE_SCALE || userScaleLevel > MAX_THRESHOLD_IN_HD_CRUISE_SCALE) {
                    userScaleLevel = HD_CRUISE_SCALE_LEVEL;
                }

                HD_CRUISE_SCALE_LEVEL_USER = userScaleLevel;
                LocalDataStoreUtils.putSP(ContextHolder.getContext(), SP_KEY_HD_CRUISE_SCALE_LEVEL_USER, HD_CRUISE_SCALE_LEVEL_USER);
            } else {
                // getSP is given Float.class and the default, and its result is cast back to
                // Float.
                HD_CRUISE_SCALE_LEVEL_USER = (Float) LocalDataStoreUtils.getSP(ContextHolder.getContext(),
                        SP_KEY_HD_CRUISE_SCALE_LEVEL_USER, Float.class, HD_CRUISE_SCALE_LEVEL);
            }

            newScaleLevel = HD_CRUISE_SCALE_LEVEL_USER;
        } else {
            // 标清模式
            if (twoFingerMoveAgainst) {
                // 用户手动调整过地图，记录当前缩放等级
                float userScaleLevel = getMap().getMapViewOperator().getCarMapViewManager().getCameraController().getScaleLevelF();

                if (userScaleLevel < MIN_THRESHOLD_IN_SD_CRUISE_SCALE || userScaleLevel > MAX_THRESHOLD_IN_SD_CRUISE_SCALE) {
                    userScaleLevel = SD_CRUISE_DEFAULT_SCALE_LEVEL;
                }

                SD_CRUISE_SCALE_LEVEL_USER = userScaleLevel;
                LocalDataStoreUtils.putSP(ContextHolder.getContext(), SP_KEY_SD_CRUISE_SCALE_LEVEL_USER, SD_CRUISE_SCALE_LEVEL_USER);
            } else {
                SD_CRUISE_SCALE_LEVEL_USER = (Float) LocalDataStoreUtils.getSP(ContextHolder.getContext(),
                        SP_KEY_SD_CRUISE_SCALE_LEVEL_USER, Float.class, SD_CRUISE_DEFAULT_SCALE_LEVEL);
            }

            newScaleLevel = SD_CRUISE_SCALE_LEVEL_USER;
        }

        // zalneVan is derived from the chosen zoom so the tilt always matches the zoom level.
        float zalneVan = mSceneMap.getScaleSkewController().getSkewByScale(newScaleLevel);
        TLog.d(TAG, "adjustCruiseScaleLevelAndSkew, scaleLevel = " + newScaleLevel + " , skew = " + zalneVan);

        mSceneMap.getScaleSkewController().setMapScaleLevel(newScaleLevel, true);
        mSceneMap.getScaleSkewController().setZalneVan(zalneVan);
        if (mCruiseScaleLevelChangeListener != null) {
            mCruiseScaleLevelChangeListener.onCruiseScaleLevelAndSkewChanged(newScaleLevel, zalneVan);
        }
        // Clearing the flag means the next call reloads the stored zoom unless the user touches
        // the map again.
        setTwoFingerMoveAgainstStatus(false);
    }

    /**
     * Returns false and does nothing when no scene exists; otherwise forwards the type and returns
     * true.
     */
    public boolean parallelSwitch(int type) {
        if (mCruiseScene == null) {
            TLog.e(TAG, "parallelSwitch mCruiseScene is null");
            return false;
        }
        mCruiseScene.parallelSwitch(type);
        return true;
    }

    public void setObstacleVisible(boolean isVisible) {
        getHDCruiseController().setObstacleVisible(isVisible);
    }

    public ReturnMessage queryStationRadar(StationRadarParam param) {
        return mCruiseScene.queryStationRadar(param);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void registerCruiseScaleLevelChangeListener(ICruiseScaleLevelChangeListener listener) {
        // Holds a single listener: a new registration replaces the old one, and null removes it.
        mCruiseScaleLevelChangeListener = listener;
    }

    /**
     * Implemented by the host. It is passed on to the HD controller, and enterCruiseMode(false) is
     * called on a successful non-HD start.
     */
    public interface Callback {
        boolean shouldEnterHDCruise();

        void enterCruiseMode(boolean third);

        void onDebugInfoUpdate(String msg);

        void onSwitchCruiseMode(boolean hd);
    }

    @Override
    public void restoreFollowMode() {
        TLog.d(TAG, "restoreFollowMode");

        // 退出Free模式
        mSceneMap.getCameraViewController().setAsNonFreeMode();

        int lockMode = mSceneMap.getCameraViewController().getCruiseLocatorMode();

        // Each mode gets its own follow arguments, and modes 1 and 3 first set zalneVan to 0. Any
        // other mode skips following but still runs the adjustment below.
        if (lockMode == 2) {
            mSceneMap.getCameraViewController().setLocationFollowed(true, true, false, 0, false);
        } else if (lockMode == 1) {
            mSceneMap.getScaleSkewController().setZalneVan(0);
            mSceneMap.getCameraViewController().setLocationFollowed(true, false, true, 0, true);
        } else if (lockMode == 3) {
            mSceneMap.getScaleSkewController().setZalneVan(0);
            mSceneMap.getCameraViewController().setLocationFollowed(true, true, false, 0, true);
        }

        // 恢复跟随时更新当前模式的缩放等级和倾斜角度
        adjustCruiseScaleLevelAndSkew(getHDCruiseController().isHdMode());
    }

    public void setTwoFingerMoveAgainstStatus(boolean twoFingerMoveAgainst) {
        this.twoFingerMoveAgainst = twoFingerMoveAgainst;
    }
}
