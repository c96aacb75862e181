/*
 * Backs a paged list of city activities: it builds search requests from the current filters, sends
 * them through the search service and posts results, map markers, filter options and route
 * outcomes through live data. A load starts by resolving a city: either the city under the map
 * centre, found by a district search, or the device's current city. That city is turned into a
 * request that is cached in searchParam, and the request is run through searchPerformInfoList.
 * Results are handled on the RxJava single scheduler: reset pages replace the accumulated POI and
 * marker lists, while later pages append to them. The loading flag lets only one load start at a
 * time, except that reload disposes any request in flight and starts a new one. onCleared disposes
 * pending subscriptions and cancels the searcher.
 */
package com.tencent.navibiz.search.cityactivity;

import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.navi.view.RouteCalculateModel;

import com.tencent.mapsdk2.api.controllers.CameraController;
import com.tencent.navibiz.R;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CategoryInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.PerformanceInfo;
import com.tencent.pangu.searchbiz.PoiPerformanceInfo;
import com.tencent.pangu.searchbiz.SearchPerformInfoListParam;
import com.tencent.pangu.searchbiz.SearchPerformInfoListResult;

import app.util.PoiUtils2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import search3.SearchModel;
import search3.SearchService2;
import app.location2.LocationController;

public class CityActivityListViewModel extends BaseViewModel {
    private static final String TAG = "CityActivityListViewModel";
    public final UnPeekLiveData<Resource<SearchPerformInfoListResult>> resultLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<FilterState> filterLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<PoiPage> poiListLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<RouteResult> routeLiveData = createUnPeekLiveData();
    /**
     * Runs both the district lookup and the activity list search; onCleared cancels it.
     */
    public final SearchService2 searcher = new SearchModel();
    /**
     * Read on every request build to fill the map scale and, when no screen bound is supplied, the
     * map bounds.
     */
    public Supplier<CameraController> cameraSupplier;
    /**
     * Supplies the visible map rectangle used for the map-centre city lookup and the request's map
     * bounds; either may be null.
     */
    public Supplier<RectF> screenBoundSupplier;
    /**
     * Search radius sent with normal searches; buildSearchParam replaces it with 0 while
     * useMapCenter is set.
     */
    public int radius = 0;
    /**
     * When true, the city is resolved from the map centre and the radius is dropped; reload and
     * resetAndReload set it back to false.
     */
    public boolean useMapCenter = false;
    /**
     * Holds only positive, non-null ids; the first one is reported as the selected category.
     */
    public final List<Integer> categoryIds = new ArrayList<>();
    public final List<String> tags = new ArrayList<>();
    /**
     * Last built request, reused by loadMore and reload so they keep its location data; null until
     * the first build completes.
     */
    public SearchPerformInfoListParam searchParam;
    /**
     * Zero-based page index; loadMore advances it before requesting, and postError steps it back
     * if that page fails.
     */
    public int pageNumber = 0;
    /**
     * Once set, later results no longer update filterLiveData; nothing shown here clears it.
     */
    public boolean filterEmitted = false;
    /**
     * Accumulated detail rows across pages; each success posts a copy of it.
     */
    public final ArrayList<PoiPerformanceInfo> poiList = new ArrayList<>();
    public final ArrayList<PoiPerformanceInfo> markerList = new ArrayList<>();
    /**
     * Keys from uniqueKeyOf for every marker in markerList, used to drop markers that repeat
     * across pages.
     */
    public final Set<String> seenKeys = new HashSet<>();
    public boolean hasMore = true;
    /**
     * Blocks reloadFirstPage and loadMore while a request runs; postResult and postError clear it.
     */
    public boolean loading = false;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void setScreenBoundSupplier(Supplier<RectF> screenBoundSupplier) {
        this.screenBoundSupplier = screenBoundSupplier;
    }

    @Nullable
    public final GeoCoordinate getMapCenterCoordinate() {
        // Returns null when there is no supplier or it yields no bound, so resolveCity falls back
        // to the current location.
        RectF bound = screenBoundSupplier == null ? null : screenBoundSupplier.get();
        if (bound == null) return null;
        return new GeoCoordinate(bound.centerX(), bound.centerY());
    }

    /**
     * City identity passed from city resolution into the request; null code or name becomes an
     * empty string.
     */
    public static final class CityInfo {
        public final String cityCode;
        public final String cityName;

