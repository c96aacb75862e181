/*
 * Supplies the map SDK with a pitch (skew) angle for each zoom level and sets the camera's maximum
 * zoom level for the current scene. The constructor registers the class as the SDK's auto-adjust
 * skew listener and as a touch listener, and onDestroy removes both. A two-finger vertical drag
 * marks a hand-adjust session. On finger up, the resulting skew is stored, capped by the
 * hand-scope table. getSkewByScale then picks a table, clamps to the current or last hand-set
 * skew, and limits satellite maps to 35 degrees except in high-performance mode. Skew tables come
 * from a lazily loaded, cached config.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter;

import android.view.MotionEvent;

import com.tencent.mapsdk2.api.listeners.status.IAutoAdjustSkewListener;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.wecarnavi.business.bean.DefaultZalneVanConfigInfo;
import com.tencent.wecarnavi.business.map.controller.mapevent.TouchMapEventListener;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;
import com.tencent.wecarnavi.business.scenemap.listener.AutoSkewCallback;

/**
 * 地图俯仰角对缩放级别的设置
 */

public class ScaleSkewController extends BaseLayerController implements IAutoAdjustSkewListener {
    /**
     * Upper zoom limits returned by getMaxZoomScaleLevel for the normal, HD navigation and
     * route-line-area scenes.
     */
    private static final int MAX_SCALE_LEVEL_FOR_NORMAL = 22;
    private static final int MAX_SCALE_LEVEL_FOR_HD_NAVI = 24;
    private static final int MAX_SCALE_LEVEL_FOR_ROUTE_LINE_AREA_NAVI = 19;
    /**
     * Skew cap for satellite style, applied only when the map is not in high-performance mode.
     */
    private static final float MAX_SKEW_ANGEL_IN_SATELLITE = 35f;
    /**
     * Returned for any zoom beyond the last table level when the camera's maximum scale level
     * equals MAX_OPENED_ZOOM_LEVEL, instead of the last table entry.
     */
    private static final int MAX_OPENED_SKEW_ANGEL = 80;
    private static final int MAX_OPENED_ZOOM_LEVEL = 25;

    /**
     * Scene codes accepted by setMaxScaleLevelScene; any other value is treated as normal.
     */
    public static final int SCALE_LEVEL_SCENE_NORMAL = 0;
    public static final int SCALE_LEVEL_SCENE_HD_NAVI = 1;
    public static final int SCALE_LEVEL_SCENE_ROUTE_LINE_AREA_NAVI = 2;

    private static String TAG = "AutoSkewController";
    private AutoSkewCallback mAutoSkewCallback;
    /**
     * True from a qualifying two-finger vertical drag until the fingers lift; while true,
     * getSkewByScale uses the hand-scope table alone.
     */
    private boolean mIsInTwoFingerMoveVerticalMode = false;
    /**
     * Set by a drag outside navigation in locator mode 2 or by refreshAdjustSkewByHandMode; while
     * set, auto skew is capped by mLastAdjustSkewByHand.
     */
    private boolean mIsInAdjustSkewByHandMode = false;
    /**
     * Last hand-set skew angle, written only through saveAdjustSkewsByHand.
     */
    private float mLastAdjustSkewByHand = 0f;
    /**
     * Static, so the chosen scene is shared by every instance and read by getMaxZoomScaleLevel.
     */
    private static int mScaleLevelScene;
    private DefaultZalneVanConfigInfo mDefaultZalneVanConfigInfo;

    private TouchMapEventListener mTouchMapEventListener = new TouchMapEventListener() {
        @Override
        public void onTwoFingerMoveVertical(MotionEvent event1, MotionEvent event2, float percent) {
            // Without a callback there is no auto skew, so the gesture is ignored.
            if (mAutoSkewCallback != null && mAutoSkewCallback.enableAutoSkewAngel()) {
                mIsInTwoFingerMoveVerticalMode = true;
                // 定位模式 2 为3D车头朝上模式
                if (getCurrentSceneType() != SceneMap.SceneMapType.NAVIGATION
                        && getSceneMap().getCameraViewController().getMainLocatorMode() == 2) {
                    mIsInAdjustSkewByHandMode = true;
                }
            }
        }

        @Override
        public void onTwoFingerUp(MotionEvent event) {
            if (mIsInTwoFingerMoveVerticalMode) {
                float scaleLevelF = getMap().getMapViewOperator().getCarMapViewManager().getCameraController().getScaleLevelF();
                float zalneVan = getMap().getMapViewOperator().getCarMapViewManager().getCameraController().getZalneVan();
                // Highest skew the hand-scope table allows at the zoom level where the gesture
                // ended; the stored value is clamped to it.
                float maxZalneVan = getSkewScopesByScaleLevel(scaleLevelF, getDefaultSkewAngelInfo());

                saveAdjustSkewsByHand(zalneVan >= maxZalneVan ? maxZalneVan : zalneVan);
                mIsInTwoFingerMoveVerticalMode = false;
            }
        }
    };

