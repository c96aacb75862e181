/*
 * Drives the main map's locator and camera behaviour by wiring a SceneMap, a MapController and the
 * shared MapState together. The constructor registers two listeners. The first is a
 * LocatorViewCallback that gives the camera controller normalized screen-center offsets and copies
 * locator-mode changes into MapState and the view. The second is a scene-type listener that, on
 * entry into cruise, forwards cruise scale level and skew to MapSharedStatusManager. Other methods
 * seed locator and heading modes from MapState, apply the current main locator mode as map lock,
 * follow and skew settings, and push locator positions. For the HD main scene they swap in
 * road-match data first. unregisterListeners undoes the registration.
 */
package com.tencent.navibiz.main;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Trace;

import app.mapview.MapController;
import app.mapview.MapSharedStatusManager;
import app.mapview.MapState;
import app.device3.ScreenAdapter2;
import app.display.DisplayUtil;
import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;
import app.util.MapUtils;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.OnemapRoadMatchResult;
import com.tencent.wecarnavi.business.scenemap.DefaultSceneController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.listener.ICruiseScaleLevelChangeListener;
import com.tencent.wecarnavi.business.scenemap.listener.LocatorViewCallback;

import entry.ScaleSkewStore;

public class LocationBtnPresenter {
    private static final String TAG = "LocationBtnPresenter";
    private SceneMap sceneMap;
    private MainContainerView view;
    private MapController mapController;

    /**
     * The fields are assigned before registerListeners runs because it dereferences sceneMap. The
     * Trace section only brackets construction for system tracing.
     */
    public LocationBtnPresenter(MainContainerView view, MapController mapController, SceneMap sceneMap) {
        Trace.beginSection("LocationBtnPresenter");

        this.view = view;
        this.mapController = mapController;
        this.sceneMap = sceneMap;

        registerListeners();
        Trace.endSection();
    }

    /**
     * Acts only when the new scene type is CRUISE, registering cruiseScaleListener with the cruise
     * controller on each such transition. Every other transition is ignored.
     */
    private SceneMap.SceneMapTypeChangeListener sceneTypeListener = new SceneMap.SceneMapTypeChangeListener() {
        @Override
        public void onSceneMapTypeChanged(SceneMap.SceneMapType oldType, SceneMap.SceneMapType newType) {
            if (newType == SceneMap.SceneMapType.CRUISE) {
                sceneMap.getCruiseSceneController().registerCruiseScaleLevelChangeListener(cruiseScaleListener);
            }
        }
    };

    /**
     * Passes every cruise scale level and skew change straight to MapSharedStatusManager as the
     * camera position.
     */
    private ICruiseScaleLevelChangeListener cruiseScaleListener = new ICruiseScaleLevelChangeListener() {
        @Override
        public void onCruiseScaleLevelAndSkewChanged(float level, float skew) {
            MapSharedStatusManager.getInstance().updateCameraPosition(level, skew);
        }
    };

