/*
 * Callback for a boot attempt: onSuccess carries no data, onError carries a message.
 */
package com.tencent.taes.util.boot;

public interface OnBootListener {
    void onSuccess();

    void onError(String errMsg);
}
