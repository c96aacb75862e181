/*
 * Declares a logging sink with debug, error, info, verbose and warn levels, each as a
 * tag-and-message call plus an overload that also carries a throwable.
 */
package com.tencent.map.extraordinarymap.config.inject;

/**
 * Log sink of the extraordinary-map layer, injected through the configuration.
 */
public interface ILogger {
    void d(String tag, String msg, Throwable tr);

    void e(String tag, String msg, Throwable tr);

    void i(String tag, String msg, Throwable tr);

    void v(String tag, String msg, Throwable tr);

    void w(String tag, String msg, Throwable tr);

    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg);
}
