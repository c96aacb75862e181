package c.t.m.location;

/**
 * A linear operator: it has dimensions and maps vectors.
 */
public abstract class MatrixBase {
    public abstract int getRowDimension();

    public abstract int getColumnDimension();

    public abstract Filter operate(Filter vector) throws DimensionMismatchError;

    public boolean isSquare() {
        return getRowDimension() == getColumnDimension();
    }
}
