package com.tencent.selritra.vnutil.tool;

/**
 * A value another thread publishes; obtain waits until it is there.
 */
public class ValueHolder<T> extends ValueSlot<T> {

    public T obtain() {
        return awaitValue();
    }
}
