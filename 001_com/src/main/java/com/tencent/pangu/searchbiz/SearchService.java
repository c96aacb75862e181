/*
 * Wraps a native search engine for Java callers. The constructor binds each instance to an
 * HttpInterface through nativeNew, and most search calls are native methods. Each search call
 * takes a parameter object and a callback and returns an int request id, which cancel accepts.
 * Three Java methods adapt generic native calls. searchDynamicInfoByIdList and
 * searchMiniProgramById reuse searchStringInfo by copying the caller's search type and string
 * payload into a SearchStringInfoParam. searchPoiPopularity turns the JSON string from
 * searchPoiPopularityInner into a typed result using a shared static Gson. Each adapter forwards
 * results and cancellations to the caller's callback together with the caller's own param object.
 * copySearchAssets is static and does not touch the native instance.
 */
package com.tencent.pangu.searchbiz;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.tencent.pangu.common.FileUtil;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class SearchService extends NativeClassBase {

    /**
     * The native object is created here, so the instance is tied to httpInter before any search,
     * cancel or setter call reaches native code.
     */
    public SearchService(HttpInterface httpInter) {
        nativeNew(httpInter);
    }

    public static native String getVersionName();

    // 复制搜索assets到目标目录
    public static void copySearchAssets(Context context, String basePath) {
        // Returns without copying anything when there is no context, the context has no
        // AssetManager, or basePath is empty.
        if (context == null || context.getAssets() == null || basePath.isEmpty()) {
            return;
        }

        try {
            // Each asset is copied to basePath plus the platform separator plus its own name. For
            // example, basePath "/data/s" gives "/data/s/search_category_list_en.dat".
            String[] fileNames = {"search_category_list_en.dat", "search_category_list_zh-cn.dat", "search_category_list_zh-tw.dat"};
            // An IOException from any copy leaves the loop. Files after the failing one are not
            // copied, and the caller gets no signal either way.
            for (String fileName : fileNames) {
                FileUtil.copyFileFromAssets(context.getAssets(), fileName, basePath + File.separator + fileName);
            }
        } catch (IOException ignored) {

        }
    }

    // 按照自定义类型进行批量搜索动态信息
    public int searchDynamicInfoByIdList(final SearchDynamicInfoByIdListParam param,
                                         final SearchDynamicInfoByIdListCallback callback) {
        // The caller's searchType is kept on the generic request, and the payload is the caller's
        // string form from getStringParam. Both the dynamic-info and mini-program searches share
        // searchStringInfo this way.
        SearchStringInfoParam request = new SearchStringInfoParam(param.searchType);
        request.param =  param.getStringParam();
        // The returned value is searchStringInfo's request id, the same id later passed to the
        // callback and accepted by cancel.
        return searchStringInfo(request, new SearchStringInfoCallback() {
            @Override
            public void onResult(ReturnMessage msg, int requestId, SearchStringInfoParam searchStringInfoParam,
                                 SearchStringInfoResult searchStringInfoResult) {
                String result;
                // A null native result becomes an empty string, so the caller always receives a
                // non-null SearchDynamicInfoByIdResult.
                if (searchStringInfoResult != null) {
                    result = searchStringInfoResult.stringInfo;
                } else {
                    result = "";
                }
                // The caller's original param is passed back instead of the internal
                // SearchStringInfoParam, so callers never see the generic request.
                callback.onResult(msg, requestId, param, new SearchDynamicInfoByIdResult(result));
            }

            @Override
            public void onCanceled(int requestId, boolean isAbandoned, ReturnMessage returnMessage) {
                // Cancellation is forwarded unchanged, including the isAbandoned flag and message.
                callback.onCanceled(requestId, isAbandoned, returnMessage);
            }
        });
    }

    // 搜索小程序
    public int searchMiniProgramById(final SearchMiniProgramByIdParam param, final SearchMiniProgramByIdCallback callback) {
        // Follows the same pattern as searchDynamicInfoByIdList, but wraps the string in a
        // SearchMiniProgramByIdResult.
        SearchStringInfoParam request = new SearchStringInfoParam(param.searchType);
        request.param =  param.getStringParam();
        return searchStringInfo(request, new SearchStringInfoCallback() {
            @Override
            public void onResult(ReturnMessage msg, int requestId, SearchStringInfoParam searchStringInfoParam,
                                 SearchStringInfoResult searchStringInfoResult) {
                String result;
                if (searchStringInfoResult != null) {
                    result = searchStringInfoResult.stringInfo;
                } else {
                    result = "";
                }
                // When the native result is null, the wrapped string is empty.
                callback.onResult(msg, requestId, param, new SearchMiniProgramByIdResult(result));
            }

            @Override
            public void onCanceled(int requestId, boolean isAbandoned, ReturnMessage returnMessage) {
                callback.onCanceled(requestId, isAbandoned, returnMessage);
            }
        });
    }

    // 查询poi的人气度信息
    public int searchPoiPopularity(final SearchPoiPopularityParam param, final SearchPoiPopularityCallback callback) {
        // The inner native call delivers the raw JSON text in a SearchStringInfoResult. Only this
        // adapter converts it into a SearchPoiPopularityResult.
        return searchPoiPopularityInner(param, new SearchPoiPopularityInnerCallback() {
            @Override
            public void onResult(ReturnMessage msg, int requestId, SearchPoiPopularityParam searchPoiPopularityParam,
                                 SearchStringInfoResult searchStringInfoResult) {
                SearchPoiPopularityResult result = null;
                // Parsing is attempted only for a non-null, non-empty string. Other cases fall
                // through to the default result below.
                if (searchStringInfoResult != null && searchStringInfoResult.stringInfo != null &&
                        !searchStringInfoResult.stringInfo.isEmpty()) {
                    try {
                        result = mGson.fromJson(searchStringInfoResult.stringInfo, SearchPoiPopularityResult.class);
                    } catch (JsonSyntaxException e) {
                        Log.e("TAG", "Failed to parse JSON: " + searchStringInfoResult.stringInfo, e);
                        result = new SearchPoiPopularityResult();
                    }
                }
                // This also covers the skipped-parse case and a parse that yields null, so the
                // callback never gets a null result.
                if (result == null) {
                    result = new SearchPoiPopularityResult();
                }
                callback.onResult(msg, requestId, param, result);
            }

            @Override
            public void onCanceled(int requestId, boolean isAbandoned, ReturnMessage returnMessage) {
                callback.onCanceled(requestId, isAbandoned, returnMessage);
            }
        });
    }

    public static native String getVersionDetail(boolean detail);

    public native SearchCategoryType getCategoryTypeByName(String name);

    public native SearchCategoryType getCategoryTypeById(int id);

    public native HashMap<String, List<SearchCategoryType>> getSearchCategoryTypeMap();

    public native void nativeNew(HttpInterface httpInterface);

    /**
     * Takes the int id returned by one of the search methods above.
     */
    public native void cancel(int reqId);

    public native void setTestEnvironment(boolean enable, int env, String hostIP);

    public native void setNetworkPolicy(int networkPolicy);

    public native void setNetworkTimeout(int networkTimeout);

    public native int searchBatchRichInfo(SearchBatchRichInfoParam param, SearchBatchRichInfoCallback cb);

    public native int searchBuildingIndoorInfo(SearchBuildingIndoorInfoParam param, SearchBuildingIndoorInfoCallback cb);

    public native int searchByID(SearchByIdParam param, SearchByIdCallback cb);

    public native int searchByIdList(SearchByIdListParam param, SearchByIdListCallback cb);

    public native int searchByName(SearchByNameParam param, SearchByNameCallback cb);

    public native int searchByNameIndoor(SearchByNameIndoorParam param, SearchByNameIndoorCallback cb);

    public native int searchByPos(SearchByPosParam param, SearchByPosCallback cb);

    public native int searchByRoute(SearchByRouteParam param, SearchByRouteCallback cb);

    public native int searchDistrictByPos(SearchDistrictByPosParam param, SearchDistrictByPosCallback cb);

    public native int searchLimitCityList(LimitCityParam param, SearchLimitCityListCallback cb);

    public native int searchLimitCityRules(LimitCityRulesParam param, SearchLimitCityRulesCallback cb);

    public native int searchLimitNumInfo(SearchLimitNumInfoParam param, SearchLimitNumInfoCallback cb);

    public native int searchLimitRulesById(SearchLimitRulesByIdParam param, SearchLimitRulesByIdCallback cb);

    public native int searchMatchPoi(SearchMatchPoiParam param, SearchMatchPoiCallback cb);

    public native int searchNearbyByCategory(SearchNearbyByCategoryParam param, SearchNearbyByCategoryCallback cb);

    public native int searchNearbyByIndoorInfo(SearchNearbyByIndoorInfoParam param, SearchNearbyByIndoorInfoCallback cb);

    public native int searchNearbyByName(SearchNearbyByNameParam param, SearchNearbyByNameCallback cb);

    public native int searchPerformInfo(SearchPerformInfoParam param, SearchPerformInfoCallback cb);

    public native int searchPerformInfoList(SearchPerformInfoListParam param, SearchPerformInfoListCallback cb);

    public native int searchPoiParkInfo(SearchPoiParkInfoParam param, SearchPoiParkInfoCallback cb);

    public native int searchRecommendDest(SearchRecommendDestParam param, SearchRecommendDestCallback cb);

    public native int searchSuggestion(SearchSuggestionParam param, SearchSuggestionCallback cb);

    public native int searchWeatherInfo(SearchWeatherInfoParam param, SearchWeatherInfoCallback cb);

    /**
     * The generic string-in, string-out request that the two string-based adapters build on.
     */
    public native int searchStringInfo(SearchStringInfoParam param, SearchStringInfoCallback cb);

    /**
     * Returns popularity data as a raw string result. searchPoiPopularity is the typed wrapper
     * around it.
     */
    public native int searchPoiPopularityInner(SearchPoiPopularityParam param, SearchPoiPopularityInnerCallback cb);

    public native int requestRoadClosureDetail(RequestRoadClosureDetailParam param, RequestRoadClosureDetailCallback cb);

    /**
     * One static Gson is shared by all instances. This file uses it only for fromJson in
     * searchPoiPopularity, where the pretty-printing and escaping settings, which apply to output,
     * play no part.
     */
    private static Gson mGson = new GsonBuilder().
            serializeSpecialFloatingPointValues().
            setPrettyPrinting().
            disableHtmlEscaping().create();
}
