/*
 * Static logging helpers that prefix each message with a tag and the caller's source location,
 * then pass it to a replaceable logger. Each log method returns at once unless enabled is true.
 * When enabled, it creates a Throwable to read the stack and takes element [1], the method that
 * called the helper. It formats this as "[tag](File.java:line):message" and sends it under the
 * fixed TAG, along with the process id, current thread id and main-thread id.
 */
package app.log;

import android.os.Looper;

import com.tencent.taiutils.log.ILogger;

public class LogUtils2 {

    /**
     * Defaults to AndroidLogger; assigning another implementation redirects all later output from
     * every helper.
     */
    public static ILogger logger = new AndroidLogger();
    /**
     * False by default, so no helper logs, and none builds a stack trace, until this is set to
     * true.
     */
    public static boolean enabled = false;
    /**
     * Every entry goes out under this one tag; the tag passed by the caller only appears inside
     * the message text.
     */
    public static String TAG = "LogUtils";

    public static String formatLocation(String logMsg, final StackTraceElement traceElement) {
        StringBuilder builder = new StringBuilder();
        if (traceElement.isNativeMethod()) {
            builder.append("(Native Method)");
        } else {
            String fileName = traceElement.getFileName();
            if (fileName == null) {
                builder.append("(Unknown Source)");
            } else {
                int lineNumber = traceElement.getLineNumber();
                builder.append('(');
                builder.append(fileName);
                if (lineNumber >= 0) {
                    builder.append(':');
                    builder.append(lineNumber);
                }
                builder.append("):");
            }
        }
        builder.append(logMsg);
        return builder.toString();
    }

    /**
     * Wraps the tag in brackets ahead of the location, so tag "Map" with the example above gives
     * "[Map](Foo.java:42):hi".
     */
    public static String formatMessage(String tag, String logMsg, final StackTraceElement traceElement) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append(tag);
        builder.append("]");
        builder.append(formatLocation(logMsg, traceElement));
        return builder.toString();
    }

    public static void logError(String tag, String message) {
        if (enabled) {
            Throwable stack = new Throwable();
            // Index 0 is logError itself, so index 1 is the code that called it. This only holds
            // while logError is called directly.
            String format = formatMessage(tag, message, stack.getStackTrace()[1]);
            // The main-thread id is read from the main Looper's thread, so it is the same for
            // every call in the process.
            logger.logE(TAG, android.os.Process.myPid(), Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), format);
        }
    }

    public static void logErrorThrowable(String tag, String message, Throwable e) {
        if (enabled) {
            Throwable stack = new Throwable();
            // The throwable's stack trace is appended after the caller's location string.
            String format = formatMessage(tag, message, stack.getStackTrace()[1]) + "\n" + android.util.Log.getStackTraceString(e);
            logger.logE(TAG, android.os.Process.myPid(), Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), format);
        }
    }

    public static void logInfo(String tag, String message) {
        if (enabled) {
            Throwable stack = new Throwable();
            String format = formatMessage(tag, message, stack.getStackTrace()[1]);
            // The tag is already inside format.
            logger.logI(TAG, android.os.Process.myPid(), Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), format);
        }
    }

    public static void logDebug(String tag, String message) {
        if (enabled) {
            Throwable stack = new Throwable();
            String format = formatMessage(tag, message, stack.getStackTrace()[1]);
            logger.logD(TAG, android.os.Process.myPid(), Thread.currentThread().getId(), Looper.getMainLooper().getThread().getId(), format);
        }
    }

    /**
     * Formats only when args is non-null, for example format("%d km", 5) gives "5 km". A call with
     * no extra arguments passes an empty array, not null, so String.format still runs over the
     * message. A null result is returned as "".
     */
    public static String format(String message, Object... args) {
        message = args != null ? String.format(message, args) : message;
        return message != null ? message : "";
    }

}
