/**
 * Stand-in for the maker's crash and performance monitoring SDK: RecyclablePool, a bounded pool
 * of reusable objects of one class.
 */
package com.tencent.bugly.common.utils;

public class RecyclablePool {
    public final Class<? extends Recyclable> recyclableClass;
    public final int capacity;

    public RecyclablePool(Class<? extends Recyclable> recyclableClass, int capacity) {
        this.recyclableClass = recyclableClass;
        this.capacity = capacity;
    }

    public abstract static class Recyclable {
    }
}
