/*
 * Wraps a searchbiz search engine instance behind the SearchService interface on top of
 * BaseService, so every query and setting passes through one class that logs it under the
 * SearchServiceImpl tag and forwards it. Asynchronous queries all follow the same path: log the
 * parameter, hand the parameter and callback to the wrapped engine, take the int task id it
 * returns, and pass that id through callbackImmediatelyIfTaskIdInvalid, which fires the callback
 * at once with an error when the id is negative. Many of these methods, and the synchronous
 * getters and setters, first ask isSearchServiceAvailable and bail out with -1, null or a bare
 * return when the engine reference is null. The only shared state is the final engine reference
 * set in the constructor; the lifecycle hooks hold nothing.
 */
package app.search;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.LimitCityParam;
import com.tencent.pangu.searchbiz.LimitCityRulesParam;
import com.tencent.pangu.searchbiz.RequestRoadClosureDetailCallback;
import com.tencent.pangu.searchbiz.RequestRoadClosureDetailParam;
import com.tencent.pangu.searchbiz.SearchBatchRichInfoCallback;
import com.tencent.pangu.searchbiz.SearchBatchRichInfoParam;
import com.tencent.pangu.searchbiz.SearchBuildingIndoorInfoCallback;
import com.tencent.pangu.searchbiz.SearchBuildingIndoorInfoParam;
import com.tencent.pangu.searchbiz.SearchByIdCallback;
import com.tencent.pangu.searchbiz.SearchByIdListCallback;
import com.tencent.pangu.searchbiz.SearchByIdListParam;
import com.tencent.pangu.searchbiz.SearchByIdParam;
import com.tencent.pangu.searchbiz.SearchByNameCallback;
import com.tencent.pangu.searchbiz.SearchByNameIndoorCallback;
import com.tencent.pangu.searchbiz.SearchByNameIndoorParam;
import com.tencent.pangu.searchbiz.SearchByNameParam;
import com.tencent.pangu.searchbiz.SearchByPosCallback;
import com.tencent.pangu.searchbiz.SearchByPosParam;
import com.tencent.pangu.searchbiz.SearchByRouteCallback;
import com.tencent.pangu.searchbiz.SearchByRouteParam;
import com.tencent.pangu.searchbiz.SearchCategoryType;
import com.tencent.pangu.searchbiz.SearchDistrictByPosCallback;
import com.tencent.pangu.searchbiz.SearchDistrictByPosParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdListCallback;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdListParam;
import com.tencent.pangu.searchbiz.SearchLimitCityListCallback;
import com.tencent.pangu.searchbiz.SearchLimitCityRulesCallback;
import com.tencent.pangu.searchbiz.SearchLimitNumInfoCallback;
import com.tencent.pangu.searchbiz.SearchLimitNumInfoParam;
import com.tencent.pangu.searchbiz.SearchLimitRulesByIdCallback;
import com.tencent.pangu.searchbiz.SearchLimitRulesByIdParam;
import com.tencent.pangu.searchbiz.SearchMatchPoiCallback;
import com.tencent.pangu.searchbiz.SearchMatchPoiParam;
import com.tencent.pangu.searchbiz.SearchMiniProgramByIdCallback;
import com.tencent.pangu.searchbiz.SearchMiniProgramByIdParam;
import com.tencent.pangu.searchbiz.SearchNearbyByCategoryCallback;
import com.tencent.pangu.searchbiz.SearchNearbyByCategoryParam;
import com.tencent.pangu.searchbiz.SearchNearbyByIndoorInfoCallback;
import com.tencent.pangu.searchbiz.SearchNearbyByIndoorInfoParam;
import com.tencent.pangu.searchbiz.SearchNearbyByNameCallback;
import com.tencent.pangu.searchbiz.SearchNearbyByNameParam;
import com.tencent.pangu.searchbiz.SearchPerformInfoCallback;
import com.tencent.pangu.searchbiz.SearchPerformInfoListCallback;
import com.tencent.pangu.searchbiz.SearchPerformInfoListParam;
import com.tencent.pangu.searchbiz.SearchPerformInfoParam;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoCallback;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityCallback;
import com.tencent.pangu.searchbiz.SearchPoiPopularityParam;
import com.tencent.pangu.searchbiz.SearchRecommendDestCallback;
import com.tencent.pangu.searchbiz.SearchRecommendDestParam;
import com.tencent.pangu.searchbiz.SearchSuggestionCallback;
import com.tencent.pangu.searchbiz.SearchSuggestionParam;
import com.tencent.pangu.searchbiz.SearchWeatherInfoCallback;
import com.tencent.pangu.searchbiz.SearchWeatherInfoParam;
import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.search.SearchService;

