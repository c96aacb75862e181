/*
 * Declares runtime configuration calls for log disk space and duration, logger config by type,
 * language, and location reporting switch, interval and test environment. It also sets upper,
 * lower and lowest charge percentages and the network type, and queries preferred charging-station
 * brands through a callback.
 */
package com.tencent.tsdm;

import cloudconfig.PreferCsBrandCallback;

import app.diagnostics.LoggerConfigWrapper;

public interface ITsdmConfigManager {

    void setLogStrategy(long maxDiskSpace, long markDuration);

    LoggerConfigWrapper getLoggerConfig(int type);

    void setLanguage(String localidentifier);

    void setEnableLocationReport(boolean enable);

    void setLocationReportInterval(int interval) ;

    void setLocationReportTestEnvironment(boolean isTestEnvironment, String funcType);

    void setUpperChargePercentConfig(int level);

    void setLowerChargePercentConfig(int level);

    void setGlobalLowestPowerPercentConfig(int level);

    void setNetworkType(int networkType);

    void queryPreferChargingStationBrandConfig(PreferCsBrandCallback callback);

}
