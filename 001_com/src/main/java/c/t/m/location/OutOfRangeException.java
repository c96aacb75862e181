package c.t.m.location;

/**
 * Exception to be thrown when the argument is not in the specified range.
 */
public class OutOfRangeException extends NumericArgs {
    /**
     * Lower bound of the range.
     */
    public final Number lowerBound;
    /**
     * Upper bound of the range.
     */
    public final Number upperBound;

    public OutOfRangeException(Number wrong,
                               Number lo,
                               Number hi) {
        // Uses the plain out-of-range message.
        this(LocalizedMessage.OUT_OF_RANGE_SIMPLE, wrong, lo, hi);
    }

    /**
     * Construct an exception from the out-of-range value.
     *
     * @param specific Specific context information pattern.
     * @param wrong    Requested value.
     * @param lo       Lower bound.
     * @param hi       Upper bound.
     */
    public OutOfRangeException(ErrorCode specific,
                               Number wrong,
                               Number lo,
                               Number hi) {
        // The bounds are also kept in fields, so a handler can read them without parsing the
        // message.
        super(specific, wrong, lo, hi);
        this.lowerBound = lo;
        this.upperBound = hi;
    }
}
