package c.t.m.location;

/**
 * Thrown when a computation has no defined result.
 */
public class MathException extends BaseTag {
    public MathException(ErrorCode pattern, Object... args) {
        super(pattern, args);
    }
}
