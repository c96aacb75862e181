/*
 * Reports trip analytics and mileage for navigation (trackType 1) and cruise (trackType 2) trips.
 * startJourney stores the session id and a start location snapshot in shared volatile fields.
 * endJourney sends the completion event and, when track sync is on, builds a MileageReportParam
 * from the route nodes, the drive report and those fields, then clears them. A mileage upload that
 * fails, or cannot start because the service or the network is missing, is saved as JSON in a
 * local store and retried one at a time by retryPending, which the constructor schedules on a
 * thread pool. Trips under simulated location, simulated navigation or trajectory generation are
 * skipped.
 */
package com.tencent.navibiz.campaign;

import com.google.gson.reflect.TypeToken;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.trackservice.DriveReport;
import com.tencent.pangu.userreport.IMileageReportCallback;
import com.tencent.pangu.userreport.MileageReportParam;
import com.tencent.pangu.userreport.NavPoiParam;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.userreport.UserReportService;

import app.location2.LocationController;
import app.util.EventReportManager;

import com.tencent.navibiz.setting.SettingManager;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 业务链路事件上报统一封装
 * 覆盖行程场景：导航、巡航，无论是否开启轨迹同步均上报埋点事件。
 */
public class JourneyReportManager {

    private static final String TAG = "JourneyReportManager";

    /**
     * Created lazily in getInstance with double-checked locking; volatile so other threads see a
     * fully built instance.
     */
    public static volatile JourneyReportManager instance;

    /**
     * Written by startJourney and read and cleared by endJourney, so these three fields describe
     * only the trip in progress.
     */
    public volatile String sessionId;
    public volatile String endReason;
    public volatile LocationSnapshot startLocation;

    /**
     * In-memory run of retries for the current retryPending pass, guarded by its own monitor. The
     * stored list in localStore is what survives a restart.
     */
    public final Deque<CachedReport> pendingQueue = new ArrayDeque<>();
    /**
     * Holds the pending uploads under the key pending_list. Code that changes it synchronizes on
     * this manager.
     */
    public final ILocalDataStore localStore = LocalDataStoreUtils.getLocalDataStore("campaign_mileage_pending_sp");
    /**
     * May be null. In that case reportMileageNow and retryPending keep entries stored instead of
     * uploading them.
     */
    public final UserReportService userReportService =
            TSDM.getInstance().getService(UserReportService.class);

    public JourneyReportManager() {
        // Each new manager starts a background retry of uploads left stored by earlier runs.
        ThreadPool.runHighPriorityTask(() -> retryPending());
    }

    public static JourneyReportManager getInstance() {
        if (instance == null) {
            synchronized (JourneyReportManager.class) {
                if (instance == null) {
                    instance = new JourneyReportManager();
                }
            }
        }
        return instance;
    }

    // region ====== 生命周期入口 ======

    /**
     * 行程开始
     * @param trackType 1=导航, 2=巡航
     */
    public void startJourney(int trackType, String sessionId) {
        // Returns before sessionId and startLocation are set, so nothing from a simulated trip is
        // kept.
        if (isSimulating()) {
            TLog.i(TAG, "reportJourneyStart skip: simulate location");
            return;
        }
        this.sessionId = sessionId;
        this.startLocation = captureCurrentLocation();

        Map<String, String> params = new HashMap<>();
        // Sync state is sent for both trip types. A trackType other than 1 or 2 still stores the
        // session and location, but sends no event.
        params.put("is_track_sync_on", String.valueOf(isTrackSyncEnabled()));
        if (trackType == 1) {
            params.put("nav_id", sessionId);
            EventReportManager.getInstance().reportEventWithParams(false, "navigation_start", params);
            TLog.i(TAG, "reportJourneyStart navi navId=" + sessionId);
        } else if (trackType == 2) {
            params.put("cruise_id", sessionId);
            EventReportManager.getInstance().reportEventWithParams(false, "cruise_start", params);
            TLog.i(TAG, "reportJourneyStart cruise cruiseId=" + sessionId + ", sync=" + isTrackSyncEnabled());
        } else {
            TLog.d(TAG, "reportJourneyStart: unknown trackType=" + trackType);
        }
    }

    /**
     * 设置结束原因，仅导航场景使用，未设置时按 arrived 上报
     */
    public void setEndReason(String reason) {
        this.endReason = reason;
    }

