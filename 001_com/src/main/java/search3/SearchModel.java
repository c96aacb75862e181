/*
 * Wraps the search engine service fetched from TSDM in callback-style requests for POIs by name,
 * id, position, category and route, and for suggestions, districts, traffic-restriction rules,
 * park, indoor, popularity, performance, weather and recommended-destination data. It also loads
 * the nearby-category menu from app assets. Most public methods only fill a parameter object and
 * pass it to a core method. A core method cancels the previous request and wraps the caller's
 * callback in a SearchCallbackWrapper kept in lastCallback. It then raises the static searching
 * flag, starts the engine job and stores its id in lastSearchId. Engine results go through
 * notifyResultWithTiming, which drops cancelled requests and otherwise reports success or failure
 * on the UI thread.
 */
package search3;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.location2.LocationController;
import app.util.AppUtils2;
import app.util.EventReportManager;
import app.util.PairCallback;
import app.util.ResultCallback;
import app.util.SearchResultFormatter;

import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.search.nearby.NearbyCategoryData;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.navibiz.bean.SearchResultWithReturnMessage;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.BatchRichInfo;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.FilterParam;
import com.tencent.pangu.searchbiz.GeoRect;
import com.tencent.pangu.searchbiz.LimitCityParam;
import com.tencent.pangu.searchbiz.LimitCityResult;
import com.tencent.pangu.searchbiz.LimitCityRulesParam;
import com.tencent.pangu.searchbiz.LimitRulesResult;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RequestRoadClosureDetailCallback;
import com.tencent.pangu.searchbiz.RequestRoadClosureDetailParam;
import com.tencent.pangu.searchbiz.RequestRoadClosureDetailResult;
import com.tencent.pangu.searchbiz.SearchRecommendDestCallback;
import com.tencent.pangu.searchbiz.SearchRecommendDestParam;
import com.tencent.pangu.searchbiz.SearchRecommendDestResult;
import com.tencent.pangu.searchbiz.SearchBatchRichInfoCallback;
import com.tencent.pangu.searchbiz.SearchBatchRichInfoParam;
import com.tencent.pangu.searchbiz.SearchBuildingIndoorInfoCallback;
import com.tencent.pangu.searchbiz.SearchBuildingIndoorInfoParam;
import com.tencent.pangu.searchbiz.SearchBuildingIndoorInfoResult;
import com.tencent.pangu.searchbiz.SearchByIdCallback;
import com.tencent.pangu.searchbiz.SearchByIdListCallback;
import com.tencent.pangu.searchbiz.SearchByIdListParam;
import com.tencent.pangu.searchbiz.SearchByIdListResult;
import com.tencent.pangu.searchbiz.SearchByIdParam;
import com.tencent.pangu.searchbiz.SearchByNameCallback;
import com.tencent.pangu.searchbiz.SearchByNameParam;
import com.tencent.pangu.searchbiz.SearchByPosCallback;
import com.tencent.pangu.searchbiz.SearchByPosParam;
import com.tencent.pangu.searchbiz.SearchByRouteCallback;
import com.tencent.pangu.searchbiz.SearchByRouteParam;
import com.tencent.pangu.searchbiz.SearchDistrictByPosCallback;
import com.tencent.pangu.searchbiz.SearchDistrictByPosParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdListCallback;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdListParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdResult;
import com.tencent.pangu.searchbiz.SearchLimitCityListCallback;
import com.tencent.pangu.searchbiz.SearchLimitCityRulesCallback;
import com.tencent.pangu.searchbiz.SearchLimitNumInfoCallback;
import com.tencent.pangu.searchbiz.SearchLimitNumInfoParam;
import com.tencent.pangu.searchbiz.SearchLimitNumInfoResult;
import com.tencent.pangu.searchbiz.SearchLimitRulesByIdCallback;
import com.tencent.pangu.searchbiz.SearchLimitRulesByIdParam;
import com.tencent.pangu.searchbiz.SearchNearbyByCategoryCallback;
import com.tencent.pangu.searchbiz.SearchNearbyByCategoryParam;
import com.tencent.pangu.searchbiz.SearchNearbyByNameCallback;
import com.tencent.pangu.searchbiz.SearchNearbyByNameParam;
import com.tencent.pangu.searchbiz.SearchPerformInfoCallback;
import com.tencent.pangu.searchbiz.SearchPerformInfoListCallback;
import com.tencent.pangu.searchbiz.SearchPerformInfoListParam;
import com.tencent.pangu.searchbiz.SearchPerformInfoListResult;
import com.tencent.pangu.searchbiz.SearchPerformInfoParam;
import com.tencent.pangu.searchbiz.SearchPerformInfoResult;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoCallback;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoParam;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoResult;
import com.tencent.pangu.searchbiz.SearchPoiPopularityCallback;
import com.tencent.pangu.searchbiz.SearchPoiPopularityParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityResult;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchRecommendDestCallback;
import com.tencent.pangu.searchbiz.SearchRecommendDestParam;
import com.tencent.pangu.searchbiz.SearchRecommendDestResult;
import com.tencent.pangu.searchbiz.SearchSuggestionCallback;
import com.tencent.pangu.searchbiz.SearchSuggestionParam;
import com.tencent.pangu.searchbiz.SearchSuggestionResult;
import com.tencent.pangu.searchbiz.SearchWeatherInfoCallback;
import com.tencent.pangu.searchbiz.SearchWeatherInfoParam;
import com.tencent.pangu.searchbiz.SearchWeatherInfoResult;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.search.SearchService;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.destination.DestNodePassedInfoManager;

/**
 * 搜索相关的功能集合
 */
public class SearchModel implements SearchService2 {
    /**
     * Log tag for every TLog call in this class except the timing line, which
     * notifyResultWithTiming writes under its own tag.
     */
    private static final String TAG = "SearchModel";
    //搜索进行中的标记
    public static volatile boolean searching = false;

    /**
     * Used to move result delivery from the engine's callback thread to the UI thread, both in
     * notifyResultWithTiming and in the null-result path of searchByIdList2.
     */
    public UIHandler uiHandler = new UIHandler();
    /**
     * Wrapper of the most recently started request. cancelSearch calls cancel() on it and sets it
     * to null, and each request method then stores its own wrapper here, so only one wrapper can
     * be reached for cancellation at a time. It is volatile because callers and engine callbacks
     * may run on different threads.
     */
    public volatile SearchCallbackWrapper<?> lastCallback = null;
    /**
     * Null until getSearchService first runs, which creates and configures it and then returns the
     * same instance each time. Read it through getSearchService, never directly, so the timeout
     * and debug overrides are always applied.
     */
    public volatile SearchService searchService;
    /**
     * Engine job id of the latest request that stored one. cancelSearch passes it to the engine's
     * cancel when SearchResultFormatter.isPositive accepts it. Nothing resets it, so it keeps
     * naming the last stored job after that job finishes or is cancelled.
     */
    public int lastSearchId;
    /**
     * Half-width of the square that searchPoiByName puts around a position, in the coordinate's
     * own units and applied to both axes. Example: a position at (116.40, 39.90) gets corners
     * (116.35, 39.85) and (116.45, 39.95).
     */
    public final double rectOffset = 0.05;

