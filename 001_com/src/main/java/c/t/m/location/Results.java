package c.t.m.location;

/**
 * Argument checks.
 */
public class Results {
    /**
     * The value, or a NullPointerException with the message when it is null.
     */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
