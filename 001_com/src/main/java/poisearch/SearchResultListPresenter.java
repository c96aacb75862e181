/*
 * Runs a point-of-interest search screen: it reads search parameters from a Bundle, picks one of
 * four modes (keyword, nearby category, nearby name, along the current route), calls
 * SearchService2, and pushes results, titles, filters and map bounds to a SearchMapView. The
 * presenter's bundle is both input and result store: CommonSearchCallback writes poiList, lastPage
 * and resultType into it, and showSearchResult and computeBounds read them back. Paging is tracked
 * in pageIndex and isLastPage, which only a successful list callback advances through
 * setPageState. Static maps share filters and SDK result lists between instances. After a list is
 * shown, parking dynamic info is fetched before charging-station info.
 */
package poisearch;

import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.recommendation.scenic.AlongScenicRecommendManager;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.navibiz.bean.SearchResultWithReturnMessage;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.FilterParam;
import com.tencent.pangu.searchbiz.NewFilter;
import com.tencent.pangu.searchbiz.PoiFilter;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiPopularityData;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdListParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdResult;
import com.tencent.pangu.searchbiz.SearchNearbyByCategoryParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityResult;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.WeatherInfo;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;
import com.tencent.wecarnavi.business.scene.listener.RouteEventListener;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.util.PoiUtils2;
import app.util.SearchResultFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import search3.SearchModel;
import search3.SearchService2;

import org.json.JSONObject;

import app.location2.LocationController;

import app.navi.guide.NaviSceneManager;

import app.mapview.MapState;

/**
 * The search mode is the first non-empty field among mKeyword, mNearbyCategory, mNearbyName and
 * mSearchByRouteCategory, checked in that order by doSearch, refreshList, clearResults and
 * updateSearchTitle alike. Most methods and inner callbacks return early once view is null, which
 * is the state setLoading leaves behind.
 */
public class SearchResultListPresenter implements SearchResultView {

    private static final String TAG = "SearchResultListPresenter";
    /**
     * Set to null by setLoading; every later path that touches it checks for null first, except
     * updateSearchTitle's final call and the readSearchParams body after its guard.
     */
    public SearchMapView view;
    public SceneMap mSceneMap;
    /**
     * Of these four mode strings, only the non-empty one earliest in the order mKeyword,
     * mNearbyCategory, mNearbyName, mSearchByRouteCategory decides which search runs.
     */
    public String mKeyword = null;
    public String mNearbyCategory = null;
    public String mSearchByRouteCategory = null;
    /**
     * These three flags come from the bundle keys key_is_long_trip_weather,
     * key_is_long_trip_charging and key_is_long_trip_service_area, defaulting to false;
     * isElneNiaWeather also sends showSearchResult to the weather branch.
     */
    public boolean isElneNiaWeather = false;
    public boolean isElneNiaCharging = false;
    public boolean isElneNiaServiceArea = false;
    public String mNearbyName = null;
    /**
     * Keyed by a presenter's hashCode; cacheFilter, removeFilter and getCachedFilter all ignore
     * keys that are zero or negative, so a presenter whose hashCode is, say, -7 never stores or
     * finds a filter here.
     */
    public static HashMap<Integer, PoiFilter> filterCache = new HashMap<>();
    /**
     * Handed to the next presenter that runs readSearchParams without a cached filter; that
     * presenter moves it into filterCache and sets this back to null, so it is consumed once.
     */
    public static PoiFilter pendingFilter;
    /**
     * Entries are removed, not just read, by loadSdkSearchResult, so each key delivers its list to
     * one presenter only.
     */
    public static final Map<String, ArrayList<PoiInfo>> sdkSearchResultPoiMap = new ConcurrentHashMap<>(); //SDK搜索结果的map

    public SearchService2 searchService;
    /**
     * Read from the bundle key centerPoiInfo; when present it prefixes nearby titles, anchors
     * computeBounds and is passed to the view as the distance origin.
     */
    public CommonPoiInfo centerPoi;
    /**
     * Set true by restoreState and by default; refreshRouteView runs resetSearch once and clears
     * it.
     */
    public boolean needsRefresh = true;
    /**
     * Count passed to searchByKeyword, the path doSearch takes when the bundle's resultType is 2.
     */
    public int pageSize;
    /**
     * Supplied through setFilters and passed unchanged to view.searchWithFilters in the
     * cached-filter branch of readSearchParams.
     */
    public SparseArray<ArrayList<NewFilter>> filterMap = null;

    /**
     * Adopted from the first restoreState or applyArguments; searchAlongTheWay, applyPoiList and
     * searchNearbyCategory dereference it, so one of those must run before them.
     */
    public Bundle bundle;

    /**
     * Only the view, scene map and a new SearchModel are set here; bundle stays null until
     * restoreState or applyArguments supplies one.
     */
    public SearchResultListPresenter(SearchMapView activity, SceneMap scene) {
        view = activity;
        searchService = new SearchModel();

        mSceneMap = scene;
    }

    public static void clearSdkSearchResults() {
        sdkSearchResultPoiMap.clear();
    }

    // 只有一条结果且为行政区时，直接按行政区处理
    public static boolean isSingleDistrictResult(int resultType, List<?> poiList, int districtType) {
        // A null list gives false. Example: resultType 0, a one-element list and a district type
        // that PoiUtils2.isOneCode accepts give true; the same with two elements gives false.
        if (poiList == null) {
            return false;
        }
        return resultType == 0 && poiList.size() == 1 && PoiUtils2.isOneCode(districtType);
    }

    /**
     * Null results and null or empty lists give false; only the first POI's district type is
     * consulted.
     */
    public static boolean isDistrictResult(SearchPoiResult result) {
        if (result == null) {
            return false;
        }
        if (result.getPoiList() != null && result.getPoiList().size() != 0) {
            return isSingleDistrictResult(result.getResultType(), result.getPoiList(),
                    result.getPoiList().get(0).getDistrictType());
        }
        return false;
    }

    /**
     * A null key or list is ignored without storing anything.
     */
    public static void putSdkSearchResult(String key, ArrayList<PoiInfo> poiList) {
        if (key != null && poiList != null) {
            sdkSearchResultPoiMap.put(key, poiList);
        }
    }

    /**
     * The key is unboxed, so it must be non-null; only positive keys are removed, matching the
     * rule in cacheFilter.
     */
    public static void removeFilter(Integer key) {
        if (key.intValue() > 0) {
            filterCache.remove(key);
        }
    }

    /**
     * Null filters and non-positive keys are skipped, so getCachedFilter returns null for them
     * later.
     */
    public static void cacheFilter(Integer key, PoiFilter filter) {
        if (filter != null && key.intValue() > 0) {
            filterCache.put(key, filter);
        }
    }

    /**
     * The list placed in the param is the filterParams field, which is also what every caller in
     * this class passes as params; userCity and filterCity both get the same city string.
     */
    public final FilterParam buildFilterParam(ArrayList<String> params, String userCity) {
        FilterParam param = new FilterParam();
        param.filterParam = filterParams;
        param.userCity = userCity;
        param.filterCity = userCity;
        return param;
    }

    /**
     * The callback is created with the requested page and the presenter's isLastPage at the time
     * of the request; it keeps weak references to both view and presenter.
     */
    public final CommonSearchCallback createSearchCallback(int page) {
        return new CommonSearchCallback(page, isLastPage, view, this);
    }

    /**
     * readSearchParams must run before showSearchResult because it loads keyPoiList and mode
     * fields that the display reads. needsRefresh is raised again so the next refreshRouteView
     * reruns resetSearch.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            bundle = savedInstanceState;
            readSearchParams(bundle);
            // When the key is absent, viaPoints keeps whatever it held before.
            if (savedInstanceState.containsKey("viaPointList")) {
                viaPoints = savedInstanceState.getParcelableArrayList("viaPointList");
            }
        }
        showSearchResult(false);
        initSearchCenter();
        needsRefresh = true;
        updateSearchTitle();
    }


    /**
     * New route or filter parameters restart paging at page 0 and rerun the search in the current
     * mode.
     */
    @Override
    public void updateRouteIds(ArrayList<String> filterParams) {
        this.filterParams = filterParams;
        resetPageState();
        doSearch(false);
    }

