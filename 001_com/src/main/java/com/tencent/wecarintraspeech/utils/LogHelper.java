package com.tencent.wecarintraspeech.utils;

import android.text.TextUtils;

import com.tencent.wecarspeech.util.LogUtils;
import com.tencent.wecarspeech.util.logger.DomainLogger;
import com.tencent.wecarspeech.util.logger.IDomainLogger;

public class LogHelper extends LogUtils {
    /**
     * Volatile so that threads logging through the static helpers see the same logger after it is
     * replaced.
     */
    public static volatile IDomainLogger domainLogger = new DomainLogger();

    /**
     * 设置日志领域标签
     * @param logDomain 领域标签
     */
    public static void setLogDomain(String logDomain) {
        // The domain and its file path are only reset when the domain really changes. The path is
        // the root path plus "/" plus the domain. LogUtils is always updated.
        if (!TextUtils.equals(domainLogger.getLogDomain(), logDomain)) {
            domainLogger.setLogDomain(logDomain);
            domainLogger.setLogFilePath(LogUtils.getFileLogRootPath() + "/" + logDomain);
        }
        LogUtils.setLogDomain(logDomain);
    }

    /**
     * 获取日志输出类
     * @return IDomainLogger
     */
    public static IDomainLogger getLogger() {
        return domainLogger;
    }

    /**
     * 设置日志级别
     */
    public static void setLogLevel(int logcatLogLevel, int fileLogLevel) {
        if (domainLogger != null) {
            domainLogger.setLevel(logcatLogLevel);
            domainLogger.setFileLogLevel(fileLogLevel);
        }
        LogUtils.setLogLevel(logcatLogLevel, fileLogLevel);
    }

    /**
     * debug级别日志
     * @param msg 日志内容
     */
    public static void d(String msg) {
        if (domainLogger != null) {
            domainLogger.logD("", msg);
        }

    }

    /**
     * debug级别日志
     * @param tag 标签
     * @param msg 日志内容
     */
    public static void d(String tag, String msg) {
        if (domainLogger != null) {
            domainLogger.logD(tag, msg);
        }

    }

    /**
     * verbose级别日志
     * @param tag 标签
     * @param msg 日志内容
     */
    public static void v(String tag, String msg) {
        if (domainLogger != null) {
            domainLogger.logV(tag, msg);
        }
    }

    /**
     * info级别日志
     * @param tag 标签
     * @param msg 日志内容
     */
    public static void i(String tag, String msg) {
        if (domainLogger != null) {
            domainLogger.logI(tag, msg);
        }
    }

    /**
     * warn级别日志
     * @param tag 标签
     * @param msg 日志内容
     */
    public static void w(String tag, String msg) {
        if (domainLogger != null) {
            domainLogger.logW(tag, msg);
        }
    }

    /**
     * error级别日志
     * @param tag 标签
     * @param msg 日志内容
     */
    public static void e(String tag, String msg) {
        if (domainLogger != null) {
            domainLogger.logE(tag, msg);
        }

    }

    /**
     * error级别日志,错误信息由throwable携带
     * @param tag 标签
     * @param msg 日志内容
     * @param throwable 错误信息
     */
    public static void e(String tag, String msg, Throwable throwable) {
        if (domainLogger != null) {
            domainLogger.logE(tag, msg, throwable);
        }
    }

    /**
     * debug级别日志
     * @param msg 日志内容
     */
    public static void debug(String msg) {
        d(msg);
    }

    /**
     * debug级别日志
     * @param tag 标签
     * @param msg 日志内容
     */
    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    /**
     * debug级别日志，TAG 单独作为前缀输出
     * @param tag 标签
     * @param msg 日志内容
     */
    public static void debugWithTag(String tag, String msg) {
        d(tag, "[" + tag + "] " + msg);
    }

    /**
     * info级别日志
     * @param tag 标签
     * @param msg 日志内容
     */
    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    /**
     * warn级别日志
     * @param tag 标签
     * @param msg 日志内容
     */
    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    /**
     * error级别日志
     * @param tag 标签
     * @param msg 日志内容
     */
    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    /**
     * error级别日志,错误信息由throwable携带
     * @param tag 标签
     * @param msg 日志内容
     * @param throwable 错误信息
     */
    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        e(tag, msg, throwable);
    }
}
