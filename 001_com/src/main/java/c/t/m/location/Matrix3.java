package c.t.m.location;

/**
 * A dense matrix of doubles for the small filters of the SDK (rotations, sensor vectors, filter
 * states).
 */
public class Matrix3 {
    private final double[][] data;
    private final int rows;
    private final int columns;

    public Matrix3(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        this.data = new double[rows][columns];
    }

    /**
     * Wraps the array; rows must all be as long as the first.
     */
    public Matrix3(double[][] data) {
        this.rows = data.length;
        this.columns = rows == 0 ? 0 : data[0].length;
        this.data = data;
    }

    public static Matrix3 diagonal(double[] values) {
        Matrix3 m = new Matrix3(values.length, values.length);
        for (int i = 0; i < values.length; i++) {
            m.data[i][i] = values[i];
        }
        return m;
    }

    public double get(int row, int column) {
        return data[row][column];
    }

    public void set(int row, int column, double value) {
        data[row][column] = value;
    }

    public int getRowCount() {
        return rows;
    }

    public int getColumnCount() {
        return columns;
    }

    public double[][] getData() {
        return data;
    }

    public boolean isSquare() {
        return rows == columns;
    }

    public Matrix3 multiply(Matrix3 other) {
        Matrix3 out = new Matrix3(rows, other.columns);
        multiply(out, this, other);
        return out;
    }

    /**
     * out = a x b; out must not be a or b.
     */
    public static void multiply(Matrix3 out, Matrix3 a, Matrix3 b) {
        if (a.columns != b.rows || out.rows != a.rows || out.columns != b.columns) {
            throw new IllegalArgumentException("dimension mismatch");
        }
        for (int i = 0; i < a.rows; i++) {
            for (int j = 0; j < b.columns; j++) {
                double sum = 0;
                for (int k = 0; k < a.columns; k++) {
                    sum += a.data[i][k] * b.data[k][j];
                }
                out.data[i][j] = sum;
            }
        }
    }
}
