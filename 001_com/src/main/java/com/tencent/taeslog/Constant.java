/*
 * Shared string constants for the log module. Going by the existing comments, the CONFIG_ names
 * are the keys of its configuration entries, and the FUNCTION_ names are the values that pick the
 * log, statistics, upload or network-event function. The class has no state or behavior. Changing
 * a value changes the exact text a configuration must contain to be recognized, so the strings
 * must stay in step with whatever produces that configuration.
 */
package com.tencent.taeslog;

public class Constant {
    /**
     * 模块名称
     */
    public static final String MODULE = "TaesLog";
    /**
     * 配置行数限制
     */
    public static final String CONFIG_LINES = "lines";
    /**
     * 配置长度限制
     */
    public static final String CONFIG_BYTES = "bytes";
    /**
     * 配置日志等级
     */
    public static final String CONFIG_LEVEL = "level";
    /**
     * 模块
     */
    public static final String CONFIG_MODULE = "module";
    /**
     * 方法
     */
    public static final String CONFIG_FUNCTION = "function";
    /**
     * 进程名
     */
    public static final String CONFIG_PROCESS = "process";
    /**
     * 配置日志保存时长
     */
    public static final String CONFIG_MAX_ALIVE_TIME = "maxAliveTime";
    /**
     * 配置本地保存日志最大文件大小
     */
    public static final String CONFIG_MAX_FILE_SIZE = "maxFileSize";
    /**
     * 配置上传时间间隔
     */
    public static final String CONFIG_UPLOAD_PERIOD = "uploadPeriod";
    /**
     * 配置统计时间间隔
     */
    public static final String CONFIG_STATISTICS_PERIOD = "statisticsPeriod";
    /**
     * 配置数组
     */
    public static final String CONFIG_ARRAY = "config";
    public static final String CONFIG_LOGCAT = "logcat";

    /**
     * 匹配日志
     */
    public static final String FUNCTION_LOG = "Log";
    /**
     * 匹配统计
     */
    public static final String FUNCTION_STATISTIC = "Statistic";
    /**
     * 匹配上传
     */
    public static final String FUNCTION_UPLOAD = "Upload";
    /**
     * 匹配网络事件
     */
    public static final String FUNCTION_HTTP = "Http";
}
