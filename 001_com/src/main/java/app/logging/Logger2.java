/*
 * Static logging facade. Each static call is forwarded to the LogSink in defaultLogger, whose
 * built-in implementation passes the group name as the tag to the TLog method of matching level.
 */
package app.logging;

import com.tencent.navicommon.log.TLog;

/**
 * 日志打印基类，对不同的日志打印框架进行封装，方便可以做到任意替换，不用去替换调工程内写死的api
 */
public class Logger2 {
    public static LogSink logger;

    /**
     * The chained assignment gives logger and defaultLogger the same instance at class load. The
     * static methods read defaultLogger, so a sink must be stored there to redirect output.
     */
    public static LogSink defaultLogger = logger = new LogSink() {
        @Override
        public void debug(String groupName, String content) {
            TLog.d(groupName, content);
        }

        @Override
        public void error(String groupName, String content) {
            TLog.e(groupName, content);
        }

        @Override
        public void info(String groupName, String content) {
            TLog.i(groupName, content);
        }

        @Override
        public void warn(String groupName, String content) {
            TLog.w(groupName, content);
        }

        @Override
        public void errorWithThrowable(String groupName, String content, Throwable t) {
            TLog.e(groupName, content, t);
        }
    };

    public static void debug(String groupName, String content) {
        defaultLogger.debug(groupName, content);
    }

    public static void error(String groupName, String content) {
        defaultLogger.error(groupName, content);
    }

    public static void errorWithThrowable(String groupName, String content, Throwable t) {
        defaultLogger.errorWithThrowable(groupName, content, t);
    }

    public static void info(String groupName, String content) {
        defaultLogger.info(groupName, content);
    }

    public static void warn(String groupName, String content) {
        defaultLogger.warn(groupName, content);
    }
}
