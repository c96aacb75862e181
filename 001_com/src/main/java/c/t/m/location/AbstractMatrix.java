/*
 * Abstract dense real matrix whose subclasses supply entry access, dimensions, `createMatrix` and
 * `operate(double[])`. From those it derives scaling, matrix-vector and matrix-matrix products,
 * transpose, row, column and block setters, equality, hashing and text output, each by looping
 * over entries with `getEntry`/`setEntry`. Results are built in fresh matrices from
 * `createMatrix`, so the subclass decides the storage of outputs. One formatter is shared by all
 * instances and is set up once when the class loads.
 */
package c.t.m.location;

import java.util.Locale;

public abstract class AbstractMatrix extends MatrixBase implements RealMatrix {
    /**
     * Shared by every instance for `toString`; the static block below gives its number format a
     * minimum of one fraction digit, so a whole entry such as 2 prints as 2.0.
     */
    public static final MatrixFormatter FORMAT = MatrixFormatter.createForLocale(Locale.US);

    public AbstractMatrix() {
    }

    /**
     * Only validates and stores nothing; a zero or negative size throws with the offending value,
     * and the row is checked first, so (0, 0) reports the row count.
     */
    public AbstractMatrix(int rowDimension, int columnDimension) throws NotPositiveException {
        if (rowDimension < 1) {
            throw new NotPositiveException(rowDimension);
        } else if (columnDimension < 1) {
            throw new NotPositiveException(columnDimension);
        }
    }

    /**
     * Must return a new matrix of the given size; `scale`, `multiply` and `transpose` write their
     * results into it.
     */
    public abstract RealMatrix createMatrix(int rowDimension, int columnDimension) throws NotPositiveException;

    @Override
    public RealMatrix scale(double factor) {
        int rowCount = this.getRowDimension();
        int columnCount = this.getColumnDimension();
        RealMatrix out = this.createMatrix(rowCount, columnCount);

        for (int row = 0; row < rowCount; ++row) {
            for (int column = 0; column < columnCount; ++column) {
                out.setEntry(row, column, factor * this.getEntry(row, column));
            }
        }

        return out;
    }

    @Override
    public void setRow(int row, Filter vector) throws OutOfRangeException, PairDimensionException {
        // The row index is checked before the length, and a length mismatch is reported as a
        // 1×length vector against a 1×columns row.
        MatrixUtils.checkRowIndex(this, row);
        int columnCount = this.getColumnDimension();
        if (vector.getDimension() != columnCount) {
            throw new PairDimensionException(1, vector.getDimension(), 1, columnCount);
        } else {
            for (int column = 0; column < columnCount; ++column) {
                this.setEntry(row, column, vector.getEntry(column));
            }

        }
    }

    public abstract double[] operate(double[] vector) throws DimensionMismatchError;

    @Override
    public abstract double getEntry(int row, int column) throws OutOfRangeException;

    @Override
    public abstract int getColumnDimension();

    @Override
    public abstract int getRowDimension();

    @Override
    public Filter operate(Filter vector) throws DimensionMismatchError {
        try {
            return new DoubleArrayData(this.operate(((DoubleArrayData) vector).getData()), false);
        } catch (ClassCastException e) {
            int rowCount = this.getRowDimension();
            int columnCount = this.getColumnDimension();
            if (vector.getDimension() != columnCount) {
                throw new DimensionMismatchError(vector.getDimension(), columnCount);
            } else {
                double[] out = new double[rowCount];

                // Each output element is the dot product of one row with the vector; for example
                // [[1, 2], [3, 4]] times (5, 6) gives (1·5+2·6, 3·5+4·6) = (17, 39).
                for (int row = 0; row < rowCount; ++row) {
                    double sum = 0.0D;

                    for (int column = 0; column < columnCount; ++column) {
                        sum += this.getEntry(row, column) * vector.getEntry(column);
                    }

                    out[row] = sum;
                }

                return new DoubleArrayData(out, false);
            }
        }
    }

    @Override
    public RealMatrix multiply(RealMatrix other) throws DimensionMismatchError {
        MatrixUtils.checkMultipliable(this, other);
        int rowCount = this.getRowDimension();
        int columnCount = other.getColumnDimension();
        int innerCount = this.getColumnDimension();
        RealMatrix out = this.createMatrix(rowCount, columnCount);

        for (int row = 0; row < rowCount; ++row) {
            for (int column = 0; column < columnCount; ++column) {
                double sum = 0.0D;

                for (int k = 0; k < innerCount; ++k) {
                    sum += this.getEntry(row, k) * other.getEntry(k, column);
                }

                out.setEntry(row, column, sum);
            }
        }

        return out;
    }

    @Override
    public abstract void setEntry(int row, int column, double value) throws OutOfRangeException;

    /**
     * Delegates to the optimized walk, which already visits entries row by row, so both walks give
     * the same order.
     */
    public double walkInRowOrder(final TrackSink visitor) {
        return this.walkInOptimizedOrder(visitor);
    }

