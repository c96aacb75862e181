/*
 * Collects trip reminders while navigation runs: arrival at the destination and waypoints, bad
 * weather on long cross-city routes, low energy, congestion ahead and tired driving. It turns them
 * into TripEvent lists for a listener and for callers. Navigation callbacks drive it: some segment
 * updates call updateTripInfo, which fans out to one update method per kind, and several of these
 * start asynchronous searches whose results land in shared fields. A private HandlerThread,
 * created in start() and torn down in stop(), runs delayed messages that build destination and
 * weather events after a wait for search results, retry destination refreshes and repeat a
 * one-minute merge. onTripEventChanged merges the per-kind lists into mTripEvents and pushes the
 * best recommendable event to the listener.
 */
package com.tencent.wecarnavi.business.trip.engine;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AdCodeUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.EnergyConsumeInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.resource.RouteResource;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoResult;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.WeatherInfo;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.wecarnavi.business.scene.SceneManager;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;
import com.tencent.wecarnavi.business.trip.bean.DestinationInfo;
import com.tencent.wecarnavi.business.trip.bean.DynamicInfo;
import com.tencent.wecarnavi.business.trip.bean.IDynamicInfoListener;
import com.tencent.wecarnavi.business.trip.bean.TripConfig;
import com.tencent.wecarnavi.business.trip.bean.TripEvent;
import com.tencent.wecarnavi.business.trip.listener.ITripListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 行程类TOOL
 */
public class TripEngine {

    private static final String TAG = "TripEngine";

    /**
     * Sort modes for sortTripEvent; any value other than SORT_TYPE_DISTANCE sorts by priority.
     */
    public static final int SORT_TYPE_DISTANCE = 0;
    public static final int SORT_TYPE_PRIORITY = 1;

    /**
     * Wait before building destination or weather events, so the asynchronous POI, dynamic-info
     * and weather searches have time to fill their results.
     */
    private static final int DYNAMIC_INFO_REQUEST_TIME = 10 * 1000;// 请求动态数据等待时长 10s
    /**
     * Each call to onTripEventChanged schedules a merge this far ahead, and that merge schedules
     * the next, so merging repeats every 60 s until resetTripEvent or stop drops the message.
     */
    private static final int FIXED_DURATION_REFRESH = 60 * 1000;// 固定时长刷新一次trip列表
    /**
     * 100,000 in the units of the route length; only longer routes get weather reminders.
     */
    private static final int ONE_HUNDRED_KILOMETER = 1000 * 100;// 100km

    /**
     * Merged list rebuilt by onTripEventChanged from the five per-kind lists below; the getters
     * sort it in place. mOrderEvents is not merged in; it is only passed to the destination event
     * factory.
     */
    private List<TripEvent> mTripEvents;// 当前所有事件
    private List<TripEvent> mDestinationEvents;// 到达事件
    private List<TripEvent> mBadWeatherEvents;// 天气提示事件
    private List<TripEvent> mEnergyEvents;// 补能提示事件
    private List<TripEvent> mTrafficEvents;// 前方拥堵事件
    private List<TripEvent> mTiredEvents;// 疲劳驾驶事件
    /**
     * Filled only by updateTripEvent, which rejects events the list already contains by equals.
     */
    private List<TripEvent> mOrderEvents;// 插单事件

    private Context mContext;
    /**
     * Set in start() and nulled in stop(), so it is checked for null before each notification.
     */
    ITripListener mTripListener;

    // 天气相关
    private List<WeatherInfo> mWeatherInfoList = new ArrayList<>();// 天气信息列表
    private SceneManager mSceneManager;

    /**
     * Both are created in start() and nulled in stop(); every scheduling helper copies mHandler
     * into a local and returns when it is null, so posts before start or after stop are dropped.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;

    /**
     * Message codes handled by the callback built in start().
     */
    private static final int MSG_UPDATE_DESTINATION_INFO = 1;
    private static final int MSG_UPDATE_WEATHER_INFO = 2;
    private static final int MSG_UPDATE_FIXED_DURATION_REFRESH = 3;// 固定时长刷新trip
    private static final int MSG_GENERATE_DESTINATION_EVENT = 4;

    /**
     * Segment updates between periodic refreshes of all trip info.
     */
    private static final int THRESHOLD_REFRESH_GUIDANCE = 60; // 每60次引导更新刷新一次
    /**
     * Static, so every instance shares one counter. onSegmentUpdate refreshes when the count is a
     * multiple of 60. After a reset to 0, the 1st, 61st, 121st and later updates refresh.
     */
    private static int mGuidanceRefreshCnt = 0; // 引导刷新次数
    /**
     * Cache of per-stop info. getDestinationInfo looks entries up by the route node's uid, while
     * the search callbacks store them under the POI id.
     */
    private Map<String, DestinationInfo> mDestinationInfos;
    /**
     * Distance thresholds read by the energy, traffic and tired-driving updates; assigned only in
     * start().
     */
    private TripConfig mTripconfig;

