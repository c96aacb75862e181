package app.logconfig;

import com.tencent.navicommon.log.LogConfig;

/**
 * Log设置后台对象
 */
public interface LogSettings {

    /**
     * 选择日志模块
     *
     * @param selectLogModule 日志模块
     */
    void selectLogModule(LogConfig.LogModule selectLogModule);

    /**
     * 设置日志总开关
     *
     * @param isEnable 日志总开关
     */
    void setLogMasterSwitch2(boolean isEnable);

    /**
     * 设置日志的最大容量
     *
     * @param capacity 最大容量
     */
    void setPanguMaxLogCapacity(long capacity);

    /**
     * 设置日志最大生存时间
     *
     * @param time 最大生存时间
     */
    void setMaxLogTime(long time);

    /**
     * 获取日志最大容量
     *
     * @return 日志最大容量
     */
    long getPanguMaxLogCapacity();

    /**
     * 日志总输出设置获取
     *
     * @return 日志总输出设置
     */
    int getLogMasterDest2();

    /**
     * 获取日志保留时间
     *
     * @return 日志保存时间
     */
    long getMaxLogTime();

    /**
     * 获取日志总开关状态
     *
     * @return true 开启 false 关闭
     */
    boolean isLogMasterSwitchOn();

    /**
     * 刷新日志等级设置
     */
    void refreshLogLevels();


    /**
     * 选择日志等级
     *
     * @param logLevel 日志等级
     */
    void selectLogLevel(LogConfig.LogLevel logLevel);

    /**
     * 设置所有日志加密
     *
     * @param enabled 是否加密
     */
    void setAllLogsEncrypted(boolean enabled);

    /**
     * 获取所有日志加密的状态
     */
    boolean isAllLogsEncrypted();

    /**
     * 设置加密开关
     *
     * @param isEnabled 是否加密
     */
    void setEncryptionEnabled(boolean isEnabled);

    /**
     * 是否开启加密
     */
    boolean isEncryptionEnabled();

    /**
     * 设置日志输出渠道
     *
     * @param dest 渠道
     */
    void setLogMasterDest2(int dest);

}
