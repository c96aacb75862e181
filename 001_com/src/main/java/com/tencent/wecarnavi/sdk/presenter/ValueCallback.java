/*
 * Single-method callback that receives one value of type T, usable as a lambda target.
 */
package com.tencent.wecarnavi.sdk.presenter;

@FunctionalInterface
public interface ValueCallback<T> {
    void onValue(T value);
}
