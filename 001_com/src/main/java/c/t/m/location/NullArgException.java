package c.t.m.location;

/**
 * Thrown when a required argument is null.
 */
public class NullArgException extends IllegalArgumentException {
    public NullArgException() {
        super("null is not allowed");
    }
}
