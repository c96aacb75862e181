/*
 * Generic one-method callback that delivers one result of type T.
 */
package com.tencent.navibiz.setting;

public interface ResultCallback<T> {
    void onResult(T result);
}
