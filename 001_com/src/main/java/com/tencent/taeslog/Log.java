/*
 * Static logging front end that filters messages by level and sends each one to Xlog files, to
 * logcat and to an optional hooker. Settings are stored per process in a multi-process MMKV store,
 * keyed by the process name with ':' replaced by '.'; e.g. process "com.app:push" reads
 * "log_level_com.app.push". init() must run first. It loads the stored level (default ERROR) and
 * logcat flag, creates the log directory and opens Xlog. Until then log() skips file output.
 */
package com.tencent.taeslog;

import android.content.Context;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import java.io.File;

public class Log {

    public static final String TAG = "TaesLog";
    public final static int VERBOSE = 0;        ///< Verbose level
    public final static int DEBUG = 1;          ///< Debug level
    public final static int INFO = 2;           ///< Info level
    public final static int WARN = 3;           ///< Warn level
    public final static int ERROR = 4;          ///< Error level
    public final static int FATAL = 5;          ///< Fatal level
    /**
     * Null until init(); setLogLevel and the processName lookups use it directly, so they need
     * init() first.
     */
    public static MMKV kv;
    /**
     * Set last in init(), after Xlog is open, so readers seeing true can write to Xlog.
     */
    public static volatile boolean sInit = false;
    public static boolean sInitDir;
    public static boolean sLogcatEnable;
    public static int sLevel;
    public static String sRootPath = "";
    public static String sFolderName = "";
    public static String sAbsolutePath = "";
    public static final String LOGCAT_ENABLE = "logcat_enable";
    public static final String LOG_LEVEL = "log_level";

    public static ILogHooker mLogHooker;

    /**
     * Runs once; later calls with another rootPath are ignored. sAbsolutePath joins rootPath and
     * the folder name with no separator, so rootPath should end with "/".
     */
    public static void init(Context context, String rootPath) {

        if (!sInit) {
            android.util.Log.d(TAG, "TaesLog init:" + rootPath);
            MMKV.initialize(context);
            kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            sRootPath = rootPath;
            sFolderName = TaesLogAppInfoHelper.getProcessName().replaceAll(":", ".");
            sAbsolutePath = sRootPath + sFolderName;

            sLogcatEnable = kv.decodeBool(LOGCAT_ENABLE + "_" + sFolderName, false);
            sLevel = kv.decodeInt(LOG_LEVEL + "_" + sFolderName, ERROR);
            initDir();
            // Cache directory under the app's files dir, logs under sAbsolutePath; files are kept
            // up to 3 * 24 * 3600 = 259200 s, each capped at 2 * 1024 * 1024 = 2097152 bytes.
            Xlog.open(context.getFilesDir() + "/xlog/" + sFolderName, sAbsolutePath);
            Xlog.setMaxAliveTime(3 * 24 * 3600L);
            Xlog.setMaxFileSize(2 * 1024 * 1024);
            sInit = true;
        }
    }

    public static void flush() {
        if (!sInit) {
            android.util.Log.e(TAG, "You should Call TaesLog.init() first.");
            return;
        }
        Xlog.appenderFlush(false);
    }

    public static void initDir() {
        File rootDir = new File(sAbsolutePath);
        if (!rootDir.exists()) {
            sInitDir = rootDir.mkdirs();
            android.util.Log.d(TAG, "initDir:" + sInitDir);
        }
    }


    /**
     * Returns whether the level passed the filter, not whether anything was written; e.g. with
     * sLevel ERROR a WARN call returns false. FATAL passes, but xlog, logcat and logHooker all
     * skip it, so it returns true with no output.
     */
    public static boolean log(int level, String msg) {
        if (level >= sLevel) {
            if (sInit) {
                xlog(level, msg);
            }
            if (sLogcatEnable) {
                logcat(level, msg);
            }
            logHooker(level, msg);
            return true;
        }
        return false;
    }

