/*
 * Holds one message's delivery status report, with client id, timestamp, label, numeric status and
 * status text, and serializes it to protobuf bytes through parse. Callers fill the fields with the
 * setters and then call parse. The nested MsgStatus enum pairs numeric status codes with
 * descriptions.
 */
package com.tencent.taes.push.mqtt.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.protobuf.ByteString;

/**
 * mqtt 消息状态的bean类，可序列化为 protobuf 字节
 */
@Keep
public class MsgStatusInfo {

    /**
     * Each field is copied into the matching protobuf field when parse runs.
     */
    private String clientId;
    private long timestamp;
    private String msgLabel;
    private int msgstatus;
    private String statusinfo;

    public String getClientId() {
        return clientId;
    }

    public String getMsgLabel() {
        return msgLabel;
    }

    public int getMsgstatus() {
        return msgstatus;
    }

    public String getStatusinfo() {
        return statusinfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Builds a fresh protobuf message on each call, so later setter changes show up in the next
     * parse. clientId, timestamp and status are always set; msgLabel and statusinfo are set only
     * when TextUtils.isEmpty is false, so null or "" leaves them out of the bytes.
     */
    public byte[] parse() {
        MsgStatusInfoOuterClass.MsgStatusInfo.MsgStatusInfoBuilder msgStatusInfoBuilder = MsgStatusInfoOuterClass.MsgStatusInfo.newBuilder();
        msgStatusInfoBuilder.setClientid(ByteString.copyFromUtf8(clientId));
        // The long is narrowed to int, keeping only its low 32 bits; for example, 4294967301 (2^32
        // + 5) becomes 5.
        msgStatusInfoBuilder.setTimestamp((int) timestamp);
        if (!TextUtils.isEmpty(msgLabel)) {
            msgStatusInfoBuilder.setMsglabel(ByteString.copyFromUtf8(msgLabel));
        }
        // The stored int is looked up as a constant of the protobuf MsgStatus enum by its number.
        msgStatusInfoBuilder.setMsgstatus(MsgStatusInfoOuterClass.MsgStatus.valueOf(msgstatus));
        if (!TextUtils.isEmpty(statusinfo)) {
            msgStatusInfoBuilder.setStatusinfo(ByteString.copyFromUtf8(statusinfo));
        }
        MsgStatusInfoOuterClass.MsgStatusInfo Info = msgStatusInfoBuilder.build();
        return Info.toByteArray();

    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setMsgLabel(String msgLabel){
        this.msgLabel = msgLabel;
    }

    public void setMsgstatus(int msgstatus) {
        this.msgstatus = msgstatus;
    }

    public void setStatusinfo(String statusinfo){
        this.statusinfo = statusinfo;
    }
    public void setTimestamp(long timestamp){
        this.timestamp = timestamp;
    }

    /**
     * Codes are not unique. Three discard cases share 7, and both expiry cases share 10, so only
     * statusInfo tells them apart. getMsgstatus gives the int that MsgStatusInfo.setMsgstatus
     * expects.
     */
    public enum MsgStatus {
        MSG_CLIENT_DISCARD_NOT_EQUALS(7, "client id not equals"),
        MSG_CLIENT_DISCARD_EXISTS(7, "receive push message already exits in mReceivedMsgs"),
        MSG_CLIENT_DISCARD_OVER_LIMIT(7, "receive push message over limit"),
        MSG_CLIENT_CACHING(8, "receive push caching"),
        MSG_CLIENT_DISPATCHED(9, "receive push dispatched"),
        MSG_CLIENT_EXPIRED_OVER_COUNT(10, "over count"),
        MSG_CLIENT_EXPIRED_OVER_TIME(10, "over time"),
        ;
        private int msgstatus;
        private String statusInfo;


        MsgStatus(int msgstatus) {
            this.msgstatus = msgstatus;
        }

        MsgStatus(int msgstatus, String statusInfo) {
            this.msgstatus = msgstatus;
            // Enum constants are single shared instances, so a later setStatusInfo call changes
            // the text for every user of that constant.
            setStatusInfo(statusInfo);
        }


        public int getMsgstatus() {
            return msgstatus;
        }

        public String getStatusInfo() {
            return statusInfo;
        }

        public void setStatusInfo(String statusInfo) {
            this.statusInfo = statusInfo;
        }
    }


}
