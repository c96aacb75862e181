/*
 * Passes the parent numeric-argument class its DEFAULT_VALUE, an error code and optional prefix
 * arguments.
 */
package c.t.m.location;

public class DefaultOptions extends NumericArgs {
    public DefaultOptions() {
        this(LocalizedMessage.ZERO_NOT_ALLOWED);
    }

    public DefaultOptions(ErrorCode errorCode, Object... prefix) {
        super(errorCode, DEFAULT_VALUE, prefix);
    }
}
