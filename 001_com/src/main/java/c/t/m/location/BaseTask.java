package c.t.m.location;

/**
 * Thrown when a count passes its maximum; its message is built from the patterns in its context.
 */
public class BaseTask extends IllegalStateException {
    private final LocalizedException context;
    private final Number max;

    public BaseTask(Number max) {
        this.max = max;
        context = new LocalizedException(this);
        context.addMessage(LocalizedMessage.MAX_COUNT_EXCEEDED, max);
    }

    public Number getMax() {
        return max;
    }

    public LocalizedException getContext() {
        return context;
    }

    @Override
    public String getMessage() {
        return context.getMessage();
    }

    @Override
    public String getLocalizedMessage() {
        return context.getLocalizedMessage();
    }
}
