/*
 * Drives a search results screen by reading search parameters from an Android Bundle, sending
 * keyword, in-city, nearby-category or nearby-name POI searches through SearchModel, and passing
 * the results to a SearchResultView. Each search gets a page index and a new inner
 * SearchResultCallback that remembers that index. On success the callback does one of four things:
 * selects a single district POI, shows a city list and stores it in mBundle, shows a no-results
 * toast, or packs a POI list into a fresh Bundle and opens a result list fragment. The fields
 * mKeyword, mNearbyCategory and mNearbyName are checked in that order to pick the kind of search.
 * The result type stored in mBundle switches keyword searches to the city-code form. Paging and
 * city selection search with whatever onCreate or onRefreshBundle last loaded into the fields.
 */
package search2;

import android.os.Bundle;
import android.text.TextUtils;

import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;
import app.util.PoiUtils2;
import app.util.SearchResultFormatter;

import com.tencent.navibiz.R;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.navibiz.bean.SearchResultWithReturnMessage;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CityPoiInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.FilterParam;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.taes.util.ThreadPool;

import search3.SearchModel;
import search3.SearchService2;


import java.util.ArrayList;
import java.util.List;

public class SearchResultListPresenter implements SearchPresenter {
    private static final String TAG = "SearchResultListPresenter";
    /**
     * Last known screen state. Its resultType, cityList and lastPage entries decide isCityListMode
     * and what showSearchResultList draws. It stays null when onCreate receives no bundle.
     */
    public Bundle mBundle;
    public String mKeyword = null;
    public String mNearbyCategory = null;
    public String mNearbyName = null;
    public SearchResultView mView;
    public boolean mPopBackToLastPoiDetail;
    /**
     * Created as a SearchModel in the constructor; each search call hands it a new
     * SearchResultCallback.
     */
    public SearchService2 mSearchModel;
    public String mFrom = "fromMain";
    public String mEditType = "none";
    public String mDistrictName = null;
    /**
     * Zero-based index of the page currently shown; getCurrentPage adds one. It changes only when
     * a city-list result is accepted or when resetPageIndex runs.
     */
    public int mPageIndex = 0;
    /**
     * Passed as the city code for keyword searches in city list mode; onCitySelected sets it from
     * the chosen city's districtId.
     */
    public int mDistrictId;
    /**
     * Optional search center; when it is null, searches fall back to the device location from
     * LocationController.
     */
    public GeoCoordinate mPoiCoordinate = null;
    /**
     * POI the screen was opened around, read from the bundle; when it is set, initSearchCenter and
     * onResume clear the markers and redraw around it.
     */
    public CommonPoiInfo mPoiInfo;

    public SearchResultListPresenter(SearchResultView searchResultView) {
        this.mView = searchResultView;
        this.mSearchModel = new SearchModel();
    }

    /**
     * Returns false for a null result or a null or empty POI list, so the get(0) below never sees
     * an empty list; otherwise the first POI's district type decides through isSingleDistrictPoi.
     */
    public static boolean isSingleDistrictResult(SearchPoiResult searchPoiResult) {
        if (searchPoiResult == null || searchPoiResult.getPoiList() == null || searchPoiResult.getPoiList().size() == 0) {
            return false;
        }
        return isSingleDistrictPoi(searchPoiResult.getResultType(), searchPoiResult.getPoiList(), searchPoiResult.getPoiList().get(0).getDistrictType());
    }

    private void onUiTaskRun() {
        this.mView.updateSearchMarkers();
    }

    public void resetPageIndex() {
        this.mPageIndex = 0;
    }

    /**
     * Searches by city code instead of coordinates, which searchCurrent uses in city list mode. An
     * empty keyword shows the no-results toast and sends no request, so no loading indicator is
     * shown; otherwise the callback hides the loading indicator it shows here.
     */
    public final void searchByKeywordInDistrict(int pageIndex, String keyword, int cityCode) {
        if (TextUtils.isEmpty(keyword)) {
            this.mView.showToast("抱歉，没有找到结果");
            return;
        }
        this.mView.showLoading(this.mView.getContext().getString(R.string.common_tip_search));
        this.mSearchModel.searchPoiInCity(pageIndex, keyword, cityCode, new SearchResultCallback(pageIndex));
    }

