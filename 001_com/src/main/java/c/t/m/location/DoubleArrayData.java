/*
 * Wraps a double array as a Filter vector whose dimension is the array length and whose entries
 * are read with a bounds check.
 */
package c.t.m.location;

/**
 * A real vector held in an array.
 */
public class DoubleArrayData extends Filter implements Cloneable {
    private final double[] data;

    public DoubleArrayData(double[] data) {
        this(data, true);
    }

    /**
     * copy false keeps the given array.
     */
    public DoubleArrayData(double[] data, boolean copy) {
        MatrixChecks.checkNotNull(data);
        // By default the array is cloned, so later writes by the caller don't reach this vector.
        this.data = copy ? data.clone() : data;
    }

    public double[] getData() {
        // Returns the held array itself, so writes through it change this vector.
        return data;
    }

    @Override
    public int getDimension() {
        return data.length;
    }

    @Override
    public double getEntry(int index) throws OutOfRangeException {
        if (index < 0 || index >= data.length) {
            throw new OutOfRangeException(LocalizedMessage.INDEX, index, 0, data.length - 1);
        }
        return data[index];
    }

    @Override
    public DoubleArrayData clone() {
        return new DoubleArrayData(data, true);
    }
}
