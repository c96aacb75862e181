/*
 * Singleton facade that starts the SDK in a fixed sequence and then hands out services and
 * helpers. initialize loads native libraries and sets up cloud control and the qimei36 device id.
 * It then builds the shared AppConfig and wires the service registry to the scene registry bus.
 * Next it brings up Nerd, the map paths, location, the user center, the AI and long-link services,
 * and finally Pangu, reporting the four modules to an optional listener. mInitialized becomes true
 * only when Pangu succeeds; the cloud config delegate and setChannel both depend on it.
 */
package com.tencent.tsdm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import ao.RecordReporter;

import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.map.nerdapi.api.Nerd;
import com.tencent.map.nerdapi.api.NerdDebugInfo;
import com.tencent.mapsdk2.api.TencentMapInitializer;
import com.tencent.pangu.Pangu;
import com.tencent.pangu.QueryMapInfoCallback;
import com.tencent.pangu.common.FileUtil;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.cloudcontrol.ICloudControl;
import com.tencent.tsdm.location.LocationService;
import com.tencent.tsdm.usercenter.IUserAssetsService;

import java.util.concurrent.atomic.AtomicBoolean;

import app.log2.LogHelper;

import app.cloud.PanguCloudControl;
import app.diagnostics.AiServiceHelper;
import app.diagnostics.InfraManager;
import app.diagnostics.LocationDelegateImpl;
import app.diagnostics.LocationHelper;
import app.diagnostics.LongLinkInitializer;
import app.diagnostics.NativeLibraryLoader;
import app.diagnostics.ReflectiveServiceLoader;
import app.diagnostics.TsdmConfigManagerImpl;
import app.mapsdk.MapSdkHelper;
import scene.events.SceneRegistry;

/**
 * TSDM SDK 主类（Facade + 初始化编排器）
 *
 * <p>职责：持有 config/context 引用，编排 initialize() 流程，委托给各子组件。
 * <p>实际工作委托给：
 * <ul>
 *   <li>{@link NativeLibraryLoader} — native 库加载</li>
 *   <li>{@link InfraManager} — 基础设施（CloudControl 等）</li>
 *   <li>{@link TsdmServiceRegistry} — 服务注册表</li>
 *   <li>{@link TsdmConfigManagerImpl} — 配置管理</li>
 *   <li>{@link TsdmDebugHelperImpl} — 调试辅助</li>
 * </ul>
 */
@Keep
public final class TSDM implements ITsdmApi {

    private static final String TAG = "TSDM";

    /** 初始化监听器，用于监听 SDK 各模块初始化结果 */
    @Keep
    public interface InitializationListener {
        /** Nerd 模块初始化 */
        int MODULE_NERD = 0;
        /** 地图模块初始化 */
        int MODULE_MAP = 1;
        /** 定位模块初始化 */
        int MODULE_LOCATION = 2;
        /** 盘古模块初始化 */
        int MODULE_PANGU = 3;

        /**
         * 各模块初始化结果回调
         *
         * @param code  模块标识（见 MODULE_* 常量）
         * @param msg   初始化结果，errorCode != 0 表示失败
         */
        void onModuleInitialized(int code, ReturnMessage msg);
    }

    /** 是否 SDK 已初始化结束 */
    private volatile boolean mInitialized = false;
    /** 初始化完成时用于通知等待线程的锁 */
    private static final Object lock = new Object();
    /** 单例对象 */
    @SuppressLint("StaticFieldLeak")
    private static volatile TSDM sInstance;

    // ---- 核心组件 ----
    private final ILogger mTsdmLogger;
    /**
     * One bus shared by the service registry, the scene service and the AI service; it gets its
     * location delegate at construction and its cloud config delegate only during initialize.
     */
    private final SceneRegistry mVirtualBus;
    private final NativeLibraryLoader mNativeLoader;
    private final InfraManager mInfraManager;
    private final TsdmServiceRegistry mServiceRegistry;
    private final TsdmConfigManagerImpl mConfigManager;
    private final TsdmDebugHelperImpl mDebugHelper;

