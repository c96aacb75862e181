/*
 * Receives the unread state code from WeChatMgrImpl.setUnreadMsgState.
 */
package com.tencent.car.wechatsdk.interfaces;

import androidx.annotation.Keep;

@Keep
public interface OnWeChatUnreadMsgStateListener {
    void onUnreadMsgStateChange(int state);
}
