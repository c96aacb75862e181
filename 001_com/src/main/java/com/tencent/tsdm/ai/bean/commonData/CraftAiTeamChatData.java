/*
 * Gson-mapped, Java-serializable bean for one team chat event about pinned messages. It nests the
 * data as follows: the event holds a TeamPinInfo, which holds the pinned GroupMsg, whose MsgBody
 * holds a list of MsgBodyItem. Beside the pin record it holds the Operator who caused the event
 * and a free-text wording. Parsing only fills fields through setters or reflection, and no method
 * here checks or normalizes them, so any nested object or string may be null. isMsgPin and
 * isMsgUnpin classify the event from its type string.
 */
package com.tencent.tsdm.ai.bean.commonData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//craft ai 车组回复数据
public class CraftAiTeamChatData implements Serializable {
    /**
     * Fixed so Java serialization does not derive an ID from the class shape; each nested class
     * declares its own because each is serialized as a separate class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Read by isMsgPin and isMsgUnpin: only "pin_add" and "pin_remove" are recognised, and any
     * other value, including null, makes both return false.
     */
    @SerializedName("event_type")
    private String eventType;

    /**
     * Null when the JSON has no "team_pin_info" key, so callers must check before reading the
     * pinned message.
     */
    @SerializedName("team_pin_info")
    private TeamPinInfo teamPinInfo;

    private Operator operator;

    private String wording;

    /**
     * Identifies who triggered the event, under the keys "operator_id" and "operator_name"; both
     * stay null if absent.
     */
    public static class Operator implements Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName("operator_id")
        private String operatorId;

        @SerializedName("operator_name")
        private String operatorName;

        public String getOperatorId() {
            return operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        @Override
        public String toString() {
            return "Operator{" +
                    "operatorId='" + operatorId + '\'' +
                    ", operatorName='" + operatorName + '\'' +
                    '}';
        }
    }

    /**
     * One typed piece of message content; msg_type and msg_content are kept as plain strings and
     * nothing in this class interprets them.
     */
    public static class MsgBodyItem implements Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName("msg_type")
        private String msgType;

        @SerializedName("msg_content")
        private String msgContent;

        public String getMsgContent() {
            return msgContent;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        @Override
        public String toString() {
            return "MsgBodyItem{" +
                    "msgType='" + msgType + '\'' +
                    ", msgContent='" + msgContent + '\'' +
                    '}';
        }
    }

    /**
     * Content of a group message: the ordered item list plus cloud_custom_data, which is kept as
     * an unparsed string.
     */
    public static class MsgBody implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Null when the key is missing; the getter hands out this same list reference, so edits
         * made by a caller change this object.
         */
        @SerializedName("msg_body")
        private List<MsgBodyItem> msgBody;

        @SerializedName("cloud_custom_data")
        private String cloudCustomData;

        public String getCloudCustomData() {
            return cloudCustomData;
        }

        public List<MsgBodyItem> getMsgBody() {
            return msgBody;
        }

        public void setCloudCustomData(String cloudCustomData) {
            this.cloudCustomData = cloudCustomData;
        }

        public void setMsgBody(List<MsgBodyItem> msgBody) {
            this.msgBody = msgBody;
        }

