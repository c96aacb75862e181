/*
 * Receives the unread message count from WeChatMgrImpl.setUnreadMsgCount.
 */
package com.tencent.car.wechatsdk.interfaces;

import androidx.annotation.Keep;

@Keep
public interface OnWeChatUIStateListener {
    void onUiStateChange(int unreadMsgCount);
}
