/*
 * Boots the navigation business layer. init(Context) stores the context and stops early when
 * AppUtils2 reports too little sdcard space. Otherwise it installs crash hooks and, in the main
 * process, NaviInitializer and the ScoutProtector cleanup handlers, then waits for permissions.
 * Once PermissionManager reports them granted, onAllPermissionsGranted fetches the channel
 * asynchronously and initAfterPermissionsGranted configures TLog synchronously. It then hands map
 * and Pangu setup, skin update, font preload, VelleVel and performance monitoring to ThreadPool.
 * The context and stepStartTime fields are shared by every step, so init must run before the
 * others.
 */
package com.tencent.navibiz;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Trace;
import android.text.TextUtils;
import android.view.LayoutInflater;

import app.mapview.MapApiManager;

import app.util.AppUtils2;

import com.tencent.mapsdk2.api.TencentMapInitializer;
import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.bean.config.LogStorageConfigInfo;
import com.tencent.navibiz.log.PlogLogger;
import com.tencent.navibiz.main.MainApiManager;
import com.tencent.navibiz.partner.hooks.ActivityThreadCrashHook;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.debug.LogConfigManager;
import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.function.config.ConfigAndResManager;
import com.tencent.navicommon.function.protector.ScoutProtector;
import com.tencent.navicommon.log.LogConfig;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.service.adapter.bean.ChannelInfo;
import com.tencent.navicommon.service.maphook.bean.MaphookConfigInfo;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.service.navibiz.INaviBizService;
import com.tencent.navicommon.service.navibiz.ISearchApiManager;
import com.tencent.navicommon.utils.FileCacheUtils;
import com.tencent.navicommon.utils.MiniAppHelper;
import androidx.annotation.WorkerThread;
import com.tencent.taes.cloudres.CloudResManager;
import com.tencent.taes.log.CloudTaesLog;
import com.tencent.taes.util.AndroidUtils;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.PermissionManager;
import com.tencent.taes.util.SDCardConfig;
import com.tencent.taes.util.ThreadPool;
import com.tencent.taeslog.ILogHooker;
import com.tencent.taeslog.TaesLogAppInfoHelper;

import io.reactivex.exceptions.UndeliverableException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import search.SearchApiManager;

import app.navi.guide.NaviApiManagerImpl;

import app.navi.adapter.NaviInitializer;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * navibiz初始化接口
 */
public class NaviBizService implements INaviBizService, PermissionManager.PermissionGrantedListener {

    /**
     * Set to the wall-clock time at the start of each init call; being static, it holds the start
     * of the most recent call across instances.
     */
    public static long startTime = 0;

    private static final String TAG = "NaviBizService";


    /**
     * Written only by initCloudRes after ConfigAndResManager.initCloudRes returns; volatile so
     * readers on other threads see the update without locking.
     */
    public static volatile boolean cloudResInitialized = false;

    /**
     * Assigned in init and read by every later step; init and registerProtectorListener cast it to
     * Application, so it must be an Application instance on those paths.
     */
    public Context context;

    /**
     * Shared start mark for the per-step cost logs; each step overwrites it just before timing
     * itself.
     */
    public long stepStartTime;

    public long initStartTime;

    @Override
    public IMapApiManager getMapApiManager() {
        return MapApiManager.getInstance();
    }

    @Override
    public INaviApiManager getNaviApiManager() {
        return NaviApiManagerImpl.getInstance();
    }

    @Override
    public ISearchApiManager getSearchApiManager() {
        return SearchApiManager.getInstance();
    }

    @Override
    public IMainApiManager getMainApiManager() {
        return MainApiManager.getInstance();
    }

