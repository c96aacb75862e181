/*
 * Chooses a speed-handling strategy from a cloud-configured platform setting and, in one variant,
 * decides when to switch the HTTP client into resisting mode. init reads a comma-separated config
 * of platform, duration in seconds, start hour and end hour into static fields, with defaults as a
 * fallback. resolve maps the in-car flag to type 1 or 0, and resolveForType returns one of three
 * singletons. Only SpeedReflowResister keeps state: each speed notification updates the last speed
 * and a low-speed start time, re-runs shouldResist and calls HttpClient.setResisting when the
 * result flips. The static config is read at every check, so newly applied values affect later
 * decisions without new instances.
 */
package c.t.m.location;

import android.content.Context;
import android.text.TextUtils;

import java.util.Calendar;

public abstract class ReflowResister {

    private static final String TAG = "ReflowResister";
    /**
     * Speed limit in m/s below which the device counts as barely moving, about 0.5 km/h.
     */
    private static final double LOW_SPEED_THRESHOLD_M_PER_S = 0.1388888955116272d;

    // 云控配置参数 默认参数
    public static int configPlatform = 1;
    public static long resistDuration = 300L;
    /**
     * Starts at 0 by Java field default, matching the fallback array {1, 300, 0, 5} in
     * loadCloudConfig.
     */
    public static int resistStartHour;
    public static int resistEndHour = 5;

    /**
     * A null array or one shorter than four leaves all four fields unchanged, and extra elements
     * are ignored. Values are not range-checked, so a start hour at or above the end hour makes
     * isInConfigTime false at every hour.
     */
    public static void applyConfig(int[] reflowConfig) {
        if (null != reflowConfig && reflowConfig.length >= 4) {
            configPlatform = reflowConfig[0];
            resistDuration = reflowConfig[1];
            resistStartHour = reflowConfig[2];
            resistEndHour = reflowConfig[3];
        }
    }

    public static void init() {
        Logger2.debug(TAG, "init");
        int[] config = loadCloudConfig();
        applyConfig(config);
    }

    /**
     * Returns the defaults when the key is empty or has fewer than four comma-separated parts.
     * Parsing writes into the array in place, so a bad part keeps the values parsed before it and
     * the defaults after it. For example, "2,600,x,5" returns {2, 600, 0, 5}.
     */
    public static int[] loadCloudConfig() {
        Logger2.info(TAG, "loadCloudConfig");
        int[] config = new int[] { 1, 300, 0, 5 };

        try {
            ConfigManager2 configManager = ConfigManager2.getInstance();
            String configStr = configManager.getString("set_reflow_loc_core_log_resist");

            if (TextUtils.isEmpty(configStr)) {
                Logger2.warn(TAG, "Cloud config is empty, using default values");
                return config;
            }

            // 解析格式: "平台,耗时,开始时间,结束时间"
            // 例如: "0,300,0,5"
            String[] parts = configStr.split(",");
            if (parts.length < 4) {
                Logger2.warn(TAG, "Invalid cloud config format: " + configStr);
                return config;
            }

            config[0] = Integer.parseInt(parts[0].trim());
            config[1] = Integer.parseInt(parts[1].trim());
            config[2] = Integer.parseInt(parts[2].trim());
            config[3] = Integer.parseInt(parts[3].trim());

            Logger2.info(TAG, "Cloud config loaded: platform=" + config[0]
                    + ", duration=" + config[1] + "s"
                    + ", time=" + config[2] + "~" + config[3]);
        } catch (Exception e) {
            Logger2.warn(TAG, "Failed to parse cloud config: " + e.getMessage());
        }

        return config;
    }

    public static ReflowResister resolve() {
        LocationContext instance = LocationContext.getInstance();
        // Being in a car selects type 1 (the speed-based resister) and otherwise type 0.
        int type = instance.isInCar() ? 1 : 0;
        return resolveForType(type);
    }

    public static ReflowResister resolveForType(int type) {
        int actualPlatformType = -1;
        // Platform 2 enables whichever type is asked for, and otherwise only an exact match is
        // enabled. For example, platform 1 with type 0 leaves -1 and yields NoneReflowResister.
        if (configPlatform == type || configPlatform == 2) {
            actualPlatformType = type;
        }

        Logger2.debug(TAG, "actualPlatformType= " + actualPlatformType + ", mConfigPlatform= " + configPlatform);
        if (actualPlatformType == 0) {
            return PhoneReflowResister.getInstance();
        } else if (actualPlatformType == 1) {
            return SpeedReflowResister.getInstance();
        } else {
            return NoneReflowResister.getInstance();
        }
    }

    /**
     * 速度变化通知接口
     */
    public abstract void notifySpeedChanged(double currentSpeed);

    // 没有实际作用
    public static class PhoneReflowResister extends ReflowResister {
        public static final PhoneReflowResister INSTANCE = new PhoneReflowResister();

        public static PhoneReflowResister getInstance() {
            return INSTANCE;
        }

