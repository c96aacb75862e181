/*
 * Finds scenic spots along the current navigation route, enriches them with rich details and
 * popularity data, and pushes the ordered list to registered listeners. A separate trigger check
 * runs first: startTriggerCheck stores the destination, route id and resource visitor, and
 * checkTriggerCondition reports through the trigger listener whether the destination qualifies and
 * the route crosses cities over the length limit. Once started, startRecommendTask searches
 * immediately and then every refresh interval on a Timer. Each search flows through
 * searchScenicByRoute, handleSearchResult and filterPois, then searchByIdList2 and
 * searchPoiPopularity, and ends in sortAndNotify. The shared fields hold state across these
 * asynchronous callbacks, so startTriggerCheck must have set routeId, destinationPoi and
 * resourceVisitor before any search runs.
 */
package com.tencent.navibiz.navi.recommendation.scenic;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.navibiz.bean.SearchResultWithReturnMessage;
import com.tencent.navicommon.utils.AdCodeUtils;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiPopularity;
import com.tencent.pangu.searchbiz.PoiPopularityData;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.pangu.searchbiz.ScenicRich;
import com.tencent.pangu.searchbiz.SearchByIdListParam;
import com.tencent.pangu.searchbiz.SearchByIdParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityResult;
import com.tencent.pangu.searchbiz.SearchPoiResult;

import app.util.PoiUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import search3.SearchModel;
import search3.SearchService2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.navi.guide.NaviSceneManager;

/**
 * 沿途景点推荐管理器
 */
public class AlongScenicRecommendManager {

    private static final String TAG = "AlongScenicRecommendManager";

    /**
     * 刷新间隔（60秒）
     */
    private static final long REFRESH_INTERVAL = 60 * 1000;

    /**
     * Non-null only while periodic refresh is active; stopRefreshTimer cancels it and resets it to
     * null, so a restart never leaves two timers running.
     */
    public Timer refreshTimer;

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    public static volatile AlongScenicRecommendManager instance;
    public ArrayList<ScenicRecommendListener> scenicListeners = new ArrayList<>();
    /**
     * Replaced, not mutated, by each handleSearchResult, and reordered in place by sortAndNotify.
     * Listeners and getScenicPois receive this same list object.
     */
    public ArrayList<PoiInfo> scenicPois = new ArrayList<>();
    /**
     * Overwritten only when a popularity response carries data; on failure or null data the
     * previous list stays.
     */
    public ArrayList<PoiPopularity> poiPopularities = new ArrayList<>();
    public TriggerConditionListener triggerListener;
    public String routeId;
    public List<CommonPoiInfo> viaPoints; // 途径点
    public ResourceVisitor resourceVisitor;
    public CommonPoiInfo destinationPoi;
    /**
     * Positions found and then rewritten by sortPoisByArriveAndDelta; after a sort they are 0 and
     * 0, or 0 and 1.
     */
    public int earliestArriveIndex;
    public int shortestDeltaIndex;
    public SearchService2 searchService = new SearchModel();

    /**
     * 需要过滤的poi类型编码
     */
    public static final Set<Integer> excludedCategoryCodes = new HashSet<>(Arrays.asList(
            228000,
            229900,
            231811,
            231810,
            231812,
            231813,
            239900
    ));

    /**
     * 景区等级映射
     */
    public static final Map<String, String> scenicGradeNames = new HashMap<String, String>() {{
        put("AAAAA", "5A景区");
        put("AAAA", "4A景区");
        put("AAA", "3A景区");
    }};

    public interface ScenicRecommendListener {
        void onResult(ArrayList<PoiInfo> pois);

        void onEmpty();

        void onFailure(int code, String message);
    }

    public interface TriggerConditionListener {
        void onTriggerResult(boolean triggered);
    }

    /**
     * Double-checked locking: the unsynchronized null test avoids taking the lock on every call,
     * and the second test inside the lock stops two threads from both creating an instance.
     */
    public static AlongScenicRecommendManager getInstance() {
        if (instance == null) {
            synchronized (AlongScenicRecommendManager.class) {
                if (instance == null) {
                    instance = new AlongScenicRecommendManager();
                }
            }
        }
        return instance;
    }

    /**
     * Final step of every search round, reached from both the success and the failure callbacks of
     * the popularity lookup, so listeners get a result even when enrichment fails.
     */
    public final void sortAndNotify() {
        sortPoisByArriveAndDelta(scenicPois);
        notifyResultReady();
    }