    // ---- 状态字段 ----
    private Context mContext;
    /**
     * Holds the config passed to initialize; setChannel later changes its channel in place.
     */
    private volatile TsdmConfig mConfig = null;
    /** QIMEI36 设备标识 */
    private volatile String qimei36 = "";
    /**
     * Pangu HTTP client taken from the config; it is handed to the map SDK, the user center
     * loader, the AI service and Pangu.
     */
    private HttpInterface mHttpClient;
    /**
     * Separate client from the config, given only to the service registry's initialize2.
     */
    private HttpInterface mFendarenHttpClient;
    /**
     * Assigned in initialize and again in initMapView, both times as the root log path plus
     * /fendaren/, so the value does not change between them.
     */
    private String mFendaRenLogPath;
    /**
     * Recreated on each initialize attempt; it supplies the fusion engine handle that Pangu needs.
     */
    private LocationHelper mLocationHelper;
    /**
     * Static, so it outlives removeInstance; set only when the user center loader returns without
     * throwing, and read at the end of initialize before listeners are registered.
     */
    private static AtomicBoolean isUserCenterInit = new AtomicBoolean(false);
    /**
     * Static like isUserCenterInit; true only after AiServiceHelper.init returns normally, and it
     * decides whether the geo-location observer is registered.
     */
    private static AtomicBoolean isAiInit = new AtomicBoolean(false);

    /**
     * The logger is built first because createVirtualBus and every subcomponent below take it;
     * moving those lines above it would pass a null logger.
     */
    private TSDM() {
        // Adapter that forwards each level to LogHelper, so all components write through one log
        // sink.
        mTsdmLogger = new ILogger() {
            @Override
            public void d(String tag, String message) {
                LogHelper.debug(tag, message);
            }

            @Override
            public void e(String tag, String message) {
                LogHelper.error(tag, message);
            }

            @Override
            public void i(String tag, String message) {
                LogHelper.info(tag, message);
            }

            @Override
            public void v(String tag, String message) {
                LogHelper.verbose(tag, message);
            }

            @Override
            public void w(String tag, String message) {
                LogHelper.warn(tag, message);
            }

            @Override
            public void e(String tag, String message, Throwable error) {
                LogHelper.errorWithThrowable(tag, message, error);
            }
        };
        
        // 创建统一虚拟总线
        mVirtualBus = createVirtualBus();
        
        // 创建子组件
        mNativeLoader = new NativeLibraryLoader(mTsdmLogger);
        mInfraManager = new InfraManager(mTsdmLogger);
        mServiceRegistry = new TsdmServiceRegistry(mTsdmLogger);
        mConfigManager = new TsdmConfigManagerImpl(mTsdmLogger);
        mDebugHelper = new TsdmDebugHelperImpl(mTsdmLogger);
    }
    
    /**
     * 创建统一虚拟总线
     */
    private SceneRegistry createVirtualBus() {
        SceneRegistry bus = new SceneRegistry();
        // Location queries on the bus are answered from construction on, unlike cloud config
        // queries, whose delegate is attached only inside initialize.
        bus.setLocationDelegate(new LocationDelegateImpl(mTsdmLogger));
        return bus;
    }

