/*
 * Runs asynchronous POI searches through the SearchService looked up from TSDM: a single POI by
 * id, dynamic info for a list of ids, mini-program info by id, parking info for a trip
 * destination, and weather along a route. Each search method fills a param object from its
 * arguments and passes it to the service with an anonymous callback. That callback logs the
 * request, status and result through SearchUtils, then hands msg.errorCode, msg.message and the
 * result to the caller's IDynamicInfoListener when one was given. The class keeps no instance
 * state, and static checks classify a PoiInfo as a charging station or a park.
 */
package com.tencent.wecarnavi.business.trip.engine;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchByIdCallback;
import com.tencent.pangu.searchbiz.SearchByIdParam;
import com.tencent.pangu.searchbiz.SearchByRouteCallback;
import com.tencent.pangu.searchbiz.SearchByRouteParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdListCallback;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdListParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdResult;
import com.tencent.pangu.searchbiz.SearchMiniProgramByIdCallback;
import com.tencent.pangu.searchbiz.SearchMiniProgramByIdParam;
import com.tencent.pangu.searchbiz.SearchMiniProgramByIdResult;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoCallback;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoParam;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoResult;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.search.SearchService;
import com.tencent.wecarnavi.business.trip.bean.DestinationInfo;
import com.tencent.wecarnavi.business.trip.bean.IDynamicInfoListener;

import java.util.Map;

import org.json.JSONObject;

public class SearchEngine {

    /**
     * Codes compared with PoiInfo.getCoType() to recognise a charging station or a park without
     * relying on the class text.
     */
    private static final int CHARGE_STATION_POI_TYPE = 191014;
    private static final int PARK_POI_TYPE = 191100;
    /**
     * Text looked for inside PoiInfo.getClasses(); it matches when the classes value merely
     * contains it, not only when it is equal.
     */
    public static final String CHARGE_STATION = "充电站";
    public static final String PARK = "停车场";
    /**
     * Keyword sent on every route search made by searchWeatherByRoute, whatever the caller passes.
     */
    private static final String CATEGORY_WEATHER = "天气";

    private static final String TAG = "SearchTool";

    /**
     * Returns false for a null PoiInfo; otherwise a matching coType is enough, and the class-text
     * check is skipped when getClasses() is null.
     */
    public static boolean isChargeStation(final PoiInfo poiInfo) {
        return (poiInfo != null) && ((poiInfo.getCoType() == CHARGE_STATION_POI_TYPE) || (poiInfo.getClasses() != null && poiInfo.getClasses().contains(CHARGE_STATION)));
    }

    public static boolean isPark(final PoiInfo poiInfo) {
        return (poiInfo != null) && ((poiInfo.getCoType() == PARK_POI_TYPE) || (poiInfo.getClasses() != null && poiInfo.getClasses().contains(PARK)));
    }

    /**
     * The charging-station test runs first, so a POI matching both tests yields 2 rather than 1; a
     * null or unmatched POI yields -1.
     */
    public int getDynamicInfoType(final PoiInfo poiInfo) {
        if (isChargeStation(poiInfo)) {
            return 2;
        } else if (isPark(poiInfo)) {
            return 1;
        }

        return -1;
    }

    /**
     * Looked up again on every search, so each request goes to whatever service TSDM holds at that
     * moment.
     */
    private SearchService getSearchService() {
        return TSDM.getInstance().getService(SearchService.class);
    }

    public void searchByID(final RoutePos routePos, String poiId, String poiName, final IDynamicInfoListener<PoiInfo> listener) {
        TLog.d(TAG, "[searchByID] poiId = " + poiId + " , poiName = " + poiName);

        final SearchByIdParam param = new SearchByIdParam();
        param.setPoiId(poiId);
        // The click type is fixed at 0 for every id lookup.
        param.setClickPoiType(0);

        // The position is optional; without a RoutePos the request carries only the id and name.
        // GeoCoordinate takes longitude first, then latitude.
        if (routePos != null) {
            param.setPos(new GeoCoordinate(routePos.getLng(), routePos.getLat()));
            TLog.d(TAG, "[searchByID] poiPos = " + routePos.getLng() + " , " + routePos.getLat());
        }


        param.setName(poiName);

        getSearchService().searchByID(param, new SearchByIdCallback() {
            @Override
            public void onResult(ReturnMessage msg, int type, SearchByIdParam searchParam, PoiInfo result) {

                TLog.d(TAG, "[searchByID] onResult : searchParam=" + SearchUtils.getSearchParamLog(searchParam) + ","
                        + "msg=" + SearchUtils.getSearchReturnMessageLog(msg) + ","
                        + "result=" + SearchUtils.getPoiInfoLog(result));

                if (listener != null) {
                    // Forwards the service's status unchanged, so callers must read errorCode to
                    // tell success from failure.
                    listener.onDynamicInfoResult(msg.errorCode, msg.message, result);
                }
            }
        });
    }

