/*
 * Backs the travel guide detail page. loadTravelGuide or refreshTravelGuide obtains a guide, and
 * applyGuide stores it, clears cached routes, builds a RouteOverview through buildSummary and
 * posts both. selectTab then posts the chosen day and, for a multi-day guide outside navigation,
 * replays a cached RouteCalcResult or calls calculateRoutes, which caches its preview in
 * routeResults under the tab and posts it to routeLineLiveData. Passing a callback to
 * calculateRoutes sends the POIs to planNavigation instead. Only loadTravelGuide sets
 * naviApiManager, and while it is null, previews and planning both report STATUS_NO_ROUTE.
 */
package com.tencent.naviusercenter.travel.viewmodel;

import android.graphics.RectF;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.routebiz.RouteCalculationCallback;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.usercenter.callback.TravelGuideDetailCallback;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.PointOfInterest;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.Route;
import com.tencent.tsdm.usercenter.itinerary.TravelGuide;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDetailReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDetailRsp;

import java.util.ArrayList;
import java.util.List;

import routecalc.RouteCalcCallback;
import travel.TravelModel;
import travelmodel.DailyWeather;
import travelmodel.DayRouteInfo;
import travelmodel.RouteCalcResult;
import travelmodel.RouteOverview;
import travelmodel.RoutePoint;

/**
 * Data of the travel guide detail page: the guide, its overview, the selected day and the route
 * calculated through the POIs of a tab (tab 0 is the overview, tab n is day n).
 */
public class TravelPlanDetailViewModel extends BaseViewModel {
    private static final String TAG = "TravelPlanDetailViewModel";
    // 路线预览最多 15 个途经点；规划导航从当前位置出发，最多使用前 16 个 POI
    private static final int MAX_VIA_COUNT = 15;
    /**
     * Worked limits: a preview keeps at most 17 POIs, a start, 15 vias and an end; with 20 POIs,
     * navigation keeps the first 16, using 15 as vias and the 16th as destination.
     */
    private static final int MAX_NAVI_POI_COUNT = 16;
    // 导航中不做路线预览
    public static final int STATUS_IN_NAVI = 97;
    // POI 不足两个，没有路线
    public static final int STATUS_NO_ROUTE = 98;
    // 算路被取消
    public static final int STATUS_CANCELED = 99;

    /**
     * Holds success with the guide from applyGuide, error when the server call fails, or empty
     * when the answer lacks the guide.
     */
    public final MutableLiveData<Resource<TravelGuide>> travelGuideLiveData = new MutableLiveData<>();
    public final MutableLiveData<RouteOverview> summaryLiveData = new MutableLiveData<>();
    /**
     * Set by selectTab with setValue, so it is only updated from the main thread.
     */
    public final MutableLiveData<DayRouteInfo> dayRouteLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<DailyWeather>> weatherLiveData = new MutableLiveData<>();
    /**
     * Goes through loading, then success or error for the selected tab; early exits use setValue
     * and need the main thread, while routing callbacks use postValue.
     */
    public final MutableLiveData<Resource<RouteCalcResult>> routeLineLiveData = new MutableLiveData<>();
    /**
     * Last route result per tab.
     */
    public final SparseArray<RouteCalcResult> routeResults = new SparseArray<>();
    /**
     * Route callbacks compare this by reference, so results that arrive after applyGuide has
     * replaced the guide are dropped.
     */
    public TravelGuide travelGuide;
    /**
     * selectTab reads dayList and travelType from this, so it must be non-null whenever
     * travelGuide is; applyGuide sets both together.
     */
    public RouteOverview summary;
    /**
     * calculateRoutes captures this value as the cache key for its result, so changing it
     * mid-calculation does not move the result to another tab.
     */
    public int selectedTab;
    public INaviApiManager naviApiManager;

    public LiveData<Resource<TravelGuide>> getTravelGuideLiveData() {
        return travelGuideLiveData;
    }

    public LiveData<RouteOverview> getSummaryLiveData() {
        return summaryLiveData;
    }

    public LiveData<DayRouteInfo> getDayRouteLiveData() {
        return dayRouteLiveData;
    }

    public LiveData<List<DailyWeather>> getWeatherLiveData() {
        return weatherLiveData;
    }

    public LiveData<Resource<RouteCalcResult>> getRouteLineLiveData() {
        return routeLineLiveData;
    }

