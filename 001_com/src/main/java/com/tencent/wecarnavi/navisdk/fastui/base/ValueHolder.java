/*
 * set compares with Objects.equals, so setting an equal value, or null over null, clears the flag.
 * setValue stores the value without touching the flag.
 */
package com.tencent.wecarnavi.navisdk.fastui.base;

import java.util.Objects;

/** Holds a value, and whether the last set() changed it. */
public class ValueHolder<T> {

    private T value;
    private boolean changed;

    public ValueHolder(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T newValue) {
        // The flag is computed before the store, e.g. value 3 followed by set(3) gives false.
        changed = !Objects.equals(value, newValue);
        value = newValue;
    }

    public boolean hasChanged() {
        return changed;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T newValue) {
        value = newValue;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