    public static void xlog(int level, String msg) {
        // sInitDir stays false when the directory already existed or mkdirs failed, so each call
        // rechecks and creates it if it is missing.
        if (!sInitDir) {
            initDir();
        }
        if (level == FATAL) {
            return;
        }
        // 写入文件时去掉消息的首个字符
        String content = msg.substring(1);
        Xlog.log(level, TaesLogAppInfoHelper.getProcessName(), Thread.currentThread().getName(),
                android.os.Process.myPid(), android.os.Process.myTid(),
                Looper.getMainLooper().getThread().getId(), content);
    }

    public static void logHooker(int level, String msg) {
        if (mLogHooker == null) {
            return;
        }
        switch (level) {
            case VERBOSE:
                mLogHooker.v(TAG, msg);
                break;
            case DEBUG:
                mLogHooker.d(TAG, msg);
                break;
            case INFO:
                mLogHooker.i(TAG, msg);
                break;
            case WARN:
                mLogHooker.w(TAG, msg);
                break;
            case ERROR:
                mLogHooker.e(TAG, msg);
                break;
            default:
                break;
        }
    }

    public static void logcat(int level, String msg) {
        switch (level) {
            case VERBOSE:
                android.util.Log.v(TAG, msg);
                break;
            case DEBUG:
                android.util.Log.d(TAG, msg);
                break;
            case INFO:
                android.util.Log.i(TAG, msg);
                break;
            case WARN:
                android.util.Log.w(TAG, msg);
                break;
            case ERROR:
                android.util.Log.e(TAG, msg);
                break;
            default:
                break;
        }
    }


    /**
     * Accepts 0 to 5 inclusive and persists the level for this process; kv must already be set by
     * init().
     */
    public static void setLogLevel(int level) {
        if (level > FATAL || level < VERBOSE) {
            throw new IllegalStateException("log level is between " + VERBOSE + " and " + FATAL + ", your level is" + level);
        } else {
            sLevel = level;
            kv.encode(LOG_LEVEL + "_" + sFolderName, level);
        }
    }

    public static int getLogLevel() {
        return sLevel;
    }



    public static void setMaxAliveTime(long timeSeconds) {
        if (!sInit) {
            android.util.Log.e(TAG, "You should Call TaesLog.init() first.");
            return;
        }
        Xlog.setMaxAliveTime(timeSeconds);
    }

    public static void setMaxFileSize(long fileSize) {
        if (!sInit) {
            android.util.Log.e(TAG, "You should Call TaesLog.init() first.");
            return;
        }
        Xlog.setMaxFileSize(fileSize);
    }

    public static void setLogHooker(ILogHooker logHooker) {
        mLogHooker = logHooker;
    }

    /**
     * Before init() the flag is kept only in memory, and init() then replaces it with the stored
     * value.
     */
    public static void setLogcatEnable(boolean logcatEnable) {
        sLogcatEnable = logcatEnable;
        if (sInit) {
            kv.encode(LOGCAT_ENABLE + "_" + sFolderName, logcatEnable);
        }
    }

    public static boolean isLogcatEnable() {
        return sLogcatEnable;
    }

    public static String getRootPath() {
        return sRootPath;
    }

    /**
     * Rebuilt from its two parts, so it matches sAbsolutePath after init.
     */
    public static String getAbsolutePath() {
        return sRootPath + sFolderName;
    }


    /**
     * 读取指定进程保存的日志配置，用于区分不同的组件进程。
     */
    public static boolean isLogcatEnable(String processName) {
        // Reads another process's stored settings with the same defaults init uses: false here,
        // ERROR for the level.
        String folderName = processName.replaceAll(":", ".");
        return kv.decodeBool(LOGCAT_ENABLE + "_" + folderName, false);
    }

    public static int getLogLevel(String processName) {
        String folderName = processName.replaceAll(":", ".");
        return kv.decodeInt(LOG_LEVEL + "_" + folderName, ERROR);
    }

}
