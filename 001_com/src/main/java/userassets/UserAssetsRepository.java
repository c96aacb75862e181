/*
 * Routes each typed asset record to the assets service's local insert, update or remove call, and
 * guards pull and sync requests with a login check and per-domain switches. Per-user flags (record
 * journey, sync journey track, history merge pending) live in a key-value store, keyed by a prefix
 * plus a user id. Track records take a longer path: their file is read, encoded and uploaded, then
 * TrackUploadListener and TrackPullListener pull the domain, store the upload path and sync it.
 * Caller listeners are wrapped in WeakResultListener, and initAssets starts a history merge for
 * userType 1.
 */
package userassets;

import android.text.TextUtils;

import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.function.cache.MmkvSPImpl;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.usercenter.IUserAssetsRepository;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.trackservice.RecordLocationPoint;
import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.trackservice.TrackService;
import com.tencent.tsdm.usercenter.IUserAssetsService;
import com.tencent.tsdm.usercenter.userassets.AssetsCloudSyncListener;
import com.tencent.tsdm.usercenter.userassets.BaseTrackCommonData;
import com.tencent.tsdm.usercenter.userassets.CarNumberPlate;
import com.tencent.tsdm.usercenter.userassets.CarRoutePreferData;
import com.tencent.tsdm.usercenter.userassets.CompanyPoi;
import com.tencent.tsdm.usercenter.userassets.DataExchangeSwitch;
import com.tencent.tsdm.usercenter.userassets.FaviDetailData;
import com.tencent.tsdm.usercenter.userassets.FaviRouteData;
import com.tencent.tsdm.usercenter.userassets.FrequentPlaceData;
import com.tencent.tsdm.usercenter.userassets.HomePoi;
import com.tencent.tsdm.usercenter.userassets.MotorFaviRouteData;
import com.tencent.tsdm.usercenter.userassets.MotorPlate;
import com.tencent.tsdm.usercenter.userassets.MotorRoutePreferData;
import com.tencent.tsdm.usercenter.userassets.MotorTrackCommonData;
import com.tencent.tsdm.usercenter.userassets.ParkingSpot;
import com.tencent.tsdm.usercenter.userassets.CydeTec;
import com.tencent.tsdm.usercenter.userassets.PullRsp;
import com.tencent.tsdm.usercenter.userassets.SyncRsp;
import com.tencent.tsdm.usercenter.userassets.TrackCommonData;
import com.tencent.tsdm.usercenter.userassets.UserCommon;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 仓储类 统一管理数据层逻辑代码
 */
public class UserAssetsRepository implements IUserAssetsRepository {

    private static final String TAG = "UserAssetsRepository";

    // 历史数据是否待合并
    private static final String SP_MERGE_HISTORY_PRE = "sp_merge_history_pre_";
    // 是否同步行程轨迹
    private static final String SP_SYNC_JOURNEY_TRACK_PRE = "sp_sync_journey_track_pre_";
    
    /**
     * Key for the sync-track flag when there is no account info; with account info,
     * SP_SYNC_JOURNEY_TRACK_PRE plus the numeric user id is used instead.
     */
    private static final String SP_SYNC_JOURNEY_TRACK = "sp_sync_journey_track";

    /**
     * Base key for the record-journey flag; the current user id string is appended so each account
     * keeps its own value.
     */
    private static final String SP_RECORD_JOURNEY_STATUS = "sp_record_journey_status";

    //负责资产云同步的服务
    public IUserAssetsService userAssetsService;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object; the public constructor can still create separate instances that do not
     * share this one.
     */
    public static volatile UserAssetsRepository instance;

    // 实际使用 userID 做合并历史记录上传
    public String historyMergeUserId = "";

    /**
     * Named key-value store for the per-user flags; every key is a constant prefix followed by a
     * user id.
     */
    public ILocalDataStore localDataStore;

    /**
     * The outer null check keeps later calls lock-free, and the second check inside the lock stops
     * two threads that both saw null from creating two instances.
     */
    public static UserAssetsRepository getInstance() {
        if (instance == null) {
            synchronized (UserAssetsRepository.class) {
                if (instance == null) {
                    instance = new UserAssetsRepository();
                }
            }
        }
        return instance;
    }

