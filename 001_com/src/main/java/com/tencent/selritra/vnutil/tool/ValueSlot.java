package com.tencent.selritra.vnutil.tool;

/**
 * A slot holding one value that any thread may read or replace; awaitValue blocks until a value
 * is there.
 */
public class ValueSlot<T> {

    private T value;

    public synchronized T get() {
        return value;
    }

    public synchronized void set(T value) {
        this.value = value;
        notifyAll();
    }

    public synchronized T awaitValue() {
        boolean interrupted = false;
        while (value == null) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return value;
    }
}
