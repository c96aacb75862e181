/*
 * Holds a position as four mutable doubles and gives a coarse plausibility check in isValid.
 */
package c.t.m.location;

public class SdmPosition {
    public double latitude;
    public double longitude;
    public double accuracy;
    public double speed;

    /**
     * Copies the four values through the getters; a null pos throws NullPointerException.
     */
    public SdmPosition(SdmPosition pos) {
        this.latitude = pos.getLatitude();
        this.longitude = pos.getLongitude();
        this.accuracy = pos.getAccuracy();
        this.speed = pos.getSpeed();
    }

    public SdmPosition(double latitude, double longitude, double accuracy, double speed) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.speed = speed;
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

    public double getSpeed() {
        return speed;
    }

    /**
     * Accepts latitude within [-91, 91] and longitude within [-181, 181], bounds included, and
     * rejects the exact point (0, 0) or any negative accuracy; speed is never checked. So (91, 10)
     * with accuracy 5 passes, while (0, 0) fails.
     */
    public boolean isValid() {
        if (latitude > 91.0 || longitude > 181.0)
            return false;
        if (latitude < -91.0 || longitude < -181.0)
            return false;
        if (latitude == 0 && longitude == 0)
            return false;
        if (accuracy < 0)
            return false;
        return true;
    }


    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
