/*
 * Keeps the debug log settings in step across three places. It reads and writes per-module log
 * levels, the master switch, the output destination and the storage limits held in
 * LogConfigManager's level and storage configs. For most modules it also pushes each level change
 * to the running logger: TLog for APP_MOD, and LogSettingUtil with a numeric id for the others. It
 * saves the config file and reports the new state back through the LogConfigListener.
 * selectLogModule must run before selectLogLevel, because selectLogLevel writes to whichever
 * module was last selected. Levels are stored as LogConfig.LogLevel ordinals and turned back into
 * enum values with values()[ordinal].
 */
package app.logconfig;

import android.content.Context;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.LogLevelConfigInfo;
import com.tencent.navibiz.setting.debug.LogConfigManager;
import com.tencent.navicommon.log.LogConfig;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.ToastUtil;

import app.debug.NaviState;
import app.debug.SettingDebugModel;
import app.util.AppUtils2;
import app.util.LogSettingUtil;

public class LogSettingsPresenter implements LogSettings {

    public static final String TAG = "j";

    /**
     * Application context from AppUtils2, used for toasts and for the shared preference that holds
     * the all-logs encryption flag.
     */
    public Context appContext;
    /**
     * Module that selectLogLevel writes to. It stays null until selectLogModule is first called,
     * and a switch on null throws NullPointerException.
     */
    public LogConfig.LogModule selectedLogModule;
    /**
     * Must be non-null: every level method calls it without a check.
     */
    public LogConfigListener listener;
    /**
     * Backs setEncryptionEnabled and isEncryptionEnabled; created in the constructor as a
     * SettingDebugModel.
     */
    public NaviState encryptionCore;


    /**
     * Stores the listener and builds its own SettingDebugModel. No config is read until a method
     * is called.
     */
    public LogSettingsPresenter(LogConfigListener listener) {
        this.listener = listener;
        this.appContext = AppUtils2.getAppContext();
        // 初始化加密核心
        this.encryptionCore = new SettingDebugModel();

    }

    /**
     * Reports the module's stored level through onGlobalLogLevelChanged, not
     * onModuleLogLevelChanged. Example: selecting PANGU_MOD with a stored Pangu level of 2 reports
     * LogLevel.values()[2].
     */
    @Override
    public void selectLogModule(LogConfig.LogModule selectModule) {
        TLog.e(TAG, "selectLogModule model = " + selectModule);

        // Stored before the lookup so that a later selectLogLevel targets this module.
        this.selectedLogModule = selectModule;
        LogLevelConfigInfo logLevelInfo = LogConfigManager.getInstance().getLogLevelConfig();
        // Fallback for any module the switch does not list, so the UI then gets NONE_LEVEL.
        int currentLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        switch (this.selectedLogModule) {
            case APP_MOD:
                currentLevel = logLevelInfo.getClientLogLevel();
                break;
            case PANGU_MOD:
                currentLevel = logLevelInfo.getPanguSDKLogLevel();
                break;
            case ROUTEGUIDANCE_MOD:
                currentLevel = logLevelInfo.getRouteGuidanceLogLevel();
                break;
            case LOCATION_VDR_MOD:
                currentLevel = logLevelInfo.getLocationSDKVdrLogLevel();
                break;
            case LOCATION_VPS_MOD:
                currentLevel = logLevelInfo.getLocationSDKVpsLogLevel();
                break;
            case LOCATION_TXLOC_MOD:
                currentLevel = logLevelInfo.getLocationSDKTxlocLogLevel();
                break;
            case TX_MAP_MOD:
                currentLevel = logLevelInfo.getMapSDKLogLevel();
                break;
            case TAES_MOD:
                currentLevel = logLevelInfo.getTaesSDKLogLevel();
                break;
            case FENDAREN_MOD:
                currentLevel = logLevelInfo.getFendarenSDKLogLevel();
                break;
            case NERD_MOD:
                currentLevel = logLevelInfo.getNerdSDKLogLevel();
                break;
            case TSDM_MOD:
                currentLevel = logLevelInfo.getTsdmSDKLogLevel();
                break;
            case TDB_MOD:
                currentLevel = logLevelInfo.getTdbLogLevel();
                break;
            case CLS_MOD:
                currentLevel = logLevelInfo.getCloudLogLevel();
                break;
            case ARSDK_MOD:
                currentLevel = logLevelInfo.getArNaviSDKLogLevel();
                break;
        }

        // The stored int must be a valid ordinal. A value outside 0 to values().length-1 throws
        // ArrayIndexOutOfBoundsException.
        LogConfig.LogLevel globalLogLevel = LogConfig.LogLevel.values()[currentLevel];
        this.listener.onGlobalLogLevelChanged(globalLogLevel);
    }

