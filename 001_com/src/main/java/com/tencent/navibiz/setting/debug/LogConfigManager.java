/*
 * Keeps the cached log-level and log-storage settings and pushes them to TLog and the SDK loggers.
 * Both cached objects are loaded lazily from the adapter config manager, with new instances as the
 * fallback. They are edited in memory, applied through updateModulesLogLevel or
 * updateLogMaxSizeAndAliveTime, and written back by saveLogConfigToFile. Cloud config upgrades
 * arrive through onConfigUpgrade and reset the matching cache. Construction loads both caches and
 * registers with the cloud event bus, so later methods expect the fields to be non-null.
 */
package com.tencent.navibiz.setting.debug;

import android.util.Log;

import com.tencent.navibiz.bean.config.LogLevelConfigInfo;
import com.tencent.navibiz.bean.config.LogStorageConfigInfo;
import com.tencent.navicommon.log.LogConfig;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.log.TaesLogImpl;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.IConfigManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.taes.cloudres.broadcast.CloudResEventBus;
import com.tencent.taes.cloudres.config.BaseConfig;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.PackageUtils;

import app.util.LogSettingUtil;

import app.navi.adapter.NaviInitializer;

/**
 * 日志配置缓存管理类
 */
public class LogConfigManager implements CloudResEventBus.OnCloudResUpgradeListener {
    /**
     * Single shared instance. It is volatile so that, together with the double-checked lock in
     * getInstance, no thread sees a half-built object.
     */
    public static volatile LogConfigManager instance;
    /**
     * Cached level settings. Null means not yet loaded, and the getters reload it from storage on
     * next use.
     */
    public LogLevelConfigInfo logLevelConfig;
    public LogStorageConfigInfo logStorageConfig;

    /**
     * The lock is taken only while the instance is still null. The second check inside it stops
     * two racing threads from both constructing one.
     */
    public static LogConfigManager getInstance() {
        if (instance == null) {
            synchronized (LogConfigManager.class) {
                if (instance == null) {
                    instance = new LogConfigManager();
                }
            }
        }
        return instance;
    }

    public LogConfigManager() {
        initConfigs();
    }

    /**
     * Both caches are loaded before registering for cloud events, so an upgrade delivered
     * afterward finds the fields populated. The Taes config is applied here only when TLog uses
     * TaesLogImpl.
     */
    public final void initConfigs() {
        updateLogConfig();
        updateTaesLogConfig();
        updateLogStorageConfig();
        CloudResEventBus.getInstance().registerListener(this);
    }

    /**
     * 修改所有模块的日志等级
     */
    public void adjustAllModuleLogLevel(LogConfig.LogLevel level) {
        TLog.d("LogConfigManager", "adjustAllModuleLogLevel level=" + level.ordinal());
        // The enum ordinal is the stored level number, and all thirteen module fields get the same
        // value. For example, a level with ordinal 3 writes 3 into every one of them.
        updateLogConfig();
        logLevelConfig.setClientLogLevel(level.ordinal());
        logLevelConfig.setPanguSDKLogLevel(level.ordinal());
        logLevelConfig.setLocationSDKVdrLogLevel(level.ordinal());
        logLevelConfig.setLocationSDKVpsLogLevel(level.ordinal());
        logLevelConfig.setLocationSDKTxlocLogLevel(level.ordinal());
        logLevelConfig.setMapSDKLogLevel(level.ordinal());
        logLevelConfig.setTaesSDKLogLevel(level.ordinal());
        logLevelConfig.setFendarenSDKLogLevel(level.ordinal());
        logLevelConfig.setNerdSDKLogLevel(level.ordinal());
        logLevelConfig.setCloudLogLevel(level.ordinal());
        logLevelConfig.setTsdmSDKLogLevel(level.ordinal());
        logLevelConfig.setAutoBizSDKLogLevel(level.ordinal());
        logLevelConfig.setRouteGuidanceLogLevel(level.ordinal());
        // This also forces the master switch on, stops plog files from being cleared and switches
        // storage to the debug size and age limits, all in memory only.
        logLevelConfig.setLogMasterSwitch(true);
        logStorageConfig.setOpenPLogClear(false);
        adjustLogSwitchState(true);

        // The settings are applied to the loggers first, then persisted so the same values survive
        // a restart.
        updateModulesLogLevel();
        saveLogConfigToFile();
    }

