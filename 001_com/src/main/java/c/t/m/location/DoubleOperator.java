/*
 * Functional contract combining two double values into one double result.
 */
package c.t.m.location;

public interface DoubleOperator {
    double apply(double a, double b);
}
