package log;

import android.util.Log;

/**
 * Logs an exception that was caught and swallowed, with its stack trace.
 */
public final class ErrorLogger {
    public static final String TAG = "ErrorLogger";

    public static void log(Throwable e) {
        Log.e(TAG, "caught exception", e);
    }
}
