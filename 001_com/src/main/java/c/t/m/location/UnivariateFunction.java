package c.t.m.location;

/**
 * A function of one real variable.
 */
public interface UnivariateFunction {
    double value(double x);
}
