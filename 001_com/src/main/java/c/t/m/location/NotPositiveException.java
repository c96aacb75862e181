package c.t.m.location;

/**
 * Exception to be thrown when a positive value is expected.
 */
public class NotPositiveException extends NumberRange {
    /**
     * Construct the exception.
     *
     * @param value Argument.
     */
    public NotPositiveException(Number value) {
        // NumericArgs.DEFAULT_VALUE is the bound and false marks it as exclusive, so the error
        // means the value is not strictly above it.
        super(value, NumericArgs.DEFAULT_VALUE, false);
    }
}
