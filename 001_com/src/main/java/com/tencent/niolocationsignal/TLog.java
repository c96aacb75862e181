/*
 * Routes log calls from the rest of the program to one of two back ends: a native-backed Plog
 * writer set up by initLogConfig, or a CloudTaesLog instance when Plog is absent; if neither
 * exists, calls are silently dropped. All state is static and shared, so the class acts as a
 * process-wide logger. Each public level method first filters against sLogLevel and the global
 * enable flag, then picks the back end in that fixed order. The two-argument overloads decide
 * whether a message is reported by comparing its level with sCloudLevel, then delegate to the
 * three-argument forms.
 */
package com.tencent.niolocationsignal;

import android.util.Log;

import com.tencent.pangu.common.FileUtil;
import com.tencent.pangu.plog.LogManagement;
import com.tencent.pangu.plog.LoggerConfig;
import com.tencent.pangu.plog.LoggingSettings;
import com.tencent.pangu.plog.Plog;
import com.tencent.taes.log.CloudTaesLog;

import app.log2.LogConfig2;

public class TLog {
    private static final String FILE_NAME_PREFIX = "nio_location";
    private static final String NIO_LOCATION = "NIO_LOCATION";
    private static final char LEFT_CORNER = '[';
    private static final char RIGHT_CORNER = ']';
    private static final String TAG = "TLog";
    /**
     * Only read in this class, never assigned here, so the CloudTaesLog branches run only if it is
     * set elsewhere.
     */
    private static CloudTaesLog taesLog;
    private static final int sLevelVerbose = LogLevel.VERBOSE_LEVEL.ordinal();
    private static final int sLevelDebug = LogLevel.DEBUG_LEVEL.ordinal();
    private static final int sLevelInfo = LogLevel.INFO_LEVEL.ordinal();
    private static final int sLevelWarning = LogLevel.WARNING_LEVEL.ordinal();
    private static final int sLevelError = LogLevel.ERROR_LEVEL.ordinal();
    private static final int sLevelFatal = LogLevel.FATAL_LEVEL.ordinal();
    /**
     * Defaults to FATAL (ordinal 5), so before setLogLevel or initLogConfig lowers it, even error
     * calls are dropped: e() checks 5 <= 4, which is false.
     */
    private static int sLogLevel = sLevelFatal;
    /**
     * Defaults to 0 (VERBOSE), so until setCloudLevel raises it, every two-argument d/i/w/e call
     * passes isReport as true.
     */
    private static int sCloudLevel;
    private static String sLogPath = "";
    private static Plog mPlog;
    private static LogConfig2 mFormatLogcat;
    private static boolean mIsLogToConsole = false;
    private static boolean mIsSaveFile = true;
    private static boolean mEnableStackTrace = false;
    private static boolean mIsTLogEnabled = true;

    /**
     * Only the ordinals are used; sLogLevel, sCloudLevel and the level checks compare plain ints,
     * from 0 for VERBOSE to 5 for FATAL.
     */
    public enum LogLevel {
        VERBOSE_LEVEL,
        DEBUG_LEVEL,
        INFO_LEVEL,
        WARNING_LEVEL,
        ERROR_LEVEL,
        FATAL_LEVEL
    }

    static {
        // Runs once when the class is first loaded; if the native library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and the class fails to initialise.
        System.loadLibrary("plog");
    }

    public static int getLogLevel() {
        return sLogLevel;
    }

    public static void setCloudLevel(int logLevel) {
        Log.e(TAG, "setsReportLevel logLevel = " + logLevel);
        // Values outside the ordinal range 0..5 leave sCloudLevel unchanged, but the raw value is
        // still forwarded below.
        if (logLevel <= sLevelFatal && logLevel >= sLevelVerbose) {
            sCloudLevel = logLevel;
        }
        if (taesLog != null) {
            CloudTaesLog.setCloudLogLevel(logLevel);
        }
    }

    public static void setLogLevel(int sLevel) {
        // Logged before sLogLevel changes, so the old level decides whether this line appears;
        // with the default FATAL level it is dropped.
        e(TAG, "setLogLevel logLevel = " + sLevel);
        sLogLevel = sLevel;
        // Plog takes priority; CloudTaesLog is updated only when Plog has not been created.
        if (mPlog != null) {
            mPlog.setLogLevel(convertLogLevel(sLevel));
        } else if (taesLog != null) {
            CloudTaesLog.setLogLevel(sLevel);
        }
    }

