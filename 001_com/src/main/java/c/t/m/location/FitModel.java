/*
 * Adds two calls to RequestFactory, fitCurve and fitStatistics, each taking a double array.
 */
package c.t.m.location;

public interface FitModel extends RequestFactory {
    Filter fitCurve(double[] source);
    FitStatistics fitStatistics(double[] source);
}