    /**
     * Asynchronous searches; each result arrives through an IDynamicInfoListener callback.
     */
    private SearchEngine mSearchTool;// poi信息查询工具类

    /**
     * The event lists are copy-on-write and the cache is concurrent because navigation callbacks,
     * search callbacks and the handler thread all read or rebuild them.
     */
    public TripEngine(SceneManager sceneManager) {
        mTripEvents = new CopyOnWriteArrayList<>();
        mBadWeatherEvents = new CopyOnWriteArrayList<>();
        mEnergyEvents = new CopyOnWriteArrayList<>();
        mTiredEvents = new CopyOnWriteArrayList<>();
        mTrafficEvents = new CopyOnWriteArrayList<>();
        mDestinationEvents = new CopyOnWriteArrayList<>();
        mOrderEvents = new CopyOnWriteArrayList<>();

        mDestinationInfos = new ConcurrentHashMap<>();

        mSceneManager = sceneManager;
        mSearchTool = new SearchEngine();
    }

    /**
     * Returns the cached entry for the node's uid, or a new empty DestinationInfo when there is
     * none; a new object is not put into the cache here.
     */
    private DestinationInfo getDestinationInfo(RouteResultNode node) {
        DestinationInfo destinationInfo = mDestinationInfos.get(node.getUid());
        return destinationInfo == null ? new DestinationInfo() : destinationInfo;
    }