    /**
     * A guide at hand, or else the stored one, is shown at once; a remote page then refreshes it
     * from the server.
     */
    public void loadTravelGuide(String guideId, TravelGuide guide, boolean localPage, INaviApiManager naviApiManager) {
        // Stored first because selectTab and calculateRoutes reach the routing service only
        // through this field.
        this.naviApiManager = naviApiManager;
        if (guide == null) {
            // Falls back to the stored detail for guideId, so the page can show content before the
            // server answers.
            guide = TravelModel.getInstance().getSegmentDetail(guideId);
        }
        if (guide != null) {
            applyGuide(guide);
        }
        // A local page stops here; otherwise the server answer replaces what is shown, or posts
        // error or empty.
        if (!localPage) {
            refreshTravelGuide(guideId);
        }
    }

    /**
     * A guide missing from the answer is posted as EMPTY (deleted).
     */
    public void refreshTravelGuide(String guideId) {
        TravelGuideDetailReq req = new TravelGuideDetailReq();
        // Asks for this one guide under the current user; the same userId is used again when the
        // match is saved.
        req.userId = TravelModel.getInstance().getUserId();
        req.travelGuideIds = new ArrayList<>();
        req.travelGuideIds.add(guideId);
        TravelModel.getInstance().requestDetail(req, new TravelGuideDetailCallback() {
            @Override
            public void OnTravelGuideDetailResult(ReturnMessage message, TravelGuideDetailRsp rsp) {
                // A transport error, a missing body or a nonzero rsp.code all post an error built
                // from message, so its code is message.errorCode even when only rsp.code failed.
                if (message.errorCode != 0 || rsp == null || rsp.code != 0) {
                    TLog.e(TAG, "refreshTravelGuide failed: " + message.errorCode);
                    travelGuideLiveData.postValue(Resource.error(new ScoutError(message.errorCode, message.message)));
                    return;
                }
                if (rsp.data != null && rsp.data.travelGuide != null) {
                    for (TravelGuide guide : rsp.data.travelGuide) {
                        // The answer is a list, so the guide is found by ID, saved through
                        // TravelModel under the requesting user, and only then applied.
                        if (guideId.equals(guide.travelGuideId)) {
                            TravelModel.getInstance().saveSegmentDetail(guide, req.userId);
                            applyGuide(guide);
                            return;
                        }
                    }
                }
                // Reached when rsp.data or its guide list is null, or when no entry carries
                // guideId.
                travelGuideLiveData.postValue(Resource.empty());
            }
        });
    }

    public final void applyGuide(TravelGuide guide) {
        travelGuide = guide;
        // Cached results are keyed by tab, and the tabs belonged to the previous guide's days, so
        // all of them are dropped.
        routeResults.clear();
        RouteOverview overview = buildSummary(guide);
        // The map modes chosen on the page survive a refresh.
        if (summary != null) {
            overview.routeMode = summary.routeMode;
            overview.satelliteMode = summary.satelliteMode;
        }
        summary = overview;
        // postValue lets this run on the server callback thread that refreshTravelGuide uses.
        travelGuideLiveData.postValue(Resource.success(guide));
        summaryLiveData.postValue(overview);
    }

    /**
     * Walks routes once, one day per route, filling lists that share the day index: dayList,
     * segmentPois, dayRouteLines, dayBounds and segments. dailyPois is keyed by day title, and
     * dayFlagPois skips days without POIs, so its indices can fall behind.
     */
    public final RouteOverview buildSummary(TravelGuide guide) {
        RouteOverview overview = new RouteOverview();
        overview.title = guide.title;
        overview.description = guide.brief;
        overview.coverUrl = guide.cover;
        overview.duration = guide.segCount;
        overview.durationUnit = guide.segUnitEnum;
        overview.distance = guide.distance;
        overview.poiCount = guide.posCount;
        ArrayList<Route> routes = guide.routes != null ? guide.routes : new ArrayList<>();
        // A single-day guide gets type 1, which makes selectTab skip the route preview; zero or
        // several days give 0.
        overview.travelType = routes.size() == 1 ? 1 : 0;
        BoundaryCalculator tripBounds = new BoundaryCalculator();
        for (int i = 0; i < routes.size(); i++) {
            // Day 1 is titled 第1天, day 2 第2天, and so on; these titles are also the keys of
            // dailyPois, one per day.
            String dayTitle = "第" + (i + 1) + "天";
            ArrayList<PointOfInterest> pois = routes.get(i).pois != null ? routes.get(i).pois : new ArrayList<>();
            ArrayList<PoiInfo> poiInfos = PoiUtils.convertRoadTripPoiInfoToPoiInfo(pois);
            overview.dayList.add(dayTitle);
            overview.dailyPois.put(dayTitle, pois);
            overview.segmentPois.add(poiInfos);
            List<GeoCoordinate> line = new ArrayList<>();
            StringBuilder poiDesc = new StringBuilder();
            for (PoiInfo poiInfo : poiInfos) {
                line.add(poiInfo.getCoordinate());
                // Names are joined with hyphens, e.g. POIs A, B and C give A-B-C; the first name
                // gets no hyphen because the builder is still empty.
                poiDesc.append(poiDesc.length() == 0 ? "" : "-").append(poiInfo.getPoiName());
            }
            // Each day holds a list of lines; here it is always one straight polyline through its
            // POIs, not a calculated road route.
            ArrayList<List<GeoCoordinate>> dayLines = new ArrayList<>();
            dayLines.add(line);
            overview.dayRouteLines.add(dayLines);
            // Day and trip bounds come from the same points; a day without POIs still adds
            // whatever getRect returns, keeping dayBounds aligned with dayList.
            BoundaryCalculator dayBounds = new BoundaryCalculator();
            dayBounds.update(line);
            overview.dayBounds.add(dayBounds.getRect());
            tripBounds.update(line);
            RouteOverview.DaySegmentInfo segment = new RouteOverview.DaySegmentInfo();
            segment.title = dayTitle;
            segment.poiDesc = poiDesc.toString();
            overview.segments.add(segment);
            // startPoi ends up as the first POI of the first non-empty day and endPoi as the last
            // POI of the last non-empty day; with no POIs at all, both stay null.
            if (!poiInfos.isEmpty()) {
                overview.dayFlagPois.add(poiInfos.get(0));
                if (overview.startPoi == null) {
                    overview.startPoi = poiInfos.get(0);
                }
                overview.endPoi = poiInfos.get(poiInfos.size() - 1);
            }
        }
        overview.overviewBounds = tripBounds.getRect();
        return overview;
    }

