/*
 * Carries out the via-point screen's searches: keyword search, search along the route, and input
 * suggestions, each passed to a SearchService2 model with the results pushed to ViaPointView. A
 * keyword search builds a new Bundle and picks either a city list or a POI list by result type.
 * The along-route paths write their category, POI list, source tag and routeId into the shared
 * resultBundle, so restoreState must have supplied a non-null Bundle before searchAlongTheWay or
 * searchByRouteEmpty runs. routeId comes from restoreState or updateRouteId, and an along-route
 * search gives up without it. Suggestions are filtered by POI type, and the view gets null
 * whenever nothing is left.
 */
package com.tencent.navibiz.route.viapoint;

import android.os.Bundle;
import android.text.TextUtils;

import app.mapview.MapState;

import com.tencent.navibiz.R;
import com.tencent.navibiz.search.SearchActionBean;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.navibiz.bean.SearchResultWithReturnMessage;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiPopularityData;
import com.tencent.pangu.searchbiz.SearchPoiPopularityParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityResult;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchSuggestionResult;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;

import app.navi.guide.NaviSceneManager;
import app.location2.LocationController;
import app.util.SearchResultFormatter;
import search3.SearchModel;
import search3.SearchService2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViaPointPresenterImpl implements ViaPointPresenter {
    private static final String TAG = "ViaPointPresenter";
    private final ViaPointView view;
    /**
     * One model per presenter. cancelSearch cancels through this same instance.
     */
    private final SearchService2 searchRepository;
    /**
     * 存储搜索沿途结果
     */
    private Bundle resultBundle;
    /**
     * Route that along-route searches run against. Empty or null stops searchAlongTheWay early.
     */
    private String routeId;

    public ViaPointPresenterImpl(ViaPointView view) {
        this.view = view;
        searchRepository = new SearchModel();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The saved Bundle itself becomes the result bundle, and later along-route searches change
        // it in place. Passing null leaves routeId as it was but makes resultBundle null.
        resultBundle = savedInstanceState;
        if (savedInstanceState != null) {
            routeId = savedInstanceState.getString("routeId");
        }
    }

    @Override
    public void search(String keyword) {
        // Null or empty keywords are ignored before any loading indicator shows. A whitespace-only
        // keyword gets past this check and is trimmed to an empty string.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        final String trimmed = keyword.trim();
        // Both callbacks hide the loading indicator before doing anything else.
        view.showLoading(view.getContext().getString(R.string.common_tip_search));
        searchRepository.searchPoiInCategory(
                0,
                trimmed,
                new SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>>() {
                    @Override
                    public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiResult> result) {
                        view.hideLoading();
                        if (result == null || result.getResultData() == null) {
                            view.showToast("抱歉，没有找到结果");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", trimmed);
                        bundle.putInt("resultType", result.getResultData().getResultType());
                        bundle.putBoolean("lastPage", result.getResultData().isLastPage());
                        // Result type 1 or 2 with a non-empty city list opens the city list. Type
                        // 0 with a non-empty POI list opens the POI list. Anything else, for
                        // example type 1 with no cities, shows the not-found toast.
                        if ((1 == result.getResultData().getResultType()
                                || 2 == result.getResultData().getResultType())
                                && result.getResultData().cityList != null && !result.getResultData().cityList.isEmpty()) {
                            bundle.putParcelableArrayList("cityList", result.getResultData().cityList);
                            view.showCityList(bundle);
                        } else if (result.getResultData().getResultType() == 0
                                && result.getResultData().poiList != null
                                && !result.getResultData().poiList.isEmpty()) {
                            TLog.d(TAG, "searchByName keyword=" + trimmed + ", poiList size =" + result.getResultData().poiList.size());
                            bundle.putParcelableArrayList("poiList", result.getResultData().poiList);
                            // Flags the POI list as offline data when the return message carries a
                            // network policy error.
                            final boolean isDataFromOffline = SearchResultFormatter.hasNetworkPolicyError(result.getReturnMessage());
                            bundle.putBoolean("isDataFromOffline", isDataFromOffline);
                            view.showPoiList(bundle);
                        } else {
                            view.showToast("抱歉，没有找到结果");
                        }
                    }

                    @Override
                    public void onSearchFailure(int msgCode, String errMsg) {
                        view.hideLoading();
                        view.showToast(errMsg);
                    }
                });
    }

    @Override
    public void cancelSearch() {
        searchRepository.cancelSearch();
    }

    @Override
    public void updateRouteId(String routeId) {
        TLog.d(TAG, "updateRouteId, routeId:" + routeId + ", mRouteId:" + this.routeId);
        this.routeId = routeId;
    }

    @Override
    public void searchByRouteEmpty(String category) {
        view.hideLoading();
        // The toast text depends only on whether the network is available. The empty list is shown
        // in either case.
        if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            view.showToast("当前方案没有搜索到沿途结果");
        } else {
            view.showToast("离线状态无法搜索沿途结果");
        }
        // Reuses resultBundle, drops any nearby category, and stores an empty POI list so the list
        // page opens with an empty along-route result.
        resultBundle.putString("searchByRouteCategory", category);
        resultBundle.remove("nearbyCategory");
        resultBundle.putParcelableArrayList("poiList", new ArrayList<>());
        resultBundle.putString("from", "fromSearchByRoute");
        resultBundle.putString("routeId", routeId);
        // Runs only after the bundle has been filled, so it sees the category, source tag and
        // routeId.
        SearchActionBean.createAlongSearchActionBean(resultBundle);
        view.showPoiList(resultBundle);
    }

    @Override
    public void searchAlongTheWay(String category) {
        TLog.d(TAG, "searchAlongTheWay, category:" + category + ", routeId:" + routeId);
        // With no category or route, the user sees the message built for return code 503 and no
        // request is sent.
        if (TextUtils.isEmpty(category) || TextUtils.isEmpty(routeId)) {
            if (view != null) {
                view.showToast(SearchResultFormatter.errorMessageOf(
                        new ReturnMessage(503, null)));
                return;
            }
        }
        showLoadingIndicator();
        RouteGuidanceUpdateInfo info = NaviSceneManager.getInstance().getCurrentRouteGuidanceUpdateInfo2();
        // Uses the matched index from the current guidance update, or 0 when there is no update,
        // and passes it to the search with 30.
        final int matchedIndex = info != null ?
                info.matchResult.getMatchedIndex() : 0;
        // Voice is switched on before the request, and both callbacks switch it off again.
        MapState.getInstance().setVoiceOn(true);
        searchRepository.searchPoiInPage(category, routeId, matchedIndex, 30, new SearchCallback<SearchPoiResult>() {
            @Override
            public void onSearchSuccess(SearchPoiResult data) {
                TLog.d(TAG, "searchByRoute, onSearchSuccess");
                MapState.getInstance().setVoiceOn(false);
                if (data != null && data.getPoiList() != null && data.getPoiList().size() > 0) {
                    TLog.d(TAG, "searchByRoute, data:", data);
                    view.hideLoading();
                    resultBundle.putString("searchByRouteCategory", category);
                    resultBundle.remove("nearbyCategory");
                    // Clears popularity data from the previous search so that only this search's
                    // data can be attached below.
                    resultBundle.remove("pedestrianTraffic");
                    resultBundle.putParcelableArrayList("poiList", data.getPoiList());
                    resultBundle.putString("from", "fromSearchByRoute");
                    resultBundle.putString("routeId", routeId);
                    SearchActionBean.createAlongSearchActionBean(resultBundle);

                    // Collects the POI IDs in result order for the follow-up popularity request.
                    ArrayList<String> poiIdList = new ArrayList<>();
                    for (PoiInfo poi : data.getPoiList()) {
                        poiIdList.add(poi.getPoiId());
                    }

                    // 沿途搜索结果返回后补充请求热力值数据
                    SearchPoiPopularityParam searchPoiPopularityParam = new SearchPoiPopularityParam();
                    searchPoiPopularityParam.setPoiList(poiIdList);
                    searchPoiPopularityParam.setDataType(new ArrayList<>(
                            Collections.singletonList("popularity")));
                    // The list is shown only after this second request finishes. Its failure still
                    // shows the list, just without popularity data.
                    searchRepository.searchPoiPopularity2(searchPoiPopularityParam,
                            new SearchCallback<SearchResultWithReturnMessage<SearchPoiPopularityResult>>() {
                                @Override
                                public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiPopularityResult> result) {
                                    PoiPopularityData poiPopularityData = result != null && result.getResultData() != null
                                            ? result.getResultData().data : null;
                                    // Popularity is attached only when the returned list is
                                    // non-empty.
                                    if (poiPopularityData != null && !poiPopularityData.poiPopularityList.isEmpty()) {
                                        resultBundle.putParcelableArrayList("pedestrianTraffic", poiPopularityData.poiPopularityList);
                                    }
                                    showResult();
                                }

                                @Override
                                public void onSearchFailure(int msgCode, String errMsg) {
                                    showResult();
                                }

                                private void showResult() {
                                    view.showPoiList(resultBundle);
                                }
                            });
                } else {
                    TLog.e(TAG, "searchByRoute, data is empty");
                    searchByRouteEmpty(category);
                }
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e(TAG, "searchByRoute, onSearchFailure, msgCode:" + msgCode + ", errMsg:" + errMsg);
                MapState.getInstance().setVoiceOn(false);
                // A failed request is handled like an empty result: a toast, then an empty list
                // page.
                searchByRouteEmpty(category);
            }
        });
    }

    @Override
    public boolean searchSuggestion(String keyword) {
        // A non-empty keyword asks for suggestions near the current location and returns true. An
        // empty keyword cancels the pending search and returns false.
        view.hideLoading();
        if (!TextUtils.isEmpty(keyword)) {
            requestSuggestions(keyword, null, LocationController.getInstance().getCurrentLocation2());
            return true;
        }
        cancelSearch();
        return false;
    }

    private void requestSuggestions(final String keyword, final String citycode, GeoCoordinate geoPoint) {
        searchRepository.searchSuggestionAt(
                keyword,
                citycode,
                geoPoint,
                new SearchCallback<SearchSuggestionResult>() {
                    @Override
                    public void onSearchSuccess(SearchSuggestionResult data) {
                        // The view receives null, not an empty list, whenever there are no
                        // suggestions to show.
                        if (data == null || data.poiList == null || data.poiList.isEmpty()) {
                            view.showSuggestions(null);
                            return;
                        }
                        List<SuggestionPoiInfo> suggestionPoiInfos = new ArrayList<>();
                        for (SuggestionPoiInfo info : data.poiList) {
                            // 过滤 poiType 在 12 到 15 之间的结果
                            if (info.poiType < 12
                                    || info.poiType > 15) {
                                suggestionPoiInfos.add(info);
                            }
                        }
                        if (!suggestionPoiInfos.isEmpty()) {
                            view.showSuggestions(suggestionPoiInfos);
                        } else {
                            view.showSuggestions(null);
                        }
                    }

                    @Override
                    public void onSearchFailure(int msgCode, String errMsg) {
                        TLog.d(TAG, "searchSuggestion Failure errMsg=" + errMsg);
                        view.showSuggestions(null);
                    }
                });
    }

    private void showLoadingIndicator() {
        // Skips the indicator when no view is attached.
        if (view != null) {
            view.showLoading(view.getContext().getString(R.string.common_tip_search));
        }
    }

}
