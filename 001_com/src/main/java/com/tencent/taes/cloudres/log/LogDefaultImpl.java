/*
 * Implements ILog by passing each call unchanged to android.util.Log at the same level, with no
 * filtering or buffering; in the throwable variant, Log appends the stack trace.
 */
package com.tencent.taes.cloudres.log;

import android.util.Log;

/**
 * 默认日志实现，输出到logcat
 */
public class LogDefaultImpl implements ILog {

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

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
