/*
 * Receives the integer code passed to WeChatMgrImpl.setNotDisturbState, unchanged.
 */
package com.tencent.car.wechatsdk.interfaces;

import androidx.annotation.Keep;

@Keep
public interface OnWeChatNotDisturbStateListener {

    void onNotDisturbStateChange(int state);
}