    /**
     * Turning the switch on sets every module to INFO_LEVEL, and turning it off sets every module
     * to NONE_LEVEL. This overwrites any per-module levels chosen earlier, and switching back on
     * does not restore them.
     */
    @Override
    public void setLogMasterSwitch2(boolean isOn) {
        TLog.e(TAG, "setLogMasterSwitch isEnable = " + isOn);
        LogConfigManager.getInstance().getLogLevelConfig().setLogMasterSwitch(isOn);
        LogConfig.LogLevel logLevel;
        if (isOn) {
            logLevel = LogConfig.LogLevel.INFO_LEVEL;
        } else {
            logLevel = LogConfig.LogLevel.NONE_LEVEL;
        }
        // Each updateLogLevel call sends one onModuleLogLevelChanged, so the listener gets one
        // call per LogModule value before the global and switch callbacks below.
        for (int i = 0; i < LogConfig.LogModule.values().length; i++) {
            updateLogLevel(LogConfig.LogModule.values()[i], logLevel);
        }
        // Saved once after the loop, because updateLogLevel never writes the file itself.
        LogConfigManager.getInstance().saveLogConfigToFile();

        this.listener.onGlobalLogLevelChanged(logLevel);
        this.listener.onLogMasterSwitchChanged(isOn);
    }

    /**
     * Takes effect only after a restart, as the toast says.
     */
    @Override
    public void setPanguMaxLogCapacity(long capacity) {
        TLog.e(TAG, "setPanguMaxLogCapacity capacity = " + capacity);

        // The Pangu storage limit, kept apart from the general size that setMaxLogCapacity sets
        // through setMaxLogSize.
        LogConfigManager.getInstance().getLogStorageConfig().setPanuMaxLogSize(capacity);
        LogConfigManager.getInstance().saveLogConfigToFile();
        ToastUtil.show(this.appContext, "日志保存总量设置成功，重启生效");
    }

    /**
     * Follows the same save-then-toast order as setPanguMaxLogCapacity, and its toast also says
     * the change applies after a restart.
     */
    @Override
    public void setMaxLogTime(long time) {
        TLog.e(TAG, "setMaxLogTime time = " + time);

        LogConfigManager.getInstance().getLogStorageConfig().setMaxAliveTime(time);
        LogConfigManager.getInstance().saveLogConfigToFile();
        ToastUtil.show(this.appContext, "日志保存时长设置成功，重启生效");
    }

    /**
     * This getter and the three below read straight from LogConfigManager's config objects, with
     * no copy kept in this class.
     */
    @Override
    public long getPanguMaxLogCapacity() {
        return LogConfigManager.getInstance().getLogStorageConfig().getPanuMaxLogSize();
    }

    @Override
    public int getLogMasterDest2() {
        return LogConfigManager.getInstance().getLogLevelConfig().getLogMasterDest();
    }

    @Override
    public long getMaxLogTime() {
        return LogConfigManager.getInstance().getLogStorageConfig().getMaxAliveTime();
    }

    @Override
    public boolean isLogMasterSwitchOn() {
        return LogConfigManager.getInstance().getLogLevelConfig().getLogMasterSwitch();
    }

