package c.t.m.location;

/**
 * Thrown when dimensions differ from the expected ones.
 */
public class MismatchedDimensionsException extends BaseTag {
    public MismatchedDimensionsException(ErrorCode pattern, Integer[] wrong, Integer[] expected) {
        super(pattern, wrong, expected);
    }
}
