/*
 * Contract for a log sink with numbered levels from LEVEL_VERBOSE (0) to LEVEL_FATAL (5), plus
 * LEVEL_NONE (6). Each log method takes one record: category, source file, tag, level, line,
 * process and thread ids, and the message. setLevel and getLogLevel hold the level, and the
 * appender methods flush or close the output.
 */
package com.tencent.car.wechatsdk.utils.log;

import androidx.annotation.Keep;

@Keep
public interface ILogger {

    // Log level
    int LEVEL_VERBOSE = 0;
    int LEVEL_DEBUG = 1;
    int LEVEL_INFO = 2;
    int LEVEL_WARNING = 3;
    int LEVEL_ERROR = 4;
    int LEVEL_FATAL = 5;
    int LEVEL_NONE = 6;

    void setLevel(int level);

    int getLogLevel();

    void logV(String category, String filename, String tag, int level, int line, long pid, long tid, String log);

    void logD(String category, String filename, String tag, int level, int line, long pid, long tid, String log);

    void logI(String category, String filename,String tag, int level, int line, long pid, long tid, String log);

    void logW(String category, String filename,String tag, int level, int line, long pid, long tid, String log);

    void logE(String category, String filename,String tag, int level, int line, long pid, long tid, String log);

    void logF(String category, String filename,String tag, int level, int line, long pid, long tid, String log);

    /**
     * 关闭日志输出
     */
    void appenderClose();

    /**
     * 刷新日志输出
     */
    void appenderFlush(boolean isSync);
}
