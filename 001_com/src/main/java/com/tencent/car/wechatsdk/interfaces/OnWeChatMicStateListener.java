/*
 * Receives the boolean that WeChatMgrImpl.setPrivacyMode passes as isMicMuted.
 */
package com.tencent.car.wechatsdk.interfaces;

import androidx.annotation.Keep;

@Keep
public interface OnWeChatMicStateListener {
    void OnWeChatMicStateListener(boolean isMicMuted);
}
