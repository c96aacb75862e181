package c.t.m.location;

import android.location.Location;

/**
 * Vector, series and angle math of the motion and heading modules. Angles are in degrees unless
 * a method says otherwise.
 */
public class AngleUtil {
    public static double dot(double[] a, double[] b) {
        double sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += a[i] * b[i];
        }
        return sum;
    }

    public static double norm(double[] v) {
        return Math.sqrt(dot(v, v));
    }

    public static double max(double[] v) {
        double max = Double.NEGATIVE_INFINITY;
        for (double x : v) {
            max = Math.max(max, x);
        }
        return max;
    }

    public static double mean(double[] v) {
        double sum = 0;
        for (double x : v) {
            sum += x;
        }
        return v.length == 0 ? 0 : sum / v.length;
    }

    /**
     * Sum of the squared differences from mean.
     */
    public static double sumDeviation(double[] v, double mean) {
        double sum = 0;
        for (double x : v) {
            sum += (x - mean) * (x - mean);
        }
        return sum;
    }

    public static double stdDev(double[] v, double mean) {
        return v.length == 0 ? 0 : Math.sqrt(sumDeviation(v, mean) / v.length);
    }

    /**
     * b - a folded into (-180, 180].
     */
    public static double diff(double a, double b) {
        double d = (b - a) % 360;
        if (d > 180) {
            d -= 360;
        } else if (d <= -180) {
            d += 360;
        }
        return d;
    }

    /**
     * Angle in radians between the vector and the z axis.
     */
    public static double angleOf(float[] v) {
        return Math.atan2(Math.sqrt(v[0] * v[0] + v[1] * v[1]), v[2]);
    }

    /**
     * Pearson correlation of size values of two ring buffers, starting at startA and startB.
     */
    public static double correlation(double[] a, int startA, double[] b, int startB, int size) {
        double sa = 0, sb = 0;
        for (int i = 0; i < size; i++) {
            sa += a[(startA + i) % a.length];
            sb += b[(startB + i) % b.length];
        }
        double ma = sa / size, mb = sb / size, cov = 0, va = 0, vb = 0;
        for (int i = 0; i < size; i++) {
            double da = a[(startA + i) % a.length] - ma;
            double db = b[(startB + i) % b.length] - mb;
            cov += da * db;
            va += da * da;
            vb += db * db;
        }
        return va == 0 || vb == 0 ? 0 : cov / Math.sqrt(va * vb);
    }

    /**
     * Period of a ring buffer whose newest value is before writeIndex, from its autocorrelation:
     * {lag of the highest autocorrelation peak, that autocorrelation}.
     */
    public static double[] findPeriod(double[] v, int writeIndex) {
        int n = v.length;
        double best = 0;
        int bestLag = 0;
        for (int lag = 1; lag < n / 2; lag++) {
            double c = correlation(v, writeIndex, v, writeIndex + lag, n - lag);
            if (c > best) {
                best = c;
                bestLag = lag;
            }
        }
        return new double[]{bestLag, best};
    }

    /**
     * Distance in m and initial bearing from point 1 to point 2, written to result[0] and result[1].
     */
    public static void computeDistanceBearing(double lat1, double lon1, double lat2, double lon2, double[] result) {
        float[] out = new float[2];
        Location.distanceBetween(lat1, lon1, lat2, lon2, out);
        result[0] = out[0];
        result[1] = out[1];
    }
}
