/*
 * Holds the numeric plan id and event timestamp of one event, read by Gson from plan_id and
 * event_timestamp.
 */
package com.tencent.tsdm.usercenter.constants;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/***
 *  拼出部分数据
 */

public class GroupFinishInfo {

    /**
     * Both fields are primitive longs, so a missing key reads as 0. The plan id here is numeric,
     * while GroupDestinationInfo and TravelUpdateInfo carry it as a String.
     */
    @SerializedName("plan_id")
    private long planId;  // 拼图ID

    @SerializedName("event_timestamp")
    private long eventTimestamp;  // 事件时间戳

    public long getEventTimestamp() {
        return eventTimestamp;
    }

    public long getPlanId() {
        return planId;
    }

    public void setEventTimestamp(long eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    @NonNull
    @Override
    public String toString() {
        return "GroupFinishInfo{" +
                "planId=" + planId +
                ", eventTimestamp=" + eventTimestamp +
                '}';
    }
}
