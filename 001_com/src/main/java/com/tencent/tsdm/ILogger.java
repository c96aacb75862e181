/*
 * Each method takes a tag and message; e is overloaded with a form that also takes a Throwable.
 */
package com.tencent.tsdm;

/**
 * 日志输出接口，由宿主注入；TSDM 各模块通过它打印日志。
 */
public interface ILogger {

    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);
}
