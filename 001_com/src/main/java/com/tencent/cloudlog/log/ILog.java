/*
 * Logging sink with one method per level; LogUtils forwards messages to it once one has been
 * installed.
 */
package com.tencent.cloudlog.log;

/**
 * 日志输出接口，可由宿主替换
 */
public interface ILog {

    void d(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg);
}
