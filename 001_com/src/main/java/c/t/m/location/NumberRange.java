/*
 * Extends NumericArgs by passing error, value and bound to the parent and keeping the bound and
 * the exclusion flag as public final fields.
 */
package c.t.m.location;

/** 
 * Signals a number that is smaller than its lower bound.
 */
public class NumberRange extends NumericArgs {

    public final Number bound;

    public final boolean excludeBound;

    public NumberRange(Number value, Number bound, boolean excludeBound) {
        // Picks one of two localized messages from excludeBound and delegates to the four-argument
        // constructor.
        this(excludeBound ? LocalizedMessage.NUMBER_TOO_SMALL
                            : LocalizedMessage.NUMBER_TOO_SMALL_BOUND_EXCLUDED,
                    value, bound, excludeBound);
    }

    public NumberRange(ErrorCode error, Number value, Number bound, boolean excludeBound) {
        super(error, value, bound);
        this.bound = bound;
        this.excludeBound = excludeBound;
    }
}
