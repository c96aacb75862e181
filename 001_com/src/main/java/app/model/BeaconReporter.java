/*
 * Reports analytics events through the Beacon SDK, gated by an internal cloud switch and an
 * externally supplied ReportConfig, with one-time lazy initialization. Events that arrive before
 * any cloud decision are buffered in pendingEvents, up to 50. After enableReportInside or
 * enableReportOutside runs initBeacon, these buffered events are replayed through dispatchEvent.
 * dispatchEvent posts a ReportTask to a dedicated handler thread when the qimei36 id is known;
 * otherwise it parks the event in historyEvents, which a later qimei36 callback drains. A location
 * listener and a minute timer resolve the current city, which is persisted to shared preferences,
 * stamped onto every event as city_name and reported once as the first-city event.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.beacon.event.open.BeaconConfig;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.open.EventType;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.SearchDistrictByPosCallback;
import com.tencent.pangu.searchbiz.SearchDistrictByPosParam;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.location.LocationService;
import com.tencent.tsdm.location.listener.IMatchLocationListener;
import com.tencent.tsdm.report.IBeaconReportResultListener;
import com.tencent.tsdm.search.SearchService;
import com.tencent.tsdm.utils.IQimeiListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import app.log2.LogHelper;
import app.storage.QimeiHelper;

public class BeaconReporter {
    /**
     * Created lazily by getInstance; volatile so that the double-checked lock publishes a fully
     * constructed object.
     */
    public volatile static BeaconReporter instance = null;
    public HandlerThread workThread;
    public Handler workHandler;
    /**
     * Set only after the Beacon SDK starts without throwing. Until then reportEvent buffers or
     * drops events instead of dispatching them, and once it is true initBeacon returns early.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Empty until a qimei request callback delivers an id; dispatchEvent posts events directly
     * only while this is non-empty.
     */
    public volatile String qimei36 = "";
    /**
     * Counts timer-driven qimei36 requests, capped at 3. At 3, dispatchEvent stops caching into
     * historyEvents, and reportHistoricalEvents discards the cache if the id is still empty.
     */
    public volatile int retryCount = 0;

    /**
     * curLocation holds the latest matched position for the minute timer. firstLocation is set
     * once, on the first non-null match, and that match triggers the one-off city query.
     */
    public volatile PosPoint curLocation = null;
    public volatile PosPoint firstLocation = null;
    /**
     * Ensures the first-city event is built at most once, even when both the immediate lookup and
     * a timer lookup find a valid city.
     */
    public final AtomicBoolean firstCityReported = new AtomicBoolean(false);
    /**
     * Starts as the sentinel "unknown". readCityData replaces it with the stored value, and
     * district lookups update it. It is sent as city_name with every event.
     */
    public volatile String cityName = "unknown";

    /**
     * Loaded from the "reported" preference; when true, ReportTask sends user_type 2 instead of 1.
     */
    public volatile boolean accFlag = false;

    /**
     * Supplies context, channel, user id, car id and app version. enableReportOutside always
     * overwrites it with a non-null config, while enableReportInside sets it only when it is still
     * null.
     */
    public volatile ReportConfig reportConfig = null;

    public Timer timer = new Timer();

    /**
     * cloudEnabled is the master switch set by enableReportInside. When the config's enableBeacon
     * is false, only events whose source equals cloudSource are sent.
     */
    public volatile boolean cloudEnabled = false;
    public volatile String cloudSource = "";

    /**
     * Becomes true once a cloud decision has been applied, whether disabled or enabled and
     * initialized. After that, events arriving before initialization are dropped instead of
     * buffered.
     */
    public AtomicBoolean cloudUpdated = new AtomicBoolean(false);

    /**
     * Events received before the cloud decision, replayed by reportHistoricalEventsBeforeCloud.
     * The synchronized view is also the lock for every size-check-then-put and iterate-then-clear
     * sequence.
     */
    public final Map<ReportEvent, IBeaconReportResultListener> pendingEvents = new HashMap<>();
    public final Map<ReportEvent, IBeaconReportResultListener> pendingEventsSynced =
            Collections.synchronizedMap(pendingEvents);

    /**
     * Events that passed dispatchEvent while qimei36 was still empty; reportHistoricalEvents
     * drains or discards them.
     */
    public final Map<ReportEvent, IBeaconReportResultListener> historyEvents = new HashMap<>();
    public final Map<ReportEvent, IBeaconReportResultListener> historyEventsSynced =
            Collections.synchronizedMap(historyEvents);

    /**
     * A method reference stored in a field so that initBeacon registers one stable listener
     * instance.
     */
    public final IMatchLocationListener locationListener = this::onLocationMatched;

    public BeaconReporter() {
    }

    public static BeaconReporter getInstance() {
        if (instance == null) {
            synchronized (BeaconReporter.class) {
                if (instance == null) {
                    instance = new BeaconReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 定位监听
     * @param matchLocation 匹配后的定位
     */
    private void onLocationMatched(MatchLocation matchLocation) {
        // 第一次定位时查询城市
        if (matchLocation == null) {
            return;
        }
        // Null matches or null positions are ignored, so curLocation keeps its last usable value.
        PosPoint mm = matchLocation.getOriginPos();  // 地图底图坐标。
        if (mm == null) {
            return;
        }
        curLocation = mm;
        // Only the first position triggers an immediate city query; later positions just refresh
        // curLocation for the timer.
        if (firstLocation == null) {
            firstLocation = curLocation;
            postQueryCity(mm);
        }
    }

    /**
     * Runs on the work thread through postQueryCity. It copies the position into a new
     * GeoCoordinate (lng, lat) and asks SearchService for the enclosing district.
     */
    private void queryCityImmediate(PosPoint pos) {
        SearchDistrictByPosParam param = new SearchDistrictByPosParam();
        GeoCoordinate geo = new GeoCoordinate(pos.getGeoCoordinate().getLng(), pos.getGeoCoordinate().getLat());
        param.pos = geo;
        TSDM.getInstance().getService(SearchService.class).searchDistrictByPos(
                param,new SearchDistrictByPosCallback(){
                    @Override
                    public void onResult(ReturnMessage returnMsg,int errorCode,
                                         SearchDistrictByPosParam param, DistrictInfo district) {
                        if(district==null){
                            return;
                        }
                        String city = district.getCityName();
                        // Empty or "unknown" names are rejected, so neither the cached nor the
                        // stored city is replaced by the sentinel, and no first-city event is
                        // attempted.
                        if (TextUtils.isEmpty(city) || "unknown".equals(city)) {
                            LogHelper.info("BeaconReport", "queryCityImmediate cityName invalid:" + city);
                            return;
                        }
                        // A valid city is cached, persisted and only then offered for the one-time
                        // first-city event.
                        cityName = city;
                        writeCityData(cityName);
                        LogHelper.info("BeaconReport", "queryCityImmediate cityName:" + cityName);
                        tryReportFirstCity(cityName);
                    }
                }
        );
    }

    /**
     * Before initialization, the event is buffered only while no cloud decision exists and fewer
     * than 50 events are held; otherwise it is dropped with an error log. After initialization it
     * goes straight to dispatchEvent with no result listener.
     */
    public void reportEvent(ReportEvent event) {
        if (!initialized.get()) {
            // 未启动初始化,则都缓存
            if (!cloudUpdated.get()) {
                // 云控未就绪,缓存事件
                synchronized (pendingEventsSynced) {
                    // The size check and the put share the map lock, so concurrent callers cannot
                    // grow the buffer past 50. A put with an equal key replaces that key's stored
                    // listener.
                    if (pendingEventsSynced.size() < 50) {
                        pendingEventsSynced.put(event, null);
                    }
                }
            }
            LogHelper.error("BeaconReport", "BeaconReport not initialized, return!" +
                    " isCloudUpdated:" + cloudUpdated.get() + ", event:" + event.eventName);
            return;
        }
        // 已初始化,所有事件直接上报
        LogHelper.info("BeaconReport", "reportEvent, begin");
        dispatchEvent(event, null);
        LogHelper.info("BeaconReport", "reportEvent, end");
    }

    /**
     * Same flow as the single-argument form, but the listener travels with the buffered or
     * dispatched event so that ReportTask can pass it the send result. A dropped event never calls
     * the listener.
     */
    public void reportEvent(ReportEvent event, IBeaconReportResultListener listener) {
        if (!initialized.get()) {
            // 未启动初始化,则都缓存
            if(!cloudUpdated.get()) {
                // 云控未就绪,缓存事件
                synchronized (pendingEventsSynced) {
                    if (pendingEventsSynced.size() < 50) {
                        pendingEventsSynced.put(event, listener);
                    }
                }
            }
            LogHelper.error("BeaconReport", "BeaconReport(with listener) not initialized, return!" +
                    " isCloudUpdated:" + cloudUpdated.get() + ", event:" + event.eventName);
            return;
        }
        // 已初始化,所有事件直接上报
        LogHelper.info("BeaconReport", "reportEvent with listener, begin");
        dispatchEvent(event, listener);
        LogHelper.info("BeaconReport", "reportEvent with listener, end");
    }

    /**
     * Nothing is sent while cloudEnabled is false. When enableBeacon is set, every source is
     * eligible; otherwise only events from cloudSource are. An eligible event is posted when
     * qimei36 is known, or cached when fewer than three qimei retries have been made and the cache
     * holds under 50.
     */
    public final void dispatchEvent(ReportEvent event, IBeaconReportResultListener listener) {
        if (!cloudEnabled) {
            // 事件不上报
            return;
        }
        // reportConfig must already be set here; both enable paths assign it before initBeacon,
        // which is what makes dispatch reachable.
        if (reportConfig.enableBeacon) {
            // 全源上报,直接上报
            if (!TextUtils.isEmpty(qimei36)) {
                // 正常处理
                workHandler.post(new ReportTask(event, listener));
            } else {
                // qimei36为空,进入缓存
                if (retryCount < 3) {
                    // 缓存事件,待重试后,发现qimei获取到了,继续上报
                    synchronized (historyEventsSynced) {
                        if (historyEventsSynced.size() < 50) {
                            historyEventsSynced.put(event, listener);
                        }
                    }
                    LogHelper.info("BeaconReport", "cache event:" + event.eventName);
                }
            }
        } else {
            // 只控源(event.source)上报
            if (event.source.equals(cloudSource)) {
                // 与事件使用源相匹配,进行上报
                if (!TextUtils.isEmpty(qimei36)) {
                    // 正常处理
                    workHandler.post(new ReportTask(event, listener));
                } else {
                    // qimei36为空,进入缓存
                    if (retryCount < 3) {
                        // 缓存事件,待重试后,发现qimei获取到了,继续上报
                        synchronized (historyEventsSynced) {
                            if (historyEventsSynced.size() < 50) {
                                historyEventsSynced.put(event, listener);
                            }
                        }
                        LogHelper.info("BeaconReport", "cache event:" + event.eventName);
                    }
                }
            }
        }
    }

    /**
     * 上报缓存的事件
     */
    public final void reportHistoricalEvents() {
        // Called from each qimei36 callback. When an id is available, each cached event is posted
        // as its own ReportTask; when it is not, the cache is kept until all three retries are
        // spent.
        if (!TextUtils.isEmpty(qimei36)) {
            // qimei36准备好了
            synchronized (historyEventsSynced) {
                LogHelper.info("BeaconReport", "reportHistoricalEvents, size:" + historyEventsSynced.size());
                if (!historyEventsSynced.isEmpty()) {
                    for (Map.Entry<ReportEvent, IBeaconReportResultListener> e : historyEventsSynced.entrySet()) {
                        workHandler.post(new ReportTask(e.getKey(), e.getValue()));
                    }
                    // Clearing inside the same lock after the loop means a concurrent
                    // dispatchEvent waits and adds its entry after the clear, so the entry is not
                    // lost.
                    historyEventsSynced.clear();
                }
            }
        } else {
            // qimei36未准备好
            if (retryCount >= 3) {
                // 重试已耗尽,上报失败,则清空缓存
                LogHelper.info("BeaconReport", "reportHistoricalEvents, exceed max retry, clear eventmap.");
                synchronized (historyEventsSynced) {
                    historyEventsSynced.clear();
                }
            }
        }
    }

    /**
     * 上报云控更新前缓存的事件
     */
    public final void reportHistoricalEventsBeforeCloud() {
        // Replays buffered events through dispatchEvent, so they pass the same switch, source and
        // qimei36 checks as live events. The lock is held throughout, so concurrent buffering in
        // reportEvent waits until the replay ends.
        synchronized (pendingEventsSynced) {
            LogHelper.info("BeaconReport", "reportHistoricalEventsBeforeCloud, size:" + pendingEventsSynced.size());
            if(!pendingEventsSynced.isEmpty()) {
                for (Map.Entry<ReportEvent, IBeaconReportResultListener> e : pendingEventsSynced.entrySet()) {
                    dispatchEvent(e.getKey(), e.getValue());
                }
                pendingEventsSynced.clear();
            }
        }
    }

    /**
     * Changes only the in-memory flag; the "reported" preference that readAccFlag loads is not
     * updated.
     */
    public void setAccFlag(boolean val) {
        accFlag = val;
    }

    public final void scheduleLocationTask() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // 任务1：城市查询
                if (curLocation != null) {
                    // Each tick re-resolves the city from curLocation. Unlike queryCityImmediate,
                    // this path accepts any non-null name, including "unknown", does not persist
                    // it, and still lets tryReportFirstCity filter it.
                    LogHelper.info("BeaconReport","curLocation:" + curLocation.getGeoCoordinate().toString());
                    SearchDistrictByPosParam param = new SearchDistrictByPosParam();
                    GeoCoordinate geo = new GeoCoordinate(curLocation.getGeoCoordinate().getLng(),
                            curLocation.getGeoCoordinate().getLat());
                    param.pos = geo;
                    TSDM.getInstance().getService(SearchService.class).searchDistrictByPos(
                            param,new SearchDistrictByPosCallback(){
                                @Override
                                public void onResult(ReturnMessage returnMsg,int errorCode,
                                                     SearchDistrictByPosParam param,DistrictInfo district) {
                                    if(district!=null){
                                        if (district.getCityName() != null) {
                                            cityName = district.getCityName();
                                        }
                                        LogHelper.info("BeaconReport","curCityName:" + cityName);
                                        tryReportFirstCity(cityName);
                                    } else {
                                        LogHelper.info("BeaconReport","[searchDistrictByPos] searchResult = null.");
                                    }
                                }
                            }
                    );
                } else {
                    LogHelper.error("BeaconReport","curLocation = null.");
                }

                // 任务0：qimei36获取(只唯一执行，直到拿到qimei36)
                if (TextUtils.isEmpty(qimei36) && retryCount < 3) {
                    retryCount++;
                    LogHelper.info("BeaconReport","empty qimei36, retry:" + retryCount);
                    // qiemi可能没拿到,这里重试3次
                    QimeiHelper.requestQimei36(new IQimeiListener() {
                        @Override
                        public void onQimei36Result(String myqi36) {
                            qimei36 = myqi36;
                            LogHelper.info("BeaconReport","BeaconReporter retry qimei36:" + qimei36);
                            reportHistoricalEvents();
                        }
                    });
                }
            }
        };
        // First run after 1000 ms, then every 60000 ms (1 * 60 * 1000), on the Timer's single
        // background thread.
        timer.schedule(task, 1000, 1 * 60 * 1000);
    }

    /**
     * Ignores empty or "unknown" names, and compareAndSet lets only the first valid call through.
     * The city is not placed in params here, because ReportTask adds city_name from the field when
     * it runs.
     */
    public final void tryReportFirstCity(String city) {
        if (TextUtils.isEmpty(city) || "unknown".equals(city)) {
            return;
        }
        // 获取到有效的城市名,并且没上报过,则上报
        if(!firstCityReported.compareAndSet(false, true)) {
            return;
        }
        // 拼装事件
        ReportEvent mEvent = new ReportEvent();
        mEvent.eventName = "pangu_first_city";
        mEvent.source = "PANGU_SDK";
        // immediate makes sendBeaconEvent use the REALTIME event type instead of NORMAL.
        mEvent.immediate = true;

        LogHelper.info("BeaconReport", "tryReportFirstCity reportEvent:" + mEvent.eventName
                + ", cityName:" + city);
        // Goes through reportEvent, so before initialization the event is buffered or dropped like
        // any other. firstCityReported stays true either way.
        reportEvent(mEvent);
    }

    /**
     * Needs a reportConfig with a context. commit writes synchronously, so it blocks the calling
     * thread, including the work thread after each sent event that carries a known city.
     */
    public final void writeCityData(String city) {
        Context mcontext = reportConfig.context;
        SharedPreferences sp
                = mcontext.getSharedPreferences("beacon_report_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("cityName", city);
        editor.commit();
        LogHelper.info("BeaconReport", "writeCityData cityName:" + city);
    }

    /**
     * Installs any non-null config, then initializes only when both its enableBeacon and the
     * internal cloudEnabled are true. If the cloud switch is not yet on, a later
     * enableReportInside call initializes and reuses this config, because reportConfig is then
     * non-null.
     */
    public void enableReportOutside(ReportConfig config) {
        if (config == null) {
            LogHelper.error("BeaconReport", "enableBeaconReport outside, reportConfig:null.");
            return;
        }
        reportConfig = config;
        LogHelper.info("BeaconReport", "enableBeaconReport outside, config:" + reportConfig);
        // With enableBeacon false, this path never initializes, so the per-source mode can only
        // start through enableReportInside.
        if(!reportConfig.enableBeacon) {
            return;
        }
        LogHelper.info("BeaconReport", "enableBeaconReport outside, cloudEnabled:" + cloudEnabled);  // 内部云控未执行前，这里应该为 false。
        if(!cloudEnabled) {
            return;
        }
        initBeacon();
        // Set even if startBeaconSdk threw. From then on, events arriving while uninitialized are
        // dropped instead of buffered.
        cloudUpdated.set(true);

        reportHistoricalEventsBeforeCloud();
    }

    public void enableReportInside(ReportConfig config, boolean enabled, String source) {
        cloudEnabled = enabled;
        cloudSource = source;
        LogHelper.info("BeaconReport", "enableBeaconReport inside, cloudEnabled:" + cloudEnabled
                + ", cloudSource:" + cloudSource);

        // Disabling records the decision and discards the buffered events without initializing, so
        // later events are neither buffered nor sent.
        if (!cloudEnabled) {
            // 事件总开关为false
            cloudUpdated.set(true);
            synchronized (pendingEventsSynced) {
                pendingEventsSynced.clear();
            }
            return;
        }

        // Returns before cloudUpdated is set, so events keep being buffered until a call supplies
        // a config.
        if (config == null) {
            LogHelper.error("BeaconReport", "enableBeaconReport inside, reportConfig:null.");
            return;
        }
        LogHelper.info("BeaconReport", "enableBeaconReport inside, reportConfig:" + config);

        if (reportConfig == null) {
            reportConfig = config;
            LogHelper.info("BeaconReport", "enableBeaconReport inside, update config.");
        }

        initBeacon();
        cloudUpdated.set(true);

        reportHistoricalEventsBeforeCloud();
    }

    /**
     * The work thread is built first because location and qimei callbacks post to workHandler. A
     * null looper aborts before any listener, request or timer is set up. Repeat calls after a
     * successful start return at the guard.
     */
    public final synchronized void initBeacon() {
        LogHelper.info("BeaconReport", "init begin");
        if (initialized.get()) {
            LogHelper.error("BeaconReport", "BeaconReport has been initialized, return!");
            return;
        }

        workThread = new HandlerThread("Beacon_Reporter_Thread");
        workThread.start();
        Looper looper = workThread.getLooper();
        if (looper != null) {
            workHandler = new Handler(looper);
        } else {
            // 不应该走到，基本不会出现
            LogHelper.error("BeaconReport", "BeaconReport looper is null, return!");
            return;
        }

        TSDM.getInstance().getService(LocationService.class).registerMatchLocationListener(locationListener);

        // reportConfig must be non-null here; its context and channel configure qimei before the
        // id is requested.
        QimeiHelper.init7(reportConfig.context, reportConfig.channel, true);  // 获取qimei需要
        QimeiHelper.requestQimei36(new IQimeiListener() {
            @Override
            public void onQimei36Result(String myqi36) {
                qimei36 = myqi36;
                LogHelper.info("BeaconReport", "qimei36:" + qimei36);
                reportHistoricalEvents();
            }
        });

        // Starting the SDK is what sets initialized. qimei36 is handed to the SDK only if the
        // callback above has already delivered it.
        startBeaconSdk();

        readCityData();
        readAccFlag();

        scheduleLocationTask();

        LogHelper.info("BeaconReport", "init end");
    }

    /**
     * initialized is set only when start returns without an exception. On failure, reportEvent
     * keeps treating the reporter as uninitialized.
     */
    public final void startBeaconSdk() {
        String strAppKey = "YOUR_BEACON_APP_KEY";
        BeaconConfig beaconConfig = BeaconConfig.builder().build();
        BeaconReport.getInstance().setCollectProcessInfo(false);
        BeaconReport.getInstance().setStrictMode(true);
        BeaconReport.getInstance().setLogAble(false);  //默认该函数调用日志输出关闭
        BeaconReport.getInstance().setChannelID(strAppKey, reportConfig.channel);
        if (!TextUtils.isEmpty(qimei36)) {
            BeaconReport.getInstance().setQimei(strAppKey, qimei36);  // 配置qiemi
        }
        try {
            BeaconReport.getInstance().start(reportConfig.context.getApplicationContext(), strAppKey, beaconConfig);
            initialized.set(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips null positions and does nothing once the first city has been reported. The lookup is
     * posted to the work thread, so the search call does not run on the location callback's
     * thread.
     */
    public final void postQueryCity(PosPoint pos) {
        if (pos == null || pos.getGeoCoordinate() == null) {
            return;
        }
        if (firstCityReported.get()) {
            return;
        }
        if (workHandler != null) {
            workHandler.post(() -> queryCityImmediate(pos));
        }
    }

    public final void readAccFlag() {
        Context mcontext = reportConfig.context;
        SharedPreferences sp = mcontext.getSharedPreferences("beacon_report_data", Context.MODE_PRIVATE);
        accFlag = sp.getBoolean("reported", false);
        LogHelper.info("BeaconReport", "readAccFlag reported:" + accFlag);
    }

    /**
     * Falls back to "unknown" when no city has been stored yet.
     */
    public final void readCityData() {
        Context mcontext = reportConfig.context;
        SharedPreferences sp = mcontext.getSharedPreferences("beacon_report_data", Context.MODE_PRIVATE);
        cityName = sp.getString("cityName", "unknown");
        LogHelper.info("BeaconReport", "readCityData historyCityName:" + cityName);
    }

    /**
     * Runs on the work thread. It builds a NORMAL or REALTIME event from the params, reports it
     * synchronously and counts errorCode 0 as success. Every sent event whose city is not
     * "unknown" persists that city again.
     */
    public final boolean sendBeaconEvent(ReportEvent event) {
        EventType type = EventType.NORMAL;
        if (event.immediate) {
            type = EventType.REALTIME;  // 实时上报
        }

        BeaconEvent.Builder builder
                = BeaconEvent.builder()
                .withType(type)
                .withCode(event.eventName)
                .withParams(event.params)
                .withAppKey("YOUR_BEACON_APP_KEY");
        BeaconEvent beaconEvent = builder.build();
        EventResult result = BeaconReport.getInstance().report(beaconEvent);
        // 日志输出
        for (Map.Entry<String, String> entry : event.params.entrySet()) {
            LogHelper.info("BeaconReport", "key:" + entry.getKey() + ", value:" + entry.getValue());
        }
        LogHelper.info("BeaconReport", "eventCode:" + event.eventName +
                ", EventResult{ eventID:" + result.eventID + ", errorCode: " + result.errorCode + ", errorMsg: " + result.errMsg + "}");
        // city_name is always present here, because ReportTask puts it into params before calling
        // this method.
        if (!event.params.get("city_name").equals("unknown")) {
            writeCityData(event.params.get("city_name"));
        }
        return (result.errorCode == 0);
    }

    /**
     * Copies the name, source, params and immediate flag into a new ReportEvent, so the enrichment
     * in run writes to the copy's params map and not the caller's.
     */
    public class ReportTask implements Runnable {
        public ReportEvent event;
        public IBeaconReportResultListener listener;
        public ReportTask(ReportEvent evt, IBeaconReportResultListener lsn) {
            event = new ReportEvent();
            if (evt != null) {
                event.eventName = evt.eventName;
                event.source = evt.source;
                if (evt.params != null) {
                    event.params.putAll(evt.params);
                }
                event.immediate = evt.immediate;
            }
            listener = lsn;
        }

        @Override
        public void run() {
            if (event == null || event.params == null) {
                LogHelper.error("BeaconReport", "event == null || event.params == null, return.");
                return;
            }

            // 补充字段。
            event.params.put("tab_sdk_version", "4.39.0.0");

            // userId, carId and appVersion fall back to "unknown" when null or empty, so these
            // params are never blank.
            String userId = (reportConfig.userId != null && !reportConfig.userId.isEmpty()) ? reportConfig.userId : "unknown";
            event.params.put("userid", userId);

            String carId = (reportConfig.carId != null && !reportConfig.carId.isEmpty()) ? reportConfig.carId : "unknown";
            event.params.put("wecarid", carId);

            event.params.put("source", event.source);

            // 保证不是空。
            String appVersion = (reportConfig.appVersion != null && !reportConfig.appVersion.isEmpty()) ? reportConfig.appVersion : "unknown";  // 版本号
            event.params.put("app_version", appVersion);
            if (!TextUtils.isEmpty(qimei36)) {
                event.params.put("qimei36", qimei36);
            }
            // cityName and accFlag are read when the task runs, not when it was queued, so a
            // lookup finished in between is reflected.
            event.params.put("city_name", cityName);
            String user_type = "1";
            if (accFlag) {
                user_type = "2";
            }
            event.params.put("user_type", user_type);

            // Pangu的Qimei36。
            if (!TextUtils.isEmpty(qimei36)) {
                event.params.put("pangu_Qimei36", qimei36);
            }

            boolean ret = sendBeaconEvent(event);
            // The listener receives true only when Beacon returned errorCode 0.
            if (listener != null) {
                listener.onResult(ret);
            }
        }
    }
}
