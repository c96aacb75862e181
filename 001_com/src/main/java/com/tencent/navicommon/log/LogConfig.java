/*
 * A mutable holder for logging settings, plus enums whose ordinals are the values stored in the
 * int fields. The constructor sets level VERBOSE (0) and destination LOG_DEFAULT (0); the other
 * fields keep Java defaults. toString leaves out logMasterSwitch and logDest.
 */
package com.tencent.navicommon.log;

public class LogConfig {
    public boolean logMasterSwitch;//总开关
    public int logLevel;//日志等级
    public int logDest;//写日志目标（控制台和文件）
    public boolean isLogcatEnable;//logcat输出开关
    public long maxAliveTime;//最长存活周期
    public long maxLogSize;//最大日志文件夹空间(MB)
    public boolean isEncrypt;//是否加密
    public String logPath;//日志路径

    public LogConfig(){
        // TLog compares logLevel <= a level's ordinal, so a lower number lets more output through.
        // Reordering LogLevel changes every stored level value.
        logLevel = LogLevel.VERBOSE_LEVEL.ordinal();
        logDest = LogDest.LOG_DEFAULT.ordinal();
    }

    public enum LogLevel {
        VERBOSE_LEVEL,
        DEBUG_LEVEL,
        INFO_LEVEL,
        WARNING_LEVEL,
        ERROR_LEVEL,
        FATAL_LEVEL,
        NONE_LEVEL
    }

    /**
     * The trailing comments record each ordinal, from 0 to 13. Inserting or reordering constants
     * shifts them.
     */
    public enum LogModule {
        APP_MOD,             //common业务公用     0
        PANGU_MOD,           //pangu模块          1
        ROUTEGUIDANCE_MOD,   //RG                 2
        LOCATION_VDR_MOD,    //VDR                3
        LOCATION_VPS_MOD,    //VPS                4
        LOCATION_TXLOC_MOD,  //定位总模块          5
        TX_MAP_MOD,          //地图模块            6
        TAES_MOD,            //TAES             7
        ARSDK_MOD,           //Voice             8
        FENDAREN_MOD,          //map_biz业务模块      9
        NERD_MOD,            //nerd       10
        TSDM_MOD,            //TSDM       11
        CLS_MOD,             //cls        12
        TDB_MOD              //tdb        13
    }

    /**
     * TaesLogImpl enables logcat for every destination except LOG_FILE.
     */
    public enum LogDest {
        LOG_DEFAULT,
        LOG_FILE,
        LOG_CONSOLE
    }

    @Override
    public String toString() {
        return "LogConfig{" +
                "logLevel=" + logLevel +
                ", maxLogSize=" + maxLogSize +
                ", maxAliveTime=" + maxAliveTime +
                ", isLogcatEnable=" + isLogcatEnable +
                ", isEncrypt=" + isEncrypt +
                ", logPath='" + logPath + '\'' +
                '}';
    }
}
