package c.t.m.location;

/**
 * Holds the listener a task's failure is handed to.
 */
public class ResultHolder {
    private final ErrorListener listener;

    public ResultHolder(ErrorListener listener) {
        this.listener = listener;
    }

    public ErrorListener getListener() {
        return listener;
    }
}
