/*
 * Process-wide singleton whose start and stop only toggle a started flag and log. The static
 * enabled switch is read only at start: turning it off later does not stop a started manager, and
 * stop clears the flag, so a later enabled start logs again.
 */
package c.t.m.location;

import android.content.Context;

/**
 * Hot-fix switch of the location SDK. Starting is a no-op unless hot fixes are enabled, and
 * happens once per process.
 */
public class HotFixManager {
    private static volatile boolean sEnabled = false;
    private static volatile HotFixManager sInstance;

    private final Context context;
    private boolean started;

    private HotFixManager(Context context) {
        this.context = context;
    }

    public static HotFixManager get(Context context) {
        if (sInstance == null) {
            synchronized (HotFixManager.class) {
                if (sInstance == null) {
                    // Holds the application context, so passing an activity does not keep it
                    // alive.
                    sInstance = new HotFixManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public synchronized void start() {
        if (!sEnabled || started) {
            return;
        }
        started = true;
        Logger2.coreLog("HotFix", "start," + context.getPackageName());
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        Logger2.coreLog("HotFix", "stop");
    }
}
