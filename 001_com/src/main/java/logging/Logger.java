/*
 * Sends every message to logcat at debug level under the caller's tag.
 */
package logging;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
