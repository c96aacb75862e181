/*
 * Error that carries two mismatched dimensions. The second one, named correctDim in the short
 * constructor, is also kept in dimension.
 */
package c.t.m.location;

public class DimensionMismatchError extends NumericArgs {
    public final int dimension;

    public DimensionMismatchError(ErrorCode errMsg, int dim1, int dim2) {
        super(errMsg, dim1, dim2);
        this.dimension = dim2;
    }

    public DimensionMismatchError(int wrongDim, int correctDim) {
        this(LocalizedMessage.DIMENSIONS_MISMATCH_SIMPLE, wrongDim, correctDim);
    }
}
