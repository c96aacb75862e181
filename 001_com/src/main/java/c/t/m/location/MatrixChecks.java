package c.t.m.location;

import java.util.Arrays;

/**
 * Null checks, hashes and equality of the matrix code.
 */
public class MatrixChecks {

    public static void checkNotNull(Object o) throws NullArgException {
        if (o == null) {
            throw new NullArgException();
        }
    }

    public static int hash(double value) {
        return Double.valueOf(value).hashCode();
    }

    public static int hashDouble(double value) {
        return hash(value);
    }

    /**
     * Equal values, or both NaN.
     */
    public static boolean equals(double x, double y) {
        return Double.doubleToLongBits(x) == Double.doubleToLongBits(y) || x == y;
    }

    public static int hash(double[] values) {
        return Arrays.hashCode(values);
    }
}