    @Override
    public boolean isLoading() {
        return isElneNiaWeather;
    }

    @Override
    public int getPoiCount() {
        return arriveMinIndex;
    }

    @Override
    public int getSortType() {
        return deltaMinIndex;
    }

    @Override
    public boolean isMapMode() {
        return isElneNiaServiceArea;
    }

    /**
     * pageIndex is zero-based, so pageIndex 0 is reported as page 1.
     */
    @Override
    public int getCurrentPage() {
        return pageIndex + 1;
    }

    @Override
    public ArrayList<CommonPoiInfo> getCommonPoiList() {
        return viaPoints;
    }

    @Override
    public String getKeyword() {
        return mKeyword;
    }

    @Override
    public String getSearchCategory() {
        // The route category wins when non-empty: route "加油站" with nearby "停车场" returns "加油站".
        return !TextUtils.isEmpty(mSearchByRouteCategory) ? mSearchByRouteCategory : mNearbyCategory;
    }

    @Override
    public CommonPoiInfo getSelectedPoi() {
        return centerPoi;
    }

    @Override
    public void setFilters(SparseArray<ArrayList<NewFilter>> filterMap) {
        this.filterMap = filterMap;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Returns null for a non-positive key or when nothing is cached under it.
     */
    public PoiFilter getCachedFilter(Integer key) {
        if (key.intValue() > 0 && filterCache.containsKey(key)) {
            return filterCache.get(key);
        }
        return null;
    }

    public final NewFilter createNamedFilter(String filterName) {
        NewFilter filter = new NewFilter();
        filter.filterName = filterName;
        return filter;
    }

    /**
     * A null bundle is logged and nothing else changes. From a non-null bundle, reshowMarker true
     * collapses the bottom sheet, and popBackToLastPoiDetail is kept in popBackToLastPoi.
     */
    @Override
    public void saveState(Bundle outState) {
        if (outState == null) {
            TLog.e(TAG, "handleNewBundleReceived,bundle = null");
            return;
        }

        if (view != null) {
            boolean reshowMarker = outState.getBoolean("reshowMarker");
            if (reshowMarker) {
                view.collapseBottomSheet();
            }
        }
        popBackToLastPoi = outState.getBoolean("popBackToLastPoiDetail");


    }

    public boolean popBackToLastPoi;
    /**
     * Its first element is compared with "优惠加油" to switch nearby-category paging into a keyword
     * search, and in along-route mode it is joined with the route category to form the search
     * keyword.
     */
    public ArrayList<String> filterParams;
    public ArrayList<CommonPoiInfo> viaPoints;

    // 上一页
    @Override
    public void clearResults() {
        // pageIndex is not changed here; CommonSearchCallback moves it to the requested page only
        // after a non-empty POI result arrives. Example: on page index 2 this requests index 1.
        if(view == null) return;
        if (!TextUtils.isEmpty(mKeyword)) {
            if (0 == pageIndex) {
                view.showToast("已经是第一页");
            } else {
                // Uses the stored coordinate when present, else the current location;
                // searchKeywordPage drops it unless the district is the current city.
                searchKeywordPage(pageIndex - 1, mKeyword, sDistrictName, coordinate != null ? coordinate :  LocationController.getInstance().getCurrentLocation2(),mIsCityClick);
            }
        } else if (!TextUtils.isEmpty(mNearbyCategory)) {
            if (0 == pageIndex) {
                view.showToast("已经是第一页");
            } else {
                // When the first filter parameter is "优惠加油", nearby-category paging runs a keyword
                // search with that literal keyword instead of the category search.
                if (filterParams != null && filterParams.size() > 0 && filterParams.get(0).equals("优惠加油")) {
                    searchKeywordPage(pageIndex - 1, "优惠加油", sDistrictName, coordinate != null ? coordinate :  LocationController.getInstance().getCurrentLocation2(),mIsCityClick);
                } else {
                    searchNearbyCategory(pageIndex - 1, mNearbyCategory);
                }
            }
        } else if (!TextUtils.isEmpty(mNearbyName)) {
            if (0 == pageIndex) {
                view.showToast("已经是第一页");
            } else {
                searchNearbyName(pageIndex - 1, mNearbyName);
            }
        } else {
            // Reached when none of the three paged modes is set; along-route results are not paged
            // here.
            view.showToast("抱歉，没有找到结果");
        }
    }


    // 下一页
    @Override
    public void refreshList() {
        // isLastPage holds the flag from the last successful list callback, or the bundle's
        // lastPage read in readSearchParams.
        if (isLastPage) {
            if (view != null) {
                view.showToast("已经是最后一页");
                return;
            }
        }

        // Requests pageIndex + 1 in the current mode; the same "优惠加油" switch as in clearResults
        // applies to nearby categories.
        if (!TextUtils.isEmpty(mKeyword)) {
            searchKeywordPage(pageIndex + 1, mKeyword, sDistrictName, coordinate != null ? coordinate :  LocationController.getInstance().getCurrentLocation2(), mIsCityClick);
        } else if (!TextUtils.isEmpty(mNearbyCategory)) {
            if (filterParams != null && filterParams.size() > 0 && filterParams.get(0).equals("优惠加油")) {
                searchKeywordPage(pageIndex + 1, "优惠加油", sDistrictName, coordinate != null ? coordinate :  LocationController.getInstance().getCurrentLocation2(), mIsCityClick);
            } else {
                searchNearbyCategory(pageIndex + 1, mNearbyCategory);
            }
        } else if (!TextUtils.isEmpty(mNearbyName)) {
            searchNearbyName(pageIndex + 1, mNearbyName);
        } else {
            if (view != null) {
                view.showToast("抱歉，没有找到结果");
            }
        }
    }

    /**
     * Called before fresh searches so doSearch starts at page 0 and the last-page guard in
     * refreshList is cleared.
     */
    public void resetPageState() {
        pageIndex = 0;
        isLastPage = false;
    }

    /**
     * The routeId is written into the bundle first so searchAlongTheWay can read it later. In
     * navigation the navigation scene selects the route; in a route scene the energy controller
     * and route scene controller are updated; in other scenes only the bundle changes.
     */
    @Override
    public void selectRoute(String routeId) {
        if (bundle != null) {
            bundle.putString("routeId", routeId);
        }


        if (NaviSceneManager.getInstance().isNavigating()) {
            NavigationScene naviScene = NaviSceneManager.getInstance().getNavigationScene();
            if (naviScene == null) {
                TLog.e(TAG, "naviScene is null");
                return;
            }
            TLog.d(TAG, "selectRoute routeId = " + routeId);
            naviScene.selectRoute(routeId);
        } else if (NaviSceneManager.getInstance().isRouteScene()) {
            if (mSceneMap != null && mSceneMap.getNewEnergyController() != null) {
                mSceneMap.getNewEnergyController().setCurrentRouteId(routeId);
            }
            boolean success = mSceneMap.getRouteSceneController().selectRoute(routeId);
            if (!success) {
                TLog.e(TAG, "current scene is in other status, return");
            }
        }
    }


    /**
     * Requires a non-null bundle. An empty category or routeId shows the message built for
     * ReturnMessage 503. Voice is switched on for the request and each callback switches it off
     * again.
     */
    public void searchAlongTheWay(String classify) {
        String routeId = bundle.getString("routeId");
        TLog.d(TAG, "searchAlongTheWay, category:" + classify + ", routeId:" + routeId);
        if (TextUtils.isEmpty(classify) || TextUtils.isEmpty(routeId)) {
            if (view != null) {
                view.showToast(SearchResultFormatter.errorMessageOf(new ReturnMessage(503, null)));
                return;
            }
        }

        if (view != null) {
            view.showLoading(view.getContext().getString(R.string.common_tip_search));
        }
        RouteGuidanceUpdateInfo gi = NaviSceneManager.getInstance().getCurrentRouteGuidanceUpdateInfo2();
        // Starts the search from the matched position on the route when guidance info exists,
        // otherwise from index 0.
        int matchRoutePosition = gi != null ? gi.matchResult.getMatchedIndex() : 0;
        MapState.getInstance().setVoiceOn(true);

        // 沿途种草走景点推荐搜索
        if ("沿途种草".equals(mSearchByRouteCategory)) {
            // The "沿途种草" category goes to the scenic recommendation manager instead of the search
            // service.
            searchScenicAlongRoute(routeId, matchRoutePosition, 30);
        } else {
            searchService.searchPoiInPage(classify, routeId, matchRoutePosition, 30,
                    new SearchCallback<SearchPoiResult>() {
                        @Override
                        public void onSearchSuccess(SearchPoiResult data) {
                            TLog.d(TAG, "searchByRoute, onSearchSuccess");
                            MapState.getInstance().setVoiceOn(false);
                            if (view == null) {
                                return;
                            }
                            view.hideLoading();
                            // An empty or null result still calls applyPoiList with an empty list
                            // so the previous results are replaced.
                            if (data != null && data.getPoiList() != null && data.getPoiList().size() > 0) {
                                TLog.d(TAG, "searchByRoute, data:", data);
                                applyPoiList(data.getPoiList(), true);
                            } else {
                                TLog.e(TAG, "searchByRoute, data is empty");
                                view.showToast("当前方案没有搜索到沿途结果");
                                applyPoiList(new ArrayList<>(), true);
                            }
                        }

                        @Override
                        public void onSearchFailure(int errCode, String errMsg) {
                            TLog.e(TAG, "searchByRoute, onSearchFailure, msgCode:" + errCode + ", errMsg:" + errMsg);
                            MapState.getInstance().setVoiceOn(false);
                            if (view == null) {
                                return;
                            }
                            view.hideLoading();
                            // Error code 505 shows the offline toast and leaves the current list
                            // in place; any other code clears the list.
                            if (errCode == 505) {
                                view.showToast("离线状态无法搜索沿途结果");
                                view.showMapOverview2();
                            } else {
                                view.showToast("当前方案没有搜索到沿途结果");
                                applyPoiList(new ArrayList<>(), true);
                                view.showMapOverview2();
                            }
                        }
                    });
        }
    }

    /**
     * The listener is registered before the search starts so an immediate reply is not lost; each
     * of its three callbacks removes it first, so it cannot answer a later search.
     */
    public final void searchScenicAlongRoute(String routeId, int matchedIndex, int count) {
        AlongScenicRecommendManager.getInstance().setOnScenicRecommendListener(new AlongScenicRecommendManager.ScenicRecommendListener() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                AlongScenicRecommendManager.getInstance().removeOnScenicRecommendListener(this);
                MapState.getInstance().setVoiceOn(false);
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (errCode == 505) {
                    view.showToast("离线状态无法搜索沿途结果");
                    view.showMapOverview2();
                } else {
                    view.showToast("当前方案没有搜索到沿途结果");
                    applyPoiList(new ArrayList<>(), true);
                    view.showMapOverview2();
                }
            }

            @Override
            public void onResult(ArrayList<PoiInfo> poiList) {
                AlongScenicRecommendManager.getInstance().removeOnScenicRecommendListener(this);
                MapState.getInstance().setVoiceOn(false);
                if (view == null) {
                    return;
                }
                view.hideLoading();
                applyPoiList(poiList, true);
            }

            @Override
            public void onEmpty() {
                AlongScenicRecommendManager.getInstance().removeOnScenicRecommendListener(this);
                MapState.getInstance().setVoiceOn(false);
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showToast("当前方案没有搜索到沿途结果");
                applyPoiList(new ArrayList<>(), true);
            }
        });
        AlongScenicRecommendManager.getInstance().searchScenicByRoute(routeId, matchedIndex, count);
    }

    /**
     * The list is stored under poiList and then read back by showSearchResult, so the bundle must
     * be non-null.
     */
    public final void applyPoiList(ArrayList<PoiInfo> poiList, boolean show) {
        bundle.putParcelableArrayList("poiList", poiList);
        if (view != null) {
            view.setRouteDetailVisible(show);
        }
        showSearchResult(true);
    }

    /**
     * Cancels the pending request in the search service, then has the view refresh its location.
     */
    @Override
    public void cancelSearch() {
        searchService.cancelSearch();
        if (view != null) {
            view.updateLocation();
        }
    }

    /**
     * readSearchParams reads the incoming bundle. If the presenter already has a bundle, only the
     * listed keys are copied into it, so the bundle object that callbacks write into stays the
     * same and keys not copied, such as routeId or from, keep their old values.
     */
    @Override
    public void applyArguments(Bundle bundle) {
        TLog.d(TAG, "refreshBundle");
        if (bundle == null) {
            TLog.d(TAG, "refreshBundle, bundle is null");
            return;
        }
        readSearchParams(bundle);

        if (this.bundle == null) {
            TLog.d(TAG, "refreshBundle, mBundle is null");
            this.bundle = bundle;
        } else {
            TLog.d(TAG, "refreshBundle, mBundle reset params");
            this.bundle.putString("keyword", mKeyword);
            this.bundle.putString("districtName", sDistrictName);
            this.bundle.putString("nearbyCategory", mNearbyCategory);
            this.bundle.putString("searchByRouteCategory", mSearchByRouteCategory);
            this.bundle.putParcelable("poiCoordinate", coordinate);
            this.bundle.putBoolean("lastPage", bundle.getBoolean("lastPage"));
            this.bundle.putParcelableArrayList("cityList", bundle.getParcelableArrayList("cityList"));
            this.bundle.putParcelableArrayList("poiList", bundle.getParcelableArrayList("poiList"));
            this.bundle.putInt("resultType", bundle.getInt("resultType"));
            this.bundle.putBoolean("isCityClick", bundle.getBoolean("isCityClick"));
            this.bundle.putBoolean("isDataFromOffline", bundle.getBoolean("isDataFromOffline"));
        }
        // After new arguments, paging restarts at 0, then title, results and the search center are
        // refreshed in that order.
        resetPageState();
        updateSearchTitle();
        showSearchResult(true);
        initSearchCenter();
    }

    /**
     * Does nothing without a view. It reloads the mode fields, consumes any SDK result list, and
     * then rebuilds the filter panel in one of three ways: from a cached filter, from a built-in
     * fuel-station filter for route category "加油站", or with tab 8 selected.
     */
    public final void readSearchParams(Bundle bundle) {
        if (view == null) {
            return;
        }
        TLog.d(TAG, "getSearchLocalParamFromBundle");
        mKeyword = bundle.getString("keyword");
        sDistrictName = bundle.getString("districtName");
        mIsCityClick = bundle.getBoolean("isCityClick");
        mNearbyCategory = bundle.getString("nearbyCategory");
        mSearchByRouteCategory = bundle.getString("searchByRouteCategory");
        mNearbyName = bundle.getString("nearbyName");
        isElneNiaWeather = bundle.getBoolean("key_is_long_trip_weather", false);
        isElneNiaCharging = bundle.getBoolean("key_is_long_trip_charging", false);
        isElneNiaServiceArea = bundle.getBoolean("key_is_long_trip_service_area", false);

        coordinate = bundle.getParcelable("poiCoordinate");
        centerPoi = bundle.getParcelable("centerPoiInfo");
        isLastPage = bundle.getBoolean("lastPage", false);

        // Looks up the SDK result list stored under this key and removes it from the shared map.
        String sdkSearchResultPoiKey = bundle.getString("sdkSearchResultPoiKey");
        loadSdkSearchResult(sdkSearchResultPoiKey);
        bundle.getString("from");

        // Filters are cached per presenter by hashCode; a pending filter is adopted only when none
        // is cached, and moving it into the cache lets later reads by this presenter find it.
        int historyPoiCode = hashCode();
        PoiFilter savedFilter = getCachedFilter(historyPoiCode);
        if (null == savedFilter && null != pendingFilter) {
            cacheFilter(historyPoiCode, pendingFilter);
            savedFilter = pendingFilter;
            pendingFilter = null;
        }

        // The cached-filter branch needs the nested sub-filter list to be non-empty.
        if (savedFilter != null && savedFilter.tNewFilter != null
                && savedFilter.tNewFilter.subFilterVec != null
                && !savedFilter.tNewFilter.subFilterVec.isEmpty()) {
            // POIs come from the presenter's own bundle when it holds poiList, else from
            // keyPoiList.
            ArrayList<PoiInfo> poiList = this.bundle != null && this.bundle.getParcelableArrayList("poiList") != null ? this.bundle.getParcelableArrayList("poiList") : keyPoiList;
            // A nearby category is preferred over the keyword as the filter keyword.
            String filterKeyword = mNearbyCategory != null ? mNearbyCategory : mKeyword;
            String poiClasses = "";
            // Takes the classes of the first POI whose classes contain the keyword. Example:
            // keyword "加油站" and classes "汽车:加油站:中石化" give poiClasses "汽车:加油站:中石化".
            if(poiList != null && !poiList.isEmpty() && !TextUtils.isEmpty(filterKeyword)){
                for (PoiInfo poiInfo : poiList) {
                    if (!TextUtils.isEmpty(poiInfo.getClasses()) && poiInfo.getClasses().contains(filterKeyword)) {
                        poiClasses = poiInfo.getClasses();
                        break;
                    }
                }
            }
            // Adds "优惠加油" as the first option of the first filter group for fuel keywords outside
            // route and navigation scenes. The name check keeps repeated calls, such as from
            // showFilterPanel, from inserting it twice. The first group and its first option must
            // exist.
            if (!TextUtils.isEmpty(filterKeyword) && filterKeyword.contains("加油")
                    && !NaviSceneManager.getInstance().isRouteScene()
                    && !NaviSceneManager.getInstance().isNavigatingOrCommute()
                    && !savedFilter.tNewFilter.subFilterVec.get(0).subFilterVec.get(0).filterName.equals("优惠加油")) {
                NewFilter filter = createNamedFilter("优惠加油");
                filter.filterParam = "优惠加油";
                savedFilter.tNewFilter.subFilterVec.get(0).subFilterVec.add(0, filter);
            }
            TLog.d(TAG, "getSearchLocalParamFromBundle, mKeyword :" + mKeyword
                    + " mNearbyCategory:" + mNearbyCategory
                    + " mNearbyName:" + mNearbyName
                    + ", poiClasses=" + poiClasses);

            view.searchWithFilters(filterKeyword, savedFilter, poiClasses, filterMap);
            view.highlightRoutes(filterParams);
            view.onTabSelected(0);
        } else if(!TextUtils.isEmpty(mSearchByRouteCategory) && "加油站".equals(mSearchByRouteCategory)){
            NewFilter filterNew = new NewFilter();
            NewFilter filter0 = createNamedFilter("品牌");
            ArrayList<NewFilter> filterVector1 = new ArrayList<>();
            filterVector1.add(filter0);
            filterNew.subFilterVec = filterVector1;
            ArrayList<NewFilter> filterVector2 = new ArrayList<>();
            if (!NaviSceneManager.getInstance().isRouteScene()
                    && !NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                NewFilter filter10 = createNamedFilter("优惠加油");
                filter10.filterParam = "优惠加油";
                filterVector2.add(filter10);
            }
            NewFilter filter1 = createNamedFilter("中石油加油站");
            filter1.filterParam = "中石油";
            filterVector2.add(filter1);
            NewFilter filter2 = createNamedFilter("中石化加油站");
            filter2.filterParam = "中石化";
            filterVector2.add(filter2);
            NewFilter filter3 = createNamedFilter("壳牌加油站");
            filter3.filterParam = "壳牌";
            filterVector2.add(filter3);
            NewFilter filter4 = createNamedFilter("道达尔加油站");
            filter4.filterParam = "道达尔加油站";
            filterVector2.add(filter4);
            filter0.subFilterVec = filterVector2;
            PoiFilter filterNew1 = new PoiFilter();
            filterNew1.tNewFilter = filterNew;
            view.searchWithFilters(mSearchByRouteCategory, filterNew1, "汽车:加油站:中石油",null);
            view.highlightRoutes(filterParams);
            view.onTabSelected(0);
        } else {
            // Without any filter to show, tab 8 is selected.
            view.onTabSelected(8);
        }
    }

    /**
     * A null key leaves keyPoiList unchanged; a key with no entry sets it to null.
     */
    public final void loadSdkSearchResult(String sdkSearchResultPoiKey) {
        if(sdkSearchResultPoiKey != null){
            keyPoiList = sdkSearchResultPoiMap.remove(sdkSearchResultPoiKey);
        }
    }

    /**
     * dismissLoading and restoreMapState run even when there is no bundle. Display priority is
     * weather list, then the bundle's poiList, then keyPoiList, then the empty state.
     */
    public final void showSearchResult(boolean show) {
        if (view == null) {
            return;
        }
        view.dismissLoading();
        view.restoreMapState();
        if (bundle == null) {
            return;
        }
        ArrayList<WeatherInfo> weatherInfos = bundle.getParcelableArrayList("key_long_trip_weather_info_list");
        // Weather takes precedence only when the flag is set and the list is non-empty; passing
        // null to updateMapBoundary fits the center and stored POIs.
        if (isElneNiaWeather && weatherInfos != null && !weatherInfos.isEmpty()) {
            TLog.d(TAG, "showSearchResultList: long trip weather, size=" + weatherInfos.size());
            view.showWeatherInfo(weatherInfos);
            view.onTabSelected(8);
            updateMapBoundary(null, true);
            return;
        }
        List<PoiInfo> poiList = bundle.getParcelableArrayList("poiList");
        if (poiList != null && !poiList.isEmpty()) {
            TLog.d(TAG, "poiList showSearchResultList, showPoiList");
            List<PoiInfo> finalList = bundle.getParcelableArrayList("poiList");

            // Event status is rebuilt from the lists stored under pedestrianTraffic and
            // popularityBehavior, so a redisplay keeps popularity data that CommonSearchCallback
            // saved.
            PoiEventStatus status = PoiEventStatus.create(bundle.getParcelableArrayList("pedestrianTraffic"),
                    bundle.getParcelableArrayList("popularityBehavior"));
            showPoiList(bundle.getBoolean("lastPage", false), bundle.getBoolean("isDataFromOffline", false), finalList, show, status);
        } else if (keyPoiList != null && !keyPoiList.isEmpty()) {
            TLog.d(TAG, "mKeySearchResultPoiList showSearchResultList, showPoiList");
            // The keyPoiList path has no popularity data and passes a null status.
            showPoiList(bundle.getBoolean("lastPage", false), bundle.getBoolean("isDataFromOffline", false), keyPoiList, show, null);
        } else {
            // With no results, markers are cleared; along-route mode just refits and resets the
            // map, other modes put the offline-map message in the title, naming the district when
            // known.
            view.showPoiMarkers(null);
            if (!TextUtils.isEmpty(mSearchByRouteCategory)) {
                updateMapBoundary(null, true);
                view.resetMapView();
            } else {
                String error =
                        !TextUtils.isEmpty(sDistrictName) ?
                                "缺少“" + sDistrictName + "”离线地图，请联网下载" :
                                "缺少当前城市离线地图，请联网下载";
                view.setTitle(error);
            }
        }
    }

    /**
     * Example: centerPoi named "A" with nearby category "停车场" gives "A周边的停车场" and no tip; without
     * a center name the title is "停车场" with the tip. Along-route titles show the tip unless
     * mainNodeFrom is "fromNaviAlongwayGrass".
     */
    public final void updateSearchTitle() {
        String title = "";
        // The local copy shadows the field for the rest of this method.
        CommonPoiInfo centerPoi = this.centerPoi;
        boolean showTip = false;
        if (view != null) {
            if (!TextUtils.isEmpty(mKeyword)) {
                title = mKeyword;

                showTip = true;
            } else if (!TextUtils.isEmpty(mNearbyCategory)) {
                if (centerPoi != null && !TextUtils.isEmpty(centerPoi.getPoiName())) {
                    title = centerPoi.getPoiName() + "周边的" + mNearbyCategory;
                } else {
                    title = mNearbyCategory;
                    showTip = true;
                }
            } else if (!TextUtils.isEmpty(mNearbyName)) {
                if (centerPoi != null && !TextUtils.isEmpty(centerPoi.getPoiName())) {
                    title = centerPoi.getPoiName() + "周边的" + mNearbyName;
                } else {
                    title = mNearbyName;
                    showTip = true;
                }
            } else if (!TextUtils.isEmpty(mSearchByRouteCategory)) {
                title = mSearchByRouteCategory;
                if (bundle == null || !"fromNaviAlongwayGrass".equals(bundle.getString("mainNodeFrom"))) {
                    showTip = true;
                }
            }
        }
        view.showTrafficTip(showTip, title);
    }


    /**
     * Rerunning readSearchParams on the current bundle rebuilds the filter panel and tab
     * selection.
     */
    @Override
    public void showFilterPanel() {
        if (bundle != null) {
            readSearchParams(bundle);
        }
    }

    // 把到达时间最短和绕路时间最短的两条排到最前面
    @Override
    public <T> void updateItems(List<T> poiList) {
        // Strict less-than keeps the first item on ties. Example: arrive times [5,3,4] and delta
        // times [2,6,1] give arrive index 1 and delta index 2; both items are removed and
        // reinserted, giving [item1, item2, item0], and the indices become 0 and 1. When one item
        // is best on both, it alone moves to index 0.
        if (poiList == null) {
            return;
        }
        int arriveMin = Integer.MAX_VALUE;
        int deltaMin = Integer.MAX_VALUE;
        for (int i = 0; i < poiList.size(); i++) {
            T item = poiList.get(i);
            if (item instanceof PoiInfo) {
                PoiInfo poi = (PoiInfo) item;
                if (poi.getArriveTime() < arriveMin) {
                    arriveMin = poi.getArriveTime();
                    this.arriveMinIndex = i;
                }
                if (poi.getDeltaTime() < deltaMin) {
                    deltaMin = poi.getDeltaTime();
                    this.deltaMinIndex = i;
                }
            }

        }
        if (this.arriveMinIndex == this.deltaMinIndex) {
            T fastestPoi = poiList.get(this.arriveMinIndex);
            // remove(Object) deletes the first equal element, so the item is matched by equality
            // rather than by index.
            poiList.remove(fastestPoi);
            poiList.add(0, fastestPoi);
            this.arriveMinIndex = 0;
            this.deltaMinIndex = 0;
        } else {
            T fastestPoi = poiList.get(this.arriveMinIndex);
            T detourMinPoi = poiList.get(this.deltaMinIndex);
            poiList.remove(fastestPoi);
            poiList.remove(detourMinPoi);

            poiList.add(0, fastestPoi);
            poiList.add(1, detourMinPoi);
            this.arriveMinIndex = 0;
            this.deltaMinIndex = 1;
        }
    }

    /**
     * Sets both indices back to -1, which getPoiCount and getSortType then return.
     */
    @Override
    public void hideRouteList() {
        arriveMinIndex = -1;
        deltaMinIndex = -1;
    }

    public int arriveMinIndex = -1;
    public int deltaMinIndex = -1;

    /**
     * A new main route during navigation reruns the current search at the current page.
     */
    public NaviEventListener mNaviSceneEventListener = new NaviEventListener() {
        @Override
        public void onMainRouteChanged(String newMainRouteId, ResourceVisitor visitor) {
            TLog.d(TAG, "mNaviSceneEventListener onMainRouteChanged mainRouteId = " + newMainRouteId);
            if (view != null) {
                view.setSelectedRouteId(newMainRouteId);
                view.hideSearchHistory();
                doSearch(false);
            }
        }
    };

    /**
     * In route scenes the weather category reloads weather for the new route; every other category
     * reruns the current search.
     */
    public final RouteEventListener mRouteSceneEventListener = new RouteEventListener() {
        @Override
        public void onMainRouteChanged(String newMainRouteId) {
            TLog.d(TAG, "mRouteSceneEventListener onMainRouteChanged mainRouteId = " + newMainRouteId);
            if (view != null) {
                view.setSelectedRouteId(newMainRouteId);
                view.hideSearchHistory();
                if (isWeatherKeyword()) {
                    searchWeather(newMainRouteId);
                } else {
                    doSearch(false);
                }
            }
        }

    };

    public final boolean isWeatherKeyword() {
        String category = mSearchByRouteCategory;
        return category != null && category.equals("天气");
    }

    /**
     * Existing weather markers are cleared and any running search cancelled before the request, so
     * an older reply cannot follow the new one. Nothing happens without a service or routeId.
     */
    public final void searchWeather(String routeId) {
        TLog.d(TAG, "doSearchWeather routeId = " + routeId);
        if (searchService != null && !TextUtils.isEmpty(routeId)) {
            if (mSceneMap != null && mSceneMap.getWeatherController() != null) {
                mSceneMap.getWeatherController().clearNormalWeatherMarkers();
                mSceneMap.getWeatherController().clearExtremeWeatherMarkers();
            }
            searchService.cancelSearch();
            RouteGuidanceUpdateInfo gi = NaviSceneManager.getInstance().getCurrentRouteGuidanceUpdateInfo2();
            MatchResult matchResult;
            int matchedIndex;
            if (gi != null && (matchResult = gi.matchResult) != null) {
                matchedIndex = matchResult.getMatchedIndex();
            } else {
                matchedIndex = 0;
            }
            searchService.searchPoiInPage("天气", routeId, matchedIndex, 30, new SearchCallback<SearchPoiResult>() {
                @Override
                public void onSearchSuccess(SearchPoiResult result) {
                    // Only resultType 3 with a non-empty weather list is shown; every other
                    // outcome shows an empty list so old weather is cleared. The view must still
                    // be active.
                    if (result != null && result.resultType == 3) {
                        ArrayList<WeatherInfo> weatherInfoList = result.weatherInfoList;
                        if (weatherInfoList != null && !weatherInfoList.isEmpty()) {
                            TLog.d(TAG, "doSearchWeather onSearchSuccess size=" + result.weatherInfoList.size());
                            if (view != null && view.isViewActive()) {
                                view.showWeatherInfo(result.weatherInfoList);
                            }
                            return;
                        }
                    }
                    TLog.w(TAG, "doSearchWeather onSearchSuccess but weatherInfoList is empty");
                    if (view != null && view.isViewActive()) {
                        view.showWeatherInfo(new ArrayList<>());
                    }
                }

                @Override
                public void onSearchFailure(int errCode, String errMsg) {
                    TLog.e(TAG, "doSearchWeather onSearchFailure msgCode=" + errCode + ", errMsg=" + errMsg);
                    if (view != null && view.isViewActive()) {
                        view.showWeatherInfo(new ArrayList<>());
                    }
                }
            });
        }
    }

    /**
     * Only cancels any pending search request.
     */
    @Override
    public void showRouteList() {
        searchService.cancelSearch();

    }

    /**
     * isSelectCity is passed only to keyword page searches. A keyword with bundle resultType 2
     * uses the in-city search with pageSize; other keywords use the filtered page search.
     */
    public final void doSearch(boolean isSelectCity) {
        if (!TextUtils.isEmpty(mKeyword)) {
            if (hasDirectResultType()) {
                searchByKeyword(pageIndex, mKeyword, pageSize);
            } else {
                searchKeywordPage(pageIndex, mKeyword, sDistrictName, coordinate != null ? coordinate : LocationController.getInstance().getCurrentLocation2(), isSelectCity);
            }
        } else if (!TextUtils.isEmpty(mNearbyCategory)) {
            if (filterParams != null && filterParams.size() > 0 && filterParams.get(0).equals("优惠加油")) {
                searchKeywordPage(pageIndex, "优惠加油", sDistrictName, coordinate != null ? coordinate : LocationController.getInstance().getCurrentLocation2(), isSelectCity);
            } else {
                searchNearbyCategory(pageIndex, mNearbyCategory);
            }
        } else if (!TextUtils.isEmpty(mNearbyName)) {
            searchNearbyName(pageIndex, mNearbyName);
        } else if (!TextUtils.isEmpty(mSearchByRouteCategory)) {
            if (filterParams == null || filterParams.isEmpty()) {
                searchAlongTheWay(mSearchByRouteCategory);
            } else {
                // Example: first filter "中石化" and category "加油站" give "中石化加油站"; "中石化加油站" stays as
                // is; an empty first element gives "加油站".
                String keyword = filterParams.get(0);
                if (TextUtils.isEmpty(keyword) || !keyword.contains(mSearchByRouteCategory)) {
                    keyword = keyword + mSearchByRouteCategory;
                }
                searchAlongTheWay(keyword);
            }
        } else {
            // With no mode set, the toast is shown and the view navigates back.
            if (view != null) {
                view.showToast("抱歉，没有找到结果");
                view.back();
            }
        }
    }

    /**
     * Like the other search helpers, it does nothing without a view and shows the no-result toast
     * for an empty keyword.
     */
    public final void searchByKeyword(int page, String keyword, int count) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            view.showToast("抱歉，没有找到结果");
            return;
        }
        view.showLoading(view.getContext().getString(R.string.common_tip_search));
        searchService.searchPoiInCity(page, keyword, count, createSearchCallback(page));
    }

    public final void searchKeywordPage(int page, String keyword, String districtName, GeoCoordinate location, boolean isCityClick) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            view.showToast("抱歉，没有找到结果");
            return;
        }
        view.showLoading(view.getContext().getString(R.string.common_tip_search));
        // 只有当前城市才带上坐标
        GeoCoordinate searchLocation = !Objects.equals(districtName, LocationController.getInstance().getDistrictInfo().getCityName()) ? null : location;
        FilterParam param = buildFilterParam(filterParams, districtName);
        searchService.searchPoiFiltered(page, keyword, districtName, searchLocation, isCityClick, param, createSearchCallback(page));
    }

    /**
     * Requests from "fromNewEnergyNoticeView" use an explicit nearby request: radius from
     * searchNearbyRadius (default 5000.0), and disableExpandRadius is the inverse of
     * isExpandRadius, so a missing flag gives true. Other sources use the filtered category
     * search. The bundle must be non-null.
     */
    public final void searchNearbyCategory(int page, String category) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(category)) {
            view.showToast("抱歉，没有找到结果");
            return;
        }
        view.showLoading(view.getContext().getString(R.string.common_tip_search));
        GeoCoordinate location = coordinate == null ? LocationController.getInstance().getCurrentLocation2() : coordinate;
        FilterParam param = buildFilterParam(filterParams, sDistrictName);
        if ("fromNewEnergyNoticeView".equals(bundle.getString("from"))) {
            SearchNearbyByCategoryParam categoryParam = new SearchNearbyByCategoryParam();
            categoryParam.setPageIndex(page);
            categoryParam.setPoiType(category);
            categoryParam.setRadius(bundle.getDouble("searchNearbyRadius", 5000.0));
            categoryParam.setDisableExpandRadius(!bundle.getBoolean("isExpandRadius", false));
            categoryParam.setPoiCount(10);
            categoryParam.setSubPoiCount(10);
            categoryParam.setPos(location);
            categoryParam.setFilterParam(param);
            searchService.searchNearbyCategory(categoryParam, createSearchCallback(page));
        } else {
            searchService.searchPoiWithFilter(page, category, location, param, createSearchCallback(page));
        }
    }

    /**
     * Without a view the request still goes out, with no toast or loading indicator.
     */
    public final void searchNearbyName(int page, String name) {
        if (view != null && TextUtils.isEmpty(name)) {
            view.showToast("抱歉，没有找到结果");
            return;
        }
        if (view != null) {
            view.showLoading(view.getContext().getString(R.string.common_tip_search));
        }
        GeoCoordinate location = coordinate == null ? LocationController.getInstance().getCurrentLocation2() : coordinate;
        FilterParam param = buildFilterParam(filterParams, sDistrictName);
        searchService.searchPoiWithFilterAndSort(page, name, location, param, createSearchCallback(page));
    }

    /**
     * Holds a list taken from sdkSearchResultPoiMap; used when the bundle has no poiList, and
     * cleared by setLoading only for the last instance.
     */
    public ArrayList<PoiInfo> keyPoiList;

    /**
     * Results, bounds and status messages are updated only for a non-empty list, but
     * fetchDynamicInfo is called in every case and itself skips empty lists.
     */
    public final void showPoiList(boolean isLastPage, boolean isFromOffline,
                             List<PoiInfo> list, boolean isNeedModifyBack, PoiEventStatus status) {
        TLog.d(TAG, "showPoiList: isLastPage = " + isLastPage);
        if (view == null) return;
        view.showErrorToast();
        if (list != null && list.size() > 0) {
            view.hideRouteOverview();
            view.showSearchResult(isLastPage, isFromOffline, list, centerPoi == null ? null : centerPoi.getCoordinate(), isNeedModifyBack, status);
            updateMapBoundary(list, true);
            if (bundle.getBoolean("isExpandRadius", false)) {
                double radius = bundle.getDouble("searchNearbyRadius", 5000);

                // The cast truncates: 5000 gives 5 and 7500 gives 7 in the message.
                int radiusKm = (int) (radius / 1000);
                view.showKeyword(radiusKm + "公里内无周边充电站，已为您扩大范围搜索");
                view.showCurrentLocation();
            } else {
                view.hideRouteLoading3();
                if (isFromOffline && !isElneNiaWeather) {
                    view.hideKeyboard();
                } else {
                    view.showCurrentLocation();
                }
            }
        }
        fetchDynamicInfo(list);
    }

    // 停车场和充电站分别查询动态信息
    public final void fetchDynamicInfo(List<PoiInfo> list) {
        // Builds comma-joined id lists. Example: parking P1, P2 and charging C1 give "P1,P2" and
        // "C1". POIs without an id or of neither kind are skipped; parking is tested first, so a
        // POI matching both counts as parking.
        if (list != null && list.size() != 0) {
            StringBuilder parkPoiIds = new StringBuilder();
            StringBuilder chargeStationPoiIds = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                PoiInfo poiInfo = list.get(i);
                if (!TextUtils.isEmpty(poiInfo.getPoiId())) {
                    if (PoiUtils2.isParkingPoi(poiInfo)) {
                        if (!parkPoiIds.toString().isEmpty()) {
                            parkPoiIds.append(",");
                        }
                        parkPoiIds.append(poiInfo.getPoiId());
                    } else if (PoiUtils2.isChargingStationPoi(poiInfo)) {
                        if (!chargeStationPoiIds.toString().isEmpty()) {
                            chargeStationPoiIds.append(",");
                        }
                        chargeStationPoiIds.append(poiInfo.getPoiId());
                    }
                }
            }
            if (parkPoiIds.length() == 0 && chargeStationPoiIds.length() == 0) {
                TLog.w(TAG, "parkPoiidList and chargeStationPoiidList equal null");
                return;
            }
            // When parking ids exist, the charging lookup is chained after the parking reply;
            // otherwise charging starts at once.
            if (parkPoiIds.length() > 0) {
                searchParkDynamicInfo(parkPoiIds.toString(), chargeStationPoiIds.toString());
            } else {
                searchChargeStationDynamicInfo(chargeStationPoiIds.toString());
            }
            return;
        }
        TLog.w(TAG, "handleDynamicInfoSearch error:poiList = null");
    }

    /**
     * An empty id string sends no request; failures are only logged.
     */
    public final void searchChargeStationDynamicInfo(String poiIds) {
        if (!TextUtils.isEmpty(poiIds)) {
            searchDynamicInfo(2, poiIds, new SearchCallback<SearchDynamicInfoByIdResult>() {
                @Override
                public void onSearchSuccess(SearchDynamicInfoByIdResult result) {
                    if (view != null) {
                        Map<String, JSONObject> dynamicInfo = SearchResultFormatter.parseDynamicInfo(result);
                        view.applyExtraInfo(dynamicInfo);
                    }
                }

                @Override
                public void onSearchFailure(int errCode, String errMsg) {
                    TLog.w(TAG, "searchChargeStationDynamicInfo error:msgCode=" + errCode + ",errMsg=" + errMsg);
                }
            });
        }
    }

    /**
     * This class passes type 1 for parking ids and type 2 for charging-station ids.
     */
    public final void searchDynamicInfo(int poiType, String poiIds, SearchCallback<SearchDynamicInfoByIdResult> callback) {
        SearchDynamicInfoByIdListParam param = new SearchDynamicInfoByIdListParam();
        param.poiType = poiType;
        param.poiIds = poiIds;
        searchService.searchDynamicInfoByIds(param, callback);
    }

    // 先查停车场，结束后再查充电站
    public final void searchParkDynamicInfo(String parkPoiIds, String chargeStationPoiIds) {
        // After success the charging lookup runs only while a view exists; after failure it runs
        // regardless, and the map view is refreshed in both cases when a view exists.
        searchDynamicInfo(1, parkPoiIds, new SearchCallback<SearchDynamicInfoByIdResult>() {
            @Override
            public void onSearchSuccess(SearchDynamicInfoByIdResult result) {
                if (view != null) {
                    Map<String, JSONObject> dynamicInfo = SearchResultFormatter.parseDynamicInfo(result);
                    view.refreshMapView();
                    view.applyExtraInfo(dynamicInfo);
                    searchChargeStationDynamicInfo(chargeStationPoiIds);
                }
            }

            @Override
            public void onSearchFailure(int errCode, String errMsg) {
                TLog.w(TAG, "searchParkDynamicInfo error:msgCode=" + errCode + ",errMsg=" + errMsg);
                searchChargeStationDynamicInfo(chargeStationPoiIds);
                if (view != null) {
                    view.refreshMapView();
                }
            }
        });
    }

    /**
     * Used by CommonSearchCallback to show a single district result as one marker.
     */
    public final void notifyPoiSelected(PoiInfo poiInfo) {
        if (view != null) {
            view.addPoiMarker(poiInfo);
        }
    }

    /**
     * While navigating, route selection is cleared and the overview button state is set.
     */
    @Override
    public void onResume() {
        TLog.d(TAG, "onResume");
        if (NaviSceneManager.getInstance().isNavigating()) {
            if (view != null) {
                view.clearRouteSelection();
                view.setMapOverviewBtnStatus(true);
            }
        }
    }

    /**
     * getInt returns 0 for a missing key, so only an explicit resultType of 2 selects the in-city
     * keyword search.
     */
    public final boolean hasDirectResultType() {
        return bundle != null && 2 == bundle.getInt("resultType");
    }


    // 初始化搜索中心点
    public final void initSearchCenter() {
        // The title bar is hidden whenever a view exists; map setup, history and the center POI
        // detail appear only when centerPoi is set.
        TLog.e(TAG, "initSearchCenter");
        if (view == null) {
            return;
        }
        view.hideTitleBar();
        if (centerPoi != null) {
            view.onMapReady();
            view.showSearchHistory();
            view.updateTitleBar();
            view.showPoiDetail(PoiUtils2.toPoiInfo(centerPoi));
        }
    }

    /**
     * Does nothing unless both centerPoi and the view are present.
     */
    @Override
    public void resetSearch() {
        if (centerPoi != null) {
            if (view != null) {
                view.onMapReady();
                view.updateTitleBar();
            }
        }
    }

    /**
     * needsRefresh limits this to one resetSearch per restoreState.
     */
    @Override
    public void refreshRouteView() {
        if (needsRefresh) {
            resetSearch();
            needsRefresh = false;
        }
    }

    /**
     * Zero-based; moved only by setPageState and resetPageState.
     */
    public int pageIndex = 0;
    public boolean isLastPage = false;

    /**
     * Called by CommonSearchCallback with the requested page once a non-empty list arrives.
     */
    public void setPageState(int currPage, boolean isLastPage) {
        this.pageIndex = currPage;
        this.isLastPage = isLastPage;
    }

    /**
     * Returns, for each top-level filter index, the default-selected options. filter.tNewFilter
     * and its sub-list must be non-null, and tabContent must be non-null.
     */
    @Override
    public SparseArray<ArrayList<NewFilter>> buildFilters(PoiFilter filter, String tabContent) {

        SparseArray<ArrayList<NewFilter>> cachedFilters = new SparseArray<>();
        for (int i = 0; i < filter.tNewFilter.subFilterVec.size(); i++) {
            ArrayList<NewFilter> selectedFilter = new ArrayList<>();
            NewFilter filter1 = filter.tNewFilter.subFilterVec.get(i);
            // Distance or range filters descend into their first child before collecting defaults,
            // except when the tab content mentions 景点, 银行 or 充电站.
            if (filter1.filterName.equals("位置距离") || filter1.filterName.equals("范围")) {
                if(!tabContent.contains("景点") && !tabContent.contains("银行") && !tabContent.contains("充电站")){
                    filter1 = filter1.subFilterVec.get(0);
                }
                selectedFilter.addAll(collectDefaultFilters(filter1, false));
            } else if (filter1.filterName.equals("筛选")) {
                for (NewFilter filter2 : filter1.subFilterVec) {
                    selectedFilter.addAll(collectDefaultFilters(filter2, true));
                }
            } else if (tabContent.contains("医院") && filter1.filterName.equals("分类")) {
                NewFilter newFilter1 = new NewFilter();
                newFilter1.subFilterVec = new ArrayList<>();
                newFilter1.isDefault = filter1.isDefault;
                for (NewFilter filter2 : filter1.subFilterVec) {
                    if (filter2.subFilterVec != null && !filter2.subFilterVec.isEmpty()
                    ) {
                        newFilter1.subFilterVec.addAll(filter2.subFilterVec);
                    }
                }
                selectedFilter.addAll(collectDefaultFilters(newFilter1, false));
            } else {
                selectedFilter.addAll(collectDefaultFilters(filter1, false));
            }
            cachedFilters.append(i, selectedFilter);
        }
        return cachedFilters;
    }

    /**
     * Only options marked isDefault count. Multi-select keeps all of them in order; single-select
     * keeps the last one. Example: defaults B and D give [B, D] or [D]. A null root or sub-list
     * gives an empty list.
     */
    public final ArrayList<NewFilter> collectDefaultFilters(NewFilter rootFilter, boolean multiSelect) {
        ArrayList<NewFilter> result = new ArrayList<>();
        if (rootFilter == null || rootFilter.subFilterVec == null) {
            return result;
        }
        for (NewFilter filter : rootFilter.subFilterVec) {
            if (!filter.isDefault) {
                continue;
            }
            if (multiSelect) {
                result.add(filter);
                continue;
            }
            if (result.size() > 0) {
                result.set(0, filter);
            } else {
                result.add(filter);
            }
        }
        return result;
    }

    @Override
    public void clearFilters() {
        // Navigation events are always listened to. Route events are listened to only in a route
        // or navigation scene. showNoResult removes both.
        NaviSceneManager.getInstance().addNaviListener(mNaviSceneEventListener);

        if (NaviSceneManager.getInstance().isRouteScene()
                || NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            if (mSceneMap != null) {
                mSceneMap.getRouteSceneController().registerRouteEventListener(mRouteSceneEventListener);
            }
        }
    }

    /**
     * Removes both listeners that clearFilters may have added.
     */
    @Override
    public void showNoResult() {
        NaviSceneManager.getInstance().removeNaviListener(mNaviSceneEventListener);
        if (mSceneMap != null) {
            mSceneMap.getRouteSceneController().unregisterRouteEventListener(mRouteSceneEventListener);
        }
    }

    /**
     * Shows history on an active view, removes the listeners, drops the view and removes this
     * presenter's cached filter; keyPoiList is cleared only when isLastInstance is true.
     */
    @Override
    public void setLoading(boolean isLastInstance) {
        TLog.e(TAG, "onDestroy mView.isViewActive()=" + (view != null && view.isViewActive()) + ",isLastInstance=" + isLastInstance);
        if (view != null && view.isViewActive()) {
            view.showErrorToast();
            view.showSearchHistory();
        }
        showNoResult();
        view = null;
        if (isLastInstance) {
            keyPoiList = null;
        }
        removeFilter(hashCode());
    }

    /**
     * With null pois and a bundle, the stored poiList or keyPoiList is used. The rectangle covers
     * the center POI, when set, plus every POI coordinate.
     */
    @Override
    public RectF computeBounds(List<PoiInfo> pois) {
        BoundaryCalculator calculator = new BoundaryCalculator();
        if (centerPoi != null) {
            calculator.update(centerPoi.getCoordinate());
        }
        if (bundle != null && pois == null) {
            pois = bundle.getParcelableArrayList("poiList") != null ?
                    bundle.getParcelableArrayList("poiList") :
                    keyPoiList;
        }
        if (pois != null && pois.size() > 0) {
            for (CommonPoiInfo poiInfo : pois) {
                calculator.update(poiInfo.coordinate);
            }
        }
        return calculator.getRect();
    }

    /**
     * Without a view, no bounds are computed.
     */
    public final void updateMapBoundary(List<PoiInfo> targetPois, boolean shouldAnimate) {
        if (view != null) {
            RectF rectF = computeBounds(targetPois);
            view.zoomToBounds(rectF, shouldAnimate);
        }
    }

    /**
     * From the bundle key isCityClick; passed to keyword paging requests.
     */
    public boolean mIsCityClick = false;
    /**
     * From poiCoordinate; when null, searches use the current location.
     */
    public GeoCoordinate coordinate = null;
    public String sDistrictName = null;

    // 分页搜索结果回调，页面和presenter均以弱引用持有
    public static class CommonSearchCallback implements SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> {
        /**
         * isLastPage starts from the presenter's value at request time and is replaced by the
         * result's flag on success.
         */
        public int page;
        public boolean isLastPage;
        public WeakReference<SearchMapView> viewRef;
        public WeakReference<SearchResultListPresenter> presenterRef;

        public CommonSearchCallback(int page, boolean isLastPage, SearchMapView view, SearchResultListPresenter presenter) {
            this.page = page;
            this.isLastPage = isLastPage;
            viewRef = new WeakReference<>(view);
            presenterRef = new WeakReference<>(presenter);
        }

        /**
         * Returns null once the presenter has been collected or the reference is missing.
         */
        public final SearchResultListPresenter getPresenter() {
            WeakReference<SearchResultListPresenter> ref = presenterRef;
            if (ref != null) {
                return ref.get();
            }
            return null;
        }

        public final SearchMapView getView() {
            WeakReference<SearchMapView> ref = viewRef;
            if (ref != null) {
                return ref.get();
            }
            return null;
        }

        /**
         * Acts only while both view and presenter are still reachable. A single district result
         * becomes one marker unless the bundle carries a via-point action. A non-empty list of
         * resultType 0 updates paging and the bundle, then asks for popularity data and shows the
         * list when that reply arrives, whether it succeeds or fails.
         */
        @Override
        public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiResult> message) {
            SearchMapView view = getView();
            SearchResultListPresenter presenter = getPresenter();
            if (view != null && presenter != null) {
                view.hideLoading();
                if (message != null && message.getResultData() != null) {
                    if (isDistrictResult(message.getResultData())
                            && NewViaPointActionBean.getActionBeanFromBundle(presenter.bundle) == null) {
                        TLog.d(TAG, "CommonSearchCallback: onSearchSuccess: search district="
                                + message.getResultData().getPoiList().get(0).getPoiName());
                        presenter.notifyPoiSelected(message.getResultData().getPoiList().get(0));
                        return;
                    }
                    // Updated before the branch so the last-page toast below uses the result's own
                    // flag.
                    this.isLastPage = message.getResultData().isLastPage();
                    if (message.getResultData().getResultType() == 0 && message.getResultData().poiList != null
                            && message.getResultData().poiList.size() > 0) {
                        TLog.d(TAG, "CommonSearchCallback: onSearchSuccess: search poiList, isLastPage = " + this.isLastPage);
                        presenter.setPageState(this.page, this.isLastPage);
                        view.disableMapGesture();
                        boolean isOffline = SearchResultFormatter.hasNetworkPolicyError(message.getReturnMessage());
                        // Without a presenter bundle a new one is filled, which the presenter does
                        // not keep.
                        Bundle bundle = presenter.getBundle();
                        if (bundle != null) {
                            // A POI list result drops any cityList left from an earlier search.
                            bundle.remove("cityList");
                        } else {
                            bundle = new Bundle();
                        }
                        Bundle resultBundle = bundle;
                        resultBundle.putBoolean("isDataFromOffline", isOffline);
                        resultBundle.putInt("resultType", message.getResultData().getResultType());
                        resultBundle.putParcelableArrayList("poiList", message.getResultData().poiList);
                        resultBundle.putBoolean("lastPage", message.getResultData().isLastPage());
                        // POI ids follow result order; "popularity" is always requested and
                        // "behavior" is added once if any result is a gas station.
                        ArrayList<String> poiIds = new ArrayList<>();
                        ArrayList<String> dataTypes = new ArrayList<>();
                        dataTypes.add("popularity");
                        for (PoiInfo poiInfo : message.getResultData().poiList) {
                            poiIds.add(poiInfo.getPoiId());
                            if (PoiUtils2.isGasStation(poiInfo) && !dataTypes.contains("behavior")) {
                                dataTypes.add("behavior");
                            }
                        }
                        SearchPoiPopularityParam param = new SearchPoiPopularityParam();
                        param.setPoiList(poiIds);
                        param.setDataType(dataTypes);
                        presenter.searchService.searchPoiPopularity2(param,
                                new SearchCallback<SearchResultWithReturnMessage<SearchPoiPopularityResult>>() {
                            @Override
                            public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiPopularityResult> popularityMessage) {
                                PoiPopularityData data = popularityMessage.getResultData().data;
                                PoiEventStatus status;
                                if (data != null) {
                                    if (!data.poiPopularityList.isEmpty()) {
                                        // Stored only when non-empty, so a later showSearchResult
                                        // can rebuild the status from the bundle.
                                        resultBundle.putParcelableArrayList("pedestrianTraffic", data.poiPopularityList);
                                    }
                                    status = PoiEventStatus.create(data.poiPopularityList, data.poiEntryList);
                                } else {
                                    status = null;
                                }
                                showResult(status);
                            }

                            // Uses the page flag and offline state from the list result, not from
                            // the popularity reply.
                            public final void showResult(PoiEventStatus status) {
                                presenter.showPoiList(CommonSearchCallback.this.isLastPage, isOffline,
                                        message.getResultData().poiList, true, status);
                            }

                            @Override
                            public void onSearchFailure(int errCode, String errMsg) {
                                // A popularity failure still shows the list, only without status
                                // data.
                                showResult(null);
                            }
                        });
                    } else {
                        TLog.d(TAG, "CommonSearchCallback: onSearchSuccess: search other, isLastPage = " + this.isLastPage);
                        // Example: an empty later page with isLastPage true shows the last-page
                        // toast; an empty page 0 shows the no-result toast.
                        if (this.isLastPage && this.page != 0) {
                            view.showToast("已经是最后一页");
                        } else {
                            view.showToast("抱歉，没有找到结果");
                        }
                        view.showMapOverview2();
                    }
                    return;
                }
                // Reached when the message or its data is null.
                view.showToast("抱歉，没有找到结果");
                view.showMapOverview2();
            }
        }

        /**
         * isLastPage here is the value captured when the callback was created, since only a
         * successful reply updates it; otherwise the service's error message is shown.
         */
        @Override
        public void onSearchFailure(int errCode, String errMsg) {
            SearchMapView view = getView();
            if (view == null) {
                return;
            }
            view.hideLoading();
            if (isLastPage) {
                view.showToast("已经是最后一页");
            } else {
                view.showToast(errMsg);
            }
            view.showMapOverview2();
        }
    }
}