    @Override
    public void init(Context context) {
        TLog.e(TAG, "NaviBizService start");
        Trace.beginSection("navibiz_init");
        initStartTime = System.currentTimeMillis();
        this.context = context;

        startTime = System.currentTimeMillis();

        // Runs before the space check, so the launch monitor starts even when init returns early
        // below.
        if (SettingManager.DebugConfigSettings.isVelleVelEnabled()) {
            // 应用启动性能监控
            stepStartTime = System.currentTimeMillis();
            ServiceManager.getInstance().getPartnerService().initAppLaunchMonitor((Application) this.context);
            TLog.d(TAG, "NaviBizService.init: initAppLaunchMonitor cost: " + (System.currentTimeMillis() - stepStartTime));
        }

        // Low space aborts everything after this point: no crash hooks, permission listener or
        // RxJava handler get installed, and the trace section is closed here because the normal
        // close at the end is skipped.
        if (!AppUtils2.hasEnoughSdcardSpace()) {
            TLog.e(TAG, "not enough space");
            Trace.endSection();
            return;
        }

        // Must come before the later steps because initLog builds its log path from
        // ContextHolder.getContext().
        ContextHolder.setContext(this.context);

        //设置存储路径
        setStoragePaths();

        TLog.e(TAG, "onCreate" + ", mIsMainProcess:" + BaseApplication.mIsMainProcess + ", versionName:1.0");
        ActivityThreadCrashHook.installHooks();

        if (BaseApplication.mIsMainProcess) {
            NaviInitializer.init(BaseApplication.getContext());
            initProtector();
        }
        // Registering first and then checking covers both orders: if permissions are already
        // granted, onAllPermissionsGranted runs now and unregisters the listener; otherwise the
        // listener triggers it later.
        PermissionManager.getInstance().registerPermissionGrantedListener(this);
        TLog.e(TAG, "HAS_SYSTEM_PERMISSIONS:false");
        if (PermissionManager.getInstance().isPermissionGranted(this.context)) {
            TLog.e(TAG, "has permissions");
            onAllPermissionsGranted();
        }

        // Errors that RxJava hands to its global plugin handler go to onRxJavaError instead.
        RxJavaPlugins.setErrorHandler(throwable -> onRxJavaError(throwable));

        TLog.e(TAG, "NaviBizService end");
        TLog.d(TAG, "NaviBizService.init cost: " + (System.currentTimeMillis() - initStartTime));
        Trace.endSection();

    }

    public void initCloudRes () {
        TLog.e(TAG, "initCloudRes begin");
        // Reads the channel synchronously, unlike onAllPermissionsGranted, which asks for it
        // through a callback.
        ConfigAndResManager.initCloudRes(ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo().getChannel());
        NaviBizService.cloudResInitialized = true;
    }

    public final void initLog() {
        LogConfig config = new LogConfig();
        config.isEncrypt = true;
        config.logPath = AppUtils2.getExternalPath(ContextHolder.getContext()) + "/log";
        config.logMasterSwitch = LogConfigManager.getInstance().getLogLevelConfig().getLogMasterSwitch();
        config.logDest = LogConfigManager.getInstance().getLogLevelConfig().getLogMasterDest();
        config.logLevel = LogConfigManager.getInstance().getLogLevelConfig().getClientLogLevel();
        // With the master switch off, the level is forced to NONE_LEVEL's ordinal, so whatever
        // client level was configured is discarded.
        if (!config.logMasterSwitch) {
            config.logLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        }
        config.maxAliveTime = LogConfigManager.getInstance().getLogStorageConfig().getUseMaxAliveTime();
        config.maxLogSize = LogConfigManager.getInstance().getLogStorageConfig().getUseMaxLogSize();
        TLog.initTLog(new PlogLogger(), config);
        // Forwards every level of CloudTaesLog output into TLog, so both modules write through the
        // PlogLogger installed just above.
        CloudTaesLog.setLogcatHooker(new ILogHooker() {
            @Override
            public void d(String s, String s1) {
                TLog.d(s, s1);
            }

            @Override
            public void e(String s, String s1) {
                TLog.e(s, s1);
            }

            @Override
            public void i(String s, String s1) {
                TLog.i(s, s1);
            }

            @Override
            public void v(String s, String s1) {
                TLog.v(s, s1);
            }

            @Override
            public void w(String s, String s1) {
                TLog.w(s, s1);
            }
        }); //对接TaesLog模块的日志，到tlog里
        //初始化日志
        TaesLogAppInfoHelper.setVersionName(String.valueOf(AndroidUtils.getVersionCode(context)));

        TLog.e(TAG, "onCreate" + ", mIsMainProcess:" + BaseApplication.mIsMainProcess + ", versionName:1.0"
                + ",maxAliveTime=" + config.maxAliveTime + "，maxLogSize=" + config.maxLogSize);
    }

