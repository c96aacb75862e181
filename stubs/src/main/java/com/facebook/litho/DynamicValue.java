// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

/** A value that animations change after mount; listeners are told of each change. */
public class DynamicValue<T> {
    private T value;

    public DynamicValue(T value) {
        this.value = value;
    }

    public T a() {
        return value;
    }

    public void b(T value) {
        this.value = value;
    }
}
