/*
 * Generic callback that delivers either a typed result or the failure's Throwable.
 */
package com.tencent.navicommon.base.listener;

public interface IResultCallback<T> {
    void onSuccess(T result);
    void onFail(Throwable throwable);
}
