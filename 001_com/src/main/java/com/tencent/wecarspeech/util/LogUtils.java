/*
 * Forwards log calls to one shared IDomainLogger and derives the log file and config paths from an
 * external storage root. The logger can be swapped through setLogger. setExternalStoragePath
 * should run before setLogDomain or getLogConfig, because both build their paths from the stored
 * root at call time. getLogConfig reads a JSON config file and returns a two-element array of
 * print and file log levels, indexed by the two public constants.
 */
package com.tencent.wecarspeech.util;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.tencent.wecarspeech.util.logger.DomainLogger;
import com.tencent.wecarspeech.util.logger.IDomainLogger;
import com.tencent.wecarspeech.util.logger.ILogger;

import java.io.File;

public class LogUtils {

    public static final int LOG_LEVEL_INDEX = 0;
    public static final int FILE_LOG_LEVEL_INDEX = 1;

    /**
     * Volatile, so a logger set on one thread is visible to callers on other threads; it defaults
     * to a DomainLogger.
     */
    protected static volatile IDomainLogger sLogger = new DomainLogger();
    protected static String sExternalStoragePath = "";

    /**
     * Log调试函数
     *
     * @param msg 调试内容
     */
    public static void d(String msg) {
        // Reads the field once into a local, so the null check and the call use the same instance
        // even if setLogger replaces it in between. Every logging method follows this pattern, and
        // with a null logger the message is silently dropped.
        ILogger logger = sLogger;
        if (logger != null) {
            logger.logD("", msg);
        }
    }

    /**
     * Log调试函数
     *
     * @param tag Log TAG
     * @param msg 调试内容
     */
    public static void d(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.logD(tag, msg);
        }
    }

    /**
     * Log信息函数
     *
     * @param tag Log TAG
     * @param msg 信息内容
     */
    public static void i(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.logI(tag, msg);
        }
    }

    /**
     * Log错误函数
     *
     * @param tag Log TAG
     * @param msg 错误内容
     */
    public static void e(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.logE(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        IDomainLogger logger = sLogger;
        if (logger != null) {
            logger.logE(tag, msg, throwable);
        }
    }

    /**
     * Log Warning函数
     *
     * @param tag Log TAG
     * @param msg 警告内容
     */
    public static void w(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.logW(tag, msg);
        }
    }

    /**
     * Log Verbosity函数
     *
     * @param tag Log TAG
     * @param msg Log 内容
     */
    public static void v(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.logV(tag, msg);
        }
    }

    /**
     * Log Fatal函数
     *
     * @param tag Log TAG
     * @param msg Log 内容
     */
    public static void f(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.logF(tag, msg);
        }
    }

    /**
     * 设置Logger
     *
     * @param logger IDomainLogger实例
     */
    public static void setLogger(IDomainLogger logger) {
        sLogger = logger;
    }

    /**
     * 获取Logger
     *
     * @return IDomainLogger Logger实例
     */
    public static IDomainLogger getLogger() {
        return sLogger;
    }

    public static void setExternalStoragePath(String path) {
        sExternalStoragePath = path;
    }

    public static void setLogDomain(String domain) {
        // Only a changed domain updates the logger; passing the current domain again does nothing.
        // Unlike the logging methods, this dereferences sLogger without a null check, so a logger
        // must be set.
        if (!TextUtils.equals(sLogger.getLogDomain(), domain)) {
            /** 设置日志域 */
            sLogger.setLogDomain(domain);

            /** 设置实时日志和存储日志路径 */
            String fileRealTimeLogPath = getFileLogRootPath() + "/" + domain;
            // With root '/sdcard' and domain 'asr', the file path becomes
            // '/sdcard/tencent/intraspeech/log/asr'.
            sLogger.setLogFilePath(fileRealTimeLogPath);
        }
    }

    public static String getLogDomain() {
        return sLogger.getLogDomain();
    }

    public static String getFileLogRootPath() {
        return sExternalStoragePath + "/tencent/intraspeech/log";
    }

    public static void setLogLevel(int level, int fileLogLevel) {
        IDomainLogger logger;
        // Applies both levels only when a logger is present; otherwise the call has no effect.
        if ((logger = getLogger()) != null) {
            logger.setLevel(level);
            logger.setFileLogLevel(fileLogLevel);
        }
    }

    /**
     * 获取日志配置，日志配置文件读取失败，或者内容异常时，返回默认配置
     *
     * @return int[2] 0:日志打印级别，1：日志写文件级别
     */
    public static int[] getLogConfig() {
        // Defaults are print level 3 and file level 6. They remain whenever the file is missing or
        // unreadable or holds out-of-range values.
        int[] logLevel = new int[] {
                3, 6
        };

        try {
            byte[] late_config_file_data =
                    FileUtils.fastReadBytes(new File(getLogConfigPath()));
            // Null bytes leave both defaults in place.
            if (null != late_config_file_data) {
                String filecontent = new String(late_config_file_data);
                LogUtils.w("LogUtils", "checkLogConf logConfStr:" + filecontent);
                LogConfModule logConfModule =
                        GsonUtils.fromJson(filecontent, LogConfModule.class);
                if (null != logConfModule) {
                    // Each level is checked on its own against 0 to 6, so
                    // {"logLevel":9,"fileLogLevel":4} yields [3, 4].
                    if (logConfModule.mLogLevel >= 0
                            && logConfModule.mLogLevel <= 6) {
                        logLevel[LOG_LEVEL_INDEX] = logConfModule.mLogLevel;
                    }
                    if (logConfModule.mFileLogLevel >= 0
                            && logConfModule.mFileLogLevel <= 6) {
                        logLevel[FILE_LOG_LEVEL_INDEX] = logConfModule.mFileLogLevel;
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from reading or parsing are caught here, so the caller always receives an
            // array of two levels.
            LogUtils.e("LogUtils", "getLogConfig, with exception:" + e);
            e.printStackTrace();
        }

        LogUtils.w("LogUtils", "getLogConfig, logLevel:" + logLevel[LOG_LEVEL_INDEX]
                + ", fileLogLevel:" + logLevel[FILE_LOG_LEVEL_INDEX]);
        return logLevel;
    }

    public static String getLogConfigPath() {
        return sExternalStoragePath + "/tencent/intraspeech/fusionsdklog.cfg";
    }

    @Keep
    public static class LogConfModule {

        @SerializedName("fileLogLevel")
        public int mFileLogLevel = 6;

        @SerializedName("logLevel")
        public int mLogLevel = 0;
    }
}