import java.util.HashMap;
import java.util.List;

/**
 * Query methods return only a task id; the query result itself travels through the callback object
 * the caller passes in, which this class hands to the engine untouched or, when no task was
 * created, invokes itself with an error.
 */
public class SearchServiceImpl extends BaseService implements SearchService {
    /**
     * Log tag used by every debug, warning and error line this class writes through getLogger().
     */
    private static final String TAG = "SearchServiceImpl";

    public final com.tencent.pangu.searchbiz.SearchService searchService;

    /**
     * Stores the engine reference as given; neither this constructor nor onCreate performs any
     * setup on it.
     */
    public SearchServiceImpl(@NonNull com.tencent.pangu.searchbiz.SearchService service) {
        this.searchService = service;
    }

    /**
     * Turns a negative task id into an immediate failure callback, so the caller's callback still
     * receives an answer when no task was created. Ids of zero or more are left to the engine to
     * complete. The warning log is written on every call, whether the id is valid or not.
     */
    public final void callbackImmediatelyIfTaskIdInvalid(int taskId, CallbackBase callback) {
        getLogger().w(TAG, "[SearchService-callbackImmediatelyIfTaskIdInvalid] taskId=" + taskId);

        // Only negative ids count as invalid, so an engine result of 0 is treated as a real task.
        // Example: an id of -2 triggers the callback, while an id of 0 or 7 produces nothing
        // beyond the log line.
        if (taskId < 0) {
            if (callback != null) {
                // The error reaches the callback with code 503 and message "param error", the
                // offending id as the task id, and null for both remaining arguments, so handlers
                // of this path must accept null payloads. It runs synchronously on the calling
                // thread, before the search method returns its id.
                callback.onResult(new ReturnMessage(503, "param error"), taskId, null, null);
            } else {
                // With no callback the failure is only logged; the caller learns of it solely from
                // the negative id the search method returns.
                getLogger().w(TAG, "[SearchService-callbackImmediatelyIfTaskIdInvalid] error:callback=null");
            }
        }
    }

    /**
     * @return 获取SearchService
     */
    public final com.tencent.pangu.searchbiz.SearchService getSearchService() {
        // Returns the stored field as is, which is null when the constructor was given null.
        return searchService;
    }
    
    /**
     * @return SearchService是否可用
     */
    public final boolean isSearchServiceAvailable() {
        // Availability here means only that the reference is non-null; no state of the engine
        // itself is consulted.
        return getSearchService() != null;
    }

    /**
     * Lifecycle hook left empty: this class has nothing to create, and the engine is supplied
     * through the constructor.
     */
    @Override
    public void onCreate() {
    }