    // Maps a LogLevel ordinal to the level value used by Plog.
    public static int convertLogLevel(int logLevel) {
        // Shifts each ordinal down by two, so VERBOSE 0 becomes -2 and FATAL 5 becomes 3; any
        // other input, such as -1 or 6, returns 4.
        switch (logLevel) {
            case 0:
                return -2;
            case 1:
                return -1;
            case 2:
                return 0;
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            default:
                return 4;
        }
    }

    public static void initLogConfig(int sLevel, boolean isSaveFile, boolean isLogToConsole,
                                     boolean isEncrypt, String logSaveDir) {
        sLogLevel = sLevel;
        mIsSaveFile = isSaveFile;
        mIsLogToConsole = isLogToConsole;
        sLogPath = logSaveDir;
        // Built before mPlog is assigned, so any log call that sees a non-null mPlog also finds
        // this formatter ready.
        mFormatLogcat = LogConfig2.builder().setMethodOffset(3).setTag(TAG).build();
        // Log files go into a NIOLocation subfolder of the given directory, created here before
        // Plog is constructed.
        String logDir = logSaveDir + "/NIOLocation/";
        FileUtil.createDirectory(logDir);
        Plog.setIsEncrypt(isEncrypt);
        // The size limit is 1024 * 1024 * 1024 = 1073741824 bytes, computed in int and then
        // widened; the second value is 24 * 30 = 720. The storage strategy is set up before the
        // Plog instance is built.
        LogManagement.simpleStrategySetup("*", "*", (long) (1024 * 1024 * 1024), 24 * 30);
        LogManagement.setup();
        LoggingSettings config =
                new LoggingSettings(FILE_NAME_PREFIX,
                        convertLogLevel(sLevel), logDir);
        mPlog = new Plog(config);
        LoggerConfig loggerConfig = mPlog.getLoggerConfig();
        if (loggerConfig != null) {
            // File-only sets destination 1, console-only sets 2 and both set 3; with both flags
            // false no destination is set and Plog keeps its own default.
            if (!isSaveFile || !isLogToConsole) {
                if (isSaveFile && !isLogToConsole) {
                    loggerConfig.setLogDest(1);
                } else if (!isSaveFile && isLogToConsole) {
                    loggerConfig.setLogDest(2);
                }
            } else {
                loggerConfig.setLogDest(3);
            }
        }
        e(TAG,
                "initLogConfig logLevel: " + sLevel + " ,isSaveFile: " + isSaveFile + " ,isLogToConsole: " + isLogToConsole + " ,isEncrypt: " + isEncrypt + " ,logSaveDir: " + logSaveDir);
    }

    public static void setTLogEnabled(boolean isEnabled) {
        mIsTLogEnabled = isEnabled;
        // When disabling, e() would already drop the message because the flag is now false, so the
        // platform Log is called directly.
        if (isEnabled) {
            e(TAG, "setTLogEnabled isEnabled=" + isEnabled);
        } else {
            Log.e(TAG, " setTLogEnabled isEnabled=" + isEnabled);
        }
    }

    public static boolean isTLogEnabled() {
        return mIsTLogEnabled;
    }

    /**
     * Reports the console flag from initLogConfig, false until that runs.
     */
    public static boolean isDebugMode() {
        return mIsLogToConsole;
    }

    public static void v(String tag, String message) {
        if (sLogLevel <= sLevelVerbose && mIsTLogEnabled) {
            if (mPlog != null) {
                // Verbose messages reach Plog through its debug method and skip the message
                // formatter used by the other levels.
                mPlog.d(tag, message);
                return;
            } else if (taesLog != null) {
                taesLog.v(tag, message);
                return;
            } else {
                return;
            }
        }
        return;
    }

