/*
 * Receives the visibility flag that WeChatMgrImpl.setPanelVisible broadcasts to all panel
 * listeners.
 */
package com.tencent.car.wechatsdk.interfaces;

import androidx.annotation.Keep;

@Keep
public interface OnWeChatPanelStateListener {
    void onPanelStateChange(boolean visible);
}
