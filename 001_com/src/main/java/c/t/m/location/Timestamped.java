/*
 * Base type holding one timestamp, which getTime returns exactly as it was set.
 */
package c.t.m.location;

public abstract class Timestamped {
    public long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTime() {
        return this.timestamp;
    }
}