    /** 初始化地图目录与地图 SDK 配置 */
    private void initMapView(TsdmConfig config) {

        // All map directories derive from two roots, e.g. a cache root of /c gives /c/map/online/,
        // /c/map/sat/ and /c/v3/map/, while a log root of /l gives /l/map/ and /l/fendaren/.
        String hdMapPath = config.getRootCachePath() + "/map/online/";
        FileUtil.createDirectory(hdMapPath);
        FileUtil.createDirectory(hdMapPath + "/ldm/");

        String satPath = config.getRootCachePath() + "/map/sat/";
        FileUtil.createDirectory(satPath);

        String lowMapPath = config.getRootCachePath() + "/v3/map/";
        FileUtil.createDirectory(lowMapPath);

        String ldmPath = config.getRootLogPath() + "/map/";
        FileUtil.createDirectory(ldmPath);

        mFendaRenLogPath = config.getRootLogPath() + "/fendaren/";
        FileUtil.createDirectory(mFendaRenLogPath);

        // ==================== 地图配置 ========================
        TencentMapInitializer.setHttpClient(mHttpClient);

        // Receives the four directories created just above.
        MapSdkHelper.initMapPath(hdMapPath, satPath, lowMapPath, ldmPath);

        // The car id fills three identifier slots, followed by the channel and the same string
        // that getVersionName returns.
        MapSdkHelper.setDeviceInfoProvider(config.getWeCarId(), config.getWeCarId(), config.getWeCarId(),
                config.getChannel(), "release_V4_deliver_userLovely_260917-4.39.0.0.4da711f.10643958.5295");
    }

    /** 初始化 Nerd 全局配置 */
    private void initNerd(ILogger log, @NonNull TsdmConfig config) {
        // Converts the SDK config into Nerd's global config; initialize reads the HD product
        // version from Nerd right after this call.
        Nerd.getInstance().initGlobalConfig(config.toGlobalConfig());
    }

    /** 初始化盘古业务 */
    private ReturnMessage initPangu(Context context,
            String weCarId,
            String channel,
            long fusionHandler,
            String sdmDir,
            String dataDir,
            String cacheDir ,
            HttpInterface httpClient,
            ServiceConfig.AppConfig appConfig,
            boolean isRecord) {

        mTsdmLogger.e(TAG, "initPangu, loadLibrary fendaren imei=" + weCarId + " channel=" + channel);
        // Directory results are only logged; Pangu init still runs if a directory could not be
        // created.
        boolean success1 = FileUtil.createDirectory(dataDir);
        // initialize passes the root log path as cacheDir, so a log root of /l puts Pangu's cache
        // at /l/pangu/.
        String panguCache = cacheDir + "/pangu/";
        boolean success2 = FileUtil.createDirectory(panguCache);

        mTsdmLogger.e(TAG, "initPangu cacheRootPath offlineDataPath=" + dataDir + ", success1=" + success1);
        mTsdmLogger.e(TAG, "initPangu cacheRootPath panguLogPath=" + panguCache + ", success2=" + success2);
        if (isRecord) {
            mTsdmLogger.i(TAG, "appconfig.localRecordPath: " + appConfig.getLocalRecordPath());
        }

        // initialize calls this only after location succeeded, because it needs the fusion engine
        // handle from LocationHelper.
        ReturnMessage returnMessage = Pangu.getInstance().initPangu(
                context,
                httpClient,
                sdmDir,
                dataDir,
                panguCache,
                appConfig,
                fusionHandler);

        mTsdmLogger.e(TAG, "initPangu sdk returnMessage.errorCode : " + returnMessage.errorCode
                + " message:" + returnMessage.message);
        // On failure the result goes straight back without account or network setup, and
        // initialize then leaves mInitialized false.
        if (returnMessage.errorCode != 0) {
            mTsdmLogger.e(TAG, "Pangu.initPangu failure : " + returnMessage.message);
            return returnMessage;
        }
        // Account and network type are applied only after a successful init.
        Pangu.getInstance().setAccountInfo("pangudemo", "sessionkey123123123", 1234567L);
        Pangu.getInstance().setNetworkType(5);
        return returnMessage;
    }

    /**
     * 获取 AI 服务初始化状态
     */
    public static boolean isAiInit() {
        return isAiInit.get();
    }

    /**
     * 获取UserCenter初始化状态
     */
    public static boolean isUserCenterInit() {
        return isUserCenterInit.get();
    }

