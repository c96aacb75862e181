/*
 * Base for tasks that keep a started flag guarded by the public lock. start sets the flag, reset
 * and stop clear it, and isReady reads it. Subclasses supply getName and may override priority,
 * which defaults to 0.
 */
package c.t.m.location;

/**
 * Base of the named, prioritised tasks that start once.
 */
public abstract class CheckerBase {
    public final Object lock = new Object();
    public boolean started;

    public abstract String getName();

    public int priority() {
        return 0;
    }

    /**
     * Lets the task start again.
     */
    public void reset() {
        synchronized (lock) {
            started = false;
        }
    }

    public int resetAndReturn() {
        reset();
        return 0;
    }

    public int start() {
        synchronized (lock) {
            started = true;
        }
        return 0;
    }

    public void stop() {
        reset();
    }

    public boolean isReady() {
        synchronized (lock) {
            return started;
        }
    }
}
