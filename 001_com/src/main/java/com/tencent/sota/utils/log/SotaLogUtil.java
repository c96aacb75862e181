/*
 * Static logging front for the update module. Each method reads the log field once into a local
 * and forwards only when a sink is set.
 */
package com.tencent.sota.utils.log;

/**
 * Passes the update module's logs to the log set by the app; before setLog they are dropped.
 */
public class SotaLogUtil {
    /**
     * Volatile, so a sink set on one thread is seen by loggers on other threads. Setting null
     * turns forwarding off again.
     */
    public static volatile ISotaLog log;

    public static void setLog(ISotaLog sotaLog) {
        log = sotaLog;
    }

    public static void d(String arg0, String arg1) {
        // Reading the field once keeps a concurrent setLog(null) from clearing it between the null
        // check and the call.
        ISotaLog l = log;
        if (l != null) {
            l.d(arg0, arg1);
        }
    }

    public static void e(String arg0, String arg1) {
        ISotaLog l = log;
        if (l != null) {
            l.e(arg0, arg1);
        }
    }

    public static void i(String arg0, String arg1) {
        ISotaLog l = log;
        if (l != null) {
            l.i(arg0, arg1);
        }
    }

    public static void w(String arg0, String arg1) {
        ISotaLog l = log;
        if (l != null) {
            l.w(arg0, arg1);
        }
    }

    public static void e(String arg0, String arg1, Throwable e) {
        ISotaLog l = log;
        if (l != null) {
            l.e(arg0, arg1, e);
        }
    }
}
