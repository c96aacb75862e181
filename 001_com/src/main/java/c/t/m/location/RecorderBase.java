package c.t.m.location;

import android.os.Bundle;

/**
 * Base of the recorders: a named recorder that flushes what it holds up to a time and handles
 * commands given as a Bundle. update(time) flushes.
 */
public abstract class RecorderBase {
    public final String name;
    public final String type;

    public RecorderBase(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public abstract void flush(long time);

    public abstract boolean handle(Bundle args);

    public abstract void clear();

    public void update(long time) {
        flush(time);
    }
}