        @Override
        public String toString() {
            return "MsgBody{" +
                    "msgBody=" + msgBody +
                    ", cloudCustomData='" + cloudCustomData + '\'' +
                    '}';
        }
    }

    /**
     * One group chat message; msgSeq and sendTime are primitives and read as 0 when the JSON
     * leaves them out, so 0 cannot be told apart from missing.
     */
    public static class GroupMsg implements Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName("group_id")
        private String groupId;

        @SerializedName("msg_seq")
        private long msgSeq;

        /**
         * This key holds a MsgBody object, which itself carries a "msg_body" array, so the JSON
         * path to the items is group_msg.msg_body.msg_body[].
         */
        @SerializedName("msg_body")
        private MsgBody msgBody;

        @SerializedName("sender_id")
        private String senderId;

        @SerializedName("sender_name")
        private String senderName;

        @SerializedName("send_time")
        private long sendTime;

        public String getGroupId() {
            return groupId;
        }

        public MsgBody getMsgBody() {
            return msgBody;
        }

        public long getMsgSeq() {
            return msgSeq;
        }

        public long getSendTime() {
            return sendTime;
        }

        public String getSenderId() {
            return senderId;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setMsgBody(MsgBody msgBody) {
            this.msgBody = msgBody;
        }

        public void setMsgSeq(long msgSeq) {
            this.msgSeq = msgSeq;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public void setSenderId(String senderId) {
            this.senderId = senderId;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        @Override
        public String toString() {
            return "GroupMsg{" +
                    "groupId='" + groupId + '\'' +
                    ", msgSeq=" + msgSeq +
                    ", msgBody=" + msgBody +
                    ", senderId='" + senderId + '\'' +
                    ", senderName='" + senderName + '\'' +
                    ", sendTime=" + sendTime +
                    '}';
        }
    }

    /**
     * Pin record for a team: it carries both the sequence of the original group message and its
     * own pin sequence, plus a copy of the pinned message itself.
     */
    public static class TeamPinInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The id, remark and status fields carry no annotation and bind to JSON keys of the same
         * name.
         */
        private String id;

        @SerializedName("team_id")
        private String teamId;

        @SerializedName("group_msg_seq")
        private long groupMsgSeq;

        @SerializedName("group_msg")
        private GroupMsg groupMsg;

        @SerializedName("pin_msg_seq")
        private long pinMsgSeq;

        @SerializedName("operator_id")
        private String operatorId;

        @SerializedName("operator_name")
        private String operatorName;

        @SerializedName("create_time")
        private long createTime;

        @SerializedName("update_time")
        private long updateTime;

        private String remark;
        /**
         * Defaults to 0 when missing; no value of it is interpreted in this class.
         */
        private int status;

        public long getCreateTime() {
            return createTime;
        }

        public GroupMsg getGroupMsg() {
            return groupMsg;
        }

        public long getGroupMsgSeq() {
            return groupMsgSeq;
        }

        public String getId() {
            return id;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public long getPinMsgSeq() {
            return pinMsgSeq;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getTeamId() {
            return teamId;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setGroupMsg(GroupMsg groupMsg) {
            this.groupMsg = groupMsg;
        }

        public void setGroupMsgSeq(long groupMsgSeq) {
            this.groupMsgSeq = groupMsgSeq;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setPinMsgSeq(long pinMsgSeq) {
            this.pinMsgSeq = pinMsgSeq;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public String toString() {
            // Recurses into groupMsg, so the output nests GroupMsg, MsgBody and every MsgBodyItem
            // string.
            return "TeamPinInfo{" +
                    "id='" + id + '\'' +
                    ", teamId='" + teamId + '\'' +
                    ", groupMsgSeq=" + groupMsgSeq +
                    ", groupMsg=" + groupMsg +
                    ", pinMsgSeq=" + pinMsgSeq +
                    ", operatorId='" + operatorId + '\'' +
                    ", operatorName='" + operatorName + '\'' +
                    ", createTime=" + createTime +
                    ", updateTime=" + updateTime +
                    ", remark='" + remark + '\'' +
                    ", status=" + status +
                    '}';
        }
    }

    public String getEventType() {
        return eventType;
    }

    public Operator getOperator() {
        return operator;
    }

    public TeamPinInfo getTeamPinInfo() {
        return teamPinInfo;
    }

    public String getWording() {
        return wording;
    }

    public boolean isMsgPin() {
        // The constant is the receiver of equals, so a null eventType yields false rather than a
        // NullPointerException.
        return "pin_add".equals(eventType);
    }

    public boolean isMsgUnpin() {
        // Same null-tolerant comparison as isMsgPin; an event can never satisfy both checks.
        return "pin_remove".equals(eventType);
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    public void setTeamPinInfo(TeamPinInfo teamPinInfo) {
        this.teamPinInfo = teamPinInfo;
    }

    public void setWording(String wording) {
        this.wording = wording;
    }

    @Override
    public String toString() {
        return "CraftAiTeamChatData{" +
                "eventType='" + eventType + '\'' +
                ", teamPinInfo=" + teamPinInfo +
                ", operator=" + operator +
                ", wording='" + wording + '\'' +
                '}';
    }
}