    /**
     * The service lookup may return null at this point; getAssetsService repeats the lookup later.
     */
    public UserAssetsRepository() {
        userAssetsService = TSDM.getInstance().getService(IUserAssetsService.class);
        localDataStore = new MmkvSPImpl("UserAssetsRepository");
    }

    /**
     * Asset calls go through this method rather than the field, so a service that was missing at
     * construction is looked up again on each call until it is found.
     */
    public final IUserAssetsService getAssetsService() {
        if (userAssetsService == null) {
            userAssetsService = TSDM.getInstance().getService(IUserAssetsService.class);
        }
        return userAssetsService;
    }

    /**
     * Reports code 0 with a fixed message and skips a null listener; pullAssets calls it on a pool
     * thread when the domain's switch is off.
     */
    public static void notifyAssetSyncUnavailable(UserAssetsListener listener) {
        if (listener != null) {
            listener.onResult(0, "未打开该资产云同步功能");
        }
    }

    /**
     * Sends the same report as notifyAssetSyncUnavailable; syncAssets uses it when the domain is
     * disabled.
     */
    public static void notifyAssetSyncDisabled(UserAssetsListener listener) {
        if (listener != null) {
            listener.onResult(0, "未打开该资产云同步功能");
        }
    }

    /**
     * Reads carType from the new_energy_config JSON config, where 1 means motorcycle. A missing
     * key defaults to 0 and a missing config returns false, so both cases fall back to the car
     * domains. Example: carType 1 makes syncTrackFiles read motorcycleTrack and syncAllAssets use
     * the motor set.
     */
    public boolean isMotorcycle() {
        JsonConfig jsonConfig = ServiceManager.getInstance().getAdapterService().getConfigManager()
                .getConfig("new_energy_config");
        if (jsonConfig != null) {
            Integer carType = jsonConfig.getConfig("carType", Integer.class, 0);
            TLog.i(TAG, "isMotorcycle, carType = " + carType);
            return carType == 1;
        }
        return false;
    }

    /**
     * Returns the logged-in numeric id as text, or an empty string when there is no account or the
     * id is 0; callers append it to flag keys.
     */
    public String getCurrentUserIdString() {
        UserAccountInfo info = UserLoginRepository.getInstance().getUserAccountInfo();
        if (info != null && info.userId != 0L) {
            return String.valueOf(info.userId);
        }
        return "";
    }

    /**
     * The service is initialised with the user before anything else. Only userType 1 then calls
     * mergeHistoryAssets2, which does nothing once the merge flag for this id has been set to
     * false.
     */
    @Override
    public void initAssets(String userId, int userType) {
        TLog.w(TAG, "initAssets userId = " + userId + ", userType = " + userType);
        UserCommon userCommon = new UserCommon();
        userCommon.userId = userId;
        userCommon.userType = userType;
        getAssetsService().init(userCommon);
        if (userType == 1) {
            mergeHistoryAssets2(userId);
        }
    }

    /**
     * 新增
     */
    @Override
    public <T> void insertAssets(T t) {
        // Dispatches on the runtime type. Track records are stored locally first and their file
        // upload then starts with a null listener, so the sync that ends that chain reports to
        // nobody. A type that matches no branch is ignored without error.
        if (t instanceof MotorTrackCommonData) {
            /*本地新增行程数据*/
            getAssetsService().updateLocalAssets((MotorTrackCommonData) t);
            uploadTrackFile((MotorTrackCommonData) t, null);
        } else if (t instanceof TrackCommonData) {
            getAssetsService().updateLocalAssets((TrackCommonData) t);
            uploadTrackFile((TrackCommonData) t, null);
        } else if (t instanceof HomePoi) {
            getAssetsService().updateLocalAssets((HomePoi) t);
        } else if (t instanceof CompanyPoi) {
            getAssetsService().updateLocalAssets((CompanyPoi) t);
        } else if (t instanceof FaviDetailData) {
            getAssetsService().updateLocalAssets((FaviDetailData) t);
        } else if (t instanceof CarNumberPlate) {
            getAssetsService().updateLocalAssets((CarNumberPlate) t);
        } else if (t instanceof DataExchangeSwitch) {
            getAssetsService().updateLocalAssets((DataExchangeSwitch) t);
        } else if (t instanceof FrequentPlaceData) {
            getAssetsService().updateLocalAssets((FrequentPlaceData) t);
        } else if (t instanceof ParkingSpot) {
            getAssetsService().updateLocalAssets((ParkingSpot) t);
        } else if (t instanceof CarRoutePreferData) {
            getAssetsService().updateLocalAssets((CarRoutePreferData) t);
        } else if (t instanceof FaviRouteData) {
            getAssetsService().updateLocalAssets((FaviRouteData) t);
        } else if (t instanceof MotorFaviRouteData) {
            getAssetsService().updateLocalAssets((MotorFaviRouteData) t);
        } else if (t instanceof CydeTec) {
            getAssetsService().updateLocalAssets((CydeTec) t);
        } else if (t instanceof MotorPlate) {
            getAssetsService().updateLocalAssets((MotorPlate) t);
        } else if (t instanceof MotorRoutePreferData) {
            getAssetsService().updateLocalAssets((MotorRoutePreferData) t);
        }
    }

