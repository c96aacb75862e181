/*
 * Callback base for incoming message events: new, modified, pinned and extension changes. Each
 * method is an empty default, so subclasses override only what they need.
 */
package com.tencent.tsdm.usercenter.im;

import java.util.List;

public abstract class IMMessageRecvListener{
    public void onRecvNewMessage(IMMessage message){}
    public void onRecvMessageModified(IMMessage message){}
    public void onGroupMessagePinned(String groupId, IMMessage message, boolean isPinned, IMUserInfo userInfo) {}
    public void onRecvExtensionChanged(String groupId, List<IMExtensionMessage> extensionList) {}
}
