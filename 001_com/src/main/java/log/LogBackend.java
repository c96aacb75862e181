/*
 * The contract for a logging backend: init with a LogConfig2, one method per level, and getConfig.
 * Factory.create ignores its name argument and returns the shared FileLogBackend instance.
 */
package log;

import androidx.annotation.NonNull;

import kael.tools.log.file.FileLogBackend;

/**
 * Simple logging utility backend.
 */
public interface LogBackend {
    /**
     * 初始化
     */
    void init(@NonNull LogConfig2 config);

    void d(String tag, String message);

    void w(String tag, String message);

    void error(String tag, Throwable error);

    void i(String tag, String message);

    void v(String tag, String message);

    @NonNull
    LogConfig2 getConfig();

    class Factory {
        public static LogBackend create(@NonNull String name) {
            return FileLogBackend.instance();
        }
    }
}
