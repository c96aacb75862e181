package c.t.m.location;

/**
 * Smoothing of successive fixes. A state holds {lat, lng, smoothed lat, smoothed lng} of the
 * previous fix; project blends the new fix with the previous smoothed one by the given weight
 * (0 keeps the new fix as it is).
 */
public class KalmanUtil {

    public static final LatLng2 sharedPoint = new LatLng2();

    public static void setOrigin(double[] state, double lat, double lng, double smoothLat, double smoothLng) {
        state[0] = lat;
        state[1] = lng;
        state[2] = smoothLat;
        state[3] = smoothLng;
    }

    public static void project(LatLng2 out, double lat, double lng, double[] state, double weight) {
        if (state[2] == 0.0 && state[3] == 0.0) {
            out.setLatLng(lat, lng);
            return;
        }
        out.setLatLng(weight * state[2] + (1.0 - weight) * lat, weight * state[3] + (1.0 - weight) * lng);
    }
}
