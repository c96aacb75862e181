package c.t.m.location;

/**
 * A classifier giving class probabilities for one feature vector, and combining several of them.
 */
public abstract class Predictor {
    public abstract void init();

    public abstract void reset();

    public abstract void release();

    public abstract String getName();

    public abstract double[] predict(double[] values);

    public abstract double[] combine(double[][] probs);
}
