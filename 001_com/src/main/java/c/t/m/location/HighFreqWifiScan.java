/*
 * Decides when Wi-Fi scanning may be sped up through a vendor SettingsClient, and keeps the state
 * behind that decision in one shared instance. Scan results, the last ten provider locations and
 * the fused location are fed in. isImproveScanFreq first checks support, then getBlockReason's
 * ordered gates: AP count, speed, allowed area, daily count and power. Each grant is counted and
 * saved to preferences. startWifiScan starts the vendor scan and records its result code
 * asynchronously, while onScanResults lengthens curIntervalMs when consecutive scans look alike.
 * Support is probed once and cached in supportState until reset2.
 */
package c.t.m.location;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * wifi扫描频率提升 基于oppo提供的高频wifi扫描接口进行提升
 */
public class HighFreqWifiScan {

    static final String TAG = "TxWifiFreq";

    /**
     * Holds either a circle (centre plus radius, with an empty cityCode) or a city code with zero
     * coordinates. isLocationInAllowArea tells the two apart by a non-empty cityCode or non-zero
     * coordinates.
     */
    public static class AllowArea {
        public double latitude;
        public double longitude;
        public double radius;
        public String cityCode;

        public AllowArea(double latitude, double longitude, double radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            this.cityCode = "";
        }
        /**
         * City-only area: its zero coordinates make the circle test skip it.
         */
        public AllowArea(String cityCode) {
            this.latitude = 0;
            this.longitude = 0;
            this.radius = 0;
            this.cityCode = cityCode;
        }
    }

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * object.
     */
    public static volatile HighFreqWifiScan instance = null;
    public long lastScanTime = 0;
    /**
     * Latest scan, copied in onScanResults. It stays null until the first result, so
     * getBlockReason does not block on AP count before any scan has arrived.
     */
    public List<ScanResult> scanResults = null;
    /**
     * Similarity baseline. It is replaced only when a scan differs enough, so a run of similar
     * scans is compared against the same earlier list.
     */
    public List<ScanResult> lastScanResults = null;
    public ApInfo lastWifiInfo = null;
    /**
     * Capped at ten entries by addLocation, oldest first; getLast is the newest fix.
     */
    public final LinkedList<ProviderLocation> locations = new LinkedList<>();
    public LocationData location = null;
    public volatile boolean enabled = false;
    /**
     * Base interval. curIntervalMs grows from it in 5000 ms steps up to 30000 while scans keep
     * repeating.
     */
    public long scanIntervalMs = 8000L;
    public long curIntervalMs = 0L;
    public long lastImproveTime = 0L;
    public long improveFreqCount = 0L;
    public long lastStartTime = 0L;
    public final List<AllowArea> allowAreas = new ArrayList<>();
    public boolean allowAll = false;
    public long lastAreaCheckTime = 0;
    public boolean inAllowArea = false;
    public long lastAreaLoadTime = 0;
    /**
     * -10 matches none of the states 1, 0 or -1, so the first isImproveScanFreq call always logs a
     * state change.
     */
    public int lastState = -10;
    public final PowerManager powerManager;
    public final BatteryManager batteryManager;

    public SettingsClient oppoScanner;
    public volatile int scanCode = -1;
    public volatile long scanTime = 0;
    /**
     * Written only by isSupportImproveWifiScan and its listeners, by startWifiScan's stall check,
     * and by reset2.
     */
    public volatile int supportState = -1; //0:not support, 1:support 其他: unknown
    /**
     * Last code passed on by recordError; 0 means none, which keeps the same code from being sent
     * twice in a row.
     */
    public int errorCode = 0;

