package c.t.m.location;

/**
 * Called with the error once a task fails.
 */
public interface ErrorListener {
    void onError(Exception e);
}