    /**
     * Answers the camera controller's queries for where the locator sits on screen, as offsets
     * from the screen center in fractions of width and height, and reports locator mode changes.
     */
    private LocatorViewCallback locatorCallback = new LocatorViewCallback() {
        @Override
        public PointF getNaviScreenCenterOffset(int mode) {
            // Left-side width to keep clear. In landscape it is the guide card width plus 30dp
            // when the layout mode type is 2; with any other layout mode it applies only when the
            // locator position setting is 1. In portrait it stays 0.
            int extraWidth = 0;
            if (ScreenAdapter2.isLandscape()) {
                if (ScreenAdapter2.getLayoutModeType() == 2) {
                    extraWidth = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.guide_card_width)
                            + AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_30);
                } else {
                    if (SettingManager.NaviSettings.getLocatorPositionMode() == 1) {
                        extraWidth = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.guide_card_width)
                                + AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_30);
                    }
                }
            }
            Rect rect = new Rect(extraWidth, 0, DisplayUtil.getScreenWidth(AppUtils2.getAppContext()), DisplayUtil.getScreenHeight(AppUtils2.getAppContext()));
            // The X offset is the center of the rect right of extraWidth minus half the screen,
            // which reduces to extraWidth/(2*width). For example, width 1920 and extraWidth 480
            // give (480+1920)/3840 - 0.5 = 0.125.
            float centerOffsetX = ((float) (rect.left + DisplayUtil.getScreenWidth(AppUtils2.getAppContext())) / (2 * DisplayUtil.getScreenWidth(AppUtils2.getAppContext()))) - 0.5f;

            ViewConfigInfo viewInfo = ScreenAdapter2.getViewConfigWithMargin();
            if (viewInfo != null) {
                // Cutting twice the bottom margin moves the rect's vertical center up by exactly
                // one margin, giving an offset of -margin/height. For example, height 1080 and
                // margin 54 give (0+972)/2160 - 0.5 = -0.05.
                rect.bottom = rect.bottom - 2 * viewInfo.containerMarginBottom;
            }
            float centerOffsetY = (float) (rect.top + rect.bottom) / (2 * DisplayUtil.getScreenHeight(AppUtils2.getAppContext())) - 0.5f;

            // Here only mode 2 adds the vision ratio, while getScreenCenterYOffset adds it for
            // both modes 2 and 3.
            if (2 == mode) {
                centerOffsetY += MapUtils.getVisionRatio(false);
            }
            return new PointF(centerOffsetX, centerOffsetY);
        }

        @Override
        public float getScreenCenterYOffset(int mode) {
            // Same vertical computation as getNaviScreenCenterOffset, over the full screen width
            // with no left reservation.
            Rect rect = new Rect(0, 0, DisplayUtil.getScreenWidth(AppUtils2.getAppContext()), DisplayUtil.getScreenHeight(AppUtils2.getAppContext()));
            ViewConfigInfo viewInfo = ScreenAdapter2.getViewConfigWithMargin();
            if (viewInfo != null) {
                rect.bottom = rect.bottom - 2 * viewInfo.containerMarginBottom;
            }
            float offsetY = (float) (rect.top + rect.bottom) / (2 * DisplayUtil.getScreenHeight(AppUtils2.getAppContext())) - 0.5f;

            if (3 == mode || 2 == mode) {
                offsetY += MapUtils.getVisionRatio(false);
            }
            return offsetY;
        }

        // Source 2 applies the first MapState option with true, and source 1 the second option
        // with false; each then updates the view's location mode. Source 3 and any other source
        // skip both. Every call notifies the layer change, flagged true only for source 3.
        @Override
        public void onLocatorModeSet(int mode, int source) {
            if (source != 3) {
                if (source == 2) {
                    MapState.getInstance().applyFirstOption(mode, true);
                    view.setLocationMode(mode);
                } else if (source == 1) {
                    MapState.getInstance().applySecondOption(mode, false);
                    view.setLocationMode(mode);
                }
            }
            MapSharedStatusManager.getInstance().notifyLayerChanged(mode, source == 3);
        }
    };

    public void registerListeners() {
        // Locator modes are seeded from MapState before the callback is added to the camera
        // controller.
        initLocatorMode2();
        sceneMap.getCameraViewController().addLocatorViewCallback(locatorCallback);
        // Removed first, so a second call (the constructor already registers) does not add it
        // twice and unregisterListeners removes it for good.
        sceneMap.unregisterSceneTypeChangeListener(sceneTypeListener);
        sceneMap.registerSceneTypeChangeListener(sceneTypeListener);
    }

    /**
     * 初始化摄像机模式
     */
    public void initLocatorMode2() {
        // The main, car and navigation locator modes come from MapState's map, car and navi styles
        // respectively and are handed over together.
        int initMainLocatorMode = MapState.getInstance().getMapStyle();
        int initCarLocatorMode = MapState.getInstance().getCarStyle();
        int initNaviLocatorMode = MapState.getInstance().getNaviStyle();
        sceneMap.getCameraViewController().initLocatorMode(initMainLocatorMode, initCarLocatorMode, initNaviLocatorMode);
    }

    public void updateHeadingMode() {
        int locatorMode = MapState.getInstance().getMapStyle();

        // The current scene controller must be a DefaultSceneController, otherwise this cast
        // throws ClassCastException.
        DefaultSceneController defaultSceneController =
                (DefaultSceneController) sceneMap.getCurrentSceneController();

        Rect rect = new Rect(0,
                0,
                DisplayUtil.getScreenWidth(AppUtils2.getAppContext()),
                DisplayUtil.getScreenHeight(AppUtils2.getAppContext()));

        ViewConfigInfo viewInfo = ScreenAdapter2.getViewConfigWithMargin();
        if (viewInfo != null) {
            rect.bottom = rect.bottom - 2 * viewInfo.containerMarginBottom;
        }

        // Same offset as getScreenCenterYOffset, using the stored map style as the mode: the
        // bottom margin shifts the center up, and modes 2 and 3 add the vision ratio.
        float offsetY = (float) (rect.top + rect.bottom) / (2 * DisplayUtil.getScreenHeight(AppUtils2.getAppContext())) - 0.5f;
        if (3 == locatorMode || 2 == locatorMode) {
            offsetY += MapUtils.getVisionRatio(false);
        }

        ScaleSkewStore skewStore = new ScaleSkewStore();
        // A new ScaleSkewStore supplies the scale level and zalneVan for this mode. The external
        // scale/skew config is switched on before the heading mode is initialised with the offset.
        defaultSceneController.useScaleSkewExternalConfig(true, skewStore.getScaleLevel(locatorMode), skewStore.getZalneVan(locatorMode));
        defaultSceneController.initUserHeadingMode(locatorMode, offsetY);
    }

    /**
     * 摄像机模式是否是自由模式
     */
    public boolean isFreeMode2() {
        return sceneMap.getCameraViewController().isFreeMode();
    }

    public void applyLocatorMode(float zalneVan) {
        // Maps the camera's current main locator mode onto map controller settings. Modes other
        // than 1, 2 and 3 change nothing, and the zalneVan argument is used only in mode 2.
        int locatorMode = sceneMap.getCameraViewController().getMainLocatorMode();
        if (locatorMode == 2) {
            // Mode 2 unlocks the map and sets zalneVan while auto skew adjustment is off, turning
            // it back on straight after.
            mapController.setMapLocked(false, true);
            sceneMap.getCameraViewController().setLocationFollowed(false, true, false, 0f, false);
            mapController.setAutoAdjustSkewEnabled(false);
            mapController.setZalneVan(zalneVan);
            mapController.setAutoAdjustSkewEnabled(true);
        } else if (locatorMode == 3) {
            // Modes 3 and 1 both lock the map. They differ only in the second argument to
            // setLocationFollowed: true for 3, false for 1.
            mapController.setMapLocked(true, true);
            sceneMap.getCameraViewController().setLocationFollowed(false, true, false, 0f, false);
        } else if (locatorMode == 1) {
            mapController.setMapLocked(true, true);
            sceneMap.getCameraViewController().setLocationFollowed(false, false, false, 0f, false);
        }
    }

    public void unregisterListeners() {
        // Removes the locator callback and the scene-type listener. The callback field is cleared,
        // so the anonymous instance is no longer held here.
        sceneMap.getCameraViewController().removeLocatorViewCallback();
        locatorCallback = null;
        sceneMap.unregisterSceneTypeChangeListener(sceneTypeListener);
    }

    public void updateLocatorPosition(GeoCoordinate coordinate, float relativeZ, float courseAngle, float posAcc, boolean isUsed) {
        // Caller values are used as given unless the view is in HD map style on the main scene
        // (not cruise, not navigating, not indoor) and a last match location exists. In that case
        // a road-match result with a matched position replaces the coordinate, relativeZ, accuracy
        // and course.
        MatchLocation location = LocationController.getInstance().getLastMatchLocation();
        boolean isCruise = NaviSceneManager.getInstance().isCruiseScene();
        boolean isNavi = NaviSceneManager.getInstance().isNavigating();
        boolean isIndoor = LocationController.getInstance().isIndoorStatus();
        if (null != view
                && null != location
                && view.isMapHDStyle()
                && !isCruise
                && !isNavi
                && !isIndoor) {
            TLog.d(TAG, "It's HD map style on the main scene");
            OnemapRoadMatchResult result = location.getOnemapRoadMatchResult();
            if (null != result
                    && null != result.getMatchPos()) {
                coordinate = result.getMatchPos().getGeoCoordinate();
                // A relative height of -1000 marks an absent value and is turned into 0.
                relativeZ = (result.getRelativeZ() == -1000.0f) ? 0 : result.getRelativeZ();
                posAcc = result.getMatchPos().getPosAcc();
                courseAngle = result.getMatchPos().getCourse();
                TLog.d(TAG, "onemap' relativeZ : " + relativeZ + " matchpoint is : " + GsonUtils.toJson(result.getMatchPos()));
            } else {
                // Reached when the match result or its matched position is null; the caller's
                // values are then kept.
                TLog.e(TAG, "updateLocatorPosition err mView : " + view + ", matchLocation : " + location);
            }
        }
        // Negative course angles are clamped to 0 before the map receives them. The coordinate
        // must be non-null here, since it is dereferenced unconditionally below.
        if (courseAngle < 0) {
            courseAngle = 0.0f;
        }

        // The coordinate passes through LocationController.getLegalGeoCoordinate, and its result
        // rather than the input goes to the map controller. The log still prints the input
        // coordinate.
        GeoCoordinate geo = LocationController.getLegalGeoCoordinate(coordinate.getLng(),coordinate.getLat());
        mapController.updateLocatorPosition(geo, relativeZ, courseAngle, posAcc, isUsed);
        TLog.d(TAG, "pos: " + coordinate + ", course: " + courseAngle);
    }
}
