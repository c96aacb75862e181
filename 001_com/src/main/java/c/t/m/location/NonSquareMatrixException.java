package c.t.m.location;

/**
 * Thrown when a square matrix is needed.
 */
public class NonSquareMatrixException extends BaseTag {
    public NonSquareMatrixException(int rows, int columns) {
        super(LocalizedMessage.NON_SQUARE_MATRIX, rows, columns);
    }
}
