/*
 * Implements ILogger by passing each level straight to the matching android.util.Log call. The tag
 * and message are passed on unchanged, with no filtering, formatting or throwable argument added.
 */
package com.tencent.tsdapm.apmcore.common.logger;

import android.util.Log;

/**
 * 默认日志实现，输出到 logcat
 */
public class DefaultLoggerImpl implements ILogger {
    @Override
    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
