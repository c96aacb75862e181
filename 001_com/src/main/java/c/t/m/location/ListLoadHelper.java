/*
 * Joins two float arrays, with a first.
 */
package c.t.m.location;

/**
 * Joins point arrays.
 */
public class ListLoadHelper {
    public static float[] concat(float[] a, float[] b) {
        // If one side is null, the other is returned as is, not copied, and two nulls give null;
        // lengths 3 and 2 give a new array of 5.
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        float[] out = new float[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
