/*
 * Creates the default backend once when the class loads and registers it under the name "common"
 * in the loggers map.
 */
package log;

import java.util.HashMap;
import java.util.Map;

public class LogManager {
    public static final LogBackend defaultLogger = LogBackend.Factory.create("common");
    public static final Map<String, LogBackend> loggers = new HashMap<>();

    static {
        loggers.put("common", defaultLogger);
    }

    public static LogBackend getDefaultLogger() {
        return defaultLogger;
    }
}
