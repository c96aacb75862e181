package c.t.m.location;

/**
 * A request built for one input, giving one output.
 */
public interface RequestTask<I, O> {
}
