/*
 * Drives a small map view during navigation. init subscribes to navigation events and gets a
 * ResourceVisitor, from the shared manager if one is there or else asynchronously from the
 * navigation scene. onNaviStart then loads the current route plan and shows either the overview or
 * the normal following view, as overviewEnabled says. The listener forwards route, traffic,
 * guidance and explain updates to mapController. overviewEnabled and routeIds are shared by both
 * show methods and onSurfaceSizeChanged, so a resize refits only an active overview, and unInit
 * unsubscribes and runs the same teardown as a stop event.
 */
package app.overview;

import android.graphics.PointF;
import android.graphics.RectF;

import app.mapview.TxMapView;

import app.mapstyle.MapStyleViewImpl;

import app.navi.guide.NaviSceneManager;

import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraRefreshInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.navi.smallmapview.NaviSmallMapView;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.scene.data.RouteUpdateData;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;

import java.util.ArrayList;

public class OverviewPresenterImpl implements OverviewPresenter {

    public TxMapView mapController;
    /**
     * Supplies the small map's size for the overview rectangle; the constructor stores the
     * NaviSmallMapView here.
     */
    public ViewSizeProvider view;
    public MapStyleViewImpl themeHelper;
    public String currentMainRouteId;
    /**
     * The caller sets the first value, which picks the view that onNaviStart shows; after that
     * only the two show methods change it.
     */
    public boolean overviewEnabled;
    /**
     * Read when the overview callback runs, so a list set after showOverviewRoute but before the
     * callback still applies.
     */
    public ArrayList<String> forbiddenRouteIds;
    /**
     * Ids fitted into the overview rectangle; showNormalRouteView clears it, so it is empty
     * outside overview mode.
     */
    public ArrayList<String> routeIds = new ArrayList<>();
    public int routeChangeCount;

    public OverviewPresenterImpl(NaviSmallMapView view, TxMapView mapController, boolean overviewEnabled) {
        this.view = view;
        this.mapController = mapController;
        this.overviewEnabled = overviewEnabled;
        this.themeHelper = new MapStyleViewImpl(mapController);

    }

    @Override
    public void init() {
        TLog.d("MapOverviewPresenter", "init");

        NaviSceneManager.getInstance().addNaviListener(naviEventListener);

        ResourceVisitor v = NaviInfoSharedManager.getInstance().getResourceVisitor();
        // A visitor already shared by the manager starts navigation display at once; otherwise the
        // scene is asked asynchronously.
        if (v != null) {
            onNaviStart(v);
        } else {
            TLog.d("MapOverviewPresenter", "getSmallMapResourceVisitor = null");
            NavigationScene sc = NaviSceneManager.getInstance().getNavigationScene();
            // With no scene either, nothing is shown until the listener's onStarted arrives.
            if (sc != null) {
                sc.asyncGetResource(new AsyncGetResourceCallback() {
                    @Override
                    public void onRouteSync(ReturnMessage ret, ResourceVisitor resVisitor) {
                        onNaviStart(resVisitor);
                    }
                });
            }
        }
    }

    @Override
    public void unInit() {
        NaviSceneManager.getInstance().removeNaviListener(naviEventListener);
        // Teardown runs even if navigation is still active, because no stop event reaches this
        // presenter after it unsubscribes.
        onNaviStopped();
    }

    @Override
    public void setForbiddenRouteIds(ArrayList<String> forbiddenRouteIds) {
        this.forbiddenRouteIds = forbiddenRouteIds;
    }

