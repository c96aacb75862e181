package c.t.m.location;

import java.io.Serializable;

/**
 * Default implementation of the {@link RealMatrix} interface.
 *
 */
public class DenseMatrix extends AbstractMatrix implements Serializable {

    /** Entries of the matrix. */
    public double data[][];

    /**
     * Create a new <code>RealMatrix</code> with the supplied row and column
     * dimensions.
     *
     * @param rowDimension  Number of rows in the new matrix.
     * @param columnDimension  Number of columns in the new matrix.
     * @exception NotPositiveException if row or column dimension is not positive.
     */
    public DenseMatrix(final int rowDimension, final int columnDimension) throws NotPositiveException {
        // The super constructor validates the dimensions before the array is allocated.
        super(rowDimension, columnDimension);
        this.data = new double[rowDimension][columnDimension];
    }

    /**
     * Create a new RealMatrix using the input array as the underlying
     * data array.
     * <p>The input array is copied, not referenced. This constructor has
     * the same effect as calling {@link #DenseMatrix(double[][], boolean)}
     * with the second argument set to {@code true}.</p>
     *
     * @param d Data for the new matrix.
     * @throws DimensionMismatchError if {@code d} is not rectangular (not all rows are
     * the same length).
     * @throws NoDataException if {@code d} has 0 rows
     * or 0 columns.
     * @throws NullArgException if {@code d} is {@code null}.
     * @see #DenseMatrix(double[][], boolean)
     */
    public DenseMatrix(final double[][] d)
        throws DimensionMismatchError, NoDataException, NullArgException {
        copyIn(d);
    }

    /**
     * Create a new RealMatrix using the input array as the underlying
     * data array.
     * <p>If an array is built specially in order to be embedded in a
     * RealMatrix and not used directly, the {@code copyArray} may be
     * set to {@code false}. This will prevent the copying and improve
     * performance as no new array will be built and the data will be shared
     * with the instance.</p>
     *
     * @param d Data for new matrix.
     * @param copyArray if {@code true}, the input array will be copied,
     * otherwise it will be referenced.
     * @throws DimensionMismatchError if {@code d} is not rectangular (not all rows are
     * the same length)
     * @throws NoDataException if {@code d} has 0 rows
     * or 0 columns.
     * @throws NullArgException if {@code d} is {@code null}.
     * @see #DenseMatrix(double[][])
     */
    public DenseMatrix(final double[][] d, final boolean copyArray)
        throws DimensionMismatchError, NoDataException, NullArgException {
        if (copyArray) {
            copyIn(d);
        } else {
            if (d == null) {
                throw new NullArgException();
            }
            final int nRows = d.length;
            if (nRows == 0) {
                throw new NoDataException(LocalizedMessage.AT_LEAST_ONE_ROW);
            }
            final int nCols = d[0].length;
            if (nCols == 0) {
                throw new NoDataException(LocalizedMessage.AT_LEAST_ONE_COLUMN);
            }
            for (int r = 1; r < nRows; r++) {
                if (d[r].length != nCols) {
                    throw new DimensionMismatchError(d[r].length, nCols);
                }
            }
            // No copy is made here, so later changes to d show up in this matrix.
            this.data = d;
        }
    }

    /** {@inheritDoc} */
    @Override
    public RealMatrix createMatrix(int rowDimension, int columnDimension)
        throws NotPositiveException {
        return new DenseMatrix(rowDimension, columnDimension);
    }

    /** {@inheritDoc} */
    @Override
    public int getRowDimension() {
    	if(this.data == null) {
    		return 0;
    	} else {
    		return this.data.length;
    	}
    }

    /** {@inheritDoc} */
    @Override
    public int getColumnDimension() {
    	// When data is non-null, data[0] is read directly, so an empty outer array would throw.
    	if(this.data != null && this.data[0] != null) {
    		return this.data[0].length;
    	} else {
    		return 0;
    	}
    }

    /** {@inheritDoc} */
    @Override
    public double getEntry(int row, int column)
        throws OutOfRangeException {
        MatrixUtils.checkIndices(this, row, column);
        return data[row][column];
    }

    /** {@inheritDoc} */
    @Override
    public void setEntry(int row, int column, double value)
        throws OutOfRangeException {
        MatrixUtils.checkIndices(this, row, column);
        data[row][column] = value;
    }

