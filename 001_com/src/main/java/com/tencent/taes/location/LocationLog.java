/*
 * Static logging facade that forwards every call to one shared CloudTaesLog created with "Taes"
 * and "Location".
 */
package com.tencent.taes.location;

import com.tencent.taes.log.CloudTaesLog;

public class LocationLog {
    /**
     * Public and not final, so any code can replace the logger for all of these helpers.
     */
    public static CloudTaesLog LOG = CloudTaesLog.getLog("Taes", "Location");

    public static void debug(String tag, String msg) {
        LOG.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        LOG.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        LOG.e(tag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        LOG.e(tag, msg, tr);
    }

    /**
     * Passes preTag and the important flag through to the logger unchanged.
     */
    public static void errorWithFlag(String tag, String message, String preTag, boolean important) {
        LOG.e(tag, message, preTag, important);
    }
}
