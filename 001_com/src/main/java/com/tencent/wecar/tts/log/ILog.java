/*
 * Logging contract with seven ordered level constants, from NONE at 1 up to FATAL at 7, and one
 * method per level that takes a tag and a message; getConfigLogLevel reports the configured level.
 */
package com.tencent.wecar.tts.log;

import androidx.annotation.Keep;

@Keep
public interface ILog {
    int LOG_LEVEL_NONE = 1;

    int LOG_LEVEL_VERBOSE = 2;
    int LOG_LEVEL_DEBUG = 3;
    int LOG_LEVEL_INFO = 4;
    int LOG_LEVEL_WARNING = 5;
    int LOG_LEVEL_ERROR = 6;
    int LOG_LEVEL_FATAL = 7;

    int getConfigLogLevel();

    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