        public CityInfo(String cityCode, String cityName) {
            this.cityCode = cityCode == null ? "" : cityCode;
            this.cityName = cityName == null ? "" : cityName;
        }

        /**
         * A null district from the map-centre lookup falls back to the device's city.
         */
        public static CityInfo fromDistrictInfo(DistrictInfo districtInfo) {
            if (districtInfo == null) return fromCurrentLocation();
            return new CityInfo(String.valueOf(districtInfo.getCityId()), districtInfo.getCityName());
        }

        public static CityInfo fromCurrentLocation() {
            DistrictInfo di = LocationController.getInstance().getDistrictInfo();
            // With no known district both fields are empty, and buildLocationParam then takes the
            // map city from the device district, which is also absent.
            if (di == null) return new CityInfo("", "");
            return new CityInfo(String.valueOf(di.getCityId()), di.getCityName());
        }
    }

    public void setCameraSupplier(Supplier<CameraController> cameraSupplier) {
        this.cameraSupplier = cameraSupplier;
    }

    /**
     * Only ids that are non-null and greater than 0 are kept; for example [3, null, 0, 7] becomes
     * [3, 7]. A null list clears the categories.
     */
    public void setRadiusAndCategories(int radius, List<Integer> categoryIds) {
        this.radius = radius;
        this.categoryIds.clear();
        if (categoryIds != null) {
            for (Integer id : categoryIds) {
                if (id != null && id > 0) this.categoryIds.add(id);
            }
        }
        reload();
    }

    /**
     * An empty or null keyword removes the tag filter instead of searching for an empty tag.
     */
    public void setKeyword(String keyword) {
        tags.clear();
        if (!TextUtils.isEmpty(keyword)) {
            tags.add(keyword);
        }
        reload();
    }

    /**
     * Sets the filters without starting a load; a later load call sends them.
     */
    public void setDefaultFilter(int categoryId, String tag) {
        categoryIds.clear();
        if (categoryId > 0) {
            categoryIds.add(categoryId);
        }
        tags.clear();
        if (!TextUtils.isEmpty(tag)) {
            tags.add(tag);
        }
    }

    /**
     * Reloads page 0 using the city under the map centre; it is ignored while a load is running.
     */
    public void searchInMapArea() {
        useMapCenter = true;
        reloadFirstPage();
    }

    public void resetAndReload() {
        useMapCenter = false;
        reloadFirstPage();
    }

    /**
     * Does nothing while a load runs or after a page reported the end. The cached request only has
     * its page number changed, so its city and map bounds stay those of the first page. Without a
     * cached request, a full build runs with the advanced page number.
     */
    public void loadMore() {
        if (loading || !hasMore) return;
        pageNumber += 1;
        SearchPerformInfoListParam param = searchParam;
        if (param != null) {
            param.pageNumber = pageNumber;
            loadPage(false, Observable.just(param));
        } else {
            loadPage(false, buildParamObservable());
        }
    }

    public boolean hasMorePages() {
        return hasMore;
    }

    public UnPeekLiveData<FilterState> getFilterLiveData() {
        return filterLiveData;
    }

    public UnPeekLiveData<Resource<SearchPerformInfoListResult>> getResultLiveData() {
        return resultLiveData;
    }

    public UnPeekLiveData<PoiPage> getPoiListLiveData() {
        return poiListLiveData;
    }

    public UnPeekLiveData<RouteResult> getRouteLiveData() {
        return routeLiveData;
    }

    /**
     * Unlike reload, this always builds a fresh request, so the city and map bounds are read
     * again.
     */
    public final void reloadFirstPage() {
        if (loading) return;
        pageNumber = 0;
        loadPage(true, buildParamObservable());
    }

    public final void reload() {
        if (loading) {
            // A filter change replaces the request in flight so the new filters are searched.
            disposables.clear();
        }
        // A filter change always leaves map-centre mode.
        useMapCenter = false;
        pageNumber = 0;
        SearchPerformInfoListParam existing = searchParam;
        if (existing == null) {
            loadPage(true, buildParamObservable());
            return;
        }
        // Updates the cached request in place, so its location data from the earlier build is kept
        // and only the radius, page and filters change.
        applyFiltersTo(existing);
        loadPage(true, Observable.just(searchParam));
    }

