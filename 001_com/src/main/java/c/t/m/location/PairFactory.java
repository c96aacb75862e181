package c.t.m.location;

/**
 * Makes the items of an {@link Observable}.
 */
public interface PairFactory<T> {
}