    @Override
    public void showOverviewRoute() {
        NavigationScene sc = NaviSceneManager.getInstance().getNavigationScene();
        if (sc == null) {
            return;
        }
        // overviewEnabled and routeIds change only once the route arrives, so a resize before then
        // uses the previous state.
        sc.asyncGetResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage ret, ResourceVisitor resVisitor) {
                overviewEnabled = true;
                ArrayList<String> routePath = resVisitor.getCurrentRoutePlan().getRouteIdList();
                // A fresh list replaces the old one; for example, ids a, b and c with b forbidden
                // keep a and c.
                routeIds = new ArrayList<>();
                // With no forbidden list set, every route id is kept for the visible rect.
                if (routePath != null) {
                    for (String id : routePath) {
                        if (forbiddenRouteIds == null || !forbiddenRouteIds.contains(id)) {
                            routeIds.add(id);
                        }
                    }
                }
                mapController.showSmallLocator(R.drawable.compass_direction_small_blue);
                mapController.setZoomControlVisible(true);
                // The overview is static: the map is locked, touch interaction is off and the
                // location is not followed.
                mapController.setMapLocked(true, false);
                mapController.setInteractionEnabled(false);
                mapController.setLocationFollowed(false, false, true, 0, false);
                // Fits the kept routes into the view inset by 50 on each side; an 800 by 480 view
                // gives the rectangle from 50,50 to 750,430.
                mapController.showVisibleMapRect(
                        new RectF(50.0F, 50.0F,
                                view.getViewWidth() - 50,
                                view.getViewHeight() - 50),
                        null, routeIds, false);
            }
        });
    }

    @Override
    public void showNormalRouteView() {
        TLog.d("MapOverviewPresenter", "showNormalRouteView");

        overviewEnabled = false;
        // Clearing routeIds stops later resizes from refitting the overview.
        routeIds.clear();
        mapController.showNormalLocator(R.drawable.compass_direction_small_blue);
        mapController.setZoomControlVisible(false);

        mapController.setMapLocked(false, false);
        mapController.setInteractionEnabled(true);
        mapController.setLocationFollow2(true, true, false);
        // Restores location following, with the map centre offset by 0.22 vertically.
        mapController.setScreenCenterOffsetWithAnimation(new PointF(0, 0.22f), false);

    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        if (overviewEnabled) {
            // Uses the new size passed in rather than the ViewSizeProvider, and skips the fit when
            // every route was filtered out.
            if (!routeIds.isEmpty()) {
                mapController.showVisibleMapRect(
                        new RectF(50.0F, 50.0F,
                                width - 50,
                                height - 50),
                        null, routeIds, false);
            }
        }
    }

    @Override
    public void onThemeUpdate() {
        if (themeHelper != null) {
            themeHelper.reloadMapStyle();
            // The locator icon is set again after the style reload.
            mapController.showNormalLocator(R.drawable.compass_direction_small_blue);
        }
    }

    public NaviEventListener naviEventListener = new NaviEventListener() {

        @Override
        public void onStopped(ReturnMessage ret, ResourceVisitor resVisitor) {
            onNaviStopped();
        }

        @Override
        public void onCompanionRouteUpdate(RouteUpdateData data, ResourceVisitor resVisitor) {
            mapController.updateCompanionExplain(data.routePlanVisitor, data.explainInfo);
        }

        @Override
        public void onResetRouteCameraList(RouteCameraRefreshInfo routeCameraRefreshInfo) {

        }

        @Override
        public void onMainRouteChanged(String newMainRouteId, ResourceVisitor resVisitor) {
            // Tracks the main route id and restyles the routes around it.
            currentMainRouteId = newMainRouteId;
            mapController.setRouteStyleFile(newMainRouteId);
        }

        @Override
        public void onCameraHide(int[] isHide) {

        }

        @Override
        public void onRouteConditionUpdate(RouteUpdateVisitor routeUpdateVisitor, ResourceVisitor resVisitor) {
            // Refreshes the stored main route id from the navigation status before the traffic
            // update.
            currentMainRouteId = resVisitor.getNaviStatus().getCurrentMainRouteId();
            mapController.updateRouteTrafficData(routeUpdateVisitor);
        }

        @Override
        public void onRouteDeleted(ArrayList<String> deletedRouteIds) {

            // The deleted ids are handed to setRoutePaths, as forbidden-id updates are below.
            mapController.setRoutePaths(deletedRouteIds);
        }

        @Override
        public void onStarted(ReturnMessage ret, ResourceVisitor resVisitor) {
            onNaviStart(resVisitor);
        }

        @Override
        public void onRouteUpdate(long type, ReturnMessage ret, ResourceVisitor resVisitor) {
            currentMainRouteId = resVisitor.getNaviStatus().getCurrentMainRouteId();
            // A route update replans the drawn routes with the destination name and restyles them
            // for the new main route.
            mapController.planRoute(resVisitor.getCurrentRoutePlan(),
                    NaviSceneManager.getInstance().getCurrentDestinationName());
            mapController.setRouteStyleFile(currentMainRouteId);
        }

        @Override
        public void onSegmentUpdate(GuidanceUpdateInfo guidInfo, ResourceVisitor resVisitor) {
            mapController.updateGuidance(guidInfo);
            routeChangeCount++;
            if (routeChangeCount % 5 == 0) {
            }
        }

        @Override
        public void onUpdateForbiddenRouteIDs(ArrayList<String> forbiddenRouteIds) {
            mapController.setRoutePaths(forbiddenRouteIds);
        }

        @Override
        public void onRouteExplainInfoUpdate(RouteExplainInfo explainInfo) {
            mapController.getMapViewOperator().getCarMapRouteManager().updateRouteExplainData(explainInfo);
        }
    };

    public final void onNaviStart(ResourceVisitor resVisitor) {
        TLog.d("MapOverviewPresenter", "onNaviStart");
        // The main route id is stored before the route is added, so it can be selected and styled
        // right after.
        currentMainRouteId = resVisitor.getNaviStatus().getCurrentMainRouteId();
        mapController.setLogoPosition(1);
        // Camera mode 12 is set on start and 20 on stop.
        mapController.setCameraMode(12);
        themeHelper.enterNaviMode();
        mapController.addRoute(resVisitor.getCurrentRoutePlan());
        mapController.setSelectedRouteId(currentMainRouteId);
        mapController.setRouteStyleFile(resVisitor.getNaviStatus().getCurrentMainRouteId());
        // The show methods run last, after the route is on the map, so the overview can fit it.
        if (overviewEnabled) {
            showOverviewRoute();
        } else {
            showNormalRouteView();
        }
    }

    public final void onNaviStopped() {
        TLog.d("MapOverviewPresenter", "onNaviStopped");
        // Reverses onNaviStart: drops route and guide data, leaves navi mode in the theme and
        // turns off interaction.
        mapController.setCameraMode(20);
        mapController.setInteractionEnabled(false);
        mapController.setLogoPosition(0);
        mapController.clearRouteData(true, null);
        mapController.clearGuideLine();
        mapController.zoomIn2();
        themeHelper.exitNaviMode();
    }
}