    @WorkerThread
    public final void initMainProcess(String channel) {
        Trace.beginSection("initPangu");
        TLog.e(TAG, "initMainProcess");

        // 盘古和地图初始化
        stepStartTime = System.currentTimeMillis();
        String wecarId = ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId();
        TLog.e(TAG, "tryGetUniqueIdForPanguOrMap onSuccess uniqueId =" + wecarId);
        // A null id or the placeholder "fake-unique-id" skips Pangu, map and CloudResManager setup
        // entirely; the trace section is still closed below.
        if (wecarId != null && !wecarId.equals("fake-unique-id")) {
            initPanguAndMap(wecarId, channel);
            CloudResManager.getInstance().setWecarId(wecarId);
            TLog.d(TAG, "NaviBizService.initMainProcess: panguandmap cost: " + (System.currentTimeMillis() - stepStartTime));
        }
        Trace.endSection();
    }

    public final void initProtector() {
        registerProtectorListener();
    }

    public final void initMaphook() {
        stepStartTime = System.currentTimeMillis();
        boolean isAllTrigger = SettingManager.DebugConfigSettings.isMapHookEnabled();
        boolean isSaveHookI = SettingManager.DebugConfigSettings.isMapHookRecordEnabled();
        int triggerRate = SettingManager.DebugConfigSettings.getMapHookRate();
        // 是否开启地图卡顿监控 && 捕获地图handle卡顿消息时是否保存到文件
        MaphookConfigInfo configInfo = new MaphookConfigInfo(isAllTrigger, isSaveHookI, triggerRate);
        ServiceManager.getInstance().getMaphookService().init(context, configInfo);
        TLog.d(TAG, "NaviBizService.init: initMaphook cost: " + (System.currentTimeMillis() - stepStartTime));
    }

    public final void initTsdapm(String channel, String wecarId) {
        stepStartTime = System.currentTimeMillis();
        AppPerformanceConfig appPerformanceConfig = (AppPerformanceConfig) EasyConfigHelper.getConfig(
                "app_performance_config", AppPerformanceConfig.class);
        AppPerformanceConfig.TsdapmConfig tsdapmConfig = new AppPerformanceConfig.TsdapmConfig();
        // Falls back to a default TsdapmConfig when the app_performance_config entry or its tsdapm
        // section is missing.
        if (appPerformanceConfig != null && appPerformanceConfig.getTsdapmConfig() != null) {
            tsdapmConfig = appPerformanceConfig.getTsdapmConfig();
        }
        List<String> exclude = new ArrayList<>();
        String dataRootPath = AppFeatureConfigManager.getInstance().getConfigInfo().getOfflineDataRootPath();
        // Excludes the offline data root: the configured path, or the root cache path plus
        // /nerd/offline when the config leaves it empty.
        exclude.add(TextUtils.isEmpty(dataRootPath) ? NaviInitializer.getRootCachePath() + "/nerd/offline" : dataRootPath
        );
        tsdapmConfig.setGlobalExcludePaths(exclude);
        //根据日志管理的日志最大空间，配置l_size配置
        LogStorageConfigInfo logStorageConfigInfo = LogConfigManager.getInstance().getLogStorageConfig();
        // The log budget is the sum of the two storage maxima, narrowed to int; for example, 200
        // and 300 give the log directory a budget of 500.
        int totalLogSize = (int) (logStorageConfigInfo.getMaxLogSize() + logStorageConfigInfo.getPanuMaxLogSize());
        AppPerformanceConfig.KeyDirConfig logDir = new AppPerformanceConfig.KeyDirConfig(NaviInitializer.getRootLogPath(), totalLogSize);
        // The nerd cache gets a fixed 1752 with priority 1000, and the satellite map cache a fixed
        // 500; only the log directory's budget follows the log settings.
        AppPerformanceConfig.KeyDirConfig nerdCacheDir = new AppPerformanceConfig.KeyDirConfig(NaviInitializer.getRootCachePath() + "/nerd/cache", 1752);
        nerdCacheDir.setPriority(1000);
        tsdapmConfig.setKeyDirConfigs(
                Arrays.asList(
                        logDir,
                        nerdCacheDir,
                        new AppPerformanceConfig.KeyDirConfig(NaviInitializer.getRootCachePath() + "/map/sat", 500)
                )
        );
        tsdapmConfig.setLogUploadPath(NaviInitializer.getRootLogPath());
        ServiceManager.getInstance().getTsdapmService().init(context, false, false, tsdapmConfig, channel, wecarId);
        TLog.d(TAG, "NaviBizService.init: initTsdapm cost: " + (System.currentTimeMillis() - stepStartTime));
    }

