/*
 * Holds one instant-message record as a mutable, Java-serializable bean. It records who sent it
 * and to whom, when it was sent, its text, voice, vote, markdown or custom payload, and flags for
 * read state and streamed delivery. Callers fill it through setters and read it through getters.
 * No method checks or links fields, so each field stays exactly as last set. The nested Extra type
 * carries side data, and msgModifiedContent carries a structured body of type
 * IMMsgModifiedContent.
 */
package com.tencent.tsdm.usercenter.im;

import com.tencent.tsdm.usercenter.group.Member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IMMessage implements Serializable {
    /**
     * Pinned serial version. Java serialization compares it on read, so it has to change whenever
     * a field change makes older streams incompatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Side data attached to a message. Both lists are public and may be null. contextHistory nests
     * whole IMMessage objects, so one message can carry a chain of others.
     */
    public static class Extra implements Serializable {
        public List<Member> joinedMember;
        public List<IMMessage> contextHistory;
    }

    /**
     * Starts as an empty string rather than null, so getMsgId on a message that never got an id
     * still returns a non-null value.
     */
    private String msgId = "";
    private IMMessageType type;
    private String receiver;
    private String sender;
    private String senderName;
    private String senderAvatar;
    /**
     * Whether the local user sent this message; it is written through setIsSender and read through
     * isSender.
     */
    private boolean isSender;
    private long timestamp;
    private String content;
    /**
     * Defaults to true, so a message counts as seen unless a caller sets it false.
     */
    private boolean seen = true;
    private String voicePath;
    /**
     * Stays 0 unless set, including on TEXT messages.
     */
    private int voiceDuration;
    private List<String> atUserIds;
    private VoteBean voteBean;
    /**
     * Defaults to NORMAL rather than null, so getCustomMsgType on a fresh message returns a usable
     * constant.
     */
    private CustomMessageType customMsgType = CustomMessageType.NORMAL;
    private String customData;
    private String belongGroupId;
    /**
     * Both false by default, and set independently of streamEnd; nothing here requires the two to
     * agree.
     */
    private boolean isSSE;
    /**
     * Defaults to 0 until setMsgSeq is called.
     */
    private long msgSeq;

    private String markdown;
    private boolean streamEnd;
    private String cloudCustomData;

    private Extra extra;
    /**
     * Null unless set; toString then prints the text null for it.
     */
    private IMMsgModifiedContent msgModifiedContent;

    /**
     * Returns the stored list itself, not a copy, so a caller can still change it after
     * setAtUserIds made its own copy.
     */
    public List<String> getAtUserIds() {
        return atUserIds;
    }

    public String getBelongGroupId() {
        return belongGroupId;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public String getContent() {
        return content;
    }

    public String getCustomData() {
        return customData;
    }

    public CustomMessageType getCustomMsgType() {
        return customMsgType;
    }

    public Extra getExtra() {
        return extra;
    }

    public String getMarkdown() {
        return markdown;
    }

    public String getMsgId() {
        return msgId;
    }

    public IMMsgModifiedContent getMsgModifiedContent() {
        return msgModifiedContent;
    }

    public long getMsgSeq() {
        return msgSeq;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public String getSenderName() {
        return senderName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public IMMessageType getType() {
        return type;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public VoteBean getVoteBean() {
        return voteBean;
    }

    public boolean isSSE() {
        return isSSE;
    }

    public boolean isSeen() {
        return seen;
    }

    public boolean isSender() {
        return isSender;
    }

    public boolean isStreamEnd() {
        return streamEnd;
    }

    public void setAtUserIds(List<String> atUserIds) {
        // Copies the given list, so later changes to the caller's list don't reach this message; a
        // null argument stays null.
        this.atUserIds = (atUserIds != null) ? new ArrayList<>(atUserIds) : null;
    }

    public void setBelongGroupId(String belongGroupId) {
        this.belongGroupId = belongGroupId;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setCustomMsgType(CustomMessageType customMsgType) {
        this.customMsgType = customMsgType;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setIsSender(boolean isSender) {
        this.isSender = isSender;
    }

    public void setMarkdown(String markdown) {
        this.markdown = markdown;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgModifiedContent(IMMsgModifiedContent msgModifiedContent) {
        this.msgModifiedContent = msgModifiedContent;
    }

    public void setMsgSeq(long msgSeq) {
        this.msgSeq = msgSeq;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    /**
     * The parameter name differs from the field, so the plain assignment writes the field isSSE.
     */
    public void setSSE(boolean SSE) {
        isSSE = SSE;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setStreamEnd(boolean streamEnd) {
        this.streamEnd = streamEnd;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(IMMessageType type) {
        this.type = type;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public void setVoteBean(VoteBean voteBean) {
        this.voteBean = voteBean;
    }

    @Override
    public String toString() {
        // Prints every field except extra and cloudCustomData. msgModifiedContent goes through its
        // own toString, and a null there prints as null, the same as plain concatenation would
        // give.
        return "IMMessage{" +
                "msgId='" + msgId + '\'' +
                ", type=" + type +
                ", receiver='" + receiver + '\'' +
                ", sender='" + sender + '\'' +
                ", senderName='" + senderName + '\'' +
                ", senderAvatar='" + senderAvatar + '\'' +
                ", isSender=" + isSender +
                ", timestamp=" + timestamp +
                ", content='" + content + '\'' +
                ", seen=" + seen +
                ", voicePath='" + voicePath + '\'' +
                ", voiceDuration=" + voiceDuration +
                ", atUserIds=" + atUserIds +
                ", voteBean=" + voteBean +
                ", customMsgType=" + customMsgType +
                ", customData='" + customData + '\'' +
                ", isSSE=" + isSSE +
                ", msgSeq=" + msgSeq +
                ", markdown='" + markdown + '\'' +
                ", streamEnd=" + streamEnd +
                ", msgModifiedContent=" + (msgModifiedContent == null ? "null" : msgModifiedContent.toString()) +
                ", belongGroupId='" + belongGroupId + '\'' +
                '}';
    }
}