    public final Observable<CityInfo> resolveCity() {
        // Without map-centre mode, or without a visible bound, no district search is made.
        GeoCoordinate mapCenter = useMapCenter ? getMapCenterCoordinate() : null;
        if (mapCenter == null) {
            return Observable.just(CityInfo.fromCurrentLocation());
        }
        return Observable.create(emitter -> resolveCityByPosition(mapCenter, emitter));
    }

    public final Observable<SearchPerformInfoListParam> buildParamObservable() {
        return resolveCity().map(this::resolveParam);
    }

    /**
     * isReset marks a first page, whose results replace earlier lists. When the network is down,
     * the error is posted without touching loading; for a next page postError also undoes
     * loadMore's page increment.
     */
    public final void loadPage(boolean isReset, Observable<SearchPerformInfoListParam> source) {
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            postError(isReset, new SearchException(-1, AppUtils.getContext().getString(R.string.network_bad_retry)));
            return;
        }
        loading = true;
        resultLiveData.postValue(Resource.loading());
        // Search callbacks can arrive on any thread; moving handling to the single scheduler keeps
        // the list updates in one thread.
        Disposable d = source.flatMap(this::performInfoList)
                .observeOn(Schedulers.single())
                .subscribe(
                        it -> onPoiListSuccess(isReset, it),
                        e -> onPoiListError(isReset, e)
                );
        disposables.add(d);
    }

    /**
     * Resets the page to 0 so a reload always asks for the first page of the new filters.
     */
    public final void applyFiltersTo(@NonNull SearchPerformInfoListParam param) {
        param.radius = radius;
        param.pageNumber = 0;
        param.categoryIdList.clear();
        param.categoryIdList.addAll(categoryIds);
        param.tagList.clear();
        param.tagList.addAll(tags);
    }

    /**
     * Caching the built request here is what lets loadMore and reload reuse it.
     */
    private SearchPerformInfoListParam resolveParam(CityInfo city) throws Exception {
        searchParam = buildSearchParam(city);
        return searchParam;
    }

    /**
     * This lookup never ends in an error: a failed district search falls back to the device's
     * city, so the load goes on. Disposed emitters are skipped so late callbacks do nothing.
     */
    private void resolveCityByPosition(@NonNull GeoCoordinate coordinate, ObservableEmitter<CityInfo> emitter) throws Exception {
        searcher.searchDistrict(coordinate, new SearchCallback<DistrictInfo>() {
            @Override
            public void onSearchSuccess(DistrictInfo districtInfo) {
                if (emitter.isDisposed()) return;
                emitter.onNext(CityInfo.fromDistrictInfo(districtInfo));
                emitter.onComplete();
            }

            @Override
            public void onSearchFailure(int i, String s) {
                TLog.w(TAG, "[resolveCityCode] searchDistrictByPos failed, code=" + i + ", msg=" + s + ", fallback to last location");
                if (emitter.isDisposed()) return;
                emitter.onNext(CityInfo.fromCurrentLocation());
                emitter.onComplete();
            }
        });
    }

    /**
     * Each subscription starts a new search call, since Observable.create runs performSearch per
     * subscriber.
     */
    public final Observable<SearchResultHolder> performInfoList(SearchPerformInfoListParam param) {
        TLog.d(TAG, "performInfoList param: " + param.toPaopJson());
        return Observable.create(emitter -> performSearch(param, emitter));
    }

    private void performSearch(SearchPerformInfoListParam param, ObservableEmitter<SearchResultHolder> emitter) throws Exception {
        searcher.searchPerformInfoList(param, new SearchCallback<SearchPerformInfoListResult>() {
            @Override
            public void onSearchSuccess(SearchPerformInfoListResult result) {
                if (emitter.isDisposed()) return;
                // The result is wrapped because RxJava 2 rejects null onNext values; the holder
                // lets a null result reach postResult, which handles it.
                emitter.onNext(new SearchResultHolder(result));
                emitter.onComplete();
            }

            @Override
            public void onSearchFailure(int i, String s) {
                if (emitter.isDisposed()) return;
                // Keeps the service's error code, which postError carries into the posted
                // ScoutError.
                emitter.onError(new SearchException(i, s));
            }
        });
    }

    private void onPoiListSuccess(boolean isReset, SearchResultHolder holder) throws Exception {
        postResult(isReset, holder.result);
    }

    private void onPoiListError(boolean isReset, Throwable e) throws Exception {
        postError(isReset, e);
    }

    /**
     * On a reset page, the accumulated list is cleared before the new rows are added. hasMore
     * turns false when the result is null or marked end. An empty total list posts an empty
     * resource; otherwise a merged copy of all pages is posted.
     */
    public final void postResult(boolean isReset, @Nullable SearchPerformInfoListResult result) {
        loading = false;
        emitFilterOnce(result);
        if (isReset) poiList.clear();
        if (result != null && result.poiPerformanceDetailList != null) {
            poiList.addAll(result.poiPerformanceDetailList);
        }
        hasMore = result != null && !result.end;
        // When the list is empty the markers are still updated, so markers from an earlier search
        // are cleared from markerList on a first page.
        if (poiList.isEmpty()) {
            resultLiveData.postValue(Resource.empty());
            postMarkers(isReset, result);
            return;
        }
        SearchPerformInfoListResult final_ = buildResult(result);
        resultLiveData.postValue(Resource.success(final_));
        postMarkers(isReset, result);
    }

    public final void emitFilterOnce(@Nullable SearchPerformInfoListResult result) {
        if (filterEmitted || result == null) return;
        filterEmitted = true;
        // -1 and null mean no category or tag is selected.
        int selectedCat = categoryIds.isEmpty() ? -1 : categoryIds.get(0);
        String selectedTag = tags.isEmpty() ? null : tags.get(0);
        filterLiveData.postValue(new FilterState(result.allowCategories, result.allowTags, selectedCat, selectedTag));
    }

    /**
     * Marker updates are posted for every reset page, even an empty one, so the map clears. A
     * later page is posted only if it added at least one unseen marker.
     */
    public final void postMarkers(boolean isReset, @Nullable SearchPerformInfoListResult result) {
        if (isReset) {
            markerList.clear();
            seenKeys.clear();
        }
        boolean hasNewData = false;
        List<PoiPerformanceInfo> markers = result == null ? null : result.poiPerformanceMarkerList;
        if (markers != null) {
            // Markers already shown on earlier pages are skipped
            for (PoiPerformanceInfo item : markers) {
                if (item == null) continue;
                String key = uniqueKeyOf(item);
                if (!seenKeys.add(key)) continue;
                markerList.add(item);
                hasNewData = true;
            }
        }
        if (!isReset && !hasNewData) return;
        // Parsed as (!isReset || useMapCenter) ? false : true, so the flag is true only for a
        // first page outside map-centre mode. For example, a page 2 gives false, and a first page
        // after searchInMapArea also gives false.
        boolean hasMoreList = !isReset || useMapCenter ? false : true;
        // A copy is posted so later pages changing markerList do not alter the page already sent.
        poiListLiveData.postValue(new PoiPage(new ArrayList<>(markerList), hasMoreList));
    }

    public final void postError(boolean isReset, Throwable e) {
        loading = false;
        // Undoes loadMore's increment, so after page 2 fails the counter returns to 1 and the next
        // loadMore asks for page 2 again.
        if (!isReset && pageNumber > 0) pageNumber -= 1;
        ScoutError error;
        if (e instanceof SearchException) {
            error = new ScoutError(((SearchException) e).code, e.getMessage());
        } else {
            // Errors other than the service's own, such as a thrown exception, are converted by
            // ScoutError.parseError.
            error = ScoutError.parseError(e);
        }
        resultLiveData.postValue(Resource.error(error));
    }

    /**
     * Combines all accumulated rows with the latest page's metadata; with no source, end is
     * derived from hasMore.
     */
    public final SearchPerformInfoListResult buildResult(@Nullable SearchPerformInfoListResult src) {
        SearchPerformInfoListResult r = new SearchPerformInfoListResult();
        r.poiPerformanceDetailList = new ArrayList<>(poiList);
        if (src != null) {
            r.allowCategories = src.allowCategories;
            r.allowTags = src.allowTags;
            r.end = src.end;
            r.reqId = src.reqId;
            r.poiPerformanceMarkerList = src.poiPerformanceMarkerList;
        } else {
            r.end = !hasMore;
        }
        return r;
    }

    /**
     * Uses the first performance's unique id when present; otherwise the coordinates, so an item
     * at lat 39.9, lng 116.4 keys as "39.9,116.4" and two items at the same spot count as one.
     */
    public static String uniqueKeyOf(@NonNull PoiPerformanceInfo item) {
        if (item.performances != null && !item.performances.isEmpty()) {
            PerformanceInfo pf = item.performances.get(0);
            if (pf != null && !TextUtils.isEmpty(pf.performanceUniqueId)) {
                return pf.performanceUniqueId;
            }
        }
        return item.poiLat + "," + item.poiLng;
    }

    public final SearchPerformInfoListParam buildSearchParam(CityInfo city) {
        SearchPerformInfoListParam param = new SearchPerformInfoListParam();
        param.radius = useMapCenter ? 0 : radius;
        // Clamps the page number so it is never negative.
        param.pageNumber = Math.max(0, pageNumber);
        if (!categoryIds.isEmpty()) param.categoryIdList.addAll(categoryIds);
        if (!tags.isEmpty()) param.tagList.addAll(tags);
        param.locationParam = buildLocationParam(city);
        return param;
    }

    /**
     * The user position and user city come from the device location. The map city is the resolved
     * city when its code is non-empty, otherwise the device city. Map bounds prefer the
     * screen-bound supplier, then the camera's own screen bound; if neither is available the map
     * fields stay unset.
     */
    public final SearchPerformInfoListParam.LocationParam buildLocationParam(CityInfo city) {
        SearchPerformInfoListParam.LocationParam loc = new SearchPerformInfoListParam.LocationParam();
        GeoCoordinate location = LocationController.getInstance().getCurrentLocation2();
        if (location != null) {
            // Position is built longitude first, matching the map rectangle where x is passed
            // before y.
            loc.userLocate = new SearchPerformInfoListParam.Position(location.getLng(), location.getLat());
        }
        DistrictInfo districtInfo = LocationController.getInstance().getDistrictInfo();
        if (districtInfo != null) {
            loc.userLocateCityCode = String.valueOf(districtInfo.getCityId());
            loc.userLocateCityName = districtInfo.getCityName();
        }
        if (city != null && !TextUtils.isEmpty(city.cityCode)) {
            loc.mapCityCode = city.cityCode;
            loc.mapCityName = city.cityName;
        } else if (districtInfo != null) {
            loc.mapCityCode = String.valueOf(districtInfo.getCityId());
            loc.mapCityName = districtInfo.getCityName();
        }
        CameraController camera = cameraSupplier == null ? null : cameraSupplier.get();
        if (camera != null) {
            loc.mapScale = camera.getScaleLevelF();
        }
        RectF mapBounds = screenBoundSupplier == null ? null : screenBoundSupplier.get();
        if (mapBounds == null && camera != null) {
            mapBounds = camera.getScreenBound();
        }
        if (mapBounds != null) {
            loc.mapCenter = new SearchPerformInfoListParam.Position(
                    mapBounds.centerX(),
                    mapBounds.centerY()
            );
            loc.mapLeftTop = new SearchPerformInfoListParam.Position(mapBounds.left, mapBounds.top);
            loc.mapRightBottom = new SearchPerformInfoListParam.Position(mapBounds.right, mapBounds.bottom);
        }
        return loc;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing drops any pending result, and cancelSearch stops the searcher's outstanding
        // call.
        if (!disposables.isDisposed()) disposables.dispose();
        searcher.cancelSearch();
    }

    /**
     * An item at exactly (0, 0) is treated as having no position. Each outcome, including the
     * early checks, is posted once to routeLiveData with a user-facing message on failure;
     * activityId travels in the extra bean and the success result.
     */
    public void calculateRouteToActivity(@Nullable PoiPerformanceInfo item, String activityId) {
        if (item == null || (item.poiLat == 0 && item.poiLng == 0)) {
            TLog.w(TAG, "calculateRouteToActivity: invalid activity poi");
            routeLiveData.postValue(RouteResult.error("路线规划失败，请稍后重试"));
            return;
        }
        CommonPoiInfo currentLocation = PoiUtils2.getCurrentLocationPoi();
        if (currentLocation == null || currentLocation.getCoordinate() == null) {
            TLog.w(TAG, "calculateRouteToActivity: current location unavailable");
            routeLiveData.postValue(RouteResult.error("无法获取当前位置，请稍后重试"));
            return;
        }
        CommonPoiInfo endPoi = toCommonPoi(item);
        CalculateRouteExtraBean extraBean = new CalculateRouteExtraBean(activityId);
        RouteCalculateModel.getDefault().calculateRouteBetween(
                currentLocation,
                endPoi,
                new ArrayList<>(),
                new IRouteCalculateCallback() {
                    @Override
                    public void onRouteCalculateSuccess() {
                        TLog.d(TAG, "calculateRouteToActivity success");
                        routeLiveData.postValue(RouteResult.success(currentLocation, endPoi, activityId));
                    }

                    @Override
                    public void onRouteCalculateFailure(int errCode, int errMsgId, String errMsg) {
                        TLog.w(TAG, "calculateRouteToActivity failure, errCode=" + errCode + ", msg=" + errMsg);
                        // The service's message is shown when present, otherwise a generic one.
                        routeLiveData.postValue(RouteResult.error(TextUtils.isEmpty(errMsg) ? "算路失败，请稍后重试" : errMsg));
                    }
                },
                extraBean
        );
    }

    /**
     * Builds a route end point from the activity's coordinates and name; the id comes from
     * PoiUtils2.buildFakePoiId using latitude then longitude.
     */
    public final CommonPoiInfo toCommonPoi(@NonNull PoiPerformanceInfo item) {
        CommonPoiInfo poi = new CommonPoiInfo();
        poi.setCoordinate(new GeoCoordinate(item.poiLng, item.poiLat));
        poi.setPoiName(item.poiName);
        poi.setPoiId(PoiUtils2.buildFakePoiId(item.poiLat, item.poiLng));
        return poi;
    }

    /**
     * Filter options from the first result, with the selection at that time; selectedCategoryId is
     * -1 and selectedTag null when nothing is selected.
     */
    public static class FilterState {
        public final List<CategoryInfo> categories;
        public final List<String> tagNames;
        public final int selectedCategoryId;
        @Nullable
        public final String selectedTag;

        public FilterState(
                List<CategoryInfo> categories,
                List<String> tagNames,
                int selectedCategoryId,
                @Nullable String selectedTag
        ) {
            this.categories = categories;
            this.tagNames = tagNames;
            this.selectedCategoryId = selectedCategoryId;
            this.selectedTag = selectedTag;
        }
    }

    /**
     * Exactly one outcome is filled: the two points and activity id on success, or only
     * errorMessage on failure.
     */
    public static class RouteResult {
        public final boolean success;
        @Nullable
        public final CommonPoiInfo startPoi;
        @Nullable
        public final CommonPoiInfo endPoi;
        @Nullable
        public final String activityId;
        @Nullable
        public final String errorMessage;

        public RouteResult(
                boolean success,
                @Nullable CommonPoiInfo startPoi,
                @Nullable CommonPoiInfo endPoi,
                @Nullable String activityId,
                @Nullable String errorMessage
        ) {
            this.success = success;
            this.startPoi = startPoi;
            this.endPoi = endPoi;
            this.activityId = activityId;
            this.errorMessage = errorMessage;
        }

        public static RouteResult success(
                CommonPoiInfo startPoi,
                CommonPoiInfo endPoi,
                String activityId
        ) {
            return new RouteResult(true, startPoi, endPoi, activityId, null);
        }

        public static RouteResult error(String errorMessage) {
            return new RouteResult(false, null, null, null, errorMessage);
        }
    }

    /**
     * hasMore here is the first-page flag from postMarkers, not the paging flag of the detail
     * list.
     */
    public static class PoiPage {
        public final ArrayList<PoiPerformanceInfo> pois;
        public final boolean hasMore;

        public PoiPage(ArrayList<PoiPerformanceInfo> pois, boolean hasMore) {
            this.pois = pois;
            this.hasMore = hasMore;
        }
    }

    public static final class SearchResultHolder {
        public final SearchPerformInfoListResult result;

        public SearchResultHolder(SearchPerformInfoListResult result) {
            this.result = result;
        }
    }

    /**
     * Carries a numeric code: the search service's failure code, or -1 when the network is
     * unavailable.
     */
    public static final class SearchException extends Exception {
        final int code;

        public SearchException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
