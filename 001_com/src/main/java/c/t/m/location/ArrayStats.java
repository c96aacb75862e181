/*
 * Static helpers for angle differences, degree-to-radian conversion, and the Euclidean norm and
 * sum of double arrays; magnitude is the same as norm.
 */
package c.t.m.location;

/**
 * Small vector and angle helpers.
 */
public class ArrayStats {

    /**
     * a - b in degrees, folded into [-180, 180].
     */
    public static double angleDiff(double a, double b) {
        // The remainder keeps the sign of a - b, so it lies in (-360, 360) before folding; for a =
        // 350, b = 10 it is 340 and becomes -20.
        double diff = (a - b) % 360;
        if (diff > 180) {
            diff -= 360;
        } else if (diff < -180) {
            diff += 360;
        }
        return diff;
    }

    public static double toRadians(double degree) {
        return Math.toRadians(degree);
    }

    public static double norm(double[] v) {
        double sum = 0;
        for (double d : v) {
            sum += d * d;
        }
        return Math.sqrt(sum);
    }

    public static double magnitude(double[] v) {
        return norm(v);
    }

    public static double sum(double[] v) {
        double sum = 0;
        for (double d : v) {
            sum += d;
        }
        return sum;
    }
}
