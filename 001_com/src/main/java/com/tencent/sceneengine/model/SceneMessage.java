/*
 * Holds one scene message as a serializable bean: identity (type, subtype, id), priority and
 * expiry, timing stamps, a view template, a raw JSON payload string, an Android Bundle, and nested
 * lists of stop and trigger conditions. Every field is filled and read through plain setters and
 * getters with no checks, so any value, including null, is stored as given. getMsgPayload turns
 * the stored payload text into a JSONObject on demand, and isSameType compares two messages by
 * type and subtype only.
 */
package com.tencent.sceneengine.model;

import android.os.Bundle;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class, so its
 * name and members stay as written.
 */
@Keep
public class SceneMessage implements Serializable {

    public int getImageResId() {
        return imageResId;
    }

    /**
     * 前端资源，element名字
     */
    public String module;
    /**
     * 前端资源，图片id
     */
    public int imageResId;

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    /**
     * Fixed version id: Java serialization checks it on read, so changing it makes streams written
     * with the old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4672096744697031782L;
    private static final String TAG = "SceneMessage";
    /**
     * @消息附带的 Bundle
     */
    private Bundle bundle;
    /**
     * @是否反馈
     */
    private boolean feedBack;
    /**
     * @message类型
     */
    private int msgType;

    private int msgPriType;
    /**
     * @消息失效时间
     */
    private long msgExpTime;
    /**
     * @message id
     */
    private String msgId;
    /**
     * @消息优先级
     */
    private int msgPriority;
    /**
     * @场景大类别ID
     */
    private int msgSubType;

    /**
     * Kept as raw text; unlike payload, this class offers no parsing helper for it.
     */
    private String extraJson;
    /**
     * @消息View显示的模板
     */
    private ViewMode mode;
    /**
     * @消息传输协议版本号
     */
    private int protoVer;
    /**
     * @消息传输内容
     */
    private String payload;
    /**
     * @事件产生时间戳
     */
    private long eventTime;
    /**
     * @接收到message的时间戳
     */
    private long msgTime;

    private int msgSource;

    /**
     * @停止条件
     */
    private List<List<StopCond>> stoppedCond;
    /**
     * @触发条件
     */
    private List<List<TriggerCond>> triggerCond;
    /**
     * @消息View类别
     */
    private int viewType;
    /**
     * @Info element bundle file
     */
    private String bundleFile;

    public String getModule() {
        return module;
    }

    public boolean isFeedBack() {
        return feedBack;
    }

    public void setFeedBack(boolean feedBack) {
        this.feedBack = feedBack;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getBundleFile() {
        return bundleFile;
    }

    public void setBundleFile(String bundleFile) {
        this.bundleFile = bundleFile;
    }

    /**
     * Returned by reference; null until setBundle is called.
     */
    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public ViewMode getMode() {
        return mode;
    }

    public void setMode(ViewMode mode) {
        this.mode = mode;
    }

    public int getProtoVer() {
        return protoVer;
    }

    public void setProtoVer(int protoVer) {
        this.protoVer = protoVer;
    }

    public String getPayload() {
        return payload;
    }

    /**
     * Parses payload afresh on every call, so each caller gets a new JSONObject and editing it
     * never changes the stored string. Returns null both when payload is null and when the text is
     * not a JSON object, for example "[1,2]" or "abc", after printing the JSONException stack
     * trace; callers must check for null.
     */
    public JSONObject getMsgPayload() {

        if (payload == null) {
            return null;
        }

        JSONObject objePayload;

        try {
            objePayload = new JSONObject(this.payload);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return objePayload;
    }

    /**
     * Returns the same raw string as getPayload, without parsing.
     */
    public String getMsgPayloadStr() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getMsgSource() {
        return msgSource;
    }

    public void setMsgSource(int msgSource) {
        this.msgSource = msgSource;
    }

    /**
     * Returns the stored nested list itself, not a copy, so changes made by the caller are seen by
     * this message too.
     */
    public List<List<StopCond>> getStoppedCond() {
        return stoppedCond;
    }

    public void setStoppedCond(List<List<StopCond>> stoppedCond) {
        this.stoppedCond = stoppedCond;
    }

    public List<List<TriggerCond>> getTriggerCond() {
        return triggerCond;
    }

    public void setTriggerCond(List<List<TriggerCond>> triggerCond) {
        this.triggerCond = triggerCond;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgPriType() {
        return msgPriType;
    }

    public void setMsgPriType(int msgPriType) {
        this.msgPriType = msgPriType;
    }

    public long getMsgExpTime() {
        return msgExpTime;
    }

    public void setMsgExpTime(long msgExpTime) {
        this.msgExpTime = msgExpTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMsgPriority() {
        return msgPriority;
    }

    public void setMsgPriority(int msgPriority) {
        this.msgPriority = msgPriority;
    }

    public int getMsgSubType() {
        return msgSubType;
    }

    public void setMsgSubType(int msgSubType) {
        this.msgSubType = msgSubType;
    }

    /**
     * Two messages match when both msgType and msgSubType are equal; id, priority and payload are
     * ignored. Example: type 3 subtype 7 against type 3 subtype 8 gives false, and a null argument
     * gives false.
     */
    public boolean isSameType(SceneMessage message) {
        if (message == null)
            return false;
        return message.getMsgType() == msgType && message.getMsgSubType() == msgSubType;
    }


    /**
     * Lists every field including the full payload text; the bundle and condition lists appear
     * through their own toString output.
     */
    @Override
    public String toString() {
        return "SceneMessage{" +
                "imageResId=" + imageResId +
                ", module='" + module + '\'' +
                ", feedBack=" + feedBack +
                ", msgType=" + msgType +
                ", msgPriType=" + msgPriType +
                ", msgExpTime=" + msgExpTime +
                ", msgId='" + msgId + '\'' +
                ", msgPriority=" + msgPriority +
                ", msgSubType=" + msgSubType +
                ", mode=" + mode +
                ", protoVer=" + protoVer +
                ", payload='" + payload + '\'' +
                ", eventTime=" + eventTime +
                ", msgTime=" + msgTime +
                ", msgSource=" + msgSource +
                ", stoppedCond=" + stoppedCond +
                ", triggerCond=" + triggerCond +
                ", viewType=" + viewType +
                ", bundleFile='" + bundleFile + '\'' +
                ", bundle='" + bundle + '\'' +
                ", extraJson='" + extraJson + '\'' +
                '}';
    }
}
