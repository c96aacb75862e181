package c.t.m.location;

/**
 * Thrown when a matrix or vector has no data.
 */
public class NoDataException extends BaseTag {
    public NoDataException(ErrorCode pattern) {
        super(pattern);
    }
}