    /**
     * Posts the day of the tab; outside navigation a day of a guide with tabs also gets its route
     * line, from the cache when it was calculated before.
     */
    public void selectTab(int index) {
        // Stored even when the index is out of range, so tab 0, the overview, is remembered
        // without posting day data.
        selectedTab = index;
        // Tab n maps to routes[n - 1], e.g. tab 2 shows the second day; tab 0 and indices past the
        // last day return here.
        if (travelGuide == null || travelGuide.routes == null || index < 1 || index > travelGuide.routes.size()) {
            return;
        }
        ArrayList<PointOfInterest> pois = travelGuide.routes.get(index - 1).pois;
        dayRouteLiveData.setValue(new DayRouteInfo(summary.dayList.get(index - 1), pois != null ? pois : new ArrayList<>()));
        // A single-day guide shows only its day data, with no route line.
        if (summary.travelType == 1) {
            return;
        }
        // Only a successful cached result is replayed; a cached failure such as STATUS_NO_ROUTE
        // leads to a new calculation.
        RouteCalcResult cached = routeResults.get(index);
        if (cached != null && cached.statusCode == 0) {
            routeLineLiveData.setValue(Resource.success(cached));
        } else if (naviApiManager != null && naviApiManager.isInNaviSceneMode()) {
            routeLineLiveData.setValue(Resource.error(new ScoutError(STATUS_IN_NAVI, "in navigation")));
        } else {
            // With no callback this takes the preview path, which caches under selectedTab, just
            // set to index.
            calculateRoutes(pois != null ? pois : new ArrayList<>(), null);
        }
    }

    /**
     * Returns null for a tab never calculated or since cleared by applyGuide; a stored result may
     * be a failure, so its statusCode tells which.
     */
    public RouteCalcResult getRouteResult(int tab) {
        return routeResults.get(tab);
    }

    /**
     * The route and satellite modes of the passed overview are the ones applyGuide carries into
     * the next refresh; setValue needs the main thread.
     */
    public void saveSummary(RouteOverview summary) {
        this.summary = summary;
        summaryLiveData.setValue(summary);
    }