    public static void d(String tag, String message, boolean isReport) {
        if (sLogLevel <= sLevelDebug && mIsTLogEnabled) {
            if (mPlog != null) {
                message = mFormatLogcat.formatMessage(message, mEnableStackTrace);
                mPlog.d(tag, message);
                return;
            } else if (taesLog != null) {
                // The isReport flag only reaches the CloudTaesLog path; the Plog branch above
                // ignores it, and the tag is passed twice.
                taesLog.d(tag, message, tag, isReport);
                return;
            } else {
                return;
            }
        }
        return;
    }

    public static void d(String tag, String message) {
        if (sLogLevel <= sLevelDebug && mIsTLogEnabled) {
            // With sCloudLevel at its default of 0, debug messages are reported; after
            // setCloudLevel(2), 2 <= 1 fails, so they are logged without reporting.
            if (sCloudLevel <= sLevelDebug) {
                d(tag, message, true);
            } else {
                d(tag, message, false);
            }
        }
    }

    public static void i(String tag, String message, boolean isReport) {
        if (sLogLevel <= sLevelInfo && mIsTLogEnabled) {
            if (mPlog != null) {
                message = mFormatLogcat.formatMessage(message, mEnableStackTrace);
                mPlog.i(tag, message);
                return;
            } else if (taesLog != null) {
                taesLog.i(tag, message, tag, isReport);
                return;
            } else {
                return;
            }
        }
        return;
    }

    public static void i(String tag, String message) {
        if (sLogLevel <= sLevelInfo && mIsTLogEnabled) {
            if (sCloudLevel <= sLevelInfo) {
                i(tag, message, true);
            } else {
                i(tag, message, false);
            }
        }
    }

    public static void w(String tag, String message, boolean isReport) {
        if (sLogLevel <= sLevelWarning && mIsTLogEnabled) {
            if (mPlog != null) {
                message = mFormatLogcat.formatMessage(message, mEnableStackTrace);
                mPlog.w(tag, message);
                return;
            } else if (taesLog != null) {
                taesLog.w(tag, message, tag, isReport);
                return;
            } else {
                return;
            }
        }
        return;
    }

    public static void w(String tag, String message) {
        if (sLogLevel <= sLevelWarning && mIsTLogEnabled) {
            if (sCloudLevel <= sLevelWarning) {
                w(tag, message, true);
            } else {
                w(tag, message, false);
            }
        }
    }

    public static void e(String tag, String message, boolean isReport) {
        if (sLogLevel <= sLevelError && mIsTLogEnabled) {
            if (mPlog != null) {
                message = mFormatLogcat.formatMessage(message, mEnableStackTrace);
                mPlog.e(tag, message);
                return;
            } else if (taesLog != null) {
                taesLog.e(tag, message, tag, isReport);
                return;
            } else {
                return;
            }
        }
        return;
    }

    public static void e(String tag, String message) {
        if (sLogLevel <= sLevelError && mIsTLogEnabled) {
            if (sCloudLevel <= sLevelError) {
                e(tag, message, true);
            } else {
                e(tag, message, false);
            }
        }
    }

    public static void report(String tag, String message, String throwable) {
        // Filtered at ERROR level, like e().
        if (sLogLevel <= sLevelError && mIsTLogEnabled) {
            if (taesLog != null) {
                taesLog.e(tag, throwable, message, true);
            } else {
                // The throwable text becomes the logged message, and the message argument is not
                // logged on this path.
                e(tag, throwable);
            }
        }
    }

    public static void e(String tag, String message, Throwable throwable, boolean isReport) {
        if (sLogLevel <= sLevelError && mIsTLogEnabled) {
            if (mPlog != null) {
                message = mFormatLogcat.formatMessage(message, mEnableStackTrace);
                // The throwable is joined through string concatenation, so a null throwable
                // appears as the text "null".
                mPlog.e(tag, message + " , " + "Throwable : " + throwable);
                return;
            } else if (taesLog != null) {
                taesLog.e(tag, message, throwable, tag, isReport);
                return;
            } else {
                return;
            }
        }
        return;
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (sLogLevel <= sLevelError && mIsTLogEnabled) {
            // Same reporting rule as e(tag, message): reported while sCloudLevel is at most ERROR
            // (4).
            if (sCloudLevel <= sLevelError) {
                e(tag, message, throwable, true);
            } else {
                e(tag, message, throwable, false);
            }
        }
    }
}