    /**
     * 通知各模块是否初始化成功
     *
     * @param handler  回调所用 handler，为空时直接在当前线程回调
     * @param callback 结果回调
     * @param code     待回调的模块
     * @param msg      返回值
     */
    private void notifyModuleInitialized(Handler handler, InitializationListener callback,
                                         int code, ReturnMessage msg) {
        // A null listener is accepted; the one-argument initialize always arrives here with one.
        if (callback == null) {
            mTsdmLogger.i(TAG, "notifyModuleInitialized listener == null");
            return;
        }
        mTsdmLogger.i(TAG, "notifyModuleInitialized start, onModuleInitialized module:"
                + code + " message:" + msg.message);
        // Without a handler the callback runs synchronously on the initializing thread while the
        // TSDM monitor is still held by initialize.
        if (handler == null) {
            callback.onModuleInitialized(code, msg);
        } else {
            // With a handler the callback is queued, so it may run after initialize has moved on
            // or already returned.
            handler.post(() -> {
                mTsdmLogger.i(TAG, "notifyModuleInitialized handler:" + handler
                        + " onModuleInitialized module:" + code + " message:" + msg.message);
                callback.onModuleInitialized(code, msg);
            });
        }
        mTsdmLogger.i(TAG, "notifyModuleInitialized return.");
    }

    /** 释放 SDK 实例 */
    private void removeInstance() {
        // 释放单例
        if (sInstance != null) {
            // Double-checked clear that mirrors getInstance; the static flags and the lock are
            // untouched, so a later getInstance builds a new object with new subcomponents.
            synchronized (TSDM.class) {
                if (sInstance != null) {
                    sInstance = null;
                }
            }
        }
    }

    /**
     * 切换“盘古”渠道号
     *
     * @param channel 新的渠道号
     */
    private synchronized void setChannel(String channel) {
        mTsdmLogger.e(TAG, "setChannel mInitialized:" + mInitialized + " channel:" + channel
                + " mConfig.channel:" + mConfig.getChannel());
        if (!mInitialized) {
            throw new IllegalStateException("please call #initialize() before you call #setChannel()");
        }
        // TextUtils.equals treats two nulls as equal, so repeating the current channel, including
        // null, changes nothing.
        if (TextUtils.equals(mConfig.getChannel(), channel)) {
            return;
        }
        mConfig.setChannel(channel);

        // Reuses the live AppConfig when one exists, so ids already stored in it are kept; only
        // when none exists is a fresh one built from the config and qimei36.
        ServiceConfig.AppConfig appConfig = ServiceConfig.getInstance().getAppConfig();
        if (appConfig == null) {
            appConfig = mConfig.toAppConfig(mContext, qimei36);
        } else {
            appConfig.setChannel(channel);
        }
        // Re-running init pushes the updated AppConfig, with its new channel, into ServiceConfig.
        ServiceConfig.getInstance().init(appConfig);
    }

    // ==================== Getters ====================

    @Override
    public TsdmConfigManagerImpl getConfigManager() {
        return mConfigManager;
    }

    @Override
    public TsdmDebugHelperImpl getDebugHelper() {
        return mDebugHelper;
    }

    @Override
    public InfraManager getInfraManager() {
        return mInfraManager;
    }

    @Override
    public <T> T getService(@NonNull Class<T> serviceClass) {
        return mServiceRegistry.getService(serviceClass);
    }

    @Override
    public <T> T getService(@NonNull TsdmServiceRegistry.ServiceId serviceId) {
        return mServiceRegistry.getService(serviceId);
    }

    @Override
    public int getVersionCode() {
        // These are constants; getVersionName's string is also passed to the map SDK, and
        // getPanguVersion's value goes into the cloud log switch query.
        return 439005295;
    }

    @Override
    public String getVersionName() {
        return "release_V4_deliver_userLovely_260917-4.39.0.0.4da711f.10643958.5295";
    }

    @Override
    public String getPanguVersion() {
        return "4.39.0.0";
    }

    @Override
    public boolean isInitialized() {
        // Volatile read that is true only after Pangu init succeeded, not merely after initialize
        // returned.
        return mInitialized;
    }

