/*
 * Applies log settings across the app's own logger and several SDKs from one place, through one
 * shared instance that is created on first use. Most per-SDK setters map a caller level from 0 to
 * 6 onto a LogLevel constant, store that constant's ordinal in the LogLevelConfigInfo held by
 * LogConfigManager, and write the config to file. The location, map and Pangu setters also forward
 * a level to LogSettingUtil by numeric module id. setLogcatEnable runs every per-SDK setter in
 * turn from one switch and level, while setDefaultLogSwitch resets the stored config and pushes
 * the stored levels out to TLog and the modules. The stored config is the shared state, so later
 * calls read what earlier ones saved.
 */
package app.logcat;

import app.util.LogSettingUtil;
import com.tencent.navibiz.bean.config.LogLevelConfigInfo;
import com.tencent.navibiz.setting.debug.LogConfigManager;
import com.tencent.navicommon.log.LogConfig;
import com.tencent.navicommon.log.LogConfig.LogLevel;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarspeech.clientsdk.impl.SpeechClientMgr;

/**
 * Declares no fields: every setting lives in LogConfigManager, TLog's LogConfig or
 * SpeechClientMgr, so two instances would act on the same state.
 */
public class LogcatHelper {

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, and the JVM
     * initializes a class once, so concurrent first calls all get the same object.
     */
    public static class SingletonHolder {
        public static final LogcatHelper INSTANCE = new LogcatHelper();

        public static LogcatHelper getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    /**
     * Delegates to the holder, so the instance is only built when this method or SingletonHolder
     * is first touched.
     */
    public static LogcatHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Restores defaults, then sets the master switch from the argument, persists, and pushes the
     * result to TLog and to six modules. The caller supplies no levels: every level comes from
     * whatever the reset config holds.
     */
    public void setDefaultLogSwitch(boolean isOpen) {
        TLog.e("LogcatHelper", "logcatDefaultLogSwitch " + ("isOpen = " + isOpen));
        //恢复默认设置
        LogConfigManager.getInstance().resetLogLevelConfigInfo();

        // The master switch is set after the reset so the reset cannot overwrite it, and it is
        // saved before any values are read back.
        LogConfigManager.getInstance().getLogLevelConfig()
            .setLogMasterSwitch(isOpen);
        LogConfigManager.getInstance().saveLogConfigToFile();

        // TLog's config is rebuilt from the stored values rather than from the argument: the
        // stored client level becomes TLog's logLevel and the stored master switch becomes
        // logMasterSwitch.
        LogConfig logConfig = TLog.getLogConfig();
        int logLevelTaes = LogConfigManager.getInstance().getLogLevelConfig()
            .getClientLogLevel();
        logConfig.logLevel = logLevelTaes;

        logConfig.logMasterSwitch = LogConfigManager.getInstance().getLogLevelConfig()
            .getLogMasterSwitch();

        // With the master switch off, the level is forced to the NONE ordinal whatever the client
        // level is. For example, a stored client level of DEBUG with isOpen false reaches TLog as
        // NONE.
        if (!logConfig.logMasterSwitch) {
            logConfig.logLevel = LogLevel.NONE_LEVEL.ordinal();
        }

        // Both fields must be filled in before this call, because TLog only sees the values at
        // update time.
        TLog.updateLogConfig(logConfig);

        LogConfigManager.getInstance().getLogStorageConfig();

        //日志级别 (module ids: 32 Pangu, 5 Txloc, 6 VDR, 7 VPS, 2 MapSDK, 1 NerdSDK)
        int levelPangu = LogConfigManager.getInstance().getLogLevelConfig()
            .getPanguSDKLogLevel();
        // Each module gets the level that the reset config holds for it. The Taes level is stored
        // but is not forwarded anywhere in this method.
        LogSettingUtil.setModuleLogLevel(32, levelPangu);

        int levelLocationTxloc = LogConfigManager.getInstance().getLogLevelConfig()
            .getLocationSDKTxlocLogLevel();
        LogSettingUtil.setModuleLogLevel(5, levelLocationTxloc);

        int levelLocationVdr = LogConfigManager.getInstance().getLogLevelConfig().
            getLocationSDKVdrLogLevel();
        LogSettingUtil.setModuleLogLevel(6, levelLocationVdr);

        int levelLocationVps = LogConfigManager.getInstance().getLogLevelConfig()
            .getLocationSDKVpsLogLevel();
        LogSettingUtil.setModuleLogLevel(7, levelLocationVps);

        int levelMapSDK = LogConfigManager.getInstance().getLogLevelConfig()
            .getMapSDKLogLevel();
        LogSettingUtil.setModuleLogLevel(2, levelMapSDK);

        int levelNerdSDK = LogConfigManager.getInstance().getLogLevelConfig()
            .getNerdSDKLogLevel();
        LogSettingUtil.setModuleLogLevel(1, levelNerdSDK);
    }

