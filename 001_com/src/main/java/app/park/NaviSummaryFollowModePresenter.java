/*
 * Manages whether the map camera follows the car's location on the navigation summary screen. It
 * switches follow mode back on ten seconds after start or resume, or at once through
 * scheduleFollow. start stores the view, destination, map controller and scene map, registers the
 * indoor observer and arms the timeout. release cancels the pending runnable and unregisters the
 * observer, so it needs start to have set sceneMap first. The following flag is shared by
 * setFollow, the indoor callbacks and the observer, which only touch the camera and active floor
 * while it is true. Zoom and camera values come from the indoor state and the car style read from
 * MapState.
 */
package app.park;

import android.graphics.PointF;
import android.os.Handler;
import android.text.TextUtils;

import app.mapview.MapController;
import app.mapview.MapState;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.navibiz.navi.recommendation.park.NaviSummaryAndParkingRecView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.listener.IndoorStateObserver;

import app.location2.LocationController;

public class NaviSummaryFollowModePresenter {
    public static String TAG = "NavSummaryFollowModePresenter";

    public NaviSummaryAndParkingRecView summaryView;

    public DestinationInfo destinationInfo;

    public MapController mapController;

    public SceneMap sceneMap;

    /**
     * Read by onIndoorActive and onIndoorInactive, which hand their camera work to
     * ThreadUtils.runOnUiThread; volatile makes a write on one thread visible to a reader on
     * another.
     */
    public volatile boolean following = false;
    /**
     * When true and the car is outdoors, applyCameraMode uses the summary view's park scale level
     * instead of the fixed marker level; the flag is also passed to postUpdateRecParkVisibility.
     */
    public boolean parkScaleLocked;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the presenter, and followRunnable always runs there.
     */
    public Handler handler = new Handler();

    public static String getTag() {
        return TAG;
    }

    public static boolean isFollowing(NaviSummaryFollowModePresenter naviSummaryFollowModePresenter) {
        return naviSummaryFollowModePresenter.following;
    }

    public static SceneMap getSceneMap(NaviSummaryFollowModePresenter naviSummaryFollowModePresenter) {
        return naviSummaryFollowModePresenter.sceneMap;
    }

    public static NaviSummaryAndParkingRecView getSummaryView(NaviSummaryFollowModePresenter naviSummaryFollowModePresenter) {
        return naviSummaryFollowModePresenter.summaryView;
    }

    /**
     * One shared instance is posted by scheduleFollow and scheduleFollowTimeout, and both remove
     * it first, so at most one follow post is pending at a time.
     */
    public Runnable followRunnable = () -> onFollowTimeout();

    private void onFollowTimeout() {
        setFollow(true);
    }

    /**
     * Posted to the UI thread by onIndoorActive to switch the camera to the indoor level 20.
     */
    private void onFollowRestore() {
        applyCameraMode(true);
    }

    /**
     * Posted to the UI thread by onIndoorInactive to switch the camera back to the outdoor level
     * 17.
     */
    private void onFollowDismissed() {
        applyCameraMode(false);
    }

    /**
     * Registered in start and unregistered in release on the scene map's indoor layer controller;
     * both callbacks forward the building info to the summary view when one is set.
     */
    public IndoorStateObserver indoorObserver = new IndoorStateObserver() {
        @Override
        public void onIndoorBuildingActiveFloorChange(BuildingIndoorInfo buildingIndoorInfo) {
            TLog.d(getTag(), "onIndoorBuildingActiveFloorChange buildingIndoorInfo=" + buildingIndoorInfo);
            if (getSummaryView(NaviSummaryFollowModePresenter.this) != null) {
                getSummaryView(NaviSummaryFollowModePresenter.this).onBuildingIndoorInfo(buildingIndoorInfo);
            }
        }

        @Override
        public void onIndoorBuildingDrawEnable(BuildingIndoorInfo buildingIndoorInfo) {
            TLog.d(getTag(), "onIndoorBuildingDrawEnable buildingIndoorInfo=" + buildingIndoorInfo);
            // While following, the active floor is set from the located building and floor when
            // indoor location is active; otherwise the indoor building info is reset.
            if (isFollowing(NaviSummaryFollowModePresenter.this)) {
                if (LocationController.getInstance().isIndoorStatus()) {
                    getSceneMap(NaviSummaryFollowModePresenter.this).getIndoorLayerController().setActiveFloor(LocationController.getInstance().getIndoorLocationInfo().getBuildingId(), LocationController.getInstance().getIndoorLocationInfo().getFloorName());
                } else {
                    getSceneMap(NaviSummaryFollowModePresenter.this).getIndoorLayerController().resetBuildingIndoorInfo();
                }
            }
            if (getSummaryView(NaviSummaryFollowModePresenter.this) != null) {
                getSummaryView(NaviSummaryFollowModePresenter.this).onBuildingIndoorInfo(buildingIndoorInfo);
            }
        }
    };

