package c.t.m.location;

import android.location.Location;

import java.util.List;

/**
 * Checks and reads of the GNSS fixes the fusion works with.
 */
public class LocationUtils2 {
    /**
     * The last valid RTK fix, also outside RTK mode.
     */
    public static volatile Location lastRtkLocation;

    /**
     * The time the receiver gives the fix (UTC ms); 0 or less when unknown.
     */
    public static long getLocationTime(Location location) {
        return location == null ? 0L : location.getTime();
    }

    /**
     * The corner-id mode the cloud control sets for the route matcher; 0 is off.
     */
    public static int getCornerMode() {
        return ConfigManager2.getInstance().getInt("corner_mode");
    }

    /**
     * A fix with a real position and a positive accuracy.
     */
    public static boolean isRegular(Location location) {
        if (location == null) {
            return false;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        return !Double.isNaN(lat) && !Double.isNaN(lng) && Math.abs(lat) <= 90 && Math.abs(lng) <= 180
                && !(NumberFormatter.isZero(lat) && NumberFormatter.isZero(lng))
                && location.hasAccuracy() && location.getAccuracy() > 0;
    }

    /**
     * Recent fixes are stable when there are at least two, all regular, and each lies within 10 m
     * of the latest one.
     */
    public static boolean isStable(List<Location> locations) {
        if (locations == null || locations.size() < 2) {
            return false;
        }
        Location last = locations.get(locations.size() - 1);
        for (Location location : locations) {
            if (!isRegular(location) || GeoDistance.distanceMeters(location.getLatitude(), location.getLongitude(),
                    last.getLatitude(), last.getLongitude()) > 10) {
                return false;
            }
        }
        return true;
    }
}
