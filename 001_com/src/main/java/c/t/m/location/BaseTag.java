package c.t.m.location;

/**
 * Illegal argument of the math code; its message is built from the message patterns in its
 * context.
 */
public class BaseTag extends IllegalArgumentException {
    private final LocalizedException context;

    public BaseTag(ErrorCode pattern, Object... args) {
        context = new LocalizedException(this);
        context.addMessage(pattern, args);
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
