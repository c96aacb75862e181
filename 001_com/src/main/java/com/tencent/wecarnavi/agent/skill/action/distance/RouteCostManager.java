/*
 * Works out the distance and travel time between two places in two stages, and speaks the outcome
 * through the TTS feedback. When the manager is built from names, calculateCost starts a name
 * search for each endpoint. Each search callback, whether a hit or an error, increments a shared
 * counter. The second callback to run sends one route-cost request with whatever POIs are set by
 * then. When the manager is built from POIs, handleRoutCostReq can be called directly. If
 * setTtsFeedback has not been called by the time the route result arrives, nothing is spoken.
 */
package com.tencent.wecarnavi.agent.skill.action.distance;

import android.text.TextUtils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.listener.ITTSFeedback;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.District;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.ContextHolder;
import com.tencent.wecarspeech.protocols.wecar.poisearch.SearchPoiResultListener;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.PoiResultPage;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.SearchParam;

public class RouteCostManager {
    private String startPoiName;
    private String endPoiName;
    private NaviSearchPoi startSearchPoi;
    private NaviSearchPoi endSearchPoi;

    /**
     * Counts finished endpoint searches. It starts at 0 and is never reset, and the route request
     * starts once it reaches 2.
     */
    private int poiSearchCount = 0;

    private ITTSFeedback ttsFeedback;

    private SearchNameTask searchNameTask;
    private RouteCostTask routeCostTask;

    public RouteCostManager(NaviSearchPoi startPoi, NaviSearchPoi endPoi) {
        startSearchPoi = startPoi;
        endSearchPoi = endPoi;
    }

    public RouteCostManager(String startPoi, String endPoi) {
        startPoiName = startPoi;
        endPoiName = endPoi;
    }

    public RouteCostManager setTtsFeedback(ITTSFeedback ttsFeedback) {
        this.ttsFeedback = ttsFeedback;
        return this;
    }

    /**
     * Index 0 searches the start name and index 1 the end name; the loop does not wait for either
     * search to finish.
     */
    public void calculateCost() {
        for (int i = 0; i < 2; i++) {
            fillAPoi(i);
        }
    }

    private void fillAPoi(final int whichPoi) {
        String poiName = whichPoi == 0 ? startPoiName : endPoiName;
        SearchParam p = new SearchParam();
        // Page 0 with 24 results and no fixed city; the 'poi_search' caller sets searchFrom to 3.
        fillSearchParam(p, poiName, null, false, 0, 24 , "poi_search");
        p.mResultListener = new SearchPoiResultListener() {
            @Override
            public void onResult(PoiResultPage poiResultPage) {
                poiSearchCount++;

                if (poiResultPage.mSearchPoiList.isEmpty()) {
                    // No hit: the POI stays as it was.
                } else if (whichPoi == 0) {
                    // The first hit is taken as the match.
                    startSearchPoi = poiResultPage.mSearchPoiList.get(0);
                } else {
                    endSearchPoi = poiResultPage.mSearchPoiList.get(0);
                }

                if (poiSearchCount >= 2) {
                    handleRoutCostReq();
                }

            }

            @Override
            public void onError(Exception e) {
                // On a failed search the POI stays as it was, which is null when built from names;
                // a null start is taken as the current location.
                poiSearchCount++;
                if (poiSearchCount >= 2) {
                    handleRoutCostReq();
                }

            }
        };
        searchNameTask = new SearchNameTask(p);
        searchNameTask.execute();
    }

