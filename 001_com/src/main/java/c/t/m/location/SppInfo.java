/*
 * Mutable value object for one single-point fix: position, altitude, accuracy, speed, bearing, a
 * fix status, a flags word and a time in seconds, held in public fields with plain getters.
 */
package c.t.m.location;

/**
 * A single-point fix from the correction service.
 */
public class SppInfo {
    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public float speed;
    public float bearing;
    public int fixStatus;
    public int flags;
    public long timeSeconds;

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

    public int getFlags() {
        return flags;
    }

    public long getTimeSeconds() {
        return timeSeconds;
    }

    @Override
    public String toString() {
        // Gives latitude, longitude, accuracy, fix status, flags and time in that order; altitude,
        // speed and bearing are left out.
        return "SppInfo{" + latitude + "," + longitude + "," + accuracy + "," + fixStatus + "," + flags + "," + timeSeconds + "}";
    }
}