    public void setRecordJourneyStatus(boolean isOpen) {
        localDataStore.putBool(SP_RECORD_JOURNEY_STATUS + getCurrentUserIdString(), isOpen);
    }

    /**
     * Defaults to true, so journeys are recorded until the current user switches recording off
     * through setRecordJourneyStatus.
     */
    @Override
    public boolean isRecordJourney() {
        return localDataStore.getBool(SP_RECORD_JOURNEY_STATUS + getCurrentUserIdString(), true);
    }

    /**
     * Off by default. With account info the key is SP_SYNC_JOURNEY_TRACK_PRE plus the numeric id;
     * for example, id 42 reads sp_sync_journey_track_pre_42. Otherwise SP_SYNC_JOURNEY_TRACK plus
     * getCurrentUserIdString is read. setSyncJourneyTrack makes the same choice, so reads and
     * writes use matching keys.
     */
    @Override
    public boolean isSyncJourneyTrack() {
        if (UserLoginRepository.getInstance().getUserAccountInfo() != null) {
            return localDataStore.getBool(SP_SYNC_JOURNEY_TRACK_PRE + UserLoginRepository.getInstance().getUserAccountInfo().userId, false);
        }
        return localDataStore.getBool(SP_SYNC_JOURNEY_TRACK + getCurrentUserIdString(), false);
    }

    /**
     * Only the two track domains and carRoutePreferPlate have switches, and any other domain is
     * allowed. pullAssets and syncAssets check this before they contact the service.
     */
    public final boolean isDomainSyncEnabled(String domain) {
        switch (domain) {
            case "motorcycleTrack":
            case "carTrack":
                return isSyncJourneyTrack();
            case "carRoutePreferPlate":
                return isRouteSyncEnabled();
            default:
                return true;
        }
    }

    public void setSyncJourneyTrack(boolean isOpen) {
        if (UserLoginRepository.getInstance().getUserAccountInfo() != null) {
            localDataStore.putBool(SP_SYNC_JOURNEY_TRACK_PRE + UserLoginRepository.getInstance().getUserAccountInfo().userId, isOpen);
        } else {
            localDataStore.putBool(SP_SYNC_JOURNEY_TRACK + getCurrentUserIdString(), isOpen);
        }
    }

    /**
     * Runs the scan of track files on a high-priority pool thread because it reads and encodes
     * files; the caller returns at once.
     */
    public final void startTrackSync(UserAssetsListener listener) {
        TLog.d(TAG, "syncTrackTask start");
        ThreadPool.runHighPriorityTask(() -> syncTrackFiles(listener));
    }

