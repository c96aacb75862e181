/*
 * Declares the logging contract used by the client SDK. It has six severity methods that each take
 * a tag, the caller's file, function and line, process and thread ids, and the message, plus level
 * access and appender flush/close.
 */
package com.tencent.wecarspeech.clientsdk.utils.log;

import android.support.annotation.Keep;

@Keep
public interface ILogger {
    /**
     * Interface fields are implicitly static and final. Levels rise with severity from 0 to 5, and
     * LEVEL_NONE sits above every real level.
     */
    public static int LEVEL_VERBOSE = 0;
    public static int LEVEL_DEBUG = 1;
    public static int LEVEL_INFO = 2;
    public static int LEVEL_WARNING = 3;
    public static int LEVEL_ERROR = 4;
    public static int LEVEL_FATAL = 5;
    public static int LEVEL_NONE = 6;


    public void logV(String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String msg);

    public void logI(String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String msg);

    public void logD(String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String msg);

    public void logW(String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String msg);

    public void logE(String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String msg);

    public void logF(String tag, String filePath, String funcName, int line, int pid, long tid, long maintid, String msg);

    public int getLogLevel();

    public void setLevel(int level);

    public void appenderFlush(boolean isSync);

    public void appenderClose();
}
