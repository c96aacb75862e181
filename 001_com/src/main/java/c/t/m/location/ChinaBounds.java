package c.t.m.location;

/**
 * Tells whether a position lies in the bounds of China used for coordinate offsets.
 */
public class ChinaBounds {
    public static boolean isInChina(double latitude, double longitude) {
        return !CoordTransform.isOutOfChina(latitude, longitude);
    }
}
