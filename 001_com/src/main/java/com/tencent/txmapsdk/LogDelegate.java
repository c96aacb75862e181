/*
 * A pluggable logging sink with five levels, verbose through error, each taking a tag and a
 * message, plus an overload that also carries a Throwable.
 */
package com.tencent.txmapsdk;

public interface LogDelegate {
    void logVerbose(String tag, String message);
    void logVerbose(String tag, String message, Throwable throwable);
    void logDebug(String tag, String message);
    void logDebug(String tag, String message, Throwable throwable);
    void logInfo(String tag, String message);
    void logInfo(String tag, String message, Throwable throwable);
    void logWarn(String tag, String message);
    void logWarn(String tag, String message, Throwable throwable);
    void logError(String tag, String message);
    void logError(String tag, String message, Throwable throwable);
}
