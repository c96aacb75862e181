/*
 * Implements the cloud log SDK's ILog interface by passing each level's tag and message unchanged
 * to the matching android.util.Log method.
 */
package com.tencent.taes.log;

import android.util.Log;

import com.tencent.cloudlog.log.ILog;

/**
 * 云日志SDK自身的日志输出到logcat，不经过云日志，避免循环上报
 */
public class MapView2 implements ILog {

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Passing the throwable through keeps its stack trace in the logcat entry.
     */
    @Override
    public void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
