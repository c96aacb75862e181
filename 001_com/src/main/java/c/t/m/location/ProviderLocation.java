/*
 * Immutable record of one provider's fix: an Android Location plus its time, three integer quality
 * figures, the source provider and a coordinate type. The one-argument constructor tags a bare
 * Location as GPS with zeroed figures and takes the time from the Location. The copy constructor
 * builds a new Location, so the copy does not share the mutable Location object.
 */
package c.t.m.location;

import android.location.Location;

/**
 * A fix of one location provider with the quality figures the fusion gave it.
 */
public class ProviderLocation {
    public enum LocationProvider {
        NONE, GPS, VDR, WBDR, PDR, SDM, SPP, RTK
    }

    /**
     * Only the reference is final; the Location itself stays mutable, which is why the copy
     * constructor wraps it in a new Location.
     */
    public final Location location;
    public final long time;
    public final int accuracyLevel;
    public final int speedLevel;
    public final int status;
    public final LocationProvider provider;
    public final int coordinateType;

    public ProviderLocation(Location location) {
        // A null location throws NullPointerException here, because getTime is called on it.
        this(location, location.getTime(), 0, 0, 0, LocationProvider.GPS, 0);
    }

    /**
     * A copy with its own Location.
     */
    public ProviderLocation(ProviderLocation other) {
        this(new Location(other.location), other.time, other.accuracyLevel, other.speedLevel, other.status,
                other.provider, other.coordinateType);
    }

    public ProviderLocation(Location location, long time, int accuracyLevel, int speedLevel, int status,
                            LocationProvider provider, int coordinateType) {
        this.location = location;
        this.time = time;
        this.accuracyLevel = accuracyLevel;
        this.speedLevel = speedLevel;
        this.status = status;
        this.provider = provider;
        this.coordinateType = coordinateType;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }
}
