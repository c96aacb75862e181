/*
 * Static helpers for equality, hashing and ordering of primitives, objects, arrays and JceStruct
 * values, plus two 256-entry lookup tables built once in the static initializer. The hash helpers
 * share one scheme: a null argument gives 629, and an array starts from 17 and folds in each
 * element as 37 * hash + element value, so the result depends on element order. hashObject picks
 * the array helper that matches the array's runtime type.
 */
package app.hash;

import com.qq.taf.jce.JceStruct;

public final class JceComparator
{
    /**
     * Indexed by an unsigned byte value from 0 to 255; a negative Java byte must be masked with
     * 0xFF first or the lookup throws.
     */
    public static final byte[] HEX_HIGH_NIBBLES;
    public static final byte[] HEX_LOW_NIBBLES;

    public static boolean equalsBoolean(final boolean a1, final boolean a2) {
        return a1 == a2;
    }

    public static boolean equalsByte(final byte a1, final byte a2) {
        return a1 == a2;
    }

    public static boolean equalsShort(final short a1, final short a2) {
        return a1 == a2;
    }

    public static boolean equalsInt(final int a1, final int a2) {
        return a1 == a2;
    }

    public static boolean equalsLong(final long a1, final long a2) {
        return a1 == a2;
    }

    /**
     * Uses primitive ==, so NaN never equals itself, while 0.0f equals -0.0f.
     */
    public static boolean equalsFloat(final float a1, final float a2) {
        return a1 == a2;
    }

    public static boolean equalsDouble(final double a1, final double a2) {
        return a1 == a2;
    }

    /**
     * Two nulls are equal, a null and a non-null are not, and otherwise the first argument's
     * equals decides.
     */
    public static boolean equalsObject(final Object a1, final Object a2) {
        return ((a1 == null) ? (a1 == a2) : a1.equals(a2));
    }

    /**
     * Adds the same 629 offset that hashObject adds to objects that are neither arrays nor
     * JceStruct.
     */
    public static int hashInt(final int a) {
        final int result = a + 629;
        return result;
    }

    public static int hashObject(final Object a) {
        if (a == null) {
            return 629;
        }
        // Dispatches by runtime array type. Any other reference array, including nested arrays,
        // falls to the private Object[] overload.
        if (a.getClass().isArray()) {
            if (a instanceof long[]) {
                return hashLongs((long[])a);
            }
            if (a instanceof int[]) {
                return hashInts((int[])a);
            }
            if (a instanceof short[]) {
                return hashShorts((short[])a);
            }
            if (a instanceof char[]) {
                return hashChars((char[])a);
            }
            if (a instanceof byte[]) {
                return hashBytes((byte[])a);
            }
            if (a instanceof double[]) {
                return hashDoubles((double[])a);
            }
            if (a instanceof float[]) {
                return hashFloats((float[])a);
            }
            if (a instanceof boolean[]) {
                return hashBooleans((boolean[])a);
            }
            if (a instanceof JceStruct[]) {
                return hashStructs((JceStruct[])a);
            }
            return hashObject((Object[])a);
        }
        if (a instanceof JceStruct) {
            return a.hashCode();
        }
        return a.hashCode() + 629;
    }

    public static int hashBooleans(final boolean[] b) {
        if (b == null) {
            return 629;
        }
        int hc = 17;
        for (int i = 0; i < b.length; ++i) {
            // true adds 0 and false adds 1, so {true, false} gives 37*(37*17+0)+1 = 23274.
            hc = 37 * hc + (b[i] ? 0 : 1);
        }
        return hc;
    }

    public static int hashBytes(final byte[] b) {
        if (b == null) {
            return 629;
        }
        int hc = 17;
        for (int i = 0; i < b.length; ++i) {
            // Bytes are added sign-extended, so {1, -1} gives 37*630-1 = 23309. Long arrays wrap
            // silently in int arithmetic.
            hc = 37 * hc + b[i];
        }
        return hc;
    }

    public static int hashShorts(final short[] s) {
        if (s == null) {
            return 629;
        }
        int hc = 17;
        for (int i = 0; i < s.length; ++i) {
            hc = 37 * hc + s[i];
        }
        return hc;
    }

    public static int hashChars(final char[] c) {
        if (c == null) {
            return 629;
        }
        int hc = 17;
        for (int i = 0; i < c.length; ++i) {
            hc = 37 * hc + c[i];
        }
        return hc;
    }

    public static int hashInts(final int[] n) {
        if (n == null) {
            return 629;
        }
        int hc = 17;
        for (int i = 0; i < n.length; ++i) {
            hc = 37 * hc + n[i];
        }
        return hc;
    }

    public static int hashLongs(final long[] ln) {
        if (ln == null) {
            return 629;
        }
        int hc = 17;
        for (int i = 0; i < ln.length; ++i) {
            // Shift binds tighter than XOR, so each long becomes its value XOR its arithmetic
            // right shift by 32, cut to the low 32 bits.
            hc = 37 * hc + (int)(ln[i] ^ ln[i] >> 32);
        }
        return hc;
    }

    public static int hashFloats(final float[] f) {
        if (f == null) {
            return 629;
        }
        int hc = 17;
        for (int i = 0; i < f.length; ++i) {
            hc = 37 * hc + Float.floatToIntBits(f[i]);
        }
        return hc;
    }

    public static int hashDoubles(final double[] d) {
        if (d == null) {
            return 629;
        }
        int hc = 17;
        for (int i = 0; i < d.length; ++i) {
            final long ln = Double.doubleToLongBits(d[i]);
            hc = 37 * hc + (int)(ln ^ ln >> 32);
        }
        return hc;
    }

    /**
     * Reached only from the array dispatch in hashObject(Object). A nested array adds its identity
     * hashCode rather than its contents, and a null element adds 629.
     */
    private static int hashObject(final Object[] t) {
        if (t == null) {
            return 629;
        }
        int hc = 17;
        for (int i = 0; i < t.length; ++i) {
            hc = 37 * hc + ((t[i] == null) ? 629 : t[i].hashCode());
        }
        return hc;
    }

    public static int hashStructs(final JceStruct[] js) {
        if (js == null) {
            return 629;
        }
        int hc = 17;
        for (int i = 0; i < js.length; ++i) {
            hc = 37 * hc + js[i].hashCode();
        }
        return hc;
    }

    /**
     * Delegates to compareTo, so a null first argument throws NullPointerException.
     */
    public static <T extends Comparable<T>> int compare(final T a1, final T a2) {
        return a1.compareTo(a2);
    }

    /**
     * Returns only -1, 0 or 1 without subtracting, so extreme pairs such as Integer.MIN_VALUE
     * against 1 cannot overflow into the wrong sign.
     */
    public static int compareInts(final int a1, final int a2) {
        return (a1 < a2) ? -1 : ((a1 > a2) ? 1 : 0);
    }

    static {
        // Each index i gets the nibbles entry for its upper four bits in high and for its lower
        // four bits in low. For example, i = 0x3C takes nibbles[3] into high and nibbles[12] into
        // low.
        final byte[] nibbles = { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70 };
        final byte[] high = new byte[256];
        final byte[] low = new byte[256];
        for (int i = 0; i < high.length; ++i) {
            high[i] = nibbles[i >>> 4];
            low[i] = nibbles[i & 0xF];
        }
        HEX_HIGH_NIBBLES = high;
        HEX_LOW_NIBBLES = low;
    }
}
