/*
 * Interface for a count that callers can read and reset.
 */
package c.t.m.location;

@Deprecated
public interface Sampler {
    int getCount();
    void reset();
}
