/*
 * Static logging facade: d and e go to the ILog given to setLog, or to android.util.Log when none
 * has been set.
 */
package com.tencent.signal.base.adapter;

public class Log {

    private static ILog log;

    public static void d(String tag, String msg) {
        if (log != null) {
            log.d(tag, msg);
        } else {
            // The fallback logs debug text at error level.
            android.util.Log.e(tag, msg);
        }
    }
    public static void e(String tag, String msg) {
        if (log != null) {
            log.e(tag, msg);
        } else {
            android.util.Log.e(tag, msg);
        }
    }
    public static void setLog(ILog ilog) {
        log = ilog;
    }

}
