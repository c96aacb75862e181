/*
 * Each level method reads sLog once into a local, so a concurrent setLog cannot swap or clear the
 * target between the null check and the call.
 */
package com.tencent.wecar.tts.log;

import android.util.Log;

/**
 * Static log entry of the TTS module. Calls go to the ILog installed through setLog, or to
 * android.util.Log until one is installed.
 */
public class TtsLog {

    /**
     * Volatile so a logger set on one thread is seen by calls made on other threads.
     */
    private static volatile ILog sLog;

    /**
     * Passing null sends all logging back to android.util.Log.
     */
    public static void setLog(ILog log) {
        sLog = log;
    }

    public static int getConfigLogLevel() {
        ILog log = sLog;
        // With no ILog installed the reported level is ILog.LOG_LEVEL_DEBUG, though no method here
        // checks a level before logging.
        return log != null ? log.getConfigLogLevel() : ILog.LOG_LEVEL_DEBUG;
    }

    public static void v(String tag, String msg) {
        ILog log = sLog;
        if (log != null) {
            log.v(tag, msg);
        } else {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        ILog log = sLog;
        if (log != null) {
            log.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        ILog log = sLog;
        if (log != null) {
            log.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        ILog log = sLog;
        if (log != null) {
            log.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        ILog log = sLog;
        if (log != null) {
            log.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        ILog log = sLog;
        if (log != null) {
            log.e(tag, msg, tr);
        } else {
            Log.e(tag, msg, tr);
        }
    }

    public static void e(String tag, Throwable tr) {
        // Logs the throwable with an empty message.
        e(tag, "", tr);
    }
}
