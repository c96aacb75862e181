/*
 * Static facade that routes trace-report logging through one CloudTaesLog created for the Taes and
 * TraceReport names. Each method passes its arguments unchanged to the matching d, e or i
 * overload, so the flag, cache, id, params and upload values mean whatever CloudTaesLog gives
 * them.
 */
package com.tencent.taes.tracereport;

import com.tencent.taes.log.CloudTaesLog;

import java.util.Map;

public class TraceReportLog {
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static CloudTaesLog logger = CloudTaesLog.getLog("Taes", "TraceReport");

    public static void debug(String tag, String message) {
        logger.d(tag, message);
    }

    public static void errorWithParams(String tag, String message, String id, Map<String,String> params, boolean upload) {
        logger.e(tag, message, id, params, upload);
    }

    public static void debugFlagged(String tag, String message, String flag, boolean cache) {
        logger.d(tag, message, flag, cache);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        logger.e(tag, message, throwable);
    }

    public static void error(String tag, String message) {
        logger.e(tag, message);
    }

    public static void errorFlagged(String tag, String message, String flag, boolean cache) {
        logger.e(tag, message, flag, cache);
    }

    public static void info(String tag, String message) {
        logger.i(tag, message);
    }
}
