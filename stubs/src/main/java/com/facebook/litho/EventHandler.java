// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

public class EventHandler<E> {
    public final x1_2 b;
    public final int c;
    public final Object[] d;
    public final x1_2 mHasEventDispatcher;
    public final int id;
    public final Object[] params;

    public EventHandler(x1_2 dispatcher, int id, Object[] params) {
        this.b = this.mHasEventDispatcher = dispatcher;
        this.c = this.id = id;
        this.d = this.params = params;
    }

    /** Same target, id and params. */
    public boolean n(EventHandler other) {
        return other != null && other.b == b && other.c == c && java.util.Arrays.equals(other.d, d);
    }

    public Object dispatchEvent(E event) {
        return b == null ? null : b.dispatchOnEvent(this, event);
    }
}
