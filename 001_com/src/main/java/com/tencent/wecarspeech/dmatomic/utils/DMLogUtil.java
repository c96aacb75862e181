/*
 * Routes every static logging call in this module to one replaceable IDomainLogger, which starts
 * as a DomainLogger. The level setters change the logger's thresholds, and sLogLevel keeps the
 * last chosen console level so that setOpenLog(true) can restore it after setOpenLog(false) has
 * silenced output. init and setLogDomain also send the logger's file output to a folder named
 * after the domain.
 */
package com.tencent.wecarspeech.dmatomic.utils;

import android.text.TextUtils;

import com.tencent.wecarspeech.util.LogUtils;
import com.tencent.wecarspeech.util.logger.DomainLogger;
import com.tencent.wecarspeech.util.logger.FileWriterLogger;
import com.tencent.wecarspeech.util.logger.IDomainLogger;
import com.tencent.wecarspeech.util.logger.ILogger;

/**
 * log工具
 */
public class DMLogUtil extends LogUtils {
    public static String TAG = "_DMAtomic_4.0.0.114658918";
    /**
     * Volatile, so a logger swapped in by setLogger is seen by other threads. Each logging method
     * reads it once into a local, so the null check and the call use the same instance.
     */
    protected static volatile IDomainLogger sLogger = new DomainLogger();
    /**
     * The last console level chosen through setDebug or setLogLevel; it stays 3 until one of them
     * is called.
     */
    private static int sLogLevel = 3;

    public static void d(String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            // Logs with an empty tag, unlike the two-argument overload.
            logger.logD("", msg);
        }
    }

    public static void e(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.logE(tag, msg);
        }
    }

    public static void f(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.logF(tag, msg);
        }
    }

    public static String getLogDomain() {
        // Unlike the logging methods, this method and setLogDomain do not check for null, so both
        // throw after setLogger(null).
        return sLogger.getLogDomain();
    }

    public static IDomainLogger getLogger() {
        return sLogger;
    }

    public static void i(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.logI(tag, msg);
        }
    }

    public static void init() {
        setLogDomain(TAG);
    }

    public static void setDebug(boolean open) {
        ILogger logger = sLogger;
        if (logger == null) {
            return;
        }
        if (open) {
            DMLogUtil.sLogLevel = 1;
        } else {
            DMLogUtil.sLogLevel = 3;
        }
        logger.setLevel(DMLogUtil.sLogLevel);
    }

    public static void setLogDomain(String domain) {
        // Skips the update when the domain is unchanged. Otherwise the file path becomes the root
        // from getFileLogRootPath, then "/", then the domain.
        if (!TextUtils.equals(sLogger.getLogDomain(), domain)) {
            sLogger.setLogDomain(domain);
            sLogger.setLogFilePath(getFileLogRootPath() + "/" + domain);
        }
    }

    public static void setLogLevel(int consoleLevel, int fileLevel) {
        IDomainLogger logger = sLogger;
        // Only the console level is remembered. A later setOpenLog(true) applies it to the console
        // and, for a FileWriterLogger, to the file threshold as well, so fileLevel is not kept.
        DMLogUtil.sLogLevel = consoleLevel;
        if (logger != null) {
            logger.setLevel(consoleLevel);
            logger.setFileLogLevel(fileLevel);
        }
    }

    public static void setLogger(IDomainLogger domainLogger) {
        sLogger = domainLogger;
    }

    public static void setOpenLog(boolean open) {
        ILogger logger = sLogger;
        if (logger == null) {
            return;
        }
        if (open) {
            logger.setLevel(sLogLevel);
            // The file threshold changes only when the logger is a FileWriterLogger; any other
            // logger keeps its file threshold.
            if (logger instanceof FileWriterLogger) {
                ((FileWriterLogger) logger).setFileLogLevel(sLogLevel);
            }
        } else {
            logger.setLevel(6);
            if (logger instanceof FileWriterLogger) {
                ((FileWriterLogger) logger).setFileLogLevel(6);
            }
        }
    }

    public static void v(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            // Verbose messages are logged with the given tag.
            logger.logV(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.logW(tag, msg);
        }
    }

    public static void d(String TAG, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.logD(TAG, msg);
        }
    }

    public static void e(String TAG, String msg, Throwable throwable) {
        IDomainLogger logger = sLogger;
        if (logger != null) {
            logger.logE(TAG, msg, throwable);
        }
    }
}
