/*
 * Implements ITsdmConfigManager by passing each setting on to the Pangu layer, ServiceConfig's app
 * config, LogManager or MapSdkHelper. The three charge-percentage setters use the same sequence:
 * read the current AppConfig, change one field, then re-init ServiceConfig with it. setNetworkType
 * is the only setter that also keeps its value in this object.
 */
package app.diagnostics;

import com.tencent.pangu.Pangu;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.ITsdmConfigManager;

import app.log2.LogHelper;
import app.mapsdk.MapSdkHelper;
import cloudconfig.PreferCsBrandCallback;

public class TsdmConfigManagerImpl implements ITsdmConfigManager {

    public final ILogger logger;
    /**
     * 当前网络类型
     */
    public int networkType = 0;


    public TsdmConfigManagerImpl(ILogger logger) {
        this.logger = logger;
    }

    @Override
    public LoggerConfigWrapper getLoggerConfig(int logLevel) {
        // Wraps only the given level, with no checks on it and no caching; each call returns a new
        // wrapper.
        return new LoggerConfigWrapper(logLevel);
    }

    @Override
    public void queryPreferChargingStationBrandConfig(PreferCsBrandCallback callback) {
        // Forwards the callback with fixed arguments false and "".
        Pangu.getInstance().queryPreferChargingStationBrandConfig(callback, false, "");
    }

    @Override
    public void setEnableLocationReport(boolean enableLocationReport) {
        Pangu.setEnableLocationReport(enableLocationReport);
    }

    @Override
    public void setGlobalLowestPowerPercentConfig(int globalLowestPowerPercentConfig) {
        // The other AppConfig fields carry over from the current config, and init is called again
        // so that ServiceConfig uses the changed value.
        ServiceConfig.AppConfig config = ServiceConfig.getInstance().getAppConfig();
        config.setGlobalLowestPowerPercent(globalLowestPowerPercentConfig);
        ServiceConfig.getInstance().init(config);
    }

    @Override
    public void setLanguage(String customLanguage) {
        Pangu.setLanguage(customLanguage);
    }

    @Override
    public void setLocationReportInterval(int seconds) {
        Pangu.setLocationReportInterval(seconds);
    }

    @Override
    public void setLocationReportTestEnvironment(boolean isTestEnv, String serverAddress) {
        Pangu.setLocationReportTestEnvironment(isTestEnv, serverAddress);
    }

    @Override
    public void setLogStrategy(long logStorageSizeLimit, long logStorageTimeLimit) {
        LogHelper.info("TsdmConfigManager", "setLogStrategy sizeLimit：" + logStorageSizeLimit + " timeLimit：" + logStorageTimeLimit);
        // The size and time limits are logged and then passed unchanged to LogManager.
        LogManager.setLogStrategy(logStorageSizeLimit, logStorageTimeLimit);
    }

    @Override
    public void setLowerChargePercentConfig(int lowerChargePercent) {
        ServiceConfig.AppConfig config = ServiceConfig.getInstance().getAppConfig();
        config.setChargePercentLowest(lowerChargePercent);
        ServiceConfig.getInstance().init(config);
    }

    @Override
    public void setNetworkType(int networkType) {
        // The value is stored here first, then the same int is sent to both Pangu and
        // MapSdkHelper.
        this.networkType = networkType;
        Pangu.getInstance().setNetworkType(networkType);
        MapSdkHelper.setSdkType(networkType);
    }

    @Override
    public void setUpperChargePercentConfig(int upperChargePercent) {
        ServiceConfig.AppConfig config = ServiceConfig.getInstance().getAppConfig();
        config.setChargePercent(upperChargePercent);
        ServiceConfig.getInstance().init(config);
    }


}
