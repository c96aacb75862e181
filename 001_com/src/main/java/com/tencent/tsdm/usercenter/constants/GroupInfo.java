/*
 * Holds a numeric plan id, an integer event type and an event timestamp for one plan event, mapped
 * by Gson from snake_case keys.
 */
package com.tencent.tsdm.usercenter.constants;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * 拼图部分数据
 */

public class GroupInfo {

    @SerializedName("plan_id")
    private long planId;  // 拼图ID

    @SerializedName("event_type")
    private int eventType;  // 事件类型

    @SerializedName("event_timestamp")
    private long eventTimestamp;  // 事件时间戳

    /**
     * The stored long is boxed on return, so this never returns null.
     */
    public Long getEventTimestamp() {
        return eventTimestamp;
    }

    public int getEventType() {
        return eventType;
    }

    public long getPlanId() {
        return planId;
    }

    /**
     * Takes a Long and unboxes it into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setEventTimestamp(Long eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    @NonNull
    @Override
    public String toString() {
        return "GroupInfo{" +
                "planId=" + planId +
                ", eventType=" + eventType +
                ", eventTimestamp=" + eventTimestamp +
                '}';
    }
}
