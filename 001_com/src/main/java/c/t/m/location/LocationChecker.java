package c.t.m.location;

import android.location.Location;

/**
 * One link of a chain of fix checks; a code of 0 means the fix passed.
 */
public abstract class LocationChecker {
    public final LocationChecker next;

    public LocationChecker(LocationChecker next) {
        this.next = next;
    }

    public abstract int checkLocation(DeviceState deviceState, Location location);
}
