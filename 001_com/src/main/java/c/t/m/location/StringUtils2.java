/*
 * Static checks that count null and zero-length strings, collections, byte arrays and object
 * arrays as empty, plus null scans over varargs lists.
 */
package c.t.m.location;

/**
 * Null and emptiness checks.
 */
public class StringUtils2 {
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(java.util.Collection<?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmptyBytes(byte[] value) {
        return value == null || value.length == 0;
    }

    public static boolean isEmptyArray(Object[] value) {
        return value == null || value.length == 0;
    }

    /**
     * Stops at the first null. An empty argument list returns false, so allNonNull() with no
     * arguments returns true.
     */
    public static boolean isAnyNull(Object... values) {
        for (Object value : values) {
            if (value == null) {
                return true;
            }
        }
        return false;
    }

    public static boolean allNonNull(Object... values) {
        return !isAnyNull(values);
    }
}
