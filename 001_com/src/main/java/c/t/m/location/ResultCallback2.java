package c.t.m.location;

/**
 * Result of one call to the vendor location service: either a value or the error that stopped it.
 */
public interface ResultCallback2<T> {
    void onResult(T result);

    void onError(Exception e);
}