    /**
     * Stores and persists the size without a range check. Nothing here applies it to a running
     * logger, so it takes effect only where the storage config is read elsewhere.
     */
    public void setLogcatMaxSize(int size) {
        TLog.e("LogcatHelper", "setLogcatMaxSize = " + size);
        LogConfigManager.getInstance().getLogStorageConfig()
            .setUseMaxLogSize(size);
        LogConfigManager.getInstance().saveLogConfigToFile();
    }

    /**
     * Same store-then-save pattern as setLogcatMaxSize. The value passes through unchecked.
     */
    public void setLogMaxAliveTime(int maxAliveTime) {
        TLog.e("LogcatHelper", "setLogMaxAliveTime = " + maxAliveTime);
        LogConfigManager.getInstance().getLogStorageConfig()
            .setUseMaxAliveTime(maxAliveTime);
        LogConfigManager.getInstance().saveLogConfigToFile();
    }

    /**
     * Unlike the other SDK setters, this persists nothing and maps no level. The caller's raw
     * value goes to SpeechClientMgr as both arguments, even when isOpen is false.
     */
    public void setTtsLogSwitch(boolean isOpen, int loglevel) {
        TLog.e("LogcatHelper", "logcatTTSLogSwitch " + ("isOpen = " + isOpen));
        //tts
        SpeechClientMgr.getInstance().setOpenLog(isOpen);
        SpeechClientMgr.getInstance().setLogLevel(loglevel, loglevel);
    }

    /**
     * When opening, stores one level for all three location fields and saves. When closing, reuses
     * the stored Txloc level. In both cases it then pushes a single value to module ids 5, 6 and
     * 7.
     */
    public void setLocationLogSwitch(boolean isOpen, int loglevel) {
        TLog.e("LogcatHelper",
            "logcatLocationLogSwitch " + ("isOpen = " + isOpen) + " , logLevel : " + loglevel);
        if (isOpen) {
            // Each case stores the ordinal of the named LogLevel constant in all three location
            // fields. A value outside 0 to 6 falls to default and changes nothing stored, but the
            // config is still saved and the raw value is still forwarded below.
            switch (loglevel) {
                case 0: { //verbose
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKTxlocLogLevel(LogLevel.VERBOSE_LEVEL.ordinal());
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKVpsLogLevel(LogLevel.VERBOSE_LEVEL.ordinal());
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKVdrLogLevel(LogLevel.VERBOSE_LEVEL.ordinal());
                }
                    break;
                case 1: { //debug
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKTxlocLogLevel(LogLevel.DEBUG_LEVEL.ordinal());
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKVpsLogLevel(LogLevel.DEBUG_LEVEL.ordinal());
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKVdrLogLevel(LogLevel.DEBUG_LEVEL.ordinal());
                }
                    break;
                case 2: { //info
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKTxlocLogLevel(LogLevel.INFO_LEVEL.ordinal());
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKVpsLogLevel(LogLevel.INFO_LEVEL.ordinal());
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKVdrLogLevel(LogLevel.INFO_LEVEL.ordinal());
                }
                    break;
                case 3: { //warning
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKTxlocLogLevel(LogLevel.WARNING_LEVEL.ordinal());
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKVpsLogLevel(LogLevel.WARNING_LEVEL.ordinal());
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKVdrLogLevel(LogLevel.WARNING_LEVEL.ordinal());
                }
                    break;
                case 4: { //error
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKTxlocLogLevel(LogLevel.ERROR_LEVEL.ordinal());
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKVpsLogLevel(LogLevel.ERROR_LEVEL.ordinal());
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKVdrLogLevel(LogLevel.ERROR_LEVEL.ordinal());
                }
                    break;
                case 5: { //fatal
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKTxlocLogLevel(LogLevel.FATAL_LEVEL.ordinal());
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKVpsLogLevel(LogLevel.FATAL_LEVEL.ordinal());
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKVdrLogLevel(LogLevel.FATAL_LEVEL.ordinal());
                }
                    break;
                case 6: { //none
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKTxlocLogLevel(LogLevel.NONE_LEVEL.ordinal());
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKVpsLogLevel(LogLevel.NONE_LEVEL.ordinal());
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setLocationSDKVdrLogLevel(LogLevel.NONE_LEVEL.ordinal());
                }
                    break;
                default:
                    break;
            }

            LogConfigManager.getInstance().saveLogConfigToFile();
        } else {
            // When closing, the caller's level is replaced by the persisted Txloc level, so the
            // modules go back to what was saved. For example, a call of (false, 4) with Txloc
            // stored at DEBUG sends the DEBUG ordinal, not 4. The stored VPS and VDR levels are
            // not consulted.
            loglevel = LogConfigManager.getInstance().getLogLevelConfig()
                .getLocationSDKTxlocLogLevel();
        }
        // module ids: 5 VPS, 6 VDR, 7 Txloc
        LogSettingUtil.setModuleLogLevel(5, loglevel);
        // All three module ids receive the same value, whether it is the caller's level or the
        // stored Txloc level.
        LogSettingUtil.setModuleLogLevel(6, loglevel);
        LogSettingUtil.setModuleLogLevel(7, loglevel);
    }