    /**
     * Re-announces every stored module level to the listener, one onModuleLogLevelChanged call for
     * each of the fourteen modules handled in selectLogModule. It neither saves nor pushes levels
     * to any logger. Each stored int goes through values()[int], so a stored level outside the
     * enum range throws.
     */
    @Override
    public void refreshLogLevels() {
        LogLevelConfigInfo logLevelInfo = LogConfigManager.getInstance().getLogLevelConfig();

        // 通知APP日志等级发生变化
        int currentClientLevel = logLevelInfo.getClientLogLevel();
        this.listener.onModuleLogLevelChanged(LogConfig.LogModule.APP_MOD, LogConfig.LogLevel.values()[currentClientLevel]);

        int currentPanguLevel = logLevelInfo.getPanguSDKLogLevel();
        this.listener.onModuleLogLevelChanged(LogConfig.LogModule.PANGU_MOD, LogConfig.LogLevel.values()[currentPanguLevel]);

        int currentRouteGuidanceLevel = logLevelInfo.getRouteGuidanceLogLevel();
        this.listener.onModuleLogLevelChanged(LogConfig.LogModule.ROUTEGUIDANCE_MOD, LogConfig.LogLevel.values()[currentRouteGuidanceLevel]);

        int currentLocationSDK1Level = logLevelInfo.getLocationSDKVdrLogLevel();
        this.listener.onModuleLogLevelChanged(LogConfig.LogModule.LOCATION_VDR_MOD, LogConfig.LogLevel.values()[currentLocationSDK1Level]);

        int currentLocationSDK2Level = logLevelInfo.getLocationSDKVpsLogLevel();
        this.listener.onModuleLogLevelChanged(LogConfig.LogModule.LOCATION_VPS_MOD, LogConfig.LogLevel.values()[currentLocationSDK2Level]);

        int currentLocationSDK3Level = logLevelInfo.getLocationSDKTxlocLogLevel();
        this.listener.onModuleLogLevelChanged(LogConfig.LogModule.LOCATION_TXLOC_MOD, LogConfig.LogLevel.values()[currentLocationSDK3Level]);

        int currentMapSDKLevel = logLevelInfo.getMapSDKLogLevel();
        this.listener.onModuleLogLevelChanged(LogConfig.LogModule.TX_MAP_MOD, LogConfig.LogLevel.values()[currentMapSDKLevel]);

        int currentTaesLevel = logLevelInfo.getTaesSDKLogLevel();
        this.listener.onModuleLogLevelChanged(LogConfig.LogModule.TAES_MOD, LogConfig.LogLevel.values()[currentTaesLevel]);

        int currentArNaviSDKLevel = logLevelInfo.getArNaviSDKLogLevel();
        this.listener.onModuleLogLevelChanged(LogConfig.LogModule.ARSDK_MOD, LogConfig.LogLevel.values()[currentArNaviSDKLevel]);

        int currentFendarenSDKLevel = logLevelInfo.getFendarenSDKLogLevel();
        this.listener.onModuleLogLevelChanged(LogConfig.LogModule.FENDAREN_MOD, LogConfig.LogLevel.values()[currentFendarenSDKLevel]);

        int currentNerdSDKLevel = logLevelInfo.getNerdSDKLogLevel();
        this.listener.onModuleLogLevelChanged(LogConfig.LogModule.NERD_MOD, LogConfig.LogLevel.values()[currentNerdSDKLevel]);

        int currentCloudLevel = logLevelInfo.getCloudLogLevel();
        this.listener.onModuleLogLevelChanged(LogConfig.LogModule.CLS_MOD, LogConfig.LogLevel.values()[currentCloudLevel]);

        int currentTsdmSDKLevel = logLevelInfo.getTsdmSDKLogLevel();
        this.listener.onModuleLogLevelChanged(LogConfig.LogModule.TSDM_MOD, LogConfig.LogLevel.values()[currentTsdmSDKLevel]);

        int currentTdbLevel = logLevelInfo.getTdbLogLevel();
        this.listener.onModuleLogLevelChanged(LogConfig.LogModule.TDB_MOD, LogConfig.LogLevel.values()[currentTdbLevel]);
    }

