/*
 * Functional interface taking two values, usable as a lambda.
 */
package com.tencent.wecarnavi.sdk.listener;

@FunctionalInterface
public interface BiValueConsumer<T, V> {

    void accept(T t, V v);
}
