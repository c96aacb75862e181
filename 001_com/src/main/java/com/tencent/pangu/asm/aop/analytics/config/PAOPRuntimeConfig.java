/*
 * Decides whether analytics and beacon reporting are on by ANDing the build's static switches with
 * the app's config, so either side being false turns a feature off. init only marks the object and
 * logs both results.
 */
package com.tencent.pangu.asm.aop.analytics.config;

import android.app.Application;

import com.tencent.pangu.asm.aop.compiletime.PAOPGradlePluginConfig;
import com.tencent.pangu.asm.aop.util.PAOPLog;

/**
 * Analytics switches in force at run time: the build's switches combined with the app's config.
 */
public class PAOPRuntimeConfig {
    private static final String TAG = "PAOPRuntimeConfig";
    private final Application application;
    private final PanguAnalyticsConfig config;
    /**
     * Set by init and never reset; the two switch methods do not depend on it.
     */
    private boolean init = false;

    public PAOPRuntimeConfig(Application application, PanguAnalyticsConfig config) {
        this.application = application;
        this.config = config;
    }

    public void init() {
        init = true;
        PAOPLog.i(TAG, "init " + application.getPackageName() + ", analytics: " + isPanguAnalyticsEnable()
                + ", beacon: " + isBeaconEnable());
    }

    public boolean isPanguAnalyticsEnable() {
        // Build switch true and config false gives false.
        return PAOPGradlePluginConfig.pluginEnable && config.isAnalyticsEnable();
    }

    public boolean isBeaconEnable() {
        return PAOPGradlePluginConfig.beaconEnable && config.isBeaconEnable();
    }

    public boolean isInit() {
        return init;
    }
}
