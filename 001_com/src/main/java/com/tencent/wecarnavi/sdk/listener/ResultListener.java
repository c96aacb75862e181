/*
 * Callback reporting success with a value, or failure with a code and message.
 */
package com.tencent.wecarnavi.sdk.listener;

public interface ResultListener<T> {

    void onSuccess(T code);

    void onFail(int code, String msg);
}
