/*
 * Forwards info, debug, warning and error messages, the last two also with a Throwable, to the
 * matching android.util.Log call and returns its result.
 */
package util.log;

import android.util.Log;

import app.util5.TraceConfig;

// 仅在调试开关打开时输出日志
public class Logger2 {
    /**
     * Copied once when this class is initialized, so a later change to TraceConfig.debug does not
     * switch logging on or off.
     */
    public static final boolean DEBUG = TraceConfig.debug;
    public static int info(String tag, String message) {
        if(DEBUG)
           return Log.i(tag, message);
        else
            return 0;
    }

    public static int debug(String tag, String message) {
        if(DEBUG)
            return Log.d(tag, message);
        else
            return 0;
    }

    public static int warn(String tag, String message) {
        if(DEBUG)
            return Log.w(tag, message);
        else
            return 0;
    }

    public static int warnWithCause(String tag, String message, Throwable cause) {
        if(DEBUG)
            return Log.w(tag,message , cause);
        else
            return 0;
    }

    public static int error(String tag, String message) {
        if(DEBUG)
            return Log.e(tag,message);
        else
            return 0;
    }

    public static int errorWithCause(String tag, String message, Throwable cause) {
        if(DEBUG)
            return Log.e(tag,message , cause);
        else
            return 0;
    }
}
