/*
 * Receives each log line with its group name at one of four levels, and errors together with their
 * throwable.
 */
package app.logging;

/**
 * 日志输出接口，Logger2 把每条日志转给它
 */
public interface LogSink {
    void debug(String groupName, String content);

    void error(String groupName, String content);

    void info(String groupName, String content);

    void warn(String groupName, String content);

    void errorWithThrowable(String groupName, String content, Throwable t);
}
