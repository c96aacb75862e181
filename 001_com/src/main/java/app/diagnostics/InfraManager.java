/*
 * Sets up the diagnostics infrastructure in two stages and then starts background work.
 * initCloudControl must run first: it stores the config and context, builds the cloud-control
 * client, restores a cached qimei36 and picks the log level and destination, preferring values
 * saved by an earlier cloud query unless a local JSON switch file turns that off. initInfra then
 * hands that client to the upload, monitoring and indoor-layer setup. start runs once and polls
 * every ten seconds for qimei36, passing the first value to the live-data registry, the preference
 * cache and listeners kept in a lock-guarded pending list.
 */
package app.diagnostics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.model.EventTrackingReporter;
import app.model.NaviEventReporter;

import com.tencent.pangu.QueryCloudLogCallback;
import com.tencent.pangu.common.FileUtil;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.plog.PLogController;
import com.tencent.pangu.plog.Plog;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.TsdmConfig;
import com.tencent.tsdm.cloudcontrol.CloudConfigType;
import com.tencent.tsdm.cloudcontrol.ICloudControl;
import com.tencent.tsdm.common.DefaultLogger;
import com.tencent.tsdm.hook.PapmConfigInfo;
import com.tencent.tsdm.utils.IQimeiListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.cloud.PanguCloudControl;
import app.indoor2.IndoorLayerManager;
import app.log2.LogHelper;
import app.state.LiveDataRegistry;
import app.storage.PreferenceStore;
import app.storage.QimeiHelper;
import app.storage.StringUtils2;
import app.traffic.PapmManager;
import cloudconfig.IndoorLayerCallback;
import cloudlog.upload.CloudLogManager;
import cloudlog.upload.CloudLogUploadManager;
import reporting.ContextReporter;
import obvevio.ObveVioManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础设施管理器
 * 功能：TSDM在某个功能维度的管理器
 */
public class InfraManager {
    private final ILogger logger;
    /**
     * Volatile so the timer thread, the request callback and getQimei36 callers all see the latest
     * value; empty means not yet known.
     */
    private volatile String qimei36 = "";
    /**
     * A single timer per instance; a java.util.Timer cannot be scheduled again once cancelled, so
     * start must not run twice.
     */
    private Timer qimeiTimer = new Timer();
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Counts polling ticks that found qimei36 empty; the timer stops when this reaches
     * MAX_QIMEI_RETRY_COUNT.
     */
    private volatile int qimeiRetryCount = 0;
    private static final int MAX_QIMEI_RETRY_COUNT = 30;
    /**
     * Listeners waiting for the first qimei36; entries are added and drained under listenerLock,
     * and each is called at most once.
     */
    private final List<IQimeiListener> qimeiListeners = new CopyOnWriteArrayList<>();
    private final Object listenerLock = new Object();
    private Context context;
    private TsdmConfig tsdmConfig;
    private ICloudControl cloudControl;
    /**
     * Set by initCloudLogConfig; while true, LoggerConfigWrapper refuses to change the level or
     * destination.
     */
    private boolean cloudLogEnabled = false;

    public InfraManager(ILogger logger) {
        this.logger = logger;
    }

