/*
 * Forwards info, warning and error lines to the app's ILogImp when one is set, else to
 * android.util.Log with the same tag and message. Each call reads the volatile field once into a
 * local, so a concurrent setLogImp cannot make it null between the check and the use.
 */
package com.tencent.pangu.asm.aop.util;

import android.util.Log;

/**
 * Log of the analytics plugins. Writes to the implementation set with setLogImp, or to the system
 * log until one is set.
 */
public class PAOPLog {
    /**
     * Null until setLogImp; setting null returns output to the system log.
     */
    private static volatile ILogImp sLogImp = null;

    /**
     * Log output the app provides.
     */
    public interface ILogImp {
        void setLogLevel(int logLevel);

        void v(String tag, String msg, Object... args);

        void d(String tag, String msg, Object... args);

        void i(String tag, String msg, Object... args);

        void w(String tag, String msg, Object... args);

        void e(String tag, String msg, Object... args);

        void e(String tag, String msg, Throwable tr, Object... args);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... args);
    }

    /**
     * Extra format arguments of ILogImp are not used by the static methods below.
     */
    public static void setLogImp(ILogImp logImp) {
        sLogImp = logImp;
    }

    public static void i(String tag, String msg) {
        ILogImp logImp = sLogImp;
        if (logImp != null) {
            logImp.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        ILogImp logImp = sLogImp;
        if (logImp != null) {
            logImp.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        ILogImp logImp = sLogImp;
        if (logImp != null) {
            logImp.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }
}