    /**
     * 检查触发条件
     */
    public final void checkTriggerCondition() {
        // Both qualification checks run on the converted PoiInfo, so the routePoiType filled in by
        // startTriggerCheck's id lookup is what decides the outcome.
        PoiInfo destinationPoiInfo = PoiUtils2.toPoiInfo(this.destinationPoi);
        boolean triggerTravelSpot = PoiUtils2.isTravelSpot(destinationPoiInfo)
                || PoiUtils2.isHotelPoi(destinationPoiInfo);
        if (!triggerTravelSpot) {
            TLog.e(TAG, "destination is not scenic spot or hotel, routePoiType=" + this.destinationPoi.getRoutePoiType());
            notifyTriggerResult(false);
            return;
        }

        // Reached only for a qualifying destination; a false result here covers single-city
        // routes, short routes and a route id that the current plan cannot resolve.
        boolean isCrossCityAndDistanceExceed100km = isCrossCityRouteTooLong(this.resourceVisitor);
        if (!isCrossCityAndDistanceExceed100km) {
            TLog.e(TAG, "isCrossCityAndDistanceExceed100km=false");
            notifyTriggerResult(false);
            return;
        }

        // 所有条件都满足
        TLog.d(TAG, "trigger condition satisfied");
        notifyTriggerResult(true);
    }

    /**
     * 搜索景点POI
     */
    public void searchScenicByRoute(String routeId, int startRouteIndex, int maxCount) {
        // Searches with a fixed keyword from the given route index, capped at maxCount results.
        // Success goes into the filtering and enrichment chain, while failure reaches listeners
        // directly as onFailure.
        searchService.searchPoiInPage(
                "景点",
                routeId,
                startRouteIndex,
                maxCount,
                new SearchCallback<SearchPoiResult>() {
                    @Override
                    public void onSearchSuccess(SearchPoiResult result) {
                        // 触发UI更新
                        handleSearchResult(result);
                    }

                    @Override
                    public void onSearchFailure(int msgCode, String errMsg) {
                        TLog.e(TAG, "searchByRoute onSearchFailure:msgCode=" + msgCode + ",errMsg=" + errMsg);
                        notifyFailure(msgCode, errMsg);
                    }
                });
    }


