/*
 * Receives log calls at five levels, from verbose to error, each as a tag and a message.
 */
package com.tencent.taeslog;

/**
 * 接管日志输出，设置后日志交给它而不是logcat
 */
public interface ILogHooker {

    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
