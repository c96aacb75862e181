/*
 * Holds a Location and its GnssStatus together as two public fields set by the constructor.
 */
package c.t.m.location;

import android.location.GnssStatus;
import android.location.Location;

public class LocationGnssPair {
    public GnssStatus gnssStatus;
    public Location location;

    public LocationGnssPair(Location location, GnssStatus gnssStatus) {
        this.location = location;
        this.gnssStatus = gnssStatus;
    }
}
