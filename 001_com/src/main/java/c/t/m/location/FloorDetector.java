package c.t.m.location;

/**
 * Detects floor changes from barometer readings and reports each change to its listener.
 */
public interface FloorDetector {

    void start();

    void pause();

    void release();

    void setListener(ResultListener listener);

    /**
     * @param time      wall-clock time of the reading, ms
     * @param timestamp sensor time of the reading, ns
     * @param pressure  air pressure, hPa
     */
    void onPressureEvent(long time, long timestamp, float pressure);
}
