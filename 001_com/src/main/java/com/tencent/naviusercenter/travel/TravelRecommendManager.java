/*
 * Drives a singleton that picks which road-trip recommendation card to show for today's travel
 * guide and keeps it current as the user moves. A refresh clears the card and stamps the current
 * time. Then, on a pool thread, it reads today's guide from the TravelModel cache, builds the card
 * from it, and pulls the remote guide list and detail; it rebuilds only when the remote detail
 * differs from the cache. The card is either a guide summary or a next-POI card, chosen from
 * today's car-track history and per-POI visited flags saved through TravelModel. Two single-thread
 * schedulers poll location: a five-minute scan for any nearby POI, and a one-minute recheck that
 * holds a found POI for thirty minutes before forcing another refresh.
 */
package com.tencent.naviusercenter.travel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.share.util.UserOperationRecorder;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.service.usercenter.IUserTravelRecommend;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.navicommon.widget.card.CommendRecommendBtnCallback;
import com.tencent.navicommon.widget.card.CommonRecommendCardBean;
import com.tencent.navicommon.widget.card.RecommendCardManager;
import com.tencent.naviusercenter.R;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.usercenter.callback.TravelGuideDetailCallback;
import com.tencent.tsdm.usercenter.callback.TravelGuideListCallback;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.PointOfInterest;
import com.tencent.tsdm.usercenter.itinerary.TravelGuide;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDetailReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDetailRsp;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideListReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideListRsp;
import com.tencent.tsdm.usercenter.userassets.NavPoi;
import com.tencent.tsdm.usercenter.userassets.TrackCommonData;

import travel.TravelModel;
import userassets.UserAssetsRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 行程生命周期+行程推荐入口管理
 */
public class TravelRecommendManager implements IUserTravelRecommend, CommendRecommendBtnCallback {
    private static final String TAG = "TravelRecommendManager";
    /**
     * Threshold for "near", checked with strict less-than against the integer from
     * DistanceUtils.geoSphereDistance and against the navigation distance in updateNaviNode; the
     * docs below describe it as 300 meters.
     */
    private static final int NEARBY_DISTANCE = 300;
    // 用户关闭卡片次数上限
    private static final int CGUIDE_CARD_DAYS = 3;
    /**
     * Close limit for the next-POI card: isCloseCountExceeded hides that card once userCloseCount
     * reaches 1, while the guide card, limited by the constant above, survives two closes and
     * hides on the third.
     */
    private static final int POI_CARD_DAYS = 1;
    /**
     * Unique WorkManager name; scheduling and both cancel paths must use this same string so an
     * enqueue replaces, and a cancel finds, the same job.
     */
    private static final String WORK_NAME = "day_change_work";

    /**
     * Filled lazily by isPoiNearby and checkAnyPoiNearby; startHalfHourCountDown,
     * checkPoiStillNear and triggerRouteCalculate use it directly, so they rely on one of those
     * having run first.
     */
    private INaviApiManager naviApiManager;

    /**
     * Decides which close limit applies and what a card click opens; set true by a reset and by
     * the guide card, false by the POI card.
     */
    private boolean isGuideCard = true; // 当前推荐卡片类型，默认为行程卡片

    // Travel Recommend Data
    private long startTimeSeconds = 0L;  // 刷新时的时间（秒），用于匹配今天的行程
    /**
     * An empty string, not null, means no guide today; written on the pool thread and in the list
     * callback, read by updateNaviNode on the caller's thread, hence volatile.
     */
    private volatile String travelId = ""; // 今天的行程ID
    /**
     * Location last seen by the countdown; checkPoiStillNear treats an equal reading as no fresh
     * fix and only reschedules.
     */
    private GeoCoordinate lastLocation;
    /**
     * Wall-clock milliseconds when the current countdown window began, compared against thirty
     * minutes in checkPoiStillNear.
     */
    private long lastCheckTime;
    // 今天行程是否所有POI都去过的flag
    private boolean hasVisitedAllPoi = false;
    // 记录行程中当前推荐的POI
    private volatile PointOfInterest recommendPoi;
    /**
     * Only the write in updateRecommendPoi takes this lock; other writes assign the volatile field
     * directly.
     */
    private final Object poiLock = new Object();
    /**
     * Last card built by updateRecommendCardBean, kept even when the close limit stops it from
     * being shown; updateNaviNode ignores arrivals while it is null.
     */
    private CommonRecommendCardBean recommendCardBean;
    // 行程今天所有POI是否去过的Flag List
    private ConcurrentHashMap<String, Boolean> visitedPoiFlags = new ConcurrentHashMap<>();
    // 用户关闭推荐卡片的次数
    private volatile int userCloseCount = 0;
    // 半小时倒计时任务执行器
    private ScheduledExecutorService poiCountDownExecutor = Executors.newSingleThreadScheduledExecutor();
    // 5分钟定期检测任务执行器
    private ScheduledExecutorService poiCheckExecutor = Executors.newSingleThreadScheduledExecutor();
    // 是否已注册跨天监听器
    private volatile boolean dayChangeListenerRegistered = false;

    /**
     * Holder idiom: the JVM initializes INSTANCE once, under class-initialization locking, on the
     * first getInstance call.
     */
    private static class InstanceHolder {
        private static final TravelRecommendManager INSTANCE = new TravelRecommendManager();

        // 获取单例实例的方法
        public static TravelRecommendManager getInstance() {
            return INSTANCE;
        }
    }

    // 获取单例实例的方法
    public static TravelRecommendManager getInstance() {
        return InstanceHolder.getInstance();
    }

    // 私有构造函数，防止外部实例化
    private TravelRecommendManager() {
    }