    /**
     * The visitor first receives the full size and the inclusive bounds 0..rows-1 and
     * 0..columns-1, then every entry in row-major order; whatever `end()` returns becomes the
     * walk's result.
     */
    public double walkInOptimizedOrder(TrackSink visitor) {
        int rowCount = this.getRowDimension();
        int columnCount = this.getColumnDimension();
        visitor.feedFull(rowCount, columnCount, 0, rowCount - 1, 0, columnCount - 1);

        for (int row = 0; row < rowCount; ++row) {
            for (int column = 0; column < columnCount; ++column) {
                visitor.feedSample(row, column, this.getEntry(row, column));
            }
        }

        return visitor.end();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof RealMatrix)) {
            return false;
        } else {
            RealMatrix other = (RealMatrix) object;
            int rowCount = this.getRowDimension();
            int columnCount = this.getColumnDimension();
            if (other.getColumnDimension() == columnCount && other.getRowDimension() == rowCount) {
                for (int row = 0; row < rowCount; ++row) {
                    for (int column = 0; column < columnCount; ++column) {
                        if (this.getEntry(row, column) != other.getEntry(row, column)) {
                            return false;
                        }
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // The seed is 217 plus the row count, then times 31 plus the column count; each entry's
        // hash is weighted by its position, (row+1)·11 + (column+1)·17, so entry (0, 0) has weight
        // 28. Int overflow simply wraps.
        int rowCount = this.getRowDimension();
        int columnCount = this.getColumnDimension();
        int hash = 217 + rowCount;
        hash = hash * 31 + columnCount;

        for (int row = 0; row < rowCount; ++row) {
            for (int column = 0; column < columnCount; ++column) {
                hash = hash * 31 + ((row + 1) * 11 + (column + 1) * 17) * MatrixChecks.hashDouble(this.getEntry(row, column));
            }
        }

        return hash;
    }

    @Override
    public String toString() {
        // 46 is the character code of '.', so the package prefix is dropped and only the simple
        // class name comes before the formatted body.
        String className = this.getClass().getName();
        return className.substring(className.lastIndexOf(46) + 1) + FORMAT.format(this);
    }

    /**
     * The array must be non-null, have at least one row and one column, and be rectangular. The
     * target's top-left and bottom-right cells are both checked before any write, so an
     * out-of-range block throws without a partial update; a 2×3 block at (1, 1) needs rows 1..2
     * and columns 1..3.
     */
    public void setSubMatrix(double[][] d, int row, int column) throws NoDataException, OutOfRangeException, DimensionMismatchError, NullArgException {
        MatrixChecks.checkNotNull(d);
        int nRows = d.length;
        if (nRows == 0) {
            throw new NoDataException(LocalizedMessage.AT_LEAST_ONE_ROW);
        } else {
            int nCols = d[0].length;
            if (nCols == 0) {
                throw new NoDataException(LocalizedMessage.AT_LEAST_ONE_COLUMN);
            } else {
                // Starts at 1 because row 0 defines the expected width.
                for (int r = 1; r < nRows; ++r) {
                    if (d[r].length != nCols) {
                        throw new DimensionMismatchError(nCols, d[r].length);
                    }
                }

                MatrixUtils.checkRowIndex(this, row);
                MatrixUtils.checkColumnIndex(this, column);
                MatrixUtils.checkRowIndex(this, nRows + row - 1);
                MatrixUtils.checkColumnIndex(this, nCols + column - 1);

                for (int i = 0; i < nRows; ++i) {
                    for (int j = 0; j < nCols; ++j) {
                        this.setEntry(row + i, column + j, d[i][j]);
                    }
                }

            }
        }
    }

    @Override
    public void setColumn(int column, Filter array) throws OutOfRangeException, PairDimensionException {
        // The column index is checked first, then the array length must equal the row count; a
        // mismatch is reported as length×1 against rows×1.
        MatrixUtils.checkColumnIndex(this, column);
        int nRows = this.getRowDimension();
        if (array.getDimension() != nRows) {
            throw new PairDimensionException(array.getDimension(), 1, nRows, 1);
        } else {
            for (int i = 0; i < nRows; ++i) {
                this.setEntry(i, column, array.getEntry(i));
            }

        }
    }

    @Override
    public RealMatrix transpose() {
        int nRows = this.getRowDimension();
        // The result has swapped dimensions, and each visited (i, j) is written to (j, i); a 2×3
        // matrix yields 3×2.
        final RealMatrix result = this.createMatrix(this.getColumnDimension(), nRows);
        this.walkInRowOrder(new NullResultSink() {
            @Override
            public void feedSample(int i, int j, double value) {
                result.setEntry(j, i, value);
            }
        });
        return result;
    }
    @Override
    public boolean isSquare() {
        return this.getColumnDimension() == this.getRowDimension();
    }

    static {
        FORMAT.getNumberFormat().setMinimumFractionDigits(1);
    }

}