    @Override
    public void searchByIdList2(SearchByIdListParam param, SearchCallback<String> callback) {
        TLog.d(TAG, "[searchByIDList] param=" + param + ",callback=" + callback);
        // Cancelling before the new wrapper is stored drops the previous wrapper and engine job,
        // so only this request's answer can reach a caller. lastCallback must be set before the
        // engine call so that a cancelSearch made while the job runs can find it.
        cancelSearch();
        SearchCallbackWrapper<String> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        lastSearchId = getSearchService().searchByIdList(param, new SearchByIdListCallback() {
            // Calls the wrapper directly rather than through notifyResultWithTiming, so neither
            // the null inner-callback check nor the second cancellation check applies on this
            // path.
            private void notifyNoResult() {
                finalCallback.onSearchFailure(501, "no search result");
            }

            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchByIdListParam searchParam, SearchByIdListResult searchResult) {
                if (searchResult != null) {
                    TLog.d(TAG, "[searchByIDList]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                            + ",msg=" + SearchResultFormatter.returnMessageToString(msg)
                            + ",result=" + searchResult.jsonInfo);
                    // Only the JSON string is passed on. With errorCode 0 the caller's success
                    // value is jsonInfo as the engine set it, which may itself be null or empty.
                    notifyResult(msg, finalCallback, searchResult.jsonInfo);
                } else {
                    // This path skips notifyResultWithTiming, so it clears the searching flag
                    // itself, before checking cancellation. Cancellation is checked only here,
                    // before posting, and not again inside the posted task.
                    searching = false;
                    if (!finalCallback.isCancelled()) {
                        uiHandler.postToUIThread(() -> notifyNoResult());
                    }
                }
            }
        });
    }

    @Override
    public void searchPoiNearby(int pageIndex, String keyword, String districtName,
                                GeoCoordinate geoCoordinate, boolean isThisDistrictOnly,
                                SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback) {
        // Unfiltered name search: it passes all arguments to searchPoiFiltered with a null filter,
        // so the same keyword rewrite, page sizes and search rectangle apply.
        TLog.d(TAG, "[searchByName]" + " pageIndex=" + pageIndex + ",keyword=" + keyword
                + ",districtName=" + districtName + ",isThisDistrictOnly=" + isThisDistrictOnly + ",geoCoordinate=" + geoCoordinate);
        searchPoiFiltered(pageIndex, keyword, districtName, geoCoordinate, isThisDistrictOnly, null, callback);
    }

    /**
     * 按名称搜索
     *
     * @param pageIndex          页码,从0开始
     * @param keyword            搜索的文字
     * @param districtName       city名称
     * @param geoCoordinate      位置
     * @param isThisDistrictOnly 仅搜索pos所在的城市
     * @param filterParam        搜索过滤和排序的参数
     */
    @Override
    public void searchPoiFiltered(int pageIndex, String keyword, String districtName,
                                  GeoCoordinate geoCoordinate, boolean isThisDistrictOnly,
                                  FilterParam filterParam,
                                  SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback) {
        // Fills a SearchByNameParam and hands it to searchPoiByName. That method adds a search
        // rectangle around geoCoordinate, cancels the previous search and starts this one.
        TLog.d(TAG, "[searchByName]" + " pageIndex=" + pageIndex + ",keyword=" + keyword
                + ",districtName=" + districtName + ",isThisDistrictOnly=" + isThisDistrictOnly + ",geoCoordinate=" + geoCoordinate);
        SearchByNameParam param = new SearchByNameParam();
        // A null or empty districtName leaves the district unset on the param, rather than sending
        // an empty name.
        if (!TextUtils.isEmpty(districtName)) {
            param.setDistrictName(districtName); //城市名字，用于搜索一系列带有关键字的Poi
        }
        // The exact keyword 优惠加油 is not sent as typed. It becomes the name 加油站 plus a discount_gas
        // filter tag in the assist parameter. Any other keyword, null included, is sent unchanged
        // with no assist parameter.
        if ("优惠加油".equals(keyword)) {
            param.setName("加油站"); //搜索关键字
            param.setAssistParam("&filter_tag_str=discount_gas"); //辅助信息
        } else {
            param.setName(keyword); //搜索关键字
        }
        // With isThisDistrictOnly set, results stay in the district of the given position, as the
        // interface comment above states.
        param.setThisDistrictOnly(isThisDistrictOnly);
        param.setPos(geoCoordinate); //期望点（经纬度）
        //指定返回的poi数量
        param.setPoiCount(10);
        //指定返回的子poi数量
        param.setSubPoiCount(10);
        //指定返回的subset数量
        param.setCityCount(30);
        param.setPageIndex(pageIndex); //返回指定页的POI结果
        // filterParam may be null, which is what searchPoiNearby passes.
        param.setFilterParam(filterParam);
        searchPoiByName(param, callback);
    }

    @Override
    public void searchPoiInRegion(String keyword, String routeId,
                                  SearchCallback<SearchPoiResult> callback) {
        // Route search for a keyword starting at match index 0. searchByRouteCategory caps the
        // results at 10 and passes the request on to searchPoiInPage and searchPoiByRoute.
        searchByRouteCategory(keyword, routeId, 0, callback);
    }

    @Override
    public int searchBuildingIndoorInfo2(SearchBuildingIndoorInfoParam param,
                                        SearchCallback<SearchBuildingIndoorInfoResult> callback) {
        // Indoor building request. It gets no event report and no timing log, and the result goes
        // through notifyResult.
        TLog.d(TAG, "[searchBuildingIndoorInfo] param=" + param + ",callback=" + callback);
        // The flag is set after cancelSearch(), which clears it, so while this request is
        // running the flag reads true.
        cancelSearch();
        searching = true;
        SearchCallbackWrapper<SearchBuildingIndoorInfoResult> wrapper = new SearchCallbackWrapper<>(callback);
        lastCallback = wrapper;

        lastSearchId = getSearchService().searchBuildingIndoorInfo(param, new SearchBuildingIndoorInfoCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchBuildingIndoorInfoParam searchParam, SearchBuildingIndoorInfoResult searchResult) {
                TLog.d(TAG, "[searchBuildingIndoorInfo]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg)
                        + ",result=" + GsonUtils.toJson(searchResult != null ? searchResult : ""));
                notifyResult(msg, wrapper, searchResult);
            }
        });
        TLog.d(TAG, "searchBuildingIndoorInfo after " + lastSearchId);
        // Always returns 0, not the engine job id. The id is kept only in lastSearchId, so
        // cancelling goes through cancelSearch.
        return 0;
    }

    @Override
    public void searchPoiInfo(String poiId, String poiName, GeoCoordinate poiPos, int clickPoiType,
                              SearchCallback<PoiInfo> callback) {
        // Builds a by-id request and runs it through searchPoiById, which cancels any earlier
        // search first. Besides the id, name and click type, the request carries the car's current
        // location and NewEnergyManager's electric-vehicle parameters, both read when the request
        // is built.
        TLog.d(TAG, "[searchByID] poiId = " + poiId + " , poiName = " + poiName + " , poiType = " + clickPoiType);
        SearchByIdParam param = new SearchByIdParam();
        param.setPoiId(poiId);
        param.setClickPoiType(clickPoiType);
        // A null poiPos leaves the position unset on the param, and the position log line is
        // skipped.
        if (poiPos != null) {
            param.setPos(poiPos);
            TLog.d(TAG, "[searchByID] poiPos = " + poiPos.getLng() + " , " + poiPos.getLat());
        }
        param.setEvParam(NewEnergyManager.getInstance().buildElectricVehicleParam());
        param.setName(poiName);
        param.setCarPos(LocationController.getInstance().getCurrentLocation2());
        searchPoiById(param, callback);
    }

    @Override
    public void searchPoiPopularity2(SearchPoiPopularityParam param,
                                    SearchCallback<SearchResultWithReturnMessage<SearchPoiPopularityResult>> callback) {
        // Pairs the result with its ReturnMessage, so the caller's success callback sees both.
        // Timing is logged under searchPoiPopularity.
        TLog.d(TAG, "[searchPoiPopularity] param=" + param + ",callback=" + callback);
        cancelSearch();
        SearchCallbackWrapper<SearchResultWithReturnMessage<SearchPoiPopularityResult>> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        // startTime is taken before the engine call. The reported elapsed time therefore covers
        // the engine and network time up to onResult.
        long startTime = System.currentTimeMillis();

        lastSearchId = getSearchService().searchPoiPopularity(param, new SearchPoiPopularityCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchPoiPopularityParam searchParam, SearchPoiPopularityResult searchResult) {
                TLog.d(TAG, "[searchPoiPopularity]" + " onResult : searchPoiPopularityParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg) + ",result=" + SearchResultFormatter.poiPopularityResultToString(searchResult));
                // The reported time is measured when onResult runs. notifyResultWithTiming
                // measures again later on the UI thread, so its timing line equals this figure
                // plus the delay in the UI queue.
                EventReportManager.getInstance().onPanguRequestEvent("ar_navi_search_poi_popularity",
                        searchParam != null ? GsonUtils.toJson(searchParam) : "", msg,
                        System.currentTimeMillis() - startTime);
                notifyResultWithTiming(msg, finalCallback,
                        new SearchResultWithReturnMessage<>(searchResult, msg),
                        "searchPoiPopularity", startTime);
            }
        });
    }

    public void searchRecommendDest(SearchRecommendDestParam searchRecommendDestParam, SearchCallback<SearchRecommendDestResult> callback) {
        // Recommended-destination request that cancels the previous search first. The job id the
        // engine returns is not stored, so while this job runs lastSearchId still holds the
        // previous job's id.
        TLog.d(TAG, "[searchRecommendDest] param= " + searchRecommendDestParam);
        cancelSearch();
        SearchCallbackWrapper<SearchRecommendDestResult> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        long startTime = System.currentTimeMillis();

        getSearchService().searchRecommendDest(searchRecommendDestParam, new SearchRecommendDestCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchRecommendDestParam searchParam, SearchRecommendDestResult searchResult) {
                TLog.d(TAG, "[searchByRoute]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg)
                        + ",result=" + searchResult);

                EventReportManager.getInstance().onPanguRequestEvent("search_recommend_dest_result",
                        searchParam != null ? GsonUtils.toJson(searchParam) : "", msg,
                        System.currentTimeMillis() - startTime);
                // Delivered with timing under searchRecommendDest. The raw result is passed on
                // without its ReturnMessage.
                notifyResultWithTiming(msg, finalCallback, searchResult,
                        "searchRecommendDest", startTime);
            }
        });
    }

    @Override
    public void searchSuggestionNearby(String poi, String grayPoi, GeoCoordinate pos, boolean isNeedUseActivity,
                                       SearchCallback<SearchSuggestionResult> callback) {

        // Asks for up to 10 suggestions with 10 sub-POIs each around pos. A non-empty grayPoi is
        // sent as the district name. The request runs through searchSuggestions, which cancels the
        // previous search.
        SearchSuggestionParam param = new SearchSuggestionParam();
        param.setName(poi);
        param.setPoiCount(10);
        param.setSubPoiCount(10);
        param.setPos(pos);
        param.setNeedActivity(isNeedUseActivity);
        if (!TextUtils.isEmpty(grayPoi)) {
            param.setDistrictName(grayPoi);
        }
        searchSuggestions(param, callback);
    }

    @Override
    public void searchSuggestions(SearchSuggestionParam param, SearchCallback<SearchSuggestionResult> callback) {
        // Checks network availability when the request starts and sets the engine's network
        // policy: 1 without a network, 0 with one. The policy goes back to 0 when the result
        // arrives.
        TLog.d(TAG, "[searchSuggestion] param=" + param + ",callback=" + callback);
        cancelSearch();
        SearchCallbackWrapper<SearchSuggestionResult> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        long startTime = System.currentTimeMillis();
        // One service instance serves every request. A policy set here therefore also applies to
        // any other request started before this result returns.
        SearchService service = getSearchService();
        boolean isNetworkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
        //无网络时切换网络策略
        if (!isNetworkAvailable) {
            service.setNetworkPolicy(1);
        } else {
            service.setNetworkPolicy(0);
        }
        lastSearchId = service.searchSuggestion(param, new SearchSuggestionCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchSuggestionParam searchParam, SearchSuggestionResult searchResult) {
                TLog.d(TAG, "[searchSuggestion]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg)
                        + ",result=" + SearchResultFormatter.suggestionResultToString(searchResult));
                // Runs before notifyResult looks at cancellation or errors. The policy is reset to
                // 0 whether the request succeeded, failed or was cancelled meanwhile.
                service.setNetworkPolicy(0);
                EventReportManager.getInstance().onPanguRequestEvent("ar_navi_search_sug_result",
                        searchParam != null ? GsonUtils.toJson(searchParam) : "", msg, System.currentTimeMillis() - startTime);
                // No timing tag, so only the cancellation checks and the error mapping of
                // notifyResultWithTiming apply.
                notifyResult(msg, finalCallback, searchResult);
            }
        });
    }

    @Override
    public void searchSuggestionAt(String poi, String grayPoi, GeoCoordinate pos,
                                   SearchCallback<SearchSuggestionResult> callback) {
        // Same as searchSuggestionNearby with activity data not requested.
        TLog.d(TAG, "[searchSuggestion]" + " keyword=" + poi + ",districtName=" + grayPoi);
        searchSuggestionNearby(poi, grayPoi, pos, false, callback);
    }

    /**
     * 搜索地址，对外接口
     */
    @Override
    public void searchAddressByCoordinate(String poiId, String poiName,
                                          final GeoCoordinate pos,
                                          final PairCallback<String, String> pairCallback) {
        // Without a callback there is nobody to inform. No search starts, and the running request
        // is not cancelled.
        if (pairCallback == null) {
            return;
        }

        // A non-empty id that does not contain "fake" is looked up by id; otherwise the position
        // is used. Example: poiId "abc" goes by id, while "fake_1" or an empty id goes to
        // searchFirstByPos when pos is set.
        if (!TextUtils.isEmpty(poiId) && !poiId.contains("fake")) {
            searchPoiInfo(poiId, poiName, pos, 0, new SearchCallback<PoiInfo>() {
                @Override
                public void onSearchSuccess(PoiInfo info) {
                    // A search can succeed with errorCode 0 and still deliver a null PoiInfo. That
                    // case is reported as a failure here.
                    if (info == null) {
                        pairCallback.onFail(new Exception("searchByID error: result is empty"));
                        return;
                    }
                    // Example: the address " Road 5 " is trimmed and becomes "Road 5 附近". A null
                    // address stays null, and a blank one trims to empty, so neither gets the
                    // suffix.
                    String address = info.getAddress() != null ? info.getAddress().trim() : null;
                    //地址后补充显示“附近”字样
                    if (!TextUtils.isEmpty(address)) {
                        address += " 附近";
                    }
                    String poiName = info.getPoiName();
                    // A named POI is returned with its address. If the name is empty but pos is
                    // known, the method calls itself with a null id, which forces the position
                    // branch, so the pair then comes from searchFirstByPos and this address is
                    // dropped. With neither name nor position, the caller gets a failure.
                    if (!TextUtils.isEmpty(poiName)) {
                        pairCallback.onPair(address, poiName);
                    } else if (pos != null) {
                        // 没有名称时按坐标再搜索一次
                        searchAddressByCoordinate(null, poiName, pos, pairCallback);
                    } else {
                        pairCallback.onFail(new Exception("searchByID error: address is empty"));
                    }
                }

                @Override
                public void onSearchFailure(int msgCode, String errMsg) {
                    // The code and message come from notifyResultWithTiming, for example 500 when
                    // the engine gave no return message. A request cancelled by a later search
                    // never arrives here.
                    pairCallback.onFail(new Exception(
                            "searchByID error: msgCode=" + msgCode + ", errMsg=" + errMsg));
                }
            });
        } else { // poiId 为空或为假 id，使用 searchFirstByPos 获取地址
            // A position lookup replaces whatever search is running, because searchFirstByPos goes
            // through searchByPos2 and its cancelSearch call.
            if (pos != null) {
                //通过经纬度获取周边的第一个Poi数据。
                searchFirstByPos(pos, new SearchCallback<PoiInfo>() {
                    @Override
                    public void onSearchSuccess(PoiInfo info) {
                        // searchFirstByPos reports success only with the first entry of a
                        // non-empty POI list. Its address and name are passed on as they are,
                        // without the trimming and suffix used in the id branch.
                        String address = info.getAddress();
                        String poiName = info.getPoiName();
                        TLog.d(TAG, "searchFirstByPos success data =", info);
                        TLog.d(TAG, "address =" + address + ", poiName=" + poiName);
                        pairCallback.onPair(address, poiName);
                    }

                    @Override
                    public void onSearchFailure(int msgCode, String errMsg) {
                        // This failure also covers an empty POI list, which searchFirstByPos turns
                        // into code 501.
                        pairCallback.onFail(new Exception("searchFirstByPos error: msgCode=" + msgCode + ", errMsg=" + errMsg));
                    }
                });
            } else {
                // Reached when the id is empty or fake and no position was given.
                pairCallback.onFail(new Exception("poiId and position param are all null"));
            }
        }
    }

    @Override
    public void searchPoiById(SearchByIdParam param,
                              SearchCallback<PoiInfo> callback) {
        // Core by-id request. searchPoiInfo ends here, and through it the id branch of
        // searchAddressByCoordinate. The result reports under ar_navi_search_by_id_result.
        TLog.d(TAG, "[searchByID] param=" + param + ",callback=" + callback);
        cancelSearch();
        SearchCallbackWrapper<PoiInfo> wrapper = new SearchCallbackWrapper<>(callback);
        lastCallback = wrapper;
        searching = true;
        long startTime = System.currentTimeMillis();
        lastSearchId = getSearchService().searchByID(param, new SearchByIdCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchByIdParam searchParam, PoiInfo searchResult) {
                TLog.d(TAG, "[searchByID]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg) + ",result="
                        + SearchResultFormatter.poiInfoToString(searchResult));
                // Event reports here and in the other requests send the echoed param as JSON, or
                // an empty string when the engine echoes a null param, with the return message and
                // the elapsed milliseconds.
                EventReportManager.getInstance().onPanguRequestEvent("ar_navi_search_by_id_result",
                        searchParam != null ? GsonUtils.toJson(searchParam) : "", msg,
                        System.currentTimeMillis() - startTime);
                // No timing tag, so only the cancellation checks and the error mapping of
                // notifyResultWithTiming apply.
                notifyResult(msg, wrapper, searchResult);
            }
        });
    }

    @NonNull
    public static String getNearbyMenuFileName() {
        String fileName;
        int searchCategoryType = NewEnergyManager.getInstance().getSearchCategoryType();
        if (searchCategoryType == 2) {
            fileName = "nearby_search_menu_new_energy.json";
        } else if (searchCategoryType == 3) {
            fileName = "nearby_search_menu_hybrid.json";
        } else if (searchCategoryType == 1) {
            fileName = "nearby_search_menu.json";
        } else {
            fileName = "";
        }
        return fileName;
    }

    @Override
    public void fetchNearbyCategories(ResultCallback<NearbyCategoryData> resultCallback) {
        // A null callback returns at once. Otherwise the file is read and parsed on a
        // high-priority pool thread, and the callback is invoked on that thread, not posted to the
        // UI thread.
        if (resultCallback == null) {
            return;
        }

        ThreadPool.runHighPriorityTask(() -> {
            loadNearbyCategoryData(resultCallback);
        });
    }

    public static void loadNearbyCategoryData(ResultCallback resultCallback) {
        // Reads the chosen asset and parses it with GsonUtils into NearbyCategoryData. An empty
        // read reports failure with a fixed message naming nearby_search_menu.json, whichever file
        // was chosen. A parse exception goes to onFail. The callback is called without a null
        // check, so callers must pass one.
        String fileName = getNearbyMenuFileName();
        String json = ResourceUtils.readAssets(AppUtils2.getAppContext(), fileName);
        if (TextUtils.isEmpty(json)) {
            resultCallback.onFail(new Exception("nearby_search_menu.json read failed"));

        } else {
            try {
                NearbyCategoryData data = GsonUtils.fromJson(json, NearbyCategoryData.class);
                // A parse that does not throw sends its value straight to onSuccess, with no check
                // on the object's content.
                resultCallback.onSuccess(data);
            } catch (Exception e) {
                resultCallback.onFail(e);
            }
        }
    }

    /**
     * 按 poi 查询停放点实时信息
     *
     * @param poi      结果的poi
     * @param callback 查询结果回调
     * @param source   调用来源
     */
    public void searchPoiParkInfoByPoi(PoiInfo poi,
                                       SearchCallback<SearchPoiParkInfoResult> callback, int source) {
        // poi must not be null, since its id is read directly. Only source 1 asks
        // DestNodePassedInfoManager for the continuous-request flag; other sources keep whatever
        // the param's constructor set. The request runs through searchPoiParkInfo2, which cancels
        // the previous search.
        SearchPoiParkInfoParam param = new SearchPoiParkInfoParam(source);
        param.poiUid = poi.getPoiId();
        if (source == 1) {
            param.isContinuousRequest = DestNodePassedInfoManager.getInstance().isContinuousRequest();
        }
        //是否查询电车桩
        param.isElectric = NewEnergyManager.getInstance().supportTerminalChargerRecommend();
        searchPoiParkInfo2(param, callback);
    }

    @Override
    public void searchBatchRichInfo2(SearchBatchRichInfoParam param, SearchCallback<BatchRichInfo> callback) {
        // Batch rich-info request. The result is logged by its richInfo field when present and
        // delivered through notifyResult, without timing.
        TLog.d(TAG, "[searchBatchRichInfo]");
        cancelSearch();
        SearchCallbackWrapper<BatchRichInfo> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        long startTime = System.currentTimeMillis();

        lastSearchId = getSearchService().searchBatchRichInfo(param, new SearchBatchRichInfoCallback() {

            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchBatchRichInfoParam searchParam, BatchRichInfo searchResult) {
                TLog.d(TAG, "[searchBatchRichInfo]" + " [Indoor] onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg));
                if (searchResult != null) {
                    TLog.d(TAG, "[searchBatchRichInfo]" + " [Indoor] onResult : searchResult=" + searchResult.richInfo);
                } else {
                    TLog.d(TAG, "[searchBatchRichInfo]" + " [Indoor] onResult : searchResult=null");
                }

                EventReportManager.getInstance().onPanguRequestEvent("ar_navi_search_by_pos_result",
                        searchParam != null ? GsonUtils.toJson(searchParam) : "", msg, System.currentTimeMillis() - startTime);
                // No timing tag. A null result with errorCode 0 still reaches the caller as a
                // success.
                notifyResult(msg, finalCallback, searchResult);
            }
        });
    }

    @Override
    public void searchPoiInCity(int pageIndex, String keyword, int cityCode,
                                SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback) {
        // City search: the city is given only by the code in the assist parameter. With no
        // position set, searchPoiByName adds no rectangle. Example: keyword "cafe" with cityCode
        // 123 sends assist "c=123", and 优惠加油 with the same code sends the name 加油站 and assist
        // "c=123&filter_tag_str=discount_gas".
        TLog.d(TAG, "[searchByName]" + " pageIndex=" + pageIndex + ",keyword=" + keyword
                + ",districtId=" + cityCode);
        SearchByNameParam param = new SearchByNameParam();
        if ("优惠加油".equals(keyword)) {
            param.setName("加油站"); //搜索关键字
            param.setAssistParam("c=" + cityCode + "&filter_tag_str=discount_gas"); //辅助信息
        } else {
            param.setName(keyword); //搜索关键字
            param.setAssistParam("c=" + cityCode); //辅助信息
        }
        //指定返回的poi数量
        param.setPoiCount(10);
        //指定返回的子poi数量
        param.setSubPoiCount(10);
        //指定返回的subset数量
        param.setCityCount(30);
        param.setPageIndex(pageIndex); //返回指定页的POI结果
        // Unlike searchPoiFiltered, no district name, position or filter is set, and pageIndex is
        // passed through as given.
        searchPoiByName(param, callback);
    }

    @Override
    public void searchPoiInCategory(int pageIndex, String poi,
                                    SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback) {
        // Name search for poi around the car's current location, with district 全国 and no
        // single-district limit. It goes through searchByNameNearby, searchPoiNearby and
        // searchPoiFiltered, so the 优惠加油 rewrite also applies.
        TLog.d(TAG, "[searchByName]" + " pageIndex=" + pageIndex + ",keyword=" + poi);
        searchByNameNearby(pageIndex, poi, "全国", false, callback);
    }

    @Override
    public void searchPoiAround(GeoCoordinate geoCoordinate, SearchCallback<SearchPoiResult> callback) {
        // Reverse lookup with only the position set, run through searchByPos2.
        TLog.d(TAG, "[searchByPos] coordinate=" + geoCoordinate);
        SearchByPosParam param = new SearchByPosParam();
        param.setPos(geoCoordinate);
        searchByPos2(param, callback);
    }

    public void searchByPos2(SearchByPosParam param, SearchCallback<SearchPoiResult> callback) {
        // Core by-position request, also used by searchFirstByPos. It reports under
        // ar_navi_search_by_pos_result and delivers without timing.
        TLog.d(TAG, "[searchByPos] param=" + param + ",callback=" + callback);
        cancelSearch();
        SearchCallbackWrapper<SearchPoiResult> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        long startTime = System.currentTimeMillis();
        lastSearchId = getSearchService().searchByPos(param, new SearchByPosCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchByPosParam searchParam, SearchPoiResult searchResult) {
                TLog.d(TAG, "[searchByPos]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg)
                        + ",result=" + SearchResultFormatter.searchPoiResultToString(searchResult));
                EventReportManager.getInstance().onPanguRequestEvent("ar_navi_search_by_pos_result",
                        searchParam != null ? GsonUtils.toJson(searchParam) : "", msg, System.currentTimeMillis() - startTime);
                notifyResult(msg, finalCallback, searchResult);
            }
        });
    }

    /**
     * 通过经纬度获取周边的第一个Poi数据
     */
    public void searchFirstByPos(GeoCoordinate coordinate, SearchCallback<PoiInfo> callback) {
        // A null callback returns before any search starts, so the running search is not
        // cancelled.
        TLog.d(TAG, "[searchFirstByPos] coordinate=" + coordinate);
        if (callback == null) {
            return;
        }
        SearchByPosParam param = new SearchByPosParam();
        param.setPos(coordinate);
        // The inner callback is wrapped by searchByPos2. Cancelling that wrapper therefore also
        // silences this caller.
        searchByPos2(param, new SearchCallback<SearchPoiResult>() {
            @Override
            public void onSearchSuccess(SearchPoiResult result) {
                // Success needs a non-null result with a non-empty POI list, and only element 0 is
                // passed on. A successful engine response with no POIs becomes failure 501 "no
                // search result".
                if (result != null && result.getPoiList() != null && result.getPoiList().size() > 0) {
                    PoiInfo info = result.getPoiList().get(0);
                    callback.onSearchSuccess(info);
                } else {
                    callback.onSearchFailure(501, "no search result");
                }
            }

            @Override
            public void onSearchFailure(int errorCode, String errorMessage) {
                // Failures pass through unchanged, including 500 for a missing return message.
                callback.onSearchFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void searchNearbyCategory(SearchNearbyByCategoryParam param,
                                     SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback) {
        // Core nearby-by-category request. The result is paired with its ReturnMessage, reported
        // under ar_navi_search_nearby_category_result, and timed under searchNearbyByCategory.
        TLog.d(TAG, "[searchNearbyByCategory] param=" + param + ",callback=" + callback);
        cancelSearch();
        SearchCallbackWrapper<SearchResultWithReturnMessage<SearchPoiResult>> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        long startTime = System.currentTimeMillis();
        lastSearchId = getSearchService().searchNearbyByCategory(param, new SearchNearbyByCategoryCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchNearbyByCategoryParam searchParam, SearchPoiResult searchResult) {
                TLog.d(TAG, "[searchNearbyByCategory]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg)
                        + ",result=" + SearchResultFormatter.searchPoiResultToString(searchResult));

                EventReportManager.getInstance().onPanguRequestEvent("ar_navi_search_nearby_category_result",
                        searchParam != null ? GsonUtils.toJson(searchParam) : "", msg, System.currentTimeMillis() - startTime);
                notifyResultWithTiming(msg, finalCallback,
                        new SearchResultWithReturnMessage<>(searchResult, msg),
                        "searchNearbyByCategory", startTime);
            }
        });
    }

    @Override
    public void searchPoiByCategoryNearby(int pageIndex, String searchCategory, GeoCoordinate pos,
                                          SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback) {
        // Unfiltered form of searchPoiWithFilter.
        TLog.d(TAG, "[searchNearbyByCategory]" + " pageIndex=" + pageIndex
                + ",poiType=" + searchCategory + ",geoCoordinate=" + pos);
        searchPoiWithFilter(pageIndex, searchCategory, pos, null, callback);
    }

    @Override
    public void searchPoiWithFilter(int pageIndex, String category, GeoCoordinate pos, FilterParam filterParam,
                                    SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback) {
        // Fills a nearby-by-category param around pos: a fixed radius of 3000, 10 POIs and 10
        // sub-POIs per page. It then runs the request through searchNearbyCategory. filterParam
        // may be null.
        TLog.d(TAG, "[searchNearbyByCategory]" + " pageIndex=" + pageIndex
                + ",poiType=" + category + ",geoCoordinate=" + pos
                + ",filterParam=" + (filterParam != null ? filterParam.toString() : "null"));
        SearchNearbyByCategoryParam param = new SearchNearbyByCategoryParam();
        param.setPageIndex(pageIndex);//指定返回的page数
        param.setPoiType(category);  // poi的类别名称
        param.setRadius(3000);
        param.setPoiCount(10); //指定返回的poi数量
        param.setSubPoiCount(10); // 所需子POI的个数
        param.setPos(pos);// 期望点

        param.setFilterParam(filterParam);
        searchNearbyCategory(param, callback);
    }

    @Override
    public void searchPoiWithFilterAndSort(int pageIndex, String keyword, GeoCoordinate pos, FilterParam filterParam,
                                      SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback) {
        // Nearby search by keyword rather than by category, with 10 POIs, 10 sub-POIs and a city
        // count of 30 per page, run through searchNearbyByName2. Unlike searchPoiWithFilter, no
        // radius is set.
        TLog.d(TAG, "[searchNearbyByName]" + " keyword=" + keyword + ",geoCoordinate=" + pos
                + ",filterParam=" + (filterParam != null ? filterParam.toString() : "null"));
        SearchNearbyByNameParam param = new SearchNearbyByNameParam();
        param.setKeyword(keyword);
        param.setPos(pos);
        param.setPoiCount(10);
        param.setSubPoiCount(10);
        param.setCityCount(30);
        param.setPageIndex(pageIndex);
        param.setFilterParam(filterParam);
        searchNearbyByName2(param, callback);
    }

    public void searchByRouteCategory(String category, String routeId, int matchIndex,
                                      SearchCallback<SearchPoiResult> callback) {
        // Fixes the result cap at 10 and delegates to searchPoiInPage.
        TLog.d(TAG, "[searchByRoute]" + " category=" + category + ",routeId=" + routeId
                + ",matchedIndex=" + matchIndex);
        searchPoiInPage(category, routeId, matchIndex, 10, callback);
    }

    @Override
    public void searchPoiInPage(String keyword, String routeId, int matchIndex, int maxReqNum,
                                SearchCallback<SearchPoiResult> callback) {
        // Route search anchored at the car's current location, read from LocationController when
        // the request is built. The keyword, routeId, matchIndex and maxReqNum are passed on
        // unchanged.
        TLog.d(TAG, "[searchByRoute]" + " category=" + keyword + ",routeId=" + routeId
                + ",matchedIndex=" + matchIndex);
        GeoCoordinate pos = LocationController.getInstance().getCurrentLocation2();
        SearchByRouteParam param = new SearchByRouteParam();
        //设置Type名称
        param.setKeyword(keyword);
        //基于的算路结果ID
        param.setRouteId(routeId);
        param.setPos(pos);
        //指定match的索引
        param.setMatchIndex(matchIndex);
        //最大返回结果数量
        param.setMaxReqNum(maxReqNum);
        searchPoiByRoute(param, callback);
    }

    @Override
    public void searchPoiByRoute(SearchByRouteParam param,
                                 SearchCallback<SearchPoiResult> callback) {
        // Core route request. It reports under ar_navi_search_by_route_result and logs timing
        // under searchByRoute. The raw SearchPoiResult is delivered without its ReturnMessage.
        TLog.d(TAG, "[searchByRoute]" + " param=" + param + ",callback=" + callback);
        cancelSearch();
        SearchCallbackWrapper<SearchPoiResult> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        long startTime = System.currentTimeMillis();
        lastSearchId = getSearchService().searchByRoute(param, new SearchByRouteCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchByRouteParam searchParam, SearchPoiResult searchResult) {
                TLog.d(TAG, "[searchByRoute]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg)
                        + ",result=" + SearchResultFormatter.searchPoiResultToString(searchResult));

                EventReportManager.getInstance().onPanguRequestEvent("ar_navi_search_by_route_result",
                        searchParam != null ? GsonUtils.toJson(searchParam) : "", msg, System.currentTimeMillis() - startTime);

                notifyResultWithTiming(msg, finalCallback, searchResult,
                        "searchByRoute", startTime);
            }
        });
    }

    @Override
    public void searchPerformInfo(SearchPerformInfoParam param,
                                  SearchCallback<SearchPerformInfoResult> callback) {
        // Uses the same network-policy handling as searchSuggestions: policy 1 when offline at
        // request time, and 0 again once the result arrives. No event is reported; only the timing
        // line under searchPerformInfo is logged.
        TLog.d(TAG, "[searchPerformInfo] param=" + param);
        cancelSearch();
        SearchCallbackWrapper<SearchPerformInfoResult> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        long startTime = System.currentTimeMillis();
        SearchService service = getSearchService();
        boolean isNetworkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
        //无网络时切换网络策略
        if (!isNetworkAvailable) {
            service.setNetworkPolicy(1);
        } else {
            service.setNetworkPolicy(0);
        }
        // An empty or null source is replaced by carmap on the caller's own param object, so the
        // caller sees the change after the call.
        if (TextUtils.isEmpty(param.source)) {
            param.source = "carmap";
        }
        lastSearchId = service.searchPerformInfo(param, new SearchPerformInfoCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId,
                                 SearchPerformInfoParam searchParam,
                                 SearchPerformInfoResult searchResult) {
                TLog.d(TAG, "[searchPerformInfo]" + " onResult : searchParam = " + SearchResultFormatter.searchParamToString(searchParam)
                        + ",jobId =" + jobId
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg)
                        + ",result=" + GsonUtils.toJson(searchResult != null ? searchResult : ""));
                // The reset happens before delivery, so it runs even when the request was
                // cancelled meanwhile.
                service.setNetworkPolicy(0);
                notifyResultWithTiming(msg, finalCallback,
                        searchResult, "searchPerformInfo", startTime);
            }
        });
    }

    @Override
    public void searchPerformInfoList(SearchPerformInfoListParam param,
                                      SearchCallback<SearchPerformInfoListResult> callback) {
        // List form of searchPerformInfo. It has the same network-policy handling and carmap
        // default source, and timing is logged under searchPerformInfoList.
        TLog.d(TAG, "[searchPerformInfoList] param=" + param);
        cancelSearch();
        SearchCallbackWrapper<SearchPerformInfoListResult> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        long startTime = System.currentTimeMillis();
        SearchService service = getSearchService();
        boolean isNetworkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
        //无网络时切换网络策略
        if (!isNetworkAvailable) {
            service.setNetworkPolicy(1);
        } else {
            service.setNetworkPolicy(0);
        }
        if (TextUtils.isEmpty(param.source)) {
            param.source = "carmap";
        }
        lastSearchId = service.searchPerformInfoList(param, new SearchPerformInfoListCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId,
                                 SearchPerformInfoListParam searchParam,
                                 SearchPerformInfoListResult searchResult) {
                TLog.d(TAG, "[searchPerformInfoList]" + " onResult : searchParam = " + SearchResultFormatter.searchParamToString(searchParam)
                        + ",jobId =" + jobId
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg)
                        + ",result=" + GsonUtils.toJson(searchResult != null ? searchResult : ""));
                // As in the single form, the policy goes back to 0 before cancellation or errors
                // are checked.
                service.setNetworkPolicy(0);
                notifyResultWithTiming(msg, finalCallback,
                        searchResult, "searchPerformInfoList", startTime);
            }
        });
    }

    /**
     * 停放点实时信息
     */
    @Override
    public void searchPoiParkInfo2(SearchPoiParkInfoParam param, SearchCallback<SearchPoiParkInfoResult> callback) {
        // Park-info request with no event report and no timing. The result goes through
        // notifyResult.
        TLog.d(TAG, "[searchPoiParkInfo]" + " param=" + param + ",callback=" + callback);
        // As in the indoor-info request, setting the flag after cancelSearch() keeps it true
        // while this request runs.
        cancelSearch();
        searching = true;
        SearchCallbackWrapper<SearchPoiParkInfoResult> wrapper = new SearchCallbackWrapper<>(callback);
        lastCallback = wrapper;
        lastSearchId = getSearchService().searchPoiParkInfo(param, new SearchPoiParkInfoCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchPoiParkInfoParam searchParam, SearchPoiParkInfoResult searchResult) {
                TLog.d(TAG, "[searchPoiParkInfo]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg)
                        + ",result=" + SearchResultFormatter.parkInfoResultToString(searchResult));
                notifyResult(msg, wrapper, searchResult);
            }
        });
    }

    @Override
    public void searchLimitCity(LimitCityParam param, SearchCallback<LimitCityResult> callback) {
        // Core restricted-city list request. It reports under ar_navi_search_limit_city_result and
        // delivers through notifyResult.
        TLog.d(TAG, "[searchLimitCityList]" + " param=" + param + ",callback=" + callback);
        cancelSearch();
        SearchCallbackWrapper<LimitCityResult> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        long startTime = System.currentTimeMillis();
        lastSearchId = getSearchService().searchLimitCityList(param, new SearchLimitCityListCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, LimitCityParam searchParam, LimitCityResult searchResult) {
                TLog.d(TAG, "[searchLimitCityList]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg)
                        + ",result=" + SearchResultFormatter.limitCityResultToString(searchResult));

                EventReportManager.getInstance().onPanguRequestEvent("ar_navi_search_limit_city_result",
                        searchParam != null ? GsonUtils.toJson(searchParam) : "", msg, System.currentTimeMillis() - startTime);
                notifyResult(msg, finalCallback, searchResult);
            }
        });
    }

    @Override
    public void searchLimitRules(LimitCityRulesParam param, SearchCallback<LimitRulesResult> callback) {
        // Core restriction-rules request. It reports under ar_navi_search_limit_city_rules and
        // delivers through notifyResult.
        TLog.d(TAG, "[searchLimitCityRules]" + " param=" + param + ",callback=" + callback);
        cancelSearch();
        SearchCallbackWrapper<LimitRulesResult> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        long startTime = System.currentTimeMillis();
        lastSearchId = getSearchService().searchLimitCityRules(param, new SearchLimitCityRulesCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, LimitCityRulesParam searchParam, LimitRulesResult searchResult) {
                TLog.d(TAG, "[searchLimitCityRules]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg)
                        + ",result=" + SearchResultFormatter.limitRulesToString(searchResult));
                EventReportManager.getInstance().onPanguRequestEvent("ar_navi_search_limit_city_rules",
                        searchParam != null ? GsonUtils.toJson(searchParam) : "", msg, System.currentTimeMillis() - startTime);
                notifyResult(msg, finalCallback, searchResult);
            }
        });
    }

    @Override
    public void searchLimitRulesById2(SearchLimitRulesByIdParam param, SearchCallback<LimitRulesResult> callback) {
        TLog.d(TAG, "[searchLimitRulesById]" + " param=" + param + ",callback=" + callback);
        cancelSearch();
        SearchCallbackWrapper<LimitRulesResult> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        long startTime = System.currentTimeMillis();
        // applyMotorCarType has to run before the engine call because it edits the same param
        // object that is sent. Afterwards the caller's param keeps the changed limitType.
        applyMotorCarType(param);
        lastSearchId = getSearchService().searchLimitRulesById(param, new SearchLimitRulesByIdCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchLimitRulesByIdParam searchParam, LimitRulesResult searchResult) {
                TLog.d(TAG, "[searchLimitRulesById]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg)
                        + ",result=" + SearchResultFormatter.limitRulesResultToString(searchResult));

                EventReportManager.getInstance().onPanguRequestEvent("ar_navi_search_limit_rule_by_id",
                        searchParam != null ? GsonUtils.toJson(searchParam) : "", msg, System.currentTimeMillis() - startTime);
                notifyResult(msg, finalCallback, searchResult);
            }
        });
    }

    /**
     * 摩托车时，设置限行类型
     *
     * @param param search params
     */
    public final void applyMotorCarType(@NonNull SearchLimitRulesByIdParam param) {
        // Without a config, or when isMotor() is false, limitType is left as the caller set it.
        // Only the motor case overwrites it with 3.
        NewSelvoFenInfo configInfo = NewEnergyManager.getInstance().getNewSelvoFenInfo();
        if (configInfo != null && configInfo.isMotor()) {
            param.limitType = 3;
            TLog.d(TAG, "isMotorcycle, wrapSearchParamsWithCarType=" + param.limitType);
        }
    }

    @Override
    public void searchLimitNumInfo2(SearchLimitNumInfoParam param, SearchCallback<SearchLimitNumInfoResult> callback) {
        // Core plate-number rule request. It reports under ar_navi_search_limit_num_info and
        // delivers through notifyResult.
        TLog.d(TAG, "[searchLimitNumInfo]" + " param=" + param + ",callback=" + callback);
        cancelSearch();
        SearchCallbackWrapper<SearchLimitNumInfoResult> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        long startTime = System.currentTimeMillis();
        lastSearchId = getSearchService().searchLimitNumInfo(param, new SearchLimitNumInfoCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchLimitNumInfoParam searchParam, SearchLimitNumInfoResult searchResult) {
                TLog.d(TAG, "[searchLimitNumInfo]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg)
                        + ",result=" + SearchResultFormatter.limitNumResultToString(searchResult));
                EventReportManager.getInstance().onPanguRequestEvent("ar_navi_search_limit_num_info",
                        searchParam != null ? GsonUtils.toJson(searchParam) : "", msg, System.currentTimeMillis() - startTime);
                notifyResult(msg, finalCallback, searchResult);
            }
        });
    }

    @Override
    public void requestRoadClosureDetail2(long eventId, SearchCallback<RequestRoadClosureDetailResult> callback) {
        // Puts the event id into a closure-detail param. There is no event report and no timing.
        // The result log uses the param built here rather than the one the engine echoes back.
        TLog.d(TAG, "searchRoadClosureDetail eventId = " + eventId);
        cancelSearch();
        SearchCallbackWrapper<RequestRoadClosureDetailResult> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        RequestRoadClosureDetailParam param = new RequestRoadClosureDetailParam();
        param.setEventid(eventId);
        lastSearchId = getSearchService().requestRoadClosureDetail(param,
                new RequestRoadClosureDetailCallback() {
                    @Override
                    public void onResult(ReturnMessage msg, int jobId,
                                         RequestRoadClosureDetailParam searchParam,
                                         RequestRoadClosureDetailResult searchResult) {
                        TLog.d(TAG, "searchRoadClosureDetail" + " onResult : searchParam="
                                + SearchResultFormatter.searchParamToString(param)
                                + ",jobId =" + jobId
                                + ",result=" + GsonUtils.toJson(searchResult));
                        notifyResult(msg, finalCallback, searchResult);
                    }
                });
    }

    @Override
    public void searchDynamicInfoByIds(SearchDynamicInfoByIdListParam param,
                                       SearchCallback<SearchDynamicInfoByIdResult> callback) {
        // Core dynamic-info request. Only the result's dynamicJson field is logged, or null when
        // there is no result.
        TLog.d(TAG, "[searchDynamicInfoByIdList]" + " param=" + param + ",callback=" + callback);
        cancelSearch();
        SearchCallbackWrapper<SearchDynamicInfoByIdResult> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        long startTime = System.currentTimeMillis();
        lastSearchId = getSearchService().searchDynamicInfoByIdList(param, new SearchDynamicInfoByIdListCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchDynamicInfoByIdListParam searchParam, SearchDynamicInfoByIdResult searchResult) {
                TLog.d(TAG, "[searchDynamicInfoByIdList]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg) + ",result=" + (searchResult != null ? searchResult.dynamicJson : null));
                EventReportManager.getInstance().onPanguRequestEvent("ar_navi_search_dynamic_info_by_id",
                        searchParam != null ? GsonUtils.toJson(searchParam) : "", msg, System.currentTimeMillis() - startTime);
                notifyResult(msg, finalCallback, searchResult);
            }
        });
        // Logged right after the engine call returns, before any result arrives.
        TLog.d(TAG, "searchDynamicInfoByIdList  " + lastSearchId);
    }

    @Override
    public void cancelSearch() {
        // Cancels in two layers. First the wrapper, so a result already queued or still coming is
        // dropped by the isCancelled checks in notifyResultWithTiming. Then the engine job by id.
        // searching is cleared in every case, even when there is nothing to cancel.
        TLog.d(TAG, "cancelSearch " + lastSearchId);
        // A null lastCallback means the last wrapper was already cancelled or none was stored. The
        // engine cancel below still runs for the stored id.
        if (lastCallback != null) {
            lastCallback.cancel();
            TLog.d(TAG, "cancelSearch lastSearchCallback");
            lastCallback = null;
        }
        searching = false;
        // lastSearchId is left as is, so calling this again passes the same id to the engine a
        // second time.
        if (SearchResultFormatter.isPositive(lastSearchId)) {
            getSearchService().cancel(lastSearchId);
        }
    }

    @Override
    public void searchNearbyByName2(SearchNearbyByNameParam param,
                                    SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback) {
        // Core nearby-by-name request. The result is paired with its ReturnMessage, reported under
        // ar_navi_search_nearby_name_result, and timed under searchNearbyByName.
        TLog.d(TAG, "[searchNearbyByName]" + " param=" + param + ",callback=" + callback);
        cancelSearch();
        SearchCallbackWrapper<SearchResultWithReturnMessage<SearchPoiResult>> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        long startTime = System.currentTimeMillis();
        lastSearchId = getSearchService().searchNearbyByName(param, new SearchNearbyByNameCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchNearbyByNameParam searchParam, SearchPoiResult searchResult) {
                TLog.d(TAG, "[searchNearbyByName]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg) + ",result=" + SearchResultFormatter.searchPoiResultToString(searchResult));
                EventReportManager.getInstance().onPanguRequestEvent("ar_navi_search_nearby_name_result",
                        searchParam != null ? GsonUtils.toJson(searchParam) : "", msg, System.currentTimeMillis() - startTime);

                notifyResultWithTiming(msg, finalCallback,
                        new SearchResultWithReturnMessage<>(searchResult, msg),
                        "searchNearbyByName", startTime);
            }
        });
    }

    public void searchByNameNearby(int pageIndex, String keyword, String districtName,
                                   boolean isThisDistrictOnly,
                                   SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback) {
        // Reads the car's current location at call time and delegates to searchPoiNearby. If that
        // location is null, searchPoiByName builds no rectangle.
        TLog.d(TAG, "[searchByName]" + " pageIndex=" + pageIndex + ",keyword=" + keyword + ",districtName=" + districtName + ",isThisDistrictOnly=" + isThisDistrictOnly);
        searchPoiNearby(pageIndex, keyword, districtName, LocationController.getInstance().getCurrentLocation2(), isThisDistrictOnly, callback);
    }

    @Override
    public void searchPoiByName(SearchByNameParam param,
                                SearchCallback<SearchResultWithReturnMessage<SearchPoiResult>> callback) {
        // Core name request for searchPoiFiltered, searchPoiNearby and searchPoiInCity. Before
        // cancelling the previous search, it adds a square of rectOffset on each side of the
        // position to the param.
        GeoCoordinate pos = param.getPos();
        // Only a position with longitude and latitude both above 0 gets a rectangle, and that
        // rectangle replaces any the caller set. A null position, or one with a zero or negative
        // coordinate, is sent without a new rectangle, and any rectangle already on the param is
        // kept.
        if (pos != null && pos.getLng() > 0 && pos.getLat() > 0) {
            //以 pos 为中心设置搜索矩形范围
            double lng = pos.getLng();
            double lat = pos.getLat();
            GeoCoordinate left = new GeoCoordinate(lng - rectOffset, lat - rectOffset);
            GeoCoordinate right = new GeoCoordinate(lng + rectOffset, lat + rectOffset);
            // Corners are passed as the lower-left and upper-right of the square, both derived
            // from the same centre.
            GeoRect rect = new GeoRect(left, right);
            param.setRect(rect);
        }
        TLog.d(TAG, "[searchByName]" + " param=" + param + ",callback=" + callback);
        cancelSearch();
        SearchCallbackWrapper<SearchResultWithReturnMessage<SearchPoiResult>> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        long startTime = System.currentTimeMillis();
        lastSearchId = getSearchService().searchByName(param, new SearchByNameCallback() {

            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchByNameParam searchParam, SearchPoiResult searchResult) {
                TLog.d(TAG, "[searchByName]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                        + ",msg=" + SearchResultFormatter.returnMessageToString(msg) + ",result=" + SearchResultFormatter.searchPoiResultToString(searchResult));
                EventReportManager.getInstance().onPanguRequestEvent("ar_navi_search_by_name_result",
                        searchParam != null ? GsonUtils.toJson(searchParam) : "", msg, System.currentTimeMillis() - startTime);
                // Reports under ar_navi_search_by_name_result and logs timing under searchByName.
                // The caller gets the result paired with its ReturnMessage.
                notifyResultWithTiming(msg, finalCallback, new SearchResultWithReturnMessage<>(searchResult, msg),
                        "searchByName", startTime);
            }
        });
    }

    @Override
    public void searchDistrict(GeoCoordinate geoCoordinate, SearchCallback<DistrictInfo> callback) {
        // Puts a position into a district-by-position param and delegates to searchDistrictByPos2.
        TLog.d(TAG, "[searchDistrictByPos] geoCoordinate=" + geoCoordinate + ",callback=" + callback);
        SearchDistrictByPosParam param = new SearchDistrictByPosParam();
        param.setPos(geoCoordinate); //期望点
        searchDistrictByPos2(param, callback);
    }

    public void searchDistrictByPos2(SearchDistrictByPosParam param, SearchCallback<DistrictInfo> callback) {
        // Core district request, with no event report and no timing.
        TLog.d(TAG, "[searchDistrictByPos] param=" + param + ",callback=" + callback);
        cancelSearch();
        SearchCallbackWrapper<DistrictInfo> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        lastSearchId = getSearchService().searchDistrictByPos(param,
                new SearchDistrictByPosCallback() {
                    @Override
                    public void onResult(ReturnMessage msg, int jobId, SearchDistrictByPosParam searchParam, DistrictInfo searchResult) {
                        TLog.d(TAG, "[searchDistrictByPos]" + " onResult : searchParam=" + SearchResultFormatter.searchParamToString(searchParam)
                                + ",msg=" + SearchResultFormatter.returnMessageToString(msg) + ",result=" + SearchResultFormatter.districtInfoToString(searchResult));
                        notifyResult(msg, finalCallback, searchResult);
                    }
                });
    }

    @Override
    public void searchWeatherInfo2(SearchWeatherInfoParam param, SearchCallback<SearchWeatherInfoResult> callback) {
        // Unlike the other core requests, this calls no cancelSearch. It overwrites lastCallback
        // and lastSearchId directly, so an earlier request keeps running and can still deliver,
        // while a later cancelSearch reaches only this weather request.
        TLog.d(TAG, "searchWeatherInfo");
        SearchCallbackWrapper<SearchWeatherInfoResult> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        lastSearchId = getSearchService().searchWeatherInfo(param, new SearchWeatherInfoCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchWeatherInfoParam searchParam, SearchWeatherInfoResult searchResult) {
                TLog.d(TAG, "searchWeatherInfo onResult : searchParam = " + SearchResultFormatter.searchParamToString(searchParam)
                        + ",jobId =" + jobId
                        + ",searchResult = " + GsonUtils.toJson(searchResult));
                // No timing tag, so delivery follows the plain notifyResult rules.
                notifyResult(msg, finalCallback, searchResult);
            }
        });
    }

    public void searchRecommendDest2(SearchRecommendDestParam param, SearchCallback<SearchRecommendDestResult> callback) {
        // Same pattern as searchWeatherInfo2: no cancelSearch, with the wrapper and job id stored
        // directly. It delivers through notifyResult without any event report.
        TLog.d(TAG, "searchRecommendDest");
        SearchCallbackWrapper<SearchRecommendDestResult> finalCallback = new SearchCallbackWrapper<>(callback);
        lastCallback = finalCallback;
        searching = true;
        lastSearchId = getSearchService().searchRecommendDest(param, new SearchRecommendDestCallback() {
            @Override
            public void onResult(ReturnMessage msg, int jobId, SearchRecommendDestParam searchParam, SearchRecommendDestResult searchResult) {
                TLog.d(TAG, "searchRecommendDest onResult : jobId =" + jobId);
                notifyResult(msg, finalCallback, searchResult);
            }
        });
    }

    /**
     * 统一处理结果分发，不做耗时统计
     *
     * @param msg      返回信息
     * @param callback 结果回调
     */
    public final <T> void notifyResult(ReturnMessage msg, SearchCallbackWrapper<T> callback, T result) {
        // Passes a null tag and start time 0, so no timing line is logged. Cancellation and error
        // handling match the timed form.
        notifyResultWithTiming(msg, callback, result, null, 0L);
    }

    /**
     * 统一处理结果分发，在 UI 线程回调；logTag 不为空时输出耗时统计
     *
     * @param msg      返回信息
     * @param callback 结果回调
     */
    public final <T> void notifyResultWithTiming(ReturnMessage msg, SearchCallbackWrapper<T> callback, T result,
                                                 String logTag, long startTime) {
        // A wrapper with no inner callback is dropped before posting. searching then stays true
        // until the next cancelSearch or delivered result.
        if (callback.getCallback() == null) {
            TLog.w(TAG, "callback=null");
            return;
        }
        // The first cancellation check runs on the engine's callback thread and avoids posting
        // work for a request that has already been replaced.
        if (callback.isCancelled()) {
            TLog.d(TAG, "request is canceled");
            return;
        }
        // Everything from here on runs on the UI thread, so callers may touch UI objects in their
        // callbacks.
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because cancelSearch may run between the post and this task. A
                // cancelled request neither clears searching nor reaches the caller.
                if (callback.isCancelled()) {
                    TLog.d(TAG, "request is canceled");
                    return;
                }
                TLog.d(TAG, "currentThread=" + Thread.currentThread().getName());
                // Example: logTag searchByName, startTime 1000 and a current time of 1350 log
                // "searchByNameTimeStatistics, onSearchSuccess time:350". The success or failure
                // word follows msg alone, not the result.
                if (!TextUtils.isEmpty(logTag)) {
                    long time = System.currentTimeMillis() - startTime;
                    TLog.i("TimeStatistics", logTag + "TimeStatistics, " + (msg != null && msg.errorCode == 0 ? "onSearchSuccess" : "onSearchFailure") + " time:" + time);
                }
                // Cleared before the caller runs. A new search started from inside the callback
                // sets it true again, and nothing here undoes that afterwards.
                searching = false;
                // Error mapping: a null msg gives code 500, a non-zero errorCode is passed through
                // as the code, and errorCode 0 is a success carrying the result even when the
                // result is null.
                if (msg == null) {
                    callback.onSearchFailure(500, SearchResultFormatter.errorMessageOf(msg));
                } else if (msg.errorCode != 0) {
                    callback.onSearchFailure(msg.errorCode, SearchResultFormatter.errorMessageOf(msg));
                } else {
                    callback.onSearchSuccess(result);
                }
            }
        });
    }

    public final SearchService getSearchService() {
        // Creation and setup run only while the field is null. The timeout and every debug server
        // override are therefore applied only when the service is first created here.
        if (searchService == null) {
            searchService = TSDM.getInstance().getService(SearchService.class);
            // 网络超时 10s
            searchService.setNetworkTimeout(10 * 1000);
            // Each debug switch takes effect only with a non-empty server string. It then calls
            // setTestEnvironment with a fixed numeric kind per switch. The nearby switch sets
            // kinds 5 and 3, and the perform-info switch sets 30 and 31.
            if (SettingManager.DebugConfigSettings.isTestSearchByNameServer()) {
                String testResult = SettingManager.DebugConfigSettings.getTestSearchByNameServer();
                if (!TextUtils.isEmpty(testResult)) {
                    TLog.v(TAG, "getSearchService is testEnv : " + testResult);
                    searchService.setTestEnvironment(true, 1, testResult);
                }
            }
            if (SettingManager.DebugConfigSettings.isTestSearchSuggestionServer()) {
                String testResult = SettingManager.DebugConfigSettings.getTestSearchSuggestionServer();
                if (!TextUtils.isEmpty(testResult)) {
                    TLog.v(TAG, "getSearchService is testEnv : " + testResult);
                    searchService.setTestEnvironment(true, 6, testResult);
                }
            }
            if (SettingManager.DebugConfigSettings.isTestSearchNearbyServer()) {
                String testResult = SettingManager.DebugConfigSettings.getTestSearchNearbyServer();
                if (!TextUtils.isEmpty(testResult)) {
                    TLog.v(TAG, "getSearchService is testEnv : " + testResult);
                    searchService.setTestEnvironment(true, 5, testResult);
                    searchService.setTestEnvironment(true, 3, testResult);
                }
            }
            if (SettingManager.DebugConfigSettings.isTestSearchByRouteServer()) {
                String testResult = SettingManager.DebugConfigSettings.getTestSearchByRouteServer();
                if (!TextUtils.isEmpty(testResult)) {
                    TLog.v(TAG, "getSearchService is testEnv : " + testResult);
                    searchService.setTestEnvironment(true, 4, testResult);
                }
            }
            if (SettingManager.DebugConfigSettings.isTestSearchByIdServer()) {
                String testResult = SettingManager.DebugConfigSettings.getTestSearchByIdServer();
                if (!TextUtils.isEmpty(testResult)) {
                    TLog.v(TAG, "getSearchService is testEnv : " + testResult);
                    searchService.setTestEnvironment(true, 7, testResult);
                }
            }

            if (SettingManager.DebugConfigSettings.isTestSearchByPosServer()) {
                String testResult = SettingManager.DebugConfigSettings.getTestSearchByPosServer();
                if (!TextUtils.isEmpty(testResult)) {
                    TLog.v(TAG, "getSearchService is testEnv : " + testResult);
                    searchService.setTestEnvironment(true, 2, testResult);
                }
            }

            if (SettingManager.DebugConfigSettings.isTestSearchDistrictByPosServer()) {
                String testResult = SettingManager.DebugConfigSettings.getTestSearchDistrictByPosServer();
                if (!TextUtils.isEmpty(testResult)) {
                    TLog.v(TAG, "getSearchService is testEnv : " + testResult);
                    searchService.setTestEnvironment(true, 11, testResult);
                }
            }

            if (SettingManager.DebugConfigSettings.isTestSearchPoiParkInfoServer()) {
                String testResult = SettingManager.DebugConfigSettings.getTestSearchPoiParkInfoServer();
                if (!TextUtils.isEmpty(testResult)) {
                    TLog.v(TAG, "getSearchService is testEnv : " + testResult);
                    searchService.setTestEnvironment(true, 17, testResult);
                }
            }

            if (SettingManager.DebugConfigSettings.isTestSearchBatchRichInfoServer()) {
                String testResult = SettingManager.DebugConfigSettings.getTestSearchBatchRichInfoServer();
                if (!TextUtils.isEmpty(testResult)) {
                    TLog.v(TAG, "getSearchService is testEnv : " + testResult);
                    searchService.setTestEnvironment(true, 22, testResult);
                }
            }

            if (SettingManager.DebugConfigSettings.isTestSearchDynamicInfoByIdsServer()) {
                String testResult = SettingManager.DebugConfigSettings.getTestSearchDynamicInfoByIdsServer();
                if (!TextUtils.isEmpty(testResult)) {
                    TLog.v(TAG, "getSearchService is testEnv : " + testResult);
                    searchService.setTestEnvironment(true, 21, testResult);
                }
            }

            if (SettingManager.DebugConfigSettings.isTestSearchWeatherServer()) {
                String testResult = SettingManager.DebugConfigSettings.getTestSearchWeatherServer();
                if (!TextUtils.isEmpty(testResult)) {
                    TLog.v(TAG, "getSearchService is testEnv : " + testResult);
                    searchService.setTestEnvironment(true, 27, testResult);
                }
            }

            if (SettingManager.DebugConfigSettings.isTestSearchPoiPopularityServer()) {
                String testResult = SettingManager.DebugConfigSettings.getTestSearchPoiPopularityServer();
                if (!TextUtils.isEmpty(testResult)) {
                    TLog.v(TAG, "getSearchService is testEnv : " + testResult);
                    searchService.setTestEnvironment(true, 28, testResult);
                }
            }

            if (SettingManager.DebugConfigSettings.isTestSearchRecommendDestServer()) {
                String testResult = SettingManager.DebugConfigSettings.getTestSearchRecommendDestServer();
                if (!TextUtils.isEmpty(testResult)) {
                    TLog.v(TAG, "getSearchService is testEnv : " + testResult);
                    searchService.setTestEnvironment(true, 29, testResult);
                }
            }

            if (SettingManager.DebugConfigSettings.isTestSearchPerformInfoServer()) {
                String testResult = SettingManager.DebugConfigSettings.getTestSearchPerformInfoServer();
                if (!TextUtils.isEmpty(testResult)) {
                    TLog.v(TAG, "getSearchService is testEnv : " + testResult);
                    searchService.setTestEnvironment(true, 30, testResult);
                    searchService.setTestEnvironment(true, 31, testResult);
                }
            }
        }
        // Returns the one shared instance. Every request method and cancelSearch call go through
        // here, so the first of them triggers the setup.
        return searchService;
    }

}