    /**
     * Returns true when any of twelve module levels is lower than the matching level in the cloud
     * file log_level_config.json; route guidance is not compared. For example, a local client
     * level of 1 against a cloud value of 3 returns true at the first check.
     * resetLogStorageConfigInfo uses the result to pick debug or normal storage limits.
     */
    public boolean checkModuleIsDefaultLogLevel() {
        if (logLevelConfig == null) {
            getLogLevelConfig();
        }
        ConfigManager configManager = ConfigManager.getInstance();
        BaseConfig baseConfig = configManager.getConfig("log_level_config.json");
        LogLevelConfigInfo cloudLogJson = GsonUtils.fromJson(baseConfig.getConfigContentString(), LogLevelConfigInfo.class);
        TLog.d("LogConfigManager", "LogLevelConfig " + logLevelConfig);
        TLog.d("LogConfigManager", "cloudLogJson " + baseConfig.getConfigContentString());
        if (logLevelConfig.getClientLogLevel() < cloudLogJson.getClientLogLevel()) {
            return true;
        }
        if (logLevelConfig.getLocationSDKVdrLogLevel() < cloudLogJson.getLocationSDKVdrLogLevel()) {
            return true;
        }
        if (logLevelConfig.getLocationSDKVpsLogLevel() < cloudLogJson.getLocationSDKVpsLogLevel()) {
            return true;
        }
        if (logLevelConfig.getLocationSDKTxlocLogLevel() < cloudLogJson.getLocationSDKTxlocLogLevel()) {
            return true;
        }
        if (logLevelConfig.getMapSDKLogLevel() < cloudLogJson.getMapSDKLogLevel()) {
            return true;
        }
        if (logLevelConfig.getPanguSDKLogLevel() < cloudLogJson.getPanguSDKLogLevel()) {
            return true;
        }
        if (logLevelConfig.getTaesSDKLogLevel() < cloudLogJson.getTaesSDKLogLevel()) {
            return true;
        }
        if (logLevelConfig.getFendarenSDKLogLevel() < cloudLogJson.getFendarenSDKLogLevel()) {
            return true;
        }
        if (logLevelConfig.getNerdSDKLogLevel() < cloudLogJson.getNerdSDKLogLevel()) {
            return true;
        }
        if (logLevelConfig.getCloudLogLevel() < cloudLogJson.getCloudLogLevel()) {
            return true;
        }
        if (logLevelConfig.getTsdmSDKLogLevel() < cloudLogJson.getTsdmSDKLogLevel()) {
            return true;
        }
        if (logLevelConfig.getAutoBizSDKLogLevel() < cloudLogJson.getAutoBizSDKLogLevel()) {
            return true;
        }
        return false;
    }

    /**
     * Copies either the debug or the normal limits into the "use" fields that TLog reads. Nothing
     * is applied or saved here, so callers follow up with updateLogMaxSizeAndAliveTime or
     * updateModulesLogLevel, and with saveLogConfigToFile.
     */
    public void adjustLogSwitchState(boolean isOpenLogSwitch) {
        updateLogStorageConfig();
        if (isOpenLogSwitch) {
            logStorageConfig.setUseMaxLogSize(logStorageConfig.getDebugMaxLogSize());
            logStorageConfig.setUseMaxAliveTime(logStorageConfig.getDebugMaxAliveTime());
        } else {
            logStorageConfig.setUseMaxLogSize(logStorageConfig.getMaxLogSize());
            logStorageConfig.setUseMaxAliveTime(logStorageConfig.getMaxAliveTime());
        }
        TLog.e("LogConfigManager", "adjustLogSwitchState isOpenLogSwitch=" + isOpenLogSwitch + ",getMaxLogSize = " + logStorageConfig.getUseMaxLogSize() + ",getMaxAliveTime=" + logStorageConfig.getUseMaxAliveTime());
    }

