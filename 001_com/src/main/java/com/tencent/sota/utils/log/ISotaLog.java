/*
 * Logging sink the app supplies for the update module, with debug, error, info, verbose and
 * warning levels.
 */
package com.tencent.sota.utils.log;

public interface ISotaLog {
    void d(String tag, String message);

    void e(String tag, String message);

    void e(String tag, String message, Throwable throwable);

    void i(String tag, String message);

    void v(String tag, String message);

    void w(String tag, String message);
}