    /**
     * 开启定时刷新
     */
    public final void startRefreshTimer() {
        // Cancels any existing timer first, so calling this repeatedly replaces the schedule
        // instead of stacking periodic searches.
        stopRefreshTimer();
        refreshTimer = new Timer("ScenicRecommendTimer");
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not the caller's, every REFRESH_INTERVAL after
                // the first delay.
                searchScenicPois();
            }
        }, REFRESH_INTERVAL, REFRESH_INTERVAL);
        TLog.d(TAG, "refresh timer started");
    }

    /**
     * 启动导航过程中的景点推荐任务
     */
    public void startRecommendTask(List<CommonPoiInfo> viaPoints) {
        // Stored before the first search because filterPois reads viaPoints to drop POIs that are
        // already stops on the route.
        this.viaPoints = viaPoints;
        // 取消之前的请求
        searchService.cancelSearch();
        // Runs one search at once, because the timer's first run is delayed by a full interval.
        searchScenicPois();
        startRefreshTimer();
    }

    /**
     * 停止定时刷新
     */
    public final void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
            TLog.d(TAG, "refresh timer stopped");
        }
    }

    public void stopRecommendTask() {

        // Listeners are told there is no result before the list is cleared; in the reverse order
        // they would never get the final onEmpty.
        TLog.d(TAG, "stopScenicRecommendTask");
        // 停止定时器
        stopRefreshTimer();
        // 取消正在进行的搜索
        searchService.cancelSearch();
        // 通知监听器无结果
        notifyNoResult();
        // 清理回调列表
        scenicListeners.clear();
        triggerListener = null;
    }

    /**
     * 设置监听器
     */
    public void setOnScenicRecommendListener(ScenicRecommendListener listener) {
        // Deduplicated with contains, which uses equals, so registering the same listener twice
        // still delivers each event once.
        if (!scenicListeners.contains(listener)) {
            scenicListeners.add(listener);
        }
    }

    public void removeOnScenicRecommendListener(ScenicRecommendListener listener) {
        scenicListeners.remove(listener);
    }

    public ArrayList<PoiInfo> getScenicPois() {
        return scenicPois;
    }

    public ArrayList<PoiPopularity> getPoiPopularities() {
        return poiPopularities;
    }

    /**
     * Moves the POI with the smallest arrive time to position 0 and the one with the smallest
     * delta time to position 1, leaving the others in their original relative order. Strict
     * less-than keeps the first of any ties. Example: arrive times 30, 10, 20 and deltas 5, 8, 2
     * give earliest index 1 and shortest index 2. Both are removed, leaving the 30 entry, then
     * reinserted, which yields arrive times 10, 20, 30. Elements that are not PoiInfo are skipped
     * when searching for the minimums.
     */
    public final <T> void sortPoisByArriveAndDelta(List<T> scenicPois) {
        if (scenicPois == null) {
            return;
        }

        int earliestArriveTime = Integer.MAX_VALUE;
        int shortestDeltaTime = Integer.MAX_VALUE;

        for (int i = 0; i < scenicPois.size(); i++) {
            T scenicPoi = scenicPois.get(i);
            if (scenicPoi instanceof PoiInfo) {
                PoiInfo poiInfo = (PoiInfo) scenicPoi;

                if (poiInfo.getArriveTime() < earliestArriveTime) {
                    earliestArriveTime = poiInfo.getArriveTime();
                    earliestArriveIndex = i;
                }
                if (poiInfo.getDeltaTime() < shortestDeltaTime) {
                    shortestDeltaTime = poiInfo.getDeltaTime();
                    shortestDeltaIndex = i;
                }
            }
        }

        // When one POI holds both minimums it is moved to the front only once; the two-element
        // branch would remove it once and then insert it twice.
        if (earliestArriveIndex == shortestDeltaIndex) {
            T earliestPoi = scenicPois.get(earliestArriveIndex);
            scenicPois.remove(earliestPoi);
            scenicPois.add(0, earliestPoi);
            earliestArriveIndex = 0;
            shortestDeltaIndex = 0;
        } else {
            T earliestPoi = scenicPois.get(earliestArriveIndex);
            T shortestPoi = scenicPois.get(shortestDeltaIndex);

            // Objects are removed by equality before reinsertion, and both are read before either
            // removal, so removing the first element cannot shift which element the second index
            // refers to.
            scenicPois.remove(earliestPoi);
            scenicPois.remove(shortestPoi);

            scenicPois.add(0, earliestPoi);
            scenicPois.add(1, shortestPoi);

            earliestArriveIndex = 0;
            shortestDeltaIndex = 1;
        }
    }

    /**
     * 获取人气数据
     */
    public final void searchPoiPopularity(ArrayList<String> poiIds) {
        SearchPoiPopularityParam param = new SearchPoiPopularityParam();
        param.setPoiList(poiIds);
        // Requests only the popularity data type for the same ids that were sent for rich info.
        param.setDataType(new ArrayList<>(Collections.singletonList("popularity")));

        searchService.searchPoiPopularity2(param, new SearchCallback<SearchResultWithReturnMessage<SearchPoiPopularityResult>>() {
            @Override
            public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiPopularityResult> result) {
                TLog.d(TAG, "searchPoiPopularity success: " + result);
                // The popularity list is stored apart from scenicPois and is not merged into the
                // POIs; callers read it through getPoiPopularities.
                PoiPopularityData data = result.getResultData().data;
                if (data != null) {
                    poiPopularities = data.poiPopularityList;
                }
                sortAndNotify();
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e(TAG, "searchPoiPopularity failed: " + errMsg);
                sortAndNotify();
            }
        });
    }

    /**
     * A POI is kept only if it passes the travel-spot check or the isInRange230000 check on its
     * routePoiType, is not in excludedCategoryCodes, is not the destination, and is not a via
     * point. Order of the checks only affects which reason is logged.
     */
    public final ArrayList<PoiInfo> filterPois(List<PoiInfo> originalPois) {
        ArrayList<PoiInfo> filteredPois = new ArrayList<>();

        for (PoiInfo poi : originalPois) {
            if (!PoiUtils2.isTravelSpot(poi) && !PoiUtils2.isInRange230000(poi.getRoutePoiType())) {
                continue;
            }

            if (excludedCategoryCodes.contains(poi.getRoutePoiType())) {
                TLog.d(TAG, "filter out poi: " + poi.getPoiName() +
                        ", categoryCode=" + poi.getRoutePoiType());
                continue;
            }

            if (PoiUtils2.isSamePoi(destinationPoi, poi)) {
                TLog.d(TAG, "filter out destination poi: " + poi.getPoiName());
                continue;
            }

            if (isViaPointPoi(poi, viaPoints)) {
                TLog.d(TAG, "filter out via point poi: " + poi.getPoiName());
                continue;
            }

            filteredPois.add(poi);
        }

        return filteredPois;
    }

    public final void handleSearchResult(SearchPoiResult result) {
        // A null result, a null list and an empty list all end the round with onEmpty, so a failed
        // round is never reported with onResult.
        if (result == null || result.getPoiList() == null || result.getPoiList().isEmpty()) {
            TLog.e(TAG, "search result is empty");
            notifyNoResult();
            return;
        }
        scenicPois = filterPois(result.getPoiList());
        if (scenicPois.isEmpty()) {
            TLog.d(TAG, "no valid scenic pois after filtering");
            notifyNoResult();
            return;
        }
        // 拉取富数据
        SearchByIdListParam param = new SearchByIdListParam();
        // The ids are kept in scenicPois order and captured by the callback below, so the later
        // popularity request asks about exactly the POIs being enriched.
        ArrayList<String> poiIds = new ArrayList<>();
        for (PoiInfo scenicPoi : scenicPois) {
            poiIds.add(scenicPoi.getPoiId());
        }
        param.poiIdList = poiIds;

        searchService.searchByIdList2(param, new SearchCallback<String>() {
            @Override
            public void onSearchSuccess(String resultData) {
                TLog.d(TAG, "searchByIDList success: " + resultData);
                // Rich info is optional: an empty response, a parse error and a request failure
                // all continue to the popularity step, so the chain always reaches sortAndNotify.
                if (TextUtils.isEmpty(resultData)) {
                    searchPoiPopularity(poiIds);
                    return;
                }
                try {
                    JSONObject resultJson = new JSONObject(resultData);
                    // 解析 detail -> pois 数组
                    JSONObject detailJson = resultJson.getJSONObject("detail");
                    JSONArray poisArray = detailJson.getJSONArray("pois");

                    // 遍历pois数组，将星级数据刷新到对应的PoiInfo中
                    for (int i = 0; i < poisArray.length(); i++) {
                        // The response array is matched to scenicPois by position, not by id, so
                        // this relies on the service returning POIs in request order.
                        JSONObject poiItemJson = poisArray.getJSONObject(i);
                        JSONObject richInfoJsonObj = poiItemJson.getJSONObject("richInfo");
                        JSONObject richInfoJson = richInfoJsonObj.getJSONObject("rich");
                        // star_level为5分制，换算为100分制
                        int starLevel = (int) (richInfoJson.optDouble("star_level", 0) / 5 * 100);
                        int ticketPrice = richInfoJson.optInt("ticket_price");
                        String scenicGrade = richInfoJson.optString("scence_grade");
                        RichInfo richInfo = new RichInfo();
                        ScenicRich scenicRich = new ScenicRich();
                        richInfo.starLevel = starLevel;
                        scenicRich.ticketPrice = ticketPrice;
                        // 根据scenicGrade中的AAA等数据匹配名称 转换为 3A景区 等再展示
                        String convertedScenicGrade = scenicGradeNames.get(scenicGrade);
                        if (convertedScenicGrade != null) {
                            scenicRich.scenicGrade = convertedScenicGrade;
                        }
                        richInfo.scenicRich = scenicRich;
                        // 更新scenicPois列表中对应的PoiInfo的星级数据
                        PoiInfo scenicPoi = scenicPois.get(i);
                        scenicPoi.setRichInfo(richInfo);
                    }

                } catch (JSONException e) {
                    TLog.e(TAG, "parse searchByIDList result failed: " + e.getMessage());
                }
                searchPoiPopularity(poiIds);
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e(TAG, "searchByIDList failed: " + errMsg);
                searchPoiPopularity(poiIds);
            }
        });
    }

    /**
     * 检查poi是否是途径点
     */
    public final boolean isViaPointPoi(PoiInfo poi, List<CommonPoiInfo> viaPoints) {
        // A null POI, a null via-point list and an empty via-point list all count as not a via
        // point, so filtering then proceeds on the other rules only.
        if (poi == null || viaPoints == null || viaPoints.isEmpty()) {
            return false;
        }
        for (CommonPoiInfo viaPoint : viaPoints) {
            if (viaPoint != null && PoiUtils2.isSamePoi(viaPoint, poi)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The trigger listener is optional; the result is dropped when none is set, for example after
     * stopRecommendTask.
     */
    public final void notifyTriggerResult(boolean triggered) {
        if (triggerListener != null) {
            triggerListener.onTriggerResult(triggered);
        }
    }

    public final void notifyNoResult() {
        for (ScenicRecommendListener listener : scenicListeners) {
            if (listener != null) {
                listener.onEmpty();
            }
        }
    }

    public final void notifyFailure(int msgCode, String errMsg) {
        for (ScenicRecommendListener listener : scenicListeners) {
            if (listener != null) {
                listener.onFailure(msgCode, errMsg);
            }
        }
    }

    public final void notifyResultReady() {
        for (ScenicRecommendListener listener : scenicListeners) {
            if (listener != null) {
                listener.onResult(scenicPois);
            }
        }
    }

    /**
     * Returns true only when the route resolves from the current plan, spans more than one city,
     * and has a length greater than 100000.
     */
    public final boolean isCrossCityRouteTooLong(ResourceVisitor resourceVisitor) {
        // The route is looked up by the stored routeId, so startTriggerCheck must have set it; an
        // unknown id yields a null visitor and false.
        RouteVisitor routeVisitor = resourceVisitor.getCurrentRoutePlan().getRoute(this.routeId);
        if (routeVisitor == null) {
            TLog.e(TAG, "routeVisitor is null");
            return false;
        }
        // 跨城判断
        int citySize = AdCodeUtils.getCitySize(routeVisitor.getCityBorders());
        TLog.d(TAG, "citySize=" + citySize);
        if (citySize > 1) {
            TLog.d(TAG, "cross city navigation");
            // 收集当前路径到目的地的距离
            int length = routeVisitor.getLength();
            TLog.d(TAG, "length=" + length);
            return length > 100000;
        }
        return false;
    }

    public void startTriggerCheck(CommonPoiInfo endPoiInfo, ResourceVisitor visitor,
                                  String currentRouteId, TriggerConditionListener listener) {
        this.destinationPoi = endPoiInfo;
        this.routeId = currentRouteId;
        this.resourceVisitor = visitor;
        this.triggerListener = listener;
        // Fields are stored before validation, so even a rejected call replaces the previous
        // destination, route and listener. Each path below reports exactly one trigger result.
        if (endPoiInfo != null && visitor != null &&
                !TextUtils.isEmpty(currentRouteId)) {
            TLog.d(TAG, "checkTriggerCondition endPoiInfo.poiName =" + this.destinationPoi.poiName
                    + ",poiId=" + this.destinationPoi.poiId + ",routePoiType=" + destinationPoi.routePoiType
                    + ",mCurrentRouteId=" + this.routeId);
            // routePoiType缺失时通过poiId查询
            if (destinationPoi.getRoutePoiType() == -1) {
                SearchByIdParam searchByIdParam = new SearchByIdParam();
                searchByIdParam.setPoiId(destinationPoi.getPoiId());
                searchService.searchPoiById(searchByIdParam, new SearchCallback<PoiInfo>() {
                    @Override
                    public void onSearchSuccess(PoiInfo searchResultPoi) {
                        if (searchResultPoi != null) {
                            TLog.d(TAG, "checkTriggerCondition searchByIdParam onSearchSuccess:PoiType="
                                    + searchResultPoi.getRoutePoiType());
                            // Mutates the caller's destination object, so the filled-in type also
                            // stays on endPoiInfo itself.
                            destinationPoi.setRoutePoiType(searchResultPoi.routePoiType);
                            checkTriggerCondition();
                        } else {
                            notifyTriggerResult(false);
                        }
                    }

                    @Override
                    public void onSearchFailure(int msgCode, String errMsg) {
                        TLog.e(TAG, "checkTriggerCondition searchByIdParam onSearchFailure:msgCode=" + msgCode + ",errMsg=" + errMsg);
                        notifyTriggerResult(false);
                    }
                });
            } else {
                checkTriggerCondition();
            }
            return;
        }
        TLog.e(TAG, "checkTriggerCondition conditions not met");
        notifyTriggerResult(false);
    }

    /**
     * Starts at the road index the guidance reports as currently matched, so only the route still
     * ahead is searched. Without guidance info it falls back to 0, the whole route, and it always
     * asks for at most 30 results.
     */
    public final void searchScenicPois() {

        TLog.d(TAG, "performScenicSearch start");
        // 获取当前导航进度
        RouteGuidanceUpdateInfo guidanceInfo = NaviSceneManager.getInstance()
                .getCurrentRouteGuidanceUpdateInfo2();
        // 获取当前走到的道路序号
        int startRouteIndex = 0;
        if (guidanceInfo != null) {
            startRouteIndex = guidanceInfo.matchResult.getMatchedIndex();
        }
        searchScenicByRoute(this.routeId, startRouteIndex, 30);
    }
}
