/*
 * Mutable value object for one RTK fix: position, altitude, accuracy, speed, bearing, a fix status
 * code and a time, held in public fields with plain getters.
 */
package c.t.m.location;

/**
 * An RTK fix from the correction service.
 */
public class RtkInfo {
    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public float speed;
    public float bearing;
    public int fixStatus;
    public long time;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public int getFixStatus() {
        return fixStatus;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        // Gives latitude, longitude, accuracy, fix status and time in that order; altitude, speed
        // and bearing are left out.
        return "RtkInfo{" + latitude + "," + longitude + "," + accuracy + "," + fixStatus + "," + time + "}";
    }
}