    /**
     * 启动QimeiHelper定时器
     * 定期检查qimei36获取状态，超过最大重试次数后停止
     */
    private void startQimeiPolling() {
        // The first tick runs at once and then every 10000 ms, so with 30 retries the last request
        // goes out after about 290 seconds. A non-empty qimei36, including one restored from the
        // cache in initCloudControl, cancels the timer on the next tick without any request.
        qimeiTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(qimei36)) {
                    if(qimeiRetryCount == 0){
                        // The helper is initialized only on the first tick; later ticks only
                        // repeat the request.
                        QimeiHelper.init7(tsdmConfig.getContext(), tsdmConfig.getChannel(), true);
                    }
                    QimeiHelper.requestQimei36(new IQimeiListener() {
                        @Override
                        public void onQimei36Result(String result) {

                            // An empty reply is ignored, so a value already delivered is kept.
                            if(!TextUtils.isEmpty(result)){
                                // The field is written before pending listeners are drained, so a
                                // listener registering in between sees the value and is called
                                // directly instead of being left pending.
                                qimei36 = result;
                                ServiceConfig.getInstance().getAppConfig().setQimei36(qimei36);
                                // 发送 Live Data 通知
                                LiveDataRegistry.getInstance().<String>getLiveData("qimei36_ready").postValue(qimei36);
                                // Saved under the same store and key that initCloudControl reads,
                                // so the next launch starts with this value.
                                new PreferenceStore("qimei36_name", tsdmConfig.getContext()).put("qimei36_key", qimei36);
                                // 通知等待 qimei36 的回调
                                notifyQimei36ReadyListeners(qimei36);
                            }
                            logger.i("TsdmInfraManager", "qimeiTimer, qimei36:" + qimei36);
                        }
                    });
                    
                    // Counted on every tick that sent a request, whether or not its reply has
                    // arrived.
                    qimeiRetryCount++;
                    
                    if (qimeiRetryCount >= MAX_QIMEI_RETRY_COUNT) {
                        qimeiTimer.cancel();
                        logger.i("TsdmInfraManager", "Exceed max retry, stop qimeiTimer:" + qimei36 );
                    }
                } else {
                    qimeiTimer.cancel();
                    logger.i("TsdmInfraManager", "stop qimeiTimer:" + qimei36 );
                }
            }
        }, 0, 10000);
    }

    /**
     * If qimei36 is already known the listener is called at once on the caller's thread while
     * listenerLock is held; otherwise it waits for the first non-empty result. A null listener is
     * ignored. Checking and adding under the same lock the drain uses means a listener is never
     * left pending after the value arrives.
     */
    public void registerQimei36Listener(IQimeiListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listenerLock) {
            if (!TextUtils.isEmpty(qimei36)) {
                LogHelper.info("TsdmInfraManager", "registerQimei36ReadyListener: qimei36 already ready, notify immediately");
                listener.onQimei36Result(qimei36);
                return;
            }
            qimeiListeners.add(listener);
            LogHelper.info("TsdmInfraManager", "registerQimei36ReadyListener: qimei36 not ready, add to pending, size=" + qimeiListeners.size());
        }
    }

    /**
     * Only affects listeners still pending; after the drain the list is empty, so a later removal
     * changes nothing.
     */
    public void removeQimei36Listener(IQimeiListener listener) {
        if (listener != null) {
            qimeiListeners.remove(listener);
        }
    }

    /**
     * Copies and clears the pending list under the lock, then calls each listener outside it; a
     * listener that throws is logged and the rest still run.
     */
    private void notifyQimei36ReadyListeners(String qimei36Value) {
        List<IQimeiListener> pendingListeners;
        synchronized (listenerLock) {
            if (qimeiListeners.isEmpty()) {
                return;
            }
            // 创建副本并清空原列表，确保每个回调只执行一次
            pendingListeners = new ArrayList<>(qimeiListeners);
            qimeiListeners.clear();
        }
        LogHelper.info("TsdmInfraManager", "notifyQimei36ReadyListeners: notify " + pendingListeners.size() + " listeners, qimei36=" + qimei36Value);
        for (IQimeiListener listener : pendingListeners) {
            try {
                listener.onQimei36Result(qimei36Value);
            } catch (Throwable t) {
                LogHelper.errorWithThrowable("TsdmInfraManager", "notifyQimei36ReadyListeners callback error", t);
            }
        }
    }

    /**
     * Keeps only the digits and parses them, e.g. "v2.5.1" becomes 251. Returns -1 when no digit
     * remains or the number does not fit in a long, which callers treat as a parse failure.
     */
    private long parseDigits(String input) {
        String numericPart = input.replaceAll("[^\\d]", "");
        try {
            return Long.parseLong(numericPart);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Second and later calls return at once. initCloudControl must have run, because tsdmConfig is
     * read here and again inside the timer.
     */
    public void start() {
        if (started.get()) {
            return;
        } else {
            started.set(true);
        }

        startQimeiPolling();
        EventTrackingReporter.getInstance().initialize(tsdmConfig.getContext(), cloudControl);
        EventTrackingReporter.getInstance().reportInitEvent();
        NaviEventReporter.setService(EventTrackingReporter.getInstance());
    }

    public ICloudControl getCloudControl() {
        return cloudControl;
    }

    /**
     * Returns false only when the file holds JSON whose enable_cloud_log key reads as false; an
     * empty file, a missing key or invalid JSON all give true.
     */
    private boolean readCloudLogEnabled(String filePath) {
        String content = FileUtil.readFileContents(filePath);
        if (StringUtils2.isEmpty(content)) {
            return true;
        }
        try {
            JSONObject json = new JSONObject(content);
            return json.has("enable_cloud_log") ? json.optBoolean("enable_cloud_log", true) : true;
        } catch (JSONException e) {
            logger.e("TsdmInfraManager", "parse cloud log enabled config error", e);
        }
        return true;
    }


    public String getQimei36(){
        return qimei36;
    }

    /**
     * Must follow initCloudControl: cloudControl is handed to the upload manager and the
     * monitoring fetch, and the indoor-layer query returns early while it is null. The tsdmConfig
     * argument is used directly and the stored field is left as it is.
     */
    public void initInfra(@NonNull TsdmConfig tsdmConfig, Context context){
        // 初始化 PAPM
        initPapm(context);
        
        // 初始化 Bugly (共享 Bugly)
        initBugly(context, tsdmConfig);

        ObveVioManager.getInstance().init(context, tsdmConfig.getChannel(), tsdmConfig.getWeCarId());
        ObveVioManager.getInstance().setLogger(logger);
        CloudLogUploadManager.getInstance().initialize(context, cloudControl);
        TsdapmHelper.fetchCloudConfig(cloudControl, context);

        // 初始化 TDB (传递需要的配置参数)
        initTdb(tsdmConfig);

        queryIndoorLayerConfig();
    }
    /**
     * Stores the config and context that start and the polling timer read later, and returns the
     * new cloud-control client.
     */
    public ICloudControl initCloudControl(@NonNull TsdmConfig tsdmConfig, Context context){
        this.tsdmConfig = tsdmConfig;
        this.context = context;

        cloudControl = new PanguCloudControl(tsdmConfig.isCloudControlTestEnable(), tsdmConfig.getCloudControlServerUrl());

        // 注册模块 logger
        DefaultLogger.registerLoggerByModuleName("TSDM", logger);

        // 加载本地 qimei36 缓存
        if (TextUtils.isEmpty(qimei36)) {
            // Only read while nothing is known yet; a cached value lets the polling timer stop at
            // its first tick.
            PreferenceStore preferenceStore = new PreferenceStore("qimei36_name", context);
            String localQimei36 = (String) preferenceStore.get("qimei36_key", "");
            logger.i("TsdmInfraManager", "localQimei36: " + localQimei36);
            qimei36 = localQimei36;
        }

        // 初始化 CloudLog
        CloudLogManager.init(context, tsdmConfig.getPanguHttpInterface(), tsdmConfig.getCloudLogTestEnvironment(), tsdmConfig.getCloudLogConfigCheckIntervalSec());

        // 初始化日志系统，读取云端缓存配置
        initCloudLogConfig(tsdmConfig.getRootLogPath(), tsdmConfig.getLogLevel(), tsdmConfig.getLogDest(), context.getApplicationContext());

        // 初始化 TSDAPM
        try {
            // A failure here is only logged, so the cloud-control client is still returned.
            TsdapmHelper.init(context, false, false, tsdmConfig.getChannel(),
                    tsdmConfig.getWeCarId(), "release_V4_deliver_userLovely_260917-4.39.0.0.4da711f.10643958.5295", tsdmConfig);
        }catch (Exception e){
            logger.e("TsdmInfraManager", "init tsdapm error: "+ e.getMessage());
        }
        return cloudControl;
    }

    /**
     * rootLogPath must contain a '/', otherwise substring throws; the switch file is looked up in
     * its parent directory, so "/data/logs/app" is checked at
     * "/data/logs/force_local_config.json". Cached values saved by queryCloudLogSwitch, with
     * fallbacks 4 and 3, replace the passed level and destination when the switch allows it.
     */
    private void initCloudLogConfig(String rootLogPath, int logLevel, int logDest, Context context) {
        PreferenceStore preferenceStore = new PreferenceStore("cloud_log_config", context);
        Object cachedLogLevel = preferenceStore.get("cloud_log_level", 4);
        Object cachedLogDest = preferenceStore.get("cloud_log_dest", 3);

        boolean useCloudLogSwitch = readCloudLogEnabled(rootLogPath.substring(0,rootLogPath.lastIndexOf('/')) + "/force_local_config.json");

        // When the switch file turns cloud values off, the caller's level and destination are kept
        // and the wrapper setters stay usable.
        if(useCloudLogSwitch && cachedLogLevel != null && cachedLogDest != null){
             logLevel = (int) cachedLogLevel;
             logDest = (int) cachedLogDest;
            this.cloudLogEnabled = true;
        }else {
            this.cloudLogEnabled = false;
        }
        LogManager.initLoggers(rootLogPath,logLevel,logDest);
        PLogController.setAlwaysWriteEmitLog(false);
        Plog.setHasConsoleLog(true);
    }

    /**
     * Both enable switches come from build flags; the config object is then handed to PapmManager.
     */
    private void initPapm(Context context) {
        // 配置 PAPM
        PapmConfigInfo papmConfigInfo = new PapmConfigInfo(BuildFlags.PAPM_PRIMARY_ENABLED, BuildFlags.PAPM_SECONDARY_ENABLED, false, 2000);
        PapmManager.getInstance().init(context, papmConfigInfo);
    }

    /**
     * 初始化共享 Bugly
     * 在 BuglySdkInfos 中记录 SDK 版本信息，按开关上报上下文信息
     */
    private void initBugly(Context context, TsdmConfig tsdmConfig) {
        // A null context skips both the preference write and the context report.
        if (context == null) {
            LogHelper.warn("TsdmInfraManager", "initShareBugly context is null.");
            return;
        }
        SharedPreferences buglyPref;
        SharedPreferences.Editor buglyVerEdit;
        buglyPref = context.getApplicationContext().getSharedPreferences("BuglySdkInfos", Context.MODE_PRIVATE);
        buglyVerEdit = buglyPref.edit();
        buglyVerEdit.putString("YOUR_BUGLY_APP_ID", "4.39.0.0");
        // apply writes the preference asynchronously and reports no failure.
        buglyVerEdit.apply();
        if (BuildFlags.CONTEXT_REPORT_ENABLED) {
            ContextReporter.reportEvent(context, tsdmConfig.getWeCarId(), null, tsdmConfig.getChannel(), 5295);
        }
    }

    /**
     * Only writes a log line; the catch covers a failure of that logging call.
     */
    private void initTdb(TsdmConfig tsdmConfig) {
        try {
            LogHelper.info("TsdmInfraManager", "tdb is not enabled");
        } catch (Throwable e) {
            LogHelper.errorWithThrowable("TsdmInfraManager", "initTdb error ", e);
        }
    }

    public boolean isCloudLogEnabled() {
        return cloudLogEnabled;
    }


    /**
     * Asks the cloud for log settings and, on a match, saves level and destination to the
     * "cloud_log_config" store; they take effect at the next initCloudLogConfig, not on loggers
     * already running. Nothing is queried while cloudControl is null.
     */
    public void queryCloudLogSwitch(Context ctx, String veType, String version) {
        LogHelper.info("TsdmInfraManager", "query log switch from cloud");
        if(cloudControl == null){
            return;
        }
        cloudControl.queryCloudConfig(CloudConfigType.LOG_CONFIG, new QueryCloudLogCallback() {
            @Override
            public void onError(int i, String s) {
                LogHelper.info("TsdmInfraManager", "mCloudLogEnabled:" + cloudLogEnabled);
                LogHelper.info("TsdmInfraManager", "QueryCloudLogConifg error code: " + i + " msg: " + s);
            }

            @Override
            public void onQueryCloudLogConifgInfo(List<CloudLogConfigInfo> list) {
                LogHelper.info("TsdmInfraManager", "mCloudLogEnabled:" + cloudLogEnabled);
                for (CloudLogConfigInfo cloudLogConfigInfo : list) {
                    LogHelper.info("TsdmInfraManager", cloudLogConfigInfo.toString());
                    // 只处理第一个匹配 veType 的配置
                    if (cloudLogConfigInfo.channelNum.equals(veType)) {
                        List<LogParameter> logParameters = cloudLogConfigInfo.mLogParameters;
                        for (LogParameter logParameter : logParameters) {
                            long ver  = parseDigits(version);
                            long minVer = parseDigits(logParameter.minVer);
                            long maxVer = parseDigits(logParameter.maxVer);
                            // ver, minVer, maxVer 中只要有一个解析失败了，这里都是 -1
                            if (ver != -1 && minVer != -1 && maxVer != -1) {
                                // Inclusive range check: version "2.5.1" gives 251, and with
                                // minVer "2.0.0" (200) and maxVer "3.0.0" (300) it matches, so the
                                // first such parameter is saved.
                                if (ver >= minVer && ver <= maxVer) {
                                    PreferenceStore preferenceStore = new PreferenceStore("cloud_log_config", ctx);
                                    preferenceStore.put("cloud_log_level", logParameter.logLevel);
                                    preferenceStore.put("cloud_log_dest", logParameter.logDest);
                                    LogHelper.info("TsdmInfraManager", "save cloud log config level: " + logParameter.logLevel + ", dest:" + logParameter.logDest);
                                    return;
                                }
                            }
                        }
                        // A matching channel with no parameter in range saves nothing.
                        return;
                    }
                }
            }
        });
    }

    /**
     * 查询室内导航精细化地图云端控制开关。
     * 查询结果为 true 表示关闭。
     */
    private void queryIndoorLayerConfig() {
        // Nothing is queried before initCloudControl has created the client.
        if (cloudControl == null) {
            logger.w("TsdmInfraManager", "queryIndoorLayerCloudConfig: mCloudControl is null");
            return;
        }
        logger.i("TsdmInfraManager", "queryIndoorLayerCloudConfig start");
        cloudControl.queryCloudConfig(CloudConfigType.INDOOR_LAYER, new IndoorLayerCallback() {

            @Override
            public void onConfigParsed(IndoorLayerConfig config) {
                logger.i("TsdmInfraManager", "queryIndoorLayerCloudConfig onResult: " + config);
                // A config with disable set turns the indoor layer off; otherwise it is turned on.
                IndoorLayerManager.setCloudConfigEnabled(!config.disable);
            }

            @Override
            public void onError(int errorCode, String message) {
                logger.w("TsdmInfraManager", "queryIndoorLayerCloudConfig onError: " + errorCode + ", " + message);
            }
        });
    }

}
