package c.t.m.location;

import android.location.Location;
import android.os.Bundle;

/**
 * Values a system fix carries in its extras.
 */
public final class LocationExtras {

    public static final String KEY_LOC_TYPE = "locType";

    private LocationExtras() {
    }

    /** The vendor's location type of the fix, or {@code defaultValue} when it has none. */
    public static int getLocType(Location location, int defaultValue) {
        Bundle extras = location == null ? null : location.getExtras();
        return extras == null ? defaultValue : extras.getInt(KEY_LOC_TYPE, defaultValue);
    }
}