    /**
     * Pushes only the active size and age limits into TLog's current config, leaving level and
     * destination unchanged.
     */
    public void updateLogMaxSizeAndAliveTime() {
        updateLogStorageConfig();
        LogConfig logConfig = TLog.getLogConfig();
        logConfig.maxAliveTime = logStorageConfig.getUseMaxAliveTime();
        logConfig.maxLogSize = logStorageConfig.getUseMaxLogSize();
        TLog.updateLogConfig(logConfig);
        TLog.e("LogConfigManager", "updateLogMaxSizeAndAliveTime, logConfig=" + logConfig);
    }

    public final void updateTaesLogConfig() {
        // This config is taken only by a TaesLogImpl logger; with any other logger the call does
        // nothing.
        if (!(TLog.getLogger() instanceof TaesLogImpl)) {
            return;
        }
        try {
            IConfigManager configManager = ServiceManager.getInstance().getAdapterService().getConfigManager();
            BaseConfig config = configManager.getConfig("taeslog_config");
            if (null != config) {
                String configContentString = config.getConfigContentString();
                TLog.i("LogConfigManager", "updateTaesLogConfig, configContentString:" + configContentString);
                TaesLogImpl.updateConfig(configContentString);
            }
        } catch (Exception e) {
            TLog.e("LogConfigManager", "updateConfig", e);
        }
    }

    public void resetLogLevelConfigInfo() {
        // The stored entry and the cached object are cleared first so getLogLevelConfig reloads
        // the current default or cloud value, not the old saved copy.
        IConfigManager configManager = ServiceManager.getInstance().getAdapterService().getConfigManager();
        configManager.clearConfigInfo("log_level_config");
        logLevelConfig = null;
        logLevelConfig = getLogLevelConfig();
        // Levels are applied to the loggers here; writing them back is left to the next
        // saveLogConfigToFile call.
        updateModulesLogLevel();
    }

    public void resetLogStorageConfigInfo() {
        TLog.d("LogConfigManager", "resetLogStorageConfigInfo");
        IConfigManager configManager = ServiceManager.getInstance().getAdapterService().getConfigManager();
        configManager.clearConfigInfo("log_storage_config");
        logStorageConfig = null;
        updateLogStorageConfig();
        // Debug storage limits are chosen when some module level is below the cloud value, and
        // normal limits otherwise. They are then applied to TLog, and both configs are saved.
        boolean isOpenLogSwitch = checkModuleIsDefaultLogLevel();
        adjustLogSwitchState(isOpenLogSwitch);
        updateLogMaxSizeAndAliveTime();
        saveLogConfigToFile();
    }

    @Override
    public void onConfigUpgrade(String name) {
        TLog.d("LogConfigManager", "onConfigUpgrade, name:" + name);
        // The Taes config must be reloaded in the cloud manager before updateTaesLogConfig reads
        // it. The level and storage names reset their own caches, and any other name is ignored.
        if ("taeslog_config".equals(name)) {
            ConfigManager.getInstance().reloadConfig(name);
            updateTaesLogConfig();
        } else if ("log_level_config".equals(name)) {
            resetLogLevelConfigInfo();
        }else if ("log_storage_config".equals(name)) {
            resetLogStorageConfigInfo();
        }
    }

    /**
     * Clears both stored entries and reloads the default or cloud values. It then selects the
     * normal storage limits, applies everything and saves, so the defaults become the stored
     * settings.
     */
    public void resetAllModuleDefaultLogLevel() {
        TLog.d("LogConfigManager", "resetDefaultModuleLogLevel");
        IConfigManager configManager = ServiceManager.getInstance().getAdapterService().getConfigManager();
        configManager.clearConfigInfo("log_level_config");
        configManager.clearConfigInfo("log_storage_config");
        logLevelConfig = null;
        logStorageConfig = null;
        updateLogConfig();
        updateLogStorageConfig();
        adjustLogSwitchState(false);
        updateModulesLogLevel();
        saveLogConfigToFile();
    }

