package com.tencent.tsdm.location.signal.client;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.tencent.map.fusionlocation.GsvSignalSatelliteInfo;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;
import com.tencent.tsdm.location.LocationServiceInternal;
import com.tencent.tsdm.location.impl.GsvSignalImpl;
import com.tencent.tsdm.location.impl.LocationSignalImpl;
import com.tencent.tsdm.location.impl.StatelliteInfos;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Android GNSS 定位客户端。
 * <p>
 * 负责订阅 Android GNSS 定位回调和卫星状态，
 * 将数据转换为 LocationSignal 和 GsvSignal 后通过 locationServiceInternal 推送。
 * <p>
 * 本类不负责请求权限：若发现无定位权限，仅打印异常日志，并周期性重检权限，授权后自动订阅。
 */
public class GnssLocationClient2 {

    /** ILogger 实例，通过 setLogger() 注入；为 null 时内部 fallback 到 DefaultLogger */
    public ILogger logger;

    public Context context;
    public LocationServiceInternal locationService;

    public LocationManager locationManager;
    public Handler handler;

    /** 权限重检 Runnable，首次检查延迟 1s，之后每 2s 重检直到授权或 5min 超时 */
    public Runnable permissionRecheckTask;

    /** 权限重检起始时间戳（elapsedRealtime），用于计算等待时长和判断超时 */
    public long permissionRecheckStartMs = 0;

    /** 标记 init() 是否已经被调用过一次，防止重复初始化 */
    public boolean initialized = false;

    /** 标记是否已成功订阅定位数据 */
    public boolean subscribed = false;

    /** 当前可见卫星总数，由 onSatelliteStatusChanged 更新，供 convertToLocationSignal 写入 satelliteNum */
    public volatile int satelliteCount = 0;

    /** GPS 定位数据是否可用，由 GPS_PROVIDER 回调控制 */
    public volatile boolean gpsAvailable = false;

    /** 最近一次收到 GPS 回调的 SystemClock.elapsedRealtime() 时间戳（ms），用于判断 GPS 是否新鲜 */
    public volatile long lastGpsFixElapsedMs = 0;

    /** 最近一次收到 Network 回调的 elapsedRealtime（ms） */
    public volatile long lastNetworkRecvMs = 0;

    /** 最近一次 GPS 的精度（米），用于判断 GPS 质量好坏 */
    public volatile float gpsAccuracy = -1f;

    /**
     * 最近一次 GPS fix 的 Location.getTime()（wall clock ms）。
     * 用于在 GPS 分支检测 time 没变的重复点：若下一次 GPS 回调 time 与之相同，视为陈旧点。
     */
    public volatile long gpsFixTime = 0;

    /**
     * 最近一次接受到的 Network 定位 Location.getTime()（wall clock ms）。
     * 用于在 GPS 分支判断 GPS 回调 time 是否与 Network 相同或相近——若是，对应 GPS 点应降级处理。
     */
    public volatile long lastNetLocTime = 0;

    /**
     * 最近一次 Network 点被接受并成功推送到 locationServiceInternal 的 elapsedRealtime（ms）。
     * 初始为 0（表示尚未接受过任何 Network 点）。
     */
    public volatile long lastNetAcceptedMs = 0;

    /**
     * 最近一次 GsvSignal 中 used-in-fix=true 的卫星数，
     * 用于 GPS 分支判定"无卫星参与 fix 计算"时的陈旧点。
     */
    public volatile int usedInFixCount = 0;

    // ==================== GPS_PROVIDER 监听 ====================

    public final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Callbacks can run before init has set locationService. Those points are dropped.
            if (location == null || locationService == null) {
                return;
            }
            long locTime = location.getTime();
            // Location 的 elapsedRealtimeNanos 基于系统开机时钟；getTime 是 wall clock
            long locElapsedMs = location.getElapsedRealtimeNanos() / 1_000_000L;
            long nowWallMs = System.currentTimeMillis();
            long ageByWallMs = nowWallMs - locTime;
            // This age drives the 2s staleness test below. ageByWallMs is only logged, because the
            // wall clock can be adjusted.
            long ageByElapsedMs = SystemClock.elapsedRealtime() - locElapsedMs;
            float accuracy = location.getAccuracy();

