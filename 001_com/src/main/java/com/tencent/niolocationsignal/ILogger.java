/*
 * Logging contract with debug, error, info, verbose and warning methods, each taking a tag and a
 * message.
 */
package com.tencent.niolocationsignal;

/**
 * Niolocationsignal 日志输出
 */
public interface ILogger {

    void d(String tag, String message);

    void e(String tag, String message);

    void i(String tag, String message);

    void v(String tag, String message);

    void w(String tag, String message);
}