    /**
     * 结束行程
     * @param trackType     1=导航, 2=巡航
     * @param startNode 路线起点
     * @param endNode 路线终点
     * @param driveReport 驾车报告
     */
    public void endJourney(int trackType, RouteNode startNode, RouteNode endNode, DriveReport driveReport) {
        // Simulated trips send nothing, but the fields are still cleared so the next trip starts
        // clean.
        if (isSimulating()) {
            TLog.i(TAG, "reportJourneyEnd skip: simulate location");
            sessionId = null;
            endReason = null;
            startLocation = null;
            return;
        }
        // Copied to locals before the try, because the finally block nulls the fields.
        String sid = sessionId;
        String reason = endReason;
        try {
            reportJourneyEndEvent(trackType, sid, driveReport, reason);
            if (trackType == 1 || trackType == 2) {
                // Returning here still runs the finally block, so the fields are cleared even when
                // no mileage is reported.
                if (!isTrackSyncEnabled()) {
                    TLog.i(TAG, "reportJourneyEnd skip reportMileage: sync off");
                    return;
                }
                // Must run before the finally block, because buildMileageParam reads
                // startLocation.
                MileageReportParam param = buildMileageParam(trackType, sid, startNode, endNode, driveReport);
                reportMileageNow(param);
            }
        } finally {
            sessionId = null;
            endReason = null;
            startLocation = null;
        }
    }

    // endregion

    // region ====== 埋点事件上报（即时） ======

    public final void reportJourneyEndEvent(int trackType, String sid, DriveReport driveReport, String reason) {
        // Distance is rounded to two decimals and time is in whole minutes; a null drive report
        // gives 0 for both.
        float distance = getTotalKm(driveReport);
        int durationMin = getTotalMinutes(driveReport);

        Map<String, String> params = new HashMap<>();
        params.put("is_track_sync_on", String.valueOf(isTrackSyncEnabled()));
        if (trackType == 1) {
            params.put("nav_id", sid);
            params.put("nav_distance_km", formatKm(distance));
            params.put("nav_duration_min", String.valueOf(durationMin));
            // A null reason, which is the case when setEndReason was not called, is sent as
            // "arrived".
            params.put("end_reason", reason == null ? "arrived" : reason);
            EventReportManager.getInstance().reportEventWithParams(false, "navigation_complete", params);
            TLog.i(TAG, "reportJourneyEnd navi navId=" + sid + " km=" + distance);
        } else if (trackType == 2) {
            params.put("cruise_id", sid);
            params.put("cruise_km", formatKm(distance));
            EventReportManager.getInstance().reportEventWithParams(false, "cruise_complete", params);
            TLog.i(TAG, "reportJourneyEnd cruise cruiseId=" + sid + " km=" + distance);
        } else {
            TLog.d(TAG, "reportEventComplete: unknown trackType=" + trackType);
        }
    }

    // endregion

    // region ====== 行程里程上报（带缓存） ======

    public final void reportMileageNow(MileageReportParam param) {
        // Both failure cases store the param for retryPending instead of dropping it.
        if (userReportService == null) {
            TLog.w(TAG, "reportMileageInternal: service null, enqueue");
            enqueuePending(param);
            return;
        }
        if (isNetworkUnavailable()) {
            TLog.i(TAG, "reportMileageInternal: network off, enqueue");
            enqueuePending(param);
            return;
        }
        TLog.d(TAG, "reportMileageInternal: param=" + param);
        // Passing null as the cached entry tells onReportResult this is a first attempt, so a
        // failure gets stored.
        userReportService.reportMileage(param, new MileageCallback(this, param, null));
    }

    public final MileageReportParam buildMileageParam(int trackType, String sid, RouteNode startNode, RouteNode endNode,
                                                 DriveReport driveReport) {
        MileageReportParam param = new MileageReportParam();
        // Maps trackType 1 to 0, and every other value, including 2, to 1.
        param.setTrackType(trackType == 1 ? 0 : 1);

        // Times are in seconds: with totalTime 600 and endTime T, startTime becomes T - 600.
        // Without a drive report, totalTime stays 0, so startTime equals endTime and no distance
        // is set.
        long endTime = System.currentTimeMillis() / 1000L;
        long totalTime = 0;
        if (driveReport != null) {
            totalTime = driveReport.totalTime;   // 已经是秒
            param.setTotalDistance((long) driveReport.totalDistance);
            param.setTotalTime(driveReport.totalTime);        // 秒数
        }
        param.setStartTime(endTime - totalTime);  // 由 总时长反算，秒级时间戳
        param.setEndTime(endTime);
        param.setSessionId(sid);

        // The start point uses the snapshot taken in startJourney, which may be null; the end
        // point uses the location taken now.
        param.setStart(buildPoiParam(startNode, startLocation));
        param.setEnd(buildPoiParam(endNode, captureCurrentLocation()));

        return param;
    }

