package c.t.m.location;

/**
 * Base of the named, prioritised tasks that start once.
 */
public abstract class CheckerBase {
    public final Object lock = new Object();
    public boolean started;

    public abstract String getName();

    public abstract int priority();
}
