/*
 * Wraps an AiGroupChatPage as a GroupChatOverlayMgr.SubPageCallback; it declares no methods of its
 * own.
 */
package com.tencent.wecarnavi.ai.ui.chat;

import com.tencent.wecarnavi.ai.ui.chat.overlay.GroupChatOverlayMgr;

/**
 * 持有群聊页面的子页面回调
 */
public final class AiGroupChatPageListener implements GroupChatOverlayMgr.SubPageCallback {

    public final AiGroupChatPage page;

    public AiGroupChatPageListener(AiGroupChatPage page) {
        this.page = page;
    }
}
