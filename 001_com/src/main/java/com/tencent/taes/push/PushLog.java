/*
 * Static logging front end for the push module. Every method forwards its arguments unchanged to
 * one CloudTaesLog instance at debug, info, verbose, warn or error level, and the detailed
 * variants also pass a file name and a flag for showing line numbers.
 */
package com.tencent.taes.push;

import com.tencent.taes.log.CloudTaesLog;

public class PushLog {

    /**
     * Shared by all methods; the static block below creates it when the class is first
     * initialized.
     */
    public static CloudTaesLog log;

    static {
        log = CloudTaesLog.getLog("Taes", "Push");
    }

    public static void logDebug(String tag, String message) {
        log.d(tag, message);
    }

    public static void logDebugDetailed(String tag, String message, String fileName,
            boolean showLineNumber) {
        log.d(tag, message, fileName, showLineNumber);
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        log.e(tag, message, throwable);
    }

    public static void logError(String tag, String message) {
        log.e(tag, message);
    }

    public static void logErrorDetailed(String tag, String message, String fileName,
            boolean showLineNumber) {
        log.e(tag, message, fileName, showLineNumber);
    }

    public static void logInfo(String tag, String message) {
        log.i(tag, message);
    }

    public static void logInfoDetailed(String tag, String message, String fileName,
            boolean showLineNumber) {
        log.i(tag, message, fileName, showLineNumber);
    }

    public static void logVerbose(String tag, String message) {
        log.v(tag, message);
    }

    public static void logWarnDetailed(String tag, String message, String fileName,
            boolean showLineNumber) {
        log.w(tag, message, fileName, showLineNumber);
    }

    public static void logWarn(String tag, String message) {
        log.w(tag, message);
    }

}
