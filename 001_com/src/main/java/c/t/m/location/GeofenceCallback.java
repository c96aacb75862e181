package c.t.m.location;

/**
 * Caller side of an add-geofences call.
 */
public interface GeofenceCallback {
}