    /**
     * Picks the track domain by vehicle type, then uploads each stored record whose trackUrl is
     * non-empty and does not start with /Track. Paths from buildTrackUploadPath start with
     * /Track/, and TrackPullListener stores that path back into the record, so records that were
     * already uploaded and stored are skipped.
     */
    private void syncTrackFiles(UserAssetsListener listener) {
        ArrayList<? extends BaseTrackCommonData> trackCommonData;
        if (isMotorcycle()) {
            trackCommonData = getAssets("motorcycleTrack");
        } else {
            trackCommonData = getAssets("carTrack");
        }
        // No local assets for the domain means there is nothing to upload.
        if (trackCommonData == null) {
            return;
        }
        for (BaseTrackCommonData baseTrackCommonData : trackCommonData) {
            TLog.d(TAG, "syncTrackTask data" + baseTrackCommonData);
            if (!TextUtils.isEmpty(baseTrackCommonData.trackUrl) && !baseTrackCommonData.trackUrl.startsWith("/Track")) {
                TLog.d(TAG, "syncTrackTask=" + baseTrackCommonData.end.poiName + " " + baseTrackCommonData.trackUrl);
                uploadTrackFile(baseTrackCommonData, listener);
            }
        }
    }

    /**
     * The chain reads the file at data.trackUrl, encodes its points to bytes and uploads them
     * under a per-user /Track path. TrackUploadListener then swaps trackUrl for that path and
     * pulls, and TrackPullListener stores and syncs. A step that finds nothing (flag off, missing
     * file, no points, empty bytes) logs and stops, leaving the record unchanged.
     */
    public final void uploadTrackFile(final BaseTrackCommonData data, final UserAssetsListener listener) {
        // Handed to TrackUploadListener so that the later callbacks work against this same
        // repository instance.
        final UserAssetsRepository repository = this;
        // 设置为不同步行程
        if (!ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().isSyncJourneyTrack()) {
            TLog.d(TAG, "syncTrackFile not open");
            return;
        }
        TLog.d(TAG, "syncTrackFile start upload : " + data.trackUrl);
        File file = new File(data.trackUrl);
        // A MotorTrackCommonData record is pulled and synced under motorcycleTrack, and any other
        // track record under carTrack.
        String domain = data instanceof MotorTrackCommonData ? "motorcycleTrack" : "carTrack";
        if (file.exists()) {
            /*上传轨迹数据*/
            String path = buildTrackUploadPath(file);
            /*从文件中读取轨迹数据*/
            List<RecordLocationPoint> points = TSDM.getInstance().getService(TrackService.class).readTrFile(file.getAbsolutePath());
            if (points == null || points.isEmpty()) {
                TLog.w(TAG, "syncTrackFile: readTrFile returned empty or null");
                return;
            }
            /*将轨迹数据写入内存*/
            byte[] data1 = TSDM.getInstance().getService(TrackService.class).writeTrackPointsToMemory(points);
            // This check and the one on points both return before the upload call, so an empty
            // payload is never sent from here.
            if (data1 == null || data1.length == 0) {
                TLog.w(TAG, "syncTrackFile: writeTrackPointsToMemory returned empty or null");
                return;
            }
            /*上传, 成功后写入本地*/
            ServiceManager.getInstance().getPartnerService().getCosFunctionManager()
                    .upload(3, path, data1, String.valueOf(System.currentTimeMillis()))
                    .setCosXmlResultListener(new TrackUploadListener(repository, data, path, domain, listener));
        } else {
            TLog.d(TAG, "syncTrackFile file not exists");
        }
    }

    public final String buildTrackUploadPath(File file) {
        String userId;
        String userLoginInfo = UserLoginRepository.getInstance().getUserLoginInfo();
        if (TextUtils.isEmpty(userLoginInfo)) {
            userId = ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId();
        } else {
            userId = String.valueOf(GsonUtils.fromJson(userLoginInfo, UserAccountInfo.class).userId);
        }
        return String.format("/Track/%s/%s", userId, file.getName());
    }

    /**
     * Reads route_preference_sync_enabled with a default of true and returns it only if it is a
     * Boolean. A missing manager, a value of another type or any exception all fall through to
     * true, so route preference sync stays on unless the setting is explicitly false.
     */
    public final boolean isRouteSyncEnabled() {
        try {
            IMainApiManager mainApiManager = ServiceManager.getInstance()
                    .getNaviBizService().getMainApiManager();
            if (mainApiManager != null) {
                Object enabled = mainApiManager.getSetting(
                        "route_preference_sync_enabled", true);
                if (enabled instanceof Boolean) {
                    return (boolean) enabled;
                }
                TLog.w(TAG, "isRouteSyncEnabled unexpected type: "
                        + (enabled != null ? enabled.getClass().getSimpleName() : "null"));
            }
        } catch (Exception e) {
            TLog.e(TAG, "isRouteSyncEnabled error: " + e.getMessage());
        }
        // 默认开启
        return true;
    }