    /**
     * When isThisDistrictOnly is true the coordinate is dropped and the search relies on the district
     * name alone.
     */
    public final void searchByKeyword(int pageIndex, String keyword, String districtName, GeoCoordinate geoCoordinate, boolean isThisDistrictOnly) {
        if (TextUtils.isEmpty(keyword)) {
            this.mView.showToast("抱歉，没有找到结果");
            return;
        }
        this.mView.showLoading(this.mView.getContext().getString(R.string.common_tip_search));
        // The district-only flag is also passed to searchPoiFiltered, so the model receives both
        // the cleared coordinate and the flag.
        if (isThisDistrictOnly) {
            TLog.d(TAG, "searchByName. clear geoCoordinate=" + geoCoordinate + ",districtName" + districtName);
            geoCoordinate = null;
        }
        this.mSearchModel.searchPoiFiltered(pageIndex, keyword, districtName, geoCoordinate, isThisDistrictOnly, null, new SearchResultCallback(pageIndex));
    }

    /**
     * Searches a category around mPoiCoordinate, or around the current location when that is null,
     * restricted by a filter that names mDistrictName as both user city and filter city.
     */
    public final void searchByNearbyCategory(int pageIndex, String category) {
        if (TextUtils.isEmpty(category)) {
            this.mView.showToast("抱歉，没有找到结果");
            return;
        }
        this.mView.showLoading(this.mView.getContext().getString(R.string.common_tip_search));
        GeoCoordinate currentLocation2 = this.mPoiCoordinate;
        if (currentLocation2 == null) {
            currentLocation2 = LocationController.getInstance().getCurrentLocation2();
        }
        FilterParam buildFilterParam = buildFilterParam(null, this.mDistrictName);
        this.mSearchModel.searchPoiWithFilter(pageIndex, category, currentLocation2, buildFilterParam, new SearchResultCallback(pageIndex));
    }

    /**
     * Works like the category search, but calls searchPoiWithFilterAndSort and uses the name as
     * the query.
     */
    public final void searchByNearbyName(int pageIndex, String name) {
        if (TextUtils.isEmpty(name)) {
            this.mView.showToast("抱歉，没有找到结果");
            return;
        }
        this.mView.showLoading(this.mView.getContext().getString(R.string.common_tip_search));
        GeoCoordinate currentLocation2 = this.mPoiCoordinate;
        if (currentLocation2 == null) {
            currentLocation2 = LocationController.getInstance().getCurrentLocation2();
        }
        FilterParam buildFilterParam = buildFilterParam(null, this.mDistrictName);
        this.mSearchModel.searchPoiWithFilterAndSort(pageIndex, name, currentLocation2, buildFilterParam, new SearchResultCallback(pageIndex));
    }

    /**
     * Returns a filter whose filterParam is null and whose userCity and filterCity are both the
     * given city; a null city leaves both null.
     */
    public final FilterParam buildFilterParam(ArrayList<String> arrayList, String city) {
        FilterParam filterParam = new FilterParam();
        filterParam.filterParam = null;
        filterParam.userCity = city;
        filterParam.filterCity = city;
        return filterParam;
    }

    /**
     * Runs the search again for mPageIndex. The keyword wins over the nearby category, which wins
     * over the nearby name; when none is set, it shows the no-results toast and leaves the screen
     * through back(). In city list mode the keyword goes to searchByKeywordInDistrict with
     * mDistrictId as the city code.
     */
    public final void searchCurrent(boolean isThisDistrictOnly) {
        if (!TextUtils.isEmpty(this.mKeyword)) {
            if (isCityListMode()) {
                searchByKeywordInDistrict(this.mPageIndex, this.mKeyword, this.mDistrictId);
            } else {
                int pageIndex = this.mPageIndex;
                String keyword = this.mKeyword;
                String districtName = this.mDistrictName;
                // When isThisDistrictOnly is true, searchByKeyword discards this coordinate and
                // searches by district name.
                GeoCoordinate geoCoordinate = mPoiCoordinate;
                if (geoCoordinate == null) {
                    geoCoordinate = LocationController.getInstance().getCurrentLocation2();
                }
                searchByKeyword(pageIndex, keyword, districtName, geoCoordinate, isThisDistrictOnly);
            }
        } else if (!TextUtils.isEmpty(this.mNearbyCategory)) {
            searchByNearbyCategory(this.mPageIndex, this.mNearbyCategory);
        } else if (!TextUtils.isEmpty(this.mNearbyName)) {
            searchByNearbyName(this.mPageIndex, this.mNearbyName);
        } else {
            this.mView.showToast("抱歉，没有找到结果");
            this.mView.back();
        }
    }

