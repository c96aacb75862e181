package c.t.m.location;

/**
 * Called with the result once a task succeeds.
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