    /**
     * 移除
     */
    @Override
    public <T> void removeAssets(T t) {
        // Same type dispatch as insertAssets, but it only calls removeLocalAssets: nothing is
        // uploaded or synced from here, and a type with no branch is ignored.
        if (t instanceof MotorTrackCommonData) {
            getAssetsService().removeLocalAssets((MotorTrackCommonData) t);
        } else if (t instanceof TrackCommonData) {
            getAssetsService().removeLocalAssets((TrackCommonData) t);
        } else if (t instanceof HomePoi) {
            getAssetsService().removeLocalAssets((HomePoi) t);
        } else if (t instanceof CompanyPoi) {
            getAssetsService().removeLocalAssets((CompanyPoi) t);
        } else if (t instanceof FaviDetailData) {
            getAssetsService().removeLocalAssets((FaviDetailData) t);
        } else if (t instanceof CarNumberPlate) {
            getAssetsService().removeLocalAssets((CarNumberPlate) t);
        } else if (t instanceof FrequentPlaceData) {
            getAssetsService().removeLocalAssets((FrequentPlaceData) t);
        } else if (t instanceof ParkingSpot) {
            getAssetsService().removeLocalAssets((ParkingSpot) t);
        } else if (t instanceof CarRoutePreferData) {
            getAssetsService().removeLocalAssets((CarRoutePreferData) t);
        } else if (t instanceof FaviRouteData) {
            getAssetsService().removeLocalAssets((FaviRouteData) t);
        } else if (t instanceof MotorFaviRouteData) {
            getAssetsService().removeLocalAssets((MotorFaviRouteData) t);
        } else if (t instanceof CydeTec) {
            getAssetsService().removeLocalAssets((CydeTec) t);
        } else if (t instanceof MotorPlate) {
            getAssetsService().removeLocalAssets((MotorPlate) t);
        } else if (t instanceof MotorRoutePreferData) {
            getAssetsService().removeLocalAssets((MotorRoutePreferData) t);
        }
    }

    /**
     * 更新
     */
    @Override
    public <T> void updateAssets(T t) {
        // Same dispatch as insertAssets, but track records are stored without starting a file
        // upload. TrackPullListener relies on this to store the new upload path after a pull.
        if (t instanceof MotorTrackCommonData) {
            getAssetsService().updateLocalAssets((MotorTrackCommonData) t);
        } else if (t instanceof TrackCommonData) {
            getAssetsService().updateLocalAssets((TrackCommonData) t);
        } else if (t instanceof HomePoi) {
            TLog.d(TAG, "updateAssets HomePoi = " + t);
            getAssetsService().updateLocalAssets((HomePoi) t);
        } else if (t instanceof CompanyPoi) {
            TLog.d(TAG, "updateAssets CompanyPoi = " + t);
            getAssetsService().updateLocalAssets((CompanyPoi) t);
        } else if (t instanceof FaviDetailData) {
            TLog.d(TAG, "updateAssets FaviDetailData = " + t);
            getAssetsService().updateLocalAssets((FaviDetailData) t);
        } else if (t instanceof CarNumberPlate) {
            getAssetsService().updateLocalAssets((CarNumberPlate) t);
        } else if (t instanceof DataExchangeSwitch) {
            getAssetsService().updateLocalAssets((DataExchangeSwitch) t);
        } else if (t instanceof ParkingSpot) {
            getAssetsService().updateLocalAssets((ParkingSpot) t);
        } else if (t instanceof FrequentPlaceData) {
            getAssetsService().updateLocalAssets((FrequentPlaceData) t);
        } else if (t instanceof CarRoutePreferData) {
            TLog.d(TAG, "updateAssets CarRoutePreferData = " + t);
            getAssetsService().updateLocalAssets((CarRoutePreferData) t);
        } else if (t instanceof FaviRouteData) {
            getAssetsService().updateLocalAssets((FaviRouteData) t);
        } else if (t instanceof MotorFaviRouteData) {
            getAssetsService().updateLocalAssets((MotorFaviRouteData) t);
        } else if (t instanceof CydeTec) {
            ((CydeTec) t).busiKey = ((CydeTec) t).plateID;
            // busiKey was set from plateID just above, so the stored record's busiKey equals its
            // plate id.
            getAssetsService().updateLocalAssets((CydeTec) t);
        } else if (t instanceof MotorPlate) {
            getAssetsService().updateLocalAssets((MotorPlate) t);
        } else if (t instanceof MotorRoutePreferData) {
            getAssetsService().updateLocalAssets((MotorRoutePreferData) t);
        }
    }