    /**
     * Holds the page index of one request, so the presenter adopts that index only when the result
     * is shown as a city list. Both callbacks hide the loading indicator first.
     */
    public class SearchResultCallback implements SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> {
        public int pageIndex;

        public SearchResultCallback(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        @Override
        public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiResult> searchResultWithReturnMessage) {
            SearchResultListPresenter.this.mView.hideLoading();
            if (searchResultWithReturnMessage == null || searchResultWithReturnMessage.getResultData() == null) {
                SearchResultListPresenter.this.mView.showToast("抱歉，没有找到结果");
                return;
            }
            // Unless the edit type is addRoutePoint, a single district POI skips the list and is
            // selected directly. For example, result type 0 with exactly one POI whose district
            // type passes PoiUtils2.isOneCode goes to onDistrictPoi.
            if (!"addRoutePoint".equals(SearchResultListPresenter.this.mEditType) && SearchResultListPresenter.isSingleDistrictResult(searchResultWithReturnMessage.getResultData())) {
                TLog.d(SearchResultListPresenter.TAG, "CommonSearchCallback: onSearchSuccess: search district=" + searchResultWithReturnMessage.getResultData().getPoiList().get(0).getPoiName());
                SearchResultListPresenter.this.onDistrictPoi(searchResultWithReturnMessage.getResultData().getPoiList().get(0));
            } else if ((1 == searchResultWithReturnMessage.getResultData().getResultType() || 2 == searchResultWithReturnMessage.getResultData().getResultType()) && searchResultWithReturnMessage.getResultData().cityList != null && searchResultWithReturnMessage.getResultData().cityList.size() > 0) {
                TLog.d(SearchResultListPresenter.TAG, "CommonSearchCallback: onSearchSuccess: search cityList, isLastPage = " + searchResultWithReturnMessage.getResultData().isLastPage());
                // Only this branch stores the requested page in mPageIndex; a POI list or an empty
                // result leaves the page counter where it was.
                SearchResultListPresenter.this.mPageIndex = this.pageIndex;
                SearchResultListPresenter.this.mView.showCityList(searchResultWithReturnMessage.getResultData().isLastPage(), searchResultWithReturnMessage.getResultData().cityList);
                // Removing poiList makes the stored bundle describe a city list. Storing
                // resultType lets isCityListMode see type 2, and the cityList and lastPage entries
                // let showSearchResultList redraw the list later.
                if (SearchResultListPresenter.this.mBundle != null) {
                    SearchResultListPresenter.this.mBundle.remove("poiList");
                } else {
                    SearchResultListPresenter.this.mBundle = new Bundle();
                }
                SearchResultListPresenter.this.mBundle.putInt("resultType", searchResultWithReturnMessage.getResultData().getResultType());
                SearchResultListPresenter.this.mBundle.putParcelableArrayList("cityList", searchResultWithReturnMessage.getResultData().cityList);
                SearchResultListPresenter.this.mBundle.putBoolean("lastPage", searchResultWithReturnMessage.getResultData().isLastPage());
            } else if (searchResultWithReturnMessage.getResultData().getResultType() != 0 || searchResultWithReturnMessage.getResultData().poiList == null || searchResultWithReturnMessage.getResultData().poiList.size() <= 0) {
                TLog.d(SearchResultListPresenter.TAG, "CommonSearchCallback: onSearchSuccess: search other, isLastPage = " + searchResultWithReturnMessage.getResultData().isLastPage());
                // A later page flagged as last gets the last-page toast, for example pageIndex 3
                // with isLastPage true. Page 0, or any page not flagged as last, gets the
                // no-results toast.
                if (!searchResultWithReturnMessage.getResultData().isLastPage() || this.pageIndex == 0) {
                    SearchResultListPresenter.this.mView.showToast("抱歉，没有找到结果");
                } else {
                    SearchResultListPresenter.this.mView.showToast("已经是最后一页");
                }
            } else {
                TLog.d(SearchResultListPresenter.TAG, "CommonSearchCallback: onSearchSuccess: search poiList, isLastPage = " + searchResultWithReturnMessage.getResultData().isLastPage());
                // A POI list opens a new result fragment with a fresh bundle that carries the
                // current search parameters and the results; mPageIndex is not updated here.
                Bundle bundle = new Bundle();
                bundle.putString("keyword", SearchResultListPresenter.this.mKeyword);
                bundle.putString("from", SearchResultListPresenter.this.mFrom);
                bundle.putString("editType", SearchResultListPresenter.this.mEditType);
                bundle.putString("districtName", SearchResultListPresenter.this.mDistrictName);
                bundle.putParcelable("poiCoordinate", SearchResultListPresenter.this.mPoiCoordinate);
                bundle.putInt("resultType", searchResultWithReturnMessage.getResultData().getResultType());
                bundle.putBoolean("lastPage", searchResultWithReturnMessage.getResultData().isLastPage());
                bundle.putParcelableArrayList("poiList", searchResultWithReturnMessage.getResultData().poiList);
                // isDataFromOffline is taken from the return message through
                // SearchResultFormatter.hasNetworkPolicyError.
                bundle.putBoolean("isDataFromOffline", SearchResultFormatter.hasNetworkPolicyError(searchResultWithReturnMessage.getReturnMessage()));
                // The result's filter is handed over through a static field of
                // poisearch.SearchResultListPresenter, a different class with the same simple
                // name, rather than through the bundle.
                poisearch.SearchResultListPresenter.pendingFilter = searchResultWithReturnMessage.getResultData().getFilter();
                bundle.putBoolean("isCityClick", true);
                SearchResultListPresenter.this.putViaPointActionBean(bundle);
                SearchResultListPresenter.this.mView.openFragment("SearchResultListFragment", bundle);
            }
        }

