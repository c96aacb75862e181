package com.tencent.selritra.vnutil.tool;

/**
 * Holds one instance, made by create() on the first get().
 */
public abstract class Singleton<T> {

    private volatile T instance;

    public abstract T create();

    /**
     * The instance if create() has run, else null; never creates it.
     */
    public final T pick() {
        return instance;
    }

    public final T get() {
        T value = instance;
        if (value == null) {
            synchronized (this) {
                value = instance;
                if (value == null) {
                    value = create();
                    instance = value;
                }
            }
        }
        return value;
    }
}
