/*
 * Deprecated static facade that keeps an older logging API and forwards it to
 * com.tencent.taes.util.Log and com.tencent.taeslog.TaesLog. Log calls pass straight to Log,
 * ignoring any level argument. Level and logcat settings reach the underlying logger only after
 * init has run, which sInit tracks. Its level numbers run in reverse of the underlying ones and
 * are converted as 5 minus the level both ways. Several methods do nothing or return fixed values.
 */
package com.tencent.taes.util.log;

import android.content.Context;
import android.os.Bundle;

import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.Log;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taes.util.SDCardUtils;
import com.tencent.taes.util.SPUtils;

@Deprecated
public class TaesLog {

    @Deprecated
    public static final String LOG_SWITCH = "TaesLog_Switch";
    @Deprecated
    public static final int ERROR = 1;
    @Deprecated
    public static final int WARN = 2;
    @Deprecated
    public static final int INFO = 3;
    @Deprecated
    public static final int DEBUG = 4;
    @Deprecated
    public static final int VERBOSE = 5;

    @Deprecated
    public static final String TAES_LOG_LEVEL = "TaesLogLevel";

    @Deprecated
    public static final String LOGCAT_ENABLE = "logcat_enable";

    @Deprecated
    public static final String ENGINE_LOG_SWITCH = "Engine_Log_Switch";

    @Deprecated
    public static final String LOG_CONFIG_CHANGE_EVENT = "LogConfigChange";

    @Deprecated
    public static boolean getEngineLogEnable() {
        // Always reports false.
        return false;
    }

    /**
     * 重新设定TaesLog.ERROR、TaesLog.WARN、TaesLog.INFO、TaesLog.DEBUG输出级别
     * @param level 级别
     */
    @Deprecated
    public static void updateTaesLogConfig(int level) {
        // Takes this class's numbering, ERROR 1 through VERBOSE 5.
        setLogLevel(level);
    }
    @Deprecated
    public static void d(String message) {
        // Logs with an empty tag.
        Log.d("", message);
    }

    // 错误日志输出
    @Deprecated
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    @Deprecated
    public static int getLogLevel() {
        // Converts back from the underlying scale: an underlying 4 reads as ERROR 1 and 0 as
        // VERBOSE 5.
        if (sInit) {
            // 这里需要区别开
            return 5 - com.tencent.taeslog.TaesLog.getLogLevel();
        }
        // Before init, ERROR is reported.
        return TaesLog.ERROR;
    }

    @Deprecated
    public static String getModuleName() {
        return "";
    }
    /**
     * Return logString prefix process info.
     */
    @Deprecated
    public static String getProcessInfo() {
        return "";
    }

    @Deprecated
    public static boolean getTaesLogEnable() {
        return true;
    }

    @Deprecated
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    @Deprecated
    public static void init(Context context, String module) {
        if (!sInit) {
            // The underlying logger is set up only once per process, writing under the SD card
            // root in a folder named after the module.
            com.tencent.taeslog.TaesLog.init(context, SDCardUtils.getSDcardRootPath() + "examplevendor/taes/log/" + module);
            sInit = true;
        }
        // Runs on every call, so the stored LOG_SWITCH flag, false by default, reapplies logcat
        // output and level each time.
        setDebugMode(SPUtils.getSP(context, LOG_SWITCH, Boolean.class, Boolean.FALSE));
    }

    @Deprecated
    public static void init(Bundle bundle) {
        // The bundle is not read; the current process name serves as the module name.
        init(ContextHolder.getContext(), PackageUtils.getProcessName(ContextHolder.getContext()));
    }
    @Deprecated
    public static boolean isDebugMode() {
        return isLogcatEnable();
    }

    @Deprecated
    public static boolean isLogcatEnable() {
        if (sInit) {
            return com.tencent.taeslog.TaesLog.isLogcatEnable();
        }
        return false;
    }

    @Deprecated
    public static boolean isPrintStackTrace() {
        return false;
    }

    @Deprecated
    public static void logWrite(String message) {
    }

    @Deprecated
    public static void setDebugMode(boolean flag) {
        if (sInit) {
            // Both calls are skipped before init.
            com.tencent.taeslog.TaesLog.setLogcatEnable(flag);
            // 开启调试模式默认级别为verbose，否则为error
            com.tencent.taeslog.TaesLog.setLogLevel(flag ? 0 : 4);
        }
    }

    @Deprecated
    public static void setIsEnableLogHelpFile(boolean isEnable) {
    }

    @Deprecated
    public static void setLogLevel(int level) {
        if (sInit) {
            // 这里需要区别开
            com.tencent.taeslog.TaesLog.setLogLevel(5 - level);
        }
    }

    @Deprecated
    public static void setLogcatEnable(boolean enable) {
        if (sInit) {
            com.tencent.taeslog.TaesLog.setLogcatEnable(enable);
        }
    }

    @Deprecated
    public static void setPrintStackTrace(boolean isPrint) {
    }

    @Deprecated
    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    // 警告信息日志输出
    @Deprecated
    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    @Deprecated
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
    @Deprecated
    public static void e(String tag, String message, int logLevel) {
        Log.e(tag, message);
    }

    @Deprecated
    public static int getLogLevel(String javaTag) {
        return getLogLevel();
    }

    @Deprecated
    public static void i(String tag, String message, int logLevel) {
        Log.i(tag, message);
    }

    @Deprecated
    public static void v(String tag, String message, int logLevel) {
        Log.v(tag, message);
    }

    @Deprecated
    public static void w(String tag, String message, int logLevel) {
        Log.w(tag, message);
    }

    @Deprecated
    public static void d(String tag, String message, int logLevel) {
        Log.d(tag, message);
    }

    // 错误日志输出
    @Deprecated
    public static void e(String tag, String message, Throwable tr) {
        // Only the message is logged; tr is not passed on.
        Log.e(tag, message);
    }

    @Deprecated
    public static void e(String tag, String message, Throwable tr, int logLevel) {
        Log.e(tag, message);
    }

    @Deprecated
    public static void e(String tag, Throwable tr) {
        // Logs just the throwable's message, which is null when the throwable was built without
        // one.
        Log.e(tag, tr.getMessage());
    }

    /**
     * The flag is volatile so that a completed init is visible to log calls on other threads.
     */
    private static volatile boolean sInit = false;
}
