/*
 * A static facade over the default LogBackend from LogManager, bound once when the class loads.
 * Each call maps one-to-one: debug to d, warn to w, info to i and verbose to v. error and init
 * pass straight through, and getConfig returns the backend's configuration.
 */
package log;

import androidx.annotation.NonNull;

/**
 * Simple logging utility.
 */
public final class Log2 {
    public static final LogBackend delegate = LogManager.getDefaultLogger();

    /**
     * 初始化
     */
    public static void init(@NonNull LogConfig2 config) {
        delegate.init(config);
    }

    public static void debug(String tag, String message) {
        delegate.d(tag, message);
    }

    public static void warn(String tag, String message) {
        delegate.w(tag, message);
    }

    public static void error(String tag, Throwable error) {
        delegate.error(tag, error);
    }

    public static void info(String tag, String message) {
        delegate.i(tag, message);
    }

    public static void verbose(String tag, String message) {
        delegate.v(tag, message);
    }

    @NonNull
    public static LogConfig2 getConfig() {
        return delegate.getConfig();
    }
}
