package c.t.m.location;

/**
 * A single-method callback that delivers one LocationResult.
 */
public interface ResultCallback3 {

    void onResult(LocationResult result);
}
