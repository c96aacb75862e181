/*
 * Wraps an analytics setup as a Plugin. The constructor requires a config, and init first runs the
 * base lifecycle to store the application and listener. Only when the config enables analytics
 * does it build and initialise a runtime config.
 */
package com.tencent.pangu.asm.aop.analytics;

import android.app.Application;

import com.tencent.pangu.asm.aop.analytics.config.PAOPRuntimeConfig;
import com.tencent.pangu.asm.aop.analytics.config.PanguAnalyticsConfig;
import com.tencent.pangu.asm.aop.plugin.IPluginListener;
import com.tencent.pangu.asm.aop.plugin.Plugin;
import com.tencent.pangu.asm.aop.util.PAOPLog;

public class PanguAnalyticsPlugin extends Plugin {
    private static final String TAG = "PanguAnalyticsPlugin";
    private PAOPRuntimeConfig paopRuntimeConfig = null;
    private final PanguAnalyticsConfig panguAnalyticsConfig;

    /**
     * Rejecting null here lets every later method read the config without a check.
     */
    public PanguAnalyticsPlugin(PanguAnalyticsConfig panguAnalyticsConfig) {
        if (panguAnalyticsConfig == null) {
            throw new IllegalArgumentException("panguAnalyticsConfig is null");
        }
        this.panguAnalyticsConfig = panguAnalyticsConfig;
        PAOPLog.i(TAG, "PanguAnalyticsConfig: " + panguAnalyticsConfig.toString());
    }

    /**
     * This checks the application stored by Plugin.init, not the argument, so it only works after
     * super.init has run.
     */
    private void initPAOPAnalyticsPlugin(Application application, IPluginListener pluginListener) {
        if (getApplication() == null) {
            PAOPLog.e(TAG, "initPAOPAnalyticsPlugin getApplication() == null");
            return;
        }
        paopRuntimeConfig = new PAOPRuntimeConfig(application, panguAnalyticsConfig);
        paopRuntimeConfig.init();
    }

    public PanguAnalyticsConfig getPanguAnalyticsConfig() {
        return panguAnalyticsConfig;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void init(Application application, IPluginListener pluginListener) {
        // This must stay first because it stores the application that initPAOPAnalyticsPlugin
        // checks.
        super.init(application, pluginListener);
        if (panguAnalyticsConfig.isAnalyticsEnable()) {
            initPAOPAnalyticsPlugin(application, pluginListener);
        }
    }

    /**
     * These three queries return false until init has built the runtime config, then delegate to
     * it.
     */
    public boolean isAnalyticsEnable() {
        return this.paopRuntimeConfig != null && this.paopRuntimeConfig.isPanguAnalyticsEnable();
    }

    public boolean isBeaconEnable() {
        return this.paopRuntimeConfig != null && this.paopRuntimeConfig.isBeaconEnable();
    }

    public boolean isInit() {
        return this.paopRuntimeConfig != null && this.paopRuntimeConfig.isInit();
    }

    @Override
    public void start() {
        super.start();
    }
}