    /**
     * When a route node is given, its uid, name and coordinates are used, and the city is taken
     * from the snapshot only. Otherwise the snapshot's coordinates and city are used. Returns null
     * when both are null.
     */
    public static NavPoiParam buildPoiParam(RouteNode node, LocationSnapshot snapshot) {
        if (node != null) {
            NavPoiParam param = new NavPoiParam();
            param.setPoiId(node.getUid());
            param.setPoiName(node.getName());
            GeoCoordinate location = node.getLocation();
            if (location != null) {
                param.setLat(location.getLat());
                param.setLng(location.getLng());
            }
            if (snapshot != null && snapshot.cityName != null) {
                param.setCityName(snapshot.cityName);
            }
            return param;
        }
        if (snapshot == null) {
            return null;
        }
        NavPoiParam param = new NavPoiParam();
        param.setLat(snapshot.latitude);
        param.setLng(snapshot.longitude);
        param.setCityName(snapshot.cityName);
        return param;
    }

    // endregion

    // region ====== 轨迹开关判断 ======

    /**
     * 网络是否不可用
     */
    public final boolean isNetworkUnavailable() {
        return !ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
    }

    /**
     * 是否处于轨迹生成、模拟导航或模拟定位状态
     */
    public final boolean isSimulating() {
        // Checked in order: the trajectory generation switch, the simulated navigation switch,
        // then the location manager's simulated-location flag. Either switch returns true before
        // the location manager is asked.
        if (SettingManager.DebugInfoSettings.isTrajectoryGenerateSwitch()) {
            TLog.i(TAG, "isSimulateLocation: isTrajectoryGenerate");
            return true;
        } else if (SettingManager.DebugInfoSettings.isSimulateNaviSwitch()) {
            TLog.i(TAG, "isSimulateLocation: isSimulateNavi");
            return true;
        }

        return ServiceManager.getInstance().getAdapterService().getLocationManager().isSimulateLocation();
    }

    /**
     * 是否开启轨迹同步
     */
    public final boolean isTrackSyncEnabled() {
        // Any exception counts as sync off, which makes endJourney skip the mileage upload.
        try {
            return ServiceManager.getInstance().getUserCenterService()
                    .getUserAssetsRepository().isSyncJourneyTrack();
        } catch (Exception e) {
            TLog.e(TAG, "isSyncJourneyTrack error: " + e.getMessage());
            return false;
        }
    }

    // endregion

    // region ====== 缓存重试机制 ======

    public static class CachedReport {
        /**
         * Epoch milliseconds at enqueue time. Used for the seven-day expiry and as the only key
         * removePending matches on.
         */
        public long cachedAt;
        public MileageReportParam param;

        public CachedReport() {
        }

        public CachedReport(long cachedAt, MileageReportParam param) {
            this.cachedAt = cachedAt;
            this.param = param;
        }
    }

    /**
     * Reads, changes and writes back the whole stored list. It is synchronized on this manager so
     * concurrent enqueues and removals do not overwrite each other.
     */
    public final synchronized void enqueuePending(MileageReportParam param) {
        List<CachedReport> list = loadPending();
        list.add(new CachedReport(System.currentTimeMillis(), param));
        savePending(list);
        TLog.d(TAG, "enqueuePending size=" + list.size());
    }

    /**
     * 后台缓存重试，丢弃过期记录
     */
    public final void retryPending() {
        List<CachedReport> queue;
        synchronized (this) {
            List<CachedReport> list = loadPending();
            long now = System.currentTimeMillis();
            int expired = 0;
            Iterator<CachedReport> it = list.iterator();
            while (it.hasNext()) {
                CachedReport cr = it.next();
                // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, so entries older than seven days, and
                // null entries, are removed. The list is saved only if something was removed.
                if (cr == null || now - cr.cachedAt > 7L * 24 * 60 * 60 * 1000) {
                    it.remove();
                    expired++;
                }
            }
            if (expired > 0) {
                savePending(list);
                TLog.i(TAG, "retryPending: removed " + expired + " expired entries");
            }
            // Copied under the lock so the upload steps below run without holding it.
            queue = new ArrayList<>(list);
        }
        if (queue.isEmpty()) {
            return;
        }
        // Valid entries stay stored for a later pass when the service or network is unavailable.
        if (userReportService == null || isNetworkUnavailable()) {
            TLog.i(TAG, "retryPending skip: service or network unavailable. cache size=" + queue.size());
            return;
        }
        TLog.i(TAG, "retryPending start, size=" + queue.size());
        synchronized (pendingQueue) {
            for (CachedReport cr : queue) {
                // Entries with a null param are skipped here but remain in the stored list.
                if (cr == null || cr.param == null) {
                    continue;
                }
                pendingQueue.offer(cr);
            }
        }
        // Starts the chain. Each result callback calls processNextRetry again, so stored uploads
        // go out one at a time in stored order.
        processNextRetry();
    }

    public final synchronized void removePending(CachedReport target) {
        List<CachedReport> list = loadPending();
        Iterator<CachedReport> it = list.iterator();
        while (it.hasNext()) {
            CachedReport cr = it.next();
            // Removes only the first entry whose cachedAt equals the target's, then writes the
            // list back.
            if (cr != null && cr.cachedAt == target.cachedAt) {
                it.remove();
                break;
            }
        }
        savePending(list);
    }

