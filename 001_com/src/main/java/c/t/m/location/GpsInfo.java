/*
 * Immutable snapshot of one GPS fix: all seven values are final and set once in the constructor,
 * and the getters only return them.
 */
package c.t.m.location;

/**
 * One GPS fix as the GPS info filter keeps it.
 */
public class GpsInfo {
    public final double latitude;
    public final double longitude;
    public final double accuracy;
    public final long time;
    public final double altitude;
    public final double speed;
    public final double bearing;

    /**
     * Latitude comes before longitude and accuracy before time; swapping two double arguments
     * still compiles, so check the order at call sites.
     */
    public GpsInfo(double latitude, double longitude, double accuracy, long time, double altitude, double speed,
                   double bearing) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.time = time;
        this.altitude = altitude;
        this.speed = speed;
        this.bearing = bearing;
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

    public double getAltitude() {
        return altitude;
    }

    public double getSpeed() {
        return speed;
    }

    public double getBearing() {
        return bearing;
    }
}
