/*
 * Declares search operations. Each request method pairs a parameter object with a callback of the
 * matching searchbiz type and returns only an int, so result data has to come back through the
 * callback. Alongside these sit cancel, which takes an int, and SearchCategoryType lookups by id,
 * by name or as a whole map. There are also asset copying, version queries, and network and
 * test-environment settings. Nothing here fixes a call order. @Keep stops code shrinking from
 * removing or renaming the interface or its methods.
 */
package com.tencent.tsdm.search;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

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

import java.util.HashMap;
import java.util.List;

@Keep
public interface SearchService {
    int requestRoadClosureDetail(@NonNull RequestRoadClosureDetailParam requestRoadClosureDetailParam, @NonNull RequestRoadClosureDetailCallback requestRoadClosureDetailCallback);

    int searchBatchRichInfo(@NonNull SearchBatchRichInfoParam searchBatchRichInfoParam, @NonNull SearchBatchRichInfoCallback searchBatchRichInfoCallback);

    int searchBuildingIndoorInfo(SearchBuildingIndoorInfoParam searchBuildingIndoorInfoParam, SearchBuildingIndoorInfoCallback searchBuildingIndoorInfoCallback);

    /**
     * Single-ID lookup. searchByIdList below is the list form and, unlike this one, leaves its
     * arguments unannotated.
     */
    int searchByID(@NonNull SearchByIdParam searchByIdParam, @NonNull SearchByIdCallback searchByIdCallback);

    int searchByIdList(SearchByIdListParam searchByIdListParam, SearchByIdListCallback searchByIdListCallback);

    int searchByName(@NonNull SearchByNameParam searchByNameParam, @NonNull SearchByNameCallback searchByNameCallback);

    int searchByNameIndoor(@NonNull SearchByNameIndoorParam searchByNameIndoorParam, @NonNull SearchByNameIndoorCallback searchByNameIndoorCallback);

    int searchByPos(@NonNull SearchByPosParam searchByPosParam, @NonNull SearchByPosCallback searchByPosCallback);

    int searchByRoute(@NonNull SearchByRouteParam searchByRouteParam, @NonNull SearchByRouteCallback searchByRouteCallback);

    int searchDistrictByPos(@NonNull SearchDistrictByPosParam searchDistrictByPosParam, @NonNull SearchDistrictByPosCallback searchDistrictByPosCallback);

    /**
     * The parameter names say Infos while the types say Info; the types are what callers must
     * import.
     */
    int searchDynamicInfoByIdList(@NonNull SearchDynamicInfoByIdListParam searchDynamicInfosByIdListParam, @NonNull SearchDynamicInfoByIdListCallback searchDynamicInfosByIdListCallback);

    /**
     * LimitCityParam and LimitCityRulesParam below lack the Search prefix their callback types
     * carry, so they must be imported by those exact names.
     */
    int searchLimitCityList(@NonNull LimitCityParam param, @NonNull SearchLimitCityListCallback searchLimitCityListCallback);

    int searchLimitCityRules(@NonNull LimitCityRulesParam limitCityRulesParam, @NonNull SearchLimitCityRulesCallback searchLimitCityRulesCallback);

    int searchLimitNumInfo(@NonNull SearchLimitNumInfoParam searchLimitNumInfoParam, @NonNull SearchLimitNumInfoCallback searchLimitNumInfoCallback);

    int searchLimitRulesById(@NonNull SearchLimitRulesByIdParam searchLimitRulesByIdParam, @NonNull SearchLimitRulesByIdCallback searchLimitRulesByIdCallback);

    /**
     * Another request method whose arguments carry no nullness annotation.
     */
    int searchMatchPoi(SearchMatchPoiParam searchMatchPoiParam, SearchMatchPoiCallback searchMatchPoiCallback);

    int searchMiniProgramById(@NonNull SearchMiniProgramByIdParam searchMiniProgramByIdParam, @NonNull SearchMiniProgramByIdCallback searchMiniProgramByIdCallback);

    int searchNearbyByCategory(@NonNull SearchNearbyByCategoryParam searchNearbyByCategoryParam, @NonNull SearchNearbyByCategoryCallback searchNearbyByCategoryCallback);

    /**
     * Arguments unannotated, like searchBuildingIndoorInfo; lint gives no null warning at call
     * sites.
     */
    int searchNearbyByIndoorInfo(SearchNearbyByIndoorInfoParam searchNearbyByIndoorInfoParam, SearchNearbyByIndoorInfoCallback searchNearbyByIndoorInfoCallback);

    int searchNearbyByName(@NonNull SearchNearbyByNameParam searchNearbyByNameParam, @NonNull SearchNearbyByNameCallback searchNearbyByNameCallback);

    /**
     * Single-item form. searchPerformInfoList below takes a list parameter and has its own
     * callback type, so the two callbacks are not interchangeable.
     */
    int searchPerformInfo(@NonNull SearchPerformInfoParam searchPerformInfoParam, @NonNull SearchPerformInfoCallback searchPerformInfoCallback);

    int searchPerformInfoList(@NonNull SearchPerformInfoListParam searchPerformInfoListParam, @NonNull SearchPerformInfoListCallback searchPerformInfoListCallback);

    int searchPoiParkInfo(@NonNull SearchPoiParkInfoParam searchPoiParkInfoParam, @NonNull SearchPoiParkInfoCallback searchPoiParkInfoCallback);

    int searchPoiPopularity(@NonNull SearchPoiPopularityParam searchPoiPolularityParam, @NonNull SearchPoiPopularityCallback searchPoiPolularityCallback);

    int searchRecommendDest(@NonNull SearchRecommendDestParam searchRecommendDestParam, @NonNull SearchRecommendDestCallback searchRecommendDestCallback);

    int searchSuggestion(@NonNull SearchSuggestionParam searchSuggestionParam, @NonNull SearchSuggestionCallback searchSuggestionCallback);

    /**
     * Unannotated like searchMatchPoi; a caller that may hold null has to check before calling.
     */
    int searchWeatherInfo(SearchWeatherInfoParam searchWeatherInfoParam, SearchWeatherInfoCallback searchWeatherInfoCallback);

    /**
     * Takes an int, the same type each request method returns.
     */
    void cancel(int i);

    /**
     * The Context is unannotated while the String must be non-null.
     */
    void copySearchAssets(Context context, @NonNull String str);

    /**
     * Looks up one SearchCategoryType by int id. getCategoryTypeByName below does the same by a
     * non-null String.
     */
    SearchCategoryType getCategoryTypeById(int i);

    SearchCategoryType getCategoryTypeByName(@NonNull String str);

    /**
     * Declared to return the concrete HashMap, so an implementation cannot hand back another Map
     * type. Each String key maps to a List of SearchCategoryType.
     */
    HashMap<String, List<SearchCategoryType>> getSearchCategoryTypeMap();

    /**
     * Takes a boolean flag, unlike getVersionName, which takes none. What the flag changes is up
     * to the implementation.
     */
    String getVersionDetail(boolean z);

    String getVersionName();

    /**
     * Both network setters take plain ints with no unit or range stated here.
     */
    void setNetworkPolicy(int networkPolicy);

    void setNetworkTimeout(int networkTimeout);

    /**
     * Three-argument form whose final String is non-null; the boolean and int are primitives and
     * cannot be null.
     */
    void setTestEnvironment(boolean z, int i, @NonNull String str);
}