    /**
     * Without a callback the route through the POIs is previewed and posted to the route line
     * data; with one, a route from the current position is planned for navigation and only the
     * callback hears the result.
     */
    public void calculateRoutes(ArrayList<PointOfInterest> pois, RouteCalcCallback callback) {
        ArrayList<PoiInfo> poiInfos = PoiUtils.convertRoadTripPoiInfoToPoiInfo(pois);
        if (callback != null) {
            planNavigation(poiInfos, callback);
            return;
        }
        // Tab and guide are captured now because the callback may arrive after the tab changes or
        // the guide is replaced.
        final int tab = selectedTab;
        final TravelGuide guide = travelGuide;
        // Fewer than two POIs cannot form a route; the failure is still cached under the tab,
        // although selectTab replays only successes.
        if (poiInfos.size() < 2 || naviApiManager == null) {
            RouteCalcResult result = new RouteCalcResult();
            result.statusCode = STATUS_NO_ROUTE;
            routeResults.put(tab, result);
            routeLineLiveData.setValue(Resource.error(new ScoutError(STATUS_NO_ROUTE, "no route")));
            return;
        }
        // With 20 POIs, indices 0 to 16 are kept: 0 is the start, 16 the end, and 1 to 15 become
        // the 15 vias. With exactly 2 POIs, the via list below is empty.
        final ArrayList<PoiInfo> routePois = new ArrayList<>(poiInfos.subList(0, Math.min(poiInfos.size(), MAX_VIA_COUNT + 2)));
        ArrayList<CommonPoiInfo> vias = new ArrayList<>(routePois.subList(1, routePois.size() - 1));
        routeLineLiveData.setValue(Resource.loading());
        naviApiManager.quickRoutePlan(0, routePois.get(0), routePois.get(routePois.size() - 1), vias,
                new RouteCalculationCallback() {
                    @Override
                    public void onResult(ReturnMessage msg, int finalCode, RouteCalculationParam param, RoutePlanVisitor data) {
                        // A result for a guide that has since been replaced is dropped without
                        // caching or posting.
                        if (guide != travelGuide) {
                            return;
                        }
                        RouteCalcResult result = new RouteCalcResult();
                        result.statusCode = msg.errorCode;
                        // A zero errorCode with no route is cached as STATUS_NO_ROUTE, so no
                        // cached entry has status 0 without a route line.
                        if (msg.errorCode != 0 || data == null || data.getRouteCount() == 0) {
                            TLog.e(TAG, "calculateRoutes failed: " + msg.errorCode + " " + msg.message);
                            if (result.statusCode == 0) {
                                result.statusCode = STATUS_NO_ROUTE;
                            }
                            routeResults.put(tab, result);
                            routeLineLiveData.postValue(Resource.error(new ScoutError(msg.errorCode, msg.message)));
                            return;
                        }
                        // Only the first route in the answer is used.
                        RouteVisitor route = data.getRoute(data.getRouteIdList().get(0));
                        result.routePois = routePois;
                        result.routeLine = route.getShapePoints();
                        BoundaryCalculator bounds = new BoundaryCalculator();
                        bounds.update(result.routeLine);
                        result.bounds = bounds.getRect();
                        // routePoints starts with (0, 0) for the start, adds the remaining
                        // distance and time of each via entry, and ends with the full length and
                        // first ETA; with 15 via entries that makes 17 points.
                        result.routePoints.add(new RoutePoint(0, 0));
                        ArrayList<ViaRemainInfo> viaInfos = route.getViaEtaInfoList();
                        if (viaInfos != null) {
                            for (ViaRemainInfo viaInfo : viaInfos) {
                                result.routePoints.add(new RoutePoint(viaInfo.remainDist, viaInfo.remainTime));
                            }
                        }
                        result.routePoints.add(new RoutePoint(route.getLength(), route.getFirstEtaSeconds()));
                        routeResults.put(tab, result);
                        routeLineLiveData.postValue(Resource.success(result));
                    }

                    // Cancellation posts an error but caches nothing, so the next selectTab
                    // recalculates; unlike onResult, it does not check whether the guide changed.
                    @Override
                    public void onCanceled(int settingId, boolean requestId, ReturnMessage msg) {
                        routeLineLiveData.postValue(Resource.error(new ScoutError(STATUS_CANCELED, "canceled")));
                    }
                });
    }

    /**
     * Plans from the current position, a null start, to the last of at most 16 POIs, with all
     * earlier ones as vias. For example, 20 POIs give vias 0 to 14 and destination 15, and one POI
     * gives no vias.
     */
    public final void planNavigation(ArrayList<PoiInfo> poiInfos, RouteCalcCallback callback) {
        // An empty list would make count - 1 negative, so it fails here; unlike the preview, a
        // single POI is enough.
        if (poiInfos.isEmpty() || naviApiManager == null) {
            callback.onResult(Resource.error(new ScoutError(STATUS_NO_ROUTE, "no route")));
            return;
        }
        int count = Math.min(poiInfos.size(), MAX_NAVI_POI_COUNT);
        ArrayList<CommonPoiInfo> vias = new ArrayList<>(poiInfos.subList(0, count - 1));
        CalculateRouteExtraBean extraBean = new CalculateRouteExtraBean();
        extraBean.setFormRoadTrip(true);
        naviApiManager.startRoutePlan(null, poiInfos.get(count - 1), vias, extraBean, new IRouteCalculateCallback() {
            @Override
            public void onRouteCalculateSuccess() {
                // Success carries no data, and the result reaches only the callback, never
                // routeLineLiveData or routeResults.
                callback.onResult(Resource.success(null));
            }

            @Override
            public void onRouteCalculateFailure(int errorCode, int routeId, String reason) {
                callback.onResult(Resource.error(new ScoutError(errorCode, reason)));
            }
        });
    }
}
