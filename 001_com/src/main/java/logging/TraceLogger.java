package logging;

import com.tencent.navicommon.log.TLog;

/**
 * Trace lines of the log writer, written through TLog.
 */
public class TraceLogger {

    public static void i(String tag, String msg) {
        TLog.i(tag, msg);
    }
}
