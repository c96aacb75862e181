/**
 * Stand-in for the maker's TAI utility library: ILogger, a log writer with a buffered appender.
 */
package com.tencent.taiutils.log;

public interface ILogger {
    void appenderFlush(boolean isSync);

    void appenderClose();

    void logV(String tag, int pid, long tid, long mainTid, String log);

    void logD(String tag, int pid, long tid, long mainTid, String log);

    void logI(String tag, int pid, long tid, long mainTid, String log);

    void logW(String tag, int pid, long tid, long mainTid, String log);

    void logE(String tag, int pid, long tid, long mainTid, String log);
}
