/*
 * Five log levels, from verbose to error, each taking a tag and a message.
 */
package com.tencent.tsdapm.apmcore.common.logger;

/**
 * 日志输出实现，可由接入方替换
 */
public interface ILogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