    public final List<CachedReport> loadPending() {
        // A missing key defaults to an empty JSON array. Data that cannot be parsed also gives an
        // empty list, and the next save writes over it.
        String json = localStore.getString("pending_list", "[]");
        try {
            List<CachedReport> list = GsonUtils.fromJson(json, new TypeToken<List<CachedReport>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            TLog.e(TAG, "loadPending error: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    public final void savePending(List<CachedReport> list) {
        localStore.putString("pending_list", GsonUtils.toJson(list));
    }

    public final void processNextRetry() {
        CachedReport next;
        synchronized (pendingQueue) {
            // Polled under the queue's own lock, so concurrent callers never take the same entry.
            next = pendingQueue.poll();
        }
        if (next == null) {
            TLog.i(TAG, "processNextRetry: queue drained");
            return;
        }
        // With a null service the chain stops; the polled entry then remains only in the stored
        // list.
        if (userReportService == null) {
            TLog.w(TAG, "processNextRetry: service null, abort");
            return;
        }
        TLog.i(TAG, "processNextRetry: cachedAt=" + next.cachedAt);
        userReportService.reportMileage(next.param, new MileageCallback(this, next.param, next));
    }

    public static class MileageCallback extends IMileageReportCallback {

        public final WeakReference<JourneyReportManager> managerRef;
        public final MileageReportParam param;
        public final CachedReport cached;

        public MileageCallback(JourneyReportManager manager,
                        MileageReportParam param,
                        CachedReport cached) {
            // Held weakly. If the manager has been collected, the result is dropped and any stored
            // entry stays for a later pass.
            this.managerRef = new WeakReference<>(manager);
            this.param = param;
            this.cached = cached;
        }

        @Override
        public void onMileageReportResult(ReturnMessage result, String detailInfo) {
            JourneyReportManager manager = managerRef.get();
            if (manager == null) {
                TLog.w(TAG, "MileageCallbackWrapper: manager already collected");
                return;
            }
            manager.onReportResult(param, cached, result);
        }
    }

    public void onReportResult(MileageReportParam param,
                                CachedReport cached,
                                ReturnMessage result) {
        // Success means a non-null result with errorCode 0. Anything else, including a null
        // result, counts as a failure.
        boolean success = result != null && result.errorCode == 0;
        if (cached != null) {
            if (success) {
                removePending(cached);
                TLog.d(TAG, "retry success, removed from cache");
            } else {
                TLog.w(TAG, "retry failed, keep in cache. errorCode=" + (result == null ? "null" : result.errorCode));
            }
            // Called on both success and failure, so one failing entry does not stall the rest of
            // the queue. A failed entry stays stored until a later retryPending pass.
            processNextRetry();
        } else {
            if (success) {
                TLog.d(TAG, "first report success");
            } else {
                TLog.w(TAG, "first report failed, enqueue. errorCode=" + (result == null ? "null" : result.errorCode));
                // The entry is stored with the current time, so its seven-day window starts at
                // this failure.
                enqueuePending(param);
            }
        }
    }

    // endregion

    // region ====== 工具方法 ======

    public static LocationSnapshot captureCurrentLocation() {
        // Returns null only when both the coordinate and the district are missing. Otherwise any
        // missing part stays 0.0 or null.
        GeoCoordinate coord = LocationController.getInstance().getCurrentLocation2();
        DistrictInfo district = LocationController.getInstance().getDistrictInfo();
        if (coord == null && district == null) {
            return null;
        }
        LocationSnapshot snapshot = new LocationSnapshot();
        if (coord != null) {
            snapshot.latitude = coord.getLat();
            snapshot.longitude = coord.getLng();
        }
        if (district != null) {
            snapshot.cityName = district.getCityName();
        }
        return snapshot;
    }

    public static class LocationSnapshot {
        public double latitude;
        public double longitude;
        public String cityName;
    }

    /**
     * Integer division: totalTime 150 s gives 2 minutes.
     */
    public static int getTotalMinutes(DriveReport driveReport) {
        if (driveReport == null) {
            return 0;
        }
        return driveReport.totalTime / 60;
    }

    /**
     * For example, 12346 m is 12.346 km; times 100 that is 1234.6, which rounds to 1235, giving
     * 12.35.
     */
    public static float getTotalKm(DriveReport driveReport) {
        if (driveReport == null) {
            return 0;
        }
        float km = driveReport.totalDistance / 1000.0F;
        return Math.round(km * 100.0F) / 100.0F;
    }

    public static String formatKm(float km) {
        // Locale.US keeps a dot as the decimal separator on any device locale: 12.35f becomes
        // "12.35" and 0 becomes "0.00".
        return String.format(Locale.US, "%.2f", km);
    }

    // endregion
}
