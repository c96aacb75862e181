/*
 * Drives the route detail page. parseRouteDetailData decodes the bundle's JSON entries into
 * GuidanceSegment objects, shows them with the destination name, and registers routeGuideListener
 * so that later guidance data for routeId replaces the list. updateRouteData fits the map to the
 * boundary of all routes in the current plan; it fetches the boundary asynchronously and caches it
 * in boundaryPoints so later calls skip the fetch. On back, unselected routes are unhidden and the
 * page is popped once that finishes, while returnToRouteList jumps to the route list and starts
 * navigation there. unregisterListener undoes the registration made during parsing.
 */
package routedetail;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;
import com.tencent.navibiz.R;
import com.tencent.navibiz.history.navihistory.NaviHistoryModel;
import com.tencent.navibiz.history.navihistory.NaviHistoryStore;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.ICommonView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GuidanceSegment;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.fendaren.FendaRenRouteCallBack;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.wecarnavi.business.scenemap.RouteSceneController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import search3.SearchModel;
import search3.SearchService2;

/**
 * 详细路线页面的Presenter
 */

public class RouteDetailPresenter implements RouteDetailContract {
    private static final String TAG = "RouteDetailPresenter";
    public NaviHistoryStore historyView;
    public SceneMap sceneMap;
    public RouteDetailView routeView;
    /**
     * Results from data callbacks are moved through this handler onto the UI thread before the
     * view is touched.
     */
    public UIHandler uiHandler = new UIHandler();
    /**
     * This is set by parseRouteDetailData, and routeGuideListener looks up this id in each new
     * route plan.
     */
    public String routeId;
    /**
     * Holds the merged boundary points of every route in the plan; a null or empty list means the
     * boundary has not been fetched yet.
     */
    public List<GeoCoordinate> boundaryPoints;
    /**
     * Passed when unselected routes are hidden or unhidden on back, and it holds the view only
     * weakly.
     */
    public FendaRenRouteCallBack routeCallback;
    public final SearchService2 mSearchMgr;

    public RouteDetailPresenter(RouteDetailView viewCallback, SceneMap sceneMap) {
        this.routeView = viewCallback;
        this.sceneMap = sceneMap;
        historyView = new NaviHistoryModel();
        routeCallback = new RouteCallback(viewCallback);
        mSearchMgr = new SearchModel();
    }

