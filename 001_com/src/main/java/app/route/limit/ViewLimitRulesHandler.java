/*
 * Handles a view-limit-rules action for a planned route. It reads comma-separated limit ids from
 * the action URI, fetches their rules through the search service and opens a rule list fragment.
 * handleActionViewLimitRules stores the route planner, route id and extras as fields. When the
 * result arrives, openLimitRuleList reads those fields to build the fragment bundle, including the
 * restricted route segments as coordinate lists. The view and main page may be null, while the
 * search service and scene map are required.
 */
package app.route.limit;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.LimitRange;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.searchbiz.LimitRulesResult;
import com.tencent.pangu.searchbiz.SearchLimitRulesByIdParam;
import com.tencent.wecarnavi.business.bean.RouteLimitGeoList;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.route.RouteSceneView;
import search3.SearchService2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewLimitRulesHandler {
    /**
     * routeId, routePlanVisitor and extras are written by handleActionViewLimitRules and read when
     * the search result arrives, so a newer action overwrites them for any result still pending.
     */
    public String routeId;
    @Nullable
    public final RouteSceneView view;
    @Nullable
    public final MainNaviViewApi mainPage;
    @NonNull
    public final SearchService2 searchService;
    @NonNull
    public final SceneMap sceneMap;
    public RoutePlanVisitor routePlanVisitor;
    @Nullable
    public Bundle extras;

    public ViewLimitRulesHandler(@Nullable RouteSceneView view,
        @Nullable MainNaviViewApi mainPage,
        @NonNull SearchService2 searchService2,
        @NonNull SceneMap sceneMap) {
        this.view = view;
        this.mainPage = mainPage;
        this.searchService = searchService2;
        this.sceneMap = sceneMap;
    }

    /**
     * 当前路线的 限行 geo 列表
     */
    @Nullable
    public final List<List<GeoCoordinate>> getRouteLimitGeoList() {
        // Returns null when there is no planner or route, or when the route has no limit ranges;
        // returns an empty list when ranges exist but the route has no shape points.
        RoutePlanVisitor routePlanVisitor = this.routePlanVisitor;
        String routeId = this.routeId;

        if (routePlanVisitor == null || routePlanVisitor.getRoute(routeId) == null) {
            TLog.w("ViewLimitRulesActionHandler", "getRouteLimitGeoList error: route is null");
            return null;
        }

        RouteVisitor route = routePlanVisitor.getRoute(routeId);
        ArrayList<LimitRange> limitRangeList = route.getLimitRangeList();
        List<List<GeoCoordinate>> limitGeoList = null;
        if (limitRangeList != null && !limitRangeList.isEmpty()) {
            limitGeoList = new ArrayList<>();
            ArrayList<GeoCoordinate> geoList = route.getShapePoints();

            if (geoList == null || geoList.isEmpty()) {
                return limitGeoList;
            }

            for (LimitRange limitRange : limitRangeList) {
                if (limitRange == null) {
                    continue;
                }
                // Start and end are indices into the route shape taken from each range's
                // positions; the range's own start and end RoutePos objects bracket the shape
                // points between them.
                int start = limitRange.getStart().getCoorStart();
                int end = limitRange.getEnd().getCoorStart();
                RoutePos startPoint = limitRange.getStart();

                List<GeoCoordinate> limitGeo = new ArrayList<>();
                limitGeo.add(0, startPoint);
                // The pre-increment skips the shape point at the start index, and intermediate
                // points are added only while end is a valid shape index. For example, start 3 and
                // end 7 with 10 shape points give the start pos, points 4 to 6, then the end pos;
                // end 12 gives only the two endpoints.
                for (int i = ++start; i < end && end <= (geoList.size() - 1); i++) {
                    limitGeo.add(limitGeo.size(), geoList.get(i));
                }
                // 添加备份 end 点
                RoutePos endPoint = limitRange.getEnd();
                // contains uses equals, so the end point is not added again if an equal point is
                // already present.
                if (!limitGeo.contains(endPoint)) {
                    limitGeo.add(limitGeo.size(), endPoint);
                }
                limitGeoList.add(limitGeo);
            }
        }

        return limitGeoList;
    }

    public void handleActionViewLimitRules(@Nullable Uri uri,
        @Nullable Bundle extras,
        RoutePlanVisitor routePlanVisitor,
        String routeId) {
        if (uri == null) {
            TLog.e("ViewLimitRulesActionHandler", "handleActionViewLimitRules uri is null");
            return;
        }
        // State is saved before the limitids check, so it is updated even when the action stops
        // early.
        this.routePlanVisitor = routePlanVisitor;
        this.extras = extras;
        this.routeId = routeId;

        String limitIdString = uri.getQueryParameter("limitids");

        if (TextUtils.isEmpty(limitIdString)) {
            TLog.e("ViewLimitRulesActionHandler", "handleActionViewLimitRules limitids is empty");
            return;
        }

        // split drops trailing empty strings, so an input of only commas such as ",," gives an
        // empty array, which the check below catches; interior empty entries, as in "a,,b", are
        // kept.
        String[] limitIds = limitIdString.split(",");
        ArrayList<String> limitIdList = new ArrayList<>();
        Collections.addAll(limitIdList, limitIds);

        if (limitIdList.isEmpty()) {
            TLog.e("ViewLimitRulesActionHandler", "handleActionViewLimitRules limitIdList is empty");
            return;
        }

        searchLimitRules(limitIdList);
    }

    public final void searchLimitRules(@NonNull ArrayList<String> limitIds) {
        RouteSceneView mView = this.view;
        if (mView == null) {
            TLog.e("ViewLimitRulesActionHandler", "handleViewLimitDetailClick mView is null");
            return;
        }
        // The route explanation is hidden and a loading indicator shown before the asynchronous
        // search starts; both callbacks hide the loading again.
        mView.hideRouteExplain();
        view.showLoading("加载中...");

        SearchLimitRulesByIdParam searchLimitRulesByIdParam = new SearchLimitRulesByIdParam();
        searchLimitRulesByIdParam.limitIds = limitIds;
        searchService.searchLimitRulesById2(searchLimitRulesByIdParam, new SearchCallback<LimitRulesResult>() {
            @Override
            public void onSearchSuccess(LimitRulesResult limitRulesResult) {
                if (view == null) {
                    return;
                }

                view.hideLoading();
                // A null result, null rules or an empty rule list all end in a not-found toast
                // instead of opening the list.
                if (limitRulesResult != null && limitRulesResult.rules != null && !limitRulesResult.rules.isEmpty()) {
                    openLimitRuleList(limitRulesResult);
                } else {
                    view.showToast("抱歉，没有找到结果");
                }
            }

            @Override
            public void onSearchFailure(int code, String errorMessage) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showToast(errorMessage);
            }
        });
    }

    public final void hideEnergyRouteInfo() {
        // The route explanation is hidden only when new-energy explain info currently exists.
        if (sceneMap.getNewEnergyController() == null || sceneMap.getNewEnergyController().getNewEnergyRouteExplainInfo() == null) {
            return;
        }

        RouteSceneView mView = this.view;
        if (mView != null) {
            mView.hideRouteExplain();
        }
    }

    /**
     * 打开 规则列表
     */
    public final void openLimitRuleList(@NonNull LimitRulesResult limitRulesResult) {
        if (view == null) {
            return;
        }
        // The bundle carries the rules, whether the planner is online, the route id, the copied
        // route category and, when any exist, the limit segments.
        Bundle bundle = buildSearchBundle();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putParcelableArrayList("limitRuleList", limitRulesResult.rules);
        bundle.putBoolean("isOnLine", routePlanVisitor != null && routePlanVisitor.isOnline());
        bundle.putString("routeId", routeId);

        hideEnergyRouteInfo();
        // 设置限行路线
        List<List<GeoCoordinate>> limitGeoList = getRouteLimitGeoList();
        if (limitGeoList != null && !limitGeoList.isEmpty()) {
            bundle.putParcelable("LimitedRouteGeo", new RouteLimitGeoList(limitGeoList));
        }
        // Routes are cleared and the weather display is switched off before navigating to the rule
        // list.
        view.clearRoutes();
        if (mainPage != null) {
            mainPage.showWeatherBtnChecked(false);
        }
        sceneMap.getWeatherController().setShouldShowExtremeWeatherMarker(false);

        // If the route list is current, the rule list opens at once; otherwise the stack is popped
        // back to the route list tag and the open is delayed 500 ms so it follows the pop.
        if (view.getCurrentFragment() instanceof RouteListFragment) {
            view.openFragment("LimitRuleListFragment", bundle);
        } else {
            view.popBackViewToTag("RouteListFragment");
            view.openFragmentDelay("LimitRuleListFragment", bundle, 500L);
        }
    }

    public final Bundle buildSearchBundle() {
        Bundle bundle = new Bundle();
        // Copies the route category from the saved extras only when it is non-empty; otherwise the
        // bundle stays empty.
        if (extras != null) {
            String searchByRouteCategory = extras.getString("searchByRouteCategory");
            if (!TextUtils.isEmpty(searchByRouteCategory)) {
                bundle.putString("searchByRouteCategory", searchByRouteCategory);
            }
        }
        return bundle;
    }
}
