// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

/** State value holder, as StateValue. */
public class p4_2<T> extends StateValue<T> {
    public T a() {
        return get();
    }

    public void b(T value) {
        set(value);
    }
}
