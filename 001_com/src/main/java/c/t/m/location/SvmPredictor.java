/*
 * Pairwise-coupled linear classifier: each pair of classes gets a score from shared static weights
 * and biases, a sigmoid turns that score into a pairwise probability, and these are merged into
 * per-class probabilities that sum to one; combine averages several such results.
 */
package c.t.m.location;

public class SvmPredictor extends Predictor {

    /**
     * One row per class pair, so the class count must give at most three pairs (three classes),
     * and feature vectors are dotted against rows of 141.
     */
    public static double[][] kernelWeights = new double[3][141];
    public static double[] kernelBiases = new double[3];
    public int size;
    public double[][] pairwise;
    /**
     * Reused on every call; predict returns this same array, so the next call overwrites results a
     * caller still holds.
     */
    public double[] probs;

    @Override
    public void init() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {
    }

    @Override
    public String getName() {
        return "SVM";
    }

    public SvmPredictor() {
        this.size = SvmConfig.CLASS_COUNT;
        this.pairwise = new double[this.size][this.size];
        this.probs = new double[this.size];
    }

    @Override
    public double[] predict(double[] values) {
        int i, j;
        for (i = 0; i < this.size - 1; ++i) {
            for (j = i + 1; j < this.size; ++j) {
                // index of the (i, j) one-vs-one classifier
                int w = this.size * i + j - (i + 2) * (i + 1) / 2;
                double eval = AngleUtil.dot(values, kernelWeights[w]) + kernelBiases[w];
                // Clamping to ±100 keeps Math.exp within double range.
                if (eval > 100) eval = 100;
                if (eval < -100) eval = -100;
                this.pairwise[i][j] = 1.0 / (1.0 + Math.exp(-eval / 1.0));
                this.pairwise[j][i] = 1.0 / (1.0 + Math.exp(eval / 1.0));
            }
        }
        // combine the pairwise probabilities into per-class probabilities
        double sum = 0.0;
        for (i = 0; i < this.size; ++i) {
            this.probs[i] = 0.0;
            for (j = 0; j < this.size; ++j) {
                if (i != j)
                    this.probs[i] += 1.0 / this.pairwise[i][j];
            }
            // Uses 1 / (sum of 1/r_ij − (k − 2)); with three classes and every pair at 0.5, each
            // sum is 4, which gives 1/3 per class before normalising.
            this.probs[i] = 1.0 / (this.probs[i] - (this.size - 2));
            sum += this.probs[i];
        }

        for (i = 0; i < this.size; ++i)
            this.probs[i] /= sum;

        return this.probs;
    }

    @Override
    public double[] combine(double[][] probs) {
        return ProbabilityUtils.mean(probs);
    }

}
