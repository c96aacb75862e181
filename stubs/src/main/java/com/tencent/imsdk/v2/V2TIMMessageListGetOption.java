/*
 * Stand-in for the instant-messaging cloud SDK (IM v2): the query of a history page.
 */
package com.tencent.imsdk.v2;

/**
 * Only the local history query reads these fields: the cloud get types choose just the direction,
 * as there is no cloud here.
 */
public class V2TIMMessageListGetOption {
    public static final int V2TIM_GET_CLOUD_OLDER_MSG = 1;
    public static final int V2TIM_GET_CLOUD_NEWER_MSG = 2;

    int getType;
    int count;
    String groupID;
    String userID;
    long getTimeBegin;
    long getTimePeriod;
    V2TIMMessage lastMsg;
    long lastMsgSeq;

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setGetTimeBegin(long getTimeBegin) {
        this.getTimeBegin = getTimeBegin;
    }

    public void setGetTimePeriod(long getTimePeriod) {
        this.getTimePeriod = getTimePeriod;
    }

    public void setLastMsg(V2TIMMessage lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setLastMsgSeq(long lastMsgSeq) {
        this.lastMsgSeq = lastMsgSeq;
    }
}
