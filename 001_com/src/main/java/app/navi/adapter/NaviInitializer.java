/*
 * Drives the staged start-up of the navigation app: it stores the application, resolves storage
 * paths, builds the native SDK configuration from settings and debug overrides, and creates map
 * views and their options. Three independent steps, config, map and pangu, each set a volatile
 * ready flag under the class lock and dispatch step 1, 2 or 3 to registered listeners. Whichever
 * of the three arrives last also dispatches step 4. Step 4 starts a pool task that waits on
 * panguOfflineLock until notifyPanguOffline has run, then sets up offline data. Late listeners
 * have completed steps replayed when they register, and tryAutoStart sends the auto-start event
 * once all three flags are set.
 */
package app.navi.adapter;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import app.mapview.MapSharedStatusManager;

import com.tencent.map.geolocation.routematch.bean.init.LocSensorOption;
import com.tencent.map.geolocation.routematch.bean.init.LocationPreference;
import com.tencent.mapsdk2.api.MapView;
import com.tencent.mapsdk2.api.TencentMapInitializer;
import com.tencent.mapsdk2.api.TencentMapOptions;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.bean.config.LogLevelConfigInfo;
import com.tencent.navibiz.bean.config.LogStorageConfigInfo;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.external.Byd21HPowerManager;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.debug.LogConfigManager;
import com.tencent.mapsdk2.api.TXMapConfigTable;
import com.tencent.navicommon.BaseApplication;
import com.tencent.wecarnavi.AppInitHelper;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.config.AppFeatureConfigInfo;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.function.protector.ScoutProtector;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.ITtsManager;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.service.adapter.listener.ISkinUpdateCallback;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.PanguHttpFactory;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.tdb.TdbEnv;
import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.TsdapmConfig;
import com.tencent.tsdm.TsdmConfig;
import com.tencent.tsdm.location.LocationService;
import com.tencent.tsdm.map.billboard.PanguBillBoardManager;
import com.tencent.tsdm.utils.IQimeiListener;
import com.tencent.wecarnavi.business.PanguSDKManager;
import com.tencent.wecarnavi.business.location.DemoSignalManager;
import com.tencent.wecarnavi.business.location.SignalManager;
import com.tencent.wecarnavi.business.scene.utils.RouteExplainFilterUtils;

import app.util.ActivityTracker;
import app.util.AppUtils2;
import app.util.EventReportManager;
import app.util.LogSettingUtil;
import app.util.PlatformHelper;

import navi.biz.NaviEventManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.navi.guide.NaviSceneManager;

import app.debug2.MapPropertyConfigManager;

import app.diagnostics.TsdapmHelper;

import location4.LocationInitConfig;

import app.location2.LocationController;

import offlinedata.OfflineDataManager;

import app.scale.ScaleLevelTable;

public class NaviInitializer {
    private static final String LOG_TAG = "NavibizInitialize";

    /**
     * Single logger adapter handed to the SDK config builder and to the offline data manager, and
     * returned by getLogger.
     */
    public static ILogger logger = new TLogLoggerAdapter();

    /**
     * Handler on the main looper, created when the class is first loaded, so any runnable posted
     * to it runs on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Ready flags for the three start-up steps. They are written inside the static synchronized
     * success handlers. Being volatile, they can be read by isAllInitReady and tryAutoStart from
     * other threads without taking the lock.
     */
    public static volatile boolean mIsConfigReady = false;
    public static volatile boolean mIsMapReady = false;
    public static volatile boolean mIsPanguReady = false;
    /**
     * Set from initApplication; while false, tryAutoStart never sends the auto-start event.
     */
    public static volatile boolean autoStartEnabled = false;

    /**
     * A copy-on-write list, so each dispatch iterates a snapshot and a listener that removes
     * itself or another during a callback does not disturb the loop. Adds and removes also happen
     * under the class lock, which keeps registration ordered against step dispatch.
     */
    public static List<NaviInitListener> naviInitListeners = new CopyOnWriteArrayList<>();

    /**
     * Compared against fixed strings by isPlatformByd21H and isDefaultPlatform, and logged by
     * init. A null value makes both checks false, because equals is called on the literal.
     */
    public static String platform;

    /**
     * Start timestamp shared by initLog and the channel-specific block in onPanguInitialized. Each
     * resets it before timing its own work, so it only holds the start of the most recent timed
     * section.
     */
    public static long initStartTime;

    /**
     * 初始化时存储的路径，默认本地路径
     */
    public static volatile String dataRootPath;
    /**
     * RTK是否使能
     */
    public static boolean rtkEnabled = false;

    /**
     * Read from configuration.json by initConfiguration. 200 is used both here and as the default
     * when the key is absent; if the file itself is missing, the field keeps its current value.
     */
    public static int tunnelInfoOutputThreshold = 200;

    /**
     * Monitor for the handshake between notifyPanguOffline and waitPanguOfflineAndInit. The flag
     * records that the notify already happened, so a waiter that arrives later does not block on a
     * notify that will not come again.
     */
    public static final Object panguOfflineLock = new Object();
    public static volatile boolean panguOfflineNotified = false;

    /**
     * Stores the application in the two utility holders that getAppVersion and the other helpers
     * here read. It also calls initRTK, so afterwards rtkEnabled is true and
     * createLocationPreference takes its fixed RTK branch.
     */
    public static void initApplication(Application application, boolean autoStart) {
        AppUtils2.setApplication(application);
        AppUtils.setApplication(application);
        autoStartEnabled = autoStart;
        initRTK();
    }

    /**
     * Returns the package versionName. It falls back to "1.0" when no application is registered,
     * when the lookup throws NameNotFoundException, or when versionName is null or empty.
     */
    public static String getAppVersion() {
        String version = "1.0";
        try {
            Context instance =AppUtils2.getApplication();
            if (instance == null) {
                return version;
            }
            PackageInfo info = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
            version = !TextUtils.isEmpty(info.versionName) ? info.versionName : version;
        } catch (PackageManager.NameNotFoundException e) {
            TLog.e(LOG_TAG, "initialize: getPackageInfo error:" + e.getMessage());
        }
        return version;
    }

