/*
 * Static logging front that forwards each call to one replaceable ILog implementation, starting
 * with LogDefaultImpl; every call is skipped while that implementation is null.
 */
package com.tencent.taes.cloudres.log;

public class LogUtils {

    /**
     * Swapped by setLogImpl; passing null silences all logging instead of failing.
     */
    private static ILog log = new LogDefaultImpl();
    private static boolean isEnabledPrintException = false;

    public static void d(String tag, String msg) {
        if (null != log) {
            log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (null != log) {
            log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (null != log) {
            log.i(tag, msg);
        }
    }

    public static void setEnablePrintException(boolean isEnabled) {
        LogUtils.isEnabledPrintException = isEnabled;
    }

    public static void setLogImpl(ILog ilog) {
        LogUtils.log = ilog;
    }

    public static void v(String tag, String msg) {
        if (null != log) {
            log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (null != log) {
            log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (null != log) {
            // The throwable reaches the implementation only after setEnablePrintException(true);
            // by default only the tag and message are passed on.
            if (isEnabledPrintException) {
                log.e(tag, msg, throwable);
            } else {
                log.e(tag, msg);
            }
        }
    }
}