    /**
     * 获取单例实例
     *
     * @return TSDM 单例
     */
    public static TSDM getInstance() {
        // Double-checked locking on the class; because sInstance is volatile, other threads see a
        // fully built object.
        if (sInstance == null) {
            synchronized (TSDM.class) {
                if (sInstance == null) {
                    sInstance = new TSDM();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取 SDK 日志接口实例
     */
    public ILogger getLogger() {
        return mTsdmLogger;
    }

    /**
     * Null until initialize or initMapView has set it.
     */
    public String getFendaRenLogPath() {
        return mFendaRenLogPath;
    }

    /**
     * 初始化 TSDM SDK
     *
     * @param config SDK 初始化配置
     * @return 初始化结果，errorCode == 0 表示成功
     */
    @WorkerThread
    public synchronized ReturnMessage initialize(@NonNull TsdmConfig config) {
        // Delegates with no listener or handler; both overloads lock the same monitor, so
        // concurrent calls run one after the other.
        return initialize(config, null, null);
    }

    /**
     * 初始化 TSDM SDK
     *
     * @param config    SDK 初始化配置
     * @param listener  初始化结果监听器
     * @param handler   回调线程的 Handler
     * @return 初始化结果，errorCode == 0 表示成功
     */
    @Override
    @WorkerThread
    public synchronized ReturnMessage initialize(@NonNull TsdmConfig config, InitializationListener listener,
            Handler handler) {
        System.currentTimeMillis();
        // A second call after success returns a new default ReturnMessage; after a failed attempt
        // the flag is still false, so every step runs again.
        if (mInitialized) {
            mTsdmLogger.e(TAG, "sdk has already been initialized");
            return new ReturnMessage();
        }

        Log.i(TAG, "initialize vvvv3");
        mTsdmLogger.i(TAG, "initialize weCarId=" + config.getWeCarId() + " channel=" + config.getChannel()
                + " uniqueDeviceId=" + config.getUniqueDeviceId() + " region=" + config.getRegion());

        // Native libraries load before the config is stored and before any other subsystem starts.
        mNativeLoader.loadAllLibraries(config.getLibDir());
        TencentExtraKeys.setContext(config.getContext());
        mConfig = config;
        // Keeps the application context for long-lived use rather than the context passed in.
        mContext = config.getContext().getApplicationContext();
        mHttpClient = config.getPanguHttpInterface();
        mFendarenHttpClient = config.getFendarenHttpInterface();

        // 步骤1：初始化 CloudControl + 读取 QiMei
        mInfraManager.initCloudControl(mConfig, mContext);
        // Read right after cloud control setup; it feeds toAppConfig below and any later rebuild
        // in setChannel.
        qimei36 = mInfraManager.getQimei36();

        MapSdkHelper.setLogger(mTsdmLogger);

        // This appConfig object is the one later passed to Pangu; user and session ids are copied
        // into it after the user center loads.
        ServiceConfig.AppConfig appConfig = mConfig.toAppConfig(mContext, qimei36);
        ServiceConfig.getInstance().init(appConfig);

        // 步骤2：初始化服务注册表（在 map 初始化前调用）
        mFendaRenLogPath = mConfig.getRootLogPath() + "/fendaren/";
        FileUtil.createDirectory(mFendaRenLogPath);
        // initialize2 and initSceneService get the same bus, so registered services and the scene
        // service share one event path.
        mServiceRegistry.initialize2(mContext, mConfig, mVirtualBus, mFendaRenLogPath, mFendarenHttpClient);
        mServiceRegistry.initSceneService(mVirtualBus);
        
        // 注入 CloudConfigDelegate：通过统一虚拟总线查询盘古地图信息
        final ICloudControl cloudControl = mInfraManager.getCloudControl();
        // The delegate is attached before mInitialized is true, so queries that arrive during
        // startup are logged and dropped instead of reaching Pangu.
        mVirtualBus.setCloudConfigDelegate(
                (type, scene, version, callback) -> {
                    mTsdmLogger.i(TAG, "CloudConfigDelegate queryConfig: " + type + "/" + scene + "/" + version);
                    if (!mInitialized) {
                        mTsdmLogger.w(TAG, "CloudConfigDelegate: pangu is not initialized yet, skip queryMapPanguInfo");
                        return;
                    }
                    // A callback of the wrong type is logged and ignored; the caller gets no
                    // reply.
                    if (!(callback instanceof QueryMapInfoCallback)) {
                        mTsdmLogger.e(TAG, "CloudConfigDelegate: callback is not QueryMapInfoCallback");
                        return;
                    }
                    // withParam is read on every query and defaults to false when cloud control is
                    // not a PanguCloudControl.
                    boolean withParam = (cloudControl instanceof PanguCloudControl)
                            ? ((PanguCloudControl) cloudControl).getWithParam() : false;
                    Pangu.getInstance().queryMapPanguInfo(type, scene, version,
                            (QueryMapInfoCallback) callback, withParam, "");
                });

        // Nerd初始化
        initNerd(mTsdmLogger, config);
        // 设置高清产物版本
        if (Nerd.getInstance().getProductVersionForHD() > 0) {
            // A positive HD product version from Nerd overrides the value in the live AppConfig;
            // zero or a negative value leaves it as it was.
            ServiceConfig.getInstance().getAppConfig().setHdPVersion(Nerd.getInstance().getProductVersionForHD());
        }
        // Nerd is reported with a fresh default ReturnMessage, not with a result returned by Nerd.
        notifyModuleInitialized(handler, listener, InitializationListener.MODULE_NERD, new ReturnMessage());

        // 地图初始化
        initMapView(config);
        // 地图初始化完成，设为就绪
        mServiceRegistry.setInitialized(true);
        // The map module is likewise reported with a default message, right after the registry is
        // marked ready.
        notifyModuleInitialized(handler, listener, InitializationListener.MODULE_MAP, new ReturnMessage());

        // 定位初始化（使用 LocationHelper 组件）
        mLocationHelper = new LocationHelper(config.getContext());
        mLocationHelper.setLogger(mTsdmLogger);
        ReturnMessage locationResult = mLocationHelper.initLocation(
            config.getWeCarId(),
            config.getChannel(),
            config.getOfflineDataPath(),
            config.getRootCachePath(),
            config.getDataRootPath(),
            config.getRootLogPath(),
            config.getLocationInitConfigInfo()
        );

        // The location result is reported before the check, so a listener learns of a failure
        // before initialize returns it; all later steps, Pangu included, are then skipped.
        notifyModuleInitialized(handler, listener, InitializationListener.MODULE_LOCATION, locationResult);
        if (locationResult.errorCode != 0) {
            mTsdmLogger.e(TAG, "location init fail");
            return locationResult;
        }
        // Native fusion engine handle, handed to Pangu further down.
        long fusionHandler = mLocationHelper.getFusionEngineHandle();

        // InfraManager.start runs when the registry fires this callback; the registry decides when
        // that happens.
        mServiceRegistry.setInitCallback(mInfraManager::start);

        // 注册 Nerd 调试事件监听
        mDebugHelper.registerNerdEventListener();

        // 初始化用户资产
        try {
            // Each optional service has its own catch of Throwable, so a failure is logged and
            // start-up goes on.
            ReflectiveServiceLoader.initUserCenter(config.getRootCachePath(), mHttpClient);
            // Copies the user and session ids from ServiceConfig's current AppConfig into the
            // local one that Pangu receives.
            appConfig.setUserId(ServiceConfig.getInstance().getAppConfig().getUserId());
            appConfig.setSessionId(ServiceConfig.getInstance().getAppConfig().getSessionId());
            // Set only when the loader returned normally; nothing in this class clears it.
            if (!isUserCenterInit.get()) {
                isUserCenterInit.set(true);
            }
        } catch(Throwable e){
            LogHelper.errorWithThrowable(TAG, "initUserAssets() ", e);
        }

        // 初始化AISDK
        try {
            // Same pattern as the user center: a normal return sets isAiInit, which later enables
            // the geo-location observer.
            AiServiceHelper.init(config.getContext(), mHttpClient, mVirtualBus);
            if (!isAiInit.get()) {
                isAiInit.set(true);
            }
        } catch(Throwable e){
            LogHelper.errorWithThrowable(TAG, "initAiService() ", e);
        }

        // 初始化长链
        try {
            // A long-link failure is only logged and sets no flag.
            LongLinkInitializer.init(mContext, config.isLongLinkTestSwitch());
        } catch(Throwable e) {
            LogHelper.errorWithThrowable(TAG, "initLongLink() ", e);
        }

        // 初始化盘古业务
        ReturnMessage initPanguResult = initPangu(config.getContext(), config.getWeCarId(), config.getChannel(),
            fusionHandler, config.getRootCachePath(), config.getOfflineDataPath(), config.getRootLogPath(),
            mHttpClient, appConfig, config.isLocalRecordEnable());

        // A Pangu failure does not end the method: the listener, infra and location wiring still
        // run, mInitialized stays false, and the failed result is returned.
        if (initPanguResult.errorCode != 0) {
            mTsdmLogger.e(TAG, "pangu init fail:please check permission");
        } else {
            // The flag is set under lock and notifyAll is called, so any thread waiting on lock
            // wakes once Pangu is up.
            synchronized (lock) {
                mInitialized = true;
                lock.notifyAll();
            }

            // 查询云端日志开关
            mInfraManager.queryCloudLogSwitch(mContext, mConfig.getChannel(), getPanguVersion());
            try {
                // The cast assumes the USER_ASSETS entry implements IUserAssetsService; a wrong
                // type or a failed refresh is caught and logged.
                IUserAssetsService assetsService = (IUserAssetsService) getInstance()
                    .getService(TsdmServiceRegistry.ServiceId.USER_ASSETS);
                if (assetsService != null) {
                    assetsService.refreshFavoriteRouteIds(false, null);
                }
            } catch (Throwable e) {
                LogHelper.errorWithThrowable(TAG, "refreshFavoriteRouteIds() ", e);
            }
        }
        // Reported whether Pangu succeeded or failed.
        notifyModuleInitialized(handler, listener, InitializationListener.MODULE_PANGU, initPanguResult);

        // 初始化基础设施
        mInfraManager.initInfra(mConfig, mContext);

        // 初始化录制上报
        if (mConfig.isLocalRecordEnable()) {
            // Record reporting starts only when local recording is enabled, the same flag that
            // makes initPangu log the record path.
            RecordReporter.getInstance().init(mContext);
        }

        // 注册监听器
        LocationService locationService = getInstance().getService(LocationService.class);
        // There is no null check, so a registry without a LocationService throws here.
        locationService.registerMatchLocationListener(LocationHelper.MATCH_LOCATION_LISTENER);
        // 设置导航类型
        LocationService ls = getInstance().getService(LocationService.class);
        ls.setNaviType(0);

        if (isUserCenterInit.get() || isAiInit.get()) {
            LocationService locService = getInstance().getService(LocationService.class);
            locService.registerMatchLocationListener(LocationHelper.MATCH_LOCATION_LISTENER);
        }

        // The geo-location observer is registered only when AI init succeeded.
        if (isAiInit.get()) {
            LocationService locService = getInstance().getService(LocationService.class);
            locService.registerGeoLocationObserver(LocationHelper.GEO_LOCATION_OBSERVER);
        }

        // Returns Pangu's result, so errorCode 0 means Pangu is up even if the user center, AI or
        // long-link steps failed.
        return initPanguResult;
    }

    /**
     * Static pass-through to Pangu that reads no instance state.
     */
    public void setLocationReportTestEnvironment(boolean isCarUItest, String variableName) {
        Pangu.setLocationReportTestEnvironment(isCarUItest, variableName);
    }

    public interface NerdDebugEventListener {
        void nerdDebugInfo(NerdDebugInfo info);
    }
}
