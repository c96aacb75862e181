/*
 * Logging backend contract: reading and setting the level, one method per severity from verbose to
 * fatal, and flushing and closing the appender.
 */
package com.tencent.wecarintraspeech.utils;

public interface ILogger {

    int getLogLevel();

    void setLevel(int level);

    void logV(String TAG, String msg);

    void logD(String TAG, String msg);

    void logI(String TAG, String msg);

    void logW(String TAG, String msg);

    void logE(String TAG, String msg);

    void logF(String TAG, String msg);

    void appenderFlush(boolean isSync);

    void appenderClose();
}
