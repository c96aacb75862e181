/*
 * Singleton over the JSON config file log_config.json, exposing settings for log housekeeping: a
 * log size limit, a polling period and a maximum age. Each getter passes its own default to
 * getConfig.
 */
package com.tencent.taes.util.log;

import android.content.Context;

import com.tencent.taes.cloudres.config.JsonConfig;

public class LogConfigManager extends JsonConfig {

    private static final String CONFIG_FILE_NAME = "log_config.json";
    private static final String CONFIG_EXPIRED_LOG_SIZE = "expiredlogsize";
    private static final String CONFIG_POLLING_PERIOD = "pollingPeriod";
    private static final String CONFIG_MAX_ALIVE_TIME = "maxAliveTime";

    /**
     * Private, so the holder's instance is the only one.
     */
    private LogConfigManager() {
    }

    public static LogConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The instance is created when InstanceHolder is first loaded, which happens on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        public static LogConfigManager instance = new LogConfigManager();

        public static LogConfigManager getInstance() {
            return instance;
        }
    }

    @Override
    public String getFileName() {
        return CONFIG_FILE_NAME;
    }

    /**
     * context is not passed on; the no-argument init inherited from JsonConfig is called.
     */
    public void init(Context context) {
        init();
    }

    public int getExpiredOversize() {
        return getConfig(CONFIG_EXPIRED_LOG_SIZE, Integer.class, 3000);
    }

    /**
     * 轮询周期，默认30
     * @return
     */
    public long getPollingPeriod() {
        return getConfig(CONFIG_POLLING_PERIOD, Long.class, 30L);
    }

    /**
     * 存活最长保留时间，默认3 * 24 * 3600
     * @return
     */
    public long getMaxAliveTime() {
        // The value is read as Integer and widened to long; the default is 259,200 seconds, three
        // days.
        return getConfig(CONFIG_MAX_ALIVE_TIME, Integer.class, 3 * 24 * 3600);
    }
}
