/*
 * Forwards tagged messages to Logger2 under the fixed tag ReflowLogUtil, formatted as "tag ->
 * message", only while Logger2 debug logging is on.
 */
package c.t.m.location;

/**
 * 回流日志工具类
 */
public class ReflowLogUtil {

    public static boolean isEnabled() {
        return Logger2.isDebugEnabled();
    }

    public static void log(String tag, String message) {
        if (isEnabled()) {
            Logger2.debug("ReflowLogUtil", tag + " -> " + message);
        }
    }

    public static void logError(String tag, String message, Throwable throwable) {
        if (isEnabled()) {
            Logger2.error("ReflowLogUtil", tag + " -> " + message, throwable);
        }
    }

}
