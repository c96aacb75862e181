/**
 * Stand-in for the maker's X5 WebView SDK: ValueCallback, receives a value later.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