    /**
     * Stores the level as an ordinal for the module last chosen with selectLogModule and pushes it
     * to that module's logger where the case has one. It then saves the file and tells the
     * listener twice: once as the global level, once as that module's level. Calling it before
     * selectLogModule throws NullPointerException at the switch.
     */
    @Override
    public void selectLogLevel(LogConfig.LogLevel logLevel) {
        TLog.e(TAG, "selectLogLevel level = " + logLevel + ", mSelectLogModule=" + this.selectedLogModule);

        LogLevelConfigInfo logLevelInfo = LogConfigManager.getInstance().getLogLevelConfig();

        TLog.e(TAG, "selectLogLevel begin logLevelConfig= " + logLevelInfo.toString());
        switch (this.selectedLogModule) {
            case APP_MOD: {
                // APP_MOD goes through TLog: fetch its LogConfig, set the level read back from the
                // stored value, then hand the config back with updateLogConfig.
                logLevelInfo.setClientLogLevel(logLevel.ordinal());
                LogConfig logConfig = TLog.getLogConfig();
                logConfig.logLevel = logLevelInfo.getClientLogLevel();

                TLog.updateLogConfig(logConfig);
            }
            break;
            case PANGU_MOD:
                logLevelInfo.setPanguSDKLogLevel(logLevel.ordinal());

                // Pangu's one level is sent to two LogSettingUtil ids, 32 and 10; updateLogLevel
                // sends it to the same pair.
                LogSettingUtil.setLogLevel(32, logLevelInfo.getPanguSDKLogLevel());
                LogSettingUtil.setLogLevel(10, logLevelInfo.getPanguSDKLogLevel());

                ToastUtil.show(this.appContext, R.string.pangu_loglevel_saved);
                break;
            case ROUTEGUIDANCE_MOD:
                logLevelInfo.setRouteGuidanceLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(4, logLevelInfo.getRouteGuidanceLogLevel());

                // ROUTEGUIDANCE_MOD shows the same Pangu toast string.
                ToastUtil.show(this.appContext, R.string.pangu_loglevel_saved);
                break;
            case LOCATION_VDR_MOD: // 定位SDK VDR
                logLevelInfo.setLocationSDKVdrLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(6, logLevelInfo.getLocationSDKVdrLogLevel());
                break;
            case LOCATION_VPS_MOD: // 定位SDK VPS
                logLevelInfo.setLocationSDKVpsLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(7, logLevelInfo.getLocationSDKVpsLogLevel());
                break;
            case LOCATION_TXLOC_MOD: // 定位SDK TX
                logLevelInfo.setLocationSDKTxlocLogLevel(logLevel.ordinal());

                LogSettingUtil.setLogLevel(5, logLevelInfo.getLocationSDKTxlocLogLevel());
                break;
            case TX_MAP_MOD: // MAP SDK
                logLevelInfo.setMapSDKLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(2, logLevelInfo.getMapSDKLogLevel());
                break;
            case TAES_MOD: // TAES SDK
                // TAES_MOD, ARSDK_MOD and CLS_MOD only store the level; no LogSettingUtil call is
                // made for them, and only TAES and CLS show a toast.
                logLevelInfo.setTaesSDKLogLevel(logLevel.ordinal());

                ToastUtil.show(this.appContext, R.string.log_level_taes_sdk_ready);
                break;

            case ARSDK_MOD:
                logLevelInfo.setArNaviSDKLogLevel(logLevel.ordinal());
                break;

            // Fendaren also pushes one level to two ids, 3 and 12.
            case FENDAREN_MOD: // fendaren SDK
                logLevelInfo.setFendarenSDKLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(3, logLevelInfo.getFendarenSDKLogLevel());
                LogSettingUtil.setLogLevel(12, logLevelInfo.getFendarenSDKLogLevel());

                ToastUtil.show(this.appContext, R.string.log_level_fendaren_sdk_ready);
                break;
            case NERD_MOD:
                logLevelInfo.setNerdSDKLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(1, logLevelInfo.getNerdSDKLogLevel());
                break;

            case CLS_MOD:
                logLevelInfo.setCloudLogLevel(logLevel.ordinal());
                ToastUtil.show(this.appContext, R.string.log_level_cls_ready);
                break;
            case TSDM_MOD:
                logLevelInfo.setTsdmSDKLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(8, logLevelInfo.getTsdmSDKLogLevel());
                break;
            case TDB_MOD:
                logLevelInfo.setTdbLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(11, logLevelInfo.getTdbLogLevel());
                break;
        }

        TLog.e(TAG, "selectLogLevel end logLevelConfig= " + logLevelInfo.toString());
        // Saved after the switch, so each case only changes the config object; the listener hears
        // of the change after the save.
        LogConfigManager.getInstance().saveLogConfigToFile();
        this.listener.onGlobalLogLevelChanged(logLevel);
        this.listener.onModuleLogLevelChanged(this.selectedLogModule, logLevel);
    }

    /**
     * Only writes the shared preference flag; it does not touch LogConfigManager or save the log
     * config file.
     */
    @Override
    public void setAllLogsEncrypted(boolean isEncrypt) {
        TLog.d(TAG, "onAllLogsEncryptionSwitchCheckedChange isEncrypt= " + isEncrypt);
        LocalDataStoreUtils.putSP(this.appContext, "key_is_all_logs_are_encrypted", isEncrypt);


    }

    /**
     * Reads the flag under the same key string that setAllLogsEncrypted writes. If the two strings
     * differ, reads always fall back to the default of true.
     */
    @Override
    public boolean isAllLogsEncrypted() {
        // 默认加密
        Boolean isEncrypt = (Boolean) LocalDataStoreUtils.getSP(this.appContext, "key_is_all_logs_are_encrypted", Boolean.class, true);

        TLog.d(TAG, "isAllLogsAreEncrypted isEncrypt= " + isEncrypt);

        return isEncrypt;
    }