    /**
     * The stored entry is read once and then reused. If nothing is stored, a new
     * LogLevelConfigInfo with its own defaults is cached instead, so the result is never null.
     */
    public LogLevelConfigInfo getLogLevelConfig() {
        if (logLevelConfig == null) {
            IConfigManager configManager = ServiceManager.getInstance().getAdapterService().getConfigManager();
            logLevelConfig = configManager.getConfigInfo("log_level_config", LogLevelConfigInfo.class);
            if (logLevelConfig == null) {
                logLevelConfig = new LogLevelConfigInfo();
            }
            logLevelConfig.getLogConfig();
        }
        return logLevelConfig;
    }

    /**
     * Uses the same lazy pattern as getLogLevelConfig, falling back to a new LogStorageConfigInfo
     * when nothing is stored.
     */
    public LogStorageConfigInfo getLogStorageConfig() {
        if (logStorageConfig == null) {
            IConfigManager configManager = ServiceManager.getInstance().getAdapterService().getConfigManager();
            logStorageConfig = configManager.getConfigInfo("log_storage_config", LogStorageConfigInfo.class);
            if (logStorageConfig == null) {
                logStorageConfig = new LogStorageConfigInfo();
            }
        }
        return logStorageConfig;
    }

    /**
     * Writes whatever the two fields hold right now, so both must be loaded first, as each caller
     * in this class ensures.
     */
    public void saveLogConfigToFile() {
        IConfigManager configManager = ServiceManager.getInstance().getAdapterService().getConfigManager();
        configManager.saveConfigInfo("log_level_config", logLevelConfig);
        configManager.saveConfigInfo("log_storage_config", logStorageConfig);
    }

    public void updateModulesLogLevel() {
        TLog.d("LogConfigManager", "updateModulesLogLevel!");
        updateLogConfig();
        // The main process sets TLog from the client level, logcat switch and storage limits, then
        // pushes the SDK levels. Other processes set only the destination and the Taes SDK level.
        if (PackageUtils.isMainAppProcess(ContextHolder.getContext())) {
            LogConfig logConfig = TLog.getLogConfig();
            logConfig.logDest = logLevelConfig.getLogMasterDest();
            logConfig.isLogcatEnable = logLevelConfig.getLogMasterSwitch();
            logConfig.logLevel = logLevelConfig.getClientLogLevel();
            logConfig.maxAliveTime = logStorageConfig.getUseMaxAliveTime();
            logConfig.maxLogSize = logStorageConfig.getUseMaxLogSize();
            TLog.d("LogConfigManager", "updateModulesLogLevel " + logConfig);
            // With the master switch off, the level becomes NONE_LEVEL's ordinal whatever the
            // client level is. The log line above has already recorded the value from before this
            // override.
            if (!logLevelConfig.getLogMasterSwitch()) {
                logConfig.logLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
            }
            TLog.updateLogConfig(logConfig);
            updatePanguLog();
            updateMapLog();
            updateLocationLog();
            updateNerdLog();
            updateTsdmSdkLog();
        } else {
            LogConfig logConfig = TLog.getLogConfig();
            logConfig.logDest = logLevelConfig.getLogMasterDest();
            logConfig.logLevel = logLevelConfig.getTaesSDKLogLevel();
            if (!logLevelConfig.getLogMasterSwitch()) {
                logConfig.logLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
            }
            TLog.updateLogConfig(logConfig);
        }
    }

    /**
     * Loads only when the cache is null; an existing cache is not reread from storage.
     */
    public void updateLogStorageConfig() {
        getLogStorageConfig();
    }

    public void updateLogConfig() {
        getLogLevelConfig();
    }

