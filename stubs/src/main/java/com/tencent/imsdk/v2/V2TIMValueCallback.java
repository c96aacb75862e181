/*
 * Stand-in for the instant-messaging cloud SDK (IM v2): a call that answers a value or an error code.
 */
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {

    void onSuccess(T t);

    void onError(int code, String desc);
}