    /** {@inheritDoc} */
    @Override
    public double[][] getData() {
        return copyData();
    }

	/**
     * Make a copy of the internal data.
     *
     * @return the data.
     */
    public final double[][] copyData() {
        final int nRows = this.getRowDimension();
        final int nCols = this.getColumnDimension();
        final double[][] data = new double[nRows][nCols];
        for (int i = 0; i < nRows; i++) {
            // Copies each row by its own length. Rows are rectangular only when set up through the
            // constructors or copyIn.
            System.arraycopy(this.data[i], 0, data[i], 0, this.data[i].length);
        }
        return data;
    }

    /** {@inheritDoc} */
    @Override
    public double[] operate(final double[] v)
    	throws DimensionMismatchError {
        final int nRows = this.getRowDimension();
        final int nCols = this.getColumnDimension();
        if (v.length != nCols) {
            throw new DimensionMismatchError(v.length, nCols);
        }

        final double[] out = new double[nRows];
        for (int row = 0; row < nRows; row++) {
            final double[] dataRow = data[row];
            double sum = 0;
            for (int i = 0; i < nCols; i++) {
                sum += dataRow[i] * v[i];
            }
            out[row] = sum;
        }

        return out;
    }

    /**
     * Visits all entries in row order.
     *
     * @param visitor visitor that receives the entries of {@code this}
     * @return the value returned by {@code visitor.end()}
     */
    @Override
	public double walkInOptimizedOrder(final TrackSink visitor) {
        final int rows = this.getRowDimension();
        final int columns = this.getColumnDimension();
        // The visitor is told the full bounds, from 0 to rows-1 and 0 to columns-1, before any
        // entries are fed.
        visitor.feedFull(rows, columns, 0, rows - 1, 0, columns - 1);

        for (int i = 0; i < rows; ++i) {
            final double[] dataI = data[i];
            for (int j = 0; j < columns; ++j) {
            	visitor.feedSample(i, j, dataI[j]);
            }
        }

        return visitor.end();
    }

    /**
     * 设置子矩阵的值
     *
     * @param subData
     * @param row
     * @param column
     * @throws DimensionMismatchError
     * @throws NoDataException
     * @throws NullArgException
     * @throws OutOfRangeException
     * @throws MatrixStateException
     */
    @Override
	public void setSubMatrix(final double[][] subData, final int row, final int column)
            throws NoDataException,
                   OutOfRangeException, DimensionMismatchError, NullArgException {
        if (this.data == null) {
            // When data is unset, only position (0,0) is allowed. The new array is sized exactly
            // to subData.
            if (row > 0) {
                throw new MatrixStateException(LocalizedMessage.FIRST_ROWS_NOT_INITIALIZED_YET, row);
            }
            if (column > 0) {
                throw new MatrixStateException(LocalizedMessage.FIRST_COLUMNS_NOT_INITIALIZED_YET, column);
            }
            MatrixChecks.checkNotNull(subData);
            
            final int nRows = subData.length;
            if (nRows == 0) {
                throw new NoDataException(LocalizedMessage.AT_LEAST_ONE_ROW);
            }
            
            final int nCols = subData[0].length;
            if (nCols == 0) {
                throw new NoDataException(LocalizedMessage.AT_LEAST_ONE_COLUMN);
            }
            data = new double[subData.length][nCols];
            for (int i = 0; i < data.length; ++i) {
                final double[] subDataI    = subData[i];
                if (subDataI.length != nCols) {
                    throw new DimensionMismatchError(subDataI.length, nCols);
                }
                // row and column are 0 here, so each row is copied into data[i] starting at column
                // 0.
                System.arraycopy(subDataI, 0, data[i + row], column, nCols);
            }
        } else {
            super.setSubMatrix(subData, row, column);
        }
    }
    
    /**
     * Copies the given array into this matrix.
     */
    public final void copyIn(final double[][] in)
    	throws DimensionMismatchError, NoDataException, NullArgException {
        // data is null before this runs, so setSubMatrix allocates a new array and copies into it,
        // rather than keeping a reference.
        setSubMatrix(in, 0, 0);
    }

}
