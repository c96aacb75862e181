/*
 * Parameter object for one history fetch. It holds a direction, a conversation kind, a target id,
 * count and page size, an anchor message or sequence number, a message type, and begin and period
 * times. It is filled either through the setters or through the nested Builder, which writes
 * straight into a single instance. Nothing is validated here, so unset fields keep Java defaults:
 * null for the enums, id and lastMsg, and 0 for every number.
 */
package com.tencent.tsdm.usercenter.im;

public class IMHistoryRequest {

    private HistoryType historyType;
    private ConversationType conversationType; // 会话类型 group or c2c
    private String id;
    private int count;
    /**
     * lastMsg and lastMsgSeq are separate fields; setting one does not fill or check the other.
     */
    private IMMessage lastMsg;
    private long lastMsgSeq;
    private int messageType;
    private int pageSize;
    private long beginTime;
    private long periodTime;

    public long getBeginTime() {
        return beginTime;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public int getCount() {
        return count;
    }

    public HistoryType getHistoryType() {
        return historyType;
    }

    public String getId() {
        return id;
    }

    public IMMessage getLastMsg() {
        return lastMsg;
    }

    public long getLastMsgSeq() {
        return lastMsgSeq;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getPeriodTime() {
        return periodTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHistoryType(HistoryType historyType) {
        this.historyType = historyType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastMsg(IMMessage lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setLastMsgSeq(long lastMsgSeq) {
        this.lastMsgSeq = lastMsgSeq;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPeriodTime(long periodTime) {
        this.periodTime = periodTime;
    }

    public enum ConversationType {
        C2C, GROUP
    }

    public enum HistoryType {
        OLDER, NEWER
    }

    /**
     * Each Builder creates its request up front, and every chained method writes into it and
     * returns the builder. For example, new Builder().id("g1").count(20).build() yields id "g1"
     * and count 20, with historyType still null.
     */
    public static class Builder {

        private IMHistoryRequest request = new IMHistoryRequest();

        public Builder beginTime(long beginTime) {
            request.setBeginTime(beginTime);
            return this;
        }

        /**
         * Returns the same instance rather than a copy. Chaining more setters after build, or
         * building twice, changes the object that was already handed out, and both callers share
         * it.
         */
        public IMHistoryRequest build() {
            return request;
        }

        public Builder conversationType(ConversationType conversationType) {
            request.setConversationType(conversationType);
            return this;
        }

        public Builder count(int count) {
            request.setCount(count);
            return this;
        }

        public Builder historyType(HistoryType historyType) {
            request.setHistoryType(historyType);
            return this;
        }

        public Builder id(String id) {
            request.setId(id);
            return this;
        }

        public Builder lastMsg(IMMessage lastMsg) {
            request.setLastMsg(lastMsg);
            return this;
        }

        public Builder lastMsgSeq(long lastMsgSeq) {
            request.setLastMsgSeq(lastMsgSeq);
            return this;
        }

        public Builder messageType(int messageType) {
            request.setMessageType(messageType);
            return this;
        }

        public Builder pageSize(int pageSize) {
            request.setPageSize(pageSize);
            return this;
        }

        public Builder periodTime(long periodTime) {
            request.setPeriodTime(periodTime);
            return this;
        }
    }

}
