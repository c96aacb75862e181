/*
 * Immutable snapshot of one dead-reckoning position: coordinates, time, accuracy, speed and
 * bearing, all set once in the constructor.
 */
package c.t.m.location;

/**
 * A position of the dead-reckoning engine.
 */
public class PdrPoint {

    public final double latitude;

    public final double longitude;

    public final long time;

    public final double accuracy;

    public final double speed;

    public final double bearing;

    /**
     * Values are stored as given, with no range checks on coordinates or angles.
     */
    public PdrPoint(double latitude, double longitude, long time, double accuracy, double speed, double bearing) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.accuracy = accuracy;
        this.speed = speed;
        this.bearing = bearing;
    }
}