    public static void initUserServices() {
        // 在这里初始化读取包信息
        ServiceConfig.AppConfig appConfig = ServiceConfig.getInstance().getAppConfig();
        // The app version is written into the config object before ServiceConfig.init so that the
        // init call sees it.
        appConfig.setAppVer(getAppVersion());
        ServiceConfig.getInstance().init(appConfig);
        // Each user-center endpoint receives its debug switch and its test server as a pair, read
        // from the debug settings on every call.
        ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().setTestUrl(SettingManager.DebugConfigSettings.isUserCenterSwitch(), SettingManager.DebugConfigSettings.getUserCenterServer());
        ServiceManager.getInstance().getUserCenterService().setUserAssetsTestUrl(SettingManager.DebugConfigSettings.isUserAssetsSwitch(), SettingManager.DebugConfigSettings.getUserAssetsServer());
        ServiceManager.getInstance().getUserCenterService().setGroupTestUrl(SettingManager.DebugConfigSettings.isGroupServiceSwitch(), SettingManager.DebugConfigSettings.getGroupServiceServer());
        ServiceManager.getInstance().getUserCenterService().setCustomVoiceTestUrl(SettingManager.DebugConfigSettings.isCustomVoiceSwitch(), SettingManager.DebugConfigSettings.getCustomVoiceServer());
        ServiceManager.getInstance().getUserCenterService().setItineraryTestUrl(SettingManager.DebugConfigSettings.isItinerarySwitch(), SettingManager.DebugConfigSettings.getItineraryServer());
        ServiceManager.getInstance().getUserCenterService().setTrajectoryTestUrl(SettingManager.DebugConfigSettings.isTrajectorySwitch(), SettingManager.DebugConfigSettings.getTrajectoryServer());
        ServiceManager.getInstance().getUserCenterService().setVehicleLogoTestUrl(SettingManager.DebugConfigSettings.isVehicleLogoSwitch(), SettingManager.DebugConfigSettings.getVehicleLogoServer());

        // Stored login info is JSON. When present, the assets repository is initialized with the
        // parsed userId as text and second argument 1; otherwise it uses the partner service's
        // wecar id with 0.
        String userStr = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().getUserLoginInfo();
        if (!TextUtils.isEmpty(userStr)) {
            UserAccountInfo userAccountInfo = GsonUtils.fromJson(userStr, UserAccountInfo.class);
            ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().initAssets(
                    userAccountInfo.userId + "", 1);
        } else {
            ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().initAssets(
                    ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId(), 0);
        }
    }