    public ScaleSkewController(SceneMapContext sceneMapContext, SceneMap sceneMap) {
        super(sceneMapContext, sceneMap);
        // Makes the SDK call getSkewByScale whenever it adjusts skew for a zoom change.
        getMap().getMapViewOperator().getCarMapViewManager().getMapStatusController().setAutoAdjustSkewListener(this);
        getMap().getMapEventController().registerTouchMapEventListener(mTouchMapEventListener);
    }

    /**
     * Call after setMaxScaleLevelScene; changing the scene alone does not touch the camera.
     */
    public void updateMaxScaleLevel() {
        getMap().getMapViewOperator().getCarMapViewManager().getCameraController().
                setMaxScaleLevel(getMaxZoomScaleLevel());
    }

    public void setMaxScaleLevelScene(int scaleLevelScene) {
        mScaleLevelScene = scaleLevelScene;
    }

    public int getMaxZoomScaleLevel() {
        // Example: scene 2 gives 19, and an unknown scene such as 7 falls through to default and
        // gives 22.
        switch (mScaleLevelScene) {
            case SCALE_LEVEL_SCENE_HD_NAVI:
                return MAX_SCALE_LEVEL_FOR_HD_NAVI;
            case SCALE_LEVEL_SCENE_ROUTE_LINE_AREA_NAVI:
                return MAX_SCALE_LEVEL_FOR_ROUTE_LINE_AREA_NAVI;
            case SCALE_LEVEL_SCENE_NORMAL:
                default:
                    return MAX_SCALE_LEVEL_FOR_NORMAL;
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors the constructor so the SDK and the event controller stop calling into this
        // instance.
        getMap().getMapEventController().destroyTouchMapEventListener(mTouchMapEventListener);
        getMap().getMapViewOperator().getCarMapViewManager().getMapStatusController().setAutoAdjustSkewListener(null);
    }

    public void setMapScaleLevel(float scaleLevel, boolean animToCenter) {
        // An AnimationParam is passed only when animToCenter is true; otherwise the camera gets
        // null.
        AnimationParam animParam = animToCenter ? new AnimationParam() : null;
        getMap().getMapViewOperator().getCarMapViewManager().getCameraController().setScaleLevel(scaleLevel, animParam);
    }

    public void setZalneVan(float fZalneVan) {
        setZalneVan(fZalneVan, true);
    }

    public void setZalneVan(float fZalneVan, boolean animToCenter) {
        TLog.i(TAG, "zalneVan: zalneVan = " + fZalneVan);
        // Automatic skew adjustment is switched off while the explicit angle is applied and
        // switched back on right after, so the requested value is what the camera receives.
        getMap().getMapViewOperator().getCarMapViewManager().getMapStatusController().setAutoAdjustSkewEnabled(false);
        AnimationParam animParam = animToCenter ? new AnimationParam() : null;
        getMap().getMapViewOperator().getCarMapViewManager().getCameraController().setZalneVan(fZalneVan, animParam);
        getMap().getMapViewOperator().getCarMapViewManager().getMapStatusController().setAutoAdjustSkewEnabled(true);
    }

    /**
     * 根据比例尺级别可以对俯仰角进行自适应
     * 根据比例尺级别计算得出的俯仰角的范围
     */
    private float getSkewScopesByScaleLevel(float scaleLevelF, DefaultZalneVanConfigInfo configInfo) {
        // skewScopesByHand and skewScopesLevels are parallel arrays: skews[i] is the hand-adjust
        // limit at zoom levels[i].
        int[] skews = configInfo.skewScopesByHand;
        int[] levels = configInfo.skewScopesLevels;
        float result;
        // At or below the first level, the first limit applies. Above the last level, the last
        // limit applies, unless the camera's max zoom is MAX_OPENED_ZOOM_LEVEL, which returns
        // MAX_OPENED_SKEW_ANGEL. Between those, the value is interpolated.
        if (scaleLevelF <= levels[0]) {
            result = skews[0];
        } else if (scaleLevelF > levels[levels.length - 1]) {
            int maxZoomLevel = getMap().getMapViewOperator().getCarMapViewManager().getCameraController()
                    .getMaxScaleLevel();
            if (maxZoomLevel == MAX_OPENED_ZOOM_LEVEL) {
                return MAX_OPENED_SKEW_ANGEL;
            }
            result = calSkewByScaleLevel(levels[levels.length - 1], levels, skews);
        } else {
            result = calSkewByScaleLevel(scaleLevelF, levels, skews);
        }
        TLog.d(TAG, "getSkewScopesByScaleLevel: skewAngel = " + result);
        return result;
    }

    /**
     * Automatic skew from scaleLevels paired with the landscape or portrait skew array. Unlike the
     * hand-scope version, zoom below the first level gives 0 (flat map). Callers must have a
     * non-null mAutoSkewCallback.
     */
    private float getSkewAngelByScaleLevel(float scaleLevel, DefaultZalneVanConfigInfo configInfo) {
        int[] scaleLevels = configInfo.scaleLevels;
        // 判断当前是竖屏还是横屏，对应不同的数组获取俯仰角对应的比例尺级别
        int[] skews = mAutoSkewCallback.isLaneScreen() ? configInfo.laneScreenSkews
                : configInfo.verticalScreenSkews;
        if (scaleLevel < scaleLevels[0]) {
            return 0;
        } else if (scaleLevel > scaleLevels[scaleLevels.length - 1]) {
            int maxZoomLevel = getMap().getMapViewOperator().getCarMapViewManager().getCameraController()
                    .getMaxScaleLevel();
            if (maxZoomLevel == MAX_OPENED_ZOOM_LEVEL) {
                TLog.d(TAG, "getSkewByScale: skewAngel = MAX_OPENED_SKEW_ANGEL");
                return MAX_OPENED_SKEW_ANGEL;
            }
            scaleLevel = scaleLevels[scaleLevels.length - 1];
        }
        return calSkewByScaleLevel(scaleLevel, scaleLevels, skews);
    }

    /**
     * Finds the first level not below scaleLevelF and interpolates linearly over the unit interval
     * just below it. Example: levels {10,11,12}, skews {20,30,40}, scaleLevelF 11.5 stops at i=2:
     * 30 + (40-30)*(1-12+11.5) = 30 + 10*0.5 = 35; 11 hits an exact match and returns 30.
     */
    private float calSkewByScaleLevel(float scaleLevelF, int[] levels, int[] skews) {
        for (int i = 0; i < levels.length; i++) {
            int level = levels[i];
            if (scaleLevelF == level) {
                return skews[i];
            } else if (scaleLevelF < level) {
                return skews[i - 1] + (skews[i] - skews[i - 1]) * (1 - level + scaleLevelF);
            }
        }
        // Reached only when scaleLevelF exceeds every level; both callers clamp to the last level
        // first.
        return 0;
    }

    @Override
    public float getSkewByScale(float scaleLevel) {
        // Returning 0 keeps the map flat when no callback is set or auto skew is turned off.
        if (mAutoSkewCallback == null) {
            return 0f;
        }
        if (!mAutoSkewCallback.enableAutoSkewAngel()) {
            return 0f;
        }

        boolean isInNavi = getCurrentSceneType() == SceneMap.SceneMapType.NAVIGATION;
        boolean isInCruise = getCurrentSceneType() == SceneMap.SceneMapType.CRUISE;
        // 定位模式 2 为3D车头朝上模式
        if (isInNavi && getSceneMap().getCameraViewController().getNaviLocatorMode() != 2) {
            TLog.d(TAG, "getSkewByScale: isInNavi, but not in 3d head up mode");
            return 0f;
        }
        if (isInCruise && getSceneMap().getCameraViewController().getCruiseLocatorMode() != 2) {
            TLog.d(TAG, "getSkewByScale: isInCruise, but not in 3d head up mode or hd mode");
            return 0f;
        }
        if (!isInNavi && !isInCruise
                && getSceneMap().getCameraViewController().getMainLocatorMode() != 2) {
            TLog.d(TAG, "getSkewByScale: not inCruise & not navi, and not in 3d head up mode");
            return 0f;
        }
        float skewAngel;
        DefaultZalneVanConfigInfo configInfo = getDefaultSkewAngelInfo();
        // 两指手动调整俯仰角后的俯仰角设置规则
        if (mIsInTwoFingerMoveVerticalMode) {
            // During a drag, only the hand-scope limit at this zoom applies, with no clamp to a
            // current or saved skew.
            skewAngel = getSkewScopesByScaleLevel(scaleLevel, configInfo);
        } else {
            // 导航态下俯仰角不超过当前俯仰角
            if (getCurrentSceneType() == SceneMap.SceneMapType.NAVIGATION) {
                skewAngel = getSkewScopesByScaleLevel(scaleLevel, configInfo);
                // Caps navigation skew at the camera's present skew, so zooming can lower the
                // pitch but never raise it.
                float currentSkew = getMap().getMapViewOperator().getCarMapViewManager().getCameraController().getZalneVan();
                if (skewAngel > currentSkew) {
                    skewAngel = currentSkew;
                }
            } else if (mIsInAdjustSkewByHandMode) {
                // Example: last hand skew 40 and table limit 30 give 30, which is saved. If
                // zooming back gives a limit of 45, the result is still 30. The saved limit only
                // falls here and rises again only on finger up.
                float lastSkewAngel = mLastAdjustSkewByHand;
                TLog.d(TAG, "getLastSkewAngel = " + lastSkewAngel);
                skewAngel = getSkewScopesByScaleLevel(scaleLevel, configInfo);
                if (skewAngel > lastSkewAngel) {
                    skewAngel = lastSkewAngel;
                }
                saveAdjustSkewsByHand(skewAngel);
            } else {
                skewAngel = getSkewAngelByScaleLevel(scaleLevel, configInfo);
                // Leaving hand mode resets the stored hand skew to 0.
                saveAdjustSkewsByHand(0f);
            }
            TLog.d(TAG, "getSkewByScale: skewAngel = " + skewAngel);
        }

        // High-performance mode lets satellite maps keep any skew; otherwise they are held at 35.
        if (!isHighMapPropertyMode()) {
            if (getSceneMap().getMainMapStyleController().isSatelliteMode()) {
                if (skewAngel > MAX_SKEW_ANGEL_IN_SATELLITE) {
                    skewAngel = MAX_SKEW_ANGEL_IN_SATELLITE;
                }
            }
        }

        return skewAngel;
    }

    /**
     * Returns false when the performance config is missing.
     */
    private boolean isHighMapPropertyMode() {
        AppPerformanceConfig appPerformanceConfig = (AppPerformanceConfig) ServiceManager.getInstance()
                .getAdapterService().getConfigManager()
                .getConfigInfo("app_performance_config", AppPerformanceConfig.class);
        // 地图性能模式 3 为高性能模式
        if (appPerformanceConfig != null
                && appPerformanceConfig.getMapPropertyMode() == 3) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Records nothing in navigation or when auto skew is off. Callers must have a non-null
     * mAutoSkewCallback.
     */
    private void saveAdjustSkewsByHand(float skewAngel) {
        if (mAutoSkewCallback.enableAutoSkewAngel()
                && getCurrentSceneType() != SceneMap.SceneMapType.NAVIGATION) {
            mLastAdjustSkewByHand = skewAngel;
        }
    }

    /**
     * Holds a single callback; a new one replaces the previous one, and null is accepted.
     */
    public void addAutoSkewListener(AutoSkewCallback autoSkewListener) {
        TLog.d(TAG, "addAutoSkewListener: " + (autoSkewListener == null ? "null" : "not null"));
        mAutoSkewCallback = autoSkewListener;
    }

    /**
     * Clears only when the same instance is passed, so a stale owner cannot remove a newer
     * callback.
     */
    public void destroyAutoSkewListener(AutoSkewCallback autoSkewListener) {
        if (mAutoSkewCallback == autoSkewListener) {
            mAutoSkewCallback = null;
        }
    }

    public void refreshAdjustSkewByHandMode(boolean adjustable){
        mIsInAdjustSkewByHandMode = adjustable;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onEnabledChanged(boolean enabled) {

    }


    /**
     * Loaded once, with a default-constructed object when the config is absent, and then reused
     * for the instance's lifetime.
     */
    public DefaultZalneVanConfigInfo getDefaultSkewAngelInfo() {
        if (mDefaultZalneVanConfigInfo == null) {
            mDefaultZalneVanConfigInfo = (DefaultZalneVanConfigInfo) ServiceManager.getInstance()
                    .getAdapterService().getConfigManager()
                    .getConfigInfo("default_skew_angle", DefaultZalneVanConfigInfo.class);
            if (mDefaultZalneVanConfigInfo == null) {
                mDefaultZalneVanConfigInfo = new DefaultZalneVanConfigInfo();
            }
        }
        return mDefaultZalneVanConfigInfo;
    }

}