    /**
     * Unlike the level setters, it saves the file before pushing the destination to each module,
     * and it notifies no listener.
     */
    @Override
    public void setLogMasterDest2(int logDest) {
        TLog.e(TAG, "setLogMasterDest dest = " + logDest);

        LogConfigManager.getInstance().getLogLevelConfig().setLogMasterDest(logDest);
        LogConfigManager.getInstance().saveLogConfigToFile();
        // updateLogDest has no case for TAES_MOD, ARSDK_MOD or CLS_MOD, so those modules are
        // passed over.
        for (int i = 0; i < LogConfig.LogModule.values().length; i++) {
            updateLogDest(LogConfig.LogModule.values()[i], logDest);
        }
    }

    /**
     * Not part of LogSettings. It sets the general max log size rather than the Pangu one, saves
     * the file and shows no toast.
     */
    public void setMaxLogCapacity(long capacity) {
        TLog.e(TAG, "setMaxLogCapacity capacity = " + capacity);
        LogConfigManager.getInstance().getLogStorageConfig().setMaxLogSize(capacity);
        LogConfigManager.getInstance().saveLogConfigToFile();
    }

    /**
     * Pushes an output destination to one module's running logger. Only the master destination is
     * kept in the config; no destination is stored per module.
     */
    public void updateLogDest(LogConfig.LogModule logModule, int logDest) {
        TLog.e(TAG, "updateLogDest model = " + logModule + " dest: " + logDest);
        LogConfigManager.getInstance().getLogLevelConfig();
        switch (logModule) {
            case APP_MOD:
                LogConfig logConfig = TLog.getLogConfig();
                logConfig.logDest = logDest;
                TLog.updateLogConfig(logConfig);
                break;
            case PANGU_MOD:
                LogSettingUtil.setLogDest(32, logDest);
                break;
            case ROUTEGUIDANCE_MOD:
                LogSettingUtil.setLogDest(4, logDest);
                break;
            case LOCATION_VDR_MOD:
                LogSettingUtil.setLogDest(6, logDest);
                break;
            case LOCATION_VPS_MOD:
                LogSettingUtil.setLogDest(7, logDest);
                break;
            case LOCATION_TXLOC_MOD:
                LogSettingUtil.setLogDest(5, logDest);
                break;
            case TX_MAP_MOD:
                LogSettingUtil.setLogDest(2, logDest);
                break;

            case FENDAREN_MOD: // fendaren SDK
                LogSettingUtil.setLogDest(3, logDest);
                break;

            case NERD_MOD:
                LogSettingUtil.setLogDest(1, logDest);
                break;

            case TSDM_MOD:
                LogSettingUtil.setLogDest(8, logDest);
                break;

            case TDB_MOD:
                LogSettingUtil.setLogDest(11, logDest);
                break;
        }
    }