    @Override
    public void updateRouteData(final Rect routeVisibleRect) {
        // A cached non-empty list is drawn at once, without asking the route scene again.
        if (boundaryPoints != null && !boundaryPoints.isEmpty()) {
            showRouteBounds(boundaryPoints, routeVisibleRect);
            return;
        }
        // Without a route scene there is nothing to fit, so the method only logs an error and
        // returns.
        RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
        if (routeScene == null) {
            TLog.e(TAG, "updateRouteData routeScene is in other status, return");
            return;
        }
        routeScene.asyncGetResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage msg, ResourceVisitor resourceVisitor) {
                if (null == resourceVisitor) {
                    return;
                }
                RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                if (null == routePlanVisitor) {
                    return;
                }
                // A missing visitor, plan or id list ends the callback quietly, which leaves the
                // map unchanged and the cache empty so a later call tries again.
                ArrayList<String> routeIdList = routePlanVisitor.getRouteIdList();
                if (routeIdList == null || routeIdList.isEmpty()) {
                    return;
                }
                final List<GeoCoordinate> points = new ArrayList<>();
                // Points from every route are merged, so the fitted box encloses all alternatives;
                // for example, ids A and B with 10 and 12 boundary points give 22 points. Any id
                // whose route cannot be found is skipped.
                for (String mainRouteId : routeIdList) {
                    RouteVisitor visitor = routePlanVisitor.getRoute(mainRouteId);
                    if (visitor == null) {
                        continue;
                    }
                    points.addAll(visitor.getBoundary());

                }
                if (null == points) {
                    return;
                }
                // The callback may run off the UI thread, so the list is published and drawn on it.
                uiHandler.postToUIThread(() -> {
                    boundaryPoints = points;
                    showRouteBounds(points, routeVisibleRect);
                });
            }
        });
    }

    /**
     * Removes the same listener instance that parseRouteDetailData registered, which is why the
     * listener is kept in a field.
     */
    @Override
    public void unregisterListener() {
        SceneMap sceneMap = this.sceneMap;
        RouteSceneController routeSceneController = sceneMap.getRouteSceneController();
        routeSceneController.unregisterOnRouteGuideDataChangeListener(routeGuideListener);
    }

    @Override
    public void returnToRouteList(Bundle bundle) {
        // A missing bundle is replaced so the flags can always be set, and a caller's bundle is
        // changed even when no route list is found.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("startNavi", true);
        bundle.putString("from", "fromRouteDetail");
        MainNaviViewApi mainNaviView = routeView.getMainView();
        if (mainNaviView == null) {
            return;
        }
        // The method pops back and starts navigation only when a RouteListFragment is in the
        // stack; otherwise it does nothing more.
        BaseNewFragment fragment = mainNaviView.getFragmentByTag("RouteListFragment");
        if (fragment instanceof RouteListFragment) {
            mainNaviView.popBackViewToTag("RouteListFragment");
            ((RouteListFragment) fragment).onStartNaviClicked();
        }

    }

    @Override
    public void parseRouteDetailData(Bundle bundle) {
        if (bundle == null) {
            TLog.e(TAG, "parseRouteDetailData bundle is null");
            return;
        }
        // routeId is stored before validation, so it changes even when the rest of the bundle is
        // rejected.
        routeId = bundle.getString("routeId");
        CommonPoiInfo destination = bundle.getParcelable("endNode");
        List<String> routeDetails = bundle.getStringArrayList("routeDetailList");
        if (destination == null || routeDetails == null) {
            TLog.e(TAG, "unexpected destination " + destination + " or details " + routeDetails);
            return;
        }
        List<GuidanceSegment> routeSegments = new ArrayList<>();
        // Each entry is one GuidanceSegment serialized as JSON, and the list keeps the bundle's
        // order.
        for (String it : routeDetails) {
            GuidanceSegment segment = GsonUtils.fromJson(it, GuidanceSegment.class);
            routeSegments.add(segment);
        }

        // The listener is registered only after the page is filled, so live updates replace the
        // parsed segments; when sceneMap is null, no updates are subscribed.
        routeView.showRouteDetail(routeSegments, destination.getPoiName());
        SceneMap sceneMap = this.sceneMap;
        if (sceneMap != null) {
            RouteSceneController routeSceneController = sceneMap.getRouteSceneController();
            routeSceneController.registerOnRouteGuideDataChangedListener(routeGuideListener);
        }
    }

    /**
     * onNavReady picks the route that matches routeId from the new plan and posts its guidance
     * segments to the view. A missing visitor, plan or route, or an empty segment list, is logged
     * and ignored.
     */
    public RouteSceneController.RouteGuideDataStatusListener routeGuideListener = new RouteSceneController.RouteGuideDataStatusListener() {
        @Override
        public void onNavReady(ReturnMessage msg, ResourceVisitor resourceVisitor) {
            TLog.d(TAG, "onNavReady code: " + msg.errorCode + ", message: " + msg.message);
            if (resourceVisitor == null) {
                TLog.e(TAG, "onNavReady resourceVisitor is null");
                return;
            }
            RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
            if (routePlanVisitor == null) {
                TLog.e(TAG, "onNavReady routePlanVisitor is null");
                return;
            }

            RouteVisitor routeVisitor = routePlanVisitor.getRoute(routeId);
            if (routeVisitor == null) {
                TLog.e(TAG, "onNavReady routeVisitor is null, mCurrentRouteId" + ":" + routeId);
                return;
            }

            List<GuidanceSegment> routeDetails = routeVisitor.getGuidanceSegments();

            if (routeDetails == null || routeDetails.size() < 1) {
                TLog.e(TAG, "onNavReady details is empty");
                return;
            }
            TLog.d(TAG, "onNavReady routeDetails = " + GsonUtils.toJson(routeDetails));
            // Like the boundary path, this view update is posted to the UI thread.
            uiHandler.postToUIThread(() -> showSegments((ArrayList) routeDetails));
        }

        @Override
        public void onNavReadyFail(ReturnMessage msg, ResourceVisitor resourceVisitor) {

        }

        private void showSegments(ArrayList routeDetails) {
            routeView.showGuidanceSegments((ArrayList<GuidanceSegment>) routeDetails);
        }
    };

    /**
     * Shrinks the rect in place: the top moves down by the card height plus three margins, left
     * and right move in by two margins each, and the bottom moves up by the card height plus two
     * margins. For example, with margin 10 and height 92, the rect (0,0,1000,600) becomes
     * (20,122,980,488).
     */
    public final void applyPadding(Rect routeVisibleRect) {
        int margin = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen
                .card_really_margin);
        int routeDetailHeight = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R
                .dimen.dp_92);
        routeVisibleRect.top += routeDetailHeight + margin * 3;
        routeVisibleRect.left += 2 * margin;
        routeVisibleRect.right -= 2 * margin;
        routeVisibleRect.bottom -= 2 * margin + routeDetailHeight;
    }

    /**
     * Computes the geographic bounding box of the points and asks the view to fit it, with auto
     * zoom, inside the padded screen rect. The caller's Rect is changed in place, so passing the
     * same Rect twice pads it twice.
     */
    public final void showRouteBounds(List<GeoCoordinate> routePoints, Rect rect) {
        BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
        boundaryCalculator.update(routePoints);
        RectF rectF = boundaryCalculator.getRect();
        applyPadding(rect);
        TLog.d(TAG, "showRouteVisibleMapRect rect = " + rect);
        routeView.showRouteVisibleRect(rectF, rect, true);
    }

    @Override
    public void onBackClick() {
        TLog.d(TAG, "onBackClick");
        // The page is not popped here; RouteCallback pops it once the engine reports that unhiding
        // the routes has finished.
        routeView.setUnselectedRouteHidden(false, routeCallback);
    }

    @Override
    public void onDestroy() {
        // Cancels any pending search, while the listener is removed separately through
        // unregisterListener.
        mSearchMgr.cancelSearch();
    }

    /**
     * The view is held through a weak reference so a pending engine callback does not keep the
     * page alive; if the view is already gone, the finish is only logged.
     */
    public static class RouteCallback extends FendaRenRouteCallBack {
        public WeakReference<RouteDetailView> viewRef;

        public RouteCallback(RouteDetailView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onSetUnSelectedRouteHiddenFinished(ReturnMessage routeMsg) {
            TLog.d(TAG, "onSetUnSelectedRouteHiddenFinished ", routeMsg);
            ICommonView routeView = viewRef.get();
            if (routeView != null) {
                routeView.popBackView();
            }
        }
    }
}
