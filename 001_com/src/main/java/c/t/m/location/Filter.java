/*
 * Read-only real vector: a dimension and bounds-checked indexed entries.
 */
package c.t.m.location;

/**
 * A real vector.
 */
public abstract class Filter {
    public abstract int getDimension();

    public abstract double getEntry(int index) throws OutOfRangeException;
}