    /**
     * 获取指定域的本地资产
     */
    @Override
    public <T> T getAssets(String domain) {
        // Unchecked cast: the caller's T must match what the service keeps for the domain. For
        // example, syncTrackFiles reads carTrack as a list of BaseTrackCommonData. A null domain
        // returns null without calling the service.
        if (domain == null) {
            return null;
        }
        return (T) getAssetsService().getLocalAssets(domain);
    }

    /**
     * 合并本地和云端服务器的数据
     */
    public void mergeUserAssets2(UserCommon userCommon) {
        getAssetsService().mergeUserAssets(userCommon);
    }

    /**
     * 合并历史数据
     */
    public void mergeHistoryAssets2(String userId) {
        //查看是否需要合并历史数据
        boolean mergePre = localDataStore.getBool(SP_MERGE_HISTORY_PRE + userId, true);
        // The flag defaults to true, so an id that has never been seen is merged;
        // markHistoryMergeSucceed later writes false for it.
        if (mergePre) {
            TLog.e(TAG, historyMergeUserId + " MERGE_HISTORY start");
            // Must be set before the service call, because markHistoryMergeSucceed reads this
            // field when the merge callback arrives.
            this.historyMergeUserId = userId;
            // No caller listener is attached. The wrapper's onMergeHistoryResult marks the merge
            // done only on errorCode 0; otherwise the flag stays true and the next initAssets with
            // userType 1 tries again.
            getAssetsService().mergeHistoryAssets(new WeakResultListener(null));
        }
    }

    // 设置历史数据已合并成功
    public void markHistoryMergeSucceed() {
        //历史数据合并成功
        TLog.e(TAG, "setHistoryMergeSucceed :" + historyMergeUserId);
        // Keyed by the id saved in mergeHistoryAssets2 rather than the current login, so the flag
        // is cleared for the account that started the merge.
        localDataStore.putBool(SP_MERGE_HISTORY_PRE + historyMergeUserId, false);
    }

    /**
     * 拉取资产数据
     */
    @Override
    public void pullAssets(String domain, UserAssetsListener listener) {
        // Three outcomes: logged in with the domain enabled starts the pull, holding the listener
        // weakly; logged in but disabled reports code 0 on a pool thread; not logged in reports
        // code 0 at once on the caller's thread. A null listener is skipped in every case.
        if (UserLoginRepository.getInstance().getUserAccountInfo() != null) {
            if (isDomainSyncEnabled(domain)) {
                TLog.d(TAG, "pullAssets start domain : " + domain + " listener : " + listener);
                getAssetsService().pull(domain, new WeakResultListener(listener));
            } else {
                final UserAssetsListener capturedListener = listener;
                ThreadPool.execute(() -> UserAssetsRepository.notifyAssetSyncUnavailable(capturedListener));
            }
        } else {
            if (listener != null) {
                listener.onResult(0, "未登录，无法为您同步云资产");
            }
        }
    }

    @Override
    public void setTestUrl(boolean testEnv, String serverUrl) {
        getAssetsService().setTestEnvironment(testEnv, serverUrl);
    }

