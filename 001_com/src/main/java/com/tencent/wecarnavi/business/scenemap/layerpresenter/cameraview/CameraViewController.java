package com.tencent.wecarnavi.business.scenemap.layerpresenter.cameraview;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ViewConfigInfoHelper;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.OnemapRoadMatchResult;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.fendaren.api.common.GeoRect;
import com.tencent.pangu.fendaren.api.common.LocationFollowConfig;
import com.tencent.pangu.fendaren.api.layer.OverLookParam;
import com.tencent.wecarnavi.business.map.controller.mapevent.MapEventInfo;
import com.tencent.wecarnavi.business.map.controller.mapevent.MapEventInterceptor;
import com.tencent.wecarnavi.business.map.controller.mapevent.TouchMapEventListener;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.BaseLayerController;
import com.tencent.wecarnavi.business.scenemap.listener.LocatorViewCallback;
import com.tencent.wecarnavi.business.scenemap.listener.LocatorViewChangerListener;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.carmap.CarMapLocatorManager;

/**
 * Map View Controller, handle map camera related logic
 */
public class CameraViewController extends BaseLayerController {

    private static String TAG = "CameraViewController";
    // 锁车结果回调
    private LocatorViewCallback mLocatorViewCallback;
    // 底图，巡航，导航生效的锁车模式
    private int mMainLocatorMode;
    private int mCruiseLocatorMode;
    private int mNaviLocatorMode;
    private boolean mIsFreeMode;
    private PointF mScreenOffset;

    private final CopyOnWriteArrayList<MapEventInterceptor> mInterceptors = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<LocatorViewChangerListener> mLocatorViewChangerListeners = new CopyOnWriteArrayList<>();

    // Whether the locator currently follows the car location
    private boolean mIsLocationFollowed = false;

    private final AtomicBoolean mIsInOverview = new AtomicBoolean(false);
    private final AtomicBoolean mIsShowPlanDetail = new AtomicBoolean(false);

    public CameraViewController(SceneMapContext sceneContext, SceneMap sceneMap) {
        super(sceneContext, sceneMap);
        getMap().getMapEventController().registerTouchMapEventListener(mTouchMapEventListener);
    }

    private CarMapLocatorManager getCarMapLocatorManager() {
        return getMap().getMapViewOperator().getCarMapLocatorManager();
    }

    private Locator getLocator() {
        return getMap().getMapViewOperator().getCarMapLocatorManager().getLocator();
    }

