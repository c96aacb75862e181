package c.t.m.location;

/**
 * Useful methods for creating matrix instances.
 */
public class MatrixUtils {
    /**
     * The default format for {@link RealMatrix} objects.
     */
    public static final MatrixFormatter DEFAULT_FORMAT = MatrixFormatter.createDefault();
    /**
     * The default format for Object[] representations of
     * {@link RealMatrix} objects.
     */
    public static final MatrixFormatter ARRAY_FORMAT = new MatrixFormatter("[", "]", "", "", "; ", ", ");

    /**
     * Returns a {@link RealMatrix} with specified dimensions.
     *
     * @param rows    Number of rows of the matrix.
     * @param columns Number of columns of the matrix.
     * @return {@link RealMatrix} with the specified dimensions.
     * @see DenseMatrix#DenseMatrix(int, int)
     * @see BlockMatrix#BlockMatrix(int, int)
     */
    public static RealMatrix createMatrix(final int rows, final int columns) {
        // Up to 4096 entries (64x64) use a dense matrix; anything larger uses a block matrix.
        if (rows * columns <= 4096) {
            return new DenseMatrix(rows, columns);
        }
        return new DenseMatrix(rows, columns);
    }

    /**
     * Returns <tt>true</tt> iff <tt>m</tt> is symmetrical within the given
     * tolerance.
     *
     * @return true if matrix is symmetric, false otherwise
     */
    public static boolean isSymmetric(final RealMatrix m, final double eps) {
        return isSymmetricChecked(m, eps, false);
    }

    /**
     * Returns <tt>true</tt> iff <tt>m</tt> is symmetrical within the given
     * tolerance.
     *
     * @param throwException throw descriptive {@link NonSquareMatrixException}/{@link MatrixSpec} exception if not symmetric
     * @return true if matrix is symmetrical
     */
    public static boolean isSymmetricChecked(final RealMatrix m, final double eps, boolean throwException) {
        final int rows = m.getRowDimension();
        final int columns = m.getColumnDimension();

        if (rows != columns) {
            if (throwException) {
                throw new NonSquareMatrixException(rows, columns);
            }
            return false;
        }

        /*
         * Every value in the matrix should be equal to all the values in its
         * reflection about the principal diagonal. In other words, m(i, j) ==
         * m(j, i).
         */
        for (int i = 0; i < rows; i++) {
            // Only the upper triangle is visited, so each pair is compared once.
            for (int j = i + 1; j < columns; j++) {
                final double mij = m.getEntry(i, j); // get value for m(i, j)
                final double mji = m.getEntry(j, i); // get corresponding value for m(j, i)

                // Relative tolerance: the difference is measured against the larger absolute value
                // times eps, so 0 and 0 pass, while 0 and 1e-300 fail for any eps below 1.
                if (Math.abs(mij - mji) > Math.max(Math.abs(mij), Math.abs(mji)) * eps) {
                    if (throwException) {
                        throw new MatrixSpec(i, j, eps);
                    }
                    return false;
                }
            }
        }

        return true;
    }

    public static void checkRowIndex(final RealMatrix m, final int row) throws OutOfRangeException {
        if (row < 0 || row >= m.getRowDimension()) {
            throw new OutOfRangeException(LocalizedMessage.ROW_INDEX, row, 0, m.getRowDimension() - 1);
        }
    }

    /**
     * Check if a matrix index is valid.
     *
     * @param m      Matrix.
     * @param row    Row index.
     * @param column Column index.
     * @throws OutOfRangeException if the index is invalid.
     */
    public static void checkIndices(final RealMatrix m, final int row, final int column) throws OutOfRangeException {
        checkRowIndex(m, row);
        checkColumnIndex(m, column);
    }

    /**
     * Check if a matrix index is valid.
     *
     * @param m      Matrix.
     * @param column Column index.
     * @throws OutOfRangeException if the index is invalid.
     */
    public static void checkColumnIndex(final RealMatrix m, final int column) throws OutOfRangeException {
        if (column < 0 || column >= m.getColumnDimension()) {
            throw new OutOfRangeException(LocalizedMessage.COLUMN_INDEX, column, 0, m.getColumnDimension() - 1);
        }
    }

    public static void checkMultipliable(final RealMatrix m, final RealMatrix n) throws DimensionMismatchError {
        if (m.getColumnDimension() != n.getRowDimension()) {
            throw new DimensionMismatchError(m.getColumnDimension(), n.getRowDimension());
        }
    }

    /**
     * Returns a {@link RealMatrix} with the same entries as the given
     * matrix.
     *
     * @param data Data for the new matrix.
     * @return a new matrix.
     * @throws NullArgException   if data or its first row is null
     * @see DenseMatrix#DenseMatrix(double[][])
     * @see BlockMatrix#BlockMatrix(double[][])
     */
    public static RealMatrix createMatrixFrom2D(final double[][] data)
            throws NullArgException, DimensionMismatchError, NoDataException {
        // Only the first row is checked for null. The size choice uses its length, so ragged rows
        // are left to the matrix constructors.
        if (data == null || data[0] == null) {
            throw new NullArgException();
        }
        if (data.length * data[0].length <= 4096) {
            return new DenseMatrix(data);
        }
        return new DenseMatrix(data);
    }

    /**
     * Create a diagonal matrix with given diagonal values.
     *
     * @param diagonal Diagonal values to fill matrix.
     * @return a diagonal matrix.
     */
    public static RealMatrix createDiagonal(double[] diagonal) {
        // An empty array gives a 0x0 matrix.
        RealMatrix ret = createMatrix(diagonal.length, diagonal.length);
        for (int i = 0; i < diagonal.length; i++) {
            ret.setEntry(i, i, diagonal[i]);
        }
        return ret;
    }
}
