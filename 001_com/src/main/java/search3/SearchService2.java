/*
 * Declares the asynchronous search operations available to callers: POI lookups by name, id,
 * region, city, category, route and coordinate, plus suggestions and indoor, parking, weather,
 * traffic-limit, road-closure and event data. Almost every method returns void and reports through
 * a SearchCallback typed to its result, and several wrap that result in
 * SearchResultWithReturnMessage. Two methods use the app's own PairCallback or ResultCallback
 * instead. Because SearchCallbackWrapper implements SearchCallback, callers can pass one to any
 * SearchCallback method and cancel it to ignore a late result.
 */
package search3;

import com.tencent.navibiz.search.nearby.NearbyCategoryData;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.navibiz.bean.SearchResultWithReturnMessage;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.BatchRichInfo;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.FilterParam;
import com.tencent.pangu.searchbiz.LimitCityParam;
import com.tencent.pangu.searchbiz.LimitCityResult;
import com.tencent.pangu.searchbiz.LimitCityRulesParam;
import com.tencent.pangu.searchbiz.LimitRulesResult;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RequestRoadClosureDetailResult;
import com.tencent.pangu.searchbiz.SearchBatchRichInfoParam;
import com.tencent.pangu.searchbiz.SearchBuildingIndoorInfoParam;
import com.tencent.pangu.searchbiz.SearchBuildingIndoorInfoResult;
import com.tencent.pangu.searchbiz.SearchByIdListParam;
import com.tencent.pangu.searchbiz.SearchByIdParam;
import com.tencent.pangu.searchbiz.SearchByNameParam;
import com.tencent.pangu.searchbiz.SearchByRouteParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdListParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdResult;
import com.tencent.pangu.searchbiz.SearchLimitNumInfoParam;
import com.tencent.pangu.searchbiz.SearchLimitNumInfoResult;
import com.tencent.pangu.searchbiz.SearchLimitRulesByIdParam;
import com.tencent.pangu.searchbiz.SearchNearbyByCategoryParam;
import com.tencent.pangu.searchbiz.SearchNearbyByNameParam;
import com.tencent.pangu.searchbiz.SearchPerformInfoListParam;
import com.tencent.pangu.searchbiz.SearchPerformInfoListResult;
import com.tencent.pangu.searchbiz.SearchPerformInfoParam;
import com.tencent.pangu.searchbiz.SearchPerformInfoResult;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoParam;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoResult;
import com.tencent.pangu.searchbiz.SearchPoiPopularityParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityResult;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchSuggestionParam;
import com.tencent.pangu.searchbiz.SearchSuggestionResult;
import com.tencent.pangu.searchbiz.SearchWeatherInfoParam;
import com.tencent.pangu.searchbiz.SearchWeatherInfoResult;

import app.util.PairCallback;
import app.util.ResultCallback;

public interface SearchService2 {

    /**
     * Delivers its result as a plain String rather than a typed result object.
     */
    void searchByIdList2(SearchByIdListParam param,
                         SearchCallback<String> callback);

    /**
     * The cancelPrevious flag is chosen per call, and the query is located by a city name together
     * with a coordinate.
     */
    void searchSuggestionNearby(String query,
                                String locatedCityName,
                                GeoCoordinate locatedDownloadPoint,
                                boolean cancelPrevious,
                                SearchCallback<SearchSuggestionResult> callback);

    /**
     * The popularity result arrives inside SearchResultWithReturnMessage, so the callback gets the
     * wrapper rather than the bare result.
     */
    void searchPoiPopularity2(SearchPoiPopularityParam param,
                              SearchCallback<SearchResultWithReturnMessage<SearchPoiPopularityResult>> callback);

    /**
     * Takes the same arguments as searchPoiNearby plus a FilterParam.
     */
    void searchPoiFiltered(int searchType,
                           String query,
                           String locatedCityName,
                           GeoCoordinate locatedDownloadPoint,
                           boolean cancelPrevious,
                           FilterParam filterParam,
                           SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback);

    /**
     * The region is given as a string id plus a keyword, and the callback receives a bare
     * SearchPoiResult without the return-message wrapper.
     */
    void searchPoiInRegion(String regionId, String keyword,
                           SearchCallback<SearchPoiResult> callback);

    /**
     * The only method here with a non-void return: an int handed back at call time, in addition to
     * the callback argument.
     */
    int searchBuildingIndoorInfo2(SearchBuildingIndoorInfoParam param,
                                  SearchCallback<SearchBuildingIndoorInfoResult> callback);

    /**
     * Shares LimitRulesResult with searchLimitRulesById2, so one callback type can serve both the
     * parameter-based and the id-based rule lookups.
     */
    void searchLimitRules(LimitCityRulesParam param, SearchCallback<LimitRulesResult> callback);

    void searchLimitNumInfo2(SearchLimitNumInfoParam param,
                             SearchCallback<SearchLimitNumInfoResult> callback);