    /**
     * Gets location information from the MatchLocation object.
     *
     * @param matchLocation MatchLocation object
     * @return match point location of GeoCoordinate object
     */
    private String getMatchLocationInfo(MatchLocation matchLocation) {
        // Any null in the chain lands in the catch, so this only feeds the log and returns null on
        // a broken location.
        try {
            return matchLocation.getRoadMatchResult().getMatchPos().getGeoCoordinate().toString();
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Listens for map touch events and handles callbacks when locator mode is changed
     * from following to non-following.
     */
    private TouchMapEventListener mTouchMapEventListener = new TouchMapEventListener() {

        @Override
        public void onFreeModeSetEvent(MapEventInfo event) {
            int eventType = event.getMapEventType();

            // In the cruise scene these events stop cruising instead of entering free mode
            if (getCurrentSceneType() == SceneMap.SceneMapType.CRUISE) {
                // These event types end cruising and return early, so interceptors are not
                // consulted and free mode is not set in the cruise scene.
                if (eventType == 3 || eventType == 17 || eventType == 4) {
                    getSceneMap().getCruiseSceneController().stopCruise();
                    return;
                }
            }
            if (getCurrentSceneType() == SceneMap.SceneMapType.NAVIGATION) {
                // If navigation/commuting scenario, don't refresh locator mode
                boolean isCommute = getSceneMap().getNaviSceneController().isCommute();
                // During a commute no touch event changes the locator mode, not even through
                // interceptors.
                if (isCommute) {
                    return;
                }

                // If clicking route or companion bubble, don't refresh locator mode
                if (eventType == 1 || eventType == 2 || eventType == 3) {
                    float clickPositionX = event.getX();
                    float clickPositionY = event.getY();
                    if (isRouteOverlayClicked(clickPositionX, clickPositionY)) {
                        return;
                    }
                }

            }

            // Free mode is set once per event unless some interceptor intercepts it.
            for (MapEventInterceptor interceptor : mInterceptors) {
                if (interceptor.interceptFreeModeEvent(eventType)) {
                    return;
                }
            }
            setFreeMode();
        }
    };

    /**
     * Checks whether the route or one of its bubbles was clicked.
     *
     * @param x Click screen position x.
     * @param y Click screen position y.
     * @return Is route overlay clicked.
     */
    private boolean isRouteOverlayClicked(float x, float y) {
        int layerType = getMap().getMapViewOperator().getCarMapLayerManager().queryClickLayerType(x, y);
        TLog.d(TAG, " <--> isRouteOverlayClicked, layerType:" + layerType);

        // Layer types of the route and its bubbles
        if (1 == layerType
                || 116 == layerType
                || 5 == layerType) {
            TLog.d(TAG, " <--> route or companion bubble!");
            return true;
        }
        return false;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onEnabledChanged(boolean enabled) {
    }


    @Override
    public void onDestroy() {
        // Unregisters the listener added in the constructor so the map event controller no longer
        // calls into this controller.
        getMap().getMapEventController().destroyTouchMapEventListener(mTouchMapEventListener);
        super.onDestroy();
    }

    /**
     * Adds a locator callback.
     *
     * @param locatorViewCallback Locator refresh listener.
     */
    public void addLocatorViewCallback(LocatorViewCallback locatorViewCallback) {
        // Holds a single callback; a later call replaces the earlier one rather than adding to it.
        mLocatorViewCallback = locatorViewCallback;
    }

    /**
     * Obtains the locator mode of the main scene.
     *
     * @return Locator mode.
     */
    public int getMainLocatorMode() {
        return mMainLocatorMode;
    }

    /**
     * Obtains the locator mode in Cruise Mode.
     *
     * @return Locator mode.
     */
    public int getCruiseLocatorMode() {
        return mCruiseLocatorMode;
    }

    /**
     * Obtains the locator mode in Navigation Mode.
     *
     * @return Locator mode.
     */
    public int getNaviLocatorMode() {
        return mNaviLocatorMode;
    }

    /**
     * Gets the screen center offset.
     *
     * @return Screen center offset.
     */
    public PointF getScreenCenterOffset() {

        // A cached offset from setScreenCenterOffset wins over the map view's live value; null is
        // returned if neither exists.
        if (mScreenOffset != null) {
            return mScreenOffset;
        } else if (getMap().getMapViewOperator().getCarMapViewManager().getGestureController() != null) {
            return getMap().getMapViewOperator().getCarMapViewManager().getCameraController().getScreenCenterOffset();
        } else {
            return null;
        }
    }

    /**
     * Sets each scene lock-car mode.
     *
     * @param locatorModeMain   Main scene locator mode.
     * @param locatorModeNavi   Navigation locator mode.
     * @param locatorModeCruise Cruise locator mode.
     */
    public void initLocatorMode(int locatorModeMain, int locatorModeNavi, int locatorModeCruise) {
        mMainLocatorMode = locatorModeMain;
        mNaviLocatorMode = locatorModeNavi;
        mCruiseLocatorMode = locatorModeCruise;
    }

    /**
     * Sets the navigation locator mode and notifies the locator callback.
     *
     * @param naviLocatorMode Navigation locator mode.
     */
    public void setNaviHeadingModeInOtherScene(int naviLocatorMode) {
        TLog.d(TAG, "setNaviHeadingModeInOtherScene headMode= " + naviLocatorMode);
        mNaviLocatorMode = naviLocatorMode;
        // Throws if the callback was removed or never added.
        mLocatorViewCallback.onLocatorModeSet(naviLocatorMode, CameraViewConstants.LOCATOR_MODE_NAVI);
    }

    /**
     * Sets the navigation locator mode.
     *
     * @param naviLocatorMode Navigation locator mode.
     */
    public void setNaviLocationMode(int naviLocatorMode) {
        // Stores the mode only, with no callback notification and no camera change.
        mNaviLocatorMode = naviLocatorMode;
    }

    /**
     * Adds the locator mode listener.
     *
     * @param locatorViewChangerListener Locator mode changer listener.
     */
    public void addLocatorViewModeListener(LocatorViewChangerListener locatorViewChangerListener) {
        // Duplicate registrations are ignored so a listener is notified once per event.
        if (!mLocatorViewChangerListeners.contains(locatorViewChangerListener)) {
            mLocatorViewChangerListeners.add(locatorViewChangerListener);
        }
    }

    /**
     * Removes the locator mode listener.
     *
     * @param locatorViewChangerListener Locator mode change listener
     */
    public void removeLocatorViewModeListener(LocatorViewChangerListener locatorViewChangerListener) {
        mLocatorViewChangerListeners.remove(locatorViewChangerListener);
    }

    /**
     * Adds an interceptor for touch events that would set the free mode.
     *
     * @param interceptor Map event interceptor.
     */
    public void addTouchMapEventInterceptor(MapEventInterceptor interceptor) {
        // Duplicate interceptors are ignored, otherwise one would be consulted twice per event.
        if (!mInterceptors.contains(interceptor)) {
            mInterceptors.add(interceptor);
        }
    }

    /**
     * Removes a touch event interceptor.
     *
     * @param interceptor Map event interceptor.
     */
    public void removeTouchMapEventInterceptor(MapEventInterceptor interceptor) {
        mInterceptors.remove(interceptor);
    }

    /**
     * Removes a locator callback.
     */
    public void removeLocatorViewCallback() {
        mLocatorViewCallback = null;
    }

    /**
     * Locator mode (follow).
     */
    public void setAsNonFreeMode() {
        mIsFreeMode = false;
        TLog.d(TAG, "setAsNonFreeMode");
    }


    /**
     * Locator mode (non-following).
     */
    public void setFreeMode() {
        boolean isNaviSceneMode;
        // Listeners are notified even when already in free mode
        for (LocatorViewChangerListener listener : mLocatorViewChangerListeners) {
            isNaviSceneMode = getCurrentSceneType() == SceneMap.SceneMapType.NAVIGATION;
            listener.onLocatorFreeModeSet(isNaviSceneMode);
        }
        // Guards against re-sending the follow config when free mode is already active.
        if (mIsFreeMode) {
            return;
        }

        // Stop following the car location
        setLocationFollowed(false, false, true);

        // free-mode update
        mIsFreeMode = true;
    }

    /**
     * Gets the non-following mode.
     *
     * @return Is free mode.
     */
    public boolean isFreeMode() {
        return mIsFreeMode;
    }

    /**
     * Gets whether the locator follows the car location.
     *
     * @return Is location followed.
     */
    public boolean isLocationFollowed() {
        return mIsLocationFollowed;
    }

    private void setMapTo2D(boolean is2D, boolean animate) {
        getMap().getMapViewOperator().getCarMapSettingManager().setMapTo2D(is2D, animate);
    }


    /**
     * 2D Heading up mode.
     */
    public void set2DHeadingUpMode(int sceneMode) {
        // An unknown scene value stores nothing but still leaves free mode and changes the 2D
        // state.
        if (sceneMode == CameraViewConstants.LOCATOR_MODE_CRUISE) {
            mCruiseLocatorMode = CameraViewConstants.MODE_2D_HEADING_UP;
        } else if (sceneMode == CameraViewConstants.LOCATOR_MODE_MAIN) {
            mMainLocatorMode = CameraViewConstants.MODE_2D_HEADING_UP;
        } else if (sceneMode == CameraViewConstants.LOCATOR_MODE_NAVI) {
            mNaviLocatorMode = CameraViewConstants.MODE_2D_HEADING_UP;
        }
        TLog.d(TAG, "set2DHeadingUpMode");
        setAsNonFreeMode();
        // Both heading-up and north end in the 2D state; the difference lies only in the stored
        // mode.
        setMapTo2D(true, true);
    }


    /**
     * 2D north.
     */
    public void setNorthMode(int sceneMode) {
        if (sceneMode == CameraViewConstants.LOCATOR_MODE_CRUISE) {
            mCruiseLocatorMode = CameraViewConstants.MODE_2D_NORTH;
        } else if (sceneMode == CameraViewConstants.LOCATOR_MODE_MAIN) {
            mMainLocatorMode = CameraViewConstants.MODE_2D_NORTH;
        } else if (sceneMode == CameraViewConstants.LOCATOR_MODE_NAVI) {
            mNaviLocatorMode = CameraViewConstants.MODE_2D_NORTH;
        }
        TLog.d(TAG, "set2dNorthMode");
        setAsNonFreeMode();
        setMapTo2D(true, true);
    }

    /**
     * 3D Heading up mode.
     */
    public void setHeadingUpMode(int sceneMode) {
        if (sceneMode == CameraViewConstants.LOCATOR_MODE_CRUISE) {
            mCruiseLocatorMode = CameraViewConstants.MODE_3D_HEADING_UP;
        } else if (sceneMode == CameraViewConstants.LOCATOR_MODE_MAIN) {
            mMainLocatorMode = CameraViewConstants.MODE_3D_HEADING_UP;
        } else if (sceneMode == CameraViewConstants.LOCATOR_MODE_NAVI) {
            mNaviLocatorMode = CameraViewConstants.MODE_3D_HEADING_UP;
        }
        TLog.d(TAG, "set3DHeadingUpMode");
        setAsNonFreeMode();
        // Only the 3D heading-up mode switches the map out of 2D.
        setMapTo2D(false, true);
    }

    public void setUserHeadingMode(int headMode, int sceneMode) {
        TLog.d(TAG, "setUserHeadingMode headMode= " + headMode);
        // An unknown headMode changes no mode, yet the offset and callback steps below still run.
        if (headMode == CameraViewConstants.MODE_2D_NORTH) {
            setNorthMode(sceneMode);
        } else if (headMode == CameraViewConstants.MODE_2D_HEADING_UP) {
            set2DHeadingUpMode(sceneMode);
        } else if (headMode == CameraViewConstants.MODE_3D_HEADING_UP) {
            setHeadingUpMode(sceneMode);
        }

        // Needs a registered callback; after removeLocatorViewCallback this throws.
        float cornerValue = mLocatorViewCallback.getScreenCenterYOffset(headMode);
        // In the navigation scene the offset is provided by the locator callback
        if (sceneMode == CameraViewConstants.LOCATOR_MODE_NAVI) {
            PointF pointF = mLocatorViewCallback.getNaviScreenCenterOffset(headMode);
            // Navigation takes a full offset point from the callback, other scenes only a vertical
            // offset with x kept at 0.
            setScreenCenterOffset(pointF, true);
        } else {
            setScreenCenterOffset(new PointF(0, cornerValue), true);
        }


        // The callback is told after the offset is applied so it sees the new camera state.
        mLocatorViewCallback.onLocatorModeSet(headMode, sceneMode);

        // Except in 3D heading up mode or in the navigation scene, refresh the skew for the hand mode.
        if (headMode != CameraViewConstants.MODE_3D_HEADING_UP && sceneMode != CameraViewConstants.LOCATOR_MODE_NAVI) {
            getSceneMap().getScaleSkewController().refreshAdjustSkewByHandMode(false);
        }
    }

    /**
     * Sets the screen center offset of the map, optionally animated.
     */
    public void setScreenCenterOffset(PointF pointF, boolean withAnimation) {
        TLog.d(TAG, "setScreenCenterOffset: x=" + pointF.x + "; y= " + pointF.y + " , withAnimation: " + withAnimation);
        AnimationParam animationParam = null;
        if (withAnimation) {
            // Animated offset changes run for 400, passed to AnimationParam as given.
            animationParam = new AnimationParam(400);
        }

        // Throws if the map view is not yet created, unlike the null check in
        // getScreenCenterOffset.
        getMap().getMapViewOperator().getCarMapViewManager().getCameraController().setScreenCenterOffset(pointF, animationParam);
        // Cached only after the map view accepted it, so getScreenCenterOffset reports what was
        // last applied.
        mScreenOffset = pointF;
    }

    /**
     * Sets whether the map is in overview.
     */
    public void setOverview(boolean isOverview) {
        mIsInOverview.set(isOverview);
    }

    /**
     * Gets the overview state.
     *
     * @return Overview state.
     */
    public boolean isInOverview() {
        return mIsInOverview.get();
    }

    /**
     * Sets whether to show the route plan details.
     *
     * @param showRoutePlanDetail Route plan details.
     */
    public void setShowPlanDetail(boolean showRoutePlanDetail) {
        mIsShowPlanDetail.set(showRoutePlanDetail);
    }

    /**
     * Gets whether to show the route plan details.
     *
     * @return Route plan details.
     */
    public boolean isShowPlanDetail() {
        return mIsShowPlanDetail.get();
    }

    /**
     * Set whether to follow the car position, rotation Angle.
     */
    public void setLocationFollowed(boolean isFollowed, boolean isSimpleFollow, boolean withAnimation) {
        TLog.d(TAG, "setLocationFollowed isFollow = " + isFollowed
                + ", isHeadUp = " + isSimpleFollow + ", withAnimation = " + withAnimation);
        LocationFollowConfig config = new LocationFollowConfig(isFollowed, isSimpleFollow);
        // Scale changes are never animated while following; only rotation animation is
        // configurable.
        config.scale_animate = false;
        config.rotate_angele_animation = withAnimation;
        getCarMapLocatorManager().setLocationFollowConfig(config);
        // Recorded locally so isLocationFollowed reflects the last request without asking the
        // locator.
        mIsLocationFollowed = isFollowed;
    }

    /**
     * Sets whether to follow the vehicle location, rotation angle.
     */
    public void setLocationFollowed(boolean isFollowed, boolean isSimpleFollow, boolean isSetCameraRotateAngle,
                                    float mapCameraRotateAngel, boolean withAnimation) {
        TLog.d(TAG, "setLocationFollowed isFollow = " + isFollowed + ", isHeadUp = " + isSimpleFollow
                + ", isSetMapCameraRotateAngle = " + isSetCameraRotateAngle
                + ", mapCameraRotateAngle = " + mapCameraRotateAngel
                + ", withAnimation = " + withAnimation);
        LocationFollowConfig config = new LocationFollowConfig(isFollowed, isSimpleFollow, isSetCameraRotateAngle,
                mapCameraRotateAngel, withAnimation);
        config.scale_animate = false;
        // Same as above, but rotation animation comes through the constructor together with the
        // camera angle.
        getCarMapLocatorManager().setLocationFollowConfig(config);
        mIsLocationFollowed = isFollowed;
    }

    /**
     * Adjusts screen rectangle area by extracting container margin values from ViewConfigInfo.
     * This method adjusts the RectF area for display on something with margins in some directions.
     *
     * @param screenRect The original screen rectangle area to adjust.
     */
    private void adjustScreenRect(RectF screenRect) {
        // Mutates the caller's rectangle in place, so passing the same object twice shrinks it
        // twice. Example: margins 10 on each side turn left 0, right 800 into left 10, right 790.
        ViewConfigInfo viewConfigInfo = ViewConfigInfoHelper.getViewConfig();
        if (viewConfigInfo != null) {
            // A zero margin leaves the edge as is; a null config leaves the whole rectangle
            // unchanged.
            if (viewConfigInfo.containerMarginLeft != 0) {
                screenRect.left += viewConfigInfo.containerMarginLeft;
            }
            if (viewConfigInfo.containerMarginTop != 0) {
                screenRect.top += viewConfigInfo.containerMarginTop;
            }
            if (viewConfigInfo.containerMarginRight != 0) {
                screenRect.right -= viewConfigInfo.containerMarginRight;
            }
            if (viewConfigInfo.containerMarginBottom != 0) {
                screenRect.bottom -= viewConfigInfo.containerMarginBottom;
            }
            TLog.d(TAG, "adjustScreenRect: adjusted RectF with container margins - left: " + viewConfigInfo.containerMarginLeft
                    + ", top: " + viewConfigInfo.containerMarginTop
                    + ", right: " + viewConfigInfo.containerMarginRight
                    + ", bottom: " + viewConfigInfo.containerMarginBottom);
        }
    }

    /**
     * Adjusts screen rectangle area by extracting container margin values from ViewConfigInfo.
     * This method adjusts the Rect area for display on something with margins in some directions.
     *
     * @param screenRect The original screen rectangle area to adjust.
     */
    private void adjustScreenRect(Rect screenRect) {
        // Rect variant with the same in-place rule as the RectF one.
        ViewConfigInfo viewConfigInfo = ViewConfigInfoHelper.getViewConfig();
        if (viewConfigInfo != null) {
            if (viewConfigInfo.containerMarginLeft != 0) {
                screenRect.left += viewConfigInfo.containerMarginLeft;
            }
            if (viewConfigInfo.containerMarginTop != 0) {
                screenRect.top += viewConfigInfo.containerMarginTop;
            }
            if (viewConfigInfo.containerMarginRight != 0) {
                screenRect.right -= viewConfigInfo.containerMarginRight;
            }
            if (viewConfigInfo.containerMarginBottom != 0) {
                screenRect.bottom -= viewConfigInfo.containerMarginBottom;
            }
            TLog.d(TAG, "adjustScreenRect: adjusted Rect with container margins - left: " + viewConfigInfo.containerMarginLeft
                    + ", top: " + viewConfigInfo.containerMarginTop
                    + ", right: " + viewConfigInfo.containerMarginRight
                    + ", bottom: " + viewConfigInfo.containerMarginBottom);
        }
    }

    /**
     * Overlook the routes with a given screen center offset.
     *
     * @param screenRectForOther     Screen overlook range.
     * @param additionalGeoBounds    Additional geo bounds.
     * @param routeIds               Route ids.
     * @param wholeRoute             Whether to overlook the whole road.
     * @param animationTime          Animation time.
     * @param screenCenterOffsetvalue screen offset to center.
     */
    public void setOverLook(RectF screenRectForOther, ArrayList<GeoRect> additionalGeoBounds,
                            ArrayList<String> routeIds, boolean wholeRoute, float animationTime,
                            PointF screenCenterOffsetvalue) {
        // Lock car: non-following car position, non-following vehicle position rotation
        setLocationFollowed(false, false, true, 0.0f, false);
        // Adapt the overlook for the specified container
        adjustScreenRect(screenRectForOther);

        OverLookParam overLookParam = new OverLookParam();
        overLookParam.animationTime = animationTime;
        overLookParam.screenRectForOther = screenRectForOther;
        // One rectangle is used for horizontal, vertical and other routes, so route orientation
        // does not change the framing.
        overLookParam.screenRectForHorizontalRoute = screenRectForOther;
        overLookParam.screenRectForVerticalRoute = screenRectForOther;
        overLookParam.additionalGeoBounds = additionalGeoBounds;
        overLookParam.routeIds = routeIds;
        overLookParam.wholeRoute = wholeRoute;
        overLookParam.screenCenterOffsetValue = screenCenterOffsetvalue;
        // The offset type tells the map to apply screenCenterOffsetValue; the overload without an
        // offset leaves it unset.
        overLookParam.screenCenterOffsetType = 2;
        // The logged wholeRoute text is fixed and may differ from the value actually passed.
        TLog.d(TAG, "setOverLook, screenRect = " + screenRectForOther.toString() + " , "
                + "additionalBounds = " + GsonUtils.toJson(additionalGeoBounds)
                + " , routeIds = " + GsonUtils.toJson(routeIds)
                + " , wholeRoute = false"
        );
        getMap().getMapViewOperator().getCarMapSettingManager().overLook(overLookParam);
    }

    /**
     * Overlook the routes.
     *
     * @param screenRectForOther     Screen overlook range.
     * @param additionalGeoBounds    Additional geo bounds.
     * @param routeIds               Route ids.
     * @param wholeRoute             Whether to overlook the whole road.
     * @param animationTime          Animation time.
     */
    public void setOverLook(RectF screenRectForOther, ArrayList<GeoRect> additionalGeoBounds,
                            ArrayList<String> routeIds, boolean wholeRoute, float animationTime) {
        // Lock car: non-following car position, non-following vehicle position rotation
        setLocationFollowed(false, false, true, 0.0f, false);
        // Adapt the overlook for the specified container
        adjustScreenRect(screenRectForOther);

        OverLookParam overLookParam = new OverLookParam();
        overLookParam.animationTime = animationTime;
        overLookParam.screenRectForOther = screenRectForOther;
        overLookParam.screenRectForHorizontalRoute = screenRectForOther;
        overLookParam.screenRectForVerticalRoute = screenRectForOther;
        overLookParam.additionalGeoBounds = additionalGeoBounds;
        overLookParam.routeIds = routeIds;
        overLookParam.wholeRoute = wholeRoute;
        TLog.d(TAG, "setOverLook, screenRect = " + screenRectForOther.toString() + " , "
                + "additionalBounds = " + GsonUtils.toJson(additionalGeoBounds)
                + " , routeIds = " + GsonUtils.toJson(routeIds)
                + " , wholeRoute = false"
        );
        getMap().getMapViewOperator().getCarMapSettingManager().overLook(overLookParam);
    }

    /**
     * Overlook the entire path.
     *
     * @param geoRect   Road area.
     * @param screenRect    Screen range.
     * @param zalneVan     Overlooked skew angle.
     * @param rotateAngle   Overlooked rotation Angle.
     */
    public void setOverLook(RectF geoRect, Rect screenRect, AnimationParam param, float zalneVan, float rotateAngle) {
        // The locator's own follow flag and the follow config are both cleared so the overlook
        // camera is not pulled back to the car.
        if (getLocator() != null && getCarMapLocatorManager() != null) {
            getLocator().setLocationFollow(false, false);
            setLocationFollowed(false, false, false, 0.0f, false);
        }
        // Adjusts the caller's Rect in place before it is handed to the overlook controller.
        adjustScreenRect(screenRect);
        if (getMap().getMapViewOperator() != null) {
            getMap().getMapViewOperator().getCarMapViewManager().getAnimationController().overlook(
                    geoRect, screenRect, zalneVan, rotateAngle, param);
        }
        TLog.d(TAG, "setOverLook, geoRect = " + geoRect.toString() + " , "
                + "devRect = " + screenRect.toString()
                + " , zalneVan = " + zalneVan + " , rotateAngle = " + rotateAngle
        );
    }

    /**
     * Overlooked the entire path (animateTo map camera animation).
     *
     * @param geoRoadRect   Road area.
     * @param screenRect    Screen range.
     * @param withAnimation Has animation.
     */
    public void setOverLook(RectF geoRoadRect, Rect screenRect, boolean withAnimation) {
        AnimationParam param = withAnimation ? new AnimationParam() : null;
        // Skew 0 and rotation 0 give a flat, north-aligned overview.
        setOverLook(geoRoadRect, screenRect, param,0, 0);
    }

    public void setOverLookWithFlyTo(RectF geoRect, Rect screenRect, float animationTime,
                                     ArrayList<String> routeIds, boolean wholeRoute) {
        if (getLocator() != null && getCarMapLocatorManager() != null) {
            getLocator().setLocationFollow(false, false);
            setLocationFollowed(false, false, false, 0.0f, false);
        }
        OverLookParam overLookParam = new OverLookParam();
        overLookParam.animationTime = animationTime;
        // Copied into a new RectF, so the caller's Rect is not changed by the margin adjustment.
        RectF screenRectForOther = new RectF();
        screenRectForOther.top = screenRect.top;
        screenRectForOther.left = screenRect.left;
        screenRectForOther.bottom = screenRect.bottom;
        screenRectForOther.right = screenRect.right;
        
        // Adapt the overlook for the specified container
        adjustScreenRect(screenRectForOther);
        
        overLookParam.screenRectForOther = screenRectForOther;
        overLookParam.screenRectForHorizontalRoute = screenRectForOther;
        overLookParam.screenRectForVerticalRoute = screenRectForOther;
        // Value handed to the fly-to overlook as given.
        overLookParam.centerDelayRatio = 0.4f;
        ArrayList<GeoRect> additionalBounds = new ArrayList<>();
        GeoRect geoRectForRoute = new GeoRect();
        // The geo rectangle holds longitude in left/right and latitude in top/bottom; bottom-left
        // and top-right corners bound the route.
        geoRectForRoute.left_bottom = new GeoCoordinate(geoRect.left, geoRect.bottom);
        geoRectForRoute.right_top = new GeoCoordinate(geoRect.right, geoRect.top);
        additionalBounds.add(geoRectForRoute);
        overLookParam.additionalGeoBounds = additionalBounds;
        overLookParam.routeIds = routeIds;
        // Always the whole route; the wholeRoute argument is not read here.
        overLookParam.wholeRoute = true;
        TLog.d(TAG, "setOverLookWithFlyTo, screenRect = " + screenRectForOther.toString() + " , "
                + "additionalBounds = " + GsonUtils.toJson(additionalBounds)
                + " , routeIds = " + GsonUtils.toJson(routeIds)
                + " , wholeRoute = true"
        );
        getMap().getMapViewOperator().getCarMapSettingManager().overLookWithFlyto(overLookParam);
    }

    /**
     * Update locator location information.
     */
    public void updateLocatorPosition() {

        MatchLocation matchLocation = getLocationManager().getLastMatchLocation();
        GeoCoordinate pos;
        float angle = 0;
        float relativeZ = 0f;
        float acc = 0;

        if (matchLocation != null && matchLocation.getRoadMatchResult() != null
                && matchLocation.getRoadMatchResult().getMatchPos() != null) {
            boolean isCruiseScene = getCurrentSceneType() == SceneMap.SceneMapType.CRUISE;
            boolean isNaviScene = getCurrentSceneType() == SceneMap.SceneMapType.NAVIGATION;
            boolean isInDoor = getLocationManager().getIndoorStatus();
            boolean isHDStyle = getMap().getMapViewOperator().getCarMapViewManager().getStyleController().isHdScene();
            OnemapRoadMatchResult onemapRoadMatchResult = matchLocation.getOnemapRoadMatchResult();
            // 主页是高精模式，并且onemapRoadMatchResult的matchPos不为空。
            if (isHDStyle && !isCruiseScene && !isNaviScene && !isInDoor
                    && onemapRoadMatchResult != null && onemapRoadMatchResult.getMatchPos() != null) {
                TLog.i(TAG, "It's HD map style on the main scene");
                pos = getLocationManager().getLegalGeoCoordinate(
                        onemapRoadMatchResult.getMatchPos().getGeoCoordinate().getLng(),
                        onemapRoadMatchResult.getMatchPos().getGeoCoordinate().getLat());
                // -1000 marks an unknown relative height, mapped to ground level 0.
                relativeZ = onemapRoadMatchResult.getRelativeZ() == -1000 ? 0 : onemapRoadMatchResult.getRelativeZ();
                acc = onemapRoadMatchResult.getMatchPos().getPosAcc();
                angle = onemapRoadMatchResult.getMatchPos().getCourse();
                TLog.d(TAG, "onemap' relativeZ : " + relativeZ + " matchpoint is : " + GsonUtils.toJson(onemapRoadMatchResult.getMatchPos()));
            } else {
                TLog.i(TAG, "It's not HD map style");
                PosPoint matchPos = matchLocation.getRoadMatchResult().getMatchPos();
                pos = getLocationManager().getLegalGeoCoordinate(
                        matchPos.getGeoCoordinate().getLng(),
                        matchPos.getGeoCoordinate().getLat());
                angle = matchPos.getCourse();
                acc = matchPos.getPosAcc();
            }
        } else {
            TLog.e(TAG, "updateLocatorPosition: matchLocation is error");
            // Without a usable match the last raw fix is used and the heading is kept from the
            // locator so the car icon does not turn.
            pos = getLocationManager().getLastGeoLocation();
            Locator locator = getLocator();
            if (locator != null && locator.getOptions() != null) {
                angle = locator.getOptions().getIndicatorAngle();
            }
        }

        TLog.d(TAG, "updateLocatorPosition: matchLocation is " + getMatchLocationInfo(matchLocation)
                + "; geoCoordinate is " + pos);

        // Negative courses are clamped to 0 before being handed to the locator.
        if (angle < 0) {
            angle = 0;
        }
        Locator locator = getLocator();
        if (locator != null) {
            // pos may be null if no fix exists; it is passed on as is.
            locator.setLocationInfo(pos, relativeZ, angle, acc, true);
        }
        TLog.d(TAG, "pos: " + pos + ", course: " + angle);
    }

}
