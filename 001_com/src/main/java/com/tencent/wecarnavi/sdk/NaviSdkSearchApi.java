/*
 * Searches through the searchbiz types: POIs around a center, by name, nearby by name,
 * suggestions, city POIs, a POI at a location, POIs along a route and the district of a
 * coordinate, plus limit rules, the limit city list and an address lookup. Results come through
 * four callback styles: SearchCallback, ResultListener, GenericResultListener and a PairCallback
 * that delivers two strings. The interface does not extend NaviSdkApi and is handed to components
 * through NaviSdkApi.setSearchApi.
 */
package com.tencent.wecarnavi.sdk;

import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.navibiz.bean.SearchResultWithReturnMessage;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchByNameParam;
import com.tencent.pangu.searchbiz.SearchByRouteParam;
import com.tencent.pangu.searchbiz.SearchNearbyByNameParam;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchSuggestionParam;
import com.tencent.pangu.searchbiz.SearchSuggestionResult;
import com.tencent.wecarnavi.sdk.bean.guide.LimitCityListModel;
import com.tencent.wecarnavi.sdk.bean.guide.LimitRulesModel;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;
import com.tencent.wecarnavi.sdk.listener.ResultListener;

import app.util.PairCallback;

public interface NaviSdkSearchApi {

    void searchPoiAround(final GeoCoordinate center, final SearchCallback<SearchPoiResult> callback);

    void searchNearbyByName(final SearchNearbyByNameParam param, final ResultListener<SearchPoiResult> listener);

    /**
     * The result is wrapped in SearchResultWithReturnMessage instead of the bare SearchPoiResult
     * the other POI searches deliver.
     */
    void searchPoiByName(final SearchByNameParam param, final ResultListener<SearchResultWithReturnMessage<SearchPoiResult>> listener);

    void searchSuggestion(final SearchSuggestionParam param, final ResultListener<SearchSuggestionResult> listener);

    void searchCityPoi(final GeoCoordinate center, final ResultListener<SearchPoiResult> listener);

    void searchNearbyPoiList(final SearchNearbyByNameParam param, final ResultListener<SearchPoiResult> listener);

    /**
     * Takes longitude before latitude as separate doubles rather than a GeoCoordinate.
     */
    void searchPoiAtLocation(final String key, final String type, double longitude, double latitude, final ResultListener<PoiInfo> listener);

    void searchPoiAlongRoute(final SearchByRouteParam param, final ResultListener<SearchPoiResult> listener);

    void searchDistrict(final GeoCoordinate geoCoordinate, final SearchCallback<DistrictInfo> listener);

    void cancelSearch();

    void queryLimitRules(String province, String cityCode, GenericResultListener<LimitRulesModel> genericResultListener);

    void queryAddressByLocation(String province, String cityCode, GeoCoordinate geoCoordinate, PairCallback<String, String> addressCallback);

    void queryLimitCityList(GenericResultListener<LimitCityListModel> genericResultListener);
}