            // ===== 陈旧点检测（任一命中即视为陈旧） =====
            // 1) locationTime 复用：与上一次 GPS fix 的 wall clock 时间戳完全相同
            boolean sameLocTime = (gpsFixTime != 0 && locTime == gpsFixTime);
            // 2) elapsedRealtimeNanos 回溯：超 2s 视为陈旧
            boolean tooStale = ageByElapsedMs > 2000;
            // 3) 跨 provider 回放：GPS 报出的 wall clock 时间与最近 network 定位时间相同
            boolean crossProviderReplay = (lastNetLocTime != 0 && locTime == lastNetLocTime);
            // 3.1) 时间接近：GPS time 与最近一次 Network 定位时间相差 <1s
            boolean nearNetLocTime = lastNetLocTime != 0 && Math.abs(locTime - lastNetLocTime) < 1000;
            // 3.2) GsvSignal 报 usedInFix=0（无卫星参与 fix 计算），且最近 1.5s 内有 Network 点已被接受：
            //      此时 GPS 回调的点不作为 GPS 使用。
            long nowElapsed = SystemClock.elapsedRealtime();
            // This is true only when the last GnssStatus reported zero satellites used in the fix.
            // It stays at its initial 0 until the first status callback with at least one
            // satellite arrives.
            boolean networkWorking = usedInFixCount == 0;
            // A lastNetAcceptedMs of 0 means no network point has been accepted yet. For example,
            // if one was accepted at 20000ms and now is 21400ms, the 1400ms gap is under 1500ms
            // and the point counts as recent.
            boolean recentNetBlessed = lastNetAcceptedMs != 0
                && (nowElapsed - lastNetAcceptedMs) < 1500;
            boolean noSatFix = networkWorking && recentNetBlessed;

            // Any one of these checks is enough to downgrade. The point is still pushed, but as
            // type 1 with satelliteNum 0. gpsAvailable, lastGpsFixElapsedMs, gpsAccuracy and
            // gpsFixTime are left alone, so a run of stale points does not keep GPS looking fresh
            // to the network listener.
            if (sameLocTime || tooStale || crossProviderReplay || nearNetLocTime || noSatFix) {
                resolveLogger().d(TAG, "gps onLocationChanged: STALE point detected, sameLocTime=" + sameLocTime
                    + ", tooStale=" + tooStale
                    + ", crossProviderReplay=" + crossProviderReplay
                    + ", nearNetLocTime=" + nearNetLocTime
                    + ", noSatFix=" + noSatFix + ", usedInFix=" + usedInFixCount
                    + ", locTime=" + locTime
                    + ", ageByElapsedMs=" + ageByElapsedMs
                    + ", accuracy=" + accuracy
                    + " -> downgrade to non-GPS, keep mGpsAvailable/mLastGps* unchanged");
                LocationSignal downgraded = convertToLocationSignal(location, false);
                locationService.internalSetLocationSignal(downgraded);
                return;
            }

            // 新鲜 GPS 点：更新状态
            gpsAvailable = true;
            lastGpsFixElapsedMs = SystemClock.elapsedRealtime();
            gpsAccuracy = accuracy;
            gpsFixTime = locTime;

