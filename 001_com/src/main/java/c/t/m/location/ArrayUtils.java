/*
 * Shared zero-length primitive arrays plus helpers that join double or float arrays into
 * comma-separated text through NumberFormatter, and test a String array for an equal element.
 */
package c.t.m.location;

public class ArrayUtils {

    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final boolean[] EMPTY_BOOLEANS = new boolean[0];
    public static final int[] EMPTY_INTS = new int[0];
    public static final float[] EMPTY_FLOATS = new float[0];
    public static final double[] EMPTY_DOUBLES = new double[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final short[] EMPTY_SHORTS = new short[0];

    /**
     * Null gives the text null, and an empty array gives [] with the label or an empty string
     * without it; for {1.5, 2} with the label, the result is [x,y], where x and y are
     * NumberFormatter's output at precision f.
     */
    public static String toString(double[] data, int f, boolean hasLabel) {
        if (data == null) return "null";
        final int iMax = data.length - 1;
        if (iMax == -1) return hasLabel ? "[]" : "";
        StringBuilder b = new StringBuilder();
        if (hasLabel) {
            b.append('[');
        }
        // The loop has no exit test of its own; it breaks right after the last element, so no
        // trailing comma is written.
        for (int i = 0; ; i++) {
            b.append(NumberFormatter.format(data[i], f));
            if (i != iMax)
                b.append(",");
            else
                break;
        }
        if (hasLabel) {
            b.append(']');
        }
        return b.toString();
    }

    public static String toString(float[] data, int f, boolean hasLabel) {
        if (data == null) return "null";
        final int iMax = data.length - 1;
        if (iMax == -1) return hasLabel ? "[]" : "";
        StringBuilder b = new StringBuilder();
        if (hasLabel) {
            b.append('[');
        }
        for (int i = 0; ; i++) {
            // Each float is widened to double so both overloads go through the same formatter.
            b.append(NumberFormatter.format((double) data[i], f));
            if (i != iMax)
                b.append(",");
            else
                break;
        }
        if (hasLabel) {
            b.append(']');
        }
        return b.toString();
    }

    /**
     * Elements must be non-null because equals is called on each; a null data value never matches.
     */
    public static boolean contains(String[] arr, String data) {
        for (String str: arr) {
            if (str.equals(data)) {
                return true;
            }
        }
        return false;
    }

}
