/*
 * Stand-in for the instant-messaging cloud SDK (IM v2): a message.
 */
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Only text and sound messages get an element in this stub, so getCustomElem and getStreamElem
 * always give null, unlike the SDK for received messages of those kinds.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_SOUND = 2;

    String msgID;
    long seq;
    long timestamp;
    String sender;
    String nickName;
    String faceUrl;
    String groupID;
    String userID;
    int elemType;
    V2TIMTextElem textElem;
    V2TIMSoundElem soundElem;
    V2TIMCustomElem customElem;
    V2TIMStreamElem streamElem;
    List<String> groupAtUserList;
    private String cloudCustomData;

    public String getMsgID() {
        return msgID;
    }

    public long getSeq() {
        return seq;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    /**
     * Whether the signed-in user sent this message.
     */
    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getUserID() {
        return userID;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMStreamElem getStreamElem() {
        return streamElem;
    }

    public List<String> getGroupAtUserList() {
        return groupAtUserList;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }
}