    /**
     * Used by the MSG_UPDATE_DESTINATION_INFO retry. Outside the navigation scene it does nothing.
     * Otherwise it fetches the current resources asynchronously and runs updateDestinationInfo
     * again.
     */
    private void refreshDestinationInfo() {
        if (mSceneManager.getCurrentSceneType().equals(SceneManager.SceneType.NAVIGATION)) {
            NavigationScene naviScene = (NavigationScene) mSceneManager.getCurrentScene();
            naviScene.asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage msg, ResourceVisitor naviResVisitor) {
                    updateDestinationInfo(naviResVisitor);
                }
            });
        }
    }

    /**
     * Rebuilds per-stop info for the remaining stops on the main route: the last remaining node is
     * the final destination (type 2), and the earlier ones are waypoints (type 1). Missing nodes
     * or route status schedule a retry in 3 s instead. Entries reach mDestinationInfos only
     * through search callbacks, so a stop with an empty uid or no POI result is never stored.
     * Event generation is scheduled 10 s later.
     */
    private void updateDestinationInfo(ResourceVisitor naviVisitor) {
        String mainRouteId = naviVisitor.getNaviStatus().getCurrentMainRouteId();
        ArrayList<RouteResultNode> routeNodes = naviVisitor.getNaviStatus().getRemainDestinations(mainRouteId);
        if (routeNodes == null || routeNodes.isEmpty()) {
            TLog.e(TAG, "updateDestinationInfo, routeNodes is null");
            sendDestinationInfoMsg();
            return;
        }

        RouteResource routeResource = naviVisitor.getNaviStatus().getRouteStatus(mainRouteId);
        if (routeResource == null) {
            TLog.e(TAG, "updateDestinationInfo, routeResource is null");
            sendDestinationInfoMsg();
            return;
        }

        // 清除缓存
        mDestinationInfos.clear();

        // 目的地
        RouteResultNode finalRouteNode = routeNodes.get(routeNodes.size() - 1);
        // Called after the clear above, so this normally yields a fresh object.
        DestinationInfo destinationInfo = getDestinationInfo(finalRouteNode);
        destinationInfo.setNode(finalRouteNode);

        // 找到算路对应的形状点，最后一个形状点作为目的地在路线上的位置
        RouteVisitor routeVisitor = naviVisitor.getCurrentRoutePlan().getRoute(mainRouteId);
        if (routeVisitor != null) {
            ArrayList<GeoCoordinate> shapePoints = routeVisitor.getShapePoints();
            if (shapePoints != null) {
                if (!shapePoints.isEmpty()) {
                    // The last shape point of the main route is used as the destination's position
                    // on the route.
                    GeoCoordinate destinationPosOnRoute = shapePoints.get(shapePoints.size() - 1);
                    destinationInfo.setPosOnRoute(destinationPosOnRoute);
                }
            }
        }
        // Remaining distance and time for the final destination come from the route status;
        // waypoints take theirs from the via ETA list below.
        destinationInfo.setRemainDistance(routeResource.getRemainDistance());// 到达目的地的剩余距离
        destinationInfo.setRemainSeconds(routeResource.getRemainSeconds());// 到达目的地的剩余时间
        destinationInfo.setType(2);

        // 补能类型
        boolean isNewEnergy = isNewEnergy(naviVisitor);
        destinationInfo.setNewEnergy(isNewEnergy);

        // 车当前位置
        if (routeResource.getCurrentMatchPos() != null && routeResource.getCurrentMatchPos().getMatchPos() != null) {
            // The car position is set only when a matched position exists; otherwise it keeps
            // whatever the object held.
            destinationInfo.setCarLocation(routeResource.getCurrentMatchPos().getMatchPos().getGeoCoordinate());
        }

        // 更新poi信息
        updatePoiInfo(destinationInfo);

        // 途经点
        // 剩余途经点ETA数量与途经点数量（剔除目的地）一致时才更新途经点信息
        if (routeResource.getRemainViaETAInfo() != null && routeResource.getRemainViaETAInfo().size() == routeNodes
                .size() - 1) {

            // The ETA list is index-aligned with the waypoints. For example, 3 remaining nodes are
            // 2 waypoints plus the destination, so the list must hold exactly 2 entries, and entry
            // i belongs to node i.
            ArrayList<ViaRemainInfo> viaRemainInfoArray = routeResource.getRemainViaETAInfo();
            for (int i = 0; i < routeNodes.size() - 1; i++) {
                RouteResultNode node = routeNodes.get(i);
                DestinationInfo viaDestinationInfo = getDestinationInfo(node);
                viaDestinationInfo.setRemainDistance(viaRemainInfoArray.get(i).remainDist);
                viaDestinationInfo.setRemainSeconds(viaRemainInfoArray.get(i).remainTime);
                viaDestinationInfo.setNode(node);
                viaDestinationInfo.setType(1);
                viaDestinationInfo.setNewEnergy(isNewEnergy);

                updatePoiInfo(viaDestinationInfo);
            }
            // Both branches schedule generation; removeMessages in the helper keeps only one
            // pending generation, 10 s after the latest refresh.
            sendGenDestinationEventMsg(DYNAMIC_INFO_REQUEST_TIME);
        } else {
            TLog.e(TAG, "updateDestinationInfo, remainViaEtaInfo is null");
            // Waypoints are skipped in this branch, so only the final destination is searched.
            sendGenDestinationEventMsg(DYNAMIC_INFO_REQUEST_TIME);
        }
    }

    /**
     * 判断补能类型
     */
    private boolean isNewEnergy(ResourceVisitor naviVisitor) {
        // Electric flag of the last route request; false when there is no request parameter.
        RouteCalculationParam routeParam = naviVisitor.getNaviStatus().getLastRequestParam();
        if (routeParam == null) {
            TLog.e(TAG, "updateEnergyInfo, routeParam is null");
            return false;
        }
        TLog.d(TAG, "isEnergy: " + routeParam.isElectric());
        return routeParam.isElectric();
    }

    /**
     * A node without a uid stops here, so it never gets POI or dynamic info. The POI search by id
     * runs only when the entry has no POI yet; either way updateDynamicInfo runs next, with the
     * POI set.
     */
    private void updatePoiInfo(DestinationInfo destinationInfo) {
        RouteResultNode node = destinationInfo.getNode();
        if (TextUtils.isEmpty(node.getUid())) {
            TLog.e(TAG, "updatePoiInfo, node.getUid() is null");
            return;
        }

        if (destinationInfo.getPoiInfo() == null) {
            RoutePos searchPos = node.getPosOnRoute();
            mSearchTool.searchByID(searchPos, node.getUid(), node.getName(), new IDynamicInfoListener<PoiInfo>() {
                @Override
                public void onDynamicInfoResult(int code, String msg, PoiInfo poiInfo) {
                    // A null poiInfo is stored as is; updateDynamicInfo then returns early and the
                    // entry is never cached.
                    destinationInfo.setPoiInfo(poiInfo);
                    TLog.d(TAG, "updatePoiInfo, destinationInfo = " + GsonUtils.toJson(poiInfo));
                    updateDynamicInfo(destinationInfo);
                }
            });
        } else {
            updateDynamicInfo(destinationInfo);
        }
    }

    /**
     * Picks follow-up searches by POI kind. A parking POI gets the park search plus dynamic info.
     * A charging station gets only dynamic info. Any other POI gets only the park search. Each
     * callback stores the entry under its POI id, which is what makes it visible to
     * generateDestinationEvent.
     */
    private void updateDynamicInfo(DestinationInfo destinationInfo) {
        if (destinationInfo.getPoiInfo() == null) {
            // POI信息为空，不请求动态信息
            TLog.i(TAG, "updateDynamicInfo poiInfo is null");
            return;
        }
        if (SearchEngine.isChargeStation(destinationInfo.getPoiInfo()) || SearchEngine.isPark(destinationInfo
                .getPoiInfo())) {
            if (SearchEngine.isPark(destinationInfo.getPoiInfo())) {
                mSearchTool.searchPoiPark(destinationInfo, new IDynamicInfoListener<SearchPoiParkInfoResult>() {
                    @Override
                    public void onDynamicInfoResult(int code, String msg, SearchPoiParkInfoResult result) {
                        // Null results are dropped here; the other park-search callback passes
                        // them on, and updateParkInfo ignores null itself.
                        if (result != null) {
                            updateParkInfo(result, destinationInfo);
                        }
                    }
                });
            }
            mSearchTool.searchDynamicInfoByIds(destinationInfo.getPoiInfo().getPoiId(),mSearchTool.getDynamicInfoType(destinationInfo.getPoiInfo()), new IDynamicInfoListener<Map<String, JSONObject>>() {
                @Override
                public void onDynamicInfoResult(int code, String msg, Map<String, JSONObject> dynamicInfoMap) {
                    destinationInfo.setDynamicInfo(dynamicInfoMap);
                    // Stored even when dynamicInfoMap is null, so the entry still yields
                    // destination events.
                    mDestinationInfos.put(destinationInfo.getPoiInfo().poiId, destinationInfo);
                    TLog.d(TAG, "updateDynamicInfo, onDynamicInfoResult = " + GsonUtils.toJson(dynamicInfoMap));
                }
            });
        } else {
            TLog.d(TAG, "updateDynamicInfo non park or charge");
            mSearchTool.searchPoiPark(destinationInfo, new IDynamicInfoListener<SearchPoiParkInfoResult>() {
                @Override
                public void onDynamicInfoResult(int code, String msg, SearchPoiParkInfoResult result) {
                    updateParkInfo(result, destinationInfo);
                }
            });
        }
    }

    /**
     * Copies each non-empty list into the entry and stores it by POI id. Null or empty lists leave
     * the entry's earlier values, and a null result stores nothing.
     */
    private void updateParkInfo(SearchPoiParkInfoResult result, DestinationInfo destinationInfo) {
        TLog.d(TAG, "updateDynamicInfo static parkInfoList" + GsonUtils.toJson(result));
        if (result != null) {
            if (result.parkInfoList != null && !result.parkInfoList.isEmpty()) {
                destinationInfo.setParkInfoList(new ArrayList<>(result.parkInfoList));
            }
            if (result.parkAreaInfoList != null && !result.parkAreaInfoList.isEmpty()) {
                destinationInfo.setParkAreaInfoList(new ArrayList<>(result.parkAreaInfoList));
            }
            if (result.chargeInfoList != null && !result.chargeInfoList.isEmpty()) {
                destinationInfo.setChargeAreaInfoList(new ArrayList<>(result.chargeInfoList));
            }
            mDestinationInfos.put(destinationInfo.getPoiInfo().getPoiId(), destinationInfo);
        }
    }

    /**
     * Rebuilds destination events from every cached entry, passing the order events to the
     * factory. When the cache is empty it clears and returns without merging, so the merged list
     * changes only at the next onTripEventChanged.
     */
    private void generateDestinationEvent() {
        mDestinationEvents.clear();
        if (mDestinationInfos.isEmpty()) {
            return;
        }
        Iterator iterator = mDestinationInfos.values().iterator();
        while (iterator.hasNext()) {
            List<TripEvent> destinationEvents = TripEventFactory.generateDestinationTripEvent(mContext,
                    (DestinationInfo) iterator.next(), mOrderEvents);
            if (!destinationEvents.isEmpty()) {
                mDestinationEvents.addAll(destinationEvents);
            }
        }
        onTripEventChanged();
        TLog.d(TAG, "generateDestinationEvent, mDestinationEvents = " + GsonUtils.toJson(mDestinationEvents));
    }

    /**
     * True only when AdCodeUtils counts more than one city along the route and the length exceeds
     * ONE_HUNDRED_KILOMETER. For example, 2 cities and 150,000 give true; 2 cities and 80,000 give
     * false; 1 city and 500,000 give false.
     */
    private boolean isNeedWeatherReminder(RouteVisitor routeVisitor) {
        boolean isNeedWeatherReminder = false;// 天气提醒
        // 城市信息
        // 获取途径城市信息
        ArrayList cityBorderList = routeVisitor.getCityBorders();
        int citySize = AdCodeUtils.getCitySize(cityBorderList);
        if (citySize > 1) {
            isNeedWeatherReminder = true;

            TLog.d(TAG,
                    "adjustWeatherDisplayEnable cityBorders.size = " + cityBorderList.size() + ",citySize = " + citySize
                            + ", routeId = " + routeVisitor.getRouteId());
        }
        int length = routeVisitor.getLength();
        TLog.i(TAG, "adjustWeatherDisplayEnable,isCrossCity:" + isNeedWeatherReminder + ",length = " + length
                + ",routeId = " + routeVisitor.getRouteId());
        if (isNeedWeatherReminder && length > ONE_HUNDRED_KILOMETER) {
            return true;
        }
        return false;
    }

    /**
     * For a qualifying route, starts a weather search from the car's matched position and
     * schedules weather event generation 10 s later. That generation runs whether or not the
     * search has answered, using whatever mWeatherInfoList holds at that moment.
     */
    private void updateWeatherInfo(ResourceVisitor naviVisitor) {
        String mainRouteId = naviVisitor.getNaviStatus().getCurrentMainRouteId();

        RouteVisitor routeVisitor = naviVisitor.getCurrentRoutePlan().getRoute(mainRouteId);
        // 非跨城或路程距离小于100km，不需要天气提醒
        if (routeVisitor == null || !isNeedWeatherReminder(routeVisitor)) {
            return;
        }

        RouteResource routeResource = naviVisitor.getNaviStatus().getRouteStatus(mainRouteId);
        if (routeResource == null) {
            TLog.e(TAG, "routeResource is null");
            return;
        }
        MatchResult matchResult = routeResource.getCurrentMatchPos();
        if (matchResult == null) {
            TLog.e(TAG, "matchResult is null");
            return;
        }

        // 自车位置信息
        RoutePos currentPos = new RoutePos(matchResult.getMatchedIndex(), matchResult.getMatchPos().getGeoCoordinate().getLng(), matchResult.getMatchPos().getGeoCoordinate().getLat());

        // The search is asked for one more point than there are city borders; for example, 2
        // borders give 3.
        int cityBordersSize = naviVisitor.getCurrentRoutePlan().getRoute(mainRouteId).getCityBorders().size();

        mSearchTool.searchWeatherByRoute(currentPos, mainRouteId, cityBordersSize + 1, new IDynamicInfoListener<SearchPoiResult>() {
            @Override
            public void onDynamicInfoResult(int code, String msg, SearchPoiResult result) {
                if (result == null || result.weatherInfoList == null || result.weatherInfoList.isEmpty()) {
                    TLog.e(TAG, "searchWeatherSuccess, weatherInfoList is null");
                    return;
                }
                // A failed or empty result keeps the previous list, so older weather data can
                // still produce events.
                mWeatherInfoList = result.weatherInfoList;
            }
        });

        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        // Removing before sending keeps one pending generation, timed from the latest call.
        handler.removeMessages(MSG_UPDATE_WEATHER_INFO);
        Message weatherMsg = handler.obtainMessage(MSG_UPDATE_WEATHER_INFO);
        handler.sendMessageDelayed(weatherMsg, DYNAMIC_INFO_REQUEST_TIME);
    }

    /**
     * Needs weather data and the navigation scene. It fetches fresh resources so the factory can
     * place weather against the current route.
     */
    private void generateWeatherEvent() {
        if (mWeatherInfoList == null || mWeatherInfoList.isEmpty() || !mSceneManager.getCurrentSceneType().equals(
                SceneManager.SceneType.NAVIGATION)) {
            return;
        }
        NavigationScene naviScene = (NavigationScene) mSceneManager.getCurrentScene();
        naviScene.asyncGetResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage msg, ResourceVisitor naviResVisitor) {
                // 每次清空上一次，确定最新天气信息
                mBadWeatherEvents.clear();
                List<TripEvent> badWeatherEvents = TripEventFactory.generateBadWeatherEvent(mContext, mWeatherInfoList,
                        naviResVisitor);
                if (badWeatherEvents != null && !badWeatherEvents.isEmpty()) {
                    mBadWeatherEvents.addAll(badWeatherEvents);
                    // Notifies only when bad weather was found; a clear result empties the list
                    // without a merge, so the merged list keeps old weather events until the next
                    // merge.
                    onTripEventChanged();
                }
                TLog.d(TAG, "generateWeatherEvent, mBadWeatherEvents = " + GsonUtils.toJson(mBadWeatherEvents));
            }
        });
    }

    /**
     * Replaces the energy events. For an electric route the event comes from the route's energy
     * consumption info. Otherwise it comes from the remaining distance checked against the charge
     * and gas thresholds in mTripconfig, which start() must have set. A merge runs only when an
     * event exists.
     */
    private void updateEnergyInfo(ResourceVisitor naviVisitor) {
        mEnergyEvents.clear();
        String mainRouteId = naviVisitor.getNaviStatus().getCurrentMainRouteId();
        RouteCalculationParam routeParam = naviVisitor.getNaviStatus().getLastRequestParam();
        if (routeParam == null) {
            TLog.e(TAG, "updateEnergyInfo, routeParam is null");
            return;
        }
        TLog.d(TAG, "isEnergy: " + routeParam.isElectric());
        if (routeParam.isElectric()) {
            RouteResource routeResource = naviVisitor.getNaviStatus().getRouteStatus(mainRouteId);
            EnergyConsumeInfo consumeInfo = routeResource == null ? null : routeResource.getEnergyConsumeInfo();
            TLog.d(TAG, "consumeInfo: " + GsonUtils.toJson(consumeInfo));
            if (consumeInfo != null) {
                TripEvent energyEvent = TripEventFactory.generateEnergyEvent(mContext, consumeInfo);
                if (energyEvent != null) {
                    mEnergyEvents.add(energyEvent);
                }
            }
        } else {
            RouteResource routeResource = naviVisitor.getNaviStatus().getRouteStatus(mainRouteId);
            if (routeResource == null) {
                TLog.e(TAG, "updateEnergyInfo, routeResource is null");
                return;
            }
            int remainDistance = routeResource.getRemainDistance();
            // The car number from the last request is passed along with both thresholds; the
            // factory decides which applies.
            TripEvent tripEvent = TripEventFactory.generateEnergyEvent(mContext, routeParam.getCarNumber(),
                    remainDistance, mTripconfig.distanceThresholdForChargeReminder,
                    mTripconfig.distanceThresholdForGasReminder);
            if (tripEvent != null) {
                mEnergyEvents.add(tripEvent);
            }
        }
        if (!mEnergyEvents.isEmpty()) {
            onTripEventChanged();
        }
        TLog.d(TAG, "updateEnergyInfo, mEnergyEvents = " + GsonUtils.toJson(mEnergyEvents));

    }

    /**
     * Replaces the congestion events with at most one, using the configured distance threshold; a
     * merge runs only when one is found.
     */
    private void updateTrafficInfo(ResourceVisitor naviVisitor) {
        mTrafficEvents.clear();
        TripEvent tripEvent = TripEventFactory.generateTrafficEvent(mContext, naviVisitor,
                mTripconfig.distanceThresholdForCongestionReminder);
        if (tripEvent != null) {
            mTrafficEvents.add(tripEvent);
            onTripEventChanged();
        }
        TLog.d(TAG, "updateTrafficInfo, mTrafficEvents = " + GsonUtils.toJson(mTrafficEvents));
    }

    /**
     * Only asks the scene to fetch highway instructions; the result comes back through
     * onRouteHighwayInstructionUpdate, which leads to updateTiredDrivingInfo.
     */
    private void getHighwayInstructions(ResourceVisitor naviVisitor) {
        if (mSceneManager.getCurrentSceneType().equals(SceneManager.SceneType.NAVIGATION)) {
            Object scene = mSceneManager.getCurrentScene();
            if (scene instanceof NavigationScene) {
                // 获取高速信息列表
                ((NavigationScene) scene).getRouteHighwayInstructions();
            }
        }
    }

    /**
     * Fetches fresh resources before computing tired-driving events, because the instruction
     * callback carries no resource visitor.
     */
    private void updateHighwayInstructionInfo(ArrayList<HighwayInstructionInfo> instructions) {
        if (mSceneManager.getCurrentSceneType().equals(SceneManager.SceneType.NAVIGATION)) {
            NavigationScene naviScene = (NavigationScene) mSceneManager.getCurrentScene();
            naviScene.asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage msg, ResourceVisitor naviResVisitor) {
                    updateTiredDrivingInfo(naviResVisitor, instructions);
                }
            });
        }
    }

    /**
     * Replaces the tired-driving events without merging, so they reach mTripEvents and the
     * listener at the next onTripEventChanged, such as the 60 s refresh.
     */
    private void updateTiredDrivingInfo(ResourceVisitor naviVisitor, ArrayList<HighwayInstructionInfo> instructions) {
        mTiredEvents.clear();
        List<TripEvent> tripEvent = TripEventFactory.generateTiredTripEvent(mContext, naviVisitor, instructions,
                mTripconfig.distanceThresholdForTiredReminder);
        if (tripEvent != null && !tripEvent.isEmpty()) {
            mTiredEvents.addAll(tripEvent);
        }
        TLog.d(TAG, "updateTiredDrivingInfo, mTiredEvents = " + GsonUtils.toJson(mTiredEvents));
    }

    /**
     * Each step that finds events merges and notifies, so one refresh can notify the listener
     * several times. Destination, weather and tired-driving results arrive later through
     * asynchronous paths.
     */
    private void updateTripInfo(ResourceVisitor naviResVisitor) {
        // 目的地到达，途经点到达
        updateDestinationInfo(naviResVisitor);
        // 补能提醒
        updateEnergyInfo(naviResVisitor);
        // 前方拥堵
        updateTrafficInfo(naviResVisitor);
        // 天气提醒
        updateWeatherInfo(naviResVisitor);
        // 疲劳驾驶
        getHighwayInstructions(naviResVisitor);
    }

    /**
     * Rebuilds mTripEvents only in the navigation scene and sends the listener the best
     * recommendable event; nothing is sent when none qualifies. It always reschedules the 60 s
     * refresh, even outside navigation.
     */
    private void onTripEventChanged() {
        TLog.d(TAG, "onTripEventChanged");
        if (mSceneManager.getCurrentSceneType().equals(SceneManager.SceneType.NAVIGATION)) {
            mTripEvents.clear();
            mTripEvents.addAll(mDestinationEvents);
            mTripEvents.addAll(mBadWeatherEvents);
            mTripEvents.addAll(mEnergyEvents);
            mTripEvents.addAll(mTrafficEvents);
            mTripEvents.addAll(mTiredEvents);

            if (mTripListener != null) {
                // Sorts mTripEvents in place as a side effect.
                TripEvent event = getHighestPriorityEvent();
                if (event != null) {
                    mTripListener.onRecommendEventChanged(event);
                }
            }
            TLog.d(TAG, "onTripEventChanged, after events = " + GsonUtils.toJson(mTripEvents));
        }

        // 重置刷新
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        handler.removeMessages(MSG_UPDATE_FIXED_DURATION_REFRESH);
        Message refreshMsg = handler.obtainMessage(MSG_UPDATE_FIXED_DURATION_REFRESH);
        handler.sendMessageDelayed(refreshMsg, FIXED_DURATION_REFRESH);
    }

    /**
     * Registered in start() and unregistered in stop(); it resets the refresh counter and clears
     * events on route and navigation state changes.
     */
    private NaviEventListener mNaviEventListener = new NaviEventListener() {

        @Override
        public void onArrivalDestination(ResourceVisitor naviVisitor) {
            super.onArrivalDestination(naviVisitor);
        }

        @Override
        public void onArrivalVia(IxviDexInfo ixviDexInfo, ResourceVisitor naviVisitor) {
            super.onArrivalVia(ixviDexInfo, naviVisitor);
            // Brings the next refresh close: with the count at 55, updates 1 to 5 see 55 to 59,
            // and the 6th sees 60 and refreshes.
            mGuidanceRefreshCnt = THRESHOLD_REFRESH_GUIDANCE - 5;
        }

        @Override
        public void onMainRouteChanged(String reason, ResourceVisitor naviVisitor) {
            super.onMainRouteChanged(reason, naviVisitor);
            // A zero count makes the next segment update refresh at once.
            mGuidanceRefreshCnt = 0;
        }

        @Override
        public void onRouteConditionUpdate(RouteUpdateVisitor updateVisitor, ResourceVisitor naviVisitor) {
            super.onRouteConditionUpdate(updateVisitor, naviVisitor);
            mGuidanceRefreshCnt = 0;
        }

        @Override
        public void onRouteHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> highwayInstructionInfo) {
            super.onRouteHighwayInstructionUpdate(highwayInstructionInfo);
            updateHighwayInstructionInfo(highwayInstructionInfo);
        }

        @Override
        public void onRouteUpdate(long requestId, ReturnMessage retMsg, ResourceVisitor naviVisitor) {
            super.onRouteUpdate(requestId, retMsg, naviVisitor);
            // Drops stale events and pending messages, and the zeroed counter makes the next
            // segment update rebuild everything.
            resetTripEvent();
            mGuidanceRefreshCnt = 0;
        }

        @Override
        public void onSegmentUpdate(GuidanceUpdateInfo updateInfo, ResourceVisitor naviVisitor) {
            super.onSegmentUpdate(updateInfo, naviVisitor);

            // 每THRESHOLD_REFRESH_GUIDANCE次引导更新刷新一次
            if (mGuidanceRefreshCnt % THRESHOLD_REFRESH_GUIDANCE == 0) {
                updateTripInfo(naviVisitor);
            }
            ++mGuidanceRefreshCnt;
        }

        @Override
        public void onStarted(ReturnMessage retMsg, ResourceVisitor naviVisitor) {
            super.onStarted(retMsg, naviVisitor);
        }

        @Override
        public void onStopped(ReturnMessage retMsg, ResourceVisitor naviVisitor) {
            super.onStopped(retMsg, naviVisitor);
            // Stops pending work and empties the lists; the destination cache and weather list are
            // kept.
            resetTripEvent();
        }
    };

    /**
     * Removes every pending handler message, which also ends the 60 s refresh loop and any
     * retries, then empties all event lists. It does not touch mDestinationInfos or
     * mWeatherInfoList.
     */
    private void resetTripEvent() {
        Handler handler = mHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        mBadWeatherEvents.clear();
        mEnergyEvents.clear();
        mTiredEvents.clear();
        mTrafficEvents.clear();
        mDestinationEvents.clear();
        mTripEvents.clear();
        mOrderEvents.clear();

    }

    /**
     * Collections.sort is stable, so sorting by distance and then by priority orders events by
     * priority, with ties kept in distance order. For example, A(p1, d500), B(p1, d200) and C(p0,
     * d900) become C, B, A. The first recommendable event wins, or null if none qualifies.
     */
    private TripEvent getHighestPriorityEvent() {
        // 按照距离升序
        sortTripEvent(mTripEvents, SORT_TYPE_DISTANCE);
        // 按照优先级升序，数值越小，优先级越高
        sortTripEvent(mTripEvents, SORT_TYPE_PRIORITY);

        Iterator iterator = mTripEvents.iterator();
        while (iterator.hasNext()) {
            TripEvent tripEvent = (TripEvent) iterator.next();
            if (isRecommendEvent(tripEvent)) {
                return tripEvent;
            }
        }
        return null;
    }

    private void sortTripEvent(List<TripEvent> tripEvents, int sortType) {
        if (sortType == SORT_TYPE_DISTANCE) {
            Collections.sort(tripEvents, new Comparator<TripEvent>() {
                @Override
                public int compare(TripEvent o1, TripEvent o2) {
                    // Subtraction comparator; ascending distance.
                    return o1.distance - o2.distance;// 升序
                }
            });
        } else {
            Collections.sort(tripEvents, new Comparator<TripEvent>() {
                @Override
                public int compare(TripEvent o1, TripEvent o2) {
                    return o1.priority - o2.priority;// 优先级 升序，数值越小优先级越高
                }
            });
        }
    }

    /**
     * 获取趟的所有事件
     */
    public List<TripEvent> getAllTripEvents(int sortType) {
        // Sorts and returns the internal list itself, not a copy, so callers see it cleared and
        // refilled by later merges.
        sortTripEvent(mTripEvents, sortType);
        TLog.i(TAG, "getAllTripEvents size: " + mTripEvents.size());
        return mTripEvents;
    }

    /**
     * 当前可推荐的最优事件
     */
    public TripEvent getCurrentTripEvent() {
        // Also reorders mTripEvents in place, by priority with distance ties.
        return getHighestPriorityEvent();
    }

    /**
     * 可推荐的条件
     */
    private boolean isRecommendEvent(TripEvent event) {
        // Listed event types are always recommendable. Type 5 is recommended only when its dynamic
        // charge data shows no free quick or normal chargers, and type 11 only when its park data
        // shows no free spaces. Either one with no data, and any unlisted type, returns false.
        boolean isRecommend = false;
        switch (event.eventType) {
            case 1:
            case 4:
            case 6:
            case 7:
            case 8:
            case 10:
                isRecommend = true;
                break;
            case 5:
                if (event.dynamicInfo.data != null) {
                    // The cast assumes type 5 events carry charge data; type 11 below assumes park
                    // data.
                    DynamicInfo.DynamicChargeInfo chargeInfo = (DynamicInfo.DynamicChargeInfo) event.dynamicInfo.data;
                    if (chargeInfo.availableQuickChargeCnt > 0 || chargeInfo.availableNormalChargeCnt > 0) {
                        isRecommend = false;
                    } else {
                        isRecommend = true;
                    }
                }
                break;
            case 11:
                if (event.dynamicInfo.data != null) {
                    DynamicInfo.DynamicParkInfo parkInfo = (DynamicInfo.DynamicParkInfo) event.dynamicInfo.data;
                    if (parkInfo.availableParkCnt > 0) {
                        isRecommend = false;
                    } else {
                        isRecommend = true;
                    }
                }
                break;
            default:
                isRecommend = false;
                break;
        }
        return isRecommend;
    }

    /**
     * Must run before any events flow, since context, listener, config and handler are set here.
     * The navigation listener is registered before the handler exists, so a callback in between
     * finds mHandler null and schedules nothing.
     */
    public void start(Context context, ITripListener listener, TripConfig tripconfig) {
        mContext = context;
        mTripListener = listener;
        mTripconfig = tripconfig;
        mSceneManager.registerNaviListener(mNaviEventListener);
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        // Every message runs on the private thread; returning true marks it handled.
        mHandler = new Handler(mHandlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                switch (message.what) {
                    case MSG_UPDATE_DESTINATION_INFO: {
                        refreshDestinationInfo();
                        break;
                    }
                    case MSG_UPDATE_WEATHER_INFO: {
                        // 天气相关
                        generateWeatherEvent();
                        break;
                    }
                    case MSG_UPDATE_FIXED_DURATION_REFRESH: {
                        onTripEventChanged();
                        break;
                    }
                    case MSG_GENERATE_DESTINATION_EVENT: {
                        generateDestinationEvent();
                        break;
                    }
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Must follow start(), since mHandler and mHandlerThread are used without null checks.
     * Messages are removed before quitSafely, so nothing queued runs afterwards. Later navigation
     * callbacks stop once the listener is unregistered.
     */
    public void stop() {
        TLog.d(TAG, "stop");
        mTripListener = null;
        mSceneManager.unregisterNaviListener(mNaviEventListener);
        mHandler.removeCallbacksAndMessages(null);
        mHandlerThread.quitSafely();
        mHandlerThread = null;
        mHandler = null;
        mContext = null;
    }

    /**
     * Stores each new order event once, by equals, and rebuilds destination events at once (delay
     * 0). This replaces any pending 10 s build, using the cache as it stands without new searches.
     */
    public void updateTripEvent(TripEvent event) {
        if (event == null || mOrderEvents.contains(event)) {
            return;
        }

        mOrderEvents.add(event);

        sendGenDestinationEventMsg(0);
    }

    /**
     * Retry for a failed destination refresh: one pending retry, 3 s after the latest failure.
     */
    private void sendDestinationInfoMsg() {
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        handler.removeMessages(MSG_UPDATE_DESTINATION_INFO);
        Message infoMsg = handler.obtainMessage(MSG_UPDATE_DESTINATION_INFO);
        handler.sendMessageDelayed(infoMsg, 3000L);
    }

    /**
     * Keeps a single pending destination event build, rescheduled to the given delay in
     * milliseconds; 0 posts it for the next loop turn.
     */
    private void sendGenDestinationEventMsg(int delayTime) {
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        handler.removeMessages(MSG_GENERATE_DESTINATION_EVENT);
        Message tripMsg = handler.obtainMessage(MSG_GENERATE_DESTINATION_EVENT);
        handler.sendMessageDelayed(tripMsg, delayTime);
    }
}
