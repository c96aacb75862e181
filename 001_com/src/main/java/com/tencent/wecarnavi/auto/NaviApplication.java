/*
 * Starts the navigation app and its services once in each process. onCreate saves the instance and
 * pre-initialises MainManager. Unless the process is the one named by AppInfo.skipInitProcessName,
 * it then runs one long setup body inline: optional proxy hooks, debug detection, crash reporting,
 * location, account and storage-eject listening. Only the main process goes on to sync, voice,
 * config, feature flags, image loader, simulation, map and feedback setup. Map setup ends in a
 * TaskHandler2 task that sets initFinished and sends a local "init_finished" broadcast, which
 * callers can check through isInitFinished. Static helpers show an exit dialog that can be driven
 * by voice, and kill the process.
 */
package com.tencent.wecarnavi.auto;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.feedback.anr.ANRReport;
import com.tencent.feedback.eup.CrashReport;
import com.tencent.wecar.cross.TDrawIcon;
import com.tencent.wecarnavi.navisdk.minisdk.cross.TDrawText;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.compositeui.map.sdk.MapSdk;
import com.tencent.wecaraccount.AccountService;
import com.tencent.wecarcommon.cloud.CloudManager;
import com.tencent.wecarnavi.auto.common.account.AccountManager;
import com.tencent.wecarnavi.auto.common.account.AutoAccountProvider;
import com.tencent.wecarnavi.auto.externalapi.remote.CodeRegisterBroadcast;
import com.tencent.wecarnavi.auto.externalapi.remote.RemoteApiManager;
import com.tencent.wecarnavi.auto.feedback.FeedbackManager;
import com.tencent.wecarnavi.auto.feedback.FeedbackService;
import com.tencent.wecarnavi.auto.manager.AsrManager;
import com.tencent.wecarnavi.auto.manager.AutoAsrHandler;
import com.tencent.wecarnavi.auto.manager.AutoEventManager;
import com.tencent.wecarnavi.auto.manager.NaviStatHelper;
import com.tencent.wecarnavi.auto.statistics.StatisticsReporter;
import com.tencent.wecarnavi.auto.sync.SyncAssistImpl;
import com.tencent.wecarnavi.auto.tts.AutoTtsListener;
import com.tencent.wecarnavi.auto.volume.AutoVolumeAdapter;
import com.tencent.wecarnavi.navisdk.SdkConfig;
import com.tencent.wecarnavi.navisdk.api.account.SdkAccountManager;
import com.tencent.wecarnavi.navisdk.api.config.ConfigParser;
import com.tencent.wecarnavi.navisdk.api.config.ConfigSession;
import com.tencent.wecarnavi.navisdk.api.config.SdkConfigManager;
import com.tencent.wecarnavi.navisdk.api.favorite.FavoriteManager;
import com.tencent.wecarnavi.navisdk.api.location.TNLocationManager;
import com.tencent.wecarnavi.navisdk.api.location.TNSysLocationManager;
import com.tencent.wecarnavi.navisdk.api.log.LogManager;
import com.tencent.wecarnavi.navisdk.api.main.MainManager;
import com.tencent.wecarnavi.navisdk.api.settings.NaviSettings;
import com.tencent.wecarnavi.navisdk.api.simulate.NavDriver;
import com.tencent.wecarnavi.navisdk.api.simulate.NavTaskManager;
import com.tencent.wecarnavi.navisdk.api.skin.SkinManager;
import com.tencent.wecarnavi.navisdk.api.statistics.ApiStatistics;
import com.tencent.wecarnavi.navisdk.api.volume.VolumeManager;
import com.tencent.wecarnavi.navisdk.common.voice.asr.AsrCenter;
import com.tencent.wecarnavi.navisdk.common.voice.asr.AsrWordCallback;
import com.tencent.wecarnavi.navisdk.context.SdkContext;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.SdkResourcesUtils;
import com.tencent.wecarnavi.navisdk.utils.common.init.InitHelper;
import com.tencent.wecarnavi.navisdk.utils.common.store.KeyValueStore;
import com.tencent.wecarnavi.navisdk.utils.task.TaskHandler;
import com.tencent.wecarnavi.navisdk.utils.task.TaskHandler2;
import com.tencent.wecarnavi.navisdk.view.routeguide.core.RouteGuideManager;
import com.tencent.wecarnavi.navisdk.widget.ConfirmDialog;
import com.tencent.wecarnavi.navisdk.NaviConfig;
import com.tencent.wecarnavi.naviui.fragment.navidata.datalocation.DataLocationController;
import com.tencent.wecarnavi.naviui.service.TencentNaviService;
import com.tencent.wecarnavi.naviui.sync.SyncManager;
import com.tencent.wecarnavi.naviui.utils.IconUtils;
import com.tencent.wecarnavi.xunfeitts.XunfeiTTSManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the running Application in a static field so any code can reach it through getContext or
 * getApp. Both return null until onCreate has run its first step.
 */
