/*
 * Multiplies the two operands.
 */
package c.t.m.location;

/**
 * 两数相乘
 */
public class MultiplyOperator implements DoubleOperator {
    @Override
    public double apply(double lhs, double rhs) {
        return lhs * rhs;
    }
}
