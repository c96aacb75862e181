/*
 * A process-wide holder for the config provider, device info provider and statistics reporter.
 * getInstance lazily creates the single instance while holding the class lock. The three providers
 * use plain setters and getters with no synchronization, and each getter returns null until its
 * setter has been called.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.listeners.provider.IConfigProvider;
import com.tencent.mapsdk2.api.listeners.provider.IDeviceInfoProvider;
import com.tencent.mapsdk2.api.listeners.provider.IStatisticsReporter;

/**
 * Provider对象管理类
 */
public class ProviderRegistry {
    /**
     * Set lazily by getInstance; because it is public, it can also be assigned directly.
     */
    public static ProviderRegistry instance;

    public static synchronized ProviderRegistry getInstance() {
        if (instance == null) {
            instance = new ProviderRegistry();
        }
        return instance;
    }

    public IConfigProvider configProvider;

    public IDeviceInfoProvider deviceInfoProvider;

    public IStatisticsReporter statisticsReporter;

    public IConfigProvider getConfigProvider() {
        return configProvider;
    }

    public void setConfigProvider(IConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    public void setDeviceInfoProvider(IDeviceInfoProvider deviceInfoProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public void setStatisticsReporter(IStatisticsReporter statisticsReporter) {
        this.statisticsReporter = statisticsReporter;
    }

    public IDeviceInfoProvider getDeviceInfoProvider() {
        return deviceInfoProvider;
    }

    public IStatisticsReporter getStatisticsReporter() {
        return statisticsReporter;
    }
}