    //获取今天行程详细数据，更新TravelRecommendData
    private void loadTravelGuide(boolean isInit) {
        // 先从本地查找是否有时间匹配的旅行数据
        travelId = TravelModel.getInstance().getTravelIdByTime(startTimeSeconds);
        // Cache first, so a card can appear before the network answers; a cached id with no cached
        // detail leaves the card as reset until the remote pass decides.
        if (!TextUtils.isEmpty(travelId)) {
            // 本地有详细数据，直接更新逻辑
            TravelGuide travelGuide = TravelModel.getInstance().getSegmentDetail(travelId);
            if (travelGuide != null) {
                updateRecommendFromGuide(travelGuide, isInit);
            }
        } else {
            //今天没有行程，清理推荐数据并取消监听
            handleNoGuideToday();
        }
        // Runs after both branches, so the remote list is pulled on every refresh, whether or not
        // the cache had today's guide.
        pullNewTravelData();
    }

    // 拉取远端行程列表
    private void pullNewTravelData() {
        // Without an initialized SDK no request is made, and the card stays as the local pass left
        // it.
        if (!TSDM.getInstance().isInitialized()) {
            TLog.w(TAG, "pullNewTravelData TSDM not initialized");
            return;
        }
        TLog.d(TAG, "pullNewTravelData");
        TravelGuideListReq request = new TravelGuideListReq();
        request.pageIndex = -1;
        TravelModel.getInstance().requestList(request, new TravelGuideListCallback() {
            @Override
            public void OnTravelGuideListResult(ReturnMessage returnMessage, TravelGuideListRsp travelGuideListRsp) {
                // A transport error, a non-zero response code or a missing list ends the remote
                // pass quietly and keeps the local result.
                if (returnMessage.errorCode != 0 || travelGuideListRsp == null || travelGuideListRsp.code != 0 || travelGuideListRsp.guideList == null) {
                    TLog.e(TAG, "request travel guide list failed");
                    return;
                }
                // 查找新拉取的行程列表中，是否有今天的行程
                String newTravelId = TravelModel.getInstance().findTravelIdByTime(startTimeSeconds, travelGuideListRsp.guideList);
                TLog.d(TAG, "pullNewTravelData travelId: " + newTravelId);
                // A remote list with nothing for today clears the card even if the cache had a
                // guide, so the remote answer wins.
                if (TextUtils.isEmpty(newTravelId)) {
                    //今天没有行程，清理推荐数据
                    handleNoGuideToday();
                    return;
                }
                // The list is persisted only when today's id changed; the detail is fetched either
                // way.
                if (!travelId.equals(newTravelId)) {
                    travelId = newTravelId;
                    TravelModel.getInstance().saveUserTravelData(travelGuideListRsp.guideList, TravelModel.getInstance().getUserId());
                }
                // 找到了今天的行程，请求详细信息
                requestTravelGuideDetail(newTravelId);
                return;
            }
        });
    }

    //刷新行程推荐数据
    public void refreshTravelRecommend(boolean isInit) {
        // The card is cleared before the new data loads, so until loadTravelGuide finishes,
        // getRecommendCardBean returns null.
        resetRecommendCard();
        // Captured before the pool task starts, so every lookup in this refresh sees the same
        // instant.
        startTimeSeconds = System.currentTimeMillis() / 1000;
        // Loading and network work run off the caller's thread; callers return before the card is
        // rebuilt.
        ThreadPool.execute(() -> loadTravelGuide(isInit));
    }

    /**
     * Resets in-memory card state only; the stored close count and visited flags stay, to be
     * re-read by refreshUserCloseCount and initVisitedPoiFlags.
     */
    private void resetRecommendCard() {
        recommendPoi = null;
        isGuideCard = true;
        recommendCardBean = null;
        userCloseCount = 0;
        // 卡片还是得删
        RecommendCardManager.getInstance().removeRecommendCard(7);
        RecommendCardManager.getInstance().unregisterRecommendCardBtnCallback(7);
    }

    private void refreshUserCloseCount() {
        // Reloads the count stored by TravelModel, so the limit survives restarts; it runs on
        // every card build, before the limit check.
        userCloseCount = TravelModel.getInstance().getCloseCount();
        TLog.d(TAG, "resetUserCloseCount " + userCloseCount);
    }