    public final void initAfterPermissionsGranted(String channel) {
        Trace.beginSection("navibiz_initAfterPermissionsGranted");
        stepStartTime = System.currentTimeMillis();
        // Debug override: when the test channel switch is on and a channel is set, that channel
        // replaces the device channel for every later step.
        boolean dlc = SettingManager.DebugConfigSettings.isTestPanguChannel();
        String pg = SettingManager.DebugConfigSettings.getPanguChannel();
        if (dlc && !TextUtils.isEmpty(pg)) {
            channel = pg;
            TLog.e(TAG, "initAfterPermissionsGranted channel: " + channel);
        }

        // 配置Log模块
        initLog();
        TLog.d(TAG, "NaviBizService.initAfterPermissionsGranted: initLog cost: " + (System.currentTimeMillis() - stepStartTime));

        TLog.d(TAG, "NaviBizService.initAfterPermissionsGranted: initMainProcess start: " + System.currentTimeMillis());
        // Copied into an effectively final local because channel may have been reassigned above,
        // and lambdas can capture only effectively final variables.
        String finalChannel = channel;
        // initLog has already finished on this thread, so each queued task logs through the
        // configured TLog; map setup failures are caught and logged here so they stay inside the
        // task.
        ThreadPool.runHighPriorityTask(() -> {
            try {
                if (BaseApplication.mIsMainProcess) {
                    initMainProcess(finalChannel);
                }
            } catch (Throwable throwable) {
                TLog.e(TAG, "initMainProcess failed", throwable);
            }
        });

        // Skin update and font preload run only in the main process; VelleVel runs in every
        // process, and initPerformanceMonitor checks the process itself.
        if (BaseApplication.mIsMainProcess) {
            // 其它Manager初始化
            ThreadPool.runHighPriorityTask(this::initOtherModules);
            ThreadPool.execute(this::preloadFont);
        }

        ThreadPool.runHighPriorityTask(() -> {
            initVelleVel(finalChannel);
        });

        // 地图 tsdapm & maphook监控初始化
        ThreadPool.runHighPriorityTask(() -> initPerformanceMonitor(finalChannel));
        Trace.endSection();
    }


