package c.t.m.location;

/**
 * Thrown when the second counter passes its maximum.
 */
public class SecondaryLimitException extends BaseTask {

    public SecondaryLimitException(Number max) {
        super(max);
        getContext().addMessage(LocalizedMessage.ITERATIONS);
    }
}
