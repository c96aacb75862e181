/*
 * Returns the meters between two coordinates from Location.distanceBetween, truncated to int, so
 * 12.9 gives 12.
 */
package app.util3;

import android.location.Location;

// Distance helper.
public class DistanceUtils2 {
    public static int distanceMeters(double startLat, double startLng, double endLat, double endLng) {
        float[] distance = new float[1];
        Location.distanceBetween(startLat, startLng, endLat, endLng, distance);
        return (int) distance[0];
    }
}