        @Override
        public void onSearchFailure(int errCode, String errMsg) {
            SearchResultListPresenter.this.mView.hideLoading();
            SearchResultListPresenter.this.mView.showToast(errMsg);
        }
    }

    public final void onDistrictPoi(PoiInfo poiInfo) {
        this.mView.selectPoi(poiInfo);
    }

    /**
     * Reads the via-point bean from the stored mBundle and puts it into the given bundle under
     * viaPointActionBean; a null argument does nothing.
     */
    public final void putViaPointActionBean(Bundle bundle) {
        if (bundle != null) {
            NewViaPointActionBean actionBeanFromBundle = NewViaPointActionBean.getActionBeanFromBundle(this.mBundle);
            TLog.d(TAG, "transferViaPointActionBean bean = " + actionBeanFromBundle);
            bundle.putParcelable("viaPointActionBean", actionBeanFromBundle);
        }
    }

    /**
     * True only for result type 0 with a non-null list of exactly one element whose district type
     * passes PoiUtils2.isOneCode.
     */
    public static boolean isSingleDistrictPoi(int resultType, List list, int districtType) {
        return list != null && resultType == 0 && list.size() == 1 && PoiUtils2.isOneCode(districtType);
    }

    /**
     * Without a bundle, mFrom and mEditType keep their defaults and the search fields and mBundle
     * stay null, so the list shows the offline-map hint. Parameters are read before the title,
     * list and map calls because those calls read the fields.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (bundle != null) {
            this.mBundle = bundle;
            this.mFrom = bundle.getString("from", "fromMain");
            this.mEditType = bundle.getString("editType", "none");
            readSearchParamsFromBundle(bundle);
        }
        showSearchTitle();
        showSearchResultList();
        initSearchCenter();
    }

    @Override // search2.SearchPresenter
    public void onNewBundle(Bundle bundle) {
        // A null bundle is logged and ignored.
        if (bundle == null) {
            TLog.e(TAG, "handleNewBundleReceived,bundle = null");
            return;
        }
        // A missing reshowMarker key reads as false, so the markers are redrawn only on request.
        if (bundle.getBoolean("reshowMarker")) {
            this.mView.reshowMarkers();
        }
        // Overwritten by each new bundle; a missing key sets it to false.
        this.mPopBackToLastPoiDetail = bundle.getBoolean("popBackToLastPoiDetail");
    }

    /**
     * Requests the page before mPageIndex for whichever of keyword, category or name is set; at
     * page 0 it shows the first-page toast and sends nothing. The keyword path always calls
     * searchByKeyword with the district-only flag set, so the coordinate is dropped and the
     * city-code form is not used.
     */
    @Override // search2.SearchPresenter
    public void goToPrevPage() {
        if (!TextUtils.isEmpty(this.mKeyword)) {
            int pageIndex = this.mPageIndex;
            if (pageIndex == 0) {
                this.mView.showToast("已经是第一页");
                return;
            }
            String keyword = this.mKeyword;
            String districtName = this.mDistrictName;
            GeoCoordinate geoCoordinate = this.mPoiCoordinate;
            if (geoCoordinate == null) {
                geoCoordinate = LocationController.getInstance().getCurrentLocation2();
            }
            searchByKeyword(pageIndex - 1, keyword, districtName, geoCoordinate, true);
        } else if (!TextUtils.isEmpty(this.mNearbyCategory)) {
            int pageIndex = this.mPageIndex;
            if (pageIndex == 0) {
                this.mView.showToast("已经是第一页");
            } else {
                searchByNearbyCategory(pageIndex - 1, this.mNearbyCategory);
            }
        } else if (!TextUtils.isEmpty(this.mNearbyName)) {
            int pageIndex = this.mPageIndex;
            if (pageIndex == 0) {
                this.mView.showToast("已经是第一页");
            } else {
                searchByNearbyName(pageIndex - 1, this.mNearbyName);
            }
        } else {
            this.mView.showToast("抱歉，没有找到结果");
        }
    }