    public HighFreqWifiScan() {
        Context context = AppContext.getContext();
        this.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // The vendor client is created only on that brand with both scan restrictions off.
        // Otherwise it stays null, and isSupportImproveWifiScan then marks the feature
        // unsupported.
        if (DeviceParams.isBrand("OPPO") && !DeviceState.getInstance().isScanRestricted()
                && !DeviceState.getInstance().isOppoScanRestricted()) {
            try {
                this.oppoScanner = new SettingsClient(context);
            } catch (Throwable th) {
                this.oppoScanner = null;
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(TAG, "OppoSettingsClient create error", th);
                }
            }
        }
    }


    public static HighFreqWifiScan getInstance() {
        if (null == instance) {
            synchronized (HighFreqWifiScan.class) {
                if (null == instance) {
                    instance = new HighFreqWifiScan();
                }
            }
        }
        return instance;
    }

    public final void loadImproveFreqCount() {
        try {
            long lastUtc = (long) KvStore.get(KvStore.getPreferences(), "sp_key_wifi_scan_hf_utc", 0L);
            long lastCount = (long) KvStore.get(KvStore.getPreferences(), "sp_key_wifi_scan_hf_count", 0L);
            // Compares whole UTC days since the epoch (milliseconds floored by 86,400,000). For
            // example, a save on day 19500.2 and a read on day 19500.9 both floor to 19500, so the
            // count is restored; a save from any earlier day resets it to 0.
            boolean needLoad = Math.floor((double) lastUtc/ (1000*3600*24)) == Math.floor((double) System.currentTimeMillis() / (1000*3600*24));
            if (needLoad) {
                this.improveFreqCount = lastCount;
            } else {
                this.improveFreqCount = 0L;
            }
        } catch (Throwable e) {
            if (Logger2.isDebugEnabled()) {
                Logger2.warn(TAG, "getImproveFreqCountFromPref failed:" + e);
            }
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public long getScanIntervalMs() {
        // curIntervalMs is 0 until it is first read, so it starts lazily at scanIntervalMs.
        if (this.curIntervalMs <= 0) {
            this.curIntervalMs = this.scanIntervalMs;
        }
        return this.curIntervalMs;
    }


    //是否可以进行提升扫描
    public boolean isImproveScanFreq() {
        if (!isSupportImproveWifiScan()) {
            return false;
        }

        int state = 0;
        int blockReson = getBlockReason();
        // A block sets lastImproveTime to now, which starts a 30 s cool-down for callers that are
        // not enabled and were not granted last time. Example: blocked at t=0, an unblocked call
        // at t=20 s with lastState 0 gives -1, and a call at t=30 s gives 1. From then on,
        // lastState 1 keeps granting until the next block.
        if (blockReson > 0) {
            this.lastImproveTime = System.currentTimeMillis();
        } else if (this.enabled || this.lastState == 1 ||
                System.currentTimeMillis() - this.lastImproveTime >= 30000L) {
            state = 1;
            // Every grant raises the daily counter and saves it at once, so it survives restarts
            // and is checked against the configured maximum in getBlockReason.
            this.improveFreqCount++;
            recordImproveFreqCount();
        } else {
            state = -1;
        }

        String msg = state + "," + blockReson + "," + this.lastImproveTime + "," + isInAllowArea()
                + "," + this.allowAreas.size() + "," + this.improveFreqCount + "," + this.enabled;
        // The core log fires only when the state changes; the debug log fires on every call.
        if (this.lastState != state) {
            Logger2.coreLog("HFW", "sfChange:" + msg);
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "isImproveScanFreq:" + msg);
        }
        this.lastState = state;
        return state == 1;
    }

    public final boolean isInAllowHfArea() {
        boolean isAllowArea = isInAllowArea();
        // -100 is used when there is no fused location; it matches none of the accepted types.
        int mappingType = this.location == null ? -100 : this.location.getMappingType();
        // Any one of these allows boosting: a configured-area hit, mapping type 6, 7 or 10, or the
        // enabled flag.
        boolean isAllow = isAllowArea
                || mappingType == 6
                || mappingType == 7
                || mappingType == 10
                || this.enabled;
        if (Logger2.isDebugEnabled()) {
            Logger2.info(TAG, "isInAllowHfArea:" + isAllow + "," + isAllowArea + "," + mappingType
                    + "," + this.enabled);
        }
        return isAllow;
    }

    public final boolean isLowPowerMode() {
        boolean isLowPowerMode = false;
        try {
            double cpuRate = PerfMonitor.getCpuUsage();
            int batteryLevel = 100;
            int thermalStatus = 0;
            int apiVersion = Build.VERSION.SDK_INT;
            // Defaults (100% battery, interactive, no power save, thermal 0) stay in place when a
            // service is missing or the API level is below Q, so missing data never counts as low
            // power.
            if (this.batteryManager != null) {
                batteryLevel = this.batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            }
            boolean interactive = true;
            boolean powerSaveMode = false;
            if (this.powerManager != null) {
                interactive = this.powerManager.isInteractive();
                powerSaveMode = this.powerManager.isPowerSaveMode();
                if (apiVersion >= Build.VERSION_CODES.Q) {
                    thermalStatus = this.powerManager.getCurrentThermalStatus();
                }
            }
            // Thermal status 4 or higher is PowerManager's THERMAL_STATUS_CRITICAL or worse.
            // cpuRate is only logged and plays no part in the decision.
            isLowPowerMode = powerSaveMode || !interactive
                    || batteryLevel < 15
                    || thermalStatus >= 4;
            if (isLowPowerMode) {
                Logger2.coreLog("HFW", "isLowPowerMode:" + isLowPowerMode + "," + powerSaveMode + ","
                        + interactive + "," + batteryLevel + "," + cpuRate + "," + thermalStatus);
            }
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(TAG, "isLowPowerMode:" + isLowPowerMode + "," + powerSaveMode + ","
                        + interactive + "," + batteryLevel + "," + cpuRate + "," + thermalStatus);
            }
        } catch (Throwable e) {
            // Any exception leaves the result false, meaning not low power.
            if (Logger2.isDebugEnabled()) {
                Logger2.warn(TAG, "isLowPower failed");
            }
        }
        return isLowPowerMode;
    }

    public final int getBlockReason() {
        // Reloaded on every call, so a new UTC day resets the count before the limit check.
        loadImproveFreqCount();
        // The order decides which reason is reported when several apply. A null scanResults (no
        // scan yet) skips this check.
        if (this.scanResults != null && this.scanResults.size() <= 2) {
            return 1; //wifi获取不足
        } else {
            boolean isFast = false;
            // Speed gate: any buffered fix from the last 5 s with a speed above 10 blocks
            // boosting.
            for (ProviderLocation loc : this.locations) {
                if (System.currentTimeMillis() - loc.time <= 5000
                        && loc.location != null && loc.location.getSpeed() > 10) {
                    isFast = true;
                    break;
                }
            }
            if (isFast) {
                return 2; //移动速度过快
            } else if (!isInAllowHfArea()) {
                return 3; //不在允许区域
            } else if (this.improveFreqCount > ConfigManager2.getInstance().getLong("wifi_inc_freq_max_freq_count")) {
                return 4; //提升次数过多
            } else if (isLowPowerMode()) {
                return 5; //低功耗状态
            } else {
                return 0; //可以提升
            }
        }
    }

    public boolean isSupportImproveWifiScan() {
        //0:not support, 1:support 其他: unknown
        if (this.supportState == 1) {
            return true;
        }
        if (this.supportState == 0) {
            return false;
        }
        // Without a vendor client, support is fixed at 0 and no query is made.
        if (this.oppoScanner == null) {
            this.supportState = 0;
            return false;
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "isSupportImproveWifiScan start.");
        }
        // Unknown state: starts the vendor query and returns false at once. The listeners store 1
        // or 0 (a failure counts as 0), and later calls read that cached value.
        this.oppoScanner.isSupportWifiSpecialScan()
                .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean b) {
                        HighFreqWifiScan.this.supportState = b ? 1 : 0;
                        Logger2.coreLog("HFW", "isSupportS:" + b + "," + supportState);
                    }
                })
                .addOnFailureListener(new ErrorListener() {
                    @Override
                    public void onError(Exception e) {
                        HighFreqWifiScan.this.supportState = 0;
                        Logger2.coreLog("HFW", "isSupportF:0,1");
                        if (Logger2.isDebugEnabled()) {
                            Logger2.debug(TAG, "isSupportImproveWifiScan failed", e);
                        }
                    }
                });
        // So callers see false until a listener has set supportState to 1.
        return false;
    }

    public boolean isInAllowArea() {
        long currentTime = System.currentTimeMillis();
        // Within 30 s the last answer is reused without reloading config or reading locations.
        // abs() forces a fresh check if the clock jumps backwards, instead of caching until it
        // catches up.
        if (Math.abs(currentTime - this.lastAreaCheckTime) < 30000L) {
            return this.inAllowArea;
        }
        this.lastAreaCheckTime = currentTime;
        // loadAllowArea has its own 5-minute throttle, so config is re-read at most that often
        // even though position is rechecked every 30 s.
        loadAllowArea();
        this.inAllowArea = isLocationInAllowArea();
        return this.inAllowArea;
    }

    //获取位置与允许区域比较，如果在允许区域返回true
    public final boolean isLocationInAllowArea() {
        if (this.allowAll) {
            return true;
        }
        if (this.location == null && this.locations.isEmpty()) {
            return false;
        }
        ProviderLocation lastLoc = this.locations.isEmpty() ? null : this.locations.getLast();
        long fusionLocTime = this.location == null ? 0 : this.location.getTime();
        long gpsLocTime = lastLoc == null ? 0 : lastLoc.time;
        double curLatitude = 0, curLongitude = 0;
        // Uses whichever source is strictly newer. Equal times, including both 0, leave the
        // coordinates at 0.
        if (fusionLocTime != 0 && fusionLocTime > gpsLocTime) {
            curLatitude = this.location.getLatitude();
            curLongitude = this.location.getLongitude();
        } else if (gpsLocTime != 0 && gpsLocTime > fusionLocTime) {
            curLatitude = lastLoc.location.getLatitude();
            curLongitude = lastLoc.location.getLongitude();
        }
        String cityCode = this.location != null ? this.location.getCityCode() : "",
                cityCodeRegex = "";
        // Codes of six or more characters also match the same code with its last three characters
        // replaced by "000"; for example, "110105" also matches an area "110000".
        if (cityCode.length() >= 6) {
            cityCodeRegex = cityCode.substring(0, cityCode.length() - 3) + "000";
        }
        // With neither coordinates nor a city code, nothing can match.
        if (NumberFormatter.isZero(curLatitude) && cityCode.isEmpty()) {
            return false;
        }
        for (AllowArea area : this.allowAreas) {
            // The city match is tried first and requires an exact string match.
            if (!area.cityCode.isEmpty()
                    && (area.cityCode.equals(cityCode) || area.cityCode.equals(cityCodeRegex))) {
                return true;
            }
            // Skips city-only areas and any circle with a zero coordinate.
            if (NumberFormatter.isZero(area.latitude) || NumberFormatter.isZero(area.longitude)) {
                continue;
            }
            //距离太远不计算，降低计算量
            if (Math.abs(curLatitude - area.latitude) > 0.5
                    || Math.abs(curLongitude - area.longitude) > 0.5) {
                continue;
            }
            // The 0.5-degree box check above avoids the distance call for far-away areas. radius
            // is compared directly with distanceMeters, so configured radii must be in that same
            // unit.
            double distance = GeoDistance.distanceMeters(curLatitude, curLongitude, area.latitude, area.longitude);
            if (distance <= area.radius) {
                return true;
            }
        }
        return false;
    }

    public final void recordImproveFreqCount() {
        try {
            // Saves the time along with the count, so loadImproveFreqCount can tell whether the
            // count belongs to the current UTC day.
            KvStore.put(KvStore.getPreferences(), "sp_key_wifi_scan_hf_utc",
                    System.currentTimeMillis());
            KvStore.put(KvStore.getPreferences(), "sp_key_wifi_scan_hf_count",
                    this.improveFreqCount);
        } catch (Throwable e) {
            if (Logger2.isDebugEnabled()) {
                Logger2.warn(TAG, "recordImproveFreqCountToPref failed:" + e);
            }
        }
    }

    public void reset2() {
        // Clears scan and error state and sets supportState back to -1, so the next
        // isSupportImproveWifiScan call queries the vendor again. improveFreqCount, locations,
        // areas and curIntervalMs are left unchanged.
        errorCode = 0;
        lastScanTime = 0;
        lastScanResults = null;
        scanResults = null;
        lastWifiInfo = null;
        scanCode = -1;
        scanTime = 0;
        supportState = -1;
        lastStartTime = 0;
        enabled = false;
        Logger2.info(TAG, "reset()");
    }


    public boolean startWifiScan() {
        try {
            long curTime = System.currentTimeMillis();
            // A start within scanIntervalMs - 2000 ms (6000 ms by default) of the previous one is
            // refused. The count is then decremented and saved, offsetting the increment from the
            // grant.
            if (curTime - lastStartTime < this.scanIntervalMs - 2000) {
                improveFreqCount--;
                recordImproveFreqCount();
                return false;
            }
            // Without a vendor client nothing is started, false is returned and lastStartTime
            // stays unchanged.
            if (this.oppoScanner != null) {
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(TAG, "startWifiScan oppo start.");
                }
                this.oppoScanner.startWifiScan(DeviceModelDesc.getDesc())
                        .addOnSuccessListener(new OnSuccessListener<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                // The callbacks only record the code and when it arrived, for
                                // getScanCode to read. A failure is recorded as code 100.
                                scanCode = integer;
                                scanTime = System.currentTimeMillis();
                                if (Logger2.isDebugEnabled()) {
                                    Logger2.debug(TAG, "startWifiScan oppo suc:" +  integer + "," + scanTime);
                                }
                            }
                        })
                        .addOnFailureListener(new ErrorListener() {
                            @Override
                            public void onError(Exception e) {
                                scanCode = 100;
                                scanTime = System.currentTimeMillis();
                                if (Logger2.isDebugEnabled()) {
                                    Logger2.debug(TAG, "startWifiScan oppo fail:" +  scanTime);
                                }
                            }
                        });
                // Stall check: a start was issued recently (within 5000 ms plus the interval), yet
                // no result has arrived for over 10000 ms plus the interval. Example: with an
                // interval of 8000, the last result 19 s ago and the last start 10 s ago, support
                // is switched off until reset2.
                if (lastScanTime != 0 && curTime - lastScanTime > 10000 + getScanIntervalMs()
                        && lastStartTime != 0 && curTime - lastStartTime < 5000 + getScanIntervalMs()) {
                    this.supportState = 0;
                    Logger2.coreLog("HFW", "isSupportF:0,2");
                }
                // Updated only after the stall check, which needs the previous start time.
                this.lastStartTime = curTime;
                return true;
            }
        } catch (Throwable e) {
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(TAG, "Start Improve WifiScan error.", e);
            }
        }
        return false;
    }

    public int getScanCode() {
        // A code older than 40 s, or no code yet (scanTime 0), reads as -2.
        if (Math.abs(System.currentTimeMillis() - this.scanTime) > 40000) {
            return -2;
        }
        return this.scanCode;
    }

    public void onScanResults(List<ScanResult> results) {
        // Also returns while support is still unknown, so nothing is tracked before the probe
        // answers.
        if (!isSupportImproveWifiScan()) {
            return;
        }

        long curTime = System.currentTimeMillis();
        lastScanTime = curTime;
        // Copied so that later changes to the caller's list do not alter stored state; null
        // becomes an empty list.
        scanResults = results != null ? new ArrayList<>(results) : new ArrayList<>();
        int curSize = scanResults.size();
        int lastSize = lastScanResults == null ? 0 : lastScanResults.size();
        int similarCount = WifiUtils.countSame(scanResults, lastScanResults);
        // totalCount is the size of the union, and rate is shared/union, counted only when more
        // than five APs are shared. Example: 11 now, 10 before, 10 shared gives 10/11 ≈ 0.91,
        // which passes 0.8; 12 now, 10 before, 9 shared gives 9/13 ≈ 0.69, which does not.
        int totalCount = curSize + lastSize - similarCount;
        double rate = similarCount > 5 ? similarCount / (float) totalCount : 0;
        boolean rateEnough = rate > 0.8f;

        ProviderLocation lastLoc = locations.isEmpty() ? null : locations.getLast();
        // The connected-AP comparison is used only when no provider fix is at most 5 s old.
        boolean locationQuestion = (lastLoc == null)
                || (Math.abs(curTime - lastLoc.time) > 5000);
        boolean apSimilar = false;
        ApInfo curWifiInfo = WifiUtil.getWifiInfo();
        // If the connection info has the same timestamp as last time and is over 3 s old, it is
        // fetched again with the true flag before comparing.
        if (locationQuestion) {
            //走到这里，需要判断wifi info和last info的相似度
            if (lastWifiInfo != null && curWifiInfo != null
                    && curWifiInfo.getTime() == lastWifiInfo.getTime()
                    && Math.abs(curTime - curWifiInfo.getTime()) > 3000) {
                //需要判断时间相差太远，经过提升wifi，time不会改变。
                curWifiInfo = WifiUtil.getWifiInfo(true);
            }
            // Needs a 17-character BSSID (six colon-separated hex pairs) and a changed timestamp,
            // because an unchanged timestamp means no new reading.
            if (lastWifiInfo != null && curWifiInfo != null
                    && curWifiInfo.getBssid().length() == 17
                    && curWifiInfo.getTime() != lastWifiInfo.getTime()) {
                if (Logger2.isDebugEnabled()) {
                    Logger2.info(TAG, "getWlanInfo: "
                            + lastWifiInfo.getTime() + "," + lastWifiInfo.getBssid() + "," + lastWifiInfo.getFrequency()
                            + "," + curWifiInfo.getTime() + "," + curWifiInfo.getBssid() + "," + curWifiInfo.getFrequency());
                }
                //判断bssid是否一样
                //判断第二位2367abefABEF是不是虚拟ap
                String bssidFlag = curWifiInfo.getBssid().substring(1, 2);
                // A second hex digit of 2, 3, 6, 7, a, b, e or f means the locally administered
                // bit of the first octet is set. Such BSSIDs, a different BSSID, or a frequency
                // change of 20 or more rule out a match.
                if (!"2367abefABEF".contains(bssidFlag)
                        && curWifiInfo.getBssid().equals(lastWifiInfo.getBssid())
                        //相同bssid频率差距太大也不提升
                        && Math.abs(curWifiInfo.getFrequency() - lastWifiInfo.getFrequency()) < 20) {
                    apSimilar = true;
                }
            }
        }
        // Stored even when null or unchanged, so the next call compares against this reading.
        lastWifiInfo = curWifiInfo;

        // Similar scans lengthen the interval by 5000 up to 30000, e.g. 8000, 13000, 18000, 23000,
        // 28000, 30000. A differing scan resets it to scanIntervalMs and becomes the new baseline.
        if (rateEnough || apSimilar) {
            this.curIntervalMs = Math.min(this.curIntervalMs + 5000, 30000);
        } else {
            this.curIntervalMs = this.scanIntervalMs;
            this.lastScanResults = scanResults;
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.info(TAG, "setWifiInfo: " + this.curIntervalMs + "," + rateEnough + "," + apSimilar
                    + "," + curSize + "," + lastSize + "," + NumberFormatter.format(rate, 4)
                    + "," + similarCount + "," + totalCount);
        }
    }

    public void addLocation(ProviderLocation location) {
        if (!isSupportImproveWifiScan()) {
            return;
        }
        // Keeps at most ten fixes, dropping the oldest; ignored while support is not confirmed.
        if (this.locations.size() >= 10) {
            this.locations.removeFirst();
        }
        this.locations.addLast(location);
    }

    public void setLocation(LocationData location) {
        this.location = location;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void loadAllowArea() {
        long currentTime = System.currentTimeMillis();
        // Config is re-read at most every 5 minutes. The time is stamped before parsing, so a
        // failed parse is not retried any sooner.
        if (Math.abs(currentTime - lastAreaLoadTime) < 300000L) {
            return;
        }
        lastAreaLoadTime = currentTime;
        try {
            String areaConfig = ConfigManager2.getInstance().getString("wifi_inc_freq_allow_area");
            if (Logger2.isDebugEnabled()) {
                Logger2.info(TAG, "getAllowAreaFromCC:" + (areaConfig == null ? "null"
                        : (areaConfig.isEmpty() ? "empty" : areaConfig)));
            }

            // A missing or empty config keeps the previous areas and allowAll unchanged.
            if (StringUtils2.isEmpty(areaConfig)) {
                return;
            }

            allowAll = false;
            allowAreas.clear();

            // Keywords are compared case-insensitively: "no_area" leaves the list empty, and
            // "all_area" matches everywhere.
            if ("no_area".equalsIgnoreCase(areaConfig)) {
                return;
            } else if ("all_area".equalsIgnoreCase(areaConfig)) {
                allowAll = true;
                return;
            } else if (areaConfig.startsWith("city:")) {
                // City form: codes separated by semicolons. replace() removes every "city:"
                // occurrence, not only the prefix.
                for (String city : areaConfig.replace("city:", "").split(";")) {
                    if (StringUtils2.isEmpty(city)) {
                        continue;
                    }
                    allowAreas.add(new AllowArea(city));
                }
            } else {
                // Otherwise, entries are "lat,lon,radius" separated by semicolons. Entries with
                // fewer than three fields are skipped and extra fields are ignored. A value that
                // fails to parse throws, keeping the areas added before it and dropping the rest.
                for (String perArea : areaConfig.split(";")) {
                    if (StringUtils2.isEmpty(perArea)) {
                        continue;
                    }
                    String[] areaItems = perArea.split(",");
                    if (areaItems.length < 3) {
                        continue;
                    }
                    double latitude = Double.parseDouble(areaItems[0]);
                    double longitude = Double.parseDouble(areaItems[1]);
                    double radius = Double.parseDouble(areaItems[2]);
                    allowAreas.add(new AllowArea(latitude, longitude, radius));
                }
            }
        } catch (Throwable e) {
            if (Logger2.isDebugEnabled()) {
                Logger2.warn(TAG, "get cc area failed:" + e);
            }
        }
    }

    public void recordError(int errCode) {
        // Only non-zero codes that differ from the last one are logged and passed on; reset2
        // clears errorCode, so the same code can be sent again.
        if (errCode != 0 && errCode != this.errorCode) {
            this.errorCode = errCode;
            Logger2.coreLog("HFW","recordError," + errCode + "," + (this.oppoScanner != null));
            SettingsClient scanner = this.oppoScanner;
            if (scanner != null) {
                scanner.recordError(DeviceModelDesc.getDesc(), errCode);
            }
        }
    }
}
