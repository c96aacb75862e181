/*
 * Searches POIs by keyword, around a point, along the way, around home or company and by center
 * point, and fetches POI detail and around-search filters. It also queries limit cities and limit
 * rules by city, and maintains the POI cache, saved POI records and search history. Each search
 * takes its query object and a SearchResultListener, while every cache and record edit reports
 * completion through ResultListener<Void>. cancelSearch takes no listener and returns nothing.
 */
package com.tencent.wecarnavi.sdk;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.guide.LimitCityListModel;
import com.tencent.wecarnavi.sdk.bean.guide.LimitRulesModel;
import com.tencent.wecarnavi.sdk.bean.search.AlongTheWaySearchParam;
import com.tencent.wecarnavi.sdk.bean.search.AroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate;
import com.tencent.wecarnavi.sdk.bean.search.HomeCompanyAroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.KeywordSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;
import com.tencent.wecarnavi.sdk.listener.SdkResultListener;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;
import com.tencent.wecarnavi.sdk.listener.ResultListener;
import com.tencent.wecarnavi.sdk.listener.SearchResultListener;

public interface NaviSdkPoiSearchApi extends NaviSdkApi {

    void setPoiSearchMode(int searchMode, SdkResultListener sdkResultListener);

    void addPoiSearchListener(SdkResultListener sdkResultListener);

    void getAroundSearchFilterList(AroundSearchParam aroundSearchParam, ISdkResultCallback sdkResultCallback);

    void getPoiDetailInfo(ISdkResultCallback sdkResultCallback);

    void searchHomeCompanyAround(HomeCompanyAroundSearchParam homeCompanyAroundSearchParam, SearchResultListener searchResultListener);

    void searchAround(AroundSearchParam aroundSearchParam, SearchResultListener searchResultListener);

    void searchAlongTheWay(AlongTheWaySearchParam alongTheWaySearchParam, SearchResultListener searchResultListener);

    void queryLimitCities(GenericResultListener<LimitCityListModel> genericResultListener);

    void queryLimitRulesByCity(String province, String cityCode, GenericResultListener<LimitRulesModel> genericResultListener);

    void clearPoiCache(ResultListener<Void> resultListener);

    void refreshPoiCache(ResultListener<Void> resultListener);

    void savePoiResult(SearchPoiResultBean poiInfoModel, ResultListener<Void> resultListener);

    void deletePoiRecord(String poiId, ResultListener<Void> resultListener);

    void searchPoiByCenter(GeoCoordinate middleGeoCoordinate, SearchResultListener searchResultListener);

    /**
     * Takes an int request type next to the JSON record, while deletePoiRecord goes by POI id
     * alone.
     */
    void updatePoiRecord(int requestPoiTypeHome, String jsonString, ResultListener<Void> resultListener);

    void searchByKeyword(KeywordSearchParam keywordSearchParam, SearchResultListener searchResultListener);

    void clearSearchHistory(String poiId, ResultListener<Void> resultListener);

    void removeSearchKeyword(String poiId, ResultListener<Void> resultListener);

    void cancelSearch();


}
