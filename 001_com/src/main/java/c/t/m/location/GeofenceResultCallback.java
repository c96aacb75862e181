package c.t.m.location;

import java.util.List;

/**
 * Receives geofence results, or an error code and message.
 */
public interface GeofenceResultCallback {
    void onResult(List<GeofenceResult> results, int errCode, String errStr);
}
