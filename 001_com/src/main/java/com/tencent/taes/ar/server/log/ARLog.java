/*
 * Static logging facade with per-level switch flags and a pluggable ILog. Every call, including
 * setLogConfig and setLogImp, leaves the switches untouched and emits nothing.
 */
package com.tencent.taes.ar.server.log;

import com.tencent.taes.cloudres.log.ILog;

public class ARLog {
    /**
     * These are public mutable flags that nothing in this class reads or sets, so only outside
     * code changes them.
     */
    public static boolean log_switch_v = false;
    public static boolean log_switch_d = false;
    public static boolean log_switch_i = false;
    public static boolean log_switch_e = false;

    public static void setLogConfig(boolean open, int level) {
        //pass
    }

    public static void setLogImp(ILog iLog) {
        //pass
    }

    public static void v(String tag, String text) {
        //pass

    }

    public static void d(String tag, String text) {
        //pass

    }

    public static void i(String tag, String text) {
        //pass

    }

    public static void w(String tag, String text) {
        //pass

    }

    public static void e(String tag, String text) {
        //pass

    }

    public static void e(String tag, String text, Throwable throwable) {
        //pass

    }

}
