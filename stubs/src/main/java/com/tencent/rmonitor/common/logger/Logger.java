/**
 * Stand-in for the maker's performance monitoring SDK: Logger, the SDK's log. The first argument is the tag, the rest are joined into the
 * message; lines above the level are dropped.
 */
package com.tencent.rmonitor.common.logger;

import android.util.Log;

public class Logger {
    public static final Logger INSTANCE = new Logger();
    public static boolean verbos = false;

    private volatile int level = LogState.INFO.getValue();

    public void setLogLevel(int level) {
        this.level = level;
        verbos = level >= LogState.VERBOS.getValue();
    }

    public void v(String... args) {
        print(LogState.VERBOS, Log.VERBOSE, args);
    }

    public void d(String... args) {
        print(LogState.DEBUG, Log.DEBUG, args);
    }

    public void i(String... args) {
        print(LogState.INFO, Log.INFO, args);
    }

    public void w(String... args) {
        print(LogState.WARN, Log.WARN, args);
    }

    public void e(String... args) {
        print(LogState.ERROR, Log.ERROR, args);
    }

    public void exception(String tag, Throwable throwable) {
        exception(tag, "", throwable);
    }

    public void exception(String tag, String msg, Throwable throwable) {
        if (level >= LogState.ERROR.getValue()) {
            Log.e(tag, msg, throwable);
        }
    }

    private void print(LogState state, int priority, String... args) {
        if (level < state.getValue() || args == null || args.length == 0) {
            return;
        }
        StringBuilder msg = new StringBuilder();
        for (int i = 1; i < args.length; i++) {
            msg.append(args[i]);
        }
        Log.println(priority, args[0] == null ? "RMonitor" : args[0], msg.toString());
    }
}
