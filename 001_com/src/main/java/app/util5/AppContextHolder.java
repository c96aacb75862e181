/*
 * Holds one Context statically once init is called. get may return null, while getContext and
 * getApplicationContext throw IllegalStateException until init has run.
 */
package app.util5;

import android.content.Context;

public class AppContextHolder {
    public static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context get() {
        return context;
    }

    public static Context getApplicationContext() {
        return getContext().getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Must hold application context before calling get()");
        }
        return context;
    }
}
