package c.t.m.location;

/**
 * Helpers for class probability vectors.
 */
public final class ProbabilityUtils {

    private ProbabilityUtils() {
    }

    /** The per-class mean of several probability vectors of equal length; empty for no vectors. */
    public static double[] mean(double[][] probs) {
        if (probs == null || probs.length == 0) {
            return new double[0];
        }
        double[] mean = new double[probs[0].length];
        for (double[] p : probs) {
            for (int i = 0; i < mean.length; i++) {
                mean[i] += p[i];
            }
        }
        for (int i = 0; i < mean.length; i++) {
            mean[i] /= probs.length;
        }
        return mean;
    }
}