    /**
     * Identifies the POI by id, data source, position and an int search type, and delivers a
     * single PoiInfo, the same type searchPoiById yields from its parameter object.
     */
    void searchPoiInfo(String poiId,
                       String dataSource,
                       GeoCoordinate position,
                       int searchType,
                       SearchCallback<PoiInfo> callback);

    void searchSuggestions(SearchSuggestionParam param,
                           SearchCallback<SearchSuggestionResult> callback);

    /**
     * Reports through PairCallback<String, String> rather than SearchCallback, so a
     * SearchCallbackWrapper cannot be passed here to cancel the result.
     */
    void searchAddressByCoordinate(String query,
                                   String city,
                                   GeoCoordinate position,
                                   PairCallback<String, String> callback);

    void searchPoiAround(GeoCoordinate position,
                         SearchCallback<SearchPoiResult> callback);

    void searchDistrict(GeoCoordinate position,
                        SearchCallback<DistrictInfo> callback);

    /**
     * Takes no request or callback, so it cannot single out one search; to ignore a specific
     * SearchCallback result, pass a SearchCallbackWrapper and call its cancel().
     */
    void cancelSearch();

    /**
     * Nearby-by-category, by-name and nearby-by-name searches all report through the same
     * return-message-wrapped SearchPoiResult callback type.
     */
    void searchNearbyCategory(SearchNearbyByCategoryParam param,
                              SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback);

    void searchPoiByName(SearchByNameParam param,
                         SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback);

    void searchPoiById(SearchByIdParam param,
                       SearchCallback<PoiInfo> callback);

    /**
     * Apart from cancelSearch, this is the only method without request arguments, and its
     * ResultCallback type differs from SearchCallback, so the wrapper's cancel does not apply.
     */
    void fetchNearbyCategories(ResultCallback<NearbyCategoryData> callback);

    void searchNearbyByName2(SearchNearbyByNameParam param,
                             SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback);

    void searchPoiParkInfo2(SearchPoiParkInfoParam param,
                            SearchCallback<SearchPoiParkInfoResult> callback);

    /**
     * The request is keyed only by a long value rather than a parameter object.
     */
    void requestRoadClosureDetail2(long ticket,
                                   SearchCallback<RequestRoadClosureDetailResult> callback);

    void searchPerformInfoList(SearchPerformInfoListParam param,
                               SearchCallback<SearchPerformInfoListResult> callback);

    /**
     * cancelPrevious is decided per call here, as in searchSuggestionNearby and searchPoiFiltered.
     */
    void searchPoiNearby(int searchType,
                         String query,
                         String locatedCityName,
                         GeoCoordinate locatedDownloadPoint,
                         boolean cancelPrevious,
                         SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback);

    void searchBatchRichInfo2(SearchBatchRichInfoParam param,
                              SearchCallback<BatchRichInfo> callback);

    void searchWeatherInfo2(SearchWeatherInfoParam param,
                            SearchCallback<SearchWeatherInfoResult> callback);

    /**
     * Locates by a numeric city id instead of a city name or coordinate.
     */
    void searchPoiInCity(int searchType,
                         String query,
                         int cityId,
                         SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback);


    void searchDynamicInfoByIds(SearchDynamicInfoByIdListParam param,
                                SearchCallback<SearchDynamicInfoByIdResult> callback);


    void searchLimitCity(LimitCityParam param,
                         SearchCallback<LimitCityResult> callback);


    /**
     * Has no location argument at all; only the int type and the query reach the service.
     */
    void searchPoiInCategory(int searchType,
                             String query,
                             SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback);


    /**
     * Unlike searchSuggestionNearby, this method takes no cancelPrevious flag.
     */
    void searchSuggestionAt(String query,
                          String cityHint,
                          GeoCoordinate center,
                          SearchCallback<SearchSuggestionResult> callback);


    void searchPerformInfo(SearchPerformInfoParam param,
                           SearchCallback<SearchPerformInfoResult> callback);


    /**
     * Has the same argument list as searchPoiWithFilterAndSort; callers choose between the two
     * only by name.
     */
    void searchPoiWithFilter(int searchType,
                             String query,
                             GeoCoordinate pos,
                             FilterParam filterParam,
                             SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback);


    void searchPoiWithFilterAndSort(int searchType,
                                    String query,
                                    GeoCoordinate pos,
                                    FilterParam filterParam,
                                    SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback);


    /**
     * Route searches get a bare SearchPoiResult, without SearchResultWithReturnMessage.
     */
    void searchPoiByRoute(SearchByRouteParam param,
                          SearchCallback<SearchPoiResult> callback);


    void searchPoiByCategoryNearby(int searchType,
                                   String query,
                                   GeoCoordinate pos,
                                   SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback);


    void searchLimitRulesById2(SearchLimitRulesByIdParam param,
                               SearchCallback<LimitRulesResult> callback);


    /**
     * Paging is explicit: each call carries its own pageSize and page, and the result is a bare
     * SearchPoiResult.
     */
    void searchPoiInPage(String query,
                         String city,
                         int pageSize,
                         int page,
                         SearchCallback<SearchPoiResult> callback);
}
