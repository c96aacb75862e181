package c.t.m.location;

/**
 * Thrown when matrix data is used before it is set.
 */
public class MatrixStateException extends BaseTag {
    public MatrixStateException(ErrorCode pattern, Object... args) {
        super(pattern, args);
    }
}