    /**
     * Cancels the model's pending search and hides the indicator through hideSearchLoading rather
     * than hideLoading.
     */
    @Override // search2.SearchPresenter
    public void cancelSearch() {
        this.mSearchModel.cancelSearch();
        this.mView.hideSearchLoading();
    }

    /**
     * Loads new parameters and results, merges them into mBundle when one exists, then returns to
     * page 0 and redraws in the same order as onCreate. mFrom and mEditType are not read again
     * here.
     */
    @Override // search2.SearchPresenter
    public void onRefreshBundle(Bundle bundle) {
        TLog.d(TAG, "refreshBundle");
        if (bundle == null) {
            TLog.d(TAG, "refreshBundle, bundle is null");
            return;
        }
        // The fields are loaded first because the merge below writes them back into mBundle.
        readSearchParamsFromBundle(bundle);
        if (this.mBundle == null) {
            TLog.d(TAG, "refreshBundle, mBundle is null");
            this.mBundle = bundle;
        } else {
            TLog.d(TAG, "refreshBundle, mBundle reset params");
            this.mBundle.putString("keyword", this.mKeyword);
            this.mBundle.putString("districtName", this.mDistrictName);
            this.mBundle.putString("nearbyCategory", this.mNearbyCategory);
            this.mBundle.putParcelable("poiCoordinate", this.mPoiCoordinate);
            // Keys missing from the incoming bundle store false, null or 0, replacing the old
            // values.
            this.mBundle.putBoolean("lastPage", bundle.getBoolean("lastPage"));
            this.mBundle.putParcelableArrayList("cityList", bundle.getParcelableArrayList("cityList"));
            this.mBundle.putParcelableArrayList("poiList", bundle.getParcelableArrayList("poiList"));
            this.mBundle.putInt("resultType", bundle.getInt("resultType"));
        }
        // Returns to page 0 so the next paging step starts from the first page.
        resetPageIndex();
        showSearchTitle();
        showSearchResultList();
        initSearchCenter();
    }

    /**
     * Requests mPageIndex + 1 with no upper bound; the callback reports when the last page is
     * reached. For example, mPageIndex 0 requests page 1; if a city list comes back, mPageIndex
     * becomes 1 and getCurrentPage returns 2. Keyword searches pass the district-only flag, as in
     * goToPrevPage.
     */
    @Override // search2.SearchPresenter
    public void goToNextPage() {
        if (!TextUtils.isEmpty(this.mKeyword)) {
            int pageIndex = this.mPageIndex + 1;
            String keyword = this.mKeyword;
            String districtName = this.mDistrictName;
            GeoCoordinate geoCoordinate = this.mPoiCoordinate;
            if (geoCoordinate == null) {
                geoCoordinate = LocationController.getInstance().getCurrentLocation2();
            }
            searchByKeyword(pageIndex, keyword, districtName, geoCoordinate, true);
        } else if (!TextUtils.isEmpty(this.mNearbyCategory)) {
            searchByNearbyCategory(this.mPageIndex + 1, this.mNearbyCategory);
        } else if (!TextUtils.isEmpty(this.mNearbyName)) {
            searchByNearbyName(this.mPageIndex + 1, this.mNearbyName);
        } else {
            this.mView.showToast("抱歉，没有找到结果");
        }
    }

    /**
     * cityPoiInfo must be non-null. In city list mode the chosen city becomes the keyword, and its
     * districtId becomes the city code. In every case its name becomes the district, and
     * searchCurrent runs with the district-only flag at the existing mPageIndex.
     */
    @Override // search2.SearchPresenter
    public void onCitySelected(CityPoiInfo cityPoiInfo) {
        if (isCityListMode()) {
            this.mDistrictId = cityPoiInfo.districtId;
            this.mKeyword = cityPoiInfo.getCityName();
        }
        this.mDistrictName = cityPoiInfo.getCityName();
        searchCurrent(true);
    }

