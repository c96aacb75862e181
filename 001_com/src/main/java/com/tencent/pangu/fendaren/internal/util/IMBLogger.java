package com.tencent.pangu.fendaren.internal.util;

/**
 * Log output that the renderer's business code writes to.
 */
public interface IMBLogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
