/*
 * Stand-in for the instant-messaging cloud SDK (IM v2): a call that answers success or an error code.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
