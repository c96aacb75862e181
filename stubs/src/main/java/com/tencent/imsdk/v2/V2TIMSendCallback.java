/*
 * Stand-in for the instant-messaging cloud SDK (IM v2): a send call that also reports progress.
 */
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {

    void onProgress(int progress);
}
