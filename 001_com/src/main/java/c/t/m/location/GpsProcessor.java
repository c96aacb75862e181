package c.t.m.location;

import android.location.Location;

/**
 * Copies an Android fix into a GpsState.
 */
public class GpsProcessor {

    /**
     * Takes the fix as a GNSS fix (type 1).
     */
    public static void process(GpsState state, Location location) {
        fillFromLocation(state, location);
        state.setFixType(1);
    }

    public static void fillFromLocation(GpsState state, Location location) {
        long time = LocationUtils2.getLocationTime(location);
        state.set(time > 0 ? time : location.getTime(), state.fixType, location.getLatitude(),
                location.getLongitude(), location.getSpeed(), location.getAccuracy(),
                location.getBearing(), location.getAltitude());
    }
}
