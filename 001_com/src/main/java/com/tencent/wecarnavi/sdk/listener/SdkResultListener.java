/*
 * Callback reporting success without a value, or an SdkError.
 */
package com.tencent.wecarnavi.sdk.listener;

import com.tencent.wecarnavi.sdk.bean.SdkError;

public interface SdkResultListener {

    void onSuccess();

    void onError(SdkError error);
}
