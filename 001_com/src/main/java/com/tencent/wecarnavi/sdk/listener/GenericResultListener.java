/*
 * Callback reporting either a typed result or an SdkError.
 */
package com.tencent.wecarnavi.sdk.listener;

import com.tencent.wecarnavi.sdk.bean.SdkError;

public interface GenericResultListener<T> {

    void onSuccess(T t);

    void onError(SdkError error);
}
