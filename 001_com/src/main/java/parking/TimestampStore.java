/*
 * Holds one process-wide long timestamp, 0 until set and again after reset; the instance is
 * created lazily with double-checked locking on a volatile field.
 */
package parking;

public class TimestampStore {
    public static volatile TimestampStore instance = null;
    public long timestamp = 0;

    public static TimestampStore getInstance() {
        if (instance == null) {
            synchronized (TimestampStore.class) {
                if (instance == null) {
                    instance = new TimestampStore();
                }
            }
        }

        return instance;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void reset() {
        timestamp = 0;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
