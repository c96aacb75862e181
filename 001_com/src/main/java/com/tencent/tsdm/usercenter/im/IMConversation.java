/*
 * Serializable model of one conversation. It holds either one-to-one or group details, alongside a
 * shared id, an unread count, an update time and the outcome of a delete request.
 * isGroupConversation decides which half applies, and it looks only at groupId. The c2c fields and
 * the group fields are otherwise independent, and filling one set does not clear the other. Every
 * field has a plain getter and setter, and toString prints all of them, including the nested
 * messages.
 */
package com.tencent.tsdm.usercenter.im;

import java.io.Serializable;

public class IMConversation implements Serializable {

    /**
     * The version id is fixed; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String conversationId; // 全局id
    private String c2cUserId; // 单聊用户id
    private String groupId; // 群聊id

    /**
     * Starts at 0 and is not range-checked, so any int, including a negative one, is stored as
     * given.
     */
    private int unreadCount; // 未读数量

    // 单聊
    private String c2cLastMsgUserName; // 单聊，最后一条消息的用户昵称
    private String c2cLastMsgUserAvatar; // 单聊，最后一条消息的用户头像
    /**
     * Serializing a conversation also serializes the stored IMMessage objects, so they must be
     * serializable for writeObject to succeed.
     */
    private IMMessage c2cLastMessage; // 单聊，最后一条消息

    // 群聊
    private String groupName;
    private String groupAvatar;
    private IMMessage lastGroupMessage;

    private long lastUpdateTime;

    /**
     * Stays 0 and null until a delete outcome is recorded through the setters.
     */
    private int deleteConversationCode; // 删除会话响应码
    private String deleteConversationResult; // 删除会话响应码说明

    public IMMessage getC2cLastMessage() {
        return c2cLastMessage;
    }

    public String getC2cLastMsgUserAvatar() {
        return c2cLastMsgUserAvatar;
    }

    public String getC2cLastMsgUserName() {
        return c2cLastMsgUserName;
    }

    public String getC2cUserId() {
        return c2cUserId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getDeleteConversationCode() {
        return deleteConversationCode;
    }

    public String getDeleteConversationResult() {
        return deleteConversationResult;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public IMMessage getLastGroupMessage() {
        return lastGroupMessage;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Returns true only for a non-null, non-empty groupId: null or "" gives false, while "g1"
     * gives true. c2cUserId is never consulted.
     */
    public boolean isGroupConversation() {
        return groupId != null && !groupId.isEmpty();
    }

    public void setC2cLastMessage(IMMessage c2cLastMessage) {
        this.c2cLastMessage = c2cLastMessage;
    }

    public void setC2cLastMsgUserAvatar(String c2cLastMsgUserAvatar) {
        this.c2cLastMsgUserAvatar = c2cLastMsgUserAvatar;
    }

    public void setC2cLastMsgUserName(String c2cLastMsgUserName) {
        this.c2cLastMsgUserName = c2cLastMsgUserName;
    }

    public void setC2cUserId(String c2cUserId) {
        this.c2cUserId = c2cUserId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setDeleteConversationCode(int deleteConversationCode) {
        this.deleteConversationCode = deleteConversationCode;
    }

    public void setDeleteConversationResult(String deleteConversationResult) {
        this.deleteConversationResult = deleteConversationResult;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLastGroupMessage(IMMessage lastGroupMessage) {
        this.lastGroupMessage = lastGroupMessage;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Nested messages appear through their own toString, and null fields print as the text null.
     */
    @Override
    public String toString() {
        return "IMConversation{" +
                "conversationId='" + conversationId + '\'' +
                ", c2cUserId='" + c2cUserId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", unreadCount=" + unreadCount +
                ", c2cLastMsgUserName='" + c2cLastMsgUserName + '\'' +
                ", c2cLastMsgUserAvatar='" + c2cLastMsgUserAvatar + '\'' +
                ", c2cLastMessage=" + c2cLastMessage +
                ", groupName='" + groupName + '\'' +
                ", groupAvatar='" + groupAvatar + '\'' +
                ", lastGroupMessage=" + lastGroupMessage +
                ", lastUpdateTime=" + lastUpdateTime +
                ", deleteConversationCode=" + deleteConversationCode +
                ", deleteConversationResult='" + deleteConversationResult + '\'' +
                '}';
    }
}
