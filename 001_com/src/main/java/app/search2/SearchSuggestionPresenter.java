/*
 * Drives the search screen's text input. Typed text becomes suggestion requests, and a submitted
 * keyword becomes a keyword, along-route or district-limited POI search. A chosen suggestion
 * becomes a route, a POI detail page, a via point, or a saved home, company, frequent, start or
 * feedback location. restoreState keeps the incoming Bundle and copies from, editFrom, editType
 * and routeId out of it; most later decisions branch on editType and from, and several outcomes
 * are written back into that same Bundle. Searches go through searchManager with asynchronous
 * callbacks that report through view, mainListener or, when no view is attached,
 * suggestionCallback; keyword and along-route results trigger a second popularity request, and the
 * result page is opened only from that second callback.
 */
package app.search2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.navibiz.R;
import com.tencent.navibiz.frequentpoi.FrequentPoi;
import com.tencent.navibiz.history.searchhistory.LocalSearchHistoryStore;
import com.tencent.navibiz.history.searchhistory.SearchHistoryBean;
import com.tencent.navibiz.history.searchhistory.SearchHistoryStore;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navibiz.search.SearchActionBean;
import com.tencent.navibiz.search.main.CarMapScheme;
import com.tencent.navibiz.search.main.SearchMainFragment;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.navibiz.bean.SearchResultWithReturnMessage;
import com.tencent.navicommon.utils.ParcelableUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiPopularityData;
import com.tencent.pangu.searchbiz.SearchPoiPopularityParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityResult;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchSuggestionResult;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;
import com.tencent.taes.util.ThreadPool;

import app.mapview.MapState;

import app.util.AppUtils2;
import app.util.OfflineDataFilter;
import app.util.PoiUtils2;
import app.util.SearchResultFormatter;

import offlinedata.OfflineDataManager;

import app.favorite.FavoriteModel;

import poi.FrequentPoiManager;

import search.SearchPageBackStack;

import search3.SearchModel;
import search3.SearchService2;

import app.location2.LocationController;

import poisearch.SearchResultListPresenter;

import app.navi.guide.NaviSceneManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The presenter holds no lock; view and suggestionCallback are volatile, so a change made by
 * attachMainView is visible to search callbacks on whatever thread runs them.
 */
public class SearchSuggestionPresenter implements SearchView {

    public volatile SearchMainView view;
    /**
     * Receives raw suggestion results and failures only while view is null; attachMainView sets it
     * to null.
     */
    public volatile SearchCallback<SearchSuggestionResult> suggestionCallback;
    /**
     * from and editFrom start as "fromMain" and are overwritten by restoreState, which reads them
     * without defaults, so they become null when the Bundle lacks those keys.
     */
    public String from = "fromMain";
    public String editFrom = "fromMain";
    public String editType;

    {
        // Gives editType the same "none" default that restoreState uses when the key is missing;
        // onSuggestionSelected treats "none" and an empty value alike as no edit mode.
        editType = "none";
    }

    /**
     * Optional fragment listener told about loaded suggestions or a cleared search; every use of
     * it is null-checked.
     */
    public SearchMainFragment.SearchManagerListener mainListener;

    /**
     * Region and center of the last suggestion request; fetchSuggestions reuses them when a later
     * call names a different region.
     */
    public String districtName;
    public GeoCoordinate lastCoordinate;
    /**
     * Bundle handed in by restoreState, null until then; searchAlongTheWay, showAlongRouteEmpty
     * and onSuggestionSelected write keys into it, and transferViaPointActionBean reads the
     * via-point bean from it.
     */
    public Bundle bundle;
    /**
     * Route used for along-route search; set from the Bundle by restoreState and replaced by
     * onQueryChanged.
     */
    public String routeId;


    public final SearchHistoryStore searchHistoryManager;
    public final FavoriteModel favoritePoiStore;
    public final FrequentPoiManager frequentPoiManager;
    public final SearchService2 searchManager;

    /**
     * The favorite and frequent stores are shared instances from getInstance, while the history
     * store and the search model are created fresh for each presenter.
     */
    public SearchSuggestionPresenter(SearchMainView view, SearchCallback<SearchSuggestionResult> suggestionCallback) {
        this.view = view;
        this.suggestionCallback = suggestionCallback;
        this.favoritePoiStore = FavoriteModel.getInstance();
        this.frequentPoiManager = FrequentPoiManager.getInstance();
        searchHistoryManager = new LocalSearchHistoryStore();
        searchManager = new SearchModel();
    }

    /**
     * Called only from showHistory, through ThreadPool.runUITask, and only while navigating.
     */
    private void refreshNavigationView() {
        view.refreshMap();
    }


    /**
     * Called only from clearInput, through ThreadPool.runUITask, and only while navigating with a
     * view attached.
     */
    private void resetNavigationView() {
        view.hideSuggestions();
    }

    /**
     * 判断是否已下载城市
     */
    @Override
    public boolean isValidKeyword(String districtName) {
        // Looks the district up in the offline data table; in searchPoiByKeyword's failure path a
        // false result here, together with offline-map support and no network, opens the offline
        // result list instead of a toast.
        return OfflineDataFilter.isDistrictDownloaded(districtName, OfflineDataManager.getInstance().getDataTable());
    }

