/*
 * Small static checks over double varargs, plus a boolean-to-0/1 conversion.
 */
package c.t.m.location;

public class NumberUtils {
    public static boolean hasZero(double... args) {
        for (double v : args) {
            // Exact comparison, so -0.0 counts as zero while NaN and tiny non-zero values do not.
            if (v == 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasNaN(double... args) {
        for (double v : args) {
            if (Double.isNaN(v)) {
                return true;
            }
        }
        return false;
    }

    public static int toInt(boolean b) {
        return b ? 1 : 0;
    }
}