    /**
     * shutdown refuses new tasks; if tasks remain after one second, shutdownNow interrupts and
     * drops them. An interrupt during the wait is restored on the thread so callers can still see
     * it. A shut-down executor cannot be restarted, which is why the start methods recreate
     * theirs.
     */
    private void shutdownExecutor(ScheduledExecutorService executor) {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
            try {
                if (!executor.awaitTermination(1, TimeUnit.SECONDS)) {
                    executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                executor.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Each call schedules one check a minute later, and checkPoiStillNear calls back here while
     * the POI stays near, so the chain reschedules itself minute by minute instead of using a
     * periodic task.
     */
    private void startHalfHourCountDown(String travelId, PointOfInterest poi) {
        TLog.d(TAG, "startCountDownForHalfHour PointOfInterest: " + poi.title);
        // A shut-down executor rejects schedule calls with RejectedExecutionException, so a fresh
        // one is made after shutdownExecutor or onDestroyTravelRecommendData has run.
        synchronized (this) {
            // 检查poiCountDownExecutor状态，确保在关闭后能重新创建
            if (poiCountDownExecutor == null || poiCountDownExecutor.isShutdown() || poiCountDownExecutor.isTerminated()) {
                poiCountDownExecutor = Executors.newSingleThreadScheduledExecutor();
                TLog.w(TAG, "checkExecutor was terminated, recreating new executor");
            }
        }
        // 该POI第一次被找到，更新开始计时的时间和位置
        if (!Boolean.TRUE.equals(visitedPoiFlags.get(poi.id))) {
            // Saved at once, so a later refresh with isInit true counts this POI as visited
            // through isPoiVisited.
            visitedPoiFlags.put(poi.id, true);
            TravelModel.getInstance().saveRecommendPoiFlags(travelId, visitedPoiFlags);
            lastLocation = naviApiManager.getCurrentLocation();
            lastCheckTime = System.currentTimeMillis();
        }
        // 1分钟后检查是否仍在POI附近
        poiCountDownExecutor.schedule(() -> {
            checkPoiStillNear(poi, travelId);
        }, 1, TimeUnit.MINUTES);
    }

    /**
     * Runs on the countdown executor one minute after each schedule. Example: a POI first found at
     * 10:00 and still near every minute is checked about every minute, and the check just after
     * 10:30 exceeds thirty minutes and triggers a refresh.
     */
    private void checkPoiStillNear(PointOfInterest poi, String travelId) {
        // Thirty minutes after the POI was first found, checking stops and a full refresh runs.
        // lastCheckTime is set only when a POI is first flagged, so repeated rescheduling does not
        // extend this window. It is renewed when the window ends.
        if (System.currentTimeMillis() - lastCheckTime > TimeUnit.MINUTES.toMillis(30)) {
            TLog.d(TAG, "30分钟检查时间到，自动停止POI检查");
            // The POI's flag stays true, so a countdown restarted for it by the refresh would not
            // set the start again; renewing it here gives that countdown a fresh thirty minutes.
            lastCheckTime = System.currentTimeMillis();
            recommendPoi = poi;
            // isInit false makes the refresh's local pass ignore saved flags and use navigation
            // history alone.
            refreshTravelRecommend(false);
            return;
        }

        GeoCoordinate currentLocation = naviApiManager.getCurrentLocation();

        if (currentLocation.equals(lastLocation)) {
            //未更新位置，继续计时
            startHalfHourCountDown(travelId, poi);
            return;
        } else {
            // Only a changed reading is stored and then tested against the POI's distance.
            lastLocation = currentLocation;
        }

        if (isPoiNearby(poi)) {
            startHalfHourCountDown(travelId, poi);
        } else {
            //直接重置"到达过"的标记visitedPoiFlags，准备触发下一个POI
            visitedPoiFlags.put(poi.id, false);
            // With the flag false and nothing rescheduled, this chain ends; this method does not
            // restart the five-minute scan, which resumes only through a later refresh.
            TravelModel.getInstance().saveRecommendPoiFlags(travelId, visitedPoiFlags);
            TLog.d(TAG, "Reset visit flag for poi: " + poi.id + " due to leaving");
        }
    }

    /**
     * The POI's coordinates are strings parsed with Double.parseDouble, which throws on a
     * malformed value, and GeoCoordinate takes longitude first and latitude second.
     */
    private boolean isPoiNearby(PointOfInterest poi) {
        if (naviApiManager == null) {
            naviApiManager = ServiceManager.getInstance().getNaviBizService().getNaviApiManager();
        }
        GeoCoordinate currentGeo = naviApiManager.getCurrentLocation();
        int distance = DistanceUtils.geoSphereDistance(
                currentGeo,
                new GeoCoordinate(
                        Double.parseDouble(poi.location.lng),
                        Double.parseDouble(poi.location.lat)
                )
        );
        // A POI exactly 300 away counts as not near.
        return distance < NEARBY_DISTANCE;
    }

    // 5分钟间隔检查是否有POI在附近
    public void startNearbyPoiCheck(String travelId, List<PointOfInterest> poiList) {
        // Recreated because findLastVisitedTravelPoi shuts this executor down just before calling
        // here, and a scan that finds a POI shuts it down itself.
        synchronized (this) {
            // 检查poiCheckExecutor状态
            if (poiCheckExecutor == null || poiCheckExecutor.isShutdown() || poiCheckExecutor.isTerminated()) {
                poiCheckExecutor = Executors.newSingleThreadScheduledExecutor();
                TLog.w(TAG, "poiCheckExecutor was terminated, recreating new executor");
            }
        }
        // 直接使用固定延迟调度器，每5分钟执行一次
        poiCheckExecutor.scheduleWithFixedDelay(() -> {
            // Initial delay 0 runs the first scan at once; each later scan starts five minutes
            // after the previous one finishes.
            boolean hasNearbyPoi = checkAnyPoiNearby(travelId, poiList);
            TLog.d(TAG, "5分钟POI检查结果: " + (hasNearbyPoi ? "有POI在附近" : "无POI在附近"));

            // 如果已经有POI在附近，停止检查
            if (hasNearbyPoi) {
                // shutdownNow from inside the running task cancels all later repetitions; the
                // countdown started in checkAnyPoiNearby takes over from here.
                poiCheckExecutor.shutdownNow();
                TLog.d(TAG, "已停止POI检查任务，因发现有POI在附近");
            }
        }, 0, 5, TimeUnit.MINUTES);
    }

    /**
     * Reads the location once and scans from the day's last POI backwards, starting a countdown
     * for the first near one, so of two near POIs the later one in the list wins; an empty list
     * returns false.
     */
    private boolean checkAnyPoiNearby(String travelId, List<PointOfInterest> poiList) {
        if (naviApiManager == null) {
            naviApiManager = ServiceManager.getInstance().getNaviBizService().getNaviApiManager();
        }
        GeoCoordinate currentGeo = naviApiManager.getCurrentLocation();
        for (int i = poiList.size() - 1; i >= 0; i--) {
            PointOfInterest poi = poiList.get(i);
            int distance = DistanceUtils.geoSphereDistance(
                    currentGeo,
                    new GeoCoordinate(
                            Double.parseDouble(poi.location.lng),
                            Double.parseDouble(poi.location.lat)
                    )
            );
            if (distance < NEARBY_DISTANCE) {
                // 发现有POI在附近，开始半小时倒计时检查
                startHalfHourCountDown(travelId, poi);
                return true;
            }
        }
        return false;
    }

    private void triggerRouteCalculate() {
        TLog.d(TAG, "triggerRouteCalculate: EntryFragment");
        // Reached only for POI cards, where isGuideCard is false; those cards are built after
        // updateRecommendPoi has set recommendPoi.
        CommonPoiInfo poi = PoiUtils.convertRoadTripPoiInfoToCommonPoiInfo(recommendPoi);
        Bundle args = new Bundle();
        // No start node is given, and the remaining keys mark the request as a road-trip
        // navigation from the entry screen.
        args.putParcelable("startNode", null);
        args.putParcelable("endNode", poi);
        args.putBoolean("isNaviFromRoadTrip", true);
        args.putInt("directNaviType", 0);
        args.putString("reportFrom", "EntryFragment");
        args.putString("from", "EntryFragment");

        naviApiManager.startRoutePlanAndOpenRouteList(poi, null, args);
    }

    //请求今天行程详细数据
    private void requestTravelGuideDetail(String newTravelId) {
        TravelGuideDetailReq request = new TravelGuideDetailReq();
        // The same user id is handed on to processTravelGuideDetail, which saves the detail under
        // it.
        request.userId = TravelModel.getInstance().getUserId();
        ArrayList<String> travelGuideIds = new ArrayList<>();
        travelGuideIds.add(newTravelId);
        request.travelGuideIds = travelGuideIds;

        TravelModel.getInstance().requestDetail(request, new TravelGuideDetailCallback() {
            @Override
            public void OnTravelGuideDetailResult(ReturnMessage returnMessage, TravelGuideDetailRsp rspData) {
                // On failure, whatever the local pass built stays in place.
                if (returnMessage.errorCode != 0 || rspData == null || rspData.code != 0) {
                    TLog.e(TAG, "request travel guide detail failed");
                    return;
                }
                processTravelGuideDetail(rspData.data.travelGuide, newTravelId, request.userId); //更新缓存数据
            }

        });
    }

    //更新缓存数据
    private void processTravelGuideDetail(List<TravelGuide> travelGuide, String newTravelId, String request) {
        // Only the guide whose id matches today's id is used; the loop stops at the first match
        // and ignores the rest of the response.
        for (TravelGuide guide : travelGuide) {
            TLog.d(TAG, "processTravelGuideDetail travelGuideId" + guide.travelGuideId + " " + guide.title);
            if (guide.travelGuideId.equals(newTravelId)) {
                // 比较本地与远端请求后更新的版本
                TravelGuide originGuide = TravelModel.getInstance().getSegmentDetail(newTravelId);
                // Recomputes and saves only when the remote guide differs from the cached copy, so
                // an unchanged guide keeps the card from the local pass.
                if (!TravelModel.getInstance().isSameGuide(guide, originGuide, false)) {
                    // 行程发生变化，更新推荐信息
                    updateRecommendFromGuide(guide, false);
                    // 保存更新后的行程数据
                    TravelModel.getInstance().saveSegmentDetail(guide, request);
                } else {
                    //行程无变化也需要触发跨天
                    scheduleDayChangeWorker();
                }
                break;
            }
        }
    }

    //展示行程总结卡片
    private void showGuideRecommendCard(TravelGuide guide) {
        TLog.i(TAG, "UserCenter_recommend success");
        // Set before updateRecommendCardBean runs, so the guide limit is the one checked there.
        isGuideCard = true;
        // The card text is the segment name for the refresh's time; without one, no card is built
        // and the card field is left as it was.
        String content = TravelModel.getInstance().getSegmentNameByTime(guide, startTimeSeconds);
        if (content == null || content.isEmpty()) {
            TLog.e(TAG, "updateRecommendCardContent content is empty");
            return;
        }
        // Records the guide id as the current recommendation, whereas showPoiRecommendCard records
        // a POI id.
        TravelModel.getInstance().updateRecommendDataId(guide.travelGuideId);
        updateRecommendCardBean(guide.title, content, R.string.road_trip_recommend_overview_btn);
    }

    //展示POI推荐卡片
    private void showPoiRecommendCard(String guideTitle, PointOfInterest poi) {
        // Set first, so updateRecommendCardBean checks the POI card's limit of one close.
        isGuideCard = false;
        TravelModel.getInstance().updateRecommendDataId(poi.id);
        updateRecommendCardBean(guideTitle, "下个目的地：" + poi.title, R.string.road_trip_recommend_poi_btn);
    }

    /**
     * 根据行程详细数据更新推荐信息
     */
    private void updateRecommendFromGuide(TravelGuide travelGuide, boolean isInit) {
        TLog.d(TAG, "updateTRDataFromDetailData " + travelGuide.travelGuideId);
        String travelId = travelGuide.travelGuideId;
        // 检查今天是否有行程
        ArrayList<PointOfInterest> routePois = TravelModel.getInstance().getRoutePoisByTime(travelGuide, startTimeSeconds);
        // Null means the guide covers today but has no POIs for it; the card is cleared, but the
        // midnight job is still set so the next day gets a refresh.
        if (routePois == null) {
            TLog.e(TAG, "travel include today but no poi");
            clearRecommendForGuide(travelId);
            scheduleDayChangeWorker(); // 需设置跨天监听
            return;
        }
        // Flags load before the search, because findLastVisitedTravelPoi reads them when isInit is
        // true.
        initVisitedPoiFlags(travelId, routePois);
        // 查找今天最后一个目的地POI
        PointOfInterest travelPoi = findLastVisitedTravelPoi(travelId, routePois, isInit);
        // Three outcomes: a next POI gives a POI card, all POIs reached clears the card, and
        // nothing reached yet shows the guide summary.
        if (travelPoi != null) {
            // 说明已经导航到今天行程的POI，更新推荐POI
            updateRecommendPoi(travelPoi, travelGuide.title);
        } else if (hasVisitedAllPoi) {
            // 已经获取到今天最后一个POI，导航到这个POI的时候
            clearRecommendForGuide(travelId);
            // hasVisitedAllPoi is a one-shot signal from findLastVisitedTravelPoi; left set, it
            // would make the next refresh clear the card even with nothing reached.
            hasVisitedAllPoi = false; //处理后重置标志位
        } else {
            // Showing the summary also zeroes this guide's stored close count, so earlier closes
            // of the summary no longer hide it.
            resetGuideRecommend(travelGuide);
        }
        // Reached by every branch except the no-POI return, which schedules on its own; the
        // registration flag limits this to one enqueue.
        scheduleDayChangeWorker(); // 需设置跨天监听
    }

    private void updateRecommendCardBean(String title, String content, int btnRes) {
        TLog.d(TAG, "updateTRRecommendCardBean " + title + " " + content);
        // Reloading first makes the limit include closes stored since the last build.
        refreshUserCloseCount();
        // The bean is stored even when the limit then blocks display, so getRecommendCardBean
        // keeps returning null while the limit holds.
        recommendCardBean = new CommonRecommendCardBean(
                R.drawable.bg_entry_recommend,
                4,
                R.layout.user_travel_recommend_layout,
                7,
                R.drawable.ic_travel_recommend_icon,
                R.string.road_trip_recommend_title,
                content,
                title,
                btnRes,
                null
        );
        if (isCloseCountExceeded()) {
            TLog.d(TAG, "User closed recommend card more than max");
            return;
        }
        // The old card is removed before the new one is added, and the click callback is
        // registered under the same id, so clicks reach onCardClicked.
        RecommendCardManager.getInstance().removeRecommendCard(7);
        RecommendCardManager.getInstance().addRecommendCard(recommendCardBean);
        RecommendCardManager.getInstance().registerRecommendCardBtnCallback(7, this);
    }

    /**
     * 获取行程推荐卡片
     *
     * @return 推荐卡片数据，包含图标、标题和描述等信息
     */
    @Override
    public CommonRecommendCardBean getRecommendCardBean() {
        // The card host reads through here, and the limit is checked again because closes may have
        // been counted since the card was built.
        if (isCloseCountExceeded()) {
            TLog.d(TAG, "User closed recommend card more than max");
            return null;
        }
        // Registration is repeated on every read while a card exists.
        if (recommendCardBean != null) {
            TLog.d(TAG, "Recommend card bean exists");
            // 确保回调被注册
            RecommendCardManager.getInstance().registerRecommendCardBtnCallback(7, this);
        }
        return recommendCardBean;
    }

    @Override
    public void init() {
        TLog.d(TAG, "init");
        // Login info is refreshed only when no user id is cached, so the scheduling checks later
        // in the refresh can see a user.
        if (TravelModel.getInstance().getUserId().isEmpty()) {
            TravelModel.getInstance().updateLoginInfo();
        }
        // isInit true lets this first refresh also trust flags saved by earlier runs.
        refreshTravelRecommend(true);
    }

    /***
     * 更新导航过程中的节点
     */
    @Override
    public void updateNaviNode(GeoCoordinate geoCoordinate, String poiId, int distanceToNaviPoint) {
        TLog.d(TAG, "updateNaviNode: " + geoCoordinate + "  " + poiId + "  " + distanceToNaviPoint);
        // Arrival counts only within 300; farther updates are ignored.
        if (distanceToNaviPoint > NEARBY_DISTANCE) {
            TLog.d(TAG, "updateNaviNode: 距离超过阈值");
            return;
        }

        // 检查必要条件
        if (travelId.isEmpty() || recommendCardBean == null) {
            TLog.d(TAG, "updateNaviNode: mTravelId or mRecommendCardBean is null");
            return;
        }

        // Copied so the pool task works on the id seen now, even if a refresh changes travelId in
        // the meantime.
        final String currentTravelId = travelId;
        // 创建快照对象
        ThreadPool.execute(() -> updateNaviNodeProgress(currentTravelId, poiId));
    }

    /**
     * True when today's car-track history has a trip ending near this POI; the time itself is
     * discarded.
     */
    public boolean hasNaviToToday(PointOfInterest poi) {
        TLog.d(TAG, "checkIfNaviToToday: " + poi);
        long time = getNaviTimeFromHistory(poi);
        if (time != -1) {
            TLog.d(TAG, "checkIfNaviToToday find the poi");
            return true;
        }
        return false;
    }


    /**
     * A missing key and a false value both count as not visited.
     */
    private boolean isPoiVisited(PointOfInterest poi) {
        return visitedPoiFlags.containsKey(poi.id)
                ? Boolean.TRUE.equals(visitedPoiFlags.get(poi.id))
                : false;
    }

    /**
     * UserAsset中记录的上次导航的终点是否在此POI附近
     * 检查trackEnd是否在指定POI附近(300米内)
     *
     * @param trackEnd
     * @param poi
     * @return 如果两者距离小于300米返回true，否则返回false
     */
    private boolean isTrackEndNearPoi(Object trackEnd, PointOfInterest poi) {
        TLog.d(TAG, "checkTrackEndPoiNearPoi: " + trackEnd + " " + poi);
        // 提取终点坐标
        double trackEndLat, trackEndLng;
        // 检查trackEnd是NavPoi还是GeoCoordinate类型
        if (trackEnd instanceof NavPoi) {
            NavPoi trackEndNavPoi = (NavPoi) trackEnd;
            trackEndLat = trackEndNavPoi.lat;
            trackEndLng = trackEndNavPoi.lng;
        } else if (trackEnd instanceof GeoCoordinate) {
            GeoCoordinate trackEndGeo = (GeoCoordinate) trackEnd;
            trackEndLat = trackEndGeo.getLat();
            trackEndLng = trackEndGeo.getLng();
        } else {
            TLog.e(TAG, "checkTrackEndPoiNearPoi: trackEnd is not NavPoi or GeoCoordinate");
            return false;
        }
        // Longitude goes first in the GeoCoordinate constructor, the same order as the other
        // distance checks.
        int distance = DistanceUtils.geoSphereDistance(
                new GeoCoordinate(trackEndLng, trackEndLat),
                new GeoCoordinate(
                        Double.parseDouble(poi.location.lng),
                        Double.parseDouble(poi.location.lat)
                )
        );
        TLog.d(TAG, "checkTrackEndPoiNearPoi: distance: " + distance);
        return distance < NEARBY_DISTANCE;
    }

    /**
     * 卡片点击回调方法
     */
    @Override
    public void onCardClicked() {
        TLog.d(TAG, "onCardClicked");
        // Every click is counted as a close before acting, so opening the card also moves it
        // toward its close limit.
        updateTravelRecommendCloseCount();
        if (isGuideCard) {
            //打开行程详情页面
            UserOperationRecorder.record(UserOperation.ENTER_TRAVEL_DETAIL);
            Bundle bundle = new Bundle();
            bundle.putString("TRAVELID", travelId);
            // The detail page receives the id directly through its constructor.
            ServiceManager.getInstance().getNaviBizService().getMainApiManager().openFragment(new TravelPlanDetailFragment(travelId));
        } else {
            //打开导航详情页面
            UserOperationRecorder.record(UserOperation.TRIGGER_ROUTE_PLAN);
            triggerRouteCalculate();
        }
    }

    @Override
    public void onDestroyTravelRecommendData() {
        TLog.d(TAG, "onDestroyTravelRecommendData");
        // In-memory and stored recommendation data go first, then both schedulers are shut down;
        // the start methods recreate them when needed.
        clearTravelRecommendData();
        TravelModel.getInstance().clearUserData();
        shutdownExecutor(poiCountDownExecutor);
        shutdownExecutor(poiCheckExecutor);
        // 取消跨天监听器
        WorkManager.getInstance(BaseApplication.getContext()).cancelUniqueWork(WORK_NAME);
        dayChangeListenerRegistered = false;
        TLog.d(TAG, "已注销跨天监听器");
    }

    // 检查用户关闭卡片次数是否超过限制
    private boolean isCloseCountExceeded() {
        TLog.d(TAG, "getRecommendCardBean " + userCloseCount);
        // 检查用户关闭次数是否超过限制
        int limit = isGuideCard ? CGUIDE_CARD_DAYS : POI_CARD_DAYS;  // 根据当前卡片类型确定限制
        // Reaching the limit counts: with the guide limit of 3, closes 0 to 2 still show the card
        // and the third close hides it.
        if (userCloseCount >= limit) {
            TLog.d(TAG, "User closed recommend card more than " + limit);
            return true;
        }
        return false;
    }

    private void clearTravelRecommendData() {
        TLog.w(TAG, "clearTravelRecommendData");
        userCloseCount = 0;
        lastLocation = null;
        recommendPoi = null;
        visitedPoiFlags.clear();
        // The emptied map is saved under the old id before travelId is cleared, so that guide's
        // stored flags are wiped too.
        TravelModel.getInstance().saveRecommendPoiFlags(travelId, visitedPoiFlags);
        travelId = "";
        RecommendCardManager.getInstance().removeRecommendCard(7);
        recommendCardBean = null;
        RecommendCardManager.getInstance().unregisterRecommendCardBtnCallback(7);
        // 取消之前注册的定时任务 (WorkManager方式)
        if (dayChangeListenerRegistered) {
            WorkManager.getInstance(BaseApplication.getContext()).cancelUniqueWork(WORK_NAME);
            dayChangeListenerRegistered = false;
            TLog.d(TAG, "已取消跨天监听器");
        }
    }

    /**
     * 从导航记录中查找最新可推荐的行程POI
     *
     * @param travelId 当前行程的TravelId
     * @param poiList  今天行程的POI列表
     * @param isInit   为true时同时参考本地记录的POI到达标记
     * @return 最后一个已到达但非最后一个的POI的下一个POI；若无到达记录或最后一个POI已到达返回null。
     */
    public PointOfInterest findLastVisitedTravelPoi(String travelId, @NonNull List<PointOfInterest> poiList, boolean isInit) {
        TLog.d(TAG, "findLastVisitedTravelPoi list=" + poiList);
        String lastVisitedPoiId = "";
        // Indices found by scanning from the end: the last reached POI, an earlier position
        // holding that same POI id, and the nearest earlier reached POI with a different id.
        int lastVisitedPoiIndex = -1;
        int repeatVisitedPoiIndex = -1;
        int secondVisitedPoiIndex = -1;
        //遍历查找到达过的POI
        for (int i = poiList.size() - 1; i >= 0; i--) {
            PointOfInterest poi = poiList.get(i);
            // A POI counts as reached when today's history shows a trip ending near it or, on the
            // initial refresh only, when its saved flag is true.
            if (!hasNaviToToday(poi) && !(isInit && isPoiVisited(poi))) {
                continue;
            }
            if (lastVisitedPoiIndex == -1) {
                TLog.d(TAG, "findLastVisitedTravelPoi: " + poi.title + " " + i);
                lastVisitedPoiId = poi.id;
                lastVisitedPoiIndex = i;
            } else if (lastVisitedPoiId.equals(poi.id)) {
                repeatVisitedPoiIndex = i;
            } else if (secondVisitedPoiIndex == -1) {
                secondVisitedPoiIndex = i;
            }
        }
        // 检查当前是否已在某个POI附近
        boolean isNearPoi = false;
        // Independent of the history search: the first near POI from the end starts a countdown,
        // which also sets that POI's flag.
        for (int i = poiList.size() - 1; i >= 0; i--) {
            if (isPoiNearby(poiList.get(i))) {
                // 发现有POI在附近，开始半小时倒计时检查
                startHalfHourCountDown(travelId, poiList.get(i));
                isNearPoi = true;
                break;
            }
        }

        // The same POI id appears twice in the day's list. The earlier position is used when its
        // navigation time is unknown; when it is not later than the second POI's time the
        // second POI's index is used; otherwise the later position stays.
        if (repeatVisitedPoiIndex != -1) {
            TLog.e(TAG, "findLastVisitedTravelPoi repeatVisitedPoiIndex=" + repeatVisitedPoiIndex + " " + secondVisitedPoiIndex);
            // 如果有第二个访问记录，比较它们的时间
            if (secondVisitedPoiIndex != -1) {
                long repeatTime = getNaviTimeFromHistory(poiList.get(repeatVisitedPoiIndex));

                // Example: list A, B, A with every POI reached gives last 2, repeat 0, second 1.
                // If A's newest arrival is not later than B's, index 1 is used and the second A
                // becomes the next POI; otherwise index 2 stays and the day counts as finished.
                if (repeatTime != -1 && repeatTime <= getNaviTimeFromHistory(poiList.get(secondVisitedPoiIndex))) {
                    lastVisitedPoiIndex = secondVisitedPoiIndex;
                } else if (repeatTime == -1) {
                    lastVisitedPoiIndex = repeatVisitedPoiIndex;
                }
            } else {
                // 没有第二个访问记录，选择repeatVisitedPoiIndex
                lastVisitedPoiIndex = repeatVisitedPoiIndex;
            }
        }

        // Nothing reached today. The five minute nearby scan starts only when no POI is near
        // now, so a fresh countdown is not paired with a fresh scan.
        if (lastVisitedPoiIndex == -1) {
            if (!isNearPoi) {
                TLog.d(TAG, "findLastVisitedTravelPoi no poi nearby");
                // The previous scan is stopped before a new one starts, so scans from earlier
                // refreshes do not pile up.
                shutdownExecutor(poiCheckExecutor);
                startNearbyPoiCheck(travelId, poiList);
            }
            return null;
        } else if (lastVisitedPoiIndex != poiList.size() - 1) {
            return poiList.get(lastVisitedPoiIndex + 1);
        } else {
            // 最后一个POI已到达，标记其为已到达
            visitedPoiFlags.put(poiList.get(lastVisitedPoiIndex).id, true);
            TravelModel.getInstance().saveRecommendPoiFlags(travelId, visitedPoiFlags);
            // Read and reset by updateRecommendFromGuide.
            hasVisitedAllPoi = true;
            return null;
        }
    }


    /**
     * 检查用户是否在今天导航到指定POI。
     *
     * @param poi 地点
     * @return 在指定POI附近就确认已经访问，返回其结束时间，否则返回-1
     */
    private long getNaviTimeFromHistory(PointOfInterest poi) {
        // Day window in whole seconds since the epoch, cut at local midnight. Example: a
        // startTimeSeconds at 10:00 local time gives the window from that local midnight to the
        // next.
        long startOfDay = TravelModel.startOfDay(startTimeSeconds);
        // 86400 seconds is one day; because of the inclusive check below, a track ending exactly
        // at the next midnight still counts.
        long endOfDay = startOfDay + 86400;

        ArrayList<TrackCommonData> userTracks = (ArrayList<TrackCommonData>) UserAssetsRepository.getInstance().getAssets("carTrack");
        if (userTracks == null || userTracks.isEmpty()) {
            // 无数据，不继续检查
            return -1;
        }
        for (TrackCommonData track : userTracks) {
            TLog.d(TAG, "checkIfNaviToToday: " + track);

            // Compared directly with second-based bounds, so navEndTime must also be seconds since
            // the epoch.
            long trackTime = track.navEndTime;
            if (trackTime < startOfDay) {
                // 数据按时间倒序，无需继续检查
                return -1;
            } else if (trackTime <= endOfDay) {
                // The first match in the window is the newest, so the latest arrival near the POI
                // today is returned.
                if (isTrackEndNearPoi(track.trackEnd, poi)) {
                    TLog.d(TAG, "getNaviTimeFromHistory  " + track.navEndTime);
                    return track.navEndTime;
                }
            }
        }
        return -1;
    }

    /**
     * 清除行程推荐信息并更新缓存
     *
     * @param travelId 行程ID
     */
    private void clearRecommendForGuide(String travelId) {
        recommendPoi = null;
        // Unlike clearTravelRecommendData, this keeps the travel id, flags, close count, click
        // callback and midnight job, so the day stays tracked after its card is gone.
        TravelModel.getInstance().updateRecommendDataId(travelId);
        recommendCardBean = null;
        RecommendCardManager.getInstance().removeRecommendCard(7);
    }

    /**
     * 更新到达信息_更新导航过程中的节点
     *
     * @param travelId    行程ID
     * @param leasePoiId  已导航终点的POI
     */
    private void updateNaviNodeProgress(String travelId, String leasePoiId) {
        // Works from the cached detail, so arrivals are ignored until a detail for this id has
        // been saved.
        TravelGuide travelGuide = TravelModel.getInstance().getSegmentDetail(travelId);
        if (travelGuide == null) {
            TLog.w(TAG, "updateNaviNode: 未找到行程详情数据");
            return;
        }
        ArrayList<PointOfInterest> poiList = TravelModel.getInstance().getRoutePoisByTime(travelGuide, startTimeSeconds);
        if (poiList == null || poiList.isEmpty()) {
            TLog.w(TAG, "updateNaviNode: 无效POI列表");
            return;
        }

        int leasePoiIndex = -1;
        // 处理POI列表
        for (int i = poiList.size() - 1; i >= 0; i--) {
            PointOfInterest poi = poiList.get(i);
            // The flag is set in memory only; it reaches storage with the next save of the map on
            // another path.
            if (leasePoiId.equals(poi.id)) {
                // 更新已到达POI信息
                visitedPoiFlags.put(poi.id, true); // 核心计算的标志位
                leasePoiIndex = i;
            }
            // 遇到当前推荐的POI，停止遍历
            if (recommendPoi != null && poi.id.equals(recommendPoi.id)) {
                break;
            }
        }

        if (leasePoiIndex == -1) {
            return;
        } else if (leasePoiIndex == poiList.size() - 1) {
            // 最后一个POI已到达，清除推荐
            clearRecommendForGuide(travelId);
        } else {
            // 更新推荐POI
            updateRecommendPoi(poiList.get(leasePoiIndex + 1), travelGuide.title);
        }
    }


    /**
     * 更新用户关闭卡片次数
     */
    @Override
    public void updateTravelRecommendCloseCount() {
        // TravelModel increments and stores the count; the total it returns becomes the in-memory
        // value used by the limit check.
        userCloseCount = TravelModel.getInstance().incrementCloseCount();
        TLog.d(TAG, "updateTravelRecommendCloseCount " + userCloseCount);
    }

    /**
     * 重置行程推荐状态
     *
     * @param travelGuide 行程指南数据
     */
    private void resetGuideRecommend(TravelGuide travelGuide) {
        userCloseCount = 0;
        recommendPoi = null;
        TravelModel.getInstance().updateRecommendDataId(travelGuide.travelGuideId);
        // Zeroed in storage too, or refreshUserCloseCount in updateRecommendCardBean would reload
        // the old closes and could hide the card again.
        TravelModel.getInstance().setCloseCount(travelGuide.travelGuideId, 0);
        showGuideRecommendCard(travelGuide);
    }

    // 处理今天没有行程的情况
    private void handleNoGuideToday() {
        TLog.w(TAG, "今天没有行程指南，清理推荐数据并取消跨天监听");
        // The empty id is recorded before clearing, so no earlier recommendation id is left
        // behind.
        TravelModel.getInstance().updateRecommendDataId("");
        clearTravelRecommendData();
    }

    /**
     * 更新推荐POI信息并展示推荐卡片
     *
     * @param poi        兴趣点
     * @param guideTitle 行程指南标题
     */
    private void updateRecommendPoi(PointOfInterest poi, String guideTitle) {
        // Reset in memory only: updateRecommendCardBean reloads the stored count right after, so
        // closes stored earlier still apply to the new POI card.
        userCloseCount = 0;
        synchronized (poiLock) {
            recommendPoi = poi;
        }
        TLog.d(TAG, "更新推荐POI为: " + poi);
        showPoiRecommendCard(guideTitle, poi); // 展示推荐
    }

    /**
     * 设置跨天后自动更新的定时钩子 (使用WorkManager实现)
     * 每天凌晨00:00:00触发一次
     */
    private void scheduleDayChangeWorker() {
        if (dayChangeListenerRegistered) {
            TLog.d(TAG, "跨天监听器已初始化，跳过重复初始化");
            return;
        }

        // 在设置定时任务前检查用户登录状态
        String userId = TravelModel.getInstance().getUserId();
        if (userId.isEmpty()) {
            TLog.w(TAG, "用户未登录，跳过跨天监听器初始化");
            return;
        }
        // Without a user or today's guide the flag stays false, so a later call can still
        // schedule.
        if (TextUtils.isEmpty(travelId)) {
            TLog.w(TAG, "没有今天的行程，跳过跨天监听器初始化");
            return;
        }
        // Set before the work is enqueued; cleared only when clearTravelRecommendData or
        // onDestroyTravelRecommendData cancels the job.
        dayChangeListenerRegistered = true;
        // 计算下一个凌晨的触发时间
        Calendar midnight = Calendar.getInstance();
        // Example: at 22:15 local time the calendar is set to 00:00 and moved one day forward,
        // giving an initial delay of about 1 h 45 min. Milliseconds are not zeroed, so the target
        // keeps the current millisecond part.
        midnight.setTimeInMillis(System.currentTimeMillis());
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        // Adding the day after zeroing the hour, minute and second lands on the next midnight even
        // when called just after midnight today.
        midnight.add(Calendar.DAY_OF_MONTH, 1);

        // 计算初始延迟时间（毫秒）
        long initialDelay = midnight.getTimeInMillis() - System.currentTimeMillis();

        // 创建周期性工作请求
        PeriodicWorkRequest periodicWorkRequest =
                new PeriodicWorkRequest.Builder(
                        DayChangeWorker.class,
                        24, TimeUnit.HOURS)
                        .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                        .build();

        // 提交工作请求，确保唯一性
        WorkManager.getInstance(BaseApplication.getContext())
                .enqueueUniquePeriodicWork(
                        WORK_NAME,
                        ExistingPeriodicWorkPolicy.UPDATE,
                        periodicWorkRequest);

        // With ExistingPeriodicWorkPolicy.UPDATE, a job already queued under WORK_NAME is updated
        // rather than duplicated; the logged time is the computed next midnight.
        TLog.d(TAG, "已设置跨天任务(WorkManager)，将在" + midnight.getTime() + "触发");
    }

    /**
     * 初始化POI访问标记
     */
    private void initVisitedPoiFlags(String travelId, ArrayList<PointOfInterest> poiList) {
        // Replaces the map with the one stored for this id, and only when nothing is stored are
        // today's POIs seeded false and saved. A stored map is used as is, so POIs missing from it
        // are treated as not visited by isPoiVisited.
        visitedPoiFlags = TravelModel.getInstance().getRecommendPoiFlags(travelId);
        if (visitedPoiFlags.isEmpty()) {
            for (PointOfInterest poi : poiList) {
                visitedPoiFlags.put(poi.id, false);
            }
            TravelModel.getInstance().saveRecommendPoiFlags(travelId, visitedPoiFlags);
        }
    }

}
