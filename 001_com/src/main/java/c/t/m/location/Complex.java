/*
 * Immutable complex number whose main operation is division. Its NaN and infinity states are
 * computed once in the constructor and consulted by divide, equals and hashCode.
 */
package c.t.m.location;

import java.io.Serializable;

public class Complex implements Serializable {
    public static final Complex I;
    public static final Complex NAN;
    public static final Complex INFINITY;
    public static final Complex ONE;
    public static final Complex ZERO;
    public final double real;
    public final double imaginary;
    public final transient boolean nan;
    public final transient boolean infinite;

    public Complex(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
        this.nan = Double.isNaN(real) || Double.isNaN(imaginary);
        // A value with any NaN part counts as NaN only, never as infinite.
        this.infinite = !this.nan && (Double.isInfinite(real) || Double.isInfinite(imaginary));
    }

    public Complex divide(Complex divisor) throws NullArgException {
        MatrixChecks.checkNotNull(divisor);
        if (this.nan || divisor.nan) {
            return NAN;
        } else {
            double c = divisor.getReal();
            double d = divisor.getImaginary();
            // Division by an exact zero yields NAN rather than an infinity.
            if (c == 0.0D && d == 0.0D) {
                return NAN;
            } else if (!divisor.isInfinite() || this.isInfinite()) {
                double real;
                double imaginary;
                if (Math.abs(c) < Math.abs(d)) {
                    real = c / d;
                    imaginary = c * real + d;
                    return this.createComplex((this.real * real + this.imaginary) / imaginary, (this.imaginary * real - this.real) / imaginary);
                } else {
                    real = d / c;
                    imaginary = d * real + c;
                    return this.createComplex((this.imaginary * real + this.real) / imaginary, (this.imaginary - this.real * real) / imaginary);
                }
            } else {
                // A finite value divided by an infinite one gives ZERO.
                return ZERO;
            }
        }
    }

    public double getReal() {
        return this.real;
    }

    public boolean isInfinite() {
        return this.infinite;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Complex)) {
            return false;
        } else {
            Complex c = (Complex)other;
            // Any two NaN values are equal regardless of their parts, which matches the fixed hash
            // of 7 for NaN.
            if (c.nan) {
                return this.nan;
            } else {
                return MatrixChecks.equals(this.real, c.real) && MatrixChecks.equals(this.imaginary, c.imaginary);
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines both parts through MatrixChecks.hash with the multipliers 17 and 37.
        return this.nan ? 7 : 37 * (17 * MatrixChecks.hash(this.imaginary) + MatrixChecks.hash(this.real));
    }

    @Override
    public String toString() {
        return "(" + this.real + ", " + this.imaginary + ")";
    }

    public double getImaginary() {
        return this.imaginary;
    }

    public Complex createComplex(double realPart, double imaginaryPart) {
        return new Complex(realPart, imaginaryPart);
    }

    static {
        I = new Complex(0.0D, 1.0D);
        NAN = new Complex(0.0D / 0.0, 0.0D / 0.0);
        INFINITY = new Complex(1.0D / 0.0, 1.0D / 0.0);
        ONE = new Complex(1.0D, 0.0D);
        ZERO = new Complex(0.0D, 0.0D);
    }
}
