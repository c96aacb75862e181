/*
 * Logging hooks that do nothing: logEvent ignores its arguments and getLoggerConfig always returns
 * null.
 */
package logging;

import androidx.annotation.Nullable;

import com.tencent.pangu.plog.LoggerConfig;

public class LoggerHelper {

    public static void logEvent(String key, int flag, int expires) {
        // no-op
    }

    @Nullable
    public static LoggerConfig getLoggerConfig() {
        return null;
    }

}