    public void saveSearchHistory(String keyword) {
        // Null or empty keywords are ignored; each stored entry carries the current time in
        // milliseconds.
        if (!TextUtils.isEmpty(keyword)) {
            searchHistoryManager.addHistory(new SearchHistoryBean(keyword, System.currentTimeMillis()));
        }
    }

    /**
     * Writes the chosen POI and the reset-destination flag into the shared bundle, then pops back
     * to NewViaPointFragment passing that bundle.
     */
    public final void addToViaPoint(SuggestionPoiInfo poiInfo, boolean isFromReSetDestIntent) {
        NewViaPointActionBean.addPoiInfoToBundle(bundle, poiInfo);
        NewViaPointActionBean.addResetDestinationToBundle(bundle, isFromReSetDestIntent);
        view.popBackViewToTag("NewViaPointFragment", bundle);
    }

    public final void showPoiOnMap(PoiInfo poiInfo) {
        view.showPoiDetail(poiInfo);
    }

    /**
     * Returns false instead of throwing when the service manager or its adapter service is absent.
     */
    public final boolean isNetworkAvailable5() {
        ServiceManager serviceManager = ServiceManager.getInstance();
        return (serviceManager != null && serviceManager.getAdapterService() != null && serviceManager.getAdapterService().isNetworkAvailable());
    }

    public final boolean isResetDestination() {
        return NewViaPointActionBean.isResetDestIntent(bundle);
    }