    /**
     * Writes the TLog master switch straight from isOpen on every call, including when closing.
     * The Taes level is stored only when opening, and no module receives a level here.
     */
    public void setTaesLogSwitch(boolean isOpen, int loglevel) {
        TLog.e("LogcatHelper", "logcatCloudTaesLogSwitch " + ("isOpen = " + isOpen) + " , logLevel : " + loglevel);
        LogConfig logConfig = TLog.getLogConfig();
        logConfig.logMasterSwitch = isOpen;
        TLog.updateLogConfig(logConfig);
        if (isOpen) {
            // Same 0 to 6 mapping as the other setters. Out-of-range values store nothing, but the
            // config is still saved.
            switch (loglevel) {
                case 0: { //verbose
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setTaesSDKLogLevel(LogLevel.VERBOSE_LEVEL.ordinal());
                }
                    break;
                case 1: { //debug
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setTaesSDKLogLevel(LogLevel.DEBUG_LEVEL.ordinal());
                }
                    break;
                case 2: { //info
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setTaesSDKLogLevel(LogLevel.INFO_LEVEL.ordinal());
                }
                    break;
                case 3: { //warning
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setTaesSDKLogLevel(LogLevel.WARNING_LEVEL.ordinal());
                }
                    break;
                case 4: { //error
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setTaesSDKLogLevel(LogLevel.ERROR_LEVEL.ordinal());
                }
                    break;
                case 5: { //fatal
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setTaesSDKLogLevel(LogLevel.FATAL_LEVEL.ordinal());
                }
                    break;
                case 6: { //none
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setTaesSDKLogLevel(LogLevel.NONE_LEVEL.ordinal());
                }
                    break;
                default:
                    break;
            }

            LogConfigManager.getInstance().saveLogConfigToFile();
        }
    }

    /**
     * Same shape as setLocationLogSwitch, but for the single map level and module id 2.
     */
    public void setMapLogSwitch(boolean isOpen, int loglevel) {
        TLog.e("LogcatHelper", "logcatMapSDKSwitch " + ("isOpen = " + isOpen) + " , logLevel : " + loglevel);
        if (isOpen) {
            switch (loglevel) {
                case 0: { //verbose
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setMapSDKLogLevel(LogLevel.VERBOSE_LEVEL.ordinal());
                }
                    break;
                case 1: { //debug
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setMapSDKLogLevel(LogLevel.DEBUG_LEVEL.ordinal());
                }
                    break;
                case 2: { //info
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setMapSDKLogLevel(LogLevel.INFO_LEVEL.ordinal());
                }
                    break;
                case 3: { //warning
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setMapSDKLogLevel(LogLevel.WARNING_LEVEL.ordinal());
                }
                    break;
                case 4: { //error
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setMapSDKLogLevel(LogLevel.ERROR_LEVEL.ordinal());
                }
                    break;
                case 5: { //fatal
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setMapSDKLogLevel(LogLevel.FATAL_LEVEL.ordinal());
                }
                    break;
                case 6: { //none
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setMapSDKLogLevel(LogLevel.NONE_LEVEL.ordinal());
                }
                    break;
                default:
                    break;
            }

            LogConfigManager.getInstance().saveLogConfigToFile();
        } else {
            // When closing, the persisted map level is forwarded instead of the caller's value, so
            // the module reverts to the saved level.
            loglevel = LogConfigManager.getInstance().getLogLevelConfig().
                getMapSDKLogLevel();
        }
        // module id 2: MapSDK
        LogSettingUtil.setModuleLogLevel(2, loglevel);
    }