    /**
     * Converts the zero-based index to one-based: an mPageIndex of 2 gives 3.
     */
    @Override // search2.SearchPresenter
    public int getCurrentPage() {
        return this.mPageIndex + 1;
    }

    @Override // search2.SearchPresenter
    public void onDestroy() {
        TLog.e(TAG, "onDestroy mView.isViewActive()=" + this.mView.isViewActive());
        // Closes the view only while it is still active.
        if (this.mView.isViewActive()) {
            this.mView.closeView();
        }
    }

    @Override // search2.SearchPresenter
    public void onResume() {
        TLog.d(TAG, "onResume");
        // With a starting POI, its markers are cleared and the map is refreshed.
        if (this.mPoiInfo != null) {
            this.mView.clearPoiMarkers();
            this.mView.refreshMap2();
        }
        // During navigation the marker update is posted to the UI thread through
        // ThreadPool.runUITask.
        if (NaviSceneManager.getInstance().isNavigating()) {
            ThreadPool.runUITask(new Runnable() {
                public final void run() {
                    SearchResultListPresenter.this.onUiTaskRun();
                }
            });
        }
    }

    /**
     * Overwrites all six fields; an absent key sets its field to null, which clears any earlier
     * search of that kind.
     */
    public final void readSearchParamsFromBundle(Bundle bundle) {
        TLog.d(TAG, "getSearchLocalParamFromBundle");
        this.mKeyword = bundle.getString("keyword");
        this.mDistrictName = bundle.getString("districtName");
        this.mNearbyCategory = bundle.getString("nearbyCategory");
        this.mNearbyName = bundle.getString("nearbyName");
        this.mPoiCoordinate = (GeoCoordinate) bundle.getParcelable("poiCoordinate");
        this.mPoiInfo = (CommonPoiInfo) bundle.getParcelable("poiInfo");
    }

    /**
     * Uses the keyword first, then the category, then the name; when all are empty, the title
     * stays as it was.
     */
    public final void showSearchTitle() {
        if (!TextUtils.isEmpty(this.mKeyword)) {
            this.mView.setSearchKeyword(this.mKeyword);
        } else if (!TextUtils.isEmpty(this.mNearbyCategory)) {
            this.mView.setSearchKeyword(this.mNearbyCategory);
        } else if (!TextUtils.isEmpty(this.mNearbyName)) {
            this.mView.setSearchKeyword(this.mNearbyName);
        }
    }

    /**
     * Always resets the map. With a starting POI it also clears markers, closes the view,
     * refreshes the map and shows that POI after converting it with PoiUtils2.toPoiInfo.
     */
    public final void initSearchCenter() {
        TLog.e(TAG, "initSearchCenter");
        this.mView.resetMap();
        if (this.mPoiInfo != null) {
            this.mView.clearPoiMarkers();
            this.mView.closeView();
            this.mView.refreshMap2();
            this.mView.showInitialPoi(PoiUtils2.toPoiInfo(this.mPoiInfo));
        }
    }

    /**
     * Redraws from mBundle. A stored non-empty city list is shown with its lastPage flag, which
     * defaults to false. Otherwise the offline-map hint names mDistrictName, or the current city
     * when that is empty.
     */
    public final void showSearchResultList() {
        this.mView.clearCityList();
        // mBundle may be null when onCreate had no bundle; that is treated as no city list.
        ArrayList<CityPoiInfo> parcelableArrayList = this.mBundle != null ? this.mBundle.getParcelableArrayList("cityList") : null;
        if (parcelableArrayList == null || parcelableArrayList.isEmpty()) {
            this.mView.showOfflineMapHint(!TextUtils.isEmpty(this.mDistrictName) ? "缺少“" + this.mDistrictName + "”离线地图请联网下载" : "缺少当前城市离线地图请联网下载");
            return;
        }
        TLog.d(TAG, "showSearchResultList, showCityList");
        this.mView.showCityList(this.mBundle.getBoolean("lastPage", false), parcelableArrayList);
    }

    // A stored result type of 2 means the current result is a city list
    public final boolean isCityListMode() {
        // A null bundle or a missing resultType key, which reads as 0, gives false.
        Bundle bundle = this.mBundle;
        return bundle != null && 2 == bundle.getInt("resultType");
    }
}
