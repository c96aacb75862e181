package c.t.m.location;

import android.content.Context;

/**
 * The application context the location SDK was started with.
 */
public class AppContext {
    private static volatile Context sContext;

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