        @Override
        public void notifySpeedChanged(double currentSpeed) {
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(TAG, "PhoneReflowResister notifySpeedChanged, speed="
                        + currentSpeed + "m/s");
            }
        }
    }

    // 没有实际作用
    public static class NoneReflowResister extends ReflowResister {
        public static final NoneReflowResister INSTANCE = new NoneReflowResister();

        public static NoneReflowResister getInstance() {
            return INSTANCE;
        }

        @Override
        public void notifySpeedChanged(double currentSpeed) {
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(TAG, "NoneReflowResister notifySpeedChanged, speed="
                        + currentSpeed + "m/s");
            }
        }
    }

    // 实际作用
    public static class SpeedReflowResister extends ReflowResister {
        public static final SpeedReflowResister INSTANCE = new SpeedReflowResister();

        /**
         * resisting is the last state sent to HttpClient and starts false. A currentSpeed of -1
         * means no valid speed yet, and a lowSpeedStartTime of -1 means no low-speed run is under
         * way.
         */
        public boolean resisting;
        public double currentSpeed = -1D;
        public long lowSpeedStartTime = -1L;

        public static SpeedReflowResister getInstance() {
            return INSTANCE;
        }

        /**
         * Negative speeds do not overwrite currentSpeed. They still go to updateLowSpeedState,
         * which resets the low-speed timer. A repeated equal non-negative speed is logged and
         * still goes through the resist re-check.
         */
        @Override
        public void notifySpeedChanged(double speedM) {
            if (speedM >= 0) {
                if (this.currentSpeed == speedM) {
                    Logger2.debug(TAG, "notifySpeedChanged same speed");
                } else {
                    this.currentSpeed = speedM;
                }
            }
            updateLowSpeedState(speedM);

            // Re-evaluated on every call because the low-speed duration grows with wall-clock
            // time. Once the duration passes the threshold, resisting turns on at the next speed
            // notification, not on its own.
            boolean newResisting = shouldResist();
            if (newResisting != resisting) {
                // HttpClient is told only about changes, so repeated identical results cause no
                // calls.
                HttpClient.setResisting(AppContext.getContext(), newResisting);

                Logger2.coreLog(TAG, "resist state changed: " + newResisting);
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(TAG, "resist state changed: " + newResisting);
                }
            }
            this.resisting = newResisting;
        }

        /**
         * Tests the argument rather than the stored speed, so a negative speed ends a low-speed
         * run even though currentSpeed keeps its last low value. The start time is set on the
         * first low sample and kept through later low ones.
         */
        public final void updateLowSpeedState(double currentSpeed) {
            // 条件：速度 < 阈值
            boolean isSpeedMatch = currentSpeed >= 0 && currentSpeed < LOW_SPEED_THRESHOLD_M_PER_S;

            if (isSpeedMatch) {
                // 如果之前没有记录开始时间，则开始计时
                if (lowSpeedStartTime < 0) {
                    lowSpeedStartTime = System.currentTimeMillis();
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug(TAG, "Entered low speed state, speed=" + currentSpeed + "m/s");
                    }
                }
            } else {
                // 速度回升等情况，连续性中断，立即重置计时
                if (lowSpeedStartTime > 0) {
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug(TAG, "Exited low speed state, speed=" + currentSpeed + "m/s");
                    }
                    lowSpeedStartTime = -1;
                }
            }
        }

        /**
         * 判断是否需要抑制回流
         */
        public boolean shouldResist() {
            // Copies the fields and static config once, then applies the checks in order and
            // returns false at the first one that fails. For example, with a duration of 300 the
            // threshold is 300000 ms, so a run that began 299 s ago gives false and one that began
            // 300 s ago gives true. Any exception also gives false.
            try {
                double currentSpeed = this.currentSpeed;
                long lowSpeedStartTime = this.lowSpeedStartTime;
                long config_threshold = resistDuration;
                int resistStartHour = ReflowResister.resistStartHour;
                int resistEndHour = ReflowResister.resistEndHour;

                // 检查 1: 是否在配置的时间范围内
                if (!isInConfigTime(resistStartHour, resistEndHour)) {
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug(TAG, "no resist, not inConfigTime= "
                                + resistStartHour + "-" + resistEndHour);
                    }
                    return false;
                }

                // 检查 2: 速度数据是否有效
                if (currentSpeed < 0) {
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug(TAG, "no resist, currentSpeed= " + currentSpeed);
                    }
                    return false;
                }

                // 检查 3: 速度是否低于阈值
                boolean isLowSpeed = currentSpeed < LOW_SPEED_THRESHOLD_M_PER_S;
                if (!isLowSpeed) {
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug(TAG, "no resist, over threshold= " + currentSpeed);
                    }
                    return false;
                }

                // 检查 4: 是否进入低速状态
                if (lowSpeedStartTime < 0) {
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug(TAG, "no resist, lowSpeedStartTime= " + lowSpeedStartTime);
                    }
                    return false;
                }

                // 检查 5: 低速持续时间是否达到配置阈值
                long currentTime = System.currentTimeMillis();
                long lowSpeedDuration = currentTime - lowSpeedStartTime;
                long config_threshold_ms = config_threshold * 1000;

                if (lowSpeedDuration < config_threshold_ms) {
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug(TAG, "no resist, lowSpeedDuration less than config: "
                                + lowSpeedDuration + "-" + config_threshold_ms);
                    }
                    return false;
                }

                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(TAG, "Reflow resisted: speed=" + currentSpeed + " m/s, duration="
                            + (lowSpeedDuration / 1000) + "s, config_threshold=" + config_threshold + "s");
                }
                return true;
            } catch (Exception e) {
                Logger2.warn(TAG, "Error in resist(): " + e.getMessage());
                return false;
            }
        }

        /**
         * Uses the default time zone through Calendar. The window includes the start hour and
         * excludes the end hour, and it does not wrap past midnight. For example, 0 to 5 covers
         * 00:00 to 04:59, while 22 to 2 never matches.
         */
        public final boolean isInConfigTime(int resistStartHour, int resistEndHour) {
            Calendar calendar = Calendar.getInstance();

            // 获取当前的HourOfDay
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(TAG, "isInConfigTime, cur hour: " + hourOfDay);
            }

            return hourOfDay >= resistStartHour && hourOfDay < resistEndHour;
        }

    }
}
