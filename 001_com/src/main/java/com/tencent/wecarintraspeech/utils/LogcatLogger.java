/*
 * Writes log lines to Android logcat and drops any call whose level is below a shared threshold.
 * The threshold is static, so setLevel on any instance changes it for all of them; appender close
 * and flush have nothing to do.
 */
package com.tencent.wecarintraspeech.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class LogcatLogger implements ILogger {
    // 日志级别：0=V, 1=D, 2=I, 3=W, 4=E, 5=F
    public static int logLevel = 3;

    public Handler mainHandler;

    public LogcatLogger() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void logV(final String tag, final String log) {
        if (logLevel <= 0) {
            Log.v(tag, log);

        }

    }

    @Override
    public void logD(final String tag, final String log) {
        if (logLevel <= 1) {
            Log.d(tag, log);

        }

    }

    @Override
    public void logI(final String tag, final String log) {
        if (logLevel <= 2) {
            Log.i(tag, log);

        }

    }

    @Override
    public void logW(final String tag, final String log) {
        if (logLevel <= 3) {
            Log.w(tag, log);

        }

    }

    @Override
    public void logE(final String tag, final String log) {
        if (logLevel <= 4) {
            Log.e(tag, log);

        }

    }

    @Override
    public void logF(final String tag, final String log) {
        // Level 5 goes out through Log.e, logcat's error priority, and it prints for any threshold
        // of 5 or lower.
        if (logLevel <= 5) {
            Log.e(tag, log);

        }

    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public void setLevel(int level) {
        LogcatLogger.logLevel = level;
    }

    @Override
    public void appenderClose() {
        //donothing
    }

    @Override
    public void appenderFlush(boolean isSync) {
        //donothing
    }

}