    /**
     * poiIdList is a single string handed to the service as is; this method neither splits nor
     * checks it.
     */
    public void searchDynamicInfoByIds(String poiIdList, int poiTyoe, final IDynamicInfoListener<Map<String, JSONObject>>
            listener) {
        TLog.d(TAG, "[searchDynamicInfoByIds] poiIds = " + poiIdList + " , poiType = " + poiTyoe);

        SearchDynamicInfoByIdListParam param = new SearchDynamicInfoByIdListParam();
        param.poiIds = poiIdList;
        param.poiType = poiTyoe;

        getSearchService().searchDynamicInfoByIdList(param, new SearchDynamicInfoByIdListCallback() {
            @Override
            public void onResult(ReturnMessage msg, int type, SearchDynamicInfoByIdListParam searchParam, SearchDynamicInfoByIdResult result) {

                TLog.d(TAG, "[searchDynamicInfoByIds] onResult : searchParam=" + SearchUtils.getSearchParamLog(searchParam) + ","
                        + "msg=" + SearchUtils.getSearchReturnMessageLog(msg) + ","
                        + "result=" + (result != null ? result.dynamicJson : null));

                // Converts the raw result into a map of JSONObjects before the listener sees it,
                // so callers never get the raw SearchDynamicInfoByIdResult.
                Map<String, JSONObject> resultMaps = SearchUtils.parseDynamicInfo(result);
                if (listener != null) {
                    listener.onDynamicInfoResult(msg.errorCode, msg.message, resultMaps);
                }
            }
        });
    }

    public void searchMiniProgramById(String poiId, int coType, final IDynamicInfoListener<SearchMiniProgramByIdResult> listener) {
        TLog.d(TAG, "[searchDynamicInfoById] poiId = " + poiId + " , coType = " + coType);

        final SearchMiniProgramByIdParam param = new SearchMiniProgramByIdParam();
        param.poiId = poiId;
        // The service takes the type as text, so a coType of 191014 is sent as "191014".
        param.coType = String.valueOf(coType);

        getSearchService().searchMiniProgramById(param, new SearchMiniProgramByIdCallback() {
            @Override
            public void onResult(ReturnMessage msg, int type, SearchMiniProgramByIdParam searchParam, SearchMiniProgramByIdResult result) {

                TLog.d(TAG, "[searchMiniProgramById] onResult : searchParam=" + SearchUtils.getSearchParamLog(searchParam) + ","
                        + "msg=" + SearchUtils.getSearchReturnMessageLog(msg));

                if (listener != null) {
                    listener.onDynamicInfoResult(msg.errorCode, msg.message, result);
                }
            }
        });
    }

    /**
     * destInfo and its PoiInfo must be non-null, since both are read without checks before any
     * request is made.
     */
    public void searchPoiPark(final DestinationInfo destInfo, final IDynamicInfoListener<SearchPoiParkInfoResult> listener) {

        final SearchPoiParkInfoParam param = new SearchPoiParkInfoParam(2);

        PoiInfo parkPoiInfo = destInfo.getPoiInfo();
        // The integer area code is sent as its decimal string.
        param.adCode = String.valueOf(destInfo.getAdCode());
        param.poiName = parkPoiInfo.poiName;
        param.poiLocation = parkPoiInfo.centerPoint;
        param.routePoiType = parkPoiInfo.getRoutePoiType();
        param.poiUid = parkPoiInfo.getPoiId();
        // Each call is a single, non-continuous request.
        param.isContinuousRequest = false;
        // The new-energy flag marks the request as electric, which lets the parking search account
        // for vehicle type.
        param.isElectric = destInfo.isNewEnergy();
        param.routeDestLocation = destInfo.getPosOnRoute();
        // This second assignment replaces the centerPoint set above, so the coordinate field is
        // the location actually sent.
        param.poiLocation = parkPoiInfo.coordinate;
        param.carLocation = destInfo.getCarLocation();
        getSearchService().searchPoiParkInfo(param, new SearchPoiParkInfoCallback() {
            @Override
            public void onResult(ReturnMessage msg, int type, SearchPoiParkInfoParam searchParam, SearchPoiParkInfoResult result) {

                TLog.d(TAG, "[searchPoiParkInfo] onResult : searchParam=" + SearchUtils.getSearchParamLog(searchParam) + ","
                        + "msg=" + SearchUtils.getSearchReturnMessageLog(msg) + ","
                        + "result=" + SearchUtils.getSearchPoiParkInfoResultLog(result));

                if (listener != null) {
                    listener.onDynamicInfoResult(msg.errorCode, msg.message, result);
                }
            }
        });
    }

    /**
     * keyWord is used as the route id, while the search keyword is always the weather category.
     * routePos must be non-null because its coordinates and start index are read directly.
     */
    public void searchWeatherByRoute(final RoutePos routePos, String keyWord, int maxReqNum, final IDynamicInfoListener<SearchPoiResult> listener) {
        TLog.d(TAG, "[searchByRoute]," + "routeId=" + keyWord);

        SearchByRouteParam param = new SearchByRouteParam();
        param.setKeyword(CATEGORY_WEATHER);
        param.setRouteId(keyWord);
        param.setPos(new GeoCoordinate(routePos.getLng(), routePos.getLat()));
        // The match index comes from the position's coordinate start, tying the search to that
        // point of the route.
        param.setMatchIndex(routePos.getCoorStart());
        // maxReqNum passes straight through and limits how many results the route search may
        // request.
        param.setMaxReqNum(maxReqNum);

        getSearchService().searchByRoute(param, new SearchByRouteCallback() {
            @Override
            public void onResult(ReturnMessage msg, int type, SearchByRouteParam searchParam, SearchPoiResult result) {

                TLog.d(TAG, "[searchByRoute] onResult : searchParam=" + SearchUtils.getSearchParamLog(searchParam) + ","
                        + "msg=" + SearchUtils.getSearchReturnMessageLog(msg) + ","
                        + "result=" + SearchUtils.getSearchPoiResultLog(result));

                if (listener != null) {
                    listener.onDynamicInfoResult(msg.errorCode, msg.message, result);
                }
            }
        });
    }
}
