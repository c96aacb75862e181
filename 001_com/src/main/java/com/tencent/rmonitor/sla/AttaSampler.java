/*
 * Decides per event whether to sample it, comparing a random draw with the event's configured
 * rate. The "atta" config is fetched lazily on the first decision and merged into one long-lived
 * AttaConfig.
 */
package com.tencent.rmonitor.sla;

import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.config.data.ConfigData;
import com.tencent.rmonitor.common.util.DebugUtil;

public class AttaSampler {

    public final AttaConfig attaConfig;

    public boolean configLoaded;

    public static AttaSampler getInstance() {
        return SamplerHolder.getInstance();
    }

    public AttaSampler() {
        configLoaded = false;
        attaConfig = new AttaConfig();
    }

    public void loadConfig() {
        // With cloud reporting off, nothing is loaded and rates come from the default AttaConfig.
        if (!DebugUtil.needCloudReport()) {
            return;
        }
        // configLoaded is set only by setConfig, so if the fetched data is not an AttaConfig the
        // lookup repeats on every call.
        if (!configLoaded) {
            ConfigData cd = ConfigProxy.INSTANCE.getConfig().getConfigData("atta");
            if (cd instanceof AttaConfig) {
                setConfig((AttaConfig) cd);
            }
        }
    }

    public boolean shouldSample(String eventName) {
        loadConfig();
        // Math.random() lies in [0, 1): a rate of 0.3 samples about 30% of calls, 0 never samples,
        // and 1 or more always does.
        return Math.random() < attaConfig.getSampleRate(eventName);
    }

    public void setConfig(AttaConfig attaConfig) {
        // Merges into the existing object rather than replacing it, which keeps the final field
        // valid.
        this.attaConfig.update(attaConfig);
        configLoaded = true;
    }

    public static class SamplerHolder {
        public static final AttaSampler instance = new AttaSampler();

        public static AttaSampler getInstance() {
            return instance;
        }
    }
}
