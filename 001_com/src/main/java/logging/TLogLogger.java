/*
 * Forwards each of the four levels, debug through error, to the matching TLog call unchanged, with
 * no formatting or filtering.
 */
package logging;

import com.tencent.navicommon.log.TLog;

/**
 * Static log helpers that write through TLog.
 */
public class TLogLogger {

    public static void debug(String tag, String msg) {
        TLog.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        TLog.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        TLog.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        TLog.e(tag, msg);
    }
}
