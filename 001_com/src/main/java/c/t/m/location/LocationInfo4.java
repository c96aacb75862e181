/*
 * Holds the values of one GNSS fix, filled through the setters or straight through the public
 * fields. Nothing here checks ranges, units or consistency between fields, and a field that is
 * never set stays 0. The two long fields are stored as given, and no link between them is
 * enforced.
 */
package c.t.m.location;

/**
 * GNSS fix that an SDM result was computed from.
 */
public class LocationInfo4 {
    public double latitude;
    public double longitude;
    public double altitude;
    public double bearing;
    public double bearingAccuracy;
    public double horizontalAccuracy;
    public double verticalAccuracy;
    public double speed;
    public long toa;
    public long timeMs;
    public double gnssScore;

    /**
     * Every setter is a plain assignment with no validation or conversion, so it gives the same
     * result as writing the public field directly.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    public void setBearingAccuracy(double bearingAccuracy) {
        this.bearingAccuracy = bearingAccuracy;
    }

    public void setHorizontalAccuracy(double horizontalAccuracy) {
        this.horizontalAccuracy = horizontalAccuracy;
    }

    public void setVerticalAccuracy(double verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setToa(long toa) {
        this.toa = toa;
    }

    public void setTimeMs(long timeMs) {
        this.timeMs = timeMs;
    }

    public void setGnssScore(double gnssScore) {
        this.gnssScore = gnssScore;
    }
}
