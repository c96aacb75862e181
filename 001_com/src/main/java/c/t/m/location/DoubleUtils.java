package c.t.m.location;

/**
 * Compares doubles by counting the representable values (ulps) between them, optionally falling
 * back to an absolute tolerance. compareWithTolerance and equalWithTolerance accept a 1-ulp match
 * first, then the tolerance; nearlyEqual is the 1-ulp check alone.
 */
public class DoubleUtils {
    public static final long POS_ZERO_LONG_BITS = Double.doubleToRawLongBits(0.0);
    public static final long NEG_ZERO_LONG_BITS = Double.doubleToRawLongBits(-0.0);
    public static final int POS_ZERO_INT_BITS = Float.floatToRawIntBits(0.0F);
    public static final int NEG_ZERO_INT_BITS = Float.floatToRawIntBits(-0.0F);
    public static final double EPSILON = Double.longBitsToDouble(4368491638549381120L);
    public static final double MIN_NORMAL = Double.longBitsToDouble(4503599627370496L);

    public static int compareWithTolerance(double x, double y, double tolerance) {
        if (equalWithTolerance(x, y, tolerance)) {
            return 0;
        } else {
            // Unequal values are ordered by a plain <; if either is NaN, the equality check above
            // fails and 1 is returned.
            return x < y ? -1 : 1;
        }
    }

    public static boolean equalWithTolerance(double x, double y, double tolerance) {
        return equalWithinUlps(x, y, 1) || Math.abs(y - x) <= tolerance;
    }

    public static boolean nearlyEqual(double x, double y) {
        return equalWithinUlps(x, y, 1);
    }

    public static boolean equalWithinUlps(double x, double y, int maxUlps) {
        long xBits = Double.doubleToRawLongBits(x);
        long yBits = Double.doubleToRawLongBits(y);
        boolean equal;
        // same sign: the distance of the raw bits is the distance in ulps
        if ((xBits ^ yBits) >= 0L) {
            equal = Math.abs(xBits - yBits) <= (long)maxUlps;
        } else {
            // For opposite signs, each value's distance to its own zero is measured and the two
            // are added, so +0.0 and -0.0 are 0 ulps apart. Subtracting deltaPlus from the limit,
            // instead of summing the two deltas, keeps the sum from overflowing.
            long deltaPlus;
            long deltaMinus;
            if (xBits < yBits) {
                deltaPlus = yBits - POS_ZERO_LONG_BITS;
                deltaMinus = xBits - NEG_ZERO_LONG_BITS;
            } else {
                deltaPlus = xBits - POS_ZERO_LONG_BITS;
                deltaMinus = yBits - NEG_ZERO_LONG_BITS;
            }

            equal = deltaPlus <= (long)maxUlps && deltaMinus <= (long)maxUlps - deltaPlus;
        }

        // NaN never counts as equal, not even to an identical NaN bit pattern.
        return equal && !Double.isNaN(x) && !Double.isNaN(y);
    }
}