    /**
     * Reads startSearchPoi and endSearchPoi at call time; a null start makes the request use the
     * current location.
     */
    public void handleRoutCostReq() {
        RouteParam param = new RouteParam();
        param.mStart = startSearchPoi;
        param.mDest = endSearchPoi;
        param.mListener = new RouteCostResultListener() {
            @Override
            public void onResult(RouteCostResult r) {
                if (ttsFeedback != null) {
                    // RouteCostTask passes null when the request or parsing produced nothing, and
                    // that is spoken as the failure wording.
                    if (r == null) {
                        ttsFeedback.ttsFeedback(ContextHolder.getContext().getString(R.string.agent_time_distance_request_fail));
                    } else {
                        String word = r.getTtsWords();
                        ttsFeedback.ttsFeedback(word);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                if (ttsFeedback != null) {
                    ttsFeedback.ttsFeedback(ContextHolder.getContext().getString(R.string.agent_time_distance_request_fail));
                }
            }
        };
        // Runs the request as a task with a timeout value of 15000; on timeout the task calls
        // onError above.
        new RouteCostTask(param).executeTimeout(15 * 1000);
    }

    /**
     * Fills in the name, page and region. Without a usable city, the last known district is used,
     * or district ID "0" with its fixed name, and the search is not limited to that district. With
     * a city, its districtID decides the limit, and a districtID of 0 keeps the caller's
     * isCurrentCityOnly.
     */
    public static void fillSearchParam(SearchParam searchParam, String name, SearchCity city,
                                       boolean isCurrentCityOnly, int nPageIndex, int nPageSize, String sCaller) {
        searchParam.name = name;
        searchParam.pageIndex = nPageIndex;
        searchParam.poiCnt = nPageSize;
        if (city == null || TextUtils.isEmpty(city.cityName) || -1 == city.districtID) {
            District district = TNGeoLocationManager.getInstance().getLastValidDistrict();
            // True when the district is null, or when its city name is empty and its cityID is -1;
            // a district that has either a name or an ID is used.
            if (district == null || !(!TextUtils.isEmpty(district.cityName) || district.cityID != -1)) {
                searchParam.districtID = "0";
                searchParam.districtName = "全国";
            } else {
                searchParam.districtID = String.valueOf(district.cityID);
                searchParam.districtName = district.cityName;
            }
            searchParam.isThisDistrictOnly = false;
        } else {
            searchParam.districtID = String.valueOf(city.districtID);
            searchParam.districtName = city.cityName;
            if (city.districtID != 0) {
                boolean isSearchThisCityOnly = false;
                if (city.districtID == 110000 || city.districtID == 120000 || city.districtID == 310000 || city.districtID == 500000 || city.districtID == 820000 || city.districtID == 810000) {
                    isSearchThisCityOnly = true;
                }
                // An ID that is not a multiple of 10000 is limited to that district. For example,
                // 110105 % 10000 = 105 gives true, while 440000 % 10000 = 0 leaves false unless
                // the ID is in the list above.
                if (city.districtID % 10000 != 0) {
                    isSearchThisCityOnly = true;
                }
                searchParam.isThisDistrictOnly = isSearchThisCityOnly;
            } else {
                searchParam.isThisDistrictOnly = isCurrentCityOnly;
            }
        }
        // The last valid location is attached even when a city was given; it may be null, and that
        // only changes the log line.
        searchParam.pos = TNGeoLocationManager.getInstance().getLastValidLocation();
        if (searchParam.pos == null) {
            LogUtils2.log("Agent", "searchByName:" + name + "," + searchParam.districtID + "," + searchParam.districtName + "," + nPageIndex + "," + nPageSize);
        } else {
            LogUtils2.log("Agent", "searchByName:" + name + "," + searchParam.districtID + "," + searchParam.districtName + "," + nPageIndex + "," + nPageSize + ",pos=" + (searchParam.pos == null ? "" : searchParam.pos.toString()));
        }
        // Any other caller value leaves searchFrom unchanged.
        if ("poi_search".equals(sCaller)) {
            searchParam.searchFrom = 3;
        } else if ("poi_search_history".equals(sCaller)) {
            searchParam.searchFrom = 8;
        } else if ("from_search_for_favorite".equals(sCaller) || "from_favourite".equals(sCaller)) {
            searchParam.searchFrom = 6;
        } else if ("from_routeplan".equals(sCaller)) {
            searchParam.searchFrom = 4;
        }
    }
}
