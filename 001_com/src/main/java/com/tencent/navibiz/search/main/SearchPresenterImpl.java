/*
 * Drives the search screen. It saves keywords to local history, picks a district, runs a POI
 * search through SearchService2 and turns the outcome into a fragment, a detail view or a toast. A
 * keyword goes to searchByName directly when the view has a district, otherwise through
 * searchInDistrictOrNationwide. A multi-POI result triggers a popularity request before the list
 * opens. userPickDistrictName is shared state: restoreUserPickDistrict loads it, resetSearch
 * clears it, getOfflineDistrictName fills it when empty, and searchByName substitutes it when
 * offline.
 */
package com.tencent.navibiz.search.main;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.navibiz.R;
import com.tencent.navibiz.history.searchhistory.LocalSearchHistoryStore;
import com.tencent.navibiz.history.searchhistory.SearchHistoryBean;
import com.tencent.navibiz.history.searchhistory.SearchHistoryStore;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.navibiz.bean.SearchResultWithReturnMessage;
import com.tencent.navicommon.utils.ParcelableUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiPopularityData;
import com.tencent.pangu.searchbiz.SearchPoiPopularityParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityResult;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;

import app.util.OfflineDataFilter;
import app.util.PoiUtils2;
import app.util.SearchResultFormatter;

import app.favorite.FavoriteModel;

import search3.SearchModel;
import search3.SearchService2;

import offlinedata.OfflineDataManager;

import app.location2.LocationController;

import poisearch.SearchResultListPresenter;

import java.util.ArrayList;

