package c.t.m.location;

/**
 * Receives the status of a failed vendor service connection.
 */
public interface EventSink {
    void onResult(StatusResult statusResult);
}
