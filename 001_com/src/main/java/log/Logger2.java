/*
 * Static wrappers over android.util.Log. Forms taking a tag or a class log under that name, with
 * the class form using its simple name. The single-argument forms use the fixed Logger2 tag.
 */
package log;

import android.util.Log;

/**
 * Static log helpers over android.util.Log; the one-argument forms log under a common tag.
 */
public class Logger2 {
    public static final String TAG = "Logger2";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(Class<?> cls, String msg) {
        Log.d(cls.getSimpleName(), msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * error and logError behave the same: the throwable's toString becomes the message and its
     * stack trace follows; a null throwable logs the text null.
     */
    public static void error(Throwable tr) {
        Log.e(TAG, String.valueOf(tr), tr);
    }

    public static void logError(Throwable tr) {
        Log.e(TAG, String.valueOf(tr), tr);
    }

    public static void printException(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