    /**
     * Same shape as setMapLogSwitch, for the Pangu level and module id 32.
     */
    public void setPanguLogSwitch(boolean isOpen, int loglevel) {
        TLog.e("LogcatHelper", "locatPanguLogSwitch " + ("isOpen = " + isOpen) + " , logLevel : " + loglevel);
        if (isOpen) {
            switch (loglevel) {
                case 0: { //verbose
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setPanguSDKLogLevel(LogLevel.VERBOSE_LEVEL.ordinal());
                }
                    break;
                case 1: { //debug
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setPanguSDKLogLevel(LogLevel.DEBUG_LEVEL.ordinal());
                }
                    break;
                case 2: { //info
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setPanguSDKLogLevel(LogLevel.INFO_LEVEL.ordinal());
                }
                    break;
                case 3: { //warning
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setPanguSDKLogLevel(LogLevel.WARNING_LEVEL.ordinal());
                }
                    break;
                case 4: { //error
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setPanguSDKLogLevel(LogLevel.ERROR_LEVEL.ordinal());
                }
                    break;
                case 5: { //fatal
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setPanguSDKLogLevel(LogLevel.FATAL_LEVEL.ordinal());
                }
                    break;
                case 6: { //none
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setPanguSDKLogLevel(LogLevel.NONE_LEVEL.ordinal());
                }
                    break;
                default:
                    break;
            }

            LogConfigManager.getInstance().saveLogConfigToFile();
        } else {
            // When closing, the stored Pangu level replaces the caller's value, so a closed switch
            // never lowers the module below what was saved.
            loglevel = LogConfigManager.getInstance().getLogLevelConfig().
                getPanguSDKLogLevel();
        }
        // module id 32: Pangu SDK
        LogSettingUtil.setModuleLogLevel(
            32, loglevel);

    }

    /**
     * Stores the client level only when opening and writes no log line. The level is not pushed to
     * TLog here; it reaches TLog's logLevel only through setDefaultLogSwitch. Calling with isOpen
     * false changes nothing.
     */
    public void setClientLogSwitch(boolean isOpen, int loglevel) {
        if (isOpen) {
            switch (loglevel) {
                case 0: { //verbose
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setClientLogLevel(LogLevel.VERBOSE_LEVEL.ordinal());
                }
                    break;
                case 1: { //debug
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setClientLogLevel(LogLevel.DEBUG_LEVEL.ordinal());
                }
                    break;
                case 2: { //info
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setClientLogLevel(LogLevel.INFO_LEVEL.ordinal());
                }
                    break;
                case 3: { //warning
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setClientLogLevel(LogLevel.WARNING_LEVEL.ordinal());
                }
                    break;
                case 4: { //error
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setClientLogLevel(LogLevel.ERROR_LEVEL.ordinal());
                }
                    break;
                case 5: { //fatal
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setClientLogLevel(LogLevel.FATAL_LEVEL.ordinal());
                }
                    break;
                case 6: { //none
                    LogConfigManager.getInstance().getLogLevelConfig()
                        .setClientLogLevel(LogLevel.NONE_LEVEL.ordinal());
                }
                    break;
                default:
                    break;
            }
            LogConfigManager.getInstance().saveLogConfigToFile();
        }
    }

    /**
     * Fans one switch and level out to every SDK setter. When enabling, the config file is written
     * once here and then again by each of the Taes, map, location, Pangu and client setters.
     */
    public void setLogcatEnable(boolean isEnable, int loglevel) {
        TLog.e("LogcatHelper", "setLogcatEnable isEnable = " + isEnable + " , logLevel : " + loglevel);
        LogLevelConfigInfo levelConfigInfo =
            LogConfigManager.getInstance().getLogLevelConfig();
        // The master switch is stored and saved first, so the setters below and the TTS call read
        // the new value from the same config object.
        levelConfigInfo.setLogMasterSwitch(isEnable);
        LogConfigManager.getInstance().saveLogConfigToFile();

        //所有SDK开关同步
        setTaesLogSwitch(isEnable, loglevel);
        //同步MapSDK
        setMapLogSwitch(isEnable, loglevel);

        // This runs before setLocationLogSwitch, so it logs the Txloc level from before this call.
        TLog.e("LogcatHelper", "setLogcatEnable locationSDKLogLevel" + levelConfigInfo.getLocationSDKTxlocLogLevel());

        // When isEnable is false, the location modules revert to the stored Txloc level, not the
        // given one.
        setLocationLogSwitch(isEnable, loglevel);
        // The TTS switch is read back from the config object set above rather than taken from
        // isEnable. The raw level is passed through unmapped.
        setTtsLogSwitch(levelConfigInfo.getLogMasterSwitch(), loglevel);
        // Pangu follows the same rule as map and location: the given level when enabling, the
        // stored level when disabling.
        setPanguLogSwitch(isEnable, loglevel);
        // Runs last. When disabling, this call does nothing; TLog's master switch was already
        // turned off by setTaesLogSwitch above.
        setClientLogSwitch(isEnable, loglevel);
    }


}
