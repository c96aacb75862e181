/*
 * Process-wide singleton that keeps time-sync state: the last server time in milliseconds, the
 * local second at which it was recorded, and a separately set difference in seconds.
 */
package app.asr2;

public class TimeSyncManager {

    public volatile static TimeSyncManager instance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static TimeSyncManager getInstance() {
        if (instance == null) {
            synchronized (TimeSyncManager.class) {
                if (instance == null) {
                    instance = new TimeSyncManager();
                }
            }
        }
        return instance;
    }

    public long serverTimeMillis = -1;
    public long syncTimeSeconds = 0;

    /**
     * Seconds between server and local time, as measured by the file recognize client.
     */
    public long timeDiff = 0;

    public void setTimeDiff(long timeDiff) {
        this.timeDiff = timeDiff;
    }

    public void update(long serverTimeMillis) {
        this.serverTimeMillis = serverTimeMillis;
        this.syncTimeSeconds = System.currentTimeMillis()/1000;
    }
}
