/*
 * Represents a ratio of two ints without reducing it; of() hands out shared instances for
 * numerators 0 to 8 over denominators 1 to 8 and allocates a new object otherwise. Arithmetic
 * builds its results through of(), so small results come from the cache, and equality compares by
 * cross-multiplication, so 2/4 equals 1/2.
 */
package app.units;

public class Fraction {

    public static final Fraction ONE = of(1, 1);

    public static final Fraction TWO = of(2, 2);

    public static final Fraction THREE = of(3, 3);

    public static final Fraction FOUR = of(4, 4);

    public static final Fraction FIVE = of(5, 5);

    public static final Fraction SIX = of(6, 6);

    public static final Fraction ZERO = of(0, 1);

    public static Fraction of(int numerator, int denominator) {
        // The slot is numerator*8 + denominator-1, so 3/4 maps to 27 and 8/8 to 71, the last of
        // the 72 slots.
        if (numerator >= 0 && numerator <= 8 && denominator > 0 && denominator <= 8) {
            return FractionCache.cache[numerator * 8 + denominator - 1];
        }
        return new Fraction(numerator, denominator);
    }

    public final int numerator;
    public final int denominator;

    public Fraction(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public Fraction add(Fraction value) {
        if (value != null) {
            if (value.denominator == denominator) {
                return of(numerator + value.numerator, denominator);
            } else {
                // Unlike denominators are multiplied without reduction: 1/2 + 1/3 gives of(3+2,
                // 6), that is 5/6.
                return of(numerator * value.denominator + value.numerator * denominator, denominator * value.denominator);
            }
        }
        return this;
    }

    public boolean isAtLeast(Fraction target) {
        // Cross-multiplication orders correctly only when both denominators are positive; 3/4
        // against 2/3 checks 9 >= 8.
        return numerator * target.denominator >= denominator * target.numerator;
    }

    public boolean isZero() {
        return numerator == 0;
    }

    public int getDenominator() {
        return denominator;
    }

    public int getNumerator() {
        return numerator;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Fraction) {
            Fraction another = (Fraction) obj;
            return (numerator == another.numerator && denominator == another.denominator)
                    || (numerator * another.denominator - denominator * another.numerator == 0);
        } else {
            return super.equals(obj);
        }
    }

    public Fraction complement() {
        return of(denominator - numerator, denominator);
    }

    //返回剩余比例
    //传入空或与本对象分母相同时等效于complement方法
    public Fraction complementAgainst(Fraction another) {
        if (another != null && another.denominator != denominator) {
            // Rescales the remainder to the other denominator with integer division, dropping any
            // leftover: 1/4 against eighths gives 3*8/4 = 6, so 6/8, while 1/3 against halves
            // gives 2*2/3 = 1, so 1/2.
            return of((denominator - numerator) * another.denominator / denominator, another.denominator);
        } else {
            return complement();
        }
    }

    public Fraction subtract(Fraction value) {
        if (value != null) {
            if (value.denominator == denominator) {
                return of(numerator - value.numerator, denominator);
            } else {
                return of(numerator * value.denominator - value.numerator * denominator, denominator * value.denominator);
            }
        }
        return this;
    }

    @Override
    public int hashCode() {
        // Uses the truncated quotient, so fractions that equals() treats as the same value, like
        // 1/2 and 2/4, get the same hash 0.
        return numerator / denominator;
    }

    public double toDouble() {
        return (double) numerator / denominator;
    }

    @Override
    public String toString() {
        return "(" + numerator + "/" + denominator + ")";
    }

    /**
     * Kept in a nested class so the table is built when of() first touches it, before the
     * constants above are assigned.
     */
    public static class FractionCache {
        public static final Fraction[] cache = new Fraction[72];

        static {
            for (int den = 1; den <= 8; den++) {
                for (int num = 0; num <= 8; num++) {
                    cache[num * 8 + den - 1] = new Fraction(num, den);
                }
            }
        }
    }
}
