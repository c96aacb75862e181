/*
 * Single-method callback that delivers one string value.
 */
package com.tencent.wecarnavi.sdk.listener;

public interface StringValueListener {

    void onStringReceived(String name);
}