public class SearchPresenterImpl implements SearchPresenter {
    public static final String TAG = "i";
    public SearchView view;
    public final SearchHistoryStore searchHistoryStore;
    public FavoriteModel dataManager;
    /**
     * District the user picked, or the offline district cached by getOfflineDistrictName; null
     * after clearUserPickDistrict.
     */
    public String userPickDistrictName;
    public final SearchService2 searchService;

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
        this.dataManager = FavoriteModel.getInstance();
        this.searchHistoryStore = new LocalSearchHistoryStore();
        this.searchService = new SearchModel();
    }

    @Override
    public void searchByKeyword(String keyword) {
        // keyword must not be null; whitespace-only input does nothing. History gets the trimmed
        // text, while the search itself receives the keyword as passed in.
        String trimmedKeyword = keyword.trim();
        if (!TextUtils.isEmpty(trimmedKeyword)) {
            saveSearchHistory(trimmedKeyword);

            String districtName = view.getSearchDistrictName();
            TLog.d(TAG, "offline_district handleKeywordSearch districtName = " + districtName);
            // A district chosen in the view takes priority, with its center as the search point;
            // otherwise the current location decides.
            if (!TextUtils.isEmpty(districtName)) {
                searchByName("fromSugSearch", keyword, districtName, view.getSearchDistrictCenterCoordinate());
            } else {
                searchInDistrictOrNationwide("fromSugSearch", keyword);
            }
        }
    }

    @Override
    public void onSuggestionClicked__(SuggestionPoiInfo suggestionPoi, String from) {
        Bundle bundle = new Bundle();
        // Edits are made on the object returned by copyByJson. A non-empty navName replaces the
        // display name.
        SuggestionPoiInfo copySuggestionPoi = ParcelableUtils.copyByJson(suggestionPoi);
        if (copySuggestionPoi != null && !TextUtils.isEmpty(copySuggestionPoi.getNavName())) {
            TLog.d(TAG, "handleSuggestionItemActionClick navName replace poiName");
            copySuggestionPoi.setPoiName(copySuggestionPoi.getNavName());
        }
        // Bus and subway stations get their class name appended, e.g. name A with class B becomes
        // A(B). The class test reads the incoming suggestion, not the copy.
        if (!TextUtils.isEmpty(suggestionPoi.className) && (PoiUtils2.isBusStationName(suggestionPoi.getClassName()) || PoiUtils2.isSubwayStationName(suggestionPoi.getClassName()))) {
            copySuggestionPoi.poiName += String.format("(%s)", suggestionPoi.getClassName());
        }
        bundle.putString("from", "fromMain");
        CommonPoiInfo carLocationPoi = PoiUtils2.getCurrentLocationPoi();
        // Opens the list with the car's current position as origin, the edited suggestion as
        // destination and no via points.
        view.showCommonPoiList(carLocationPoi, copySuggestionPoi, null, from);
    }

    @Override
    public void restoreUserPickDistrict() {
        loadUserPickDistrict();
    }

    @Override
    public FavoritePoi getHomeFavorite() {
        return dataManager.getHome();
    }

    @Override
    public void resetSearch() {
        // Clears the district both here and in LocationController, then cancels any search in
        // progress.
        clearUserPickDistrict();
        if (searchService != null) {
            searchService.cancelSearch();
        }
    }

    @Override
    public FavoritePoi getCompanyFavorite() {
        return dataManager.getCompany();
    }

    @Override
    public boolean isOfflineDistrictAvailable() {
        // Without a picked district this returns false without consulting offline data.
        if (TextUtils.isEmpty(userPickDistrictName)) {
            return false;
        }
        return OfflineDataFilter.isDistrictDownloaded(userPickDistrictName, OfflineDataManager.getInstance().getDataTable());
    }

    @Override
    public boolean isNetworkAvailable3() {
        return ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
    }

    @Override
    public String getOfflineDistrictName() {
        TLog.d(TAG, "offline_district getOfflineDistrictName mUserPickDistrictName = " + userPickDistrictName);
        // Falls back to LocationController's offline district and keeps it in
        // userPickDistrictName, where searchByName may later use it when there is no network.
        if (TextUtils.isEmpty(userPickDistrictName)) {
            userPickDistrictName = LocationController.getInstance().getOfflineDistrict();
        }
        TLog.d(TAG, "offline_district getOfflineDistrictName mUserPickDistrictName after = " + userPickDistrictName);
        return userPickDistrictName;
    }

    public final void saveSearchHistory(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // Each entry is stamped with the current time in milliseconds.
            SearchHistoryBean bean = new SearchHistoryBean(keyword, System.currentTimeMillis());
            searchHistoryStore.addHistory(bean);
        }
    }

    public final void clearUserPickDistrict() {
        TLog.d(TAG, "offline_district clearUserPickDistrictName");
        userPickDistrictName = null;
        LocationController.getInstance().setUserPickDistrict(null);
    }

    public final void showPoiDetail(PoiInfo poiInfo) {
        view.showPoiDetail(poiInfo);
    }

    public boolean isOfflineDistrict(String districtName) {
        return OfflineDataFilter.isDistrictDownloaded(districtName, OfflineDataManager.getInstance().getDataTable());
    }

    public final void loadUserPickDistrict() {
        userPickDistrictName = LocationController.getInstance().getUserPickDistrict();
    }

    public final void searchInDistrictOrNationwide(String from, String keyword) {
        // Without a current location no search starts; loading is hidden and the not-found toast
        // is shown.
        if (LocationController.getInstance().getCurrentLocation2() == null) {
            view.showToast("抱歉，没有找到结果");
            view.hideLoading();
            return;
        }
        // Uses the offline district when one is known, else the literal 全国 for a nationwide
        // search; the search point is the current location in both cases.
        if (!TextUtils.isEmpty(getOfflineDistrictName())) {
            searchByName(from, keyword, getOfflineDistrictName(), LocationController.getInstance().getCurrentLocation2());
        } else {
            searchByName(from, keyword, "全国", LocationController.getInstance().getCurrentLocation2());
        }
    }

    public final void searchByName(String from, String keyword, String districtName, final GeoCoordinate poiCoordinate) {
        // An empty keyword ends here with the same not-found toast.
        if (TextUtils.isEmpty(keyword)) {
            view.showToast("抱歉，没有找到结果");
            view.hideLoading();
            return;
        }

        view.showLoading(view.getContext().getString(R.string.common_tip_search));
        // Offline with a picked district, that district replaces the one passed in, for example
        // the nationwide value from searchInDistrictOrNationwide.
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable() && !TextUtils.isEmpty(userPickDistrictName)) {
            districtName = userPickDistrictName;
        }

        TLog.d(TAG, "offline_district searchByName finalDistrictName = " + districtName);

        // Copied into a final local so the anonymous callbacks can read the district actually
        // searched.
        final String finalDistrictName = districtName;
        searchService.searchPoiNearby(0, keyword, districtName, poiCoordinate, false, new SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>>() {
            @Override
            public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiResult> data) {
                if (data != null && data.getResultData() != null) {
                    // A jump URL pointing to carmap city_activity/list opens the city-activity
                    // list with that Uri, instead of any result list.
                    CarMapScheme scheme = CarMapScheme.parse(data.getResultData().getJumpUrl());
                    if (scheme != null && scheme.isCityActivityList()) {
                        view.hideLoading();
                        Bundle carMapSchemeBundle = scheme.toBundle(null);
                        view.openFragment("CityActivityListFragment", carMapSchemeBundle);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", keyword);
                    bundle.putString("from", from);
                    bundle.putString("districtName", finalDistrictName);
                    bundle.putParcelable("poiCoordinate", poiCoordinate);
                    bundle.putInt("resultType", data.getResultData().getResultType());
                    bundle.putBoolean("lastPage", data.getResultData().isLastPage());
                    // Result types 1 and 2 with a non-empty city list open the city picker, using
                    // the common bundle keys plus cityList.
                    if ((1 == data.getResultData().getResultType() || 2 == data.getResultData().getResultType())
                            && data.getResultData().cityList != null && data.getResultData().cityList.size() > 0) {
                        view.hideLoading();
                        bundle.putParcelableArrayList("cityList", data.getResultData().cityList);
                        view.openFragment("SearchCityListFragment", bundle);
                    } else if (data.getResultData().getResultType() == 0 && data.getResultData().poiList != null
                            && data.getResultData().poiList.size() > 0) {
                        // A single POI whose district type passes isOneCode opens its detail
                        // directly, skipping the list.
                        if (data.getResultData().poiList.size() == 1
                                && PoiUtils2.isOneCode(data.getResultData().getPoiList().get(0).getDistrictType())) {
                            view.hideLoading();
                            showPoiDetail(data.getResultData().getPoiList().get(0));
                        } else {
                            bundle.putParcelableArrayList("poiList", data.getResultData().poiList);
                            // Marks the list as offline data when the return message carries a
                            // network-policy error.
                            bundle.putBoolean("isDataFromOffline", SearchResultFormatter.hasNetworkPolicyError(data.getReturnMessage()));

                            //存放搜索条件
                            SearchResultListPresenter.pendingFilter = data.getResultData().getFilter();

                            // 请求poi人流以及获取行为相关的信息
                            SearchPoiPopularityParam popularityParam = new SearchPoiPopularityParam();
                            ArrayList<String> poiIds = new ArrayList<>();
                            ArrayList<String> searchDataType = new ArrayList<>();
                            // popularity is always requested; behavior is added once if any POI is
                            // a gas station. For example, three POIs with two gas stations give
                            // [popularity, behavior].
                            searchDataType.add("popularity");
                            for (PoiInfo poi : data.getResultData().poiList) {
                                poiIds.add(poi.getPoiId());
                                if (PoiUtils2.isGasStation(poi)){
                                    if (!searchDataType.contains("behavior")){
                                        searchDataType.add("behavior");
                                    }

                                }
                            }
                            popularityParam.setPoiList(poiIds);
                            popularityParam.setDataType(searchDataType);
                            searchService.searchPoiPopularity2(popularityParam, new SearchCallback<SearchResultWithReturnMessage<SearchPoiPopularityResult>>() {
                                // Shared by both outcomes, so the list opens whether or not
                                // popularity data arrives; it uses the bundle captured above.
                                public final void openSearchResultList() {
                                    view.hideLoading();
                                    view.openFragment("SearchResultListFragment", bundle);
                                }
                                @Override
                                public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiPopularityResult> popularityData) {
                                    // A missing result adds nothing. Each list is attached only
                                    // when it is non-empty.
                                    PoiPopularityData poiPopularityData = popularityData.getResultData() != null
                                            ? popularityData.getResultData().data : null;
                                    if (poiPopularityData != null) {
                                        if (!poiPopularityData.poiPopularityList.isEmpty()) {
                                            bundle.putParcelableArrayList("pedestrianTraffic", poiPopularityData.poiPopularityList);
                                        }

                                        if (!poiPopularityData.poiEntryList.isEmpty()) {
                                            bundle.putParcelableArrayList("popularityBehavior", poiPopularityData.poiEntryList);
                                        }
                                    }
                                    openSearchResultList();
                                }

                                @Override
                                public void onSearchFailure(int i, String s) {
                                    // A failed popularity request still opens the list, just
                                    // without the extra lists.
                                    openSearchResultList();
                                }
                            });
                        }
                    } else {
                        view.hideLoading();
                        view.showToast("抱歉，没有找到结果");
                    }
                } else {
                    view.hideLoading();
                    view.showToast("抱歉，没有找到结果");
                }
            }

            @Override
            public void onSearchFailure(int code, String msg) {
                view.hideLoading();
                // With offline map support, no downloaded data for the district and no network,
                // the list opens with keyword and district only and no poiList. Any other failure
                // shows the service message as a toast.
                if (AppFeatureConfigManager.getInstance().getConfigInfo().isSupportOfflineMap()
                        && !isOfflineDistrict(finalDistrictName)
                        && !ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", keyword);
                    bundle.putString("from", from);
                    bundle.putString("districtName", finalDistrictName);
                    bundle.putString("editType", "none");
                    bundle.putString("viaOverlayId", null);
                    view.openFragment("SearchResultListFragment", bundle);
                } else {
                    view.showToast(msg);
                }
            }
        });
    }
}
