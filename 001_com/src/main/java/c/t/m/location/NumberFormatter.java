package c.t.m.location;

import java.util.Locale;

/**
 * Number helpers for log and message text, and for replacing values that are not finite.
 */
public class NumberFormatter {
    /**
     * The value with the given number of decimals, always with '.' as separator.
     */
    public static String format(double value, int decimals) {
        return String.format(Locale.ENGLISH, "%." + decimals + "f", value);
    }

    /**
     * "1" for true, "0" for false.
     */
    public static String format(boolean value) {
        return value ? "1" : "0";
    }

    /**
     * The value, or defValue when it is NaN or infinite.
     */
    public static double sanitizeDouble(double value, double defValue) {
        return Double.isNaN(value) || Double.isInfinite(value) ? defValue : value;
    }

    public static float sanitizeFloat(float value, float defValue) {
        return Float.isNaN(value) || Float.isInfinite(value) ? defValue : value;
    }

    public static boolean isZero(double value) {
        return DoubleUtils.nearlyEqual(value, 0.0);
    }

    public static boolean isAllZero(double[] values) {
        for (double v : values) {
            if (!isZero(v)) {
                return false;
            }
        }
        return true;
    }
}
