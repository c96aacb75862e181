/*
 * Turns navigation activity into telemetry events for BeaconReporter: navigation start and stop
 * with drive time, a 20-minute heartbeat, a delayed init event, and a one-time
 * accumulated-distance event. initialize must run first, because each report method returns early
 * until the initialized flag is set. Match-location updates fill curPos and prevPos. A two-minute
 * timer sums the gaps between them, saves the total in SharedPreferences and, once the total with
 * stored history passes 10000 m, sends the distance event. The result listener stores whether that
 * send succeeded, so a later initialize skips tracking once it has. Cloud config for the app's
 * channel decides what is passed to enableReportInside.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.cloudcontrol.CloudConfigType;
import com.tencent.tsdm.cloudcontrol.ICloudControl;
import com.tencent.tsdm.location.LocationService;
import com.tencent.tsdm.location.listener.IMatchLocationListener;
import com.tencent.tsdm.report.IBeaconReportResultListener;
import com.tencent.tsdm.report.IEventTrackingService;

import app.cloud.BeaconReportConfigCallback;
import app.log2.LogHelper;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventTrackingReporter implements IEventTrackingService {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance never sees a reference
     * to a half-built object.
     */
    public static volatile EventTrackingReporter instance = null;

    /**
     * Lazily builds the shared reporter. The second null check inside the lock stops two threads
     * that both passed the first check from creating two instances.
     */
    public static EventTrackingReporter getInstance() {
        if (instance == null) {
            synchronized (EventTrackingReporter.class) {
                if (instance == null) {
                    instance = new EventTrackingReporter();
                }
            }
        }
        return instance;
    }

    public EventTrackingReporter() {
        locationListener = location -> {
            updateLocation(location);
        };

        // On success the distance is saved with reported=true, so the next initialize skips
        // distance tracking. On failure reported stays false. For example, if reportedDist is
        // 10200, the next initialize reads 10200 > 10000 and resends the event at once.
        reportResultListener = new IBeaconReportResultListener() {
            @Override
            public void onResult(boolean ret) {
                if (ret) {
                    writeAccData(reportedDist, true);
                    BeaconReporter.getInstance().setAccFlag(true);
                } else {
                    writeAccData(reportedDist, false);
                }
            }
        };
    }

    @Override
    public boolean isInitialized() {
        return initialized.get();
    }


    @Override
    public void reportStartNaviEvent() {
        LogHelper.info(TAG, "reportStartNaviEvent");
        if (!initialized.get()) {
            LogHelper.error(TAG, "EventTrackingReporter not initialized, return!");
            return;
        }
        // Only the first start after a stop records the time, so repeated starts keep the earliest
        // one.
        if (startNaviTime == 0) {
            startNaviTime = System.currentTimeMillis();
            LogHelper.info(TAG, "reportStartNaviEvent, update startNaviTime:" + startNaviTime);
        } else {
            LogHelper.info(TAG, "reportStartNaviEvent, Don't update startNaviTime:" + startNaviTime);
        }

        ReportEvent event = new ReportEvent();
        event.eventName = "pangu_start_navigation";
        event.source = SOURCE_NAME;
        event.immediate = false;
        BeaconReporter.getInstance().reportEvent(event);
    }

    @Override
    public void reportStopNaviEvent() {
        LogHelper.info(TAG, "reportStopNaviEvent");
        if (!initialized.get()) {
            LogHelper.error(TAG, "EventTrackingReporter not initialized, return!");
            return;
        }
        long t = System.currentTimeMillis();
        // If startNaviTime was never set (still 0), dur is reported as 0 rather than the drive
        // length. Example: 150000 ms gives 2.5 minutes, formatted "#.#" as "2.5".
        float dur = startNaviTime == 0 ? 0 : (t - startNaviTime) / 1000.0f / 60.0f;
        DecimalFormat df = new DecimalFormat("#.#");
        String driveTime = df.format(dur);

        ReportEvent event = new ReportEvent();
        event.eventName = "pangu_stop_navigation";
        event.source = SOURCE_NAME;
        event.params.put("drive_time", driveTime);
        event.immediate = false;
        BeaconReporter.getInstance().reportEvent(event);

        // The reset lets the next start record a fresh time and makes a stop without a start
        // report a drive time of 0.
        startNaviTime = 0;
        LogHelper.info(TAG, "reportStopNaviEvent, reset startNaviTime = 0.");
    }



    /**
     * Uses the first ConfigInfo whose channel equals the app's channel and that has at least one
     * config. Only that entry's first config is read, and the loop ends after one call to
     * enableReportInside. If no entry matches, enableReportInside is not called from here. onError
     * always disables reporting, passing a null config.
     */
    public BeaconReportConfigCallback cloudCallback = new BeaconReportConfigCallback() {
        @Override
        public void onConfigInfoList(List<ConfigInfo> list) {
            LogHelper.info(TAG, "onQueryBeaconReportCloudInfo: " + list);
            String current = ServiceConfig.getInstance().getAppConfig().getChannel();
            LogHelper.info(TAG, "onQueryBeaconReportCloudInfo, current, channel:" + current);
            for (ConfigInfo info : list) {
                // 只处理与当前渠道号一致的配置
                if (info.channel.equals(current)) {
                    Iterator<BeaconReportCloudConfig> iterator = info.configs.iterator();
                    // 该渠道没有配置时继续查找
                    if (!iterator.hasNext()) {
                        continue;
                    }
                    BeaconReportCloudConfig config = iterator.next();
                    LogHelper.info(TAG, "onQueryBeaconReportCloudInfo, cloudConfig:" + config.cloudEnabled);
                    ReportConfig c = new ReportConfig();
                    c.enableBeacon = false;
                    c.context = context;
                    c.channel = current;
                    c.carId = ServiceConfig.getInstance().getAppConfig().getImei();
                    c.appVersion = ServiceConfig.getInstance().getAppConfig().getAppVer();
                    c.userId= "";
                    BeaconReporter.getInstance().enableReportInside(c, config.cloudEnabled, SOURCE_NAME);
                    break;
                }
            }
        }

        @Override
        public void onError(int code, String msg) {
            LogHelper.error(TAG, "onError: " + code + " " + msg);
            BeaconReporter.getInstance().enableReportInside(null, false, SOURCE_NAME);
        }
    };

    private static final String TAG = "EventTrackingReporter";
    private static final String SOURCE_NAME = "PANGU_SDK";

    public Context context;
    public AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * A value of 0 means no navigation start is pending.
     */
    public long startNaviTime = 0; // 时间单位为ms
    /**
     * java.util.Timer: once locationTimer is cancelled in the tracking task, scheduling on it
     * again throws IllegalStateException.
     */
    public Timer locationTimer = new Timer();
    public Timer delayTimer = new Timer();
    public Timer heartbeatTimer = new Timer();

    /**
     * Metres gathered since tracking began and not yet reported, as the 10000 comparisons against
     * 10 km show. It is added to historyAccDist on each tick.
     */
    public volatile float accDist = 0;

    /**
     * Total passed to the last reportAccDistEvent call. The result listener saves this field, not
     * the event's argument, so callers set it first.
     */
    public volatile float reportedDist = 0; // 上报的距离
    public volatile float historyAccDist = 0; // 本地缓存中已累计的距离
    /**
     * Loaded from preferences by readHistoryData. When true, initialize starts no distance
     * tracking.
     */
    public volatile boolean reported = false;

    /**
     * curPos is the newest matched position. prevPos is the position the last timer tick measured
     * up to.
     */
    public volatile PosPoint curPos = null;
    public volatile PosPoint prevPos = null;

    /**
     * Built by reportInitEvent and read only when the delayed task runs, so a second
     * reportInitEvent within 10 s makes both tasks send the newer object.
     */
    public volatile ReportEvent initEvent;

    public final IMatchLocationListener locationListener;
    public final IBeaconReportResultListener reportResultListener;

    /**
     * Ignores null locations and origins. The first valid point also seeds prevPos, so the first
     * tick measures 0 m instead of skipping.
     */
    private void updateLocation(MatchLocation location) {
        if (location != null) {
            PosPoint p = location.getOriginPos();
            if (p != null) {
                curPos = p;
                if (prevPos == null) {
                    prevPos = curPos;
                }
            }
        }
    }

    /*
    * 初始化，包含云控拉取，位置服务注册监听，启动定时器，读取历史数据
    */
    public void initialize(Context context, ICloudControl cloudControl) {
        // A repeated call leaves context unchanged and does not register the location listener a
        // second time.
        if (initialized.get()) {
            LogHelper.error(TAG, "EventTrackingReporter has been initialized, return!");
            return;
        }

        this.context = context;

        // Without cloudControl no cloud query is made, so this path never calls
        // enableReportInside.
        if (cloudControl != null) {
            LogHelper.info(TAG, "EventTrackingReporter, query cloud config.");
            cloudControl.queryCloudConfig(CloudConfigType.BEACON_REPORT, cloudCallback);
        } else {
            LogHelper.error(TAG, "EventTrackingReporter, cloudControl NULL!");
        }

        TSDM.getInstance().getService(LocationService.class)
            .registerMatchLocationListener(locationListener);

        // 上报前须已标记为初始化，否则 reportAccDistEvent 会直接返回
        initialized.set(true);
        readHistoryData();
        // Example: stored 12000 m with reported false sends distance "12.0" at once. Stored 4000 m
        // starts tracking, which needs more than 6000 m more.
        if (!reported) {
            if (historyAccDist > 10000) { // 已走过的距离大于10KM，直接上报
                reportedDist = historyAccDist;
                reportAccDistEvent(historyAccDist);
            } else { // 尚未达到上报的条件，开始计时
                startDistanceTracking();
            }
        } else {
            LogHelper.info(TAG, "accdist has been reported before, DON'T need to report!");
        }
        // The heartbeat is scheduled whatever the distance state.
        scheduleHeartbeat();
    }

    /**
     * Timer.schedule with a period runs at fixed delay. Each call adds another repeating task to
     * the same timer.
     */
    public final void scheduleHeartbeat() {
        // 延迟 15 秒之后开始执行，20 分钟上报一次心跳
        heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogHelper.info(TAG, "run heartbeat timer");
                reportHeartbeatEvent();
            }
        }, 15 * 1000, 20 * 60 * 1000);
    }

    /**
     * Needs context, which initialize sets just before calling this. Missing keys read as 0 and
     * false.
     */
    public final void readHistoryData() {
        SharedPreferences sp = context.getSharedPreferences("beacon_report_data", Context.MODE_PRIVATE);
        historyAccDist = sp.getFloat("accDist", 0);
        reported = sp.getBoolean("reported", false);
        LogHelper.info(TAG, "readHistoryData historyAccDist:" + historyAccDist + ", reported:" + reported);
    }

    /**
     * commit writes both keys synchronously on the calling thread. That is the timer thread during
     * tracking, or whichever thread runs the result listener.
     */
    public final void writeAccData(float accDis, boolean report) {
        SharedPreferences sp = context.getSharedPreferences("beacon_report_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putFloat("accDist", accDis);
        ed.putBoolean("reported", report);
        ed.commit();
        LogHelper.info(TAG, "writeAccData accDist:" + accDis + ", reported:" + report);
    }


    /**
     * Starting 5 s after the call and repeating every 2 minutes, each tick measures from prevPos
     * to curPos. It does nothing until both positions are known.
     */
    public final void startDistanceTracking() {
        locationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (prevPos == null || curPos == null) {
                    return;
                }
                // 相邻两点的距离
                double d = prevPos.getGeoCoordinate().distanceTo(curPos.getGeoCoordinate());
                // Jumps of 10000 m or more are left out of the sum, yet prevPos still moves on, so
                // the next segment starts from the new point.
                if (d < 10000) { // 过滤异常点，过滤相邻距离10KM以上的点
                    accDist += d;
                    LogHelper.info(TAG, "accDist:" + accDist
                            + ", curDist:" + d
                            + ", curloc(" + curPos.getGeoCoordinate().toString() + ")"
                            + ", preloc(" + prevPos.getGeoCoordinate().toString() + ")");

                    // Example: history 4000 and accDist 5500, then a 700 m step, gives t = 10200.
                    // That is over 10000, so 10200 is reported and tracking stops. Below the
                    // threshold, t is saved with reported=false, so a restart resumes from it.
                    float t = historyAccDist + accDist;
                    if (t > 10000) { // 大于 10KM 上报
                        reportedDist = t;
                        reportAccDistEvent(t);
                        accDist = 0;
                        // Cancelling stops every later tick, so the distance event is sent at most
                        // once per initialize from this path.
                        locationTimer.cancel();
                    } else { // 不满足条件则写入本地缓存
                        writeAccData(t, false);
                    }
                }
                prevPos = curPos;
            }
        }, 1000 * 5, 1000 * 60 * 2); // 延迟 5 秒之后开始执行，每隔 2分钟更新下位置
    }

    // 累计距离>10km 时调用
    public final void reportAccDistEvent(float accDist) {
        LogHelper.info(TAG, "reportAccDistEvent");
        if (!initialized.get()) {
            LogHelper.error(TAG, "EventTrackingReporter not initialized, return!");
            return;
        }

        ReportEvent event = new ReportEvent();
        event.eventName = "pangu_acc_dist";
        event.source = SOURCE_NAME;
        event.params.put("distance", String.valueOf(accDist / 1000));
        event.immediate = true;
        BeaconReporter.getInstance().reportEvent(event, reportResultListener);
    }

    // 心跳上报
    public final void reportHeartbeatEvent() {
        LogHelper.info(TAG, "reportHeartbeatEvent");
        if (!initialized.get()) {
            LogHelper.error(TAG, "EventTrackingReporter not initialized, return!");
            return;
        }

        ReportEvent event = new ReportEvent();
        event.eventName = "pangu_heart_event";
        event.source = SOURCE_NAME;
        event.immediate = false;
        BeaconReporter.getInstance().reportEvent(event);
    }

    /**
     * initialize does not call this. Callers must invoke it after initialize, or it only logs an
     * error.
     */
    public void reportInitEvent() {
        LogHelper.info(TAG, "reportInitEvent");
        if (!initialized.get()) {
            LogHelper.error(TAG, "EventTrackingReporter not initialized, return!");
            return;
        }

        initEvent = new ReportEvent();
        initEvent.eventName = "pangu_init";
        initEvent.source = SOURCE_NAME;
        initEvent.immediate = false;

        // 延迟上报 init 事件
        scheduleDelayReport();
    }

    /**
     * The 2-minute period never takes effect, because the task cancels itself on its first run.
     */
    public final void scheduleDelayReport() {
        // 延迟 10 秒之后上报 init 事件，上报后取消该任务
        delayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                BeaconReporter.getInstance().reportEvent(initEvent);
                // The periodic task is cancelled after its first run, so the event is sent once,
                // at the 10 s mark. Only the task is cancelled, so a later scheduleDelayReport
                // call can reuse the timer.
                cancel();
                LogHelper.info(TAG, "run delay timer");
            }
        }, 10 * 1000, 2 * 60 * 1000);
    }
}
