package com.tencent.navicommon.log;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.utils.GsonUtils;

/**
 * TLog公共方法
 * 建议使用 {@link #initTLog(ILogger, LogConfig)} 初始化
 * 注 : 一般日志打印使用 info 级别
 */
public class TLog {

    private static final String TAG = "TLog";
    private static final int sLevelVerbose = LogConfig.LogLevel.VERBOSE_LEVEL.ordinal();
    private static final int sLevelDebug = LogConfig.LogLevel.DEBUG_LEVEL.ordinal();
    private static final int sLevelInfo = LogConfig.LogLevel.INFO_LEVEL.ordinal();
    private static final int sLevelWarning = LogConfig.LogLevel.WARNING_LEVEL.ordinal();
    private static final int sLevelError = LogConfig.LogLevel.ERROR_LEVEL.ordinal();
    private static final int sLevelFatal = LogConfig.LogLevel.FATAL_LEVEL.ordinal();
    /**
     * Until initTLog runs, these defaults apply with a logger that writes only to
     * android.util.Log.
     */
    private static LogConfig sLogConfig = new LogConfig();
    private static boolean mIsTLogEnabled = true;

    // 默认的Logger
    private static ILogger mDefaultLogger = new ILogger() {

        @Override
        public void initLog(Context context, LogConfig config) {

        }

        @Override
        public void v(String tag, String msg) {
            Log.v(tag, msg);
        }

        @Override
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            Log.w(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        @Override
        public void e(String tagStr, String msg, Throwable t) {
            Log.e(tagStr, msg, t);
        }

        @Override
        public void updateConfig(LogConfig config) {

        }

    };

    /**
     * 打印debug级别日志
     * 注 : 一般日志打印使用 info 级别
     *
     * @param tag  TAG标签
     * @param input 日志输入
     */
    public static void d(String tag, String input) {
        // The level check reads the current config and the enable flag on every call; neither
        // field is volatile or synchronized.
        if (sLogConfig.logLevel <= sLevelDebug && mIsTLogEnabled) {
            mDefaultLogger.d(tag, input);
        }
    }

    /**
     * 打印错误信息
     *
     * @param tag    TAG标签
     * @param input 日志输入
     */
    public static void e(String tag, String input) {
        if (sLogConfig.logLevel <= sLevelError && mIsTLogEnabled) {
            mDefaultLogger.e(tag, input);
        }
    }

    /**
     * 获取当前的日志配置
     */
    public static LogConfig getLogConfig() {
        return sLogConfig;
    }

    /**
     * 获取默认的Logger
     */
    public static ILogger getLogger() {
        return mDefaultLogger;
    }

    /**
     * 打印info级别日志
     * 注 : 一般日志打印使用 info 级别
     *
     * @param tag  TAG标签
     * @param input 日志输入
     */
    public static void i(String tag, String input) {
        if (sLogConfig.logLevel <= sLevelInfo && mIsTLogEnabled) {
            mDefaultLogger.i(tag, input);
        }
    }

    /**
     * 全局初始化TLog
     *
     * @param logger 自定义的Logger
     * @param config 自定义的日志配置
     */
    public static void initTLog(@NonNull ILogger logger, @NonNull LogConfig config) {
        // The logger and config are replaced before initLog runs, so log calls made during
        // initialisation already reach the new logger.
        TLog.mDefaultLogger = logger;
        TLog.sLogConfig = config;
        // This requires BaseApplication to supply a context before initialisation.
        mDefaultLogger.initLog(BaseApplication.getContext(), sLogConfig);
    }

    /**
     * 判断是否开启log日志
     */
    public static boolean isTLogEnabled() {
        return mIsTLogEnabled;
    }

    /**
     * 设置是否启动日志打印
     */
    public static void setTLogEnabled(boolean isEnabled) {
        mIsTLogEnabled = isEnabled;
        // TLog.e is used only once logging is enabled. When disabling, android.util.Log is called
        // directly so the change is still recorded.
        if(isEnabled){
            TLog.e(TAG, "setTLogEnabled isEnabled=" + isEnabled);
        } else {
            Log.e(TAG, " setTLogEnabled isEnabled=" + isEnabled);
        }
    }

    public static String toJson(Object input) {
        try {
            return GsonUtils.toJson(input);
        } catch (Exception e) {
            TLog.e(TAG, "toJson e : " + e.toString());
            // A serialisation failure yields an empty string, so the surrounding message is still
            // logged without the object.
            return "";
        }
    }

    /**
     * 全局更新日志配置
     *
     * @param config 新的配置对象
     */
    public static void updateLogConfig(@NonNull LogConfig config) {
        // This replaces the shared config object; the TLog level filter and the logger's own level
        // can differ if the logger ignores updateConfig.
        TLog.sLogConfig = config;
        mDefaultLogger.updateConfig(config);
    }

    public static void v(String tag, String input) {
        if (sLogConfig.logLevel <= sLevelVerbose && mIsTLogEnabled) {
            mDefaultLogger.v(tag, input);
        }
    }

    public static void w(String tag, String input) {
        if (sLogConfig.logLevel <= sLevelWarning && mIsTLogEnabled) {
            mDefaultLogger.w(tag, input);
        }
    }


    // for JsonLog

    /**
     * 打印debug级别日志
     * 注 : 一般日志打印使用 info 级别
     *
     * @param tag   TAG标签
     * @param input 日志输入
     * @param json  日志 json 对象
     */
    public static void d(String tag, String input, Object json) {
        if (sLogConfig.logLevel <= sLevelDebug && mIsTLogEnabled) {
            // The json argument is serialised only when the level passes, so no work is done for
            // filtered messages.
            mDefaultLogger.d(tag, input + toJson(json));
        }
    }

    /**
     * 打印错误信息
     *
     * @param tag    TAG标签
     * @param input  日志输入
     * @param throwable 异常信息
     */
    public static void e(String tag, String input, Throwable throwable) {
        if (sLogConfig.logLevel <= sLevelError && mIsTLogEnabled) {
            mDefaultLogger.e(tag, input, throwable);
        }
    }

    /**
     * 打印info级别日志
     * 注 : 一般日志打印使用 info 级别
     *
     * @param tag   TAG标签
     * @param input 日志输入
     * @param json  日志 json 对象
     */
    public static void i(String tag, String input, Object json) {
        if (sLogConfig.logLevel <= sLevelInfo && mIsTLogEnabled) {
            mDefaultLogger.i(tag, input + toJson(json));
        }
    }

    public static void v(String tag, String input, Object json) {
        if (sLogConfig.logLevel <= sLevelVerbose && mIsTLogEnabled) {
            mDefaultLogger.v(tag, input + toJson(json));
        }
    }


    // For Warning
    public static void w(String tag, String input, Object json) {
        if (sLogConfig.logLevel <= sLevelWarning && mIsTLogEnabled) {
            mDefaultLogger.w(tag, input + toJson(json));
        }
    }

    /**
     * 打印debug级别日志
     * 注 : 一般日志打印使用 info 级别
     *
     * @param tag   TAG标签
     * @param input 日志输入
     * @param json  日志 json 对象
     */
    public static void d(String tag, String input, Object json, String input2) {
        if (sLogConfig.logLevel <= sLevelDebug && mIsTLogEnabled) {
            mDefaultLogger.d(tag, input + toJson(json) + input2);
        }
    }

    /**
     * 打印错误信息
     *
     * @param tag    TAG标签
     * @param input  日志输入
     * @param json  日志 json 对象
     */
    public static void e(String tag, String input, Object json) {
        if (sLogConfig.logLevel <= sLevelError && mIsTLogEnabled) {
            mDefaultLogger.e(tag, input + toJson(json));
        }
    }

    /**
     * 打印info级别日志
     * 注 : 一般日志打印使用 info 级别
     *
     * @param tag   TAG标签
     * @param input 日志输入
     * @param json  日志 json 对象
     */
    public static void i(String tag, String input, Object json, String input2) {
        if (sLogConfig.logLevel <= sLevelInfo && mIsTLogEnabled) {
            mDefaultLogger.i(tag, input + toJson(json) + input2);
        }
    }

    // For Warning
    public static void w(String tag, String input, Object json, String input2) {
        if (sLogConfig.logLevel <= sLevelWarning && mIsTLogEnabled) {
            mDefaultLogger.w(tag, input + toJson(json) + input2);
        }
    }

    // For Error
    public static void e(String tag, String input, Object json, String input2) {
        if (sLogConfig.logLevel <= sLevelError && mIsTLogEnabled) {
            mDefaultLogger.e(tag, input + toJson(json) + input2);
        }
    }
}
