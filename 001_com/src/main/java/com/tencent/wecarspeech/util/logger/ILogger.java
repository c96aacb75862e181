/*
 * FileWriterLogger implements this: each logX method maps to one level and setLevel sets the
 * logcat threshold. The three-argument logE appends the throwable's stack trace.
 */
package com.tencent.wecarspeech.util.logger;

/**
 * 日志输出接口；级别 0=V, 1=D, 2=I, 3=W, 4=E, 5=F, 6=关闭
 */
public interface ILogger {

    void logV(String tag, String msg);

    void logD(String tag, String msg);

    void logI(String tag, String msg);

    void logW(String tag, String msg);

    void logE(String tag, String msg);

    void logE(String tag, String msg, Throwable throwable);

    void logF(String tag, String msg);

    void setLevel(int level);
}