    /**
     * Removing the pending runnable means no follow switch happens after release.
     */
    public void release() {
        handler.removeCallbacks(followRunnable);
        sceneMap.getIndoorLayerController().unregisterIndoorBuildingChangeListener(indoorObserver);
    }

    /**
     * Posts followRunnable for the next loop turn instead of waiting out the delay, replacing any
     * pending timeout post; does nothing while already following.
     */
    public void scheduleFollow() {
        if (following) return;
        handler.removeCallbacks(followRunnable);
        handler.post(followRunnable);
    }

    /**
     * Leaves follow mode if it was on and restarts the countdown; for example, a resume at t=0
     * triggers setFollow(true) at about t=10s unless something reschedules first.
     */
    public void onResume() {
        if (following) {
            setFollow(false);
        }
        scheduleFollowTimeout();
    }

    /**
     * Must run before release, setFollow or the indoor callbacks, which all use the fields set
     * here.
     */
    public void start(NaviSummaryAndParkingRecView summaryView, DestinationInfo destinationInfo, MapController mapController, SceneMap sceneMap) {
        this.summaryView = summaryView;
        this.destinationInfo = destinationInfo;
        this.mapController = mapController;
        this.sceneMap = sceneMap;
        // Resetting the flag keeps the first setFollow(true) after start from being skipped by the
        // equality check.
        following = false;
        this.sceneMap.getIndoorLayerController().registerIndoorBuildingChangeListener(indoorObserver);
        scheduleFollowTimeout();
    }

    public final void setFollow(boolean isFollow) {
        // Nothing changes, not even the flag, while the summary view reports that navigation
        // cannot exit.
        if (!summaryView.isNaviCanExit()) {
            TLog.d(TAG, "setFollow checkNeedRespondFollow not respond!");
            return;
        }
        TLog.d(TAG, "setFollow isFollow=" + isFollow + " mIsFollow=" + following);
        // A repeated call with the same value is a no-op.
        if (following == isFollow) {
            return;
        }
        // The flag is updated before the mapController check, so without a controller the state
        // still changes but no camera work happens.
        following = isFollow;
        if (mapController == null) {
            return;
        }
        int carStyle = MapState.getInstance().getCarStyle();
        if (isFollow) {
            boolean isIndoorStatus = LocationController.getInstance().isIndoorStatus();
            // Entering follow picks the zoom by indoor status, returns the view to guidance and
            // enables indoor drawing; leaving follow skips this block and only updates the follow
            // setting below.
            applyCameraMode(isIndoorStatus);
            summaryView.backToNaviGuide();
            summaryView.notifyRecParkChanged();
            sceneMap.getIndoorLayerController().setIndoorDrawEnable();

            // Outdoors the indoor building info is cleared; indoors the destination-building check
            // and the active floor use the current indoor location.
            if (!isIndoorStatus) {
                sceneMap.getIndoorLayerController().resetBuildingIndoorInfo();
            } else {
                updateIndoorBuilding(LocationController.getInstance().getIndoorLocationInfo().getBuildingId());
                sceneMap.getIndoorLayerController().setActiveFloor(LocationController.getInstance().getIndoorLocationInfo().getBuildingId(), LocationController.getInstance().getIndoorLocationInfo().getFloorName());
            }
        }
        // Car style 1 uses the five-argument setLocationFollowed form; other styles also pass
        // isFollow as the second argument.
        if (carStyle == 1) {
            sceneMap.getCameraViewController().setLocationFollowed(isFollow, false, true, 0f, false);
        } else {
            sceneMap.getCameraViewController().setLocationFollowed(isFollow, isFollow, false);
        }
        if (carStyle == 1
                && sceneMap.getCameraViewController().getScreenCenterOffset().y != 0) {
            sceneMap.getCameraViewController().setScreenCenterOffset(new PointF(0, 0), true); // 2D模式下，中心点偏移默认要调回0
        }
    }

