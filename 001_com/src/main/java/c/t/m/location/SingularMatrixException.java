package c.t.m.location;

/**
 * Thrown when a matrix that must be inverted is singular.
 */
public class SingularMatrixException extends BaseTag {
    public SingularMatrixException() {
        super(LocalizedMessage.SINGULAR_MATRIX);
    }
}
