package c.t.m.location;

import android.location.Location;

public class LocationFilter2 {
    // A fix with three or more zeroed fields (accuracy, altitude, bearing, speed) is treated as implausible
    public static boolean isPlausible(Location location) {
        // For example, a fix with zero accuracy, altitude and speed but a real bearing reaches 3
        // and is rejected.
        int hint = 0;
        
        if (location.getAccuracy() == 0f) {
            hint++;
        }

        if (location.getAltitude() == 0f) {
            hint++;
        }

        if (location.getBearing() == 0f) {
            hint++;
        }

        if (location.getSpeed() == 0f) {
            hint++;
        }
        
        return !(hint >= 3);
    }
}