    public void setParkScaleLocked(boolean parkScaleLocked) {
        this.parkScaleLocked = parkScaleLocked;
    }

    /**
     * Auto-adjust skew is turned off during the change and turned back on afterwards; the method
     * does nothing without a map controller.
     */
    public final void applyCameraMode(boolean isIndoor) {
        MapController mapCtrl = mapController;
        if (mapCtrl != null) {
            final int level = isIndoor ? 20 : 17;
            mapCtrl.setAutoAdjustSkewEnabled(false);
            int carStyle = MapState.getInstance().getCarStyle();
            // The park-scale lock applies only outdoors: the view's park scale level and a
            // ZalneVan of 50 replace level 17.
            if (parkScaleLocked && !isIndoor) {
                mapCtrl.setScaleLevel(summaryView.getParkInfoScaleLevel(), new AnimationParam());
                mapCtrl.setZalneVan(50);
            } else {
                mapCtrl.setMarkerLevel(level);
                // Example: outdoors with car style 2 this gives level 17 and 35, indoors it gives
                // 20 and 45, and car style 1 gives 0 in this branch.
                mapCtrl.setZalneVan(carStyle == 1 ? 0 : (level == 17 ? 35 : 45));
            }
            mapCtrl.setAutoAdjustSkewEnabled(true);
        }
    }

    /**
     * Tells the summary view whether the given building is the destination's main-node indoor
     * building; an empty or null id is ignored.
     */
    public final void updateIndoorBuilding(String buildingId) {
        if (TextUtils.isEmpty(buildingId)) {
            return;
        }
        String destinationBuildingId = destinationInfo.getMainNode().getIndoorBuildingId();
        // buildingId is non-empty here, so equals is called on it, and a null destination id
        // simply yields false.
        boolean isEnterDestinationBuild = buildingId.equals(destinationBuildingId);
        TLog.d(TAG, "isEnterDestinationBuild=" + isEnterDestinationBuild + " buildingId=" + buildingId + " destinationBuildingId=" + destinationBuildingId);
        summaryView.postUpdateRecParkVisibility(isEnterDestinationBuild, parkScaleLocked);
    }

    /**
     * Acts only while following: the camera change is posted to the UI thread, while the building
     * check and floor change run on the calling thread.
     */
    public void onIndoorActive(String buildingId, String floorName) {
        if (following) {
            ThreadUtils.runOnUiThread(() -> onFollowRestore());
            updateIndoorBuilding(buildingId);
            sceneMap.getIndoorLayerController().setActiveFloor(buildingId, floorName);
        }
    }

    /**
     * Acts only while following: the outdoor camera is posted to the UI thread and the indoor info
     * is reset on the calling thread.
     */
    public void onIndoorInactive() {
        if (following) {
            ThreadUtils.runOnUiThread(() -> onFollowDismissed());
            sceneMap.getIndoorLayerController().resetBuildingIndoorInfo();
        }
    }

    /**
     * Replaces any pending follow post with one 10 * 1000 ms out, so each call restarts the
     * ten-second countdown.
     */
    public final void scheduleFollowTimeout() {
        handler.removeCallbacks(followRunnable);
        handler.postDelayed(followRunnable, 10 * 1000L);
    }
}
