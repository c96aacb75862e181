package c.t.m.location;

/**
 * Something with two bounded counters and a factory of its items.
 */
public interface Observable<T> {
    BoundedCounter firstSlot();

    BoundedCounter secondSlot();

    PairFactory<T> getFactory();
}