    public static void initConfiguration() {
        // Low-performance mode is only ever switched on here. A config saying the machine is not
        // low-end, or a missing config, leaves the current mode unchanged.
        AppPerformanceConfig appPerformanceConfig = (AppPerformanceConfig) EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class);
        if (appPerformanceConfig != null) {
            if (appPerformanceConfig.getMachinePerformanceIsLow()) {
                BaseApplication.setLowPerformanceMode(true);
            }
        }
        // Example: a configuration.json with tunnelInfoOutputThreshold 350 sets the field to 350,
        // and a file without that key sets it to 200.
        JsonConfig configuration = ConfigManager.getInstance().getConfig("configuration.json");
        if (configuration != null) {
            tunnelInfoOutputThreshold = configuration.getInt("tunnelInfoOutputThreshold", 200);
            TLog.e(LOG_TAG, "initConfiguration mTunnelInfoOutputThreshold=" + tunnelInfoOutputThreshold);
        } else {
            TLog.e(LOG_TAG, "initConfiguration config is null");
        }
    }

    /**
     * Runs on the UI thread. It registers activity lifecycle tracking and resolves dataRootPath,
     * which every path getter below builds on.
     */
    @UiThread
    public static void init(Application application) {
        TLog.e(LOG_TAG, "init, begin, platform = " + platform);
        ActivityTracker.registerCallbacks(application);
        initDataPath();
    }

    public static void initLog() {
        // initStartTime is reset here so the logged cost covers only this method.
        initStartTime = System.currentTimeMillis();
        LogLevelConfigInfo logLevelConfigInfo = LogConfigManager.getInstance().getLogLevelConfig();
        LogStorageConfigInfo logStorageConfigInfo = LogConfigManager.getInstance().getLogStorageConfig();
        // Each numeric module id is paired with a level from the log-level config. The pangu level
        // feeds two ids, and so does the fendaren level.
        LogSettingUtil.setModuleLogLevel(6, logLevelConfigInfo.getLocationSDKVdrLogLevel());
        LogSettingUtil.setModuleLogLevel(5, logLevelConfigInfo.getLocationSDKTxlocLogLevel());
        LogSettingUtil.setModuleLogLevel(7, logLevelConfigInfo.getLocationSDKVpsLogLevel());
        LogSettingUtil.setModuleLogLevel(2, logLevelConfigInfo.getMapSDKLogLevel());
        LogSettingUtil.setModuleLogLevel(32, logLevelConfigInfo.getPanguSDKLogLevel());
        LogSettingUtil.setModuleLogLevel(10, logLevelConfigInfo.getPanguSDKLogLevel());
        LogSettingUtil.setModuleLogLevel(4, logLevelConfigInfo.getRouteGuidanceLogLevel());
        LogSettingUtil.setModuleLogLevel(3, logLevelConfigInfo.getFendarenSDKLogLevel());
        LogSettingUtil.setModuleLogLevel(12, logLevelConfigInfo.getFendarenSDKLogLevel());
        LogSettingUtil.setModuleLogLevel(1, logLevelConfigInfo.getNerdSDKLogLevel());
        LogSettingUtil.setModuleLogLevel(8, logLevelConfigInfo.getTsdmSDKLogLevel());
        LogSettingUtil.setModuleLogLevel(11, logLevelConfigInfo.getTdbLogLevel());
        // Converts megabytes to bytes: a setting of 50 gives 50 × 1024 × 1024 = 52,428,800. The
        // long literals make the product a long, so large sizes cannot wrap around in int
        // arithmetic.
        long maxLogSize = logStorageConfigInfo.getPanuMaxLogSize() * 1024L * 1024L;
        TSDM.getInstance().getConfigManager().setLogStrategy(maxLogSize, logStorageConfigInfo.getMaxAliveTime());
        TLog.d(LOG_TAG, "NavibizInitialize initLog cost: " + (System.currentTimeMillis() - initStartTime));
    }

    public static void startPanguOfflineInitAsync() {
        // The wait runs on a pool thread because waitPanguOfflineAndInit can block on the lock
        // until notifyPanguOffline is called.
        ThreadPool.execute(NaviInitializer::waitPanguOfflineAndInit);
    }

    public static void initRTK() {
        TLog.i(LOG_TAG, "initRTK");

        // Sets the flag to true unconditionally, so every later read through isEnableRTK or
        // rtkEnabled sees true once this has run.
        rtkEnabled = true;
        TLog.i(LOG_TAG, "enableRTK: " + rtkEnabled);
    }

    public static void initDataPath () {
        // The result always ends with the file separator, so getters such as getRootCachePath
        // append a bare name. The volatile write makes the path visible to any thread that calls
        // getDataRootPath.
        dataRootPath = AppUtils2.getExternalPath(ContextHolder.getContext()) + File.separator;
    }

    /**
     * 皮肤功能初始化
     */
    public static void initSkinUpdate() {
        // The callback is registered before init so that a success reported during init is still
        // caught. It marks the config step ready whatever value successful carries, then removes
        // itself so the step is signalled once per registration.
        ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().addSkinUpdateCallback(new ISkinUpdateCallback() {
            @Override
            public void onSkinUpdateSuccess(boolean successful) {
                onConfigInitSuccess();
                ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().removeSkinUpdateCallback(this);
            }
        });
        ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().init(AppUtils2.getAppContext());
    }

    public static void initTsdm(String weCarId, String channel, boolean demoSwitch) {
        // Log encryption defaults to on when the preference has never been written.
        Boolean isAllEncrypt = (Boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_is_all_logs_are_encrypted", Boolean.class, Boolean.TRUE);
        LogSettingUtil.setLogEncrypt(isAllEncrypt);
        RouteExplainFilterUtils.setIsBMW(PlatformHelper.isPocPlatform());
        TLog.e(LOG_TAG, "TSDM.getInstance().initialize, start getRootCachePath=" + getRootCachePath());
        // The manager is stored in AppUtils2 before its init starts, so it is reachable there
        // while the callbacks below run.
        PanguSDKManager panguSDKManager = new PanguSDKManager();
        AppUtils2.setPanguSDKManager(panguSDKManager);
        // The adapter service is seeded with the last known location before the SDK starts.
        GeoCoordinate currentLocation = LocationController.getInstance().getCurrentLocation2();
        ServiceManager.getInstance().getAdapterService().setLocation(currentLocation.getLat(), currentLocation.getLng());
        // Location mode must be loaded before createTsdmConfig, which reads getLocationMode to
        // pick the obstacle display scopes and isLocationMode2 for the tdb switch.
        LocationController.getInstance().loadLocationModeFromSettings();
        // demoSwitch picks the signal source: the real SignalManager normally, DemoSignalManager
        // when the switch is on. The same flag is passed to LocationController.init later.
        if (!demoSwitch) {
            LocationController.getInstance().setSignalManager(new SignalManager());
        } else {
            TLog.d(LOG_TAG, "locationDemoSwitchOn");
            LocationController.getInstance().setSignalManager(new DemoSignalManager());
        }

        TsdmConfig tsdmConfig = createTsdmConfig(weCarId, channel);
        
        // The local performance-monitor override applies only when this debug switch is on and
        // app_performance_config carries a tsdapm section; otherwise no override is set here.
        if (SettingManager.DebugConfigSettings.isUseLocalTsdapmConfig()) {
            AppPerformanceConfig appPerformanceConfig = (AppPerformanceConfig) EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class);
            if ( appPerformanceConfig != null && appPerformanceConfig.getTsdapmConfig() != null ) {
                TsdapmConfig tsdapmConfig = toTsdapmConfig(appPerformanceConfig.getTsdapmConfig());
                TsdapmHelper.setLocalConfigOverride(tsdapmConfig);
                TLog.i(LOG_TAG, "TSDAPM local config override enabled");
            }
        } 
                
        // The two callbacks drive the map and pangu steps. Each ends in a synchronized success
        // handler that sets its flag and dispatches to listeners.
        panguSDKManager.init(tsdmConfig, new PanguSDKManager.InitializeListener() {
            @Override
            public void onMapInitialized() {
                TLog.e(LOG_TAG, "onMapInitialized");
                // The scene manager is bound before onMapInitSuccess so that listeners told of
                // step 2 already find it bound.
                NaviSceneManager.getInstance().bindSceneManager(panguSDKManager.getSceneManager());
                onMapInitSuccess();
            }

            /**
             * pangu初始化成功通知
             */
            @Override
            public void onPanguInitialized() {
                TLog.e(LOG_TAG, "onPanguInitialized");
                MapSharedStatusManager.getInstance().notifyInitFinished();
                // In playback mode, simulated location is started. Otherwise real location starts
                // with the demo switch and the RTK flag.
                boolean playbackSwitchOn = SettingManager.DebugInfoSettings.isPlayBackSwitch();
                TLog.i(LOG_TAG, "MODULE_PANGU init end returnMessage, playbackSwitchOn = " + playbackSwitchOn);
                if (playbackSwitchOn) {
                    LocationController.getInstance().initSimulation(AppUtils2.getAppContext(), false);
                } else {
                    LocationController.getInstance().init(AppUtils2.getAppContext(), false, demoSwitch, isEnableRTK());
                }
                // With RTK enabled, the location service route mode is set to 0 right after
                // location starts.
                if (isEnableRTK()) {
                    TSDM.getInstance().getService(LocationService.class).setRouteMode(0);
                }

                // notifyPanguOffline must come before runPanguInitSuccess. The latter can complete
                // step 4, which starts the offline wait, and the flag set here lets that wait
                // return at once instead of blocking.
                notifyPanguOffline();
                runPanguInitSuccess();
                // After the pangu step is marked ready, the helper, event reporting, log levels,
                // charge parameters, user services and voice interaction are set up, in that
                // order, on this callback's thread.
                AppInitHelper.getInstance().initPangu(AppUtils2.getApplication(), panguSDKManager);
                EventReportManager.getInstance().initialize(AppUtils2.getAppContext(), channel, weCarId);

                // 初始化日志参数
                runLogInit();
                NewEnergyManager.getInstance().initChargeParams();
                // 初始化userService
                runUserServicesInit();
                ServiceManager.getInstance().getNaviAIService().initVoiceInteraction(AppUtils2.getAppContext());

                // When the device manager's channel check returns true, the power manager is
                // started and its cost is timed by reusing initStartTime.
                if (ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo().isByd21H()) {
                    NaviInitializer.initStartTime = System.currentTimeMillis();
                    Byd21HPowerManager.getInstance().init();
                    TLog.d(LOG_TAG, "NavibizInitialize byd21h cost: " + (System.currentTimeMillis() - NaviInitializer.initStartTime));
                }
            }
        });
    }

    public static boolean isPlatformByd21H() {
        return "BYD_21H".equals(platform);
    }

    public static boolean isDefaultPlatform() {
        return "default".equals(platform);
    }

    /**
     * Reads the three volatile flags without locking, so a caller outside the class lock sees true
     * as soon as the last flag is written.
     */
    public static boolean isAllInitReady() {
        return mIsConfigReady && mIsMapReady && mIsPanguReady;
    }

    public static void waitPanguOfflineAndInit() {
        synchronized (panguOfflineLock) {
            // The flag is checked under the lock, so a notify cannot slip in between the check and
            // the wait. If the notify has already happened, the wait is skipped.
            if (!panguOfflineNotified) {
                TLog.i(LOG_TAG, "initPanguOffline wait");
                try {
                    // If the thread is interrupted, the wait ends and the offline setup below
                    // still runs.
                    panguOfflineLock.wait();
                } catch (InterruptedException e) {
                    TLog.e(LOG_TAG, "initPanguOffline wait interrupted", e);
                }
            }

            // The offline setup runs while holding panguOfflineLock, so a concurrent
            // notifyPanguOffline waits until it finishes.
            AppFeatureConfigInfo featureInfo = AppFeatureConfigManager.getInstance().getConfigInfo();
            boolean isSupportOfflineMap = featureInfo.isSupportOfflineMap();
            TLog.e(LOG_TAG, "isSupportOfflineMap=" + isSupportOfflineMap);
            // Offline data is set up only when the feature config allows offline maps. The data
            // environment setting and the auto-download flag are passed through unchanged.
            if (isSupportOfflineMap) {
                boolean isPanguDataOnline = SettingManager.UserSettings.isPanguDataEnv();
                boolean supportOfflineMapAutoDownload = featureInfo.isSupportOfflineMapAutoDownload();
                TLog.e(LOG_TAG, "isPanguDataOnline=" + isPanguDataOnline + ",isSupportOfflineMapAutoDownload=" + supportOfflineMapAutoDownload);
                OfflineDataManager.getInstance().init(AppUtils2.getAppContext(), isPanguDataOnline, supportOfflineMapAutoDownload, logger);
            }
        }
    }

    public static void notifyPanguOffline() {
        // The flag is set before notifyAll, under the same lock, so a thread already waiting and
        // one that arrives later both proceed.
        synchronized (panguOfflineLock) {
            TLog.i(LOG_TAG, "notifyPanguOffline");
            panguOfflineNotified = true;
            panguOfflineLock.notifyAll();
        }
    }

    /**
     * Marks step 1 and, if map and pangu are already ready, also dispatches step 4. Example: if
     * config arrives after map and pangu, listeners get 1, then 4, then the auto-start check runs.
     * Being static synchronized, this shares the class monitor with listener registration and
     * dispatch.
     */
    public static synchronized void onConfigInitSuccess() {
        TLog.d(LOG_TAG, "onConfigInitSuccess");
        mIsConfigReady = true;
        // Cruise speech defaults are set before listeners hear of step 1.
        SettingManager.VoiceSettings.initCruiseSpeakSettingDefaults();
        dispatchNaviInitStep(1);
        if (isAllInitReady()) {
            dispatchNaviInitStep(4);
        }
        tryAutoStart();
    }


    /**
     * Marks step 2. The same last-arriver rule decides whether this call also dispatches step 4.
     */
    public static synchronized void onMapInitSuccess() {
        TLog.d(LOG_TAG, "onMapInitSuccess");
        mIsMapReady = true;
        TLog.e(LOG_TAG, "mIsMapReady value is ready");
        dispatchNaviInitStep(2);
        if (isAllInitReady()) {
            dispatchNaviInitStep(4);
        }
        tryAutoStart();
    }

    /**
     * Marks step 3, then dispatches step 4 when config and map are already ready.
     */
    public static synchronized void onPanguInitSuccess() {
        TLog.d(LOG_TAG, "onPanguInitSuccess");
        mIsPanguReady = true;
        TLog.e(LOG_TAG, "mIsPanguReady value is ready");
        dispatchNaviInitStep(3);
        if (isAllInitReady()) {
            dispatchNaviInitStep(4);
        }
        // Debug test endpoints for location reporting and the AI service are applied only after
        // the flag and the listener dispatch.
        if (SettingManager.DebugConfigSettings.isLocationReportSwitch()) {
            String url = SettingManager.DebugConfigSettings.getLocationReportTestServer();
            TSDM.getInstance().getConfigManager().setLocationReportTestEnvironment(true, url);
            TLog.d(LOG_TAG, " setLocationReportTestEnvironment url: " + url);
        }
        if (SettingManager.DebugConfigSettings.isAiSwitch()) {
            ServiceManager.getInstance().getNaviAIService().setAiServiceTestEnvironment(true,
                    SettingManager.DebugConfigSettings.getAiServerUrl());
        }
        // A one-shot listener: on the first qimei36 result it tells the TTS manager, if there is
        // one, that pangu is up, and then unregisters itself.
        TSDM.getInstance().getInfraManager().registerQimei36Listener(new IQimeiListener() {
            @Override
            public void onQimei36Result(String qimei) {
                TLog.d(LOG_TAG, "onQimei36Result qimei: " + qimei);
                ITtsManager ittsManager = ServiceManager.getInstance().getAdapterService().getTtsManager();
                if (ittsManager != null) {
                    ittsManager.onPanguInitialized();
                }
                TSDM.getInstance().getInfraManager().removeQimei36Listener(this);
            }
        });
        // tryAutoStart runs after every step but only sends the event once all three flags are
        // set.
        tryAutoStart();
    }

    /**
     * 添加初始化监听，已完成的步骤会立即回调
     */
    public static void addNaviInitListener(NaviInitListener listener) {
        // Completed steps are replayed in the order 1, 2, 3, 4 and the listener is then added, all
        // under the class lock. No step can be dispatched between the replay and the add, so the
        // listener gets each completed step once. A listener already in the list is not added
        // again, but it still gets the replay. Replayed callbacks run on the caller's thread.
        TLog.d(LOG_TAG, "addNaviInitListener");
        if (listener == null) {
            return;
        }
        synchronized (NaviInitializer.class) {
            if (mIsConfigReady) {
                listener.onConfigInitSuccessListener();
            }
            if (mIsMapReady) {
                listener.onMapInitSuccessListener();
            }
            if (mIsPanguReady) {
                listener.onPanguInitSuccessListener();
            }
            if (isAllInitReady()) {
                listener.onAllInitSuccessListener();
            }
            if(!naviInitListeners.contains(listener)) {
                naviInitListeners.add(listener);
            }
        }
    }

    public static void removeNaviInitListener(NaviInitListener listener) {
        TLog.d(LOG_TAG, "removeNaviInitListener");
        if (listener == null) {
            return;
        }
        synchronized (NaviInitializer.class) {
            // Taken under the class lock so it cannot interleave with a dispatch from another
            // thread. An iteration already in progress finishes on its copy-on-write snapshot.
            naviInitListeners.remove(listener);
        }
    }

    /**
     * 回调listener
     *
     * @param step 步骤
     */
    public static void dispatchNaviInitStep(int step) {
        // Calls each non-null listener's callback for the step while holding the class lock, so
        // callbacks run on the thread that completed the step. A step outside 1 to 4 calls
        // nothing, though each listener still gets an empty trace section.
        TLog.d(LOG_TAG, "naviInitListenerCallback, step:" + step);
        synchronized (NaviInitializer.class) {
            TLog.d(LOG_TAG, "naviInitListenerCallback, sNaviInitListenerList size:" + naviInitListeners.size());
            if (naviInitListeners == null || naviInitListeners.isEmpty()) {
                // do nothing
            } else {
                for (NaviInitListener listener : naviInitListeners) {
                    if (listener == null) {
                        continue;
                    }
                    // Each callback is wrapped in a trace section named after the step, for
                    // example naviInitListenerCallback3.
                    Trace.beginSection("naviInitListenerCallback" + step);
                    switch (step) {
                        case 1:
                            listener.onConfigInitSuccessListener();
                            break;
                        case 2:
                            listener.onMapInitSuccessListener();
                            break;
                        case 3:
                            listener.onPanguInitSuccessListener();
                            break;
                        case 4:
                            listener.onAllInitSuccessListener();
                            break;
                        default:
                            break;
                    }
                    Trace.endSection();
                }
            }
            // Step 4 also updates the run state and starts the offline wait task, even when no
            // listener is registered.
            if (step == 4) {
                ScoutProtector.getInstance().updateRunState(4);
                startPanguOfflineInitAsync();
            }
        }
    }

    public static void tryAutoStart() {
        // Sends the start event on every call made while auto-start is enabled and all flags are
        // set. The first such call comes from whichever step completes last.
        if (autoStartEnabled && isAllInitReady()) {
            NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.APP_START);
        }
    }

    public static boolean isEnableRTK() {
        return rtkEnabled;
    }

    public static void runPanguInitSuccess() {
        onPanguInitSuccess();
    }

    public static void runLogInit() {
        initLog();
    }

    public static void runUserServicesInit() {
        initUserServices();
    }


    /**
     * Deletes the private libs directory, then copies every file from the so path under the data
     * root into it, so files missing from the source do not survive. Returns the directory with a
     * trailing slash, for the config's libDir.
     */
    public static String copyDynamicLibs() {
        TLog.d(LOG_TAG, "Dynamic library start!");
        File targetDir = new File(getSoPath());
        File libsDir = getAppContext().getDir("libs", Context.MODE_PRIVATE);
        FileUtil.delDirectory(libsDir);
        FileUtil.copyFilesInDirectory(targetDir, libsDir);

        String libDir = libsDir + "/";
        TLog.d(LOG_TAG, "Dynamic library libDir:" + libDir);
        TLog.d(LOG_TAG, "Dynamic library end!");
        return libDir;
    }


    /**
     * 创建地图控件
     */
    public static MapView createMapView(Context context, int hostEnv, float currentMapDensity, int mapStyle, boolean isDay) {
        // Options are built fresh on each call, so the current location, scale and debug hosts are
        // read at call time.
        TencentMapOptions tencentMapOptions = createMapOptions(hostEnv, currentMapDensity, mapStyle, isDay);
        return new MapView(context, tencentMapOptions);
    }

    public static TencentMapOptions createMapOptions(int hostEnv, float currentMapDensity, int mapStyle, boolean isDay) {
        TLog.d(LOG_TAG, "createTencentMapOptions, begin isDay=" + isDay);
        TencentMapOptions tencentMapOptions = new TencentMapOptions();
        tencentMapOptions.setOverviewEnabled(true);
        // Only whether a key is present is logged, never the key value.
        String baseMapKey = TXMapConfigTable.getAppKey();
        tencentMapOptions.setAppKey(baseMapKey);
        TLog.d(LOG_TAG, "createTencentMapOptions, begin isDay=" + isDay + " ,baseMapKey set=" + !TextUtils.isEmpty(baseMapKey));
        // The initial camera uses the current location, the scale from getMapScale (level 15 gives
        // 1/32), 0, and the skew from getZalneVan.
        tencentMapOptions.setCameraPosition(new CameraPosition(LocationController.getInstance().getCurrentLocation2(), getMapScale(), 0, getZalneVan()));
        tencentMapOptions.setMapStyle(isDay ? 5 : 13);
        int backgroundColor;
        // isDay picks one of two fixed style ids above. The matching day or night color is used
        // both as the creation surface background and as the default ground color.
        if (isDay) {
            backgroundColor = AppUtils2.getAppContext().getResources().getColor(R.color.color_map_front_bg_day);
        } else {
            backgroundColor = AppUtils2.getAppContext().getResources().getColor(R.color.color_map_front_bg_night);
        }
        tencentMapOptions.setCreateSurfaceBackgroundColor(backgroundColor);
        tencentMapOptions.setGroundColorForDefault(backgroundColor);
        TLog.d(LOG_TAG, "CurrentMapDensity is " + currentMapDensity);
        // Density is applied only when positive; 0 or a negative value leaves the options at their
        // default.
        if (currentMapDensity > 0) {
            tencentMapOptions.setDensity(currentMapDensity);
        }

        // Custom hosts go to a static table on the map initializer, so they apply globally rather
        // than to this options object. The close-road host also needs a non-empty server here,
        // whereas createTsdmConfig checks only the switch.
        HashMap<Integer, String> map = new HashMap<>();
        if (SettingManager.DebugConfigSettings.isTestMapConfigServerSwitch()) {
            TLog.i(LOG_TAG, "setCustomHost ConfigUpdateUrlKey=" + SettingManager.DebugConfigSettings.getTestMapConfigServer());
            map.put(5, SettingManager.DebugConfigSettings.getTestMapConfigServer());
        }
        if (SettingManager.DebugConfigSettings.isTestCloseRoadSwitch()
                && !TextUtils.isEmpty(SettingManager.DebugConfigSettings.getTestCloseRoadServer())) {
            TLog.i(LOG_TAG, "setCustomHost BlockRoadUrlKey=" + SettingManager.DebugConfigSettings.getTestCloseRoadServer());
            map.put(6, SettingManager.DebugConfigSettings.getTestCloseRoadServer());
        }
        // When neither override is on, the setCustomHost call is skipped entirely.
        if (map.size() > 0) {
            TencentMapInitializer.setCustomHost(map);
        }
        tencentMapOptions.setHostEnv(hostEnv);
        return tencentMapOptions;
    }

    /**
     * Builds the SDK config from debug settings, feature config and location state. Location mode
     * must already be loaded. The one-map block below must stay before the per-server checks,
     * because it rewrites the settings they read.
     */
    @NonNull
    public static TsdmConfig createTsdmConfig(String weCarId, String channel) {
        int region = SettingManager.DebugInfoSettings.getRegion();

        TLog.d(LOG_TAG, "initialize region: " + region);
        LocationPreference locationPreference = createLocationPreference(region);

        LocationInitConfig locationInitConfig;
        // Location mode 4 uses fixed 120 and 30 for the front and behind obstacle display scopes;
        // every other mode takes both from settings.
        if (LocationController.getInstance().getLocationMode() == 4) {
            locationInitConfig = new LocationInitConfig(120, 30, SettingManager.DebugInfoSettings.getObstacleModelsShow(), SettingManager.DebugInfoSettings.getLocationHdMatchFrequency(), locationPreference);
        } else {
            locationInitConfig = new LocationInitConfig(SettingManager.DebugInfoSettings.getObstacleModelsScopeOfDisplayFront(), SettingManager.DebugInfoSettings.getObstacleModelsScopeOfDisplayBehind(), SettingManager.DebugInfoSettings.getObstacleModelsShow(), SettingManager.DebugInfoSettings.getLocationHdMatchFrequency(), locationPreference);
        }

        LogLevelConfigInfo logLevelConfig = LogConfigManager.getInstance().getLogLevelConfig();

        String offlineDataPath = AppFeatureConfigManager.getInstance().getConfigInfo().getOfflineDataRootPath();
        TdbEnv tdbEnv = TdbEnv.fromValue(SettingManager.DebugConfigSettings.getTestTdbEnv());
        TLog.e(LOG_TAG, "initialize: offlineDataRootPath:" + offlineDataPath + ",tdbEnv:" + tdbEnv);

        String appVersion = getAppVersion();
        // Log level is 0 when the master switch is on and 4 when it is off. A null test tdb
        // environment falls back to PROD. Each HTTP interface is created with its own factory id.
        TsdmConfig.Builder builder = new TsdmConfig.Builder(AppUtils2.getAppContext())
                .weCarId(weCarId)
                .channel(channel)
                .logger(logger)
                .rootCachePath(getRootCachePath())
                .offlineDataPath(offlineDataPath)
                .rootLogPath(getRootLogPath())
                .panguHttpInterface(PanguHttpFactory.createHttp(1))
                .fendarenHttpInterface(PanguHttpFactory.createHttp(4))
                .nerdHttpInterface(PanguHttpFactory.createHttp(3))
                .panguLanguage(SettingManager.DebugInfoSettings.getMultilanguageType())
                .laneGuideEnable(SettingManager.NaviSettings.isLaneGuideEnabled2())
                .panguRegion(region)
                .logLevel(logLevelConfig.getLogMasterSwitch() ? 0 : 4)
                .logDest(LogSettingUtil.toNativeLogDest(logLevelConfig.getLogMasterDest()))
                .locationInitConfigInfo(locationInitConfig)
                .cloudControlTestEnable(SettingManager.DebugConfigSettings.isCloudControlTestEnvEnable())
                .nerdUseNewCacheClean(SettingManager.DebugConfigSettings.isSwitchNerdUseNewCacheClean())
                .useNerdMemoryChecker(SettingManager.DebugConfigSettings.isMapHookEnabled())
                .highFreqMatchPosEnable(SettingManager.DebugInfoSettings.isHighFreqMatchPosSwitch())
                .tdbEnable(LocationController.getInstance().isLocationMode2())
                .tdbEnv(tdbEnv == null ? TdbEnv.PROD : tdbEnv)
                .tdbHttpInterface(PanguHttpFactory.createHttp(7))
                .appVersion(appVersion)
                .arrowColorStyle("".equals(SettingManager.DebugConfigSettings.getEnlargeConfigArrowColor()) ? "" : "white")
                .cloudLogTestEnvironment(SettingManager.DebugInfoSettings.getCloudLogTestEnvironment())
                .cloudLogConfigCheckIntervalSec(SettingManager.DebugInfoSettings.getCloudLogConfigCheckIntervalSec())
                .longLinkTestSwitch(SettingManager.DebugConfigSettings.isLongLinkSwitch());
        
        // When dynamic so loading is enabled, building the config also rebuilds the libs directory
        // as a side effect.
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isLoadDynamicSo()) {
            String libDir = copyDynamicLibs();
            builder.libDir(libDir);
        }

        // This option writes a fixed set of preview servers into the debug settings and turns
        // their switches on. Every check below then reads the new values, and so do later readers
        // of those settings, such as createMapOptions.
        if (SettingManager.DebugConfigSettings.getOpenOneMapServer() == 1) {
            SettingManager.DebugConfigSettings.setTileServer("https://map-preview.example/basemap/car/unimap_tile");
            SettingManager.DebugConfigSettings.setTestLaneGradualServer("https://map-preview.example/guide_proxy_pre/visual_server");
            SettingManager.DebugConfigSettings.setTestIndoorServer("https://map-preview.example/basemap/car/indoormapx");
            SettingManager.DebugConfigSettings.setCalculateDebugInfo("guide_hd=trpc.tpid.HDData.Pre");
            SettingManager.DebugConfigSettings.setGuideDebugInfo("");
            SettingManager.DebugConfigSettings.setL4TestServer("https://map-preview.example/basemap/car/unity_model");
            SettingManager.DebugConfigSettings.setTestMapConfigServer("https://map-preview.example/basemap/car/config");
            SettingManager.DebugConfigSettings.setTestTrafficServer("https://map-preview.example/basemap/car/unimap_rtt");
            SettingManager.DebugConfigSettings.setTestCloseRoadServer("https://map-preview.example/basemap/car/unimap_closedroad");
            SettingManager.DebugConfigSettings.setTestOfflineConfigServer("https://map-preview.example");

            SettingManager.DebugConfigSettings.setTestNerdServer(true);
            SettingManager.DebugConfigSettings.setTestLaneGradual(true);
            SettingManager.DebugConfigSettings.setTestIndoorSwitch(true);
            SettingManager.DebugConfigSettings.setTestCalculateServer(true);
            SettingManager.DebugConfigSettings.setL4Switch(true);
            SettingManager.DebugConfigSettings.setTestMapConfigServerSwitch(true);
            SettingManager.DebugConfigSettings.setTestTrafficSwitch(true);
            SettingManager.DebugConfigSettings.setTestCloseRoadSwitch(true);
            SettingManager.DebugConfigSettings.setTestOfflineConfigServerSwitch(true);
        }

        // Each debug switch adds its server URL to the builder; a switch that is off leaves that
        // builder field unset.
        if (SettingManager.DebugConfigSettings.isTestNerdServer()) {
            String tileServer = SettingManager.DebugConfigSettings.getTileServer();
            builder.nerdTileServerUrl(tileServer);
            TLog.d(LOG_TAG, "initialize nerdTileServerUrl: " + tileServer);
        }

        if (SettingManager.DebugConfigSettings.isTestEvveNexServer()) {
            String evveNexServerUrl = SettingManager.DebugConfigSettings.getEvveNexServerUrl();
            builder.customEvveNexServerUrl(evveNexServerUrl);
            TLog.d(LOG_TAG, "initialize customEvveNexServerUrl: " + evveNexServerUrl);
        }

        // The billboard URL goes to a static setter on PanguBillBoardManager rather than to the
        // builder.
        if (SettingManager.DebugConfigSettings.isTestBillboardServer()) {
            String billboardServerUrl = SettingManager.DebugConfigSettings.getBillboardServerUrl();
            PanguBillBoardManager.setRecallUrl(billboardServerUrl);
            TLog.d(LOG_TAG, "initialize billboardServerUrl: " + billboardServerUrl);
        }

        if (SettingManager.DebugConfigSettings.isL4Switch()) {
            String modelServer = SettingManager.DebugConfigSettings.getL4TestServer();
            builder.modelServerUrl(modelServer);
            TLog.d(LOG_TAG, "initialize modelServerUrl: " + modelServer);
        }

        if (SettingManager.DebugConfigSettings.isTestTrafficSwitch()) {
            String trafficServer = SettingManager.DebugConfigSettings.getTestTrafficServer();
            builder.trafficServerUrl(trafficServer);
            TLog.d(LOG_TAG, "initialize trafficServerUrl: " + trafficServer);
        }

        if (SettingManager.DebugConfigSettings.isTestCloseRoadSwitch()) {
            String closeRoadServer = SettingManager.DebugConfigSettings.getTestCloseRoadServer();
            builder.closeRoadServerUrl(closeRoadServer);
            TLog.d(LOG_TAG, "initialize closeRoadServerUrl: " + closeRoadServer);
        }

        if (SettingManager.DebugConfigSettings.isTestIndoorSwitch()) {
            String indoorServer = SettingManager.DebugConfigSettings.getTestIndoorServer();
            builder.indoorServerUrl(indoorServer);
            TLog.d(LOG_TAG, "initialize indoorServerUrl: " + indoorServer);
        }

        if (SettingManager.DebugConfigSettings.isTestOnlineFeatureSwitch()) {
            String onlineFeatureServerUrl = SettingManager.DebugConfigSettings.getTestOnlineFeatureServer();
            builder.onlineFeatureUrl(onlineFeatureServerUrl);
            TLog.d(LOG_TAG, "initialize onlineFeatureServerUrl: " + onlineFeatureServerUrl);
        }

        if (SettingManager.DebugConfigSettings.isTestPanguServerSwitch()) {
            String panguServerUrl = SettingManager.DebugConfigSettings.getTestPanguServer();
            builder.panguServerUrl(panguServerUrl);
            TLog.d(LOG_TAG, "initialize panguServerUrl: " + panguServerUrl);
        }

        if(SettingManager.DebugConfigSettings.isTestOfflineConfigServerSwitch()) {
            String offlineConfigServerUrl = SettingManager.DebugConfigSettings.getTestOfflineConfigServer();
            builder.offlineConfigServerUrl(offlineConfigServerUrl);
            TLog.d(LOG_TAG, "initialize offlineConfigServerUrl: " + offlineConfigServerUrl);
        }

        if (SettingManager.DebugConfigSettings.isTestSkySwitch()) {
            String skyServerUrl = SettingManager.DebugConfigSettings.getSkyServer();
            builder.weatherServerUrl(skyServerUrl);
            TLog.d(LOG_TAG, "initialize weatherServerUrl: " + skyServerUrl);
        }

        if (SettingManager.DebugConfigSettings.isCloudControlTestEnvEnable()) {
            String cloudControlServerUrl = SettingManager.DebugConfigSettings.getCloudControlTestUrl();
            builder.cloudControlServerUrl(cloudControlServerUrl);
            TLog.d(LOG_TAG, "initialize cloudControlUrl: " + cloudControlServerUrl);
        }
        if (SettingManager.DebugConfigSettings.isGreenWaveTestServer()) {
            String greenWaveTestUrl = SettingManager.DebugConfigSettings.getGreenWaveTestUrl();
            builder.greenWaveServerUrl(greenWaveTestUrl);
            TLog.d(LOG_TAG, "initialize greenWaveUrl: " + greenWaveTestUrl);
        }
        if (SettingManager.DebugConfigSettings.isTestStylizationModelServer()) {
            String stylizationTestUrl = SettingManager.DebugConfigSettings.getTestStylizationModelServer();
            builder.stylizationModelServerUrl(stylizationTestUrl);
            TLog.d(LOG_TAG, "initialize stylizationModelServerUrl: " + stylizationTestUrl);
        }
        // Building and world-map options are applied only when a map property config exists.
        final MapPropertyConfigInfo mapPropertyConfigInfo = MapPropertyConfigManager.getInstance().getCurrentConfigInfo();
        if (mapPropertyConfigInfo != null) {
            builder.supportL3Building(mapPropertyConfigInfo.l3BuildingVisible);
            TLog.d(LOG_TAG, "initialize l3BuildingVisible: " + mapPropertyConfigInfo.l3BuildingVisible);
            builder.supportWorldMapForCountry(mapPropertyConfigInfo.worldMapEnable);
            TLog.d(LOG_TAG, "initialize worldMapVisible: " + mapPropertyConfigInfo.worldMapEnable);
        }
        return builder.build();
    }

    /**
     * Same camera as createMapOptions, except that the last argument is always 0 rather than the
     * stored skew.
     */
    public static CameraPosition createCameraPosition() {
        return new CameraPosition(LocationController.getInstance().getCurrentLocation2(), getMapScale(), 0, 0);
    }

    public static Context getAppContext() {
        return AppUtils2.getAppContext();
    }

    /**
     * 获取当前显示的放大等级
     */
    public static float getEntryScaleLevel() {
        // The default level is 17 in viewport mode 2 and 15 otherwise. A stored level outside 12
        // to 21 is replaced by that default: stored 25 in mode 1 returns 15, while stored 13.5
        // returns 13.5.
        int defaultScaleLevel = 2 == SettingManager.MapDisplaySettings.getMapViewportMode() ? 17 : 15;
        float scaleLevel = (Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
                "sp_key_entry_scale_level_float_user", Float.class, (float) defaultScaleLevel);

        if (scaleLevel < 12.0F ||
                scaleLevel > 21.0F) {
            scaleLevel = defaultScaleLevel;
        }
        return scaleLevel;
    }
    public static String getStylizationPath(String fileName) {
        // Only switch value 0 together with an existing local file returns the absolute path:
        // "sky.png" gives the data root plus "stylization/sky.png". Every other case returns the
        // relative "stylization/sky.png".
        int imageType = (Integer) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
                "key_global_light_resource_switch", Integer.class, 1);
        String fileStylizationPath = NaviInitializer.getDataRootPath() + "stylization/" + fileName;
        // 开关为0且本地文件存在时使用本地路径
        if (imageType == 0 && FileUtil.isExist(fileStylizationPath)) {
            return fileStylizationPath;
        } else {
            return "stylization/" + fileName;
        }
    }

    /**
     * With RTK on, which initApplication always enables, the preference uses fixed loc type, vis
     * type, platform and sensor option values and ignores region. Otherwise every value comes from
     * LocationController, and region 2 also sets data coordinate system type 1.
     */
    @NonNull
    public static LocationPreference createLocationPreference(int region) {
        LocationPreference locationPreference = new LocationPreference();
        if (rtkEnabled) {
            //rtk平台设置
            locationPreference.setLocType(3);
            locationPreference.setVisType(0);
            locationPreference.setPlatform(0);
            LocSensorOption locSensorOption = new LocSensorOption(3, 3, 1, 0, 0, 0, 1, 10, 10, 1, 10, 10);
            locationPreference.setSensorOption(locSensorOption);
        } else {
            locationPreference.setPlatform(1);
            locationPreference.setLocType(LocationController.getInstance().getLocationType());
            locationPreference.setVisType(LocationController.getInstance().getVisType());
            locationPreference.setSensorOption(LocationController.getInstance().getLocSensorOption2());
            locationPreference.setMountAngle(LocationController.getInstance().getLocMountAngle());
            locationPreference.setLevelArm(LocationController.getInstance().getLocLevelArm2());
            if (region == 2) {
                locationPreference.setDataCoordSysType(1);
            }
        }
        return locationPreference;
    }

    public static File getGameIpDir(Context context) {
        // Points into the app's internal files directory; the directory is not created here.
        return new File(context.getFilesDir(), "/gameIp/");
    }

    public static ILogger getLogger() {
        return logger;
    }

    public static String getRootCachePath() {
        // Each derived path is the data root plus a bare name, for example the root followed by
        // "cache"; the separator comes from initDataPath.
        return getDataRootPath() + "cache";
    }

    public static String getRootLogPath() {
        return getDataRootPath() + "log";
    }

    public static String getDataRootPath() {
        // 路径为空时重新初始化
        if(TextUtils.isEmpty(dataRootPath)) {
            // A null or empty path triggers a fresh resolve, so the getters still work before init
            // has run.
            initDataPath();
        }
        return dataRootPath;
    }

    public static String getScreenshotPath() {
        return getDataRootPath() + "screenshot";
    }

    public static double getMapScale() {
        float mapScaleLevel = getEntryScaleLevel();
        // Scale halves for each level below 20: level 15 gives 1/2^5 = 0.03125, level 17 gives
        // 0.125, and level 20 gives 1.0.
        double scale = 1.0 / Math.pow(2.0, 20.0F - mapScaleLevel);
        return scale;
    }

    public static float getZalneVan() {
        int mapViewportModeDefault = SettingManager.MapDisplaySettings.getMapViewportMode();
        float defaultValue = 0f;
        // The entry level is truncated to an index into the skew table, so 17.6 reads index 17; an
        // out-of-range index keeps the default of 0. The stored skew, with that default, is used
        // only in viewport mode 2, and every other mode returns 0.
        int scaleLavel = (int) getEntryScaleLevel();
        if (scaleLavel >= 0 && scaleLavel < ScaleLevelTable.skewAngles.length) {
            defaultValue = ScaleLevelTable.skewAngles[scaleLavel];
        }
        if (mapViewportModeDefault == 2) {
            return (Float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
                    "sp_key_entry_skew_angle_float_user", Float.class, defaultValue);
        }
        return 0;
    }

    public static String getSoPath() {
        return getDataRootPath() + "so";
    }

    public static TsdapmConfig toTsdapmConfig(AppPerformanceConfig.TsdapmConfig appPerformanceTsdapmConfig) {
        // Copies the eight monitor switches one by one from the app's config type into the SDK's
        // type.
        TsdapmConfig tsdapmConfig = new TsdapmConfig();
        tsdapmConfig.setEnableJavaHeapMonitor(appPerformanceTsdapmConfig.isEnableJavaHeapMonitor());
        tsdapmConfig.setEnableCpuMonitor(appPerformanceTsdapmConfig.isEnableCpuMonitor());
        tsdapmConfig.setEnableNetworkMonitor(appPerformanceTsdapmConfig.isEnableNetworkMonitor());
        tsdapmConfig.setEnableFrameRateMonitor(appPerformanceTsdapmConfig.isEnableFrameRateMonitor());
        tsdapmConfig.setEnableNativeHeapMonitor(appPerformanceTsdapmConfig.isEnableNativeHeapMonitor());
        tsdapmConfig.setEnableSystemBaseInfoMonitor(appPerformanceTsdapmConfig.isEnableSystemBaseInfoMonitor());
        tsdapmConfig.setEnabledSystemResourceExhaustMonitor(appPerformanceTsdapmConfig.isEnabledSystemResourceExhaustMonitor());
        tsdapmConfig.setEnableStorageOverflowMonitor(appPerformanceTsdapmConfig.isEnableStorageOverflowMonitor());
        return tsdapmConfig;
    }

    public static int getTunnelInfoOutputThreshold() {
        return tunnelInfoOutputThreshold;
    }

    /**
     * Callback contract for the start-up steps. Calls come either from the completing thread
     * during dispatch or from the registering thread on replay, and in both cases the class lock
     * is held.
     */
    public interface NaviInitListener {

        /**
         * 配置文件初始化成功监听器
         */
        void onConfigInitSuccessListener();

        /**
         * 地图初始化成功监听器
         */
        void onMapInitSuccessListener();

        /**
         * PANGU初始化成功监听器
         */
        void onPanguInitSuccessListener();

        /**
         * 所有初始化成功监听器
         */
        void onAllInitSuccessListener();
    }
}
