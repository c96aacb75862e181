/*
 * Contract for a real-valued matrix: size queries, entry reads and writes, creating, scaling,
 * multiplying and transposing matrices, writing rows, columns and sub-matrices, and multiplying by
 * vectors. Each method declares the checked exceptions it raises for bad indices, sizes or
 * arguments. The two walk methods visit the entries with a TrackSink and return a double.
 */
package c.t.m.location;

/**
 * A real matrix: its dimensions and entries and the operations the location filters use.
 */
public interface RealMatrix {
    int getRowDimension();

    int getColumnDimension();

    boolean isSquare();

    double getEntry(int row, int column) throws OutOfRangeException;

    void setEntry(int row, int column, double value) throws OutOfRangeException;

    double[][] getData();

    /**
     * Builds a new matrix of the given size and throws NotPositiveException for dimensions it
     * refuses.
     */
    RealMatrix createMatrix(int rowDimension, int columnDimension) throws NotPositiveException;

    RealMatrix scale(double factor);

    RealMatrix multiply(RealMatrix other) throws DimensionMismatchError;

    RealMatrix transpose();

    void setRow(int row, Filter vector) throws OutOfRangeException, PairDimensionException;

    void setColumn(int column, Filter vector) throws OutOfRangeException, PairDimensionException;

    void setSubMatrix(double[][] data, int row, int column) throws NoDataException, OutOfRangeException, DimensionMismatchError, NullArgException;

    Filter operate(Filter vector) throws DimensionMismatchError;

    double[] operate(double[] vector) throws DimensionMismatchError;

    double walkInRowOrder(TrackSink visitor);

    double walkInOptimizedOrder(TrackSink visitor);
}
