package c.t.m.location;

/**
 * Emptiness checks for arrays and text.
 */
public class ByteCheck {
    public static boolean isEmpty(double[] values) {
        return values == null || values.length == 0;
    }

    public static boolean isEmpty(Object[] values) {
        return values == null || values.length == 0;
    }

    /**
     * True for null, "" and text of only whitespace.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
