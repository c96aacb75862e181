package c.t.m.location;

import android.content.Context;

/**
 * Core context of the location SDK: one per process, created from the application context.
 */
public class LocationContext {
    private static volatile LocationContext sInstance;

    private final Context context;
    private volatile int commonLocationLogType = -1;
    private volatile long commonLocationStartTime;

    private LocationContext(Context context) {
        this.context = context;
    }

    public static LocationContext getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocationContext.class) {
                if (sInstance == null) {
                    sInstance = new LocationContext(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * The instance created by getInstance(Context), or null before that.
     */
    public static LocationContext getInstance() {
        return sInstance;
    }

    /**
     * Notes that common location was started, with the log type it was started with.
     */
    public void recordCommonLocationStart(int logType) {
        commonLocationLogType = logType;
        commonLocationStartTime = System.currentTimeMillis();
        Logger2.coreLog("LocCtx", "commonLocationStart," + logType);
    }
}
