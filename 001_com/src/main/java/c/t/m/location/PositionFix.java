/*
 * Immutable position with accuracy, time, source and speed. The public six-argument constructor
 * marks the fix valid. The no-argument one builds the empty fix: zero coordinates, accuracy -1 and
 * valid false. This means isValid, not the coordinates, tells an empty fix apart from a real point
 * at 0,0.
 */
package c.t.m.location;

/**
 * One GNSS or 3DMA position the decider chooses between; an empty fix is not valid.
 */
public class PositionFix {
    private final double latitude;
    private final double longitude;
    private final double accuracy;
    private final long time;
    private final int source;
    private final double speed;
    private final boolean valid;

    public PositionFix() {
        // Accuracy -1 also marks the empty fix, since zero coordinates alone could be a real
        // position.
        this(0, 0, -1, 0, 0, 0, false);
    }

    public PositionFix(double latitude, double longitude, double accuracy, long time, int source, double speed) {
        this(latitude, longitude, accuracy, time, source, speed, true);
    }

    /**
     * Private, so validity follows only from which public constructor was called.
     */
    private PositionFix(double latitude, double longitude, double accuracy, long time, int source, double speed,
                        boolean valid) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.time = time;
        this.source = source;
        this.speed = speed;
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }

    public int getSource() {
        return source;
    }

    public double getSpeed() {
        return speed;
    }
}
