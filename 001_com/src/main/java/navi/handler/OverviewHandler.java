/*
 * Switches the guidance map between an overview and a follow view for a NaviGuidePresenter host.
 * onOverviewBtnClicked toggles the view through setOverviewStatus, but only during non-commute
 * navigation. setOverviewStatus notifies the new-energy controller and SDK listeners at once, then
 * posts the camera, map-setting and panel changes to the UI thread. That posted work checks the
 * view and map again, since they may be gone by the time it runs. showOverviewMap separately asks
 * the scene controller to frame the route together with any POIs on the map.
 */
package navi.handler;

import android.graphics.RectF;

import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.scenemap.NaviSceneController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.cameraview.CameraViewController;

import app.location2.LocationController;
import app.mapview.MapController;
import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviGuideView;
import app.navi.guide.NaviSceneManager;
import app.prepay.PrePayInParkManager;
import app.util.AppUtils2;
import navi.biz.NaviEventManager;

/**
 * 全览管理辅助类
 * 封装全览模式相关的控制逻辑
 */
public class OverviewHandler {
    private static final String TAG = "OverviewHandler";
    public final NaviGuidePresenter host;

    public OverviewHandler(NaviGuidePresenter host) {
        this.host = host;
    }

    /**
     * The argument is the current state and the requested state is its inverse; outside
     * non-commute navigation the click only shows the loading view.
     */
    public void onOverviewBtnClicked(boolean isInOverview) {
        TLog.d(TAG, "onMapOverviewBtnClicked isOverview = " + isInOverview);
        if (!host.isCommute() && NaviSceneManager.getInstance().isNavigating()) {
            host.getRouteExplainHelper().setPlanDetailData(null);
            host.getMainPage().setIsOperateMode(!isInOverview);
            setOverviewStatus(!isInOverview);
        } else {
            host.getGuideView().showLoadingView();
        }
    }

    /**
     * Returns at once in commute. The new-energy controller and the SDK status change
     * synchronously, while view updates run later on the UI thread, so listeners can get the SDK
     * event before the map changes.
     */
    public void setOverviewStatus(final boolean isOverview) {
        TLog.d(TAG, "setOverviewStatus isOverview:" + isOverview);
        if (host.isCommute()) return;

        if (host.getSceneMap() != null && host.getSceneMap().getNewEnergyController() != null) {
            host.getSceneMap().getNewEnergyController().onOverviewChanged(isOverview);
        }

        NaviEventManager.getInstance().notifyAutoStatusChanged(isOverview ? SdkAutoStatus.OPEN_OVERVIEW : SdkAutoStatus.CLOSE_OVERVIEW);

        host.getUiHandler().postToUIThread(new Runnable() {
            public void run() {
                CameraViewController cameraViewController;
                NaviGuideView naviGuideView = host.getGuideView();
                MapController mapController = host.getMapPresenter();

                if (naviGuideView == null) { TLog.w(TAG, "setOverviewStatus: viewHost is null"); return; }
                if (mapController == null) { TLog.w(TAG, "setOverviewStatus: txMapViewHost is null"); return; }

                SceneMap sceneMap = naviGuideView.getSceneMap();
                if (sceneMap != null) {
                    cameraViewController = sceneMap.getCameraViewController();
                } else {
                    cameraViewController = null;
                }
                if (cameraViewController != null) {
                    cameraViewController.setOverview(isOverview);
                } else {
                    TLog.w(TAG, "setOverviewStatus: cameraViewController is null");
                }
                // The saved search district and coordinate are overwritten with -1 and nulls on
                // every switch, before the branch-specific changes.
                naviGuideView.saveSearchDistrictAndCoordinate(-1, null, null, null);
                if (isOverview) {
                    if (host.getTtsSettings() != null) {
                        host.getTtsSettings().setOverview(true);
                    }
                    naviGuideView.showCruiseView();
                    if (LocationController.getInstance().isIndoorStatus()) {
                        naviGuideView.showGreenWave();
                    }
                    naviGuideView.setMapOverviewBtnStatus(true);
                    naviGuideView.showSmallLocator();
                    naviGuideView.hideRouteLoading();
                    mapController.getUiSettings().setRotateGesturesEnabled(false);
                    // Night mode's second argument reads the camera after setOverview above, and
                    // it is false when no camera controller exists.
                    mapController.setNightMode(false, cameraViewController != null && cameraViewController.isInOverview());
                    mapController.setZoomControlVisible(true);
                    naviGuideView.setHintBtnGone();
                    mapController.setTrafficVisible(false);
                } else {
                    // Leaving overview drops the map's search results and the saved route-search
                    // category from the guide Bundle.
                    host.getMapViewHelper().clearSearchResults();
                    host.getGuideBundle().remove("searchByRouteCategory");
                    naviGuideView.showLaneLineInfoView();
                    naviGuideView.showBottomBar();
                    mapController.getUiSettings().setRotateGesturesEnabled(true);
                    mapController.setNightMode(true, cameraViewController != null && cameraViewController.isInOverview());
                    mapController.setZoomControlVisible(false);
                    mapController.setTrafficVisible(true);
                    naviGuideView.setMapOverviewBtnStatus(false);
                    if (host.getTtsSettings() != null) {
                        host.getTtsSettings().setOverview(isOverview);
                    }
                    if (LocationController.getInstance().isIndoorStatus()) {
                        host.getMainPage().switchHeadingModeByHdStyleChange(true);
                    }
                    // Park prepay info is shown only when the host reports cruise as available,
                    // given whether location is outside indoor status.
                    if (host.isCruiseAvailable(!LocationController.getInstance().isIndoorStatus())) {
                        naviGuideView.showParkPrePay(PrePayInParkManager.getInstance().getPrePayInfo());
                    }
                }
                if (host.getLaneMatchHelper() != null) {
                    host.getLaneMatchHelper().onRouteOverviewChanged(isOverview);
                }
            }
        });
    }

    public void showOverviewMap(boolean specificAnimateProgress) {
        // The animation duration ratio is 0.4 on high-performance devices and 0 on all others.
        float durationRatio = 0.0f;
        NaviSceneController sceneController = host.getNaviSceneController();
        if (AppUtils2.isHighPerformanceDevice()) {
            durationRatio = 0.4f;
        }
        sceneController.showOverViewMap(durationRatio, new NaviSceneController.OverviewCallback() {
            @Override
            public BoundaryCalculator getGeoBoundary(BoundaryCalculator calculator) {
                // Extends the bounds with every POI on the map while holding the route lock, so
                // code that takes the same lock cannot change the list during the loop.
                synchronized (host.getRouteLock()) {
                    for (PoiInfo poiInfo : host.getMapViewHelper().getPoiList()) {
                        calculator.update(poiInfo.getCoordinate());
                    }
                    return calculator;
                }
            }

            @Override
            public RectF getOverviewScreenRect() {
                // Returns null when the view is gone.
                if (host.getGuideView() == null) {
                    return null;
                } else {
                    return host.getGuideView().getOverviewScreenRect();
                }
            }
        });
    }
}