    /**
     * Does the same per-module writes as selectLogLevel, but for a module passed in by the caller.
     * It notifies the listener inside each case, never saves or shows toasts, and leaves
     * selectedLogModule unchanged. Callers such as setLogMasterSwitch2 save the file afterwards.
     */
    public void updateLogLevel(LogConfig.LogModule logModule, LogConfig.LogLevel logLevel) {
        TLog.e(TAG, "updateLogLevel model = " + logModule + " level: " + logLevel);

        LogLevelConfigInfo logLevelInfo = LogConfigManager.getInstance().getLogLevelConfig();
        switch (logModule) {
            case APP_MOD:
                logLevelInfo.setClientLogLevel(logLevel.ordinal());
                LogConfig logConfig = TLog.getLogConfig();
                logConfig.logLevel = logLevelInfo.getClientLogLevel();

                TLog.updateLogConfig(logConfig);

                // 更新APP的模块LogLevel
                this.listener.onModuleLogLevelChanged(LogConfig.LogModule.APP_MOD, logLevel);
                break;
            case PANGU_MOD:
                logLevelInfo.setPanguSDKLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(32, logLevelInfo.getPanguSDKLogLevel());
                LogSettingUtil.setLogLevel(10, logLevelInfo.getPanguSDKLogLevel());

                // 更新Pangu SDK LogLevel
                this.listener.onModuleLogLevelChanged(LogConfig.LogModule.PANGU_MOD, logLevel);
                break;
            case ROUTEGUIDANCE_MOD:
                logLevelInfo.setRouteGuidanceLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(4, logLevelInfo.getRouteGuidanceLogLevel());

                // 更新Route Guidance SDK LogLevel
                this.listener.onModuleLogLevelChanged(LogConfig.LogModule.ROUTEGUIDANCE_MOD, logLevel);
                break;
            case LOCATION_VDR_MOD: // 定位SDK VDR
                logLevelInfo.setLocationSDKVdrLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(6, logLevelInfo.getLocationSDKVdrLogLevel());

                // 更新LocationSDKVdr LogLevel
                this.listener.onModuleLogLevelChanged(LogConfig.LogModule.LOCATION_VDR_MOD, logLevel);
                break;
            case LOCATION_VPS_MOD: // 定位SDK VPS
                logLevelInfo.setLocationSDKVpsLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(7, logLevelInfo.getLocationSDKVpsLogLevel());

                // 更新LocationSDKVPS LogLevel
                this.listener.onModuleLogLevelChanged(LogConfig.LogModule.LOCATION_VPS_MOD, logLevel);
                break;
            case LOCATION_TXLOC_MOD: // 定位SDK TX
                logLevelInfo.setLocationSDKTxlocLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(5, logLevelInfo.getLocationSDKTxlocLogLevel());

                // 更新LocationSDKTX LogLevel
                this.listener.onModuleLogLevelChanged(LogConfig.LogModule.LOCATION_TXLOC_MOD, logLevel);
                break;
            case TX_MAP_MOD: // MAP SDK
                logLevelInfo.setMapSDKLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(2, logLevelInfo.getMapSDKLogLevel());

                // 更新MapSDK LogLevel
                this.listener.onModuleLogLevelChanged(LogConfig.LogModule.TX_MAP_MOD, logLevel);
                break;
            case TAES_MOD: // TAES SDK
                logLevelInfo.setTaesSDKLogLevel(logLevel.ordinal());

                // 更新TaesSDK LogLevel
                this.listener.onModuleLogLevelChanged(LogConfig.LogModule.TAES_MOD, logLevel);
                break;

            case ARSDK_MOD:
                logLevelInfo.setArNaviSDKLogLevel(logLevel.ordinal());

                // 更新ArSDK LogLevel
                this.listener.onModuleLogLevelChanged(LogConfig.LogModule.ARSDK_MOD, logLevel);
                break;

            case FENDAREN_MOD: // fendaren SDK
                logLevelInfo.setFendarenSDKLogLevel(logLevel.ordinal());
                // Same two Fendaren ids as in selectLogLevel.
                LogSettingUtil.setLogLevel(3, logLevelInfo.getFendarenSDKLogLevel());
                LogSettingUtil.setLogLevel(12, logLevelInfo.getFendarenSDKLogLevel());

                // 更新MapbizSDK LogLevel
                this.listener.onModuleLogLevelChanged(LogConfig.LogModule.FENDAREN_MOD, logLevel);
                break;

            case NERD_MOD:
                logLevelInfo.setNerdSDKLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(1, logLevelInfo.getNerdSDKLogLevel());

                // 更新NerdSDK LogLevel
                this.listener.onModuleLogLevelChanged(LogConfig.LogModule.NERD_MOD, logLevel);
                break;

            case TSDM_MOD:  // TSDM SDK
                logLevelInfo.setTsdmSDKLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(8, logLevelInfo.getTsdmSDKLogLevel());

                // 更新TSDMSDK LogLevel
                this.listener.onModuleLogLevelChanged(LogConfig.LogModule.TSDM_MOD, logLevel);
                break;

            case TDB_MOD:  // TDB SDK
                logLevelInfo.setTdbLogLevel(logLevel.ordinal());
                LogSettingUtil.setLogLevel(11, logLevelInfo.getTdbLogLevel());

                // 更新TDBSDK LogLevel
                this.listener.onModuleLogLevelChanged(LogConfig.LogModule.TDB_MOD, logLevel);
                break;


            case CLS_MOD:
                logLevelInfo.setCloudLogLevel(logLevel.ordinal());

                // 更新CLSSDK LogLevel
                this.listener.onModuleLogLevelChanged(LogConfig.LogModule.CLS_MOD, logLevel);
                break;
        }
    }

    /**
     * Delegates to the NaviState instance's setNioLogcatOutput; isEncryptionEnabled reads the same
     * flag back through isNioLogcatOutputOn.
     */
    @Override
    public void setEncryptionEnabled(boolean isEnabled) {
        this.encryptionCore.setNioLogcatOutput(isEnabled);
    }

    @Override
    public boolean isEncryptionEnabled() {
        return this.encryptionCore.isNioLogcatOutputOn();
    }
}
