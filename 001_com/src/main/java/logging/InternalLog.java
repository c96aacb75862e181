package logging;

import android.util.Log;

/**
 * Diagnostics of the log writer itself; goes to logcat only, never back into the log files.
 */
public class InternalLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
