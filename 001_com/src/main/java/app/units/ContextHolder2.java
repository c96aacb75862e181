/*
 * Holds a process-wide application context, filled lazily from a supplied context or, failing
 * that, by a single reflective call to ActivityThread.currentApplication, plus two volatile flags
 * with plain accessors.
 */
package app.units;

import android.content.Context;

public class ContextHolder2 {

    public volatile static Context appContext;
    public volatile static boolean fallbackAttempted;
    public volatile static boolean ready;
    public volatile static boolean enabled;

    /**
     * Passing null means only the reflective fallback can fill the context, so this can still
     * return null.
     */
    public static Context getContext() {
        initContext(null);
        return appContext;
    }

    public static int getBuildNumber() {
        return CiVersionConfig.getBuildNumber();
    }

    public static String getBaseVersion() {
        return CiVersionConfig.getBaseVersion();
    }

    public static void initContext(Context context) {
        if (appContext == null) {
            synchronized (ContextHolder2.class) {
                if (appContext == null) {
                    if (context != null) {
                        appContext = context.getApplicationContext();
                    }
                    // The fallback runs at most once per process; a later call with a non-null
                    // context can still fill the field, because that branch is checked first.
                    if (appContext == null && !fallbackAttempted) {
                        fallbackAttempted = true;
                        try {
                            appContext = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                        } catch (Throwable e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean set) {
        enabled = set;
    }
}