    public final void searchAlongTheWay(final String keyWord) {
        TLog.d("SearchSuggestionPresenter", "searchAlongTheWay, keyword:" + keyWord + ", routeId:" + routeId);
        // An empty keyword shows the formatter's message for a ReturnMessage with code 503 and
        // stops; when view is null this check is skipped and the routeId check runs next.
        if (TextUtils.isEmpty(keyWord) && view != null) {
            view.showToast(SearchResultFormatter.errorMessageOf(new ReturnMessage(503, null)));
            return;
        }
        // Without a route there is nothing to search along, so the empty along-route page is shown
        // directly.
        if (TextUtils.isEmpty(routeId)) {
            showAlongRouteEmpty(keyWord);
            TLog.e("SearchSuggestionPresenter", "searchAlongTheWay, routeId is empty");
            return;
        }
        if (view != null) {
            view.showLoading(view.getContext().getString(R.string.common_tip_search));
        }
        // The search starts from the matched index of the current guidance update, or from 0 when
        // no update is available.
        RouteGuidanceUpdateInfo guidanceUpdateInfo = NaviSceneManager.getInstance().getCurrentRouteGuidanceUpdateInfo2();
        int startPosition = 0;
        if (guidanceUpdateInfo != null) {
            startPosition = guidanceUpdateInfo.matchResult.getMatchedIndex();
        }
        // Voice is set on for the duration of the request and set off again in both the success
        // and the failure callback.
        MapState.getInstance().setVoiceOn(true);
        // Passes 30 as the page size and startPosition as the offset along routeId.
        searchManager.searchPoiInPage(keyWord, routeId, startPosition, 30, new SearchCallback<SearchPoiResult>() {
            @Override
            public void onSearchSuccess(SearchPoiResult data) {
                TLog.d("SearchSuggestionPresenter", "searchByRoute, onSearchSuccess");
                MapState.getInstance().setVoiceOn(false);
                // A null result, a null list and an empty list all count as no result and lead to
                // the empty along-route page.
                if (data == null || data.getPoiList() == null || data.getPoiList().size() <= 0) {
                    TLog.e("SearchSuggestionPresenter", "searchByRoute, data is empty");
                    showAlongRouteEmpty(keyWord);
                    return;
                }
                TLog.d("SearchSuggestionPresenter", "searchByRoute, data:", data);
                view.hideLoading();
                // Clears keyword and removes nearbyCategory so values left by an earlier keyword
                // or nearby search do not stay in the shared bundle alongside the along-route
                // data.
                bundle.putString("keyword", null);
                bundle.putString("searchByRouteCategory", keyWord);
                bundle.remove("nearbyCategory");
                bundle.putParcelableArrayList("poiList", data.getPoiList());
                transferViaPointActionBean(bundle);
                SearchActionBean.createAlongSearchActionBean(bundle);
                // Collects each result's POI id, in result order, for the follow-up popularity
                // request, which asks only for the "popularity" data type.
                ArrayList<String> ids = new ArrayList<>();
                for (PoiInfo poiInfo : data.getPoiList()) {
                    ids.add(poiInfo.getPoiId());
                }
                SearchPoiPopularityParam request = new SearchPoiPopularityParam();
                request.setPoiList(ids);
                request.setDataType(new ArrayList<>(Collections.singletonList("popularity")));

                searchManager.searchPoiPopularity2(request, new SearchCallback<SearchResultWithReturnMessage<SearchPoiPopularityResult>>() {
                    @Override
                    public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiPopularityResult> dataWithMsg) {
                        // Pedestrian traffic is stored only when its list is non-empty; success
                        // and failure both end in restoreSearchState, so the results appear even
                        // without popularity data.
                        PoiPopularityData popularityData = dataWithMsg.getResultData().data;
                        if (popularityData != null && !popularityData.poiPopularityList.isEmpty()) {
                            bundle.putParcelableArrayList("pedestrianTraffic", popularityData.poiPopularityList);
                        }
                        view.restoreSearchState(bundle);
                    }

                    @Override
                    public void onSearchFailure(int msgCode, String errMsg) {
                        view.restoreSearchState(bundle);
                    }
                });
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e("SearchSuggestionPresenter", "searchByRoute, onSearchFailure, msgCode:" + msgCode + ", errMsg:" + errMsg);
                // A failed along-route search is handled like an empty one: voice off, then the
                // empty along-route page.
                MapState.getInstance().setVoiceOn(false);
                showAlongRouteEmpty(keyWord);
            }
        });
    }

    /**
     * Shared empty outcome: hides loading, picks an offline or a no-result toast by network state,
     * then fills the bundle with an empty poiList, from set to fromSearchByRoute and the current
     * routeId before restoring the search state.
     */
    public void showAlongRouteEmpty(String keyWord) {
        // 顺路搜索失败/沿途信息为空
        view.hideLoading();
        if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            view.showToast("当前方案没有搜索到沿途结果");
        } else {
            view.showToast("离线状态无法搜索沿途结果");
        }
        bundle.putString("searchByRouteCategory", keyWord);
        bundle.remove("nearbyCategory");
        bundle.putParcelableArrayList("poiList", new ArrayList<>());
        bundle.putString("from", "fromSearchByRoute");
        bundle.putString("routeId", routeId);
        SearchActionBean.createAlongSearchActionBean(bundle);
        view.restoreSearchState(bundle);
    }

    /**
     * Requires a current location, otherwise reports no result; the view's search keyword is used
     * as the district when present, else the literal "全国".
     */
    public final void searchPoiByKeyword(final String from, final String keyword) {
        if (LocationController.getInstance().getCurrentLocation2() == null) {
            view.showToast("抱歉，没有找到结果");
            view.hideLoading();
            return;
        }
        if (!TextUtils.isEmpty(view.getSearchKeyword())) {
            searchPoiByKeyword(from, keyword, view.getSearchKeyword(), LocationController.getInstance().getCurrentLocation2());
        } else {
            searchPoiByKeyword(from, keyword, "全国", LocationController.getInstance().getCurrentLocation2());
        }
    }

    /**
     * Offline, the district argument is replaced by the user-picked district, or by the offline
     * district when none was picked; the final value is captured for both callbacks.
     */
    public final void searchPoiByKeyword(final String from, final String keyword, String districtName, GeoCoordinate geoCoordinate) {
        if (TextUtils.isEmpty(keyword)) {
            view.showToast("抱歉，没有找到结果");
            view.hideLoading();
            return;
        }
        view.showLoading(view.getContext().getString(R.string.common_tip_search));
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            districtName = LocationController.getInstance().getUserPickDistrict();
            if (TextUtils.isEmpty(districtName)) {
                districtName = LocationController.getInstance().getOfflineDistrict();
            }
        }
        final String finalDistrictName = districtName;
        searchManager.searchPoiNearby(0, keyword, districtName, geoCoordinate,
                false, new SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>>() {
                    @Override
                    public void onSearchFailure(int errorCode, String errorMsg) {
                        view.hideLoading();
                        // Conditions are checked in order: offline-map support, district not
                        // downloaded, no network. Only when all hold is the result list opened
                        // with keyword, from, district, editType and via-point data; any other
                        // failure just shows errorMsg.
                        if (AppFeatureConfigManager.getInstance().getConfigInfo().isSupportOfflineMap()
                                && !isValidKeyword(finalDistrictName)
                                && !ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("keyword", keyword);
                            bundle.putString("from", from);
                            bundle.putString("districtName", finalDistrictName);
                            bundle.putString("editType", editType);
                            // The local Bundle shadows the field, so the field is reached as
                            // SearchSuggestionPresenter.this.bundle; a null field yields a null
                            // viaOverlayId.
                            bundle.putString("viaOverlayId", SearchSuggestionPresenter.this.bundle != null ? SearchSuggestionPresenter.this.bundle.getString("viaOverlayId") : null);
                            transferViaPointActionBean(bundle);
                            view.openFragment("SearchResultListFragment", bundle);
                        } else {
                            view.showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiResult> resultWithMsg) {
                        view.hideLoading();
                        if (resultWithMsg != null && resultWithMsg.getResultData() != null) {
                            SearchPoiResult searchPoiResult = resultWithMsg.getResultData();
                            // A jump URL that parses to a city activity list opens that page
                            // instead of any result list.
                            CarMapScheme mCarMapScheme = CarMapScheme.parse(searchPoiResult.getJumpUrl());
                            if (mCarMapScheme != null && mCarMapScheme.isCityActivityList()) {
                                view.hideLoading();
                                Bundle bundle = mCarMapScheme.toBundle(null);
                                bundle.putString("from", "fromSugSearch");
                                view.openFragment("CityActivityListFragment", bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("keyword", keyword);
                                bundle.putString("from", from);
                                bundle.putString("editType", editType);
                                bundle.putString("districtName", finalDistrictName);
                                // The coordinate passed in, not the current location, travels with
                                // the results as poiCoordinate.
                                bundle.putParcelable("poiCoordinate", geoCoordinate);
                                bundle.putInt("resultType", searchPoiResult.getResultType());
                                bundle.putString("viaOverlayId", SearchSuggestionPresenter.this.bundle != null ? SearchSuggestionPresenter.this.bundle.getString("viaOverlayId") : null);
                                bundle.putBoolean("lastPage", searchPoiResult.isLastPage());
                                // resultType 1 or 2 with a non-empty cityList opens the city list;
                                // resultType 0 with a non-empty poiList takes the POI path; every
                                // other combination is reported as no result.
                                if ((searchPoiResult.getResultType() == 1
                                        || searchPoiResult.getResultType() == 2)
                                        && searchPoiResult.cityList != null && searchPoiResult.cityList.size() > 0) {
                                    bundle.putParcelableArrayList("cityList", searchPoiResult.cityList);
                                    transferViaPointActionBean(bundle);
                                    view.openFragment("SearchCityListFragment", bundle);
                                } else if (searchPoiResult.getResultType() == 0
                                        && searchPoiResult.poiList != null && searchPoiResult.poiList.size() > 0) {
                                    // Outside addRoutePoint mode, a single POI whose district type
                                    // passes isOneCode is shown on the map at once, skipping both
                                    // the list and the popularity request.
                                    if (!"addRoutePoint".equals(editType) && searchPoiResult.poiList.size() == 1 && PoiUtils2.isOneCode(searchPoiResult.getPoiList().get(0).getDistrictType())) {
                                        showPoiOnMap(searchPoiResult.getPoiList().get(0));
                                    } else {
                                        bundle.putParcelableArrayList("poiList", searchPoiResult.poiList);
                                        // isDataFromOffline is derived from whether the return
                                        // message carries a network policy error.
                                        bundle.putBoolean("isDataFromOffline", SearchResultFormatter.hasNetworkPolicyError(resultWithMsg.getReturnMessage()));
                                        // The filter is handed over through a static field on
                                        // SearchResultListPresenter rather than through the
                                        // Bundle.
                                        SearchResultListPresenter.pendingFilter = searchPoiResult.getFilter();
                                        transferViaPointActionBean(bundle);
                                        // dataTypes always holds "popularity" and gains "behavior"
                                        // once if any POI is a gas station; e.g. five POIs of
                                        // which two are gas stations give five ids and
                                        // ["popularity", "behavior"].
                                        ArrayList<String> ids = new ArrayList<>();
                                        ArrayList<String> dataTypes = new ArrayList<>();
                                        dataTypes.add("popularity");
                                        for (PoiInfo poiInfo : searchPoiResult.poiList) {
                                            ids.add(poiInfo.getPoiId());
                                            if (PoiUtils2.isGasStation(poiInfo) && !dataTypes.contains("behavior")) {
                                                dataTypes.add("behavior");
                                            }
                                        }
                                        SearchPoiPopularityParam request = new SearchPoiPopularityParam();
                                        request.setPoiList(ids);
                                        request.setDataType(dataTypes);

                                        searchManager.searchPoiPopularity2(request, new SearchCallback<SearchResultWithReturnMessage<SearchPoiPopularityResult>>() {
                                            @Override
                                            public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiPopularityResult> dataWithMsg) {
                                                // Each list is stored only when non-empty; both
                                                // callbacks end in navigateToResults, so a failed
                                                // popularity request still shows the results.
                                                PoiPopularityData popularityData = dataWithMsg.getResultData().data;
                                                if (popularityData != null) {
                                                    if (!popularityData.poiPopularityList.isEmpty()) {
                                                        bundle.putParcelableArrayList("pedestrianTraffic", popularityData.poiPopularityList);
                                                    }
                                                    if (!popularityData.poiEntryList.isEmpty()) {
                                                        bundle.putParcelableArrayList("popularityBehavior", popularityData.poiEntryList);
                                                    }
                                                }
                                                navigateToResults();
                                            }

                                            @Override
                                            public void onSearchFailure(int msgCode, String errMsg) {
                                                navigateToResults();
                                            }

                                            // Coming from the result list with no via-point action
                                            // bean in the shared state, it pops back to the
                                            // existing list page with the new bundle; otherwise it
                                            // opens a new list page.
                                            public final void navigateToResults() {
                                                // 回退到搜索列表
                                                if ("fromSearchResultList".equals(SearchSuggestionPresenter.this.from)
                                                        && NewViaPointActionBean.getActionBeanFromBundle(SearchSuggestionPresenter.this.bundle) == null) {
                                                    view.popBackViewToTag("SearchResultListFragment", bundle);
                                                } else {
                                                    view.openFragment("SearchResultListFragment", bundle);
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    view.showToast("抱歉，没有找到结果");
                                }
                            }
                        } else {
                            view.showToast("抱歉，没有找到结果");
                        }
                    }
                });
    }

    /**
     * Passes the view's current search keyword as the candidate district for offline use.
     */
    public final void searchSuggestionAtCoordinate(String keyword, String districtName, GeoCoordinate geoCoordinate) {
        fetchSuggestions(keyword, districtName, geoCoordinate, view.getSearchKeyword());
    }

    /**
     * Region rule traced: with stored districtName "CityA", a call naming "CityB" or null uses
     * "CityA" and lastCoordinate, dropping the new center; a call naming "CityA", or any call
     * while nothing is stored, keeps its own arguments.
     */
    public final void fetchSuggestions(String keyword, String poiDistrictName, GeoCoordinate center,
                                  String searchKeyword) {
        // 传入区域与上次不同时，沿用上次的区域和中心点
        if (!TextUtils.isEmpty(this.districtName)) {
            if (!this.districtName.equals(poiDistrictName)) {
                poiDistrictName = this.districtName;
                center = lastCoordinate;
            }
        }
        // Stored before the empty-keyword check, so even a call with no keyword updates the
        // remembered region and center.
        this.districtName = poiDistrictName;
        lastCoordinate = center;
        if (TextUtils.isEmpty(keyword)) {
            TLog.w("SearchSuggestionPresenter", "searchSuggestion error:keyword==null");
            return;
        }
        // Offline, searchKeyword is replaced by the user-picked district, falling back to the
        // offline district.
        if (!isNetworkAvailable5()) {
            searchKeyword = LocationController.getInstance().getUserPickDistrict();
            if (TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = LocationController.getInstance().getOfflineDistrict();
            }
        }

        LocationController.getInstance().getDistrictInfo().getCityName();

        // The offline district is used only when it is non-empty and the adapter reports no
        // network; e.g. offline with picked district "CityC" sends "CityC" even if poiDistrictName
        // is "CityA", while online always sends poiDistrictName.
        String districtNameToUse = (!TextUtils.isEmpty(searchKeyword))
                && (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable())
                ? searchKeyword
                : poiDistrictName;
        // The pedestrian flag is set whenever navigation is not running.
        boolean isPedestrian = !NaviSceneManager.getInstance().isNavigating();
        searchManager.searchSuggestionNearby(keyword, districtNameToUse, center, isPedestrian,
                new SearchCallback<SearchSuggestionResult>() {
                    @Override
                    public void onSearchSuccess(final SearchSuggestionResult suggestionResult) {
                        TLog.d("SearchSuggestionPresenter", "searchSuggestion onSearchSuccess , mView = " + view + ",mSugSearchCallback = " + suggestionCallback);
                        if (suggestionResult != null && suggestionResult.poiList != null && !suggestionResult.poiList.isEmpty()) {
                            List<SuggestionPoiInfo> localData = new ArrayList<>();
                            for (SuggestionPoiInfo suggestionPoiInfo : suggestionResult.poiList) {
                                // Entries whose poiType lies in 12 to 15 inclusive are dropped; if
                                // every entry is dropped, the view and listener get the same empty
                                // handling as an empty result.
                                if (suggestionPoiInfo.poiType < 12 || suggestionPoiInfo.poiType > 15) {
                                    localData.add(suggestionPoiInfo);
                                }
                            }
                            if (localData.size() > 0) {
                                if (view != null) {
                                    view.showSuggestions(localData);
                                }
                                if (mainListener != null) {
                                    mainListener.onSuggestionsLoaded(localData);
                                }
                            } else {
                                if (view != null) {
                                    view.showEmptyResult();
                                }
                                if (mainListener != null) {
                                    mainListener.onSearchCleared();
                                }
                            }
                        } else {
                            if (view != null) {
                                view.showEmptyResult();
                            }
                            if (mainListener != null) {
                                mainListener.onSearchCleared();
                            }
                        }
                        // With no view attached, the unfiltered result goes to suggestionCallback
                        // regardless of what was filtered above.
                        if (view == null) {
                            suggestionCallback.onSearchSuccess(suggestionResult);
                        }
                    }

                    @Override
                    public void onSearchFailure(int msgCode, String errMsg) {
                        TLog.d("SearchSuggestionPresenter", "searchSuggestion Failure errMsg=" + errMsg + ", mView = " + view + ",mSugSearchCallback = " + suggestionCallback);
                        // A failure goes to the view when present, otherwise to
                        // suggestionCallback; mainListener hears onSearchCleared in either case.
                        if (view != null) {
                            view.showEmptyResult();
                        } else if (suggestionCallback != null) {
                            suggestionCallback.onSearchFailure(msgCode, errMsg);
                        }
                        if (mainListener != null) {
                            mainListener.onSearchCleared();
                        }
                    }
                });
    }


    /**
     * 设置公司
     */
    public void setCompanyAddress(SuggestionPoiInfo poiInfo) {
        TLog.d("SearchSuggestionPresenter", "setCompanyAddress");
        // Refuses a place equal to the current home. Otherwise it removes the markers of the old
        // company and of the candidate, stores the candidate with favorite type 2, and lets
        // showFavoriteSetResult re-add its marker and choose update or set wording; nothing
        // happens when view is null.
        FavoritePoi companyCandidate = new FavoritePoi(poiInfo);
        FavoritePoi home = favoritePoiStore.getHome();
        if (view != null) {
            if (companyCandidate.equals(home)) {
                view.showToast8("已是家");
            } else {
                FavoritePoi oldCompany = favoritePoiStore.getCompany();
                if (oldCompany != null) {
                    view.removeFavoriteMarker(oldCompany);
                }
                view.removeFavoriteMarker(companyCandidate);
                companyCandidate.setFavoriteType(2);
                favoritePoiStore.addCompany(companyCandidate);
                showFavoriteSetResult(companyCandidate, oldCompany != null);
            }
        }
    }

    /**
     * 设置常去点
     */
    public void setFrequentPlace(CommonPoiInfo poiInfo) {
        // Without a view nothing is saved; a null poiInfo shows a failure toast.
        if (view == null) {
            return;
        }
        if (poiInfo != null) {
            FrequentPoi frequentPoi = new FrequentPoi(poiInfo);
            // A false result from addFrequentPoi is reported as an existing frequent place and the
            // page stays; true confirms and pops back to FrequentFragment.
            boolean ret = frequentPoiManager.addFrequentPoi(frequentPoi);
            if (!ret) {
                if (view != null) {
                    view.showToast("已有常去地点");
                }
            } else {
                if (view != null) {
                    view.showToast("已添加常去地点");
                    view.popBackViewToTag("FrequentFragment", null);
                }
            }
        } else {
            view.showToast8("设置失败,请稍后再试");
        }
    }

    /**
     * 设置主页
     */
    public void setHomeAddress(SuggestionPoiInfo poiInfo) {
        TLog.d("SearchSuggestionPresenter", "setHomeAddress");
        // Mirrors setCompanyAddress with the roles swapped: rejects a place equal to the current
        // company and stores the candidate with favorite type 1.
        FavoritePoi homeCandidate = new FavoritePoi(poiInfo);
        FavoritePoi company = favoritePoiStore.getCompany();
        if (view != null) {
            if (homeCandidate.equals(company)) {
                view.showToast8("已是公司");
            } else {
                FavoritePoi oldHome = favoritePoiStore.getHome();
                if (oldHome != null) {
                    view.removeFavoriteMarker(oldHome);
                }
                view.removeFavoriteMarker(homeCandidate);
                homeCandidate.setFavoriteType(1);
                favoritePoiStore.addHome(homeCandidate);
                showFavoriteSetResult(homeCandidate, oldHome != null);
            }
        }
    }

    /**
     * Sets the debug start position, confirms with a toast and returns to NaviDebugFragment; view
     * must be non-null.
     */
    public final void setStartPosition(GeoCoordinate geoCoordinate) {
        LocationController.getInstance().setDebugStartPosition(geoCoordinate);
        view.showToast(AppUtils2.getAppContext().getResources().getString(R.string.set_start_position_address_success));
        view.popBackViewToTag("NaviDebugFragment", null);
    }

    public final void setUserFeedbackIssueLoc(SuggestionPoiInfo poiInfo) {
        // A null POI is only logged and the page stays open; otherwise its address and coordinate
        // become the feedback issue location before returning to UserFeedbackDetailFragment.
        if (poiInfo == null) {
            TLog.e("SearchSuggestionPresenter", "setUserFeedbackIssueLocSuccess: poiInfo is null");
        } else {
            LocationController.getInstance().setUserFeedbackIssueLocName(poiInfo.getAddress());
            LocationController.getInstance().setUserFeedbackIssueLocation(poiInfo.getCoordinate());
            view.showToast(AppUtils2.getAppContext().getResources().getString(R.string.user_feedback_issue_set_issue_loc));
            view.popBackViewToTag("UserFeedbackDetailFragment", null);
        }
    }

    /**
     * isExist chooses update wording over first-time wording; editType "home" gives home text,
     * "editTypeFrequent" a fixed text, and every other value company text.
     */
    public final void showFavoriteSetResult(FavoritePoi favoritePoi, boolean isExist) {
        view.addFavoriteMarker(favoritePoi);
        String toastMsg = "";
        if ("home".equals(editType)) {
            toastMsg = view.getContext().getResources().getString(isExist
                    ? R.string.has_been_update_home_address
                    : R.string.has_been_set_home_address);
        } else if ("editTypeFrequent".equals(editType)) {
            toastMsg = "已设置常去地点";
        } else {
            toastMsg = view.getContext().getResources().getString(isExist
                    ? R.string.has_been_update_company_address
                    : R.string.has_been_set_company_address);
        }
        view.showToast(toastMsg);
        // editFrom selects the page to return to; an unknown or null value returns to
        // SearchMainFragment when it exists, else to EntryFragment.
        if ("fromFavorite".equals(editFrom)) {
            view.popBackViewToTag("FavoriteListFragment");
        } else if ("fromNewFavorite".equals(editFrom)) {
            view.popBackViewToTag("NewFavoriteListFragment");
        } else if ("fromFavoritesContainer".equals(editFrom)) {
            view.popBackViewToTag("FavoritesContainerFragment");
        } else if ("fromFrequent".equals(editFrom)) {
            view.popBackViewToTag("FrequentFragment", null);
        } else if ("fromEntry".equals(editFrom)) {
            view.popBackViewToTag("EntryFragment");
        } else {
            if (view.getFragmentByTag("SearchMainFragment") == null) {
                view.popBackViewToTag("EntryFragment");
            } else {
                view.popBackViewToTag("SearchMainFragment");
            }
        }
    }

    /**
     * Chooses the input hint from editType; values without a case, such as "none", "addRoutePoint"
     * and "editTypeFrequent", get the destination hint.
     */
    public final void updateHintText() {
        if ("home".equals(editType)) {
            view.showCityName(view.getContext().getResources().getString(R.string.set_home_address_hint));
        } else if ("company".equals(editType)) {
            view.showCityName(view.getContext().getResources().getString(R.string.set_company_address_hint));
        } else if ("startPosition".equals(editType)) {
            view.showCityName(view.getContext().getResources().getString(R.string.set_start_position_address_hint));
        } else if ("endPositionFromFeedback".equals(editType)) {
            view.showCityName(view.getContext().getResources().getString(R.string.user_feedback_issue_issue_loc_hint));
        } else {
            view.showCityName(view.getContext().getResources().getString(R.string.search_destination));
        }
    }

    /**
     * Copies the via-point action bean from the shared field bundle into the given one; the key is
     * written even when no bean is found, and a null argument is ignored.
     */
    public final void transferViaPointActionBean(Bundle bundle) {
        if (bundle != null) {
            NewViaPointActionBean newViaPointActionBean = NewViaPointActionBean.getActionBeanFromBundle(this.bundle);
            TLog.d("SearchSuggestionPresenter", "transferViaPointActionBean bean = " + newViaPointActionBean);
            bundle.putParcelable("viaPointActionBean", newViaPointActionBean);
        }
    }

    /**
     * Keeps the Bundle as shared state even when it is null, in which case the mode fields keep
     * their previous values. Place-picking edit modes set search type 8 and all others 0; the hint
     * is updated last because it reads editType.
     */
    @Override
    public void restoreState(Bundle bundle) {
        this.bundle = bundle;
        if (this.bundle != null) {
            this.from = bundle.getString("from");
            this.editFrom = bundle.getString("editFrom");
            this.editType = bundle.getString("editType", "none");
            this.routeId = bundle.getString("routeId");
        }
        if ("home".equals(editType)
                || "company".equals(editType)
                || "startPosition".equals(editType)
                || "editTypeFrequent".equals(editType)
                || "endPositionFromFeedback".equals(editType)) {
            view.setSearchType(8);
        } else {
            view.setSearchType(0);
        }
        updateHintText();
    }

    /**
     * Returns false only when the Bundle's from is fromAddRoutePoint or
     * fromAddRoutePointInOverview; no Bundle or no from gives true.
     */
    @Override
    public boolean isSearching() {
        boolean isAllowed = true;
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("from"))) {
            String entryFrom = bundle.getString("from");

            if ("fromAddRoutePoint".equals(entryFrom)
                    || "fromAddRoutePointInOverview".equals(entryFrom)) {
                isAllowed = false;
            }
        }
        return isAllowed;
    }

    /**
     * Place-picking modes show the keyword through showErrorMessage and run a suggestion search
     * instead of a POI search. Adding a route point, unless resetting the destination, searches
     * along the route. Everything else, including editTypeFrequent, saves history and searches by
     * keyword.
     */
    @Override
    public void setKeyword(String keyword) {
        view.hideKeyboard();
        if ("home".equals(editType)
                || "company".equals(editType)
                || "startPosition".equals(editType)
                || "endPositionFromFeedback".equals(editType)) {
            view.showErrorMessage(keyword);
            // The view's district and center are used together when a district is set; otherwise
            // no district and the current location.
            if (!TextUtils.isEmpty(view.getSearchDistrictName())) {
                searchSuggestionAtCoordinate(keyword, view.getSearchDistrictName(), view.getSearchDistrictCenterCoordinate());
            } else {
                searchSuggestionAtCoordinate(keyword, null, LocationController.getInstance().getCurrentLocation2());
            }
        } else if (("fromAddRoutePoint".equals(from) && !isResetDestination())
                || "addRoutePoint".equals(editType)) {
            searchAlongTheWay(keyword);
        } else {
            // Whitespace-only input does nothing; history stores the trimmed text while the search
            // receives keyword as given.
            String str = keyword.trim();
            if (!TextUtils.isEmpty(str)) {
                saveSearchHistory(str);
                if (!TextUtils.isEmpty(view.getSearchDistrictName())) {
                    searchPoiByKeyword(from, keyword, view.getSearchDistrictName(), view.getSearchDistrictCenterCoordinate());
                } else {
                    searchPoiByKeyword(from, keyword);
                }

            }
        }
    }

    @Override
    public void cancelSearch() {
        searchManager.cancelSearch();
    }

    /**
     * In an edit mode, editType decides the action; addRoutePoint coming from an along-route
     * search shows the POI while navigating and adds it as a via point otherwise. Without an edit
     * mode, a via-point action bean in the shared state makes the POI a via point; otherwise a
     * route from the current location is planned.
     */
    @Override
    public void onSuggestionSelected(SuggestionPoiInfo poiInfo, String keyword) {
        view.hideKeyboard();
        if (!"none".equals(editType) && !TextUtils.isEmpty(editType)) {
            if ("addRoutePoint".equals(editType)
                    && "fromSearchByRoute".equals(from)) {
                if (NaviSceneManager.getInstance().isNavigating()) {
                    view.showCommonPoi(poiInfo);
                } else {
                    view.addViaPoint(poiInfo);
                }
            } else if ("home".equals(editType)) {
                setHomeAddress(poiInfo);
            } else if ("company".equals(editType)) {
                setCompanyAddress(poiInfo);
            } else if ("editTypeFrequent".equals(editType)) {
                setFrequentPlace(poiInfo);
            } else if ("addRoutePoint".equals(editType)) {
                addToViaPoint(poiInfo, NewViaPointActionBean.isResetDestIntent(bundle));
            } else if ("startPosition".equals(editType)) {
                setStartPosition(poiInfo.getCoordinate());
            } else if ("endPositionFromFeedback".equals(editType)) {
                setUserFeedbackIssueLoc(poiInfo);
            }
        } else {
            if (NewViaPointActionBean.getActionBeanFromBundle(bundle) != null) {
                addToViaPoint(poiInfo, NewViaPointActionBean.isResetDestIntent(bundle));
            } else {
                // Created on demand because from is written into it before routing.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // A bus or subway station gets its class name appended in parentheses to the
                // routed object's name, e.g. name "X" and class "Y" give "X(Y)"; poiInfo itself is
                // only read.
                SuggestionPoiInfo newPoiInfo = ParcelableUtils.copyByJson(poiInfo);
                if (!TextUtils.isEmpty(poiInfo.className) && (PoiUtils2.isBusStationName(poiInfo.getClassName())
                        || PoiUtils2.isSubwayStationName(poiInfo.getClassName()))) {
                    newPoiInfo.poiName += String.format("(%s)", poiInfo.getClassName());
                }
                bundle.putString("from", from);
                // viaPointList comes from the shared Bundle and may be null.
                view.routeToPois(PoiUtils2.getCurrentLocationPoi(), newPoiInfo,
                        bundle.getParcelableArrayList("viaPointList"), keyword);
            }
        }
    }

    /**
     * Only stores the route id; the next along-route search uses it.
     */
    @Override
    public void onQueryChanged(String routeId) {
        this.routeId = routeId;
    }

    /**
     * Only while navigating, the map refresh is posted through ThreadPool.runUITask.
     */
    @Override
    public void showHistory() {
        if (NaviSceneManager.getInstance().isNavigating()) {
            ThreadPool.runUITask(() -> refreshNavigationView());
        }
    }

    /**
     * This and hasSearchResult both return true when there is no Bundle or its editType is missing
     * or "none".
     */
    @Override
    public boolean isKeyboardShown() {
        return bundle == null || "none".equals(bundle.getString("editType", "none"));
    }

    @Override
    public boolean hasSearchResult() {
        return bundle == null || "none".equals(bundle.getString("editType", "none"));
    }

    @Override
    public void clearInput() {
        if (view != null && NaviSceneManager.getInstance().isNavigating()) {
            ThreadPool.runUITask(() -> resetNavigationView());
        }
    }

    /**
     * Attaching a view drops suggestionCallback, so later suggestion results reach only the view
     * and mainListener.
     */
    @Override
    public void attachMainView(@NonNull SearchMainView mainView) {
        this.view = mainView;
        this.suggestionCallback = null;
    }

    @Override
    public void setFragmentListener(SearchMainFragment.SearchManagerListener mainListener) {
        this.mainListener = mainListener;
    }

    /**
     * A reset-destination intent sends the POI straight to the via-point page. Otherwise a fresh
     * Bundle for PoiDetailFragment carries the POI, a Favorite marker type when a favorite marker
     * already matches it, and route and overlay keys copied from the shared Bundle; the back-stack
     * tag is pushed before opening.
     */
    @Override
    public void onPoiSelected(SuggestionPoiInfo poi, boolean newDest) {
        view.hideKeyboard();
        if (NewViaPointActionBean.isResetDestIntent(bundle)) {
            addToViaPoint(poi, true);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("from", "fromSugSearch");
            bundle.putString("editFrom", editFrom);
            bundle.putString("editType", editType);
            bundle.putParcelable("poiInfo", poi);
            bundle.putString("reportFrom", "SUG");
            if (view.findFavoriteMarker(PoiUtils2.toPoiInfo(poi)) != null) {
                bundle.putString("markerType", "Favorite");
            } else {
                bundle.putString("markerType", "Poi");
            }
            // These reads fall back to an empty bundle when no state was restored.
            Bundle state = this.bundle != null ? this.bundle : new Bundle();
            bundle.putParcelableArrayList("viaPointList",
                    state.getParcelableArrayList("viaPointList"));
            bundle.putString("searchAlongTheWayMarkerLayerId",
                    state.getString("searchAlongTheWayMarkerLayerId"));
            bundle.putString("searchResultOverlayId",
                    state.getString("searchResultOverlayId"));
            bundle.putString("viaOverlayId", this.bundle != null ? this.bundle.getString("viaOverlayId") : null);
            bundle.putString("searchByRouteCategory",
                    state.getString("searchByRouteCategory"));
            bundle.putParcelable("endNode", state.getParcelable("endNode"));
            SearchPageBackStack.pushFragmentTag("SearchSuggestionFragment");
            transferViaPointActionBean(bundle);
            // newDest also creates an add-via-point action bean in the outgoing Bundle.
            if (newDest) {
                SearchActionBean.createAddViaPointActionBean(bundle);
            }
            view.openFragment("PoiDetailFragment", bundle);
        }
    }

    /**
     * An empty district falls back to no district with the current location as center; the hint is
     * shown whatever the search outcome.
     */
    @Override
    public void onSearchRequested(String keyword, String districtName, String searchKeyword, GeoCoordinate coordinate) {
        if (!TextUtils.isEmpty(districtName)) {
            fetchSuggestions(keyword, districtName, coordinate, searchKeyword);
        } else {
            fetchSuggestions(keyword, null, LocationController.getInstance().getCurrentLocation2(), searchKeyword);
        }
        if (view != null) {
            view.showSearchHint(keyword);
        }
    }

    /**
     * Non-blank text is trimmed and sent as a suggestion request with the view's district, keyword
     * and center; null or blank text clears suggestions and cancels searching. Loading is hidden
     * in both cases.
     */
    @Override
    public void onTextEdited(Editable s) {
        if (s != null && !TextUtils.isEmpty(s.toString().trim())) {
            onSearchRequested(s.toString().trim(), view.getSearchDistrictName(), view.getSearchKeyword(), view.getSearchDistrictCenterCoordinate());
        } else {
            view.clearSuggestions();
            cancelSearch();
        }
        view.hideLoading();
    }
}
