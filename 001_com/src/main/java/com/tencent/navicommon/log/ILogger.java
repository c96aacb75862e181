/*
 * Declares the logging back end. initLog and updateConfig take a LogConfig, and the level methods
 * take a tag and a message, with one error variant that also takes a Throwable.
 */
package com.tencent.navicommon.log;

import android.content.Context;

/**
 * 日志输出接口，由 {@link TLog} 调用
 */
public interface ILogger {

    void initLog(Context context, LogConfig config);

    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable t);

    void updateConfig(LogConfig config);
}