public class NaviApplication extends Application {
    // 日志Tag
    private static final String TAG = NaviApplication.class.getSimpleName();

    /**
     * Assigned as the first step of onCreate, before any init code that calls getApp or
     * getContext.
     */
    private static NaviApplication instance = null;

    private static CodeRegisterBroadcast codeRegisterReceiver;

    /**
     * Only read and written through getAppFlag and setAppFlag; nothing in this class branches on
     * it.
     */
    private static boolean appFlag = false;

    /**
     * Read from the app's BuildConfig.DEBUG during onCreate. It stays false when reflection fails
     * or when the process skips init, so the fallback is release behaviour: crash reporting on,
     * StrictMode off.
     */
    public static boolean isDebug = false;

    /**
     * Becomes true only after MapSdk.init returns inside the posted map task; isInitFinished reads
     * it.
     */
    private static AtomicBoolean initFinished = new AtomicBoolean(false);

    public static Context getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded by the init code.
        MultiDex.install(this);
    }

    public static Application getApp() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Runs in every process, including the one that skips the rest of the init.
        MainManager.getInstance().preInit(this);

        final String currentProcessName = PackageUtils.getCurrentProcessName();
        // In the skipped process, only preInit and the StrictMode check below take effect.
        final boolean isSkippedProcess = AppInfo.skipInitProcessName.equals(currentProcessName);

        if (!isSkippedProcess) {
            // The body runs synchronously through thread.run() at its end, not on a new thread.
            // All of it therefore finishes before onCreate continues, and isDebug is already set
            // when the StrictMode check reads it.
            Thread thread = new Thread() {
                @Override
                public final void run() {
                    // 可选的代理任务,类不存在时忽略
                    try {
                        // Looked up by name so that builds without the class still start. Any
                        // failure, including a missing class or method, is swallowed.
                        Class<?> clx = Class
                                .forName("com.tencent.wecarnavi.proxyTask.ApplicationProxyTask");
                        clx.getDeclaredMethod("runBeforeApplicationCreate", Application.class)
                                .invoke(clx.newInstance(), instance);
                    } catch (Throwable e) {
                    }

                    try {
                        // BuildConfig sits in the package returned by getPackageName() and is read
                        // reflectively. If any step throws, isDebug keeps its false default.
                        Class buildConfig = Class.forName(getPackageName() + ".BuildConfig");
                        Field field = buildConfig.getDeclaredField("DEBUG");
                        field.setAccessible(true);
                        isDebug = field.getBoolean(null);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    // Crash, native crash and ANR reporting start only in non-debug builds. The
                    // user id set here may be replaced below once the account's stored id is
                    // known.
                    if (!isDebug) {
                        CrashReport.initCrashReport(instance);
                        CrashReport.setProductVersion(instance, AppInfo.productVersion);
                        CrashReport.setAppChannel(instance, AppInfo.channel);
                        CrashReport.setUserId(instance, PackageUtils.getUserId());
                        BuglyLog.i("BuildNo", PackageUtils.getBuildNo(instance) + "");
                        BuglyLog.i("EngineVersion", AppInfo.engineVersion);
                        CrashReport.initNativeCrashReport(instance, null, true);
                        ANRReport.startANRMonitor(instance);
                    }

                    // 设置GPS模式
                    if (NaviSettings.getInstance().isNmeaEnabled()) {
                        // The geo mode is chosen from settings before the location managers are
                        // initialised below.
                        TNSysLocationManager.getInstance()
                                .setGeoMode(TNSysLocationManager.GeoMode.NMEA);
                    } else {
                        TNSysLocationManager.getInstance()
                                .setGeoMode(TNSysLocationManager.GeoMode.SYS);
                    }

                    PackageUtils.setChannel(AppInfo.channel);

                    TNLocationManager.getInstance().init(getApp());
                    TNSysLocationManager.getInstance().init(getApp());

                    ApiStatistics.setReporter(new StatisticsReporter(getApp()));
                    // AccountManager is wired by assigning its fields directly, and this happens
                    // before getUserId and LoginTask use the instance.
                    AccountManager accountManager = AccountManager.getInstance();
                    Application application = getApp();
                    accountManager.application = application;
                    accountManager.store = new KeyValueStore(application, "WeCarInfo");
                    String userId = accountManager.getUserId();
                    // A null or empty stored id leaves the crash-report and PackageUtils user ids
                    // as set earlier.
                    if (!TextUtils.isEmpty(userId)) {
                        if (!isDebug) {
                            CrashReport.setUserId(accountManager.application, userId);
                        }
                        PackageUtils.setUserId(userId);
                    }
                    CloudManager.getInstance().setAppChannel(AppInfo.channel);
                    CloudManager.getInstance().setAppName("autonavi");
                    // Login is posted to a TaskHandler, so it runs later rather than inside this
                    // setup body.
                    new TaskHandler().post(new AccountManager.LoginTask(accountManager, application));

                    DataLocationController controller = DataLocationController.Holder.getInstance();
                    Context context = getContext();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.intent.action.MEDIA_REMOVED");
                    filter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
                    filter.addAction("android.intent.action.MEDIA_EJECT");
                    filter.addDataScheme("file");
                    // Media removal and eject broadcasts carry a file data URI. An IntentFilter
                    // with no data scheme does not match intents that have data, so the "file"
                    // scheme is needed for this receiver to hear them.
                    context.registerReceiver(controller.new DataLocationBroadCastReceiver(), filter);

                    String processName = PackageUtils.getCurrentProcessName();
                    // Only the main process (name equal to the package name) or a process whose
                    // name cannot be read runs the rest. Other processes stop after location,
                    // account and storage setup.
                    if (getPackageName().equals(processName) || TextUtils.isEmpty(processName)) {
                        SyncManager.Holder.getInstance().syncAssist = new SyncAssistImpl();
                        SyncManager syncManager = SyncManager.Holder.getInstance();
                        if (syncManager.syncAssist == null) {
                            throw new RuntimeException("SyncAssist is null!");
                        }
                        syncManager.syncAssist.init(NaviApplication.this);
                        TDrawText.init(getApplicationContext());
                        CodeRegisterBroadcast codeRegisterBroadcast = new CodeRegisterBroadcast(getApp());
                        IntentFilter timeSetFilter = new IntentFilter("android.intent.action.TIME_SET");
                        // The TIME_SET receiver is registered through the context held inside the
                        // broadcast object.
                        codeRegisterBroadcast.context.registerReceiver(codeRegisterBroadcast, timeSetFilter);
                        IconUtils.init(getApp());
                        InitHelper.getInstance();
                        SdkAccountManager.getInstance().accountProvider = new AutoAccountProvider();
                        // 冷启动标记(未使用)
                        new HashMap<>().put("type", "cold");

                        AutoEventManager eventManager = AutoEventManager.getInstance();
                        eventManager.context = getApp().getApplicationContext();
                        // The event manager's context is set before its ASR and favorite listeners
                        // are attached to AsrCenter and FavoriteManager.
                        AsrCenter.instance.eventListener = eventManager.asrListener;
                        FavoriteManager.getInstance().addListener(eventManager.favoriteListener);

                        AsrManager.getInstance().context = instance;
                        AsrManager.getInstance().asrHandler = new AutoAsrHandler();

                        XunfeiTTSManager.register(new AutoTtsListener());

                        SdkConfigManager configManager = SdkConfigManager.getInstance();
                        Application configApplication = getApp();
                        SdkConfigManager.OnLoadListener loadListener = new SdkConfigManager.OnLoadListener() {
                            @Override
                            public void onLoaded() {
                                // Each load builds a fresh ConfigSession. The old session is
                                // stopped, and is closed and released only if it is still open,
                                // before the reference is swapped. This way at most one session
                                // stays open.
                                ConfigSession session = new ConfigSession(getApp());
                                session.parser = new ConfigParser();
                                SdkConfigManager manager = SdkConfigManager.getInstance();
                                // 替换前先关闭旧的会话
                                if (manager.session != null) {
                                    manager.session.stop();
                                    if (manager.session.isOpened()) {
                                        manager.session.close();
                                        manager.session.release();
                                    }
                                }
                                manager.session = session;
                            }
                        };
                        // onLoaded is called back by this load task, so the session replacement
                        // happens when loading completes, not here.
                        configManager.new LoadTask(configApplication, loadListener).execute();

                        VolumeManager.getInstance().setAdapter(new AutoVolumeAdapter());

                        // 功能开关
                        NaviConfig.supportVoice = true;
                        // Fixed feature set for this build. Voice, ASR, account, push POI, team
                        // trip, favorite sync, cloud sync, skin switch, feedback and traffic info
                        // are on. Status bar, exit button, online routing, offline download and
                        // lane guide are off.
                        NaviConfig.supportAsr = true;
                        NaviConfig.showStatusBar = false;
                        NaviConfig.supportAccount = true;
                        NaviConfig.showExitButton = false;
                        SdkConfig.enableTts = true;
                        SdkConfig.enableOnlineRoute = false;
                        NaviConfig.supportPushPoi = true;
                        NaviConfig.supportOfflineDownload = false;
                        NaviConfig.supportTeamTrip = true;
                        NaviConfig.supportFavoriteSync = true;
                        SdkConfig.enableCloudSync = true;
                        NaviConfig.supportSkinSwitch = true;
                        NaviConfig.supportFeedback = true;
                        SdkConfig.enableTrafficInfo = true;
                        SdkConfig.enableLaneGuide = false;
                        // Called after the flags are set. It does nothing if the global
                        // ImageLoader already has a configuration.
                        initImageLoader();

                        // enableSimulate is not among the flags set above, so its existing value
                        // decides. When it is on, a simulation task is queued only if
                        // getSimulateValues returns non-null, but the driver starts either way,
                        // with startTime stored as a millisecond string.
                        if (SdkConfig.enableSimulate) {
                            NavDriver navDriver = NavDriver.getInstance();
                            navDriver.context = getBaseContext().getApplicationContext();
                            String[] simulateValues = NavDriver.getSimulateValues();
                            if (null != simulateValues) {
                                NavTaskManager navTask = NavTaskManager.getInstance();
                                new NavTaskManager.SimulateTask(navTask, simulateValues).execute();
                            }
                            NavDriver.startTime = System.currentTimeMillis() + "";
                            navDriver.start();
                        }

                        // Account service start, account refresh and the TencentNaviService start
                        // are deferred to a TaskHandler2 task instead of running inside onCreate.
                        new TaskHandler2().post(new Runnable() {

                            @Override
                            public void run() {
                                AccountService.startAccountService(getApplicationContext());
                                SdkAccountManager.getInstance().refreshAccount();
                                startService(new Intent(getContext(), TencentNaviService.class));
                            }
                        });

                        RemoteApiManager remoteApiManager = RemoteApiManager.Holder.getInstance();
                        RouteGuideManager routeGuideManager = RouteGuideManager.Holder.getInstance();
                        RouteGuideManager.Listener routeGuideListener = remoteApiManager.routeGuideListener;
                        // A null listener is skipped. The lock plus the contains check keep the
                        // same listener from being added twice to the shared list.
                        if (routeGuideListener != null) {
                            synchronized (routeGuideManager.listeners) {
                                if (!routeGuideManager.listeners.contains(routeGuideListener)) {
                                    routeGuideManager.listeners.add(routeGuideListener);
                                }
                            }
                        }

                        MainManager mainManager = MainManager.getInstance();
                        Context applicationContext = NaviApplication.this.getApplicationContext();
                        // MainManager is initialised, then its context is overwritten with the
                        // application context. The initialized and initializing flags are set
                        // right after skin init, before the map is initialised by the later posted
                        // task.
                        mainManager.init(applicationContext);

                        mainManager.context = applicationContext.getApplicationContext();
                        // SdkContext, TDrawIcon and SkinManager all receive this same application
                        // context.
                        SdkContext.getInstance().init(mainManager.context);

                        TDrawIcon.init(mainManager.context.getResources());
                        SkinManager.getInstance().init();
                        mainManager.initialized.set(true);
                        mainManager.initializing.set(false);
                        new TaskHandler2().post(new Runnable() {
                            @Override
                            public void run() {
                                // init_lat and init_lng are added only when a last location
                                // exists, and skin_style is 1 only for the night skin. For
                                // example, with a last fix at 39.9,116.4 and a day skin, the
                                // bundle holds just the two coordinates.
                                Bundle mapInitBundle = new Bundle();
                                LatLng lastLatlng = TNLocationManager.getInstance().getLastLatLng();

                                if (lastLatlng != null) {
                                    mapInitBundle.putDouble("init_lat", lastLatlng.getLatitude());
                                    mapInitBundle.putDouble("init_lng", lastLatlng.getLongitude());
                                }

                                if (SkinManager.getInstance().skinStyle == SdkResourcesUtils.SkinStyle.night) {
                                    mapInitBundle.putInt("skin_style", 1);
                                }

                                MapSdk.instance.init(getApplicationContext(), mapInitBundle);
                                // The flag is set before the broadcast, so receivers reacting to
                                // "init_finished" already see isInitFinished() return true.
                                initFinished.set(true);
                                Intent finishIntent = new Intent("init_finished");
                                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(finishIntent);
                            }
                        });

                        FeedbackManager feedbackManager = FeedbackManager.getInstance();
                        Context feedbackContext = instance;
                        feedbackManager.context = feedbackContext;
                        LogManager.getInstance();
                        // BIND_AUTO_CREATE creates FeedbackService if it is not running. The
                        // binding uses the connection object owned by FeedbackManager.
                        feedbackContext.bindService(new Intent(feedbackContext, FeedbackService.class),
                                feedbackManager.connection, Context.BIND_AUTO_CREATE);
                        // File names of logs attached to feedback; each run of this block appends
                        // them again.
                        feedbackManager.logFiles.add("enginelog.dat");
                        feedbackManager.logFiles.add("gps.txt");
                        feedbackManager.logFiles.add("nmea.txt");
                    }
                    // 可选的代理任务,类不存在时忽略
                    try {
                        // The after-create hook runs in every non-skipped process, main or not,
                        // and its failures are swallowed like the before hook.
                        Class<?> clx = Class
                                .forName("com.tencent.wecarnavi.proxyTask.ApplicationProxyTask");
                        clx.getDeclaredMethod("runAfterApplicationCreate", Application.class)
                                .invoke(clx.newInstance(), instance);
                    } catch (Throwable e) {
                    }

                }
            };
            thread.run();
        }

        // Debug builds permit every thread operation but log every detectable VM violation.
        if (isDebug) {
            StrictMode.setThreadPolicy(
                    new StrictMode.ThreadPolicy.Builder().permitAll().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
        }
    }

    public static void killApp() {
        // Unregister errors, such as the receiver never having been registered, are ignored so
        // that the process kill still happens.
        if (codeRegisterReceiver != null) {
            CodeRegisterBroadcast receiver = codeRegisterReceiver;
            try {
                receiver.context.unregisterReceiver(receiver);
            } catch (Throwable e) {
                // 未注册时忽略
            }
        }
        // Kills this process by its own pid, then calls System.exit(0).
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Configures the global ImageLoader once, by setting builder fields directly: a 2 MiB memory
     * cache, a 100-file disk cache limit, a downloader and log writing. It then fills every field
     * still unset with library defaults before building the configuration.
     */
    private void initImageLoader() {
        if (ImageLoader.getInstance().configuration == null) {
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this.getApplicationContext());
            // The builder is new, so this warning fires only if the builder already came with a
            // memory cache.
            if (builder.memoryCache != null) {
                L.c("memoryCache() and memoryCacheSize() calls overlap each other");
            }
            // 2 * 1024 * 1024 = 2,097,152 bytes.
            builder.memoryCacheSize = 2 * 1024 * 1024;
            if (builder.diskCache != null) {
                L.c("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
            }
            builder.diskCacheFileCount = 100;
            builder.downloader = new BaseImageDownloader(getApplicationContext(), (byte) 0);
            builder.writeLogs = true;
            // 补全未设置的默认项
            if (builder.taskExecutor == null) {
                // Both executors are built from the builder's pool size, priority and processing
                // type. An executor that is already present is marked custom instead.
                builder.taskExecutor = DefaultConfigurationFactory.createExecutor(builder.threadPoolSize,
                        builder.threadPriority, builder.tasksProcessingType);
            } else {
                builder.customExecutor = true;
            }
            if (builder.taskExecutorForCachedImages == null) {
                builder.taskExecutorForCachedImages = DefaultConfigurationFactory.createExecutor(builder.threadPoolSize,
                        builder.threadPriority, builder.tasksProcessingType);
            } else {
                builder.customExecutorForCachedImages = true;
            }
            if (builder.diskCache == null) {
                // Without a preset disk cache, file names come from hash codes. The size stays at
                // the builder default, while the count is the 100 set above.
                if (builder.diskCacheFileNameGenerator == null) {
                    builder.diskCacheFileNameGenerator = new HashCodeFileNameGenerator();
                }
                builder.diskCache = DefaultConfigurationFactory.createDiskCache(builder.context,
                        builder.diskCacheFileNameGenerator, builder.diskCacheSize, builder.diskCacheFileCount);
            }
            if (builder.memoryCache == null) {
                int memoryCacheSize = builder.memoryCacheSize;
                // With memoryCacheSize at 2,097,152 from above, cacheSize is 2,097,152. Only a
                // size of zero would fall back to one eighth of max heap; for example, a 256 MB
                // heap would give 32 MB.
                int cacheSize = memoryCacheSize == 0 ? (int) (Runtime.getRuntime().maxMemory() / 8L) : memoryCacheSize;
                builder.memoryCache = new LruMemoryCache(cacheSize);
            }
            if (builder.denyCacheImageMultipleSizesInMemory) {
                // When multiple sizes per image are denied, the LRU cache is wrapped so that keys
                // for the same image at different sizes compare as equal.
                builder.memoryCache = new FuzzyKeyMemoryCache(builder.memoryCache, MemoryCacheUtils.createFuzzyKeyComparator());
            }
            // The downloader was already set above, so this default is not used in this path.
            if (builder.downloader == null) {
                builder.downloader = new BaseImageDownloader(builder.context);
            }
            if (builder.decoder == null) {
                builder.decoder = new BaseImageDecoder(builder.writeLogs);
            }
            if (builder.defaultDisplayImageOptions == null) {
                builder.defaultDisplayImageOptions = new DisplayImageOptions.Builder().build();
            }
            ImageLoaderConfiguration config = new ImageLoaderConfiguration(builder, (byte) 0);
            ImageLoader.getInstance().init(config);
        }
    }

    /**
     * Shows a non-cancelable confirm dialog. Confirm flushes statistics, reports event 4, and
     * kills the app 200 ms later on TaskHandler2 rather than inline. Cancel does nothing.
     */
    public static void showExitDialog(Activity ctx, boolean registerAsr) {
        final ConfirmDialog dialog = ConfirmDialog.create(ctx);
        dialog.setCancelable(false);
        dialog.setMessage(R.string.n_exit_app);
        dialog.setPositiveText(R.string.sdk_ok);
        dialog.setNegativeText(R.string.sdk_cancel);
        dialog.listener = new ConfirmDialog.OnButtonClickListener() {

            @Override
            public void onConfirm() {
                NaviStatHelper.reporter.flush();
                NaviStatHelper.report(4);
                new TaskHandler2().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        killApp();
                    }
                }, 200);
            }

            @Override
            public void onCancel() {
            }
        };

        // The voice command is registered under "ExitAppDialog" and unregistered when the dialog
        // is dismissed, so it is tied to this dialog's lifetime.
        if (registerAsr) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    AsrCenter.instance.unregister("ExitAppDialog");
                }
            });

            AsrCenter.instance.register("ExitAppDialog", new AsrWordCallback() {
                @Override
                public void onResult(String word) {
                    // "ok" presses confirm and "cancel" presses cancel, but only while the dialog
                    // is still showing. Other words are ignored.
                    if ("ok".equals(word)) {
                        if ((dialog != null) && (dialog.isShowing())) {
                            dialog.clickPositive();
                        }
                    } else if (("cancel".equals(word)) && (dialog != null) && (dialog.isShowing())) {
                        dialog.clickNegative();
                    }
                }

                @Override
                public String getCommands() {
                    // Builds pairs of label:word separated by a semicolon. For example, labels
                    // "OK" and "Cancel" give "OK:ok;Cancel:cancel".
                    return IconUtils.getString(R.string.sdk_ok) + ":ok;" +
                            IconUtils.getString(R.string.sdk_cancel) + ":cancel";
                }

                @Override
                public String getKeyword() {
                    return IconUtils.getString(R.string.n_exit_app_asr_word);
                }
            });
        }

        dialog.show();
    }

    public static boolean isInitFinished() {
        return initFinished.get();
    }

    public static boolean getAppFlag() {
        return appFlag;
    }

    public static void setAppFlag(boolean appFlag) {
        NaviApplication.appFlag = appFlag;
    }


}
