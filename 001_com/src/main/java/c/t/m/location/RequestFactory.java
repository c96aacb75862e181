/*
 * Declares a factory that turns a Filter into a RequestTask typed by Filter and RealMatrix.
 */
package c.t.m.location;

public interface RequestFactory {
    RequestTask<Filter, RealMatrix> create(Filter filter);
}