    private void initVelleVel(String channel) {
        // 初始化Bugly和RMonitor
        stepStartTime = System.currentTimeMillis();
        // Passes the wecar id as both id arguments and turns the final flag on only when the
        // VelleVel debug setting is enabled.
        ServiceManager.getInstance().getPartnerService().initBuglyAndVelleVel(context, getWecarId2(), getWecarId2(), 159,
                channel, true, true, SettingManager.DebugConfigSettings.isVelleVelEnabled());
        TLog.d(TAG, "NaviBizService.init: initVelleVel cost: " + (System.currentTimeMillis() - stepStartTime));

        //初始化小程序
        if (MiniAppHelper.getInstance().isOpenMiniApp()) {
            ServiceManager.getInstance().getMiniAppService().init(context);
        }
    }

    public final String getWecarId2() {
        // Looked up fresh on each call, so the result reflects the partner service's user info at
        // that moment.
        return ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId();
    }

    private void initPerformanceMonitor(String channel) {
        // 初始化TSDAPM
        if (BaseApplication.mIsMainProcess) {
            initTsdapm(channel, getWecarId2());
            initMaphook();
        }
        // Logged in every process, although tsdapm and maphook start only in the main process.
        TLog.d(TAG, "NaviBizService.init: initTsdapm finished");
    }

    private void initOtherModules() {
        TLog.d(TAG, "NaviBizService mIsMainProcess init others");
        stepStartTime = System.currentTimeMillis();
        // 其它Manager
        NaviInitializer.initSkinUpdate();
        TLog.d(TAG, "NaviBizService.init: init others cost: " + (System.currentTimeMillis() - stepStartTime));
    }

    @Override
    public void onAllPermissionsGranted() {
        TLog.e(TAG, "onAllPermissionsGranted");
        // Unregisters first, so this listener cannot start the post-permission initialization a
        // second time.
        PermissionManager.getInstance().unregisterPermissionGrantedListener(this);
        // The channel arrives through a callback; on failure, initialization still proceeds with
        // an empty channel, which the debug override in initAfterPermissionsGranted can still
        // replace.
        ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo(new IResultCallback<ChannelInfo>() {
            @Override
            public void onSuccess(ChannelInfo channelInfo) {
                TLog.e(TAG, "onAllPermissionsGranted, channelInfo:" + channelInfo);
                initAfterPermissionsGranted(channelInfo.getChannel());
            }

            @Override
            public void onFail(Throwable throwable) {
                TLog.e(TAG, "onAllPermissionsGranted, fail:", throwable);
                initAfterPermissionsGranted("");
            }
        });

    }

    public final void setStoragePaths() {
        // Sets the shared SDCardConfig statics; init calls this right after ContextHolder is set
        // and before any later step resolves storage paths.
        SDCardConfig.INTERNAL_STORAGE_PATH = "/";
        SDCardConfig.EXTERNAL_STORAGE_PATH = "wecarnavi";
    }

