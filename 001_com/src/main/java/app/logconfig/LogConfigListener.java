package app.logconfig;

import com.tencent.navicommon.log.LogConfig;

/**
 * 日志配置UI刷新接口
 */
public interface LogConfigListener {

    /**
     * 日志总开关的监听
     *
     * @param logMasterIsOn true | false
     */
    void onLogMasterSwitchChanged(boolean logMasterIsOn);

    /**
     * 所有日志等级
     *
     * @param globalLevel 日志等级
     */
    void onGlobalLogLevelChanged(LogConfig.LogLevel globalLevel);

    /**
     * 单个模块日志
     *
     * @param module       日志模块
     * @param currentLevel 当前日志等级
     */
    void onModuleLogLevelChanged(LogConfig.LogModule module, LogConfig.LogLevel currentLevel);

}
