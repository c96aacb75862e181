/*
 * Static logging facade. Each level method writes to logcat first and then offers the same message
 * to cloud. Both the sink and the threshold are volatile statics, so they can be set from any
 * thread at any time.
 */
package com.tencent.tai.pal.util;

import com.tencent.tai.pal.client.IPALCloudLog;

/**
 * PAL日志：输出到logcat，级别不低于云日志级别时同时交给宿主的云日志
 */
public final class Log {

    private static volatile IPALCloudLog sCloudLog;
    /**
     * Defaults to INFO, so d() messages stay in logcat only until the threshold is lowered.
     */
    private static volatile int sCloudLogLevel = android.util.Log.INFO;

    private Log() {
    }

    public static void setPALCloudLog(IPALCloudLog cloudLog) {
        sCloudLog = cloudLog;
    }

    public static void setCloudLogLevel(int level) {
        sCloudLogLevel = level;
    }

    private static void cloud(int level, String tag, String msg) {
        // Reads the volatile field once, so a concurrent setPALCloudLog(null) cannot clear it
        // between the check and the call.
        IPALCloudLog cloudLog = sCloudLog;
        if (cloudLog != null && level >= sCloudLogLevel) {
            cloudLog.log(level, tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
        cloud(android.util.Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
        cloud(android.util.Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
        cloud(android.util.Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
        cloud(android.util.Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
        // The cloud copy carries the stack trace after a newline, because the sink takes only a
        // string.
        cloud(android.util.Log.ERROR, tag, msg + '\n' + android.util.Log.getStackTraceString(tr));
    }
}
