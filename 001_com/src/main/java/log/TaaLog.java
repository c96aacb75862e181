package log;

import android.util.Log;

/**
 * Shared error log of the network helpers, reached through its single instance.
 */
public class TaaLog {
    public static final TaaLog INSTANCE = new TaaLog();

    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
