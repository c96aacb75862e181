package c.t.m.location;

/**
 * Whether the SDK runs on a car platform, where shadow matching for walkers does not apply; the
 * same in every city.
 */
public class CarDetector {

    public static boolean isInCar(String cityCode) {
        return LocationContext.getInstance(AppContext.getContext()).isCarMode();
    }
}
