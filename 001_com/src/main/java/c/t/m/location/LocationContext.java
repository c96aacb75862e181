/*
 * Keeps one process-wide context for the location modules. getInstance(Context) builds it once
 * from the application context, reading a persisted install uuid or creating one, and later
 * callers share it through getInstance(). Changing run state (motion state, common-location start,
 * network use for npd) lives in volatile fields. The mode queries read the battery, power and
 * network services or the config on each call rather than caching the answers.
 */
package c.t.m.location;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.BatteryManager;
import android.os.PowerManager;

import com.tencent.map.geolocation.routematch.bean.init.LocationPreference;

import java.util.UUID;

/**
 * Core context of the location SDK: one per process, created from the application context. It
 * holds the device info, the identity and the run modes the modules ask for.
 */
public class LocationContext {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile LocationContext sInstance;

    public final Context context;
    private final DeviceInfo2 deviceInfo;
    private final DeviceIdentity deviceIdentity = new DeviceIdentity();
    private final Config config;
    /**
     * -1 until recordCommonLocationStart stores a log type.
     */
    private volatile int commonLocationLogType = -1;
    private volatile long commonLocationStartTime;
    /**
     * True until setIfNpdUseNetwork turns it off.
     */
    private volatile boolean npdUseNetwork = true;
    /**
     * Motion state of the device; 1 means in a car.
     */
    private volatile int state;

    /**
     * The user the fixes are recorded for, and the device and model they come from.
     */
    public static class DeviceIdentity {
        private volatile String userId = "";

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            // Null becomes the empty string, so getUserId never returns null.
            this.userId = userId == null ? "" : userId;
        }

        public String getDeviceId() {
            // Fetched again on every call, not cached here.
            return DeviceIdProvider.getDeviceId();
        }

        public String getModel() {
            return DeviceModelDesc.getModel();
        }
    }

    /**
     * The app tag and the install id of this app.
     */
    public static class Config {
        private final String appTag;
        private final String uuid;

        public Config(String appTag, String uuid) {
            this.appTag = appTag;
            this.uuid = uuid;
        }

        public String getAppTag() {
            return appTag;
        }

        public String getUuid() {
            return uuid;
        }
    }

    private LocationContext(Context context) {
        this.context = context;
        AppContext.init(context);
        this.deviceInfo = DeviceState.getInstance().getDeviceInfo();
        // The uuid is read back from the key-value store, and only when it is empty is a random
        // one made and written, so an install keeps the same id across runs.
        String uuid = KvStore.get("LocationSDK", "location_uuid", "");
        if (StringUtils2.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            KvStore.put(KvStore.getPreferences(), "location_uuid", uuid);
        }
        // The package name serves as the app tag.
        this.config = new Config(context.getPackageName(), uuid);
    }

    public static LocationContext getInstance(Context context) {
        // The unlocked first check keeps later calls cheap; the second check inside the lock stops
        // two threads that both saw null from building two instances.
        if (sInstance == null) {
            synchronized (LocationContext.class) {
                if (sInstance == null) {
                    // The application context is stored, so the singleton does not hold an
                    // activity; the context passed on any later call is ignored.
                    sInstance = new LocationContext(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * The instance created by getInstance(Context), or null before that.
     */
    public static LocationContext getInstance() {
        return sInstance;
    }

    /**
     * Notes that common location was started, with the log type it was started with.
     */
    public void recordCommonLocationStart(int logType) {
        commonLocationLogType = logType;
        commonLocationStartTime = System.currentTimeMillis();
        Logger2.coreLog("LocCtx", "commonLocationStart," + logType);
    }

    public DeviceInfo2 getDeviceInfo() {
        return deviceInfo;
    }

    public DeviceIdentity getDeviceIdentity() {
        return deviceIdentity;
    }

    public Config getConfig() {
        return config;
    }

    public int getState() {
        return state;
    }

    /**
     * Any int is accepted; only 1 makes isInCar true.
     */
    public void setState(int state) {
        this.state = state;
    }

    public boolean isInCar() {
        return state == 1;
    }

    public boolean isCarMode() {
        return CommonSettings.platform == LocationPreference.PLATFORM_AUTO;
    }

    public boolean isCarModeEnabled() {
        // Gives the same answer as isCarMode; there is no separate switch.
        return isCarMode();
    }

    public boolean isNaviModeEnabled() {
        return RouteMatchProxy.naviModeOn;
    }

    public boolean isCoreLogEnabled() {
        return LogRecorder.getInstance().isActive();
    }

    public boolean isRtkRecordEnabled() {
        return ConfigManager2.getInstance().getBoolean("enable_rtk_record");
    }

    public boolean isVendorClientDisabled() {
        return ConfigManager2.getInstance().getBoolean("disable_vendor_client");
    }

    public boolean isVendorReportDisabled() {
        return ConfigManager2.getInstance().getBoolean("disable_vendor_report");
    }

    /**
     * A build that is not debuggable counts as a release.
     */
    public boolean isRelease() {
        // Only the debuggable bit is masked; the other application flags do not affect the result.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    public boolean isWifi() {
        return DeviceIdProvider.getNetworkType() == DeviceIdProvider.NetworkType.NETWORK_WIFI;
    }

    public boolean isMobile() {
        return DeviceIdProvider.getNetworkType() == DeviceIdProvider.NetworkType.NETWORK_MOBILE;
    }

    public boolean isCharging() {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // A missing battery service reads as not charging rather than failing.
        return batteryManager != null && batteryManager.isCharging();
    }

    /**
     * The device is in doze.
     */
    public boolean isIdle() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Likewise, a missing power service reads as not idle.
        return powerManager != null && powerManager.isDeviceIdleMode();
    }

    public boolean isNpdUseNetwork() {
        return npdUseNetwork;
    }

    public void setIfNpdUseNetwork(boolean npdUseNetwork) {
        this.npdUseNetwork = npdUseNetwork;
        Logger2.coreLog("LocCtx", "npdUseNetwork," + npdUseNetwork);
    }
}
