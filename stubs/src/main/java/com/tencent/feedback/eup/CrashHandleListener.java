/**
 * Stand-in for the maker's crash and performance monitoring SDK: CrashHandleListener, the app's hooks around saving a crash report.
 */
package com.tencent.feedback.eup;

public interface CrashHandleListener {
    byte[] getCrashExtraData(boolean isJavaCrash, String errorType, String errorMsg, String stackTrace,
                             int processId, long foregroundTime);

    String getCrashExtraMessage(boolean isJavaCrash, String errorType, String errorMsg, String stackTrace,
                                int processId, long foregroundTime);

    boolean onCrashSaving(boolean isJavaCrash, String crashMsg, String logFilePath, String errorType,
                          String errorMsg, int processId, long foregroundTime, String threadName,
                          String stackTrace, String packageName, String extraData);

    void onCrashHandleStart(boolean isJavaCrash, String crashMsg);

    boolean onCrashHandleEnd(boolean isJavaCrash);
}