    public void updatePanguLog() {
        TLog.d("LogConfigManager", "updatePanguLog, begin");
        Log.e("LogConfigManager","mIsPanguReady="+NaviInitializer.mIsPanguReady);

        // This step is skipped while the Pangu SDK is not ready and is not retried here, so those
        // levels reach Pangu only on a later updateModulesLogLevel call.
        if (NaviInitializer.mIsPanguReady) {
            // 32: 盘古 SDK 日志
            LogSettingUtil.setLogLevel(32, logLevelConfig.getPanguSDKLogLevel());
            LogSettingUtil.setLogDest(32, logLevelConfig.getLogMasterDest());

            // 4: 路线引导日志
            LogSettingUtil.setLogLevel(4, logLevelConfig.getRouteGuidanceLogLevel());
            LogSettingUtil.setLogDest(4, logLevelConfig.getLogMasterDest());
            TLog.d("LogConfigManager", "setMinLevel panguSDKLogLevel = " + logLevelConfig.getPanguSDKLogLevel());
        }
        TLog.d("LogConfigManager", "updatePanguLog, end");
    }

    public void updateMapLog() {
        TLog.d("LogConfigManager", "updateMapLog, begin");
        TLog.d("LogConfigManager", "updateMapLog mapSDKLogLevel=" + logLevelConfig.getMapSDKLogLevel());
        // 2: 地图 SDK 日志
        LogSettingUtil.setLogLevel(2, logLevelConfig.getMapSDKLogLevel());
        LogSettingUtil.setLogDest(2, logLevelConfig.getLogMasterDest());
        TLog.d("LogConfigManager", "updateMapLog, end");

    }

    public void updateNerdLog() {
        TLog.d("LogConfigManager", "updateNerdLog, begin");
        TLog.d("LogConfigManager", "updateNerdLog nerdSDKLogLevel=" + logLevelConfig.getNerdSDKLogLevel());
        // 1: Nerd SDK 日志
        LogSettingUtil.setLogLevel(1, logLevelConfig.getNerdSDKLogLevel());
        LogSettingUtil.setLogDest(1, logLevelConfig.getLogMasterDest());
        TLog.d("LogConfigManager", "updateNerdLog, end");
    }

    public void updateTsdmSdkLog() {

        TLog.d("LogConfigManager", "updateTsdmSdkLog tsdmSDKLogLevel=" + logLevelConfig.getTsdmSDKLogLevel());
        // 8: Tsdm SDK 日志
        LogSettingUtil.setLogLevel(8, logLevelConfig.getTsdmSDKLogLevel());
        LogSettingUtil.setLogDest(8, logLevelConfig.getLogMasterDest());
    }

    public void updateLocationLog() {
        TLog.d("LogConfigManager", "updateLocationLog, begin");
        // Only the VDR level is logged, though all three location levels are set below.
        TLog.d("LogConfigManager", "updateLocationLog locationSDKLogLevel=" + logLevelConfig.getLocationSDKVdrLogLevel());
        // 6: 定位 VDR 日志，5: 定位 Txloc 日志，7: 定位 VPS 日志
        LogSettingUtil.setLogLevel(6, logLevelConfig.getLocationSDKVdrLogLevel());
        LogSettingUtil.setLogDest(6, logLevelConfig.getLogMasterDest());
        LogSettingUtil.setLogLevel(5, logLevelConfig.getLocationSDKTxlocLogLevel());
        LogSettingUtil.setLogDest(5, logLevelConfig.getLogMasterDest());
        LogSettingUtil.setLogLevel(7, logLevelConfig.getLocationSDKVpsLogLevel());
        LogSettingUtil.setLogDest(7, logLevelConfig.getLogMasterDest());
        TLog.d("LogConfigManager", "updateLocationLog, end");
    }

    /**
     * Resource upgrades and config or resource deletions are not handled; only onConfigUpgrade
     * acts on cloud events.
     */
    @Override
    public void onResUpgrade(String name) {

    }

    @Override
    public void onConfigDelete(String name) {

    }

    @Override
    public void onResDelete(String name) {

    }
}