    /**
     * Empty as well, so destroying the service neither cancels pending tasks nor releases the
     * wrapped engine.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * Cancels by the id a search method returned; a -1 produced by a missing engine matches no
     * engine task.
     */
    @Override
    public void cancel(int taskID) {
        getLogger().d(TAG, "[SearchService-cancel],jobId=" + taskID);
        // With no engine the request is logged as an error and dropped, so nothing reaches the
        // task's callback from here.
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot cancel job - SearchService not available");
            return;
        }
        getSearchService().cancel(taskID);
    }

    /**
     * Delegates asset copying for the given context and target path to the engine class.
     */
    @Override
    public void copySearchAssets(@NonNull Context context, @NonNull String path) {
        getLogger().d(TAG, "[SearchService-copySearchAssets],path=" + path);
        // Static engine call, so it runs even when the instance field is null and does not go
        // through the availability check.
        com.tencent.pangu.searchbiz.SearchService.copySearchAssets(context, path);
    }

    /**
     * Synchronous lookup by numeric id; returns null when no engine is held, so callers must
     * handle a null category.
     */
    @Override
    public SearchCategoryType getCategoryTypeById(int id) {
        getLogger().d(TAG, "[SearchService-getCategoryTypeById],id=" + id);
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot get category type by ID - SearchService not available");
            return null;
        }
        return getSearchService().getCategoryTypeById(id);
    }

    /**
     * Synchronous lookup by category name, with the same null result when the engine is missing.
     */
    @Override
    public SearchCategoryType getCategoryTypeByName(@NonNull String name) {
        getLogger().d(TAG, "[SearchService-getCategoryTypeByName],name=" + name);
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot get category type by name - SearchService not available");
            return null;
        }
        // Re-checks null even though the parameter is annotated @NonNull, since the annotation is
        // not enforced; a null name yields null instead of reaching the engine.
        if (name != null) {
            return getSearchService().getCategoryTypeByName(name);
        }
        return null;
    }

    /**
     * Returns whatever map the engine produces, keyed by String with lists of category types, or
     * null when the engine is missing.
     */
    @Override
    public HashMap<String, List<SearchCategoryType>> getSearchCategoryTypeMap() {
        getLogger().d(TAG, "[SearchService-getSearchCategoryTypeMap]");
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot get search category type map - SearchService not available");
            return null;
        }
        return getSearchService().getSearchCategoryTypeMap();
    }

    /**
     * Version text comes straight from the engine class; isInternal is only logged and passed
     * through.
     */
    @Override
    public String getVersionDetail(boolean isInternal) {
        getLogger().d(TAG, "[SearchService-getVersionDetail],param=" + isInternal);
        // Static call like getVersionName, so it answers even without an engine instance.
        return com.tencent.pangu.searchbiz.SearchService.getVersionDetail(isInternal);
    }

    /**
     * Also static on the engine class and independent of the stored reference.
     */
    @Override
    public String getVersionName() {
        getLogger().d(TAG, "[SearchService-getVersionName]");
        return com.tencent.pangu.searchbiz.SearchService.getVersionName();
    }

    /**
     * Goes straight to the engine and then applies the negative-id rule; the id returned is the
     * engine's own, unchanged, and is what cancel expects.
     */
    @Override
    public int requestRoadClosureDetail(@NonNull RequestRoadClosureDetailParam param, @NonNull RequestRoadClosureDetailCallback callback) {
        // The explicit null test makes the log read "null" instead of calling toString on a null
        // parameter.
        getLogger().d(TAG, "[SearchService-requestRoadClosureDetail],param=" + (param == null ? "null" : param.toString()));
        
        // The caller's callback is handed over as is; when the id is valid only the engine invokes
        // it.
        int taskID = getSearchService().requestRoadClosureDetail(param, callback);
        // Must run after the engine call and before returning, so a rejected request is reported
        // through the callback before the caller even sees the id.
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    @Override
    public int searchBatchRichInfo(@NonNull SearchBatchRichInfoParam param, @NonNull SearchBatchRichInfoCallback callback) {
        getLogger().d(TAG, "[SearchService-searchBatchRichInfo],param=" + (param == null ? "null" : param.toString()));
        // Guard used by most query methods: with no engine the request cannot be queued, so -1
        // serves as the task id.
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search batch rich info - SearchService not available");
            // Passing -1 routes the missing-engine case through the same failure callback as an
            // engine refusal: the callback gets code 503 with task id -1, and the method returns
            // that same -1.
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        // From here on the flow matches requestRoadClosureDetail: engine id, negative-id check,
        // return.
        int taskID = getSearchService().searchBatchRichInfo(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Guarded like searchBatchRichInfo, but the parameters carry no nullability annotations.
     */
    @Override
    public int searchBuildingIndoorInfo(SearchBuildingIndoorInfoParam param, SearchBuildingIndoorInfoCallback callback) {
        // Concatenation prints "null" for a missing param or callback; a null callback with no
        // engine ends in the helper's warning-only branch.
        getLogger().d(TAG, "[SearchService-searchBuildingIndoorInfo],param: " + param + " , callback : " + callback);
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search building indoor info - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchBuildingIndoorInfo(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Task id is the engine's own; a negative value has already been reported through the callback
     * by the time this returns.
     */
    @Override
    public int searchByID(@NonNull SearchByIdParam param, @NonNull SearchByIdCallback callback) {
        getLogger().d(TAG, "[SearchService-searchByID],param=" + (param == null ? "null" : param.toString()));
        
        int taskID = getSearchService().searchByID(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Same guarded flow as searchBuildingIndoorInfo, logging both the parameter and the callback.
     */
    @Override
    public int searchByIdList(SearchByIdListParam param, SearchByIdListCallback callback) {
        getLogger().d(TAG, "[SearchService-searchByIdList],param: " + param + " , callback : " + callback);
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search by ID list - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchByIdList(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Forwards directly; the engine decides the id, and only a value below zero triggers the local
     * failure callback.
     */
    @Override
    public int searchByName(@NonNull SearchByNameParam param, @NonNull SearchByNameCallback callback) {
        getLogger().d(TAG, "[SearchService-searchByName],param=" + (param == null ? "null" : param.toString()));
        
        int taskID = getSearchService().searchByName(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Guarded form: returns -1 and reports 503 through the callback when no engine is held,
     * otherwise returns the engine's id.
     */
    @Override
    public int searchByNameIndoor(@NonNull SearchByNameIndoorParam param, @NonNull SearchByNameIndoorCallback callback) {
        getLogger().d(TAG, "[SearchService-searchByNameIndoor],param=" + (param == null ? "null" : param.toString()));
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search by name indoor - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchByNameIndoor(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Direct forward like searchByName; a negative engine id yields the 503 callback with that id.
     */
    @Override
    public int searchByPos(@NonNull SearchByPosParam param, @NonNull SearchByPosCallback callback) {
        getLogger().d(TAG, "[SearchService-searchByPos],param=" + (param == null ? "null" : param.toString()));
        
        int taskID = getSearchService().searchByPos(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Direct forward; the route parameter is passed to the engine untouched.
     */
    @Override
    public int searchByRoute(@NonNull SearchByRouteParam param, @NonNull SearchByRouteCallback callback) {
        getLogger().d(TAG, "[SearchService-searchByRoute],param=" + (param == null ? "null" : param.toString()));
        
        int taskID = getSearchService().searchByRoute(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Guarded form; with no engine the district callback receives code 503 and task id -1.
     */
    @Override
    public int searchDistrictByPos(@NonNull SearchDistrictByPosParam param, @NonNull SearchDistrictByPosCallback callback) {
        getLogger().d(TAG, "[SearchService-searchDistrictByPos],param=" + (param == null ? "null" : param.toString()));
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search district by position - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchDistrictByPos(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Guarded form; the id list travels inside the parameter object and is not inspected here.
     */
    @Override
    public int searchDynamicInfoByIdList(@NonNull SearchDynamicInfoByIdListParam param, @NonNull SearchDynamicInfoByIdListCallback callback) {
        getLogger().d(TAG, "[SearchService-searchDynamicInfoByIdList],param=" + (param == null ? "null" : param.toString()));
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search dynamic info by IDs - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchDynamicInfoByIdList(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Guarded form; a refusal and a missing engine look the same to the callback apart from the
     * task id value.
     */
    @Override
    public int searchLimitCityList(@NonNull LimitCityParam param, @NonNull SearchLimitCityListCallback callback) {
        getLogger().d(TAG, "[SearchService-searchLimitCityList],param=" + (param == null ? "null" : param.toString()));
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search limit city list - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchLimitCityList(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Guarded form with the usual -1 return when no engine is held.
     */
    @Override
    public int searchLimitCityRules(@NonNull LimitCityRulesParam param, @NonNull SearchLimitCityRulesCallback callback) {
        getLogger().d(TAG, "[SearchService-searchLimitCityRules],param=" + (param == null ? "null" : param.toString()));
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search limit city rules - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchLimitCityRules(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Guarded form; the returned id can be given to cancel when it is zero or more.
     */
    @Override
    public int searchLimitNumInfo(@NonNull SearchLimitNumInfoParam param, @NonNull SearchLimitNumInfoCallback callback) {
        getLogger().d(TAG, "[SearchService-searchLimitNumInfo],param=" + (param == null ? "null" : param.toString()));
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search limit num info - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchLimitNumInfo(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Guarded form; the engine's id is returned unchanged.
     */
    @Override
    public int searchLimitRulesById(@NonNull SearchLimitRulesByIdParam param, @NonNull SearchLimitRulesByIdCallback callback) {
        getLogger().d(TAG, "[SearchService-searchLimitRulesById],param=" + (param == null ? "null" : param.toString()));
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search limit rules by ID - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchLimitRulesById(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Guarded form with unannotated parameters, so the log includes the callback's string form.
     */
    @Override
    public int searchMatchPoi(SearchMatchPoiParam param, SearchMatchPoiCallback callback) {
        getLogger().d(TAG, "[SearchService-searchMatchPoi],param: " + param + " , callback : " + callback);
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot searchMatchPoi - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchMatchPoi(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Guarded form; only a negative id leads to an immediate callback.
     */
    @Override
    public int searchMiniProgramById(@NonNull SearchMiniProgramByIdParam param, @NonNull SearchMiniProgramByIdCallback callback) {
        getLogger().d(TAG, "[SearchService-searchMiniProgramById],param=" + (param == null ? "null" : param.toString()));
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search mini program by ID - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchMiniProgramById(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Direct forward; a negative engine id is reported through the callback before returning.
     */
    @Override
    public int searchNearbyByCategory(@NonNull SearchNearbyByCategoryParam param, @NonNull SearchNearbyByCategoryCallback callback) {
        getLogger().d(TAG, "[SearchService-searchNearbyByCategory],param=" + (param == null ? "null" : param.toString()));
        
        int taskID = getSearchService().searchNearbyByCategory(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Guarded form with unannotated parameters, logged together with the callback.
     */
    @Override
    public int searchNearbyByIndoorInfo(SearchNearbyByIndoorInfoParam param, SearchNearbyByIndoorInfoCallback callback) {
        getLogger().d(TAG, "[SearchService-searchNearbyByIndoorInfo],param: " + param + " , callback : " + callback);
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search nearby by indoor info - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchNearbyByIndoorInfo(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Direct forward; the returned id is the engine's own.
     */
    @Override
    public int searchNearbyByName(@NonNull SearchNearbyByNameParam param, @NonNull SearchNearbyByNameCallback callback) {
        getLogger().d(TAG, "[SearchService-searchNearbyByName],param=" + (param == null ? "null" : param.toString()));
        
        int taskID = getSearchService().searchNearbyByName(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Guarded form; -1 with a 503 callback when no engine is held.
     */
    @Override
    public int searchPerformInfo(@NonNull SearchPerformInfoParam param, @NonNull SearchPerformInfoCallback callback) {
        getLogger().d(TAG, "[SearchService-searchPerformInfo],param=" + (param == null ? "null" : param.toString()));
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search perform info - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchPerformInfo(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Guarded form for the list variant of searchPerformInfo, with the same failure handling.
     */
    @Override
    public int searchPerformInfoList(@NonNull SearchPerformInfoListParam param, @NonNull SearchPerformInfoListCallback callback) {
        getLogger().d(TAG, "[SearchService-searchPerformInfoList],param=" + (param == null ? "null" : param.toString()));
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search perform info list - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchPerformInfoList(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Guarded form; the park-info callback receives the failure when the engine is missing or
     * refuses.
     */
    @Override
    public int searchPoiParkInfo(@NonNull SearchPoiParkInfoParam param, @NonNull SearchPoiParkInfoCallback callback) {
        getLogger().d(TAG, "[SearchService-searchPoiParkInfo],param=" + (param == null ? "null" : param.toString()));
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search POI park info - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchPoiParkInfo(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Guarded form with the usual -1 and 503 behaviour.
     */
    @Override
    public int searchPoiPopularity(@NonNull SearchPoiPopularityParam param, @NonNull SearchPoiPopularityCallback callback) {
        getLogger().d(TAG, "[SearchService-searchPoiPopularity],param=" + (param == null ? "null" : param.toString()));
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search POI popularity - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchPoiPopularity(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Direct forward; a negative engine id is turned into the 503 callback.
     */
    @Override
    public int searchRecommendDest(@NonNull SearchRecommendDestParam param, @NonNull SearchRecommendDestCallback callback) {
        getLogger().d(TAG, "[SearchService-searchRecommendDest],param=" + (param == null ? "null" : param.toString()));
        
        int taskID = getSearchService().searchRecommendDest(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Direct forward, so each suggestion request gets its own id that can be cancelled separately.
     */
    @Override
    public int searchSuggestion(@NonNull SearchSuggestionParam param, @NonNull SearchSuggestionCallback callback) {
        getLogger().d(TAG, "[SearchService-searchSuggestion],param=" + (param == null ? "null" : param.toString()));
        
        int taskID = getSearchService().searchSuggestion(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Guarded form with unannotated parameters, logged together with the callback.
     */
    @Override
    public int searchWeatherInfo(SearchWeatherInfoParam param, SearchWeatherInfoCallback callback) {
        getLogger().d(TAG, "[SearchService-searchWeatherInfo],param: " + param + " , callback : " + callback);
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot search weather info - SearchService not available");
            callbackImmediatelyIfTaskIdInvalid(-1, callback);
            return -1;
        }
        
        int taskID = getSearchService().searchWeatherInfo(param, callback);
        callbackImmediatelyIfTaskIdInvalid(taskID, callback);
        return taskID;
    }

    /**
     * Forwarded as is; with no engine it is dropped after an error log and not stored for a later
     * engine.
     */
    @Override
    public void setNetworkPolicy(int policy) {
        getLogger().d(TAG, "[SearchService-setNetworkPolicy],policy=" + policy);
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot set network policy - SearchService not available");
            return;
        }
        getSearchService().setNetworkPolicy(policy);
    }

    /**
     * No range check here: zero or negative values go to the engine unchanged.
     */
    @Override
    public void setNetworkTimeout(int timeoutMs) {
        getLogger().d(TAG, "[SearchService-setNetworkTimeout],timeoutMs=" + timeoutMs);
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot set network timeout - SearchService not available");
            return;
        }
        getSearchService().setNetworkTimeout(timeoutMs);
    }

    /**
     * Dropped with an error log when no engine is held; otherwise all three values go to the
     * engine unchanged.
     */
    @Override
    public void setTestEnvironment(boolean on, int service, @NonNull String domainName) {
        // The log labels the parameters enable, searchType and url, which are on, service and
        // domainName respectively.
        getLogger().d(TAG, "[SearchService-setTestEnvironment],enable: " + on + " , searchType : " + service + " , url : " + domainName);
        if (!isSearchServiceAvailable()) {
            getLogger().e(TAG, "Cannot set test environment - SearchService not available");
            return;
        }
        getSearchService().setTestEnvironment(on, service, domainName);
    }
}