    /**
     * 同步资产数据
     */
    @Override
    public void syncAssets(String domain, UserAssetsListener listener) {
        // Same guards as pullAssets. For the two track domains the record sync is followed by
        // startTrackSync, so the same listener may be called more than once: once for this sync
        // and once for each track file whose upload, pull and sync complete.
        if (UserLoginRepository.getInstance().getUserAccountInfo() != null) {
            if (isDomainSyncEnabled(domain)) {
                TLog.d(TAG, "syncAssets start domain : " + domain + " listener : " + listener);
                getAssetsService().sync(domain, new WeakResultListener(listener));
                if ("carTrack".equals(domain) ||
                        "motorcycleTrack".equals(domain)) {
                    startTrackSync(listener);
                }
            } else {
                final UserAssetsListener capturedListener = listener;
                ThreadPool.execute(() -> UserAssetsRepository.notifyAssetSyncDisabled(capturedListener));
            }
        } else {
            if (listener != null) {
                listener.onResult(0, "未登录，无法为您同步云资产");
            }
        }
    }

    @Override
    public void syncAllAssets() {
        // Each domain is pulled and then synced, both with no listener, so results are only
        // logged. The shared domains come first, then either the motorcycle set or the car set as
        // chosen by isMotorcycle. Every call still passes the login and switch checks in
        // pullAssets and syncAssets.
        TLog.d(TAG, "syncAllAssets start");
        pullAssets("homeSetting", null);
        syncAssets("homeSetting", null);
        pullAssets("fav", null);
        syncAssets("fav", null);
        pullAssets("companySetting", null);
        syncAssets("companySetting", null);
        pullAssets("HomepageCollectionPlace", null);
        syncAssets("HomepageCollectionPlace", null);
        pullAssets("favLabel", null);
        syncAssets("favLabel", null);
        pullAssets("cydeTec", null);
        syncAssets("cydeTec", null);
        if (isMotorcycle()) { //摩托
            pullAssets("motorInfo", null);
            syncAssets("motorInfo", null);
            pullAssets("motorcycleTrack", null);
            syncAssets("motorcycleTrack", null);
            pullAssets("motorcycleFavoriteRoute", null);
            syncAssets("motorcycleFavoriteRoute", null);
        } else {//汽车
            pullAssets("carRoutePreferPlate", null);
            syncAssets("carRoutePreferPlate", null);
            pullAssets("carNumberPlate", null);
            syncAssets("carNumberPlate", null);
            pullAssets("carTrack", null);
            syncAssets("carTrack", null);
            pullAssets("carFavoriteRoute", null);
            syncAssets("carFavoriteRoute", null);
        }
    }

    /**
     * Gives the track listeners, which hold a repository rather than the service, access to
     * getAssetsService.
     */
    public static IUserAssetsService serviceOf(UserAssetsRepository userAssetsRepository) {
        return userAssetsRepository.getAssetsService();
    }

    /*监听器避免内存泄露*/
    public static class WeakResultListener extends AssetsCloudSyncListener {
        /**
         * Weak so that the service, which keeps this wrapper until a response arrives, does not
         * keep the caller's listener alive. If that listener has been collected the result is
         * dropped, and a null listener simply reports to nobody.
         */
        public WeakReference<UserAssetsListener> listenerRef;

        public WeakResultListener(UserAssetsListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onPullResult(long userID, PullRsp pullRsp) {
            // Responses without a return message are ignored; otherwise errorCode and message are
            // forwarded unchanged.
            if (pullRsp != null && pullRsp.retMessage != null) {
                TLog.i(TAG, "UserCenter_pullRsp :" + pullRsp + " " + listenerRef.get());
                if (listenerRef.get() != null) {
                    listenerRef.get().onResult(pullRsp.retMessage.errorCode, pullRsp.retMessage.message);
                }
            }
        }

        @Override
        public void onSyncResult(long userID, SyncRsp syncRsp) {
            if (syncRsp != null && syncRsp.retMessage != null) {
                TLog.i(TAG, "UserCenter_syncRsp :" + syncRsp + " " + listenerRef.get());
                if (listenerRef.get() != null) {
                    listenerRef.get().onResult(syncRsp.retMessage.errorCode, syncRsp.retMessage.message);
                }
            }
        }

        @Override
        public void onMergeHistoryResult(long userID, ReturnMessage retMsg) {
            // Only errorCode 0 marks the merge done, and it goes through the singleton, so the
            // flag cleared is for whatever id that instance's historyMergeUserId holds.
            if (retMsg.errorCode == 0) {
                UserAssetsRepository.getInstance().markHistoryMergeSucceed();
            }
        }
    }
}
