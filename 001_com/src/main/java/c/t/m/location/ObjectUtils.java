/*
 * Provides small static null checks and a null-to-empty string conversion.
 */
package c.t.m.location;

public class ObjectUtils {
    public static String nullToEmpty(/* Nullable */ String str) {
        return (str == null) ? "" : str;
    }

    public static boolean isNotNull(/* Nullable */ Object object) {
        return object != null;
    }

    public static boolean isNull(/* Nullable */ Object object) {
        return object == null;
    }

    public static boolean eitherNull(/* Nullable */ Object a, /* Nullable */ Object b) {
        return (a == null) || (b == null);
    }

    public static boolean bothNull(/* Nullable */ Object a, /* Nullable */ Object b) {
        return (a == null) && (b == null);
    }

    /**
     * a and b are checked first. An omitted varargs list gives an empty array and the result is
     * true, while an explicit null array for c throws NullPointerException in the loop.
     */
    public static boolean allNull(/* Nullable */ Object a, /* Nullable */ Object b, /* Nullable */ Object... c) {
        if (!bothNull(a, b)) {
            return false;
        }
        for (Object obj : c) {
            if (obj != null)
                return false;
        }
        return true;
    }
}
