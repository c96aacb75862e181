/*
 * Callback reporting either a typed result or an integer failure code with a message.
 */
package com.tencent.wecarnavi.sdk.listener;

public interface FailableResultListener<T> {

    void onFail(int code, String errorMsg);

    void onSuccess(T t);

}