            resolveLogger().d(TAG, "gps onLocationChanged: use GPS"
                + ", accuracy=" + accuracy
                + ", locTime=" + locTime
                + ", locElapsedMs=" + locElapsedMs
                + ", ageByWallMs=" + ageByWallMs
                + ", ageByElapsedMs=" + ageByElapsedMs);
            LocationSignal locationSignal = convertToLocationSignal(location, true);
            locationService.internalSetLocationSignal(locationSignal);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Android 新版已禁用此回调；保留实现以满足接口，不作任何业务处理
        }

        @Override
        public void onProviderEnabled(String provider) {
            resolveLogger().i(TAG, "onProviderEnabled: " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            resolveLogger().e(TAG, "onProviderDisabled: " + provider);
            // After GPS is disabled, the network listener takes its first branch and uses every
            // network point that has a valid accuracy.
            gpsAvailable = false;
        }
    };

    // ==================== NETWORK_PROVIDER 监听（补充 GPS 信号不可用时） ====================

    public final LocationListener networkListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // As with GPS, points are dropped until locationService has been set.
            if (location == null || locationService == null) {
                return;
            }
            // 记录网络定位接收时间
            lastNetworkRecvMs = SystemClock.elapsedRealtime();

            float accuracy = location.getAccuracy();
            long locTime = location.getTime();
            long locElapsedMs = location.getElapsedRealtimeNanos() / 1_000_000L;
            long ageByWallMs = System.currentTimeMillis() - locTime;
            long ageByElapsedMs = SystemClock.elapsedRealtime() - locElapsedMs;
            resolveLogger().d(TAG, "network onLocationChanged: recv"
                + ", accuracy=" + accuracy
                + ", locTime=" + locTime
                + ", locElapsedMs=" + locElapsedMs
                + ", ageByWallMs=" + ageByWallMs
                + ", ageByElapsedMs=" + ageByElapsedMs);

            // 无效精度跳过：accuracy <= 0 视为无效网络定位点
            if (accuracy <= 0) {
                resolveLogger().d(TAG, "network onLocationChanged: invalid accuracy=" + accuracy + ", skip");
                return;
            }

            // GPS 可用性判断
            // gpsAvailable=true 仅表示"曾经有过定位"；
            // 时间上要求 GPS 最近 5s 内有新鲜回调才视为"可依赖"，否则视为陈旧
            long nowMs = SystemClock.elapsedRealtime();
            // GPS counts as fresh only if the last accepted GPS fix is under 5000ms old. For
            // example, a fix at 10000ms is fresh at 14999ms and stale at 15000ms.
            boolean gpsFresh = gpsAvailable && lastGpsFixElapsedMs > 0
                && (nowMs - lastGpsFixElapsedMs) < 5000;
            // The branch order matters. Availability is checked first, then freshness, then GPS
            // accuracy of 20m or better, then whether the network point is more accurate. Only the
            // first two branches and the "network better" branch fall through to pushing the
            // point.
            if (!gpsAvailable) {
                // 场景1：GPS 从未或当前不可用，补充网络定位
                resolveLogger().d(TAG, "network onLocationChanged: GPS never available, use network as fallback");
            } else if (!gpsFresh) {
                // 场景1 变体：GPS 曾经可用但当前回调已陈旧，由网络定位接管
                long gpsAgeMs = nowMs - lastGpsFixElapsedMs;
                resolveLogger().d(TAG, "network onLocationChanged: GPS stale (age=" + gpsAgeMs
                    + "ms > 5000ms), use network as fallback");
            } else if (gpsAccuracy > 0 && gpsAccuracy <= 20f) {
                // 场景2：GPS 可用且精度 <= 20m，跳过网络定位（GPS 足够好）
                resolveLogger().d(TAG, "network onLocationChanged: GPS fresh and good (acc=" + gpsAccuracy + "), skip network");
                return;
            } else if (gpsAccuracy > 0 && accuracy < gpsAccuracy) {
                // 场景3：GPS 可用但精度差，网络定位更好（精度更小），使用网络
                resolveLogger().d(TAG, "network onLocationChanged: GPS fresh but poor (gpsAcc=" + gpsAccuracy
                    + "), network better (netAcc=" + accuracy + "), use network");
            } else {
                // 场景4：GPS 精度无效或网络定位不优于 GPS，跳过网络定位保留 GPS
                resolveLogger().d(TAG, "network onLocationChanged: GPS fresh, network not better"
                    + " (gpsAcc=" + gpsAccuracy + ", netAcc=" + accuracy + "), skip network");
                return;
            }

            // These are updated only when a network point is actually pushed. The GPS listener
            // compares against them to detect a GPS callback that repeats a network time.
            lastNetLocTime = locTime;
            lastNetAcceptedMs = SystemClock.elapsedRealtime();
            LocationSignal locationSignal = convertToLocationSignal(location, false);
            locationService.internalSetLocationSignal(locationSignal);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Android 新版已禁用此回调；保留实现以满足接口，不作任何业务处理
        }

        @Override
        public void onProviderEnabled(String provider) {
            resolveLogger().i(TAG, "onProviderEnabled: " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            resolveLogger().e(TAG, "onProviderDisabled: " + provider);
        }
    };

    // ==================== GnssStatus.Callback（实时卫星状态） ====================

    public GnssStatus.Callback gnssStatusCallback;

    // ==================== 构造方法 ====================

    public GnssLocationClient2() {
    }

    /**
     * 初始化定位客户端。
     * <p>
     * 本方法不负责请求权限。若发现无权限，打印异常日志并调度权限重检，授权后自动订阅。
     * <p>
     * 本方法幂等：多次调用仅首次生效。
     *
     * @param context 应用 Context
     * @param locationService 定位服务内部接口，用于注入 LocationSignal 和 GsvSignal 数据
     */
    public void init(Context context, LocationServiceInternal locationService) {
        if (initialized) {
            resolveLogger().e(TAG, "init: already initialized, ignore duplicate call. Call uninit() first if you want to re-init.");
            return;
        }
        // A null argument returns without setting initialized, so init can be called again with
        // valid arguments.
        if (context == null || locationService == null) {
            // 关键依赖为 null 时无法继续，属编程错误，使用 e 级别
            resolveLogger().e(TAG, "init: invalid argument, context=" + context + ", locationService=" + locationService);
            return;
        }
        this.context = context;
        this.locationService = locationService;
        // The handler is bound to the main looper. Location, GNSS status and permission recheck
        // callbacks all run on the main thread, which keeps these fields from being written
        // concurrently.
        this.handler = new Handler(Looper.getMainLooper());
        // This flag is set before the permission check. A second init call is therefore ignored
        // even while the permission recheck is still pending.
        this.initialized = true;

        // 检查定位权限，无权限时调度重检 Runnable 自动订阅
        if (!checkLocationPermission(context)) {
            resolveLogger().e(TAG, "init: ACCESS_FINE_LOCATION permission not granted, schedule permission recheck for self-healing");
            schedulePermissionRecheck();
            return;
        }

        // 权限已就绪，直接订阅
        subscribe();
    }

    // ==================== 核心逻辑 ====================

    /**
     * 检查定位权限。FINE 或 COARSE 任一已授予即视为权限就绪。
     */
    public final boolean checkLocationPermission(Context context) {
        // Coarse permission alone also passes this check.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 调度权限重检 Runnable。
     * <p>
     * 首次检查延迟 1s，之后每 2s 重检一次，授权后立即订阅；超过 5 分钟仍未授权则放弃。
     */
    public final void schedulePermissionRecheck() {
        if (handler == null) {
            return;
        }
        // A non-null task means a recheck is already pending. The task clears this field itself
        // whenever it stops.
        if (permissionRecheckTask != null) {
            resolveLogger().d(TAG, "schedulePermissionRecheck: already scheduled, skip");
            return;
        }
        // Checks run at about 1s, 3s, 5s and so on after scheduling. The task gives up on the
        // first check after more than 300000ms have passed, which is roughly 150 checks.
        final long RECHECK_INTERVAL_MS = 2000;
        final long MAX_WAIT_MS = 5 * 60 * 1000; // 5 分钟上限
        final long INITIAL_DELAY_MS = 1000;     // 首次检查延迟
        permissionRecheckStartMs = SystemClock.elapsedRealtime();
        permissionRecheckTask = new Runnable() {
            @Override
            public void run() {
                // The task stops without reposting if subscription has already happened by another
                // path or if the dependencies are missing.
                if (subscribed || context == null || handler == null) {
                    permissionRecheckTask = null;
                    return;
                }
                if (checkLocationPermission(context)) {
                    long waitedMs = SystemClock.elapsedRealtime() - permissionRecheckStartMs;
                    resolveLogger().i(TAG, "schedulePermissionRecheck: permission granted after " + waitedMs + "ms, subscribe now");
                    permissionRecheckTask = null;
                    subscribe();
                    return;
                }
                long waitedMs = SystemClock.elapsedRealtime() - permissionRecheckStartMs;
                if (waitedMs > MAX_WAIT_MS) {
                    resolveLogger().e(TAG, "schedulePermissionRecheck: give up after " + waitedMs
                        + "ms, permission still not granted");
                    permissionRecheckTask = null;
                    return;
                }
                // The task reposts itself. Only one instance is ever queued at a time.
                handler.postDelayed(this, RECHECK_INTERVAL_MS);
            }
        };
        handler.postDelayed(permissionRecheckTask, INITIAL_DELAY_MS);
        resolveLogger().i(TAG, "schedulePermissionRecheck: first check in " + INITIAL_DELAY_MS
            + "ms, max wait " + MAX_WAIT_MS + "ms");
    }

    /**
     * 执行实际订阅操作（权限已确认通过）。
     */
    @SuppressLint("MissingPermission")
    public final void subscribe() {
        // 已订阅则跳过，避免重复订阅
        if (subscribed) {
            resolveLogger().d(TAG, "doSubscribe: already subscribed, skip");
            return;
        }
        // Context 为空时无法订阅
        if (context == null) {
            resolveLogger().e(TAG, "doSubscribe: context is null, abort");
            return;
        }
        // 二次确认权限
        if (!checkLocationPermission(context)) {
            resolveLogger().e(TAG, "doSubscribe: permission still not granted, abort");
            return;
        }

        // locationManager is assigned only here, when subscribing.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            resolveLogger().e(TAG, "doSubscribe: LocationManager is null");
            return;
        }

        // 订阅 GPS_PROVIDER
        boolean fineGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED;
        if (fineGranted && locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            // A minTime of 100ms and a minDistance of 0 request updates as often as the provider
            // delivers them. The callbacks are posted to the main looper.
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                100, // minTime 100ms
                0,   // minDistance 0m
                gpsListener,
                handler.getLooper()
            );
            resolveLogger().i(TAG, "doSubscribe: GPS_PROVIDER subscribed");
        } else {
            resolveLogger().e(TAG, "doSubscribe: GPS_PROVIDER not available");
        }

        // 订阅 NETWORK_PROVIDER（GPS 不可用或陈旧时网络定位兜底）
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                100, // minTime 100ms
                0,   // minDistance 0m
                networkListener,
                handler.getLooper()
            );
            resolveLogger().i(TAG, "doSubscribe: NETWORK_PROVIDER subscribed as fallback");
        } else {
            resolveLogger().e(TAG, "doSubscribe: NETWORK_PROVIDER not available");
        }

        // 注册 GnssStatus.Callback 监听实时卫星状态
        createGnssStatusCallback();
        // The status callback is registered when fine permission is held, whether or not either
        // provider was enabled. After this, subscribed is true, so a later subscribe call returns early.
        if (fineGranted) {
            locationManager.registerGnssStatusCallback(gnssStatusCallback, handler);
            resolveLogger().i(TAG, "doSubscribe: GnssStatus callback registered");
        }
        subscribed = true;
    }

    /**
     * 统一 ILogger fallback：未注入时使用 {@link DefaultLogger}。
     */
    public final ILogger resolveLogger() {
        // The fallback logger is looked up on every call, so it is not cached.
        return logger != null ? logger : DefaultLogger.getLoggerByModuleName("pangu");
    }

    /**
     * 将卫星系统类型收敛到 0~7 的范围。
     * <p>
     * 当传入未知系统码时返回 0（未知系统）。
     * @param constellationType 来自 GnssStatus 的卫星系统类型
     * @return 收敛后的卫星系统类型
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final int normalizeConstellationType(int constellationType) {
        // Known constellation codes are returned unchanged. Any other value, including unknown
        // ones, becomes 0.
        switch (constellationType) {
            case GnssStatus.CONSTELLATION_GPS:
            case GnssStatus.CONSTELLATION_SBAS:
            case GnssStatus.CONSTELLATION_GLONASS:
            case GnssStatus.CONSTELLATION_QZSS:
            case GnssStatus.CONSTELLATION_BEIDOU:
            case GnssStatus.CONSTELLATION_GALILEO:
            case GnssStatus.CONSTELLATION_IRNSS:
                return constellationType;
            default:
                return 0;
        }
    }

    /**
     * 将 Android GNSS Location 转换为 LocationSignal 实现。
     * <p>
     * 字段映射：
     * - latitude → GnssLocation.getLatitude()
     * - longitude → GnssLocation.getLongitude()
     * - accuracy → GnssLocation.getAccuracy()
     * - altitude → GnssLocation.getAltitude()
     * - bearing → GnssLocation.getBearing()
     * - speed → GnssLocation.getSpeed() × 3.6（米/秒转为千米/时）
     * - timestamp → GnssLocation.getTime()
     * - year/month/day → 从 GnssLocation.getTime() 解析
     * - hdop/vdop/pdop → Android GNSS 无精度因子，设为 0
     * - type → GPS 点为 0，非 GPS 点为 1
     */
    public final LocationSignal convertToLocationSignal(Location gnssLocation, boolean isGpsAvailable) {
        LocationSignalImpl signal = new LocationSignalImpl();

        // 定位类型：0=MAIN(GPS类), 1=BACKUP(网络类)
        signal.setType(isGpsAvailable ? 0 : 1);

        // 经纬度
        signal.setLongitude(gnssLocation.getLongitude());
        signal.setLatitude(gnssLocation.getLatitude());

        // 方向角
        signal.setBearing(gnssLocation.getBearing());

        // 速度（Android 为米/秒，信号为千米/时）
        signal.setSpeed(gnssLocation.getSpeed() * 3.6f);

        // 海拔
        signal.setAltitude(gnssLocation.getAltitude());

        // 定位精度
        signal.setAccuracy(gnssLocation.getAccuracy());

        // 精度因子（Android GNSS 无此字段，设为 0）
        signal.setHdop(0f);
        signal.setVdop(0f);
        signal.setPdop(0f);

        // GPS 可用性
        signal.setGpsAvailable(isGpsAvailable ? 1 : 0);

        // 定位置信度（Android GNSS 无此字段，设为 -1）
        signal.setMainConfidence(-1.0);

        // 运动类型（Android GNSS 无此字段，设为 0）
        signal.setMotion(0);

        // 定位质量（Android GNSS 无此字段，设为 0.0）
        signal.setQuality(0.0);

        // 可见卫星数，由 onSatelliteStatusChanged 实时更新
        signal.setSatelliteNum(isGpsAvailable ? satelliteCount : 0);

        // 时间字段：从 GnssLocation.getTime() 获取
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the device's default time zone. The date and time fields are
        // therefore local time, while the timestamp stays in UTC milliseconds.
        calendar.setTimeInMillis(gnssLocation.getTime());
        signal.setYear(calendar.get(Calendar.YEAR));
        signal.setMonth(calendar.get(Calendar.MONTH) + 1); // Calendar.MONTH 从 0 开始
        signal.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        signal.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        signal.setMinute(calendar.get(Calendar.MINUTE));
        signal.setSeconds(calendar.get(Calendar.SECOND));

        // 时间戳
        signal.setTimestamp(gnssLocation.getTime());

        // 室内室外（-1 表示未知）
        signal.setInOut(-1);

        // 是否加密
        signal.setIsEncrypted(0);

        // 单调时钟
        signal.setTickTime(SystemClock.elapsedRealtime());

        resolveLogger().d(TAG, "convertToLocationSignal: lat=" + gnssLocation.getLatitude()
            + ", lng=" + gnssLocation.getLongitude()
            + ", accuracy=" + gnssLocation.getAccuracy()
            + ", gpsAvailable=" + isGpsAvailable
            + ", satelliteNum=" + (isGpsAvailable ? satelliteCount : 0));

        return signal;
    }

    /**
     * 创建 GnssStatus.Callback，将 GnssStatus 转为 GsvSignal 注入。
     * <p>
     * 字段映射：
     * - getSatelliteCount() → list 的长度
     * - getSvid(i) → PRN
     * - getCn0DbHz(i) → snrLL
     * - getElevationDegrees(i) → elevation
     * - getAzimuthDegrees(i) → azimuth
     * - getConstellationType(i) → constellationType（1~7，未知为 0）
     * - usedInFix(i) → usedNum 计数
     * <p>
     * GsvSignal 以 gnssType=0 通过 internalSetGsvSignal 推送。
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void createGnssStatusCallback() {
        gnssStatusCallback = new GnssStatus.Callback() {
            @Override
            public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
                if (locationService == null) {
                    return;
                }

                int satCount = status.getSatelliteCount();
                // An empty status resets satelliteCount but pushes no GsvSignal. usedInFixCount
                // keeps its previous value in this case.
                if (satCount <= 0) {
                    satelliteCount = 0;
                    return;
                }

                // 逐卫星提取字段，映射到 StatelliteInfos
                List<GsvSignalSatelliteInfo> statelliteInfosList = new ArrayList<>(satCount);
                int usedNum = 0;
                for (int i = 0; i < satCount; i++) {
                    StatelliteInfos info = new StatelliteInfos();
                    info.setPrn(status.getSvid(i));
                    // These casts truncate toward zero. For example, 35.9 dB-Hz becomes 35 and an
                    // azimuth of 359.7 becomes 359.
                    info.setSnrLl((int) status.getCn0DbHz(i));
                    info.setElevation((int) status.getElevationDegrees(i));
                    info.setAzimuth((int) status.getAzimuthDegrees(i));
                    info.setConstellationType(normalizeConstellationType(status.getConstellationType(i)));

                    statelliteInfosList.add(info);
                    if (status.usedInFix(i)) {
                        usedNum++;
                    }
                }

                // 构建 GsvSignal 并通过 locationService 推送
                // 使用 GPS 类型（gnssType=0）
                GsvSignalImpl gsvSignal = new GsvSignalImpl();
                gsvSignal.setTickTime(SystemClock.elapsedRealtime());
                gsvSignal.setGnssType(0);
                gsvSignal.setUsedNum(usedNum);
                // 记录本次回调的 usedInFix 卫星数，供 GPS 分支做陈旧点判定
                usedInFixCount = usedNum;
                gsvSignal.setStatelliteInfos(statelliteInfosList);
                locationService.internalSetGsvSignal(gsvSignal);

                // satelliteCount counts every visible satellite, not only those used in the fix.
                satelliteCount = satCount;
                // 打印卫星状态，便于调试卫星数量变化
                resolveLogger().d(TAG, "onSatelliteStatusChanged: total=" + satCount + ", usedInFix=" + usedNum);
            }
        };
    }

    // ==================== ILogger 注入 ====================

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    // ==================== Logcat Tag ====================

    /** logcat 输出 TAG 常量 */
    private static final String TAG = "AndroidGnssLocationClient";
}