    private void preloadFont() {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflates view_font once and discards the view, so whatever it references is loaded
            // ahead of first use; any failure is only logged.
            inflater.inflate(R.layout.view_font, null);

        } catch (Exception e) {
            TLog.e(NaviBizService.class.getSimpleName(), " Exception", e);
        }
    }

    public final void registerProtectorListener() {
        // ScoutProtector invokes these handlers. Level 1 deletes the map configuration and map
        // caches, the pangu diagnostics directory and the cloud config directory. Level 2 wipes
        // the cache, files, external cache, root cache, databases and shared_prefs, then reboots.
        ScoutProtector.getInstance().init((Application) context,
                new ScoutProtector.ProtectorHandlerListener() {
                    @Override
                    public void protectorLevel1() {
                        if (!hasPermission()) {
                            TLog.e(TAG, "protectorLevel1 no permission");
                            return;
                        }

                        TLog.e(TAG, "protectorLevel1 start");
                        String pathProfile = AppUtils2.getApplication().getFilesDir().getPath() + "/config/";
                        String pathOnline = NaviInitializer.getRootCachePath() + "/map/online/";
                        String pathSat = NaviInitializer.getRootCachePath() + "/map/sat/";
                        String pathTmp = NaviInitializer.getRootCachePath() + "/v3/map/";

                        // 删除地图配置和地图数据缓存
                        TencentMapInitializer.clearAllCacheBeforeInit(
                                new TencentMapInitializer.MapCachePath(pathProfile, pathOnline, pathSat, null, pathTmp, null),
                                AppUtils2.getAppContext());

                        // 删除诊断目录下所有文件
                        FileCacheUtils.deleteOneCacheFolder(new FileCacheUtils.CacheFolder(new File(NaviInitializer.getRootLogPath() + "/pangu/"), true, true, null, null));

                        // 删除云扩展目录
                        FileCacheUtils.deleteOneCacheFolder(new FileCacheUtils.CacheFolder(new File(NaviInitializer.getRootCachePath() + "/cloudcfg/"), true, true, null, null));

                        TLog.e(TAG, "protectorLevel1 end");
                    }

                    @Override
                    public void protectorLevel2() {
                        if (!hasPermission()) {
                            TLog.e(TAG, "protectorLevel2 no permission");
                            return;
                        }

                        TLog.e(TAG, "protectorLevel2 start");
                        Context ctx = AppUtils2.getAppContext();
                        FileCacheUtils.deleteOneCacheFolder(ctx.getCacheDir());
                        FileCacheUtils.deleteOneCacheFolder(ctx.getFilesDir());
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            FileCacheUtils.deleteOneCacheFolder(ctx.getExternalCacheDir());
                        }

                        FileCacheUtils.deleteOneCacheFolder(new File(NaviInitializer.getRootCachePath()));
                        FileCacheUtils.deleteOneCacheFolder(new File("/data/data/" + ctx.getPackageName() + "/databases"));
                        FileCacheUtils.deleteOneCacheFolder(new File("/data/data/" + ctx.getPackageName() + "/shared_prefs"));

                        // Reset after the wipe and before the reboot, so the restarted app begins
                        // from a cleared protector record.
                        ScoutProtector.getInstance().resetRecord();

                        TLog.e(TAG, "protectorLevel2 end");
                        AppUtils2.reboot();
                    }


                    // 是否允许执行保护清理，目前始终允许
                    public final boolean hasPermission() {
                        return true;
                    }
                });
    }

    public static void onRxJavaError(Throwable throwable) throws Exception {
        TLog.e(TAG, "RxJavaPlugins error: " + throwable.getMessage());
        // UndeliverableException is only logged; any other error is passed to the current thread's
        // uncaught exception handler, as if it had been thrown uncaught on that thread.
        if (throwable instanceof UndeliverableException) {
            TLog.e(TAG, "UndeliverableException error: " + throwable.getMessage());
        } else {
            Thread.currentThread().getUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), throwable);

        }
    }

    public final void initPanguAndMap(String wecarId, String channel) {
        TLog.e(TAG,"initPanguAndMap begin uniqueId= "+ wecarId);
        long begin = System.currentTimeMillis();
        TLog.e(TAG,"initPanguAndMap begin="+ begin);
        boolean dlc = SettingManager.DebugConfigSettings.isTestPanguChannel();
        boolean mock_gps = SettingManager.DebugInfoSettings.isLocationDemoSwitch();
        String pg = SettingManager.DebugConfigSettings.getPanguChannel();
        TLog.e(TAG,"initPanguAndMap isSwtich : "+ dlc+" channel : "+pg+" isDemoMode : "+ mock_gps);

        // Picks the channel for initTsdm the same way initAfterPermissionsGranted does: with the
        // switch on and channel "x", "x" is used; with the switch off or the channel empty, the
        // given channel is used.
        if (!dlc || TextUtils.isEmpty(pg)) {
            NaviInitializer.initTsdm(wecarId, channel, mock_gps);
        } else {
            NaviInitializer.initTsdm(wecarId, pg, mock_gps);
        }
        TLog.e(TAG,"initPanguAndMap total cost="+ (System.currentTimeMillis() - begin) + "ms");
    }

}
